/*
 * Turns method calls into UTF-8 JSON objects with "method" and "args", and answers into JSON
 * arrays: one element on success, three on error.
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Encodes method calls and answers as UTF-8 JSON. */
public final class JsonMethodCodec implements MethodCodec {
  public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

  @Override
  public MethodCall decodeMethodCall(ByteBuffer message) {
    try {
      // Decoding through the charset consumes the buffer, leaving its position at the limit.
      JSONObject call = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
      // opt gives null for a missing "args" and JSONObject.NULL for an explicit null; both become
      // null arguments.
      Object arguments = call.opt("args");
      return new MethodCall(call.getString("method"), arguments == JSONObject.NULL ? null : arguments);
    } catch (JSONException e) {
      // Malformed text and a missing "method" string both end here as IllegalArgumentException.
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall call) {
    return encode(new JSONObject(Map.of("method", call.method, "args", JSONObject.wrap(call.arguments))));
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    // wrap turns null into JSON null, so success(null) encodes as [null] and success(5) as [5].
    return encode(new JSONArray().put(JSONObject.wrap(result)));
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
  }

  private static ByteBuffer encode(Object json) {
    return ByteBuffer.wrap(json.toString().getBytes(StandardCharsets.UTF_8));
  }
}

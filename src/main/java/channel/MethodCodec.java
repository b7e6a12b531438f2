/*
 * Converts method calls and success or error answers to byte buffers, and decodes incoming calls
 * back.
 */
package channel;

import java.nio.ByteBuffer;

/** Encodes method calls and answers. */
public interface MethodCodec {
  MethodCall decodeMethodCall(ByteBuffer message);

  ByteBuffer encodeMethodCall(MethodCall call);

  ByteBuffer encodeSuccessEnvelope(Object result);

  ByteBuffer encodeErrorEnvelope(String code, String message, Object details);
}

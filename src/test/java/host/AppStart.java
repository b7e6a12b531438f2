/*
 * Runs ActivityHost under Robolectric and replays method calls given as a JSON array in the calls
 * system property, printing each reply. Each entry needs a method, may give args, and defaults its
 * channel to flutter/platform; an unset property means no calls.
 */
package host;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import channel.JsonMethodCodec;
import channel.MethodCall;
import engine.EngineHost;

/** Starts ActivityHost and prints the replies to the calls in -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  /**
   * Encodes the call with the JSON codec, dispatches it and decodes the reply as UTF-8 text; gives
   * null when dispatch returns null because there was no single reply.
   */
  static String call(EngineHost engine, String channel, String method, Object args) {
    ByteBuffer reply = engine.dispatch(channel, JsonMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)));
    return reply == null ? null : StandardCharsets.UTF_8.decode(reply).toString();
  }

  @Test
  public void start() throws Exception {
    ActivityHost host = Robolectric.buildActivity(ActivityHost.class).setup().get();
    JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
    for (int index = 0; index < calls.length(); index++) {
      JSONObject call = calls.getJSONObject(index);
      String method = call.getString("method");
      System.out.println(method + " -> "
          + call(host.engine, call.optString("channel", "flutter/platform"), method, call.opt("args")));
    }
  }
}

/*
 * Decodes platform-channel JSON into system UI values, and holds the engine plus whatever handler
 * is attached later. Each decoder maps JSON strings through the enum's fromValue and lets that
 * call's exceptions propagate.
 */
package bindings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import engine.EngineHost;
import engine.SystemChromeStyle;
import systemchannels.Brightness;
import systemchannels.SystemUiOverlay;

/** Joins a channel to the engine and its handler. */
public final class ChannelBinding {
  public final EngineHost host;
  /**
   * Assigned after construction, for example by PlatformPlugin's constructor or by ActivityHost.
   */
  public Object handler;

  public ChannelBinding(EngineHost host) {
    this.host = host;
  }

  public static ArrayList decodeSystemUiOverlays(ChannelBinding binding, JSONArray encoded)
      throws JSONException, NoSuchFieldException {
    // An empty array gives an empty list, and the list keeps the array's order.
    ArrayList overlays = new ArrayList();
    for (int index = 0; index < encoded.length(); index++) {
      overlays.add(SystemUiOverlay.fromValue(encoded.getString(index)));
    }
    return overlays;
  }

  public static SystemChromeStyle decodeSystemChromeStyle(ChannelBinding binding, JSONObject encoded)
      throws JSONException, NoSuchFieldException {
    // A key that is absent or JSON null gives a null field, so {"statusBarColor": 255} yields a
    // style with only statusBarColor set.
    return new SystemChromeStyle(
        encoded.isNull("statusBarColor") ? null : encoded.getInt("statusBarColor"),
        decodeBrightness(encoded, "statusBarIconBrightness"),
        encoded.isNull("systemNavigationBarColor") ? null : encoded.getInt("systemNavigationBarColor"),
        decodeBrightness(encoded, "systemNavigationBarIconBrightness"));
  }

  private static Brightness decodeBrightness(JSONObject encoded, String key)
      throws JSONException, NoSuchFieldException {
    return encoded.isNull(key) ? null : Brightness.fromValue(encoded.getString(key));
  }
}

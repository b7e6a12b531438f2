/*
 * Drives ActivityHost's channels end to end under Robolectric: each call is JSON-encoded,
 * dispatched through the host's EngineHost and its decoded reply compared, then the effect on the
 * activity, window or decor view is checked. A success reads as a one-element JSON array, an error
 * as code, message and details, and null means dispatch got no single reply. A few tests build
 * PlatformHandler directly on a fresh EngineHost to check the standard-codec channels and the
 * static helpers.
 */
package host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.window.BackEvent;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.platform.PlatformHandler;
import bindings.ChannelBinding;
import channel.*;
import engine.EngineHost;
import systemchannels.ChannelResult;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
  /**
   * JUnit makes a new instance per test method, so each test starts with a fresh activity.
   */
  private final ActivityHost host = Robolectric.buildActivity(ActivityHost.class).setup().get();
  private final View decorView = host.getWindow().getDecorView();

  private String call(String method, Object args) {
    return AppStart.call(host.engine, "flutter/platform", method, args);
  }

  @Test
  public void soundAndHapticFeedback() {
    assertEquals("[null]", call("SystemSound.play", "SystemSoundType.click"));
    // The message is SoundType.fromValue's exception text, sent under code error.
    assertEquals("[\"error\",\"No such SoundType: beep\",null]", call("SystemSound.play", "beep"));
    call("HapticFeedback.vibrate", "HapticFeedbackType.heavyImpact");
    assertEquals(6, shadowOf(decorView).lastHapticFeedbackPerformed());
  }

  @Test
  public void preferredOrientations() throws Exception {
    String[] cases = {"[]", "['DeviceOrientation.landscapeLeft']",
        "['DeviceOrientation.landscapeRight','DeviceOrientation.portraitUp']"};
    // Each list replaces the previous one; orientations[i] is the value expected after cases[i].
    int[] orientations = {-1, 0, 8};
    for (int index = 0; index < 3; index++) {
      call("SystemChrome.setPreferredOrientations", new JSONArray(cases[index]));
      assertEquals(cases[index], orientations[index], host.getRequestedOrientation());
    }
  }

  @Test
  public void applicationSwitcherDescription() throws Exception {
    // 2201331 is 0x2196f3; the expected 0xff2196f3 shows an opaque alpha byte is added to the
    // colour.
    call("SystemChrome.setApplicationSwitcherDescription", new JSONObject("{'primaryColor':2201331,'label':'L'}"));
    // Read by reflection because Activity keeps its last task description in a private field.
    ActivityManager.TaskDescription description = ReflectionHelpers.getField(host, "mTaskDescription");
    assertEquals("L", description.getLabel());
    assertEquals(0xff2196f3, description.getPrimaryColor());
  }

  @Test
  public void systemUiFlagsAndChanges() throws Exception {
    call("SystemChrome.setEnabledSystemUIOverlays", new JSONArray("['SystemUiOverlay.top']"));
    assertEquals(5890, decorView.getSystemUiVisibility());
    call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.leanBack");
    // Clearing visibility shows that restore really rewrites it; the expected 1798 differs from
    // the 5890 the overlay call set, so that earlier value is not what is restored.
    decorView.setSystemUiVisibility(0);
    call("SystemChrome.restoreSystemUIOverlays", null);
    assertEquals(1798, decorView.getSystemUiVisibility());
    call("SystemChrome.setSystemUIChangeListener", null);
    // Visibility 4 has View.SYSTEM_UI_FLAG_FULLSCREEN set, so the listener sends false.
    decorView.dispatchSystemUiVisibilityChanged(4);
    MethodCall sent = JsonMethodCodec.INSTANCE.decodeMethodCall(host.engine.sent.get(0).getValue());
    assertEquals("SystemChrome.systemUIChange [false]", sent.method + " " + sent.arguments);
  }

  @Test
  public void systemUiOverlayStyle() throws Exception {
    // 4278255360 and 4294901760 are 0xff00ff00 and 0xffff0000, so the window colours equal the
    // JSON values.
    call("SystemChrome.setSystemUIOverlayStyle", new JSONObject("{'statusBarColor':4278255360,"
        + "'statusBarIconBrightness':'Brightness.dark','systemNavigationBarColor':4294901760}"));
    assertEquals(0xff00ff00, host.getWindow().getStatusBarColor());
    assertEquals(0xffff0000, host.getWindow().getNavigationBarColor());
    // Masking with 8208 keeps only two bits; Brightness.dark must leave exactly the 8192 bit set
    // among them.
    assertEquals(8192, decorView.getSystemUiVisibility() & 8208);
  }

  @Test
  public void backGoesToFrameworkOrFinishes() {
    call("SystemNavigator.setFrameworkHandlesBack", true);
    host.onBackPressed();
    // While the framework handles back, the press goes out on flutter/backgesture and the activity
    // stays open.
    assertEquals("flutter/backgesture", host.engine.sent.get(0).getKey());
    assertFalse(host.isFinishing());
    call("SystemNavigator.setFrameworkHandlesBack", false);
    // Once back handling returns to the activity, pop finishes it.
    call("SystemNavigator.pop", null);
    assertTrue(host.isFinishing());
  }

  @Test
  public void clipboard() throws Exception {
    // An empty clipboard gives a null result, not an error.
    assertEquals("[null]", call("Clipboard.getData", "text/plain"));
    assertEquals("[{\"value\":false}]", call("Clipboard.hasStrings", null));
    call("Clipboard.setData", new JSONObject("{'text':'hi'}"));
    assertEquals("[{\"text\":\"hi\"}]", call("Clipboard.getData", "text/plain"));
    assertEquals("[{\"value\":true}]", call("Clipboard.hasStrings", null));
    // Any format but text/plain fails in ClipboardContentFormat.fromValue and is answered with an
    // error.
    assertTrue(call("Clipboard.getData", "text/html").startsWith("[\"error\""));
  }

  @Test
  public void shareAndUnknownMethod() {
    call("Share.invoke", "hello");
    // Share starts a chooser whose wrapped intent carries the text.
    Intent chooser = shadowOf(host).getNextStartedActivity();
    assertEquals("hello", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    // An unknown method makes dispatch return null, meaning no reply or a null one.
    assertNull(call("Unknown.method", null));
  }

  @Test
  public void localization() throws Exception {
    // Pairs of request and expected reply: default locale, the ko locale, a resource name that
    // does not exist (null result), and no key at all (error).
    String[] cases = {"{'key':'app_name'}", "[\"Platform\"]", "{'key':'app_name','locale':'ko'}",
        "[\"플랫폼\"]", "{'key':'no_name'}", "[null]", "{}", "[\"error\",\"No value for key\",null]"};
    for (int index = 0; index < 8; index += 2) {
      assertEquals(cases[index + 1], AppStart.call(host.engine, "flutter/localization",
          "Localization.getStringResource", new JSONObject(cases[index])));
    }
    assertNull(AppStart.call(host.engine, "flutter/localization", "Localization.other", null));
    // On a separate engine, a kind 9 handler bound to a bare ChannelBinding gives no usable reply
    // to the same request.
    EngineHost engine = new EngineHost();
    new MethodChannel(engine, "l", JsonMethodCodec.INSTANCE)
        .setMethodCallHandler(new PlatformHandler(new ChannelBinding(engine), 9));
    assertNull(AppStart.call(engine, "l", "Localization.getStringResource", new JSONObject(cases[0])));
  }

  @Test
  public void standardChannelsHandOnToTarget() {
    String[] names = {"flutter/platform_views", "flutter/scribe", "flutter/spellcheck"};
    MethodCodec[] codecs = {StandardMethodCodec.INSTANCE, JsonMethodCodec.INSTANCE, StandardMethodCodec.INSTANCE};
    for (int index = 0; index < 3; index++) {
      EngineHost engine = new EngineHost();
      PlatformHandler handler = new PlatformHandler(engine, 11 + index);
      ByteBuffer message = codecs[index].encodeMethodCall(new MethodCall("create", Arrays.asList(7, "view")));
      // duplicate() leaves message's position untouched so the second dispatch can read it again;
      // while target is not a MethodCallHandler, no single reply comes back.
      assertNull(engine.dispatch(names[index], message.duplicate()));
      handler.target = (MethodCallHandler) (call, result) ->
          ((ChannelResult) result).success(Arrays.asList(call.method, call.arguments));
      // Once target is a handler, the call reaches it and its answer is encoded with that
      // channel's own codec.
      assertEquals(codecs[index].encodeSuccessEnvelope(Arrays.asList("create", Arrays.asList(7, "view"))),
          engine.dispatch(names[index], message));
    }
    // The host answers startBackGesture with a null success envelope.
    assertEquals(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null), host.engine.dispatch("flutter/backgesture",
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("startBackGesture", null))));
  }

  @Test
  public void backEventsAndDialpadChars() {
    // TreeMap sorts the keys so toString is stable; x and y become touchOffset and EDGE_RIGHT
    // becomes swipeEdge 1.
    assertEquals("{progress=0.5, swipeEdge=1, touchOffset=[1.0, 2.0]}",
        new TreeMap(PlatformHandler.backEventToMap(new BackEvent(1f, 2f, 0.5f, BackEvent.EDGE_RIGHT))).toString());
    // A NaN x leaves touchOffset out of the map.
    assertNull(PlatformHandler.backEventToMap(new BackEvent(Float.NaN, 2f, 0f, 0)).get("touchOffset"));
    for (char ch : "0123456789#*/:a+".toCharArray()) {
      // Digits, # and * count as dialpad characters; /, :, a and + do not.
      assertEquals(ch != '/' && ch != ':' && ch != 'a' && ch != '+', PlatformHandler.isDialpadChar(ch));
    }
  }
}

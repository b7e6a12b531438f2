/*
 * Carries platform requests to a PlatformPlugin's window and clipboard, forwards channel calls,
 * and reports future failures to an Encoder. Every method casts target to the type it needs:
 * PlatformPlugin for haptics, system UI and clipboard, and PlatformHandler for forwarding and
 * failures. Each instance therefore suits only the methods that match the object it was built
 * around. System UI changes are stored on the plugin first and then applied from there.
 */
package app.platform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;
import encoder.Encoder;
import futures.FutureCallback;
import platform.PlatformPlugin;
import systemchannels.ClipboardContentFormat;
import systemchannels.HapticFeedbackType;
import systemchannels.SystemUiMode;
import systemchannels.SystemUiOverlay;

/** Platform requests (kind 0), channel hand-on (10, 11), buffer watch (25). */
public final class PlatformCallback implements MethodCallHandler, FutureCallback {
  public Object target;
  public final int kind;

  public PlatformCallback(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  public void vibrate(HapticFeedbackType type) {
    // STANDARD, LIGHT_IMPACT, MEDIUM_IMPACT, HEAVY_IMPACT and SELECTION_CLICK, by ordinal.
    int[] feedbackConstants = {0, 1, 3, 6, 4};
    ((PlatformPlugin) target).activity.getWindow().getDecorView()
        .performHapticFeedback(feedbackConstants[type.ordinal()]);
  }

  public void setSystemUiOverlays(ArrayList overlays) {
    // Start from 5894; TOP removes the 4 bit and BOTTOM removes 514, so TOP alone gives 5890,
    // BOTTOM alone 5380, and both give 5376.
    int flags = 5894;
    if (overlays.contains(SystemUiOverlay.TOP)) {
      flags &= ~4;
    }
    if (overlays.contains(SystemUiOverlay.BOTTOM)) {
      flags &= ~514;
    }
    applySystemUiFlags(flags);
  }

  public void setSystemUiMode(SystemUiMode mode) {
    // LEAN_BACK, IMMERSIVE, IMMERSIVE_STICKY and EDGE_TO_EDGE, by ordinal.
    int[] modeFlags = {1798, 3846, 5894, 1792};
    applySystemUiFlags(modeFlags[mode.ordinal()]);
  }

  private void applySystemUiFlags(int flags) {
    // The flags go into the plugin's systemUiFlags before restoreSystemUiOverlays, since that call
    // applies whatever the field holds.
    PlatformPlugin plugin = (PlatformPlugin) target;
    plugin.systemUiFlags = flags;
    plugin.restoreSystemUiOverlays();
  }

  public CharSequence getClipboardData(ClipboardContentFormat format) {
    ClipData clip = ((ClipboardManager) ((PlatformPlugin) target).activity.getSystemService(Context.CLIPBOARD_SERVICE))
        .getPrimaryClip();
    // Returns null when the clipboard holds nothing; otherwise only the first item's text is read.
    return clip == null ? null : clip.getItemAt(0).getText();
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    new PlatformSupplier(target, 10).onMethodCall(call, result);
  }

  @Override
  public void onSuccess(Object value) {}

  @Override
  public void onFailure(Throwable error) {
    ((Encoder) ((PlatformHandler) target).target).notifyError(0, error.getMessage(), error);
  }
}

/*
 * Applies system UI visibility flags and bar styles to an activity's window. Construction installs
 * a PlatformCallback(this, 0) as the ChannelBinding's handler, so requests reach this plugin.
 * Those requests either set systemUiFlags and call restoreSystemUiOverlays, or pass a
 * SystemChromeStyle.
 */
package platform;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.platform.PlatformCallback;
import bindings.ChannelBinding;
import engine.SystemChromeStyle;
import host.PlatformDelegate;
import systemchannels.Brightness;

/** Applies platform requests to a window. */
public final class PlatformPlugin {
  public final Activity activity;
  public final ChannelBinding binding;
  public final PlatformDelegate delegate;
  public int systemUiFlags;

  public PlatformPlugin(Activity activity, ChannelBinding binding, PlatformDelegate delegate) {
    this.activity = activity;
    this.binding = binding;
    this.delegate = delegate;
    binding.handler = new PlatformCallback(this, 0);
  }

  public void restoreSystemUiOverlays() {
    activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
  }

  public void setSystemChromeStyle(SystemChromeStyle style) {
    Window window = activity.getWindow();
    View decorView = window.getDecorView();
    // Starts from the window's current flags, so only the light status and navigation bits change.
    int flags = decorView.getSystemUiVisibility();
    if (style.statusBarColor != null) {
      window.setStatusBarColor(style.statusBarColor);
    }
    if (style.statusBarIconBrightness != null) {
      // DARK sets the light-bar flag, which draws dark icons; any other brightness clears it.
      flags = style.statusBarIconBrightness == Brightness.DARK ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    if (style.navigationBarColor != null) {
      window.setNavigationBarColor(style.navigationBarColor);
    }
    if (style.navigationBarIconBrightness != null) {
      flags = style.navigationBarIconBrightness == Brightness.DARK ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
          : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    }
    // The flags are written once at the end. The result is not kept in systemUiFlags, so a later
    // restoreSystemUiOverlays replaces it.
    decorView.setSystemUiVisibility(flags);
  }
}

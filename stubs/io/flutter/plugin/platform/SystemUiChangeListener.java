// Stand-in for the Flutter engine's system UI visibility listener.
package io.flutter.plugin.platform;

import android.view.View;

import java.util.Arrays;

import channel.JsonMethodCodec;
import channel.MethodChannel;
import platform.PlatformPlugin;

/** Tells the framework of system UI changes. */
public final class SystemUiChangeListener implements View.OnSystemUiVisibilityChangeListener {
  private final PlatformPlugin plugin;

  public SystemUiChangeListener(PlatformPlugin plugin, View decorView) {
    this.plugin = plugin;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    new MethodChannel(plugin.binding.host, "flutter/platform", JsonMethodCodec.INSTANCE)
        .invokeMethod("SystemChrome.systemUIChange", Arrays.asList((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0));
  }
}

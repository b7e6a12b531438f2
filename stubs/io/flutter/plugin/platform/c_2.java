// Stand-in for the Flutter engine's system UI visibility listener.
package io.flutter.plugin.platform;

import android.view.View;

import java.util.Arrays;

import channel.JsonMethodCodec;
import channel.MethodChannel;
import platform.PlatformPlugin;

/** Tells the framework of system UI changes. */
public final class c_2 implements View.OnSystemUiVisibilityChangeListener {
  private final PlatformPlugin plugin;

  public c_2(PlatformPlugin plugin, View decorView) {
    this.plugin = plugin;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    new MethodChannel(plugin.binding.host, "flutter/platform", JsonMethodCodec.INSTANCE)
        .invokeMethod("SystemChrome.systemUIChange", Arrays.asList((visibility & 4) == 0));
  }
}

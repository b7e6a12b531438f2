/*
 * Sets up the engine's channels when the activity is created, and turns framework back handling on
 * or off. The platform channel uses JSON through a PlatformHandler whose binding is given a
 * PlatformPlugin. The localization channel does the same with a LocalizationPlugin.
 */
package host;

import android.os.Bundle;

import activity.BackNavigationActivity;
import app.platform.PlatformHandler;
import bindings.ChannelBinding;
import channel.JsonMethodCodec;
import channel.MethodChannel;
import engine.EngineHost;
import localization.LocalizationPlugin;
import platform.PlatformPlugin;

/** The start: joins the handlers to the engine's channels. */
public class ActivityHost extends BackNavigationActivity implements PlatformDelegate {
  public final EngineHost engine = new EngineHost();
  private PlatformHandler backGesture;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PlatformHandler platform = new PlatformHandler(engine);
    new MethodChannel(engine, "flutter/platform", JsonMethodCodec.INSTANCE).setMethodCallHandler(platform);
    // The plugin's constructor puts a PlatformCallback into the binding's handler.
    new PlatformPlugin(this, (ChannelBinding) platform.target, this);
    ChannelBinding localization = new ChannelBinding(engine);
    localization.handler = new LocalizationPlugin(this);
    new MethodChannel(engine, "flutter/localization", JsonMethodCodec.INSTANCE)
        .setMethodCallHandler(new PlatformHandler(localization, 9));
    new PlatformHandler(engine, 11);
    new PlatformHandler(engine, 12);
    new PlatformHandler(engine, 13);
    backGesture = new PlatformHandler(engine, 14);
  }

  @Override
  public void setFrameworkHandlesBack(boolean handlesBack) {
    // While the framework handles back, a press sends commitBackGesture with no arguments on the
    // channel held by backGesture; setting null brings back finishing.
    backCallback = handlesBack
        ? () -> ((MethodChannel) backGesture.target).invokeMethod("commitBackGesture", null)
        : null;
  }
}

/*
 * Holds optional system bar colours and icon brightness; a null field means
 * PlatformPlugin.setSystemChromeStyle leaves that setting as it is. The colours are the Integer
 * values passed to the window's bar colour setters.
 */
package engine;

import systemchannels.Brightness;

/** System bar colours and icon brightness. */
public final class SystemChromeStyle {
  public final Integer statusBarColor;
  public final Brightness statusBarIconBrightness;
  public final Integer navigationBarColor;
  public final Brightness navigationBarIconBrightness;

  public SystemChromeStyle(Integer statusBarColor, Brightness statusBarIconBrightness, Integer navigationBarColor,
      Brightness navigationBarIconBrightness) {
    this.statusBarColor = statusBarColor;
    this.statusBarIconBrightness = statusBarIconBrightness;
    this.navigationBarColor = navigationBarColor;
    this.navigationBarIconBrightness = navigationBarIconBrightness;
  }
}

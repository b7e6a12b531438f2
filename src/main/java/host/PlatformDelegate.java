/*
 * The activity side that switches framework back handling on or off.
 */
package host;

/** The host activity's side of the platform channel. */
public interface PlatformDelegate {
  void setFrameworkHandlesBack(boolean handlesBack);
}

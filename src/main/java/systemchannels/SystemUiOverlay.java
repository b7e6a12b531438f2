/*
 * Maps overlay names to TOP or BOTTOM by exact string match; fromValue throws NoSuchFieldException
 * naming anything else, including null.
 */
package systemchannels;

/** System UI overlays. */
public enum SystemUiOverlay {
  TOP("SystemUiOverlay.top"),
  BOTTOM("SystemUiOverlay.bottom");

  final String value;

  SystemUiOverlay(String value) {
    this.value = value;
  }

  public static SystemUiOverlay fromValue(String value) throws NoSuchFieldException {
    for (SystemUiOverlay item : values()) {
      if (item.value.equals(value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
  }
}

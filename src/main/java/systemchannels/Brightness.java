/*
 * Maps brightness names to LIGHT or DARK by exact string match; fromValue scans all values and
 * throws NoSuchFieldException for anything else, null included.
 */
package systemchannels;

/** Icon brightness. */
public enum Brightness {
  LIGHT("Brightness.light"),
  DARK("Brightness.dark");

  final String value;

  Brightness(String value) {
    this.value = value;
  }

  public static Brightness fromValue(String value) throws NoSuchFieldException {
    for (Brightness item : values()) {
      if (item.value.equals(value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such Brightness: " + value);
  }
}

/*
 * Maps orientation names to constants by exact, case-sensitive match; fromValue checks the four
 * values in declaration order and throws NoSuchFieldException naming the unmatched string, null
 * included.
 */
package systemchannels;

/** Device orientations. */
public enum DeviceOrientation {
  PORTRAIT_UP("DeviceOrientation.portraitUp"),
  PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
  LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
  LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

  final String value;

  DeviceOrientation(String value) {
    this.value = value;
  }

  public static DeviceOrientation fromValue(String value) throws NoSuchFieldException {
    for (DeviceOrientation item : values()) {
      if (item.value.equals(value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such DeviceOrientation: " + value);
  }
}

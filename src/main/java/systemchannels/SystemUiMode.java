/*
 * Maps the four system UI mode names to constants; fromValue compares with equals, so matching is
 * exact and case-sensitive, and throws NoSuchFieldException otherwise, null included.
 */
package systemchannels;

/** System UI modes. */
public enum SystemUiMode {
  LEAN_BACK("SystemUiMode.leanBack"),
  IMMERSIVE("SystemUiMode.immersive"),
  IMMERSIVE_STICKY("SystemUiMode.immersiveSticky"),
  EDGE_TO_EDGE("SystemUiMode.edgeToEdge");

  final String value;

  SystemUiMode(String value) {
    this.value = value;
  }

  public static SystemUiMode fromValue(String value) throws NoSuchFieldException {
    for (SystemUiMode item : values()) {
      if (item.value.equals(value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such SystemUiMode: " + value);
  }
}

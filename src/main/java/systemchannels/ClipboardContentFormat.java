/*
 * Maps a MIME-type string to its format constant; only text/plain is known, so fromValue throws
 * NoSuchFieldException for any other string, null included.
 */
package systemchannels;

/** Clipboard formats. */
public enum ClipboardContentFormat {
  PLAIN_TEXT("text/plain");

  final String value;

  ClipboardContentFormat(String value) {
    this.value = value;
  }

  public static ClipboardContentFormat fromValue(String value) throws NoSuchFieldException {
    for (ClipboardContentFormat item : values()) {
      if (item.value.equals(value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such ClipboardContentFormat: " + value);
  }
}

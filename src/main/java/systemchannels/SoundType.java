/*
 * Maps system sound names to CLICK or ALERT by exact match; the NoSuchFieldException message is
 * what a failed SystemSound.play call reports.
 */
package systemchannels;

/** System sounds. */
public enum SoundType {
  CLICK("SystemSoundType.click"),
  ALERT("SystemSoundType.alert");

  final String value;

  SoundType(String value) {
    this.value = value;
  }

  public static SoundType fromValue(String value) throws NoSuchFieldException {
    for (SoundType item : values()) {
      if (item.value.equals(value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such SoundType: " + value);
  }
}

/*
 * Maps haptic feedback names to constants; STANDARD has no name, so fromValue(null) returns
 * STANDARD, while an unknown string throws NoSuchFieldException.
 */
package systemchannels;

/** Haptic feedback kinds. */
public enum HapticFeedbackType {
  STANDARD(null),
  LIGHT_IMPACT("HapticFeedbackType.lightImpact"),
  MEDIUM_IMPACT("HapticFeedbackType.mediumImpact"),
  HEAVY_IMPACT("HapticFeedbackType.heavyImpact"),
  SELECTION_CLICK("HapticFeedbackType.selectionClick");

  final String value;

  HapticFeedbackType(String value) {
    this.value = value;
  }

  public static HapticFeedbackType fromValue(String value) throws NoSuchFieldException {
    for (HapticFeedbackType item : values()) {
      // Objects.equals is needed because STANDARD's value is null; calling equals on it would
      // throw.
      if (java.util.Objects.equals(item.value, value)) {
        return item;
      }
    }
    throw new NoSuchFieldException("No such HapticFeedbackType: " + value);
  }
}

/*
 * Each check returns its argument so calls can be chained; null throws, and so does an empty
 * string in checkNotEmpty.
 */
package common;

/** Argument checks. */
public final class Checks {
  public static Object checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  public static String checkNotEmpty(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }
}

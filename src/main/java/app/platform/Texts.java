/*
 * Joins its arguments with no separator, so ("a", "b") gives "ab".
 */
package app.platform;

/** Joins strings. */
public final class Texts {
  public static String concat(String... parts) {
    return String.join("", parts);
  }
}

/*
 * Holds one lens-facing value, fixed at construction, for filtering cameras.
 */
package camera;

/** Keeps the cameras that face one way. */
public final class LensFacingFilter {
  public final int lensFacing;

  public LensFacingFilter(int lensFacing) {
    this.lensFacing = lensFacing;
  }
}

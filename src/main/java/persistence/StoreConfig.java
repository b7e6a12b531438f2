/*
 * Holds the clean-up age; DEFAULT is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which is seven
 * days.
 */
package persistence;

/** Event store settings. */
public final class StoreConfig {
  public static final StoreConfig DEFAULT = new StoreConfig(7 * 24 * 60 * 60 * 1000L);
  public final long cleanUpAgeMs;

  public StoreConfig(long cleanUpAgeMs) {
    this.cleanUpAgeMs = cleanUpAgeMs;
  }
}

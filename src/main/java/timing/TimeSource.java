/*
 * Reports SystemClock uptime in microseconds, only as fine as whole milliseconds.
 */
package timing;

import android.os.SystemClock;

/** The monotonic clock (kind 4). */
public final class TimeSource {
  public TimeSource(int kind) {}

  public long uptimeUs() {
    return SystemClock.uptimeMillis() * 1000;
  }
}

/*
 * Writes a debug-level line to the Android log under the given tag.
 */
package logging;

import android.util.Log;

/** Writes debug log lines. */
public final class Logger {
  public static void log(String tag, String message) {
    Log.d(tag, message);
  }
}

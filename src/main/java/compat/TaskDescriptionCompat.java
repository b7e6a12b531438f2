/*
 * Builds a TaskDescription from a colour and a label, reordering them for the constructor and
 * passing 0 as the icon resource.
 */
package compat;

import android.app.ActivityManager;

/** Builds a task description with no icon. */
public final class TaskDescriptionCompat {
  public static ActivityManager.TaskDescription create(int color, String label) {
    return new ActivityManager.TaskDescription(label, 0, color);
  }
}

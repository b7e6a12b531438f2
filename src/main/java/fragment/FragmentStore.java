/*
 * A HashMap of fragments; findFragmentByWho returns null when the name is absent.
 */
package fragment;

import android.app.Fragment;

import java.util.HashMap;

/** The fragments by their internal name. */
public final class FragmentStore extends HashMap<String, Fragment> {
  public Fragment findFragmentByWho(String who) {
    return get(who);
  }
}

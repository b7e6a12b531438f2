/*
 * Holds a queue of pending requests and a fragment store keyed by name.
 */
package fragment;

import java.util.ArrayDeque;

/** Fragments and pending requests. */
public final class FragmentHost {
  public final ArrayDeque pendingRequests = new ArrayDeque();
  public final FragmentStore fragmentStore = new FragmentStore();
}

/*
 * Back presses run backCallback when one is set and finish the activity otherwise;
 * getBackNavigation and getDispatcher both hand back this same activity.
 */
package activity;

import android.app.Activity;

/** An activity whose back presses run its back callback, if any. */
public class BackNavigationActivity extends Activity {
  public Runnable backCallback;

  public BackNavigationActivity getBackNavigation() {
    return this;
  }

  public BackNavigationActivity getDispatcher() {
    return this;
  }

  @Override
  public void onBackPressed() {
    if (backCallback != null) {
      backCallback.run();
    } else {
      finish();
    }
  }
}

/*
 * Dispatches lifecycle events to AppOpenManagerSAQ, handling only ON_START by calling onStart on
 * the target. When a logger is supplied, it approves the "onStart" call once, so repeated
 * dispatches with that same logger are skipped.
 */
package in.video.chat.call.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManagerSAQ_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenManagerSAQ target;

  public AppOpenManagerSAQ_LifecycleAdapter(AppOpenManagerSAQ target) {
    this.target = target;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Events flagged as catch-all are dropped, because onStart is bound only to ON_START.
    if (onAny)
      return;
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Records the call so onStart runs only once per logger
        boolean wasCalled = !logger.approveCall("onStart", 1);
        if (wasCalled)
          return;
      }
      this.target.onStart();
    }
  }
}

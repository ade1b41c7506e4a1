/*
 * Dispatches lifecycle events to AppOpenManagerSAQ, handling only ON_START by calling onStart on
 * the target. When a logger is supplied, bit 1 of its "onStart" entry marks the call, so repeated
 * dispatches with that same logger are skipped.
 */
package in.video.chat.call.Ads;

import androidx.lifecycle.e_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.p_2;

import java.util.Map;

public class AppOpenManagerSAQ_LifecycleAdapter implements e_2 {
  final AppOpenManagerSAQ target;

  public AppOpenManagerSAQ_LifecycleAdapter(AppOpenManagerSAQ target) {
    this.target = target;
  }

  @Override
  public void a(g_2.b_2 event, boolean onAny, p_2 logger) {
    boolean hasLogger = logger != null;
    // Events flagged as catch-all are dropped, because onStart is bound only to ON_START.
    if (onAny)
      return;
    if (event == g_2.b_2.ON_START) {
      if (hasLogger) {
        // Records the call so onStart runs only once per logger
        Integer calls = (Integer) ((Map) logger.a).get("onStart");
        int mask = calls != null ? calls : 0;
        boolean wasCalled = (mask & 1) != 0;
        ((Map) logger.a).put("onStart", mask | 1);
        if (wasCalled)
          return;
      }
      this.target.onStart();
    }
  }
}

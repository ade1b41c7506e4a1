/*
 * Runs after a StartApp ad is hidden: closes the manager's waiting dialog if it is still open,
 * then starts the listener's intent if there is one.
 */
package in.video.chat.call.Ads;

public final class DismissAndLaunchTask implements Runnable {
    public final StartAppDisplayListener listener;

    public DismissAndLaunchTask(StartAppDisplayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.manager.dialog.isShowing()) {
            listener.manager.dialog.dismiss();
        }
        if (listener.intent != null) {
            listener.manager.activity.startActivity(listener.intent);
        }
    }
}

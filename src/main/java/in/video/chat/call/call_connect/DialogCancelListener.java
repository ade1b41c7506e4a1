package in.video.chat.call.call_connect;

import android.content.DialogInterface;

/**
 * Button listener that cancels whichever dialog it is attached to, so one instance fits any
 * dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also notifies any cancel listener the dialog has.
        dialog.cancel();
    }
}

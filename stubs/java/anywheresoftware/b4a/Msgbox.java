// Stand-in for the B4A runtime's Msgbox: the message box shown by Common.Msgbox2Async.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    static Dialog visible;

    public static void show(Dialog dialog) {
        visible = dialog;
        dialog.show();
    }

    /** Closes the open message box, as when its activity pauses. */
    public static void dismiss(boolean onlyIfNotCancelable) {
        if (visible != null && visible.isShowing()) {
            isDismissing = true;
            visible.dismiss();
        }
        visible = null;
    }
}

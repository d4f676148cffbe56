// Stand-in for the B4A runtime's Common: the keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.nio.charset.Charset;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;
    private static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** The resumable sub returns here and goes on when the event is raised (by the sender, if one is given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.addWaiter(event, ba, rs, senderFilter);
    }

    /** Raises Complete on the sub that waits for this resumable sub, on the main thread. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.resumeWaiter(null, rs, "complete", new Object[] {value}));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        // This only posts the call to the component's existing BA. B4A's CallSubDelayed also
        // starts a paused activity or a stopped service first, and nothing here does.
        BA.handler.post(() -> BA.of(component).raiseEvent(null, sub.toLowerCase(BA.cul)));
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        BA.handler.post(() -> BA.of(component).raiseEvent(null, sub.toLowerCase(BA.cul), arg));
    }

    /** Starts an activity given by its module (class) or by an intent. */
    public static void StartActivity(BA ba, Object activity) {
        Context c = BA.applicationContext;
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.getActivity(), "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** Shows a message box; its button raises msgbox_result with DialogResponse's value. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                    String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Activity a = ba.getActivity();
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setTitle(title).setCancelable(cancelable);
        android.content.DialogInterface.OnClickListener click =
                (d, which) -> ba.raiseEvent(null, "msgbox_result", which);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon.getObject()));
        // This returns nothing, whereas B4A's Msgbox2Async returns the dialog so it can serve as
        // the sender filter of a Wait For.
        Msgbox.show(b.create());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                                                               boolean keepAspectRatio) throws Exception {
        Bitmap b;
        try (InputStream in = File.OpenInput(dir, fileName)) {
            b = BitmapFactory.decodeStream(in);
        }
        if (keepAspectRatio) {
            float r = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
            width = Math.round(b.getWidth() * r);
            height = Math.round(b.getHeight() * r);
        }
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(Bitmap.createScaledBitmap(b, width, height, true));
        return w;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static void LogImpl(String id, String message, int color) {
        // The id and color arguments are ignored here, while B4A uses the color for coloured log
        // lines in the IDE.
        BA.LogInfo(message);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static char Chr(int code) {
        return (char) code;
    }
}

package ixdemex.voucher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import voucherserver.VoucherServer;

/** The host's part under Robolectric, for the start and the tests: a fresh process of the app, the
 * server stand-in behind the proxy setting, and the services and activities that the app starts. */
public class Host {
    public final VoucherServer server;
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** intents of activities outside the app */
    final List<Intent> external = new ArrayList<>();

    public Host() throws Exception {
        server = new VoucherServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        main.processBA = null;
        main.processGlobalsRun = false;
        main.isFirst = true;
        login.processBA = null;
        login.isFirst = true;
        starter.processBA = null;
    }

    public Host start() throws Exception {
        stack.add(Robolectric.buildActivity(main.class).setup());
        return run();
    }

    /** An activated user of the server whose active device is this one. */
    public VoucherServer.User user(String uname, String pwd) {
        VoucherServer.User u = new VoucherServer.User();
        u.id = server.users.size() + 1;
        u.activated = true;
        for (String k : new String[] {"naz", "oib", "oso", "lokacija"})
            u.fields.put(k, uname + " " + k);
        u.fields.put("eml", uname + "@mail.example");
        u.fields.put("uname", uname);
        u.fields.put("pwd", pwd);
        u.fields.put("imei", starter._simei);
        u.devices.put(starter._simei, true);
        server.users.add(u);
        return u;
    }

    public Host click(Class<? extends View> type, String text) throws Exception {
        view(type, text).performClick();
        return run();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and hosts what the app starts, until it has been quiet for half a second. */
    @SuppressWarnings("unchecked")
    public Host run() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int quiet = 0, i = 0; quiet < 25 && i < 1000; i++, quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent s = app.getNextStartedService(), a = app.getNextStartedActivity();
            if (s != null)
                Robolectric.buildService((Class<starter>) Class.forName(s.getComponent().getClassName()), s)
                        .create().startCommand(0, 1);
            if (a != null && a.getComponent() == null)
                external.add(a);
            else if (a != null) {
                stack.get(stack.size() - 1).pause();
                stack.add(Robolectric.buildActivity((Class<Activity>) Class.forName(a.getComponent().getClassName()), a).setup());
            } else if (top() != null && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty())
                    stack.get(stack.size() - 1).resume();
            } else if (s == null) {
                Thread.sleep(10);
                continue;
            }
            quiet = 0;
        }
        return this;
    }

    /** The views shown: the top activity's, then an open dialog's. */
    private List<View> screen() {
        List<View> all = new ArrayList<>();
        if (top() != null)
            views(top().getWindow().getDecorView(), all);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing())
            views(d.getWindow().getDecorView(), all);
        return all;
    }

    public <T extends View> T view(Class<T> type, String text) {
        for (View v : screen())
            if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text)))
                return type.cast(v);
        throw new AssertionError("No " + type.getSimpleName() + " " + text);
    }

    /** The text field under the label, in a form or a dialog. */
    public EditText field(String label) {
        ViewGroup row = (ViewGroup) view(TextView.class, label).getParent();
        return (EditText) row.getChildAt(row.indexOfChild(view(TextView.class, label)) + 1);
    }

    public boolean shows(Class<? extends View> type, String text) {
        try {
            return view(type, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static void views(View v, List<View> all) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        all.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                views(((ViewGroup) v).getChildAt(i), all);
    }

    /** Prints the screen in front (each text view's type and text, a dialog's too) and the last toast. */
    public void print() {
        System.out.println("Screen in front: " + (top() == null ? "none" : top().getClass().getSimpleName()));
        for (View v : screen())
            if (v instanceof TextView)
                System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
    }
}

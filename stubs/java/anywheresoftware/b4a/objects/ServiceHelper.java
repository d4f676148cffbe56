// Stand-in for the B4A runtime's ServiceHelper: the starter service's start order and its automatic
// foreground mode (a service started from a receiver runs in the foreground until Service_Start ends it).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private static final String FOREGROUND = "b4a_automatic_foreground";
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();

        private static Class<?> starter(Context c) throws ClassNotFoundException {
            return Class.forName(c.getPackageName() + ".starter");
        }

        /** Answers true when the starter service is created; else starts it and runs wl after its creation. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean always) {
            try {
                if (!always && BA.of(starter(activity)) != null)
                    return true;
                activity.startService(new Intent(activity, starter(activity)));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            addWaitForLayout(wl);
            return false;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
        }

        public static void runWaitForLayouts() {
            ArrayList<Runnable> all = new ArrayList<>(waitForLayouts);
            waitForLayouts.clear();
            for (Runnable r : all)
                BA.handler.post(r);
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent.putExtra(FOREGROUND, true));
            else
                context.startService(intent);
        }

        /** Enters the foreground when so started, and gives the intent that started the service. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.getBooleanExtra(FOREGROUND, false)) {
                Service s = helper.service;
                s.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(FOREGROUND, "Service", NotificationManager.IMPORTANCE_LOW));
                s.startForeground(1, new Notification.Builder(s, FOREGROUND)
                        .setSmallIcon(android.R.drawable.stat_notify_sync).build());
            }
            iw.setObject(intent == null || !intent.hasExtra("b4a_internal_intent") ? intent
                    : (Intent) intent.getParcelableExtra("b4a_internal_intent"));
            return iw;
        }
    }
}

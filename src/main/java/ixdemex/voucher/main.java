/*
 * Runs the app's launcher activity on the B4A runtime. onCreate creates the shared processBA once
 * per process, shows an empty BALayout, and starts WaitForLayout. WaitForLayout polls until the
 * layout has a width, then afterFirstLayout builds the per-instance activityBA and raises
 * activity_create and activity_resume by name. Those names reach _activity_create and
 * _activity_resume because loadHtSubs registers the underscore methods. The static mostCurrent
 * marks the instance in front, and every callback or queued runnable for another instance returns
 * without effect. The static fields outlive single instances, so a recreated activity reuses
 * processBA, isFirst and the globals flag.
 */
package ixdemex.voucher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, afterFirstLayout,
	 * onPause and ResumeMessage all compare against it to drop work for an instance that is no
	 * longer in front.
	 */
	public static main mostCurrent;
	/**
	 * Static and reset by each onCreate, so a new instance waits for its own layout before
	 * activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument, so it is true only for the first create
	 * in the process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the modules' globals are set up once per process, not
     * once per activity instance.
     */
    static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in a process builds processBA and registers the subs; later
		// instances, for example after recreation, reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixdemex.voucher", "ixdemex.voucher.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // Stays paused until afterFirstLayout has raised activity_create, which is why that raise
        // passes allowDuringPause as true.
        processBA.setActivityPaused(true);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activityBA, so nothing reaches it while the new one is
        // being built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only a true result posts wl here, 5 ms later; on false this method does not schedule the
        // layout wait itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is repeated
			// every 5 ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
        // A WaitForLayout queued for an earlier instance can still run; only the instance in front
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixdemex.voucher", "ixdemex.voucher.main");
        // Held weakly, so the process-wide BA can reach the current activity's BA without keeping
        // a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity, which pauses this one and clears
		// mostCurrent; in that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

    public static Class<?> getObject() {
		return main.class;
	}

    @Override
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no pause to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.setActivityPaused(true);
        // With mostCurrent null, any pending WaitForLayout or ResumeMessage returns without
        // effect.
        mostCurrent = null;
	}

    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // On the first resume activityBA is still null, because afterFirstLayout raises
        // activity_resume itself; only later resumes post a ResumeMessage.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}

    /**
     * Holds the activity weakly and fires only if that same instance is still mostCurrent when the
     * message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	public static void initializeProcessGlobals() {
             if (main.processGlobalsRun == false) {
			    main.processGlobalsRun = true;
		        try {
		            main._process_globals();
                    starter._process_globals();
                    cmn._process_globals();
                    login._process_globals();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public cmn _cmn = null;
public login _login = null;
public starter _starter = null;

/**
 * Loads the "Main" layout and then reads the stored settings through cmn._settingsread.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._cmn._settingsread(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
// _bappclose set, for example by pressing back on login, finishes main; otherwise an _nkorisnikfk
// of -1 means nobody is logged in, so login is started on every resume until a login sets it.
if (mostCurrent._starter._bappclose) { 
mostCurrent._activity.Finish();
 }else if(mostCurrent._starter._nkorisnikfk==-1) { 
Common.StartActivity(processBA,login.getObject());
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}

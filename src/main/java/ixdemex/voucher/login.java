/*
 * Runs the login screen of the voucher app: it signs a user in against a server, opens a
 * registration form and handles forgotten-login requests. Android lifecycle callbacks are
 * forwarded to event subs through the shared processBA, and every UI field is reached through the
 * static mostCurrent instance. Credentials and the logged-in profile are stored in fields of the
 * starter module. Pressing the login button copies the typed credentials there, runs LoginCheck's
 * HTTP request and waits for its completion event. The screen closes only if LoginCheck set a user
 * id. The registration and forgot-login flows follow the same pattern: show a dialog, wait for its
 * result, send an HTTP job and wait again.
 */
package ixdemex.voucher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each instance reports itself to the shared processBA, so at most one login instance stays alive:
 * a new onCreate finishes any instance that was left paused.
 */
public class login extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. All static event subs dereference it, so they need a live instance.
	 */
	public static login mostCurrent;
	/**
	 * Keeps WaitForLayout from running afterFirstLayout more than once per onCreate. It is reset
	 * to false in each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * it as the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA. The first onCreate creates it and later instances reuse it, so event subs
	 * and hooks keep working across activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, built only in afterFirstLayout. It is null before the first layout, which
	 * is why onResume checks it.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null means the activity shows no
     * menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that two login screens never stack.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
    /**
     * Caches subExists("activity_keypress") after the first key press; null means it has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates processBA, loads its handler subs and sets the
		// device scale. Later instances reuse it and only finish a stale previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixdemex.voucher", "ixdemex.voucher.login");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, otherwise Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the link to the old activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// View sizes are zero until the first layout pass, so creation is deferred to
		// WaitForLayout; the first poll is posted only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It then pins the measured
	 * size into the layout params and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the poll is retried rather
			// than building views at size zero.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the activity BA and its wrapper, initializes the globals and then raises
	 * activity_create followed by activity_resume. The globals have to exist first because
	 * _activity_create initializes _dialog and the other objects that _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixdemex.voucher", "ixdemex.voucher.login");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the CREATE event (and SHELL on the first run) is raised, and the activity
        // wrapper is rebuilt for that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixdemex.voucher.login", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create can finish or replace this activity, so mostCurrent is checked again
		// before resume is raised.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The method is called by reflection on API 11 and above so that menu items added during
        // activity_create are picked up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are collected here and only become real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler sub exists; reflection is
            // used because ActionBar does not exist on older API levels.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes the menu over completely and the collected items are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased so that a click raises "<name>_click" matching the
			// lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button press is sent to activity_actionbarhomeclick; other items go to the
        // default handling, and collected items already have their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The focus event is raised only when a handler sub exists, so no event work is done
     * otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Turns a menu click into the "<eventName>_click" event, with the item title as sender, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Returns the class that event targets refer to, used by HTTP jobs, CallSubDelayed and the
     * registration dialog's listener.
     */
    public static Class<?> getObject() {
		return login.class;
	}

    /**
     * A hook runs first. Then, if activity_keypress exists, the key goes to it; otherwise Android
     * handles it.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled later so the event is not raised inside the key dispatch
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Keys other than a delayed back press are handled at once; a true result consumes
				// the key, false hands it to Android.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Raises activity_keypress with the key code. A null or true result means consumed. A false
     * result for the back key finishes the activity itself, because a posted back press has
     * already been reported as handled to Android. Any other key with false returns false.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }

    /**
     * Same pattern as onKeyDown for activity_keyup: a hook runs first, and a null or true result
     * consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    /**
     * Returns early when creation never finished (_activity is null) or a newer instance is
     * current, so pause is raised only for the active instance.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open modal message box before the activity leaves the screen.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (login) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // event subs no longer reach this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is paused but not finishing is remembered, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * activity_resume is posted only when activityBA exists. On a first start it is null, and
     * afterFirstLayout raises resume itself.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * The resume is dropped if, by the time it runs, another instance has become current or
     * mostCurrent has been cleared by a pause.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            login mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // Lets the process BA deliver the result to whatever started the request, then runs the
	      // hook with only the request and result codes.
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises the "globals" event, which runs _globals and creates fresh UI wrapper objects for
	 * this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises one activity_permissionresult event per permission with a name and granted flag; for
     * example, two permissions give two events.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

	/**
	 * Calls initializeProcessGlobals of the package's main class by reflection. Any failure is
	 * rethrown unchecked and aborts activity setup.
	 */
	public static void initializeProcessGlobals() {
		 try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Dialog drawn over the activity root. It is created in _globals, initialized in _activity_create,
 * used by the forgot-login flow and closed by the back key.
 */
public b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Single-field input used by the forgot-login flow to collect an e-mail address.
 */
public b4xinputtemplate _inputtemplate = null;
/**
 * Registration form. Its validation callback is _prefdialogregister_isvalid and its values live in
 * _optionsregister.
 */
public preferencesdialog _prefdialogregister = null;
/**
 * Holds the registration form values. It is cleared and reseeded with empty strings each time the
 * form opens.
 */
public anywheresoftware.b4a.objects.collections.Map _optionsregister = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlozinka = null;
/**
 * Decides in the login flow whether the typed credentials stay in the saved settings.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkzamaptime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblloginverzija = null;
public dateutils _dateutils = null;
public main _main = null;
public cmn _cmn = null;
public starter _starter = null;
public voucherscanstart _voucherscanstart = null;
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;

/**
 * Handles the back key step by step: an open dialog closes first, then the registration form gets
 * the key. Only when neither consumes it does the app record that it is closing and return false,
 * so the key handler finishes the activity. Other keys also return false.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// an open dialog consumes the back key
if (mostCurrent._dialog._close(mostCurrent._xui.DialogResponse_Cancel) == true) {
 return Common.True;
 } else if (mostCurrent._prefdialogregister._backkeypressed()) {
 return Common.True;
 };
// Records in starter that the app is closing, then falls through to return false.
mostCurrent._starter._bappclose = Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the Login layout, which supplies the text fields, checkbox and label declared above.
mostCurrent._activity.LoadLayout("Login",mostCurrent.activityBA);
// Wraps the activity's root view so both dialogs are drawn over the whole screen.
mostCurrent._base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
// Placeholder title; the forgot-login flow replaces it before showing the dialog.
mostCurrent._dialog._title = BA.ObjectToString("...");
mostCurrent._inputtemplate._initialize(mostCurrent.activityBA);
mostCurrent._inputtemplate._lbltitle.setText(BA.ObjectToCharSequence("eMail adresa:"));
// Prefills the fields with whatever the starter holds, which is empty unless credentials were kept
// at the last login.
mostCurrent._txtuname.setText(BA.ObjectToCharSequence(mostCurrent._starter._susername));
mostCurrent._txtlozinka.setText(BA.ObjectToCharSequence(mostCurrent._starter._spassword));
// stored credentials mean "remember me" was on
if ((mostCurrent._txtuname.getText()).equals("") == false) { 
mostCurrent._chkzamaptime.setChecked(Common.True);
 };
// The registration form is sized to 90% of the screen width and 60% of its height.
mostCurrent._prefdialogregister._initialize(mostCurrent.activityBA,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),"Registracija",Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
// The form's events are routed to this class with the prefdialogRegister prefix, which is how
// _prefdialogregister_isvalid gets called.
mostCurrent._prefdialogregister._seteventslistener(login.getObject(),"prefdialogRegister");
mostCurrent._optionsregister.Initialize();
// Shows the app version as name and code, for example "1.4 (12)".
mostCurrent._lblloginverzija.setText(BA.ObjectToCharSequence(B4AApplication.getVersionName()+" ("+BA.NumberToString(B4AApplication.getVersionCode())+")"));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the login flow as a resumable sub. A null parent works because the code only uses the
 * static mostCurrent through it.
 */
public static void  _btnlogin_click() throws Exception{
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(login parent) {
this.parent = parent;
}
login parent;
String _stmpu = "";
String _stmpp = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case stores the next state and breaks back into the loop. A case that calls WaitFor
    // returns instead, and the resume method is called again with the event's result once that
    // event arrives.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_stmpu = "";
_stmpp = "";
// LoginCheck reads the credentials from the starter, so they must be copied there before the check
// starts.
parent.mostCurrent._starter._susername = parent.mostCurrent._txtuname.getText();
parent.mostCurrent._starter._spassword = parent.mostCurrent._txtlozinka.getText();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sačekajte"));
_logincheck();
// Waits for the LoginCheck_Complete event that LoginCheck raises at its very end, on every path.
anywheresoftware.b4a.keywords.Common.WaitFor("logincheck_complete", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 8;
// _nkorisnikfk is still -1 after a failed check. In that case LoginCheck has already shown the
// toast, and the screen stays open.
if (parent.mostCurrent._starter._nkorisnikfk!=-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Copies the credentials before they may be blanked, so they can be restored after the settings
// are written.
_stmpu = parent.mostCurrent._starter._susername;
_stmpp = parent.mostCurrent._starter._spassword;
 if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._chkzamaptime.getChecked()==Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// credentials are not saved unless "remember me" is checked
parent.mostCurrent._starter._susername = "";
parent.mostCurrent._starter._spassword = "";
 if (true) break;

case 7:
this.state = 8;
// Writes the settings while the starter holds either the typed or the blanked credentials, so what
// is stored follows the checkbox.
parent.mostCurrent._cmn._settingswrite(mostCurrent.activityBA);
// restore the credentials for the current session
parent.mostCurrent._starter._susername = _stmpu;
parent.mostCurrent._starter._spassword = _stmpp;
// The login screen closes only on the successful path.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the login check. It reads credentials and the server address from the starter and signals
 * LoginCheck_Complete when done.
 */
public static void  _logincheck() throws Exception{
ResumableSub_LoginCheck rsub = new ResumableSub_LoginCheck(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoginCheck extends BA.ResumableSub {
public ResumableSub_LoginCheck(login parent) {
this.parent = parent;
}
login parent;
httpjob _jobh = null;
String _slistret = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _naziv = "";
int _imeiisactive = 0;
int _isactive = 0;
int _id = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_jobh = new httpjob();
_jobh._initialize(processBA,"LoginCheck",login.getObject());
_slistret = "";
// stays -1 unless the login succeeds
parent.mostCurrent._starter._nkorisnikfk = (int) (-1);
// Credentials are URL-encoded and the IMEI is appended as is. For example, the user "ana m" with
// password "a&b" becomes u=ana+m&p=a%26b.
_jobh._download(parent.mostCurrent._starter._sserveraddress+"Login/?u="+URLEncoder.encode(String.valueOf(parent.mostCurrent._starter._susername),"UTF-8")+"&p="+URLEncoder.encode(String.valueOf(parent.mostCurrent._starter._spassword),"UTF-8")+"&imei="+parent.mostCurrent._starter._simei);
// The request times out after 2000 ms, which then takes the failure path.
_jobh._getrequest().setTimeout((int) (2000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobh);
this.state = 36;
return;
case 36:
this.state = 1;
// The finished job arrives as the first element of the event result.
_jobh = (httpjob) result[0];
if (true) break;

case 1:
this.state = 35;
// A failed request (network error or timeout) goes to the generic error toast and skips all
// parsing.
if (_jobh._success) { 
this.state = 3;
}else {
this.state = 34;
}if (true) break;

case 3:
this.state = 4;
_slistret = _jobh._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_root = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_slistret);
_root = _parser.NextObject();
_naziv = BA.ObjectToString(_root.Get((Object)("Naziv")));
_imeiisactive = (int) (BA.ObjectToNumber(_root.Get((Object)("IMEIisActive"))));
_isactive = (int) (BA.ObjectToNumber(_root.Get((Object)("IsActive"))));
// The ID is read twice: into the local _id used for the decisions below and into the starter's
// profile.
_id = (int) (BA.ObjectToNumber(_root.Get((Object)("ID"))));
parent.mostCurrent._starter._korisnikja.ID = (int) (BA.ObjectToNumber(_root.Get((Object)("ID"))));
 if (true) break;

case 4:
this.state = 7;
// Every ID other than -1 copies the full profile from the response, including negative codes such
// as -2.
if (parent.mostCurrent._starter._korisnikja.ID!=-1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._starter._korisnikja.Naziv = BA.ObjectToString(_root.Get((Object)("Naziv")));
parent.mostCurrent._starter._korisnikja.Adresa = BA.ObjectToString(_root.Get((Object)("Adresa")));
parent.mostCurrent._starter._korisnikja.OIB = BA.ObjectToString(_root.Get((Object)("OIB")));
parent.mostCurrent._starter._korisnikja.Kontakt = BA.ObjectToString(_root.Get((Object)("KontaktOsoba")));
parent.mostCurrent._starter._korisnikja.eMail = BA.ObjectToString(_root.Get((Object)("eMail")));
parent.mostCurrent._starter._korisnikja.Telefon = BA.ObjectToString(_root.Get((Object)("Telefon")));
// The package end value is read as a long, unlike the other numeric fields, which are narrowed to
// int.
parent.mostCurrent._starter._korisnikja.PaketDo = BA.ObjectToLongNumber(_root.Get((Object)("PaketDo")));
parent.mostCurrent._starter._korisnikja.Valuta1 = BA.ObjectToString(_root.Get((Object)("Valuta1")));
parent.mostCurrent._starter._korisnikja.Valuta2 = BA.ObjectToString(_root.Get((Object)("Valuta2")));
parent.mostCurrent._starter._korisnikja.IsAdminIMEI = (int) (BA.ObjectToNumber(_root.Get((Object)("IsAdminIMEI"))));
parent.mostCurrent._starter._korisnikja.VoucherMsgText = BA.ObjectToString(_root.Get((Object)("VoucherMsgText")));
parent.mostCurrent._starter._korisnikja.IsCanScan = (int) (BA.ObjectToNumber(_root.Get((Object)("IsCanScan"))));
parent.mostCurrent._starter._korisnikja.IsCanCreate = (int) (BA.ObjectToNumber(_root.Get((Object)("IsCanCreate"))));
parent.mostCurrent._starter._korisnikja.ScanAutomaticProceed = (int) (BA.ObjectToNumber(_root.Get((Object)("ScanAutomaticProceed"))));
parent.mostCurrent._starter._korisnikja.VoucherQRText = BA.ObjectToString(_root.Get((Object)("VoucherQRText")));
parent.mostCurrent._starter._korisnikja.MaxIMEI = (int) (BA.ObjectToNumber(_root.Get((Object)("MaxIMEI"))));
parent.mostCurrent._starter._korisnikja.VoucherMaxStavaka = (int) (BA.ObjectToNumber(_root.Get((Object)("MaxProizvodaPoVaucheru"))));
parent.mostCurrent._starter._korisnikja.VoucherDatumPolaskaInd = (int) (BA.ObjectToNumber(_root.Get((Object)("VoucherDatumPolaskaInd"))));
parent.mostCurrent._starter._korisnikja.VoucherDatumPolaskaText = BA.ObjectToString(_root.Get((Object)("VoucherDatumPolaskaText")));
parent.mostCurrent._starter._korisnikja.VoucherMjestoPolaskaInd = (int) (BA.ObjectToNumber(_root.Get((Object)("VoucherMjestoPolaskaInd"))));
parent.mostCurrent._starter._korisnikja.VoucherMjestoPolaskaText = BA.ObjectToString(_root.Get((Object)("VoucherMjestoPolaskaText")));
parent.mostCurrent._starter._korisnikja.VoucherNacinKoristenja = (int) (BA.ObjectToNumber(_root.Get((Object)("VoucherNacinKoristenja"))));
 if (true) break;

case 7:
this.state = 32;
// A positive ID means the account exists. Sign-in then needs both IsActive == 1 and IMEIisActive
// == 1, and each failed flag shows its own toast.
if (_id>0) { 
this.state = 9;
}else {
this.state = 23;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 21;
if (_isactive==1) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (_imeiisactive==1) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// This is the only place that sets a user id, and the login button's flow tests exactly this
// value.
parent.mostCurrent._starter._nkorisnikfk = _id;
parent.mostCurrent._starter._sprijavljeniuser = _naziv;
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vaše uređaj nije označen kao aktivni!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 18:
this.state = 21;
if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Niste označeni kao aktivan korisnik!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 21:
this.state = 32;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
// -1: wrong user name or password, -2: account not activated
this.state = 31;
if (_id==-1) { 
this.state = 26;
}else if(_id==-2) { 
this.state = 28;
}else {
// Any other non-positive ID, for example 0 or -3, shows a generic failure toast.
this.state = 30;
}if (true) break;

case 26:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Korisnično ime i/ili lozinka su pogrešni."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 28:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Korisnički račun nije aktiviran."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Prijava neuspiješna."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 35;
 if (true) break;

case 34:
this.state = 35;
// Logs the failure with the current time before telling the user.
anywheresoftware.b4a.keywords.Common.LogImpl("35832772",DateTime.Time(DateTime.getNow())+": LoginCheck.Err",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Greška kod prijave."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 35:
this.state = -1;
// The job is released and completion is posted as a delayed call, so the waiting login flow
// resumes after this sub has finished.
_jobh._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,login.getObject(),"LoginCheck_Complete");
if (true) break;

            }
        }
    }
}
/**
 * Empty body; the event it receives is what the login button's flow waits on.
 */
public static void  _logincheck_complete() throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _complete(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Creates a new wrapper object for each UI global of this instance, which is then bound or
 * initialized in _activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._dialog = new b4xdialog();
mostCurrent._base = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._inputtemplate = new b4xinputtemplate();
mostCurrent._prefdialogregister = new preferencesdialog();
mostCurrent._optionsregister = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._txtuname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlozinka = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkzamaptime = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lblloginverzija = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Asks the server to resend login details to the given address and reports success through
 * KorisnikResendPrijava_Complete.
 */
public static void  _korisnikresendprijava(String _smail) throws Exception{
ResumableSub_KorisnikResendPrijava rsub = new ResumableSub_KorisnikResendPrijava(null,_smail);
rsub.resume(processBA, null);
}
public static class ResumableSub_KorisnikResendPrijava extends BA.ResumableSub {
public ResumableSub_KorisnikResendPrijava(login parent,String _smail) {
this.parent = parent;
this._smail = _smail;
}
login parent;
String _smail;
httpjob _jobh = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_jobh = new httpjob();
_jobh._initialize(processBA,"KorisnikResendPrijava",login.getObject());
// The address is URL-encoded into the eml parameter; there is no other request data.
_jobh._download(parent.mostCurrent._starter._sserveraddress+"KorisnikResendPrijava/?eml="+URLEncoder.encode(String.valueOf(_smail),"UTF-8"));
_jobh._getrequest().setTimeout((int) (2000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobh);
this.state = 7;
return;
case 7:
this.state = 1;
_jobh = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_jobh._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("36094859",DateTime.Time(DateTime.getNow())+": KorisnikResendPrijava.Err",0);
 if (true) break;

case 6:
this.state = -1;
_jobh._release();
// Passes the job's success flag to the completion event, where the forgot-login flow reads it as
// the first result element.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,login.getObject(),"KorisnikResendPrijava_Complete",(Object)(_jobh._success));
if (true) break;

            }
        }
    }
}
public static void  _korisnikresendprijava_complete(boolean _success) throws Exception{
}
/**
 * Shows the registration form and, when it is confirmed, posts its values with the IMEI to the
 * server.
 */
public static void  _lblregistrirajse_click() throws Exception{
ResumableSub_lblRegistrirajSe_Click rsub = new ResumableSub_lblRegistrirajSe_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_lblRegistrirajSe_Click extends BA.ResumableSub {
public ResumableSub_lblRegistrirajSe_Click(login parent) {
this.parent = parent;
}
login parent;
Object _rs = null;
int _result = 0;
int _nind = 0;
String[] _sdwn2paramarray = null;
String _key = "";
httpjob _jobh = null;
String _sreturn = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
BA.IterableList group18;
int index18;
int groupLen18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The form always opens with these seven keys set to empty strings, discarding values from any
// earlier attempt.
parent.mostCurrent._optionsregister.Clear();
parent.mostCurrent._optionsregister.Put((Object)("naz"),(Object)(""));
parent.mostCurrent._optionsregister.Put((Object)("oib"),(Object)(""));
parent.mostCurrent._optionsregister.Put((Object)("oso"),(Object)(""));
parent.mostCurrent._optionsregister.Put((Object)("eml"),(Object)(""));
parent.mostCurrent._optionsregister.Put((Object)("uname"),(Object)(""));
parent.mostCurrent._optionsregister.Put((Object)("pwd"),(Object)(""));
parent.mostCurrent._optionsregister.Put((Object)("lokacija"),(Object)(""));
// The form's field definitions are read from register.json in the app's assets.
parent.mostCurrent._prefdialogregister._loadfromjson(File.ReadString(File.getDirAssets(),"register.json"));
parent.mostCurrent._prefdialogregister._settitle("Registracija");
_rs = parent.mostCurrent._prefdialogregister._showdialog(parent.mostCurrent._optionsregister,"Registriraj","Odustani");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
this.state = 27;
return;
case 27:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 26;
// Only the positive button continues; a cancel ends the sub without a request.
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// name/value pairs: the imei pair first, then one pair per option
_nind = (int) (2);
// Two slots for the IMEI pair plus two per option; the seven options give 2 + 14 = 16 slots.
_sdwn2paramarray = new String[_nind+parent.mostCurrent._optionsregister.getSize()*2];
// Slots that a skipped empty key leaves unused hold "" instead of null.
Arrays.fill(_sdwn2paramarray,"");
_sdwn2paramarray[(int) (0)] = "imei";
_sdwn2paramarray[(int) (1)] = parent.mostCurrent._starter._simei;
if (true) break;

case 4:
this.state = 13;
// Iterates over the map's keys by index; state 28 is the loop test and state 29 is the increment.
group18 = parent.mostCurrent._optionsregister.Keys();
index18 = 0;
groupLen18 = group18.getSize();
this.state = 28;
if (true) break;

case 28:
this.state = 13;
if (index18 < groupLen18) {
this.state = 6;
_key = BA.ObjectToString(group18.Get(index18));}
if (true) break;

case 29:
this.state = 28;
index18++;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// An empty key is skipped without writing anything, so its two slots stay "" at the end of the
// array.
if ((_key).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
this.state = 29;
if (true) break;

case 12:
this.state = 29;
// Writes the key and its value into the next two slots, moving _nind on by 2 per option.
_sdwn2paramarray[_nind] = _key;
_nind = (int) (_nind+1);
_sdwn2paramarray[_nind] = BA.ObjectToString(parent.mostCurrent._optionsregister.Get((Object)(_key)));
_nind = (int) (_nind+1);
 if (true) break;

case 13:
this.state = 14;
_jobh = new httpjob();
_jobh._initialize(processBA,"KorisnikRegistracija",login.getObject());
_sreturn = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sačekajte"));
_jobh._download2(parent.mostCurrent._starter._sserveraddress+"KorisnikRegistracija",_sdwn2paramarray);
// Registration allows 5000 ms, longer than the 2000 ms of the other requests.
_jobh._getrequest().setTimeout((int) (5000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jobh);
this.state = 30;
return;
case 30:
this.state = 14;
_jobh = (httpjob) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 14:
this.state = 25;
if (_jobh._success) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
_sreturn = _jobh._getstring();
// The job is released only after its response text has been copied into _sreturn.
_jobh._release();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_root = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_sreturn);
_root = _parser.NextObject();
 if (true) break;

case 17:
this.state = 22;
// Success only when "response" equals the string "1". Anything else shows the server's _error text
// in a long toast.
if ((_root.Get((Object)("response"))).equals((Object)("1"))) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Provjerite mail za aktivaciju registracije"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_root.Get((Object)("_error"))),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
// The job is also released on the failure path before the toast is shown.
_jobh._release();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Registracija nije uspiješna"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens the web page in whatever app handles ACTION_VIEW for that address.
 */
public static String  _lblurl_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize(_ii.ACTION_VIEW,"https://www.vendor.example/voucher");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ii.getObject()));
return "";
}
/**
 * Offers to send the login details by e-mail; if the user accepts, it collects an address and
 * waits for the resend result.
 */
public static void  _lblzaboravljenalozinka_click() throws Exception{
ResumableSub_lblZaboravljenaLozinka_Click rsub = new ResumableSub_lblZaboravljenaLozinka_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_lblZaboravljenaLozinka_Click extends BA.ResumableSub {
public ResumableSub_lblZaboravljenaLozinka_Click(login parent) {
this.parent = parent;
}
login parent;
String _stext = "";
int _result = 0;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_stext = "";
_stext = "Zaboravili ste podatke za prijavu?"+anywheresoftware.b4a.keywords.Common.CRLF+"Nije problem. Možemo Vam poslati podatke za prijavu na Vaš email.";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_stext),BA.ObjectToCharSequence("Zaboravljena lozinka"),"","Odustani","Zatraži eMail",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
// the negative button is "Zatraži eMail"
this.state = 10;
// The positive button does nothing, and a cancel matches neither branch; both end the sub.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}else if(_result==DialogResponse.NEGATIVE) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._dialog._title = BA.ObjectToString("Pošaljite mi podatke za prijavu");
// Shows the e-mail input inside the shared dialog and waits for its result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._dialog._showtemplate(parent.mostCurrent._inputtemplate,"Pošalji","","Odustani"));
this.state = 12;
return;
case 12:
this.state = 6;
_result = (Integer) result[0];
if (true) break;

case 6:
this.state = 9;
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sačekajte ..."));
_korisnikresendprijava(parent.mostCurrent._inputtemplate._text.replace(" ",""));
anywheresoftware.b4a.keywords.Common.WaitFor("korisnikresendprijava_complete", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 9;
// The resend outcome arrives as the boolean passed by CallSubDelayed2 and selects which toast is
// shown.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((_success ? "Provjerite Vaš eMail" : "Slanje eMaila nije uspjelo")),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Trims six of the seven registration fields in place, leaving lokacija untouched, and then checks
 * the e-mail format. On a bad address it shows a toast, scrolls the form to the eml field and
 * returns false. It returns true only when the address passes.
 */
public static boolean _prefdialogregister_isvalid(anywheresoftware.b4a.objects.collections.Map _options) throws Exception{
_options.Put((Object)("naz"),(Object)(BA.ObjectToString(_options.Get((Object)("naz"))).trim()));
_options.Put((Object)("oib"),(Object)(BA.ObjectToString(_options.Get((Object)("oib"))).trim()));
_options.Put((Object)("oso"),(Object)(BA.ObjectToString(_options.Get((Object)("oso"))).trim()));
_options.Put((Object)("eml"),(Object)(BA.ObjectToString(_options.Get((Object)("eml"))).trim()));
_options.Put((Object)("uname"),(Object)(BA.ObjectToString(_options.Get((Object)("uname"))).trim()));
_options.Put((Object)("pwd"),(Object)(BA.ObjectToString(_options.Get((Object)("pwd"))).trim()));
if (mostCurrent._cmn._emailcheck(mostCurrent.activityBA,BA.ObjectToString(_options.Get((Object)("eml")))) == Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("eMail adresa nije ispravnog formata"),Common.False);
mostCurrent._prefdialogregister._scrolltoitemwitherror("eml");
 }else {
return Common.True;
 };
return false;
}
}

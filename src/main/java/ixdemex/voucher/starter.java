/*
 * Runs as the app's process-wide starter service: a receiver forwards broadcasts to it, onCreate
 * builds the shared BA runtime once per process and raises service_create, and start commands are
 * routed to service_start. The static fields hold state shared across the app. _process_globals
 * sets them to defaults, and the Service_Create resumable sub readies them; its collection
 * wrappers stay unusable until it calls Initialize on them. Service_Create waits on
 * GetAdvertisingId, which fetches the advertising id on a background thread and raises
 * advertisingid_ready, and a non-empty id becomes _simei. The nested types are plain records whose
 * Initialize marks them initialized and resets every field.
 */
package ixdemex.voucher;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

public class starter extends Service {

    /**
     * Receives broadcasts aimed at this module and starts the service with the received intent
     * attached under the b4a_internal_intent extra, so the starting intent travels with the start
     * request.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, true, anywheresoftware.b4a.BA.class);
        }
    }
    /**
     * Last created instance, set in onCreate; _service_start and GetAdvertisingId reach the
     * instance's ServiceHelper and Context through it.
     */
    static starter mostCurrent;
	/**
	 * Shared runtime for the whole process, created only on the first onCreate; every event raise
	 * and WaitFor in this class goes through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static RuntimePermissions _rp = null;

    /**
     * Lets JavaObject wrap this class so RunMethod can call the static GetAdvertisingId by name.
     */
    public static Class<?> getObject() {
        return starter.class;
    }

	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The null check limits process setup to the first creation: the runtime, main's process
        // globals via reflection, the sub lookup table and ServiceHelper.init. A later onCreate in
        // the same process reuses all of it.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ixdemex.voucher", "ixdemex.voucher.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);		
		}
	     try {
                    // A reflection failure here is rethrown unchecked, so the service fails to
                    // create instead of running without process globals.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Fills htSubs from this class's methods; raiseEvent and handleStart look subs up in it by
        // lowercase name, such as service_start.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // These per-instance steps run on every onCreate, so processBA.service always points at
        // the newest instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ixdemex.voucher.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create, which starts the asynchronous setup and returns at its
        // first WaitFor.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start callback forwarded to onStartCommand with flags and startId of zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When StarterHelper.onStartCommand returns false, the start is not handled now. The
        // runnable is queued with addWaitForLayout instead; it raises service_create again,
        // handles the start and then removes its wait entry.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service on its own after the process
		// is killed.
		return android.app.Service.START_NOT_STICKY;
    }
	   @Override
	   public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Subs are found by lowercase name; if no service_start exists, the start is only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The sub's parameter count decides the call form; _service_start takes one
    		// IntentWrapper, so the intent is wrapped and passed.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        // Only logs; processBA and the process globals survive, so a later onCreate skips the
        // one-time setup.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients must start the service instead.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public ixdemex.voucher.main _main = null;
public ixdemex.voucher.cmn _cmn = null;
public ixdemex.voucher.login _login = null;
public ixdemex.voucher.voucherscanstart _voucherscanstart = null;
public ixdemex.voucher.xuiviewsutils _xuiviewsutils = null;
public ixdemex.voucher.httputils2service _httputils2service = null;
/**
 * Returns true for every error without looking at the exception or the stack trace.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
public static String _ssettingsfile = "";
public static String _sendepwd = "";
public static long _llastcall = 0L;
public static String _sserveraddress = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmlogo = null;
public static boolean _bappclose = false;
/**
 * Starts at -1 in _process_globals, not 0.
 */
public static int _nkorisnikfk = 0;
public static String _sprijavljeniuser = "";
public static String _susername = "";
public static String _spassword = "";
/**
 * Service_Create sets this to the advertising id when a non-empty one arrives; otherwise it keeps
 * the empty string from _process_globals.
 */
public static String _simei = "";
public static String _sscanedqrcode = "";
/**
 * These List wrappers are created in _process_globals but hold no list until Service_Create calls
 * Initialize on them, so they must not be used before service_create has run.
 */
public static anywheresoftware.b4a.objects.collections.List _cijenegrupe = null;
public static anywheresoftware.b4a.objects.collections.List _proizvodi = null;
/**
 * Created in _process_globals with Java default field values; Service_Create calls Initialize and
 * then sets its three voucher indicators.
 */
public static starter._korisnik _korisnikja = null;
public static anywheresoftware.b4a.objects.collections.List _voucherproizvodi = null;
public static double _voucherukupnocijena1 = 0;
public static double _voucherukupnocijena2 = 0;
public static String _voucherukupnocijenavaluta1 = "";
public static String _voucherukupnocijenavaluta2 = "";
public static anywheresoftware.b4a.objects.collections.List _osobefromvoucer = null;
public static anywheresoftware.b4a.objects.collections.List _mjestapolaska = null;
public static anywheresoftware.b4a.objects.collections.List _uredjaji = null;
public static anywheresoftware.b4a.objects.collections.List _voucheri = null;
public static anywheresoftware.b4a.objects.collections.List _mailovi = null;
public static class _cijenagrupa{
public boolean IsInitialized;
public int ID;
public String Naziv;
public void Initialize() {
IsInitialized = true;
ID = 0;
Naziv = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _korisnik{
public boolean IsInitialized;
public int ID;
public String Naziv;
public String Adresa;
public String OIB;
public String Telefon;
public String eMail;
public String Kontakt;
public long PaketDo;
public String Valuta1;
public String Valuta2;
public int IsAdminIMEI;
public String VoucherMsgText;
public int VoucherMaxStavaka;
public int IsCanScan;
public int IsCanCreate;
public int ScanAutomaticProceed;
public String VoucherQRText;
public int MaxIMEI;
public int VoucherDatumPolaskaInd;
public String VoucherDatumPolaskaText;
public int VoucherMjestoPolaskaInd;
public String VoucherMjestoPolaskaText;
public int VoucherNacinKoristenja;
public void Initialize() {
IsInitialized = true;
ID = 0;
Naziv = "";
Adresa = "";
OIB = "";
Telefon = "";
eMail = "";
Kontakt = "";
PaketDo = 0L;
Valuta1 = "";
Valuta2 = "";
IsAdminIMEI = 0;
VoucherMsgText = "";
VoucherMaxStavaka = 0;
IsCanScan = 0;
IsCanCreate = 0;
ScanAutomaticProceed = 0;
VoucherQRText = "";
MaxIMEI = 0;
VoucherDatumPolaskaInd = 0;
VoucherDatumPolaskaText = "";
VoucherMjestoPolaskaInd = 0;
VoucherMjestoPolaskaText = "";
VoucherNacinKoristenja = 0;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _proizvod{
public boolean IsInitialized;
public int ID;
public String IsActive;
public String Naziv;
public String JedMjere;
/**
 * Untyped holder that Initialize fills with a bare Object; ProizvodiCijeneCount is kept separately
 * and starts at 0.
 */
public Object ProizvodiCijene;
public int ProizvodiCijeneCount;
public void Initialize() {
IsInitialized = true;
ID = 0;
IsActive = "";
Naziv = "";
JedMjere = "";
ProizvodiCijene = new Object();
ProizvodiCijeneCount = 0;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _proizvodcijena{
public boolean IsInitialized;
public int ProizvodID;
public int CijenaFK;
public String IsActive;
public String Naziv;
public String CijenaValuta1;
public String CijenaValuta2;
public void Initialize() {
IsInitialized = true;
ProizvodID = 0;
CijenaFK = 0;
IsActive = "";
Naziv = "";
CijenaValuta1 = "";
CijenaValuta2 = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _voucherproizvod{
public boolean IsInitialized;
public int ID;
public String Naziv;
public String Kolicina;
public int CijenaGrupaFK;
/**
 * Prices are Strings here and in _proizvodcijena, while totals in _voucher and
 * _voucherukupnocijena1/2 are doubles.
 */
public String CijenaValuta1;
public String CijenaValuta2;
public void Initialize() {
IsInitialized = true;
ID = 0;
Naziv = "";
Kolicina = "";
CijenaGrupaFK = 0;
CijenaValuta1 = "";
CijenaValuta2 = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _osobafromvoucer{
public boolean IsInitialized;
public String PrezimeIme;
public String eMail;
public String Telefon;
public void Initialize() {
IsInitialized = true;
PrezimeIme = "";
eMail = "";
Telefon = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _mjestopolaska{
public boolean IsInitialized;
public String Naziv;
public void Initialize() {
IsInitialized = true;
Naziv = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _uredjaj{
public boolean IsInitialized;
public int ID;
public String Opis;
public long ZadnjaPrijava;
public String IsActive;
public String IsAdmin;
/**
 * Unlike the int flags of the same names in _korisnik, these flags are Strings and start empty.
 */
public String IsCanScan;
public String IsCanCreate;
public String ScanAutomaticProceed;
public String IMEI;
public String Lokacija;
public void Initialize() {
IsInitialized = true;
ID = 0;
Opis = "";
ZadnjaPrijava = 0L;
IsActive = "";
IsAdmin = "";
IsCanScan = "";
IsCanCreate = "";
ScanAutomaticProceed = "";
IMEI = "";
Lokacija = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
public static class _voucher{
public boolean IsInitialized;
public int ID;
/**
 * Timestamps are held as long values and start at 0 after Initialize.
 */
public long DatVriKreiranja;
public String KreiraoIMEI;
public long DatVriIskoristen;
public String IskoristioIMEI;
public int IsActive;
public String IsActiveIMEI;
public String PrezimeIme;
public String eMail;
public String Telefon;
public String MjestoPolaska;
public double UkupniIznosValuta1;
public double UkupniIznosValuta2;
public String MyGUID;
public String Valuta1;
public String Valuta2;
public int Koristenja;
public int Kolicina;
public long DatVriPolaska;
public void Initialize() {
IsInitialized = true;
ID = 0;
DatVriKreiranja = 0L;
KreiraoIMEI = "";
DatVriIskoristen = 0L;
IskoristioIMEI = "";
IsActive = 0;
IsActiveIMEI = "";
PrezimeIme = "";
eMail = "";
Telefon = "";
MjestoPolaska = "";
UkupniIznosValuta1 = 0;
UkupniIznosValuta2 = 0;
MyGUID = "";
Valuta1 = "";
Valuta2 = "";
Koristenja = 0;
Kolicina = 0;
DatVriPolaska = 0L;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
 }}
/**
 * Gives every process global its starting value. It creates fresh wrappers for the lists, map,
 * bitmap and _korisnikja but initializes none of the lists or _korisnikja; Service_Create does
 * that.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_sserveraddress = "http://voucher.example/voucher/";
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
_ssettingsfile = "Voucher.stn";
_sendepwd = "<ENCRYPTION_PASSWORD>";
_llastcall = (long) (0);
_btmlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bappclose = anywheresoftware.b4a.keywords.Common.False;
_nkorisnikfk = (int) (-1);
_sprijavljeniuser = "";
_susername = "";
_spassword = "";
_simei = "";
_sscanedqrcode = "";
_cijenegrupe = new anywheresoftware.b4a.objects.collections.List();
_proizvodi = new anywheresoftware.b4a.objects.collections.List();
_korisnikja = new starter._korisnik();
_voucherproizvodi = new anywheresoftware.b4a.objects.collections.List();
_voucherukupnocijena1 = 0;
_voucherukupnocijena2 = 0;
_voucherukupnocijenavaluta1 = "";
_voucherukupnocijenavaluta2 = "";
_osobefromvoucer = new anywheresoftware.b4a.objects.collections.List();
_mjestapolaska = new anywheresoftware.b4a.objects.collections.List();
_uredjaji = new anywheresoftware.b4a.objects.collections.List();
_voucheri = new anywheresoftware.b4a.objects.collections.List();
_mailovi = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts the resumable sub and returns when it first waits; the rest runs when the advertising id
 * arrives.
 */
public static void  _service_create() throws Exception{
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
/**
 * State 0 readies the globals and waits on GetAdvertisingId. State 7 takes the id from result[0],
 * state 1 checks it, state 3 stores it in _simei, and state 6 logs it and ends at -1. Each "if
 * (true) break" leaves the switch so the while loop runs the next state.
 */
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(ixdemex.voucher.starter parent) {
this.parent = parent;
}
ixdemex.voucher.starter parent;
String _id = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Initialize must come before the indicator assignments, since it resets them to 0.
parent._korisnikja.Initialize();
// all departure dates
parent._korisnikja.VoucherDatumPolaskaInd = (int) (2);
// all departure places
parent._korisnikja.VoucherMjestoPolaskaInd = (int) (2);
parent._korisnikja.VoucherNacinKoristenja = (int) (0);
parent._cijenegrupe.Initialize();
parent._proizvodi.Initialize();
parent._voucherproizvodi.Initialize();
parent._osobefromvoucer.Initialize();
parent._mjestapolaska.Initialize();
parent._uredjaji.Initialize();
parent._voucheri.Initialize();
parent._mailovi.Initialize();
// Loads logo.png from assets, stretched to 24x24 dip without keeping the aspect ratio; at density
// 2, DipToCurrent(24) gives 48 pixels.
parent._btmlogo = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
// Suspends this sub until the GetAdvertisingId sub finishes; its return value arrives as result[0]
// when state 7 resumes.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", starter.processBA, this, parent._getadvertisingid());
this.state = 7;
return;
case 7:
this.state = 1;
_id = (String) result[0];
;
if (true) break;

case 1:
// use the advertising id as device id when one was returned
this.state = 6;
// A failed lookup comes back as the empty string, because runAsync then raises advertisingid_ready
// with false and "". In that case state 3 is skipped and _simei keeps its previous value.
if (_id.equals("") == false) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
parent._simei = _id;
if (true) break;

case 6:
this.state = -1;
;
// Logs the id whether or not it was stored, including an empty one.
anywheresoftware.b4a.keywords.Common.LogImpl("36291479","AdvertiseID:"+_id,0);
if (true) break;

            }
        }
    }
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Reached through handleStart with the wrapped start intent; it ignores the intent and only stops
 * ServiceHelper's automatic foreground mode.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Never called directly; gives WaitFor("complete") a sub signature for the result of
 * GetAdvertisingId.
 */
public static void  _complete(String _id) throws Exception{
}
/**
 * State 0 invokes the static GetAdvertisingId through JavaObject and waits for
 * advertisingid_ready. State 1 takes success and id from the event and returns the id to whoever
 * waits on this sub.
 */
public static class ResumableSub_GetAdvertisingId extends BA.ResumableSub {
public ResumableSub_GetAdvertisingId(ixdemex.voucher.starter parent) {
this.parent = parent;
}
ixdemex.voucher.starter parent;
anywheresoftware.b4j.object.JavaObject _jo = null;
boolean _success = false;
String _id = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Replaces the JavaObject from the previous line with one wrapping starter.class, so RunMethod
// targets the static method.
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),starter.getObject()));
_jo.RunMethod("GetAdvertisingId",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// RunMethod only schedules the background lookup, so advertisingid_ready is raised later and finds
// this wait registered.
anywheresoftware.b4a.keywords.Common.WaitFor("advertisingid_ready", starter.processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
_id = (String) result[1];
;
if (true) {
// Returns only the id; on failure it is the empty string from runAsync's fallback values.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_id);return;};
if (true) break;

            }
        }
    }
}
/**
 * Empty sub that declares the (success, id) signature WaitFor expects for advertisingid_ready.
 */
public static void  _advertisingid_ready(boolean _success,String _id) throws Exception{
}
/**
 * resume runs the sub to its first WaitFor before the wrapper is built, and the caller then waits
 * on that wrapper with "complete".
 */
public static Common.ResumableSubWrapper  _getadvertisingid() throws Exception{
ResumableSub_GetAdvertisingId rsub = new ResumableSub_GetAdvertisingId(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Reads the advertising id on a background thread and raises advertisingid_ready (success, id)
public static void  GetAdvertisingId(){
// runAsync raises advertisingid_ready with the array {false, ""} if call throws; a successful call
// raises it with the returned {true, id}.
anywheresoftware.b4a.BA.runAsync(processBA, mostCurrent, "advertisingid_ready", new Object[]{false, ""}, new Callable<Object[]>() {

@Override
public Object[] call() throws Exception {
// Runs off the main thread, with mostCurrent as the Context, so onCreate must already have run.
String id = AdvertisingIdClient.getAdvertisingIdInfo(starter.mostCurrent).getId();
    return new Object[] {true, id};
	}
});
}
}

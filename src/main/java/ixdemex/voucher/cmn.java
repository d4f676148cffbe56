/*
 * Static helpers shared by the voucher app's screens: light-theme colouring for dialogs and list
 * or search templates, code↔label conversions, the product list and voucher lines held in the
 * starter module, and persistence of encrypted login settings. Shared state is reached through
 * mostCurrent._starter: product, device and voucher-line lists, the settings map, file name,
 * credentials and the encryption password. _settingsread and _settingswrite wrap each credential
 * with _enctxt plus Base64 on write and undo that with Base64 plus _dectxt on read, so the two
 * stay paired.
 */
package ixdemex.voucher;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.streams.File;

public class cmn {
	/**
	 * Single static instance whose module fields give the static methods access to the starter
	 * module's shared lists and settings.
	 */
	private static cmn mostCurrent = new cmn();
	public anywheresoftware.b4a.keywords.Common __c = null;
	public b4a.example.dateutils _dateutils = null;
	public ixdemex.voucher.main _main = null;
	public ixdemex.voucher.login _login = null;
	public ixdemex.voucher.starter _starter = null;
	public ixdemex.voucher.voucherscanstart _voucherscanstart = null;
	public ixdemex.voucher.xuiviewsutils _xuiviewsutils = null;
	public ixdemex.voucher.httputils2service _httputils2service = null;
	public static Object getObject() {
    // A code module has no instance object to return, so any call fails at run time.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setlightthemedialog(anywheresoftware.b4a.BA _ba,ixdemex.voucher.b4xdialog _dialog) throws Exception{
_dialog._titlebarcolor = Colors.RGB((int) (0),(int) (131),(int) (185));
_dialog._backgroundcolor = Colors.White;
_dialog._buttonscolor = Colors.White;
// Copies the title bar colour set above, so this assignment must stay after it.
_dialog._buttonstextcolor = _dialog._titlebarcolor;
_dialog._bordercolor = Colors.Transparent;
_dialog._bordercornersradius = (int) (0);
// DipToCurrent scales 1 dip to device pixels, so the border keeps the same physical width on every
// screen density.
_dialog._borderwidth = Common.DipToCurrent((int) (1));
return "";
}
/**
 * Colours the list's scroll panels, then makes every view inside each existing item panel
 * transparent with black text.
 */
public static String  _setlightthemelisttemplate(anywheresoftware.b4a.BA _ba,ixdemex.voucher.b4xlisttemplate _blt,ixdemex.voucher.b4xdialog _dialog) throws Exception{
b4a.example3.customlistview _clv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_clv = _blt._customlistview1;
_clv._sv.getScrollViewInnerPanel().setColor((int) (0xffdfdfdf));
_clv._sv.setColor(_dialog._backgroundcolor);
_clv._defaulttextbackgroundcolor = Colors.White;
_clv._defaulttextcolor = Colors.Black;
{
final int step6 = 1;
// With an empty list the limit is -1 and the loop body never runs; only panels present at call
// time are recoloured.
final int limit6 = (int) (_clv._getsize()-1);
for (int i = (int) (0); (step6 > 0 && i <= limit6) || (step6 < 0 && i >= limit6); i = ((int)(0 + i + step6)) ) {
_panel = _clv._getpanel(i);
_panel.setColor(Colors.White);
// One wrapper is reused, re-pointed at each nested view in turn by setObject.
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group17 = _panel.GetAllViewsRecursive();
final int groupLen17 = group17.getSize()
;int index17 = 0;
;
for (; index17 < groupLen17;index17++){
_v.setObject((android.view.View)(group17.Get(index17)));
_v.setColor(Colors.Transparent);
_v.setTextColor(Colors.Black);
 }
};
 }
};
return "";
}
/**
 * Sets only the search field text and hint colours and the list defaults; existing item panels are
 * not walked as in the list template.
 */
public static String  _setlightthemesearchtemplate(anywheresoftware.b4a.BA _ba,ixdemex.voucher.b4xsearchtemplate _bst,ixdemex.voucher.b4xdialog _dialog) throws Exception{
b4a.example3.customlistview _clv = null;
_bst._searchfield._gettextfield().setTextColor(Colors.Black);
_bst._searchfield._nonfocusedhintcolor = Colors.Black;
_clv = _bst._customlistview1;
_clv._sv.getScrollViewInnerPanel().setColor((int) (0xffdfdfdf));
_clv._sv.setColor(_dialog._backgroundcolor);
_clv._defaulttextbackgroundcolor = Colors.White;
_clv._defaulttextcolor = Colors.Black;
return "";
}
/**
 * Appends the string _broj times, e.g. ("ab", 3) gives "ababab"; zero or a negative count skips
 * the loop and returns "".
 */
public static String  _strrepeat(anywheresoftware.b4a.BA _ba,String _strtorepeat,int _broj) throws Exception{
String _rezultat = "";
int _i = 0;
_rezultat = "";
{
final int step2 = 1;
final int limit2 = _broj;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_rezultat = _rezultat+_strtorepeat;
 }
};
if (true) return _rezultat;
return "";
}
/**
 * Adds one voucher line built from the first product whose ID matches; if no product matches,
 * nothing is added.
 */
public static String  _voucherproizvodaddtolist(anywheresoftware.b4a.BA _ba,int _proizvodid,int _kolicina,int _cijenagrupafk,String _cijenavaluta1,String _cijenavaluta2) throws Exception{
ixdemex.voucher.starter._voucherproizvod _o = null;
ixdemex.voucher.starter._proizvod _i = null;
_o = new ixdemex.voucher.starter._voucherproizvod();
{
final anywheresoftware.b4a.BA.IterableList group2 = mostCurrent._starter._proizvodi;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_i = (ixdemex.voucher.starter._proizvod)(group2.Get(index2));
if (_i.ID==_proizvodid) { 
_o.ID = _i.ID;
_o.Naziv = _i.Naziv;
_o.CijenaGrupaFK = _cijenagrupafk;
// The quantity is stored as text, so 3 becomes "3".
_o.Kolicina = BA.NumberToString(_kolicina);
_o.CijenaValuta1 = _cijenavaluta1;
_o.CijenaValuta2 = _cijenavaluta2;
mostCurrent._starter._voucherproizvodi.Add((Object)(_o));
if (true) break;
 };
 }
};
return "";
}
public static boolean  _emailcheck(anywheresoftware.b4a.BA _ba,String _email) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matcher1 = anywheresoftware.b4a.keywords.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
if (true) return _matcher1.Find();
return false;
}
public static String  _stringformat(anywheresoftware.b4a.BA _ba,String _tekst) throws Exception{
_tekst = _tekst.trim();
// Trims first, so "  null " and blank input both return "".
if ((_tekst).equals("null") || _tekst== null || (_tekst).equals("")) { 
_tekst = "";
 };
if (true) return _tekst;
return "";
}
public static long  _timestapmtolong(anywheresoftware.b4a.BA _ba,String _timestamp) throws Exception{
long _tslong = 0L;
_tslong = (long) (0);
if ((_timestamp).equals("null") || _timestamp== null || (_timestamp).equals("")) { 
_tslong = (long) (0);
 }else {
// Parses as a double and truncates toward zero, so "12.9" gives 12; "null" or "" give 0.
_tslong = (long) (Double.parseDouble(_timestamp));
 };
if (true) return _tslong;
return 0L;
}
public static int  _booltoint(anywheresoftware.b4a.BA _ba,boolean _pnbool) throws Exception{
if (_pnbool) { 
if (true) return (int) (1);
 }else {
if (true) return (int) (0);
 };
return 0;
}
public static boolean  _inttobool(anywheresoftware.b4a.BA _ba,int _pnint) throws Exception{
if (_pnint==0) { 
if (true) return false;
 }else if(_pnint==1) { 
if (true) return true;
 };
// Any value other than 0 or 1, e.g. 2 or -1, also gives false.
if (true) return false;
return false;
}
public static int  _indint(anywheresoftware.b4a.BA _ba,String _pstrind) throws Exception{
switch (BA.switchObjectToInt(_pstrind,"Obavezno","Opcionalno","Nema ga")) {
case 0:
if (true) return (int) (0);
break;
case 1:
if (true) return (int) (1);
break;
case 2:
if (true) return (int) (2);
break;
}
;
// An unrecognised label falls through to 0, the same code as "Obavezno".
return 0;
}
/**
 * Inverse of _indint; codes outside 0..2 fall back to "Obavezno".
 */
public static String  _indstring(anywheresoftware.b4a.BA _ba,int _pninteger) throws Exception{
switch (BA.switchObjectToInt(_pninteger,(int) (0),(int) (1),(int) (2))) {
case 0:
if (true) return "Obavezno";
break;
case 1:
if (true) return "Opcionalno";
break;
case 2:
if (true) return "Nema ga";
break;
}
;
return "Obavezno";
}
/**
 * Codes other than 0 or 1 fall back to "Cijeli odjedanput".
 */
public static String  _koristenjestring(anywheresoftware.b4a.BA _ba,int _pninteger) throws Exception{
switch (BA.switchObjectToInt(_pninteger,(int) (0),(int) (1))) {
case 0:
if (true) return "Cijeli odjedanput";
break;
case 1:
if (true) return "Po komadu";
break;
}
;
return "Cijeli odjedanput";
}
/**
 * Only an exact "Po komadu" gives 1; every other string gives 0.
 */
public static int  _koritenjeint(anywheresoftware.b4a.BA _ba,String _pstrkorstenja) throws Exception{
if (_pstrkorstenja.equals("Po komadu")) { 
if (true) return (int) (1);
 }else {
if (true) return (int) (0);
 };
return 0;
}
/**
 * Returns the first product whose "Naziv (JedMjere)" text equals _naziv, e.g. Naziv "Rice" with
 * JedMjere "kg" matches "Rice (kg)".
 */
public static ixdemex.voucher.starter._proizvod  _voucherproizvodgetobject(anywheresoftware.b4a.BA _ba,String _naziv) throws Exception{
ixdemex.voucher.starter._proizvod _p = null;
ixdemex.voucher.starter._proizvod _result = null;
{
final anywheresoftware.b4a.BA.IterableList group4 = mostCurrent._starter._proizvodi;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_p = (ixdemex.voucher.starter._proizvod)(group4.Get(index4));
// products are shown as "name (unit)"
if ((_p.Naziv+" ("+_p.JedMjere+")").equals(_naziv)) { 
_result = _p;
if (true) return _result;
 };
 }
};
// With no match the result is Common.Null, so callers must check for null.
_result = (ixdemex.voucher.starter._proizvod)(Common.Null);
if (true) return _result;
return null;
}
/**
 * Reads the numeric "response" entry of a parsed reply; a missing key gives 0.
 */
public static int  _getresponse(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _pmap) throws Exception{
if (_pmap.ContainsKey((Object)("response"))) { 
if (true) return (int) (BA.ObjectToNumber(_pmap.Get((Object)("response"))));
 }else {
if (true) return (int) (0);
 };
return 0;
}
public static String  _settingsread(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
if (File.Exists(File.getDirInternal(),mostCurrent._starter._ssettingsfile)) { 
mostCurrent._starter._settingsmap = File.ReadMap(File.getDirInternal(),mostCurrent._starter._ssettingsfile);
// Stored values are Base64 text of encrypted bytes, so they are decoded before _dectxt decrypts
// them.
mostCurrent._starter._susername = _dectxt(_ba,_su.DecodeBase64(BA.ObjectToString(mostCurrent._starter._settingsmap.Get((Object)("uName")))));
mostCurrent._starter._spassword = _dectxt(_ba,_su.DecodeBase64(BA.ObjectToString(mostCurrent._starter._settingsmap.Get((Object)("Pwd")))));
 }else {
// no settings file yet: store empty encrypted credentials
mostCurrent._starter._settingsmap = Common.createMap(new Object[] {(Object)("uName"),(Object)(_su.EncodeBase64(_enctxt(_ba,"")))});
mostCurrent._starter._settingsmap.Put((Object)("Pwd"),(Object)(_su.EncodeBase64(_enctxt(_ba,"")))) ;
// In this branch the in-memory username and password fields are left as they were.
File.WriteMap(File.getDirInternal(),mostCurrent._starter._ssettingsfile,mostCurrent._starter._settingsmap);
 };
return "";
}
/**
 * Encrypts the current credentials into the map and saves it, then rereads the file so the
 * in-memory values are the decrypted round trip of what was written.
 */
public static String  _settingswrite(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._starter._settingsmap.Put((Object)("uName"),(Object)(_su.EncodeBase64(_enctxt(_ba,mostCurrent._starter._susername))));
mostCurrent._starter._settingsmap.Put((Object)("Pwd"),(Object)(_su.EncodeBase64(_enctxt(_ba,mostCurrent._starter._spassword))));
File.WriteMap(File.getDirInternal(),mostCurrent._starter._ssettingsfile,mostCurrent._starter._settingsmap);
_settingsread(_ba);
return "";
}
/**
 * Returns the description of the device whose IMEI matches, "?" if that description is null,
 * "null" or empty, and "" if no device matches.
 */
public static String  _imeitoopis(anywheresoftware.b4a.BA _ba,String _imei) throws Exception{
ixdemex.voucher.starter._uredjaj _u = null;
{
final anywheresoftware.b4a.BA.IterableList group2 = mostCurrent._starter._uredjaji;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_u = (ixdemex.voucher.starter._uredjaj)(group2.Get(index2));
if ((_u.IMEI).equals(_imei)) { 
if (_u.Opis== null || (_u.Opis).equals("null") || (_u.Opis).equals("")) { 
if (true) return "?";
 }else {
if (true) return _u.Opis;
 };
 };
 }
};
if (true) return "";
return "";
}
public static String  _dectxt(anywheresoftware.b4a.BA _ba,byte[] _data) throws Exception{
anywheresoftware.b4a.object.B4XEncryption _c = null;
byte[] _b = null;
_c = new anywheresoftware.b4a.object.B4XEncryption();
// Uses the same starter password as _enctxt, so only data from _enctxt with that password decrypts
// here.
_b = _c.Decrypt(_data,mostCurrent._starter._sendepwd);
// drop NUL characters from the decrypted text
if (true) return Common.BytesToString(_b,(int) (0),_b.length,"utf8").replace(BA.ObjectToString(Character.valueOf(Common.Chr((int) (0)))),"");
return "";
}
/**
 * Encodes the text as UTF-8 and encrypts it with the starter password; _dectxt reverses it.
 */
public static byte[]  _enctxt(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.object.B4XEncryption _c = null;
byte[] _b = null;
_c = new anywheresoftware.b4a.object.B4XEncryption();
_b = _text.getBytes("utf8");
if (true) return _c.Encrypt(_b,mostCurrent._starter._sendepwd);
return null;
}
/**
 * Reaches the tab strip's internal tab title views through reflection and returns them in child
 * order.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.TabStripViewPager _tabstrip) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _tc = null;
anywheresoftware.b4a.objects.collections.List _res = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tabstrip);
// the tab title views live in the internal tabsContainer of the tab strip
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reads the private field "tabStrip" and then its "tabsContainer" field by name; both names must
// exist in the wrapped view or the lookups fail.
_r.Target = _jo.GetField("tabStrip");
_tc = new anywheresoftware.b4a.objects.PanelWrapper();
_tc = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_r.GetField("tabsContainer")));
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group9 = _tc;
final int groupLen9 = group9.getSize()
;int index9 = 0;
;
for (; index9 < groupLen9;index9++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group9.Get(index9)));
// Only TextView children are kept, so other views in the container are skipped.
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_res.Add((Object)(_v.getObject()));
 };
 }
};
if (true) return _res;
return null;
}
/**
 * Entries with the same ID only merge when adjacent: IDs 5,5,7,5 give 3.
 */
public static int  _voucherproizvodicount(anywheresoftware.b4a.BA _ba) throws Exception{
int _lastid = 0;
int _count = 0;
ixdemex.voucher.starter._voucherproizvod _vp = null;
_lastid = (int) (-1);
_count = (int) (0);
// counts runs of consecutive entries with the same product ID
{
final anywheresoftware.b4a.BA.IterableList group3 = mostCurrent._starter._voucherproizvodi;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_vp = (ixdemex.voucher.starter._voucherproizvod)(group3.Get(index3));
if (_vp.ID!=_lastid) { 
_lastid = _vp.ID;
_count = (int) (_count+1);
 };
 }
};
if (true) return _count;
return 0;
}
}

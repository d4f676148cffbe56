/*
 * Robolectric tests for cmn's helpers, driven directly through the static starter lists they read.
 * The first two tests fill starter._proizvodi, starter._voucherproizvodi and starter._uredjaji by
 * hand and call the cmn functions with a null BA. The theme and tab tests start the app through
 * Host so that login's activityBA and dialog exist. Those tests then build templates or tabs on
 * that BA and read colours and texts back from the Android views.
 */
package ixdemex.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmnTest {
    /**
     * Initializes the starter._proizvod and registers it in starter._proizvodi so that cmn's
     * lookups can find it; JedMjere is always "kom", which fixes the display name used by the
     * lookup.
     */
    private static starter._proizvod product(int id, String naziv) {
        starter._proizvod p = new starter._proizvod();
        p.Initialize();
        p.ID = id;
        p.Naziv = naziv;
        p.JedMjere = "kom";
        starter._proizvodi.Add(p);
        return p;
    }

    /**
     * Assumes the view's background is a ColorDrawable; any other background fails the cast.
     */
    private static int color(Object view) {
        return ((ColorDrawable) ((View) view).getBackground()).getColor();
    }

    @Test
    public void voucherProductsAreAddedFoundAndCountedByRuns() throws Exception {
        // starter's lists are static and can still hold items from an earlier test, so they are
        // reinitialized before use.
        starter._process_globals();
        starter._proizvodi.Initialize();
        starter._voucherproizvodi.Initialize();
        product(5, "Karta");
        starter._proizvod bus = product(7, "Bus");

        cmn._voucherproizvodaddtolist(null, 7, 2, 3, "10", "1.3");
        // No product has id 99, so nothing is added and the list keeps its single entry.
        cmn._voucherproizvodaddtolist(null, 99, 1, 3, "10", "1.3");
        assertEquals(1, starter._voucherproizvodi.getSize());
        starter._voucherproizvod vp = (starter._voucherproizvod) starter._voucherproizvodi.Get(0);
        assertEquals("Bus", vp.Naziv);
        // The quantity passed as the int 2 is stored as the string "2".
        assertEquals("2", vp.Kolicina);
        assertSame(bus, cmn._voucherproizvodgetobject(null, "Bus (kom)"));
        // The lookup expects the name followed by the unit in parentheses, so the bare name gives
        // null.
        assertNull(cmn._voucherproizvodgetobject(null, "Bus"));

        starter._voucherproizvodi.Initialize();
        // Ids 5, 5, 7, 5 form three runs of equal ids (5 5, then 7, then 5), so the count is 3
        // rather than the 2 distinct ids or the 4 entries.
        for (int id : new int[] {5, 5, 7, 5})
            cmn._voucherproizvodaddtolist(null, id, 1, 3, "10", "1.3");
        assertEquals(3, cmn._voucherproizvodicount(null));
    }

    @Test
    public void valueHelpersFollowTheirRules() throws Exception {
        assertEquals("ababab", cmn._strrepeat(null, "ab", 3));
        // A count of 0 gives the empty string.
        assertEquals("", cmn._strrepeat(null, "ab", 0));
        assertTrue(cmn._emailcheck(null, "ana.anic@mail.example"));
        // An address without a dot after the @ is rejected.
        assertFalse(cmn._emailcheck(null, "ana@mail"));
        // Surrounding spaces are trimmed, and the text "null" turns into an empty string.
        assertEquals("", cmn._stringformat(null, " null "));
        assertEquals("a b", cmn._stringformat(null, " a b "));
        // The fraction is dropped, so 1500.9 gives 1500, and "null" gives 0.
        assertEquals(1500, cmn._timestapmtolong(null, "1500.9"));
        assertEquals(0, cmn._timestapmtolong(null, "null"));
        assertEquals(1, cmn._booltoint(null, true));
        assertTrue(cmn._inttobool(null, 1));
        // Only 1 counts as true, so 2 gives false.
        assertFalse(cmn._inttobool(null, 2));
        assertEquals(2, cmn._indint(null, "Nema ga"));
        assertEquals(0, cmn._indint(null, "x"));
        assertEquals("Opcionalno", cmn._indstring(null, 1));
        assertEquals("Obavezno", cmn._indstring(null, 5));
        assertEquals("Po komadu", cmn._koristenjestring(null, 1));
        assertEquals(1, cmn._koritenjeint(null, "Po komadu"));
        // The match is case sensitive, and an unknown text gives 0.
        assertEquals(0, cmn._koritenjeint(null, "po komadu"));
        assertEquals(2, cmn._getresponse(null, Common.createMap(new Object[] {"response", "2"})));
        // The "response" entry is read as a number; a map holding only "_error" gives 0.
        assertEquals(0, cmn._getresponse(null, Common.createMap(new Object[] {"_error", "x"})));

        // Replaces the device list with two entries: the first has an empty description and the
        // second a filled one.
        starter._uredjaji = new List();
        starter._uredjaji.Initialize();
        for (String[] d : new String[][] {{"A", ""}, {"B", "Blagajna"}}) {
            starter._uredjaj u = new starter._uredjaj();
            u.Initialize();
            u.IMEI = d[0];
            u.Opis = d[1];
            starter._uredjaji.Add(u);
        }
        // An empty description shows as "?", while an IMEI that is not in the list gives an empty
        // string.
        assertEquals("?", cmn._imeitoopis(null, "A"));
        assertEquals("Blagajna", cmn._imeitoopis(null, "B"));
        assertEquals("", cmn._imeitoopis(null, "C"));
    }

    @Test
    public void lightThemesRecolourTheDialogAndTemplates() throws Exception {
        // Starting the app through Host lands on login, whose activityBA and dialog supply the
        // views used below.
        new Host().start();
        BA ba = login.mostCurrent.activityBA;
        b4xdialog dialog = login.mostCurrent._dialog;
        cmn._setlightthemedialog(ba, dialog);
        assertEquals(Colors.RGB(0, 131, 185), dialog._buttonstextcolor);
        assertEquals(Common.DipToCurrent(1), dialog._borderwidth);

        b4xlisttemplate list = new b4xlisttemplate();
        list._initialize(ba);
        list._customlistview1._addtextitem("Prvi", 1);
        list._customlistview1._addtextitem("Drugi", 2);
        cmn._setlightthemelisttemplate(ba, list, dialog);
        assertEquals(Colors.White, color(list._customlistview1._sv.getObject()));
        // The scroll view itself turns white, and its inner panel gets the grey 0xffdfdfdf behind
        // the items.
        assertEquals(0xffdfdfdf, color(list._customlistview1._sv.getScrollViewInnerPanel().getObject()));
        for (int i = 0; i < 2; i++) {
            ViewGroup panel = (ViewGroup) list._customlistview1._getpanel(i).getObject();
            assertEquals(Colors.White, color(panel));
            assertEquals(Colors.Black, ((TextView) panel.getChildAt(0)).getCurrentTextColor());
        }

        b4xsearchtemplate search = new b4xsearchtemplate();
        search._initialize(ba);
        cmn._setlightthemesearchtemplate(ba, search, dialog);
        assertEquals(Colors.Black, ((TextView) search._searchfield._gettextfield().getObject()).getCurrentTextColor());
        assertEquals(Colors.White, search._customlistview1._defaulttextbackgroundcolor);
    }

    @Test
    public void tabLabelsComeInTabOrder() throws Exception {
        new Host().start();
        TabStripViewPager tabs = new TabStripViewPager();
        tabs.Initialize(login.mostCurrent.activityBA, "tabs");
        // Both pages come from the same "Main" layout and differ only in their titles, so the
        // order of the labels can only come from the tab order.
        tabs.LoadLayout("Main", "Prvi");
        tabs.LoadLayout("Main", "Drugi");

        List labels = cmn._getalltablabels(null, tabs);
        assertEquals(2, labels.getSize());
        assertEquals("Prvi", ((TextView) labels.Get(0)).getText().toString());
        assertEquals("Drugi", ((TextView) labels.Get(1)).getText().toString());
    }
}

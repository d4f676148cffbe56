/*
 * Robolectric tests for logging in through the login form against Host's server. tryLogin fills
 * the fields and the remember-me box and then clicks the button. The tests then read starter's
 * fields, the stored settings file and the toast. A good login with remember-me checked is
 * expected to store the credentials encrypted and to fill the form again when the app starts anew.
 * Each kind of failure must leave login open with its own toast and _nkorisnikfk at -1.
 */
package ixdemex.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import voucherserver.VoucherServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Writes straight into login's views, then clicks the login button and lets Host run until the
     * app is quiet.
     */
    private Host tryLogin(Host h, String uname, String pwd, boolean remember) throws Exception {
        login.mostCurrent._txtuname.setText(uname);
        login.mostCurrent._txtlozinka.setText(pwd);
        login.mostCurrent._chkzamaptime.setChecked(remember);
        return h.click(Button.class, "Prijava");
    }

    @Test
    public void goodLoginFillsTheUserClosesLoginAndRemembersTheCredentialsEncrypted() throws Exception {
        Host h = new Host().start();
        VoucherServer.User u = h.user("ana", "tajna");
        tryLogin(h, "ana", "tajna", true);

        // After a good login, login finishes and main is in front again.
        assertTrue(h.top() instanceof main);
        assertEquals(u.id, starter._nkorisnikfk);
        assertEquals("ana naz", starter._sprijavljeniuser);
        assertEquals("ana oib", starter._korisnikja.OIB);
        assertEquals("ana oso", starter._korisnikja.Kontakt);
        String stored = File.ReadString(File.getDirInternal(), "Voucher.stn");
        // The file must not contain the user name or the password as plain text.
        assertFalse(stored.contains("ana") || stored.contains("tajna"));
        starter._susername = "";
        // Clearing _susername first shows that _settingsread really loads it back from the file.
        cmn._settingsread(null);
        assertEquals("ana", starter._susername);
        assertEquals("tajna", starter._spassword);

        // A new Host resets the process state but keeps the settings file, so login fills itself
        // from the stored values.
        new Host().start();
        assertEquals("ana", login.mostCurrent._txtuname.getText());
        assertEquals("tajna", login.mostCurrent._txtlozinka.getText());
        assertTrue(login.mostCurrent._chkzamaptime.getChecked());
    }

    @Test
    public void withoutRememberMeTheStoredCredentialsAreEmpty() throws Exception {
        Host h = new Host().start();
        h.user("ana", "tajna");
        tryLogin(h, "ana", "tajna", false);

        assertTrue(h.top() instanceof main);
        assertEquals("ana", starter._susername);
        cmn._settingsread(null);
        // The login still succeeds and sets _susername, but reading the file back gives empty
        // credentials.
        assertEquals("", starter._susername);
        assertEquals("", starter._spassword);
    }

    @Test
    public void eachFailureShowsItsOwnToastAndKeepsLoginOpen() throws Exception {
        Host h = new Host().start();
        VoucherServer.User u = h.user("ana", "tajna");
        String[][] cases = {
                {"wrong", "Korisnično ime i/ili lozinka su pogrešni."},
                {"notActivated", "Korisnički račun nije aktiviran."},
                {"notActive", "Niste označeni kao aktivan korisnik!"},
                {"otherDevice", "Vaše uređaj nije označen kao aktivni!"},
                {"serverDown", "Greška kod prijave."}};
        for (String[] c : cases) {
            // One user is reused for every case, so each flag is reset on every pass: only the
            // case under test changes it.
            u.activated = !c[0].equals("notActivated");
            u.active = !c[0].equals("notActive");
            String id = starter._simei;
            if (c[0].equals("otherDevice"))
                starter._simei = "other-device";
            if (c[0].equals("serverDown"))
                h.server.stop();
            tryLogin(h, "ana", c[0].equals("wrong") ? "kriva" : "tajna", true);
            starter._simei = id;
            // The case name comes first as the message, so a failure shows which case broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(c[0], -1, starter._nkorisnikfk);
            assertTrue(c[0], h.top() instanceof login);
        }
    }
}

/*
 * Robolectric tests for the registration form opened from login. send opens the form, fills each
 * labelled field from FORM and clicks the button, with the e-mail and user name given by each
 * test. The tests check the user the server records, with its values trimmed and with the device
 * id. They also check the toasts for a bad address, a name already taken and a stopped server.
 */
package ixdemex.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import voucherserver.VoucherServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Some values carry spaces at their ends, so the test can check that they arrive trimmed.
     */
    private static final String[][] FORM = {{"Naziv tvrtke", " Putnik d.o.o. "}, {"OIB", "12345678901"},
            {"Kontakt osoba", "Ana Anić"}, {"eMail adresa", " ana@mail.example "}, {"Korisničko ime", "ana "},
            {"Lozinka", "tajna"}, {"Lokacija uređaja", "Split"}};

    /**
     * Fields are found by their label text through Host.field, which takes the view right after
     * the label in the same row.
     */
    private Host send(Host h, String eMail, String uname) throws Exception {
        h.click(TextView.class, "Registriraj se");
        for (String[] f : FORM) {
            h.field(f[0]).setText(f[0].equals("eMail adresa") ? eMail : f[0].equals("Korisničko ime") ? uname : f[1]);
        }
        return h.click(Button.class, "Registriraj");
    }

    @Test
    public void aGoodFormReachesTheServerTrimmedWithTheDeviceId() throws Exception {
        Host h = send(new Host().start(), " ana@mail.example ", "ana ");

        assertEquals("Provjerite mail za aktivaciju registracije", ShadowToast.getTextOfLatestToast());
        VoucherServer.User u = h.server.users.get(0);
        assertEquals("Putnik d.o.o.", u.fields.get("naz"));
        assertEquals("ana@mail.example", u.fields.get("eml"));
        // The trailing space of "ana " is trimmed before the value is sent.
        assertEquals("ana", u.fields.get("uname"));
        assertEquals("Split", u.fields.get("lokacija"));
        assertEquals(starter._simei, u.fields.get("imei"));
        // A new registration waits for activation, which the toast text asks the user to complete
        // by mail.
        assertFalse(u.activated);
    }

    @Test
    public void aBadEMailKeepsTheFormOpenAndTheServerAnswersItsErrors() throws Exception {
        // An address without a dot after the @ fails the local check, so the form stays open and
        // the server gets nothing.
        Host h = send(new Host().start(), "ana@mail", "ana");
        assertEquals("eMail adresa nije ispravnog formata", ShadowToast.getTextOfLatestToast());
        assertTrue(h.shows(Button.class, "Registriraj"));
        assertTrue(h.server.users.isEmpty());

        // Closes the form, then adds a user named "ana" so that the next registration finds that
        // name taken.
        h.click(Button.class, "Odustani").user("ana", "tajna");
        send(h, "nova@mail.example", "ana");
        assertEquals("Korisničko ime je zauzeto.", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the request fails and the generic failure toast is shown.
        h.server.stop();
        send(h, "nova@mail.example", "nova");
        assertEquals("Registracija nije uspiješna", ShadowToast.getTextOfLatestToast());
    }
}

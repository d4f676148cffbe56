/*
 * Robolectric tests for the dialogs and keys of the login screen, run through Host against its
 * local server. The forgot-password flow opens two dialogs in turn. The tests check the mail the
 * server records and the toast shown for success and for failure. They also check the external
 * intent sent for the vendor link. Finally they check how the back key closes, one step at a time,
 * an open dialog, then login, then main.
 */
package ixdemex.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {
    /**
     * Opens the first dialog and then, from it, the second one that holds the e-mail field.
     */
    private Host askForMail(Host h) throws Exception {
        return h.click(TextView.class, "Zaboravljena lozinka?").click(Button.class, "Zatraži eMail");
    }

    /**
     * Sends the key straight to the activity in front, then lets Host run any finish or restart it
     * causes.
     */
    private Host back(Host h) throws Exception {
        h.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return h.run();
    }

    @Test
    public void forgotPasswordSendsTheEMailWithoutSpacesOrSaysItFailed() throws Exception {
        Host h = askForMail(new Host().start());
        h.user("ana", "tajna");
        // The address belongs to no user, so the server sends no mail.
        h.field("eMail adresa:").setText("ana@krivi.example");
        h.click(Button.class, "Pošalji");
        assertTrue(h.server.mails.isEmpty());

        // The spaces, including the one inside the address, must be removed before sending, so
        // that it matches the address Host gave the user.
        askForMail(h).field("eMail adresa:").setText(" ana@mail. example ");
        h.click(Button.class, "Pošalji");

        assertEquals("Provjerite Vaš eMail", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Mail to ana@mail.example: korisničko ime ana, lozinka tajna"), h.server.mails);

        // With the server stopped, the request fails and only the failure toast is shown.
        h.server.stop();
        askForMail(h).click(Button.class, "Pošalji");
        assertEquals("Slanje eMaila nije uspjelo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void odustaniInEitherDialogSendsNothing() throws Exception {
        Host h = new Host().start().click(TextView.class, "Zaboravljena lozinka?").click(Button.class, "Odustani");
        askForMail(h).click(Button.class, "Odustani");

        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(h.server.mails.isEmpty());
    }

    @Test
    public void theVendorLinkOpensTheVendorsSite() throws Exception {
        Host h = new Host().start().click(TextView.class, "www.vendor.example");
        Intent i = h.external.get(0);

        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.vendor.example/voucher", i.getDataString());
    }

    @Test
    public void backClosesAnOpenDialogOrElseLoginAndThenMain() throws Exception {
        // The first back only closes the dialog, and login stays in front.
        Host h = back(askForMail(new Host().start()));
        assertTrue(h.top() instanceof login);
        assertFalse(h.shows(Button.class, "Pošalji"));

        back(h.click(TextView.class, "Registriraj se"));
        assertTrue(h.top() instanceof login);
        assertFalse(h.shows(Button.class, "Registriraj"));
        assertFalse(starter._bappclose);

        // With no dialog open, back closes login and sets _bappclose; main's resume then finishes
        // main, which leaves no activity in front.
        back(h);
        assertTrue(starter._bappclose);
        assertNull(h.top());
    }
}

package newapp.rapport.online.bangles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class ContactTest extends AppTestBase {

    static ContactActivity openContact() {
        MainActivity main = openMain();
        click(main, "Contact");
        return next(main, ContactActivity.class);
    }

    @Test
    public void contactOpensMapFacebookAndBankAndCloses() throws Exception {
        ContactActivity contact = openContact();
        click(contact, "How to reach");
        MapsActivity maps = next(contact, MapsActivity.class);
        TextView map = (TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        waitFor(() -> map.getText().toString().startsWith("Sample Store at ("));

        click(contact, "Facebook page");
        Intent page = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/example-store-page/timeline", page.getDataString());

        click(contact, "Bank details");
        next(contact, BankActivity.class);
        click(contact, "Back");
        assertTrue(contact.isFinishing());
    }

    @Test
    public void bankAgreeAndBackReturnToContact() {
        ContactActivity contact = openContact();
        click(contact, "Bank details");
        BankActivity bank = next(contact, BankActivity.class);
        click(bank, "Agree");
        assertTrue(bank.isFinishing());
        click(contact, "Bank details");
        bank = next(contact, BankActivity.class);
        click(bank, "Back");
        assertTrue(bank.isFinishing());
        assertFalse(contact.isFinishing());
    }
}

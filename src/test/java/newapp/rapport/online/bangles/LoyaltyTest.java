package newapp.rapport.online.bangles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoyaltyTest extends AppTestBase {
    static final int[] STAMPS = {R.id.stamp1, R.id.stamp2, R.id.stamp3, R.id.stamp4, R.id.stamp5};

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    static LoyalityActivity openCard(int stamps) {
        prefs().edit().putInt("STAMP", stamps).commit();
        MainActivity main = openMain();
        click(main, "Loyalty");
        LoyalityActivity card = next(main, LoyalityActivity.class);
        for (int i = 0; i < 5; i++) {
            ImageView stamp = (ImageView) card.findViewById(STAMPS[i]);
            assertEquals(i < stamps ? R.drawable.loyalitycardyes : R.drawable.loyalitycardno,
                    shadowOf(stamp.getDrawable()).getCreatedFromResId());
        }
        return card;
    }

    static void enterPassword(LoyalityActivity card, String password) throws Exception {
        ShadowToast.reset();
        click(card, "Get stamp");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void passwordAddsAStamp() throws Exception {
        LoyalityActivity card = openCard(2);
        enterPassword(card, "wrong");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs().getInt("STAMP", 0));
        assertFalse(card.isFinishing());

        enterPassword(card, "STAMP2026");
        assertEquals("Correct Password", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs().getInt("STAMP", 0));
        next(card, LoyalityActivity.class);
        assertTrue(card.isFinishing());
    }

    @Test
    public void fifthStampShowsTheOfferAndStartsAgain() throws Exception {
        LoyalityActivity card = openCard(5);
        assertEquals(0, prefs().getInt("STAMP", -1));
        TextView offer = (TextView) card.findViewById(R.id.offer);
        waitFor(() -> offer.getText().toString().equals("Free pair of anklets on your next purchase"));
    }
}

/*
 * Shows the contact screen, whose View handlers open the map screen, the store's social-media page
 * in whatever app handles the link, or the bank-details screen, or close it.
 */
package newapp.rapport.online.bangles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }

    public void howtorech(View view) {

        Intent intenth = new Intent(this, MapsActivity.class);
        startActivity(intenth);
    }

    public void FBPage(View view) {
        // ACTION_VIEW on an https Uri lets the system pick a browser or app; startActivity throws
        // ActivityNotFoundException if none can open it.
        Uri uriUrl = Uri.parse("https://www.facebook.com/example-store-page/timeline");
        Intent intenth = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(intenth);

    }

    public void BgDEtails(View view) {
        Intent intenth = new Intent(this, BankActivity.class);
        startActivity(intenth);
    }

    public void back(View view) {
        finish();
    }
}

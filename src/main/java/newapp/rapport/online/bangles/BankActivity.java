/*
 * Shows the bank-details screen and closes it when the agree button is tapped or when back(View)
 * runs; back has the signature a layout onClick attribute needs.
 */
package newapp.rapport.online.bangles;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class BankActivity extends AppCompatActivity {
    Button ag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);

        ag = (Button) findViewById(R.id.agree);
        ag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void back(View view) {
        finish();
    }
}

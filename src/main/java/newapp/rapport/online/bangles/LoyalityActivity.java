/*
 * Shows a five-stamp loyalty card whose filled stamps come from a count kept in private shared
 * preferences. onCreate draws the card from that count. When the count has reached five, it resets
 * the count to zero and fetches an offer text to display. get_stamp asks for a password and checks
 * it against the first record returned by the password endpoint. A match adds one stamp and
 * relaunches the activity, so onCreate redraws the card from the new count.
 */
package newapp.rapport.online.bangles;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import newapp.rapport.online.bangles.app.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyalityActivity extends AppCompatActivity
{
    ImageView stamp1, stamp2, stamp3,stamp4,stamp5;

    TextView offer;
    /**
     * Stamps collected so far, read from preferences under STAMP in onCreate and raised by one in
     * get_stamp before it is written back.
     */
    int stamp = 0;
    /**
     * Position of the stamp image being drawn, stepped from 1 to 5 in onCreate.
     */
    int i;
    SharedPreferences settings;
    private static final String STAMP = "STAMP";
    final String PREFS_NAME = "MyPrefsFile";

    private String url ;
    private ProgressDialog pDialog;
    JSONArray jsonArray;
    JSONObject product;
    String web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyality);
        stamp1 = (ImageView) findViewById(R.id.stamp1);
        stamp2 = (ImageView) findViewById(R.id.stamp2);
        stamp3 = (ImageView) findViewById(R.id.stamp3);
        stamp4 = (ImageView) findViewById(R.id.stamp4);
        stamp5 = (ImageView) findViewById(R.id.stamp5);
        offer = (TextView) findViewById(R.id.offer);
        // get_stamp writes to this same preferences file, so the count survives the relaunch that
        // redraws the card.
        settings = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        stamp = settings.getInt(STAMP, 0);
        // Stamp n gets the yes image when n is at most the stored count. With a count of 3, stamps
        // one to three show yes and stamps four and five show no.
        i = 1;

        // Mark each of the five stamps as collected or not
        if (i<= stamp) {
            stamp1.setImageResource(R.drawable.loyalitycardyes);
        } else {
            stamp1.setImageResource(R.drawable.loyalitycardno);
        }
        i++;
        if (i<= stamp) {
            stamp2.setImageResource(R.drawable.loyalitycardyes);
        } else {
            stamp2.setImageResource(R.drawable.loyalitycardno);
        }
        i++;
        if (i<= stamp) {
            stamp3.setImageResource(R.drawable.loyalitycardyes);
        } else {
            stamp3.setImageResource(R.drawable.loyalitycardno);
        }
        i++;
        if (i<= stamp) {
            stamp4.setImageResource(R.drawable.loyalitycardyes);
        } else {
            stamp4.setImageResource(R.drawable.loyalitycardno);
        }
        i++;
        if (i<= stamp) {
            stamp5.setImageResource(R.drawable.loyalitycardyes);
        } else {
            stamp5.setImageResource(R.drawable.loyalitycardno);
        }
        i++;
        // The card is already drawn full at this point. The count is set back to zero and
        // committed before the offer request, so the next opening of the card starts empty even if
        // the request fails.
        if (stamp==5)
        {
            stamp = 0;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(STAMP,stamp);
            editor.commit();
            url = AppConfig.URL_OFFER;

            pDialog = new ProgressDialog(this);
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();
            // Each request gets its own queue, and both callbacks stop that queue once the single
            // response or error has arrived.
            RequestQueue queue = Volley.newRequestQueue(this);

            JsonArrayRequest movieReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.d("JSON Request", response.toString());

                    jsonArray = response;

                    try {
                        // Only the first element's "offer" field is read. If it is missing, the
                        // JSONException is caught and web keeps whatever value it already had.
                        JSONObject obj = response.getJSONObject(0);

                          web = obj.getString("offer");

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                    offer.setText(web);

                    pDialog.dismiss();
                    queue.stop();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("HomeFragment", "Error: " + error.getMessage());
                    pDialog.dismiss();
                    queue.stop();
                }
            });
            queue.add(movieReq);

        }

    }

    /**
     * Shows a dialog with a text box. Only the positive button does anything: it fetches the stamp
     * password and compares it with what was typed. The stamp count changes only on an exact,
     * case-sensitive match.
     */
    public void get_stamp(View view)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final  EditText edittext= new EditText(getApplicationContext());
        edittext.setTextColor(Color.parseColor("#000000"));
        alert.setMessage("Enter Password");
        alert.setTitle("");

        alert.setView(edittext);


        alert.setPositiveButton("Yes Option", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed text is read when the button is clicked, not when the dialog is built.
                final String pass = edittext.getText().toString();

                pDialog = new ProgressDialog(LoyalityActivity.this);
                // Showing progress dialog before making http request
                pDialog.setMessage("Loading...");
                pDialog.show();

                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

                JsonArrayRequest movieReq = new JsonArrayRequest(AppConfig.URL_pwd, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("JSON Request", response.toString());

                        // The loop body runs once, for index 0, so only the first record's
                        // "password_stamp" is compared.
                        for (int i = 0; i < 1; i++) {
                            JSONObject obj;
                            try {
                                // The progress dialog is dismissed before parsing, so it closes
                                // even when an empty array or a missing field throws
                                // JSONException.
                                pDialog.dismiss();
                                obj = response.getJSONObject(i);


                                String wb=obj.getString("password_stamp");

                                if(pass.equals(wb))
                                {
                                    Toast.makeText(LoyalityActivity.this, "Correct Password", Toast.LENGTH_SHORT).show();
                                    SharedPreferences.Editor editor = settings.edit();
                                    // Going from four stamps to five here makes the relaunched
                                    // onCreate take its five-stamp branch, which resets the count
                                    // and loads the offer.
                                    stamp= stamp +1;
                                    editor.putInt(STAMP, stamp);
                                    editor.commit();
                                    // Starting a fresh copy of this activity and finishing the
                                    // current one makes onCreate redraw all five stamps from the
                                    // committed count.
                                    Intent intent = new Intent(LoyalityActivity.this, LoyalityActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(LoyalityActivity.this, "Incorrect Password", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                        queue.stop();


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("HomeFragment", "Error: " + error.getMessage());
                        pDialog.dismiss();
                        queue.stop();

                    }
                });

                queue.add(movieReq);

            }

        });
        alert.show();
    }

    public void back( View v)
    {

        finish();
    }
}

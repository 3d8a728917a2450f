/*
 * Places an order for either one product or every cart entry by posting form fields to the order
 * endpoint, one request per product. The form is prefilled from the name, phone and address stored
 * in datas. The posted name and address also come from datas, and the number comes from the phno
 * snapshot taken in onCreate. A "TRUE" response clears the shared cart state and closes the
 * screen; cancel returns to Regestration.
 */
package newapp.rapport.online.bangles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import newapp.rapport.online.bangles.app.AppConfig;

public class OrderActivity extends AppCompatActivity {
    private Button btnSignUp;
    private EditText inputName, inputNo, inputAddress;
    private Button cancel;
    /**
     * Set to 0 by a successful response and to 1 by a failed one.
     */
    int i = 9;
String phno;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // The phone number is copied to text once here, and getParams sends this copy.
        phno = "" + datas.phno;

        inputName = (EditText) findViewById(R.id.input_name_or);
        inputNo = (EditText) findViewById(R.id.input_no_or);
        inputAddress = (EditText) findViewById(R.id.input_Address_or);

        inputNo.setText("" + datas.phno);
        inputName.setText(datas.name);
        inputAddress.setText(datas.address);


        btnSignUp = (Button) findViewById(R.id.btn_signup);
        cancel = (Button) findViewById(R.id.Cancel);
        btnSignUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When datas.pos is 0, only the single product in datas.prod_no, amt and qty is
                // ordered. Otherwise the parallel lists are read at indexes 0 to
                // Cart.myList.size() minus one.
                if (datas.pos == 0) {
                    submitForm(datas.prod_no, datas.amt, datas.qty);
                } else {
                    for (int i = 0; i < Cart.myList.size(); i++) {
                        submitForm(datas.Get_Prodect_no.get(i), datas.Get_Amount.get(i), datas.Get_Qty.get(i));
                    }
                }
                if (i == 0) {

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, Regestration.class);
                startActivity(intent);
                finish();
            }

        });
    }

    private void submitForm(final String ids, final String prize, final String qtys) {

        // Each call makes its own queue and stops it in whichever callback runs, so one request
        // goes out per product.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_ORDER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only the exact text "TRUE" counts as success; any other body, including
                        // different case or added whitespace, takes the failure branch.
                        if (response.equals("TRUE")) {
                            i = 0;
                            // Success empties the cart list, the parallel product lists and the
                            // total, and sets the cart badge to "0". datas.pos goes back to 0 so
                            // the next order starts in single-product mode.
                            Cart.myList.clear();
                            datas.total_value = 0.00;
                            MainActivity.cart_count.setText("0");
                            Toast.makeText(getApplicationContext(), "Order Have Placed Successfully ", Toast.LENGTH_SHORT).show();
                            datas.pos = 0;
                            datas.textArray.clear();
                            datas.product_id.clear();
                            datas.Get_Amount.clear();
                            datas.Get_Qty.clear();
                            datas.Get_Prodect_no.clear();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Order  Placeing Failed Try Again", Toast.LENGTH_SHORT).show();
                            i = 1;
                        }
                        queue.stop();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        queue.stop();
                    }
                }) {
            // Volley calls this to build the form-encoded POST body. The product id, price and
            // quantity are the arguments captured for this one request.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", datas.name);
                params.put("number", phno);
                params.put("address", datas.address);
                params.put("id", ids);
                params.put("price", prize);
                params.put("quantity", qtys);
                return params;
            }

        };
        queue.add(stringRequest);

    }

}

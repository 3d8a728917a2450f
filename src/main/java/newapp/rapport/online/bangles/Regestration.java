/*
 * Collects first name, last name, phone number and address. When check passes, it stores them in
 * datas and opens OrderActivity, finishing itself; cancel just closes the screen.
 */
package newapp.rapport.online.bangles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Regestration extends Activity {
    private Button btnSignUp;
    private EditText inputName,inputNo, inputAddress,inputNameLast;
    private Button cancel;
    String  id;
    String price;
    @Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_regester);

        inputName = (EditText) findViewById(R.id.input_name);
        // The phone number is read from the view with id input_email, and the address from
        // input_password.
        inputNo=(EditText) findViewById(R.id.input_email);
        inputAddress= (EditText) findViewById(R.id.input_password);
        inputNameLast= (EditText) findViewById(R.id.input_name_last);
        btnSignUp= (Button) findViewById(R.id.btn_signup);
        cancel=(Button)findViewById(R.id.Cancel);

        btnSignUp.setOnClickListener(new View.OnClickListener() {

        @Override
            public void onClick(View view) {
                if(check()) {

                    long x=Long.parseLong(inputNo.getText().toString());
                    datas.phno=x;
                    // The stored name is the first and last name joined by one space.
                    datas.name=inputName.getText().toString()+" "+inputNameLast.getText().toString();
                    datas.address = inputAddress.getText().toString();
                    Intent intent = new Intent(Regestration.this, OrderActivity.class);
                    startActivity(intent);
                    finish();
                }
                else
                    Toast.makeText(getApplicationContext(),"Plese Enter Your Details Correctly",Toast.LENGTH_SHORT).show();
            }
        });

cancel.setOnClickListener(new View.OnClickListener() {

@Override
            public void onClick(View v) {
                finish(); }

});
        }
    /**
     * Passes when the phone text is exactly ten characters and both the first name and the address
     * are non-empty; the last name is not tested. Any exception makes it return true.
     */
    private boolean check()
    {
        try {
            String s=inputNo.getText().toString();
         if(s.length()==10&&!inputName.getText().toString().isEmpty()&&!inputAddress.getText().toString().isEmpty())
             return true;
            else
             return false;
        }
        catch(Exception e) {

            return true;
        }
    }
}

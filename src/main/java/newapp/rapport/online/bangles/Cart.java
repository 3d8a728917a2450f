/*
 * Shows the shopping cart and keeps its rows and running total in step with the shared datas
 * store. Details calls getDataInList to add a product. That call appends to the static myList and
 * to datas' parallel lists, raises datas.pos and updates datas.total_value, and remov undoes one
 * index in both. Because myList, txt1 and lvDetail are static, the static methods can refresh the
 * screen, but remov and settotal need onCreate to have run first. Checkout opens ordering, or
 * registration when datas lacks a name, address or phone.
 */
package newapp.rapport.online.bangles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Cart extends Activity {

    /**
     * Parallel arrays read by index in onCreate's loop: qu gives quantity and amount, title the
     * name and img the image, so qu and img must be at least as long as title.
     */
    static int[] qu = new int[0];
    Context context = this;
    public static ListData ld = new ListData();
    static String[] title = new String[0];
    static String[] img = new String[0];
    Button checkout, contshop;
    static TextView txt1;
    TextView txt2, txt3;
    TextView tx;
    static ListView lvDetail;

    /**
     * Rows shown by the list; row i must match index i in datas' lists, because remov removes the
     * same position from both.
     */
    static ArrayList<ListData> myList = new ArrayList<ListData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart);
        txt1 = (TextView) findViewById(R.id.TotalValue);
        txt2 = (TextView) findViewById(R.id.qty);
        txt3 = (TextView) findViewById(R.id.cart_amd);
        contshop = (Button) findViewById(R.id.continueShop);
        checkout = (Button) findViewById(R.id.checkout);

        contshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details count as missing when name or address holds the text "null" or phno is
                // 0; either way the cart closes after starting the next screen.
                if (!(datas.name.equals("null") || datas.address.equals("null") || datas.phno == 0)) {
                    Intent in = new Intent(Cart.this, OrderActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    Intent in = new Intent(Cart.this, Regestration.class);
                    startActivity(in);
                    finish();
                }
            }
        });
        lvDetail = (ListView) findViewById(R.id.listview);
        // Copies the parallel arrays into rows; with the empty initial arrays no row is added.
        for (int i = 0; i < title.length; i++) {
            ld.setTitle(title[i]);
            ld.setQty(qu[i]);
            ld.setImgResId(img[i]);
            ld.setAmd(qu[i]);
            myList.add(ld);
        }
        txt1.setText("Rs " + datas.total_value);
        lvDetail.setAdapter(new MyBaseAdapter(context, myList));

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutInflater inflater = getLayoutInflater();
                View row = inflater.inflate(R.layout.mylist, parent, false);
                tx = (TextView) row.findViewById(R.id.qty);
            }
        });
    }

    /**
     * Adds a product only if its number is not in the cart yet, so repeat calls for the same
     * product do nothing. A non-numeric quntity or prize throws before any list is changed, and the
     * catch ignores it.
     */
    public static void getDataInList(String productTitle, String img, String prize, int qty, String Product_no, String quntity) {
        try {
            // For example, "P7" is rejected when Get_Prodect_no already holds "P3" and "P7", and
            // any number is accepted while that list is empty.
            if (check(Product_no)) {
                int totalQty = Integer.parseInt(quntity);

                ListData ld = new ListData();

                ld.setTitle(productTitle);
                ld.setAmd(Double.parseDouble(prize));
                ld.setQty(qty);
                ld.setImgResId(img);
                ld.setProductno(Product_no);
                ld.setTotal_qty(totalQty);
                // Four of datas' lists and pos change together here; remov relies on them staying
                // aligned by index.
                datas.textArray.add(Double.parseDouble(prize));
                datas.product_id.add(Product_no);
                datas.pos++;
                datas.Get_Amount.add(prize);
                datas.Get_Prodect_no.add(Product_no);
                datas.Get_Qty.add("1");


                myList.add(ld);
                // pos - 1 is the index just appended, so this adds the new price: with 120.5
                // already in, adding "80.25" makes pos 2 and the total 200.75.
                datas.total_value = datas.total_value + datas.textArray.get(datas.pos - 1);
                // The total is rounded to paise after each add, so that sums such as 0.1 + 0.2 show
                // as 0.3.
                datas.total_value = Math.round(datas.total_value * 100) / 100.0;
            }
        } catch (Exception er) {

        }
    }

    /**
     * Scans every stored product number and returns false on any match.
     */
    private static boolean check(String product_no) {
        boolean unique = true;
        for (int i = 0; i < datas.Get_Prodect_no.size(); i++) {

            if (product_no.equals(datas.Get_Prodect_no.get(i))) {
                unique = false;
            }
        }
        return unique;
    }

    /**
     * Removes the entry at position from datas, which returns its amount, and from myList, and
     * lowers the counter. It then rebuilds the adapter and updates both the total label and
     * MainActivity's cart badge. position must be valid in both lists.
     */
    public static void remov(int position, Context context) {

        Double removed = datas.remove(position);
        datas.total_value = datas.total_value - removed;

        datas.pos--;
        myList.remove(position);
        txt1.setText("Rs " + datas.total_value);
        lvDetail.setAdapter(new MyBaseAdapter(context, myList));
        MainActivity.cart_count.setText(""+datas.pos);

    }

    /**
     * Redisplays datas.total_value; txt1 is assigned only in onCreate, so a Cart must have been
     * created first.
     */
    public static void settotal() {
        txt1.setText("Rs " + datas.total_value);
    }
}

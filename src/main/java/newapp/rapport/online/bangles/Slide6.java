/*
 * Shows one product category as a grid. When its view is created it fetches a JSON array from
 * URL_Slider6 with Volley and copies each product's fields into parallel string arrays and an
 * Item1 list. It binds that list to a CustomGrid adapter, and a tap opens Details with that
 * position's fields as intent extras. Malformed products are dropped, so the arrays and the list
 * stay index-aligned.
 */
package newapp.rapport.online.bangles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import newapp.rapport.online.bangles.app.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Slide6 extends Fragment{
    ArrayList<Item1> gridArray = new ArrayList<Item1>();
    CustomGrid adapter;
    GridView grid;
    View fragmentView;

    /**
     * Parallel arrays with one slot per product in the response, indexed like gridArray, so a grid
     * position picks out that product's fields in the click listener.
     */
    String[] imageIds, amount, productno, discount, quntity;
    String[] web, Product_disc;
    String [] imagids2;
    String[] disc_amount;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because the response arrives later and looks up the grid inside this
        // view; sent() therefore fires a new request every time the view is created.
        fragmentView = inflater.inflate(R.layout.slider6, container, false);
        sent();
        return fragmentView;
    }

    void sent() {
        // A fresh queue per call; both the success and the error listener stop it once the single
        // request finishes.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JsonArrayRequest movieReq = new JsonArrayRequest(AppConfig.URL_Slider6,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("JSON Request", response.toString());
                        // Every array is reallocated to the raw response length on each reply, so
                        // after skipped entries the trailing slots are left over.
                        imagids2 = new String[response.length()];

                        disc_amount = new String[response.length()];
                        web = new String[response.length()];
                        imageIds = new String[response.length()];

                        amount = new String[response.length()];
                        discount = new String[response.length()];
                        productno = new String[response.length()];
                        Product_disc = new String[response.length()];
                        quntity = new String[response.length()];
                        // Cleared so a repeated reply rebuilds the list rather than appending to
                        // it.
                        gridArray.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);

                                web[i] = obj.getString("product_name");
                                amount[i] = obj.getString("product_price");
                                discount[i] = obj.getString("discount");
                                imageIds[i] = AppConfig.URL_IMAGE
                                        + obj.getString("product_image_larger");

                                productno[i] = obj.getString("product_no");
                                // The second image comes from the sub_images folder under the same
                                // base URL as the main image.
                                imagids2[i] = AppConfig.URL_IMAGE + "sub_images/" + obj.getString("product_image1");
                                Product_disc[i] = obj.getString("product_description");
                                // Computed from the strings just read, so a malformed price or
                                // discount yields a fallback value rather than skipping the
                                // product.
                                disc_amount[i] = discu(amount[i],discount[i]);
                                quntity[i] = obj.getString("product_quantity");
                                gridArray.add(new Item1(imageIds[i], web[i],amount[i],discount[i],disc_amount[i],productno[i]));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The next product takes this one's slots, in step with gridArray.
                                response.remove(i--);
                            }
                        }
                        // By now failed entries have been removed, so response.length() equals
                        // gridArray.size().
                        adapter = new CustomGrid(fragmentView.getContext(), response.length(),
                                gridArray);
                        grid = (GridView) fragmentView.findViewById(R.id.gridView1);
                        grid.setAdapter(adapter);

                        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {

                                Intent intent = new Intent(getActivity(),
                                        Details.class);
                                // The position is valid in the arrays because each item in
                                // gridArray was added at the index it occupies in them.
                                intent.putExtra("name", web[position]);
                                intent.putExtra("img1", imageIds[position]);
                                intent.putExtra("img2", imagids2[position]);
                                intent.putExtra("amount", amount[position]);
                                intent.putExtra("discamt", disc_amount[position]);
                                intent.putExtra("disc", discount[position]);
                                intent.putExtra("productno", productno[position]);
                                intent.putExtra("Product_disc", Product_disc[position]);
                                intent.putExtra("quntity", quntity[position]);
                                startActivity(intent);

                            }
                        });
                        queue.stop();

                    }

                    // Price after subtracting the percentage discount; unparsable values count as 0
                    private String discu(String priceText, String percentText) {
                        int dis_amt=0;
                        double price=0.0;
                        // If the price parses but the percentage does not, for example "12.5", the
                        // price passes through undiscounted.
                        try {
                            price = Double.parseDouble(priceText);
                            dis_amt = Integer.parseInt(percentText);
                        }
                        catch (NumberFormatException e)
                        {

                        }
                        // The discount is truncated to whole units before subtracting: price 200
                        // with 15 gives 30 and returns "170.0"; price 99 with 10 gives 9.9, cut to
                        // 9, returning "90.0".
                        dis_amt=(int)(price/100.0*dis_amt);
                        price=price-dis_amt;
                        // Concatenating a double always keeps a decimal point, e.g. "170.0" rather
                        // than "170".
                        String s = ""+ price;
                        return s ;

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failed request the grid never gets an adapter, but the queue is still
                // stopped.
                VolleyLog.d("HomeFragment", "Error: " + error.getMessage());
                queue.stop();
            }
        });
        // Adding request to request queue
        queue.add(movieReq);

    }
}

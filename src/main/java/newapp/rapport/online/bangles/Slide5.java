/*
 * Loads a JSON array of products from AppConfig.URL_Slider5 when the view is built, stores each
 * product's fields in nine parallel String arrays and an Item1 list, and displays the list in the
 * layout's grid through CustomGrid. onCreateView keeps the inflated layout in fragmentView and
 * calls sent(); the Volley response listener later does the parsing and installs the adapter and
 * click handler. A tapped cell opens Details with the values stored at its position. Each response
 * reallocates the arrays and clears gridArray, so they always refer to the latest response only.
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

public class Slide5 extends Fragment {
    /**
     * Set only by the response listener, so it is null before any response has been parsed.
     */
    CustomGrid adapter;
    GridView grid;

    /**
     * One of nine parallel arrays indexed by grid position; sized by the unfiltered response, so
     * positions past the kept count are null or contain remnants of failed elements.
     */
    String[] web;
    String[] amount;
    String[] discount;
    String[] productno;
    String[] product_disc;
    String[] imagids2;
    String[] disc_amount;
    String[] quntity;
    String[] imageIds;
     /**
      * Kept in a field because the delayed response needs the grid and a Context after
      * onCreateView has returned.
      */
     View fragmentView;

    /**
     * Each response empties this list first, so it holds the products of the last response.
     */
    ArrayList<Item1> gridArray = new ArrayList<Item1>();

    /**
     * Public no-argument constructor left empty, as the framework requires for re-creating
     * fragments.
     */
    public Slide5() {
    }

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
        fragmentView = inflater.inflate(R.layout.slider5, container, false);
        // The list is fetched again each time the view is created; until the reply is handled,
        // this code sets no adapter on the grid.
        sent();
        return fragmentView;

    }

    void sent() {
        // A new queue is created on every call and stopped once answered.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        // Volley parses the reply into a JSON array and calls exactly one of the listeners that
        // follow.
        JsonArrayRequest movieReq = new JsonArrayRequest(AppConfig.URL_Slider5,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("JSON Request", response.toString());
                        // Allocated with the length before removals: 8 elements with 2 failures
                        // fill slots 0 to 5 and leave 6 to 7 spare.
                        imagids2 = new String[response.length()];
                        disc_amount = new String[response.length()];
                        web = new String[response.length()];
                        imageIds = new String[response.length()];
                        amount = new String[response.length()];
                        discount = new String[response.length()];
                        productno = new String[response.length()];
                        product_disc = new String[response.length()];
                        quntity = new String[response.length()];
                        gridArray.clear();
                        // The loop bound is read again each pass, so removals shorten it; after a
                        // removal, i-- and i++ cancel and the element moved into index i is
                        // handled next.
                        for (int i = 0; i < response.length(); i++) {

                            try {
                                // getString throws when a key is missing. That skips the rest of
                                // this element and adds no Item1, and the catch removes it from
                                // response, so response.length() ends as the size of gridArray.
                                JSONObject obj = response.getJSONObject(i);
                                web[i] = obj.getString("product_name");
                                amount[i] = obj.getString("product_price");
                                discount[i] = obj.getString("discount");
                                // Each image URL is AppConfig.URL_IMAGE joined with the JSON file
                                // name; the second image is looked up under "sub_images/".
                                imageIds[i] = AppConfig.URL_IMAGE + obj.getString("product_image_larger");
                                productno[i] = obj.getString("product_no");
                                imagids2[i] = AppConfig.URL_IMAGE + "sub_images/" + obj.getString("product_image1");
                                product_disc[i] = obj.getString("product_description");
                                // Requires amount[i] and discount[i] from above; if
                                // product_quantity is then missing, this value is overwritten by
                                // the following product.
                                disc_amount[i] = discu(amount[i], discount[i]);
                                quntity[i] = obj.getString("product_quantity");

                                // Only six values reach the grid via Item1; description, second
                                // image and quantity stay in the arrays for the click handler.
                                gridArray.add(new Item1(imageIds[i], web[i], amount[i], discount[i], disc_amount[i], productno[i]));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The next product takes this one's slots, in step with gridArray.
                                response.remove(i--);
                            }

                        }

                        // Created after filtering so the count matches gridArray; a later response
                        // replaces it with a new adapter.
                        adapter = new CustomGrid(fragmentView.getContext(), response.length(), gridArray);
                        grid = (GridView) fragmentView.findViewById(R.id.gridView1);
                        grid.setAdapter(adapter);

                        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), Details.class);
                                // position is used directly as the array index; because failed
                                // elements release their slots, index k here matches
                                // gridArray.get(k).
                                intent.putExtra("name", web[position]);
                                intent.putExtra("img1", imageIds[position]);
                                intent.putExtra("img2", imagids2[position]);
                                intent.putExtra("amount", amount[position]);
                                intent.putExtra("discamt", disc_amount[position]);
                                intent.putExtra("disc", discount[position]);
                                intent.putExtra("productno", productno[position]);
                                intent.putExtra("Product_disc", product_disc[position]);
                                intent.putExtra("quntity", quntity[position]);
                                startActivity(intent);
                            }
                        });
                        // Stops the queue made for this call once the grid is ready; the error
                        // listener stops it as well, so each queue serves a single request.
                        queue.stop();

                    }

                    // Computes the price less a discount truncated to whole units and returns it
                    // as a double's text.
                    private String discu(String priceText, String percentText) {
                        int percent = 0;
                        double price = 0;

                        // A price that fails to parse stays 0, so the result is "0.0"; a percent that
                        // fails stays 0, so the result is the full price.
                        try {
                            price = Double.parseDouble(priceText);
                            percent = Integer.parseInt(percentText);
                        } catch (NumberFormatException nfe) {
                            // values that fail to parse keep their zero defaults
                        }

                        // Example: price "499.5" and discount "20" give 4.995 * 20 = 99.9,
                        // truncated to 99, so the result is "400.5"; a discount such as "20.5"
                        // fails parseInt and returns "499.5".
                        int cut = (int) ((price / 100) * percent);
                        // Concatenation renders the double in Java's format, so whole results look
                        // like "400.0" rather than "400".
                        String result = "" + (price - cut);

                        return result;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged; the grid gets no adapter or click listener and stays
                // as inflated.
                VolleyLog.d("HomeFragment", "Error: " + error.getMessage());
                queue.stop();
            }
        });
        // The request is queued without waiting, so sent() returns before either listener is
        // called.
        queue.add(movieReq);

    }

}

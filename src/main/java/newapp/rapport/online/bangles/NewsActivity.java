/*
 * Lists the shop's news. onCreate sends one JSON array request to AppConfig.URL_NEWS. On success,
 * each array element becomes a News object, the list gets its adapter once all elements are read,
 * and the queue is stopped. On failure, the error is logged, the queue is stopped and the list is
 * left without an adapter.
 */
package newapp.rapport.online.bangles;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import newapp.rapport.online.bangles.app.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the shop's news from AppConfig.URL_NEWS.
 */
public class NewsActivity extends Activity {
    ListView list;
    List<News> newsList = new ArrayList<News>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        list = (ListView) findViewById(R.id.listview);

        // The queue is local and each callback stops it, since this is the only request it
        // carries.
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest newsReq = new JsonArrayRequest(AppConfig.URL_NEWS, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    // The try sits inside the loop, so an element missing any of the three keys is
                    // skipped while the rest are still added.
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        newsList.add(new News(obj.getString("news_title"), obj.getString("news_desc"), obj.getString("news_date")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is set only after the whole array is parsed, so a non-null adapter
                // means the list is complete.
                list.setAdapter(new NewsListAdapter(NewsActivity.this, newsList));
                queue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("NewsActivity", "Error: " + error.getMessage());
                queue.stop();
            }
        });
        queue.add(newsReq);
    }
}

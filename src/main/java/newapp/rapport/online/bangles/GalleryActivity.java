/*
 * Shows one image at full size. onCreate builds a Volley request queue and an ImageLoader backed
 * by a new LruBitmapCache, then gives the network image view the URL from the "URL" extra so it
 * fetches and shows the image. onDestroy stops the queue.
 */
package newapp.rapport.online.bangles;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import newapp.rapport.online.bangles.util.LruBitmapCache;

/**
 * Shows the full image whose URL comes in the extra "URL". Its request queue stops with it.
 */
public class GalleryActivity extends Activity {
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        queue = Volley.newRequestQueue(getApplicationContext());
        // The bitmap cache is created fresh here, so this memory cache lasts only as long as this
        // activity.
        ImageLoader imageLoader = new ImageLoader(queue, new LruBitmapCache());
        NetworkImageView imgNetWorkView = (NetworkImageView) findViewById(R.id.imgNetwork);
        imgNetWorkView.setImageUrl(getIntent().getStringExtra("URL"), imageLoader);
    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }
}

package newapp.rapport.online.bangles;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import newapp.rapport.online.bangles.util.LruBitmapCache;

/**
 * Shows the full image whose URL comes in the extra "URL".
 */
public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()), new LruBitmapCache());
        NetworkImageView imgNetWorkView = (NetworkImageView) findViewById(R.id.imgNetwork);
        imgNetWorkView.setImageUrl(getIntent().getStringExtra("URL"), imageLoader);
    }
}

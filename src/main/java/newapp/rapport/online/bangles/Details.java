/*
 * Shows one product passed in by intent extras: its name, two image URLs, prices, discount,
 * description, product number and stock quantity. onCreate builds the shared static Volley loader
 * and attaches a two-page ViewPager. Each SwipeFragment reads the static mImageLoader and imageId
 * when it creates its view. From here the user can add the item through Cart.getDataInList, buy it
 * or open the cart via ordercart, or share the shown image through a FileProvider Uri. The
 * Product_* fields are static, so they hold the last product opened.
 */
package newapp.rapport.online.bangles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import newapp.rapport.online.bangles.util.LruBitmapCache;

public class Details extends FragmentActivity {
    NetworkImageView niv1;
    /**
     * URL of the pager page whose view was created last; because the pager also builds the
     * neighbouring page, this may not be the page on screen.
     */
    public static String imgsel;
    ImageButton imgbutton;
    Button add_cart;
    TextView cart_count;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    ViewPager viewPager;
    static final int NUM_ITEMS = 2;
    public static ImageLoader mImageLoader;
    public static RequestQueue mRequestQueue;
    public static String Product_name, Product_img1, Product_img2, Product_amt, Product_discamt, Product_disc, Product_no, Product_dis, Product_qty;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;

    /**
     * Only indexes 0 and 1 are read, and onCreate replaces both before the pager builds its pages.
     */
    public static final String[] imageId = new String[]{

            "", "", ""
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);
        add_cart = (Button) findViewById(R.id.add_tocart);
        // The loader is built before any pager page exists, since SwipeFragment passes the static
        // mImageLoader to setImageUrl.
        getImageLoader();


        imageFragmentPagerAdapter =
                new ImageFragmentPagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);
        Product_name = getIntent().getStringExtra("name");
        Product_img1 = getIntent().getStringExtra("img1");
        Product_img2 = getIntent().getStringExtra("img2");
        Product_amt = getIntent().getStringExtra("amount");
        Product_discamt = getIntent().getStringExtra("discamt");
        Product_disc = getIntent().getStringExtra("disc");
        Product_no = getIntent().getStringExtra("productno");
        Product_dis = getIntent().getStringExtra("Product_disc");
        Product_qty = getIntent().getStringExtra("quntity");
        imageId[0] = Product_img1;
        imageId[1] = Product_img2;
        cart_count = (TextView) findViewById(R.id.cart_count);

        imgbutton = (ImageButton) findViewById(R.id.displaycart1);

        txt1 = (TextView) findViewById(R.id.disp_text_name);
        txt6 = (TextView) findViewById(R.id.disp_text_name2);

        txt2 = (TextView) findViewById(R.id.dsp_disc);
        txt2.setPaintFlags(txt2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txt3 = (TextView) findViewById(R.id.dsp_amt);
        txt4 = (TextView) findViewById(R.id.disp_disc);
        txt5 = (TextView) findViewById(R.id.Prodect_Details);


        txt1.setText(Product_name);
        txt6.setText(Product_name);
        txt2.setText(Product_amt);
        txt3.setText("Rs " + Product_discamt);
        txt4.setText(Product_disc + "%");
        txt5.setText(Product_dis);
        // The badge shows datas.pos, the number of distinct products in the cart.
        cart_count.setText("" + datas.pos);
        imgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Details.this, Cart.class);
                startActivity(in);
                finish();

            }
        });

        add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Adds one unit at the discounted price; a product already in the cart is ignored,
                // and the button is then disabled so this screen adds it only once.
                // MainActivity.cart_count must already be set.
                Cart.getDataInList(Product_name, Product_img1, Product_discamt, 1, Product_no,Product_qty);
                cart_count.setText("" + datas.pos);
                MainActivity.cart_count.setText("" + datas.pos);
                add_cart.setBackgroundResource(R.drawable.cart1);
                add_cart.setEnabled(false);
            }
        });

    }

    /**
     * With an empty cart the single product goes straight to ordering. Its price, number and a
     * quantity of "1" are stored in datas, and then the order screen opens if name, address and
     * phone are known, or registration if not. A non-empty cart opens the cart instead.
     */
    public void ordercart(View view) {
        if(datas.pos==0){
            datas.amt=Product_discamt;
            datas.prod_no=Product_no;
            datas.qty="1";

            if (!(datas.name.equals("null") || datas.address.equals("null") || datas.phno == 0)) {
                Intent in = new Intent(this, OrderActivity.class);
                startActivity(in);
                finish();
            } else {
                Intent in = new Intent(this, Regestration.class);
                startActivity(in);
                finish();
            }
        }else {
            Intent in = new Intent(this, Cart.class);
            startActivity(in);
            finish();
        }
    }

    public void back(View view) {
        // Starts MainActivity explicitly rather than only finishing this screen.
        Intent in = new Intent(this, MainActivity.class);
        startActivity(in);
        finish();

    }

    public void share(View view) {
        // findViewById searches the whole activity, where each created pager page holds an
        // imgNetwork view, and returns the first match.
        niv1 = (NetworkImageView) findViewById(R.id.imgNetwork);
        Uri bmpUri = getLocalBitmapUri(niv1);
        // If the image is not yet a loaded bitmap or cannot be written, nothing is shared.
        if (bmpUri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sample Store \n Sample Road, Sample Town 000000\nPh : 0000000000");
            shareIntent.setType("image/*");
            // Lets the receiving app read the content Uri without needing storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Launch sharing dialog for image
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }

    }

    /**
     * Writes the shown bitmap as a PNG into the app's cache, with a millisecond timestamp in the
     * file name, and returns its content Uri from the app's FileProvider. Returns null if the
     * drawable is not a BitmapDrawable or the write fails. The quality value has no effect on
     * lossless PNG.
     */
    public Uri getLocalBitmapUri(NetworkImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's cache, which the FileProvider shares
        Uri bmpUri = null;
        try {
            // The timestamp gives each share its own file, so earlier shared images are not
            // overwritten.
            File file = new File(getCacheDir(), "share_image_" + System.currentTimeMillis() + ".png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a provider declared in the manifest and the cache path must
            // be one of its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException, which is not an IOException.
            bmpUri = FileProvider.getUriForFile(this, "newapp.rapport.online.bangles.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Supplies NUM_ITEMS pages, each a SwipeFragment for position 0 or 1; being a static nested
     * class, it holds no reference to the activity.
     */
    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {

            return SwipeFragment.newInstance(position);
        }

    }

    /**
     * Shows imageId[position] through the shared loader and, when tapped, opens GalleryActivity
     * with that URL under the key "URL".
     */
    public static class SwipeFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View swipeView = inflater.inflate(R.layout.swipe_fragment, container, false);

            Bundle bundle = getArguments();
            NetworkImageView imgNetWorkView = (NetworkImageView) swipeView.findViewById(R.id.imgNetwork);

            // Arguments exist only when the fragment is built through newInstance; a fragment made
            // any other way gets null here.
            int position = bundle.getInt("position");
            final String imgResId = imageId[position];
            imgNetWorkView.setImageUrl(imgResId, mImageLoader);
            imgsel = imgResId;
            imgNetWorkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    Bundle args = new Bundle();
                    args.putString("URL", imgResId);
                    intent.putExtras(args);
                    startActivity(intent);

                }
            });

            return swipeView;
        }

        /**
         * Storing the position in the arguments lets the framework supply it again when it
         * recreates the fragment.
         */
        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }
    }

    /**
     * Uses the application context so the queue does not hold this activity. The queue and the
     * loader are static and created only on the first call; later calls keep them.
     */
    public void getImageLoader() {

        // Checking only mImageLoader is enough, because both statics are set together.
        if (mImageLoader == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());

        }
    }
}

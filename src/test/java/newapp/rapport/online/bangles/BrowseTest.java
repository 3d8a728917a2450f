/*
 * Exercises browsing with Robolectric against the stub shop server: the six category pages and
 * their grids, a product's Details screen with its pager images, the full-size image screen,
 * sharing an image, and the news list. pagerImage waits for a Details pager fragment and then for
 * its Volley image, so assertions run only once the bitmap is drawn.
 */
package newapp.rapport.online.bangles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

public class BrowseTest extends AppTestBase {

    /** The image view of Details' pager page at that position, once its image has loaded. */
    static NetworkImageView pagerImage(Details details, int page) throws Exception {
        // FragmentPagerAdapter tags its fragments as "android:switcher:" plus the pager id and the
        // position, so the fragment is found by rebuilding that tag.
        String tag = "android:switcher:" + R.id.pager + ":" + page;
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag(tag) != null);
        NetworkImageView image = (NetworkImageView) details.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.imgNetwork);
        // The view holds a BitmapDrawable only once its network image has arrived and been set, so
        // this waits for the real image, not just the view.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return image;
    }

    @Test
    public void eachPageShowsItsCategory() throws Exception {
        MainActivity main = openMain();
        String[] titles = {"Jewellery", "Pearls", "White metal", "Cosmetics", "Bridal", "Anklets"};
        String[] first = {"Kundan Bangle Set", "Pearl Bangle", "Oxidised Bangle", "Bindi Pack", "Bridal Bangle Set", "Silver Anklets"};
        // The pager must offer exactly one page for each title checked below.
        assertEquals(6, main.viewPager.getAdapter().getCount());
        // Each category's first product lacks a key and is left out; its last one has no discount.
        for (int page = 0; page < 6; page++) {
            assertEquals(titles[page], main.viewPager.getAdapter().getPageTitle(page));
            GridView grid = grid(main, page);
            // Four cells per page, checked against the server's data for each category.
            assertEquals(4, grid.getAdapter().getCount());
            assertEquals(first[page], text(grid.getAdapter().getView(0, null, grid), R.id.item_text));
            grid.performItemClick(null, 0, 0);
            // Tapping a cell starts Details with the product's name in the "name" extra, read
            // without starting the activity.
            assertEquals(first[page], shadowOf(main).getNextStartedActivity().getStringExtra("name"));
            View last = grid.getAdapter().getView(3, null, grid);
            assertEquals("% ", text(last, R.id.per));
            // For a product with no discount, the price shown equals the amount parsed as a
            // double, so "45" would show as "Rs 45.0".
            assertEquals("Rs " + Double.parseDouble(text(last, R.id.dis_amount)), text(last, R.id.amount));
        }
        // A product added while the Cosmetics page is away shows when its view is built again.
        shop.products.add(new String[] {"Cosmetic", "405", "Sindoor", "45", "0", "10", "Sindoor in a glass vial", "c405.png", "c405_b.png"});
        // Going back to page 3 from page 5 makes the pager rebuild its view, which asks the server
        // again and picks up the added product.
        GridView cosmetics = grid(main, 3);
        // The new product is the fifth cell, index 4, after the four already listed.
        assertEquals("Sindoor", text(cosmetics.getAdapter().getView(4, null, cosmetics), R.id.item_text));
        cosmetics.performItemClick(null, 4, 0);
        assertEquals("Sindoor", shadowOf(main).getNextStartedActivity().getStringExtra("name"));
        View cell = grid(main, 0).getAdapter().getView(0, null, grid(main, 0));
        assertEquals("999", text(cell, R.id.dis_amount));
        // The original price is shown with a strike-through paint flag, beside the reduced price
        // and the percentage.
        assertTrue((((TextView) cell.findViewById(R.id.dis_amount)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Rs 850.0", text(cell, R.id.amount));
        assertEquals("15% ", text(cell, R.id.per));
        // Browsing and tapping products never change the cart count.
        assertEquals("0", MainActivity.cart_count.getText().toString());
    }

    @Test
    public void leavingBeforeTheFirstGridArrivesIsSafe() throws Exception {
        // Clears CustomGrid's static queue so this launch starts without one left over from
        // earlier tests.
        CustomGrid.mRequestQueue = null;
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // The first page's fragment is taken before the activity is destroyed, so the test keeps a
        // reference to it afterwards.
        Slide1 page = (Slide1) launcher.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // The launcher is torn down right away, before the server's answer can arrive.
        launcher.pause().stop().destroy();
        // The answer then reaches the detached fragment; the test passes if it fills the adapter
        // without throwing.
        waitFor(() -> page.adapter != null);
    }

    @Test
    public void productShowsItsDetailsAndImagesAndGoesBack() throws Exception {
        MainActivity main = openMain();
        // Page 1, position 1 is product 202, so the extras and every text field below come from
        // that product's server data.
        Details details = openProduct(main, 1, 1);
        assertEquals("202", details.getIntent().getStringExtra("productno"));
        assertEquals("Pearl Necklace", text(details, R.id.disp_text_name));
        assertEquals("Pearl Necklace", text(details, R.id.disp_text_name2));
        assertEquals("1899", text(details, R.id.dsp_disc));
        assertEquals("Rs 1520.0", text(details, R.id.dsp_amt));
        assertEquals("20%", text(details, R.id.disp_disc));
        assertEquals("Single string of pearls with a gold clasp", text(details, R.id.Prodect_Details));
        // Nothing has been added yet, so the Details screen's own cart label reads 0.
        assertEquals("0", text(details, R.id.cart_count));
        pagerImage(details, 0);
        // Both pager pages must load their own images.
        pagerImage(details, 1);

        click(details, "Back");
        // Back starts MainActivity again and also finishes Details.
        next(details, MainActivity.class);
        assertTrue(details.isFinishing());
    }

    @Test
    public void tappingTheImageOpensItFull() throws Exception {
        Details details = openProduct(openMain(), 0, 0);
        pagerImage(details, 1).performClick();
        // Peeking leaves the intent queued, so next() below can still take it and build the
        // gallery from it.
        Intent intent = shadowOf(details).peekNextStartedActivity();
        // The URL belongs to the second pager page's image, the one tapped.
        assertEquals("https://shop.example/bangles/admin/prod_image/sub_images/j101_b.png", intent.getStringExtra("URL"));
        GalleryActivity gallery = next(details, GalleryActivity.class);
        NetworkImageView image = (NetworkImageView) gallery.findViewById(R.id.imgNetwork);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void shareSendsTheShownImageAsPng() throws Exception {
        Details details = openProduct(openMain(), 0, 0);
        // Share needs the first image loaded, since that bitmap is what gets written out and sent.
        pagerImage(details, 0);
        click(details, "Share");
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sample Store"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = details.getContentResolver().openInputStream(stream)) {
            byte[] head = new byte[4];
            in.read(head);
            // ISO-8859-1 maps each byte to the character with the same code, so the first four
            // bytes compare exactly with the PNG signature, byte 0x89 followed by "PNG".
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }
    }

    @Test
    public void newsListsTheShopsNews() throws Exception {
        MainActivity main = openMain();
        click(main, "News");
        NewsActivity news = next(main, NewsActivity.class);
        ListView list = (ListView) news.findViewById(R.id.listview);
        // The news adapter is set only after the whole reply is parsed, so this waits for the full
        // list.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is the second of the server's three news entries.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Festival Offer", text(row, R.id.news_head));
        assertEquals("Ten percent off on all pearl jewellery this week.", text(row, R.id.news_desc));
        assertEquals("2026-12-01", text(row, R.id.date));
    }
}

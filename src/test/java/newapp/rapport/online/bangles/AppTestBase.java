package newapp.rapport.online.bangles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Starts the stub shop server for each test class, on the port that the JVM's proxy settings
 * point at, and empties the app's static cart and customer state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static ShopServer shop;

    @BeforeClass
    public static void startShop() throws Exception {
        shop = new ShopServer(Integer.getInteger("https.proxyPort"), "stubs/shopserver/shop.txt",
                System.getProperty("javax.net.ssl.trustStore"));
    }

    @AfterClass
    public static void stopShop() {
        shop.stop();
    }

    @Before
    public void emptyCart() {
        datas.pos = 0;
        datas.total_value = 0.0;
        datas.name = "null";
        datas.address = "null";
        datas.phno = 0;
        datas.textArray.clear();
        datas.product_id.clear();
        datas.Get_Amount.clear();
        datas.Get_Qty.clear();
        datas.Get_Prodect_no.clear();
        Cart.myList.clear();
        Details.mImageLoader = null;
        shop.orders.clear();
    }

    /** Runs the main looper until the condition holds, while Volley's threads do their work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The activity that the given one started last, set up as the app would show it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The grid of the category page at that position, once the server's products fill it. */
    static GridView grid(MainActivity main, int page) throws Exception {
        main.viewPager.setCurrentItem(page);
        String tag = "android:switcher:" + R.id.pager + ":" + page;
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && ((GridView) f.getView().findViewById(R.id.gridView1)).getAdapter() != null;
        });
        return (GridView) main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.gridView1);
    }

    /** Taps that product's cell on the category page and opens the Details screen it starts. */
    static Details openProduct(MainActivity main, int page, int position) throws Exception {
        grid(main, page).performItemClick(null, position, 0);
        return next(main, Details.class);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view that shows that label, as text or as its description. */
    static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(label, 1, found.size());
        assertTrue(found.get(0).performClick());
    }
}

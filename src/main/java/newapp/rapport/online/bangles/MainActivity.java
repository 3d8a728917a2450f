/*
 * Runs the launcher screen. onCreate shows the cart count from datas.pos and fills a ViewPager
 * with one fragment per entry of TITLES, through the nested pager adapter. The click handlers each
 * start one other screen: cart, contact, loyalty or news. The cart count view is kept in a static
 * field, so other screens can update the same label while this activity exists.
 */
package newapp.rapport.online.bangles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The launcher: one page for each category, the cart count, and the way to the other screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it points at the view of the most recently created MainActivity, and code outside
     * this class reads and writes that label through the class.
     */
    public static TextView cart_count;
    ViewPager viewPager;

    static final String[] TITLES = {"Jewellery", "Pearls", "White metal", "Cosmetics", "Bridal", "Anklets"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cart_count = (TextView) findViewById(R.id.cart_count);
        // Concatenating with "" turns the int count into text; passing the int alone to setText
        // would be read as a string resource id.
        cart_count.setText("" + datas.pos);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new SlidePagerAdapter(getSupportFragmentManager()));
    }

    public void cart(View view) {
        Intent in = new Intent(this, Cart.class);
        startActivity(in);
    }

    public void contact(View view) {
        Intent in = new Intent(this, ContactActivity.class);
        startActivity(in);
    }

    public void loyality(View view) {
        Intent in = new Intent(this, LoyalityActivity.class);
        startActivity(in);
    }

    public void news(View view) {
        Intent in = new Intent(this, NewsActivity.class);
        startActivity(in);
    }

    public static class SlidePagerAdapter extends FragmentPagerAdapter {
        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Six pages, one per title. getItem and getPageTitle below must stay in step with this
            // array.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map one-to-one to Slide1 to Slide5, and any other position falls to
            // Slide6. With six titles that default covers only position 5.
            switch (position) {
                case 0:
                    return new Slide1();
                case 1:
                    return new Slide2();
                case 2:
                    return new Slide3();
                case 3:
                    return new Slide4();
                case 4:
                    return new Slide5();
                default:
                    return new Slide6();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly, so a position outside 0 to 5 throws instead of returning a
            // title.
            return TITLES[position];
        }
    }
}

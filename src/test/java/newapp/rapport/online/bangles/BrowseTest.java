package newapp.rapport.online.bangles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

public class BrowseTest extends AppTestBase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPageShowsItsCategory() throws Exception {
        MainActivity main = openMain();
        String[] titles = {"Jewellery", "Pearls", "White metal", "Cosmetics", "Bridal", "Anklets"};
        String[] first = {"Kundan Bangle Set", "Pearl Bangle", "Oxidised Bangle", "Bindi Pack", "Bridal Bangle Set", "Silver Anklets"};
        assertEquals(6, main.viewPager.getAdapter().getCount());
        for (int page = 0; page < 6; page++) {
            assertEquals(titles[page], main.viewPager.getAdapter().getPageTitle(page));
            GridView grid = grid(main, page);
            assertEquals(3, grid.getAdapter().getCount());
            assertEquals(first[page], text(grid.getAdapter().getView(0, null, grid), R.id.item_text));
        }
        View cell = grid(main, 0).getAdapter().getView(0, null, grid(main, 0));
        assertEquals("999", text(cell, R.id.dis_amount));
        assertTrue((((TextView) cell.findViewById(R.id.dis_amount)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Rs 850.0", text(cell, R.id.amount));
        assertEquals("15% ", text(cell, R.id.per));
        assertEquals("0", MainActivity.cart_count.getText().toString());
    }
}

package newapp.rapport.online.bangles;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;

/**
 * The app's start here (not a test; the plain test run leaves it out): starts the stub shop
 * server, launches MainActivity as the launcher does, waits for the first category's grid and
 * prints what the screen shows. Run: mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = openMain();
        GridView grid = grid(main, 0);
        StringBuilder screen = new StringBuilder("Cart: " + MainActivity.cart_count.getText() + "\nPages:");
        for (int page = 0; page < main.viewPager.getAdapter().getCount(); page++) {
            screen.append(page == 0 ? " " : " | ").append(main.viewPager.getAdapter().getPageTitle(page));
        }
        screen.append("\n").append(main.viewPager.getAdapter().getPageTitle(0)).append(":\n");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            screen.append("  ").append(text(cell, R.id.item_text)).append("  ").append(text(cell, R.id.dis_amount))
                    .append("  ").append(text(cell, R.id.amount)).append("  ").append(text(cell, R.id.per)).append("\n");
        }
        System.out.print(screen);
    }
}

/*
 * Exercises the cart and ordering against the stub shop server. The helpers act as a user would:
 * add opens a product and taps add to cart, openCart and row reach the cart list, and placeOrder
 * and send submit an order and wait for one toast per order line. register writes the static
 * customer fields directly, skipping the registration screen. orders() gives the lines the server
 * received, sorted by product number, so the assertions don't depend on the order in which the
 * requests arrived.
 */
package newapp.rapport.online.bangles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CartTest extends AppTestBase {

    static Details add(MainActivity main, int page, int position) throws Exception {
        Details details = openProduct(main, page, position);
        // Each call opens a fresh Details screen, so adding the same product twice goes through
        // two separate screens.
        details.findViewById(R.id.add_tocart).performClick();
        return details;
    }

    static void register() {
        datas.name = "Asha Rao";
        datas.address = "12 Sample Road";
        // A nonzero phone number is what marks the customer as registered; the base class sets it
        // back to 0 before each test.
        datas.phno = 9876543210L;
    }

    static Cart openCart(MainActivity main) {
        click(main, "Cart");
        return next(main, Cart.class);
    }

    static View row(Cart cart, int position) {
        ListView list = (ListView) cart.findViewById(R.id.listview);
        // Builds a new row view with no recycled view; its buttons still act on the cart's shared
        // data, and the totals show on the cart screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** A registered customer's launcher, with products 101 and 102 in the cart. */
    static MainActivity twoInCart() throws Exception {
        MainActivity main = openMain();
        register();
        add(main, 0, 0);
        add(main, 0, 1);
        return main;
    }

    /** Checks out from the cart and places the order. */
    static OrderActivity placeOrder(Cart cart, String toast) throws Exception {
        // The line count is read before checkout, because a successful order empties Cart.myList.
        int lines = Cart.myList.size();
        cart.findViewById(R.id.checkout).performClick();
        return send(next(cart, OrderActivity.class), lines, toast);
    }

    /** Places the order and waits until the answer to each of its lines shows. */
    static OrderActivity send(OrderActivity order, int lines, String toast) throws Exception {
        order.findViewById(R.id.btn_signup).performClick();
        // Each order line gets its own server reply and toast, so the count reaching the number of
        // lines means every reply has arrived; the latest toast then carries the last reply's
        // message.
        waitFor(() -> ShadowToast.shownToastCount() == lines);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return order;
    }

    /** The order lines the server received, by product number. */
    static List<Map<String, String>> orders() {
        // Copies the server's list before sorting it, so the recorded orders are left unchanged.
        List<Map<String, String>> lines = new ArrayList<>(shop.orders);
        lines.sort(Comparator.comparing(line -> line.get("id")));
        return lines;
    }

    @Test
    public void addToCartPutsTheProductInOnce() throws Exception {
        MainActivity main = openMain();
        Details details = add(main, 0, 1);
        // Product 102 costs 249.5, so one add gives a count of 1 and a total of 249.5.
        assertEquals(1, datas.pos);
        assertEquals(1, Cart.myList.size());
        assertEquals("1", text(details, R.id.cart_count));
        assertEquals("1", MainActivity.cart_count.getText().toString());
        assertEquals(249.5, datas.total_value, 0);
        View button = details.findViewById(R.id.add_tocart);
        assertFalse(button.isEnabled());
        // After adding, the button is disabled and shows the cart1 drawable.
        assertEquals(R.drawable.cart1, shadowOf(button.getBackground()).getCreatedFromResId());

        // Adding the same product again from a new Details screen changes neither the count, the
        // list nor the total.
        add(main, 0, 1);
        assertEquals(1, datas.pos);
        assertEquals(1, Cart.myList.size());
        assertEquals(249.5, datas.total_value, 0);
    }

    @Test
    public void cartChangesQuantitiesWithinStockAndRemovesRows() throws Exception {
        Cart cart = openCart(twoInCart());
        // 850.0 for product 101 plus 249.5 for product 102 gives 1099.5.
        assertEquals("Rs 1099.5", text(cart, R.id.TotalValue));
        View row = row(cart, 1);
        assertEquals("Thread Bangles", text(row, R.id.item));
        assertEquals("Rs 249.5", text(row, R.id.cart_amd));
        // "QTY : 2" is the stock available; qtyl is the quantity chosen, which starts at 1.
        assertEquals("QTY : 2", text(row, R.id.qty));
        assertEquals("1", text(row, R.id.qtyl));

        row.findViewById(R.id.plus).performClick();
        // The second plus is ignored because the quantity is already at the stock of 2.
        row.findViewById(R.id.plus).performClick();
        assertEquals("2", text(row, R.id.qtyl));
        // One more unit of 249.5 gives 1099.5 + 249.5 = 1349.0.
        assertEquals("Rs 1349.0", text(cart, R.id.TotalValue));
        row.findViewById(R.id.minus).performClick();
        assertEquals("1", text(row, R.id.qtyl));
        assertEquals("Rs 1099.5", text(cart, R.id.TotalValue));
        // Minus at quantity 1 removes the row and its price, leaving 850.0, and the launcher's
        // count drops to 1.
        row.findViewById(R.id.minus).performClick();
        assertEquals(1, ((ListView) cart.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("Rs 850.0", text(cart, R.id.TotalValue));
        assertEquals("1", MainActivity.cart_count.getText().toString());

        cart.findViewById(R.id.continueShop).performClick();
        // Continue shopping just finishes the cart screen.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutAndBuyNowRegisterFirst() throws Exception {
        MainActivity main = openMain();
        Details details = openProduct(main, 0, 2);
        // An unregistered customer pressing Buy now is sent to registration first, and the product
        // number is kept in datas.prod_no for after registering.
        click(details, "Buy now");
        next(details, Regestration.class);
        assertEquals("103", datas.prod_no);

        register();
        details = openProduct(main, 0, 2);
        click(details, "Buy now");
        // Once registered, Buy now goes straight to the order screen.
        next(details, OrderActivity.class);

        details = add(main, 0, 2);
        // When the product is already in the cart, Buy now opens the cart instead.
        click(details, "Buy now");
        Cart cart = next(details, Cart.class);
        cart.findViewById(R.id.checkout).performClick();
        next(cart, OrderActivity.class);

        // Setting the phone number back to 0 makes the customer unregistered again, so checkout
        // goes to registration.
        datas.phno = 0;
        cart = openCart(main);
        cart.findViewById(R.id.checkout).performClick();
        next(cart, Regestration.class);
    }

    @Test
    public void registrationNeedsNameTenDigitsAndAddress() {
        Regestration reg = Robolectric.buildActivity(Regestration.class).setup().get();
        String[][] wrong = {{"Asha", "Rao", "987654321", "12 Sample Road"}, {"", "Rao", "9876543210", "12 Sample Road"},
                {"Asha", "Rao", "9876543210", ""}};
        for (String[] fields : wrong) {
            fill(reg, fields);
            reg.findViewById(R.id.btn_signup).performClick();
            assertEquals("Plese Enter Your Details Correctly", ShadowToast.getTextOfLatestToast());
            // Clears the toasts so each case's message is checked on its own.
            ShadowToast.reset();
        }
        assertFalse(reg.isFinishing());
        // On a failed attempt the screen stays open and the name keeps the "null" string set
        // before each test.
        assertEquals("null", datas.name);

        fill(reg, new String[] {"Asha", "Rao", "9876543210", "12 Sample Road"});
        reg.findViewById(R.id.btn_signup).performClick();
        assertTrue(reg.isFinishing());
        assertEquals(9876543210L, datas.phno);
        // A valid entry finishes registration and opens the order screen, filled with the first
        // and last names joined by a space, the phone and the address.
        OrderActivity order = next(reg, OrderActivity.class);
        assertEquals("Asha Rao", text(order, R.id.input_name_or));
        assertEquals("9876543210", text(order, R.id.input_no_or));
        assertEquals("12 Sample Road", text(order, R.id.input_Address_or));

        reg = Robolectric.buildActivity(Regestration.class).setup().get();
        // Cancel on a fresh registration screen just finishes it.
        reg.findViewById(R.id.Cancel).performClick();
        assertTrue(reg.isFinishing());
    }

    static void fill(Regestration reg, String[] fields) {
        // The four text fields are filled in this order with first name, last name, phone digits
        // and address, whatever the ids are called.
        int[] ids = {R.id.input_name, R.id.input_name_last, R.id.input_email, R.id.input_password};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) reg.findViewById(ids[i])).setText(fields[i]);
        }
    }

    @Test
    public void orderSendsEachCartLineAndEmptiesTheCart() throws Exception {
        OrderActivity order = placeOrder(openCart(twoInCart()), "Order Have Placed Successfully ");
        assertTrue(order.isFinishing());
        List<Map<String, String>> lines = orders();
        // One server order line per cart row.
        assertEquals(2, lines.size());
        assertEquals("101", lines.get(0).get("id"));
        assertEquals("850.0", lines.get(0).get("price"));
        assertEquals("1", lines.get(0).get("quantity"));
        assertEquals("102", lines.get(1).get("id"));
        assertEquals("249.5", lines.get(1).get("price"));
        // Every line also carries the customer's name, number and address; the second line is the
        // one checked.
        assertEquals("Asha Rao", lines.get(1).get("name"));
        assertEquals("9876543210", lines.get(1).get("number"));
        assertEquals("12 Sample Road", lines.get(1).get("address"));
        assertEquals(0, Cart.myList.size());
        assertEquals(0, datas.pos);
        // A successful order empties the cart, resets the count and finishes the order screen.
        assertEquals("0", MainActivity.cart_count.getText().toString());
    }

    @Test
    public void buyNowOrdersTheProductAlone() throws Exception {
        MainActivity main = openMain();
        register();
        Details details = openProduct(main, 0, 2);
        click(details, "Buy now");
        send(next(details, OrderActivity.class), 1, "Order Have Placed Successfully ");
        // Buy now sends only the chosen product, as one line at its price of 1305.0 and quantity
        // 1.
        assertEquals(1, shop.orders.size());
        assertEquals("103", shop.orders.get(0).get("id"));
        assertEquals("1305.0", shop.orders.get(0).get("price"));
        assertEquals("1", shop.orders.get(0).get("quantity"));
    }

    @Test
    public void orderSendsTheQuantityOfEachRow() throws Exception {
        Cart cart = openCart(twoInCart());
        row(cart, 1).findViewById(R.id.plus).performClick();
        // Each row's quantity goes from 1 to 2, and each server line must carry its own row's
        // quantity.
        row(cart, 0).findViewById(R.id.plus).performClick();
        placeOrder(cart, "Order Have Placed Successfully ");
        assertEquals("2", orders().get(0).get("quantity"));
        assertEquals("2", orders().get(1).get("quantity"));
    }

    @Test
    public void cartStartsAfreshAfterAnOrder() throws Exception {
        MainActivity main = openMain();
        register();
        add(main, 0, 0);
        placeOrder(openCart(main), "Order Have Placed Successfully ");
        add(main, 0, 1);
        // The total restarts from zero after an order, so adding 102 gives 249.5 rather than
        // adding to the earlier 850.0.
        assertEquals(249.5, datas.total_value, 0);
        add(main, 0, 0);
        assertEquals(2, datas.pos);
        // Product 101 can be added again after the order: 249.5 + 850.0 = 1099.5 over two lines.
        assertEquals(1099.5, datas.total_value, 0);
    }

    @Test
    public void refusedOrderKeepsTheCart() throws Exception {
        MainActivity main = openMain();
        register();
        Intent gone = new Intent().putExtra("name", "Old Bangle").putExtra("discamt", "100.0")
                .putExtra("productno", "999").putExtra("quntity", "3");
        // Builds Details straight from extras for product 999, which the stub server records but
        // answers with the failure message.
        Robolectric.buildActivity(Details.class, gone).setup().get().findViewById(R.id.add_tocart).performClick();
        OrderActivity order = placeOrder(openCart(main), "Order  Placeing Failed Try Again");
        assertEquals("999", orders().get(0).get("id"));
        assertFalse(order.isFinishing());
        // A failed order keeps the order screen open and leaves the cart and its count unchanged.
        assertEquals(1, Cart.myList.size());
        assertEquals("1", MainActivity.cart_count.getText().toString());

        order.findViewById(R.id.Cancel).performClick();
        // Cancel on the order screen opens registration and finishes the order screen.
        next(order, Regestration.class);
        assertTrue(order.isFinishing());
    }
}

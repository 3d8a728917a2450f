/*
 * Stores order and cart state process-wide in static fields: five parallel lists keyed by cart
 * line, plus the customer details and a running total.
 */
package newapp.rapport.online.bangles;

import java.util.ArrayList;
import java.util.List;

public class datas {
    public static int pos = 0;

    public static Double total_value=0.0 ;
    public static List<String> Get_Qty = new ArrayList<String>();
    public static List<String> Get_Prodect_no = new ArrayList<String>();
    public static List<String> Get_Amount = new ArrayList<String>();
    public static String amt="";
    public static String prod_no="";
    public static String qty="";
    public static String name="null";
    public static String address="null";
    public static long phno=0;
    public static List<String> product_id = new ArrayList<String>();
    public static List<Double> textArray = new ArrayList<Double>();

    public static List<Double> cart = new ArrayList<Double>();

    /**
     * Removes the same index from all five parallel lists so they stay aligned, returning the
     * removed textArray value; the index must be valid in each list, and cart is left untouched.
     */
    public static Double remove(int positon) {
        Double temp = textArray.get(positon);
        // The int argument selects List.remove(int index), not removal by value, even though
        // textArray holds Doubles.
        textArray.remove(positon);
        product_id.remove(positon);
        Get_Amount.remove(positon);
        Get_Qty.remove(positon);
        Get_Prodect_no.remove(positon);
        return temp;
    }

}

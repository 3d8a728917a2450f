/*
 * Collects the server endpoints in one place: a base URL for product images that callers append
 * file names to, one product-list URL per slider tab, and URLs for news, offers, orders and
 * passwords.
 */
package newapp.rapport.online.bangles.app;

public class AppConfig {
	
	/**
	 * Ends with a slash, so appended file names and the sub_images/ path join without adding one.
	 */
	public static String URL_IMAGE="https://shop.example/bangles/admin/prod_image/";
	/**
	 * These are public static fields that are not final, so any code can reassign them at runtime.
	 */
	public static String URL_Slider1="https://shop.example/bangles/android/getAllJewellery.php";
    public static String URL_Slider2="https://shop.example/bangles/android/getAllPearls.php";
    public static String URL_Slider3="https://shop.example/bangles/android/getAllWhitemetal.php";
    public static String URL_Slider4="https://shop.example/bangles/android/getAllCosmetic.php";
    public static String URL_Slider5="https://shop.example/bangles/android/getAllBridal.php";
    public static String URL_Slider6="https://shop.example/bangles/android/getAllAnklets.php";
    public static String URL_NEWS="https://shop.example/bangles/android/getAllNews.php";
    public static String URL_OFFER="https://shop.example/bangles/android/getAllOffer.php";
    public static String URL_ORDER="https://shop.example/bangles/android/order.php";
    public static String URL_pwd="https://shop.example/bangles/android/password.php";
	
}

package newapp.rapport.online.bangles.app;

public class AppConfig {
	
	public static String URL_IMAGE="http://shop.example/bangles/admin/prod_image/";
	public static String URL_Slider1="http://shop.example/bangles/android/getAllJewellery.php";
    public static String URL_Slider2="http://shop.example/bangles/android/getAllPearls.php";
    public static String URL_Slider3="http://shop.example/bangles/android/getAllWhitemetal.php";
    public static String URL_Slider4="http://shop.example/bangles/android/getAllCosmetic.php";
    public static String URL_Slider5="http://shop.example/bangles/android/getAllBridal.php";
    public static String URL_Slider6="http://shop.example/bangles/android/getAllAnklets.php";
    public static String URL_NEWS="http://shop.example/bangles/android/getAllNews.php";
    public static String URL_OFFER="http://shop.example/bangles/android/getAllOffer.php";
    public static String URL_ORDER="http://shop.example/bangles/android/order.php";
    public static String URL_pwd="http://shop.example/bangles/android/password.php";
	
}

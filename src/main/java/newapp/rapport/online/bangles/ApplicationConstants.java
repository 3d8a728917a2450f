package newapp.rapport.online.bangles;

/**
 * Shared constants. Fields of an interface are implicitly public, static and final.
 */
public interface ApplicationConstants {

    // URL of the app server
    static final String APP_SERVER_URL = "http://app-server.example/shop/android/getgcm.php";

    // Google project id
    static final String GOOGLE_PROJ_ID = "YOUR_GOOGLE_PROJECT_ID";
    static final String MSG_KEY = "m";

}

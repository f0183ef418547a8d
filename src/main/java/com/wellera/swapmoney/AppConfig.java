/*
 * Holds the backend endpoints, reward limits and ad settings that screens read after creating
 * their own instance with new AppConfig(). Every endpoint except geoIpUrl is built by adding a
 * script path to baseUrl, and these values are set once during construction. isNetworkAvailable
 * does not use the stored values; it asks the system ConnectivityManager about the VPN network
 * only.
 */
package com.wellera.swapmoney;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {
    String appApiUrl;
    int bonusAvailable;
    int maxBonus;
    /** The system property "swapmoney.baseUrl" points the app at another backend. */
    public String baseUrl = System.getProperty("swapmoney.baseUrl", "https://backend.example/app/api/v1");
    protected String clientId = "YOUR_CLIENT_ID";
    int quizWinCoins;
    String facebookAdId;
    String facebookBannerId;
    String geoIpUrl;
    /**
     * Field initializers run in textual order, so baseUrl is already set here; moving this line
     * above baseUrl would produce "null/userLogin.php".
     */
    String loginUrl = (baseUrl + "/userLogin.php");
    String surveyApiKey;
    String paymentListUrl;
    String paymentRequestUrl;
    int quizAvailable;
    double quizBonusCoins;
    String rateUpdateUrl;
    String redeemHistoryUrl;
    String registerUrl;
    String serviceKey;
    int spinAvailable;
    int adInterval;
    String userDataUrl;

    public AppConfig() {
        this.bonusAvailable = 30;
        this.maxBonus = 50;
        this.spinAvailable = 20;
        this.quizWinCoins = 10;
        this.quizAvailable = 10;
        this.quizBonusCoins = 20.0d;
        this.adInterval = 7;
        // The URLs are joined only once, so changing baseUrl after construction leaves registerUrl
        // and the other derived endpoints unchanged.
        String base = this.baseUrl;
        this.registerUrl = base + "/userRegister.php";
        this.redeemHistoryUrl = base + "/redeemhistory.php";
        this.geoIpUrl = System.getProperty("swapmoney.geoIpUrl", "https://freegeoip.app/json/");
        this.appApiUrl = base + "/app-api.php";
        this.userDataUrl = base + "/getuserdata.php";
        this.paymentRequestUrl = base + "/paymentrequest.php";
        this.rateUpdateUrl = base + "/updratescor.php";
        this.paymentListUrl = base + "/userpaymentlist.php";
        this.serviceKey = "YOUR_SERVICE_KEY";
        this.surveyApiKey = "YOUR_SURVEY_API_KEY";
        this.facebookAdId = "YOUR_FACEBOOK_PLACEMENT_ID";
        this.facebookBannerId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    }

    /**
     * Returns true only when a VPN network exists and is connected or connecting; any other
     * connection, such as Wi-Fi alone, gives false.
     */
    protected boolean isNetworkAvailable(Activity activity) {
        // A device without a VPN may report its network as null.
        NetworkInfo vpn = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnectedOrConnecting();
    }
}

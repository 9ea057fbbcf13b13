/*
 * Holds the server base URL and the relative script names that ApiHelper's POST annotations
 * resolve against it, so each request goes to the base URL followed by one of these names.
 */
package com.selvorio.network.retrofit;

public class ApiEndPoint {
    /**
     * Ends in a slash so that Retrofit resolves the relative names below beneath it instead of
     * replacing its last path segment.
     */
    public static final String BASE_URL="https://videoservice.example/v2/";
    public static final String LOGIN="login.php";
    public static final String FB_LOGIN="fblogin.php";
    public static final String GOOGLE_LOGIN="login_google.php";
    public static final String FORGOT_PASSWORD="forgotpass.php";
    public static final String CHANGE_PASSWORD="changepassword.php";
    public static final String SIGN_UP="register.php";
    /**
     * Names the same script as SIGN_UP, so signUp and otpCheck post to one path and differ only in
     * their request body.
     */
    public static final String OTP_CHECK="register.php";
    public static final String ADD_VIEW="addview.php";
    public static final String ADD_SUB="addsubscribe.php";
    public static final String UNSUB="unsub.php";
    public static final String UNSUB_CHECK="unsub_check.php";
    public static final String DAILY_BONUS="daily_bonus.php";
    public static final String ADS_BONUS="ads_bonus.php";
    public static final String DASHBOARD="dashboard.php";
    public static final String CHECK_VERSION_CODE="check_version.php";
    public static final String MY_SITES_VIEW="mysitesview.php";
    public static final String MY_SITES_SUB="mysitessub.php";
    public static final String DELETE="delete.php";
    public static final String EDIT="edit.php";
    /**
     * Used only by currentTime, which posts a CurrentTimeRequest to this script.
     */
    public static final String CURRENT_TIME="asia_time.php";
    public static final String EARN_SUB="earnsub.php";
    public static final String YT_CONFIRM_SUB="yt_sub_add.php";
    public static final String EARN_VIEWS="earnviews.php";
    public static final String ADD_POINT="addpoint.php";
    public static final String REF_CODE_CONFIRM="ref_confirm.php";

}

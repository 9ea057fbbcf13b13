/*
 * Declares the server calls as a Retrofit interface. Each method posts its request object as a
 * JSON body to one ApiEndPoint path and returns an unexecuted Call whose reply stays a raw Gson
 * JsonElement. Callers get an implementation from ApiClient.getClient().create(ApiHelper.class),
 * enqueue the call, and parse the element into a typed response themselves. MySitesViewFragment
 * does this for mySitesView and delete.
 */
package com.selvorio.network.retrofit;

import com.google.gson.JsonElement;
import com.selvorio.network.Home.modal.CurrentTimeRequest;
import com.selvorio.network.Modal.AddSubRequest;
import com.selvorio.network.Modal.AddViewRequest;
import com.selvorio.network.Modal.DailyBonus.DailyBonusRequest;
import com.selvorio.network.Modal.DashboardRequest;
import com.selvorio.network.Modal.LoginRequest;
import com.selvorio.network.Modal.OTPRequest;
import com.selvorio.network.Modal.ReferCodeModals.ReferCodeRequest;
import com.selvorio.network.Modal.SignUpRequest;
import com.selvorio.network.Modal.UnSub.UnSubscribeRequest;
import com.selvorio.network.Modal.addpoint.AddPointRequest;
import com.selvorio.network.Modal.changepassword.ChangePassRequest;
import com.selvorio.network.Modal.checkVersion.CheckVersionCodeRequest;
import com.selvorio.network.Modal.delete.DeleteRequest;
import com.selvorio.network.Modal.earnsubs.ConfirmSubsRequest;
import com.selvorio.network.Modal.earnsubs.EarnSubsRequest;
import com.selvorio.network.Modal.earnviews.EarnViewsRequest;
import com.selvorio.network.Modal.edit.EditRequest;
import com.selvorio.network.Modal.fblogin.FBLoginRequest;
import com.selvorio.network.Modal.forgotpass.ForgotPasswordRequest;
import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeRequest;
import com.selvorio.network.Modal.mysitesview.MySitesViewRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiHelper {
    /**
     * The content-type header is declared on each method separately, so a new method needs its own
     * copy; each returned Call can run only once, so callers ask for a fresh one on every request.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.LOGIN)
    Call<JsonElement> login(@Body LoginRequest loginRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.FB_LOGIN)
    Call<JsonElement> fbLogin(@Body FBLoginRequest fbLoginRequest);

    /**
     * Reuses FBLoginRequest as its body, so both social logins send the same request type, to
     * different scripts.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.GOOGLE_LOGIN)
    Call<JsonElement> googleLogin(@Body FBLoginRequest fbLoginRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.FORGOT_PASSWORD)
    Call<JsonElement> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.CHANGE_PASSWORD)
    Call<JsonElement> changePassword(@Body ChangePassRequest changePassRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.SIGN_UP)
    Call<JsonElement> signUp(@Body SignUpRequest registerRequest);

    /**
     * Posts to the same script as signUp; only the OTPRequest body sets it apart.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.OTP_CHECK)
    Call<JsonElement> otpCheck(@Body OTPRequest otpRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.REF_CODE_CONFIRM)
    Call<JsonElement> referCode(@Body ReferCodeRequest referCodeRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.ADD_VIEW)
    Call<JsonElement> addView(@Body AddViewRequest addViewRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.ADD_SUB)
    Call<JsonElement> addSub(@Body AddSubRequest addSubRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.UNSUB)
    Call<JsonElement> unSub(@Body UnSubscribeRequest unSubscribeRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.DAILY_BONUS)
    Call<JsonElement> dailyBonus(@Body DailyBonusRequest dailyBonusRequest);

    /**
     * Shares DailyBonusRequest with dailyBonus but posts to the ads bonus script instead.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.ADS_BONUS)
    Call<JsonElement> addBonus(@Body DailyBonusRequest dailyBonusRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.DASHBOARD)
    Call<JsonElement> dashboard(@Body DashboardRequest dashboardRequest);

    /**
     * MySitesViewFragment sends the user id and version code 6 here and parses a 200 or 201 reply
     * into MySitesViewResponse.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.MY_SITES_VIEW)
    Call<JsonElement> mySitesView(@Body MySitesViewRequest mySitesViewRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.CHECK_VERSION_CODE)
    Call<JsonElement> checkVersionCodeRequest(@Body CheckVersionCodeRequest checkVersionCodeRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.MY_SITES_SUB)
    Call<JsonElement> mySitesSub(@Body MySitesSubscribeRequest mySitesSubscribeRequest);

    /**
     * MySitesViewFragment sends the user id, the row id and the type "yt_view", and reloads its
     * list when the parsed status is "success".
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.DELETE)
    Call<JsonElement> delete(@Body DeleteRequest deleteRequest);

    /**
     * Takes an EditRequest and, like every method here, leaves its JsonElement reply for the
     * caller to parse.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.EDIT)
    Call<JsonElement> edit(@Body EditRequest editRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.CURRENT_TIME)
    Call<JsonElement> currentTime(@Body CurrentTimeRequest currentTimeRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.EARN_SUB)
    Call<JsonElement> earnSubs(@Body EarnSubsRequest earnSubsRequest);

    /**
     * Both this and confirmCheck take a ConfirmSubsRequest body, but they post it to different
     * scripts.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.YT_CONFIRM_SUB)
    Call<JsonElement> ytConfirmSubs(@Body ConfirmSubsRequest ytConfirmSubsRequest);

    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.EARN_VIEWS)
    Call<JsonElement> earnViews(@Body EarnViewsRequest earnViewsRequest);
    /**
     * Reuses the ConfirmSubsRequest type from ytConfirmSubs but posts to the unsubscribe-check
     * script.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.UNSUB_CHECK)
    Call<JsonElement> confirmCheck(@Body ConfirmSubsRequest confirmSubsRequest);
    /**
     * Posts an AddPointRequest to the add-point script; as with every call here, the reply comes
     * back unparsed.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndPoint.ADD_POINT)
    Call<JsonElement> addPoint(@Body AddPointRequest addPointRequest);
}

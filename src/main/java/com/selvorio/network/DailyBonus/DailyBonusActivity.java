/*
 * Runs a daily bonus screen: on open it asks the server for the user's bonus status and shows
 * progress as current/total, and once current reaches total the user must watch a rewarded video
 * before the bonus is claimed. The same dailyBonus endpoint is called twice: first with only the
 * user id to read the status, then from onRewarded with done set to "success" to claim it. The
 * callbacks share state: the last status reply, a flag for a tap still waiting on an ad, a flag
 * that blocks Back while an ad is up, and a random choice of ad unit. A banner ad loads alongside.
 */
package com.selvorio.network.DailyBonus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.DailyBonus.DailyBonusRequest;
import com.selvorio.network.Modal.DailyBonus.DailyBonusResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.Logger;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class DailyBonusActivity extends BaseActivity implements RewardedVideoAdListener {

    private static final String TAG = "DailyBonusActivity";
    @BindView(R.id.message_tv)
    TextView message_tv;

    @BindView(R.id.sub_message_tv)
    TextView sub_message_tv;

    @BindView(R.id.current_status_btn)
    Button current_status_btn;

    @BindView(R.id.get_bonus_btn)
    Button get_bonus_btn;
    /**
     * Last status reply, stored by handleDailyBonusResponse; it stays null until a reply parses,
     * and the Get Bonus tap refuses to go on while it is null.
     */
    private DailyBonusResponse dailyBonusResponse;


    // The Ad view
    private AdView mAdView;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Chosen once in onCreate and read by every loadRewardedVideoAd call, so all reloads in one
     * run of this screen request the same ad unit.
     */
    private boolean whichAd=false;


    /**
     * Cleared while the rewarded ad is open, playing or has left the app, so Back is ignored then;
     * set again on close, on reward and on load failure.
     */
    boolean isBackPressAllow=true;

    /**
     * Set when the user taps Get Bonus before an ad is ready, so onRewardedVideoAdLoaded shows the
     * ad as soon as it arrives; reward and load failure clear it.
     */
    boolean getBonusClicked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bonus);

        ButterKnife.bind(this);

        mAdView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // The network extras limit the banner's ad content rating to "T".
        extras.putString("max_ad_content_rating", "T");

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
// Load the Ad
        mAdView.loadAd(adRequest);


        // This must be set before loadRewardedVideoAd below, which reads it to pick the ad unit.
        whichAd = randomBoolean();

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before the first load so that load results reach this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        Toolbar toolbar = findViewById(R.id.toolbar_default);


        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.dailyBonusText));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline, no status is fetched, so dailyBonusResponse stays null and a later tap
        // only shows the no-bonus toast.
        if (NetworkAvailability.checkNetworkStatus(DailyBonusActivity.this)) {
            callGetBonusWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @OnClick(R.id.get_bonus_btn)
    void onClickget_bonus_btn(View view) {

        if(dailyBonusResponse==null){
            CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText),getApplicationContext());
            return;
        }

        // The claim path needs a success status and a current count at or above total. Example:
        // current "5" with total 5 gives 5 >= 5, so the ad is shown; current "3" gives the toast
        // "Please complete the 5 views to get the daily bonus!".
        if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {
            if (Integer.parseInt(dailyBonusResponse.getCurrent()) >= dailyBonusResponse.getTotal()) {

                // A cached ad plays at once; otherwise a spinner shows and the flag makes
                // onRewardedVideoAdLoaded play the ad once it loads.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
                else{
                    showLoading();
                    getBonusClicked=true;
                    loadRewardedVideoAd();
                }

            } else {
                CommonUtils.errorToast("Please complete the " + dailyBonusResponse.getTotal()
                        + " views to get the daily bonus!", this);
            }
        } else {
            // A status other than success means no bonus is open today.
            CommonUtils.errorToast(getResources().getString(R.string.try_tomorrowText), this);
        }

    }


    /**
     * The chosen value is logged under TAG, so the ad unit picked for a run can be seen.
     */
    private boolean randomBoolean() {
        Random rand = new Random();
        boolean value = rand.nextBoolean();
        Logger.logsError(TAG, "Random Bool : " + value);
        return value;
    }

    private void loadRewardedVideoAd() {

        if (whichAd) {
            mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID_1",
                    new AdRequest.Builder().build());
        } else {
            mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID_2",
                    new AdRequest.Builder().build());
        }

    }

    /**
     * Claims the bonus, and is called only from onRewarded. It posts the user id with done
     * "success"; on a 200 or 201 reply it re-renders the screen, toasts the server message,
     * destroys the rewarded ad and closes the screen, and on any other code it only toasts and
     * stays open.
     */
    private void callAddBonusWS() {
        showLoading();
        ApiHelper apiInterface = ApiClient.getClient().create(ApiHelper.class);


        DailyBonusRequest dailyBonusRequest = new DailyBonusRequest();

        dailyBonusRequest.setId(MainActivity.mUserID);

        dailyBonusRequest.setDone("success");


        apiInterface.dailyBonus(dailyBonusRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Logger.logsError(TAG, "onResponse called : " + String.valueOf(response.body()).trim());

                hideLoading();
                // Only 200 and 201 are parsed; any other status code, 204 included, goes to the
                // no-bonus toast.
                if (response.code() == 200 || response.code() == 201) {
                    DailyBonusResponse dailyBonusResponse = new Gson().fromJson(response.body().toString(), DailyBonusResponse.class);
                    // When parsing gives null, handleDailyBonusResponse already toasts, and the
                    // check below then stops before getStatus is read.
                    handleDailyBonusResponse(dailyBonusResponse);
                    if (dailyBonusResponse == null) {
                        return;
                    }

                    if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {

                        CommonUtils.successToast(dailyBonusResponse.getMessage(), DailyBonusActivity.this);

                    } else {
                        CommonUtils.errorToast(dailyBonusResponse.getMessage(), DailyBonusActivity.this);
                    }

                    if(mRewardedVideoAd!=null){
                        mRewardedVideoAd.destroy(DailyBonusActivity.this);
                    }

                    // The screen closes whether the claim status was success or not, after its
                    // message has been toasted.
                    finish();


                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a transport failure the spinner is hidden and the screen stays open with no
                // claim made.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * The banner and the rewarded ad are resumed and paused together with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
    }

    /**
     * Reads the bonus status. Unlike callAddBonusWS, the request carries only the user id and no
     * done value, and the reply is only stored and rendered, so the screen stays open.
     */
    private void callGetBonusWS() {
        showLoading();
        ApiHelper apiInterface = ApiClient.getClient().create(ApiHelper.class);


        DailyBonusRequest dailyBonusRequest = new DailyBonusRequest();

        dailyBonusRequest.setId(MainActivity.mUserID);


        apiInterface.dailyBonus(dailyBonusRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Logger.logsError(TAG, "onResponse called : " + String.valueOf(response.body()).trim());

                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    DailyBonusResponse dailyBonusResponse = new Gson().fromJson(response.body().toString(), DailyBonusResponse.class);
                    handleDailyBonusResponse(dailyBonusResponse);


                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * Stores the reply for the tap handler and restyles the screen. On success the button reads
     * Get Bonus on rounded_corner_view; otherwise it reads try tomorrow on rounded_corner_pause
     * and the message is toasted. Both branches show progress, for example "3/5".
     */
    private void handleDailyBonusResponse(DailyBonusResponse dailyBonusResponse) {

        if(dailyBonusResponse==null){
            CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText),getApplicationContext());
            return;
        }

        this.dailyBonusResponse = dailyBonusResponse;

        if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {
            message_tv.setText(dailyBonusResponse.getMessage());
            sub_message_tv.setText(dailyBonusResponse.getMessage1());
            get_bonus_btn.setText(getResources().getString(R.string.getBonusText));

            get_bonus_btn.setBackgroundResource(R.drawable.rounded_corner_view);
            // Padding is set again after setBackgroundResource, because a background drawable can
            // bring its own padding.
            get_bonus_btn.setPadding(20, 5, 20, 5);
            current_status_btn.setText(dailyBonusResponse.getCurrent() + "/" + dailyBonusResponse.getTotal());
        } else {
            message_tv.setText(dailyBonusResponse.getMessage());
            CommonUtils.errorToast(dailyBonusResponse.getMessage(), getApplicationContext());
            current_status_btn.setText(dailyBonusResponse.getCurrent() + "/" + dailyBonusResponse.getTotal());
            get_bonus_btn.setText(getResources().getString(R.string.try_tomorrowText));
            get_bonus_btn.setBackgroundResource(R.drawable.rounded_corner_pause);
            get_bonus_btn.setPadding(20, 5, 20, 5);
        }

    }

    @Override
    protected void onDestroy() {
        // The rewarded ad is released before super.onDestroy.
        if(mRewardedVideoAd!=null){
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a rewarded ad is open or playing.
        if(isBackPressAllow)
        super.onBackPressed();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logsError(TAG, "onRewardedVideoAdLoaded Called");
        // An ad is shown automatically only after a tap; the load in onCreate only caches it.
        if (getBonusClicked) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            hideLoading();
            getBonusClicked = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logsError(TAG, "onRewardedVideoAdOpened Called");
        isBackPressAllow=false;
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logsError(TAG, "onRewardedVideoStarted Called");
        isBackPressAllow=false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logsError(TAG, "onRewardedVideoAdClosed Called");
        // Closing the ad always ends the screen, whether or not a reward was earned.
        finish();
        isBackPressAllow=true;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.logsError(TAG, "onRewarded Called");
        isBackPressAllow=true;
        getBonusClicked=false;
        if (NetworkAvailability.checkNetworkStatus(DailyBonusActivity.this)) {
            callAddBonusWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logsError(TAG, "onRewardedVideoAdLeftApplication Called");
        isBackPressAllow=false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code is logged; Back is allowed again and a waiting spinner is cleared, so
        // another tap starts a new load.
        Logger.logsError(TAG, "onRewardedVideoAdFailedToLoad Called with error: "+i);
        isBackPressAllow=true;
        if (getBonusClicked) {
            hideLoading();
            getBonusClicked = false;
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}

/*
 * Shows the user's points and lets the user earn a bonus by watching a rewarded video ad. On open
 * it asks the server for bonus status with no completion flag, shows the stored points, and loads
 * a banner and a rewarded ad. The bonus button plays a loaded ad, or shows loading and waits for
 * the next load. When the ad reports a reward, the server is called again with done set to
 * "success", and a success reply adds 50 to the shown and stored points. The ad callbacks keep
 * requesting new loads, alternating between two ad unit strings.
 */
package com.selvorio.network.SpecialPoints;

import android.os.Bundle;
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
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.Logger;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialPointsActivity extends BaseActivity implements RewardedVideoAdListener {
    private static final String TAG = SpecialPointsActivity.class.getSimpleName();
    private AdView mAdView;

    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.message_tv)
    TextView message_tv;
    @BindView(R.id.get_bonus_btn)
    Button get_bonus_btn;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Toggled by loadRewardedVideoAd to choose which of the two ad unit strings the next load
     * uses.
     */
    private boolean whichAd = false;
    /**
     * Set false while an ad is open, playing or has sent the user out of the app; set true again
     * on close, reward or load failure.
     */
    private boolean isBackPressAllow = true;
    /**
     * True while a tap is waiting for an ad to load, so onRewardedVideoAdLoaded knows to play it
     * at once.
     */
    private boolean getBonusClicked = false;
    private String mPoints = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_points);
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.toolbar_default));

        // Any exception here, such as a missing action bar, is caught so the screen still opens
        // without a title.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.specialPointsText));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (NetworkAvailability.checkNetworkStatus(this)) {
            // Passing false asks only for the current bonus status; the reply sets the message and
            // button visibility without changing points.
            callAddBonusWS(false);
        } else {
            CommonUtils
                .errorToast(getResources().getString(R.string.internet_check), SpecialPointsActivity.this);
        }

        mPoints = SharedPData.getString(this, "POINTS");
        // A missing or empty stored value shows as "0", so the later addition of 50 starts from 0.
        if (mPoints == null || mPoints.isEmpty()) {
            mPoints = "0";
        }
        points.setText(mPoints);

        mAdView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // The banner request passes a maximum ad content rating of "T" through the AdMob network
        // extras.
        extras.putString("max_ad_content_rating", "T");
        AdRequest adRequest =
            new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(adRequest);

        // The rewarded ad reports to this activity through the listener methods below, and the
        // first load starts immediately.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    // Alternates between two rewarded ad units on each load.
    private void loadRewardedVideoAd() {
        // Example: whichAd starts false, so the first call sets it true and loads the second
        // string; the next call sets it false and loads the first.
        if (whichAd) {
            whichAd = false;
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build());
        } else {
            whichAd = true;
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * With no ad ready, loading stays visible until the next loaded or failed callback clears it.
     */
    @OnClick(R.id.get_bonus_btn) void onClickget_bonus_btn(View view) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            showLoading();
            getBonusClicked = true;
            loadRewardedVideoAd();
        }
    }

    @Override public void onRewardedVideoAdLoaded() {
        Logger.logsError(TAG, "onRewardedVideoAdLoaded Called");

        // Only a pending tap makes a load play the ad; a load without a tap just leaves the ad
        // ready.
        if (getBonusClicked) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            hideLoading();

            getBonusClicked = false;
        }
        loadRewardedVideoAd();
    }

    @Override public void onRewardedVideoAdOpened() {
        Logger.logsError(TAG, "onRewardedVideoAdOpened Called");
        isBackPressAllow = false;
        // A new load is requested as soon as an ad opens, so one is being prepared for a later
        // tap.
        loadRewardedVideoAd();
    }

    @Override public void onRewardedVideoStarted() {
        Logger.logsError(TAG, "onRewardedVideoStarted Called");
        isBackPressAllow = false;
    }

    @Override public void onRewardedVideoAdClosed() {
        Logger.logsError(TAG, "onRewardedVideoAdClosed Called");
        isBackPressAllow = true;
        loadRewardedVideoAd();
    }

    @Override public void onRewarded(RewardItem rewardItem) {
        Logger.logsError(TAG, "onRewarded Called");
        isBackPressAllow = true;
        // Clearing the pending tap stops a later load from auto-playing another ad. This is the
        // only place that calls the server with done set to true.
        getBonusClicked = false;
        loadRewardedVideoAd();
        if (NetworkAvailability.checkNetworkStatus(this)) {
            callAddBonusWS(true);
        } else {
            CommonUtils
                .errorToast(getResources().getString(R.string.internet_check), SpecialPointsActivity.this);
        }
    }

    /**
     * Sends the user id held in MainActivity.mUserID. If done is true it sends "success" in the
     * done field; otherwise it sends null. Any HTTP code other than 200 or 201 shows the no-bonus
     * message.
     */
    private void callAddBonusWS(final boolean done) {
        showLoading();

        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        DailyBonusRequest request = new DailyBonusRequest();
        request.setId(MainActivity.mUserID);

        if (done) {
            request.setDone("success");
        } else {
            request.setDone(null);
        }

        apiHelper.addBonus(request).enqueue(new Callback<JsonElement>() {
            @Override public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // String.valueOf prints "null" for an empty body, so the log works before the code
                // is checked.
                Logger.logsError(TAG, "onResponse called : " + String.valueOf(response.body()).trim());
                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    SpecialPointsResponse specialPointsResponse =
                        new Gson().fromJson(response.body().toString(), SpecialPointsResponse.class);
                    handleBonus(specialPointsResponse, done);
                } else {
                    CommonUtils
                        .errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
                }
            }

            @Override public void onFailure(Call<JsonElement> call, Throwable t) {
                CommonUtils
                    .errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * A status call (done false) only updates the message and button visibility, while a reward
     * call also adds points. A non-success status hides the bonus button and shows its message in
     * both cases.
     */
    private void handleBonus(SpecialPointsResponse specialPointsResponse, boolean done) {
        if (specialPointsResponse == null) {
            CommonUtils
                .errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
        } else {

            // On reward calls the message text is left unchanged and the reply message appears as
            // a toast instead.
            if (!done) {
                message_tv.setText(specialPointsResponse.getMessage());
            }

            if (specialPointsResponse.getStatus().equalsIgnoreCase("success")) {
                get_bonus_btn.setVisibility(View.VISIBLE);

                if (done) {
                    // Example: "120" becomes "170". It is saved under POINTS, so the next onCreate
                    // starts from it.
                    mPoints = String.valueOf(Integer.parseInt(mPoints) + 50);
                    points.setText(mPoints);

                    SharedPData.saveString(this, "POINTS", mPoints);

                    CommonUtils.successToast(specialPointsResponse.getMessage(), SpecialPointsActivity.this);
                    vibrate();
                }
            } else {
                get_bonus_btn.setVisibility(View.GONE);

                CommonUtils.errorToast(specialPointsResponse.getMessage(), SpecialPointsActivity.this);
            }
        }
    }

    @Override public void onRewardedVideoAdLeftApplication() {
        Logger.logsError(TAG, "onRewardedVideoAdLeftApplication Called");
        isBackPressAllow = false;
    }

    @Override public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.logsError(TAG, "onRewardedVideoAdFailedToLoad Called with error: " + i);
        // A failed load immediately requests a load from the other ad unit string, and a pending
        // tap stops waiting.
        loadRewardedVideoAd();
        isBackPressAllow = true;
        if (getBonusClicked) {
            hideLoading();
            getBonusClicked = false;
        }
    }

    @Override public void onRewardedVideoCompleted() {

    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded ad bound to this activity before the activity is torn down.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

}

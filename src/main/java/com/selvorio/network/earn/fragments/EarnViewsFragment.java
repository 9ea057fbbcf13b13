/*
 * Shows a server-chosen video in an embedded player, counts how long it has played, and lets the
 * user claim points once the required number of seconds has passed. onCreateView sets up the
 * player and the ad objects and calls earnViewsWS. Its response goes to earnViewsResponse, which
 * works out mDuration and passes the video ID to playVideo; that method's start callback runs
 * startCountTimer. When the count reaches mDuration, an ad is shown and the claim button is
 * enabled. claim_points adds the points to the stored total, addPoint reports them, and
 * earnViewsWS then fetches the next video.
 */
package com.selvorio.network.earn.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.addpoint.AddPointRequest;
import com.selvorio.network.Modal.addpoint.AddPointResponse;
import com.selvorio.network.Modal.earnviews.EarnViewsRequest;
import com.selvorio.network.Modal.earnviews.EarnViewsResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.Logger;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseFragment;
import com.selvorio.network.earn.EarnSitesActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnViewsFragment extends BaseFragment {

    /**
     * Log tag passed to Logger and Log so that entries from this screen can be filtered.
     */
    private static final String TAG = EarnViewsFragment.class.getSimpleName();
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.view_timer)
    TextView view_timer;
    @BindView(R.id.claim_points)
    Button claim_points;
    @BindView(R.id.view_video)
    TextView view_video;
    @BindView(R.id.pause_video)
    TextView pause_video;
    @BindView(R.id.skip_video)
    TextView skip_video;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Application and zone identifiers passed to AdColony.configure and requestInterstitial in
     * adColony().
     */
    private final String APP_ID_AD_COLONY = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID_AD_COLONY = "YOUR_ADCOLONY_ZONE_ID";
    private View mEarnView;
    /**
     * Video IDs that startTimer cycles through, with mCurrentVideoPos as the index into this list.
     */
    private ArrayList<String> mVideoIds = new ArrayList<>();
    /**
     * Single timer shared by startTimer, startCountTimer and the lifecycle methods. Every path
     * cancels the timer and sets it to null before replacing it, so that two polling tasks never
     * run at once.
     */
    private Timer timer;
    private int mCurrentVideoPos = 0;
    private YouTubePlayer youTubePlayer = null;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Counts claims made since the last rewarded video. startCountTimer compares it with 5 to
     * choose between the rewarded video and the interstitial.
     */
    private int claimsSinceVideoAd = 0;
    Bundle extras;
    /**
     * youtubeURL holds the video ID from the server response, not a full URL. It is appended to
     * the vnd.youtube scheme, cued in the player and sent back in addPoint. mPoints and duration
     * keep the raw strings from the same response.
     */
    String youtubeURL = "", duration = "", mPoints = "";
    /**
     * Required watch time in seconds, derived from duration in earnViewsResponse and compared
     * against the player position in startCountTimer.
     */
    int mDuration = 0;

    YouTubePlayerSupportFragment youTubePlayerFragment;
    private AdColonyAdOptions adOptions;
    private AdColonyInterstitial ad;
    private AdColonyInterstitialListener listener;
    /**
     * AdColony interstitial filled by the listener in adColony(). showInterstitial uses it as a
     * fallback when the AdMob interstitial is not loaded.
     */
    private boolean whichAd = false;

    @OnClick(R.id.click_video_iv)
    void onClickclick_video_iv(View view) {
        // Hands the current video ID to whatever app handles the vnd.youtube scheme, so the video
        // plays outside this screen.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + youtubeURL)));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        mEarnView = layoutInflater.inflate(R.layout.fragment_earn_view, viewGroup, false);
        ButterKnife.bind(this, mEarnView);

        // The player fragment is added to the container straight away, but youTubePlayer stays
        // null until the initialize callback below succeeds. Until then, playVideo takes its own
        // initialization branch.
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.youtube_layout , youTubePlayerFragment).commit();
        // Claiming stays disabled until startCountTimer sees that the full duration has played.
        claim_points.setEnabled(false);
        mVideoIds = new ArrayList<>();
        extras = new Bundle();
        // Extras attached to later AdMob interstitial requests in claim_points, limiting ad
        // content to the "T" rating.
        extras.putString("max_ad_content_rating", "T");

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.test_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // If the AdMob interstitial fails to load, an AdColony interstitial is requested
                // so that showInterstitial still has something to show.
                adColony();
            }
        });

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        // The rewarded video is loaded up front. The listener reloads it after it closes,
        // completes or fails, so that showVideoAd usually finds a loaded ad.
        loadRewardedVideoAd();

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoCompleted() {
                loadRewardedVideoAd();
            }
        });


        try {
            // Stores the player on success. The first earnViewsWS call below can finish before
            // this happens, in which case playVideo starts a second initialization and fetches
            // again from there.
            youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY",
                    new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                            YouTubePlayer player, boolean b) {
                            youTubePlayer = player;
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                            YouTubeInitializationResult result) {
                            CommonUtils.errorToast(result.toString(), getActivity());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fetches the first video only when a network is available; otherwise it shows a toast and
        // leaves the screen empty.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            earnViewsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
        return mEarnView;
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.reward), new AdRequest.Builder().build());
    }

    private void showVideoAd() {
        // Shows the ad only when it is loaded. If it is not ready, the reward slot passes with no
        // ad, and claimsSinceVideoAd has already been reset to 0.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing playback while the fragment is off screen also stops the position that
        // startCountTimer reads from advancing.
        if (youTubePlayer != null)
            youTubePlayer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before the player is released so that a pending task cannot read
        // from a released player.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
    }

    /**
     * Polls the given player once per second and advances to the next ID in mVideoIds after 10
     * seconds have played. The Handler posts each check back to the thread that created it,
     * because TimerTask runs on the timer's own thread.
     */
    private void startTimer(final YouTubePlayer player) {

        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    if (player.getCurrentTimeMillis() >= 10000) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        // Moves to the next index or wraps around. For example, with 3 IDs at
                        // position 2, size-1 is 2, which is not greater than 2, so the position
                        // becomes 0. The inner size checks stop an empty list from calling get(0).
                        if (mVideoIds.size() - 1 > mCurrentVideoPos) {
                            mCurrentVideoPos = mCurrentVideoPos + 1;
                            if (mCurrentVideoPos < mVideoIds.size()) {
                                loadNewVideo(player, mVideoIds.get(mCurrentVideoPos));
                            }
                        } else {
                            mCurrentVideoPos = 0;
                            if (mCurrentVideoPos < mVideoIds.size()) {
                                loadNewVideo(player, mVideoIds.get(mCurrentVideoPos));
                            }
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(doAsynchronousTask, 0, 1000);
    }

    /**
     * loadVideo replaces whatever is playing, and play() starts it without waiting for the user.
     */
    private void loadNewVideo(YouTubePlayer player, String youTubeVideoId) {
        player.loadVideo(youTubeVideoId);
        player.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs after onDestroyView, which may already have released the player and set it to null.
        // The null checks allow either method to run alone.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    /**
     * Asks the server for the next video to watch, sending the user ID, the current time and
     * version code 6. The response goes to earnViewsResponse. It is called on start, on skip, and
     * after every addPoint outcome while online.
     */
    private void earnViewsWS() {
        showLoading();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        EarnViewsRequest request = new EarnViewsRequest();
        request.setId(MainActivity.mUserID);
        request.setTime(MainActivity.currentTime);
        request.setVersionCode(6);
        apiHelper.earnViews(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Callbacks can arrive after the fragment has been detached, and touching views or
                // resources at that point would fail. They therefore return early in that case.
                if (!isAdded()) return;
                hideLoading();
                // Only 200 and 201 are treated as success. Any other status hides the loading view
                // and does nothing else.
                if (response.code() == 200 || response.code() == 201) {
                    EarnViewsResponse earnViewsResponse = new Gson().fromJson(response.body().toString().trim(), EarnViewsResponse.class);
                    if (earnViewsResponse != null) {
                        earnViewsResponse(earnViewsResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                hideLoading();
                CommonUtils.errorToast(t.getMessage(), getActivity());
                t.printStackTrace();
            }
        });
    }

    private void earnViewsResponse(EarnViewsResponse response) {
        // The status is compared case-insensitively. Any other value vibrates and shows the
        // server's message instead of loading a video.
        if (response.getStatus().equalsIgnoreCase("success")) {
            // Resets the controls for a new video: play and skip are shown, while pause and claim
            // are hidden until the video starts or finishes.
            view_video.setVisibility(View.VISIBLE);
            pause_video.setVisibility(View.GONE);
            claim_points.setVisibility(View.GONE);
            skip_video.setVisibility(View.VISIBLE);

            youtubeURL = response.getUrl();
            mPoints = response.getPoint();
            duration = response.getDuration();
            points.setText(mPoints);
            view_timer.setText(duration);
            title_tv.setText(response.getTitle());

            // The checks run in order, and the first match wins. "30 Sec" gives 30, "1.5 min"
            // gives 90, "1 min" gives 60, "2 min" or "120" gives 120, and anything unmatched, such
            // as "45 sec", falls back to 10. Because "30" is checked first, a string containing
            // both "30" and "90" resolves to 30.
            if (duration.equalsIgnoreCase("30 Sec") || duration.contains("30")) {
                mDuration = 30;
            } else if (duration.equalsIgnoreCase("1.5 min") || duration.contains("90")) {
                mDuration = 90;
            } else if (duration.equalsIgnoreCase("1 min") || duration.contains("60")) {
                mDuration = 60;
            } else if (duration.equalsIgnoreCase("2 min") || duration.contains("120")) {
                mDuration = 120;
            } else {
                mDuration = 10;
            }
            playVideo(youtubeURL, mPoints, duration);
        } else {
            vibrate();
            CommonUtils.errorToast(response.getMessage(), getActivity());
        }
    }

    /**
     * With a ready player, this attaches the listeners and cues the video without playing it, so
     * the user must press play. Without a player, it initializes one and fetches a fresh video on
     * success, which calls back into this method with the player set.
     */
    private void playVideo(String myoutubeURL, String mPoints, String duration) {
        try {
            if (youTubePlayer != null) {
                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onLoaded(String s) {

                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onVideoStarted() {
                        Logger.logsError(TAG, "onVideoStarted Called");

                        // onVideoStarted fires on every start, including after a pause and resume.
                        // Each call restarts the count timer, and startCountTimer cancels any
                        // timer already running.
                        if (myoutubeURL != null && !myoutubeURL.equalsIgnoreCase("")) {
                            try {
                                claim_points.setVisibility(View.GONE);
                                view_video.setVisibility(View.GONE);
                                skip_video.setVisibility(View.GONE);
                                pause_video.setVisibility(View.VISIBLE);
                                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                                youTubePlayer.play();
                                startCountTimer(mDuration, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onVideoEnded() {

                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason reason) {

                    }
                });

                youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                    @Override
                    public void onPlaying() {
                    }

                    @Override
                    public void onPaused() {
                        Logger.logsError(TAG, "onPaused Called");
                    }

                    @Override
                    public void onStopped() {
                        Logger.logsError(TAG, "onStopped Called");
                    }

                    @Override
                    public void onBuffering(boolean b) {
                        Logger.logsError(TAG, "onBuffering Called");
                    }

                    @Override
                    public void onSeekTo(int i) {
                        Log.e(TAG, "Seek To : " + i);
                    }
                });
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                // Cues the field youtubeURL rather than the myoutubeURL parameter. Both hold the
                // same value, because earnViewsResponse sets the field before calling here.
                youTubePlayer.cueVideo(youtubeURL);

            } else {
                try {
                    youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY",
                            new YouTubePlayer.OnInitializedListener() {
                                @Override
                                public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                                    YouTubePlayer player, boolean b) {
                                    youTubePlayer = player;
                                    Logger.logsError(TAG, "onInitializationSuccess Called");
                                    // After a late initialization, the video is fetched again
                                    // instead of reusing the response that arrived while the
                                    // player was null.
                                    if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                                        earnViewsWS();
                                    } else {
                                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                                    }
                                }

                                @Override
                                public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                                    YouTubeInitializationResult result) {
                                    CommonUtils.errorToast(result.toString(), getActivity());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first check runs after one second and then repeats every interval milliseconds, with
     * interval being mDuration as passed by onVideoStarted. Each check is posted through the
     * Handler onto the thread that called this method.
     */
    private void startCountTimer(int interval, boolean flag) {
        Logger.logsError(TAG, "startCountTimer Called : " + interval);
        try {
            final Handler handler = new Handler();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            TimerTask timerTask = new TimerTask() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    handler.post(() -> {
                        Logger.logsError(TAG, "startCountTimer TimerTask  Called  ");
                        try {
                            // Shows whole elapsed seconds against the target, for example "12 /
                            // 30". Integer division means 29999 ms still reads as 29.
                            view_timer.setText((youTubePlayer.getCurrentTimeMillis() / 1000) + " / " + mDuration);

                            // The timer != null check stops a second queued post from showing
                            // another ad after the first one has already cancelled the timer.
                            if ((youTubePlayer.getCurrentTimeMillis() / 1000) >= mDuration && timer != null) {
                                timer.cancel();
                                timer = null;
                                // claim_points increments the counter after each claim. If the
                                // user claims every video, videos 1 to 5 end with an interstitial
                                // and video 6 ends with the rewarded ad, and then the cycle
                                // repeats. Skipped videos do not count.
                                if (claimsSinceVideoAd == 5) {
                                    claimsSinceVideoAd = 0;
                                    showVideoAd();
                                } else {
                                    showInterstitial();
                                }
                                // Only now does claiming become possible. Play, skip and pause are
                                // hidden so that the only way forward is to claim.
                                claim_points.setVisibility(View.VISIBLE);
                                claim_points.setEnabled(true);
                                view_video.setVisibility(View.GONE);
                                skip_video.setVisibility(View.GONE);
                                pause_video.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 1000, interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.pause_video)
    public void pause_video() {
        // Calls the player directly, so this relies on youTubePlayer having been initialized
        // before the button is pressed.
        youTubePlayer.pause();
    }

    @OnClick(R.id.view_video)
    public void view_video() {
        youTubePlayer.play();
    }

    @OnClick(R.id.skip_video)
    public void skip_video() {
        // Loads another video without claiming, leaving claimsSinceVideoAd and the stored points
        // unchanged.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            earnViewsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }


    @OnClick(R.id.claim_points)
    public void claim_points() {
        // Disabling the button first prevents a second tap while the claim is being processed.
        claim_points.setEnabled(false);
        CommonUtils.successToast(mPoints + " Points added", getActivity());
        claimsSinceVideoAd++;
        showLoading();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            try {
                String pointsStr = SharedPData.getString(Objects.requireNonNull(getActivity()), "POINTS");
                // Adds this video's points to the stored total. For example, mPoints "5" and a
                // stored "100" save "105". A non-numeric value throws here, which re-enables the
                // button but does not stop addPoint from running below.
                String totalPoints = String.valueOf(Integer.parseInt(mPoints) + Integer.parseInt(pointsStr));
                SharedPData.saveString(getActivity(), "POINTS", totalPoints);
                EarnSitesActivity.points.setText(totalPoints);
                // Requests a new interstitial now, so that one is ready by the end of the next
                // video.
                mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            } catch (Exception e) {
                e.printStackTrace();
                claim_points.setEnabled(true);
            }
            // addPoint sends the updated total read back from storage, not just mPoints.
            addPoint();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
            hideLoading();
            claim_points.setEnabled(true);
        }

    }

    private void showInterstitial() {
        // Prefers the AdMob interstitial and falls back to the AdColony ad held in the ad field.
        // If neither is available, nothing is shown.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (ad != null) {
                ad.show();
            }
        }

    }

    private void addPoint() {
        // Reads the total that claim_points has just saved, so the server receives the cumulative
        // value together with the video ID.
        String pointsStr = SharedPData.getString(getActivity(), "POINTS");
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        AddPointRequest request = new AddPointRequest();
        request.setId(MainActivity.mUserID);
        request.setPoint(pointsStr);
        request.setVid(youtubeURL);
        request.setVersionCode(6);
        apiHelper.addPoint(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded()) return;
                // Whether the reply succeeds, fails or is empty, the next video is fetched
                // whenever a network is available. The reported points do not change what happens
                // next.
                if (response.code() == 200 || response.code() == 201) {
                    AddPointResponse addPointResponse = new Gson().fromJson(response.body().toString().trim(), AddPointResponse.class);
                    if (addPointResponse != null) {
                        addPointResponse(addPointResponse);
                    } else {
                        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                            earnViewsWS();
                        } else {
                            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                        }
                    }
                } else {
                    if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                        earnViewsWS();
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                    earnViewsWS();
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            }
        });
    }

    private void addPointResponse(AddPointResponse response) {
        // After a recorded claim, this moves straight on to the next video. When offline, the
        // claim button is re-enabled so the user can try again.
        if (NetworkAvailability.checkNetworkStatus(Objects.requireNonNull(getActivity()))) {
            earnViewsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
            claim_points.setEnabled(true);
        }
    }

    private void adColony() {
        // setKeepScreenOn keeps the display awake while an AdColony ad is showing. Configuration
        // is repeated on every AdMob load failure.
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setKeepScreenOn(true);
        AdColony.configure(getActivity(), appOptions, APP_ID_AD_COLONY, ZONE_ID_AD_COLONY);
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Stores the filled ad in the field that showInterstitial reads. The parameter
                // shadows the field, so the qualified form is needed.
                EarnViewsFragment.this.ad = ad;
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // When the held ad expires, a replacement is requested with the same listener, so
                // the next fill overwrites the field.
                AdColony.requestInterstitial(ZONE_ID_AD_COLONY, this, adOptions);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
            }
        };
        // A new request is made only when no ad is held or the held one has expired, which avoids
        // replacing a usable ad.
        if (ad == null || ad.isExpired()) {
            AdColony.requestInterstitial(ZONE_ID_AD_COLONY, listener, adOptions);
        }
    }
}

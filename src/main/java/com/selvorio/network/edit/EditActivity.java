/*
 * Lets the user add to an existing views or subscriptions order. onCreate reads the order passed
 * in the intent under "VIEW" or "SUB", shows its previous total and the stored point balance, and
 * finishes if neither is present. As the user types a count, a text watcher previews the new total
 * and the point cost. Pressing submit recomputes the cost, checks it against the balance and
 * connectivity, then sends the edit request. On a success status the balance is lowered by the
 * cost, saved back, and the user is sent to MySitesActivity; the isView flag set in onCreate
 * selects the rate, balance key and request type throughout.
 */
package com.selvorio.network.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Modal.edit.EditRequest;
import com.selvorio.network.Modal.edit.EditResponse;
import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.network.Modal.mysitesview.MySitesViewData;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.mysites.MySitesActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditActivity extends BaseActivity {

    @BindView(R.id.url_name)
    TextView url_name;

    @BindView(R.id.no_of_views_subs)
    TextView no_of_views_subs;

    @BindView(R.id.no_of_views)
    EditText no_of_views;

    @BindView(R.id.points)
    TextView points;

    @BindView(R.id.points_new)
    TextView points_new;

    @BindView(R.id.previous)
    TextView previous;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.new_views)
    TextView new_views;

    /**
     * mNoOfView holds the trimmed count captured by isValid and sent as the new total. oldView is
     * the order's previous total as text, and it is parsed into oldViewCount.
     */
    private String mNoOfView = "", oldView = "";
    private int oldViewCount = 0;
    /**
     * Point balance read from shared data at start, kept as text and parsed with Integer.parseInt
     * wherever it is compared or reduced.
     */
    private String mPoints = "";
    /**
     * True for a views order and false for a subscriptions order; it is set once in onCreate.
     */
    boolean isView = false;

    /**
     * mDuration is the video duration of a views order and picks the per-view rate. reqPoints is
     * the cost computed in submit and later subtracted from the balance.
     */
    String mDuration = "";
    long reqPoints = 0;

    /**
     * Id of the order being edited, sent in the request.
     */
    String orderId = "";

    /**
     * The views data is checked first, so it takes precedence if both extras are present.
     */
    MySitesViewData mySitesViewData = null;
    MySitesSubscribeData mySitesSubscribeData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        Toolbar mToolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the title setup is guarded.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.edit_view));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent mIntent = getIntent();
        if (mIntent != null) {
            mySitesViewData = (MySitesViewData) mIntent.getSerializableExtra("VIEW");
            mySitesSubscribeData = (MySitesSubscribeData) mIntent.getSerializableExtra("SUB");
        }

        // Each branch reads the balance from its own key, POINTS for views and SUBS_POINTS for
        // subscriptions. editResponse writes the balance back to the same key.
        if (mySitesViewData != null) {
            mPoints = SharedPData.getString(this, "POINTS");
            points.setText(mPoints);
            url_name.setText(mySitesViewData.getTitle());
            url_name.setSelected(true);

            isView = true;
            orderId = mySitesViewData.getId();
            oldView = mySitesViewData.getTotalView();
            mDuration = mySitesViewData.getDuration();

            no_of_views_subs.setText("NO. OF VIEWS");
            previous.setText("Previous : " + oldView);
        } else if (mySitesSubscribeData != null) {
            mPoints = SharedPData.getString(this, "SUBS_POINTS");
            points.setText(mPoints);
            url_name.setText(mySitesSubscribeData.getTitle());
            url_name.setSelected(true);

            isView = false;
            orderId = mySitesSubscribeData.getId();
            oldView = mySitesSubscribeData.getTotalSubs();

            no_of_views_subs.setText("NO. OF SUBS");
            previous.setText("Previous : " + oldView);
        } else {
            // finish only schedules closing, so the rest of onCreate still runs with oldView
            // empty.
            finish();
            CommonUtils.errorToast(getResources().getString(R.string.some_error), this);
        }

        // An empty previous total leaves oldViewCount at 0.
        if (oldView != null && !oldView.equalsIgnoreCase("")) {
            oldViewCount = Integer.parseInt(oldView);
        }

        // add TextWatcher to your EditText
        no_of_views.addTextChangedListener(new TextWatcher() {

            // Runs on every edit of the count field and updates only the on-screen preview. submit
            // recomputes the cost itself instead of reading these values.
            public void onTextChanged(CharSequence c, int start, int before, int count) {

                String no = c.toString();

                if (!no.equalsIgnoreCase("")) {

                    changeViews = CommonUtils.parseCount(no);

                    // Example: with a previous total of 40, typing 5 shows "New : 45". The count
                    // is widened to long before the addition.
                    new_views.setText("New : " + ((long) changeViews + oldViewCount));

                    // Views are priced per view by duration: 30 costs 10 points, 60 costs 20, 90
                    // costs 30 and 120 costs 40. So 5 views at 60 preview 100 points. Any other
                    // duration shows zero points and a zero new total.
                    if (isView) {
                        if (mDuration.equalsIgnoreCase("30")) {
                            long tempPoints = changeViews * 10L;
                            points_new.setText(String.valueOf(tempPoints));
                            mRuntimePoints = String.valueOf(tempPoints);
                        } else if (mDuration.equalsIgnoreCase("90")) {
                            long tempPoints = changeViews * 30L;
                            points_new.setText(String.valueOf(tempPoints));
                            mRuntimePoints = String.valueOf(tempPoints);
                        } else if (mDuration.equalsIgnoreCase("60")) {
                            long tempPoints = changeViews * 20L;
                            points_new.setText(String.valueOf(tempPoints));
                            mRuntimePoints = String.valueOf(tempPoints);
                        } else if (mDuration.equalsIgnoreCase("120")) {
                            long tempPoints = changeViews * 40L;
                            points_new.setText(String.valueOf(tempPoints));
                            mRuntimePoints = String.valueOf(tempPoints);
                        } else {
                            points_new.setText("0");
                            mRuntimePoints = "0";
                            new_views.setText("New : 0");
                        }

                    } else {
                        // Subscriptions cost 30 points each, so typing 5 previews 150.
                        if (!no.equalsIgnoreCase("")) {
                            new_views.setText("New : " + ((long) changeViews + oldViewCount));
                            long tempPoints = changeViews * 30L;
                            points_new.setText(String.valueOf(tempPoints));
                            mRuntimePoints = String.valueOf(tempPoints);

                        }else {
                            points_new.setText("0");
                            mRuntimePoints = "0";
                            new_views.setText("New : 0");
                        }

                    }

                } else {
                    // An empty field resets both previews to zero.
                    points_new.setText("0");
                    mRuntimePoints = "0";
                    new_views.setText("New : 0");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });

    }

    /**
     * changeViews is the last count parsed by the watcher, and mRuntimePoints is its previewed
     * cost as text. Only the watcher writes them.
     */
    private int changeViews = 0;
    private String mRuntimePoints = "";

    @OnClick(R.id.submit)
    public void submit() {
        // isValid also stores the trimmed count in mNoOfView, which both the cost below and editWS
        // use, so it must run first.
        if (isValid()) {
            if (isView) {
                long count = CommonUtils.parseCount(mNoOfView);
                // Uses the same rates as the preview, but a missing or unlisted duration is
                // charged 10 points per view rather than zero.
                if (mDuration != null && !mDuration.equalsIgnoreCase("")) {
                    if (mDuration.equalsIgnoreCase("30")) {
                        reqPoints = 10 * count;
                    } else if (mDuration.equalsIgnoreCase("60")) {
                        reqPoints = 20 * count;
                    } else if (mDuration.equalsIgnoreCase("90")) {
                        reqPoints = 30 * count;
                    } else if (mDuration.equalsIgnoreCase("120")) {
                        reqPoints = 40 * count;
                    } else {
                        reqPoints = 10 * count;
                    }
                } else {
                    reqPoints = 10 * count;
                }

                // The request is sent only when the balance covers the cost and a network is
                // available; otherwise a toast names the check that failed.
                if (Integer.parseInt(mPoints) >= reqPoints) {
                    if (NetworkAvailability.checkNetworkStatus(this)) {
                        editWS();
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
                    }
                } else {
                    CommonUtils.errorToast("You don't have sufficient points!", this);
                }

            } else {

                // Subscriptions cost a flat 30 points each; for example, 4 cost 120.
                reqPoints = CommonUtils.parseCount(mNoOfView) * 30L;
                if (Integer.parseInt(mPoints) >= reqPoints) {
                    if (NetworkAvailability.checkNetworkStatus(this)) {
                        editWS();
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
                    }
                } else {
                    CommonUtils.errorToast("You don't have sufficient points!", this);
                }
            }
        }
    }

    /**
     * Sends the order id, the new count as typed, and the type yt_view or yt_sub. The loading
     * indicator shown here is hidden in both callbacks.
     */
    private void editWS() {
        showLoading();
        ApiHelper service = ApiClient.getClient().create(ApiHelper.class);

        EditRequest request = new EditRequest();
        request.setId(orderId);
        request.setTotal(mNoOfView);

        if (isView)
            request.setType("yt_view");
        else
            request.setType("yt_sub");

        Call<JsonElement> call = service.edit(request);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only codes 200 and 201 are parsed; any other code just hides the loading
                // indicator.
                if (response.code() == 200 || response.code() == 201) {
                    // The JSON body is turned back into text and parsed into EditResponse.
                    EditResponse mResponse = new Gson().fromJson(response.body().toString().trim(), EditResponse.class);
                    if (mResponse != null) {
                        editResponse(mResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * On a success status the balance is reduced by the reqPoints from submit, saved under the key
     * for the order kind, and the user returns to the site list. For example, 500 minus 100 leaves
     * 400. Any other status shows the server's message and keeps the user on this screen.
     */
    private void editResponse(@NonNull EditResponse mResponse) {
        if (mResponse.getStatus().equalsIgnoreCase("success")) {
            long ttlPoints = Integer.parseInt(mPoints) - reqPoints;
            // This local string shadows the field, so the field keeps the old balance text.
            String mPoints = String.valueOf(ttlPoints);

            if (mySitesViewData != null) {
                SharedPData.saveString(this, "POINTS", mPoints);
            } else if (mySitesSubscribeData != null) {
                SharedPData.saveString(this, "SUBS_POINTS", mPoints);
            }

            Intent mIntent = new Intent(this, MySitesActivity.class);
            startActivity(mIntent);
            finish();

        } else {
            CommonUtils.errorToast(mResponse.getMessage(), this);
        }
    }

    /**
     * Rejects an empty or whitespace-only field with a toast. Otherwise it captures the trimmed
     * text for submit and editWS.
     */
    private boolean isValid() {
        if (no_of_views.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_no_of_views), this);
            return false;
        }
        mNoOfView = no_of_views.getText().toString().trim();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button opens MySitesActivity explicitly and closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MySitesActivity.class);
                startActivity(intent);
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, MySitesActivity is started and this screen is finished.
        super.onBackPressed();
        Intent intent = new Intent(this, MySitesActivity.class);
        startActivity(intent);
        finish();
    }
}

/*
 * Lets the user submit a view campaign for a video URL. The cost depends on the requested view
 * count and on a watch time chosen from a spinner. The text watcher on no_of_views and
 * onItemSelected both reprice from changeViews and timeLimitStr, so whichever fires last sets
 * points, mRuntimePoints and the seconds value sent to the server. A click on add_view_url
 * validates the inputs, checks the URL prefix and compares the cost against the balance saved
 * under "POINTS". With a network available, addViewWS then posts the request. A successful
 * response stores the server's new balance and opens MySitesActivity.
 */
package com.selvorio.network.add.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.AddViewRequest;
import com.selvorio.network.Modal.AddViewResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseFragment;
import com.selvorio.network.mysites.MySitesActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddViewFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    private View mAddView;

    @BindView(R.id.url)
    EditText url;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.timelimit_spinner)
    Spinner timelimit_spinner;
    @BindView(R.id.no_of_views)
    EditText no_of_views;
    @BindView(R.id.add_view_url)
    TextView add_view_url;

    private String mUrl = "";
    private String mNoOfView = "";
    /**
     * Balance read at view creation. It is parsed with Integer.parseInt for the balance check and
     * sent as the request total.
     */
    private String mPoints = "";
    /**
     * Cost of the current request as a decimal string, written by both the text watcher and
     * onItemSelected.
     */
    private String mRuntimePoints = "";
    /**
     * Last parsed view count. It is shared by the text watcher and onItemSelected, so a spinner
     * change reprices a count that was already typed.
     */
    private int changeViews = 0;
    /**
     * Spinner label of the chosen watch time, compared ignoring case against the four known
     * labels.
     */
    private String timeLimitStr = "";
    /**
     * Watch time in seconds, sent as the request's time limit: 30, 60, 90 or 120 for the four
     * labels.
     */
    private String timeLimitStrInt = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mAddView = inflater.inflate(R.layout.fragment_add_view, container, false);
        ButterKnife.bind(AddViewFragment.this, mAddView);

        mPoints = SharedPData.getString(getActivity(), "POINTS");

        // These defaults match the 30-second option, so the cost and time limit are defined before
        // onItemSelected first runs.
        timeLimitStr = "30 Sec";
        timeLimitStrInt = "30";

        // The fragment itself receives spinner selections, so picking a new watch time reprices
        // through onItemSelected.
        timelimit_spinner.setOnItemSelectedListener(AddViewFragment.this);

        no_of_views.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String countText = s.toString();

                if (!countText.equalsIgnoreCase("")) {
                    changeViews = CommonUtils.parseCount(countText);
                }

                // The rate per view follows the label: 10 for 30 Sec, 20 for 1 min, 30 for 1.5 min
                // and 40 for 2 min. The product is taken in long; e.g. 50 views at 1 min cost 1000
                // points and set a time limit of 60.
                if (timeLimitStr.equalsIgnoreCase("30 Sec")) {
                    long points_val = changeViews * 10L;
                    points.setText(String.valueOf(points_val));
                    mRuntimePoints = String.valueOf(points_val);
                    timeLimitStrInt = "30";
                } else if (timeLimitStr.equalsIgnoreCase("1.5 min")) {
                    long points_val = changeViews * 30L;
                    points.setText(String.valueOf(points_val));
                    mRuntimePoints = String.valueOf(points_val);
                    timeLimitStrInt = "90";
                } else if (timeLimitStr.equalsIgnoreCase("1 min")) {
                    long points_val = changeViews * 20L;
                    points.setText(String.valueOf(points_val));
                    mRuntimePoints = String.valueOf(points_val);
                    timeLimitStrInt = "60";
                } else if (timeLimitStr.equalsIgnoreCase("2 min")) {
                    long points_val = changeViews * 40L;
                    points.setText(String.valueOf(points_val));
                    mRuntimePoints = String.valueOf(points_val);
                    timeLimitStrInt = "120";
                } else {
                    timeLimitStrInt = "10";
                    points.setText("0");
                    mRuntimePoints = "0";
                }
            }

        });

        return mAddView;
    }

    @OnClick(R.id.add_view_url)
    public void add_view_url() {
        // isValid fills mUrl and mNoOfView, so it must run before checkURL. Each failing step
        // shows a toast and stops there.
        if (isValid()) {
            if (!checkURL(mUrl)) {
                CommonUtils.errorToast("Entered URL is incorrect!", getActivity());
                return;
            }

            // A cost equal to the balance passes; only a strictly larger cost is rejected.
            if (!(Long.parseLong(mRuntimePoints) > Integer.parseInt(mPoints))) {
                if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                    addViewWS();
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            } else {
                CommonUtils.errorToast("Entered points is greater than earned points!", getActivity());
            }
        }
    }

    /**
     * Checks the URL first and then the count, and reports only the first empty field. The trimmed
     * values are stored only when both are present.
     */
    private boolean isValid() {
        if (url.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_url), getActivity());
            return false;
        } else if (no_of_views.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_no_of_views), getActivity());
            return false;
        } else {
            mUrl = url.getText().toString().trim();
            mNoOfView = no_of_views.getText().toString().trim();
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selected label rather than the position, so pricing depends on the exact label
        // text. Unlike the text watcher, a label matching none of the four leaves the previous
        // cost and time limit unchanged.
        timeLimitStr = timelimit_spinner.getSelectedItem().toString();

        if (timeLimitStr.equalsIgnoreCase("30 Sec")) {
            long points_val = changeViews * 10L;
            points.setText(String.valueOf(points_val));
            mRuntimePoints = String.valueOf(points_val);
            timeLimitStrInt = "30";
        } else if (timeLimitStr.equalsIgnoreCase("1.5 min")) {
            long points_val = changeViews * 30L;
            points.setText(String.valueOf(points_val));
            timeLimitStrInt = "90";
            mRuntimePoints = String.valueOf(points_val);
        } else if (timeLimitStr.equalsIgnoreCase("1 min")) {
            long points_val = changeViews * 20L;
            points.setText(String.valueOf(points_val));
            mRuntimePoints = String.valueOf(points_val);
            timeLimitStrInt = "60";
        } else if (timeLimitStr.equalsIgnoreCase("2 min")) {
            long points_val = changeViews * 40L;
            points.setText(String.valueOf(points_val));
            timeLimitStrInt = "120";
            mRuntimePoints = String.valueOf(points_val);
        }
    }

    /**
     * Clearing the selection keeps the last cost and time limit.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /* WebService */
    private void addViewWS() {
        // The loader shown here is hidden again in both callbacks.
        showLoading();

        ApiHelper apiService = ApiClient.getClient().create(ApiHelper.class);
        // Besides the user id, URL, count, cost and balance, the request carries the time limit in
        // seconds and a fixed version code of 6.
        AddViewRequest mRequestBean = new AddViewRequest();
        mRequestBean.setId(MainActivity.mUserID);
        mRequestBean.setUrl(mUrl);
        mRequestBean.setViews(mNoOfView);
        mRequestBean.setTimelimit(timeLimitStrInt);
        mRequestBean.setPoint(mRuntimePoints);
        mRequestBean.setTotal(mPoints);
        mRequestBean.setVersionCode(6);

        Call<JsonElement> call = apiService.addView(mRequestBean);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The callback can arrive after the fragment has left its activity. Returning
                // early avoids resource and activity calls on a detached fragment, and it also
                // skips hideLoading.
                if (!isAdded()) return;
                // Only status 200 and 201 are parsed: the body is turned back into a string and
                // read by Gson. Other codes just hide the loader without a message.
                if (response.code() == 200 || response.code() == 201) {
                    AddViewResponse addViewRes = new Gson().fromJson(response.body().toString().trim(), AddViewResponse.class);
                    if (addViewRes != null) {
                        addViewResponse(addViewRes);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }

                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /* analyse add view response */
    private void addViewResponse(AddViewResponse mResBean) {
        // On "success" in any case, the server's balance replaces the one stored under "POINTS"
        // before MySitesActivity opens and the host activity finishes. Otherwise the server's
        // message is shown.
        if (mResBean.getStatus().equalsIgnoreCase("success")) {
            SharedPData.saveString(getActivity(), "POINTS", String.valueOf(mResBean.getPoint()));

            CommonUtils.successToast(mResBean.getMessage(), getActivity());
            startActivity(new Intent(getActivity(), MySitesActivity.class));
            getActivity().finish();
        } else {
            CommonUtils.errorToast(mResBean.getMessage(), getActivity());
        }
    }

    /**
     * A plain prefix match over http and https for the YouTube www and m hosts and the two
     * short-link hosts. Any path on those hosts passes.
     */
    private boolean checkURL(String url) {
        return (url.startsWith("https://www.youtube.com") || url.startsWith("http://www.youtube.com") ||
                url.startsWith("https://m.youtube.com") || url.startsWith("http://m.youtube.com")
                || url.startsWith("http://y2u.be")  || url.startsWith("https://y2u.be") ||
                url.startsWith("http://youtu.be") || url.startsWith("https://youtu.be"));
    }
}

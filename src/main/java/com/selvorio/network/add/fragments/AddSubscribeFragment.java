/*
 * Lets the user submit a subscriber campaign for a channel URL and pay for it from a stored points
 * balance. onCreateView inflates and binds the form, reads the balance saved under "SUBS_POINTS",
 * and keeps a live cost of 30 points per requested subscriber as the count is typed. A click on
 * add_channel_url runs isValid, which copies the trimmed inputs into mUrl and mNoOfView. It then
 * runs the URL prefix check, the balance check and a network check before addSubWS posts the
 * request. The response handler stores the new balance returned by the server and moves to
 * MySitesActivity, or shows the server's message.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.AddSubRequest;
import com.selvorio.network.Modal.AddSubResponse;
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

public class AddSubscribeFragment extends BaseFragment {

    private View mSubscribeView;

    @BindView(R.id.channel_url)
    EditText channel_url;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.no_of_subs)
    EditText no_of_subs;
    @BindView(R.id.add_channel_url)
    TextView add_channel_url;

    /**
     * Balance read from shared storage as a string. The click handler parses it with
     * Integer.parseInt, and it is sent back as the request total.
     */
    private String mPoints = "";
    private String mUrl = "";
    private String mNoOfView = "";
    /**
     * Last subscriber count parsed by the text watcher, used there to compute the cost.
     */
    private int changeViews = 0;
    /**
     * Cost of the current request as a decimal string, set on every text change. The balance check
     * compares it, and it is sent as the point value.
     */
    private String mRuntimePoints = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSubscribeView = inflater.inflate(R.layout.fragment_add_subscribe, container, false);
        ButterKnife.bind(AddSubscribeFragment.this, mSubscribeView);

        // The balance is read once per view creation, so a value saved later by addSubResponse is
        // only seen when the view is created again.
        mPoints = SharedPData.getString(getActivity(), "SUBS_POINTS");

        no_of_subs.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String countText = s.toString();

                // Empty text sets the cost to 0 without parsing. Otherwise the cost is the count
                // times 30, computed in long, e.g. 7 subscribers gives 210 points.
                if (!countText.equalsIgnoreCase("")) {
                    changeViews = CommonUtils.parseCount(countText);

                    long points_val = changeViews * 30L;
                    points.setText(String.valueOf(points_val));
                    mRuntimePoints = String.valueOf(points_val);
                } else {
                    points.setText("0");
                    mRuntimePoints = "0";
                }
            }

        });

        return mSubscribeView;
    }

    @OnClick(R.id.add_channel_url)
    public void add_channel_url() {
        // isValid must run first because it fills mUrl and mNoOfView from the inputs. Each failing
        // step shows a toast and stops there.
        if (isValid()) {
            if (!checkURL(mUrl)) {
                CommonUtils.errorToast("Entered URL is incorrect!", getActivity());
                return;
            }

            // A cost equal to the balance passes; only a strictly larger cost is rejected, e.g. a
            // balance of 200 allows 200 but rejects 210.
            if (!(Long.parseLong(mRuntimePoints) > Integer.parseInt(mPoints))) {
                if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                    addSubWS();
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            } else {
                CommonUtils.errorToast("Entered points is greater than earned points!", getActivity());
            }
        }
    }

    /* Webservice */
    private void addSubWS() {
        // The loader shown here is hidden again in both callbacks.
        showLoading();

        ApiHelper apiService = ApiClient.getClient().create(ApiHelper.class);
        // The request carries the user id, URL, requested count, cost and the balance read at view
        // creation, plus a fixed version code of 6.
        AddSubRequest mRequestBean = new AddSubRequest();
        mRequestBean.setId(MainActivity.mUserID);
        mRequestBean.setUrl(mUrl);
        mRequestBean.setSublimit(mNoOfView);
        mRequestBean.setPoint(mRuntimePoints);
        mRequestBean.setTotal(mPoints);
        mRequestBean.setVersionCode(6);

        Call<JsonElement> call = apiService.addSub(mRequestBean);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The callback can arrive after the fragment has left its activity. Returning
                // early avoids getResources and getActivity calls on a detached fragment, and it
                // also skips hideLoading.
                if (!isAdded()) return;
                // Only status 200 and 201 are parsed: the body is turned back into a string and
                // read by Gson. Any other status shows no message and just hides the loader.
                if (response.code() == 200 || response.code() == 201) {
                    AddSubResponse addSubRes = new Gson().fromJson(response.body().toString().trim(), AddSubResponse.class);
                    if (addSubRes != null) {
                        addSubResponse(addSubRes);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }

                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /* analyse add sub response */
    private void addSubResponse(AddSubResponse mResBean) {
        // A status of "success" in any case replaces the stored balance with the server's value,
        // opens MySitesActivity and finishes the host activity. Any other status shows the
        // server's message and leaves the form open.
        if (mResBean.getStatus().equalsIgnoreCase("success")) {
            SharedPData.saveString(getActivity(), "SUBS_POINTS", String.valueOf(mResBean.getPoint()));

            CommonUtils.successToast(mResBean.getMessage(), getActivity());
            startActivity(new Intent(getActivity(), MySitesActivity.class));
            getActivity().finish();
        } else {
            CommonUtils.errorToast(mResBean.getMessage(), getActivity());
        }
    }

    /**
     * Accepts only channel paths on the www or m host, over http or https. A plain prefix match is
     * used, so a video link on the same host fails.
     */
    private boolean checkURL(String url) {
        return (url.startsWith("https://www.youtube.com/channel/") || url.startsWith("http://www.youtube.com/channel/") ||
                url.startsWith("https://m.youtube.com/channel/") || url.startsWith("http://m.youtube.com/channel/"));
    }

    /**
     * Checks the URL first and then the count, and reports only the first empty field. Both fields
     * are stored only when neither is empty.
     */
    private boolean isValid() {
        if (channel_url.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_url), getActivity());
            return false;
        } else if (no_of_subs.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_no_of_subs), getActivity());
            return false;
        } else {
            mUrl = channel_url.getText().toString().trim();
            mNoOfView = no_of_subs.getText().toString().trim();
        }
        return true;
    }
}

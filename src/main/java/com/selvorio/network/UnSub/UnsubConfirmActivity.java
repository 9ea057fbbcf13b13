/*
 * The item passed in the Intent is kept in one field that onCreate, the open-channel click and
 * confirm all read. Confirming first checks the network, then shows the BaseActivity loading
 * dialog and sends a ConfirmSubsRequest holding the user id and item id through
 * ApiHelper.confirmCheck. The answer body is parsed with Gson into UnSubscribeResponse, and its
 * status decides between a success toast with finish and an error toast.
 */
package com.selvorio.network.UnSub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.UnSub.UnSubData;
import com.selvorio.network.Modal.UnSub.UnSubscribeResponse;
import com.selvorio.network.Modal.earnsubs.ConfirmSubsRequest;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one channel the user left (extra "unSubData"), opens it, and confirms it to the server.
 * On success it closes, so UnSubActivity reloads its list.
 */
public class UnsubConfirmActivity extends BaseActivity {
    /**
     * Set once in onCreate, before either click listener can run.
     */
    private UnSubData unSubData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsub_confirm);
        // setToolbar looks up toolbar_default, so it has to come after setContentView.
        setToolbar("Confirm subscription");
        unSubData = (UnSubData) getIntent().getSerializableExtra("unSubData");

        ((TextView) findViewById(R.id.url_name)).setText(unSubData.getTitle());
        ImageView thumbnail = findViewById(R.id.video_thumbnail);
        // A null or empty image falls back to the launcher icon rather than giving Glide nothing
        // to load.
        if (unSubData.getImg() != null && !unSubData.getImg().equalsIgnoreCase("")) {
            Glide.with(this).load(unSubData.getImg()).into(thumbnail);
        } else {
            Glide.with(this).load(R.mipmap.ic_launcher).into(thumbnail);
        }
        // Any app that handles ACTION_VIEW for the stored URL may open it.
        findViewById(R.id.open_channel).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(unSubData.getUrl()))));
        findViewById(R.id.confirm_btn).setOnClickListener(view -> confirm());
    }

    private void confirm() {
        // Checked before showLoading, so when offline no dialog appears and no request is sent.
        if (!NetworkAvailability.checkNetworkStatus(this)) {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
            return;
        }
        showLoading();
        ConfirmSubsRequest request = new ConfirmSubsRequest();
        request.setUid(MainActivity.mUserID);
        request.setId(unSubData.getId());
        // Runs asynchronously, and Retrofit delivers the callbacks on the main thread, where
        // toasts and finish are allowed.
        ApiClient.getClient().create(ApiHelper.class).confirmCheck(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Dismissed first on every path, so the dialog never outlives the answer.
                hideLoading();
                // Only codes 200 and 201 are parsed. Any other code, for example 404 or 500,
                // leaves answer null and gets the generic error.
                UnSubscribeResponse answer = response.code() == 200 || response.code() == 201
                        ? new Gson().fromJson(response.body().toString().trim(), UnSubscribeResponse.class) : null;
                if (answer == null) {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), UnsubConfirmActivity.this);
                } else if (answer.getStatus().equalsIgnoreCase("success")) {
                    CommonUtils.successToast(answer.getMessage(), UnsubConfirmActivity.this);
                    finish();
                } else {
                    CommonUtils.errorToast(answer.getMessage(), UnsubConfirmActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures get the same generic message as an unusable reply.
                hideLoading();
                CommonUtils.errorToast(getResources().getString(R.string.some_error), UnsubConfirmActivity.this);
            }
        });
    }
}

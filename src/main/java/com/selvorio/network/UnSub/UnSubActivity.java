/*
 * Fetches the signed-in user's unsubscribable items from the server and shows them in a list each
 * time the screen resumes. onResume checks connectivity and calls unSubWS, which posts a request
 * asynchronously; its callback parses the JSON body into an UnSubscribeResponse and passes it to
 * unSubResponse. That method fills the RecyclerView through an UnSubAdapter, sends the user back
 * to MainActivity when the list is empty, or shows the server's message. A tap on a row comes back
 * through unsubClick and opens UnsubConfirmActivity with the chosen item.
 */
package com.selvorio.network.UnSub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Callback.CallbackUnsub;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.UnSub.UnSubData;
import com.selvorio.network.Modal.UnSub.UnSubscribeRequest;
import com.selvorio.network.Modal.UnSub.UnSubscribeResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UnSubActivity extends BaseActivity implements CallbackUnsub {

    @BindView(R.id.mysubs_view)
    RecyclerView mysubs_view;

    @BindView(R.id.empty_subs)
    TextView empty_subs;

    /**
     * Starts empty and is replaced by the list from each successful response; the adapter is given
     * this same list reference.
     */
    List<UnSubData> unSubDataArrayList= new ArrayList<>();

    private UnSubAdapter unSubAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_sub);
        // Binding must follow setContentView so that mysubs_view and empty_subs can be found in
        // the inflated layout.
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // Any exception here, such as from a null action bar, is only printed, so the screen still
        // opens without the title.
        try
        {
            getSupportActionBar().setTitle("Unsubscribe list");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just the first start, so coming back from another screen
        // fetches the list again.
        if (NetworkAvailability.checkNetworkStatus(this)) {
            unSubWS();
        }
        else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), UnSubActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
    private void unSubWS()
    {
        // The loading indicator shown here is hidden again in both the response and the failure
        // callbacks.
        showLoading();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);

        UnSubscribeRequest unSubRequest = new UnSubscribeRequest();

        // The request carries the user id held statically in MainActivity and a fixed version
        // code.
        unSubRequest.setId(MainActivity.mUserID);
        unSubRequest.setVersionCode(6);

        Call<JsonElement> call = apiHelper.unSub(unSubRequest);

        call.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only 200 and 201 are parsed; any other status code only hides the loader, with
                // no message to the user.
                if (response.code() == 200 ||response.code() == 201  ) {
                    // The JSON body is turned back into a string and parsed by Gson into the
                    // response model.
                    UnSubscribeResponse unSubscribeResponse = new Gson().fromJson(response.body().toString().trim(), UnSubscribeResponse.class);
                    if (unSubscribeResponse!=null)
                    {
                        unSubResponse(unSubscribeResponse);
                    }else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), UnSubActivity.this);
                    }
                }
                // Runs whether or not the body was parsed, so the loader never stays up after a
                // reply.
                hideLoading();
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network errors and exceptions raised while making the call end here with a
                // generic error toast.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), UnSubActivity.this);
                t.printStackTrace();
                hideLoading();
            }
        });
    }
    private void unSubResponse(UnSubscribeResponse unSubscribeResponse){
        // The status is compared ignoring case, so both "success" and "SUCCESS" fill the list.
        if(unSubscribeResponse.getStatus().equalsIgnoreCase("success")){
            unSubDataArrayList = unSubscribeResponse.getData();

            if (unSubDataArrayList != null && unSubDataArrayList.size()>0) {
                // Each successful fetch builds a new adapter and layout manager rather than
                // updating the old adapter.
                unSubAdapter = new UnSubAdapter(UnSubActivity.this, unSubDataArrayList);
                // Registering this activity as the callback routes row taps to unsubClick.
                unSubAdapter.setCallbackUnsub(this);
                mysubs_view.setAdapter(unSubAdapter);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(UnSubActivity.this);
                mysubs_view.setLayoutManager(mLayoutManager);
                mysubs_view.setItemAnimator(new DefaultItemAnimator());

                mysubs_view.setVisibility(View.VISIBLE);
                empty_subs.setVisibility(View.GONE);
            }else {

                //finish Activity

                startActivity(new Intent(UnSubActivity.this, MainActivity.class));
                // When the server reports success but the list is null or empty, MainActivity is
                // started and finishAffinity closes this activity together with those below it in
                // the task that share its affinity.
                finishAffinity();
            }
        }else {
            // Any other status hides the list and shows the server's message, upper-cased, in the
            // empty view.
            mysubs_view.setVisibility(View.GONE);
            empty_subs.setVisibility(View.VISIBLE);
            empty_subs.setText(unSubscribeResponse.getMessage().toUpperCase());
        }
    }
    @Override
    public void unsubClick(UnSubData unSubData) {

        // The chosen item travels as an Intent extra under the key "unSubData", so UnSubData must
        // be Serializable or Parcelable.
        Intent intent = new Intent(UnSubActivity.this, UnsubConfirmActivity.class);
        intent.putExtra("unSubData",unSubData);
        startActivity(intent);
    }
}

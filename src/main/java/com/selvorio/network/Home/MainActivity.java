package com.selvorio.network.Home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.BuyPrem.BuyPremActivity;
import com.selvorio.network.DailyBonus.DailyBonusActivity;
import com.selvorio.network.Home.modal.CurrentTimeRequest;
import com.selvorio.network.Home.modal.CurrentTimeResponse;
import com.selvorio.network.Modal.DashboardRequest;
import com.selvorio.network.Modal.DashboardResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.SpecialPoints.SpecialPointsActivity;
import com.selvorio.network.UnSub.UnSubActivity;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.add.AddActivity;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.earn.EarnSitesActivity;
import com.selvorio.network.mysites.MySitesActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the user's figures from the dashboard, the refer link, and an options menu that opens
 * every other screen. The other screens read the user id and the server time from here.
 */
public class MainActivity extends BaseActivity {
    public static String mUserID;
    public static String currentTime;

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.warningPointValue)
    TextView warningPoints;
    @BindView(R.id.points_tv)
    TextView points_tv;
    @BindView(R.id.subs_points_tv)
    TextView subs_points_tv;
    @BindView(R.id.referlink_tv)
    TextView referlink_tv;
    @BindView(R.id.share_referlink)
    ImageView share_referlink;
    @BindView(R.id.copy_referlink)
    ImageView copy_referlink;
    @BindView(R.id.account_type)
    AppCompatTextView account_type;
    @BindView(R.id.expired_days)
    AppCompatTextView expired_days;
    @BindView(R.id.current_status_btn)
    Button current_status_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar_default));
        mUserID = SharedPData.getString(this, "USER_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        name_tv.setText(SharedPData.getString(this, "NAME"));
        points_tv.setText(SharedPData.getString(this, "POINTS"));
        subs_points_tv.setText(SharedPData.getString(this, "SUBS_POINTS"));
        if (NetworkAvailability.checkNetworkStatus(this)) {
            dashboardWS();
            currentTimeWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    private void dashboardWS() {
        showLoading();
        DashboardRequest request = new DashboardRequest();
        request.setId(mUserID);
        ApiClient.getClient().create(ApiHelper.class).dashboard(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    DashboardResponse dashboard = new Gson().fromJson(response.body().toString().trim(), DashboardResponse.class);
                    if (dashboard != null && dashboard.getStatus().equalsIgnoreCase("success")) {
                        showDashboard(dashboard);
                    } else {
                        CommonUtils.errorToast(dashboard == null ? getResources().getString(R.string.some_error)
                                : dashboard.getMessage(), MainActivity.this);
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideLoading();
                CommonUtils.errorToast(getResources().getString(R.string.some_error), MainActivity.this);
                t.printStackTrace();
            }
        });
    }

    private void showDashboard(DashboardResponse dashboard) {
        name_tv.setText(dashboard.getName());
        points_tv.setText(dashboard.getPoint());
        subs_points_tv.setText(dashboard.getSubsPoint());
        warningPoints.setText(dashboard.getWarningPoint());
        referlink_tv.setText(dashboard.getReferLink());
        account_type.setText(dashboard.getAccountType());
        expired_days.setText(dashboard.getExpiredDays());
        current_status_btn.setText(dashboard.getCurrent() + "/" + dashboard.getTotal());
        SharedPData.saveString(this, "NAME", dashboard.getName());
        SharedPData.saveString(this, "POINTS", dashboard.getPoint());
        SharedPData.saveString(this, "SUBS_POINTS", dashboard.getSubsPoint());
    }

    private void currentTimeWS() {
        ApiClient.getClient().create(ApiHelper.class).currentTime(new CurrentTimeRequest()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200 || response.code() == 201) {
                    CurrentTimeResponse time = new Gson().fromJson(response.body().toString().trim(), CurrentTimeResponse.class);
                    if (time != null) {
                        currentTime = time.getTime();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @OnClick(R.id.share_referlink)
    void share_referlink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, referlink_tv.getText().toString());
        startActivity(Intent.createChooser(intent, "Share your refer link"));
    }

    @OnClick(R.id.copy_referlink)
    void copy_referlink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("refer link", referlink_tv.getText().toString()));
        CommonUtils.successToast("Refer link copied", this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_earn:
                startActivity(new Intent(this, EarnSitesActivity.class));
                return true;
            case R.id.menu_order:
                startActivity(new Intent(this, AddActivity.class));
                return true;
            case R.id.menu_my_orders:
                startActivity(new Intent(this, MySitesActivity.class));
                return true;
            case R.id.menu_daily_bonus:
                startActivity(new Intent(this, DailyBonusActivity.class));
                return true;
            case R.id.menu_special_points:
                startActivity(new Intent(this, SpecialPointsActivity.class));
                return true;
            case R.id.menu_unsub:
                startActivity(new Intent(this, UnSubActivity.class));
                return true;
            case R.id.menu_buy_vip:
                startActivity(new Intent(this, BuyPremActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

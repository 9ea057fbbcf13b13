package com.selvorio.network.Login;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.LoginRequest;
import com.selvorio.network.Modal.SignUpResponse;
import com.selvorio.network.Modal.fblogin.FBLoginRequest;
import com.selvorio.network.Modal.forgotpass.ForgotPasswordRequest;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.SignUp.SignUpActivity;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: logs in with e-mail and password, Facebook or a Google account, sends the
 * forgot-password mail and opens sign-up. A saved user id opens MainActivity at once.
 */
public class LoginActivity extends BaseActivity {
    private static final int REQUEST_GOOGLE_ACCOUNT = 1001;

    @BindView(R.id.mOutputText)
    TextView mOutputText;
    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.forgot_pass_tv)
    TextView forgot_pass_tv;
    @BindView(R.id.login_fb_rl)
    RelativeLayout login_fb_rl;

    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharedPData.getString(this, "USER_ID").isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.login_rl)
    void onClicklogin_rl(View view) {
        String email = email_et.getText().toString().trim();
        if (email.isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), this);
        } else if (password_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterPasswordText), this);
        } else if (!CommonUtils.isValidEmail(email)) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), this);
        } else if (NetworkAvailability.checkNetworkStatus(this)) {
            LoginRequest request = new LoginRequest();
            request.setEmail(email);
            request.setPassword(password_et.getText().toString().trim());
            logIn(ApiClient.getClient().create(ApiHelper.class).login(request));
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @OnClick(R.id.forgot_pass_tv)
    void forgot_pass_tv(View view) {
        String email = email_et.getText().toString().trim();
        if (email.isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), this);
            return;
        }
        if (!NetworkAvailability.checkNetworkStatus(this)) {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
            return;
        }
        showLoading();
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setEmail(email);
        ApiClient.getClient().create(ApiHelper.class).forgotPassword(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                SignUpResponse answer = parse(response);
                if (answer == null) {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
                } else if (answer.getStatus().equalsIgnoreCase("success")) {
                    CommonUtils.successToast(answer.getMessage(), LoginActivity.this);
                } else {
                    CommonUtils.errorToast(answer.getMessage(), LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideLoading();
                CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
            }
        });
    }

    @OnClick(R.id.login_fb_rl)
    void login_fb_rl() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {
                    FBLoginRequest request = new FBLoginRequest();
                    request.setFbId(loginResult.getAccessToken().getUserId());
                    logIn(ApiClient.getClient().create(ApiHelper.class).fbLogin(request));
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), LoginActivity.this);
                }
            }

            @Override
            public void onCancel() {
                mOutputText.setText("Facebook sign-in was cancelled.");
            }

            @Override
            public void onError(FacebookException error) {
                mOutputText.setText(error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.login_google_rl)
    void onclicklogin_google_rl(View view) {
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                false, null, null, null, null);
        startActivityForResult(intent, REQUEST_GOOGLE_ACCOUNT);
    }

    @OnClick(R.id.sign_up_rl)
    void onClicksign_up_rl(View view) {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GOOGLE_ACCOUNT) {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode != RESULT_OK || data == null) {
            mOutputText.setText("Google sign-in was cancelled.");
        } else if (NetworkAvailability.checkNetworkStatus(this)) {
            FBLoginRequest request = new FBLoginRequest();
            request.setEmail(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            logIn(ApiClient.getClient().create(ApiHelper.class).googleLogin(request));
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    /** Sends a login call; on success saves the user, as sign-up does, and opens MainActivity. */
    private void logIn(Call<JsonElement> call) {
        showLoading();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                SignUpResponse user = parse(response);
                if (user == null) {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
                } else if (user.getStatus().equalsIgnoreCase("success")) {
                    SharedPData.saveString(getApplicationContext(), "USER_ID", user.getId());
                    SharedPData.saveString(getApplicationContext(), "EMAIL", user.getEmail());
                    SharedPData.saveString(getApplicationContext(), "NAME", user.getName());
                    SharedPData.saveString(getApplicationContext(), "POINTS", user.getPoint());
                    SharedPData.saveString(getApplicationContext(), "SUBS_POINTS", user.getSubsPoint());
                    CommonUtils.successToast(user.getMessage(), getApplicationContext());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    CommonUtils.errorToast(user.getMessage(), LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideLoading();
                CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
                t.printStackTrace();
            }
        });
    }

    private SignUpResponse parse(Response<JsonElement> response) {
        if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
            return new Gson().fromJson(response.body().toString().trim(), SignUpResponse.class);
        }
        return null;
    }
}

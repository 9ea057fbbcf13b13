/*
 * Registers a new account in two network steps. A create-account tap validates the form, posts a
 * sign-up request and, on a "success" status, opens a code dialog. The code entered there is
 * posted with the id returned by sign-up and the referral text. A second "success" saves the user
 * id, email, name and points to shared preferences and opens MainActivity. The name and email are
 * copied into members before the first call because the dialog callback reads them later. Each
 * step is skipped with a toast when NetworkAvailability reports no connection.
 */
package com.selvorio.network.SignUp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Callback.CallbackActivateUser;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Login.LoginActivateUserDialog;
import com.selvorio.network.Modal.OTPRequest;
import com.selvorio.network.Modal.SignUpRequest;
import com.selvorio.network.Modal.SignUpResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.base.BaseActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {
    private static final String TAG = SignUpActivity.class.getSimpleName();

    /**
     * Filled from the form only when a create-account tap passes validation; the code-check
     * callback reuses them, so they hold the values of the latest submitted attempt.
     */
    String mFirstName = "";
    String mLastName = "";
    String mEMail = "";
    String password = "";

    /**
     * The referral field is read only in the code-check step and is never part of the sign-up
     * request itself.
     */
    @BindView(R.id.first_name_et)
    EditText first_name_et;
    @BindView(R.id.ref_code_et)
    EditText ref_code_et;
    @BindView(R.id.last_name_et)
    EditText last_name_et;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.password_et)
    EditText password_et;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signup_activity);
        // Must follow setContentView so the annotated fields and click handlers can find their
        // views in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * The back icon closes the screen without sending anything.
     */
    @OnClick(R.id.left_icon_1_iv) void onClickleft_icon_1_iv(View view) {
        finish();
    }

    @OnClick(R.id.create_acc_btn) void onClickcreate_acc_btn(View view) {
        // The network check runs before validation, so with no connection the internet toast
        // appears even if fields are empty.
        if (NetworkAvailability.checkNetworkStatus(SignUpActivity.this)) {
            if (isValid()) {
                showLoading();

                // Values are trimmed, so "  Ann " is sent as "Ann"; isValid has already rejected
                // any of these four that trim to empty.
                mFirstName = first_name_et.getText().toString().trim();
                mLastName = last_name_et.getText().toString().trim();
                mEMail = email_et.getText().toString().trim();
                password = password_et.getText().toString().trim();

                ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
                SignUpRequest request = new SignUpRequest();
                request.setFirstName(mFirstName);
                request.setLastName(mLastName);
                request.setEmail(mEMail);
                request.setPass(password);
                // The phone is trimmed but not checked by isValid, so an empty phone field is sent
                // as an empty string.
                request.setPhone(phone_number_et.getText().toString().trim());
                request.setReg("1");

                apiHelper.signUp(request).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Loading is hidden before the status check, so it clears for any HTTP
                        // code; codes other than 200 and 201 then show no message.
                        hideLoading();

                        if (response.code() == 200 || response.code() == 201) {
                            // The JSON body is turned back into text and parsed by Gson into
                            // SignUpResponse; the status comparison ignores case, so "Success"
                            // also counts.
                            SignUpResponse mSignUpResponse = new Gson().fromJson(response.body().toString().trim(), SignUpResponse.class);
                            if (mSignUpResponse != null) {
                                if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                                    CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());

                                    // The email is stored here, before the code is confirmed, and
                                    // stored again after confirmation succeeds.
                                    SharedPData.saveString(getApplicationContext(), "EMAIL",
                                        mEMail);

                                    // The sign-up response is passed on because its id identifies
                                    // the account in the code check.
                                    showOTPDialog(mSignUpResponse);
                                } else {
                                    CommonUtils
                                        .errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                                }
                            } else {
                                CommonUtils
                                    .errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        CommonUtils
                            .errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                        t.printStackTrace();
                        hideLoading();
                    }
                });
            }
        } else {
            CommonUtils
                .errorToast(getResources().getString(R.string.internet_check), SignUpActivity.this);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: an
     * empty last name and a bad email show only the last-name message. Emptiness is judged after
     * trimming, so a password of spaces fails. The email format check runs last.
     */
    private boolean isValid() {
        if (first_name_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterFirstNameText), SignUpActivity.this);
            return false;
        } else if (last_name_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterLastNameText), SignUpActivity.this);
            return false;
        } else if (email_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), SignUpActivity.this);
            return false;
        } else if (password_et.getText().toString().trim().isEmpty()) {
            CommonUtils
                .errorToast(getResources().getString(R.string.pleaseEnterPasswordText), SignUpActivity.this);
            return false;
        } else if (!CommonUtils.isValidEmail(email_et.getText().toString().trim())) {
            CommonUtils
                .errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), SignUpActivity.this);
            return false;
        }

        return true;
    }

    /**
     * The dialog hands the entered code to onNameSelected, which runs the verification request.
     * Cancelling does nothing and leaves the user on the sign-up form.
     */
    private void showOTPDialog(final SignUpResponse mSignUpResponse) {
        LoginActivateUserDialog mLoginActivateUserDialog =
            LoginActivateUserDialog.newInstance(new Bundle(), new CallbackActivateUser() {
                @Override
                public void onNameSelected(String code) {
                    if (NetworkAvailability.checkNetworkStatus(getApplicationContext())) {
                        showLoading();

                        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
                        OTPRequest request = new OTPRequest();
                        request.setCode(code);
                        // String concatenation turns whatever getId returns into text, so an id of
                        // 42 is sent as "42".
                        request.setId("" + mSignUpResponse.getId());
                        // The referral is read from the form at verification time, so edits made
                        // after sign-up are included.
                        request.setRef(ref_code_et.getText().toString().trim());
                        request.setVer("1");

                        apiHelper.otpCheck(request).enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                if (response.code() == 200 || response.code() == 201) {
                                    SignUpResponse mOTPResponse =
                                        new Gson().fromJson(response.body().toString().trim(), SignUpResponse.class);
                                    // Loading is hidden here after a 200 or 201 body is parsed,
                                    // and separately in the else branch below, so both HTTP
                                    // outcomes clear it.
                                    hideLoading();

                                    if (mOTPResponse != null) {
                                        if (mOTPResponse.getStatus().equalsIgnoreCase("success")) {
                                            // The stored user id comes from the verification
                                            // response, not from the sign-up response used to
                                            // build the request.
                                            SharedPData.saveString(getApplicationContext(), "USER_ID",
                                                mOTPResponse.getId());

                                            SharedPData.saveString(getApplicationContext(), "EMAIL",
                                                mEMail);
                                            // Stored as first and last name joined by one space,
                                            // e.g. "Ann" and "Lee" become "Ann Lee".
                                            SharedPData.saveString(getApplicationContext(),
                                                "NAME", mFirstName + " " + mLastName);
                                            SharedPData.saveString(getApplicationContext(),
                                                "POINTS", mOTPResponse.getPoint());

                                            CommonUtils
                                                .successToast(mOTPResponse.getMessage(), getApplicationContext());

                                            // This screen is not finished here.
                                            startActivity(new Intent(SignUpActivity.this, MainActivity.class));
                                        } else {
                                            CommonUtils
                                                .errorToast(mOTPResponse.getMessage(), getApplicationContext());
                                        }
                                    } else {
                                        CommonUtils
                                            .errorToast(getResources().getString(R.string.some_error),
                                                getApplicationContext());
                                    }
                                } else {
                                    // Codes other than 200 and 201 only hide loading, with no
                                    // message shown.
                                    hideLoading();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                CommonUtils
                                    .errorToast(getResources().getString(R.string.some_error),
                                        getApplicationContext());
                                t.printStackTrace();
                                hideLoading();
                            }
                        });

                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), SignUpActivity.this);
                    }
                }

                @Override
                public void onCancelCalled() {

                }
            });

        if (mLoginActivateUserDialog != null) {
            mLoginActivateUserDialog.show(getSupportFragmentManager(), "LoginActivateUserDialog");
        }
    }
}

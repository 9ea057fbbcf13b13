package com.selvorio.network.Login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvorio.network.Callback.CallbackActivateUser;
import com.selvorio.network.R;
import com.selvorio.network.Utils.SharedPData;

/**
 * Asks for the code mailed at sign-up. The typed code goes to onNameSelected; the cross calls
 * onCancelCalled. Either closes the dialog.
 */
public class LoginActivateUserDialog extends DialogFragment {

    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.code_sent_email)
    TextView code_sent_email;
    @BindView(R.id.user_name_et)
    EditText user_name_et;
    @BindView(R.id.save_btn)
    Button save_btn;
    @BindView(R.id.cross_iv)
    ImageView cross_iv;

    private CallbackActivateUser callbackActivateUser;

    public static LoginActivateUserDialog newInstance(Bundle bundle, CallbackActivateUser callbackActivateUser) {
        LoginActivateUserDialog dialog = new LoginActivateUserDialog();
        dialog.setArguments(bundle);
        dialog.callbackActivateUser = callbackActivateUser;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activate_user, container, false);
        ButterKnife.bind(this, view);
        code_sent_email.setText(SharedPData.getString(getActivity(), "EMAIL"));
        return view;
    }

    @OnClick(R.id.save_btn)
    void onClicksave_btn() {
        callbackActivateUser.onNameSelected(user_name_et.getText().toString().trim());
        dismiss();
    }

    @OnClick(R.id.cross_iv)
    void onClickcross_iv() {
        callbackActivateUser.onCancelCalled();
        dismiss();
    }
}

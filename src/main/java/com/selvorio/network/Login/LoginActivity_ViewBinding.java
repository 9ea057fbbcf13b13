/*
 * Connects a LoginActivity to its login screen views. Three input and output fields are plain
 * lookups. Five views get debounced click listeners. Only the forgot-password text and the
 * Facebook layout are also stored on the activity. The login, sign-up and Google layouts are
 * looked up only to attach listeners, and each of those listeners passes the clicked view to the
 * handler. unbind clears the five activity fields, detaches all five listeners and throws if
 * called again.
 */
package com.selvorio.network.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296395;

  private View view2131296443;

  private View view2131296446;

  private View view2131296567;

  private View view2131296444;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the root to the window's decor view, so the activity's content must already be
    // inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mOutputText = Utils.findRequiredViewAsType(source, R.id.mOutputText, "field 'mOutputText'", TextView.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_pass_tv, "field 'forgot_pass_tv' and method 'forgot_pass_tv'");
    target.forgot_pass_tv = Utils.castView(view, R.id.forgot_pass_tv, "field 'forgot_pass_tv'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through to the handler; login_fb_rl below takes no
        // argument.
        target.forgot_pass_tv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fb_rl, "field 'login_fb_rl' and method 'login_fb_rl'");
    target.login_fb_rl = Utils.castView(view, R.id.login_fb_rl, "field 'login_fb_rl'", RelativeLayout.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_fb_rl();
      }
    });
    // This view is never cast or assigned to the activity, so its layout element may be any View
    // type.
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'onClicklogin_rl'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklogin_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_rl, "method 'onClicksign_up_rl'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksign_up_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google_rl, "method 'onclicklogin_google_rl'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicklogin_google_rl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading, checking and then clearing target makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutputText = null;
    target.email_et = null;
    target.password_et = null;
    target.forgot_pass_tv = null;
    target.login_fb_rl = null;

    // These five stored views are the only references this binding keeps for detaching, including
    // the three that the activity has no fields for.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}

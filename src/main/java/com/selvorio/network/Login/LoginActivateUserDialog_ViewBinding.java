/*
 * Connects a LoginActivateUserDialog to its views, using a root view the caller passes in. Three
 * text views are only assigned to fields. The save button and the close image are also assigned to
 * fields, and each gets a debounced click listener that calls onClicksave_btn or onClickcross_iv
 * on the dialog. unbind nulls all five fields, detaches both listeners and can run only once.
 */
package com.selvorio.network.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class LoginActivateUserDialog_ViewBinding implements Unbinder {
  private LoginActivateUserDialog target;

  private View view2131296541;

  private View view2131296349;

  /**
   * The source view must contain every id looked up here; a missing id makes the required lookup
   * throw, and any fields after it stay unset.
   */
  @UiThread
  public LoginActivateUserDialog_ViewBinding(final LoginActivateUserDialog target, View source) {
    this.target = target;

    View view;
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.code_sent_email = Utils.findRequiredViewAsType(source, R.id.code_sent_email, "field 'code_sent_email'", TextView.class);
    target.user_name_et = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'user_name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClicksave_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    view2131296541 = view;
    // The listener captures the final target, so clicks reach the dialog until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksave_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cross_iv, "field 'cross_iv' and method 'onClickcross_iv'");
    target.cross_iv = Utils.castView(view, R.id.cross_iv, "field 'cross_iv'", ImageView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcross_iv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivateUserDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name_tv = null;
    target.code_sent_email = null;
    target.user_name_et = null;
    target.save_btn = null;
    target.cross_iv = null;

    // Detaching through the saved views means the dialog's fields are not needed here, and the
    // views no longer hold the dialog through the listeners.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}

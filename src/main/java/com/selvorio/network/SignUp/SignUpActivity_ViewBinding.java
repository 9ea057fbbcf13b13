/*
 * Connects SignUpActivity's annotated fields and click handlers to views. The constructor looks up
 * each id in a root view and assigns the six text fields. It then attaches debounced listeners
 * that forward back-icon and create-account taps to the activity's handler methods. unbind
 * reverses this by nulling the fields and detaching both listeners, and can succeed only once.
 */
package com.selvorio.network.SignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view2131296434;

  private View view2131296348;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not an EditText; the
    // quoted text names the field in that error.
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.ref_code_et =  Utils.findRequiredViewAsType(source,R.id.ref_code_et,"field 'ref_code_et'",EditText.class);

    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_icon_1_iv, "method 'onClickleft_icon_1_iv'");
    // Kept so unbind can remove this listener later.
    view2131296434 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, which
    // limits double-tap submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickleft_icon_1_iv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_acc_btn, "method 'onClickcreate_acc_btn'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcreate_acc_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name_et = null;
    target.ref_code_et = null;
    target.last_name_et = null;
    target.phone_number_et = null;
    target.email_et = null;
    target.password_et = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}

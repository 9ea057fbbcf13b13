/*
 * Connects SpecialPointsActivity's two text views and bonus button to the layout, and forwards
 * debounced button taps to onClickget_bonus_btn. unbind nulls those fields, removes the listener
 * and throws if it is called a second time.
 */
package com.selvorio.network.SpecialPoints;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class SpecialPointsActivity_ViewBinding implements Unbinder {

  private SpecialPointsActivity target;

  private View view2131296396;

  @UiThread
  public SpecialPointsActivity_ViewBinding(SpecialPointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPointsActivity_ViewBinding(final SpecialPointsActivity target, View source) {
    this.target = target;

    View view;
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    // The button is looked up once and used both as the bound field and as the click target;
    // castView fails if it is not a Button.
    view = Utils.findRequiredView(source, R.id.get_bonus_btn, "field 'get_bonus_btn' and method 'onClickget_bonus_btn'");
    target.get_bonus_btn = Utils.castView(view, R.id.get_bonus_btn, "field 'get_bonus_btn'", Button.class);
    // Held only so unbind can detach the listener.
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickget_bonus_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPointsActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.message_tv = null;
    target.get_bonus_btn = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}

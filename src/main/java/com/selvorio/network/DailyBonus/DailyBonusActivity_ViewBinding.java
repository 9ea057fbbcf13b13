/*
 * Connects DailyBonusActivity's four view fields to views found under a root view, and attaches a
 * debounced click listener to get_bonus_btn that calls onClickget_bonus_btn. unbind reverses this
 * by clearing the fields and the listener.
 */
package com.selvorio.network.DailyBonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class DailyBonusActivity_ViewBinding implements Unbinder {
  private DailyBonusActivity target;

  private View view2131296396;

  @UiThread
  public DailyBonusActivity_ViewBinding(DailyBonusActivity target) {
    // The one-argument form searches the window's decor view, so every view in the layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyBonusActivity_ViewBinding(final DailyBonusActivity target, View source) {
    this.target = target;

    View view;
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    target.sub_message_tv = Utils.findRequiredViewAsType(source, R.id.sub_message_tv, "field 'sub_message_tv'", TextView.class);
    target.current_status_btn = Utils.findRequiredViewAsType(source, R.id.current_status_btn, "field 'current_status_btn'", Button.class);
    // The button is first taken as a plain View so that the same reference can be kept in
    // view2131296396 for unbind.
    view = Utils.findRequiredView(source, R.id.get_bonus_btn, "field 'get_bonus_btn' and method 'onClickget_bonus_btn'");
    target.get_bonus_btn = Utils.castView(view, R.id.get_bonus_btn, "field 'get_bonus_btn'", Button.class);
    view2131296396 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps makes one call to
    // onClickget_bonus_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickget_bonus_btn(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyBonusActivity target = this.target;
    // unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_tv = null;
    target.sub_message_tv = null;
    target.current_status_btn = null;
    target.get_bonus_btn = null;

    // The listener is removed so the button no longer holds the cleared target.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}

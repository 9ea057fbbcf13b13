/*
 * Looks up UnSubActivity's list and empty-state views by id, assigns them to its fields and clears
 * them again on unbind. The lookup fails if either view is missing or has the wrong type.
 */
package com.selvorio.network.UnSub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class UnSubActivity_ViewBinding implements Unbinder {
  private UnSubActivity target;

  @UiThread
  public UnSubActivity_ViewBinding(UnSubActivity target) {
    // The one-argument form searches the activity's window decor view, which holds its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnSubActivity_ViewBinding(UnSubActivity target, View source) {
    this.target = target;

    target.mysubs_view = Utils.findRequiredViewAsType(source, R.id.mysubs_view, "field 'mysubs_view'", RecyclerView.class);
    target.empty_subs = Utils.findRequiredViewAsType(source, R.id.empty_subs, "field 'empty_subs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSubActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mysubs_view = null;
    target.empty_subs = null;
  }
}

/*
 * Connects AddViewFragment to its layout. The constructor looks up each required view in source by
 * id, including the time-limit spinner, assigns it to the fragment's fields and routes clicks on
 * add_view_url to the fragment's add_view_url method. unbind clears those fields and removes the
 * listener.
 */
package com.selvorio.network.add.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class AddViewFragment_ViewBinding implements Unbinder {
  private AddViewFragment target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was attached to.
   */
  private View view2131296287;

  @UiThread
  public AddViewFragment_ViewBinding(final AddViewFragment target, View source) {
    this.target = target;

    View view;
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", EditText.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.timelimit_spinner = Utils.findRequiredViewAsType(source, R.id.timelimit_spinner, "field 'timelimit_spinner'", Spinner.class);
    target.no_of_views = Utils.findRequiredViewAsType(source, R.id.no_of_views, "field 'no_of_views'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_view_url, "field 'add_view_url' and method 'add_view_url'");
    target.add_view_url = Utils.castView(view, R.id.add_view_url, "field 'add_view_url'", TextView.class);
    view2131296287 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks and forwards each accepted
    // click to the fragment's submit handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_view_url();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddViewFragment target = this.target;
    // Because target is cleared before the views, a second unbind call throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its view references once binding ends.
    target.url = null;
    target.points = null;
    target.timelimit_spinner = null;
    target.no_of_views = null;
    target.add_view_url = null;

    view2131296287.setOnClickListener(null);
    view2131296287 = null;
  }
}

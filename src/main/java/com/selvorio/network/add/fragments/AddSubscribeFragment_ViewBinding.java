/*
 * Connects AddSubscribeFragment to its layout. The constructor finds each required view in source
 * by id, assigns it to the fragment's fields and routes clicks on add_channel_url to the
 * fragment's add_channel_url method; unbind undoes all of this.
 */
package com.selvorio.network.add.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class AddSubscribeFragment_ViewBinding implements Unbinder {
  private AddSubscribeFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296286;

  @UiThread
  public AddSubscribeFragment_ViewBinding(final AddSubscribeFragment target, View source) {
    this.target = target;

    View view;
    target.channel_url = Utils.findRequiredViewAsType(source, R.id.channel_url, "field 'channel_url'", EditText.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.no_of_subs = Utils.findRequiredViewAsType(source, R.id.no_of_subs, "field 'no_of_subs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_channel_url, "field 'add_channel_url' and method 'add_channel_url'");
    target.add_channel_url = Utils.castView(view, R.id.add_channel_url, "field 'add_channel_url'", TextView.class);
    view2131296286 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks and forwards each accepted one
    // to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_channel_url();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubscribeFragment target = this.target;
    // unbind may run only once. target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled and the listener removed, so neither the fragment nor this object
    // keeps holding the views.
    target.channel_url = null;
    target.points = null;
    target.no_of_subs = null;
    target.add_channel_url = null;

    view2131296286.setOnClickListener(null);
    view2131296286 = null;
  }
}

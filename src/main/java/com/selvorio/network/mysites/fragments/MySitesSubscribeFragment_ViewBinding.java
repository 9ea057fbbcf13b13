/*
 * Wires MySitesSubscribeFragment's two view fields to the views with ids mysubs_view and
 * empty_subs in the given root, failing if either is missing or of the wrong type. unbind nulls
 * both fields and the stored target; a second unbind throws IllegalStateException.
 */
package com.selvorio.network.mysites.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class MySitesSubscribeFragment_ViewBinding implements Unbinder {
  private MySitesSubscribeFragment target;

  @UiThread
  public MySitesSubscribeFragment_ViewBinding(MySitesSubscribeFragment target, View source) {
    this.target = target;

    target.mysubs_view = Utils.findRequiredViewAsType(source, R.id.mysubs_view, "field 'mysubs_view'", RecyclerView.class);
    target.empty_subs = Utils.findRequiredViewAsType(source, R.id.empty_subs, "field 'empty_subs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesSubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mysubs_view = null;
    target.empty_subs = null;
  }
}

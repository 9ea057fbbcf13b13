/*
 * Connects the fragment's two view fields to views found by id in the given layout, and clears
 * them again on unbind. The constructor fails if either id is missing or has the wrong type.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * null.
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

public class MySitesViewFragment_ViewBinding implements Unbinder {
  private MySitesViewFragment target;

  @UiThread
  public MySitesViewFragment_ViewBinding(MySitesViewFragment target, View source) {
    this.target = target;

    target.myvideos_view = Utils.findRequiredViewAsType(source, R.id.myvideos_view, "field 'myvideos_view'", RecyclerView.class);
    target.empty_views = Utils.findRequiredViewAsType(source, R.id.empty_views, "field 'empty_views'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myvideos_view = null;
    target.empty_views = null;
  }
}

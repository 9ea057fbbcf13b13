/*
 * Connects the fragment's layout to its fields and click handlers. The constructor looks up each
 * required view in the given root, casts it and stores it on the fragment. For five clickable
 * views it installs a debouncing listener that calls the matching fragment method. It keeps its
 * own reference to each clickable view so that unbind can detach those listeners later. Unbind may
 * run only once; after it, the fragment's view fields and these references are null.
 */
package com.selvorio.network.earn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class EarnViewsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null target marks the bindings as cleared.
   */
  private EarnViewsFragment target;

  /**
   * Views with click handlers are kept here only so that unbind can remove their listeners. The
   * fragment fields hold the same views, except the last one, which has no field.
   */
  private View view7f090101;

  private View view7f090180;

  private View view7f090043;

  private View view7f09013a;

  private View view7f090044;

  @UiThread
  public EarnViewsFragment_ViewBinding(final EarnViewsFragment target, View source) {
    this.target = target;

    View view;
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    // findRequiredView throws, with a message naming the field and method, if the id is absent
    // from source. A layout missing any of these ids therefore stops binding here.
    view = Utils.findRequiredView(source, R.id.pause_video, "field 'pause_video' and method 'pause_video'");
    target.pause_video = Utils.castView(view, R.id.pause_video, "field 'pause_video'", TextView.class);
    view7f090101 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // pause_video once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause_video();
      }
    });
    target.view_timer = Utils.findRequiredViewAsType(source, R.id.view_timer, "field 'view_timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_video, "field 'view_video' and method 'view_video'");
    target.view_video = Utils.castView(view, R.id.view_video, "field 'view_video'", TextView.class);
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view_video();
      }
    });
    view = Utils.findRequiredView(source, R.id.claim_points, "field 'claim_points' and method 'claim_points'");
    target.claim_points = Utils.castView(view, R.id.claim_points, "field 'claim_points'", Button.class);
    view7f090043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.claim_points();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_video, "field 'skip_video' and method 'skip_video'");
    target.skip_video = Utils.castView(view, R.id.skip_video, "field 'skip_video'", TextView.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_video();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // This view is looked up only for its click handler and is not stored on the fragment. The
    // handler passes the clicked view itself to the fragment method.
    view = Utils.findRequiredView(source, R.id.click_video_iv, "method 'onClickclick_video_iv'");
    view7f090044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickclick_video_iv(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnViewsFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.pause_video = null;
    target.view_timer = null;
    target.view_video = null;
    target.claim_points = null;
    target.skip_video = null;
    target.title_tv = null;

    // Clearing the listeners stops the views from holding this binding and the fragment through
    // the anonymous handlers.
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
  }
}

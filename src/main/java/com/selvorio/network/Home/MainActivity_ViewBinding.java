/*
 * Connects a MainActivity to the views it uses. The constructor looks up each required view by id
 * in a source hierarchy, casts it, and stores it in the activity's fields. The share and copy
 * views also get debounced click listeners that call the activity's share_referlink and
 * copy_referlink methods. Those two views are kept in this object's own fields, so unbind can
 * detach their listeners after it nulls the activity fields. Call unbind at most once; a second
 * call throws IllegalStateException.
 */
package com.selvorio.network.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the share view so unbind can still reach it after target.share_referlink has been
   * nulled.
   */
  private View view2131296562;

  private View view2131296347;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.warningPoints = Utils.findRequiredViewAsType(source, R.id.warningPointValue, "field 'warningPoints'", TextView.class);
    target.points_tv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'points_tv'", TextView.class);
    target.subs_points_tv = Utils.findRequiredViewAsType(source, R.id.subs_points_tv, "field 'subs_points_tv'", TextView.class);
    target.referlink_tv = Utils.findRequiredViewAsType(source, R.id.referlink_tv, "field 'referlink_tv'", TextView.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.share_referlink, "field 'share_referlink' and method 'share_referlink'");
    target.share_referlink = Utils.castView(view, R.id.share_referlink, "field 'share_referlink'", ImageView.class);
    view2131296562 = view;
    // The debouncing listener keeps a rapid double tap from calling share_referlink twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_referlink();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_referlink, "field 'copy_referlink' and method 'copy_referlink'");
    target.copy_referlink = Utils.castView(view, R.id.copy_referlink, "field 'copy_referlink'", ImageView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy_referlink();
      }
    });
    target.account_type = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'account_type'", AppCompatTextView.class);
    target.expired_days = Utils.findRequiredViewAsType(source, R.id.expired_days, "field 'expired_days'", AppCompatTextView.class);
    target.current_status_btn = Utils.findRequiredViewAsType(source, R.id.current_status_btn, "field 'current_status_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is read, checked and then cleared before anything else runs, which makes unbind
    // one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.warningPoints = null;
    target.points_tv = null;
    target.subs_points_tv = null;
    target.referlink_tv = null;
    target.share_referlink = null;
    target.copy_referlink = null;
    target.account_type = null;
    target.expired_days = null;
    target.current_status_btn = null;

    // Listeners are removed through the stored views because the activity's own fields were nulled
    // just above.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}

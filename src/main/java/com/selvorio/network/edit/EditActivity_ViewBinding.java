/*
 * Binds EditActivity's layout to its fields. The one-argument constructor uses the window's decor
 * view as the root. The two-argument constructor finds each required view by id, casts it and
 * stores it on the activity. Only submit gets a click handler, a debouncing listener that calls
 * the activity's submit method, and its view is kept here so unbind can remove that listener.
 * Unbind clears the activity's fields and may run only once.
 */
package com.selvorio.network.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View view7f09014d;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // The decor view contains the whole content hierarchy, so it can find every id set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.url_name = Utils.findRequiredViewAsType(source, R.id.url_name, "field 'url_name'", TextView.class);
    target.no_of_views_subs = Utils.findRequiredViewAsType(source, R.id.no_of_views_subs, "field 'no_of_views_subs'", TextView.class);
    // Submit is both stored as a field and wired to a method, so a missing id fails with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.no_of_views = Utils.findRequiredViewAsType(source, R.id.no_of_views, "field 'no_of_views'", EditText.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.points_new = Utils.findRequiredViewAsType(source, R.id.points_new, "field 'points_new'", TextView.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", TextView.class);
    target.new_views = Utils.findRequiredViewAsType(source, R.id.new_views, "field 'new_views'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_name = null;
    target.no_of_views_subs = null;
    target.submit = null;
    target.no_of_views = null;
    target.points = null;
    target.points_new = null;
    target.previous = null;
    target.new_views = null;

    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
  }
}

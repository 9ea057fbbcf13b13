package com.selvorio.network.BuyPrem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvorio.network.R;

public class BuyPremActivity_ViewBinding implements Unbinder {
  private BuyPremActivity target;

  @UiThread
  public BuyPremActivity_ViewBinding(BuyPremActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPremActivity_ViewBinding(BuyPremActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPremActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

/*
 * Binds MyFragment's layout: each required view is looked up in the inflated source, the
 * fragment's six fields are assigned, and clicks from ten views are routed to MyFragment.onClick.
 * The views that are bound only for clicks are kept in private fields so that unbind can detach
 * their listeners. unbind clears the fragment's fields, removes each listener and drops every view
 * reference. After that the binding is spent, and a second call throws.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.GoodsImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View imgHeadView;

  private View btnLoginView;

  private View linXieyiView;

  private View linYinsiView;

  private View tvCallView;

  private View linSuggestView;

  private View linShareView;

  private View tvLoginView;

  private View linDeleteView;

  private View linCloseAdView;

  /**
   * findRequiredView fails when the layout has no view with the id, and the description string
   * names the field or method in that failure.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // img_head and btn_login are looked up once and then cast, because the same view serves as
    // both a field and a click source.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", GoodsImageView.class);
    imgHeadView = view;
    // Every listener wraps onClick in a DebouncingOnClickListener, which drops a repeat tap that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only, with no click handler, so they are found and cast in a
    // single call.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_has_login = Utils.findRequiredViewAsType(source, R.id.lin_has_login, "field 'lin_has_login'", LinearLayout.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    // These views carry only a click, so no field is assigned. The view is stored only so that
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.lin_xieyi, "method 'onClick'");
    linXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yinsi, "method 'onClick'");
    linYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_suggest, "method 'onClick'");
    linSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    linShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_delete, "method 'onClick'");
    linDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_close_ad, "method 'onClick'");
    linCloseAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A null target marks a binding that has already been unbound, so a second call throws instead
    // of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.mExpressContainer = null;
    target.tv_name = null;
    target.btn_login = null;
    target.lin_has_login = null;
    target.lin_login = null;

    // Removing the listeners drops their references to the fragment held in the view tree.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    linXieyiView.setOnClickListener(null);
    linXieyiView = null;
    linYinsiView.setOnClickListener(null);
    linYinsiView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    linSuggestView.setOnClickListener(null);
    linSuggestView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    linDeleteView.setOnClickListener(null);
    linDeleteView = null;
    linCloseAdView.setOnClickListener(null);
    linCloseAdView = null;
  }
}

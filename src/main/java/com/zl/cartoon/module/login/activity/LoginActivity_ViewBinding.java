/*
 * Connects LoginActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id in the source view, assigns the six fields, and gives eight views a
 * DebouncingOnClickListener that forwards to target.onClick, keeping each such view so unbind can
 * detach it. unbind clears the fields and listeners and may run only once per binding.
 */
package com.zl.cartoon.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zl.cartoon.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  private View tvGetCodeView;
  private View btnLoginView;
  private View imgWechatView;
  private View tvYszcView;
  private View tvYhxyView;
  private View imgBackView;
  private View imgQqView;
  private View linOkView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has the wrong type.
    target.lin_account = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'lin_account'", LinearLayout.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    // tv_get_code is both a field and a click target, so one lookup serves both: found as a plain
    // View, then cast for the field.
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    // Debouncing drops closely repeated taps before they reach onClick; every button shares that
    // one onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_is_ok = Utils.findRequiredViewAsType(source, R.id.img_is_ok, "field 'img_is_ok'", ImageView.class);
    target.lin_show_xy = Utils.findRequiredViewAsType(source, R.id.lin_show_xy, "field 'lin_show_xy'", LinearLayout.class);
    // The remaining seven views are click targets only; each is stored just so its listener can be
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
    imgWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onClick'");
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onClick'");
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    imgQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ok, "method 'onClick'");
    linOkView = view;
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
    // target is read and nulled before anything is cleared, so a second unbind finds null and
    // throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the six bound fields so the activity keeps no view references after unbind.
    target.lin_account = null;
    target.edt_phone = null;
    target.edt_pwd = null;
    target.tv_get_code = null;
    target.img_is_ok = null;
    target.lin_show_xy = null;

    // Removing each listener drops the anonymous class's reference to target before the stored
    // view is nulled.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgWechatView.setOnClickListener(null);
    imgWechatView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgQqView.setOnClickListener(null);
    imgQqView = null;
    linOkView.setOnClickListener(null);
    linOkView = null;
  }
}

/*
 * Looks up seven payment-dialog views by id in the window's decor view and writes them into
 * ItemShowPayStatusView's fields. unbind sets the same seven fields back to null. A missing id or
 * a view of the wrong class makes the constructor fail, instead of leaving a field null for the
 * dialog's click listeners to hit later.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class ItemShowPayStatusView_ViewBinding implements Unbinder {
  private ItemShowPayStatusView target;

  @UiThread
  public ItemShowPayStatusView_ViewBinding(ItemShowPayStatusView target) {
    // Needs the dialog's content already in its window, since every lookup below starts from the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemShowPayStatusView_ViewBinding(ItemShowPayStatusView target, View source) {
    this.target = target;

    target.img_wechat_selected = Utils.findRequiredViewAsType(source, R.id.img_wechat_selected, "field 'img_wechat_selected'", ImageView.class);
    target.lin_alipay = Utils.findRequiredViewAsType(source, R.id.lin_alipay, "field 'lin_alipay'", LinearLayout.class);
    target.lin_wechat = Utils.findRequiredViewAsType(source, R.id.lin_wechat, "field 'lin_wechat'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_alipay_selected = Utils.findRequiredViewAsType(source, R.id.img_alipay_selected, "field 'img_alipay_selected'", ImageView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    // Fetched as a plain View with no class check, so any view with this id is accepted.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShowPayStatusView target = this.target;
    // Bindings can be cleared only once; target is nulled just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wechat_selected = null;
    target.lin_alipay = null;
    target.lin_wechat = null;
    target.tv_money = null;
    target.img_alipay_selected = null;
    target.btn_pay = null;
    target.mViewContainer = null;
  }
}

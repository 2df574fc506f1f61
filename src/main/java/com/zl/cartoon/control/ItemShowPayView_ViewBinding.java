/*
 * Connects an ItemShowPayView's view fields to the views in its layout, and clears them again
 * later. The two-argument constructor looks up each required id under the given root and stores
 * the typed view in the matching field. The one-argument form uses the dialog's window decor view
 * as that root. unbind nulls every field and works only once per binding object.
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

public class ItemShowPayView_ViewBinding implements Unbinder {
  private ItemShowPayView target;

  /**
   * @param target ItemShowPayView
   */
  @UiThread
  public ItemShowPayView_ViewBinding(ItemShowPayView target) {
    // The decor view holds the dialog's content, so this constructor needs the content view to be
    // set already; a missing required id makes its lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * @param target Target view for binding.
   * @param source View roots to perform the binding.
   */
  @UiThread
  public ItemShowPayView_ViewBinding(ItemShowPayView target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the expected class, so a layout
    // view of a different type fails here rather than at first use.
    target.lin_paymonth = Utils.findRequiredViewAsType(source, R.id.lin_paymonth, "field 'lin_paymonth'",LinearLayout.class);
    target.lin_payyear = Utils.findRequiredViewAsType(source, R.id.lin_payyear, "field 'lin_payyear'",LinearLayout.class);
    target.lin_payforever = Utils.findRequiredViewAsType(source, R.id.lin_payforever, "field 'lin_payforever'",LinearLayout.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'",ImageView.class);
    target.img_month = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'img_month'",ImageView.class);
    target.img_year = Utils.findRequiredViewAsType(source, R.id.img_year, "field 'img_year'",ImageView.class);
    target.img_forever = Utils.findRequiredViewAsType(source, R.id.img_forever, "field 'img_forever'",ImageView.class);
    target.tv_wechat_id = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'tv_wechat_id'",TextView.class);
    target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'",TextView.class);
    target.tv_year_price = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tv_year_price'",TextView.class);
    target.tv_forever_price = Utils.findRequiredViewAsType(source, R.id.tv_forever_price, "field 'tv_forever_price'",TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'",Button.class);
    // mViewContainer is typed as a plain View, so only its presence is checked.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShowPayView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_paymonth = null;
    target.lin_payyear = null;
    target.lin_payforever = null;
    target.img_cancel = null;
    target.img_month = null;
    target.img_year = null;
    target.img_forever = null;
    target.tv_wechat_id = null;
    target.tv_month_price = null;
    target.tv_year_price = null;
    target.tv_forever_price = null;
    target.btn_pay = null;

    target.mViewContainer = null;
  }
}

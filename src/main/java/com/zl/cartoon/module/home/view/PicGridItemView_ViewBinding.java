/*
 * Butter Knife binding that looks up PicGridItemView's image and container in the source view,
 * stores them in the target and clears them in unbind. Both ids must exist in the layout, or
 * binding fails at once with a message naming the field; unbind throws if called a second time.
 */
package com.zl.cartoon.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;

public class PicGridItemView_ViewBinding implements Unbinder {
  private PicGridItemView target;

  @UiThread
  public PicGridItemView_ViewBinding(PicGridItemView target) {
    // The cell is its own lookup root because it inflates its own layout.
    this(target, target);
  }

  @UiThread
  public PicGridItemView_ViewBinding(PicGridItemView target, View source) {
    this.target = target;

    target.iv_item_water_fall = Utils.findRequiredViewAsType(source, R.id.iv_item_water_fall, "field 'iv_item_water_fall'", CustomRoundAngleImageView.class);
    target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicGridItemView target = this.target;
    // A second unbind finds target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_water_fall = null;
    target.lin_main = null;
  }
}

/*
 * Assigns GoodsImageView's container and image fields from its own children and nulls them in
 * unbind. The one-argument constructor passes the view itself as the search root.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class GoodsImageView_ViewBinding implements Unbinder {
  private GoodsImageView target;

  @UiThread
  public GoodsImageView_ViewBinding(GoodsImageView target) {
    this(target, target);
  }

  @UiThread
  public GoodsImageView_ViewBinding(GoodsImageView target, View source) {
    this.target = target;

    // Both lookups throw at bind time if the id is missing, and the image lookup also throws if
    // the view is not an ImageView.
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgGoods'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoodsImageView target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.imgGoods = null;
  }
}

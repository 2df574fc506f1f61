/*
 * Connects ItemShowShareView's three icon fields and its container field to the views in its
 * layout, and clears them on unbind. The one-argument constructor binds under the dialog's window
 * decor view. A missing required view, or one of the wrong type, makes its lookup throw.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class ItemShowShareView_ViewBinding implements Unbinder {
  private ItemShowShareView target;

  /**
   * @param target ItemShowShareView
   */
  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * @param target Target view for binding.
   * @param source View roots to perform the binding.
   */
  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target, View source) {
    this.target = target;

    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'",ImageView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'",ImageView.class);
    target.img_pyq = Utils.findRequiredViewAsType(source, R.id.img_pyq, "field 'img_pyq'",ImageView.class);
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShowShareView target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wechat = null;
    target.img_qq = null;
    target.img_pyq = null;
    target.mViewContainer = null;
  }
}

/*
 * Wires SortItemView's tvContent and imgArrow fields to the TextView tv_content and the ImageView
 * img_arrow found in a source view. It fails if either is missing or of another type, and it nulls
 * both on unbind.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SortItemView_ViewBinding implements Unbinder {
  private SortItemView target;

  @UiThread
  public SortItemView_ViewBinding(SortItemView target) {
    this(target, target);
  }

  @UiThread
  public SortItemView_ViewBinding(SortItemView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortItemView target = this.target;
    // Unbinding twice throws, because the target reference is cleared before its fields, so a
    // repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgArrow = null;
  }
}

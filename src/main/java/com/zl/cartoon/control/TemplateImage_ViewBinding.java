/*
 * Finds the title text and image view of a TemplateImage by id and stores them in its fields,
 * clearing both on unbind. The image must be a GoodsImageView or the lookup throws, and a second
 * unbind throws IllegalStateException.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class TemplateImage_ViewBinding implements Unbinder {
  private TemplateImage target;

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target) {
    // The item serves as its own source view.
    this(target, target);
  }

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", GoodsImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared ahead of the fields so that repeated unbinds are caught.
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
  }
}

/*
 * Wires TemplateImgItem's text and image fields to views found by id in a source view, and clears
 * them again on unbind; the one-argument constructor searches the item itself.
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

public class TemplateImgItem_ViewBinding implements Unbinder {
  private TemplateImgItem target;

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateImgItem target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivImg = null;
  }
}

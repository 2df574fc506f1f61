/*
 * Butter Knife binding for ImageItemView: the constructor looks up the rounded image and the
 * container layout in the source view and stores them in the target's fields, and unbind clears
 * them again. Binding has to happen after the layout is inflated, and unbind may run only once.
 */
package com.zl.cartoon.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;

public class ImageItemView_ViewBinding implements Unbinder {
  private ImageItemView target;

  @UiThread
  public ImageItemView_ViewBinding(ImageItemView target) {
    // Uses the view itself as the lookup root, for a view that inflates its own layout.
    this(target, target);
  }

  @UiThread
  public ImageItemView_ViewBinding(ImageItemView target, View source) {
    this.target = target;

    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img, "field 'img_banner'", CustomRoundAngleImageView.class);
    target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageItemView target = this.target;
    // Clearing target below makes a second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.rel_main = null;
  }
}

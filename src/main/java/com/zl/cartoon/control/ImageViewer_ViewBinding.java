/*
 * Connects ImageViewer's img field to the view with id img and clears it again on unbind. The
 * one-argument constructor searches the dialog window's decor view, and findRequiredViewAsType
 * fails when the view is missing or has another type. unbind may run once; after that target is
 * null and a second call throws IllegalStateException.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class ImageViewer_ViewBinding implements Unbinder {
  private ImageViewer target;

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}

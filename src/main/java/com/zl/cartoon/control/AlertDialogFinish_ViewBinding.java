/*
 * Butter Knife binding for AlertDialogFinish. The constructor finds tv_content under the given
 * root (by default the dialog window's decor view) and stores it in tvContent as a TextView.
 * unbind nulls that field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class AlertDialogFinish_ViewBinding implements Unbinder {
  private AlertDialogFinish target;

  @UiThread
  public AlertDialogFinish_ViewBinding(AlertDialogFinish target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogFinish_ViewBinding(AlertDialogFinish target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogFinish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}

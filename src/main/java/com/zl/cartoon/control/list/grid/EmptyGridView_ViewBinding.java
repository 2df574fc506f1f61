/*
 * Connects EmptyGridView's three annotated fields to the child views with matching ids, and clears
 * them again on unbind. Each lookup is required and type-checked, so a layout without one of these
 * ids, or with a different view type, fails at bind time.
 */
package com.zl.cartoon.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class EmptyGridView_ViewBinding implements Unbinder {
  private EmptyGridView target;

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target) {
    // Uses the target itself as the root that is searched for the child views.
    this(target, target);
  }

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCmd = Utils.findRequiredViewAsType(source, R.id.btn_cmd, "field 'btnCmd'", TextView.class);
    target.imgEmty = Utils.findRequiredViewAsType(source, R.id.img_emty, "field 'imgEmty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyGridView target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCmd = null;
    target.imgEmty = null;
  }
}

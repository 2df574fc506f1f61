/*
 * Binds the container, icon, text and arrow views of a TemplateClickableItem by id from a source
 * view, and clears them in unbind. The one-argument constructor searches the item's own views. A
 * missing id or a wrong view type throws during lookup, and a second unbind throws
 * IllegalStateException.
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

public class TemplateClickableItem_ViewBinding implements Unbinder {
  private TemplateClickableItem target;

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target, View source) {
    this.target = target;

    // The container is typed as View, so no type check applies.
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateClickableItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes the check above catch a repeated call.
    this.target = null;

    target.viewContainer = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.ivArrow = null;
  }
}

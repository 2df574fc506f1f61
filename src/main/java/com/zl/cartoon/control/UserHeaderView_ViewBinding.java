/*
 * Binds the background, container, image, name text and corner layout of a UserHeaderView to its
 * fields by view id, and clears them all on unbind.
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

public class UserHeaderView_ViewBinding implements Unbinder {
  private UserHeaderView target;

  @UiThread
  public UserHeaderView_ViewBinding(UserHeaderView target) {
    // The view itself is the search root, so its content layout must be inflated before binding.
    this(target, target);
  }

  @UiThread
  public UserHeaderView_ViewBinding(UserHeaderView target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'backgroundView'", CircleBackgroundView.class);
    // No type check is needed here because viewUserHeaderContainer is declared as a plain View.
    target.viewUserHeaderContainer = Utils.findRequiredView(source, R.id.view_user_header_container, "field 'viewUserHeaderContainer'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewCorners = Utils.findRequiredViewAsType(source, R.id.view_corners, "field 'viewCorners'", CornersLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeaderView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.viewUserHeaderContainer = null;
    target.imgHead = null;
    target.tvName = null;
    target.viewCorners = null;
  }
}

/*
 * Butter Knife binding that fills LikeListItemView's title, count, cover and extra-section fields
 * from the source view, and nulls them again in unbind. Every lookup is required, so a layout
 * missing any of those ids fails at bind time with a message naming the field, rather than later
 * with a null dereference.
 */
package com.zl.cartoon.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;

public class LikeListItemView_ViewBinding implements Unbinder {
  private LikeListItemView target;

  @UiThread
  public LikeListItemView_ViewBinding(LikeListItemView target) {
    // The row view doubles as the lookup root because it inflates its own layout.
    this(target, target);
  }

  @UiThread
  public LikeListItemView_ViewBinding(LikeListItemView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", CustomRoundAngleImageView.class);
    target.rel_else = Utils.findRequiredViewAsType(source, R.id.rel_else, "field 'rel_else'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListItemView target = this.target;
    // target was cleared by the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, updateData would dereference null fields, so it must not run on an unbound row.
    target.tv_title = null;
    target.tv_count = null;
    target.img_cover = null;
    target.rel_else = null;
  }
}

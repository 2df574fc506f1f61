/*
 * Connects HairResultActivity's layout to its fields and its click handler. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the activity, then
 * sends clicks on lin_down and lin_share to the activity's onClick through debouncing listeners.
 * unbind undoes this: it nulls the activity's fields, removes both listeners and drops the views
 * it held. A second unbind call throws IllegalStateException. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.control.GoodsImageView;

public class HairResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that tells unbind whether it
   * has already run.
   */
  private HairResultActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View linDownView;

  private View linShareView;

  @UiThread
  public HairResultActivity_ViewBinding(HairResultActivity target) {
    // Uses the decor view as the search root, so any view in the window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairResultActivity_ViewBinding(final HairResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", GoodsImageView.class);
    target.img_hair_1 = Utils.findRequiredViewAsType(source, R.id.img_hair_1, "field 'img_hair_1'", CustomRoundAngleImageView.class);
    target.img_hair_2 = Utils.findRequiredViewAsType(source, R.id.img_hair_2, "field 'img_hair_2'", CustomRoundAngleImageView.class);
    target.img_hair_3 = Utils.findRequiredViewAsType(source, R.id.img_hair_3, "field 'img_hair_3'", CustomRoundAngleImageView.class);
    target.img_color_1 = Utils.findRequiredViewAsType(source, R.id.img_color_1, "field 'img_color_1'", CustomRoundAngleImageView.class);
    target.img_color_2 = Utils.findRequiredViewAsType(source, R.id.img_color_2, "field 'img_color_2'", CustomRoundAngleImageView.class);
    target.img_color_3 = Utils.findRequiredViewAsType(source, R.id.img_color_3, "field 'img_color_3'", CustomRoundAngleImageView.class);
    target.tv_face_shape = Utils.findRequiredViewAsType(source, R.id.tv_face_shape, "field 'tv_face_shape'", TextView.class);
    target.tv_face_shape_detail = Utils.findRequiredViewAsType(source, R.id.tv_face_shape_detail, "field 'tv_face_shape_detail'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_beauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tv_beauty'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    // The quoted text names the handler in the error raised if lin_down is missing.
    view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    linDownView = view;
    // A debouncing listener ignores further clicks until it is re-enabled on a later main-thread
    // post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    linShareView = view;
    // Both views call the same target.onClick, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HairResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.img_head = null;
    target.img_hair_1 = null;
    target.img_hair_2 = null;
    target.img_hair_3 = null;
    target.img_color_1 = null;
    target.img_color_2 = null;
    target.img_color_3 = null;
    target.tv_face_shape = null;
    target.tv_face_shape_detail = null;
    target.tv_sex = null;
    target.tv_beauty = null;
    target.tv_age = null;
    target.lin_view = null;

    // Removing the listener drops the anonymous class that still refers to the activity.
    linDownView.setOnClickListener(null);
    linDownView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
  }
}

/*
 * Connects HairFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up eight views by id with a type check and stores them in the fragment's
 * fields. It then gives each of the four click targets a debouncing listener that forwards to
 * onClick. unbind undoes all of this by clearing the fragment's view fields and removing the
 * listeners, and it may be called only once.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class HairFragment_ViewBinding implements Unbinder {
  private HairFragment target;

  /**
   * These four views are kept here so unbind can remove the listeners set on them; the fragment
   * holds no field for them.
   */
  private View tvZixunView;

  private View tvShejiView;

  private View btnZixunView;

  private View btnShejiView;

  @UiThread
  public HairFragment_ViewBinding(final HairFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, naming the field
    // in the message.
    target.img_hair_banner = Utils.findRequiredViewAsType(source, R.id.img_hair_banner, "field 'img_hair_banner'", ImageView.class);
    target.rel_two = Utils.findRequiredViewAsType(source, R.id.rel_two, "field 'rel_two'", RelativeLayout.class);
    target.rel_five = Utils.findRequiredViewAsType(source, R.id.rel_five, "field 'rel_five'", RelativeLayout.class);
    target.rel_three = Utils.findRequiredViewAsType(source, R.id.rel_three, "field 'rel_three'", RelativeLayout.class);
    target.img_four = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'img_four'", ImageView.class);
    target.img_six = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'img_six'", ImageView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zixun, "method 'onClick'");
    tvZixunView = view;
    // The debouncing listener suppresses a click that closely follows another, so a double tap
    // cannot trigger onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheji, "method 'onClick'");
    tvShejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zixun, "method 'onClick'");
    btnZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sheji, "method 'onClick'");
    btnShejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HairFragment target = this.target;
    // target also marks whether bindings exist: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_hair_banner = null;
    target.rel_two = null;
    target.rel_five = null;
    target.rel_three = null;
    target.img_four = null;
    target.img_six = null;
    target.tv_old_price = null;
    target.tv_now_price = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous classes.
    tvZixunView.setOnClickListener(null);
    tvZixunView = null;
    tvShejiView.setOnClickListener(null);
    tvShejiView = null;
    btnZixunView.setOnClickListener(null);
    btnZixunView = null;
    btnShejiView.setOnClickListener(null);
    btnShejiView = null;
  }
}

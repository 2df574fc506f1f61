/*
 * Butter Knife binding for PicHeaderView: it fills the image and title fields and only attaches a
 * debouncing listener to the rel_top row, since the view has no field for that row. unbind nulls
 * the two fields, detaches and forgets the row's listener, and throws if called twice.
 */
package com.zl.cartoon.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class PicHeaderView_ViewBinding implements Unbinder {
  private PicHeaderView target;

  private View viewRelTop;

  @UiThread
  public PicHeaderView_ViewBinding(PicHeaderView target) {
    this(target, target);
  }

  @UiThread
  public PicHeaderView_ViewBinding(final PicHeaderView target, View source) {
    this.target = target;

    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
    // The lookup message names only the method because no field receives this view; it is kept in
    // viewRelTop solely so unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.rel_top, "method 'onClick'");
    viewRelTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.tv_banner_title = null;

    // Removing the listener drops its captured reference to the target, so the row no longer
    // forwards taps after unbind.
    viewRelTop.setOnClickListener(null);
    viewRelTop = null;
  }
}

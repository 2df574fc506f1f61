/*
 * Finds the six views that ItemSelectorView marks with BindView in the dialog window's decor view
 * and assigns them straight to its package-visible fields. unbind nulls the same six fields again.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.ui.control.AutoSizeListView;
import com.zl.cartoon.R;

public class ItemSelectorView_ViewBinding implements Unbinder {
  private ItemSelectorView target;

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target) {
    // Uses the decor view as the search root, so the dialog's layout must already be in its window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    // Checked against AutoSizeListView, so a layout with any other list class at this id fails
    // here.
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", AutoSizeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorView target = this.target;
    // Single use: target is cleared just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
  }
}

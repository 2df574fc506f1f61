/*
 * Copies seven required views out of a window's view tree into the target's fields, and sets the
 * same seven back to null in unbind. All lookups run once, in the constructor. If an id is
 * missing, or is present with the wrong view class, the constructor fails at once rather than
 * leaving a null field to fail later.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class ItemSelectorListView_ViewBinding implements Unbinder {
  private ItemSelectorListView target;

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target) {
    // Searches from the window's decor view, so the target's content layout must already be set
    // before this binding is made, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", ListView.class);
    target.tvTitleDismiss = Utils.findRequiredViewAsType(source, R.id.tv_title_dismiss, "field 'tvTitleDismiss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorListView target = this.target;
    // Unbind works only once: target is nulled on the first call, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
    target.tvTitleDismiss = null;
  }
}

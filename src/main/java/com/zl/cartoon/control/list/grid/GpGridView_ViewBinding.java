/*
 * Fills GpGridView's grid, swipe layout and empty panel fields from child views by id, checking
 * each type, and nulls them on unbind. A second unbind throws.
 */
package com.zl.cartoon.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.ScrollListenerGridView;

public class GpGridView_ViewBinding implements Unbinder {
  private GpGridView target;

  @UiThread
  public GpGridView_ViewBinding(GpGridView target) {
    // The target view is itself the root searched for the three children.
    this(target, target);
  }

  @UiThread
  public GpGridView_ViewBinding(GpGridView target, View source) {
    this.target = target;

    // Each lookup is required, so the layout inside the view must hold all three ids with these
    // types or binding fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ScrollListenerGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}

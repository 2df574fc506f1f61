/*
 * ButterKnife binding that looks up GpListView's empty view, refresh layout and list view by id,
 * casts each to its field type, and clears all three on unbind.
 */
package com.zl.cartoon.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.EmptyView;
import com.zl.cartoon.control.ScrollListenerListView;

public class GpListView_ViewBinding implements Unbinder {
    private GpListView target;

    @UiThread
    public GpListView_ViewBinding(GpListView target) {
        // GpListView is itself the View searched for its children.
        this(target, target);
    }

    @UiThread
    public GpListView_ViewBinding(GpListView target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here with an exception naming the field.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", RefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ScrollListenerListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GpListView target = this.target;
        // target is cleared first, so a second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.swipeRefreshLayout = null;
        target.listView = null;
    }
}

/*
 * Grid adapter whose cells are GpMiscGridViewItem views. It resets and rebinds each recycled cell,
 * passes editability and command labels from overridable hooks, and sets bottom spacing per cell.
 * Cells report clicks and long clicks back to the adapter, which forwards them to a
 * GpMiscGridViewAdapterListener and then redraws the grid. The same listener is registered with
 * the base class, so it also receives load events. Rx subscriptions added by subclasses are
 * collected so onUnsubscribe can cancel them together.
 */
package com.zl.cartoon.control.list.grid;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class GpMiscGridViewAdapter<T> extends GpGridViewAdapter<T> implements GpMiscGridViewItem.GpMiscGridViewItemListener<T> {
    public interface GpMiscGridViewAdapterListener<T1> extends GpGridViewAdapterListener {
        void onClick(T1 item);
        void onLongClick(T1 item);
    }

    private GpMiscGridViewAdapterListener<T> listener;
    /**
     * Records each distinct cell view that has been bound; a recycled cell is not added twice.
     */
    private List<GpMiscGridViewItem<T>> itemViews = new ArrayList<>();
    private CompositeSubscription subscription;

    protected void addSubscription(Subscription subscription) {
        // Created on the first subscription.
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }

        this.subscription.add(subscription);
    }

    @Override
    protected void bindView(final T item, final View convertView,  int position) {
        // The cast relies on createView returning GpMiscGridViewItem cells, which the narrowed
        // abstract createView requires.
        bindMiscItemView(item, (GpMiscGridViewItem<T>)convertView, position);
    }

    private void bindMiscItemView(T item, GpMiscGridViewItem<T> view, int position) {
        // Reset first because the cell may be recycled from another position and still carry its
        // old state.
        view.reset();
        view.setEditable(isEditable(item));
        view.setListener(this);

        if (isEditable(item)) {
            view.setEditButtons(getCommands(item), position);
        }

        if (!itemViews.contains(view)) {
            itemViews.add(view);
        }
        view.setData(item,position);

        int  itemSpace = itemSpace();

        if (item == getItem(0)) {
            // 第一条数据不显示顶部线条
            view.setTopLineVisibility(false);
        } else {
            if (itemSpace > 0) {
                view.setTopLineVisibility(false);
            } else {
                // 间隔=0，表示所有条目都不显示顶部线条（间隔线为最后一条的底部线条）
                view.setTopLineVisibility(false);
            }
        }

        // Compares by reference with the last item, so every cell but the last gets itemSpace as
        // bottom padding. For example, itemSpace 10 puts a padding of 10 under each cell except
        // the final one.
        if (item != getItem(getCount() - 1)) {
            // 不是最后一条要显示底部间隔
            view.setContainerPadding(0, 0, 0, itemSpace);
        } else {
            view.setContainerPadding(0, 0, 0, 0);
        }

    }

    protected String[] getCommands(T item) {
        return null;
    }

    @Override
    protected abstract GpMiscGridViewItem<T> createView(T item);

    protected boolean isEditable(T item) {
        return false;
    }

    protected int itemSpace() {
        return 0;
    }

    @Override
    protected abstract void loadData(int pageIndex);

    @Override
    public void onClick(T item) {
        if (this.listener != null) {
            this.listener.onClick(item);
        }

        // Redraws all cells after the listener runs, so any changes it made to the items show at
        // once.
        this.notifyDataSetChanged();
    }

    @Override
    public void onLongClick(T item) {
        if (this.listener != null) {
            this.listener.onLongClick(item);
        }

        this.notifyDataSetChanged();
    }

    protected void onUnsubscribe() {
        if (subscription != null) {
            // Unsubscribes every collected subscription in one call.
            if (subscription.hasSubscriptions()) {
                subscription.unsubscribe();
            }
        }
    }

    public void setListener(final GpMiscGridViewAdapterListener<T> listener) {
        // Registered at both levels: the base class uses it for load callbacks, and this class for
        // item taps.
        super.setListener(listener);
        this.listener = listener;
    }

    public  GpMiscGridViewAdapterListener<T> getListener (){
        return this.listener;
    }
}

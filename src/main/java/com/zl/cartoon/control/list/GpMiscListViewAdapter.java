/*
 * Extends the paging adapter with GpMiscListViewItem rows that can enter an editing state offering
 * command buttons. Every row it binds is remembered in itemViews, so open editing can be closed
 * across all rows. While a row is editing, canTouch closes it and answers false. Row click,
 * long-click and command events come back through this adapter and go to one listener, which also
 * receives the base paging callbacks. Rx subscriptions added by subclasses are collected here for
 * onUnsubscribe.
 */
package com.zl.cartoon.control.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class GpMiscListViewAdapter<T> extends GpListViewAdapter<T> implements GpMiscListViewItem.GpMiscListViewItemListener<T> {
    /**
     * Kept alongside the base class's listener; setListener fills both with the same object.
     */
    private GpMiscListViewAdapterListener<T> listener;
    private List<GpMiscListViewItem<T>> itemViews = new ArrayList<>();
    private CompositeSubscription subscription;

    @Override
    protected abstract GpMiscListViewItem<T> createView(T item);

    @Override
    protected abstract void loadData(int pageIndex);

    private void bindMiscItemView(T element, GpMiscListViewItem<T> view, int pos) {
        // Rows are recycled across items, so their state is reset before editability, commands and
        // data are applied.
        view.reset();
        view.setEditable(isEditable(element));
        view.setListener(this);
        if (isEditable(element)) {
            view.setEditButtons(getCommands(element), pos);
        }
        if (!itemViews.contains(view)) {
            itemViews.add(view);
        }
        view.setData(element, pos);
        int space = itemSpace();
        if (element == getItem(0)) {
            view.setTopLineVisibility(false);
        } else {
            if (space > 0) {
                view.setTopLineVisibility(false);
            } else {
                view.setTopLineVisibility(false);
            }
        }
        // Every row but the last gets itemSpace() as bottom padding: with a space of 8 and three
        // items, rows 0 and 1 get 8 and row 2 gets 0.
        if (element != getItem(getCount() - 1)) {
            view.setContainerPadding(0, 0, 0, space);
        } else {
            view.setContainerPadding(0, 0, 0, 0);
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }

    @Override
    protected void bindView(final T item, final View view, int pos) {
        bindMiscItemView(item, (GpMiscListViewItem<T>) view, pos);
    }

    @Override
    public boolean canTouch(final GpMiscListViewItem item) {
        // While any row is editing, the first touch query closes editing and answers false.
        if (isEditing()) {
            cancelEditing();
            return false;
        }
        return true;
    }

    void cancelEditing() {
        for (GpMiscListViewItem<T> view : itemViews) {
            if (view.isEditing()) {
                view.cancelEditing();
            }
        }
    }

    protected String[] getCommands(T item) {
        return null;
    }

    @Override
    public GpMiscListViewAdapterListener<T> getListener() {
        return listener;
    }

    boolean isEditing() {
        for (GpMiscListViewItem<T> view : itemViews) {
            if (view.isEditing()) {
                return true;
            }
        }
        return false;
    }

    protected boolean isEditable(T item) {
        return false;
    }

    protected int itemSpace() {
        return 0;
    }

    @Override
    public void onClick(T data) {
        if (null != listener) {
            listener.onClick(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onCmd(final int cmd, final T data, int position) {
        if (null != listener) {
            // Editing is closed only when a listener is set.
            listener.onCmd(cmd, data);
            cancelEditing();
        }
    }

    @Override
    public void onLongClick(T data) {
        if (null != listener) {
            listener.onLongClick(data);
        }
        notifyDataSetChanged();
    }

    public void onUnsubscribe() {
        // The composite stays in the field after this, and an unsubscribed CompositeSubscription
        // unsubscribes anything later added to it at once.
        if (subscription != null && subscription.hasSubscriptions()) {
            subscription.unsubscribe();
        }
    }

    public void setListener(final GpMiscListViewAdapterListener<T> listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    public interface GpMiscListViewAdapterListener<T1> extends GpListViewAdapterListener {
        void onCmd(int cmd, T1 data);

        void onClick(T1 data);

        void onLongClick(T1 data);
    }
}

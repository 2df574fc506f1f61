/*
 * Adapts a List to a list widget, leaving view creation and binding to subclasses; setData swaps
 * the list and notifies observers, and a null list counts as empty.
 */
package com.renrimex.ui.control;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AutoSizeListViewAdapter<T> extends BaseAdapter
{
	private List<T> data;

	@Override
	public int getCount()
	{
		if ( data == null )
		{
			Log.d("ASL" , hashCode() + " getCount:" + data);
			return 0;
		}
		Log.d("ASL" , hashCode() + " getCount:" + data.size());
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Assumes data is non-null; with a null list getCount is 0, so the widget does not ask for
		// items.
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they change when setData replaces the list.
		return position;
	}

	protected abstract void bindView(View v , T data);

	protected abstract View createView(T data);

	@Override
	public View getView(int position , View convertView , ViewGroup parent)
	{
		if ( convertView == null )
		{
			// createView runs only when no recycled view is offered, while bindView runs every
			// time so a reused view shows the current item.
			convertView = createView(data.get(position));
		}
		bindView(convertView , data.get(position));
		return convertView;
	}

	public void setData(List<T> data)
	{
		this.data = data;
		Log.d("ASL" , hashCode() + " setData:" + (this.data == null ? null : this.data.size()));
		notifyDataSetChanged();
	}
}

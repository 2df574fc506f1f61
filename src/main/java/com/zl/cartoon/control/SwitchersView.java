/*
 * Shows a row of clickable titles over a stack of content views, with one title and content pair
 * visible at a time. update asks the adapter for a title and a view for each of count positions,
 * adds them to the title row and the content frame, and wires each title's click to
 * setSelectedIndex. updateWithSelectedIndex then colors and sizes the titles and shows only the
 * selected content. setAdapter does not rebuild anything, so the adapter should be set before
 * setCount, which triggers update.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SwitchersView extends BaseView {

	/**
	 * Position of the shown pair; it is kept across update and reset to 0 only when it reaches
	 * count.
	 */
	private int selectedIndex;
	private SwitchersViewAdapter adapter;
	/**
	 * Number of positions asked from the adapter; after a successful update, titles and contents
	 * each hold this many entries.
	 */
	private int count;
	/**
	 * Parallel to contents: entry i is the title for position i.
	 */
	private List<TextView> titles = new ArrayList<>();
	private List<View> contents = new ArrayList<>();

	@BindView(R.id.fl_title)
	FrameLayout flTitle;

	@BindView(R.id.ll_title_container)
	LinearLayout llTitleContainer;

	@BindView(R.id.view_slider)
	View viewSlider;

	@BindView(R.id.view_line)
	View viewLine;

	@BindView(R.id.fl_content_container)
	FrameLayout flContentContainer;

	public SwitchersView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	private TextView createTitleItemView(String title) {
		TextView textView = new TextView(getContext());
		textView.setText(title);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.normal_text_size));
		textView.setTextColor(UIUtil.getColor(R.color.c3));
		textView.setBackgroundResource(R.drawable.clickable_view_bg);
		// Fixed at 70dp wide and as tall as the title row, with no margins.
		textView.setLayoutParams(titleParams(UIUtil.dp2px(70), ViewGroup.LayoutParams.MATCH_PARENT, false));
		return textView;
	}

	/**
	 * Builds LinearLayout params of the given size; when margins is true it adds 15dp on the left
	 * and right only.
	 */
	private LinearLayout.LayoutParams titleParams(int width, int height, boolean margins) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		if (margins) {
			params.setMargins(UIUtil.dp2px(15), 0, UIUtil.dp2px(15), 0);
		}

		return params;
	}

	private void updateWithSelectedIndex() {
		// Example: with count 3 and selectedIndex 5, the index falls back to 0, so the first title
		// is highlighted.
		if (selectedIndex >= this.count) {
			selectedIndex = 0;
		}

		// Reads titles and contents by position up to count, so both lists must hold count
		// entries, as update leaves them.
		for (int i = 0; i < this.count; i++) {
			if (i == selectedIndex) {
				titles.get(i).setTextColor(UIUtil.getColor(R.color.syt_red));
				titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_22_sp));
				contents.get(i).setVisibility(View.VISIBLE);
			} else {
				titles.get(i).setTextColor(UIUtil.getColor(R.color.c9));
				titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
				contents.get(i).setVisibility(View.GONE);
			}
		}
	}

	public SwitchersViewAdapter getAdapter() {
		return adapter;
	}

	public int getCount() {
		return count;
	}

	@Override
	protected int getContentView() {
		return R.layout.view_switcher;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	protected void initViews() {
		super.initViews();
		this.viewSlider.setVisibility(View.GONE);
		this.viewLine.setVisibility(View.GONE);
		// Makes the title bar full width and 60dp tall, with 15dp side margins; the slider and
		// line are hidden.
		this.flTitle.setLayoutParams(titleParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp2px(60), true));
	}

	public void setAdapter(SwitchersViewAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Each call rebuilds everything, so a changed count queries the adapter again for every
	 * position.
	 */
	public void setCount(final int count) {
		this.count = count;
		update();
	}

	/**
	 * The adapter receives the index the view shows, so an idx out of range that fell back to 0
	 * is reported as 0.
	 */
	public void setSelectedIndex(int idx) {
		this.selectedIndex = idx;
		this.updateWithSelectedIndex();

		if (this.adapter != null) {
			this.adapter.onSelectedIndexChanged(this.selectedIndex);
		}
	}

	public void update() {
		// Clearing first means a null adapter or a zero count leaves both containers empty instead
		// of showing old entries.
		this.llTitleContainer.removeAllViews();
		this.flContentContainer.removeAllViews();
		this.titles.clear();
		this.contents.clear();

		// Returns before updateWithSelectedIndex, so nothing is styled and the adapter gets no
		// callback.
		if (adapter == null || count == 0) return;

		for (int i = 0; i < this.count; i++) {
			String title = adapter.getTitle(i);
			View content = adapter.getView(i);

			TextView titleItemView = createTitleItemView(title);
			// The boxed position lets one listener shape serve every title; onClick casts it back
			// to int.
			titleItemView.setTag(i);
			titleItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectedIndex((int) v.getTag());
				}
			});

			llTitleContainer.addView(titleItemView);
			flContentContainer.addView(content);

			this.titles.add(titleItemView);
			this.contents.add(content);
		}

		this.runWithLoaded(new Runnable() {
			@Override
			public void run() {
			}
		});
		// Styles the newly built views; for example, a selectedIndex of 4 after count drops to 2
		// becomes 0 here, without notifying the adapter.
		updateWithSelectedIndex();
	}


	/**
	 * Supplies the title and content view for each position and is told of selection changes;
	 * getView is called once per position on every update.
	 */
	public interface SwitchersViewAdapter {
		View getView(int position);

		String getTitle(int position);

		void onSelectedIndexChanged(int idx);
	}
}

/*
 * A dialog that slides up from the bottom with a list of items, of which at most one is kept in
 * the static instance. show replaces any current instance, wires the callback, sets title and
 * items and then shows it, animating the container in after a short delay. Picking a row hides the
 * dialog with an animation and then reports the position and the item. A tap on the root view, the
 * title dismiss button or back reports -1 and null in the same way. The listener always runs after
 * the hide animation and the dismiss.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action3;
import com.renrimex.ui.ViewMapping;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;

import java.util.List;

@ViewMapping
public class ItemSelectorListView<T> extends BaseDialog {

    @BindView(R.id.tv_title_dismiss)
    TextView tvTitleDismiss;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_top_line)
    View mViewTopLine;
    @BindView(R.id.lv_numbers)
    ListView mLvNumbers;
    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.waiting_view)
    ProgressBar waitingView;

    /**
     * Same list the adapter reads; it is set only by setItems.
     */
    private List<T> mItems;

    public interface ItemSelectorListViewListener<T1> {
        public void onSelected(ItemSelectorListView selectorView, int index, T1 item);
    }

    private ItemSelectorListViewListener mListener;

    public ItemSelectorListView(Context context) {
        super(context);
    }

    /**
     * Dialog most recently created by show; a later show dismisses and replaces it.
     */
    private static ItemSelectorListView instance;
    /**
     * Set by the adapter constructor and used for the row text colour.
     */
    private static Context context;

    public static ItemSelectorListView getInstance() {
        return instance;
    }

    /**
     * dismiss runs before completeRunnable, so listeners see an already dismissed dialog.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {

            @Override
            public void run() {
                dismiss();
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
    }

    public static boolean isshow() {
        return instance != null ? instance.isShowing() : false;
    }

    public static <ItemType> void show(String title, List<ItemType> items,
                                       final Action3<ItemSelectorListView, Integer, ItemType> callback) {
        // With no items nothing is shown, and any current instance is left as it is.
        if (items == null || items.size() == 0) {
            return;
        }

        //ItemSelectorListView已经显示，就将它dismiss掉
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        // instance must be set before setItems, because the adapter constructor writes
        // instance.context.
        instance = new ItemSelectorListView<ItemType>(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorListViewListener<ItemType>() {
            @Override
            public void onSelected(ItemSelectorListView selectorView, int index, ItemType item) {
                if (callback != null) {
                    callback.run(selectorView, index, item);
                }
            }
        });
        instance.setTitle(title);
        instance.setItems(items);
        instance.show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                    long id) {
                hideWithAnim(new Runnable() {

                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorListView.this, position, mItems.get(position));
                        }
                    }
                });

            }
        });


        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {

                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                        }
                    }
                });
            }
        });
        tvTitleDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {

                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {

            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSelected(ItemSelectorListView.this, -1, null);
                }
            }
        });
    }

    public void setItems(List<T> items) {
        mItems = items;
        ViewGroup.LayoutParams layoutParams = mLvNumbers.getLayoutParams();
        // More than 5 items fix the list at 240dp, so it scrolls; otherwise it wraps its rows.
        if (mItems.size() > 5) {
            layoutParams.height = UIUtil.dp2px(240);
            mLvNumbers.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLvNumbers.setLayoutParams(layoutParams);
        }
        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    public void setListener(final ItemSelectorListViewListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            mViewTopLine.setVisibility(View.GONE);
            titleRl.setVisibility(View.GONE);
        } else {
            mViewTopLine.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // One specific title also shows the waiting spinner; every other title hides it.
            if (title.equals("选择打印机")) {
                waitingView.setVisibility(View.VISIBLE);
            } else {
                waitingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        // An empty list keeps the dialog hidden.
        if (mItems.size() == 0) {

            return;

        }
        super.show();

        // The container is made visible and slid in 30ms after the dialog opens.
        getWindow().getDecorView().postDelayed(new Runnable() {

            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_selectorlist;
    }

    private class SelectorAdapter extends ArrayAdapter<T> {

        SelectorAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId, mItems);
            instance.context = context;
        }

        @Override
        public int getCount() {
            // Reads mItems directly, so a null list gives 0 rows.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public View getView(final int position, final View convertView, ViewGroup parent) {
            if (getCount() == 0) {
                return null;
            }
            // Each call inflates a new row; convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_selector, null);
            TextView txtView = view.findViewById(R.id.tv_title);
            txtView.setGravity(Gravity.CENTER);
            txtView.setPadding(UIUtil.dp2px(10), 0, 0, 0);
            txtView.setTextColor(ContextCompat.getColor(instance.context, R.color.black));
            // Any item type is shown through its toString.
            txtView.setText(mItems.get(position).toString());

            return view;
        }

    }
}

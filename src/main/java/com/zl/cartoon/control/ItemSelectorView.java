/*
 * Shows a dialog that slides up from the bottom with a list of items and reports the picked
 * position and item to a callback. A back press or a tap on the root reports -1 and a null item
 * instead. The static show closes any open instance and builds a new one on
 * SytActivityManager.lastOrDefault(). It wraps the Action3 in a listener, then sets the title and
 * items before showing. Every close path goes through hideWithAnim, so the listener fires only
 * after the slide-out animation has finished and dismiss has run.
 */
package com.zl.cartoon.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action3;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;

import java.util.List;

public class ItemSelectorView<T> extends BaseDialog {

  /**
   * Shared by all the static methods and replaced on each static show. Nothing here clears it on
   * dismiss, so getInstance can return a dialog that is already closed.
   */
  private static ItemSelectorView instance;
  @BindView(R.id.view_container)    View mViewContainer;
  @BindView(R.id.view_top_line)
  View mViewTopLine;
  @BindView(R.id.title_rl)          RelativeLayout titleRl;
  @BindView(R.id.tv_title)          TextView mTvTitle;
  @BindView(R.id.waiting_view)      ProgressBar waitingView;
  @BindView(R.id.lv_numbers)        AutoSizeListView mLvNumbers;
  private ItemSelectorViewListener mListener;
  /**
   * The caller's own list, kept by reference; the adapter and the click handler both index into it
   * by row position.
   */
  private List<T> mItems;

  public ItemSelectorView(Context context) {
    super(context);
  }

  public static ItemSelectorView getInstance(){
    return instance;
  }

  /**
   * Returns false before any show, or once the last shown dialog has been dismissed.
   */
  public static boolean isshow(){
    if(instance!=null) {
      return instance.isShowing();
    }
    return false;
  }

  public static <ItemType> void show(String title, List<ItemType> items, final Action3<ItemSelectorView, Integer, ItemType> callback) {
    // Null or empty items return early, so any dialog already open stays as it is.
    if(items == null || items.size() == 0)
      return;

    // Closed with a plain dismiss rather than hideWithAnim, so the old dialog's listener never
    // reports a cancel.
    if(instance != null) {
      instance.dismiss();
      instance = null;
    }
    instance = new ItemSelectorView(SytActivityManager.lastOrDefault());
    instance.setListener(new ItemSelectorViewListener<ItemType>() {
      @Override
      public void onSelected(ItemSelectorView selectorView, int position, ItemType item) {
        if(callback != null) {
          callback.run(selectorView, position, item);
        }
      }
    });
    // Order matters here: show() reads mItems.size(), so setItems must run before it.
    instance.setTitle(title);
    instance.setItems(items);
    instance.show();
  }

  @Override
  protected int getContentView() {
    return R.layout.view_item_selector;
  }

  @Override
  protected void initViews() {
    super.initViews();

    mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        hideWithAnim(new Runnable() {
          @Override
          public void run() {
            // position is the adapter row, e.g. a tap on the third row passes 2 and mItems.get(2).
            if(mListener != null)
              mListener.onSelected(ItemSelectorView.this, position, mItems.get(position));
          }
        });
      }
    });
    // A tap on the root view counts as a cancel and is reported, after the slide-out, as index -1
    // with a null item.
    rootView.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(final View v) {
        hideWithAnim(new Runnable() {
          @Override
          public void run() {
            if(mListener != null)
              mListener.onSelected(ItemSelectorView.this, -1, null);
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
        if(mListener != null)
          mListener.onSelected(ItemSelectorView.this, -1, null);
      }
    });
  }

  public void setItems(List<T> items) {
    mItems = items;
    // A new adapter is built on each call, and it reads mItems, which is why mItems is assigned
    // first.
    mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
  }

  public void setListener(final ItemSelectorViewListener listener) {
    mListener = listener;
  }
  public void setTitle(String title){
    if (StringUtil.isEmpty(title)){
      mViewTopLine.setVisibility(View.GONE);
      titleRl.setVisibility(View.GONE);
    }else{
      mViewTopLine.setVisibility(View.VISIBLE);
      titleRl.setVisibility(View.VISIBLE);
      mTvTitle.setText(title);
      // Only this exact title turns the progress spinner on; any other non-empty title hides it.
      if(title.equals("选择打印机")){
        waitingView.setVisibility(View.VISIBLE);
      }else{
        waitingView.setVisibility(View.GONE);
      }
    }
  }
  @Override
  public void show() {
    // An empty list opens nothing, even when show() is called directly on an instance.
    if(mItems.size() == 0)
      return;

    super.show();

    // Posting to the decor view runs this 30 ms after super.show(), once the window exists; only
    // then is the container made visible and slid up.
    getWindow().getDecorView().postDelayed(new Runnable() {
      @Override
      public void run() {
        mViewContainer.setVisibility(View.VISIBLE);
        AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
      }
    }, 30);
  }
  /**
   * dismiss waits for the slide-out to finish, and completeRunnable runs after it; passing null
   * only dismisses.
   */
  private void hideWithAnim(final Runnable completeRunnable) {
    AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
      @Override
      public void run() {
        dismiss();
        if(completeRunnable != null) {
          completeRunnable.run();
        }
      }
    });
  }

  public interface ItemSelectorViewListener<T1> {
    public void onSelected(ItemSelectorView selectorView, int index, T1 item);
  }

  private class SelectorAdapter extends ArrayAdapter<T> {
    SelectorAdapter(final Context context, final int resource) {
      super(context, resource, mItems);
    }

    @Override
    public int getCount() {
      // Counts straight from mItems, so a null list gives an empty list view.
      return mItems == null ? 0 : mItems.size();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
      if(getCount() == 0) return null;

      // A fresh row is inflated on every call, without reusing convertView, and it shows the
      // item's toString().
      View view = getLayoutInflater().inflate(R.layout.item_selector, null);

      final TextView tvTitle = view.findViewById(R.id.tv_title);
      tvTitle.setText(mItems.get(position).toString());
      return view;
    }
  }
}

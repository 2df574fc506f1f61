/*
 * Shows a dialog that slides up from the bottom with two payment rows and a pay button, and
 * reports the chosen type through an Action1. payType holds the choice, 0 by default. Tapping a
 * row sets it to 0 or 1 and swaps the two check icons. Pay slides the container out, dismisses,
 * then calls back. A root tap or back press only slides out and dismisses, with no callback. The
 * static show replaces any open instance; setMoney and showPay then fill in the amount and the
 * visible rows.
 */
package com.zl.cartoon.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.AnimUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;

import java.util.List;

public class ItemShowPayStatusView<T> extends BaseDialog {

  private static ItemShowPayStatusView instance;
  @BindView(R.id.img_wechat_selected)
  ImageView img_wechat_selected;
  @BindView(R.id.lin_alipay)
  LinearLayout lin_alipay;
  @BindView(R.id.lin_wechat)
  LinearLayout lin_wechat;
  @BindView(R.id.tv_money)
  TextView tv_money;
  @BindView(R.id.img_alipay_selected)
  ImageView img_alipay_selected;
  @BindView(R.id.view_container)    View mViewContainer;
  @BindView(R.id.btn_pay)
  Button btn_pay;
  private ItemSelectorViewListener mListener;
  /**
   * 0 stands for the lin_wechat row and 1 for lin_alipay; if pay is pressed with no row tapped, 0
   * is reported.
   */
  int payType = 0;

  public ItemShowPayStatusView(Context context) {
    super(context);
  }
  public static ItemShowPayStatusView getInstance(){
    return instance;
  }
  public static boolean isshow(){
    if(instance!=null) {
      return instance.isShowing();
    }
    return false;
  }
  /**
   * callback must be non-null, since the listener calls it directly once pay is pressed.
   */
  public static <ItemType> void show(final Action1<Integer> callback) {
    if (instance != null) {
      instance.dismiss();
      instance = null;
    }
    instance = new ItemShowPayStatusView(SytActivityManager.lastOrDefault());
    instance.setListener(new ItemSelectorViewListener() {
      @Override
      public void payType(int payType) {
        callback.run(payType);
      }
    });
    // Shows even if setMoney or showPay has never been called; text and row visibility then stay
    // as the layout sets them.
    instance.show();
  }

  @Override
  protected int getContentView() {
    return R.layout.view_item_show_pay_status;
  }

  @Override
  protected void initViews() {
    super.initViews();
    btn_pay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideWithAnim(new Runnable() {
          @Override
          public void run() {
            if (mListener != null)
              mListener.payType(payType);
          }
        });
      }
    });
    // Swallows clicks so they don't reach the root view and close the dialog
    mViewContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        return;
      }
    });
    lin_wechat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        payType = 0;
        img_wechat_selected.setImageResource(R.mipmap.icon_question_selected);
        img_alipay_selected.setImageResource(R.mipmap.icon_question_un);
      }
    });
    lin_alipay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        payType = 1;
        img_alipay_selected.setImageResource(R.mipmap.icon_question_selected);
        img_wechat_selected.setImageResource(R.mipmap.icon_question_un);
      }
    });

    // Closes with no callback, so the caller hears nothing when the user backs out this way.
    rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        hideWithAnim(new Runnable() {
          @Override
          public void run() {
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
      }
    });
  }
  public void setListener(final ItemSelectorViewListener listener) {
    mListener = listener;
  }
  public void setMoney(String hz){
    // Places hz between a fixed prefix and the suffix "元", e.g. "9.9" gives prefix + "9.9" + "元".
    tv_money.setText("测发型永久会员"+hz+"元");
  }
  public void showPay(List<Integer> list){
      if(list == null){
        return;
      }
      // Each 0 shows the lin_wechat row and each 1 shows lin_alipay; other values are skipped.
      // Rows are only ever made visible here, never hidden.
      for(int i = 0;i<list.size();i++){
        if(list.get(i)==0){
          lin_wechat.setVisibility(View.VISIBLE);
        }else if(list.get(i)==1){
          lin_alipay.setVisibility(View.VISIBLE);
        }
      }
  }
  @Override
  public void show() {
    super.show();

    // Runs 30 ms after super.show(), on the window's decor view, before the container is made
    // visible and slid up.
    getWindow().getDecorView().postDelayed(new Runnable() {
      @Override
      public void run() {
        mViewContainer.setVisibility(View.VISIBLE);
        AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
      }
    }, 30);
  }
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
    public void payType(int payType);
  }

}

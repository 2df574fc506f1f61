/*
 * Shows a bottom dialog that lets the user pick one of three paid options, each tied to a goods
 * id, and reports the choice through a callback. The static show entry point replaces any earlier
 * dialog held in the shared static instance, wires the callback as the listener, fills in the
 * WeChat text and the prices, then shows it. Tapping a card stores its id in payGoodId and moves
 * the visible marker image. The pay button, cancel icon and back key all animate the container out
 * through hideWithAnim, which dismisses the dialog before any listener call runs.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.home.model.GoodsInfoModel;
import com.zl.cartoon.utils.SytStringFormatUtil;
import com.zl.cartoon.utils.ToastUtil;

import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.List;

public class ItemShowPayView<T> extends BaseDialog {
    @BindView(R.id.lin_paymonth)
    LinearLayout lin_paymonth;
    @BindView(R.id.lin_payyear)
    LinearLayout lin_payyear;
    @BindView(R.id.lin_payforever)
    LinearLayout lin_payforever;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.img_month)
    ImageView img_month;
    @BindView(R.id.img_year)
    ImageView img_year;
    @BindView(R.id.img_forever)
    ImageView img_forever;
    @BindView(R.id.tv_wechat_id)
    TextView tv_wechat_id;
    @BindView(R.id.tv_month_price)
    TextView tv_month_price;
    @BindView(R.id.tv_year_price)
    TextView tv_year_price;
    @BindView(R.id.tv_forever_price)
    TextView tv_forever_price;

    @BindView(R.id.btn_pay)
    Button btn_pay;
    /** 内容容器 */
    @BindView(R.id.view_container)
    View mViewContainer;

    /**
     * 支付选项监听
     * Receives the selected goods id, or "-1" when the dialog was cancelled
     *
     */
    public interface ItemSelectorViewListener<T1> {
        void payGoodsId(String goodsId);

    }

    /**
     * Default prices, kept when showPrice finds no entry for an option; each shown dialog starts
     * from these because show always creates a fresh instance.
     */
    private double monthPrice = 9.9;
    private double yearPrice = 12.9;
    private double foreverPrice = 19.9;

    /**
     * Holds the dialog most recently created by show; show dismisses and replaces it, so at most
     * one dialog is held here at a time.
     */
    private static ItemShowPayView instance;

    private ItemSelectorViewListener mListener;
    /**
     * Goods id the pay button sends. It starts as "10001", the same id the year card sets, so
     * paying without tapping any card sends that id.
     */
    String payGoodId = "10001";

    /*************************************************************************
     * 单例显示
     ************************************************************************/

    /** 获取实例 Get an instance */
    public static ItemShowPayView getInstance() {
        return instance;
    }

    /**
     * 是否显示 Check the visibility of the view
     *
     * @return TRUE if the view is visible
     */
    public static boolean isshow() {
        // Returns false when show has never run; otherwise it reports the held dialog, which may
        // already have been dismissed.
        if (instance != null) return instance.isShowing();
        else return false;
    }

    public static <ItemType> void show(String wxName, List<GoodsInfoModel> goodsInfoModel, Action1<String> callback) {

        // The earlier dialog is dismissed before it is replaced, so two payment dialogs never
        // stack.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }

        instance = new ItemShowPayView<>(SytActivityManager.lastOrDefault());
        // The listener forwards every id unchanged to callback, which is called without a null
        // check, so callers must pass a non-null callback.
        instance.setListener(new ItemSelectorViewListener() {

            @Override
            public void payGoodsId(String type) {
                callback.run(type);
            }

        });
        instance.setWechatId(wxName);
        instance.showPrice(goodsInfoModel);
        instance.show();

    }

    /*************************************************************************
     * 生命周期
     ************************************************************************/

    public ItemShowPayView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_pay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 选项卡片样式
        ShadowDrawable.setShadowDrawable(lin_paymonth, Color.parseColor("#FFFFFFFF"), UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);
        ShadowDrawable.setShadowDrawable(lin_payyear, Color.parseColor("#FFFFFFFF"), UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);
        ShadowDrawable.setShadowDrawable(lin_payforever, Color.parseColor("#FFFFFFFF"), UIUtil.dp2px(5.0F), Color.parseColor("#30000000"), UIUtil.dp2px(5.0F), 0, 0);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payGoodId is empty only after the cancel handler has cleared it; in that case a
                // toast is shown instead of paying.
                if (StringUtil.isEmpty(payGoodId)) {
                    ToastUtil.show("请选择设计方案");
                } else {
                    // The listener is called after the hide animation ends and the dialog is
                    // dismissed, with whatever id is current at that moment.
                    hideWithAnim(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.payGoodsId(payGoodId);
                        }
                    });
                }
            }
        });

        // Setting a listener makes the container clickable, so taps on it are consumed and do
        // nothing.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lin_paymonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each card sets its own id and shows only its own marker, so exactly one marker
                // is visible after any card tap. "10000" here is the same id that showPrice maps
                // to the month price.
                payGoodId = "10000";
                img_month.setVisibility(View.VISIBLE);
                img_year.setVisibility(View.GONE);
                img_forever.setVisibility(View.GONE);
            }
        });
        lin_payyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10001";
                img_month.setVisibility(View.GONE);
                img_year.setVisibility(View.VISIBLE);
                img_forever.setVisibility(View.GONE);
            }
        });
        lin_payforever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payGoodId = "10003";
                img_month.setVisibility(View.GONE);
                img_year.setVisibility(View.GONE);
                img_forever.setVisibility(View.VISIBLE);
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears payGoodId and reports "-1", but only when a listener is set; with
                // no listener the dialog just hides.
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            payGoodId = "";
                            mListener.payGoodsId("-1");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key hides the dialog without calling the listener, so the callback receives
        // neither an id nor "-1" in this case.
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 设置监听事件
     * Set a ItemSelectorViewListener which receives the selected goods id.
     *  @param listener ItemSelectorViewListener
     */
    public void setListener(ItemSelectorViewListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置微信号
     * Set the text of the WeChat id
     *  @param title Text of the WeChat id
     */

    public void setWechatId(String title) {
        tv_wechat_id.setText(title);
    }

    /**
     * Walks goodsInfoModel and takes the price of each entry whose artNo is "10000", "10001" or
     * "10003" as the month, year or forever price. Other entries are ignored, and for a repeated
     * artNo the last entry's price wins. For example, a list holding only {artNo "10001", price
     * 15.0} sets yearPrice to 15.0, while month and forever keep 9.9 and 19.9. All three prices
     * are then written to their text views.
     */
    public void showPrice(List<GoodsInfoModel> goodsInfoModel) {
        for (int i = 0; i < goodsInfoModel.size(); i++) {
            if (goodsInfoModel.get(i).getArtNo().equals("10000")) {
                monthPrice = goodsInfoModel.get(i).getPrice();
            } else if (goodsInfoModel.get(i).getArtNo().equals("10001")) {
                yearPrice = goodsInfoModel.get(i).getPrice();
            } else if (goodsInfoModel.get(i).getArtNo().equals("10003")) {
                foreverPrice = goodsInfoModel.get(i).getPrice();
            }
        }

        SytStringFormatUtil.setTextContent(tv_month_price, monthPrice);
        SytStringFormatUtil.setTextContent(tv_year_price, yearPrice);
        SytStringFormatUtil.setTextContent(tv_forever_price, foreverPrice);
    }


    @Override
    public void show() {
        super.show();
        // The container is made visible and animated in from the bottom only after a 30 ms post on
        // the decor view, which runs after super.show has put the window up.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, null);
            }
        }, 30);
    }

    /**
     * 以动画隐藏界面 Hide the view with an animation
     *
     * @param completeRunnable 完成时的回调 an action performed when the animation was done.
     */
    private void hideWithAnim(final Runnable completeRunnable)
    {
        // dismiss runs inside the end-of-animation callback, so completeRunnable always runs after
        // the dialog is gone.
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
            @Override
            public void run() {
                dismiss();

                if (completeRunnable != null) completeRunnable.run();
            }
        });
    }

}

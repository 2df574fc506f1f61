/*
 * Shows a bottom dialog with three share targets and reports which one was tapped. The static show
 * method replaces any dialog held in the shared static instance, installs a listener that turns
 * each target into a string for the callback, and shows the new dialog. Each icon animates the
 * container out through hideWithAnim, which dismisses the dialog and only then calls the matching
 * listener method. A tap on the root view or the back key hides the dialog with no listener call.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.AnimUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;

public class ItemShowShareView<T> extends BaseDialog {
    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_qq)
    ImageView img_qq;
    @BindView(R.id.img_pyq)
    ImageView img_pyq;

    /** 内容容器 */
    @BindView(R.id.view_container)
    View mViewContainer;

    /**
     * 分享选项点击事件监听
     * Listens for the selected share target
     *
     */
    public interface ItemSelectorViewListener<T1> {
        void onWeChatSelected();
        void onQQSelected();
        void onPyqSelected();
    }

    /**
     * The dialog last created by show; it is replaced on each call, so at most one dialog is held
     * at a time.
     */
    private static ItemShowShareView instance;

    private ItemSelectorViewListener mListener;



    /*************************************************************************
     * 单例显示
     ************************************************************************/

    /** 获取实例 Get an instance */
    public static ItemShowShareView getInstance() {
        return instance;
    }

    /**
     * 是否显示 Check the visibility of the view
     *
     * @return TRUE if the view is visible
     */
    public static boolean isshow() {
        // Returns false when show has never run; a dismissed dialog reports as not showing.
        if (instance != null) return instance.isShowing();
        else return false;
    }

    /**
     * Any earlier dialog is dismissed first. The callback receives "WeChat" from onWeChatSelected,
     * "QQ" from onQQSelected and "pyq" from onPyqSelected, and a null callback is ignored. title
     * goes to setTitle, which does nothing.
     */
    public static <ItemType> void show(String title,  Action1<String> callback) {

        if (instance != null) {
            instance.dismiss();
            instance = null;
        }

        instance = new ItemShowShareView<>(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorViewListener<ItemType>() {
            @Override
            public void onWeChatSelected() {
                if (callback != null) callback.run("WeChat");
            }
            @Override
            public void onQQSelected() {
                if (callback != null) callback.run("QQ");
            }
            @Override
            public void onPyqSelected() {
                if (callback != null) callback.run("pyq");
            }

        });
        instance.setTitle(title);
        instance.show();

    }

    /*************************************************************************
     * 生命周期
     ************************************************************************/

    public ItemShowShareView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_share;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each icon hides the dialog first and calls the listener from the completion runnable, so
        // the callback runs after the dialog has been dismissed.
        img_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onWeChatSelected();
                    }
                });
            }
        });
        img_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onQQSelected();
                    }
                });
            }
        });
        img_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onPyqSelected();
                    }
                });
            }
        });
        // rootView comes from BaseDialog. A tap reaching it hides the dialog without telling the
        // listener, so the callback receives nothing in that case.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The back key hides the dialog with the same animation and likewise reports nothing to
        // the listener.
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 设置监听事件
     * Set a ItemSelectorViewListener which listens to the click on the item.
     *  @param listener ItemSelectorViewListener
     */
    public void setListener(ItemSelectorViewListener listener) {
        this.mListener = listener;
    }

    public void setTitle(String title) {
    }


    @Override
    public void show() {
        super.show();
        // The container is made visible and animated in from the bottom only after a 30 ms post on
        // the decor view, which follows super.show.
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
        // dismiss runs before completeRunnable, so listener callbacks always run against an
        // already dismissed dialog.
        AnimUtil.hideByDirection(mViewContainer, AnimUtil.ANIM_DIRECTION_BOTTOM, new Runnable() {
            @Override
            public void run() {
                dismiss();

                if (completeRunnable != null) completeRunnable.run();
            }
        });
    }

}

package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

/**
 * Placeholder for a list with no items, with an optional command button and image.
 */
public class EmptyView extends BaseView {

    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cmd)
    TextView btnCmd;
    @BindView(R.id.img_emty)
    ImageView imgEmty;
    /**
     * Receives btnCmd clicks. While null, the button does nothing.
     */
    private EmptyViewListener listener;

    private ErrorViewListener errorlistener;

    public EmptyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyViewListener getListener() {
        return listener;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();

        btnCmd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onClick(EmptyView.this);
                }
            }
        });
    }

    public void setListener(final EmptyViewListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text keeps whatever tvContent already shows. An empty btnText hides the button.
     */
    public void setProperty(final String contuentText, final String btnText) {
        if (!StringUtil.isEmpty(contuentText)) {
            tvContent.setText(contuentText);
        }
        if (StringUtil.isEmpty(btnText)) {
            btnCmd.setVisibility(GONE);
        } else {
            btnCmd.setVisibility(VISIBLE);
            btnCmd.setText(btnText);
        }
    }

    /**
     * Always hides the button. A null resId hides the image, and a later non-null resId shows it
     * again.
     */
    public void setPropertyImg(final String contuentText, final Integer resId) {
        if (!StringUtil.isEmpty(contuentText)) {
            tvContent.setText(contuentText);
        }
        btnCmd.setVisibility(GONE);
        if (resId != null) {
            imgEmty.setImageResource(resId);
            imgEmty.setVisibility(VISIBLE);
        } else {
            imgEmty.setVisibility(GONE);
        }
    }

    /**
     * Sizes the view to the list height minus the header height; for example, 1200 - 300 = 900 px.
     * Heights are read now, so they are 0 before layout.
     */
    public void show(final ListView listView, final View headerView) {
        if (listView != null) {
            int headerHeight = 0;
            if (headerView != null) {
                headerHeight = headerView.getHeight();
            }
            UIUtil.setLayoutHeight(this, listView.getHeight() - headerHeight);
        }

        setVisibility(VISIBLE);
    }

    public interface EmptyViewListener {
        void onClick(EmptyView view);
    }

    public interface ErrorViewListener {
        void onErrorClick(EmptyView view);
    }

}

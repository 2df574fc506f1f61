/*
 * Empty-state panel for a grid, built from the view_empty layout: a message, an optional image and
 * an optional command button. Callers set it up with setProperty or setPropertyImg, then call show
 * to size it to the grid's height minus any header and make it visible, or hide to collapse it.
 * Taps on the button go to the registered EmptyGridViewListener.
 */
package com.zl.cartoon.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class EmptyGridView extends BaseView {
    /**
     * Callback for taps on the command button; the panel passes itself as the argument.
     */
    public interface EmptyGridViewListener {
        void onClick(EmptyGridView view);
    }

    private EmptyGridViewListener listener;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_cmd)
    TextView btnCmd;

    @BindView(R.id.img_emty)
    ImageView imgEmty;

    private ErrorGridViewListener errorlistener;

    public interface ErrorGridViewListener {
        void onErrorClick(EmptyGridView view);
    }

    /**
     * Only the two-argument constructor is defined, so the panel is built from layout XML or with
     * an explicit attribute set.
     */
    public EmptyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyGridViewListener getListener() {
        return listener;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The listener is read when the tap happens, so setListener may run before or after
        // initViews; with no listener the tap does nothing.
        btnCmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EmptyGridView.this);
                }
            }
        });
    }

    public void setListener(EmptyGridViewListener listener) {
        this.listener = listener;
    }

    /**
     * A message StringUtil counts as empty leaves the current text in place, while an empty button
     * title hides the button. For example, setProperty("", "Retry") keeps the old text and shows a
     * Retry button.
     */
    public void setProperty(String loadContent, String btnTitle) {
        if (!StringUtil.isEmpty(loadContent)) {
            this.tvContent.setText(loadContent);
        }
        if (StringUtil.isEmpty(btnTitle)) {
            this.btnCmd.setVisibility(View.GONE);
        } else {
            this.btnCmd.setVisibility(View.VISIBLE);
            this.btnCmd.setText(btnTitle);
        }
    }

    /**
     * Always hides the command button. A null resource hides the image rather than clearing it; a
     * later resource shows it again.
     */
    public void setPropertyImg(String loadContent, Integer resource) {
        if (!StringUtil.isEmpty(loadContent)) {
            this.tvContent.setText(loadContent);
        }
        this.btnCmd.setVisibility(GONE);
        if (resource != null) {
            imgEmty.setImageResource(resource);
            imgEmty.setVisibility(VISIBLE);
        } else {
            imgEmty.setVisibility(GONE);
        }
    }

    /**
     * The panel's height becomes the grid's current height minus the header's, e.g. a 1200px grid
     * with a 200px header gives 1000px. With no grid the size is left as is and only visibility
     * changes. Heights are read as laid out, so before the first layout they are 0.
     */
    public void show(GridView listView, View headerView) {
        if (listView != null) {
            int headerHeight = 0;
            if (headerView != null) {
                headerHeight = headerView.getHeight();
            }
            UIUtil.setLayoutHeight(this, listView.getHeight() - headerHeight);
        }
        setVisibility(View.VISIBLE);
    }
}

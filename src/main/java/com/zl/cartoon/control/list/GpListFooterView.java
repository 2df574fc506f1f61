/*
 * Footer row that GpListView adds to its ListView to show paging state: a loading indicator, an
 * error panel with a retry button, or a no-more panel. Each show method makes exactly one of the
 * three panels visible and hides the other two, while GpListView shows or hides the footer as a
 * whole. The retry button forwards to the listener. GpListView registers itself as that listener
 * and answers by showing loading and asking the adapter for the next page again.
 */
package com.zl.cartoon.control.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class GpListFooterView extends BaseView {
    private GpListFooterViewListener listener;

    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.view_no_more)
    View viewNoMore;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    public GpListFooterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list_footer;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null)
                    listener.onRetry();
            }
        });
    }

    public void setListener(final GpListFooterViewListener listener) {
        this.listener = listener;
    }

    public void showLoadingMore() {
        viewError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
        viewNoMore.setVisibility(View.GONE);
    }

    /**
     * A null or empty text keeps whatever label tvNoMore already shows; GpListView's showNoMore
     * passes null.
     */
    public void showNoMore(final String text) {
        viewError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.GONE);
        viewNoMore.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            tvNoMore.setText(text);
        }
    }

    public void showRetryMore() {
        viewError.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
        viewNoMore.setVisibility(View.GONE);
    }

    public interface GpListFooterViewListener {
        void onRetry();
    }
}

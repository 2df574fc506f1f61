/*
 * Search box that reports typed text to a listener only after 500 ms without further changes. It
 * also switches the hint between a separate label and the EditText's own hint, depending on focus.
 * Text edits pass through the watcher, which drops repeats and hands off to textChanged for the
 * delayed callback. Focus changes refresh the hint and open the keyboard.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;

public class SearchTextView extends BaseView {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.view_style_num)
    TextView viewStyleNum;
    @BindView(R.id.view_bg_search)
    FrameLayout viewBgSearch;

    /**
     * Last text the watcher passed on, used to drop change events that leave the text the same.
     */
    private String text = "";
    private boolean focus = false;
    private String hint = "输入搜索内容";
    private Handler handler = new Handler(Looper.getMainLooper());
    private SearchTextViewListener listener;

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void textChanged(final String text) {
        // Clears any callback still waiting, so only the last edit in a burst is reported. Typing
        // "a", "ab", "abc" within 500 ms reports just "abc".
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTextChanged(text);
                }
            }
        }, 500);
    }

    private void updateHint() {
        // When focused, the label hides and the EditText shows the hint. When not focused, the
        // label is shown only for empty text.
        if(focus) {
            tvHint.setVisibility(GONE);
            edtSearch.setHint(hint);
        } else {
            edtSearch.setHint("");
            tvHint.setVisibility(TextUtils.isEmpty(edtSearch.getText().toString()) ? VISIBLE : GONE);
        }
    }

    public SearchTextViewListener getListener() {
        return listener;
    }

    public String getText() {
        return edtSearch.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text to the value it already had triggers no new callback.
                if(text.equals(s.toString())) {
                    return;
                }
                text = s.toString();
                textChanged(s.toString());
            }
        });
        edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus = hasFocus;
                updateHint();
                if(hasFocus) {
                    // The keyboard is requested only on gaining focus. Losing focus changes just
                    // the hint.
                    UIUtil.showKeyboard(edtSearch);
                }
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        viewBgSearch.setBackgroundColor(color);
    }

    public void setBackgroundEdtSearchColor(int resId) {
        edtSearch.setBackgroundResource(resId);
    }

    public void setHint(String hint) {
        this.hint = hint;
        // The label's text and the stored hint are both updated here, and updateHint picks which
        // one is visible.
        tvHint.setText(hint);
        updateHint();
    }

    public void setHintColor(int colorId) {
        tvHint.setTextColor(UIUtil.getColor(colorId));
        edtSearch.setHintTextColor(UIUtil.getColor(colorId));
    }

    public void setListener(SearchTextViewListener listener) {
        this.listener = listener;
    }

    public void setStyle(String text) {
        viewStyleNum.setText(text);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_search_text;
    }

    public interface SearchTextViewListener {
        void onTextChanged(String text);
    }
}

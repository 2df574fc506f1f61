/*
 * A horizontal text picker that draws a list of strings in one row, with the selected string
 * centred in its own paint and the others spaced one item step apart on either side. setData
 * supplies the list and picks the starting index, and onDraw lays out every label from index,
 * dragOffset and itemStep. onTouchEvent turns a horizontal drag into dragOffset, which slides all
 * labels, and moves index by one each time the drag passes two thirds of a step. The listener
 * hears the selection when setData runs and on every touch release, but not from setAnLeftOffset
 * or setAnRightOffset.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.TintTypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalSelectedView extends View {

    private int width;
    private int height;
    private List<String> strings = new ArrayList<>();
    private int textColor;
    private int selectedColor;
    /**
     * Horizontal distance between neighbouring labels, set in onDraw as width / seeSize.
     */
    private int itemStep;
    /**
     * Position of the selected string; while it is outside the list, onDraw draws nothing.
     */
    private int index;
    /**
     * Pixels by which all labels are shifted during a drag; set back to 0 on release and whenever
     * index steps.
     */
    private float dragOffset;
    /**
     * X position that the current drag is measured from; it moves to the finger each time index
     * steps, so every further step needs a full threshold again.
     */
    private float downX;

    private OnSelectListener listener;
    private int seeSize = 5;
    private float textSize;
    private float selectedTextSize;
    private boolean firstVisible = true;
    private Rect rect = new Rect();
    /**
     * Average width of the selected item's two neighbours, used to centre each unselected label;
     * it keeps its old value (0 at first) while the selection is at either end.
     */
    private int textWidth = 0;
    /**
     * Bounds height of the first string, which sets the baseline of the unselected labels.
     */
    private int textHeight = 0;
    private int centerTextHeight = 0;

    public interface OnSelectListener {
        void onSelect(String s, int index);
    }

    private Context context;
    private Paint selectedPaint;//被选中
    private TextPaint textPaint;//未被选中

    public HorizontalSelectedView(Context context) {
        this(context, null);
    }

    public HorizontalSelectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSelectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
        // A clickable View returns true from onTouchEvent, so the view keeps getting the MOVE and
        // UP events that onTouchEvent needs.
        setClickable(true);
        // initAttrs must run before initPaint, because the paints copy the sizes and colours that
        // initAttrs stores in the fields.
        initAttrs(attrs);
        initPaint();
    }

    private void initAttrs(AttributeSet attrs) {
        // Defaults are 5 visible items, 15sp selected text and 14sp other text; the sizes are read
        // with getFloat, so they are raw pixel values.
        TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.HorizontalselectedView);
        seeSize = styledAttributes.getInteger(R.styleable.HorizontalselectedView_hsv1_seeSize, 5);
        selectedTextSize = styledAttributes.getFloat(R.styleable.HorizontalselectedView_hsv3_selectedTextSize, UIUtil.sp2px(BaseApplication.getApp(),15));
        selectedColor = styledAttributes.getColor(R.styleable.HorizontalselectedView_hsv2_selectedColor, context.getResources().getColor(R.color.blue21));
        textSize = styledAttributes.getFloat(R.styleable.HorizontalselectedView_hsv5_textSize, UIUtil.sp2px(BaseApplication.getApp(),14));
        textColor = styledAttributes.getColor(R.styleable.HorizontalselectedView_hsv4_textColor, context.getResources().getColor(R.color.white));
        styledAttributes.recycle();
    }


    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextSize(selectedTextSize);
    }

    public String getSelectedString() {
        return strings.size() == 0 ? null : strings.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and step are measured on the first draw, after layout has given the view a size,
        // and again after setSeeSize or a change of width. For example, seeSize 5 on a 1080px wide
        // view gives itemStep 216.
        if (firstVisible || width != getWidth()) {
            width = getWidth();
            height = getHeight();
            itemStep = width / seeSize;
            firstVisible = false;
        }
        // Covers an index left at -1 and an empty list, so nothing is drawn until setData has
        // found a valid index.
        if (index<0||index > strings.size() - 1){
            return;
        }
        String s = strings.get(index);
        // The selected label is centred by its own width and raised by 1.4 times its own height;
        // in a 1080px view a 100px wide label with no drag starts at x 490.
        selectedPaint.getTextBounds(s, 0, s.length(), rect);
        int selectedTextWidth = rect.width();
        centerTextHeight = rect.height();

        LogUtil.d("aaaaaaa","x"+(float) (getWidth() / 2 - selectedTextWidth / 2)+dragOffset+"y"+(float) (getHeight()+centerTextHeight / 2));
        canvas.drawText(strings.get(index), getWidth() / 2-(selectedTextWidth / 2)+dragOffset, (float) (getHeight()-centerTextHeight*1.4), selectedPaint);
        for (int i = 0; i < strings.size(); i++) {
            // Neighbours 80px and 120px wide give textWidth 100, so each unselected label starts
            // 50px left of its slot centre.
            if (index>0&&index<strings.size()-1){
                String previous = strings.get(index - 1);
                textPaint.getTextBounds(previous, 0, previous.length(), rect);
                int previousWidth = rect.width();
                String next = strings.get(index + 1);
                textPaint.getTextBounds(next, 0, next.length(), rect);
                int nextWidth = rect.width();
                textWidth=(previousWidth+nextWidth)/2;
            }
            if (i==0){
                String first = strings.get(0);
                textPaint.getTextBounds(first, 0, first.length(), rect);
                textHeight=rect.height();
            }
            // The selected item is already drawn above with selectedPaint.
            if (i == index) {
                continue;
            }
            // Item i is placed (i - index) steps from the centre. With index 2 and itemStep 216,
            // item 0 lands 432px left of centre.
            canvas.drawText(strings.get(i), getWidth() / 2 + -textWidth / 2+ (i - index) * itemStep + dragOffset, (float) (getHeight()-textHeight*1.5), textPaint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("action", "onTouchEvent: " + event.getAction());
        // Only DOWN, MOVE and UP are handled; any other action just falls through to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
            }
            break;
            case MotionEvent.ACTION_UP: {
                // On release the labels snap back to their slots and the current selection is
                // reported, even when index did not change.
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(getSelectedString(), index);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();

                // At the first or last item the labels follow the finger at two thirds of its
                // speed, so the ends feel resistant.
                if (index==0||index==strings.size()-1){
                    LogUtil.d("ccccccc111",dragOffset+"");
                    dragOffset=(float) ((x - downX)/1.5);
                }else {
                    dragOffset = x - downX;
                }
                LogUtil.d("ccccccc",itemStep+"  "+dragOffset);
                // A rightward drag selects the previous item and a leftward drag the next; with
                // itemStep 216 the threshold is 144px, and the bounds checks stop index at either
                // end.
                if (x > downX) {
                    if (x - downX >= itemStep / 1.5f && index > 0) {
                        dragOffset = 0;
                        index -= 1;
                        downX = x;
                    }
                } else {
                    if (downX - x >= itemStep / 1.5f && index < strings.size() - 1) {
                        dragOffset = 0;
                        index += 1;
                        downX = x;
                    }
                }
                invalidate();
            }
            break;
        }
        // The return value comes from View.onTouchEvent, which returns true here because the view
        // is clickable.
        return super.onTouchEvent(event);
    }

    /**
     * Selects the next item, as if the row had slid left; the listener is not called.
     */
    public void setAnLeftOffset(){
        if (index < strings.size() - 1) {
            index += 1;
            invalidate();
        }
    }

    /**
     * Selects the previous item; the listener is not called.
     */
    public void setAnRightOffset(){
        if (index > 0) {
            index -= 1;
            invalidate();
        }
    }


    /**
     * A few incoming labels are renamed to the label used in the list, and the first exact match
     * becomes the selection; with no match the middle item is chosen, so both 4 and 5 items give
     * index 2. The list is kept by reference and the listener is called at once.
     */
    public void setData(List<String> strings, String nowSelect) {
        index = -1;
        if(nowSelect.equals("名片")){
            nowSelect="扫名片";
        }else
        if(nowSelect.equals("扫描")){
            nowSelect="扫描";
        }else
        if(nowSelect.equals("相机")){
            nowSelect="照片";
        }else
        if(nowSelect.equals("视频")){
            nowSelect="视频";
        }else
        if(nowSelect.equals("扫码")){
            nowSelect="扫码";
        }

        this.strings = strings;
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(nowSelect)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            index = strings.size() / 2;
        }
        if (listener != null) {
            listener.onSelect(strings.get(index), index);
        }
        invalidate();

    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Values of 0 or less are ignored, which keeps the division in onDraw safe; firstVisible makes
     * the next draw recompute itemStep.
     */
    public void setSeeSize(int seeSizes) {
        if (seeSizes > 0) {
            this.seeSize = seeSizes;
            firstVisible = true;
            invalidate();
        }
    }

}

/*
 * Draws the picker's rows as a wheel. PickerView passes in the scroll offset through setOffset,
 * and each row's position comes from that offset. Rows farther from the vertical center are pulled
 * toward it and drawn shorter, smaller and more transparent. setConfig must run before the first
 * draw that has data, because it creates the paint onDraw uses. onDraw draws nothing until a
 * config and a non-empty list are both set.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.renrimex.utils.UIUtil;

import java.util.List;

public class PickerContentView extends View {

    /**
     * Shared with PickerView, which passes its own config object, so row height, font size and
     * color match the scroll math there.
     */
    private PickerView.PickerViewConfig config;
    private List<Object> listData;
    private int offset;
    private Paint textPaint;

    public PickerContentView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) {
            return;
        }
        if (listData == null || listData.size() == 0) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            // Puts row i at half the height, plus i rows, minus the offset. With an offset of 70
            // and 35-pixel rows, row 2 lands exactly on the center line.
            int y = getHeight() / 2 - (offset + config.itemHeight / 2) + i * config.itemHeight + config.itemHeight / 2;
            // Distance from the center as a fraction of half the height: 0 on the center line, 1
            // at the top or bottom edge, and above 1 beyond them.
            float scale = Math.abs(getHeight() / 2.0f - y) / (getHeight() / 2.0f);
            int shift = (int) (UIUtil.dp2px(20.0f) * scale);
            if (y < getHeight() / 2) {
                y += shift;
            } else if (y > getHeight() / 2) {
                y -= shift;
            }
            // Rows shrink linearly to zero height at the edges, so top and bottom bound only the
            // visible part.
            int itemHeight = (int) (config.itemHeight * (1 - scale));
            int top = y - itemHeight / 2;
            int bottom = top + itemHeight;
            if (bottom <= 0) {
                continue;
            }
            if (top > getHeight()) {
                break;
            }
            // Alpha goes from 255 at the center to 8 at the edges. Beyond the edges the scale
            // exceeds 1, and the clamp holds alpha at 8.
            int alpha = (int) (247.0f * (1 - scale) + 8.0f);
            if (alpha < 8) {
                alpha = 8;
            }
            // The two shifts clear the alpha byte of the config color and keep its RGB. The
            // computed alpha is then placed in the top byte.
            textPaint.setColor(alpha << 24 | config.textColor << 8 >>> 8);
            int minTextSize = UIUtil.dp2px(10.0f);
            if (minTextSize > config.fontSize) {
                minTextSize = config.fontSize;
            }
            // Text size goes from fontSize at the center down to the smaller of 10dp and fontSize
            // at the edges.
            float textSize = minTextSize + (config.fontSize - minTextSize) * (1 - scale);
            textPaint.setTextSize(textSize);
            Rect bounds = new Rect();
            String text = listData.get(i).toString();
            textPaint.getTextBounds(text, 0, text.length(),bounds);
            // Centers the text horizontally and places its baseline half of the leftover row
            // height above the row's bottom.
            canvas.drawText(text, (getWidth() - bounds.width()) / 2, bottom - (itemHeight -  bounds.height()) / 2, textPaint);
        }
    }

    public void setConfig(PickerView.PickerViewConfig config) {
        this.config = config;
        textPaint = new Paint();
        textPaint.setStrokeWidth(0f);
        textPaint.setTextSize(config.fontSize);
        textPaint.setColor(config.textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setData(List<Object> listData) {
        this.listData = listData;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

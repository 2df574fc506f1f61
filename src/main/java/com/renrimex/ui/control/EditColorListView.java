/*
 * A plain ListView subclass that can be inflated from XML and adds no behaviour of its own.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class EditColorListView extends ListView {

    public EditColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

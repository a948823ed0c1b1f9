// Stand-in for asksira's DropDownView (com.asksira.android:dropdownview), which no package
// registry here serves. This project only places it in a layout and shows or hides it, so the
// stand-in is the view itself: a vertical LinearLayout that holds whatever the layout puts in it.
package com.asksira.dropdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DropDownView extends LinearLayout {

    public DropDownView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}

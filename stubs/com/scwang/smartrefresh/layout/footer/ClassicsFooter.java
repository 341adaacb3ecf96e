/*
 * Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter of the 1.x
 * "SmartRefreshLayout" library (not served by any registry). Written from this app's calls, which
 * create it and hand it to the layout: a line of text under the content that the layout shows
 * while more is loading, and for a moment when there is no more to load.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This footer is a single TextView with fixed texts, while the library's ClassicsFooter is a
 * layout with a text and a progress image.
 */
public class ClassicsFooter extends TextView {
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_MORE = "没有更多数据了";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.GRAY);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setVisibility(GONE);
    }

    /** Shows "loading" or, with noMoreData, "no more data". */
    public void showState(boolean noMoreData) {
        setText(noMoreData ? TEXT_NO_MORE : TEXT_LOADING);
    }
}

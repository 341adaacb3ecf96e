/*
 * Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader of the 1.x
 * "SmartRefreshLayout" library (not served by any registry). Written from this app's calls, which
 * only create it and hand it to the layout. In this stand-in the pull and the running refresh are
 * shown by the layout's SwipeRefreshLayout spinner, so the header itself takes no room.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This header is empty and hidden, while the library's ClassicsHeader shows an arrow and a text.
 */
public class ClassicsHeader extends View {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}

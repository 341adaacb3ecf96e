/*
 * Connects CSSPFragment's three annotated views and its onClick handler to the inflated layout,
 * and undoes both. The constructor assigns each view to the target and gives the button a
 * debouncing listener that calls onClick. unbind clears the fields and the target, then removes
 * that listener through the kept btnView reference.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class CSSPFragment_ViewBinding implements Unbinder {
    private CSSPFragment target;

    /**
     * Kept apart from target.btn so unbind can still remove the listener after clearing that
     * field.
     */
    private View btnView;

    @UiThread
    public CSSPFragment_ViewBinding(final CSSPFragment target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so a missing button is reported as
        // breaking both.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's posted
        // reset runs, so a fast double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CSSPFragment target = this.target;
        // Calling unbind twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.recyclerView = null;
        target.btn = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}

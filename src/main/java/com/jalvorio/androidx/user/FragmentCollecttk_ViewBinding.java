/*
 * Connects FragmentCollecttk to its layout. The constructor finds each required view in the source
 * by id, stores it in the fragment's field, and routes clicks on check and btn to the fragment's
 * single onClick. unbind nulls those fields and detaches the click listeners. A second call to
 * unbind throws.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCollecttk_ViewBinding implements Unbinder {
    private FragmentCollecttk target;

    /**
     * The check and btn views are kept so that unbind can remove their listeners after the
     * fragment fields are cleared.
     */
    private View checkView;
    private View btnView;

    @UiThread
    public FragmentCollecttk_ViewBinding(final FragmentCollecttk target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
        target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
        checkView = view;
        // A debouncing listener suppresses rapid repeated clicks before passing the view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCollecttk target = this.target;
        // A cleared target marks an earlier unbind, so a repeated call fails here instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvNoData = null;
        target.check = null;
        target.btn = null;
        target.line = null;

        checkView.setOnClickListener(null);
        checkView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}

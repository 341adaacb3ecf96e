/*
 * Connects a GYLXPLISTFragment to its inflated layout and later disconnects it. The constructor
 * finds each required view by id and stores it in the fragment's fields; Utils throws if an id is
 * missing or the view has the wrong type. The five tab containers also get click listeners that
 * forward to the fragment's onClick. unbind, allowed once, nulls those fields and detaches the
 * listeners, so fragment code that runs afterwards sees null views.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GYLXPLISTFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the bindings are gone.
     */
    private GYLXPLISTFragment target;

    /**
     * These are kept only so that unbind can remove the click listeners it set on these views.
     */
    private View line1View;
    private View line2View;
    private View line3View;
    private View line4View;
    private View line5View;

    @UiThread
    public GYLXPLISTFragment_ViewBinding(final GYLXPLISTFragment target, View source) {
        this.target = target;

        View view;
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        // The message names both the field and the onClick method so that a missing view is
        // reported against both uses.
        view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
        target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
        line1View = view;
        // A DebouncingOnClickListener drops a second click that arrives before the first one has
        // been processed. The fragment's onClick then picks the tab by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.line_2, "field 'line2' and method 'onClick'");
        target.line2 = Utils.castView(view, R.id.line_2, "field 'line2'", LinearLayout.class);
        line2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.line_3, "field 'line3' and method 'onClick'");
        target.line3 = Utils.castView(view, R.id.line_3, "field 'line3'", LinearLayout.class);
        line3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.line_4, "field 'line4' and method 'onClick'");
        target.line4 = Utils.castView(view, R.id.line_4, "field 'line4'", LinearLayout.class);
        line4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.text5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text5'", TextView.class);
        target.img5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.line_5, "field 'line5' and method 'onClick'");
        target.line5 = Utils.castView(view, R.id.line_5, "field 'line5'", LinearLayout.class);
        line5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tvNoData is bound as an ImageView, matching the field's declared type in the fragment.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_mall_goods, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GYLXPLISTFragment target = this.target;
        // A second call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null check on refreshLayout is what keeps late network
        // callbacks from using the detached layout.
        target.text1 = null;
        target.img1 = null;
        target.line1 = null;
        target.text2 = null;
        target.img2 = null;
        target.line2 = null;
        target.text3 = null;
        target.img3 = null;
        target.line3 = null;
        target.text4 = null;
        target.img4 = null;
        target.line4 = null;
        target.text5 = null;
        target.img5 = null;
        target.line5 = null;
        target.tvNoData = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaches the listeners so the views no longer hold references to the fragment through
        // them.
        line1View.setOnClickListener(null);
        line1View = null;
        line2View.setOnClickListener(null);
        line2View = null;
        line3View.setOnClickListener(null);
        line3View = null;
        line4View.setOnClickListener(null);
        line4View = null;
        line5View.setOnClickListener(null);
        line5View = null;
    }
}

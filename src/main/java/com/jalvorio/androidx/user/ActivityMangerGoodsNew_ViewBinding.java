/*
 * Binds the activity's views for ButterKnife: it finds four required views in the given root,
 * assigns them into the activity's fields, and routes clicks on iv_back and img to target.onClick
 * through DebouncingOnClickListener. The clickable views are kept so unbind can detach their
 * listeners. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityMangerGoodsNew_ViewBinding implements Unbinder {
    private ActivityMangerGoodsNew target;

    private View ivBackView;
    private View imgView;

    @UiThread
    public ActivityMangerGoodsNew_ViewBinding(ActivityMangerGoodsNew target) {
        // With no root given, the window's decor view is searched, which covers the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMangerGoodsNew_ViewBinding(final ActivityMangerGoodsNew target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field and method, for
        // use in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can remove this view's click listener.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
        target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMangerGoodsNew target = this.target;
        // A null target means unbind already ran, so calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.hotTabLayout = null;
        target.hotViewpager = null;
        target.img = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        imgView.setOnClickListener(null);
        imgView = null;
    }
}

/*
 * Binds a MemberdiscountActivity to its inflated views. Each required view is looked up by id in a
 * source view, cast to the widget type of its field, and stored on the activity. Eight of these
 * views also get a debounced click listener that passes the clicked view to the activity's single
 * onClick(View). The one-argument constructor searches the window's decor view, so it works only
 * after the content view has been set. unbind() undoes all of this exactly once: it nulls the
 * activity fields, detaches the listeners and drops the retained views, and a second call throws
 * IllegalStateException.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.widget.PageIndicatorView;
import com.jalvorio.androidx.widget.PageRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class MemberdiscountActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind() clears it, and unbind() treats
     * null as the sign that bindings were already released.
     */
    private MemberdiscountActivity target;

    /**
     * Only views that were given a click listener are kept here, so unbind() can detach those
     * listeners later; views bound without a handler are not retained.
     */
    private View ivBackView;

    private View btOneView;

    private View ivHomeMsg1View;

    private View homeView;

    private View mallView;

    private View memberView;

    private View zoneView;

    private View userView;

    @UiThread
    public MemberdiscountActivity_ViewBinding(MemberdiscountActivity target) {
        // Uses the decor view as the search root, so the whole window hierarchy is searched and
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberdiscountActivity_ViewBinding(final MemberdiscountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string is used in that
        // error to name the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView checks that the found view really is an ImageView and fails with the same kind
        // of described error if it is not.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous click
        // has finished dispatching, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed along so the activity's onClick can tell by id which of the
                // eight bound views was tapped.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_one, "field 'btOne' and method 'onClick'");
        target.btOne = Utils.castView(view, R.id.bt_one, "field 'btOne'", Button.class);
        btOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_msg1, "field 'ivHomeMsg1' and method 'onClick'");
        target.ivHomeMsg1 = Utils.castView(view, R.id.iv_home_msg1, "field 'ivHomeMsg1'", ImageView.class);
        ivHomeMsg1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. These views have no
        // click handler, so no View reference is kept for them.
        target.mybanner = Utils.findRequiredViewAsType(source, R.id.mybanner, "field 'mybanner'", Banner.class);
        target.cusomSwipeView = Utils.findRequiredViewAsType(source, R.id.cusom_swipe_view, "field 'cusomSwipeView'", PageRecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
        target.home = Utils.castView(view, R.id.home, "field 'home'", TextView.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall, "field 'mall' and method 'onClick'");
        target.mall = Utils.castView(view, R.id.mall, "field 'mall'", TextView.class);
        mallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'onClick'");
        target.member = Utils.castView(view, R.id.member, "field 'member'", TextView.class);
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zone, "field 'zone' and method 'onClick'");
        target.zone = Utils.castView(view, R.id.zone, "field 'zone'", TextView.class);
        zoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'onClick'");
        target.user = Utils.castView(view, R.id.user, "field 'user'", TextView.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberdiscountActivity target = this.target;
        // Guards against a double unbind; the target captured above is used for the rest of the
        // method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.ivBack = null;
        target.btOne = null;
        target.ivHomeMsg1 = null;
        target.mybanner = null;
        target.cusomSwipeView = null;
        target.indicator = null;
        target.tabTitle = null;
        target.viewPager = null;
        target.home = null;
        target.mall = null;
        target.member = null;
        target.zone = null;
        target.user = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous listeners, which hold the final target
        // reference, so the retained views no longer keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btOneView.setOnClickListener(null);
        btOneView = null;
        ivHomeMsg1View.setOnClickListener(null);
        ivHomeMsg1View = null;
        homeView.setOnClickListener(null);
        homeView = null;
        mallView.setOnClickListener(null);
        mallView = null;
        memberView.setOnClickListener(null);
        memberView = null;
        zoneView.setOnClickListener(null);
        zoneView = null;
        userView.setOnClickListener(null);
        userView = null;
    }
}

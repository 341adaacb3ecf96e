/*
 * Binds the tab layout and view pager of a VideoFragment2 from its inflated view and clears both
 * in unbind, which throws if the bindings were already cleared.
 */
package com.jalvorio.androidx.zone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class VideoFragment2_ViewBinding implements Unbinder {
    private VideoFragment2 target;

    @UiThread
    public VideoFragment2_ViewBinding(VideoFragment2 target, View source) {
        this.target = target;

        // Both lookups throw when the id is missing or the view is of another class, so a layout
        // mismatch fails at bind time.
        target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
        target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotTabLayout = null;
        target.hotViewpager = null;
    }
}

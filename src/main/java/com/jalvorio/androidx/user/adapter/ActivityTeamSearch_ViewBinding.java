/*
 * Wires ActivityTeamSearch's six view fields to views in the given root, and routes clicks on the
 * back and contact-mentor views to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls the fields and detaches both click
 * listeners, which is why those two views are also kept in fields here.
 */
package com.jalvorio.androidx.user.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityTeamSearch_ViewBinding implements Unbinder {
    private ActivityTeamSearch target;

    /**
     * Kept only so unbind can remove the click listener set on each of these views.
     */
    private View backView;
    private View contactMentorView;

    @UiThread
    public ActivityTeamSearch_ViewBinding(ActivityTeamSearch target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTeamSearch_ViewBinding(final ActivityTeamSearch target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView then checks the type, so
        // one View is stored both as the typed field and as the listener holder.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, then calls doClick, which forwards to the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_mentor, "field 'tvContactMentor' and method 'onClick'");
        target.tvContactMentor = Utils.castView(view, R.id.tv_contact_mentor, "field 'tvContactMentor'", TextView.class);
        contactMentorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivSearchMyTeam = Utils.findRequiredViewAsType(source, R.id.iv_search_my_team, "field 'ivSearchMyTeam'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rlSearchMyTeam = Utils.findRequiredViewAsType(source, R.id.rl_search_my_team, "field 'rlSearchMyTeam'", RelativeLayout.class);
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recylerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityTeamSearch target = this.target;
        // Calling unbind twice throws here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvContactMentor = null;
        target.ivSearchMyTeam = null;
        target.etSearch = null;
        target.rlSearchMyTeam = null;
        target.recylerview = null;

        backView.setOnClickListener(null);
        backView = null;
        contactMentorView.setOnClickListener(null);
        contactMentorView = null;
    }
}

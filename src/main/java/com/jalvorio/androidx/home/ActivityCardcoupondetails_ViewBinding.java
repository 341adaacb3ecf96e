/*
 * Connects the views of an ActivityCardcoupondetails layout to that activity's fields, and sends
 * clicks on nine of them to its single onClick method. The constructor looks up each view by id
 * within a source view and casts it to the field's type. For clickable views it also keeps its own
 * reference and installs a debouncing listener. unbind reverses this: it nulls every target field,
 * then detaches each stored listener. It must run at most once, on a binding built on the UI
 * thread.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ActivityCardcoupondetails_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is also the guard that makes a second unbind fail.
     */
    private ActivityCardcoupondetails target;

    /**
     * These references are kept only for the nine clickable views. unbind nulls the target's
     * fields before it detaches the listeners, so it needs its own handle on each view.
     */
    private View ivBackView;
    private View typeView;
    private View moreView;
    private View btnJianView;
    private View btnJiaView;
    private View homeView;
    private View kjView;
    private View kfView;
    private View btnView;

    @UiThread
    public ActivityCardcoupondetails_ViewBinding(ActivityCardcoupondetails target) {
        // Searching from the decor view covers the whole window. The layout must already be set,
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCardcoupondetails_ViewBinding(final ActivityCardcoupondetails target, View source) {
        this.target = target;

        // A scratch variable reused for each clickable view between lookup, cast and listener
        // setup.
        View view;
        // The description string is used only in the exception that Utils raises when the id is
        // absent or the view has another type. Binding stops at the first such view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Each listener captures the final target, so every click handler holds the activity until
        // unbind clears the listener. Debouncing drops a click that arrives before the previous
        // one has been re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one call, and no separate View
        // reference is kept for them.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", ImageView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", LinearLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here, fields alternate between plain typed lookups and clickable views, following
        // the order they are declared in. All of them are required, so each id must exist in the
        // layout.
        target.zdgm = Utils.findRequiredViewAsType(source, R.id.zdgm, "field 'zdgm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_jian, "field 'btnJian' and method 'onClick'");
        target.btnJian = Utils.castView(view, R.id.btn_jian, "field 'btnJian'", Button.class);
        btnJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_jia, "field 'btnJia' and method 'onClick'");
        target.btnJia = Utils.castView(view, R.id.btn_jia, "field 'btnJia'", Button.class);
        btnJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
        target.je2 = Utils.findRequiredViewAsType(source, R.id.je2, "field 'je2'", TextView.class);
        target.syxz = Utils.findRequiredViewAsType(source, R.id.syxz, "field 'syxz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
        target.home = Utils.castView(view, R.id.home, "field 'home'", TextView.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kj, "field 'kj' and method 'onClick'");
        target.kj = Utils.castView(view, R.id.kj, "field 'kj'", TextView.class);
        kjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kf, "field 'kf' and method 'onClick'");
        target.kf = Utils.castView(view, R.id.kf, "field 'kf'", TextView.class);
        kfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last clickable view. After this, nine listeners in total point at target.onClick,
        // which must tell them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // pop1 and pop2 are stored as plain View, so no cast happens and any view type with these
        // ids is accepted.
        target.pop1 = Utils.findRequiredView(source, R.id.pop1, "field 'pop1'");
        target.pop2 = Utils.findRequiredView(source, R.id.pop2, "field 'pop2'");
        // line_1 and line_2 are cast to LinearLayout. A different view type with these ids throws
        // during binding.
        target.line_1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line_1'", LinearLayout.class);
        target.line_2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line_2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCardcoupondetails target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the activity before touching any views, so this object no longer
        // refers to it even if a later step throws.
        this.target = null;

        // Nulling these fields lets the views be released even while the activity object lives on.
        // The activity must not use these fields after unbind.
        target.ivBack = null;
        target.recyclerView1 = null;
        target.type = null;
        target.recyclerView2 = null;
        target.more = null;
        target.zdgm = null;
        target.btnJian = null;
        target.num = null;
        target.btnJia = null;
        target.edt = null;
        target.time = null;
        target.je = null;
        target.je2 = null;
        target.syxz = null;
        target.home = null;
        target.kj = null;
        target.kf = null;
        target.btn = null;
        target.pop1 = null;
        target.pop2 = null;
        target.line_1 = null;
        target.line_2 = null;

        // Detaching each listener breaks the chain from the view back to the captured activity.
        // Each stored reference is then cleared so this binding holds no views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        btnJianView.setOnClickListener(null);
        btnJianView = null;
        btnJiaView.setOnClickListener(null);
        btnJiaView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        kjView.setOnClickListener(null);
        kjView = null;
        kfView.setOnClickListener(null);
        kfView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}

/*
 * Connects ActivityAPPREF's annotated fields to views in its layout and forwards clicks on
 * iv_back, tkyy and btn to the activity's onClick. The constructor looks up and casts each
 * required view, registers click listeners on the three clickable ones, and keeps those three
 * views so that unbind can remove their listeners. Unbind clears the activity's view fields and
 * then detaches the listeners; it can run only once.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityAPPREF_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ActivityAPPREF target;

    /**
     * Kept only so unbind can remove the listeners from these views.
     */
    private View viewIvBack;
    private View viewTkyy;
    private View viewBtn;

    @UiThread
    public ActivityAPPREF_ViewBinding(ActivityAPPREF target) {
        // Uses the window's decor view as the lookup root, so it needs setContentView to have run
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAPPREF_ViewBinding(final ActivityAPPREF target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from the layout, and uses the description string in the
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // ButterKnife's debouncing listener screens out rapid repeat clicks before calling
        // doClick, which passes the view to the activity's id-based switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.tksl = Utils.findRequiredViewAsType(source, R.id.tksl, "field 'tksl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tkyy, "field 'tkyy' and method 'onClick'");
        target.tkyy = Utils.castView(view, R.id.tkyy, "field 'tkyy'", TextView.class);
        viewTkyy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tkje = Utils.findRequiredViewAsType(source, R.id.tkje, "field 'tkje'", TextView.class);
        target.cjdyq = Utils.findRequiredViewAsType(source, R.id.cjdyq, "field 'cjdyq'", TextView.class);
        target.mili = Utils.findRequiredViewAsType(source, R.id.mili, "field 'mili'", TextView.class);
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
        target.edtnum = Utils.findRequiredViewAsType(source, R.id.edtnum, "field 'edtnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAPPREF target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to the views after
        // unbinding.
        target.ivBack = null;
        target.shopname = null;
        target.img = null;
        target.title = null;
        target.tag = null;
        target.je = null;
        target.num = null;
        target.tksl = null;
        target.tkyy = null;
        target.tkje = null;
        target.cjdyq = null;
        target.mili = null;
        target.edt = null;
        target.edtnum = null;
        target.btn = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the anonymous listeners.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTkyy.setOnClickListener(null);
        viewTkyy = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}

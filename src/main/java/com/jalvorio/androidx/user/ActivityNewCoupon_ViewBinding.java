/*
 * Binds ActivityNewCoupon's views in the ButterKnife style. It looks each view up by id under a
 * source root and assigns it to the activity's package-visible fields. Seven clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and those views are kept so unbind
 * can detach them. unbind clears every field and listener and can run only once per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityNewCoupon_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ActivityNewCoupon target;

    /**
     * Only the views that received click listeners are kept, since unbind must remove those
     * listeners.
     */
    private View ivBackView;
    private View textStartdataView;
    private View textEnddataView;
    private View btnView;
    private View zdspkgView;
    private View lienSpView;
    private View closeView;

    @UiThread
    public ActivityNewCoupon_ViewBinding(ActivityNewCoupon target) {
        // For an activity, the window's decor view serves as the root that every id is looked up
        // under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityNewCoupon_ViewBinding(final ActivityNewCoupon target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. Its description string
        // names the field and method, identifying which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing wrapper forwards each accepted click to the shared onClick, which
        // dispatches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in a single call, and no reference is
        // kept for unbind.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtJe = Utils.findRequiredViewAsType(source, R.id.edt_je, "field 'edtJe'", EditText.class);
        target.edtMk = Utils.findRequiredViewAsType(source, R.id.edt_mk, "field 'edtMk'", EditText.class);
        target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_startdata, "field 'textStartdata' and method 'onClick'");
        target.textStartdata = Utils.castView(view, R.id.text_startdata, "field 'textStartdata'", TextView.class);
        textStartdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_enddata, "field 'textEnddata' and method 'onClick'");
        target.textEnddata = Utils.castView(view, R.id.text_enddata, "field 'textEnddata'", TextView.class);
        textEnddataView = view;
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
        view = Utils.findRequiredView(source, R.id.zdspkg, "field 'zdspkg' and method 'onClick'");
        target.zdspkg = Utils.castView(view, R.id.zdspkg, "field 'zdspkg'", ImageView.class);
        zdspkgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title field is bound to R.id.title here, and setgoods writes the chosen goods name
        // into it.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.xj = Utils.findRequiredViewAsType(source, R.id.xj, "field 'xj'", TextView.class);
        target.yj = Utils.findRequiredViewAsType(source, R.id.yj, "field 'yj'", TextView.class);
        target.lineXx = Utils.findRequiredViewAsType(source, R.id.line_xx, "field 'lineXx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lien_sp, "field 'lienSp' and method 'onClick'");
        target.lienSp = Utils.castView(view, R.id.lien_sp, "field 'lienSp'", LinearLayout.class);
        lienSpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
        // The field named hotViewpager binds to the layout id viewpager.
        target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'hotViewpager'", ViewPager.class);
        target.lineGoods = Utils.findRequiredViewAsType(source, R.id.line_goods, "field 'lineGoods'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNewCoupon target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the guard also trips if unbind is
        // called again.
        this.target = null;

        // Nulling each bound field releases the views held by the activity. Code that touches
        // these fields afterwards would get nulls.
        target.ivBack = null;
        target.edtName = null;
        target.edtJe = null;
        target.edtMk = null;
        target.edtNum = null;
        target.textStartdata = null;
        target.textEnddata = null;
        target.btn = null;
        target.zdspkg = null;
        target.img = null;
        target.title = null;
        target.xj = null;
        target.yj = null;
        target.lineXx = null;
        target.lienSp = null;
        target.close = null;
        target.hotTabLayout = null;
        target.hotViewpager = null;
        target.lineGoods = null;

        // Each stored view's listener is removed before the reference is dropped, so no debounced
        // click can reach the released activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        textStartdataView.setOnClickListener(null);
        textStartdataView = null;
        textEnddataView.setOnClickListener(null);
        textEnddataView = null;
        btnView.setOnClickListener(null);
        btnView = null;
        zdspkgView.setOnClickListener(null);
        zdspkgView = null;
        lienSpView.setOnClickListener(null);
        lienSpView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

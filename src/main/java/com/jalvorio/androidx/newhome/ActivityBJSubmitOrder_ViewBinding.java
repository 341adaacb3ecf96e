/*
 * Connects ActivityBJSubmitOrder's annotated fields to views in its layout, and forwards clicks on
 * eight of them (iv_back, time, line_dyq, line_yhq, line_mili, img_mili, line_vip and btn) to the
 * activity's single onClick. The constructor looks up each view by id, casts it to the field's
 * type, and assigns it. For each clickable view it also stores the view in its own field and
 * attaches a debouncing listener. Unbind runs once: it nulls every view field on the activity and
 * then removes the eight listeners.
 */
package com.jalvorio.androidx.newhome;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityBJSubmitOrder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private ActivityBJSubmitOrder target;

    /**
     * The eight clickable views, each kept so unbind can detach its listener; plain views are
     * reached only through the activity's fields.
     */
    private View viewIvBack;
    private View viewTime;
    private View viewLineDyq;
    private View viewLineYhq;
    private View viewLineMili;
    private View viewImgMili;
    private View viewLineVip;
    private View viewBtn;

    @UiThread
    public ActivityBJSubmitOrder_ViewBinding(ActivityBJSubmitOrder target) {
        // Looks up views under the window's decor view, so the activity's content view has to be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityBJSubmitOrder_ViewBinding(final ActivityBJSubmitOrder target, View source) {
        // Stored first so the anonymous listeners below and unbind can reach the activity.
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not of the requested type; both use the description string in their error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Every listener calls the same target.onClick, so the activity tells the eight sources
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Non-clickable views go through findRequiredViewAsType, which performs the lookup and the
        // cast in one call.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.qd = Utils.findRequiredViewAsType(source, R.id.qd, "field 'qd'", TextView.class);
        target.zd = Utils.findRequiredViewAsType(source, R.id.zd, "field 'zd'", TextView.class);
        // The same `view` local is reused for each clickable view; it is reassigned before each
        // lookup, so one listener never lands on the wrong view.
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
        target.remark1 = Utils.findRequiredViewAsType(source, R.id.remark1, "field 'remark1'", TextView.class);
        target.qbj = Utils.findRequiredViewAsType(source, R.id.qbj, "field 'qbj'", TextView.class);
        target.ccfy = Utils.findRequiredViewAsType(source, R.id.ccfy, "field 'ccfy'", TextView.class);
        target.ccfyprice = Utils.findRequiredViewAsType(source, R.id.ccfyprice, "field 'ccfyprice'", TextView.class);
        // Only the RecyclerView reference is bound here; its adapter and layout manager are not
        // set in this class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textDyq = Utils.findRequiredViewAsType(source, R.id.text_dyq, "field 'textDyq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_dyq, "field 'lineDyq' and method 'onClick'");
        target.lineDyq = Utils.castView(view, R.id.line_dyq, "field 'lineDyq'", LinearLayout.class);
        viewLineDyq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textYhq = Utils.findRequiredViewAsType(source, R.id.text_yhq, "field 'textYhq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_yhq, "field 'lineYhq' and method 'onClick'");
        target.lineYhq = Utils.castView(view, R.id.line_yhq, "field 'lineYhq'", LinearLayout.class);
        viewLineYhq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
        target.textKymili = Utils.findRequiredViewAsType(source, R.id.text_kymili, "field 'textKymili'", TextView.class);
        target.textMilidk = Utils.findRequiredViewAsType(source, R.id.text_milidk, "field 'textMilidk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_mili, "field 'lineMili' and method 'onClick'");
        target.lineMili = Utils.castView(view, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
        viewLineMili = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_mili has its own listener in addition to line_mili, so both ids must be handled by
        // the activity's switch.
        view = Utils.findRequiredView(source, R.id.img_mili, "field 'imgMili' and method 'onClick'");
        target.imgMili = Utils.castView(view, R.id.img_mili, "field 'imgMili'", ImageView.class);
        viewImgMili = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
        target.textVip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'textVip'", TextView.class);
        // line_vip is bound as a LinearLayout; if the layout uses another view type under this id,
        // the cast throws when the activity binds.
        view = Utils.findRequiredView(source, R.id.line_vip, "field 'lineVip' and method 'onClick'");
        target.lineVip = Utils.castView(view, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
        viewLineVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textZfje = Utils.findRequiredViewAsType(source, R.id.text_zfje, "field 'textZfje'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
        target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
        // btn is registered like the other clickable views, so its clicks pass through the same
        // debouncing before reaching onClick.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityBJSubmitOrder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field the constructor set is nulled, so the activity keeps no references to
        // the views after unbinding.
        target.ivBack = null;
        target.img = null;
        target.title = null;
        target.remark = null;
        target.qd = null;
        target.zd = null;
        target.time = null;
        target.edtPhone = null;
        target.edtRemark = null;
        target.remark1 = null;
        target.qbj = null;
        target.ccfy = null;
        target.ccfyprice = null;
        target.recyclerView = null;
        target.textDyq = null;
        target.lineDyq = null;
        target.textYhq = null;
        target.lineYhq = null;
        target.textMili = null;
        target.textKymili = null;
        target.textMilidk = null;
        target.lineMili = null;
        target.imgMili = null;
        target.textHj = null;
        target.textVip = null;
        target.lineVip = null;
        target.textZfje = null;
        target.line = null;
        target.sheng = null;
        target.btn = null;
        target.line1 = null;

        // Each listener is removed before its stored view is dropped; the listeners hold the
        // activity, so leaving them attached would keep it reachable from the views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewLineDyq.setOnClickListener(null);
        viewLineDyq = null;
        viewLineYhq.setOnClickListener(null);
        viewLineYhq = null;
        viewLineMili.setOnClickListener(null);
        viewLineMili = null;
        viewImgMili.setOnClickListener(null);
        viewImgMili = null;
        viewLineVip.setOnClickListener(null);
        viewLineVip = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}

/*
 * Binds six views from the root view passed to the constructor onto the matching fields of a
 * YaoQingFragment, and clears them on unbind. Once unbind runs, the fragment's fields stop holding
 * views from that hierarchy.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class YaoQingFragment_ViewBinding implements Unbinder {
    private YaoQingFragment target;

    @UiThread
    public YaoQingFragment_ViewBinding(YaoQingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YaoQingFragment target = this.target;
        // A second unbind finds target already null and throws, so a binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.img2 = null;
        target.avatar = null;
        target.name = null;
        target.qrcode = null;
        target.code = null;
    }
}

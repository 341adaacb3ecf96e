/*
 * Binds the fragment's two RecyclerView fields from the inflated view in the constructor, and
 * unbind nulls them again.
 */
package com.jalvorio.androidx.user.artificer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ArtificerKYFragment_ViewBinding implements Unbinder {
    private ArtificerKYFragment target;

    @UiThread
    public ArtificerKYFragment_ViewBinding(ArtificerKYFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing or the view is not a
        // RecyclerView.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtificerKYFragment target = this.target;
        // Only one unbind is allowed; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView1 = null;
        target.recyclerView2 = null;
    }
}

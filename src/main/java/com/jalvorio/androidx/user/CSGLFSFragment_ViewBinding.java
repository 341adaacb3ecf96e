/*
 * Binds four views of a CSGLFSFragment by id into its fields and nulls them again in unbind, with
 * no click handling. Each lookup throws if the id is missing under source or has the wrong type,
 * so the fragment's layout must contain all four. unbind may run only once, because the nulled
 * target makes a second call throw.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class CSGLFSFragment_ViewBinding implements Unbinder {
  private CSGLFSFragment target;

  @UiThread
  public CSGLFSFragment_ViewBinding(CSGLFSFragment target, View source) {
    this.target = target;

    // tvNoData is bound as an ImageView.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSGLFSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.recyclerView = null;
    target.edKeyword = null;
    target.clean = null;
  }
}

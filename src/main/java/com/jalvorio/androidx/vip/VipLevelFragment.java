/*
 * Shows the static vip_level_fragment layout, with no data loading or view lookups.
 */
package com.jalvorio.androidx.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;

public class VipLevelFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.vip_level_fragment,container,false);
    }

    @Override
    public View initview() {
        // Returns no view; the layout comes from onCreateView.
        return null;
    }
}

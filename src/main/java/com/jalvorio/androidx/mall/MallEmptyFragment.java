/*
 * Shows a fragment that only inflates the fragment_empty layout, without attaching it to the
 * container.
 */
package com.jalvorio.androidx.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;

public class MallEmptyFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
    /**
     * Returns null; the fragment's view comes only from onCreateView.
     */
    @Override
    public View initview() {
        return null;
    }
}

/*
 * Fragment that shows a fixed empty layout. onCreate reads an optional int Index argument, which
 * stays 0 when no arguments are set, and keeps the host activity as its context. onCreateView
 * inflates the layout without attaching it, leaving that to the container.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;

public class FragmentEmpty extends Fragment {

    private int index;
    private Context mContext;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            index= getArguments().getInt("Index");
        }
        mContext = this.getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_empty, container, false);

        return view;
    }
}

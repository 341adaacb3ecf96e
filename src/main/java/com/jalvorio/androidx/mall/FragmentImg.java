/*
 * Shows one picture from a URL inside an image pager. The URL is kept in the fragment's arguments,
 * read back in onCreate, and loaded with Glide in initdata, with a placeholder until it arrives.
 */
package com.jalvorio.androidx.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * One picture page of a goods or store gallery (the detail screens' image pager): shows the
 * picture at url across the page.
 */
public class FragmentImg extends BaseFragment {

    private String url;
    private ImageView img;

    /**
     * Android needs the no-argument constructor to recreate the fragment; the URL then comes from
     * the saved arguments.
     */
    public FragmentImg() {
    }

    /**
     * The URL is also put in the arguments so it survives recreation.
     */
    public FragmentImg(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img, container, false);
        img = view.findViewById(R.id.img);
        return view;
    }

    @Override
    public void initdata() {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        // Glide shows the placeholder until the picture at url has loaded.
        Glide.with(mContext).load(url).apply(options).into(img);
    }
}

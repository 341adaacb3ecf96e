/*
 * Shows one invitation page: an image and a QR image loaded from URLs in the arguments, plus the
 * current user's avatar, nickname and invitation code. initdata reads the arguments url, page and
 * img and loads everything. change(String) lets the host mark the current page by showing img2
 * only when its key matches this fragment's page. Tapping the image calls the host activity's
 * shoowBigimg().
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public class YaoQingFragment extends BaseFragment {

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.img2)
    ImageView img2;
    private String url;
    private String imgs;
    /**
     * The page key, compared as a string; the page whose key is 1 starts with img2 shown.
     */
    private String page;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.taoqingfragment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Requires initdata to have run first, since page is set there from the arguments.
     */
    public void change(String current) {
        if(page.equals(current)) {
            img2.setVisibility(View.VISIBLE);
        }else {
            img2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initdata() {
        super.initdata();
        url=getArguments().getString("url");
        page=getArguments().getString("page");
        imgs=getArguments().getString("img");
        //图片
        Glide.with(mContext).asBitmap().load(url).into(img);
        if(page.equals("1")) {
            img2.setVisibility(View.VISIBLE);
        }
        //头像
        Glide.with(mContext).asBitmap().load(JalvorioApplication.getUserFace()).into(avatar);
        //昵称
        name.setText(JalvorioApplication.getUserNick());
        //二维码
        Glide.with(mContext).asBitmap().load(imgs).into(qrcode);
        //邀请码
        code.setText(JalvorioApplication.getUserYqm());

        // The host must be an ActivityUserFriends2022, because getActivity() is cast to that type
        // on each tap.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityUserFriends2022)getActivity()).shoowBigimg();
            }
        });

    }
}

/*
 * Builds one level card from its arguments. It loads the img URL into the rounded image, shows
 * roleName and the qy count with a suffix, and shows the selection indicator only when level
 * equals roleType. roleType also picks the text color. All five arguments are read in
 * onCreateView, so the bundle must be set before the view is created, and level and roleType must
 * be non-null.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

public class LevelFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_level_ability_image, container, false);

        RoundedImageView mIvLevelImg = view.findViewById(R.id.iv_level_img);
        TextView mTvMainText = view.findViewById(R.id.tv_main_text);
        TextView mTvSecText = view.findViewById(R.id.tv_sec_text);
        TextView mTvSelectIndicator = view.findViewById(R.id.tv_select_indicator);
        String imgUrl_draee = getArguments().getString("img");
        String qy=getArguments().getString("qy");
        String roleName=getArguments().getString("roleName");
        String roleType=getArguments().getString("roleType");
        String level=getArguments().getString("level");

        Glide.with(mContext).asBitmap().load(imgUrl_draee).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(mIvLevelImg);
        mTvMainText.setText(roleName);
        mTvSecText.setText(qy+ "项权益");
        // Example: level "30" with roleType "30" shows the indicator, while level "30" with
        // roleType "31" hides it.
        if(level.equals(roleType)){
            mTvSelectIndicator.setVisibility(View.VISIBLE);
        }else {
            mTvSelectIndicator.setVisibility(View.GONE);
        }
        // "1", "10" and "20" share white text, "30" and "31" each get their own color, and any
        // other value keeps the layout's colors.
        switch (roleType) { //角色ROLE_TYPE
            case "1":
            case "10":
            case "20":
                mTvMainText.setTextColor(getResources().getColor(R.color.white));
                mTvSecText.setTextColor(getResources().getColor(R.color.white));
                break;
            case "30":
                mTvMainText.setTextColor(getResources().getColor(R.color.lzsz));
                mTvSecText.setTextColor(getResources().getColor(R.color.lzsz));
                break;
            case "31":
                mTvMainText.setTextColor(getResources().getColor(R.color.lzdsz));
                mTvSecText.setTextColor(getResources().getColor(R.color.lzdsz));
                break;
            default:
        }

        return view;
    }

    /**
     * Returns no view; this card's layout is built in onCreateView.
     */
    @Override
    public View initview() {
        return null;
    }
}

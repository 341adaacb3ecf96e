/*
 * Shows one hot-sale local-life item as a card. The item is given to the constructor, which also
 * stores it as JSON in the arguments; onCreate reads it back when the fragment was rebuilt through
 * the empty constructor. onCreateView inflates and binds the views, initdata fills the image,
 * distance, name, comment, price and sales count from the item, and a tap on the card row opens
 * the detail screen with the item's goods id.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.FoodLocalSearch;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

//美食（本地生活商家）
public class TCMSFragment extends BaseFragment {
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.jl)
    TextView jl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.sales_num)
    TextView salesNum;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * The item this card shows. It is set in the constructor (from the arguments when the card is
     * recreated) and read on every bind and every tap.
     */
    private FoodLocalSearch.Data.HotSaleInTheCityList hotSaleInTheCityList1;

    /**
     * Used when the fragment is recreated; the item then comes only from the arguments in
     * onCreate.
     */
    public TCMSFragment() {
    }

    /**
     * Keeps the item in the field for immediate use and also serialises it with fastjson under the
     * key that onCreate reads, so a rebuilt instance shows the same item.
     */
    public TCMSFragment(FoodLocalSearch.Data.HotSaleInTheCityList hotSaleInTheCityList) {
        hotSaleInTheCityList1 = hotSaleInTheCityList;
        Bundle args = new Bundle();
        args.putString("hotSaleInTheCityList1", JSON.toJSONString(hotSaleInTheCityList));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses only when the field is still null, which is the recreation path; this needs
        // arguments holding that key.
        if (hotSaleInTheCityList1 == null) hotSaleInTheCityList1 = JSON.parseObject(getArguments().getString("hotSaleInTheCityList1"), FoodLocalSearch.Data.HotSaleInTheCityList.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qcrm_fragment, container, false);
        // Binding right after inflation makes the annotated fields point at this layout's views
        // before initdata uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The placeholder is shown while Glide loads picUrl as a bitmap into the rounded image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext)
                .asBitmap()
                .load(hotSaleInTheCityList1.picUrl)
                .apply(options)
                .into(img);
        // The raw distance gets a km suffix, e.g. a distance of 1.2 is shown as 1.2km.
        jl.setText(hotSaleInTheCityList1.distance + "km");
        title.setText(hotSaleInTheCityList1.goodsName);
        comment.setText(hotSaleInTheCityList1.comment);
        price.setText(hotSaleInTheCityList1.salePrice);
        salesNum.setText("已售" + hotSaleInTheCityList1.saleNum);
    }

    @Override
    public View initview() {
        return null;
    }

    @OnClick(R.id.line)
    public void onClick() {//详情
        Intent intent = new Intent(mContext, ActivityTCDetail.class);
        // The detail screen receives the goods id under the MALLITEMID extra.
        intent.putExtra("MALLITEMID", hotSaleInTheCityList1.goodsId);
        mContext.startActivity(intent);
    }
}

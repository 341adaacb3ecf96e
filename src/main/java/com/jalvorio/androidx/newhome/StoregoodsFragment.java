/*
 * Turns one of the store page's five nearby-shop lists into a single list of Shop rows and shows
 * it in a non-scrolling RecyclerView, with a no-data text when the list is empty. The constructor
 * copies the list chosen by type into shops, which is already stored in the arguments bundle.
 * onCreate then reads shops back from those arguments. onCreateView finds the two views, and
 * initdata uses them, so it must run after both. Adapter reads the same shops list for its count
 * and its rows.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.StoreHomePage;
import com.jalvorio.androidx.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * One tab of StoreHomeActivity's nearby shops, from the store page already loaded (no request of
 * its own). type picks the list: "1" all, "2" food, "3" hotels, "4" scenic spots, "5" others, in
 * the order of the activity's tabs. Tapping a shop opens its own StoreHomeActivity at the user's
 * stored place.
 */
public class StoregoodsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView tvNoData;

    /**
     * Read by the adapter for both count and rows; onCreate replaces it with the list held in the
     * arguments, so everything after onCreate sees what the bundle holds.
     */
    private ArrayList<Shop> shops = new ArrayList<>();

    /**
     * Sets no arguments of its own, while onCreate expects a "shops" entry in them.
     */
    public StoregoodsFragment() {
    }

    /**
     * A type other than "1" to "5", or null data, adds nothing, so the tab shows its no-data text.
     */
    public StoregoodsFragment(StoreHomePage.Data data, String type) {
        // The arguments hold this list, which is filled below.
        Bundle args = new Bundle();
        args.putSerializable("shops", shops);
        setArguments(args);
        // The arguments are set before this early return, so even a tab without data has a list
        // for onCreate to read back.
        if (data == null) {
            return;
        }
        // For example, type "3" with three hotel entries gives three Shops in the order the server
        // sent them, and a missing hotel list is skipped by its null check.
        switch (type) {
            case "1":
                if (data.allNearbyGoodsList != null) {
                    for (StoreHomePage.Data.AllNearbyGoodsList g : data.allNearbyGoodsList) {
                        // All five branches read the same seven fields, so one Shop form and one
                        // adapter serve every tab.
                        shops.add(new Shop(g.businessId, g.shopName, g.shopAvatar, g.averageScore, g.totalCommentNum, g.distance, g.minSalePrice));
                    }
                }
                break;
            case "2":
                if (data.foodNearbyGoodsList != null) {
                    for (StoreHomePage.Data.FoodNearbyGoodsList g : data.foodNearbyGoodsList) {
                        shops.add(new Shop(g.businessId, g.shopName, g.shopAvatar, g.averageScore, g.totalCommentNum, g.distance, g.minSalePrice));
                    }
                }
                break;
            case "3":
                if (data.hotelNearbyGoodsList != null) {
                    for (StoreHomePage.Data.HotelNearbyGoodsList g : data.hotelNearbyGoodsList) {
                        shops.add(new Shop(g.businessId, g.shopName, g.shopAvatar, g.averageScore, g.totalCommentNum, g.distance, g.minSalePrice));
                    }
                }
                break;
            case "4":
                if (data.scenicNearbyGoodsList != null) {
                    for (StoreHomePage.Data.ScenicNearbyGoodsList g : data.scenicNearbyGoodsList) {
                        shops.add(new Shop(g.businessId, g.shopName, g.shopAvatar, g.averageScore, g.totalCommentNum, g.distance, g.minSalePrice));
                    }
                }
                break;
            case "5":
                if (data.otherNearbyGoodsList != null) {
                    for (StoreHomePage.Data.OtherNearbyGoodsList g : data.otherNearbyGoodsList) {
                        shops.add(new Shop(g.businessId, g.shopName, g.shopAvatar, g.averageScore, g.totalCommentNum, g.distance, g.minSalePrice));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unchecked cast relies on the constructor having stored an ArrayList of Shop under
        // "shops".
        shops = (ArrayList<Shop>) getArguments().getSerializable("shops");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.storegoods_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNoData = view.findViewById(R.id.tv_no_data);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The list sits in the store page's scroll view, which does the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new Adapter());
        // Set only once, since nothing changes shops after onCreate.
        tvNoData.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The fields the five nearby-shop lists share. */
    private static class Shop implements java.io.Serializable {
        /**
         * Only used to open that shop's page, so it is kept as given, null included.
         */
        final String businessId;
        final String shopName;
        final String shopAvatar;
        final String averageScore;
        final String totalCommentNum;
        final String distance;
        final String minSalePrice;

        Shop(String businessId, String shopName, String shopAvatar, String averageScore,
             String totalCommentNum, String distance, String minSalePrice) {
            this.businessId = businessId;
            // Missing display texts become empty strings, so the adapter's concatenations never
            // print "null".
            this.shopName = textOf(shopName);
            this.shopAvatar = shopAvatar;
            this.averageScore = textOf(averageScore);
            this.totalCommentNum = textOf(totalCommentNum);
            this.distance = textOf(distance);
            this.minSalePrice = textOf(minSalePrice);
        }

        private static String textOf(String s) {
            return s == null ? "" : s;
        }
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_storenearby, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position indexes shops directly, and getItemCount returns its size, so the two
            // agree.
            final Shop shop = shops.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // The placeholder shows in the rounded view until Glide delivers the avatar bitmap.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(shop.shopAvatar).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(shop.shopName);
            // With averageScore "4.8" and totalCommentNum "12" this reads 4.8分  12条评论; distance
            // gets a km suffix, and the price gets a ¥ prefix and a 起 suffix.
            goodsHolder.grade.setText(shop.averageScore + "分  " + shop.totalCommentNum + "条评论");
            goodsHolder.distance.setText(shop.distance + "km");
            goodsHolder.price.setText("¥" + shop.minSalePrice + "起");
            // A new listener is set on every bind, so a recycled row always opens the shop it now
            // shows.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StoreHomeActivity.class);
                    intent.putExtra("businessId", shop.businessId);
                    // The place comes from the stored preferences, not from the store page this
                    // tab belongs to.
                    intent.putExtra("lat", SPUtils.getString("lat"));
                    intent.putExtra("lgt", SPUtils.getString("lgt"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;
            public TextView title;
            public TextView grade;
            public TextView distance;
            public TextView price;

            /**
             * Looks its views up once, so binds only set their content.
             */
            public GoodsHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                title = itemView.findViewById(R.id.title);
                grade = itemView.findViewById(R.id.grade);
                distance = itemView.findViewById(R.id.distance);
                price = itemView.findViewById(R.id.price);
            }
        }
    }
}

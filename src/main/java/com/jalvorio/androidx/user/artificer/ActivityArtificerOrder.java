/*
 * Shows a talent's orders in seven tabs, one ArtificerOrderFragment per order status, under a
 * header with the talent's photo. STATUS and TITLES are parallel arrays. The loop and the pager
 * adapter index them together, so they must keep the same length and order. The id and type from
 * the intent are passed to every fragment and, unchanged, to the talent centre that the photo and
 * the centre label open.
 */
package com.jalvorio.androidx.user.artificer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * A talent's orders, one ArtificerOrderFragment tab per order status. Extras: "id" the talent's
 * id (a String, sent as chefId), "type" the talent type (int) and "img" the talent's photo, shown
 * in the header; the header opens the talent centre (ActivityArtificerCenter) with id and type.
 */
public class ActivityArtificerOrder extends BaseActivity {

    /** Order statuses in tab order, and their titles. */
    private static final int[] STATUS = {0, 5, 6, 1, 2, 3, 4};
    /**
     * TITLES[i] labels STATUS[i]. For example, index 1 pairs status 5 with 待确认. The codes are not
     * ascending, because 5 and 6 sit between 0 and 1, so a new status must be placed by tab
     * position, not by code.
     */
    private static final String[] TITLES = {"待接单", "待确认", "已确认", "待服务", "服务中", "已完成", "已取消"};

    private ImageView ivBack;
    private ImageView img;
    private TextView tvCenter;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_order);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        img = (ImageView) findViewById(R.id.img);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        tabTitle = (XTabLayout) findViewById(R.id.tab_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        String photo = getIntent().getStringExtra("img");
        // Glide runs only for a non-empty address and shows the placeholder while loading; without
        // a photo the view keeps what the layout gives it.
        if (photo != null && !photo.isEmpty()) {
            Glide.with(mcontext).asBitmap().load(photo)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
        }
        for (int i = 0; i < STATUS.length; i++) {
            // id is passed as read, so a missing extra gives every fragment a null id.
            fragments.add(new ArtificerOrderFragment(id, STATUS[i]));
            tabTitle.addTab(tabTitle.newTab().setText(TITLES[i]));
        }
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, TITLES);
        viewpager.setAdapter(adapter);
        // A limit of 7 keeps every status page alive, so each page loads its orders only once
        // while the user switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabTitle.setupWithViewPager(viewpager);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener is shared by the photo and the centre label, so both open the same centre
        // with the same id and the int type.
        View.OnClickListener toCenter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ActivityArtificerCenter.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        };
        img.setOnClickListener(toCenter);
        tvCenter.setOnClickListener(toCenter);
    }
}

/*
 * Builds a member-discount screen from three HTTP requests started in onCreate: a banner carousel,
 * a paged grid of top items, and a list of item groups shown both as ViewPager tabs and as rows of
 * a vertical RecyclerView. The tab strip and the vertical list follow each other. A user scroll of
 * the list highlights the tab for the first visible group. Selecting a tab scrolls the list
 * through moveToPosition, which can finish its work on a later scroll-state change. The
 * isRecyclerScroll, canScroll, lastPos and scrollToPosition fields carry that shared state between
 * the listeners. The bottom navigation clicks return a result code to the caller and finish.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BannerBean;
import com.jalvorio.androidx.bean.HWBottomBean;
import com.jalvorio.androidx.bean.HWTopBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.PageIndicatorView;
import com.jalvorio.androidx.widget.PageRecyclerView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Inherits mcontext, startLoading and stopLoading from BaseActivity; every request below calls
 * startLoading once and stopLoading once in either callback.
 */
public class MemberdiscountActivity extends BaseActivity {

    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.mall)
    TextView mall;
    @BindView(R.id.zone)
    TextView zone;
    @BindView(R.id.member)
    TextView member;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.mybanner)
    Banner mybanner;
    @BindView(R.id.cusom_swipe_view)
    PageRecyclerView cusomSwipeView;

    /**
     * Null until the top-list response arrives, then holds the adapter handed to cusomSwipeView.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;

    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_home_msg1)
    ImageView ivHomeMsg1;
    @BindView(R.id.bt_one)
    Button btOne;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Kept as a field so the banner click listener can map a clicked position back to its entry's
     * name.
     */
    private BannerBean bannerBean;
    /**
     * Shared by the list adapters, getTabView and the tab titles: the outer list index is the
     * group or tab index, each inner list holds that group's items, and item 0's type is used as
     * the group's title.
     */
    private HWBottomBean hwBottomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberdiscount);
        ButterKnife.bind(this);
        // This manager is captured by the listeners below and passed to moveToPosition to read the
        // visible item range.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The three requests run independently and their callbacks can arrive in any order; each
        // one fills only its own views.
        getbanner();
        gettoplist();
        getbottomlist();
        // Looks the indicator up again by id; it is the same view ButterKnife bound to the
        // indicator field.
        cusomSwipeView.setIndicator((PageIndicatorView) findViewById(R.id.indicator));
        cusomSwipeView.setPageSize(2, 5);
        // A finger going down marks the scrolls that follow as user-driven; returning false leaves
        // the touch to the RecyclerView, so it still scrolls.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        // Tab highlighting follows only user-driven scrolls. For example, if the first visible row
        // becomes 2 while lastPos is 1, the indicator slides to tab 2, tab 2 gets the yellow
        // style, every other tab gets the white style, and lastPos becomes 2.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isRecyclerScroll) {
                    return;
                }
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (lastPos != firstVisibleItemPosition) {
                    // setScrollPosition only moves the indicator and does not select the tab, so
                    // the tab listener below does not start another list scroll.
                    tabTitle.setScrollPosition(firstVisibleItemPosition, 0f, true);
                }
                // Restyles every tab on each scroll event; strings has one title per tab because
                // the same loop in getbottomlist built both.
                for (int i = 0; i < strings.size(); i++) {
                    if (firstVisibleItemPosition == i) {
                        TextView view = tabTitle.getTabAt(firstVisibleItemPosition).getCustomView().findViewById(R.id.radiobutton);
                        view.setBackground(getResources().getDrawable(R.drawable.shape_yellow_gradual_button));
                        view.setTextColor(getResources().getColor(R.color.orderzi));
                    } else {
                        TextView view = (TextView) tabTitle.getTabAt(i).getCustomView().findViewById(R.id.radiobutton);
                        view.setBackground(getResources().getDrawable(R.drawable.shape_white_gradual_button));
                        view.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                    }
                }
                lastPos = firstVisibleItemPosition;
            }
        });
        // A tab selection, whether from a tap or from a ViewPager page change, clears
        // isRecyclerScroll so the scroll it causes does not restyle tabs, then brings that group's
        // row to the top of the list.
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                isRecyclerScroll = false;
                moveToPosition(linearLayoutManager, recyclerView, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Finishes a move that moveToPosition deferred: when the scroll state next changes, the
        // target row is usually on screen, so a second call aligns it to the top. canScroll is
        // cleared first so this runs only once per deferred move.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(linearLayoutManager, recyclerView, scrollToPosition);
                }
            }
        });
    }

    /**
     * True after a finger goes down on the list and false after a tab selection; it decides
     * whether scroll events restyle the tabs.
     */
    private boolean isRecyclerScroll = false;
    /**
     * Set by moveToPosition when the target was below the screen; consumed by the scroll-state
     * listener.
     */
    private boolean canScroll = false;
    /**
     * Last first-visible row seen by the scroll listener; it avoids moving the indicator when the
     * row hasn't changed.
     */
    private int lastPos = 0;
    /**
     * Target row kept for the deferred second step of moveToPosition.
     */
    private int scrollToPosition = 0;

    /**
     * Scrolls so that row n ends at the top of the list. With rows 3 to 6 visible: n = 1 uses
     * smoothScrollToPosition, which scrolls up until row 1 is at the top; n = 5 is child 2 on
     * screen, so the list scrolls by that child's top offset; n = 9 first scrolls until row 9
     * appears at the bottom, and the scroll-state listener then repeats the call.
     */
    public void moveToPosition(LinearLayoutManager layoutManager, RecyclerView recyclerView, int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first visible row, so n - firstItem picks the
            // on-screen view of row n.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            // target is below the visible range; finish the scroll once the list settles
            recyclerView.smoothScrollToPosition(n);
            // Saved for the scroll-state listener, which calls this method again with the same
            // target.
            scrollToPosition = n;
            canScroll = true;
        }
    }

    /**
     * Tab titles, one per group, created when the bottom list arrives; the scroll listener uses
     * its size as the tab count.
     */
    private ArrayList<String> strings;
    /**
     * One FragmentHWTAB per group, in group order; handed to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * GET request for the grouped bottom list. On code 200 it builds the fragments and tab titles,
     * installs custom tab views and their styling, and sets the vertical list adapter. A null
     * response shows an error toast; any other code leaves the views empty.
     */
    private void getbottomlist() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.HWBOTTOM)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            hwBottomBean = JSON.parseObject(response.toString(), HWBottomBean.class);
                            if (hwBottomBean.code == 200) {
                                strings = new ArrayList<>();
                                for (int i = 0; i < hwBottomBean.data.size(); i++) {
                                    // Group i gets a fragment built from index i and its item
                                    // list, and its title from the first item's type.
                                    fragments.add(new FragmentHWTAB(i, hwBottomBean.data.get(i)));
                                    strings.add(hwBottomBean.data.get(i).get(0).type);
                                }
                                CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
                                viewPager.setAdapter(adapter);
                                tabTitle.setupWithViewPager(viewPager);
                                // Setting the limit to the page count keeps every fragment alive
                                // instead of recreating pages as the user swipes.
                                viewPager.setOffscreenPageLimit(fragments.size());
                                // Must come after setupWithViewPager, which rebuilds the tabs from
                                // the adapter's titles and would drop custom views set earlier.
                                for (int i = 0; i < tabTitle.getTabCount(); i++) {
                                    tabTitle.getTabAt(i).setCustomView(getTabView(i));
                                }
                                // Styles the tab that becomes selected yellow and the one losing
                                // selection white; it is separate from the scroll listener added
                                // in onCreate.
                                tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        TextView view = tab.getCustomView().findViewById(R.id.radiobutton);
                                        view.setBackground(getResources().getDrawable(R.drawable.shape_yellow_gradual_button));
                                        view.setTextColor(getResources().getColor(R.color.orderzi));
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        TextView view = tab.getCustomView().findViewById(R.id.radiobutton);
                                        view.setBackground(getResources().getDrawable(R.drawable.shape_white_gradual_button));
                                        view.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                                // One row per group: the row shows the group title and a nested
                                // RecyclerView listing that group's items.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_pop1, parent, false);

                                        // Reuses the holder class from ActivityCardcoupondetails,
                                        // which supplies the type and recylerview fields used
                                        // below.
                                        return new ActivityCardcoupondetails.MyHolder(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                                        // The inner adapter captures this group's list, so each
                                        // row's nested adapter binds only its own group's items.
                                        List<HWBottomBean.Data> data = hwBottomBean.data.get(position);
                                        ActivityCardcoupondetails.MyHolder hwTabHolder= (ActivityCardcoupondetails.MyHolder) viewHolder;
                                        hwTabHolder.type.setText(data.get(0).type);
                                        hwTabHolder.recylerview.setVerticalScrollBarEnabled(false);
                                        hwTabHolder.recylerview.setHasFixedSize(true);
                                        // Each bind replaces the nested adapter with a new one for
                                        // the group at this position, so recycled rows show the
                                        // right items.
                                        hwTabHolder.recylerview.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_hwbottom, parent, false);

                                                return new FragmentHWTAB.MyHolder(v);
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position1) {
                                                FragmentHWTAB.MyHolder myHolder = (FragmentHWTAB.MyHolder) viewHolder;
                                                myHolder.title.setText(data.get(position1).title);
                                                myHolder.type.setText(data.get(position1).name);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(data.get(position1).img)
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(myHolder.img);
                                                // An empty title is made INVISIBLE rather than GONE,
                                                // so the cell keeps its height and the images stay
                                                // aligned.
                                                if (data.get(position1).title.isEmpty()) {
                                                    myHolder.title.setVisibility(View.INVISIBLE);
                                                } else {
                                                    myHolder.title.setVisibility(View.VISIBLE);
                                                }
                                                // Opens the detail screen and passes the tapped
                                                // item's name under the key "name".
                                                myHolder.img.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(mcontext, CardcouponDetailsActivity.class);
                                                        intent.putExtra("name", data.get(position1).name);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return data == null ? 0 : data.size();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // The row count is the group count; null data gives zero
                                        // rows.
                                        return hwBottomBean.data == null ? 0 : hwBottomBean.data.size();
                                    }
                                });
                            }

                        } else {
                            // Shown only when the response string is null.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Inflates one custom tab whose title is the first item's type of group position. Tab 0 is
     * styled as selected here because it is selected before the styling listener is added, so
     * onTabSelected never fires for it.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.hot_menu_tab0, null);
        TextView textView = view.findViewById(R.id.radiobutton);
        textView.setText(hwBottomBean.data.get(position).get(0).type);
        if (position == 0) {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_yellow_gradual_button));
            textView.setTextColor(getResources().getColor(R.color.orderzi));
        }
        return view;
    }

    /**
     * POST request for the top items. On code 200 it installs a PageAdapter over the returned
     * data; a null response shows an error toast.
     */
    private void gettoplist() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.HWTOP)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            HWTopBean hwTopBean = JSON.parseObject(response.toString(), HWTopBean.class);
                            if (hwTopBean.code == 200) {
                                // PageAdapter is an inner class of PageRecyclerView, so it is
                                // created on the cusomSwipeView instance and also stored in
                                // myAdapter.
                                cusomSwipeView.setAdapter(myAdapter = cusomSwipeView.new PageAdapter(hwTopBean.data, new PageRecyclerView.CallBack() {
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
                                        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_hwtop, viewGroup, false);
                                        return new MyHolder(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                        MyHolder viewHolder = (MyHolder) holder;
                                        viewHolder.text.setText(hwTopBean.data.get(position).name);
                                        Glide.with(mcontext).asBitmap()
                                                .load(hwTopBean.data.get(position).img)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(viewHolder.img);
                                        viewHolder.img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Tapping top item i shows ViewPager page i. Because
                                                // the tabs are linked to the pager, this selects tab
                                                // i, and the tab listener scrolls the list to group
                                                // i; the top items' order therefore lines up with
                                                // the group order.
                                                viewPager.setCurrentItem(position);
                                            }
                                        });
                                    }
                                }));
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The five navigation tabs return their result codes (99, 11, 33, 22, 44) to the caller and
     * close the screen. bt_one opens the search screen with type 7, and iv_back closes the screen
     * without setting a result.
     */
    @OnClick({R.id.home, R.id.mall, R.id.zone, R.id.member, R.id.user, R.id.iv_home_msg1, R.id.bt_one, R.id.iv_back})
    public void onClick(View view) {
        // An empty intent, passed only because setResult takes one together with the code.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home: //首页
                setResult(99, intent);
                finish();
                break;
            case R.id.mall:
                setResult(11, intent);
                finish();
                break;
            case R.id.zone:
                setResult(33, intent);
                finish();
                break;
            case R.id.member:
                setResult(22, intent);
                finish();
                break;
            case R.id.user:
                setResult(44, intent);
                finish();
                break;
            case R.id.bt_one:
                Intent intent1 = new Intent(mcontext, ActivitySearch_2022.class);
                intent1.putExtra("type", 7);
                startActivity(intent1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Holder for the cells of the top paged grid: a caption and a rounded image.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public RoundedImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            img = itemView.findViewById(R.id.img);
        }
    }


    /**
     * POST request for the banner. On code 200 it gathers the image URLs in data order, loads them
     * with Glide and starts auto-play. A null response shows an error toast.
     */
    private void getbanner() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.HWLB)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            bannerBean = JSON.parseObject(response.toString(), BannerBean.class);
                            if (bannerBean.code == 200) {
                                List<String> bannerList = new ArrayList<>();
                                mybanner.setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        // FIT_XY stretches each image to fill the banner,
                                        // regardless of its aspect ratio.
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        Glide.with(context).load(path).into(imageView);
                                    }
                                });
                                // bannerList is built in the same order as bannerBean.data, so a
                                // clicked banner index is also the index of its entry.
                                for (int i = 0; i < bannerBean.data.size(); i++) {
                                    bannerList.add(bannerBean.data.get(i).img);
                                }
                                // The carousel advances every 5000 ms, that is every 5 seconds;
                                // the page-change listener takes no action.
                                mybanner.setIndicatorGravity(6)
                                        .setImages(bannerList)
                                        .isAutoPlay(true)
                                        .setDelayTime(5000)
                                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {

                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {

                                            }
                                        });
                                // start() comes last so the banner runs with the loader, images,
                                // style and click listener already set.
                                mybanner.setBannerStyle(1)
                                        .setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(int position) {
                                                Intent intent = new Intent(MemberdiscountActivity.this, CardcouponDetailsActivity.class);
                                                // Uses the clicked position against bannerBean.data
                                                // to pass that entry's name to the detail screen.
                                                intent.putExtra("name", bannerBean.data.get(position).name);
                                                startActivity(intent);
                                            }
                                        })
                                        .start();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

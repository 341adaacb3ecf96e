/*
 * Builds a location-based food home screen from the lat, lgt and city passed in the launching
 * intent. One request fetches categories and turns them into a tabbed pager of TCFragment pages. A
 * second request, getdata, fills up to four sections: a list, three video slots, a pager that
 * mHandler turns every five seconds, and a card with a countdown timer. The parsed response is
 * kept in bean and read later by the section builders, the list adapter, the rotation task and the
 * click handler. When the map screen returns a new location, onActivityResult replaces lat, lgt
 * and city, reloads the sections and passes the location to every category fragment.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.FoodLocalSearch;
import com.jalvorio.androidx.bean.ServiceOnCallCategoriesList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ActivityNewHomeMS extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.address)
    TextView addresss;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.line_xdcx)
    LinearLayout lineXdcx;
    @BindView(R.id.line_whtd)
    LinearLayout lineWhtd;
    @BindView(R.id.line_qcrm)
    LinearLayout lineQcrm;
    @BindView(R.id.line_xsqgbtn)
    LinearLayout lineXsqgbtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.wpz1)
    ImageView wpz1;
    @BindView(R.id.videoimg1)
    RoundedImageView videoimg1;
    @BindView(R.id.videotext1)
    TextView videotext1;
    @BindView(R.id.wpz2)
    ImageView wpz2;
    @BindView(R.id.videoimg2)
    RoundedImageView videoimg2;
    @BindView(R.id.videotext2)
    TextView videotext2;
    @BindView(R.id.wpz3)
    ImageView wpz3;
    @BindView(R.id.videoimg3)
    RoundedImageView videoimg3;
    @BindView(R.id.videotext3)
    TextView videotext3;

    /**
     * Tab titles kept in step with fragments, so index i here is the title of page i in viewpager.
     */
    ArrayList<String> strings =new ArrayList<>();
    private CountDownTimer countDownTimer;
    /**
     * Index 0 is the fixed first tab added in onCreate. Server categories are appended after it.
     */
    private ArrayList<Fragment> fragments =new ArrayList<>();
    private String city;
    /**
     * Stays null until the first getdata response is parsed, then is replaced by each later
     * response.
     */
    private FoodLocalSearch bean;
    /**
     * Latitude and longitude are kept as strings and passed unchanged to requests, fragments and
     * other activities.
     */
    private String lat;
    private String lgt;
    @BindView(R.id.qcrmviewpager)
    ViewPager qcrmviewpager;
    /**
     * Holds one empty title per hot-sale entry, so the pages of qcrmviewpager carry blank titles.
     */
    ArrayList<String> strings1 =new ArrayList<>();
    private ArrayList<Fragment> fragments1 =new ArrayList<>();
    @BindView(R.id.xsqgimg)
    RoundedImageView xsqgimg;
    @BindView(R.id.xsqgtext)
    TextView xsqgtext;
    @BindView(R.id.xsqgyj)
    TextView xsqgyj;
    @BindView(R.id.xsqgprice)
    TextView xsqgprice;
    @BindView(R.id.xsqgyjrmb)
    TextView xsqgyjrmb;
    @BindView(R.id.djs1)
    TextView djs1;
    @BindView(R.id.djs2)
    TextView djs2;
    @BindView(R.id.djs3)
    TextView djs3;
    @BindView(R.id.jl)
    TextView jl;


    /**
     * Created as a field, so it posts to the looper of the thread that builds the activity. myTask
     * is run and reposted through it.
     */
    private Handler mHandler= new Handler();

    /**
     * The order matters here: views are bound first, then the location is read, and only then are
     * fragments and requests created with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_ms);
        // Must run before any bound field is used. Every field marked with BindView is null until
        // this call.
        ButterKnife.bind(this);



        // Read before the first fragment and both requests are built, so they all start from the
        // launch location.
        lat=getIntent().getStringExtra("lat");
        lgt=getIntent().getStringExtra("lgt");
        city=getIntent().getStringExtra("city");

        // The fixed first page has an empty category id. Its last argument matches the
        // categoriesType value sent in the request below.
        fragments.add(new TCFragment("",lat,lgt,city,"1"));
        tabTitle.addTab(tabTitle.newTab().setText("全部"));
        strings.add("全部");

        //服务上门分类
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALCAREGORIESLIST)
                .addParams("categoriesType","1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response arrives after onCreate has returned. This stops it from
                        // touching views or the fragment manager once the activity is gone.
                        if (isDestroyed()) return;
                        if (response != null){
                            ServiceOnCallCategoriesList responseBean = JSON.parseObject(response.toString(), ServiceOnCallCategoriesList.class);
                            // The pager adapter is set only on code 200. On any other code, and in
                            // onError, the fixed tab exists but viewpager gets no adapter.
                            if (responseBean.code == 200) {
                                // Starts at 1, so the server's first category is skipped. A list
                                // of 4 entries adds 3 tabs, for 4 tabs in all with the fixed one.
                                for (int i = 1; i <responseBean.data.size() ; i++) {
                                    fragments.add(new TCFragment(responseBean.data.get(i).id,lat,lgt,city,"1"));
                                    tabTitle.addTab(tabTitle.newTab().setText(responseBean.data.get(i).name));
                                    strings.add(responseBean.data.get(i).name);
                                }
                                // Built once, after every fragment and title has been appended, so
                                // the adapter sees the full lists.
                                CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments,strings);
                                viewpager.setAdapter(adapter);
                                tabTitle.setupWithViewPager(viewpager);
                                // Set to the page count so no category page is dropped while the
                                // user swipes. With 4 fragments the limit is 4.
                                viewpager.setOffscreenPageLimit(fragments.size());
                            }
                        }
                    }
                });





        // The city name is shown at once, before either request answers.
        addresss.setText(city);
        getdata();
    }

    private void getdata() {
        // Paired with stopLoading in both callbacks, so the loading indicator ends on success and
        // on failure.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.FOODLOCALSEARCH)
                .addParams("city",city)
                .addParams("lat",lat)
                .addParams("lgt",lgt)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Called before the isDestroyed check, so the indicator is dismissed even
                        // when the rest is skipped.
                        stopLoading();
                        if (isDestroyed()) return;
                        if(response!=null) {
                            // Replaces the previous response. Builders, the adapter, myTask and
                            // clicks all read whatever is stored here now.
                            bean = JSON.parseObject(response.toString(), FoodLocalSearch.class);
                            if (bean.code == 200) {
                                //新地城星
                                if (bean.data.newFoodList.size()>0) {
                                    lineXdcx.setVisibility(View.VISIBLE);
                                    newFoodList();
                                }else {
                                    lineXdcx.setVisibility(View.GONE);
                                }
                                //网红探店
                                if (bean.data.cyberStarSearchShopList.size()>0) {
                                    lineWhtd.setVisibility(View.VISIBLE);
                                    cyberStarSearchShopList();
                                }else {
                                    lineWhtd.setVisibility(View.GONE);
                                }
                                //抢城热卖
                                if (bean.data.hotSaleInTheCityList.size()>0) {
                                    lineQcrm.setVisibility(View.VISIBLE);
                                    hotSaleInTheCityList();
                                }else {
                                    lineQcrm.setVisibility(View.GONE);
                                }
                                //限时抢购
                                if (bean.data.flashSaleVO!=null) {
                                    lineXsqgbtn.setVisibility(View.VISIBLE);
                                    flashSaleVO();
                                }else {
                                    lineXsqgbtn.setVisibility(View.GONE);
                                }

                            }else {
                                // When the code is not 200, only the server message is shown.
                                // Sections from an earlier load keep their visibility and content.
                                Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //限时抢购模块
    private void flashSaleVO() {
        // getdata can run again after a location change. Cancelling first stops an old timer from
        // writing to the same three TextViews.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // countDownNum is used as the total duration in milliseconds, with one tick per second.
        countDownTimer =new CountDownTimer(bean.data.flashSaleVO.countDownNum,1000) {
            //每1000毫秒为间隔来执行一次这个计时器
            @Override
            public void onTick(long millisUntilFinished) {
                if (ActivityNewHomeMS.this!=null){
                    // l2 is the time left after whole days are removed. For 90,061,000 ms this
                    // gives l2 = 3,661,000, l3 = 25 total hours, l4 = 61,000, minutes 1, seconds
                    // 1, shown as 25:01:01.
                    long l2 = millisUntilFinished - millisUntilFinished / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
                    long hours = l2 / (1000 * 60 * 60);
                    long l3 = millisUntilFinished / (1000 * 60 * 60);
                    long l4 = l2 - hours * (1000 * 60 * 60);
                    long minutes = l4 / (1000 * 60);
                    long seconds = (l4 - minutes * (1000 * 60)) / 1000;

                    // Keeps the hour field to two digits. With five days left, 120 hours are shown
                    // as 99.
                    if (l3>99) {
                        l3=99;
                    }
                    // The hour field shows l3, the total hours. The per-day value hours only feeds
                    // the minute and second math.
                    djs1.setText(String.format("%02d",l3));
                    djs2.setText(String.format("%02d",minutes));
                    djs3.setText(String.format("%02d",seconds));

                }

            }

            @Override
            public void onFinish() {//计时完毕时触发
                cancel();
            }
        };
        countDownTimer.start();
        // Every image load here uses the same square placeholder while the picture downloads.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mcontext).asBitmap().load(bean.data.flashSaleVO.picUrl).apply(options).into(xsqgimg);
        // distance is appended with km, so a value of 1.5 shows as 1.5km.
        jl.setText(bean.data.flashSaleVO.distance+"km");
        xsqgtext.setText(bean.data.flashSaleVO.goodsName);
        xsqgyj.setText(bean.data.flashSaleVO.invalidPrice);
        xsqgprice.setText(bean.data.flashSaleVO.salePrice);
        // setFlags replaces all paint flags with strike-through plus anti-alias. Both the
        // invalidPrice text and its companion view are struck out.
        xsqgyj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        xsqgyjrmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    //抢城热卖
    private void hotSaleInTheCityList() {
        // Both lists are cleared so a reload after a location change does not add pages on top of
        // the old ones.
        fragments1.clear();
        strings1.clear();
        for (int i = 0; i <bean.data.hotSaleInTheCityList.size() ; i++) {
            fragments1.add(new TCMSFragment(bean.data.hotSaleInTheCityList.get(i)));
            strings1.add("");
        }
        // A new adapter is built on each load, over the freshly filled lists.
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments1,strings1);
        qcrmviewpager.setAdapter(adapter);
        // Every page stays created. Right after this, myTask is posted with no delay, so the first
        // run moves the pager from page 0 to page 1.
        qcrmviewpager.setOffscreenPageLimit(fragments1.size());

         /*
        定时执行
         */
        mHandler.postDelayed(myTask, 0);
    }

    /**
     * 自动切换页面
     */
    private int page = 0;
    /**
     * Each run moves to the next page, wraps to 0 when it reaches the current list size, and
     * reposts itself after 5000 ms. With 3 entries the pages go 1, 2, 0, 1. With 1 entry the page
     * goes to 1 and wraps at once to 0.
     */
    private Runnable myTask = new Runnable() {
        @Override
        public void run() {
            page ++;
            if(page ==bean.data.hotSaleInTheCityList.size()){
                page =0;
            }
            qcrmviewpager.setCurrentItem(page);
            //自动滚动的时间间隔
            mHandler.postDelayed(this, 5000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myTask reposts itself forever, so it has to be removed here or it keeps running after
        // the activity is destroyed. The timer is cancelled for the same reason.
        mHandler.removeCallbacks(myTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //网红探店
    private void cyberStarSearchShopList() {
        // Slots beyond the list length are not touched, so their wpz view stays visible and their
        // image and text stay as they were.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        // Lists of one to three entries fill that many slots; longer lists fill all three. Each
        // slot that gets an entry has its wpz view hidden and its image and name set.
        switch (Math.min(bean.data.cyberStarSearchShopList.size(), 3)){
            case 1:
                wpz1.setVisibility(View.GONE);
                Glide.with(mcontext).asBitmap().load(bean.data.cyberStarSearchShopList.get(0).picUrl).apply(options).into(videoimg1);
                videotext1.setText(bean.data.cyberStarSearchShopList.get(0).goodsName);
                break;
            case 2:
                wpz1.setVisibility(View.GONE);
                wpz2.setVisibility(View.GONE);
                Glide.with(mcontext).asBitmap().load(bean.data.cyberStarSearchShopList.get(0).picUrl).apply(options).into(videoimg1);
                videotext1.setText(bean.data.cyberStarSearchShopList.get(0).goodsName);
                Glide.with(mcontext).asBitmap().load(bean.data.cyberStarSearchShopList.get(1).picUrl).apply(options).into(videoimg2);
                videotext2.setText(bean.data.cyberStarSearchShopList.get(1).goodsName);
                break;
            case 3:
                wpz1.setVisibility(View.GONE);
                wpz2.setVisibility(View.GONE);
                wpz3.setVisibility(View.GONE);
                Glide.with(mcontext).asBitmap().load(bean.data.cyberStarSearchShopList.get(0).picUrl).apply(options).into(videoimg1);
                videotext1.setText(bean.data.cyberStarSearchShopList.get(0).goodsName);
                Glide.with(mcontext).asBitmap().load(bean.data.cyberStarSearchShopList.get(1).picUrl).apply(options).into(videoimg2);
                videotext2.setText(bean.data.cyberStarSearchShopList.get(1).goodsName);
                Glide.with(mcontext).asBitmap().load(bean.data.cyberStarSearchShopList.get(2).picUrl).apply(options).into(videoimg3);
                videotext3.setText(bean.data.cyberStarSearchShopList.get(2).goodsName);
                break;
        }

    }

    //新地城星(适配器)
    private void newFoodList() {
        // A new anonymous adapter is set on each load. It reads bean at bind time, not a copy of
        // the list.
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            //创建一个view，简单粗暴直接new
            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with the parent but not attached, so RecyclerView can add the view
                // itself.
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_newfood, parent, false);
                return new GoodsHolder(view);
            }

            //绑定view，一般通过position来操作
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Read from bean when the row is bound, so rows always reflect the latest stored
                // response.
                FoodLocalSearch.Data.NewFoodList item=bean.data.newFoodList.get(position);
                GoodsHolder myHolder = (GoodsHolder) holder;
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(item.picUrl).apply(options).into(myHolder.img);
                myHolder.title.setText(item.goodsName);
                // A distance of 1.2 with district D shows as three spaces, then 1.2km | D.
                myHolder.address.setText("   "+item.distance+"km | "+item.businessDistrict);
                myHolder.time.setText(" 距活动结束还有"+item.dayNum+"天");
                myHolder.price.setText(item.salePrice);
                // Both package lines are hidden first because holders are recycled. Otherwise a
                // row reused from an item with two packages would keep tc2 visible.
                myHolder.tc1.setVisibility(View.GONE);
                myHolder.tc2.setVisibility(View.GONE);
                // With two or more names, the first two are shown and the second ends in an
                // ellipsis. With one name only tc1 shows. With none, both stay hidden.
                if (item.skuNameList.size()>1){
                    myHolder.tc1.setText("套餐1："+item.skuNameList.get(0));
                    myHolder.tc2.setText("套餐2："+item.skuNameList.get(1)+"...");
                    myHolder.tc1.setVisibility(View.VISIBLE);
                    myHolder.tc2.setVisibility(View.VISIBLE);
                }else if (item.skuNameList.size()>0){
                    myHolder.tc1.setText("套餐1："+item.skuNameList.get(0));
                    myHolder.tc1.setVisibility(View.VISIBLE);
                }

                // The listener is set again on every bind, so a recycled row opens the item it
                // shows now, not the one it showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mcontext, ActivityTCDetail.class);
                        // goodsId goes under the same MALLITEMID key that the countdown card uses
                        // when it is clicked.
                        intent.putExtra("MALLITEMID",item.goodsId);
                        startActivity(intent);
                    }
                });

            }

            // A null list counts as empty, so the adapter reports zero rows instead of reading a
            // missing list.
            @Override
            public int getItemCount() {
                //这个方法，一定要注意，容易忽略
                //如果忘记，那么列表的数据就无法展示出来
                return bean.data.newFoodList != null ? bean.data.newFoodList.size() : 0;
            }
        });
    }

    /**
     * ButterKnife routes clicks on all eight ids to this method, and the view id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.address, R.id.more, R.id.search, R.id.line_xsqgbtn,R.id.videoimg1,R.id.videoimg2,R.id.videoimg3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoimg2:
                // The three slots are always clickable, so each one checks that the sections have
                // loaded and that the list reaches its index before reading videoId.
                if (bean != null && bean.data != null && bean.data.cyberStarSearchShopList.size()>1) {
                    Intent intent1 = new Intent(mcontext, VideoPlayWHTDActivity.class);
                    // Slot 2 maps to list index 1, and slots 1 and 3 map to indices 0 and 2,
                    // matching the order cyberStarSearchShopList fills them.
                    intent1.putExtra("videoId", bean.data.cyberStarSearchShopList.get(1).videoId);
                    // The current location is forwarded so the video screen starts from the same
                    // place as this one.
                    intent1.putExtra("lat", lat);
                    intent1.putExtra("lgt", lgt);
                    intent1.putExtra("city", city);
                    startActivity(intent1);
                }
                break;
            case R.id.videoimg3:
                if (bean != null && bean.data != null && bean.data.cyberStarSearchShopList.size()>2) {
                    Intent intent1 = new Intent(mcontext, VideoPlayWHTDActivity.class);
                    intent1.putExtra("videoId", bean.data.cyberStarSearchShopList.get(2).videoId);
                    intent1.putExtra("lat", lat);
                    intent1.putExtra("lgt", lgt);
                    intent1.putExtra("city", city);
                    startActivity(intent1);
                }
                break;
            case R.id.videoimg1:
                if (bean != null && bean.data != null && bean.data.cyberStarSearchShopList.size()>0) {
                    Intent intent1 = new Intent(mcontext, VideoPlayWHTDActivity.class);
                    intent1.putExtra("videoId", bean.data.cyberStarSearchShopList.get(0).videoId);
                    intent1.putExtra("lat", lat);
                    intent1.putExtra("lgt", lgt);
                    intent1.putExtra("city", city);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.address:
                Intent intent=new Intent(mcontext, MapActivity.class);
                // Request code 100 is the only code onActivityResult acts on.
                startActivityForResult(intent,100);
                break;
            case R.id.more:
                Intent intent1=new Intent(mcontext, ActivityNewHomeWHTD.class);
                intent1.putExtra("title","网红探店");
                intent1.putExtra("lat",lat);
                // The same categoriesType value that the category request in onCreate sends.
                intent1.putExtra("categoriesType","1");
                intent1.putExtra("lgt",lgt);
                intent1.putExtra("city",city);
                startActivity(intent1);
                break;
            case R.id.search:
                // Opens the search history screen with no extras.
                Intent intent2=new Intent(mcontext, ActivityNewHomeSearchHistory.class);
                startActivity(intent2);
                break;
            case R.id.line_xsqgbtn:
                // The card stays shown when the sections failed to load, so it opens nothing then.
                if (bean != null && bean.data != null) {
                    Intent intent3=new Intent(mcontext, ActivityTCDetail.class);
                    // Uses the same MALLITEMID key as the list rows, so both paths open
                    // ActivityTCDetail the same way.
                    intent3.putExtra("MALLITEMID",bean.data.flashSaleVO.goodsId);
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * Looks up the item views once per inflated row, so binding only sets their content.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public TextView title;
        public TextView address;
        public TextView time;
        public TextView price;
        public TextView tc1;
        public TextView tc2;
        /**
         * Each lookup searches inside this row's view, so the ids refer to views in item_newfood,
         * not to the activity layout that uses the same address id.
         */
        public GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            address = (TextView) itemView.findViewById(R.id.address);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            time = (TextView) itemView.findViewById(R.id.time);
            price = (TextView) itemView.findViewById(R.id.price);
            tc1 = (TextView) itemView.findViewById(R.id.tc1);
            tc2 = (TextView) itemView.findViewById(R.id.tc2);
        }
    }

    //返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 with RESULT_OK changes anything. Cancelled picks and other
        // codes leave the location unchanged.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            // The shared fields are replaced before getdata runs, so the reload and the fragments
            // receive the new location.
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            city = data.getStringExtra("city");
            // The header shows the snippet extra here, not the city name it showed at launch.
            addresss.setText(data.getStringExtra("snippet"));
            // Reloads this screen's sections, then passes the new location to every category
            // fragment the fragment manager holds (the restored ones after a recreation).
            getdata();
            // The loop uses the fragment manager's list, not the fragments field. Fragments that
            // are not added are skipped.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TCFragment && fragment.isAdded()) {
                    ((TCFragment)fragment).change(lat,lgt,city);
                }
            }

        }
    }
}

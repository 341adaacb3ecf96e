/*
 * Shows one cinema's details, a gallery of the films it is showing and, for the selected film, a
 * pager with one page per show date. getdata fetches the cinema and its film list, fills the
 * header and gallery, and selects the film named in the intent. Any gallery selection then waits
 * one second before setdata fills the film text and calls getCinemaShow, which rebuilds the date
 * pages and their tabs. The pager and tabs follow each other in both directions, and text colors
 * mark the current tab. The navigation and phone actions read the bean that getdata stored.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetCinemaInfoAndShow;
import com.jalvorio.androidx.bean.GetCinemaShow;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.ecogallery.EcoGallery;
import com.jalvorio.androidx.ecogallery.EcoGalleryAdapterView;
import com.jalvorio.androidx.util.DateUtils;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityCinemaInfo extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.line_dh)
    LinearLayout lineDh;
    @BindView(R.id.line_lx)
    LinearLayout lineLx;
    @BindView(R.id.moviename)
    TextView moviename;
    @BindView(R.id.moviemsg)
    TextView moviemsg;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.gallery)
    EcoGallery gallery;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the @BindView ids exist to be found.
        setContentView(R.layout.activity_cinema_info);
        ButterKnife.bind(this);

        // cinemaId is sent as a request parameter in both requests, while the filmid field is used
        // only to pick which gallery item to preselect.
        cinemaId = getIntent().getStringExtra("cinemaId");
        filmid = getIntent().getStringExtra("filmid");

        // The adapter reads film_list directly, so replacing that list later only needs
        // notifyDataSetChanged.
        sampleAdapter = new SampleAdapter();
        gallery.setAdapter(sampleAdapter);

        // Created on the main thread in onCreate, so runnables posted to it run on the UI thread
        // and may touch views.
        final Handler handler = new Handler();

        // getdata only starts an asynchronous request; the date pages it eventually leads to go
        // through myPagerAdapter, which is created right after.
        getdata();
        myPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages come straight from mall_mFragments, which getCinemaShow replaces on each
                // film change.
                return mall_mFragments.get(position);
            }

            @Override
            public int getCount() {
                return (mall_mFragments != null && mall_mFragments.size() > 0) ? mall_mFragments.size() : 0;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, so fragments for the previous film's dates are not kept
                // after the list is rebuilt.
                return POSITION_NONE;
            }
        };

        viewpager.setAdapter(myPagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator to follow a swipe; tab taps go the other way, through
                // the listener added in getCinemaShow.
                tabTitle.setScrollPosition(position,0F,true);

                //修改tab的字体颜色
                for(int i = 0; i < tabTitle.getTabCount(); i++){
                    TabLayout.Tab tabAt = tabTitle.getTabAt(i);
                    // Each tab's custom view must come from getTabView, because tv1 and tv2 are
                    // looked up on it; the selected tab gets the highlight color and all others
                    // the plain one.
                    if(position == i) {
                        View view = tabAt.getCustomView();
                        TextView tv = view.findViewById(R.id.tv1);
                        TextView tv2 = view.findViewById(R.id.tv2);
                        tv.setTextColor(getResources().getColor(R.color.orderzi));
                        tv2.setTextColor(getResources().getColor(R.color.orderzi));
                    }else {
                        View view = tabAt.getCustomView();
                        TextView tv = view.findViewById(R.id.tv1);
                        TextView tv2 = view.findViewById(R.id.tv2);
                        tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        tv2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        gallery.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                // The flag and index are set now and read when the delayed setdata runs.
                isscorll=true;
                ids=position;
                // The one-second delay collapses quick gallery flings. For example, with
                // selections of items 2 and 3 at 0 ms and 300 ms, the first runnable runs at 1000
                // ms, loads item 3 and clears the flag, so the second at 1300 ms does nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setdata();
                    }
                },1000);
            }

            @Override
            public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

            }
        });
    }

    /**
     * Replaced as a whole by getdata; both the gallery adapter and setdata index into it.
     */
    private List<GetCinemaInfoAndShow.Data.FilmList> film_list=new ArrayList<>();
    /**
     * Set by each gallery selection and cleared by the first setdata that runs afterwards, so one
     * load serves every selection posted before it.
     */
    private boolean isscorll=false;
    private GetCinemaInfoAndShow bean;
    /**
     * Gallery position of the film whose details and show dates are loaded next.
     */
    private int ids=0;
    private void setdata(){
        // Returns at once unless a selection is still pending.
        if(isscorll){
            isscorll=false;
            moviename.setText(film_list.get(ids).name);
            // Builds the subtitle from the duration in minutes, the film types and the cast,
            // separated by slashes.
            moviemsg.setText(film_list.get(ids).duration+"分钟/"+film_list.get(ids).film_types+"/"+film_list.get(ids).cast);
            getCinemaShow(film_list.get(ids).film_id);
        }
    }
    private String cinemaId,filmid;

    /**
     * Titles and fragments are filled together, so index i in each list refers to the same show
     * date; getTabView reads the title by tab position.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private FragmentStatePagerAdapter myPagerAdapter;
    /**
     * The filmid parameter shadows the field of the same name, so this request uses the gallery's
     * film rather than the intent's.
     */
    private void getCinemaShow(final String filmid){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.GETCINEMASHOW)
                .addParams("cinemaId",cinemaId)
                .addParams("filmId",filmid)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // Errors are dropped, which leaves the previous film's pages and tabs on
                    // screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            GetCinemaShow bean2 = JSON.parseObject(response.toString(), GetCinemaShow.class);
                            // A parsed body whose code is not 200 only shows its msg in a toast.
                            if(bean2.code==200){
                                // Old pages, titles and tabs are all cleared before rebuilding, so
                                // the three stay the same length.
                                mall_mFragments.clear();

                                mall_mTitleList.clear();
                                tabTitle.removeAllTabs();
                                for (int i = 0; i < bean2.data.dates.size(); i++) {
                                    // Each page gets the cinema, the film, its show date and the
                                    // cinema name currently shown in the header.
                                    mall_mFragments.add(new MovieShowCinemaFragment2(cinemaId,filmid,bean2.data.dates.get(i).de_show_time,name.getText().toString()));
                                    mall_mTitleList.add(bean2.data.dates.get(i).de_show_time);
                                }
                                // The adapter is notified before any tabs are added, so the pager
                                // already has a page for every tab position.
                                myPagerAdapter.notifyDataSetChanged();

                                for (int i = 0; i < mall_mFragments.size(); i++) {

                                    TabLayout.Tab tab = tabTitle.newTab();
                                    // getTabView reads mall_mTitleList, which is why the titles
                                    // are filled before this loop.
                                    tab.setCustomView(getTabView(i));
                                    tabTitle.addTab(tab);
                                }
                                // Tab selections drive the pager and recolor both the chosen and
                                // the deselected tab.
                                tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        viewpager.setCurrentItem(tab.getPosition());
                                        View view = tab.getCustomView();
                                        TextView tv = view.findViewById(R.id.tv1);
                                        TextView tv2 = view.findViewById(R.id.tv2);
                                        tv.setTextColor(getResources().getColor(R.color.orderzi));
                                        tv2.setTextColor(getResources().getColor(R.color.orderzi));
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        View view = tab.getCustomView();
                                        TextView tv = view.findViewById(R.id.tv1);
                                        TextView tv2 = view.findViewById(R.id.tv2);
                                        tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        tv2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });

                            }else {
                                Toast.makeText(mcontext, bean2.msg,Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getdata(){
        Log.d("fuck", "getdata: "+cinemaId);
        // Fetches the cinema header and its film list in one request keyed by cinemaId.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.GETCINEMAINFOANDSHOW)
                .addParams("cinemaId",cinemaId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            bean = JSON.parseObject(response.toString(), GetCinemaInfoAndShow.class);
                            if(bean.code==200){
                                // The logo is loaded as a bitmap into the background image, with a
                                // placeholder shown until it arrives.
                                Glide.with(mcontext).asBitmap().load(bean.data.cinema_info.logo).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(bg);
                                name.setText(bean.data.cinema_info.cinema_name);
                                address.setText(bean.data.cinema_info.cinema_addr);

                                // The list reference is swapped rather than copied, and the
                                // gallery adapter is told to redraw from it.
                                film_list= bean.data.film_list;
                                sampleAdapter.notifyDataSetChanged();

                                if(film_list.size()>0){
                                    for(int i=0;i<film_list.size();i++){
                                        // Selecting the intent's film fires the gallery listener,
                                        // which loads that film's show dates after the delay; the
                                        // loop does not stop at a match, so if several entries
                                        // match, the last one is selected.
                                        if(AppUtils.toString(filmid).equals(film_list.get(i).film_id)){
                                            gallery.setSelection(i);
                                        }
                                    }
                                }else {
                                    // With no films, no date pages are ever built; the user only
                                    // sees this toast.
                                    Toast.makeText(mcontext, "该影院暂无排片，去看看其他影院吧",Toast.LENGTH_SHORT).show();
                                }

                            }else {
                                Toast.makeText(mcontext, bean.msg,Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The navigation and call options read bean, and do nothing until a successful getdata has set
     * it.
     */
    @OnClick({R.id.back, R.id.line_dh, R.id.line_lx})
    public void onClick(View view) {
        // A response parsed with a code other than 200 counts as not loaded here.
        if (view.getId() != R.id.back && (bean == null || bean.code != 200 || bean.data == null)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.line_dh:
                // The chosen label is compared with the first entry: that entry opens
                // LocationUtils.opengd and any other opens openbd, both given the cinema name plus
                // its latitude and longitude as strings.
                final String[] items2 = {"高德地图","百度地图"};

                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if(items2[position].equals("高德地图")){
                                    LocationUtils.opengd(mcontext,bean.data.cinema_info.cinema_name,String.valueOf(bean.data.cinema_info.latitude),String.valueOf(bean.data.cinema_info.longitude));
                                }else {
                                    LocationUtils.openbd(mcontext,bean.data.cinema_info.cinema_name,String.valueOf(bean.data.cinema_info.latitude),String.valueOf(bean.data.cinema_info.longitude));
                                }
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                //取消按钮字体颜色
                                params.textColor = Color.RED;
                            }
                        })
                        .show();


                break;
            case R.id.line_lx:
                // An empty phone number skips the dialog entirely.
                if (bean.data.cinema_info.tel.isEmpty()) return;
                new CircleDialog.Builder(this)
                        .setText("是否拨打" + bean.data.cinema_info.tel)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only fills in the number in the dialer; the user
                                // still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + bean.data.cinema_info.tel));
                                startActivity(intent);
                            }
                        })
                        .setNegative("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Builds a tab's custom view from the title at the same index: tv1 gets DateUtils.getToday of
     * the title's dateToLong value divided by 1000 and passed as a string, and tv2 gets the title
     * itself.
     */
    private View getTabView(int position){
        View view = LayoutInflater.from(mcontext).inflate(R.layout.movie_tab,null);
        TextView tv =  view.findViewById(R.id.tv1);
        TextView tv2 =  view.findViewById(R.id.tv2);


        String was =mall_mTitleList.get(position);

        tv.setText(DateUtils.getToday(""+DateUtils.dateToLong(was)/1000));
        // substring(5) shows the title from its sixth character on; a five-character title gives
        // an empty label, and a shorter one throws.
        tv2.setText(was.substring(5));

        // The first tab starts highlighted because a new pager shows page 0 and no selection
        // callback has recolored it yet.
        if(position==0){
            tv.setTextColor(view.getResources().getColor(R.color.orderzi));
            tv2.setTextColor(view.getResources().getColor(R.color.orderzi));
        }

        return view;
    }

    /**
     * Feeds the gallery one poster per entry of film_list, reading the list live so a swapped list
     * shows after notifyDataSetChanged.
     */
    public class SampleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return film_list.size();
        }

        @Override
        public Object getItem(int position) {
            // The position serves as both item and id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are, and only the poster image is reloaded into
            // them.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sample, parent, false);
            }

            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);

            Glide.with(mcontext).asBitmap().load(film_list.get(position).pic).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(iv);
            return convertView;
        }
    }
    private SampleAdapter sampleAdapter;
}

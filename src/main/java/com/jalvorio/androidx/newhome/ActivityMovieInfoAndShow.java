/*
 * Shows one film's details and its showing dates, driven by the lat, lgt, city and filmId strings
 * passed in the launching Intent. onCreate binds the views and reads those extras, then getdata
 * requests the film and its show list for the city. The response callback fills the header views,
 * builds one MovieShowCinemaFragment per show date with a matching tab title, and hooks the tabs
 * to the ViewPager. Tab text colors come from the custom tab views made by getTabView and from a
 * selection listener. If the film is not yet showing, a dialog offers a subscription that first
 * sends a user who is not logged in to the login screen.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetMovieInfoAndShow;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.DateUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityMovieInfoAndShow extends BaseActivity {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pf)
    TextView pf;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.dy)
    TextView dy;
    @BindView(R.id.zy)
    TextView zy;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Copied from the Intent extras in onCreate. A missing extra stays null and is passed on as is
     * to the request and to every fragment.
     */
    private String lat, lgt, city, filmId;

    private MallFragmentAdapter myPagerAdapter;
    /**
     * Filled in the same loop as mall_mFragments, so index i of both lists refers to the same show
     * date. getTabView reads titles by tab position and relies on that alignment.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info_and_show);
        // Binding must come before getdata so the view fields exist when the response callback
        // writes to them.
        ButterKnife.bind(this);

        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        filmId = getIntent().getStringExtra("filmId");

        // Called only here, so the fragment and title lists are filled once per activity instance.
        getdata();
    }

    /**
     * Sends cityName and filmId as query parameters. lat and lgt are not sent here; they are
     * forwarded to each fragment instead.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETMOVIEINFOANDSHOW)
                .addParams("cityName", city)
                .addParams("filmId", filmId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // fastjson maps the body onto GetMovieInfoAndShow. Code 200 is the
                            // only case that fills the screen; any other code shows the server's
                            // top-level msg as a toast.
                            GetMovieInfoAndShow bean = JSON.parseObject(response.toString(), GetMovieInfoAndShow.class);
                            if (bean.code == 200) {
                                // A non-empty data.msg is shown as a toast, but it does not stop
                                // the rest of the page from loading.
                                if (!bean.data.msg.isEmpty()) {
                                    Toast.makeText(mcontext, bean.data.msg, Toast.LENGTH_SHORT).show();
                                }
                                // logo goes to the background image and pic to the rounded poster.
                                // Both show the square placeholder while loading.
                                Glide.with(mcontext).asBitmap().load(bean.data.film_info.logo).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(bg);
                                Glide.with(mcontext).asBitmap().load(bean.data.film_info.pic).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                title.setText(bean.data.film_info.name);
                                pf.setText(bean.data.film_info.grade);
                                like.setText(bean.data.film_info.like + "人想看");
                                dy.setText("导演：" + bean.data.film_info.director);
                                zy.setText("主演：" + bean.data.film_info.cast);
                                time.setText(bean.data.film_info.publish_date + "上映   |   时长：" + bean.data.film_info.duration + "分钟");

                                // One page per show_list entry. For example, three entries give
                                // three MovieShowCinemaFragment pages, each with the same city,
                                // filmId and coordinates but its own de_show_time.
                                for (int i = 0; i < bean.data.show_list.size(); i++) {
                                    mall_mFragments.add(new MovieShowCinemaFragment(city, bean.data.show_list.get(i).de_show_time, filmId, lat, lgt));
                                    mall_mTitleList.add(bean.data.show_list.get(i).de_show_time);
                                }
                                myPagerAdapter = new MallFragmentAdapter(getSupportFragmentManager(), mall_mFragments, mall_mTitleList);
                                viewpager.setAdapter(myPagerAdapter);
                                // setupWithViewPager creates one tab per adapter page using the
                                // titles. Each tab's default view is then replaced by the two-line
                                // custom view.
                                tabTitle.setupWithViewPager(viewpager);
                                for (int i = 0; i < tabTitle.getTabCount(); i++) {
                                    TabLayout.Tab tab = tabTitle.getTabAt(i);
                                    //获取单个的tab，并填充数据
                                    tab.setCustomView(getTabView(i));
                                }
                                // Attached after the first tab is already selected, so it never
                                // fires for that initial selection. getTabView colors position 0
                                // itself to cover that case.
                                tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        View customView = tab.getCustomView();
                                        TextView tv1 = customView.findViewById(R.id.tv1);
                                        TextView tv2 = customView.findViewById(R.id.tv2);
                                        tv1.setTextColor(getResources().getColor(R.color.orderzi));
                                        tv2.setTextColor(getResources().getColor(R.color.orderzi));
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        View customView1 = tab.getCustomView();
                                        TextView tv1 = customView1.findViewById(R.id.tv1);
                                        TextView tv2 = customView1.findViewById(R.id.tv2);
                                        tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        tv2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });

                                // onShow false means the film has not opened. Confirming the
                                // dialog sends a user who fails checkLoginInfo to
                                // ActivityUserLogin with request code 2002; otherwise it opens
                                // ActivityGetShareImg for this filmId.
                                if (!bean.data.film_info.onShow) {
                                    new CircleDialog.Builder(ActivityMovieInfoAndShow.this)
                                            .setTitle("电影未上映")
                                            .setText("是否订阅上映？")
                                            .setPositive("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!JalvorioApplication.checkLoginInfo()) {
                                                        Intent it = new Intent(mcontext, ActivityUserLogin.class);
                                                        startActivityForResult(it, 2002);
                                                    } else {
                                                        Intent it = new Intent(mcontext, ActivityGetShareImg.class);
                                                        it.putExtra("filmId", filmId);
                                                        startActivity(it);
                                                    }
                                                }
                                            })
                                            .setNegative("取消", null)
                                            .show();
                                }


                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //自定义View
    private View getTabView(final int position) {
        // Builds the two-line tab label for one page from the show-date string at the same index
        // of mall_mTitleList.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.movie_tab, null);
        TextView tv1 = v.findViewById(R.id.tv1);
        TextView tv2 = v.findViewById(R.id.tv2);
        String showDate = mall_mTitleList.get(position);
        // The show date goes through DateUtils.dateToLong. The result is divided by 1000L and
        // turned into a string before DateUtils.getToday builds the top line from it.
        tv1.setText(DateUtils.getToday(DateUtils.dateToLong(showDate) / 1000L + ""));
        // The bottom line is the same string with its first five characters dropped.
        tv2.setText(showDate.substring(5));

        // Only the first tab starts highlighted, matching the TabLayout's initial selection.
        if (position == 0) {
            tv1.setTextColor(v.getResources().getColor(R.color.orderzi));
            tv2.setTextColor(v.getResources().getColor(R.color.orderzi));
        }
        return v;
    }

    @OnClick(R.id.back)
    public void onClick() {
        // Closing the activity is the back icon's only action; the click reaches here through the
        // binding class.
        finish();
    }
}

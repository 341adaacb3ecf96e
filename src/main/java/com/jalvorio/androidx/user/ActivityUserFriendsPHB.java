/*
 * Shows an invite ranking screen built from three GET requests fired in onCreate: the award tiers
 * and rules, the ranking for a month with the user's own standing, and the list of people the user
 * has invited. Each response is parsed with fastjson. On code 200 the text views are filled and a
 * fresh RecyclerView adapter is built that reads straight from the parsed bean; otherwise the
 * server's msg is toasted. Clicking tv_tixian_record hides that view and repeats the ranking and
 * invitee requests for a month computed by getLastMonth, which steps back one month per call using
 * the month field. btn1 and btn2 open ActivityUserFriends2022, and iv_back closes the screen.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetMySubInfoBean;
import com.jalvorio.androidx.bean.getLastMonthRank;
import com.jalvorio.androidx.bean.getSubRankAwardAndRule;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class ActivityUserFriendsPHB extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.text_jl)
    TextView textJl;
    @BindView(R.id.jlsm)
    TextView jlsm;
    @BindView(R.id.bdpmsm)
    TextView bdpmsm;
    @BindView(R.id.wdyq)
    TextView wdyq;
    @BindView(R.id.wdpm)
    TextView wdpm;
    @BindView(R.id.ygjl)
    TextView ygjl;
    @BindView(R.id.dymjl)
    TextView dymjl;
    @BindView(R.id.hdgz)
    TextView hdgz;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;

    /**
     * Counts how many months getLastMonth has stepped back from the current month. It starts at 0
     * and is incremented before each computation, so the first call yields the previous month.
     */
    private int month = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_friends_phb);
        // Binding must come before the requests, because the callbacks write into the bound views.
        ButterKnife.bind(this);

        getSubRankAwardAndRule();
        // The initial requests pass an empty month, while onClick calls the same methods with a
        // yyyy-MM string.
        getLastMonthRank("");
        getMySubInfo("");
    }

    /**
     * Requests the invitees for the current user, with an optional month, and on success fills num
     * and replaces recyclerView3's adapter. Its error callback does nothing and does not call
     * stopLoading, unlike the other two requests.
     */
    private void getMySubInfo(String month){
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.GETMYSUBINFO)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("month", month)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body shows a generic reopen message, while a non-200 code shows
                        // the server's msg.
                        if (response != null) {
                            GetMySubInfoBean getMySubInfoBean = JSON.parseObject(response.toString(), GetMySubInfoBean.class);
                            if (getMySubInfoBean.code==200){
                                // Shows orderCount over the number of listed invitees, treating a
                                // missing list as 0; with orderCount 3 and five entries it reads
                                // 3/5.
                                num.setText(getMySubInfoBean.data.orderCount + "/" + (getMySubInfoBean.data.list != null ? getMySubInfoBean.data.list.size() : 0));
                                recyclerView3.setVerticalScrollBarEnabled(false); //设置滚动条不显示
                                recyclerView3.setHasFixedSize(true);
                                // The adapter captures this response's bean, so each new response
                                // swaps in a new adapter rather than updating the old one's data.
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_fslb, parent, false);
                                        return new MyHolder3(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyHolder3 h = (MyHolder3) holder;

                                        // Binding is only asked for positions below getItemCount,
                                        // so a null list yields no rows and this get is never
                                        // reached with it.
                                        GetMySubInfoBean.Data.List bean = getMySubInfoBean.data.list.get(position);

                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(bean.headImg)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(h.img);

                                        h.name.setText(bean.userName);
                                        h.time.setText(bean.registerDate);

                                        // Both branches set text and color, because holders are
                                        // recycled and would otherwise keep a previous row's
                                        // state.
                                        if (bean.isOrder){
                                            h.isOrder.setText("是");
                                            h.isOrder.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        }else {
                                            h.isOrder.setText("否");
                                            h.isOrder.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));

                                        }

                                        // Odd positions get the sybg background and even ones
                                        // white, giving alternating stripes: position 0 is white,
                                        // 1 sybg, 2 white.
                                        if (position % 2 == 1) {
                                            h.line.setBackgroundColor(getResources().getColor(R.color.sybg));
                                        } else {
                                            h.line.setBackgroundColor(getResources().getColor(R.color.white));
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return getMySubInfoBean.data.list != null ? getMySubInfoBean.data.list.size() : 0;
                                    }
                                });
                            }else {
                                Toast.makeText(mcontext, getMySubInfoBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests the ranking for the given month and fills the background image and the user's
     * avatar, name, remark, invite count, rank and award. It then rebuilds recyclerView2 from the
     * rank list.
     */
    private void getLastMonthRank(String month){
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.GETLASTMONTHRANK)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("month", month)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // stopLoading runs before parsing on both success and error, so the
                        // loading state ends even if the body is null or the code is not 200.
                        stopLoading();
                        if (response != null) {
                            getLastMonthRank bean = JSON.parseObject(response.toString(), getLastMonthRank.class);
                            if (bean.code==200){
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(bean.data.background)
                                        .into(bg);

                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(bean.data.my.headImg)
                                        .into(avatar);

                                name.setText(bean.data.my.userName);

                                // The user's remark is rendered as HTML, so markup sent by the
                                // server is shown formatted rather than as raw tags.
                                textJl.setText(Html.fromHtml(bean.data.my.remark));

                                bdpmsm.setText(bean.data.remark);

                                wdyq.setText(bean.data.my.subCount);
                                wdpm.setText(bean.data.my.rank);
                                ygjl.setText(bean.data.my.award);

                                recyclerView2.setVerticalScrollBarEnabled(false); //设置滚动条不显示
                                recyclerView2.setHasFixedSize(true);
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_rank, parent, false);
                                        return new MyHolder2(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyHolder2 h = (MyHolder2) holder;
                                        getLastMonthRank.Data.Rank rank = bean.data.rank.get(position);

                                        // Rank numbers are 1-based from the adapter position, so
                                        // the first row shows 1.
                                        h.num.setText(String.valueOf(position + 1));

                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(rank.headImg)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(h.avatar);
                                        h.name.setText(rank.userName);
                                        h.yqnum.setText(rank.subCount);
                                        h.jl.setText(rank.numerical);

                                        // The first three rows show the medal images hot_ph_1 to
                                        // hot_ph_3, and every later row hides the image with GONE.
                                        // Hiding it is needed because a recycled holder may still
                                        // show a medal from a top-three row.
                                        switch (position) {
                                            case 0:
                                                h.img.setVisibility(View.VISIBLE);
                                                h.img.setImageDrawable(getResources().getDrawable(R.mipmap.hot_ph_1));
                                                break;
                                            case 1:
                                                h.img.setVisibility(View.VISIBLE);
                                                h.img.setImageDrawable(getResources().getDrawable(R.mipmap.hot_ph_2));
                                                break;
                                            case 2:
                                                h.img.setVisibility(View.VISIBLE);
                                                h.img.setImageDrawable(getResources().getDrawable(R.mipmap.hot_ph_3));
                                                break;
                                            default:
                                                h.img.setVisibility(View.GONE);
                                        }

                                        if (position % 2 == 1) {
                                            h.line.setBackgroundColor(getResources().getColor(R.color.sybg));
                                        } else {
                                            h.line.setBackgroundColor(getResources().getColor(R.color.white));
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean.data.rank != null ? bean.data.rank.size() : 0;
                                    }
                                });
                            }else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests the award tiers and rules. It takes no month and is not re-run from onClick.
     */
    private void getSubRankAwardAndRule(){
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.GETSUBRANKAWARDANDRULE)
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
                            getSubRankAwardAndRule bean = JSON.parseObject(response.toString(), getSubRankAwardAndRule.class);
                            if (bean.code==200){
                                // The first-place amount is appended to a fixed label string.
                                dymjl.setText("第一名奖励" + bean.data.amount);
                                hdgz.setText(bean.data.rule);
                                jlsm.setText(bean.data.remark);

                                recyclerView1.setVerticalScrollBarEnabled(false); //设置滚动条不显示
                                recyclerView1.setHasFixedSize(true);
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_jlpm, parent, false);
                                        return new MyHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyHolder h = (MyHolder) holder;
                                        // Each row shows one award tier's title and amount, with
                                        // the same odd/even striping as the other lists.
                                        getSubRankAwardAndRule.Data.Awards awards = bean.data.awards.get(position);

                                        h.amount.setText(awards.amount);
                                        h.title.setText(awards.title);

                                        if (position % 2 == 1) {
                                            h.line.setBackgroundColor(getResources().getColor(R.color.sybg));
                                        } else {
                                            h.line.setBackgroundColor(getResources().getColor(R.color.white));
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean.data.awards != null ? bean.data.awards.size() : 0;
                                    }
                                });
                            }else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Row holder for item_jlpm, used by the award tier list.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView amount;
        public LinearLayout line;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            amount = itemView.findViewById(R.id.amount);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Row holder for item_rank, used by the monthly ranking list; img is the medal shown only on
     * the top three rows.
     */
    public class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView num;
        public TextView name;
        public TextView yqnum;
        public TextView jl;
        public ImageView img;
        public RoundedImageView avatar;
        public LinearLayout line;

        public MyHolder2(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            name = itemView.findViewById(R.id.name);
            yqnum = itemView.findViewById(R.id.yqnum);
            jl = itemView.findViewById(R.id.jl);
            img = itemView.findViewById(R.id.img);
            avatar = itemView.findViewById(R.id.avatar);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Row holder for item_fslb, used by the invitee list. Unlike the other two holders it is
     * static and holds no reference to the activity.
     */
    public static class MyHolder3 extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public TextView isOrder;
        public RoundedImageView img;
        public LinearLayout line;

        public MyHolder3(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            isOrder = itemView.findViewById(R.id.isOrder);
            img = itemView.findViewById(R.id.img);
            line = itemView.findViewById(R.id.line);
        }
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.iv_back, R.id.tv_tixian_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
            // btn1 and btn2 fall through to the same target screen.
            case R.id.btn2:
                startActivity(new Intent(mcontext, ActivityUserFriends2022.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian_record:
                // Hiding the view after the first click stops this path from stepping back
                // further, so through this button only the previous month is loaded.
                tvTixianRecord.setVisibility(View.GONE);
                // One month string is computed and passed to both requests. getLastMonth advances
                // the month field on every call, so calling it once per request would load two
                // different months.
                String month = getLastMonth();
                getLastMonthRank(month);
                getMySubInfo(month);
                break;
        }
    }

    /**
     * Increments month, then returns yyyy-MM for the month that many steps before the current one.
     */
    public String getLastMonth() {
        month++;
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM");

        Date now = new Date();
        Calendar cd= Calendar.getInstance();
        // Setting the day to 1 first keeps a day like the 31st from spilling into the following
        // month when the target month is shorter.
        cd.set(Calendar.DAY_OF_MONTH, 1);
        // Going back past January relies on Calendar's default lenient handling. In January with
        // month 1, MONTH is set to -1 and the result is December of the previous year.
        cd.set(Calendar.MONTH, cd.get(Calendar.MONTH)-month);

        return dateformat.format(cd.getTime());
    }
}

/*
 * Shows the user's upgrade page. On creation it themes the header and the two tier cards from the
 * "type" extra, then fetches the user's upgrade data with one GET request and fills in the
 * counters, three animated progress bars, three prize locks, two upgrade descriptions and two
 * lists. Each bar has its own worker thread that raises a value step by step and posts every step
 * through a main-looper Handler to an update method. That method resizes the bar and slides its
 * value label to the bar's end. The fields the threads read must be assigned before the threads
 * are constructed, because each thread computes its starting value in its field initializer.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.UsetUpBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.widget.RoundCornerImageView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 * mcontext, inherited from BaseActivity, is the context used below for Glide loads, row inflation
 * and the intents this page starts.
 */
public class ActivityUserUpdata extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sm)
    TextView sm;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.line_3)
    LinearLayout line3;
    @BindView(R.id.line_4)
    LinearLayout line4;
    @BindView(R.id.line_5)
    LinearLayout line5;
    @BindView(R.id.line_lock)
    LinearLayout lineLock;
    @BindView(R.id.ljczz)
    TextView ljczz;
    @BindView(R.id.ljhhr)
    TextView ljhhr;
    @BindView(R.id.ljyyj)
    TextView ljyyj;
    @BindView(R.id.mp)
    TextView mp;
    @BindView(R.id.jdtbg)
    ImageView jdtbg;
    @BindView(R.id.jdt)
    RoundCornerImageView jdt;
    @BindView(R.id.dqczz)
    TextView dqczz;
    @BindView(R.id.dqczznum)
    TextView dqczznum;
    @BindView(R.id.text_czz)
    TextView textCzz;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.mp2)
    TextView mp2;
    @BindView(R.id.sm2)
    TextView sm2;
    @BindView(R.id.jdtbg2)
    ImageView jdtbg2;
    @BindView(R.id.jdt2)
     RoundCornerImageView jdt2;
    @BindView(R.id.text_hhr)
    TextView textHhr;
    @BindView(R.id.bgMax1)
    ImageView bgMax1;
    @BindView(R.id.bgMax2)
    ImageView bgMax2;
    @BindView(R.id.bgMax3)
    ImageView bgMax3;
    @BindView(R.id.text_lock1)
    TextView textLock1;
    @BindView(R.id.lock1)
    ImageView lock1;
    @BindView(R.id.text_lock2)
    TextView textLock2;
    @BindView(R.id.lock2)
    ImageView lock2;
    @BindView(R.id.text_lock3)
    TextView textLock3;
    @BindView(R.id.lock3)
    ImageView lock3;
    @BindView(R.id.text_sp)
    TextView textSp;
    @BindView(R.id.img_cssm)
    ImageView imgCssm;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.mp3)
    TextView mp3;
    @BindView(R.id.jdtbg3)
    ImageView jdtbg3;
    @BindView(R.id.jdt3)
    RoundCornerImageView jdt3;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.text_yyj)
    TextView textYyj;
    @BindView(R.id.rimg_1)
    RoundedImageView rimg1;
    @BindView(R.id.icon_1)
    ImageView icon1;
    @BindView(R.id.qy_text1)
    TextView qyText1;
    @BindView(R.id.qy_img1)
    ImageView qyImg1;
    @BindView(R.id.rimg_2)
    RoundedImageView rimg2;
    @BindView(R.id.icon_2)
    ImageView icon2;
    @BindView(R.id.qy_text2)
    TextView qyText2;
    @BindView(R.id.qy_img2)
    ImageView qyImg2;
    @BindView(R.id.label1)
    Button label1;
    @BindView(R.id.label2)
    Button label2;
    @BindView(R.id.label3)
    Button label3;
    @BindView(R.id.needVal1)
    ImageView needVal1;
    @BindView(R.id.needVal2)
    ImageView needVal2;
    @BindView(R.id.needVal3)
    ImageView needVal3;

    /**
     * Divisor and target of the first bar: updateExp divides by totalExp, and ProgressThread
     * animates up to exp. Both stay 0 until a successful response assigns them.
     */
    private float totalExp;
    private float exp;
    /**
     * All three handlers post to the main looper, so every bar update runs on the UI thread. Each
     * worker thread posts only through its own handler.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Handler mMainHandler2 = new Handler(Looper.getMainLooper());
    private Handler mMainHandler3 = new Handler(Looper.getMainLooper());
    /**
     * Theme selector read from the launching intent, matched in initview against "1", "10" and
     * "20".
     */
    private String type;
    /**
     * Divisor and target of the second bar, filled from data.subPartnerNeed and
     * data.subPartnerCount.
     */
    private float totalchidnum;
    private float chidnum;
    /**
     * Divisor and target of the third bar. They are filled from data.exp and data.totalExp, so the
     * third bar shows the same ratio as the first.
     */
    private float commissionAllMonth;
    private float totalcommissionAllMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_updata);
        ButterKnife.bind(this);
        // initview switches on this String, and a switch on a null String throws
        // NullPointerException, so callers must supply the "type" extra.
        type = getIntent().getStringExtra("type");
        // The theme is applied synchronously here. getdata only returns after queuing the request,
        // and the data fills the views later in the callback.
        initview();
        getdata();

    }

    private void getdata() {
        // The URL is the base address, the page path and the current user id joined directly. No
        // query parameters or headers are added here.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETSHENGJIPAGE + JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored: the views keep their layout defaults and no progress
                    // thread starts.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a null response shows the error toast. A parsed body whose code is
                        // not 200 falls through without any update or message.
                        if (response != null) {
                            UsetUpBean exceptionalBeanJson = JSON.parseObject(response.toString(), UsetUpBean.class);
                            if (exceptionalBeanJson.code == 200) {
                                UsetUpBean.Data data = exceptionalBeanJson.data;
                                // Appending "" turns each number into a String, so the
                                // CharSequence overload of setText is used; an int passed directly
                                // would be read as a resource id. The same data.totalExp fills
                                // ljczz, ljyyj, textCzz and textYyj.
                                ljczz.setText(data.totalExp + "");
                                ljhhr.setText(data.subPartnerNeed + "");
                                ljyyj.setText(data.totalExp + "");
                                // mp is given its final value at once. The threads only move its
                                // left margin, not its text.
                                mp.setText(data.exp + "");
                                textCzz.setText(data.totalExp + "");
                                mp2.setText(data.subPartnerCount + "");
                                textHhr.setText(data.subPartnerNeed + "");
                                mp3.setText(data.exp + "");
                                textYyj.setText(data.totalExp + "");

                                // Each value is converted to float through its string form. These
                                // assignments must come before the thread constructors below,
                                // whose field initializers read exp, chidnum and
                                // commissionAllMonth.
                                totalcommissionAllMonth = Float.parseFloat(data.totalExp + "");
                                totalchidnum = Float.parseFloat(String.valueOf(data.subPartnerNeed));
                                totalExp = Float.parseFloat(String.valueOf(data.totalExp));//当前总数量
                                chidnum = Float.parseFloat(String.valueOf(data.subPartnerCount));
                                commissionAllMonth = Float.parseFloat(String.valueOf(data.exp));
                                exp = Float.parseFloat(String.valueOf(data.exp));

                                // Three fresh threads start on each successful response.
                                // Thread.start makes the values assigned above visible to the new
                                // threads.
                                new ProgressThread().start();
                                new ProgressThread2().start();
                                new ProgressThread3().start();

                                // The current-value text appears at once, without animation. In
                                // the "20" theme these views are hidden.
                                dqczznum.setText(data.exp + "");

                                List<UsetUpBean.Data.CityEquityPrizes> cityEquityPrizes = data.cityEquityPrizes;
                                // Entries 0, 1 and 2 are read below, so the section is shown
                                // only with at least three prizes. A null or shorter list leaves
                                // line_lock at its layout visibility.
                                if (cityEquityPrizes!=null&&cityEquityPrizes.size()>2){
                                    lineLock.setVisibility(View.VISIBLE);
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(cityEquityPrizes.get(0).bgMax)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(bgMax1);
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(cityEquityPrizes.get(1).bgMax)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(bgMax2);
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(cityEquityPrizes.get(2).bgMax)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(bgMax3);
                                    // A prize counts as unlocked when its needVal is at most the
                                    // user's exp, equality included. For example, needVal 100 with
                                    // exp 100 shows the unlocked text and unlockIcon. needVal 101
                                    // shows the locked text and lockIcon.
                                    if (cityEquityPrizes.get(0).needVal <= data.exp){
                                        textLock1.setText("已解锁");
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(cityEquityPrizes.get(0).unlockIcon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(lock1);
                                    }else {
                                        textLock1.setText("未解锁");
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(cityEquityPrizes.get(0).lockIcon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(lock1);
                                    }
                                    if (cityEquityPrizes.get(1).needVal <= data.exp){
                                        textLock2.setText("已解锁");
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(cityEquityPrizes.get(1).unlockIcon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(lock2);
                                    }else {
                                        textLock2.setText("未解锁");
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(cityEquityPrizes.get(1).lockIcon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(lock2);
                                    }
                                    if (cityEquityPrizes.get(2).needVal <= data.exp){
                                        textLock3.setText("已解锁");
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(cityEquityPrizes.get(2).unlockIcon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(lock3);
                                    }else {
                                        textLock3.setText("未解锁");
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(cityEquityPrizes.get(2).lockIcon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(lock3);
                                    }
                                    // Labels are set from the same three entries, index for index
                                    // with bgMax1..3 and lock1..3.
                                    label1.setText(cityEquityPrizes.get(0).label);
                                    label2.setText(cityEquityPrizes.get(1).label);
                                    label3.setText(cityEquityPrizes.get(2).label);
                                }
                                // Only the first two upgrade entries are shown. Index 0 fills img,
                                // title and sm, and index 1 fills img2, title2 and sm2. Further
                                // entries are skipped, and an empty list leaves both cards at
                                // their layout defaults.
                                for (int i=0;i<data.cityEquityUpgrades.size();i++){
                                    if (i == 0){
                                        Glide.with(mcontext)
                                            .asBitmap()
                                            .load(data.cityEquityUpgrades.get(i).img)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(img);
                                        // Html.fromHtml renders the markup in title and remarks as
                                        // styled text instead of showing the tags.
                                        title.setText(Html.fromHtml(data.cityEquityUpgrades.get(i).title));
                                        sm.setText(Html.fromHtml(data.cityEquityUpgrades.get(i).remarks));
                                    }else if (i == 1){
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(data.cityEquityUpgrades.get(i).img)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(img2);
                                        title2.setText(Html.fromHtml(data.cityEquityUpgrades.get(i).title));
                                        sm2.setText(Html.fromHtml(data.cityEquityUpgrades.get(i).remarks));
                                    }
                                }

                                // The adapter below keeps this list as its data. getItemCount
                                // returns 0 for a null list, so no row is bound.
                                List<UsetUpBean.Data.EquityContrastVos> equityContrastVos = data.equityContrastVos;
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                // Each row inflates item_upqy and shows one comparison: the
                                // currentLev text, the nextLev text and an icon loaded with the
                                // square placeholder.
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.item_upqy, parent, false);
                                        return new MyHolder(rootview);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyHolder h2 = (MyHolder) holder;
                                        h2.text1.setText(equityContrastVos.get(position).currentLev);
                                        h2.text2.setText(equityContrastVos.get(position).nextLev);
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(equityContrastVos.get(position).icon)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(h2.img);

                                    }

                                    @Override
                                    public int getItemCount() {
                                        if (equityContrastVos != null) {
                                            return equityContrastVos.size();
                                        }
                                        return 0;
                                    }
                                });


                                // Rows of this list open the product detail page on tap. A null
                                // list yields zero rows through getItemCount.
                                List<UsetUpBean.Data.Product> product = data.product;
                                //加载粒子兑换商品
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                // The pattern gives at least one integer digit and at most two
                                // decimals, with no trailing zeros. For example, 12.5 prints as
                                // "12.5", 3.0 as "3" and 0.456 as "0.46". The same formatter
                                // serves every row bind.
                                DecimalFormat df=new DecimalFormat("#####0.##");
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View rootview = LayoutInflater.from(mcontext).inflate(R.layout.item_mine_mall_goods2, parent, false);
                                        return new MyHolder1(rootview);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyHolder1 h2 = (MyHolder1) holder;
                                        UsetUpBean.Data.Product records = product.get(position);
                                        //商品图片
                                        RequestOptions options = new RequestOptions().fitCenter().dontAnimate();
                                        // Unlike the other loads here, product images use
                                        // fitCenter with no placeholder and no cross-fade.
                                        Glide.with(mcontext).asBitmap().load(records.avatarUrl).apply(options).into(h2.mallItemImg);
                                        //商品升级量
                                        h2.tvUpvalue.setText(AppUtils.toString(df.format(records.salePrice) +"粒子能量"));
                                        //商品名称
                                        h2.mallItemTitle.setText(AppUtils.toString(records.name));
                                        //商品价格
                                        h2.mallPrice.setText(AppUtils.toString(df.format(records.salePrice)));
                                        // The video badge shows only for a non-null, non-empty
                                        // videoUrl. Every branch sets the visibility explicitly,
                                        // so a recycled row never keeps a previous product's
                                        // state.
                                        if(records.videoUrl != null && !records.videoUrl.isEmpty()){//是否展示视频图标
                                            h2.zt.setVisibility(View.VISIBLE);
                                        }else{
                                            h2.zt.setVisibility(View.GONE);
                                        }
                                        // The tag row hides for both a null and an empty tags
                                        // value and shows otherwise. The tag text is still set
                                        // below in every case.
                                        if(records.tags == null){
                                            h2.line.setVisibility(View.GONE);
                                        }else if(records.tags.isEmpty()){
                                            h2.line.setVisibility(View.GONE);
                                        }else {
                                            h2.line.setVisibility(View.VISIBLE);
                                        }
                                        //标签
                                        h2.tag.setText(AppUtils.toString(records.tags));
                                        //销量
                                        h2.xl.setText("已售"+AppUtils.toString(records.saleNum)+"件");
                                        // The listener is replaced on every bind and captures this
                                        // row's records. A recycled holder therefore opens the
                                        // product it currently shows.
                                        h2.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent result = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                // ActivityMallItemDetailNew receives the product's
                                                // id under the "MALLITEMID" key.
                                                result.putExtra("MALLITEMID", records.id);
                                                startActivity(result);
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        if (product != null) {
                                            return product.size();
                                        }
                                        return 0;
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Animates the second bar from 2% to 100% of chidnum in steps of chidnum / 100 every 50 ms,
     * ending after the step that reaches chidnum.
     */
    private class ProgressThread2 extends Thread {


        /**
         * The initializer runs in the constructor on the calling thread, so it captures chidnum as
         * it is when new ProgressThread2() is evaluated. The first loop pass adds another step, so
         * the first posted value is 2% of chidnum.
         */
        private float progress = chidnum / 100;

        // 覆写run()来执行具体的线程任务
        public void run() {
            super.run();
            // No code in this class interrupts the thread. The loop ends through the return after
            // the final step, or through the InterruptedException branch.
            while (!this.isInterrupted()) {
                // 进度条没有达到最大时，进度条一直增长
                progress += chidnum / 100;
                try {
                    // 为了能够看到进度条增长的效果，使线程睡眠一段时间
                    // 注意，这是在后台线程里执行的代码，所以不会阻塞用户界面
                    Thread.sleep(50);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

                // 通过Handler的方法把任务添加到用户界面的消息队列中去

                if (progress > chidnum) {
                    // Repeated float additions of chidnum / 100 can overshoot chidnum slightly, so
                    // the value is capped. Once capped, the value is posted once more and the
                    // thread ends.
                    progress = chidnum;
                }
                // A snapshot is needed because progress keeps changing while the Runnable waits in
                // the queue. A lambda or anonymous class may capture only an effectively final
                // local anyway.
                final float p = progress;
                mMainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        // 在这段代码里是不能直接进行耗时操作的
                        // 如果UI线程阻塞超过5秒，就会弹出ANR错误
                        // 咱们可以通过开启线程来解决这个问题
                        updatechidnum(p);
                    }
                });
                // The bar is full: the thread ends.
                if (p >= chidnum) {
                    return;
                }


            }
        }
    }


    /**
     * Animates the third bar the same way as ProgressThread2, with commissionAllMonth as the
     * target. Because that field holds data.exp, this bar moves in step with the first one.
     */
    private class ProgressThread3 extends Thread {


        /**
         * Captured at construction, so commissionAllMonth must already hold the response value.
         */
        private float progress = commissionAllMonth / 100;

        // 覆写run()来执行具体的线程任务
        public void run() {
            super.run();
            while (!this.isInterrupted()) {
                // 进度条没有达到最大时，进度条一直增长
                progress += commissionAllMonth / 100;
                try {
                    // 为了能够看到进度条增长的效果，使线程睡眠一段时间
                    // 注意，这是在后台线程里执行的代码，所以不会阻塞用户界面
                    Thread.sleep(50);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

                // 通过Handler的方法把任务添加到用户界面的消息队列中去

                if (progress > commissionAllMonth) {
                    progress = commissionAllMonth;
                }
                // The final snapshot is also the exit test below. The thread stops right after
                // posting a value equal to the target.
                final float p = progress;
                mMainHandler3.post(new Runnable() {
                    @Override
                    public void run() {
                        // 在这段代码里是不能直接进行耗时操作的
                        // 如果UI线程阻塞超过5秒，就会弹出ANR错误
                        // 咱们可以通过开启线程来解决这个问题
                        updatecommissionAllMonth(p);
                    }
                });
                // The bar is full: the thread ends.
                if (p >= commissionAllMonth) {
                    return;
                }


            }
        }
    }

    /**
     * Sets the second bar's filled width to fraction p / totalchidnum of the background's current
     * width. For example, p = 1 of totalchidnum = 4 on a 400 px background gives 400 - (int)(0.75
     * * 400) = 100 px.
     */
    public void updatechidnum(float p) {

        float fraction = p / totalchidnum;
        int jdtbgwidth = jdtbg2.getWidth();

        // The casts require jdt2 to sit in a RelativeLayout and mp2 in a LinearLayout. A different
        // parent in the layout file would throw ClassCastException here.
        RelativeLayout.LayoutParams jdtLayoutParams = (RelativeLayout.LayoutParams) jdt2.getLayoutParams();
        int filledWidth = jdtbgwidth - (int) ((1 - fraction) * jdtbgwidth);

        jdtLayoutParams.width = filledWidth;
        jdt2.setLayoutParams(jdtLayoutParams);
        // postInvalidate requests a redraw. setLayoutParams already triggers a relayout with the
        // new width.
        jdt2.postInvalidate();


        LinearLayout.LayoutParams mpLayoutParams = (LinearLayout.LayoutParams) mp2.getLayoutParams();

        // Margins are in pixels. The left margin equals the filled width, so the value label
        // follows the end of the bar. The top, right and bottom margins are fixed at 50, 22 and
        // 10.
        mpLayoutParams.setMargins(filledWidth, 50, 22, 10);
        mp2.setLayoutParams(mpLayoutParams);
    }


    /**
     * Same width and label arithmetic as updatechidnum, applied to jdtbg3, jdt3 and mp3 with
     * totalcommissionAllMonth as the divisor.
     */
    public void updatecommissionAllMonth(float p) {

        float fraction = p / totalcommissionAllMonth;
        int jdtbgwidth = jdtbg3.getWidth();

        // Casting requires jdt3's parent to be a RelativeLayout and, below, mp3's parent to be a
        // LinearLayout.
        RelativeLayout.LayoutParams jdtLayoutParams = (RelativeLayout.LayoutParams) jdt3.getLayoutParams();
        int filledWidth = jdtbgwidth - (int) ((1 - fraction) * jdtbgwidth);

        jdtLayoutParams.width = filledWidth;
        jdt3.setLayoutParams(jdtLayoutParams);
        jdt3.postInvalidate();


        LinearLayout.LayoutParams mpLayoutParams = (LinearLayout.LayoutParams) mp3.getLayoutParams();

        mpLayoutParams.setMargins(filledWidth, 50, 22, 10);
        mp3.setLayoutParams(mpLayoutParams);
    }


    /**
     * Resizes the first bar. The exp parameter is the animated value and hides the field of the
     * same name; the field remains the thread's target.
     */
    public void updateExp(float exp) {

        float fraction = exp / totalExp;
        // The width is read on every call, so the bar scales to whatever width jdtbg has at that
        // moment.
        int jdtbgwidth = jdtbg.getWidth();

        RelativeLayout.LayoutParams jdtLayoutParams = (RelativeLayout.LayoutParams) jdt.getLayoutParams();
        // Truncation applies to the unfilled part, so the filled width rounds up. A width of 601
        // with fraction = 0.25 gives 601 - (int) 450.75 = 151, where (int) (0.25 * 601) would give
        // 150.
        int filledWidth = jdtbgwidth - (int) ((1 - fraction) * jdtbgwidth);

        jdtLayoutParams.width = filledWidth;
        jdt.setLayoutParams(jdtLayoutParams);
        jdt.postInvalidate();


        LinearLayout.LayoutParams mpLayoutParams = (LinearLayout.LayoutParams) mp.getLayoutParams();

        mpLayoutParams.setMargins(filledWidth, 50, 22, 10);
        mp.setLayoutParams(mpLayoutParams);
    }


    /**
     * Animates the first bar toward the field exp. With exp = 200 the step is 2, the posted values
     * are 4, 6, …, 200, and the thread stops after 99 posts, about 5 seconds. With exp = 0 it
     * posts 0 once and stops.
     */
    private class ProgressThread extends Thread {


        /**
         * Evaluated when new ProgressThread() runs in onResponse, after exp has been assigned.
         */
        private float progress = exp / 100;

        // 覆写run()来执行具体的线程任务
        public void run() {
            super.run();
            while (!this.isInterrupted()) {
                // 进度条没有达到最大时，进度条一直增长
                progress += exp / 100;
                try {
                    // 为了能够看到进度条增长的效果，使线程睡眠一段时间
                    // 注意，这是在后台线程里执行的代码，所以不会阻塞用户界面
                    Thread.sleep(50);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

                // 通过Handler的方法把任务添加到用户界面的消息队列中去

                if (progress > exp) {
                    progress = exp;
                }
                final float p = progress;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 在这段代码里是不能直接进行耗时操作的
                        // 如果UI线程阻塞超过5秒，就会弹出ANR错误
                        // 咱们可以通过开启线程来解决这个问题
                        updateExp(p);
                    }
                });
                // The bar is full: the thread ends.
                if (p >= exp) {
                    return;
                }


            }
        }
    }


    /**
     * Themes the page by tier. In each case, card 1 shows the tier named there and card 2 the tier
     * above. The pair moves up one tier per type: card 1 for "10" matches card 2 for "1", and card
     * 1 for "20" matches card 2 for "10". Any other value leaves the layout defaults.
     */
    private void initview() {

        switch (type) {
            case "1":
                textSp.setText("购买商品增加粒子能量");
                rimg1.setImageDrawable(getResources().getDrawable(R.color.sjqy1));
                icon1.setImageDrawable(getResources().getDrawable(R.mipmap.sj_jr));
                qyText1.setText("城市好友");
                qyText1.setTextColor(getResources().getColor(R.color.csjr));
                qyImg1.setImageDrawable(getResources().getDrawable(R.mipmap.sj_jrb));
                rimg2.setImageDrawable(getResources().getDrawable(R.color.sjqy2));
                icon2.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hy));
                qyText2.setText("城市会员");
                qyText2.setTextColor(getResources().getColor(R.color.cshhr));
                qyImg2.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hyb));
                break;
            // Besides the cards, "10" recolors the header background, the total-value text, the
            // section background and the first bar's label, track and fill.
            case "10":
                relat.setBackground(getResources().getDrawable(R.mipmap.uup_topbg2));
                ljczz.setTextColor(getResources().getColor(R.color.uup_2));
                line3.setBackground(getResources().getDrawable(R.mipmap.uup_bg2));
                mp.setBackground(getResources().getDrawable(R.drawable.uup_mp2));
                jdtbg.setBackgroundColor(getResources().getColor(R.color.uup_jdds2));
                jdt.setImageDrawable(getResources().getDrawable(R.drawable.uup_jdt2));
                textSp.setText("购买商品增加粒子能量");
                rimg1.setImageDrawable(getResources().getDrawable(R.color.sjqy2));
                icon1.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hy));
                qyText1.setText("城市会员");
                qyText1.setTextColor(getResources().getColor(R.color.cshhr));
                qyImg1.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hyb));
                rimg2.setImageDrawable(getResources().getDrawable(R.color.sjqy3));
                icon2.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hhr));
                qyText2.setText("城市合伙人");
                qyText2.setTextColor(getResources().getColor(R.color.uup_2));
                qyImg2.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hhrb));
                break;
            // "20" swaps line1 for line2 and line4 for line5, and hides the current-value caption
            // and number. btn1 is relabeled for sharing.
            case "20":
                relat.setBackground(getResources().getDrawable(R.mipmap.uup_topbg3));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setBackground(getResources().getDrawable(R.mipmap.uup_bg3));
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.VISIBLE);
                dqczz.setVisibility(View.GONE);
                dqczznum.setVisibility(View.GONE);
                btn1.setText("去分享");
                textSp.setText("购买商品增加粒子能量");
                rimg1.setImageDrawable(getResources().getDrawable(R.color.sjqy3));
                icon1.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hhr));
                qyText1.setText("城市合伙人");
                qyText1.setTextColor(getResources().getColor(R.color.uup_2));
                qyImg1.setImageDrawable(getResources().getDrawable(R.mipmap.sj_hhrb));
                rimg2.setImageDrawable(getResources().getDrawable(R.color.sjqy4));
                icon2.setImageDrawable(getResources().getDrawable(R.mipmap.sj_sz));
                qyText2.setText("粒子市长");
                qyText2.setTextColor(getResources().getColor(R.color.uup_3));
                qyImg2.setImageDrawable(getResources().getDrawable(R.mipmap.sj_szb));
                break;
        }

    }

    /**
     * ButterKnife routes the clicks on the listed views here. Each branch is matched by view id.
     */
    @OnClick({R.id.label1, R.id.iv_back, R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn1:
                // btn1 closes the page and returns RESULT_OK with an empty Intent. The caller can
                // see that btn1, and not the back arrow, was pressed.
                Intent goout = new Intent();
                setResult(RESULT_OK, goout);
                this.finish();
                break;
            case R.id.btn2:
                // btn2 opens ActivityUserFriends2022 on top of this page, which stays in the back
                // stack.
                startActivity(new Intent(mcontext, ActivityUserFriends2022.class));
                break;
            default:
                break;
        }
    }


    /**
     * Holder for item_upqy rows in recyclerView1. Its views are looked up once here, and
     * onBindViewHolder sets only their content.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;
        public ImageView img;

        public MyHolder(View rootview) {
            super(rootview);
            this.text1 = rootview.findViewById(R.id.text1);
            this.text2 = rootview.findViewById(R.id.text2);
            this.img = rootview.findViewById(R.id.img);
        }
    }
    /**
     * Holder for item_mine_mall_goods2 rows in recyclerView3. Its fields are private but still
     * reachable from the adapter, because both are nested inside this activity.
     */
    public static class MyHolder1 extends RecyclerView.ViewHolder {
        private RoundedImageView mallItemImg;
        private ImageView zt;
        private LinearLayout line;
        private TextView mallItemTitle;
        private TextView tvUpvalue;
        private TextView mallPrice;
        private TextView tag;
        private TextView xl;

        public MyHolder1(@NonNull View itemView) {
            super(itemView);
            mallItemImg = itemView.findViewById(R.id.mallItemImg);
            zt = itemView.findViewById(R.id.zt);
            line = itemView.findViewById(R.id.line);
            mallItemTitle = itemView.findViewById(R.id.mallItemTitle);
            tvUpvalue = itemView.findViewById(R.id.tvUpvalue);
            mallPrice = itemView.findViewById(R.id.mallPrice);
            tag = itemView.findViewById(R.id.tag);
            xl = itemView.findViewById(R.id.xl);
        }
    }

}

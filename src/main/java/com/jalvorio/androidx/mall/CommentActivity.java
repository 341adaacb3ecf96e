/*
 * Shows a paginated list of reviews for the id passed as the goodsid extra, with a horizontal
 * strip of filter tabs, two sort buttons and a checkbox whose state is sent as justLookYourself.
 * onCreate binds the views, sets up the list and its pull gestures, loads page 1 and then requests
 * the tabs. A tap on a tab, a sort button or the checkbox, or a pull-down, resets the page counter
 * p to 1 and calls getdata; a pull-up increments p first. The fields p, state, sortNum and
 * justLookYourself are the request parameters getdata sends. Its callback replaces or extends
 * list, which Adapter renders.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CommentTabBean;
import com.jalvorio.androidx.bean.getCommentOrderbean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentActivity extends BaseActivity {


    /**
     * ButterKnife fills these fields through CommentActivity_ViewBinding when ButterKnife.bind
     * runs, and sets them back to null on unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.text_zxpx)
    TextView textZxpx;
    @BindView(R.id.text_mrpx)
    TextView textMrpx;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent as current. A value of 1 means the next response replaces list; higher
     * values append to it.
     */
    private int p = 1;
    private Adapter listAdapter;
    /**
     * Rows shown by Adapter. The list is cleared when a page-1 response arrives and extended by
     * each later page.
     */
    private List<getCommentOrderbean.Data.Records> list = new ArrayList<>();
    /**
     * Id from the goodsid extra. Both requests send it under the item and the business parameter
     * names, so one value serves both endpoint families.
     */
    private String goodsid;
    /**
     * Tab filter sent as state. It stays at -1 until a tab is tapped, then holds that tab's type.
     */
    private String state = "-1";
    /**
     * Sort code sent with each request: 2 for the text_mrpx button, which is the starting choice,
     * and 1 for text_zxpx.
     */
    private String sortNum = "2";
    /**
     * Set to 1 when checkbox is checked and 0 otherwise; getdata recomputes it at the start of
     * each call.
     */
    private String justLookYourself = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment);
        // Binding has to run before any view field is used, because initRecyclerView and getdata
        // below read recyclerView, refreshLayout, tvNoData and checkbox.
        ButterKnife.bind(this);

        goodsid = getIntent().getStringExtra("goodsid");

        // Creating the adapter before the first request lets the response find listAdapter already
        // set, so it only needs to notify it.
        initRecyclerView();

        getdata();

        // Toggling the box restarts from page 1. getdata reads the checked state itself, so
        // isChecked is not used here.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                p = 1;
                getdata();
            }
        });

        gettab();
    }

    /**
     * Fetches the filter tabs once and, if any come back, builds the horizontal strip. A non-null
     * type extra selects the business endpoint instead of the goods one, the same test getdata
     * uses for its URL. After a failure, a non-200 code or an empty tab list, recyclerView1 gets
     * no adapter, so no tabs appear and state keeps its value.
     */
    private void gettab() {
        String URL;
        if ( getIntent().getStringExtra("type") != null ) {

            URL = CommConfig.URL_BASE + CommConfig.BUSINESSEVALUATION;
        } else {
            URL = CommConfig.URL_BASE + CommConfig.GETCOMMENTTAB;
        }
        OkHttpUtils
                .post()
                .url(URL)
                .addParams("id", goodsid)
                .addParams("businessId", goodsid)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String stringBody, int i) {
                        if (stringBody != null) {
                            final CommentTabBean resObject = JSON.parseObject(stringBody.toString(), CommentTabBean.class);
                            if (resObject.code == 200) {
                                if (resObject.data.size() > 0){
                                    // Highlights the first tab. state is left as it is, so the
                                    // list already requested in onCreate keeps its filter.
                                    resObject.data.get(0).isselect = true;

                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext,RecyclerView.HORIZONTAL,false);
                                    recyclerView1.setLayoutManager(linearLayoutManager);
                                    recyclerView1.setVerticalScrollBarEnabled(false);//设置垂直精细条
                                    recyclerView1.setHasFixedSize(true);
                                    // This adapter reads resObject directly, so the isselect flags
                                    // on its Data items are the only record of which tab is
                                    // chosen.
                                    recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            View view = LayoutInflater.from(mcontext)
                                                    .inflate(R.layout.item_commenttab, parent, false);
                                            return new MyHolder2(view);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            MyHolder2 myholder = (MyHolder2) holder;
                                            final CommentTabBean.Data data = resObject.data.get(position);

                                            // Joins name and count with no separator; for example,
                                            // name "Good" and count 12 give "Good12".
                                            myholder.text.setText(data.name+data.count);

                                            if (data.isselect){
                                                myholder.text.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                                                myholder.text.setTextColor(getResources().getColor(R.color.orderzi));
                                            }else{
                                                myholder.text.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                                myholder.text.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            }

                                            myholder.text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Clearing every flag before setting the tapped one
                                                    // leaves exactly one tab selected.
                                                    // notifyDataSetChanged then rebinds all tabs, which
                                                    // removes the old highlight.
                                                    for (int i=0;i<resObject.data.size();i++){
                                                        resObject.data.get(i).isselect = false;
                                                    }
                                                    data.isselect = true;
                                                    notifyDataSetChanged();

                                                    // The tapped tab's type becomes the state filter
                                                    // sent by getdata, which reloads from page 1.
                                                    state = String.valueOf(data.type);
                                                    p = 1;
                                                    getdata();
                                                }
                                            });


                                        }

                                        @Override
                                        public int getItemCount() {
                                            return resObject.data != null ? resObject.data.size() : 0;
                                        }

                                    });
                                }
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Holds the single TextView of an item_commenttab row, which serves as the tappable tab label.
     */
    class MyHolder2 extends RecyclerView.ViewHolder {

        public TextView text;


        public MyHolder2(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text);

        }
    }


    /**
     * Requests page p of 20 reviews using the current sort, tab and checkbox filters, then merges
     * the result into list. Callers set p before calling: 1 to reload, or one past the last page
     * to load more. A non-null type extra switches to the business list endpoint, matching gettab.
     * On failure, p is rolled back and the refresh spinners are stopped.
     */
    private void getdata() {
        String URL;
        if(checkbox.isChecked()){
            justLookYourself = "1";
        }else{
            justLookYourself = "0";
        }
        if ( getIntent().getStringExtra("type") != null ) {
            URL = CommConfig.URL_BASE + CommConfig.BUSINESSCOMMENTLIST;

        } else {
            URL = CommConfig.URL_BASE + CommConfig.GETCOMMENT;

        }
        OkHttpUtils
                .post()
                .url(URL)
                .addParams("current", String.valueOf(p))
                .addParams("size", "20")
                .addParams("sortNum", sortNum)
                .addParams("justLookYourself", justLookYourself)
                .addParams("goodId", goodsid)
                .addParams("businessId", goodsid)
                .addParams("state", state)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore, so the next pull-up asks for
                        // the same page again; p never drops below 1 here.
                        if (p > 1) {
                            p--;
                        }
                        // refreshLayout is null after unbind, hence the check. Finishing both
                        // states stops whichever spinner started this request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String stringBody, int id) {
                        if (stringBody != null) {
                            final getCommentOrderbean orderbean = JSON.parseObject(stringBody.toString(), getCommentOrderbean.class);
                            if (orderbean.code == 200) {
                                // A missing or empty page switches the footer to its no-more-data
                                // state, whatever the page number.
                                if ((orderbean.data == null ||
                                        orderbean.data.records == null || orderbean.data.records.size() == 0) && refreshLayout!=null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list, so it is cleared first. If that page
                                // has no records, the placeholder image is shown, for example for
                                // a tab whose filter matches nothing.
                                if (p == 1) {
                                    list.clear();
                                    if (orderbean.data == null ||
                                            orderbean.data.records == null || orderbean.data.records.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the placeholder and appends its
                                // records; for example, a page 2 with 20 records grows a 20-row
                                // list to 40.
                                if (orderbean.data != null &&
                                        orderbean.data.records != null && orderbean.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);

                                    list.addAll(orderbean.data.records);

                                }


                                if(refreshLayout!=null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                // onCreate creates listAdapter before the first request, so this
                                // branch normally only notifies. The else branch builds the
                                // adapter if it is missing.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }


                            } else {
                                Toast.makeText(mcontext, orderbean.msg, Toast.LENGTH_SHORT).show();
                                // A non-200 code is handled like a network failure: p is rolled
                                // back and the spinners are stopped. A null call and exception are
                                // passed because onError does not read them.
                                onError(null, null, id);
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Attaches a new Adapter over list and sets up pull-down refresh and pull-up load-more. Both
     * gestures feed back into getdata through p.
     */
    private void initRecyclerView() {

        recyclerView.setVerticalScrollBarEnabled(false);//设置垂直精细条
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));//设置Header为经典风格
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));//设置Footer为经典风格
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before requesting; onError steps back if this page fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads from the first page with the filters left as they are.
                p = 1;
                getdata();
            }
        });

    }


    /**
     * Renders each row of list: nickname, creation time, text, sku name, avatar, the star row and
     * up to three media thumbnails. Tapping a thumbnail opens the video screen or the image
     * dialog.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView only hands a recycled
            // holder back to the same position. Binding still resets the star row and media views.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext)
                    .inflate(R.layout.item_comment, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {


            final MyHolder myholder = (MyHolder) holder;
            final getCommentOrderbean.Data.Records list1 = list.get(position);

            myholder.name.setText(list1.nickname);
            myholder.time.setText(list1.createTime);
            myholder.title.setText(list1.cnts);
            myholder.tag.setText(list1.skuName);

            // Placeholder shown while the avatar and thumbnails load; every Glide request in this
            // bind uses it.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);

            Glide.with(mcontext).asBitmap()
                    .load(list1.avatar)
                    .apply(options)
                    .into(myholder.img);

            // A rebound row would otherwise keep its old stars. For example, start 4 adds four
            // icons, and start 0 or less adds none.
            myholder.line.removeAllViews();
            // one star icon per rating point
            for (int i = 0; i < list1.start; i++) {
                ImageView imageView = new ImageView(mcontext);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                imageView.setPadding(0, 0, 5, 0);
                myholder.line.addView(imageView);
            }

            // Resets the media area before filling it: the row is hidden, img2 and img3 are
            // cleared and their listeners removed. This way a row rebound with fewer pictures
            // shows none of the earlier ones in those two slots.
            myholder.line_img.setVisibility(View.GONE);
            Glide.with(mcontext).clear(myholder.img2);
            Glide.with(mcontext).clear(myholder.img3);
            myholder.img2.setOnClickListener(null);
            myholder.img3.setOnClickListener(null);
            if (list1.pictures != null && !list1.pictures.isEmpty()) {
                myholder.line_img.setVisibility(View.VISIBLE);
                // A comma means several URLs, and only indices 0 to 2 are shown. For example,
                // "a.jpg,b.mp4,c.jpg,d.jpg" fills img1 to img3 and leaves out d.jpg.
                if (list1.pictures.contains(",")) {
                    final String images[] = list1.pictures.split(",");
                    for (int i = 0; i < images.length; i++) {
                        if (i == 0) {
                            Glide.with(mcontext).asBitmap()
                                    .load(images[i])
                                    .apply(options)
                                    .into(myholder.img1);

                            // The array index is copied into a final local so the click listener
                            // can read the matching URL later.
                            final int finalI = i;
                            myholder.img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A URL ending in .mp4 opens VideoActivity with the URL and an
                                    // empty id; any other URL is passed to AppUtils.show_dialog.
                                    if(images[finalI].endsWith(".mp4")){
                                        Intent intent = new Intent(mcontext, VideoActivity.class);
                                        intent.putExtra("url", images[finalI]);
                                        intent.putExtra("id", "");
                                        startActivity(intent);
                                    }else {
                                        AppUtils.show_dialog(mcontext, images[finalI]);
                                    }
                                }
                            });
                        } else if (i == 1) {
                            Glide.with(mcontext).asBitmap()
                                    .load(images[i])
                                    .apply(options)
                                    .into(myholder.img2);

                            final int finalI = i;
                            myholder.img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(images[finalI].endsWith(".mp4")){
                                        Intent intent = new Intent(mcontext, VideoActivity.class);
                                        intent.putExtra("url", images[finalI]);
                                        intent.putExtra("id", "");
                                        startActivity(intent);
                                    }else {
                                        AppUtils.show_dialog(mcontext, images[finalI]);
                                    }
                                }
                            });

                        }

                        if (i == 2) {
                            Glide.with(mcontext).asBitmap()
                                    .load(images[i])
                                    .apply(options)
                                    .into(myholder.img3);

                            final int finalI = i;
                            myholder.img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(images[finalI].endsWith(".mp4")){
                                        Intent intent = new Intent(mcontext, VideoActivity.class);
                                        intent.putExtra("url", images[finalI]);
                                        intent.putExtra("id", "");
                                        startActivity(intent);
                                    }else {
                                        AppUtils.show_dialog(mcontext, images[finalI]);
                                    }
                                }
                            });

                        }


                    }
                } else {
                    // Without a comma, the whole string is one URL and only img1 is used; the .mp4
                    // test on tap works the same way.
                    Glide.with(mcontext).asBitmap()
                            .load(list1.pictures)
                            .apply(options)
                            .into(myholder.img1);

                    myholder.img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(list1.pictures.endsWith(".mp4")){
                                Intent intent = new Intent(mcontext, VideoActivity.class);
                                intent.putExtra("url", list1.pictures);
                                intent.putExtra("id", "");
                                startActivity(intent);
                            }else {
                                AppUtils.show_dialog(mcontext, list1.pictures);
                            }
                        }
                    });

                }
            }



        }

        @Override
        public int getItemCount() {
            // Counts list directly, so the row count matches the data getdata last merged, once
            // notifyDataSetChanged has run.
            return list != null ? list.size() : 0;
        }

        /**
         * Looks up a row's views once when the holder is created. line holds the star icons and
         * line_img the thumbnail row.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            public TextView name, title, time, tag;
            public RoundedImageView img, img1, img2, img3;
            public LinearLayout line,line_img;

            public MyHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                title = itemView.findViewById(R.id.title);
                tag = itemView.findViewById(R.id.tag);
                img = itemView.findViewById(R.id.img);
                img1 = itemView.findViewById(R.id.img1);
                img2 = itemView.findViewById(R.id.img2);
                img3 = itemView.findViewById(R.id.img3);
                line = itemView.findViewById(R.id.line);
                line_img = itemView.findViewById(R.id.line_img);


            }
        }

    }


    /**
     * The sort buttons highlight the chosen one, set sortNum and reload from page 1.
     */
    @OnClick({R.id.iv_back, R.id.text_mrpx, R.id.text_zxpx})
    public void onClick(View view) {
        // ButterKnife sends the three annotated ids here through the debouncing listeners in
        // CommentActivity_ViewBinding; iv_back closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_mrpx:
                textZxpx.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                textMrpx.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                sortNum = "2";
                p = 1;
                getdata();
                break;
            case R.id.text_zxpx:
                textZxpx.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                textMrpx.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                sortNum = "1";
                p = 1;
                getdata();
                break;
        }
    }
}

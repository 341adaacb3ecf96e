/*
 * Searches mall goods as the user types a keyword and shows the results in a two-column staggered
 * grid; tapping a card opens that item's detail screen. Each text change either clears the list
 * (when the text is empty) or posts a new search. searchSeq numbers the requests so only the reply
 * to the latest one is applied, and clearing the box also bumps it so an older reply cannot refill
 * an emptied list. The adapter reads the shared data field, which a reply with results replaces
 * outright. An initial keyword can come in the launching intent and is applied after the watcher
 * is attached.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.YXSCBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMallSearch extends BaseActivity {
    private ImageView ivBack;
    private EditText edKeyword;
    private TextView tvQuit;
    private Context mContext;
    private XRecyclerView xrvSearchResult;
    private int request_page_id,request_page_size;
    /**
     * Read directly by the adapter. A reply with results swaps in the reply's own list, while
     * clearing empties whichever list is current in place.
     */
    private List<YXSCBean.Data.Records> data = new ArrayList<>();
    private MallSearchResultAdapter adapter;
    /**
     * Bumped for every search sent and every clear. A reply applies only if the number it captured
     * still matches. Example: typing "ab" sends seq 1 for "a", then seq 2 for "ab"; if reply 1
     * arrives last, 1 != 2 and it is dropped.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        edKeyword = (EditText)findViewById(R.id.ed_keyword);
        tvQuit = (TextView)findViewById(R.id.tv_quit);
        xrvSearchResult = (XRecyclerView)findViewById(R.id.xrv_search_result);
        mContext = ActivityMallSearch.this;
        initxrv();
        initlistener();
    }

    private void initxrv(){
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager gridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        xrvSearchResult.setLayoutManager(gridLayoutManager);
        xrvSearchResult.setLoadingMoreEnabled(true);
        xrvSearchResult.setPullRefreshEnabled(true);
        xrvSearchResult.setRefreshProgressStyle(22);
        xrvSearchResult.setLoadingMoreProgressStyle(4);
        xrvSearchResult.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));

        request_page_id = 1;
        request_page_size = 10;
        adapter = new MallSearchResultAdapter();
        xrvSearchResult.setAdapter(adapter);
    }

    private void requestKeywordSearch(String keyword){
        String url = CommConfig.URL_MALL_BASE+CommConfig.MALL_ITEM_POST;
        Map<String, String> params = new HashMap<>();
        params.put("goodsType","2");
        params.put("userId",JalvorioApplication.getUserId_2());
        params.put("keyword",keyword);
        // The number is captured before sending, so the callback can tell whether a newer search
        // or a clear has happened since.
        final int seq = ++searchSeq;

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG,"网络返回失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Null bodies and stale replies are dropped here, before parsing.
                        if (s==null || seq!=searchSeq){
                            return;
                        }
                        YXSCBean yxscBean = JSON.parseObject(s, YXSCBean.class);
                        if (yxscBean.code==200){
                            // A null records list leaves the current results unchanged, while an
                            // empty list clears them.
                            if (yxscBean.data.records!=null){
                                if (yxscBean.data.records.size()>0){
                                    data = yxscBean.data.records;
                                    adapter.notifyDataSetChanged();
                                }else {
                                    if (data!=null){
                                        data.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void initlistener(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text runs the watcher's clear path, which also bumps searchSeq so
                // any search still in flight is ignored.
                edKeyword.setText("");
                data.clear();
                adapter.notifyDataSetChanged();
            }
        });

        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text bumps searchSeq without sending a request, so a late reply for the
                // previous keyword is dropped instead of refilling the list.
                if (editable.length()==0){
                    searchSeq++;
                    if (data!=null){
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

                // Every non-empty change, each keystroke included, sends its own request
                // immediately; searchSeq keeps only the newest result.
                if (editable.length()>0){
                    requestKeywordSearch(editable.toString());
                }
            }
        });

        // This must run after the TextWatcher is attached and initxrv() has made the adapter.
        // Setting the text fires afterTextChanged, which starts the first search when the extra
        // yields non-empty text and otherwise clears the list through the adapter.
        String keywords = getIntent().getStringExtra("KEYWORDS");
        edKeyword.setText(AppUtils.toString(keywords));
    }


    private class ViewHolder extends RecyclerView.ViewHolder{
        public TextView title,xj,zdj,csj,jian1,jian2,jian3,xl;
        public RoundedImageView img;
        public LinearLayout line,line1,line2,line3;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            xj = (TextView)itemView.findViewById(R.id.xj);
            zdj = (TextView)itemView.findViewById(R.id.zdj);
            csj = (TextView)itemView.findViewById(R.id.csj);
            jian1 = (TextView)itemView.findViewById(R.id.jian1);
            jian2 = (TextView)itemView.findViewById(R.id.jian2);
            jian3 = (TextView)itemView.findViewById(R.id.jian3);
            xl = (TextView)itemView.findViewById(R.id.xl);
            img = (RoundedImageView)itemView.findViewById(R.id.img);
            line = (LinearLayout)itemView.findViewById(R.id.line);
            line1 = (LinearLayout)itemView.findViewById(R.id.line1);
            line2 = (LinearLayout)itemView.findViewById(R.id.line2);
            line3 = (LinearLayout)itemView.findViewById(R.id.line3);
        }
    }

    private class MallSearchResultAdapter extends RecyclerView.Adapter<ViewHolder>{
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mall_list,parent,false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The current data list is read at bind time, so the list must not be swapped without
            // notifying the adapter.
            final YXSCBean.Data.Records data_bean = data.get(position);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load(data_bean.avatarUrl)
                    .apply(options)
                    .into(holder.img);
            holder.title.setText(data_bean.name);
            // The prices are concatenated as they arrive, so a null field is shown as "null" after
            // the currency sign.
            holder.zdj.setText("全网最低价 ￥"+data_bean.orgPrice);
            holder.csj.setText("￥"+data_bean.salePrice);
            holder.jian1.setText("减￥"+data_bean.cdKeyDedPrice);
            holder.jian2.setText("减￥"+data_bean.couponDedPrice);
            holder.jian3.setText("减￥"+data_bean.riceDedPrice);
            holder.xj.setText(data_bean.sumPrice+"");
            holder.xl.setText("销量"+data_bean.saleNum);

            // Each discount row is hidden when AppUtils.toString of its value is empty. Its text
            // is still set above either way, so a recycled holder's row visibility is reset on
            // every bind.
            if (AppUtils.toString(data_bean.cdKeyDedPrice).isEmpty()){
                holder.line1.setVisibility(View.GONE);
            }else {
                holder.line1.setVisibility(View.VISIBLE);
            }

            if (AppUtils.toString(data_bean.couponDedPrice).isEmpty()){
                holder.line2.setVisibility(View.GONE);
            }else {
                holder.line2.setVisibility(View.VISIBLE);
            }

            if (AppUtils.toString(data_bean.riceDedPrice).isEmpty()){
                holder.line3.setVisibility(View.GONE);
            }else {
                holder.line3.setVisibility(View.VISIBLE);
            }

            holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,ActivityMallItemDetailNew.class);
                    // The detail screen gets both the item id and the seller business id of this
                    // row.
                    intent.putExtra("MALLITEMID",data_bean.id);
                    intent.putExtra("sellerBusinessId",data_bean.sellerBusinessId);
                    mContext.startActivity(intent);
                }
            });


            // Replaces the paint flags with strike-through plus anti-aliasing, so the lowest-price
            // label is drawn crossed out.
            holder.zdj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when data is null, so the grid shows no rows.
            if (data!=null){
                return data.size();
            }
            return 0;
        }
    }
}

/*
 * Shows a paged list of goods fetched by POST: 20 items per page, sorted descending by 30-day
 * order count. onCreate binds the views, sets up the list and refresh layout, then loads page 1.
 * Pull-to-refresh resets pageNumber to 1 and load-more increments it before calling getdata. The
 * response callback then merges the page into the shared data list, which the adapter reads
 * directly by position. A failed load rolls the page counter back so the same page is asked for
 * again.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.jalvorio.androidx.bean.JDGoodsListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class JSBPActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView; getdata recreates it there if it is still null when a response
     * arrives.
     */
    private Adapter listAdapter;
    /**
     * One-based page index sent as pageId; the refresh and load-more handlers change it before
     * each request and onError steps it back.
     */
    private int pageNumber=1;
    /**
     * Backing list for the adapter: cleared only when page 1 arrives, and appended to for later
     * pages.
     */
    private List<JDGoodsListBean.Data>data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbpactivity);
        ButterKnife.bind(this);
        initRecyclerView();
        getdata();
    }
    private void getdata(){
        // Reads pageNumber when the request is built, so callers must set it before calling.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.JDGOODSSEARCH)
                .addParams("pageId", String.valueOf(pageNumber))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("sortName","inOrderCount30Days")
                .addParams("sort","desc")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String response, int id) {
                                 if (response != null) {
                                     JDGoodsListBean bean = JSON.parseObject(response.toString(), JDGoodsListBean.class);
                                     if (bean.code == 200) {
                                         // An empty or missing page stops further load-more from
                                         // the footer, including when page 1 itself is empty.
                                         if (bean.data == null||bean.data.size()==0){
                                             if (refreshLayout!=null){
                                                 refreshLayout.finishLoadMoreWithNoMoreData();
                                             }
                                         }
                                         // Page 1 replaces rather than appends: after a refresh
                                         // that had loaded 40 items, the list is emptied before
                                         // the new 20 are added.
                                         if (pageNumber==1){
                                             data.clear();
                                             if (bean.data == null||bean.data.size()==0){
                                                 tvNoData.setVisibility(View.VISIBLE);
                                             }
                                         }
                                         // Any non-empty page hides the empty-state image and
                                         // appends its rows.
                                         if (bean.data!=null&&bean.data.size()>0){
                                             tvNoData.setVisibility(View.GONE);
                                             data.addAll(bean.data);
                                         }
                                         // The same callback serves both gestures, so both
                                         // spinners are stopped whichever one started the request.
                                         if (refreshLayout!=null){
                                          refreshLayout.finishLoadMore();
                                          refreshLayout.finishRefresh();
                                         }
                                         if (listAdapter!=null){
                                             listAdapter.notifyDataSetChanged();
                                         }else {
                                             initRecyclerView();
                                         }
                                     } else {
                                         // Reuses the error path with a null call and exception;
                                         // only the id is passed on.
                                         onError(null, null, id);
                                     }
                                 } else {
                                     // A null body shows this toast. A non-200 code is
                                     // handled like a network error, leaving the list as it was.
                                     Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                 }
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // Undoes the load-more increment: if loading page 3 fails,
                                 // pageNumber goes back to 2, so the next load-more asks for 3
                                 // again. Page 1 is never decremented.
                                 if (pageNumber>1){
                                     pageNumber--;
                                 }
                                 if (refreshLayout!=null){
                                     refreshLayout.finishLoadMore();
                                     refreshLayout.finishRefresh();
                                 }
                                 Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                             }
                         }
                );

    }
    // 初始化滚动列表
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        // Tells RecyclerView that adapter content changes do not resize the list view itself.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // A single listener handles both gestures; each one sets pageNumber and then calls
        // getdata.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber=1;
                getdata();
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Renders each entry of the activity's data list as a goods card.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public int getItemViewType(int position) {
            // Giving every position its own view type means RecyclerView only reuses a holder for
            // the same position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(mcontext).inflate(R.layout.item_jsbp,parent,false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Indexes the shared data list, so getItemCount and this list must stay in step.
            JDGoodsListBean.Data datas = data.get(position);
            GoodsHolder myHolder=(GoodsHolder)holder;
            // The placeholder image shows until Glide finishes loading, or if the URL fails.
            RequestOptions requestOptions=new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(datas.mainPic).apply(requestOptions).into(myHolder.img);
            Glide.with(mcontext).asBitmap().load(datas.shopLogo).apply(requestOptions).into(myHolder.shoplogo);
            myHolder.title.setText(datas.title);
            myHolder.tab1.setText("返"+datas.commission);
            myHolder.tab2.setText(datas.upgradeCommission);
            myHolder.tab3.setText("赠"+datas.tlMoney+"米粒");
            myHolder.xj.setText(datas.actualPrice + "");
            myHolder.yj.setText("¥"+datas.originalPrice);
            // setFlags replaces all paint flags with strike-through and anti-aliasing, so the
            // original price is drawn crossed out.
            myHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            myHolder.num.setText(datas.monthSales);
            // A new listener is set on every bind and captures this row's item, so a tap opens the
            // detail screen with that goodsId passed as GOODSID.
            myHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mcontext,ActivityJdItemDetail.class);
                    intent.putExtra("GOODSID",datas.goodsId);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up the card's child views once per holder so binding does not search the view tree
         * again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder{
           public TextView title,tab1,tab2,tab3,xj,yj,num;
           public Button btn;
           public ImageView img,shoplogo;
            public GoodsHolder(View view) {
                super(view);
                title=view.findViewById(R.id.title);
                tab1=view.findViewById(R.id.tab1);
                tab2=view.findViewById(R.id.tab2);
                tab3=view.findViewById(R.id.tab3);
                xj=view.findViewById(R.id.xj);
                yj=view.findViewById(R.id.yj);
                num=view.findViewById(R.id.num);
                btn=view.findViewById(R.id.btn);
                img=view.findViewById(R.id.img);
                shoplogo=view.findViewById(R.id.shoplogo);
            }
        }
    }
}

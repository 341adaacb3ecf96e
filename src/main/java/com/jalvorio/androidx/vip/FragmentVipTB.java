/*
 * Lists free-buy goods in a paged, pull-to-refresh RecyclerView and lets a logged-in user start an
 * order for one. getdata() fetches the page held in the shared page field and either replaces the
 * data list (page 1) or appends to it, and the inner Adapter renders that list. The refresh
 * listener resets page to 1 and load-more increments it, then both call getdata() again. Tapping
 * an item's qqg button calls createOrder(), which opens FreeBuyH5 with the returned URL; when no
 * Taobao id is stored, the tap instead offers a Taobao login via tb_Loginin(). onResume() reloads
 * page 1 each time the fragment resumes.
 */
package com.jalvorio.androidx.vip;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.ActivityTaoBaoOauth;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.CreateOrderBean;
import com.jalvorio.androidx.bean.FreeGoodsBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.RoundCornerImageView;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.utils.DensityUtil;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FragmentVipTB extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Page number sent to the server, starting at 1; getdata() reads it, so callers set it before
     * calling.
     */
    private int page = 1;
    /**
     * Backing list for the Adapter; cleared only when a page-1 response succeeds, otherwise
     * appended to.
     */
    private List<FreeGoodsBean.Data> data = new ArrayList<>();
    private Adapter listAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated fields against it, so recyclerView,
        // refreshLayout and tvNoData are set before initdata() uses them.
        View view = inflater.inflate(R.layout.hwxb_fragment, container,false);

        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        // Sets up the adapter and refresh listeners, then requests the current page.
        super.initdata();
        initRecyclerView();
        getdata();
    }

    /**
     * Requests 20 goods for the current page and the current user id; the response is parsed with
     * fastjson into FreeGoodsBean, and only code 200 changes the list.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETFREEGOODSLIST)
                .addParams("page",String.valueOf(page))
                .addParams("pageSize","20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the increment made by onLoadMore so the next load-more asks for the
                // same page again; for example, a failed request for page 3 leaves page at 2.
                if(page > 1){ page -= 1; }
                // refreshLayout is checked for null because the binding's unbind() sets it to
                // null.
                if(refreshLayout != null){ refreshLayout.finishLoadMore();refreshLayout.finishRefresh();}

            }

            @Override
            public void onResponse(String response, int id) {
                if(response != null){
                    FreeGoodsBean vipDesBean = JSON.parseObject(response.toString(),FreeGoodsBean.class);
                    if(vipDesBean.code == 200){
                        // An empty or missing data array stops further load-more, so the footer
                        // shows that there is no more data.
                        if(vipDesBean.data == null || vipDesBean.data.size() ==0){
                            if(refreshLayout != null){refreshLayout.finishLoadMoreWithNoMoreData();}
                        }
                        // Page 1 replaces the list instead of appending, and when it has no items
                        // the tvNoData image is shown.
                        if(page == 1){
                            data.clear();
                            if(vipDesBean.data == null || vipDesBean.data.size()==0){
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the no-data image and appends, so loading page
                        // 2 after page 1 leaves 40 items when both return 20.
                        if(vipDesBean.data!=null && vipDesBean.data.size()>0){
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(vipDesBean.data);
                        }
                        if(refreshLayout != null){ refreshLayout.finishLoadMore();refreshLayout.finishRefresh();}
                        // Rebuilds the adapter and listeners if none exists yet; otherwise it just
                        // redraws with the updated list.
                        if(listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }else {
                            initRecyclerView();
                        }
                    }else {
                        // Non-200 codes show the server's message and leave the list and page
                        // unchanged.
                        Toast.makeText(mContext,vipDesBean.message,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    private void initRecyclerView(){
        recyclerView.setVerticalScrollBarEnabled(false);//取消滚动条
        recyclerView.setHasFixedSize(true);
        // A fresh Adapter is attached on each call; it reads the fragment's data list directly, so
        // it needs no arguments.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // One listener handles both gestures by changing page and calling getdata(): load-more
        // moves to the next page, and refresh goes back to page 1 so the response clears the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page+=1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page =1 ;
                getdata();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes each resume clear the list and reload from the first page,
        // dropping any pages loaded before.
        page=1;
        getdata();
    }

    /**
     * Renders each FreeGoodsBean.Data from the fragment's data list into an item_freegoods row,
     * with a progress bar and a qqg button whose label and enabled state come from the item's
     * counts and flags.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_freegoods,parent,false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final FreeGoodsBean.Data data = FragmentVipTB.this.data.get(position);
            final GoodsHolder goodsHolder = (GoodsHolder) holder;

            // Load image
            RequestOptions imageOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.mainPic).apply(imageOptions).into(goodsHolder.img);
            Glide.with(mContext).asBitmap().load(data.shopLogo).apply(imageOptions).into(goodsHolder.shoplogo);

            goodsHolder.title.setText(data.title);
            // The claimed percentage is presellTotal over freeTotal, truncated by the int cast: 30
            // of 120 gives 25.0 and shows 25%, while 30 of 90 gives 33.33 and shows 33%.
            float t = (float) data.presellTotal / data.freeTotal * 100.0f;
            int tt = (int)t;
            goodsHolder.yq.setText("已抢" + tt + "%");
            goodsHolder.yj.setText("原价 " + data.originalPrice);
            goodsHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

            // Progress bar width scales with the sold-out ratio
            float percent = (float) data.presellTotal / data.freeTotal;
            // The bar is the claimed fraction of a 100dp track. With a 200px track and 30 of 120
            // claimed, percent is 0.25 and barWidth is 200 - (int)(0.75 * 200) = 50.
            int width = DensityUtil.dip2px(mContext, (float) 100.0);
            int barWidth = width - (int) ((1 - percent) * width);
            // The cast requires jdt's parent in item_freegoods to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsHolder.jdt.getLayoutParams();
            params.width = barWidth;
            goodsHolder.jdt.setLayoutParams(params);
            goodsHolder.jdt.postInvalidate();
            // The listener is attached in every state; when qqg is disabled below, it does not
            // receive clicks.
            goodsHolder.qqg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are three cases: logged in with a stored Taobao id creates the order,
                    // logged in without one asks to start Taobao authorisation, and not logged in
                    // only shows a toast.
                    if (JalvorioApplication.checkLoginInfo()) {
                        if (!JalvorioApplication.getUserTbId().isEmpty()) {
                            createOrder(data.id, data.goodsId);
                        } else {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("需要授权")
                                    .setContentText("你的账号尚未进行淘宝授权!\n是否立即进入授权流程？")
                                    .setCancelText("稍后授权")
                                    .setConfirmText("立即前往授权")
                                    .showCancelButton(true)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            tb_Loginin();
                                        }
                                    })
                                    .show();
                        }
                    }else {
                        AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                    }
                }
            });

            // Every branch sets the text, colour, drawable, background and enabled state together,
            // because a holder that is rebound after the data changes would otherwise keep its
            // earlier state; buy takes precedence over the stock check.
            if (data.buy) {
                goodsHolder.qqg.setText("已上限");
                goodsHolder.qqg.setTextColor(getResources().getColor(R.color.gray));
                goodsHolder.qqg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);
                goodsHolder.qqg.setBackgroundResource(R.drawable.stroke_gray15);
                goodsHolder.qqg.setEnabled(false);
            } else {
                goodsHolder.qqg.setText("去抢购");
                goodsHolder.qqg.setTextColor(getResources().getColor(R.color.hygqg));
                goodsHolder.qqg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.hyg_qg), null);
                goodsHolder.qqg.setBackgroundResource(R.drawable.change_yhgbtn);
                goodsHolder.qqg.setEnabled(true);

                // presellTotal at or above freeTotal counts as sold out: 120 of 120 or 121 of 120
                // disables the button, while 119 of 120 leaves it enabled.
                if (data.presellTotal - data.freeTotal >= 0) {
                    goodsHolder.qqg.setText("已抢完");
                    goodsHolder.qqg.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.qqg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);
                    goodsHolder.qqg.setBackgroundResource(R.drawable.stroke_gray15);
                    goodsHolder.qqg.setEnabled(false);
                } else {
                    goodsHolder.qqg.setText("去抢购");
                    goodsHolder.qqg.setTextColor(getResources().getColor(R.color.hygqg));
                    goodsHolder.qqg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,getResources().getDrawable(R.mipmap.hyg_qg), null);
                    goodsHolder.qqg.setBackgroundResource(R.drawable.change_yhgbtn);
                    goodsHolder.qqg.setEnabled(true);
                }
            }
            // Checked last, so used overrides both the buy and the sold-out states.
            if (data.used) {
                goodsHolder.qqg.setText("已免单");
                goodsHolder.qqg.setTextColor(getResources().getColor(R.color.gray));
                goodsHolder.qqg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,null,null);
                goodsHolder.qqg.setBackgroundResource(R.drawable.stroke_gray15);
                goodsHolder.qqg.setEnabled(false);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder{

            public TextView title;
            public TextView yq,yyj,yj;
            public RoundedImageView img;
            public RoundedImageView jdtbg;
            public RoundCornerImageView jdt;
            public ImageView shoplogo;
            public TextView qqg;

            public GoodsHolder(View view) {
                // Looks up the row views once per holder so that binding does not repeat
                // findViewById.
                super(view);

                title = (TextView) view.findViewById(R.id.title);
                yq = (TextView) view.findViewById(R.id.yq);
                yyj = (TextView) view.findViewById(R.id.yyj);
                img = (RoundedImageView) view.findViewById(R.id.img);
                yj = (TextView) view.findViewById(R.id.yj);
                qqg = (TextView) view.findViewById(R.id.qqg);
                shoplogo = (ImageView) view.findViewById(R.id.shoplogo);
                jdt = (RoundCornerImageView) view.findViewById(R.id.jdt);
                jdtbg = (RoundedImageView) view.findViewById(R.id.jdtbg);
            }
        }
    }
    /**
     * Shows the Alibc login; on success it opens ActivityTaoBaoOauth with request code 7 for the
     * authorisation step, and a failure does nothing.
     */
    public void tb_Loginin(){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Log.e(JalvorioApplication.LOG_FLAG,"进入了tb_Loginin：onSuccess");
                Intent intent;
                intent = new Intent(mContext, ActivityTaoBaoOauth.class);
                startActivityForResult(intent, 7);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Posts the user id, the free-buy record id and the goods id; the loading indicator is stopped
     * first on both error and response.
     */
    private void createOrder(int id, String goodsId) {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.CREATORDER)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("freeBuyGoodsId", String.valueOf(id))
                .addParams("goodsId", goodsId)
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
                            CreateOrderBean data = JSON.parseObject(response.toString(), CreateOrderBean.class);
                            // On code 200 the returned sendUrl is handed to FreeBuyH5 as the url
                            // extra; any other code shows the server's msg.
                            if (data.code == 200) {
                                Intent intent = new Intent(mContext, FreeBuyH5.class);
                                intent.putExtra("url", data.data.sendUrl);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, data.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * When isAvilible reports the com.taobao.taobao package, opens url through AlibcTrade in
     * native Taobao mode, with the stored Taobao user id as pid, and falls back to H5 if the
     * native open fails. Otherwise it hands url to whatever app handles ACTION_VIEW.
     */
    protected void jumpTb(String url,int type)
    {
        if(isAvilible(mContext,"com.taobao.taobao")){
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Native);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("");
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            alibcTaokeParams.setPid(JalvorioApplication.getUserTbId());
            HashMap<String, String> exParams = new HashMap<>();
            AlibcTrade.openByUrl(getActivity(), "trade", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
        }else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
}

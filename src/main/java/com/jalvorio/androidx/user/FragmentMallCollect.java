/*
 * Shows the user's saved mall products for one product platform and lets the user tick rows and
 * delete them in one request. Every request is a POST that carries the user token header. initdata
 * sets up the list and makes the first load in mode 1, which installs a fresh adapter. Later
 * loads, from load-more and after a delete, use mode 2 and refill the same list in place. The
 * fragment and its adapter share dataBean and map, a position-to-checked table that the row
 * checkboxes, the select-all box and the delete button all read or write. switchEdit shows or
 * hides the delete bar together with the row checkboxes.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MallCollectListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentMallCollect extends BaseFragment {


    private Context context;
    private XRecyclerView xrvMain;
    private LinearLayout llDelControl;
    private CheckBox rbAll;
    private TextView tvDel;
    /**
     * Rows currently shown. The adapter reads this field directly, so mode 1 swaps the list object
     * while mode 2 clears and refills the existing one.
     */
    private List<MallCollectListBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Built during field initialisation while dataBean is still empty, so the initMap loop does
     * not run. This matters because map is declared on the next line and is still null at that
     * moment.
     */
    private UserMallCollectAdapter myadapter = new UserMallCollectAdapter();
    /**
     * Selection state keyed by row position, where true means checked. initMap fills keys 0..n-1
     * with false, binding adds any missing key, and a successful delete clears the whole table.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    /**
     * Sent as the productplatform form parameter on every list request.
     */
    private String productPlatform;

    public FragmentMallCollect() {
    }

    /**
     * Copies the platform into the arguments as well, so onCreate can read it back when the
     * fragment is recreated through the empty constructor.
     */
    public FragmentMallCollect(String productPlatform){
        this.productPlatform = productPlatform;
        Bundle args = new Bundle();
        args.putString("productPlatform", productPlatform);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present, as the one-argument constructor sets them;
        // getArguments() is null otherwise.
        productPlatform = getArguments().getString("productPlatform");
    }


    //初始化UI
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //使用layout文件初始化Fragment

        View view = inflater.inflate(R.layout.fragment_tb_collect,container,false);
        xrvMain = view.findViewById(R.id.xrv_main);
        llDelControl = view.findViewById(R.id.ll_del_control);
        rbAll = (CheckBox)view.findViewById(R.id.rb_all);
        tvDel = (TextView)view.findViewById(R.id.tv_del);
        // Used as the context for the adapter's inflater, for Glide, for the dialogs and for the
        // toasts.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initdata attaches the layout manager and starts the first request before the select-all
        // and delete listeners are wired.
        initdata();
        initlistener();
    }

    @Override
    public View initview() {
        // The layout is inflated in onCreateView, so nothing is built here.
        return null;
    }


    /**
     * 根据index切换编辑模式：1 显示删除栏，2 隐藏删除栏
     * @param index
     */

    public void switchEdit(int index){
        // Both branches flip isshowBox rather than setting it, so calls must alternate 1, 2, 1,
        // and so on, starting from the hidden state. Two calls with 1 in a row would show the bar
        // while hiding the row checkboxes.
        if(index == 1){
            llDelControl.setVisibility(View.VISIBLE);
            myadapter.setShowBox();
            myadapter.notifyDataSetChanged();
        }else if(index == 2){
            llDelControl.setVisibility(View.GONE);
            myadapter.setShowBox();
            myadapter.notifyDataSetChanged();
        }
    }

    private void initlistener() {
      //设置全选事件
        rbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // Writes the new state to every key from 0 to map.size()-1 and redraws the
                    // list. For example, with three entries, checking the box sets keys 0, 1 and 2
                    // to true.
                    for (int i = 0; i<map.size();i++){
                        map.put(i, b);
                        myadapter.notifyDataSetChanged();
                    }
                }
                if(!b){
                    for (int i = 0; i<map.size();i++){
                        map.put(i, b);
                        myadapter.notifyDataSetChanged();
                    }

                }
            }
        });

        //设置删除事件
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns true when at least one row is checked; only then is the confirmation
                // dialog shown.
                if(check_map_notSelect()){
                    new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE)
                            .setContentText("确定删除选定的收藏商品吗？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    String ids = "";
                                    //拼接ID
                                    for(int i = 0;i<map.size();i++){
                                        if (map.get(i)){

                                            if("".equals(ids)){
                                                ids = dataBean.get(i).likeId ;
                                            }else{
                                                ids = ids +","+dataBean.get(i).likeId ;
                                            }

                                        }
                                    }
                                    Log.e(JalvorioApplication.LOG_FLAG,ids);
                                    // The dialog is closed before the request goes out; the
                                    // request result is reported separately by a toast.
                                    sweetAlertDialog.dismiss();

                                    //请求删除
                                    requestDelMallCollect(ids);
                                }
                            }).show();

                } else {
                    AppUtils.ToastCustom(context,"请你至少选中一项后执行此操作!",Toast.LENGTH_SHORT);
                }
            }
        });


    }

    /**
     * 请求删除收藏
     */
    private void requestDelMallCollect(String ids) {
        String url = CommConfig.URL_MALL_BASE+CommConfig.MALL_COLLECT_DEL;
        Map<String,String> params = new HashMap<>();
        // The server receives every selected id in a single ids form field.
        params.put("ids",ids);
        ((PostFormBuilder)OkHttpUtils.post().url(url))
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(null!=response){
                            Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回："+response);
                            // Parses the reply to a JSON object, turns it back into a string, then
                            // reads it as a map. A missing code field makes the int unboxing below
                            // throw.
                            String retInfoStr = String.valueOf(JSON.parseObject(response));
                            Map<String,Object> map = JSON.parseObject(retInfoStr,
                                    new TypeReference<HashMap<String,Object>>(){});
                            int code = (int)map.get("code");

                            // Any code other than 200 leaves the list and the selections unchanged
                            // and shows nothing; network failures are only logged.
                            if(code == 200) {
                                AppUtils.ToastCustom(context,"删除收藏成功!",Toast.LENGTH_SHORT);
                                // Mode 2 reloads in place with the current adapter. The
                                // selections are dropped, as other rows now take the deleted
                                // rows' positions.
                                FragmentMallCollect.this.map.clear();
                                requestMallCollect(2);
                            }
                        }
                    }
                });



    }

    /**
     * 检测是否至少选中一项
     * @return
     */
    private boolean check_map_notSelect() {
        // Stops at the first checked key. For example, {0:false, 1:true} returns true after two
        // checks.
        boolean flag = false;
        for(int i = 0;i<map.size();i++){
            if(map.get(i)){
                flag = true;
                break;
            }
        }
        return flag;
    }


    //初始化数据
    @Override
    public void initdata() {

        //设置布局管理器
        LinearLayoutManager mLayoutmanager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        xrvMain.setLayoutManager(mLayoutmanager);

        xrvMain.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 20 px below it and the first row also gets 20 px above it, so the
                // list starts and is spaced with equal gaps.
                outRect.bottom = 20;
                if (parent.getChildPosition(view) == (0)) {
                    outRect.top = 20;
                }
            }
        });

        xrvMain.setLoadingMoreEnabled(true);
        // Pull-to-refresh stays off, which is why onRefresh is empty; only the load-more gesture
        // triggers a reload.
        xrvMain.setPullRefreshEnabled(false);
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The request has no paging parameter, so load-more replaces the whole list with a
                // fresh copy rather than appending rows. loadMoreComplete runs right away, before
                // the response arrives.
                requestMallCollect(2);
                xrvMain.loadMoreComplete();
            }
        });

        // Mode 1 is needed on the first load so that an adapter is set on the RecyclerView.
        requestMallCollect(1);

    }


    /**
     * 请求收藏列表
     *
     * @param index 1 重新设置适配器，2 刷新已有数据
     */
    private void requestMallCollect(int index) {
        // startLoading is balanced by stopLoading on both the error path and the response path.
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COLLECT_LIST;
        OkHttpUtils.post().url(url)
                .addParams("productplatform",productPlatform)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if(null!=response){

                            MallCollectListBean collectListBean =JSON.parseObject(response,MallCollectListBean.class);
                            // A non-200 code returns silently, leaving the current rows in place.
                            if(collectListBean.getCode()!=200)return;
                            //区分网络返回数据的处理
                            if (index==1){
                                // dataBean is assigned before the adapter is built, because the
                                // adapter constructor sizes the selection table from dataBean.
                                dataBean = collectListBean.getData();
                                myadapter = new UserMallCollectAdapter();
                                xrvMain.setAdapter(myadapter);

                            }else if(index==2){
                                // Refills the existing list object so the current adapter sees the
                                // new rows without being replaced. The selection table is not
                                // rebuilt here.
                                dataBean.clear();
                                dataBean.addAll(collectListBean.getData());
                                myadapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }





    private class UserMallCollectAdapter extends RecyclerView.Adapter<MallViewHolder>{

        /**
         * Whether the row checkboxes are shown; flipped by setShowBox from switchEdit.
         */
        private boolean isshowBox = false;

        public UserMallCollectAdapter(){
            // Puts false into map for every row in dataBean at the time of construction.
            initMap();
        }

        //创建viewholder
        @NonNull
        @Override
        public MallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MallViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_collect_list
                                                                          ,parent
                                                                          ,false));
        }

        /**
         * 初始化map
         */
        private void initMap() {
            for (int i = 0; i< dataBean.size();i++){
                map.put(i,false);
            }

        }

        public void setShowBox(){
            //取反
            isshowBox = !isshowBox;
        }

        public void setSelectItem(int position){
            // Flips one row's entry and redraws only that row. The entry must already exist,
            // because unboxing a missing value throws.
            if (map.get(position)){
                map.put(position,false);
            }else {
                map.put(position,true);
            }
            notifyItemChanged(position);
        }

        @Override
        public void onBindViewHolder(@NonNull MallViewHolder holder, final int position) {
            //载入图片
            Glide.with(context).asBitmap()
                 .load(dataBean.get(position).getAvatarUrl())
                 .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                 .into(holder.ivPic);

            //设置描述文本
            if (dataBean.get(position).getName()!=null) {
                holder.tvDec.setText(String.valueOf(dataBean.get(position).getName()));
            }

            holder.tv_sl.setText(String.valueOf("已售："+ dataBean.get(position).getSaleNum()));
            // The tags line is shown only when tags are non-null and non-empty, and hidden
            // otherwise, so a recycled row never keeps another row's tags.
            if(dataBean.get(position).getTags()!=null){
                if (!dataBean.get(position).getTags().isEmpty()){
                    holder.tv_guige.setText(String.valueOf(dataBean.get(position).getTags()));
                    holder.tv_guige.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_guige.setVisibility(View.GONE);
                }
            }else{
                holder.tv_guige.setVisibility(View.GONE);
            }


            holder.tvPrice.setText("￥"+String.valueOf(dataBean.get(position).getSalePrice()));

            // The listener is replaced before setChecked below. Otherwise a recycled holder would
            // fire its previous row's listener and write into that other row's position.
            holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    map.put(position,b);
                }
            });

            // Fills a missing key so that the setChecked unboxing below cannot fail on null.
            if(map.get(position)==null){
                map.put(position,false);
            }

            if (isshowBox){
                holder.llSelect.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the checkbox space reserved, so row content does not shift when
                // edit mode toggles.
                holder.llSelect.setVisibility(View.INVISIBLE);
            }

            // This call fires the new listener, which writes the same value back to map; it does
            // not change the selection.
            holder.cbSelect.setChecked(map.get(position));

            //设置商品点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityMallItemDetailNew.class);
                    // The detail screen receives the product id and the seller business id as
                    // extras.
                    intent.putExtra("MALLITEMID",dataBean.get(position).getId());
                    intent.putExtra("sellerBusinessId",dataBean.get(position).sellerBusinessId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBean.size();
        }
    }

    /**
     * Holds the views of one item_mall_collect_list row so that binding does not look them up
     * again.
     */
    private class MallViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbSelect;
        private TextView tvPrice;
        private TextView tv_guige;
        private ImageView ivPic;
        private TextView tvDec;
        private TextView tv_sl;
        private LinearLayout llSelect;

        public MallViewHolder(@NonNull View itemView) {
            super(itemView);
            //找到对应的组件
            llSelect = itemView.findViewById(R.id.ll_select);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tv_guige = itemView.findViewById(R.id.tv_guige);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvDec = itemView.findViewById(R.id.tv_dec);
            tv_sl = itemView.findViewById(R.id.tv_sl);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }




}

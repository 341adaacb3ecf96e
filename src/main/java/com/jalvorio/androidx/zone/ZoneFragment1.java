/*
 * Shows a paged feed of shared posts for one source group, where each row has images, an optional
 * video and buttons to copy, save, share, buy or forward. onActivityCreated calls loadData, which
 * fetches page 1 into zone_databean, and process_xrv then builds the list and its adapter.
 * Pull-to-refresh and load-more call get_newdata, which changes that same list in place and
 * notifies the adapter. request_page_id is shared by these paths. Row actions call helpers for
 * clipboard copy, image saving, WeChat and QQ sharing, the Alibc trade SDK, the Kepler SDK and
 * login prompts.
 */
package com.jalvorio.androidx.zone;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.ActivityTaoBaoOauth;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ShareJumpUrlBean;
import com.jalvorio.androidx.bean.ShareList;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.home.WebActivity;
import com.jalvorio.androidx.user.ActivityAirSupermarket;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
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
import com.alibaba.fastjson.JSONException;
import com.azhon.appupdate.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class ZoneFragment1 extends BaseFragment {

    /**
     * Set in onCreateView and used by every callback and listener below, so none of them may run
     * before the view has been created.
     */
    private Context mContext;
    /**
     * The pull-to-refresh list. process_xrv configures it only after the first successful loadData
     * response.
     */
    private XRecyclerView zone_xrv;
    /**
     * Null until loadData succeeds, then the one list the adapter indexes by position. get_newdata
     * clears and appends to this same instance, so it must not be replaced without building a new
     * adapter.
     */
    private List<ShareList.Data> zone_databean;
    /**
     * Created in process_xrv. get_newdata calls its notify methods, so those calls assume
     * process_xrv has already run.
     */
    private ZoneItemAdapter zoneItemAdapter;
    /**
     * 1-based page number sent as pageNum. loadData and refresh reset it to 1, load-more adds 1,
     * and a failed load-more takes that 1 back off.
     */
    private int request_page_id;
    /**
     * Page size sent as pageSize. Every path sets it to 10 before a request.
     */
    private int request_page_size;
    //下拉刷新标记
    private static final int REFRESH_FLAG = 229;
    //上拉加载标记
    private static final int LOADMORE_FLAG = 179;

    /**
     * Sent as sourceGroupId on every feed request. It is also saved to and restored from the
     * instance-state Bundle under the key "id1".
     */
    private int id1;

    /**
     * The framework uses this constructor when it recreates the fragment, so id1 stays 0 until
     * onCreateView reads it back from the saved state.
     */
    public ZoneFragment1() {
    }

    /**
     * Supplies the source group id when the hosting code creates the fragment directly.
     */
    public ZoneFragment1(int id1) {
        this.id1 = id1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again after being hidden. If there is no login, the
        // login screen opens with request code 2002, the same code the share button uses.
        if(!hidden){
            //说明已显示
            if(!JalvorioApplication.checkLoginInfo()){
                startActivityForResult(new Intent(mContext, ActivityUserLogin.class),2002);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.zonefragment, container, false);
        // Captures the host context once. Later toasts, Glide loads and dialogs all go through
        // this field.
        mContext = getContext();
        zone_xrv = (XRecyclerView) rootView.findViewById(R.id.zone_xrv);
        // Only non-null after recreation. The key must match the one written in
        // onSaveInstanceState, or id1 would fall back to 0.
        if (savedInstanceState != null) {
            id1 = savedInstanceState.getInt("id1");
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the group id across process death or configuration change, so the restored
        // fragment asks for the same feed.
        outState.putInt("id1", id1);
    }


    @Override
    public View initview() {
        // The view comes from onCreateView, so this base-class hook returns null here.
        return null;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so zone_xrv and mContext are already set when the first request
        // goes out.
        loadData();
    }



    private void loadData() {
        // The refresh and load-more paths in get_newdata use the same endpoint.
        String url= CommConfig.URL_BASE+CommConfig.SHARELIST;
        // The first load always starts at page 1 with 10 items, for example pageNum=1&pageSize=10.
        request_page_id = 1;
        request_page_size = 10;
        // Each branch of the callbacks below calls stopLoading, so the indicator started here is
        // cleared on success, on server error and on network error.
        startLoading("");
        // The request carries page, size, source group id1 and the current user id. The callback
        // runs asynchronously, so this method returns before any data arrives.
        OkHttpUtils.get().url(url).addParams("pageNum" , String.valueOf(request_page_id)).addParams("pageSize",String.valueOf(request_page_size)).addParams("sourceGroupId",String.valueOf(id1)).addParams("userId",JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Toast.makeText(mContext,"网络请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if(response != null){
                    // fastjson maps the body onto ShareList. Only code 200 counts as success, and
                    // any other code falls to the error toast.
                    ShareList shareList = JSON.parseObject(response, ShareList.class);
                    if(shareList != null && shareList.code == 200){
                        // The adapter reads this list directly, and later refresh or load-more
                        // calls clear and extend it in place. If data is null, an empty list is
                        // used, so getItemCount returns 0.
                        zone_databean = shareList.data != null ? shareList.data : new ArrayList<ShareList.Data>();
                        // The list and its adapter are built only here, after data exists. A
                        // second successful loadData would build a fresh adapter over the new
                        // list.
                        process_xrv();
                    }else{
                        // A parsed response with a non-200 code leaves the list unbuilt, so the
                        // screen stays empty until the fragment is recreated.
                        Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    stopLoading();
                    Toast.makeText(mContext,"网络请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //创作荟RecyclerView (zone_xrv)处理
    private void process_xrv() {
        // Vertical, not reversed: item 0 is drawn at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        zone_xrv.setLayoutManager(linearLayoutManager);
        // Both gestures are turned on here. Their handlers are in the LoadingListener below.
        zone_xrv.setLoadingMoreEnabled(true);
        zone_xrv.setPullRefreshEnabled(true);

        //设置下拉和加载更多的样式
        zone_xrv.setRefreshProgressStyle(22);
        zone_xrv.setLoadingMoreProgressStyle(4);

        // The adapter is an inner class and reads zone_databean directly, so it needs no data
        // passed in.
        zoneItemAdapter = new ZoneItemAdapter();
        zone_xrv.setAdapter(zoneItemAdapter);

        // Both handlers set the page state first and then call get_newdata, whose tag decides
        // whether the response replaces or extends the list.
        zone_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always goes back to the first page, for example from page 4 back to 1.
                request_page_id = 1;
                request_page_size = 10 ;
                get_newdata(REFRESH_FLAG);
                // This runs as soon as the request is queued, so the header indicator stops before
                // the response arrives. The list itself changes later in get_newdata's callback.
                zone_xrv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request. For example 1 becomes 2, and
                // get_newdata takes it back to 1 if the request fails.
                request_page_id += 1;
                request_page_size = 10;
                get_newdata(LOADMORE_FLAG);
                // As with refresh, the footer indicator is cleared right away, not in the response
                // callback.
                zone_xrv.loadMoreComplete();

            }
        });

    }


    /**
     * tag is REFRESH_FLAG or LOADMORE_FLAG and is captured by the callback to choose between
     * replacing and appending. The request reads request_page_id and request_page_size as they are
     * at the moment of the call.
     */
    private void get_newdata(final int tag) {
        startLoading("");
        String url= CommConfig.URL_BASE+CommConfig.SHARELIST;

        OkHttpUtils.get().url(url).addParams("pageNum" , String.valueOf(request_page_id))
                .addParams("pageSize",String.valueOf(request_page_size))
                .addParams("sourceGroupId",String.valueOf(id1))
                .addParams("userId",JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                // Undoes the increment from onLoadMore, so the next scroll asks for the same page
                // again. For example, page 3 fails, the counter returns to 2, and the next
                // load-more requests 3. It never goes below 1.
                if(tag == LOADMORE_FLAG && request_page_id > 1){
                    request_page_id -= 1;
                }
                Toast.makeText(mContext,"加载失败,请检查网络!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if(response != null){
                    ShareList shareList = JSON.parseObject(response, ShareList.class);
                    if(shareList != null && shareList.code == 200){
                        // An empty or missing data array leaves the list as it is and does not
                        // roll the page number back.
                        if(shareList.data != null && shareList.data .size() > 0){
                            switch(tag){
                                case REFRESH_FLAG:
                                    // The list is cleared and refilled in place, not replaced,
                                    // because the adapter holds this same instance.
                                    zone_databean.clear();
                                    zone_databean.addAll(shareList.data);
                                    zoneItemAdapter.notifyDataSetChanged();
                                    break;
                                case LOADMORE_FLAG:
                                    // The old size is the first index of the new rows. For
                                    // example, 10 items plus a page of 10 gives
                                    // notifyItemRangeInserted(10, 10).
                                    int position = zone_databean.size();
                                    zone_databean.addAll(shareList.data);
                                    zoneItemAdapter.notifyItemRangeInserted(position, shareList.data.size());
                                    break;
                            }
                        }
                    }else{
                        // The same rollback as in onError, so a non-200 answer to a load-more can
                        // be retried with the same page.
                        if(tag == LOADMORE_FLAG && request_page_id > 1){
                            request_page_id -= 1;
                        }
                        Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A null body gets a toast only. The page number is not rolled back on this
                    // path.
                    Toast.makeText(mContext,"加载失败,请检查网络!",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Binds one post per row from zone_databean. Every click listener reads the post again by the
     * position captured at bind time.
     */
    private class ZoneItemAdapter extends RecyclerView.Adapter<ZoneItemAdapter.ViewHolder>{
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against parent without attaching, so the row's layout params come from
            // item_zone.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_zone,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // relat is hidden on every bind and never shown anywhere in this adapter.
            holder.relat.setVisibility(View.GONE);

            //图像展示 user_face
            Glide.with(mContext)
                    .asBitmap()
                    .load(zone_databean.get(position).userHead)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(holder.user_face);

            // The video cover image loads even when the post has no video. Only relat_viedo's
            // visibility depends on videoUrl.
            Glide.with(mContext)
                    .asBitmap()
                    .load(zone_databean.get(position).videoPicUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(holder.video);

            // These text fields come straight from the post, with no formatting or null handling
            // here.
            holder.zone_username.setText(zone_databean.get(position).userName);
            holder.zone_time.setText(zone_databean.get(position).createTime);
            holder.tv_share.setText(zone_databean.get(position).shareCountstr);
            holder.text_body.setText(zone_databean.get(position).title);
            holder.text_cd.setText(zone_databean.get(position).flowSourceName);

            // picUrl holds all image URLs joined by commas. Nothing guards against null here, only
            // against an empty string.
            String picurl_list_str  =  zone_databean.get(position).picUrl;

            // An empty string means no images, so both image rows are hidden and
            // process_viewholder_photo is skipped.
            if(picurl_list_str.isEmpty()){
                holder.line_1.setVisibility(View.GONE);
                holder.line_2.setVisibility(View.GONE);
            }else{
                // For example, "u1,u2,u3,u4" gives four URLs. Trailing empty parts are dropped by
                // String.split, so "u1,u2," counts as 2.
                String[] split = picurl_list_str.split(",");
                if(split != null){
                    // More than three images need the second row, because each row holds three of
                    // the six image views. For example, 4 URLs show both rows and 2 URLs show only
                    // line_1.
                    if(split.length > 3){ // 图片张数超过3了
                        holder.line_1.setVisibility(View.VISIBLE);
                        holder.line_2.setVisibility(View.VISIBLE);
                    }else{
                        holder.line_1.setVisibility(View.VISIBLE);
                        holder.line_2.setVisibility(View.GONE);
                    }
                    //布局要根据图片张数进行设计.
                    //处理user_upload的展示
                    process_viewholder_photo(holder,split,zone_databean.get(position).genLink);
                }
            }
            // Copies the post title to the system clipboard through ClipData.
            holder.tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context's system service gives the shared clipboard. The "lable" string
                    // is only the clip's label, not its content.
                    ClipboardManager clipboard = (ClipboardManager)  mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData clip = ClipData.newPlainText("lable", zone_databean.get(position).title);
                    clipboard.setPrimaryClip(clip);
                    // The copied text is also stored in JalvorioApplication, not just on the system
                    // clipboard.
                    JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString()); //赋值
                    AppUtils.ToastCustom(mContext,"复制成功!",1);
                }
            });

            // Saves every image of the post to the public Pictures directory, but only if write
            // permission is already granted.
            holder.bc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the permission it asks for it instead. Granting only logs a message,
                    // so the user has to tap again for the save to happen.
                    if(PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String pic_list = zone_databean.get(position).picUrl;
                        String[] split = pic_list.split(",");

                        for(int i = 0 ;i < split.length; i++){
                            String photourl = split[i];
                            // savePic only starts an asynchronous Glide load, so the success toast
                            // below appears before any file has been written.
                            savePic(photourl);
                        }
                        AppUtils.ToastCustom(mContext,"图片保存成功!",1);

                    }else{
                        // The cast works because getContext in a fragment returns the hosting
                        // activity, which the permission helper needs.
                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });


            // Asks the server for a generated share text for this post. requestTKL copies the
            // result to the clipboard.
            holder.fz2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestTKL(zone_databean.get(position).id);
                }
            });

            // Fetches a jump target for the post and opens it in a way chosen by the channelId
            // returned.
            holder.buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = zone_databean.get(position).id;

                    // The request goes out on every tap. An onError with an empty body means a
                    // network failure gives no feedback.
                    OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.SHAREJUMPURL).addParams("userId",JalvorioApplication.getUserId_2()).addParams("id",String.valueOf(id)).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if(response != null){
                                // The body is parsed without a null check on the result, and data
                                // is read only after code is 200.
                                ShareJumpUrlBean shareJumpUrlBean  = JSON.parseObject(response.toString(), ShareJumpUrlBean.class);
                                if(shareJumpUrlBean.code == 200){
                                    // Both shortUrl and channelId must be present. Otherwise the
                                    // tap does nothing.
                                    if(shareJumpUrlBean.data.shortUrl != null && shareJumpUrlBean.data.channelId != null){
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(shareJumpUrlBean.data.shortUrl));
                                        // channelId "0" goes through jumpTb, but only once a user
                                        // id for that channel is stored. Without it, the user is
                                        // asked to authorize first.
                                        if(shareJumpUrlBean.data.channelId.equals("0")){  //跳淘宝
                                            if(!JalvorioApplication.getUserTbId().isEmpty()){ //淘宝ID有了

                                                jumpTb(shareJumpUrlBean.data.shortUrl,0);
                                            }else{
                                                // A warning dialog with cancel and confirm buttons.
                                                // Only confirm starts the login flow.
                                                new SweetAlertDialog(mContext,SweetAlertDialog.WARNING_TYPE)
                                                        .setTitleText("需要授权")
                                                        .setContentText("你的账号尚未进行淘宝授权!\n是否立即进入授权流程？")
                                                        .setCancelText("稍后授权")
                                                        .setConfirmText("立即前往授权")
                                                        .showCancelButton(true)
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                // The authorization flow runs on confirm and ends in
                                                                // ActivityTaoBaoOauth with request code 7.
                                                                tb_Loginin();
                                                            }
                                                        }).show();


                                            }

                                        }else if(shareJumpUrlBean.data.channelId.equals("5")){
                                            // channelId "5" opens the URL in the app's own
                                            // WebActivity, passed as the "url" extra.
                                            Intent intent3 = new Intent(mContext,WebActivity.class);
                                            intent3.putExtra("url",shareJumpUrlBean.data.shortUrl);
                                            startActivity(intent3);
                                        }else if(shareJumpUrlBean.data.channelId.equals("2")){  //跳京东
                                            // channelId "2" goes through the Kepler SDK, which may
                                            // fall back to the browser in mOpenAppAction.
                                            wakeJd(shareJumpUrlBean.data.shortUrl);
                                        }else{
                                            // Any other channel opens the URL with ACTION_VIEW if
                                            // some installed app can handle it. resolveActivity
                                            // returns null when nothing matches.
                                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                                startActivity(intent);
                                            } else {
                                                // When no app handles the URL, the toast names the
                                                // app to install for that channelId. An id matching
                                                // no case shows nothing.
                                                switch (shareJumpUrlBean.data.channelId) {
                                                    case "0":
                                                        Toast.makeText(mContext,"请先安装淘宝",Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "1":
                                                        Toast.makeText(mContext,"请先安装拼多多",Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "2":
                                                        Toast.makeText(mContext,"请先安装京东",Toast.LENGTH_SHORT).show();

                                                        break;
                                                    case "3":
                                                        Toast.makeText(mContext,"请先安装唯品会",Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "4":
                                                        Toast.makeText(mContext,"请先安装考拉海购",Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "5":
                                                        Toast.makeText(mContext,"请先安装抖音",Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            }
                                        }
                                    }


                                }else{
                                    // On a non-200 code the server's own msg is shown.
                                    Toast.makeText(mContext,shareJumpUrlBean.msg,Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            // Sharing needs a login first, then a stored channel user id, and only then opens the
            // share sheet.
            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!JalvorioApplication.checkLoginInfo()){
                        Intent intent = new Intent(mContext,ActivityUserLogin.class);
                        // Request code 2002 matches the login prompt in onHiddenChanged.
                        startActivityForResult(intent,2002);
                    }else{
                        if(JalvorioApplication.getUserTbId().isEmpty()){
                            new SweetAlertDialog(mContext,SweetAlertDialog.WARNING_TYPE)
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
                                    }).show();
                        }else{
                            // The bound position is passed so share_dialog can read the title and
                            // picUrl of this post.
                            share_dialog(position);
                        }

                    }
                }
            });

            // The play overlay shows only for a non-null, non-empty videoUrl. The listener below
            // is still set either way.
            if(zone_databean.get(position).videoUrl != null && !zone_databean.get(position).videoUrl.isEmpty()){
                holder.relat_viedo.setVisibility(View.VISIBLE);
             }else{
                holder.relat_viedo.setVisibility(View.GONE);
            }
            holder.relat_viedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts VideoActivity with the video URL and an empty "id" extra.
                    Intent intent = new Intent(mContext,VideoActivity.class);
                    intent.putExtra("url",zone_databean.get(position).videoUrl);
                    intent.putExtra("id","");
                    mContext.startActivity(intent);
                }
            });


            // genLink decides which actions a post offers: fz2, buy and the channel name show only
            // for linked posts, while yjfq shows only for the rest. The same flag also fixes image
            // heights in process_viewholder_photo.
            if(zone_databean.get(position).genLink){
                holder.fz2.setVisibility(View.VISIBLE);
                holder.buy.setVisibility(View.VISIBLE);
                holder.text_cd.setVisibility(View.VISIBLE);
                holder.yjfq.setVisibility(View.GONE);
            }else{
                holder.fz2.setVisibility(View.GONE);
                holder.buy.setVisibility(View.GONE);
                holder.text_cd.setVisibility(View.GONE);
                holder.yjfq.setVisibility(View.VISIBLE);
            }
            holder.yjfq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // POSTs the post id with the user id to forward the news item to a group.
                    OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.SENDNEWSTOGROUP).addParams("userId",JalvorioApplication.getUserId_2()).addParams("newsId",String.valueOf(zone_databean.get(position).id)).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if(response != null){
                                BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                // On 200 the server message is shown, on 401 the popDialog_sj
                                // prompt opens, and any other code shows the server message.
                                if(baseBean.code == 200){
                                   Toast.makeText(mContext,baseBean.msg,Toast.LENGTH_SHORT).show();
                                }else if(baseBean.code == 401){
                                    popDialog_sj();
                                }else{
                                    Toast.makeText(mContext,baseBean.msg,Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 while zone_databean is null, so the adapter is safe to attach before any
            // data.
            if(zone_databean != null && zone_databean.size() > 0){
                return zone_databean.size();
            }
            return 0;
        }

        /**
         * Holds the row views, found once per inflated row and reused across binds.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            RoundedImageView user_face;
            TextView zone_username;
            TextView zone_time;

            RoundedImageView video;

            TextView text_body;
            TextView text_cd;

            /**
             * Always holds exactly six image views, in the order user_upload1 to user_upload6.
             * process_viewholder_photo indexes them 0 to 5 and relies on that count.
             */
            List<RoundedImageView> user_upload  = new ArrayList<>();
            LinearLayout line_1;
            RelativeLayout relat;
            RelativeLayout relat_viedo;
            LinearLayout line_2;



            TextView fx;
            TextView bc;
            TextView fz2;

            TextView zone_oldprice;
            TextView zone_price;

            RoundedImageView img;
            ImageView typeimg;
            TextView title;
            LinearLayout relat_ljgm;
            TextView jhj;
            TextView tv_share;
            Button buy;
            TextView yjfq;
            TextView tv_copy;

            /**
             * Every findViewById here must match an id in item_zone. A missing id leaves the field
             * null until it is first used.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                user_face = itemView.findViewById(R.id.zone_user_face);
                zone_username = itemView.findViewById(R.id.zone_username);
                zone_time = itemView.findViewById(R.id.zone_time);
                video = itemView.findViewById(R.id.video);
                text_body = itemView.findViewById(R.id.text_body);
                text_cd = itemView.findViewById(R.id.text_cd);
                user_upload.add(itemView.findViewById(R.id.user_upload1));
                user_upload.add(itemView.findViewById(R.id.user_upload2));
                user_upload.add(itemView.findViewById(R.id.user_upload3));
                user_upload.add(itemView.findViewById(R.id.user_upload4));
                user_upload.add(itemView.findViewById(R.id.user_upload5));
                user_upload.add(itemView.findViewById(R.id.user_upload6));
                line_1 = itemView.findViewById(R.id.upload_line_1);
                relat = itemView.findViewById(R.id.relat);
                relat_viedo = itemView.findViewById(R.id.relat_viedo);
                line_2 = itemView.findViewById(R.id.upload_line_2);
                zone_oldprice = itemView.findViewById(R.id.zone_old_price);
                zone_price = itemView.findViewById(R.id.zone_price);
                tv_share = itemView.findViewById(R.id.tv_share_btn);
                tv_copy = itemView.findViewById(R.id.fz);
                yjfq = itemView.findViewById(R.id.yjfq);
                buy = itemView.findViewById(R.id.buy);


                img = itemView.findViewById(R.id.img);
                typeimg = itemView.findViewById(R.id.typeimg);
                title = itemView.findViewById(R.id.title);
                relat_ljgm = itemView.findViewById(R.id.relat_ljgm);
                jhj = itemView.findViewById(R.id.jhj);
                fx = itemView.findViewById(R.id.fx);
                bc = itemView.findViewById(R.id.bc);
                fz2 = itemView.findViewById(R.id.fz2);

            }
        }

        //图片处理函数
        void process_viewholder_photo(final ViewHolder holder, final String[] split,boolean fix) {
            //先清0
            for(int i = 0 ;i < 6; i++){
                // All six views are hidden first, so a recycled row that showed more images before
                // does not keep stale ones.
                holder.user_upload.get(i).setVisibility(View.GONE);
            }

            // Only the first six URLs are shown. For example, eight URLs show indices 0 to 5 and
            // ignore the rest.
            for(int i = 0 ;i < split.length; i++){
                // 最多展示6张图片
                if(i <= 5){
                    // Each shown view gets its own Glide load with a placeholder until the bitmap
                    // arrives.
                    holder.user_upload.get(i).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(split[i])
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(holder.user_upload.get(i));

                    // A final copy of i is needed because the anonymous listener can only capture
                    // effectively final locals.
                    final int finalI = i;
                    holder.user_upload.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping an image opens a dialog for that single URL.
                            AppUtils.show_dialog(mContext,split[finalI]);
                        }
                    });
                }
            }

            // Sets the image size from the count: 1 image is 200dp wide, 2 are 150dp, and 3 to 6
            // are 100dp. Counts above 6 match no case and keep whatever size the recycled views
            // had.
            switch(split.length){
                case 1:
                    for(int i = 0; i < split.length; i++){
                        RoundedImageView img = holder.user_upload.get(i);
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        // dip2px turns dp into pixels for this screen's density. For example,
                        // 200dp becomes 400px at density 2.0.
                        layoutParams.width = DensityUtil.dip2px(mContext,200);
                        if(fix){
                            layoutParams.height = DensityUtil.dip2px(mContext,200);
                        }
                        // The params are set back to the view so the changed size is laid out.
                        // Height changes only when fix is true, so other posts keep the layout's
                        // height.
                        img.setLayoutParams(layoutParams);
                    }
                    break;
                case 2:
                    for(int i = 0; i < split.length; i++){
                        RoundedImageView img = holder.user_upload.get(i);
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(mContext,150);
                        if(fix){
                            layoutParams.height = DensityUtil.dip2px(mContext,150);
                        }
                        img.setLayoutParams(layoutParams);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    for(int i = 0; i < split.length; i++){
                        RoundedImageView img = holder.user_upload.get(i);
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(mContext,100);
                        if(fix){
                            layoutParams.height = DensityUtil.dip2px(mContext,100);
                        }
                        img.setLayoutParams(layoutParams);
                    }
                    break;
            }
        }

    }


    /**
     * The task returned by the Kepler open call. mOpenAppAction clears it for any status other
     * than 1.
     */
    KelperTask mKelperTask;
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Passed as the service-call argument to openAppWebViewPage and never changed.
     */
    private int serviceCall = 0;
    /**
     * Created in wakeJd. Both Kepler callbacks post through it, so they depend on wakeJd having
     * run first.
     */
    Handler mHandler;


    /**
     * Fetches generated share text for post id and puts it on the clipboard when the code is 200.
     */
    private void requestTKL(int id ) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.SHAREGENURL;
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("userId",JalvorioApplication.getUserId_2());

        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT","详情页转分享页中淘口令返回失败!");
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // The body is parsed as BaseBean, whose data field is the text that
                            // gets copied.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.code == 200) {
                                // 将字符串复制到剪切板。
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    ClipData clip = ClipData.newPlainText("lable", baseBean.data);
                                    // The same copy path as the row's copy button: the system
                                    // clipboard plus the app-wide copy string.
                                    clipboard.setPrimaryClip(clip);
                                    JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                                    AppUtils.ToastCustom(mContext,"复制成功!",1);

                            }else{
                                // On a non-200 code the server message is shown.
                                AppUtils.ToastCustom(mContext,baseBean.msg,0);
                            }
                        } else {
                            AppUtils.ToastCustom(mContext,"服务器返回数据不可识别，请稍后重试!",0);
                        }
                    }
                });

    }



    //判断是否支持微信
    public boolean isSupportWX() {
        // Asks the WeChat SDK which API level the installed client supports. The client counts as
        // supported only at or above the fixed threshold.
        int wxSdkVersion = CommConfig.wx_api.getWXAppSupportAPI();
        if (wxSdkVersion >= 0x21020001) {
            return true;
        }

        return false;
    }


    public void share_dialog(final int index) {
        // A bottom sheet whose options all act on the post at index in zone_databean.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext,R.style.BottomDialog);
        View view = View.inflate(mContext,R.layout.share_view_wx,null);

        LinearLayout share_weixin = view.findViewById(R.id.share_weixin);
        LinearLayout wechat_firend = view.findViewById(R.id.wchat_circle);
        LinearLayout back_pic = view.findViewById(R.id.ll_save_pic);

        TextView tv_cancel_btn = view.findViewById(R.id.tv_cancel);
        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });

        // Sharing to a WeChat chat needs write permission first. ShareUtils.shareWxImage2 receives
        // the whole comma-separated picUrl and scene 0.
        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    ShareUtils.shareWxImage2(mContext,zone_databean.get(index).title,zone_databean.get(index).picUrl,0);
                }else{
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });

         // The second WeChat option loads only the first image and, when the bitmap is ready,
         // passes it to ShareUtils.shareWxImage with scene 1.
         wechat_firend.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                     // split never returns an empty array for a non-null string, so index 0 always
                     // exists here.
                     String pic_url = zone_databean.get(index).picUrl;
                     String[] split_pic = pic_url.split(",");
                     if(split_pic.length > 0){
                         Glide.with(mContext).asBitmap().load(split_pic[0])
                                 .into(new CustomTarget<Bitmap>() {
                                     @Override
                                     public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                         ShareUtils.shareWxImage(resource,zone_databean.get(index).title,"",1);
                                     }

                                     @Override
                                     public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                     }


                                 });
                         }
                 }else{
                     PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                         @Override
                         public void permissionGranted(@NonNull String[] permission) {
                             Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                         }

                         @Override
                         public void permissionDenied(@NonNull String[] permission) {
                             Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");

                         }
                     }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                 }
             }
         });

        // The QQ option passes the full picUrl string to ShareUtils.ShareToQQ, after the same
        // permission check.
        view.findViewById(R.id.shear_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    ShareUtils.ShareToQQ(mContext,zone_databean.get(index).picUrl);
                }else{
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        // This option writes the first image to local storage and then shares it as a local file
        // through the Tencent SDK. That is why it needs write permission.
        view.findViewById(R.id.shear_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pic_url = zone_databean.get(index).picUrl;
                String[] split_pic = pic_url.split(",");
                if(split_pic.length > 0){
                    if(PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        Glide.with(mContext).asBitmap().load(split_pic[0])
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                        // saveImage returns the absolute path of the written file,
                                        // or null if the Pictures directory can't be created. The
                                        // path goes into the share Bundle.
                                        String str = saveImage(resource);

                                        final Bundle params = new Bundle();
                                        params.putString("imageLocalUrl", str);
                                        params.putString("appName", "粒子城市");
                                        params.putInt("req_type", 5);
                                        params.putInt("cflag", 1);
                                        // The fragment's activity is passed because the Tencent
                                        // share call needs an Activity. Only onError reacts, with
                                        // a toast of the SDK's message.
                                        JalvorioApplication.tencent.shareToQQ(getActivity(), params, new IUiListener() {
                                            @Override
                                            public void onComplete(Object o) {

                                            }

                                            @Override
                                            public void onError(UiError uiError) {
                                                Toast.makeText(mContext, uiError.errorMessage, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }

                                            @Override
                                            public void onWarning(int i) {

                                            }
                                        });

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                    }


                                });
                    }else{
                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });

        // Saves every image of the post, the same as the row's save button: one asynchronous
        // savePic per URL and an immediate success toast.
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    String pic_str = zone_databean.get(index).picUrl;
                    String[] split = pic_str.split(",");
                    for(int i = 0 ;i < split.length; i++){
                        String photourl = split[i];
                        savePic(photourl);
                    }
                    AppUtils.ToastCustom(mContext,"图片保存成功!",1);
                }else{
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });

        // The sheet is shown only after all listeners are set. Choosing an option does not dismiss
        // it.
        shareDialog.setContentView(view);
        shareDialog.show();
    }


    //保存图片到手机制定的文件夹下(SDCard/Pictures/):参数为图片的URL地址
    private void savePic(String url){
        // Downloads the URL as a bitmap with Glide and writes it to disk in the callback. The
        // method returns at once.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // saveImage runs in Glide's ready callback, so its returned path is
                        // discarded here.
                        saveImage(resource);
                    }
                });
    }

    private String saveImage(Bitmap bmp) {
        // The file name is "JPEG_down" plus a random number from 0 to 9999 plus ".jpg". For
        // example, 42 gives JPEG_down42.jpg.
        String img = "JPEG_down" + (new Random().nextInt(10000)) + ".jpg";
        // The public Pictures directory of shared storage. The + "" turns the File into its path
        // string.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        String path = null;
        // 目录不存在且创建失败时返回null
        if (appDir.exists() || appDir.mkdirs()) {
            // The path is set before writing so it can be returned and scanned even if writing
            // throws.
            File file = new File(appDir, img);
            path = file.getAbsolutePath();

            try {
                OutputStream fout = new FileOutputStream(file);
                // Writes the bitmap as JPEG at quality 100 straight into the file stream.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 把文件插入到系统图库
            galleryAddPic(path);
            // The media scan is requested whenever the directory exists, whatever the outcome of
            // the write.
            Log.e("oouutt","IMAGE SAVED");
        }
        // Null only when the directory neither exists nor can be created.
        return path;
    }

    /**
     * Tells the media scanner about the new file so it shows up in gallery apps.
     */
    private void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * A reusable target that sends a loaded bitmap to WeChat with flag 1, which shareWX treats as
     * a chat share.
     */
    private SimpleTarget<Bitmap> bitmap_wx = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            shareWX(resource,1);
        }
    };
    /**
     * Flag 2 makes shareWX send to the timeline scene.
     */
    private SimpleTarget<Bitmap> bitmap_Pyq = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            shareWX(resource,2);
        }
    };

    /**
     * Builds an image message from the bitmap with a 120x150 thumbnail and sends it through the
     * WeChat SDK. flag 2 picks the timeline, and any other value picks a chat.
     */
    private void shareWX(Bitmap resource, int flag) {
        WXImageObject imageObject = new WXImageObject(resource);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        //构造一个Req
        Bitmap bitmap = Bitmap.createScaledBitmap(resource, 120, 150, true);
        // The scaled thumbnail is made before this line, because createScaledBitmap reads resource
        // and it can't be used after recycle.
        resource.recycle();
        // Passing true recycles the thumbnail once it has been encoded to bytes.
        wxMediaMessage.thumbData = bitmapToByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current millisecond count, which makes each
        // request tag distinct over time.
        req.transaction = buildTransaction("img");
        req.message = wxMediaMessage;
        if(flag == 2){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

        }else{
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        //调用api接口发送数据到微信

        CommConfig.wx_api.sendReq(req);
    }

    /**
     * Reuses the bitmap_wx field as the target. Glide replaces any earlier request on the same
     * target, so only the latest load is delivered.
     */
    private void sharePhotowx(Context mContext, String url){
        Glide.with(mContext).asBitmap().load(url).into(bitmap_wx);
    }

    private void sharePhotoPyq(Context mContext,String url){
        Glide.with(mContext).asBitmap().load(url).into(bitmap_Pyq);
    }

    /**
     * Encodes the bitmap to bytes and can optionally recycle it. Callers must not use bmp again
     * after passing true.
     */
    private byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        // The bytes are copied out before close. Closing a ByteArrayOutputStream does not affect
        // data already taken.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * A null type gives just the millisecond count, and otherwise the type is put in front of it,
     * for example "img" plus the count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * A dialog that opens the package named below at its launcher activity, or shows a toast when
     * that package isn't installed.
     */
    private void show_wx_dialog(int index) {

        final AlertDialog dialog_one;
        AlertDialog.Builder builder;

        View view  = LayoutInflater.from(mContext).inflate(R.layout.weixin_dialog_share,null);
        builder = new AlertDialog.Builder(mContext);

        dialog_one = builder.create();

        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_one.cancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAvilible(mContext,"com.tencent.mm")){
                    Intent intent = new Intent();
                    // An explicit component, so only that package's launcher activity is started.
                    // FLAG_ACTIVITY_NEW_TASK starts it as its own task.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);

                }else{
                    Toast.makeText(mContext,"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog_one.setView(view);
        // The transparent window background lets the custom layout's own background show through
        // the dialog frame.
        dialog_one.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_one.show();
    }

    /**
     * Lists every installed package and checks whether packageName is among them. The result
     * depends on which packages the system lets this app see.
     */
    @Override
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    /**
     * When the client package is installed, the URL opens through the Alibc trade SDK in native
     * mode, falling back to H5 if the native open fails. Otherwise it opens with a plain
     * ACTION_VIEW intent. The flag argument is not read.
     */
    protected void jumpTb(String mUrl, int flag) {
        if (isAvilible(mContext, "com.taobao.taobao")) {
            //商品详情的跳转
            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Native);
            showParams.setClientType("taobao");
            showParams.setBackUrl("");
            // Asks the SDK to show the H5 page when the native client can't be opened.
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            //设置淘客的pid
            alibcTaokeParams.setPid(JalvorioApplication.getUserTbId());
            // An empty tracking map, passed because openByUrl takes one.
            Map<String, String> trackParam = new HashMap<String, String>();

            // Both trade callbacks are empty, so success and failure of the open are not reported
            // to the user.
            AlibcTrade.openByUrl(getActivity(), "trade", mUrl, null,
                    new WebViewClient(), new WebChromeClient(), showParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                        }
                    });
        } else {
            // Without the client package the URL goes to whatever app handles ACTION_VIEW.
            // startActivity throws if no app can handle it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mUrl));
            startActivity(intent);
        }
    }

    /**
     * Shows the Alibc login UI. Only on success does it go on to ActivityTaoBaoOauth, and a
     * failure is ignored.
     */
    public void tb_Loginin(){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                Log.e(JalvorioApplication.LOG_FLAG, "进入了tb_Loginin：onSuccess");
                Intent intent = new Intent(mContext, ActivityTaoBaoOauth.class);
                // Request code 7 separates this result from the login result code 2002.
                startActivityForResult(intent, 7);

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Opens the URL through the Kepler SDK's web view service and reports progress through
     * mOpenAppAction and openSchemeCallback.
     */
    private void wakeJd(String jsonUrl) {
        // The handler must be set before the SDK call, because both callbacks post to mHandler. It
        // is bound to the Looper of the calling thread.
        mHandler = new Handler();
        try {
            // Both fastjson's and org.json's JSONException are caught and only printed, so a
            // malformed URL does nothing visible.
            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, jsonUrl, mKeplerAttachParameter, mOpenAppAction, serviceCall, openSchemeCallback);
        } catch (JSONException | org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the scheme callback onto mHandler's thread. The boolean from isNullOrEmpty is not
     * used.
     */
    private OpenSchemeCallback openSchemeCallback = new OpenSchemeCallback() {
        @Override
        public void callback(String scheme) {
            // mHandler would be null here if this ran before wakeJd.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isNullOrEmpty(scheme);
                }
            });
        }
    };

    /**
     * Reacts to open status codes on mHandler's thread. Any status other than 1 clears
     * mKelperTask, and statuses 2, 3 and 4 open the URL in a browser.
     */
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {
            mHandler.post(new Runnable() {
                public void run() {
                    // Only status 1 keeps the task reference.
                    if (status != 1) {
                        mKelperTask = null;
                    }

                    if (status == 3) {   //跳转h5
                        browserOpen(url);
                    } else if (status == 4) {
                        browserOpen(url);
                    } else if (status == 2) {
                        browserOpen(url);
                    }
                }
            });

        }
    };

    /**
     * True for null or a zero-length string.
     */
    private boolean isNullOrEmpty(String string) {
        return ((string == null) || (string.length() == 0) || "".equals(string));
    }

    /**
     * Opens the URL with ACTION_VIEW. startActivity throws if no app can handle it.
     */
    private void browserOpen(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Shown when the forward request returns 401. Tapping the main area opens
     * ActivityAirSupermarket for a logged-in user, and otherwise shows a login toast.
     */
    private void popDialog_sj() {
        // DialogManager inflates pop_dialog_sj centered. The same singleton's hide and show calls
        // are used below.
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_sj, Gravity.CENTER);

        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        LinearLayout ll_main = mCodeView.findViewById(R.id.ll_main);
        // The background is set from a mipmap resource through getResources, which needs the
        // fragment to be attached.
        ll_main.setBackground(getResources().getDrawable(R.mipmap.tc_wdlkzcs));
        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked again at tap time, not when the dialog was built.
                if (JalvorioApplication.checkLoginInfo()) {
                    startActivity(new Intent(mContext, ActivityAirSupermarket.class));
                } else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

}

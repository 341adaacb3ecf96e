/*
 * Shows the logged-in user's invitation code, fetches a list of invitation poster URLs from the
 * server and lists them horizontally for the user to pick one. The code and an invite link can be
 * copied to the clipboard. The picked poster can be saved to the gallery or shared as an image to
 * a WeChat chat or the timeline. onCreate runs initview, then initlistener, then initdata, which
 * starts the poster request. When that request succeeds it fills friend_images, creates the
 * adapter and sets load_flag. The adapter tracks the picked position and records each poster
 * bitmap in bitmaps as its load completes. The save and share handlers depend on all of that
 * shared state.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.FriendYaoQingDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityUserFriends extends BaseActivity {
    private RecyclerView recyclerView;
    private RelativeLayout rl_parent; //点击屏幕任意位置返回
    private TextView tvCopy; //点击复制邀请码
    private TextView yaoqingma;
    private ImageView sharePic; //分享大图片
    private LinearLayout llShareText; //分享文字
    private LinearLayout llSharePic; //分享大图片
    private LinearLayout llSavePic; //保存照片
    private Context context;
    /**
     * Filled from onBindViewHolder at each poster's adapter position as its load finishes. Entries
     * not yet loaded are null or absent.
     */
    private List<Bitmap> bitmaps; //已加载的海报图片
    /**
     * Null until a successful poster response; the adapter reads its size and entries, so it must
     * be set before the adapter is attached.
     */
    private List<String> friend_images; //远程url
    /**
     * Set only after friend_images and myadapter are assigned, so handlers that test it first
     * never call getCurrentPosition on a null adapter.
     */
    private boolean load_flag = false; //图片加载成功标志
    private FriendYaoQingPhotoAdapter myadapter;
    /**
     * Shared by every save request: Glide delivers the downloaded full bitmap here, and it is
     * passed straight to saveImage.
     */
    private SimpleTarget<Bitmap> bitmap_target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            //保存到相册
            saveImage(resource);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview must run first because it assigns context and bitmaps, which the listeners and
        // the request callback use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_friends);
        initview();
        initlistener();
        initdata();
    }

    /**
     * 初始化数据
     * */
    private void initdata() {
        yaoqingma.setText(JalvorioApplication.getUserYqm()); //邀请码信息
        // The request is asynchronous, so the poster list and load_flag stay unset for a while
        // after onCreate returns.
        requestPhoto(); //请求邀请海报
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the root layout closes the screen.
                finish();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判读用户是否登录
                if(JalvorioApplication.checkLoginInfo()){
                    // The clipboard is written only for a logged-in user; otherwise only a toast
                    // appears.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", JalvorioApplication.getUserYqm());//将邀请码放入剪贴板
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(context, "邀请码复制到手机成功！", Toast.LENGTH_SHORT).show();
                }else {//没有登录
                    Toast.makeText(context, "请你登录后再执行此操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //复制分享链接
        llShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判读用户是否登录
                if(JalvorioApplication.checkLoginInfo()){
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied link is a fixed page address followed by the user's invitation
                    // code as a query parameter.
                    ClipData mClipData = ClipData.newPlainText("text", "https://invite.example/jump.html?inviteCode="+JalvorioApplication.getUserYqm());//将链接放入剪贴板
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(context, "链接地址复制到手机成功！", Toast.LENGTH_SHORT).show();
                }else {//没有登录
                    Toast.makeText(context, "请你登录后再执行此操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 初始化监听器
     * */
    private void initlistener() {
        llSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks run in order: posters loaded, user logged in, a poster picked. The
                // first that fails shows its toast and nothing else happens.
                if (load_flag){
                    if(JalvorioApplication.checkLoginInfo()){
                        // -1 means no poster has been tapped yet.
                        int pos = myadapter.getCurrentPosition();
                        if (pos != -1){
                            show_share(); //展开分享选项
                        }else {
                            AppUtils.ToastCustom(context,"请你在下方选择一张海报再执行此操作!",0);
                        }
                    }else {
                        AppUtils.ToastCustom(context,"请你登录后再执行此操作！",0);
                    }
                }else {
                    AppUtils.ToastCustom(context,"请等待海报加载后再执行此操作!",0);
                }
            }
        });
        //保存图片
        llSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (load_flag){
                    if (JalvorioApplication.checkLoginInfo()){
                        int pos = myadapter.getCurrentPosition();
                        if (pos != -1){
                            // With storage permission the selected poster's URL is downloaded
                            // again for saving. Without it, permission is only requested; the
                            // callbacks just log, so the user has to tap save again once
                            // permission is granted.
                            if (PermissionsUtil.hasPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                //说明已经获取到权限
                                saveTargetPhoto(context,friend_images.get(myadapter.getCurrentPosition()));
                            }else {
                                //没有获取到权限，需要请求权限,插入数据需要权限
                                PermissionsUtil.requestPermission((Activity) context, new PermissionListener() {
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
                        }else {
                            AppUtils.ToastCustom(context,"请你在下方选择一张海报再执行此操作!",1);
                        }
                    }else {
                        AppUtils.ToastCustom(context,"请你登录后再执行此操作！",0);
                    }
                }else {
                    AppUtils.ToastCustom(context,"请等待海报加载后再执行此操作!",0);
                }
            }
        });
    }

    /**
     * 保存图片到相册
     * */
    private void saveTargetPhoto(Context context, String url) {
        //联网获取源数据
        Glide.with(context).asBitmap().load(url).into(bitmap_target);
    }

    //保存到图库
    private void saveImage(Bitmap bitmap) {
        //插入图库
        String url = MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"壁纸","搜索猫相关图片后保存的图片");
        // insertImage returns the new image's URI string, or null when the insert fails; the toast
        // appears only on success, and a failure gives no message.
        if (!TextUtils.isEmpty(url)){
            Toast.makeText(this, "海报保存到相册成功!",Toast.LENGTH_SHORT).show();
            Log.e(JalvorioApplication.LOG_FLAG,url+"-");
        }
    }

    /**
     * 自定义好友邀请分享布局bottomdialog
     * */
    private void show_share() {
        // A new dialog and layout are inflated on every tap of the share button.
        final BottomSheetDialog share_dialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View view = View.inflate(this,R.layout.share_view_wx,null);
        //微信好友
        LinearLayout wchatLayout = (LinearLayout) view.findViewById(R.id.share_weixin);
        //朋友圈分享
        LinearLayout wchatCircleLayout =(LinearLayout) view.findViewById(R.id.wchat_circle);
        //取消分享
        TextView tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_dialog.cancel();
            }
        });
        //分享微信好友
        wchatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(JalvorioApplication.LOG_FLAG,"nativeshare 微信分享 ");
                if (isSupportWX()){
                    // pos is at least 0 here because show_share is opened only after a poster is
                    // picked, and a pick is never undone.
                    int pos = myadapter.getCurrentPosition();
                    // bitmaps can be shorter than pos + 1 or hold null when that poster has not
                    // finished loading. For example, with three posters where only position 0 has
                    // loaded, bitmaps has size 1; picking position 2 gives 2 < 1, which is false,
                    // so bmp is null and the wait toast appears.
                    Bitmap bmp = pos < bitmaps.size() ? bitmaps.get(pos) : null;
                    if (bmp == null) {
                        AppUtils.ToastCustom(context,"请等待海报加载后再执行此操作!",0);
                        return;
                    }
                    // The full-size bitmap is sent as the image; the scaled copy goes only into
                    // thumbData as PNG bytes.
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // The 120x150 thumbnail is scaled from bmp, which stays shown in the list and
                    // so is not recycled.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                    msg.thumbData = bitmapToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Each request gets a fresh transaction tag built from the time.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // Session scene sends to a chat; the timeline handler below is identical
                    // except for the scene.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // The shared API object in CommConfig sends the request; whether it was
                    // accepted is not checked here.
                    CommConfig.wx_api.sendReq(req);
                }else {
                    Toast.makeText(ActivityUserFriends.this,"手机上微信版本不支持分享到微信",Toast.LENGTH_SHORT).show();
                }
            }
        });

        //分享微信朋友圈
        wchatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(JalvorioApplication.LOG_FLAG,"nativeshare 微信分享 ");
                if (isSupportWX()){
                    int pos = myadapter.getCurrentPosition();
                    Bitmap bmp = pos < bitmaps.size() ? bitmaps.get(pos) : null;
                    if (bmp == null) {
                        AppUtils.ToastCustom(context,"请等待海报加载后再执行此操作!",0);
                        return;
                    }
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                    msg.thumbData = bitmapToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    CommConfig.wx_api.sendReq(req);
                }else {
                    Toast.makeText(ActivityUserFriends.this,"手机上微信版本不支持分享到朋友圈",Toast.LENGTH_SHORT).show();
                }
            }
        });
        share_dialog.setContentView(view);
        share_dialog.show();
    }

    /**
     * 将缩略图转化成字节数组
     * */
    private byte[] bitmapToByteArray(Bitmap thumbBmp, boolean isNeedRecycle) {
        // Converts a bitmap to PNG bytes and, on request, recycles it.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored by compress.
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is done after compress because the bytes are already in the stream. A caller
        // passing true must not use the bitmap afterwards.
        if (isNeedRecycle) {
            thumbBmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the catch only prints.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 生成唯一的请求标识
     * */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, for example "img" with a time of
        // 12345 gives "img12345"; a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 判断微信版本是否支持分享功能
    public boolean isSupportWX() {
        // Compares the version number reported by the installed WeChat against a fixed minimum.
        // Both the chat share and the timeline share use this same check.
        int wxSdkVersion = CommConfig.wx_api.getWXAppSupportAPI();
        if (wxSdkVersion >= 553779201) { //支持朋友圈分享的最低版本
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * 初始化控件
     * */
    private void initview() {
        rl_parent = (RelativeLayout)findViewById(R.id.rl_parent);
        yaoqingma = (TextView) findViewById(R.id.yaoqingma);
        tvCopy = (TextView)findViewById(R.id.tv_copy);
        llShareText = (LinearLayout)findViewById(R.id.ll_share_text);
        llSharePic = (LinearLayout)findViewById(R.id.ll_share_pic);
        llSavePic = (LinearLayout)findViewById(R.id.ll_save_pic);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        // context is the activity itself; the inner listeners and the adapter use it for toasts,
        // the clipboard, Glide and inflation.
        context = this;
        bitmaps = new ArrayList<>();
    }

    /**
     * 请求邀请海报
     * */
    private void requestPhoto() {
        // Posts a form carrying the user's invitation code and type "0" to the poster endpoint.
        String url = CommConfig.URL_BASE + CommConfig.FRIEND_PHOTO;
        Map<String,String> params = new HashMap<>();
        params.put("inviteCode",JalvorioApplication.getUserYqm());
        params.put("type","0");
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a log line is written, so load_flag stays false and save and
                // share keep showing the wait toast.
                Log.e("OOUUTT","好友邀请请求海报中返回失败!");
            }
            @Override
            public void onResponse(String response, int id) {
                    if (response != null) {
                        // Both code 200 and non-null data are required before the list is shown;
                        // any other response leaves the screen without posters.
                        FriendYaoQingDataBean bean = JSON.parseObject(response, FriendYaoQingDataBean.class);
                        if ((bean.code == 200) & (bean.data != null)) {
                                friend_images = bean.data.imgs;
                                // The layout manager and a new adapter are set only after
                                // friend_images is assigned, because getItemCount reads it.
                                LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                                recyclerView.setLayoutManager(manager);
                                myadapter = new FriendYaoQingPhotoAdapter();
                                recyclerView.setAdapter(myadapter);
                            //是为了判断图片是否加载过了
                            load_flag = true;
                        }
                    }
            }
        });
    }

    /**
     * 展示邀请海报适配器对象
     * */
    private class FriendYaoQingPhotoAdapter extends RecyclerView.Adapter<FriendYaoQingPhotoAdapter.ViewHolder> {
        /**
         * Position of the picked poster, -1 until the first tap; no code sets it back to -1.
         */
        private int mSelectedPos = -1;
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_yaoqing_photo, parent, false);
            return new ViewHolder(view);
        }
        public int getCurrentPosition(){
            return mSelectedPos;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Center-crop with a placeholder shown while each poster downloads; animation is
            // disabled.
            RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                    .placeholder(R.mipmap.load_pic_square);
            // Each bind starts its own download; the result is shown in the holder and also
            // recorded for sharing.
            Glide.with(context).asBitmap().load(friend_images.get(position))
                    .apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    holder.ivMain.setImageBitmap(resource);
                    // Pads the list with nulls so set() can write at any position, since loads can
                    // finish out of order. For example, if position 2 finishes first while the
                    // list is empty, three nulls are added (size 3) and then index 2 is set.
                    while (bitmaps.size() <= position) {
                        bitmaps.add(null);
                    }
                    bitmaps.set(position, resource); //记录已加载的图片
                }
            });
            //判断是否选中状态
            if (mSelectedPos == position){
                holder.ivChoose.setImageResource(R.mipmap.green_choose);
            }else {
                holder.ivChoose.setImageResource(-1);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged only schedules a rebind. mSelectedPos is updated in the
                    // same click handler, before that rebind runs, so every item is rebound
                    // against the new selection and the old item loses its mark. Tapping the
                    // already selected item does nothing.
                    if (mSelectedPos != position) {
                        holder.ivChoose.setImageResource(R.mipmap.green_choose);
                        //刷新数据==onbindviewholder
                        notifyDataSetChanged();
                        //重新保存位置
                        mSelectedPos = position;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Valid only while friend_images is non-null, which holds because the adapter is
            // created after it is set.
            return friend_images.size();
        }

        /**
         * Holds the poster image and the overlay that shows the check mark when the item is
         * selected.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivMain;
            private ImageView ivChoose;
            public ViewHolder(@NonNull View view) {
                super(view);
                ivMain = view.findViewById(R.id.iv_main);
                ivChoose = view.findViewById(R.id.iv_choose);
            }
        }
    }
}

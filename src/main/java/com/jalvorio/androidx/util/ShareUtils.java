/*
 * Sends shares and mini program launches through the WeChat SDK handle held in api, and sends
 * image shares to WeChat and QQ through explicit intents or the QQ SDK. The mini program shares
 * build a page path with a query string, attach a thumbnail bitmap and send a chat-scene request.
 * The two goods shares then post the goods id to the server, but only when the SDK accepted the
 * request. The multi-image shares split a comma-separated URL list, and saveAll downloads each
 * picture and saves it to external storage. Only after every load has finished or failed does a
 * Runnable turn the saved files into MediaStore content Uris with getImageContentUri and start the
 * share. shareUrl downloads its thumbnail on a new thread before sending.
 */
package com.jalvorio.androidx.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.comm.CommConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShareUtils {

    /**
     * Copied once when the class loads, so a later change to CommConfig.wx_api is not seen here;
     * the SDK handle must already be set by then.
     */
    private static IWXAPI api = CommConfig.wx_api;
    /**
     * Every mini program request below uses this type: the release build.
     */
    private static final int xcxtype = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

    /**
     * 是否安装微信
     */
    public static boolean isWeiXinAppInstall(Context context) {
        // Shows a toast as a side effect when WeChat is missing, so callers such as shareWxImage2
        // and shareUrl can use the result as a gate without adding their own message.
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 美团
     * @param userName
     * @param path
     */
    public static void MeiTuan(String userName, String path) {
        // Opens the given mini program directly; the sendReq result is ignored, so a launch that
        // fails shows nothing.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;//小程序id
        // Concatenating with an empty string turns a null path into the text null instead of
        // leaving it null.
        req.path = path + "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = xcxtype;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 分享商品
     *
     * @param goodsId
     * @param goodsBitmap
     */
    public static void Share_Goods(String goodsId, Bitmap goodsBitmap, String title, String sellerBusinessId, String activityId,String goodsLb) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//分享的小程序Obj
        miniProgramObj.webpageUrl = "www.share.example/index.html"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // Values are appended as they are, without URL encoding; for example, goodsId 12 and
        // activityId 5 give
        // orderPages/goodsDetails?goodsId=12&shareUserId=…&sellerBusinessId=…&activityId=5&goodsLb=…,
        // and any null argument appears as the text null.
        StringBuffer sbString_goods = new StringBuffer();
        sbString_goods.append("orderPages/goodsDetails");
        sbString_goods.append("?goodsId=" + goodsId);
        sbString_goods.append("&shareUserId="+ JalvorioApplication.getUserId_2());
        sbString_goods.append("&sellerBusinessId=" + sellerBusinessId);
        sbString_goods.append("&activityId=" + activityId);
        sbString_goods.append("&goodsLb=" + goodsLb);
        miniProgramObj.path = sbString_goods + "";            // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        msg.mediaObject = miniProgramObj;
        // The caller's bitmap becomes the thumbnail; when sendReq returns false, the user is told
        // the share image is too large.
        msg.setThumbImage(goodsBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "goods_share";//分享区分标志
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//0分享到会话 1分享到朋友圈
        // The else binds to the OkHttp call below, so the server hears about the share only when
        // the SDK accepted the request; a rejected request shows only the toast.
        if (!api.sendReq(req)){
            Toast.makeText(JalvorioApplication.getInstance(),"分享图过大，该商品暂不支持分享",Toast.LENGTH_SHORT).show();
        }else




        OkHttpUtils.post()
                .url(CommConfig.URL_BASE +CommConfig. SHAREGOODS)
                .addParams("token", JalvorioApplication.getUserToken())
                .addParams("goodId", goodsId)
                .build()
                .execute(new StringCallback() {
                    // Errors and responses from the share report are ignored, so the user never
                    // sees the outcome of the report.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
    //推广  邀请城市达人
    public static void Share_Contacts(String goodsId, Bitmap goodsBitmap,String userId) {
        // Unlike Share_Goods, no title is set and no server report is posted after sending.
        WXMediaMessage msg = new WXMediaMessage();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//分享的小程序Obj
        miniProgramObj.webpageUrl = "www.share.example/index.html"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The path is sameCityPages/inviteTourists with goodsId, userId and the current time from
        // DateUtils as query parameters.
        StringBuffer sbString_goods = new StringBuffer();
        sbString_goods.append("sameCityPages/inviteTourists");
        sbString_goods.append("?goodsId=" + goodsId);
        sbString_goods.append("&userId=" + userId);
        sbString_goods.append("&timestamp=" + DateUtils.getCurrentTimeLong());
        miniProgramObj.path = sbString_goods + "";            // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(goodsBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Share_Store sends the same goods_Contacts tag, so the transaction alone does not
        // distinguish these two shares.
        req.transaction = "goods_Contacts";//分享区分标志
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//0分享到会话 1分享到朋友圈
        if (!api.sendReq(req)){
            Toast.makeText(JalvorioApplication.getInstance(),"分享图过大，该商品暂不支持分享",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享商品/分享二维码商铺
     */
    public static void Share_Store(String shopId, Bitmap goodsBitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//分享的小程序Obj
        miniProgramObj.webpageUrl = "www.share.example/index.html"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id

        // For shopId 7 the path becomes sameCityPages/cityHomePage?shopId=7&shareUserId= followed
        // by the current user's id.
        StringBuffer sbString = new StringBuffer();
        sbString.append("sameCityPages/cityHomePage");//分享商铺
        sbString.append("?shopId=" + shopId);//商铺ID
        sbString.append("&shareUserId="+ JalvorioApplication.getUserId_2());

        miniProgramObj.path = sbString + "";            // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(goodsBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "goods_Contacts";//分享区分标志
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//0分享到会话 1分享到朋友圈
        if (!api.sendReq(req)){
            Toast.makeText(JalvorioApplication.getInstance(),"分享图过大，该商品暂不支持分享",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享同城商品
     *
     * @param goodsId
     * @param goodsBitmap
     */
    public static void Share_TCGoods(String goodsId, Bitmap goodsBitmap, String title) {
        // Follows the same steps as Share_Goods, but uses the sameCityPages/goodDetails page with
        // only goodsId and shareUserId in the query.
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();//分享的小程序Obj
        miniProgramObj.webpageUrl = "www.share.example/index.html"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        StringBuffer sbString_goods = new StringBuffer();
        sbString_goods.append("sameCityPages/goodDetails");
        sbString_goods.append("?goodsId=" + goodsId);
        sbString_goods.append("&shareUserId="+ JalvorioApplication.getUserId_2());
        miniProgramObj.path = sbString_goods + "";            // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(goodsBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "goods_share";//分享区分标志
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//0分享到会话 1分享到朋友圈
        // As in Share_Goods, the else attaches the SHAREGOODS report to the accepted case only.
        if (!api.sendReq(req)){
            Toast.makeText(JalvorioApplication.getInstance(),"分享图过大，该商品暂不支持分享",Toast.LENGTH_SHORT).show();
        } else
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE +CommConfig. SHAREGOODS)
                .addParams("token", JalvorioApplication.getUserToken())
                .addParams("goodId", goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * 打开小程序
     */
    public static void Share_XCX() {


        // Opens the mini program's pages/index/index page, passing the current user id and token
        // from JalvorioApplication as query parameters.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        StringBuffer sbString_goods = new StringBuffer();
        sbString_goods.append("pages/index/index");
        sbString_goods.append("?userId=" + JalvorioApplication.getUserId_2());
        sbString_goods.append("&userToken=" + JalvorioApplication.getUserToken());
        req.userName ="YOUR_MINI_PROGRAM_ID";//小程序id
        req.path = sbString_goods + "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = xcxtype;//可选打开 开发版，体验版和正式版
        IWXAPI api_ic = api;
        // Skips the launch without any message when api is null.
        if (api_ic != null) {
            api_ic.sendReq(req);
        }

    }


    /**
     * When types is 0 the image goes to a chat, and any other value sends it to Moments. transaction
     * is the request's transaction tag. An empty title leaves msg.title unset.
     */
    public static void shareWxImage(final Bitmap image, String title, String transaction, int types) {

        WXMediaMessage msg = new WXMediaMessage();
        if (!TextUtils.isEmpty(title)) {
            msg.title = title;
        }

        //创建一个WXImageObject对象，它将会封装要发送的图片数据


        WXImageObject imageObject = new WXImageObject(image);

        msg.mediaObject = imageObject;

        //构造一个唯一标识，用于区分不同的微信请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;

        req.message = msg;

        req.scene = types == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // The sendReq result is ignored here, so unlike the mini program shares a rejected image
        // gives no feedback.
        api.sendReq(req);
    }

    /**
     * imageUrls is a comma-separated list of image URLs. When types is 0 WeChat's share-to-chat screen
     * opens, and otherwise the Moments screen opens with title as its caption. Nothing happens
     * beyond the toast when WeChat is missing.
     */
    public static void shareWxImage2(final Context context, String title, String imageUrls, int types) {
        if (isWeiXinAppInstall(context)) {
            if (types == 0) {
                // Each comma-separated piece is loaded as its own URL; spaces around the commas
                // are not trimmed.
                String[] imgPath_arr = imageUrls.split(",");

                final List<File> list_f = new ArrayList<>();
                // Built first and handed to saveAll, which runs it only after every URL has loaded
                // or failed, so list_f is complete when the Runnable reads it.
                final Runnable share_run = new Runnable() {
                    @Override
                    public void run() {
                        List<Uri> files_share_e = new ArrayList<>();
                        for (File f_e : list_f) {
                            // saveAll stores null for images it could not save, so those are
                            // skipped; getImageContentUri can itself return null for a missing
                            // file.
                            if (f_e != null) {
                                files_share_e.add(getImageContentUri(context, f_e));
                            }
                        }
                        Intent intent = new Intent();
                        // Targets WeChat's share-image activity directly instead of showing a
                        // chooser; the component is set only after the empty check below.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        // When no image was saved, the share is dropped without any message.
                        if (files_share_e.size() == 0) {
                            return;
                        }
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setType("image/*");

                        intent.putExtra(Intent.EXTRA_STREAM, (Serializable) files_share_e);
                        context.startActivity(intent);
                    }
                };

                saveAll(context, imgPath_arr, list_f, share_run);
            } else {
                String[] imgPath_arr = imageUrls.split(",");
                final List<File> list_f = new ArrayList<>();
                final Runnable share_run = new Runnable() {
                    @Override
                    public void run() {
                        List<Uri> files_share_e = new ArrayList<>();
                        for (File f_e : list_f) {
                            if (f_e != null) {
                                files_share_e.add(getImageContentUri(context, f_e));
                            }
                        }
                        Intent intent = new Intent();
                        // Follows the same steps as the chat branch, but aims at WeChat's Moments
                        // share activity and sends the list as a parcelable array list.
                        ComponentName comp2 = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.setComponent(comp2);
                        if (files_share_e.size() == 0) {
                            return;
                        }
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setType("image/*");

                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) files_share_e);
                        intent.putExtra("kdescription", title);

                        context.startActivity(intent);
                    }
                };
                saveAll(context, imgPath_arr, list_f, share_run);
            }
        }
    }

    /**
     * Loads each picture at urls with Glide and saves its bitmap to external storage, adding the
     * saved file (null when it could not be saved) to files. then runs once every load has
     * finished or failed.
     */
    private static void saveAll(final Context context, final String[] urls, final List<File> files, final Runnable then) {
        // A one-element array acts as a counter the anonymous targets can change. It counts both
        // successes and failures, so then still runs when some downloads fail: with three URLs and
        // one failure, it reaches 3 after the last callback and runs then once.
        final int[] done_count = {0};
        // Files are added in completion order, not URL order; an empty urls array, such as the
        // result of splitting ",", means then never runs.
        for (String url : urls) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {// This method is called when loading completes successfully
                            // A failed save adds null, which the share runnables have to skip or
                            // catch.
                            files.add(saveImageToSdCard(context, resource));
                            if (++done_count[0] == urls.length) {
                                then.run();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load adds nothing to files but still counts toward the
                            // total.
                            if (++done_count[0] == urls.length) {
                                then.run();
                            }
                        }
                    });
        }
    }

    /**
     * 分享QQ空间
     *
     * @param imgPath
     */
    public static void ShareToQQqzone(final Activity context, String title, String imgPath) {
        try {
            // The outer catch covers failures before saveAll, such as a null imgPath; errors
            // inside the Runnable are caught separately because it runs later from a Glide
            // callback.
            String[] imgPath_arr = imgPath.split(",");
            final List<File> list_f = new ArrayList<>();
            final Runnable share_run = new Runnable() {
                @Override
                public void run() {
                    try {
                        List<String> files_share_e = new ArrayList<>();
                        for (File f_e : list_f) {
                            // Each Uri is turned into its string form, so a null Uri becomes the
                            // text null; a null file makes getAbsolutePath throw, and the catch
                            // below handles it.
                            files_share_e.add(getImageContentUri(context, f_e) + "");
                        }

                        // Fills the Bundle handed to the QQ SDK's shareToQQ: title, summary taken
                        // from the title argument, targetUrl and the image list.
                        final Bundle bundle = new Bundle();
                        bundle.putString("title", "粒子城市");
                        bundle.putString("summary",
                                title);
                        bundle.putString("targetUrl",
                                "跳转URL");

                        bundle.putStringArrayList("imageUrl", (ArrayList<String>)files_share_e);

                        // Uses the SDK instance held by JalvorioApplication; only errors reach the
                        // user, while completion, cancel and warnings are ignored.
                        JalvorioApplication.tencent.shareToQQ(context, bundle, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                            }

                            @Override
                            public void onError(UiError uiError) {
                                Toast.makeText(context, uiError.errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onWarning(int i) {
                            }
                        });
                    } catch (Exception e) {
                        Toast.makeText(context, "分享出错，请确认是否安装QQ！若有问题请反馈！谢谢！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            saveAll(context, imgPath_arr, list_f, share_run);

        } catch (Exception e) {
            Toast.makeText(context, "分享出错，请确认是否安装QQ！若有问题请反馈！谢谢！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到QQ
     *
     * @param context
     * @param imgPath
     */
    public static void ShareToQQ(Context context, String imgPath) {
        try {
            String[] imgPath_arr = imgPath.split(",");
            final List<File> list_f = new ArrayList<>();
            final Runnable share_run = new Runnable() {
                @Override
                public void run() {
                    try {
                        List<Uri> files_share_e = new ArrayList<>();
                        for (File f_e : list_f) {
                            // There is no null filter here, so a null file throws inside
                            // getImageContentUri and the catch shows the QQ error toast.
                            files_share_e.add(getImageContentUri(context, f_e));
                        }

                        Intent intent = new Intent();
                        // Sends straight to QQ's JumpActivity; if QQ is absent, startActivity
                        // throws and the catch shows the toast.
                        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");

                        // With no saved images there is no share and no message.
                        if (files_share_e.size() == 0) {
                            return;
                        }
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setType("image/*");

                        intent.putExtra(Intent.EXTRA_STREAM, (Serializable) files_share_e);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "分享出错，请确认是否安装QQ！若有问题请反馈！谢谢！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            saveAll(context, imgPath_arr, list_f, share_run);
        } catch (Exception e) {
            Toast.makeText(context, "分享出错，请确认是否安装QQ！若有问题请反馈！谢谢！", Toast.LENGTH_SHORT).show();
        }
    }

    //分享url
    public static void shareUrl(final Context context, final int shareType, final String url, String img, final String titl, final String des) {
        // Returns early, after the toast from isWeiXinAppInstall, when WeChat is missing.
        if (!isWeiXinAppInstall(context)) {
            return;
        }

        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = url;

        final WXMediaMessage wxMsg = new WXMediaMessage(webObj);
        wxMsg.title = titl;
        wxMsg.description = des;
        //缩略图
        if (img.isEmpty()) {
            // Without a thumbnail URL, the request is sent at once on the calling thread; img must
            // be non-null because isEmpty is called on it.
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction tag.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMsg;
            req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            // The thumbnail download runs on a new thread because opening a URL stream is network
            // I/O; the request is then sent from that thread once the bitmap is ready.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap=BitmapFactory.decodeStream(new URL(img).openStream());
                        // An image that cannot be decoded ends the share without sending and
                        // without any message.
                        if (bitmap == null) {
                            return;
                        }
                        // Scales to a fixed 300 by 450 pixels whatever the source aspect ratio,
                        // then frees the full-size bitmap since only the thumbnail is kept.
                        Bitmap thubBmp = Bitmap.createScaledBitmap(bitmap, 300, 450, true);
                        bitmap.recycle();
                        wxMsg.setThumbImage(thubBmp);

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = wxMsg;
                        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    } catch(IOException e) {  //如果捕捉到异常，则执行
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * Saves bitmap as a JPEG at quality 60 in a dearxy folder on external storage and returns the
     * file, or null when writing throws or compress returns false.
     */
    public static final File saveImageToSdCard(Context context, Bitmap bitmap) {
        String fileName; // 命名，根据实际需求处理
        File file;
        String mBaseFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File fileDir = new File(mBaseFolderPath);
        // mkdir creates only this one level and its result is not checked, so a failure surfaces
        // as an IOException when the stream is opened.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The file name is the current time in milliseconds, so a time of 123456 gives 123456.jpg.
        fileName = System.currentTimeMillis() + ".jpg";
        file = new File(fileDir, fileName);

        boolean compressed = false;
        try {
            FileOutputStream outStream = new FileOutputStream(file);

            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outStream);
            outStream.flush();
            outStream.close();
            // 发送广播，通知刷新图库的显示
            Uri uri = Uri.fromFile(file);
            // The media scanner broadcast asks the system to index the new file so that the
            // gallery picks it up.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // When compress returns false, a file still exists on disk, but the caller gets null and
        // treats the image as unsaved.
        if (compressed) {
            return file;
        }
        return null;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no matching row, an existing file is registered by inserting its path, and the
            // new row's Uri is returned; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * Opens WeChat with a scanner extra and the VIEW action; FLAG_ACTIVITY_NEW_TASK allows
     * starting it from a context that is not an Activity.
     */
    public static void openWeixinQRCode(Context context) {
        try {
            // getLaunchIntentForPackage returns null when WeChat is not installed, and the
            // resulting exception is caught and only printed.
            Intent intent = context.getPackageManager().
                    getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

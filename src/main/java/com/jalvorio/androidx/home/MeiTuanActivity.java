/*
 * Shows a promotion page with three tabs, fetches the selected tab's data from the server, and
 * lets the user open the offer, copy a share text, or share or save a poster image built by the
 * server. The tab index arrives as the intent extra "type". change() restyles the views, sets the
 * type field and calls getdata(), whose parsed response is kept in meiTuanBean. The link, poster
 * and mini-program buttons read that bean, so they do nothing until a fetch has succeeded. Poster
 * buttons call getpic(), which asks the server for an image URL and opens share_dialog(); its
 * entries load that image with Glide and pass it to ShareUtils, tencent.shareToQQ or saveImage().
 * For tabs other than the second, the link button either loads h5_link into the WebView set up by
 * initWebView() or opens a mini program through ShareUtils.MeiTuan.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MeiTuanBean;
import com.jalvorio.androidx.bean.WMFXBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class MeiTuanActivity extends BaseActivity {

    /**
     * Server category code for the selected tab, set only by change(): tab 1 sends an empty
     * string, tab 2 sends "3" and tab 3 sends "1". getdata() posts it, and onClick compares it
     * with "3" to pick the link target.
     */
    String type = "";
    @BindView(R.id.wm)
    TextView wm;
    @BindView(R.id.yx)
    TextView yx;
    @BindView(R.id.cs)
    TextView cs;
    @BindView(R.id.btn_xcx)
    Button btnXcx;
    @BindView(R.id.btn_tg)
    Button btnTg;
    @BindView(R.id.btn_hb)
    Button btnHb;
    @BindView(R.id.btn_lj)
    Button btnLj;
    @BindView(R.id.img_fy)
    ImageView imgFy;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_xd)
    ImageView imgXd;
    @BindView(R.id.img_lj)
    ImageView imgLj;
    @BindView(R.id.fl_sm1)
    TextView flSm1;
    @BindView(R.id.fi_title)
    TextView fiTitle;
    @BindView(R.id.fx_sm)
    TextView fxSm;
    @BindView(R.id.img_jt2)
    ImageView imgJt2;
    @BindView(R.id.img_jt1)
    ImageView imgJt1;
    @BindView(R.id.fl_sm)
    TextView flSm;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.line_3)
    LinearLayout line3;
    /**
     * Embedded page for the link button. It stays unconfigured until initWebView() runs on the
     * first such click, and each later click sets its clients and settings again.
     */
    @BindView(R.id.wv_vip)
    WebView wb;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Last parsed getdata() response. It is null until the first response arrives, and the link
     * and poster actions return early while it is null.
     */
    private MeiTuanBean meiTuanBean;
    /**
     * Assigned as the instance is built, so it refers to the activity itself; share_dialog casts
     * it to Activity for permission requests.
     */
    private Context mContext = MeiTuanActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mei_tuan);
        // bind must run before change(), which touches the bound views at once.
        ButterKnife.bind(this);
        // The intent must carry "type" as a numeric string: a missing extra makes parseInt throw,
        // and a number other than 1, 2 or 3 leaves the layout's default look and fetches nothing.
        // For example, "2" selects the second tab, sets type to "3" and starts getdata().
        change(Integer.parseInt(getIntent().getStringExtra("type")));
    }

    private void getdata() {
        // Both callbacks below close this loader.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MEITUAN)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the loader; meiTuanBean keeps whatever it
                        // held before, possibly the previous tab's data.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // Replaces the whole bean. The page views are not refreshed from it
                            // here; onClick and getpic read it later.
                            meiTuanBean = JSON.parseObject(response.toString(), MeiTuanBean.class);
                            int code = meiTuanBean.code;
                        } else {
                            Toast.makeText(MeiTuanActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Tab views restyle the page and refetch. btn_lj opens the offer and btn_tg copies the share
     * text. btn_hb and btn_xcx both request a poster and differ only in the value passed to
     * getpic, and both back controls finish the activity.
     */
    @OnClick({R.id.wm, R.id.yx, R.id.cs, R.id.btn_tg, R.id.btn_hb, R.id.btn_lj, R.id.btn_xcx, R.id.tv_back, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wm:
                change(1);
                break;
            case R.id.yx:
                change(2);
                break;
            case R.id.cs:
                change(3);
                break;
            case R.id.btn_lj:
                // Without fetched data the link button does nothing.
                if (meiTuanBean != null) {
                    // On the second tab (type "3") the button always goes to the mini program with
                    // the first id; the other tabs try the in-app page first.
                    if (type.equals("3")) {
                        ShareUtils.MeiTuan("gh_84b9766b95bc", meiTuanBean.data.wx_app.page_url);
                    } else {
                        // When isAvilible returns true for the given package name, h5_link is
                        // shown in the embedded WebView; otherwise the mini program is opened with
                        // a different id and the same page_url.
                        if(isAvilible(mcontext, "com.sankuai.meituan"))
                        {
                            initWebView();
                            wb.loadUrl(meiTuanBean.data.h5_link);
                        }
                        else
                        {
                            ShareUtils.MeiTuan("gh_870576f3c6f9",meiTuanBean.data.wx_app.page_url);
                        }
                    }
                }
                break;
            case R.id.btn_tg:
                //获取剪贴板管理器：
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData clipData = ClipData.newPlainText("lable", fxSm.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(clipData);
                // Besides the system clipboard, the copied text is stored in the application
                // through setCopyStr. It is read back from the clip item rather than from fxSm.
                JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT)
                        .show();
                break;
            case R.id.btn_hb:
                // Both poster buttons go through getpic; "1" here and "0" for btn_xcx are sent as
                // the request's type parameter.
                getpic("1");
                break;
            case R.id.btn_xcx:
                getpic("0");
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The parameter type shadows the tab field, so the poster request sends the button's "0" or
     * "1", not the tab code. Without fetched data it returns before any request or loader.
     */
    private void getpic(String type) {
        if (meiTuanBean == null) {
            return;
        }
        startLoading("");
        // Sends the bean's mini_qrcode and name with an empty InvitationCode. A response with code
        // 200 opens the share sheet on the returned imgUrl; any other code closes the loader and
        // shows nothing.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.WMFX)
                .addParams("InvitationCode", "")
                .addParams("QRCodeUrl", meiTuanBean.data.mini_qrcode)
                .addParams("name", meiTuanBean.data.name)
                .addParams("type", type)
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
                            WMFXBean wmfxBean = JSON.parseObject(response.toString(), WMFXBean.class);
                            if (wmfxBean.code == 200) {
                                share_dialog(wmfxBean.data.imgUrl);
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Builds a bottom sheet whose entries each load str through Glide again when tapped, so every
     * tap starts its own download before handing the bitmap to a share target or to disk. Only the
     * cancel entry closes the sheet in code; the others leave it open.
     */
    public void share_dialog(String str) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        final View inflate = View.inflate(mContext, R.layout.share_view_wx, null);
        // 实例化控件
        LinearLayout wchat = (LinearLayout) inflate.findViewById(R.id.share_weixin);
        LinearLayout friend = (LinearLayout) inflate.findViewById(R.id.wchat_circle);
        LinearLayout save = (LinearLayout) inflate.findViewById(R.id.ll_save_pic);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        // 添加点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        wchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the poster URL as a Bitmap and passes it to shareWxImage with 0 as the
                // last argument.
                Glide.with(mContext)
                        .asBitmap()
                        .load(str)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                ShareUtils.shareWxImage(resource, "", "", 0);
                            }
                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });
            }
        });
        // Same as the entry above, except the last argument to shareWxImage is 1.
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(str)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                ShareUtils.shareWxImage(resource, "", "", 1);
                            }
                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });

            }
        });
        inflate.findViewById(R.id.shear_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ share is given a local file path, so the bitmap is first written by
                // saveImage, which needs storage permission. Without it, the permission is
                // requested and a grant only logs, so the share starts on the next tap.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(str)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                    // imagePath is null when the Pictures directory cannot be
                                    // created, and it is put into the bundle as it is.
                                    String imagePath = saveImage(resource);
                                    Bundle params = new Bundle();
                                    params.putString("imageLocalUrl", imagePath);
                                    params.putString("appName", "粒子城市");
                                    // These keys and the req_type value go unchanged to
                                    // tencent.shareToQQ; of the listener methods, only onError
                                    // reports anything to the user.
                                    params.putInt("req_type", 5);
                                    JalvorioApplication.tencent.shareToQQ(MeiTuanActivity.this, params, new IUiListener() {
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
                } else {
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
            }
        });
        inflate.findViewById(R.id.shear_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(str)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                    String imagePath = saveImage(resource);
                                    Bundle params = new Bundle();
                                    params.putString("imageLocalUrl", imagePath);
                                    params.putString("appName", "粒子城市");
                                    params.putInt("req_type", 5);
                                    // Same request as the QQ entry above, with cflag 1 added, sent
                                    // through the same shareToQQ call.
                                    params.putInt("cflag", 1);
                                    JalvorioApplication.tencent.shareToQQ(MeiTuanActivity.this, params, new IUiListener() {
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
                } else {
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
            }
        });
        // 保存图片
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide loads asynchronously, so the toast below appears as soon as the load has
                // started, before saveImage runs in onResourceReady.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // 用户授予了文件夹权限
                    Glide.with(mContext)
                            .asBitmap()
                            .load(str)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                    saveImage(resource);
                                }
                                @Override
                                public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                }
                            });

                    Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Only asks for the permission; the save is not repeated after a grant, so the
                    // user taps again.
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
            }
        });


        // The content is set after every listener is attached, and the sheet is then shown
        // immediately.
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures directory and returns its
     * absolute path, or null only when that directory is missing and mkdirs fails. The name is
     * JPEG_down plus nextInt(10), so the files range from JPEG_down0.jpg to JPEG_down9.jpg, and a
     * repeated digit overwrites the earlier file.
     */
    @Nullable
    private String saveImage(Bitmap image) {
        String savedImagePath = null;
        String imageFileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        File storageDir = new File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        // Save the new Bitmap
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            // The path is fixed before writing, so a write error caught below is only printed, and
            // the path is still returned and still sent to the media scanner.
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Log.e("oouutt", "IMAGE SAVED");
        }
        return savedImagePath;
    }

    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Configures wb for the offer page. It is called right before loadUrl and reapplies every
     * setting and client on each call.
     */
    private void initWebView() {
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri uri = request.getUrl();
                final String urlpath = uri.toString();
                // Any URL starting with "http" stays in the WebView by returning false. Other
                // schemes go to the system as an ACTION_VIEW intent; if no app handles it, the
                // exception is dropped and the load is still blocked by returning true.
                if (urlpath.startsWith("http") || urlpath.startsWith("https")) {
                    return false;
                } else {
                    try {
                        //非 http 协议交给系统打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });


        WebSettings settings = wb.getSettings();

        //允许js代码
        settings.setJavaScriptEnabled(true);
        // 设置地理位置的获取
        settings.setGeolocationEnabled(true);
        //启用 DOM 存储
        settings.setDomStorageEnabled(true);

        // File and content URI access are enabled and the app cache is disabled; wide viewport
        // with overview mode fits the page to the screen width.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);

        //不显示放大缩小控件
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // Replaces the whole default user agent with this literal string rather than appending to
        // it.
        settings.setUserAgentString("User-Agent:Android");
        // setMixedContentMode exists from API 21 on; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//HTTP和HTTPS。
        }

        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks the user before sharing location with the page's origin. The false means
                // the answer is not kept for later requests.
                new AlertDialog.Builder(mContext)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (d, w) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (d, w) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(d -> callback.invoke(origin, false, false))
                        .show();
                // The dialog does not block, so this call runs while it is still open; the page's
                // callback is answered by the dialog's buttons or by cancelling it.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
    }

    /**
     * Resets all three tabs to no background and white text, then styles the chosen tab and the
     * shared views with that tab's colours and images, sets type and fetches. Tabs 1 and 3 show
     * the share text and the copy and poster buttons, while tab 2 hides them; tab 3 also switches
     * the icons and label colours to its own set.
     */
    private void change(int num) {
        wm.setBackground(null);
        yx.setBackground(null);
        cs.setBackground(null);
        wm.setTextColor(getResources().getColor(R.color.white));
        yx.setTextColor(getResources().getColor(R.color.white));
        cs.setTextColor(getResources().getColor(R.color.white));
        switch (num) {
            case 1:
                // Tab 1 sends an empty type, so the request carries "type" with no value.
                type = "";
                wm.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                wm.setTextColor(getResources().getColor(R.color.mt_wmbg));
                bg.setImageResource(R.mipmap.mt_bg);
                scrollview.setBackgroundColor(getResources().getColor(R.color.mt_wmbg));
                btnLj.setText("领券点外卖");
                fxSm.setVisibility(View.VISIBLE);
                btnTg.setVisibility(View.VISIBLE);
                btnHb.setVisibility(View.VISIBLE);

                line3.setBackground(getResources().getDrawable(R.drawable.bg_mtwm));
                fiTitle.setTextColor(getResources().getColor(R.color.mtfl));
                flSm.setTextColor(getResources().getColor(R.color.mtfl));
                flSm1.setTextColor(getResources().getColor(R.color.mtfl));
                imgLj.setImageResource(R.mipmap.mt_lj);
                imgXd.setImageResource(R.mipmap.mt_xd);
                imgFy.setImageResource(R.mipmap.mt_fy);
                imgJt1.setImageResource(R.mipmap.mt_jt);
                imgJt2.setImageResource(R.mipmap.mt_jt);
                // Each tab refetches, even when it is already selected. Until the response
                // arrives, the buttons act on the previous bean.
                getdata();
                break;
            case 2:
                type = "3";
                yx.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                yx.setTextColor(getResources().getColor(R.color.mt_yxbg));
                bg.setImageResource(R.mipmap.mt_bg1);
                scrollview.setBackgroundColor(getResources().getColor(R.color.mt_yxbg));
                btnLj.setText("领券拼团购");
                // Hiding btn_hb and btn_tg keeps those two actions off this tab; btn_xcx is not
                // touched by change() and stays as it was.
                fxSm.setVisibility(View.GONE);
                btnTg.setVisibility(View.GONE);
                btnHb.setVisibility(View.GONE);

                line3.setBackground(getResources().getDrawable(R.drawable.bg_mtyx));
                fiTitle.setTextColor(getResources().getColor(R.color.mtfl));
                flSm.setTextColor(getResources().getColor(R.color.mtfl));
                flSm1.setTextColor(getResources().getColor(R.color.mtfl));
                imgLj.setImageResource(R.mipmap.mt_lj);
                imgXd.setImageResource(R.mipmap.mt_xd);
                imgFy.setImageResource(R.mipmap.mt_fy);
                imgJt1.setImageResource(R.mipmap.mt_jt);
                imgJt2.setImageResource(R.mipmap.mt_jt);
                getdata();
                break;
            case 3:
                type = "1";
                cs.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                cs.setTextColor(getResources().getColor(R.color.mt_csbg));
                bg.setImageResource(R.mipmap.mt_bg2);
                scrollview.setBackgroundColor(getResources().getColor(R.color.mt_csbg));
                btnLj.setText("领券买菜送到家");
                fxSm.setVisibility(View.VISIBLE);
                btnTg.setVisibility(View.VISIBLE);
                btnHb.setVisibility(View.VISIBLE);

                line3.setBackground(getResources().getDrawable(R.drawable.bg_mtcs));
                fiTitle.setTextColor(getResources().getColor(R.color.mtfl2));
                flSm.setTextColor(getResources().getColor(R.color.mtfl2));
                flSm1.setTextColor(getResources().getColor(R.color.mtfl2));
                imgLj.setImageResource(R.mipmap.mt_lj2);
                imgXd.setImageResource(R.mipmap.mt_xd2);
                imgFy.setImageResource(R.mipmap.mt_fy2);
                imgJt1.setImageResource(R.mipmap.mt_jt2);
                imgJt2.setImageResource(R.mipmap.mt_jt2);
                getdata();
                break;
            // Any other number only resets the three tabs, leaving type and the page as they were,
            // and makes no request.
            default:
                break;
        }
    }
}

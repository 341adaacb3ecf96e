/*
 * Shows a two-tab page whose tab is picked by the launching Intent's "type" extra; each tab posts
 * its material id and the user id to the ELM endpoint and keeps the parsed ELMBean, which every
 * button reads. change() restyles the tabs, swaps the material id and calls getdata(). A 401 reply
 * clears the bean and offers an authorization flow; a successful result comes back through
 * onActivityResult and fetches again. The buttons open the returned link, copy share text, or
 * request a poster image that share_dialog loads with Glide and sends to WeChat or QQ, or saves to
 * the pictures folder.
 */
package com.jalvorio.androidx.home;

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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.ELMBean;
import com.jalvorio.androidx.bean.WMFXBean;
import com.jalvorio.androidx.comm.AppUtils;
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
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class ELMActivity extends BaseActivity {

    /**
     * The activity itself, set when the instance is built; dialogs, toasts and system services
     * below all use it as their Context.
     */
    private Context mContext = this;
    /**
     * Holds the last parsed reply. It stays null until the first reply arrives and is set back to
     * null on a 401, so the link, share and poster handlers do nothing while it is null.
     */
    private ELMBean elmBean;
    /**
     * Material id posted by getdata(), both as activity_material_id and as tpwd_title; change()
     * overwrites it, and its starting value equals the one tab 1 sets.
     */
    String type = "20150318020002597";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elmactivity);
        ButterKnife.bind(this);
        // The extra is parsed as an int, so a missing or non-numeric extra throws
        // NumberFormatException here; only 1 and 2 style a tab and start a fetch, and any other
        // number leaves both tabs unstyled with no request made.
        change(Integer.parseInt(getIntent().getStringExtra("type")));
    }

    /**
     * Posts the current type for the logged-in user and routes the reply by code: 200 fills the
     * share-text view, 401 asks for authorization, and any other code shows the server's message.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.ELM)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("activity_material_id", type)
                .addParams("hastpwd", "1")
                .addParams("tpwd_title", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only the spinner is hidden; elmBean keeps whatever
                        // a previous fetch left, which may belong to the other tab.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // Assigned before the code check, so even a non-200, non-401 reply
                            // replaces the old bean; the buttons then read its data field as they
                            // would after a success.
                            elmBean = JSON.parseObject(response.toString(), ELMBean.class);
                            if (elmBean.code == 200) {
                                // tpwd_str becomes the text that the copy button (btn_kl) later
                                // places on the clipboard.
                                fxSm.setText(elmBean.data.tpwd_str);
                            } else if (elmBean.code == 401) {
                                // Clearing the bean makes the link, share and poster buttons do
                                // nothing until the authorization flow ends and onActivityResult
                                // fetches again.
                                elmBean = null;
                                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("需要授权")
                                        .setContentText("你的账号尚未进行淘宝授权!\n是否立即进入授权流程？")
                                        .setCancelText("稍后授权")
                                        .setConfirmText("立即前往授权")
                                        .showCancelButton(true)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Only the confirm button starts authorization;
                                                // cancelling just closes the dialog and leaves
                                                // elmBean null.
                                                tb_Loginin();
                                                sweetAlertDialog.cancel();
                                            }
                                        })
                                        .show();
                            } else {
                                Toast.makeText(mContext, elmBean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sets up the bound WebView each time the link button finds the Taobao app installed,
     * replacing its page client and chrome client.
     */
    private void initWebView() {
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A URL starting with "http" also covers "https", so every web URL stays in the
                // WebView (false), and any other scheme is handed to the system as an ACTION_VIEW
                // intent.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    return false;
                }
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Any certificate error stops the load instead of going on.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        WebSettings webSettings = wb.getSettings();
        // 让WebView能够执行javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The whole User-Agent header is replaced with this fixed string, not appended to the
        // default one.
        webSettings.setUserAgentString("User-Agent:Android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content settings exist only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Each location request opens a dialog; confirm grants that origin and cancel
                // denies it, and the third argument false means the choice is not remembered, so
                // the next request asks again.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("位置权限")
                        .setContentText(origin + " 请求获取你的位置，是否允许？")
                        .setCancelText("拒绝")
                        .setConfirmText("允许")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                callback.invoke(origin, true, false);
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                callback.invoke(origin, false, false);
                                sweetAlertDialog.cancel();
                            }
                        })
                        .show();
                // The callback is invoked once the user answers the dialog.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }


    /**
     * One handler for all eight bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.btn_lj, R.id.btn_xcx, R.id.btn_tg, R.id.iv_back, R.id.tv_back, R.id.btn_kl, R.id.wm, R.id.cs})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_lj:
                if (elmBean != null) {
                    // With the Taobao app present the short link goes to jumpTb after the WebView
                    // is set up; without it, the full click_url opens in WebActivity.
                    if (isAvilible(mContext, "com.taobao.taobao")) {
                        initWebView();
                        jumpTb(elmBean.data.short_click_url, 0);
                    } else {
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", elmBean.data.click_url);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_tg:
                if (elmBean != null) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    // The share text is a fixed promotional sentence followed by the short link,
                    // run through AppUtils.toString.
                    ClipData data = ClipData.newPlainText("lable", "点外卖时间到！ 饿了么狂撒1亿红包，每天可领取。转发福利一起省钱！打开链接：" + AppUtils.toString(elmBean.data.short_click_url));
                    cm.setPrimaryClip(data);
                    // The copied text is also kept in the application object, next to the system
                    // clipboard.
                    JalvorioApplication.setCopyStr(data.getItemAt(0).getText().toString());
                    Toast.makeText(mContext, "复制成功!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_xcx:
                // The string "0" fills the request's "type" field and is not the material id kept
                // in the type field.
                getpic("0");
                break;
            case R.id.btn_kl:
                // Copies whatever the share-text view shows, with no check on elmBean, so before
                // any successful fetch this can be empty or the other tab's text.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("lable", fxSm.getText().toString());
                cm.setPrimaryClip(data);
                JalvorioApplication.setCopyStr(data.getItemAt(0).getText().toString());
                Toast.makeText(mContext, "复制成功!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.wm:
                // Tab taps restyle the page and fetch again for the chosen material.
                change(1);
                break;
            case R.id.cs:
                change(2);
                break;
        }
    }

    /**
     * The parameter shadows the type field, so the poster request sends the argument given here
     * and not the material id.
     */
    private void getpic(String type) {
        // Quits without a request when no reply has been kept, since the QR URL and name come from
        // elmBean.data.
        if (elmBean == null)
            return;
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.WMFX)
                .addParams("InvitationCode", "")
                .addParams("QRCodeUrl", elmBean.data.wx_qrcode_url)
                .addParams("name", elmBean.data.name)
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
                                // Only a 200 reply opens the share sheet; any other code is
                                // dropped without a message.
                                share_dialog(wmfxBean.data.imgUrl);
                            }
                        } else
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a bottom sheet of share targets for the poster at imgUrl. Each target downloads the
     * image again with Glide when tapped, and none of them closes the sheet; only the cancel entry
     * does.
     */
    public void share_dialog(String imgUrl) {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        View view = View.inflate(mContext, R.layout.share_view_wx, null);
        LinearLayout share_weixin = view.findViewById(R.id.share_weixin);
        LinearLayout wchat_circle = view.findViewById(R.id.wchat_circle);
        LinearLayout ll_save_pic = view.findViewById(R.id.ll_save_pic);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });

        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(mContext).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                        // The two WeChat entries differ only in the last argument, 0 here and 1
                        // for the second entry.
                        ShareUtils.shareWxImage(resource, "", "", 0);
                    }

                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                    }
                });

            }
        });
        wchat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(mContext).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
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
        view.findViewById(R.id.shear_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ share needs a local file, so the storage permission is checked first;
                // without it the permission is requested and the result only logged, so the user
                // must tap again once it is granted.
                if (PermissionsUtil.hasPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Glide.with(mContext).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            // saveImage returns null if the pictures folder cannot be created, and
                            // that null is then passed on as imageLocalUrl.
                            String pictureUrl = saveImage(resource);
                            Bundle params = new Bundle();
                            params.putString("imageLocalUrl", pictureUrl);
                            params.putString("appName", "粒子城市");
                            // Unlike the plain QQ entry, the QZone entry below also puts cflag 1
                            // into the same bundle.
                            params.putInt("req_type", 5);
                            JalvorioApplication.tencent.shareToQQ(ELMActivity.this, params, new IUiListener() {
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
                    PermissionsUtil.requestPermission(ELMActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        view.findViewById(R.id.shear_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionsUtil.hasPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Glide.with(mContext).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            String pictureUrl = saveImage(resource);
                            Bundle params = new Bundle();
                            params.putString("imageLocalUrl", pictureUrl);
                            params.putString("appName", "粒子城市");
                            params.putInt("req_type", 5);
                            // The only extra entry compared with the plain QQ share; the rest of
                            // the bundle is the same.
                            params.putInt("cflag", 1);
                            JalvorioApplication.tencent.shareToQQ(ELMActivity.this, params, new IUiListener() {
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
                    PermissionsUtil.requestPermission(ELMActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        ll_save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionsUtil.hasPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Glide.with(mContext).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            // The returned path is not used here; saving also triggers the media
                            // scan inside saveImage.
                            saveImage(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                        }
                    });
                    // This toast runs right after the Glide request is made, before the bitmap has
                    // been downloaded or written.
                    Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    PermissionsUtil.requestPermission(ELMActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into the public pictures folder and returns its
     * absolute path, or null if the folder did not exist and could not be made.
     */
    private String saveImage(Bitmap finalBitmap) {
        String root = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name ends in a random digit 0 to 9, so only ten file names are used; for example, a
        // second save that draws 3 again overwrites JPEG_down3.jpg.
        String fname = "JPEG_down" + (new Random().nextInt(10)) + ".jpg";
        String fileImgPath = null;
        File myDir = new File(root);
        boolean suc = true;
        if (!myDir.exists()) {
            // suc stays true when the folder already exists, so writing is skipped only when
            // mkdirs fails.
            suc = myDir.mkdirs();
        }
        if (suc) {
            File file = new File(myDir, fname);
            fileImgPath = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

            } catch (Exception e) {
                // A write failure is only printed; the path is still announced to the media
                // scanner and returned.
                e.printStackTrace();
            }
            galleryAddPic(fileImgPath);
            Log.e("oouutt", "IMAGE SAVED");
        }
        return fileImgPath;
    }


    /**
     * Sends a media-scan broadcast for the file: URI of the given path so that the gallery indexes
     * the new image.
     */
    private void galleryAddPic(String f) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(f);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Clears both tab styles first and then styles only the chosen one, so exactly one tab looks
     * selected after 1 or 2; each case also swaps the page's backgrounds, colours, icons and
     * button text, sets the material id, and then fetches.
     */
    private void change(int n) {
        wm.setBackground(null);
        cs.setBackground(null);
        wm.setTextColor(getResources().getColor(R.color.white));
        cs.setTextColor(getResources().getColor(R.color.white));
        switch (n) {
            case 1:
                type = "20150318020002597";
                wm.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                wm.setTextColor(getResources().getColor(R.color.blue));
                bg.setImageResource(R.mipmap.elm_bg1);
                scrollview.setBackgroundColor(getResources().getColor(R.color.elm_wmbg));
                btnLj.setText("领券点外卖");
                line3.setBackground(getResources().getDrawable(R.drawable.bg_elmwm));
                fiTitle.setTextColor(getResources().getColor(R.color.elmfl));
                flSm.setTextColor(getResources().getColor(R.color.elmfl));
                imgLj.setImageResource(R.mipmap.elm_lj);
                imgXd.setImageResource(R.mipmap.elm_xd);
                imgFy.setImageResource(R.mipmap.elm_fy);
                imgJt1.setImageResource(R.mipmap.elm_jt);
                imgJt2.setImageResource(R.mipmap.elm_jt);
                // Both cases fetch again, so each tab switch sends a new request, and the previous
                // bean stays in place until the reply arrives.
                getdata();
                break;
            case 2:
                type = "1585018034441";
                cs.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                cs.setTextColor(getResources().getColor(R.color.mt_csbg));
                bg.setImageResource(R.mipmap.elm_bg2);
                scrollview.setBackgroundColor(getResources().getColor(R.color.elm_gsbg));
                btnLj.setText("领券买菜");
                line3.setBackground(getResources().getDrawable(R.drawable.bg_elmgs));
                fiTitle.setTextColor(getResources().getColor(R.color.elmfl2));
                flSm.setTextColor(getResources().getColor(R.color.elmfl2));
                imgLj.setImageResource(R.mipmap.elm_lj2);
                imgXd.setImageResource(R.mipmap.lem_xd2);
                imgFy.setImageResource(R.mipmap.elm_fy2);
                imgJt1.setImageResource(R.mipmap.lem_jt2);
                imgJt2.setImageResource(R.mipmap.lem_jt2);
                getdata();
                break;
        }
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    /**
     * The WebView is configured by initWebView and not when the activity is created.
     */
    @BindView(R.id.wv_vip)
    WebView wb;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.wm)
    TextView wm;
    @BindView(R.id.cs)
    TextView cs;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.btn_lj)
    Button btnLj;
    @BindView(R.id.btn_xcx)
    Button btnXcx;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.line_3)
    LinearLayout line3;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.btn_tg)
    Button btnTg;
    @BindView(R.id.fl_sm)
    TextView flSm;
    @BindView(R.id.btn_kl)
    Button btnKl;
    @BindView(R.id.fi_title)
    TextView fiTitle;
    /**
     * Shows tpwd_str from a successful fetch and is the source that btn_kl copies.
     */
    @BindView(R.id.fx_sm)
    TextView fxSm;
    @BindView(R.id.img_jt1)
    ImageView imgJt1;
    @BindView(R.id.img_lj)
    ImageView imgLj;
    @BindView(R.id.img_xd)
    ImageView imgXd;
    @BindView(R.id.img_jt2)
    ImageView imgJt2;
    @BindView(R.id.img_fy)
    ImageView imgFy;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 with RESULT_OK confirms authorization and refetches the data. The
        // bitwise & on booleans evaluates both sides but gives the same result as &&.
        if (requestCode == REQUEST_TB_OAUTH & resultCode == RESULT_OK) {
            new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("授权成功")
                    .setContentText("你已成功授权!")
                    .show();
            getdata();
        }
        // The failure branch is tested on its own, but a result code cannot be both RESULT_OK and
        // 8, so only one branch runs; result code 8 shows the "msg" extra from the returned Intent
        // and starts no new fetch.
        if (requestCode == REQUEST_TB_OAUTH & resultCode == 8) {
            new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("授权失败.")
                    .setContentText(data.getStringExtra("msg"))
                    .show();
        }
    }
}

/*
 * Loads a film's share poster for the logged-in user and offers three actions on it. onCreate
 * wires one click listener to the back button and the three action rows, then getdata fetches the
 * poster by "filmId" and user id. A successful answer stores the poster address in shareUrl and
 * fills the image, the logo and the subscription text. sharePoster and savePoster do nothing until
 * shareUrl is set; after that they fetch the poster as a Bitmap through Glide and hand it to
 * ShareUtils.
 */
package com.jalvorio.androidx.newhome;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetShareImg;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * The share poster of a film that is not showing yet, opened from ActivityMovieInfoAndShow's
 * "subscribe" prompt with the "filmId" extra (the user is logged in by then). It loads the poster
 * for this user (GetShareImg: the poster image, the logo and whether the user has subscribed) and
 * lets the user send the poster to WeChat friends or Moments, or save it.
 */
public class ActivityGetShareImg extends BaseActivity {

    private ImageView ivBack;
    private ImageView img;
    private ImageView logo;
    private TextView tvStatus;
    private LinearLayout lineWx;
    private LinearLayout linePyq;
    private LinearLayout lineBc;

    private String filmId;
    /** The poster's address; null until it has loaded. */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_share_img);
        ivBack = findViewById(R.id.iv_back);
        img = findViewById(R.id.img);
        logo = findViewById(R.id.logo);
        tvStatus = findViewById(R.id.tv_status);
        lineWx = findViewById(R.id.line_wx);
        linePyq = findViewById(R.id.line_pyq);
        lineBc = findViewById(R.id.line_bc);

        // One listener forwards every tap to the private onClick, which picks the action by view
        // id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGetShareImg.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        lineWx.setOnClickListener(clickListener);
        linePyq.setOnClickListener(clickListener);
        lineBc.setOnClickListener(clickListener);

        filmId = getIntent().getStringExtra("filmId");
        getdata();
    }

    private void getdata() {
        // The loading indicator is stopped in both callbacks, so it does not stay up after the
        // request ends.
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETSHAREIMG)
                .addParams("filmId", filmId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows nothing and leaves shareUrl null, so the share
                        // and save rows stay inert.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GetShareImg bean = JSON.parseObject(response.toString(), GetShareImg.class);
                            // Only a 200 code with data sets shareUrl. Any other answer shows the
                            // server's msg and keeps the actions disabled.
                            if (bean.code == 200 && bean.data != null) {
                                shareUrl = bean.data.share;
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mcontext).asBitmap().load(bean.data.share).apply(options).into(img);
                                Glide.with(mcontext).asBitmap().load(bean.data.logo).apply(options).into(logo);
                                // userSub picks between the subscribed text (the user will be told
                                // when the film opens) and the not-subscribed text.
                                tvStatus.setText(bean.data.userSub ? "已订阅，影片上映时将通知您" : "尚未订阅");
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_wx:
                // 0 and 1 are the chat and Moments targets, which sharePoster passes on unchanged
                // as the share type.
                sharePoster(0);
                break;
            case R.id.line_pyq:
                sharePoster(1);
                break;
            case R.id.line_bc:
                savePoster();
                break;
        }
    }

    /** Sends the poster to a WeChat chat (type 0) or to Moments (type 1). */
    private void sharePoster(final int type) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        // This is checked before the bitmap loads, so without WeChat the poster is not fetched at
        // all.
        if (!ShareUtils.isWeiXinAppInstall(mcontext)) {
            Toast.makeText(mcontext, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The poster is fetched again as a Bitmap so it can be handed to ShareUtils. The shared
        // image carries an empty title and an empty description.
        Glide.with(mcontext).asBitmap().load(shareUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ShareUtils.shareWxImage(resource, "", "", type);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void savePoster() {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        Glide.with(mcontext).asBitmap().load(shareUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // saveImageToSdCard returns the written file or null, and that result picks the
                // success or the failure toast.
                File file = ShareUtils.saveImageToSdCard(mcontext, resource);
                Toast.makeText(mcontext, file != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}

/*
 * Shows the user's invite code and a swipeable carousel of poster backgrounds fetched from the
 * server, and lets the user copy the code or invite link, change the code, and share, save or
 * enlarge a poster composed by the server. initdata loads the background list into allbean and
 * builds a pager with an extra wrap page at each end. The page listener keeps position1 as the
 * index of the shown background. getshareimg and shoowBigimg send that background with the user's
 * details to the poster endpoint and then share, save or display the returned image URL. allbean,
 * positions and position1 are written by the loading and paging code and read by the poster and
 * copy actions.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.FriendYaoQingDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class ActivityUserFriends2022 extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_yqm)
    TextView tvYqm;
    @BindView(R.id.tv_yqm_copy)
    TextView tvYqmCopy;
    @BindView(R.id.tv_yqm_mobify)
    TextView tvYqmMobify;
    @BindView(R.id.tv_share_url)
    TextView tvShareUrl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_share_pic)
    TextView tvSharePic;
    @BindView(R.id.tv_save_pic)
    TextView tvSavePic;
    @BindView(R.id.viewPagerLl_1)
    LinearLayout viewPagerLl_1;
    /**
     * One empty title per pager page, kept the same length as mall_mFragments because the adapter
     * receives both lists.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    /**
     * Pages of the carousel in pager order: a wrap copy of the last image, then each image in
     * turn, then a wrap copy of the first image.
     */
    private List<Fragment> mall_mFragments = new ArrayList<>();
    /**
     * Last successful response of the poster list request. Copying the link and building posters
     * read its userInfo and imgs.
     */
    private FriendYaoQingDataBean allbean;
    /**
     * Clipboard service and the clip last placed on it, reused by both copy buttons.
     */
    ClipboardManager cm;
    ClipData mClipData;
    /**
     * Intent extra read in onCreate. When it is null the carousel opens on page 1, otherwise on
     * page 2.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Binding must follow setContentView so that ButterKnife can find the views in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_friends2022);
        ButterKnife.bind(this);
        // Shows the cached code at once. initdata's response sets it again after a reload.
        tvYqm.setText(JalvorioApplication.getUserYqm());
        // Posters are only requested for a logged-in user, so a logged-out user sees an empty
        // pager and allbean stays null.
        if (JalvorioApplication.checkLoginInfo()) {
            initdata();
        }
        // The request started above is asynchronous, so its callback checks type after this line
        // has set it.
        type = getIntent().getStringExtra("type");
        // Touches on the surrounding container are handed to the pager, so drags there also turn
        // pages.
        viewPagerLl_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });
    }


    /**
     * Posts the user id to the poster list endpoint and, on a 200 response with data, rebuilds the
     * wrapping carousel from scratch. The same method reloads the carousel after a successful code
     * change.
     */
    private void initdata() {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.FRIEND_PHOTO;
        Map<String, String> params = new HashMap<>();
        params.put("userId", JalvorioApplication.getUserId_2());

        // Both the connect and the read timeouts are 15 seconds (15 * 1000 ms).
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .connTimeOut(15 * 1000)
                .readTimeOut(15 * 1000)
                .execute(new StringCallback() {
                    // A failed request only hides the loader and logs, so any pages already built
                    // stay on screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Log.e("OOUUTT", "好友邀请请求海报中返回失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Runs after a code change has stored the new code, so the label shows the
                        // updated value.
                        tvYqm.setText(JalvorioApplication.getUserYqm());
                        stopLoading();
                        if (response != null) {
                            // The parsed bean replaces the previous one before the check below. A
                            // non-200 response therefore still changes what the click handlers
                            // read.
                            allbean = JSON.parseObject(response, FriendYaoQingDataBean.class);

                            if (allbean.code == 200 & allbean.data != null) {

                                // A reload drops the old pages from the fragment manager too;
                                // the new adapter would otherwise find them by tag and show them.
                                FragmentTransaction oldPages = getSupportFragmentManager().beginTransaction();
                                for (Fragment page : getSupportFragmentManager().getFragments()) {
                                    if (page instanceof YaoQingFragment) {
                                        oldPages.remove(page);
                                    }
                                }
                                oldPages.commitNowAllowingStateLoss();
                                // Both lists are cleared so that a reload does not append a second
                                // set of pages to the first.
                                mall_mTitleList.clear();
                                mall_mFragments.clear();
                                // Page 0 is the leading wrap page. When the pager settles here,
                                // the listener jumps to the real copy of the last image.
                                mall_mTitleList.add("");
                                Bundle bundle1 = new Bundle();
                                // Each page gets the same three arguments: the background url, its
                                // pager index as a string, and the user's share image.
                                bundle1.putString("url", allbean.data.imgs.get(allbean.data.imgs.size() - 1));//最后一张图片，数据加载的时候必须放到第一张。
                                bundle1.putString("page", String.valueOf(0));
                                bundle1.putString("img", allbean.data.userInfo.shareImg);
                                YaoQingFragment yaoQingFragment = new YaoQingFragment();
                                yaoQingFragment.setArguments(bundle1);
                                mall_mFragments.add(yaoQingFragment);
                                // Real pages occupy pager indexes 1 through n and hold imgs[0] to
                                // imgs[n-1]. For example, with 3 images, pages 1, 2 and 3 show
                                // images 0, 1 and 2.
                                for (int i = 0; i < allbean.data.imgs.size(); i++) {
                                    mall_mTitleList.add("");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", allbean.data.imgs.get(i));
                                    bundle.putString("page", String.valueOf(i + 1));
                                    bundle.putString("img", allbean.data.userInfo.shareImg);
                                    YaoQingFragment fragment = new YaoQingFragment();
                                    fragment.setArguments(bundle);
                                    mall_mFragments.add(fragment);
                                }
                                // Trailing wrap page at index n+1, holding imgs[0]. With 3 images
                                // it is page 4, and settling on it jumps back to page 1.
                                mall_mTitleList.add("");
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("url", allbean.data.imgs.get(0));
                                bundle2.putString("page", String.valueOf(allbean.data.imgs.size() + 1));
                                bundle2.putString("img", allbean.data.userInfo.shareImg);
                                YaoQingFragment yaoQingFragment2 = new YaoQingFragment();
                                yaoQingFragment2.setArguments(bundle2);
                                mall_mFragments.add(yaoQingFragment2);

                                // Passing false keeps the pages in their normal drawing order. The
                                // transformer shrinks every page except the centred one.
                                viewpager.setPageTransformer(false, new BigMidleTwoSmallSideTransformer());

                                // A new adapter is built on each load over the freshly filled
                                // lists, and the pages with the same tags were removed above.
                                MallFragmentAdapter mallFragmentAdapter = new MallFragmentAdapter(getSupportFragmentManager(), mall_mFragments, mall_mTitleList);
                                viewpager.setAdapter(mallFragmentAdapter);
                                // The limit equals the page count, so every page stays attached.
                                // The loop in onPageSelected then reaches each one, and the silent
                                // wrap jumps do not rebuild pages.
                                viewpager.setOffscreenPageLimit(mall_mFragments.size());
                                // The listener is attached only after this initial jump, so these
                                // assignments set positions and position1 by hand to match the
                                // chosen page.
                                if (type == null) {
                                    viewpager.setCurrentItem(1);
                                    positions = 1;
                                    position1 = 0;
                                } else {
                                    viewpager.setCurrentItem(2);
                                    positions = 2;
                                    // Page 2 holds imgs[1] when there are at least two images.
                                    // With a single image, page 2 is the trailing wrap copy of
                                    // imgs[0], so the index falls back to 0.
                                    position1 = allbean.data.imgs.size() > 1 ? 1 : 0;
                                }
                                // Keeps positions as the pager index and position1 as the matching
                                // index into imgs, and turns a stop on either wrap page into a
                                // silent jump to its real twin.
                                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        // Asks the container to redraw on every scroll step, so
                                        // the area it draws keeps pace with the pages as they are
                                        // transformed.
                                        viewPagerLl_1.invalidate();
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Every attached invite page is told the newly selected
                                        // index. It is not only the selected page that receives
                                        // it.
                                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                            if (fragment instanceof YaoQingFragment && fragment.isAdded()) {
                                                ((YaoQingFragment) fragment).change(String.valueOf(position));
                                            }
                                        }
                                        // position1 maps a pager index back to an image index. A
                                        // real page p shows imgs[p-1], and the two wrap pages map
                                        // to the image they copy.
                                        positions = position;
                                        position1 = position - 1;
                                        // With 3 images, page 0 maps to image 2 and page 4 maps to
                                        // image 0, the same images their real twins at pages 3 and
                                        // 1 show.
                                        if (position == 0) {
                                            position1 = allbean.data.imgs.size() - 1;
                                        } else if (position == allbean.data.imgs.size() + 1) {
                                            position1 = 0;
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        // The jump waits for the idle state so that it happens
                                        // after the swipe animation ends. Jumping mid-scroll would
                                        // cut the animation short.
                                        switch (state) {
                                            case ViewPager.SCROLL_STATE_IDLE:
                                                if (positions == 0) {
                                                    // size() - 2 is the last real page, n. With 3 images
                                                    // and 5 pages, a stop on page 0 moves to page 3
                                                    // without animation.
                                                    viewpager.setCurrentItem(mall_mFragments.size() - 2, false);
                                                } else if (positions == mall_mFragments.size() - 1) {
                                                    // size() - 1 is the trailing wrap page. A stop there
                                                    // moves to page 1, the real first image.
                                                    viewpager.setCurrentItem(1, false);
                                                }
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Index into allbean.data.imgs of the background now shown. The poster requests send this
     * image.
     */
    private int position1 = 0;
    /**
     * Pager index of the selected page, including the wrap indexes 0 and n+1. The idle handler
     * reads it to decide on a wrap jump.
     */
    private int positions = 0;


    /**
     * One handler dispatches all bound buttons by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_save_pic,R.id.tv_share_pic, R.id.tv_share_url, R.id.tv_yqm_copy, R.id.tv_yqm_mobify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save_pic:
                // Saving calls getshareimg only when storage permission is already held. Otherwise
                // it asks for permission, and both callbacks only log, so the image is saved on a
                // later tap.
                if (PermissionsUtil.hasPermission(mcontext,"android.permission.WRITE_EXTERNAL_STORAGE")) {
                    getshareimg("save");
                } else {
                    //Context context, 请使用你的Activity
                    //PermissionListener 回调监听
                    //permission 权限数组
                    PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    //用户授予了权限
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    //用户拒绝了访问用户授予了文件夹的权限
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.tv_share_pic:
                share_dialog();
                break;
            case R.id.tv_share_url:
                // The link comes from the loaded response, so nothing is copied until initdata has
                // succeeded.
                if (allbean == null || allbean.data == null) {
                    break;
                }
                // The service is looked up again on each tap and stored in cm.
                cm = (ClipboardManager) mcontext.getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", allbean.data.userInfo.inviteUrl);
                cm.setPrimaryClip(mClipData);
                // The copied text is also recorded in the application through setCopyStr, read
                // back from the clip's first and only item.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "链接复制成功!", 1);
                break;
            case R.id.tv_yqm_copy:
                // Copies the cached invite code. This does not depend on allbean, so it works
                // before the posters load.
                cm = (ClipboardManager) mcontext.getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", JalvorioApplication.getUserYqm());
                cm.setPrimaryClip(mClipData);
                // coerceToText returns the item's text as a CharSequence for any clip item type,
                // here the plain text just set.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).coerceToText(mcontext).toString());
                AppUtils.ToastCustom(mcontext, "邀请码复制成功!", 1);
                break;
            case R.id.tv_yqm_mobify:
                // Builds the change-code dialog and, while it is shown, fetches the NEEDSCORE text
                // into its message view.
                final DialogView dialog = DialogManager.getInstance().initView(mcontext, R.layout.dialog_input_yqm, Gravity.CENTER);
                ImageView cancel = (ImageView) dialog.findViewById(R.id.choosepage_cancel);
                TextView sure = (TextView) dialog.findViewById(R.id.choosepage_sure);
                final TextView msg = (TextView) dialog.findViewById(R.id.msg);
                final EditText etinput = (EditText) dialog.findViewById(R.id.choosepage_edittext);
                // The fetch is asynchronous and its errors are ignored. The message view keeps its
                // layout text until a 200 response replaces it with bean.data.
                OkHttpUtils.get().
                        url(CommConfig.URL_BASE + CommConfig.NEEDSCORE)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                    if (bean.code == 200) {
                                        msg.setText(bean.data);
                                    }
                                }
                            }
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                        });
                // Clearing this window flag lets the dialog's text field take focus from the soft
                // keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input shorter than 6 characters is rejected with a toast and closes the
                        // dialog without any request. Longer input is sent as typed.
                        if (etinput.getText().toString().length() < 6) {

                            AppUtils.ToastCustom(mcontext, "请输入正确的邀请码！", 2);
                            dialog.dismiss();
                        } else {
                            // The text is read before dismissing, and the final copy is used in
                            // the response callback to store the new code.
                            final String yqm_str =etinput.getText().toString();
                            dialog.dismiss();
                            startLoading("");
                            String url = CommConfig.URL_BASE + CommConfig.USER_MOBIFY_YQM;
                            Map<String, String> params = new HashMap<>();
                            params.put("id", JalvorioApplication.getUserId_2());
                            params.put("invite", yqm_str);

                            // Posts the user id as "id" and the new code as "invite".
                            OkHttpUtils.post()
                                    .url(url)
                                    .params(params)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e(JalvorioApplication.LOG_FLAG, "修改邀请码网络返回失败");
                                            stopLoading();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            stopLoading();

                                            if (response != null) {
                                                // The body is parsed into a JSONObject, then
                                                // serialised again and read as a map. "code" is
                                                // unboxed from an Integer and compared with 200.
                                                JSONObject object = JSON.parseObject(response);
                                                HashMap<String, Object> hashMap = JSON.parseObject(String.valueOf(object), new TypeReference<HashMap<String, Object>>() {
                                                });
                                                // On success the carousel is reloaded, because the
                                                // posters carry the invite code. The new code is
                                                // stored before that reload's response can arrive.
                                                if (((Integer) hashMap.get("code")) == 200) {
                                                    initdata();
                                                    AppUtils.ToastCustom(mcontext, "修改邀请码成功!", 1);
                                                    // The stored code is what tvYqm and the copy button
                                                    // read. WriteUserLoginInfo then persists the updated
                                                    // login info.
                                                    JalvorioApplication.setUserYqm(yqm_str);
                                                    JalvorioApplication.getInstance().WriteUserLoginInfo();
                                                } else if (hashMap.get("message") != null) {
                                                    AppUtils.ToastCustom(mcontext, String.valueOf(hashMap.get("message")), 0);
                                                } else {
                                                    AppUtils.ToastCustom(mcontext, "修改邀请码失败，请稍后重试！", 2);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
                DialogManager.getInstance().show(dialog);
                break;
        }
    }

    /**
     * Asks the server for the poster built on the current background and shows the returned image
     * in a transparent dialog. It reads allbean directly, so it expects initdata to have
     * succeeded.
     */
    public void shoowBigimg() {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.INVITEPOSTERIMG;

        // The same five fields as getshareimg: avatar, the background at position1, the invite
        // code, the share image and the username.
        OkHttpUtils.post().url(url)
                .addParams("avatar",allbean.data.userInfo.avatar)
                .addParams("backGrounpImg",allbean.data.imgs.get(position1))
                .addParams("inviteCode",allbean.data.userInfo.invitecode)
                .addParams("inviteImg",allbean.data.userInfo.shareImg)
                .addParams("username",allbean.data.userInfo.username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    if (bean.code == 200) {
                        // bean.data is taken as the poster image location and loaded into the
                        // large view by Glide.
                        final AlertDialog dialog1 = new AlertDialog.Builder(mcontext).create();
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.zone_dialog_photo, null);
                        ImageView zone_large_image = (ImageView) view.findViewById(R.id.zone_large_image);
                        Glide.with(mcontext).load(bean.data).into(zone_large_image);
                        dialog1.setView(view);
                        // The transparent background leaves only the poster visible over the
                        // activity.
                        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog1.show();
                        // A tap anywhere on the inflated view closes the dialog.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.cancel();
                            }
                        });
                    } else {
                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Bottom sheet of share targets. Each entry calls getshareimg with its target key, and the
     * sheet stays open after a choice.
     */
    public void share_dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View contentView = View.inflate(mcontext, R.layout.share_view_wx, null);
        LinearLayout share_weixin = (LinearLayout) contentView.findViewById(R.id.share_weixin);
        LinearLayout wchat_circle = (LinearLayout) contentView.findViewById(R.id.wchat_circle);
        LinearLayout ll_save_pic = (LinearLayout) contentView.findViewById(R.id.ll_save_pic);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The two entries call ShareUtils.shareWxImage with scene 0 and scene 1 respectively.
        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getshareimg("wx");
            }
        });
        wchat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getshareimg("circle");
            }
        });
        // The two entries differ only by the cflag argument set in getshareimg.
        contentView.findViewById(R.id.shear_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getshareimg("qq");

            }
        });
        contentView.findViewById(R.id.shear_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getshareimg("qq_zone");

            }
        });
        // The same permission check as the save button on the screen.
        ll_save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PermissionsUtil.hasPermission(mcontext,"android.permission.WRITE_EXTERNAL_STORAGE")) {
                    getshareimg("save");
                } else {
                    //Context context, 请使用你的Activity
                    //PermissionListener 回调监听
                    //permission 权限数组
                    PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    //用户授予了权限
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    //用户拒绝了访问用户授予了文件夹的权限
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Requests the composed poster for the current background and, by the target key, shares it or
     * saves it. The parameter type is this key and hides the intent-extra field of the same name.
     */
    private void getshareimg(final String type) {
        // Nothing is requested before initdata has produced a response.
        if (allbean == null) {
            return;
        }
        // Permission is checked for every target, not only for saving, because the QQ targets also
        // write the image to storage first.
        if (PermissionsUtil.hasPermission(mcontext,"android.permission.WRITE_EXTERNAL_STORAGE")) {
            startLoading("");
            String url = CommConfig.URL_BASE + CommConfig.INVITEPOSTERIMG;

            // The background sent is imgs[position1], so the poster matches the page the user is
            // looking at.
            OkHttpUtils.post().url(url)
                    .addParams("avatar",allbean.data.userInfo.avatar)
                    .addParams("backGrounpImg",allbean.data.imgs.get(position1))
                    .addParams("inviteCode",allbean.data.userInfo.invitecode)
                    .addParams("inviteImg",allbean.data.userInfo.shareImg)
                    .addParams("username",allbean.data.userInfo.username)
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();

                            if (response != null) {
                                BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                if (bean.code == 200) {
                                    // Every branch first loads bean.data as a Bitmap through
                                    // Glide. An unknown key falls through the switch and does
                                    // nothing.
                                    switch (type) {
                                        case "wx":
                                            // The bitmap is used only inside onResourceReady and
                                            // not kept, so onLoadCleared has nothing to release.
                                            Glide.with(mcontext).asBitmap().load(bean.data).into(new CustomTarget<Bitmap>() {

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    ShareUtils.shareWxImage(resource, "", "", 0);
                                                }
                                            });
                                            break;
                                        case "circle":

                                            Glide.with(mcontext).asBitmap().load(bean.data).into(new CustomTarget<Bitmap>() {

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // Same as the "wx" branch except that the last
                                                    // argument is 1 instead of 0.
                                                    ShareUtils.shareWxImage(resource, "", "", 1);
                                                }
                                            });

                                            break;
                                        case "qq":
                                            Glide.with(mcontext).asBitmap().load(bean.data).into(new CustomTarget<Bitmap>() {

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // The share call takes a local file path, so the
                                                    // bitmap is written to Pictures first and its
                                                    // returned path is passed on.
                                                    String save1 = saveImage(resource);
                                                    //分享功能
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("imageLocalUrl", save1);//图片地址
                                                    bundle.putString("appName", "粒子城市");//appName 是手Q显示的来源名字
                                                    // The request type and the local image path make
                                                    // this an image share. Errors are shown as a toast,
                                                    // and completion or cancel does nothing.
                                                    bundle.putInt("req_type", 5);
                                                    JalvorioApplication.tencent.shareToQQ(ActivityUserFriends2022.this, bundle, new IUiListener() {
                                                        @Override
                                                        public void onComplete(Object o) {
                                                        }

                                                        @Override
                                                        public void onError(UiError uiError) {

                                                            Toast.makeText(mcontext, uiError.errorMessage, Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }

                                                        @Override
                                                        public void onWarning(int i) {

                                                        }
                                                    });
                                                }
                                            });

                                            break;
                                        case "qq_zone":
                                            Glide.with(mcontext).asBitmap().load(bean.data).into(new CustomTarget<Bitmap>() {

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    String save = saveImage(resource);

                                                    //分享功能
                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putString("imageLocalUrl", save);//图片地址
                                                    bundle1.putString("appName", "粒子城市");//appName 是手Q显示的来源名字
                                                    // cflag 1 is the only difference from the "qq"
                                                    // bundle.
                                                    bundle1.putInt("cflag", 1);
                                                    bundle1.putInt("req_type", 5);

                                                    JalvorioApplication.tencent.shareToQQ(ActivityUserFriends2022.this, bundle1, new IUiListener() {
                                                        @Override
                                                        public void onError(UiError uiError) {
                                                            Toast.makeText(mcontext, uiError.errorMessage, Toast.LENGTH_SHORT).show();

                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }

                                                        @Override
                                                        public void onComplete(Object o) {
                                                        }

                                                        @Override
                                                        public void onWarning(int i) {

                                                        }

                                                    });
                                                }
                                            });
                                            break;
                                        case "save":
                                            Glide.with(mcontext).asBitmap().load(bean.data).into(new CustomTarget<Bitmap>() {

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // The returned path is not used here. The toast is
                                                    // shown whatever saveImage returns.
                                                    saveImage(resource);
                                                    Toast.makeText(mcontext, "图片保存成功", Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                            break;
                                    }
                                } else {
                                    Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            //Context context, 请使用你的Activity
            //PermissionListener 回调监听
            //permission 权限数组
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            //用户授予了权限
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            //用户拒绝了访问用户授予了文件夹的权限
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Writes the bitmap as a JPEG into the public Pictures directory, asks the media scanner to
     * index it, and returns the absolute path. It returns null only when the directory cannot be
     * created.
     */
    private String saveImage(Bitmap finalBitmap) {
        String fname = "";
        OutputStream fos = null;

        // A random UUID in the name gives each saved image its own file.
        String imageFileName = "JPEG_" + "down" + UUID.randomUUID() + ".jpg";
        // The directory is turned into a string and back into a File, which gives the same path.
        File storageDir = new File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        boolean success = true;
        // mkdirs also creates any missing parent directories, and its result decides whether any
        // write is attempted.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }

        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            fname = imageFile.getAbsolutePath();

            try {
                fos = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the stream is closed, so the scanner reads the finished file.
            galleryAddPic(fname);
            Log.e("oouutt", "IMAGE SAVED");
        } else {
            fname = null;
        }

        return fname;
    }

    /**
     * Broadcasts a file Uri for the saved image, so the media store indexes it and it shows up in
     * gallery apps.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mcontext.sendBroadcast(mediaScanIntent);
    }


    /**
     * Scales pages by their offset from the centre, so the selected page is full size and its
     * neighbours are slightly smaller.
     */
    public class BigMidleTwoSmallSideTransformer implements ViewPager.PageTransformer {
        /**
         * Used as an X translation in pixels for pages one or more positions away. It is not a
         * scale factor.
         */
        private static final float MAX_SCALE = 3.6f;
        //缩小的倍数
        private static final float MIN_SCALE = 0.93333334f;


        @Override
        public void transformPage(@NonNull View view, float position) {
            // position is the page's offset from the centred slot: 0 is centred, -1 is one page
            // left and 1 is one page right.
            if (position <= -1.0F) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setTranslationX(MAX_SCALE);
            } else if (position <= 0.0F) {
                // At -1 the scale is 1 - 1/15 = 14/15, about 0.9333, which equals MIN_SCALE, so
                // the size does not jump when a page crosses into this range.
                float scale = 1 + position / 15;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // The shift is under one pixel. At position -1 it is 0.9333 px, and at 0.5 the
                // scale is 0.9667 and the shift is -0.4667 px.
                view.setTranslationX(-position * MIN_SCALE);
            } else if (position <= 1.0F) {
                // Mirrors the left side: the page shrinks as it moves right and reaches MIN_SCALE
                // at position 1.
                float scale = 1 - position / 15;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationX(-position * MIN_SCALE);
            } else {
                // Pages two or more positions away keep the minimum scale and a fixed 3.6 px
                // shift.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setTranslationX(MAX_SCALE);
            }
        }
    }
}

/*
 * Builds the share screen for one product. It reads product fields and a JSON list of image URLs
 * from the launching intent, composes the share text, and asks a server to render a poster that is
 * put at the head of the image list. A horizontal picker tracks which image is selected, and the
 * save button loads that URL through Glide into a shared target that writes the bitmap to the
 * media store. Share buttons send the composed text through the WeChat SDK to chat or timeline,
 * copy buttons fill the clipboard, and other buttons forward the data to further screens. onCreate
 * must run initview before initdata and initlistener, since both read the views and mContext it
 * fills.
 */
package com.jalvorio.androidx.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityCreateShare2022 extends BaseActivity {
    /**
     * A single Glide target reused by every save request; once the bitmap for the requested URL
     * has loaded, it goes straight to saveImage.
     */
    private SimpleTarget<Bitmap> bitmap_target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            saveImage(resource);
        }
    };
    private String goodsId;
    /**
     * Raw JSON array text from the IMAGES extra, kept as received and forwarded unchanged to
     * ActivityShare2YFD, so it never includes the generated poster.
     */
    private String json_str;
    /**
     * Parsed from json_str. requestMakePic inserts the poster URL at index 0, so after a
     * successful response every position in the picker is shifted by one relative to the intent's
     * list.
     */
    private List<String> image_urls;
    private String short_url;
    private String old_price;
    private ImageView ivBack;
    private TextView tvShareGetmoney;
    private TextView tvSwitchOther;
    private RecyclerView rvPic;
    private TextView tvMainText;
    private CheckBox cbTkl;
    private CheckBox cbLink;
    private CheckBox cbYqm;
    private TextView tvCopyText;
    private TextView tvCopyUrl;
    private ImageView ivWx;
    private ImageView ivPyq;
    private ImageView ivBc;
    private ImageView iv_yfd;
    private ClipData mClipData;
    private ClipboardManager mClipboardManager;
    private Context mContext;
    private String title;
    private String current_price;
    private String coupon_price;
    /**
     * Text shown in tvMainText and sent by the share and copy-text buttons; setTextArea rebuilds
     * it whenever the link or invite-code checkbox is toggled.
     */
    private String share_text;
    private String money;
    private String item_dec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_share2022);

        goodsId = getIntent().getStringExtra("ITEMID");
        title = getIntent().getStringExtra("TITLE");
        old_price = getIntent().getStringExtra("OLD");
        current_price = getIntent().getStringExtra("CURRENT");
        coupon_price = getIntent().getStringExtra("COUPON");
        money = getIntent().getStringExtra("MONEY");
        item_dec = getIntent().getStringExtra("DEC");
        short_url = getIntent().getStringExtra("URL");
        json_str = getIntent().getStringExtra("IMAGES");
        // Without the IMAGES extra the list stays null, and getItemCount then reports zero items.
        if (json_str != null) {
            image_urls = JSON.parseObject(
                    json_str, List.class);
        }

        // Order matters: initview assigns mContext and the views that initdata's setTextArea and
        // RecyclerView setup read, and initlistener attaches handlers to those same views.
        initview();

        initdata();

        initlistener();
    }

    private void initlistener() {
        tvSwitchOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityMorePic2022.class);
                intent.putExtra("ITEMID", goodsId);
                intent.putExtra("TITLE", title);
                intent.putExtra("COUPON", coupon_price);
                intent.putExtra("OLD", old_price);
                intent.putExtra("CURRENT", current_price);
                intent.putExtra("MONEY", money);
                intent.putExtra("URL", short_url);
                // Re-serializes the current list, so if the poster request succeeded, the next
                // screen receives the poster URL first.
                intent.putExtra("IMAGES", JSON.toJSONString(image_urls));
                startActivity(intent);
            }
        });

        ivPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK's API-level check against the timeline threshold gates this share; the
                // chat button below uses the same check.
                boolean isok = isSupportWX();
                if (isok) {
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = share_text;

                    //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = share_text;

                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("text"); //transaction字段用于唯一标识一个请求
                    req.message = msg;
                    // WXSceneTimeline posts to the timeline; the chat button below builds an
                    // identical request and differs only in using WXSceneSession.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                    CommConfig.wx_api.sendReq(req);
                } else {
                    Toast.makeText(mContext, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isok = isSupportWX();
                if (isok) {
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = share_text;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = share_text;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("text");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;

                    CommConfig.wx_api.sendReq(req);
                } else {
                    Toast.makeText(mContext, "手机上微信版本不支持分享到微信", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_yfd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityShare2YFD.class);
                intent.putExtra("SHEARTEXT1", sharetext1);
                intent.putExtra("SHEARTEXT2", sharetext2);
                // Passes the original json_str rather than image_urls, so the poster is not
                // included; the copy extra is forwarded exactly as this screen received it.
                intent.putExtra("IMAGES", json_str);
                intent.putExtra("copy", getIntent().getStringExtra("copy"));
                startActivity(intent);
            }
        });

        ivBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JalvorioApplication.checkLoginInfo()) {
                    // myadapter is created only after the poster request returns an imgUrl, so a
                    // null adapter means there is nothing to choose yet.
                    if (myadapter == null || myadapter.getCurrentPosition() == -1) {
                        Toast.makeText(mContext, "请你选择一张海报再执行此操作！", Toast.LENGTH_SHORT).show();
                    } else {
                        // If write access is missing, this tap only asks for it and logs the
                        // answer; the image is saved on a later tap once access is granted.
                        if(PermissionsUtil.hasPermission(getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE")){
                            // Looks up the URL by the adapter's selected index; after a successful
                            // poster request, index 0 is the generated poster.
                            saveTargetPhoto(mContext, image_urls.get(myadapter.getCurrentPosition()));
                        }else{
                            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    //用户授予了权限
                                    Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    //用户拒绝了访问用户授予了文件夹的权限
                                    Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                                }
                            },"android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                } else {
                    Toast.makeText(mContext, "请你登录后再执行此操作！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClipData = ClipData.newPlainText("text", short_url);
                mClipboardManager.setPrimaryClip(mClipData);
                // Reads the text back from the clip and stores it in application-wide state,
                // substituting an empty string when the clip item has no text.
                CharSequence copied = mClipData.getItemAt(0).getText();
                JalvorioApplication.setCopyStr(copied == null ? "" : copied.toString());

                AppUtils.ToastCustom(mContext, "商品链接复制到手机成功！", Toast.LENGTH_LONG);
            }
        });

        tvCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClipData = ClipData.newPlainText("text", share_text);
                mClipboardManager.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());

                AppUtils.ToastCustom(mContext, "文案资料复制到手机成功！", Toast.LENGTH_LONG);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCreateShare2022.this.finish();
            }
        });

        // Toggling the link or invite-code box rebuilds share_text; cbTkl is hidden in initview
        // and has no listener.
        cbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextArea();
            }
        });

        cbYqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextArea();
            }
        });
    }

    private void initdata() {
        // Prefixes the yuan sign to the MONEY extra as formatted by AppUtils.toString.
        tvShareGetmoney.setText("￥" + AppUtils.toString(money));

        // Runs after initview, so cbLink and cbYqm exist and their checked state from the layout
        // decides which optional lines appear.
        setTextArea();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvPic.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 15-pixel gap to the right of every picker item, including the last one.
                int size = 15;
                outRect.right = size;
            }
        };
        rvPic.addItemDecoration(itemDecoration);

        // The adapter is not attached here. It is created in the response handler, so the picker
        // stays empty until the poster arrives, and stays empty if the request fails.
        requestMakePic();
    }

    private void requestMakePic() {
        String url = CommConfig.URL_BASE + CommConfig.REQUEST_HB;

        // Form fields for the poster service: the short link as the code content, the user's
        // invitation code, the three prices, the title, and the first product image URL.
        Map<String, String> pmap = new HashMap<>();
        pmap.put("codeContent", AppUtils.toString(short_url));
        pmap.put("invitationCode", JalvorioApplication.getUserYqm());
        pmap.put("nowPrice", AppUtils.toString(current_price));
        pmap.put("oldPrice", AppUtils.toString(old_price));
        pmap.put("redecePrice", AppUtils.toString(coupon_price));
        pmap.put("titleContent", AppUtils.toString(title));
        pmap.put("url", AppUtils.toString(image_urls.get(0)));

        OkHttpUtils.post().url(url).params(pmap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged. No adapter is set, so the save button keeps
                        // showing its "choose a poster" toast.
                        Log.e("OOUUTT", "生成二维码图片返回失败!");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            // The response is parsed as a JSON object, and only its imgUrl member
                            // is used.
                            Map image_rep = JSON.parseObject(response, Map.class);
                            if (image_rep.get("imgUrl") != null) {
                                // Putting the poster at index 0 makes it the default selection,
                                // because mSelectedPos starts at 0.
                                image_urls.add(0, (String) image_rep.get("imgUrl"));
                                myadapter = new HorizontalSelectPicAdapter();
                                rvPic.setAdapter(myadapter);
                            }
                        }
                    }
                });
    }

    private HorizontalSelectPicAdapter myadapter;

    /**
     * Binds image_urls into the horizontal picker and keeps one selected index; each row's
     * checkbox shows whether its position equals mSelectedPos.
     */
    private class HorizontalSelectPicAdapter extends RecyclerView.Adapter<HorizontalSelectPicAdapter.ViewHolder> {
        private int mSelectedPos = 0;

        @NonNull
        @Override
        public HorizontalSelectPicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.image_select_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HorizontalSelectPicAdapter.ViewHolder holder, int position) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .dontAnimate();
            // fitCenter scales the whole image to fit inside the view, and dontAnimate skips
            // transition effects when rows are rebound after a selection change.
            Glide.with(mContext).asBitmap().load(image_urls.get(position)).apply(options).into(holder.ivSelectImg);
            holder.cbImage.setChecked(mSelectedPos == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("OOOUUUTTT", "position=" + position + "and  mSelectedPos = " + mSelectedPos);
                    // Tapping the item that is already selected does nothing. For any other item,
                    // notifyDataSetChanged schedules a rebind of every row; mSelectedPos is
                    // updated before that rebind runs, so the old row's box clears and only the
                    // tapped row stays checked.
                    if (mSelectedPos != position) {
                        holder.cbImage.setChecked(true);
                        notifyDataSetChanged();
                        mSelectedPos = position;
                    }
                }
            });
        }

        public int getCurrentPosition() {
            return mSelectedPos;
        }

        @Override
        public int getItemCount() {
            if (image_urls != null) {
                return image_urls.size();
            }else{
                return 0;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivSelectImg;
            private CheckBox cbImage;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivSelectImg = itemView.findViewById(R.id.iv_select_img);
                cbImage = itemView.findViewById(R.id.cb_image);
            }
        }
    }

    private String sharetext1;
    private String sharetext2;
    /**
     * Builds three texts. share_text is used for display and sharing: it skips null fields and
     * adds the link and invite code according to the checkboxes. sharetext1 always gets the title
     * and price lines, and sharetext2 always holds just the order link. Example: with title T,
     * prices 10 and 8, money 1 and the link box checked, share_text holds the title, three price
     * lines, the separator and the link line.
     */
    private void setTextArea() {
        share_text = "";
        sharetext1 = "";

        sharetext2 = "";
        if (title != null) {
            share_text += title + "\n";
        }
        sharetext1 += title + "\n";

        if (old_price != null) {
            share_text += "【原价】" + old_price + "元\n";
        }
        sharetext1 += "【原价】" + old_price + "元\n";

        if (current_price != null) {
            share_text += "【券后价】" + current_price + "元\n";
        }
        sharetext1 += "【券后价】" + current_price + "元\n";

        if (money != null) {
            share_text += "【下载粒子城市再省】" + money + "元\n";
        }
        sharetext1 += "【下载粒子城市再省】" + money + "元\n";

        // The separator line is added in every case, even when every field above it is null.
        share_text += "　---------------------\n";
        sharetext1 += "　---------------------\n";
        if (cbLink.isChecked()) {
            share_text += "【下单链接】" + short_url + "\n";
        }

        if (cbYqm.isChecked()) {
            share_text += "【邀请码】" + JalvorioApplication.getUserYqm() + "\n";
        }

        sharetext2 = "【下单链接】" + short_url + "\n";

        tvMainText.setText(share_text);
    }

    private void saveTargetPhoto(Context context, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(bitmap_target);
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type; for example, "text" at 12345 ms
        // gives "text12345". Taps in different milliseconds therefore get distinct transaction
        // ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public boolean isSupportWX() {
        // True when the installed client's supported API level is at least the SDK's timeline
        // threshold.
        if (CommConfig.wx_api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            return true;
        }
        return false;
    }

    private void saveImage(Bitmap bitmap) {
        // insertImage returns the new item's URI string, or null on failure. Only success shows a
        // toast, so a failed save gives the user no message.
        String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "图片", "粒子城市保存的图片");

        if (!TextUtils.isEmpty(insertImage)) {
            Toast.makeText(this, "海报保存到相册成功!", Toast.LENGTH_SHORT).show();
            Log.e(JalvorioApplication.LOG_FLAG, (insertImage + "-"));
        }
    }

    private void initview() {
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ivBack = findViewById(R.id.iv_back);
        tvShareGetmoney = findViewById(R.id.tv_share_getmoney);
        tvSwitchOther = findViewById(R.id.tv_switch_other);
        rvPic = findViewById(R.id.rv_pic);
        tvMainText = findViewById(R.id.tv_main_text);
        cbTkl = findViewById(R.id.cb_tkl);
        cbLink = findViewById(R.id.cb_link);
        cbYqm = findViewById(R.id.cb_yqm);
        tvCopyText = findViewById(R.id.tv_copy_text);
        tvCopyUrl = findViewById(R.id.tv_copy_url);
        ivWx = findViewById(R.id.iv_wx);
        ivPyq = findViewById(R.id.iv_pyq);
        ivBc = findViewById(R.id.iv_bc);
        iv_yfd = findViewById(R.id.iv_yfd);

        // Assigned here, before initdata and initlistener use it for the layout manager, Glide
        // loads and toasts.
        mContext = this;

        AppUtils.bar_color(this);

        // cbTkl is looked up but hidden, and setTextArea never reads it.
        cbTkl.setVisibility(View.GONE);
        tvCopyUrl.setText("复制链接");
    }
}

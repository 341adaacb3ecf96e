/*
 * Builds a share screen for one product. It reads the product fields and image list from the
 * launching intent, asks the server for a share code and short link, and from that reply builds
 * the share text and requests a poster image. That poster is put first in a horizontal,
 * single-select picture strip. The strip position mSelectedPos is shared by the adapter and by the
 * share and save buttons, which load the chosen image with Glide before handing the bitmap on.
 * Share text is rebuilt whenever one of the three checkboxes is tapped. The adapter, the tklbean
 * reply and the checkbox listeners exist only after requestTKL succeeds.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.TKLDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class ActivityCreateShareTb2022 extends BaseActivity{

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
    private Context mContext;
    /**
     * Used by both copy buttons; each copy replaces the clip held in mClipData.
     */
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;

    private String goodsId;
    private String title;
    private String old_price;
    private String current_price;
    private String coupon_price;
    private String money;
    private String item_dec;
    private String item_url;
    /**
     * Parsed from the IMAGES extra; requestMakePic inserts the server poster at index 0, so after
     * that index 0 is the poster and the remaining indices are the product images.
     */
    private List<String> image_urls;
    /**
     * Full text shown in tvMainText and used for copying and sharing; it depends on the checkbox
     * states, while sharetext1 and sharetext2 go only to the forwarding screen.
     */
    private String share_text;
    private String sharetext1;
    private String sharetext2;
    /**
     * Raw IMAGES extra, kept as received and passed on unchanged to ActivityShare2YFD, so that
     * screen never sees the poster added later.
     */
    private String json_str;
    /**
     * Set only after a reply with code 200; until then it stays null.
     */
    private TKLDataBean.DataBean tklbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_share2022);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("ITEMID");
        title = intent.getStringExtra("TITLE");
        old_price = intent.getStringExtra("OLD");
        current_price = intent.getStringExtra("CURRENT");
        coupon_price = intent.getStringExtra("COUPON");
        money = intent.getStringExtra("MONEY");
        item_dec = intent.getStringExtra("DEC");
        item_url = intent.getStringExtra("URL");
        json_str = intent.getStringExtra("IMAGES");
        // image_urls stays null when the extra is absent, which the share buttons and getItemCount
        // check for.
        if (json_str!=null){
            image_urls = JSON.parseObject(json_str,List.class);
        }
        // Views must be bound before initdata, because the network callback writes to them, and
        // before initlistener, which attaches handlers to them.
        initview();
        initdata();
        initlistener();
    }

    private void initlistener() {
        tvSwitchOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityMorePic2022.class);
                intent.putExtra("ITEMID",goodsId);
                intent.putExtra("TITLE",title);
                intent.putExtra("COUPON",coupon_price);
                intent.putExtra("OLD",old_price);
                intent.putExtra("CURRENT",current_price);
                intent.putExtra("MONEY",money);
                // Passes the short link when the share code has arrived, otherwise whatever
                // AppUtils.toString returns for null.
                intent.putExtra("URL", AppUtils.toString(tklbean == null ? null : tklbean.getShortUrl()));
                // Serialized from the current list, so unlike the IMAGES extra it includes the
                // poster once it has arrived.
                intent.putExtra("IMAGES", JSON.toJSONString(image_urls));
                startActivity(intent);
            }
        });
        ivPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Guards against a missing list or a stale position, for example before any images
               // are known.
               if (image_urls == null || mSelectedPos >= image_urls.size()) return;
               String image_url = image_urls.get(mSelectedPos);
                // The image loads asynchronously; the share call runs only when the bitmap is
                // ready, and a failed load shares nothing.
                Glide.with(mContext)
                        .asBitmap()
                        .load(image_url) /*大图地址*/
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                // Same flow as the ivWx handler except that the last argument is 1
                                // here and 0 there.
                                ShareUtils.shareWxImage(resource,share_text,"text",1);
                            }

                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });
            }
        });
        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (image_urls == null || mSelectedPos >= image_urls.size()) return;
                String image_url = image_urls.get(mSelectedPos);
                Glide.with(mContext)
                        .asBitmap()
                        .load(image_url) /*大图地址*/
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                ShareUtils.shareWxImage(resource,share_text,"text",0);
                            }
                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });
            }
        });
        iv_yfd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityShare2YFD.class);
                // Sends both fixed texts built by setTextArea; they are null if the share code
                // never arrived.
                intent.putExtra("SHEARTEXT1",sharetext1);
                intent.putExtra("SHEARTEXT2",sharetext2);
                intent.putExtra("IMAGES",json_str);
                intent.putExtra("copy",getIntent().getStringExtra("copy"));
                startActivity(intent);
            }
        });
        ivBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs three things, checked in order: a login, an adapter (which exists
                // only after the poster reply), and then the storage permission.
                if (JalvorioApplication.checkLoginInfo()){
                    if (myadapter != null && myadapter.getCurrentPosition()!=-1){
                        // When the permission is already held the chosen image is saved at once.
                        // Otherwise it is only requested; the grant callback just logs, so the
                        // user must tap again to save.
                        if (PermissionsUtil.hasPermission(getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            //那么就直接保存图片
                            saveTargetPhoto(mContext,image_urls.get(myadapter.getCurrentPosition()));
                        } else {
                            //申请读写内存卡内容的权限
                            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                                }
                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }else {
                        Toast.makeText(mContext,"请你选择一张海报再执行此操作！",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext,"请你登录后再执行此操作！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies only the share code, not the full text; the copied string is also stored
                // in the application through setCopyStr.
                mClipData = ClipData.newPlainText("text", AppUtils.toString(tklbean == null ? null : tklbean.getTpwd()));
                mClipboardManager.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext,"淘口令复制到手机成功！",1);
            }
        });
        tvCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text exactly as currently shown, so unchecked items are left out.
                mClipData = ClipData.newPlainText("text", share_text);
                mClipboardManager.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext,"文案资料复制到手机成功！",1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initdata() {
        // Both conditions are computed before the test, so getUserTbId() is always called. With no
        // goods id or no channel id the screen stays without text or pictures.
        boolean t1 = goodsId != null;
        boolean t2 = !JalvorioApplication.getUserTbId().isEmpty();
        if (t1&t2){
            requestTKL();
        }
    }

    /**
     * Called only from the requestTKL success path, after tklbean has been set. Without an image
     * list no poster is requested and no adapter is ever set.
     */
    private void requestMakePic() {
        if (image_urls == null) {
            return;
        }
        String url = CommConfig.URL_BASE + CommConfig.REQUEST_HB;
        Map<String,String> map = new HashMap<>();
        // Sends the short link, invitation code, the three prices, the title, the first product
        // image and the share code. The server is expected to return a poster URL under imgUrl.
        map.put("codeContent",AppUtils.toString(tklbean.getShortUrl()));
        map.put("invitationCode",JalvorioApplication.getUserYqm());
        map.put("nowPrice",AppUtils.toString(current_price));
        map.put("oldPrice",AppUtils.toString(old_price));
        map.put("redecePrice",AppUtils.toString(coupon_price));
        map.put("titleContent",AppUtils.toString(title));
        map.put("url",AppUtils.toString(image_urls.get(0)));
        map.put("taokouling",AppUtils.toString(tklbean.getTpwd()));
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT","生成二维码图片返回失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            Map responsemap = JSON.parseObject(response, Map.class);
                            if (responsemap.get("imgUrl")!=null){
                                // The poster is inserted at the front, so the default mSelectedPos
                                // of 0 selects it. A new adapter is set because until now rvPic
                                // had none.
                                image_urls.add(0, (String) responsemap.get("imgUrl"));
                                myadapter = new HorizontalSelectPicAdapter();
                                rvPic.setAdapter(myadapter);
                            }
                        }
                    }
                });
    }

    /**
     * Index into image_urls of the highlighted picture. It is shared by the adapter, the share
     * buttons and the save button, and it is not reset when the list changes.
     */
    private int mSelectedPos = 0;
    private HorizontalSelectPicAdapter myadapter;
    /**
     * Shows image_urls as a single-select strip in which only the row at mSelectedPos has its
     * checkbox ticked.
     */
    private class HorizontalSelectPicAdapter extends RecyclerView.Adapter<HorizontalSelectPicAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.image_select_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // fitCenter keeps the whole image visible, and dontAnimate stops fade-ins from
            // flashing when every row is rebound on a selection change.
            RequestOptions requestOptions = new RequestOptions().fitCenter().dontAnimate();//这个控制图片展示
            Glide.with(mContext)
                    .asBitmap()
                    .load(image_urls.get(position))
                    .apply(requestOptions)
                    .into(holder.ivSelectImg);
            // Re-applied on every bind, so recycled holders never keep a stale tick.
            holder.cbImage.setChecked(mSelectedPos == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("OOOUUUTTT","position="+position + "and  mSelectedPos = " + mSelectedPos);
                    // Tapping the already selected row does nothing. For a new row,
                    // notifyDataSetChanged only schedules the rebinding, so mSelectedPos is
                    // updated before the rows redraw and the old tick is cleared.
                    if(mSelectedPos != position){
                        holder.cbImage.setChecked(true);
                        notifyDataSetChanged();
                        mSelectedPos = position;
                    }
                }
            });
        }

        /**
         * Returns the shared selection; nothing shown here sets it to -1, so the save button's -1
         * check never matches.
         */
        public int getCurrentPosition(){
            return mSelectedPos;
        }

        @Override
        public int getItemCount() {
            // Zero rows when no list was passed in.
            if(image_urls!=null){
                return image_urls.size();
            }
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView ivSelectImg;
            private CheckBox cbImage;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivSelectImg = (ImageView) itemView.findViewById(R.id.iv_select_img);
                cbImage = (CheckBox) itemView.findViewById(R.id.cb_image);
            }
        }
    }

    //用来保存图片的监听器（需要把提示和保存存放在一起）
    private SimpleTarget<Bitmap> bitmap_target = new SimpleTarget<Bitmap>() {
        // Glide delivers the loaded bitmap here, and it is written to the gallery. Because this
        // single target is reused for every save, a new save replaces a load still pending on it.
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            //保存图片
            saveImage(resource);
        }
    };


    /**
     * Rebuilds all three texts from scratch each time, so repeated checkbox taps never pile up
     * lines. It uses tklbean without a check and runs only after the share code reply.
     */
    private void setTextArea() {
        share_text = "";
        sharetext1 = "";
        sharetext2 = "";
        if (title!=null){share_text = share_text + title + "\n";}
        // sharetext1 gets every product line unconditionally, while share_text includes a line
        // only when its source value is non-null.
        sharetext1 = sharetext1 + title + "\n";
        if (old_price!=null){share_text = share_text + "【原价】"+old_price+"元"+"\n";}
        sharetext1 = sharetext1 + "【原价】"+old_price+"元"+"\n";
        // The after-coupon price is derived as original minus coupon, not read from current_price,
        // which only decides whether the line is shown. For example, original 29.9 and coupon 10
        // give 19.9.
        double temp = Double.parseDouble(AppUtils.toString(old_price)) - Double.parseDouble(AppUtils.toString(coupon_price));
        if (current_price!=null){share_text = share_text + "【券后价】"+getTwoDecimal(temp) + "元"+"\n";}
        sharetext1 = sharetext1 + "【券后价】"+getTwoDecimal(temp) + "元"+"\n";
        if (money!=null){share_text = share_text + "【下载粒子城市再省】"+money+"元"+"\n";}
        sharetext1 = sharetext1 + "【下载粒子城市再省】"+money+"元"+"\n";
        // Divider between the product details and the optional code, link and invitation lines.
        share_text = share_text + "　---------------------"+"\n";
        sharetext1 = sharetext1 + "　---------------------"+"\n";
        // Each checked box appends one line in fixed order: share code, then link, then invitation
        // code.
        if (cbTkl.isChecked()){
            share_text = share_text + "【淘口令】"+AppUtils.toString(tklbean.getTpwd())+"\n";
        }
        if (cbLink.isChecked()){
            share_text = share_text + "【下单链接】"+AppUtils.toString(tklbean.getShortUrl())+"\n";
        }
        if (cbYqm.isChecked()){
            share_text = share_text + "【邀请码】"+JalvorioApplication.getUserYqm() + "\n";
        }
        // Contains only the share code line, whatever the checkbox states.
        sharetext2 = "【淘口令】"+AppUtils.toString(tklbean.getTpwd())+"\n";
        tvMainText.setText(share_text);
    }
    /**
     * Rounds to two decimal places by formatting and parsing back. For example, 14.9 formats as
     * 14.90 and returns 14.9, and 0.5 formats as .50 and parses to 0.5.
     */
    private double getTwoDecimal(double temp){
        DecimalFormat format = new DecimalFormat("#.00");
        String num = format.format(temp);
        return Double.valueOf(num);
    }

    //保存目标图片函数
    private void saveTargetPhoto(Context context, String imagePath) {
        // Loads into the shared bitmap_target, which saves the image to the gallery once it is
        // ready.
        Glide.with(context)
                .asBitmap()
                .load(imagePath) /*大图地址*/
                .into(bitmap_target);
    }

    /**
     * First network step, posting the goods id, user id and channel id. A success reply drives
     * everything else: the text, the checkbox listeners, the strip layout and then the poster
     * request.
     */
    private void requestTKL(){
        String url = CommConfig.URL_BASE + CommConfig.REQUEST_TKL;
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("userId",JalvorioApplication.getUserId_2());
        map.put("channelId",JalvorioApplication.getUserTbId());
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT","详情页转分享页中淘口令返回失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body does nothing, and a failed request only logs, leaving the
                        // screen without text or pictures.
                        if (response!=null){
                            TKLDataBean tklDataBean = JSON.parseObject(response, TKLDataBean.class);
                            if (tklDataBean.getCode()==200){
                                tklbean = tklDataBean.getData();
                                // Ticking the share code box before setTextArea means the first
                                // text includes the share code line.
                                cbTkl.setChecked(true);
                                tvShareGetmoney.setText("￥"+AppUtils.toString(money));
                                setTextArea();
                                // Attached only now, because setTextArea needs tklbean and would
                                // fail if a box were tapped earlier.
                                checkbox_listener();
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false);
                                //横向滑动
                                rvPic.setLayoutManager(layoutManager);
                                // Adds 15 pixels to the right of each picture; the decoration is
                                // added on this single success path, so the offsets are not
                                // stacked.
                                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                        outRect.right = 15;
                                    }
                                };
                                rvPic.addItemDecoration(itemDecoration);
                                // The poster request is chained here because it needs the short
                                // link and share code from tklbean.
                                requestMakePic();
                            }else {
                                // A non-200 code shows the server's message and builds nothing.
                                Toast.makeText(mcontext,tklDataBean.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Any tap on the three boxes rebuilds the whole text; isChecked already reflects the new state
     * when onClick runs.
     */
    private void checkbox_listener() {
        cbTkl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextArea();
            }
        });
        cbLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextArea();
            }
        });
        cbYqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextArea();
            }
        });
    }

    /**
     * Returns the current time in milliseconds, prefixed by type when given. For example, type img
     * at time 1000 gives img1000.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * True when the installed WeChat app reports an API level at least the SDK's
     * timeline-supported level.
     */
    public boolean isSupportWX() {
        int wxSdkVersion = CommConfig.wx_api.getWXAppSupportAPI();
        if (wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT)
            return true;
        return false;
    }

    /**
     * 保存图片到相册
     * @param bitmap 要保存的bitmap
     */
    private void saveImage(Bitmap bitmap) {
        // insertImage returns the new item's URI as a string, or null when the insert fails; an
        // empty result means no toast is shown.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "图片", "粒子城市保存的图片");
        if(!TextUtils.isEmpty(path)) {
            Toast.makeText(this,"海报保存到相册成功!",Toast.LENGTH_SHORT).show();
            Log.e(JalvorioApplication.LOG_FLAG,path+"-");
        }
    }

    /**
     * Also stores this activity as mContext, which the handlers and the adapter use for Glide,
     * intents and inflating rows.
     */
    private void initview() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvShareGetmoney = (TextView) findViewById(R.id.tv_share_getmoney);
        tvSwitchOther = (TextView) findViewById(R.id.tv_switch_other);
        rvPic = (RecyclerView) findViewById(R.id.rv_pic);
        tvMainText = (TextView) findViewById(R.id.tv_main_text);
        cbTkl = (CheckBox) findViewById(R.id.cb_tkl);
        cbLink = (CheckBox) findViewById(R.id.cb_link);
        cbYqm = (CheckBox) findViewById(R.id.cb_yqm);
        tvCopyText = (TextView) findViewById(R.id.tv_copy_text);
        tvCopyUrl = (TextView) findViewById(R.id.tv_copy_url);
        ivWx = (ImageView) findViewById(R.id.iv_wx);
        ivPyq = (ImageView) findViewById(R.id.iv_pyq);
        ivBc = (ImageView) findViewById(R.id.iv_bc);
        iv_yfd = (ImageView) findViewById(R.id.iv_yfd);
        mContext = this;
        AppUtils.bar_color(this);
    }

}

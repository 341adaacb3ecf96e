/*
 * Builds a share screen for one item from intent extras. It composes a multi-line share text,
 * shows the item's images in a horizontal single-select strip, and lets the user copy the text or
 * send it to WeChat chat or timeline. When there is a goods id and a non-empty bound user id, it
 * posts a request for a share code. On success that code fills in optional lines and the option
 * checkboxes begin rebuilding the text. share_text is shared state: initdata sets its base,
 * addtext trims it back to base_size and appends the checked lines, and the copy and share
 * handlers read whatever it currently holds.
 */
package com.jalvorio.androidx.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.TKLDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityShareCreate extends BaseActivity {

    private String goodsId,item_url,item_dec;
    private String title,old_price,current_price;
    private String json_str;
    /**
     * Parsed from the IMAGES extra; stays null when that extra is absent, and the adapter then
     * reports zero items.
     */
    private List<String> image_urls;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    private Context context;
    /**
     * Length of share_text right after initdata builds the fixed lines; addtext cuts back to this
     * length so that toggling options never stacks duplicate lines.
     */
    private int base_size;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTotalMoney;
    private TextView ruleShow;
    private RecyclerView rvShareImg;
    private TextView tvSwitch;
    private TextView tvMakeHb;
    private TextView tvShareText;
    private TextView tvCopy;
    private TextView tvSharePic;
    private CheckBox cbTkl;
    private CheckBox cbYqm;
    private CheckBox cbDlj;
    private CheckBox cbSy;
    private TextView tv_copy_tkl;

    private HorizontalSelectPicAdapter myadapter;
    private String share_text;//分享时使用的文案
    private String money; //佣金
    /**
     * Null until the share-code request returns code 200; addtext reads it for the code and
     * short-link lines, which is why the checkbox listeners are attached only after it is set.
     */
    private TKLDataBean.DataBean tklbean; //创建的淘口令
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_create);
        // All values arrive as strings; prices and money are later shown verbatim with a currency
        // unit appended.
        goodsId = getIntent().getStringExtra("ITEMID");
        title = getIntent().getStringExtra("TITLE");
        old_price = getIntent().getStringExtra("OLD");
        current_price = getIntent().getStringExtra("CURRENT");
        money  = getIntent().getStringExtra("MONEY");
        item_dec = getIntent().getStringExtra("DEC");
        item_url = getIntent().getStringExtra("URL");
        json_str = getIntent().getStringExtra("IMAGES");
        if(json_str != null){
            // The extra is expected to be a JSON array of URL strings, e.g. ["a","b"]; the raw
            // List type leaves element types unchecked, and onBindViewHolder uses each element as
            // a string.
            image_urls = JSON.parseObject(json_str,List.class);
        }
        // Views must be looked up before initdata writes text and sets the adapter, and before
        // initlistener attaches handlers.
        initview();
        initdata();
        initlistener();
    }

    private void initdata() {
        // Set before the adapter is attached because onCreateViewHolder and Glide inflate and load
        // with this context.
        context = this;
        //如果用户没有绑定淘宝id就不需要去申请淘口令
        boolean isbind = (goodsId != null)&(!JalvorioApplication.getUserTbId().isEmpty());
        if(isbind){
            // The request is asynchronous, so the base text below is built first and the code
            // lines are appended later in its callback.
            requestTKL();//一定先拿到淘口令
        }
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rvShareImg.setLayoutManager(manager);
        rvShareImg.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.HORIZONTAL));
        myadapter = new HorizontalSelectPicAdapter();
        rvShareImg.setAdapter(myadapter);
        // Each present extra adds one line; e.g. title "A", old price "10", current "8", money "2"
        // and no URL or description give four lines plus the final blank line.
        if(title != null) share_text = "【商品】" + title + "\n";
        if(old_price != null) share_text += "【原价】" + old_price + "元" +"\n";
        if (current_price != null) share_text += "【限时抢购】" + current_price + "元" +"\n";
        if (money != null) share_text += "【下载爱省购再省】" + money + "元" +"\n";
        if (item_url != null) share_text += "【下单链接】" + item_url + "\n" +"\n";
        if(item_dec != null) share_text += item_dec + "\n";
        share_text += "\n";
        // With that example, this is the length of the four lines plus the blank line; anything
        // past this length belongs to addtext.
        base_size = share_text.length();
        tvShareText.setText(share_text);
        tvTotalMoney.setText("奖励收益预估：￥" + money);
    }

    private void initlistener() {
        tvMakeHb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityShareCreate.this,"海报已经成功保存到手机！",Toast.LENGTH_SHORT).show();
            }
        });
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityShareCreate.this.finish();
            }
        });
        tv_copy_tkl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //淘口令还没申请到时无内容可复制
                if (tklbean == null) {
                    return;
                }
                // Copies only the share code itself, not the whole share text, and also stores it
                // in the application for later pasting.
                mClipData = ClipData.newPlainText("text", tklbean.getTpwd());
                mClipboardManager.setPrimaryClip(mClipData);
                //保存到application,粘贴的时候需要使用
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                Toast.makeText(ActivityShareCreate.this, "淘口令复制到手机成功！", Toast.LENGTH_SHORT).show();

            }
        });
        // Opens a bottom sheet with chat, timeline and cancel options; the views are inflated anew
        // on each click, so each dialog has its own listeners.
        tvSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义弹出两个微信分享选项
                final BottomSheetDialog shareDialog = new BottomSheetDialog(ActivityShareCreate.this,R.style.BottomDialog);
                View view = View.inflate(ActivityShareCreate.this,R.layout.share_view_wx,null);
                LinearLayout share_weixin = view.findViewById(R.id.share_weixin);
                LinearLayout wchat_circle = view.findViewById(R.id.wchat_circle);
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
                        Log.e(JalvorioApplication.LOG_FLAG,"nativeshare 微信分享 ");

                        //判断用户手机上微信的版本是否支持对第三方提供支持
                        if (isSupportWX()) {
                            //初始化一个WXTextObject对象，填写分享的文本内容
                            WXTextObject textObj = new WXTextObject();
                            // share_text is read at click time, so it includes whatever optional
                            // lines addtext last appended.
                            textObj.text = share_text;
                            //用WXTextObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = textObj;
                            //描述
                            msg.description = share_text;

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // Tags the request with a time-based id, e.g. "text1234" when the
                            // clock reads 1234 ms.
                            req.transaction = buildTransaction("text");
                            req.message = msg;
                            //若分享给朋友就设置为 SendMessageToWX.Req.WXSceneSession
                            //若分享到朋友圈就设置为 SendMessageToWX.Req.WXSceneTimeline
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                            CommConfig.wx_api.sendReq(req);
                        } else {
                            Toast.makeText(ActivityShareCreate.this,"手机上微信版本不支持分享到微信",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                wchat_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(JalvorioApplication.LOG_FLAG,"nativeshare 微信朋友圈分享 ");

                        //判断用户手机上微信的版本是否支持对第三方提供支持
                        if (isSupportWX()) {
                            //初始化一个WXTextObject对象，填写分享的文本内容
                            WXTextObject textObj = new WXTextObject();
                            textObj.text = share_text;
                            //用WXTextObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = textObj;
                            //描述
                            msg.description = share_text;

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("text");
                            req.message = msg;
                            //若分享给朋友就设置为 SendMessageToWX.Req.WXSceneSession
                            //若分享到朋友圈就设置为 SendMessageToWX.Req.WXSceneTimeline
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            // Same text as the chat share; only the scene differs, which sends it
                            // to the timeline.
                            CommConfig.wx_api.sendReq(req);
                        } else {
                            Toast.makeText(ActivityShareCreate.this,"手机上微信版本不支持分享到朋友圈",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                shareDialog.setContentView(view);
                shareDialog.show();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the full current share text, including any checked option lines.
                mClipData = ClipData.newPlainText("text",share_text);
                mClipboardManager.setPrimaryClip(mClipData);
                //保存到application,粘贴的时候需要使用
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                Toast.makeText(ActivityShareCreate.this, "文本信息复制到手机成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 构造唯一标示符
     */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so a null type yields just the
        // digits; two calls in the same millisecond produce the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 判断手机微信版本是否支持对第三方提供支持
     * 再进行微信分享之前，需要检查微信版本是否支持微信分享的特性
     */
    public boolean isSupportWX() {
        int wxSdkVersion = CommConfig.wx_api.getWXAppSupportAPI();
        // Both share targets use this timeline threshold, so a WeChat install below it is refused
        // even for chat shares.
        return wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT;
    }
    private void requestTKL(){
        String url = CommConfig.URL_BASE + CommConfig.REQUEST_TKL;
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("channelId",JalvorioApplication.getUserTbId());
        // Posts goodsId and channelId as form parameters; the callbacks arrive after initdata has
        // already shown the base text.
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //申请失败，就暂时只分享文本和图片，不申请淘口令
                Log.e("OOUUTT","详情页转分享页中淘口令返回失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                // Parses the body into TKLDataBean; only code 200 stores the data, so any other
                // code leaves tklbean null and the options without listeners.
                if(response != null){
                    TKLDataBean temp =  JSON.parseObject(response,TKLDataBean.class);
                    if(temp.getCode() == 200 ){
                        tklbean = temp.getData();
                        // Checks the share-code option before rebuilding, so the first addtext
                        // appends the code line.
                        cbTkl.setChecked(true);
                        addtext();
                        checkbox_listener();//必须放在这里，因为tkl申请后才可以用
                    }
                }
            }
        });
    }

    /**
     * Click listeners rather than checked-change listeners, so programmatic setChecked calls do
     * not trigger a rebuild; each click recomputes all four optional lines from the current box
     * states.
     */
    private void checkbox_listener() {
        cbTkl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext();
            }
        });
        cbSy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext();
            }
        });
        cbYqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext();
            }
        });
        cbDlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext();
            }
        });
    }

    private void addtext() {
        // Cutting back to base_size drops the previous option lines; e.g. with cbTkl and cbSy
        // checked and money "2", the text becomes the base plus "[淘口令]<code>\n[用爱省购再省]2元\n", and
        // unchecking cbSy then leaves only the code line.
        share_text = share_text.substring(0,base_size);
        String temp = "";
        // Lines are appended in a fixed order (code, savings, invite code, short link) regardless
        // of click order.
        if(cbTkl.isChecked()){
            // tklbean is non-null here because addtext is only reached from the success callback
            // and from the listeners that callback attaches.
            temp = "[淘口令]" + tklbean.getTpwd() + "\n";
        }
        if(cbSy.isChecked()){
            temp += "[用爱省购再省]" + money + "元" + "\n";
        }
        if(cbYqm.isChecked()){
            temp += "[邀请码]注册填写邀请码" + JalvorioApplication.getUserYqm()+ "\n";
        }
        if(cbDlj.isChecked()){
            temp += "[短链接]" + tklbean.getShortUrl()+ "\n";
        }
        share_text += temp;
        tvShareText.setText(share_text);
    }

    private void initview() {
        // The clipboard service is fetched once here and reused by both copy handlers.
        mClipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        ruleShow = (TextView) findViewById(R.id.rule_show);
        rvShareImg = (RecyclerView) findViewById(R.id.rv_share_img);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvMakeHb = (TextView) findViewById(R.id.tv_make_hb);
        tvShareText = (TextView) findViewById(R.id.tv_share_text);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        tvSharePic = (TextView) findViewById(R.id.tv_share_pic);
        cbTkl = (CheckBox) findViewById(R.id.cb_tkl);
        cbYqm = (CheckBox) findViewById(R.id.cb_yqm);
        cbDlj = (CheckBox) findViewById(R.id.cb_dlj);
        cbSy  = (CheckBox) findViewById(R.id.cb_sy);
        tv_copy_tkl = (TextView) findViewById(R.id.tv_copy_tkl);
    }

    /**
     * Horizontal image picker allowing at most one selected item, tracked by adapter position.
     */
    private class HorizontalSelectPicAdapter extends RecyclerView.Adapter<HorizontalSelectPicAdapter.ViewHolder>{

        /**
         * -1 means nothing is selected; getCurrentPosition returns this value.
         */
        private int mSelectedPos = -1;

        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView ivSelectImg;
            private CheckBox cbImage;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivSelectImg = (ImageView) itemView.findViewById(R.id.iv_select_img);
                cbImage = (CheckBox) itemView.findViewById(R.id.cb_image);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.image_select_item,parent,false);
            return new HorizontalSelectPicAdapter.ViewHolder(view);
        }

        //当RecyclerView中的数据绑定到 ViewHolder 后，会回到这个方法
        @Override
        public void onBindViewHolder(@NonNull final HorizontalSelectPicAdapter.ViewHolder holder, final int position) {
            RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
            // Loads each URL with a fixed suffix appended, center-cropped and without animation.
            Glide.with(ActivityShareCreate.this.context).load(image_urls.get(position)+"_150x150").apply(options).into(holder.ivSelectImg);
            // Each bind sets the checkbox from mSelectedPos, so recycled rows never keep a stale
            // check and at most one row shows as checked.
            holder.cbImage.setChecked(mSelectedPos == position);
            //单选的时候需要重写这个 onClick 事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("OOOUUUTTT","position=" + position + "and  mSelectedPos = " +mSelectedPos);
                    // Clicking the already-selected item does nothing, so a selection cannot be
                    // cleared by tapping it.
                    if(mSelectedPos != position){
                        //选择点击得项
                        holder.cbImage.setChecked(true);
                        // notifyDataSetChanged only schedules a rebind, so mSelectedPos, set on
                        // the next line, is already updated when rows rebind and the old
                        // selection's checkbox clears.
                        notifyDataSetChanged();
                        mSelectedPos = position;
                    }
                }
            });
        }

        public int getCurrentPosition(){
            return mSelectedPos;
        }

        @Override
        public int getItemCount() {
            // A null image list yields an empty strip rather than an error.
            return image_urls == null ? 0 : image_urls.size();
        }

    }
}

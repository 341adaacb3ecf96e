/*
 * Runs the after-sales request form for one order, for either of two request kinds. onCreate reads
 * the order's product, price and id from the launching Intent, sets the request kind (lb), and
 * sets the refundable amount. onClick is the hub for all taps: it handles the goods-status sheet
 * (state), the reason list fetched by getYY, the amount dialog, and three picture slots. The
 * picture slots are filled through pickFile, then onActivityResult, then upload, which fills imgs.
 * Submitting posts amount, lb, state, the reason, the note and the comma-joined imgs as JSON, and
 * opens AfterSalesDetailActivity when the server answers 200.
 */
package com.jalvorio.androidx.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.THYYBean;
import com.jalvorio.androidx.bean.TJTKReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps the whole form's state in instance fields. Click handlers and async network callbacks all
 * read and write these fields, so the order in which the user taps matters.
 */
public class AfterSalesTHActivity extends BaseActivity {

    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.text_je)
    TextView textJe;
    @BindView(R.id.text_hwzt)
    TextView textHwzt;
    @BindView(R.id.text_tkyy)
    TextView textTkyy;
    @BindView(R.id.text_edtl)
    TextView textEdtl;
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.img_sq)
    ImageView imgSq;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sq1)
    ImageView imgSq1;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    @BindView(R.id.img_sq2)
    ImageView imgSq2;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_xg)
    ImageView imgXg;
    @BindView(R.id.text_xgje)
    TextView textXgje;
    @BindView(R.id.line_hwzt)
    LinearLayout lineHwzt;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.line_yxq)
    LinearLayout lineYxq;
    @BindView(R.id.text_yxq)
    TextView textYxq;

    /**
     * Goods-status code sent as req.state: "0" until a choice is made in the status sheet, "1"
     * after choosing 未收到货, "2" after choosing 已收到货.
     */
    private String state = "0";
    /**
     * One field is shared by the goods-status sheet and the reason sheet; each open replaces it,
     * and the close and row listeners cancel whichever sheet was created last.
     */
    BottomSheetDialog shareDialog;
    private String goodImage;
    private String goodName;
    /**
     * Ceiling for the editable amount and the value the amount resets to; it reads 0 when the
     * Intent lacks the extra.
     */
    private double goodSkuPrice;
    private String goodSkuName;
    private String ordersId;
    /**
     * Slot index (0, 1 or 2) of the add button tapped last. onClick sets it before pickFile, and
     * the upload callback reads it later to know which entry of imgs to fill.
     */
    private int types;
    /**
     * Server values returned by upload, kept in slot order with no gaps, since removals shift
     * later entries left and new ones are appended; the submit handler joins them with commas.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Request kind sent as req.lb: "2" when type is 退货退款, otherwise "1". It also chooses which
     * reason endpoint getYY calls.
     */
    private String lb;
    private String type;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String amount;
    /**
     * Deduction read from the Intent; shown multiplied by 100, and its row is hidden when it is
     * zero or below.
     */
    private double riceDedPrice;
    /**
     * Shown as given; its row is hidden only when the text is exactly "0.0".
     */
    private String useCouponStrictPrice;

    /**
     * Reads every order value from the Intent once, sets the title from type, and sets up the form
     * for the chosen kind before any tap can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_thactivity);
        ButterKnife.bind(this);

        goodImage = getIntent().getStringExtra("goodImage");
        goodName = getIntent().getStringExtra("goodName");
        goodSkuPrice = getIntent().getDoubleExtra("goodSkuPrice", 0);
        goodSkuName = getIntent().getStringExtra("goodSkuName");
        type = getIntent().getStringExtra("type");
        ordersId = getIntent().getStringExtra("ordersId");
        riceDedPrice = getIntent().getDoubleExtra("riceDedPrice", 0);
        useCouponStrictPrice = getIntent().getStringExtra("useCouponStrictPrice");
        title.setText(type);

        // Only the 退货退款 kind hides the goods-status row and starts with the amount editable. The
        // other kind starts fixed at the full price until the user picks 已收到货 in the status sheet.
        if (type.equals("退货退款")) {
            lineHwzt.setVisibility(View.GONE);
            textXgje.setText("可修改，最多¥" + goodSkuPrice);
            lb = "2";
            imgXg.setVisibility(View.VISIBLE);
        } else {
            textXgje.setText("不可修改，订单金额¥" + goodSkuPrice);
            imgXg.setVisibility(View.GONE);
            lb = "1";
        }

        // amount is the value submitted, sent as text. It starts as the full price, so 99.0
        // becomes "99.0", changes through the edit dialog, and goes back to the full price when
        // "not received" is chosen.
        amount = goodSkuPrice + "";

        Glide
                .with(mcontext)
                .asBitmap()
                .load(goodImage)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(img);
        name.setText(goodName);
        tag.setText(goodSkuName);
        textJe.setText(goodSkuPrice + "");
        // Multiplies by 100 and truncates toward zero, so a deduction of 1.5 is shown as 150.
        textMili.setText(String.valueOf((int) (riceDedPrice * 100)));
        textYxq.setText(useCouponStrictPrice);



        // A missing deduction extra reads as 0, so the row is hidden in that case too.
        if (riceDedPrice <= 0) lineMili.setVisibility(View.GONE);
        if (useCouponStrictPrice.equals("0.0")) lineYxq.setVisibility(View.GONE);

        //内容改变事件
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters of the whole current text on each change, so 12 typed
                // characters show "12/50".
                textEdtl.setText(edt.getText().length() + "/50");
            }
        });
    }

    /**
     * One handler serves every bound control; each case below reads and updates the shared fields
     * above.
     */
    @OnClick({R.id.img_sc, R.id.img_sq, R.id.img_sq1, R.id.img_sq2, R.id.img_sc1, R.id.img_sc2, R.id.btn, R.id.iv_back, R.id.text_hwzt, R.id.text_tkyy, R.id.img_xg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // Builds the request from the current field values at tap time, so any edits made
            // earlier through the dialogs and sheets are already in amount, state and the reason
            // text.
            case R.id.btn:
                RequestBody body;
                TJTKReq req = new TJTKReq();
                req.amount = amount;
                req.lb = lb;
                req.ordersId = ordersId;
                // Joins slot values in list order without a leading comma: [a, b] gives "a,b", and
                // no pictures gives "".
                String pic = "";
                for (int i = 0; i < imgs.size(); i++) {
                    if (pic.isEmpty()) {
                        pic = imgs.get(i);
                    } else {
                        pic += "," + imgs.get(i);
                    }
                }
                req.pictures = pic;
                req.remk = edt.getText().toString();
                req.state = state;
                // The chosen reason is read back from the label that the reason sheet writes into,
                // so an unchosen reason sends that label's current text.
                req.sub = textTkyy.getText().toString();

                // Sends the JSON body with the user token in a "token" header; a new client is
                // built on each tap.
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                body = RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(req));

                Request request = new Request.Builder()
                        .url(CommConfig.URL_BASE + CommConfig.ADDAFTER)
                        .method("POST", body)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build();
                // enqueue returns at once; the result arrives on an OkHttp worker thread, which is
                // why both UI steps below go through runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Reads the whole body as a string and maps it to BaseBean; the server
                        // message is toasted whatever the code is.
                        BaseBean res = JSON.parseObject(response.body().string(), BaseBean.class);
                        // OkHttp runs onResponse on its own worker thread, which has no Looper,
                        // and Toast.makeText needs one on the calling thread, so the toast is
                        // posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, res.msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                        //判断提交申请结果
                        if (res.code == 200) {
                            // Navigation happens only for code 200, and passes ordersId on to the
                            // detail screen; this screen stays open beneath it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //跳转到售后详情
                                    Intent intent = new Intent(mcontext, AfterSalesDetailActivity.class);
                                    intent.putExtra("ordersId", ordersId);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });
                break;
            // Opens the amount dialog. It is reachable only while imgXg is visible, which is the
            // 退货退款 kind or after 已收到货 is chosen.
            case R.id.img_xg:
                //初始化AlertDialog
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                //获取自定义的布局
                View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_input_thje, null);
                //点击事件
                final TextView choosepageCancel = (TextView) view.findViewById(R.id.choosepage_cancel);
                final TextView choosepageSure = (TextView) view.findViewById(R.id.choosepage_sure);
                final EditText edit = (EditText) view.findViewById(R.id.choosepage_edittext);
                //弹出自定义的dialog窗口
                final Dialog dialog = builder.create();
                // show runs first because AlertDialog installs its own content when it is first
                // shown; a view set before that would be replaced.
                dialog.show();

                dialog.getWindow().setContentView(view);
                // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field,
                // so clearing it lets the custom EditText bring up the soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                //点击取消，关闭Dialog窗口
                choosepageCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //点击确定，获取edittext中的数据
                choosepageSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input and unparsable input both toast the same prompt and close
                        // the dialog, leaving amount unchanged.
                        if (edit.getText().toString().length() == 0) {
                            AppUtils.ToastCustom(mcontext, "请输入金额！", 2);
                            dialog.dismiss();
                            return;
                        }
                        String s = edit.getText().toString();
                        double value;
                        try {
                            value = Double.parseDouble(s);
                        } catch (NumberFormatException e) {
                            AppUtils.ToastCustom(mcontext, "请输入金额！", 2);
                            dialog.dismiss();
                            return;
                        }
                        // Only values above the price are rejected. With a price of 99.0, input
                        // 120 toasts "最多¥99.0" and keeps the old amount, while 50.5 is accepted.
                        if (value > goodSkuPrice) {
                            AppUtils.ToastCustom(mcontext, "最多¥" + goodSkuPrice, 2);
                        } else {
                            textJe.setText(s);
                            // Stores the user's text as typed, not the parsed double, so "50" is
                            // sent as "50" rather than "50.0".
                            amount = s;
                        }
                        dialog.dismiss();
                    }
                });
                break;
            // Removes the first picture only when one exists, then redraws every slot from imgs.
            case R.id.img_sc:
                // chongzhi resets all three previews to the add icon and hides slots 1 and 2 and
                // every delete button; the loop below turns back on only what the shortened list
                // still fills.
                if (imgs.size() > 0) {
                    imgs.remove(0);
                    chongzhi();
                }
                // Redraws remaining entries shifted left. With [a, b, c], deleting slot 0 gives
                // [b, c]: slot 0 shows b, slot 1 shows c, and slot 2 is left as the add icon.
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                    }
                }
                break;
            // Same as the first delete case but removes index 1. With [a, b, c] the list becomes
            // [a, c], so c moves into slot 1.
            case R.id.img_sc1:
                if (imgs.size() > 1) {
                    imgs.remove(1);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                    }
                }
                break;
            // Removes index 2, which exists only when all three slots are filled; the redraw then
            // shows the first two again.
            case R.id.img_sc2:
                if (imgs.size() > 2) {
                    imgs.remove(2);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            Glide
                                    .with(mcontext)
                                    .asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                    }
                }
                break;
            // Builds a new goods-status sheet on every tap; it cannot be dismissed by tapping
            // outside, only by the close button or a choice.
            case R.id.text_hwzt:
                //初始化弹窗
                shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                shareDialog.setCancelable(false);
                //初始化视图
                View view1 = View.inflate(mcontext, R.layout.hwzt_view_dialog, null);
                //自定义样式
                CheckBox checkbox1 = view1.findViewById(R.id.checkbox1);
                CheckBox checkbox2 = view1.findViewById(R.id.checkbox2);
                // Pre-ticks the box matching the current state: "1" ticks checkbox2 and "2" ticks
                // checkbox1, while "0" leaves both unticked.
                if (state.equals("1")) {
                    checkbox2.setChecked(true);
                } else if (state.equals("2")) {
                    checkbox1.setChecked(true);
                }
                view1.findViewById(R.id.close).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.cancel();
                            }
                        });

                // Choosing received makes the amount editable and shows the current amount again,
                // which can still hold an earlier edited value.
                view1.findViewById(R.id.line_ysd).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击选择了已收到状态后赋值
                                textHwzt.setText("已收到货");
                                state = "2";
                                //内容变化
                                textXgje.setText("可修改，最多¥" + goodSkuPrice);
                                imgXg.setVisibility(View.VISIBLE);
                                textJe.setText(amount);
                                shareDialog.cancel();
                            }
                        });
                // Choosing not-received locks the amount and resets both the field and the label
                // to the full price, which discards any earlier edit.
                view1.findViewById(R.id.line_wsd).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击选择了未收到状态后赋值
                                textHwzt.setText("未收到货");
                                state = "1";
                                //内容变化
                                textXgje.setText("不可修改，订单金额¥" + goodSkuPrice);
                                imgXg.setVisibility(View.GONE);
                                // Same text form as onCreate uses, so 99.0 becomes "99.0".
                                amount = goodSkuPrice + "";
                                textJe.setText(goodSkuPrice + "");
                                shareDialog.cancel();
                            }
                        });
                shareDialog.setContentView(view1);
                shareDialog.show();
                break;
            // Picks the reason endpoint from lb and state, then getYY fetches the list and shows
            // it.
            case R.id.text_tkyy:
                String url = "";
                // The 退货退款 kind always uses one list, whatever the goods status.
                if (lb.equals("2")) {
                    url = CommConfig.URL_BASE + CommConfig.THTKYY;
                } else {
                    // For the other kind, the list depends on the goods status, so the user must
                    // choose one first; "0" stops here with a toast.
                    if (state.equals("0")) {
                        Toast.makeText(mcontext, "请先选择货物状态", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (state.equals("1")) {
                        url = CommConfig.URL_BASE + CommConfig.WSHTK;
                    } else if (state.equals("2")) {
                        url = CommConfig.URL_BASE + CommConfig.YSHTK;
                    }
                }
                // url is always set by this point, because state only ever holds "0", "1" or "2".
                getYY(url);
                break;
            // Records the target slot before the picker opens; onActivityResult and upload rely on
            // this value when the result comes back later.
            case R.id.img_sq:
                types = 0;
                pickFile();
                break;
            case R.id.img_sq1:
                types = 1;
                pickFile();
                break;
            case R.id.img_sq2:
                types = 2;
                pickFile();
                break;
        }
    }


    /**
     * Puts every slot back to its empty look: the add icon in all three, only the first add button
     * visible, and no delete buttons. Callers redraw the remaining pictures afterwards.
     */
    private void chongzhi() {
        imgSq.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
        imgSq1.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
        imgSq2.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
        imgSq1.setVisibility(View.GONE);
        imgSq2.setVisibility(View.GONE);
        imgSc.setVisibility(View.GONE);
        imgSc1.setVisibility(View.GONE);
        imgSc2.setVisibility(View.GONE);
    }

    /**
     * Shows a loading indicator, GETs the reason list, and on code 200 presents bean.data as a
     * tappable list in a bottom sheet. A non-200 code toasts bean.msg, and a null response toasts
     * a read error.
     */
    private void getYY(String url) {
        startLoading("");

        // Any network error only stops the loading indicator; no sheet appears and the reason
        // stays unchanged.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //处理网络接口返回错误
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    THYYBean bean = JSON.parseObject(response.toString(), THYYBean.class);

                    // Only a 200 code builds the sheet. A new BottomSheetDialog replaces
                    // shareDialog, so the close and row taps below cancel this sheet.
                    if (bean.code == 200) {

                        //初始化弹窗
                        shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        shareDialog.setCancelable(false);
                        //初始化视图
                        View view = View.inflate(mcontext, R.layout.tkyy_view_dialog, null);
                        //自定义样式
                        view.findViewById(R.id.close).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //关闭当前窗口
                                        shareDialog.cancel();
                                    }
                                });

                        // A vertical list whose adapter reads bean.data directly; a null data list
                        // yields zero rows.
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        //适配器
                        recyclerView.setAdapter(new RecyclerView.Adapter() {

                            /**
                             * 填充onCreateViewHolder方法返回的holder中的控件
                             * 当RecyclerView显示需要的数据的时候，会被调用
                             * 并且对应着RecyclerView中的每一条数据
                             */
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                MyHolder holder1 = (MyHolder) holder;
                                holder1.title.setText(bean.data.get(position));
                                // Ticks the row whose text equals the reason already shown, so
                                // reopening the sheet marks the current choice.
                                if (textTkyy.getText().toString().equals(bean.data.get(position))) {
                                    holder1.checkbox.setChecked(true);
                                }
                                // Tapping anywhere on the row writes that reason into the label
                                // the submit handler reads, then closes the sheet.
                                holder1.line.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        textTkyy.setText(bean.data.get(position));
                                        shareDialog.cancel();
                                    }
                                });
                            }

                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                /**
                                 * 这一步是返回一个View给holder
                                 */
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_thyy, parent, false);
                                return new MyHolder(view);
                            }

                            /**
                             * 返回一个条目总数
                             */
                            @Override
                            public int getItemCount() {
                                // Guards against a response with no data array.
                                if (bean.data != null) return bean.data.size();
                                return 0;
                            }
                        });
                        shareDialog.setContentView(view);
                        shareDialog.show();

                    } else Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(mcontext,
                            "数据读取错误，请关闭后重新打开!",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Opens the system image picker with request code 15 when read-storage permission is held.
     * Otherwise it only asks for permission, and both callbacks merely log, so the picker opens on
     * a later tap once permission is held.
     */
    public void pickFile() {
        boolean hasPermission = PermissionsUtil.hasPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {
            Intent intent = new Intent();
            // Targets the shared external image collection, so the result is a content Uri for a
            // MediaStore image or a document.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //文件类型
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionsUtil.requestPermission(((Activity) mcontext), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Handles only request code 15 with RESULT_OK; a cancelled pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 15:
                    try {
                        Uri url = data.getData();
                        // The decoded bitmap is handed to upload, which sends the file itself.
                        Bitmap photo = getBitmap(url);
                        String filePath;
                        // Uploading needs a File. A Uri whose path cannot be resolved gives null,
                        // which throws in the log call or in new File, and the catch below only
                        // prints it.
                        filePath = getRealPathFromUri(mcontext, url);
                        Log.e("OOUUTT", filePath);
                        File file = new File(filePath);
                        // Uploads only when the resolved path exists on disk; otherwise the slot
                        // stays as it was.
                        if (file.exists()) {
                            upload(file, photo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Posts the file as multipart field "file" under its own name. On code 200 it stores the
     * returned data value in imgs at slot types and redraws all slots.
     */
    private void upload(File file, Bitmap photo) {
        //显示进度条，防止重复发送请求
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> map = new HashMap<>();
        //根服务器接口要求的格式去写就行了
        map.put("Content-Disposition", "form-data;filename=enctype");
        // Both callbacks stop the loading indicator, so it clears on success and on error.
        String fileName = file.getName();
        OkHttpUtils.post().headers(map).addFile("file", fileName, file).url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //处理网络接口返回错误
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2" + "id" + id + "url" + url);
                        //关闭进度条显示
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //处理网络接口返回数据
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        //成功后关闭进度条显示
                        stopLoading();
                        if (response != null) {
                            //成功后处理自己的业务
                            Object ob = JSON.parseObject(response);
                            String s = String.valueOf(ob);
                            Map<String, Object> map = JSON.parseObject(s, new TypeReference<HashMap<String, Object>>() {
                            });
                            if ((Integer) map.get("code") == 200) {
                                // Replaces the entry when the slot already holds one, otherwise
                                // appends. Appending goes to the end of the list, so imgs never
                                // gets a gap.
                                switch (types) {
                                    case 0:
                                        String json0 = String.valueOf(map.get("data"));
                                        // For slot 0 with an existing picture, remove then add at
                                        // 0 keeps the list length and order.
                                        if (imgs.size() > 0) {
                                            imgs.remove(0);
                                            imgs.add(0, json0);
                                        } else {
                                            imgs.add(json0);
                                        }
                                        // Shows this slot's delete button and the next slot's add
                                        // button, so slots fill left to right.
                                        imgSc.setVisibility(View.VISIBLE);
                                        imgSq1.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        String json1 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 1) {
                                            imgs.remove(1);
                                            imgs.add(1, json1);
                                        } else {
                                            imgs.add(json1);
                                        }
                                        imgSc1.setVisibility(View.VISIBLE);
                                        imgSq2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        String json2 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 2) {
                                            imgs.remove(2);
                                            imgs.add(2, json2);
                                        } else {
                                            imgs.add(json2);
                                        }
                                        imgSc2.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // Reloads every filled slot from imgs, which also shows the new
                                // picture in its place.
                                for (int i = 0; i < imgs.size(); i++) {
                                    switch (i) {
                                        case 0:
                                            Glide
                                                    .with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq);
                                            break;
                                        case 1:
                                            Glide
                                                    .with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq1);
                                            break;
                                        case 2:
                                            Glide
                                                    .with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq2);
                                            break;
                                    }
                                }

                                Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        //处理上传进度
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));

                    }
                });

    }

    /**
     * Decodes the whole image at full size through the ContentResolver; a null Uri or a missing
     * stream returns null.
     */
    private Bitmap getBitmap(Uri url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = mcontext.getContentResolver();

            bitmap = BitmapFactory.decodeStream(resolver.openInputStream(url));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * 根据URI获取图片文件的绝对路径
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(final Context context, final Uri uri) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Only document Uris reach here. The provider authority decides how docId is turned
            // into a queryable Uri; other providers fall through and return null.
            final String docId = DocumentsContract.getDocumentId(uri);
            // MediaProvider
            if (isMediaDocument(uri)) {
                // Media document ids have the form kind:number, so "image:42" gives the selection
                // argument "42" for a lookup of the _id column in the external images table.
                final String[] selectionArgs = new String[]{docId.split(":")[1]};
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                // Downloads ids must parse as a long; a non-numeric id throws
                // NumberFormatException out of this method.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) return getDataColumn(context, uri, null, null);
        else if ("file".equals(uri.getScheme()))
            return uri.getPath();// File
        // Reached for a document from another provider, or for a scheme that is neither content
        // nor file.
        return null;
    }

    /**
     * Returns the DATA column of the first row matching the query, or null when there is no row or
     * any error occurs.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};

        try {
            // Asks only for the DATA column; the selection, when given, narrows the rows to the
            // one document's id.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst is false for an empty result, which leads to the null return below.
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the early return inside
            // the try.
            if (cursor != null) cursor.close();
        }
        return null;
    }


    /**
     * Matches the downloads document provider by its authority string; getRealPathFromUri uses it
     * to choose the numeric-id branch.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Matches the media document provider by its authority string; getRealPathFromUri uses it to
     * choose the _id lookup branch.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    /**
     * Holder for one reason row. The adapter in getYY sets the row's text, ticks the box for the
     * current choice, and attaches the tap listener to the row container.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CheckBox checkbox;
        public LinearLayout line;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            checkbox = itemView.findViewById(R.id.checkbox);
            line = itemView.findViewById(R.id.line);
        }
    }


}

/*
 * Runs the order page for one package item: it loads the item's detail for goodsid, marks the SKU
 * at index pos, then asks the server to price the order, and every successful pricing reloads the
 * traveler contact list. skuId, buynum, mili, time and the contact fields are shared state: taps
 * change them and call getconfirm again, which rewrites payTotalAmount, orderConfirmDataList,
 * checkIdCard and useIntegral. The submit button branches on payTotalAmount: above zero it hands a
 * DoPayNewReq to ActivityDopay, otherwise it asks for the pay password and dopay posts the order
 * itself. Contact dialogs add, edit or delete contacts on the server and then reload the list.
 */
package com.jalvorio.androidx.newhome;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.DoPayNewReq;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.LocalDetailBean;
import com.jalvorio.androidx.bean.MyContacts;
import com.jalvorio.androidx.bean.OrderConfirm;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityDopay;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.vip.ActivityBuyVip;
import com.jalvorio.androidx.widget.CustomTarget;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 套餐类提交订单页面
 */
public class ActivityTCSubmitOrder extends BaseActivity {

    /**
     * ButterKnife fills these view fields in onCreate's bind call, so they stay null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    /**
     * Tapping this opens the contact dialog filled with the current contact's fields, with the
     * delete button shown.
     */
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.tag)
    TextView tag;
    /**
     * Holds the chosen SKU's salePrice as plain text, without the currency sign the SKU rows add.
     */
    @BindView(R.id.je)
    TextView priceText;
    @BindView(R.id.maxbuy)
    TextView maxbuy;
    /**
     * Lists every SKU of the item. It gets its adapter only when the detail response has at least
     * one banner image.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bzc)
    TextView bzcText;
    @BindView(R.id.contents_name)
    TextView contentsName;
    @BindView(R.id.contents_mobile)
    TextView contentsMobile;
    @BindView(R.id.contents_idcard)
    TextView contentsIdcard;
    @BindView(R.id.xzgh)
    TextView selectContactsButton;
    @BindView(R.id.jian)
    TextView jian;
    /**
     * Shows buynum after each minus or plus tap.
     */
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.jia)
    TextView plusButton;
    /**
     * Shows totalAmount from the last pricing, while textHj and textZfje show payTotalAmount.
     */
    @BindView(R.id.sqze)
    TextView sqze;
    @BindView(R.id.shopname)
    TextView shopname;
    /**
     * Lists the contacts inline. The adapter and layout manager are built again on each contact
     * reload.
     */
    @BindView(R.id.manrecyclerView)
    RecyclerView manrecyclerView;
    /**
     * Both this row and line_recy are shown when the contact list has entries; lineAddnew is shown
     * in their place when it is empty.
     */
    @BindView(R.id.line_man)
    LinearLayout lineMan;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.text_dyq)
    TextView textDyq;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line_addnew)
    LinearLayout lineAddnew;
    @BindView(R.id.line_recy)
    LinearLayout line_recy;
    @BindView(R.id.sheng)
    TextView sheng;
    /**
     * The icon switches between selected and unselected with mili when points are available, and
     * to an arrow when none are.
     */
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.text_vip)
    TextView textVip;
    /**
     * Stays hidden until a pricing returns a non-empty useTimeList.
     */
    @BindView(R.id.selectdata)
    TextView selectdata;
    @BindView(R.id.recyclerViewdata)
    RecyclerView recyclerViewdata;
    @BindView(R.id.text_zfje)
    TextView textZfje;
    @BindView(R.id.yqhy)
    TextView inviteFriendButton;
    @BindView(R.id.line_usermsg)
    LinearLayout lineUserMsg;

    /**
     * 上一级页面传过来的数据
     */
    private String goodsid;
    /**
     * Index into skuList from the "pos" extra, default 0. It is only applied when skuList has more
     * entries than this index.
     */
    private int pos;
    /**
     * Stays null until getdata's response arrives. The plus button and the SKU adapter read
     * limitedPurchaseQuantity and skuList from it.
     */
    private LocalDetailBean localDetailBean;
    /**
     * Last contacts response. Every contact adapter reads data from it on each bind, and the share
     * button reads ext from it.
     */
    private MyContacts myContacts;
    /**
     * Phone field of the most recently opened contact dialog, kept so onActivityResult can write a
     * picked number into it.
     */
    private EditText edt_phone;
    /**
     * Set from getAccountMsg on each onResume. It stays false until a response with code 200 sets
     * it.
     */
    private boolean havePayPwd = false;
    /**
     * Last password typed in the sheet. dopay sends it as payPwd.
     */
    private String password1 = "";
    /**
     * 参数
     */
    private String name = "";//姓名
    /**
     * Server id of the chosen contact. The edit button passes it on, so saving updates that
     * contact instead of adding one.
     */
    private String contentsid = "";
    private String mobile = "";//手机号
    private String idCard = "";//身份证
    private String skuId = "";//商品sku码
    /**
     * Each pricing sets this to its first useTimeList entry. It then follows whichever time row is
     * bound while highlighted.
     */
    private String time = "";//使用时间
    /**
     * Starts at 1. The minus button stops at 1, and the plus button stops at
     * limitedPurchaseQuantity unless that is -1.
     */
    private int buynum = 1;//购买数量
    /**
     * Sent as useStatus of the type "2" option in every pricing, and decides whether both pay
     * paths send useIntegral or "0".
     */
    private boolean mili = false;
    /**
     * Set to availableMaxRice × 100 by a pricing that runs with mili on; for example, 3.5 gives
     * 350. Turning mili off leaves it as it is, but payment then sends "0".
     */
    private double useIntegral = 0.00;//使用的米粒
    /**
     * Total to pay from the last pricing. The submit button sends an amount above zero to
     * ActivityDopay; zero or less goes the password route.
     */
    private double payTotalAmount = 0.00;//实际支付的金额
    /**
     * Priced line groups from the last pricing. Both pay paths flatten every group's
     * orderConfirmVos into spuSkuDtoList.
     */
    private List<OrderConfirm.Data.OrderConfirmDataList> orderConfirmDataList = new ArrayList<>();
    /**
     * From the last pricing. It picks the wording and color of the ID field's hint when the
     * highlighted contact row binds.
     */
    private boolean checkIdCard = false;
    /**
     * True until the first pricing with a non-empty time list builds the time adapter. Later
     * pricings skip building it again.
     */
    private boolean showtime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcsubmit_order);
        // Must run after setContentView and before any bound view is touched, including in the
        // callbacks started next.
        ButterKnife.bind(this);
        // The item id used by the detail request, the pricing line's spuId and the share call.
        goodsid = getIntent().getStringExtra("goodsid");
        pos = getIntent().getIntExtra("pos", 0);
        // Starts the chain: the detail response marks the SKU and prices the order, and the
        // pricing response loads the contacts.
        getdata();
        // onResume runs the same request again, so on first start it goes out twice.
        getAccountMsg();
    }

    /**
     * 查询账户信息
     */
    private void getAccountMsg() {
        // GET with the user id. Only havePayPwd is read from the reply. This callback sets views
        // and fields directly, while the raw OkHttp callbacks below post to runOnUiThread.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves havePayPwd at its previous value.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (getAccountMsgBean.code == 200) {
                                havePayPwd = getAccountMsgBean.data.havePayPwd;
                            }
                        }

                    }
                });
    }

    /**
     * 查询本地详情
     */
    private void getdata() {
        // The loading indicator stays up until either callback calls stopLoading.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.LOCALDETAIL)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("goodsId", goodsid)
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
                            // Kept in a field because the SKU adapter and the plus button read it
                            // long after this callback.
                            localDetailBean = JSON.parseObject(response.toString(), LocalDetailBean.class);
                            if (localDetailBean.code == 200) {
                                shopname.setText(localDetailBean.data.shopName);
                                // The whole fill sits inside this check: title, tags, limit, SKU
                                // list and the first pricing. With no banner image, only the shop
                                // name is set.
                                if (localDetailBean.data.bannerList.size() > 0) {
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square);
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(localDetailBean.data.bannerList.get(0))
                                            .apply(options)
                                            .into(img);
                                    title.setText(localDetailBean.data.name);
                                    // Labels are joined with single spaces; for example,
                                    // ["a","b","c"] gives "a b c". A null list leaves the tag text
                                    // empty.
                                    String tag1 = "";
                                    if (localDetailBean.data.labelList != null) {
                                        for (int i = 0; i < localDetailBean.data.labelList.size(); i++) {
                                            if (i == 0) {
                                                tag1 = localDetailBean.data.labelList.get(i);
                                            } else {
                                                tag1 += " " + localDetailBean.data.labelList.get(i);
                                            }
                                        }
                                    }
                                    tag.setText(tag1);
                                    // Any limit of 0 or below shows the unlimited label, though
                                    // the plus button treats only -1 as unlimited.
                                    if (localDetailBean.data.limitedPurchaseQuantity > 0) {
                                        maxbuy.setText("（限购" + localDetailBean.data.limitedPurchaseQuantity + "份）");
                                    } else {
                                        maxbuy.setText("不限购");
                                    }
                                    // Marks the SKU at pos, shows its price, sets skuId and runs
                                    // the first pricing. If pos is out of range, no SKU is marked,
                                    // skuId stays empty and nothing is priced until a SKU is
                                    // tapped.
                                    if (localDetailBean.data.skuList.size() > pos) {
                                        localDetailBean.data.skuList.get(pos).isselect = true;
                                        priceText.setText(localDetailBean.data.skuList.get(pos).salePrice);
                                        skuId = localDetailBean.data.skuList.get(pos).id;
                                        getconfirm();
                                    }
                                    recyclerView.setVerticalScrollBarEnabled(false);
                                    recyclerView.setHasFixedSize(true);
                                    // Each row shows the SKU name and price with a currency sign.
                                    // The row with isselect set gets the stroke_tcsu1 background
                                    // and the check image.
                                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcskulist,
                                                    viewGroup, false);
                                            return new GoodsHolder(view);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            GoodsHolder holder1 = (GoodsHolder) holder;
                                            LocalDetailBean.Data.SkuList skuList = localDetailBean.data.skuList.get(position);
                                            holder1.name.setText(skuList.skuItemNames);
                                            holder1.price.setText("￥" + skuList.salePrice);
                                            if (skuList.isselect) {
                                                holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu1));
                                                holder1.img.setVisibility(View.VISIBLE);
                                            } else {
                                                holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu2));
                                                holder1.img.setVisibility(View.GONE);
                                            }
                                            // The listener is set again on each bind, so it always
                                            // refers to the SKU now in that row.
                                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Clears every flag before setting this one, so
                                                    // exactly one SKU stays marked. It then updates the
                                                    // price text, redraws the rows, and reprices with
                                                    // the current buynum and mili.
                                                    for (int i = 0; i < localDetailBean.data.skuList.size(); i++) {
                                                        localDetailBean.data.skuList.get(i).isselect = false;
                                                    }
                                                    skuList.isselect = true;

                                                    priceText.setText(skuList.salePrice);

                                                    notifyDataSetChanged();

                                                    skuId = skuList.id;

                                                    getconfirm();
                                                }
                                            });
                                        }

                                        @Override
                                        public int getItemCount() {
                                            // A null skuList gives zero rows.
                                            return localDetailBean.data.skuList != null ?
                                                    localDetailBean.data.skuList.size() : 0;
                                        }
                                    });
                                }
                            } else {
                                Toast.makeText(mcontext, localDetailBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 校验订单
     */
    private void getconfirm() {
        // The request carries one line and one option. With buynum 3 and mili true, the line has
        // num "3", this skuId and goodsid as spuId, and the type "2" option has useStatus true.
        OrderReq orderReq = new OrderReq();
        OrderReq.Data data = new OrderReq.Data();
        data.num = String.valueOf(buynum);
        data.skuId = skuId;
        data.spuId = goodsid;
        orderReq.spuSkuDtoList.add(data);
        OrderReq.OptionBos optionBos = new OrderReq.OptionBos();
        optionBos.type = "2";
        optionBos.useStatus = mili;
        orderReq.optionBos.add(optionBos);

        // A new client is built for each pricing. The JSON body comes from Gson and the token goes
        // in a header.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(orderReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.ORDERCONFIRM)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // OkHttp runs these callbacks off the main thread, so every view change below goes through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            // A failed pricing changes nothing, so the page keeps the last totals and flags.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the worker thread, then the result is handed to
                // the UI thread.
                OrderConfirm orderConfirm = JSON.parseObject(response.body().string(), OrderConfirm.class);
                if (orderConfirm.code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These three fields are what the submit button and the ID hint use
                            // later. Each successful pricing replaces them.
                            checkIdCard = orderConfirm.data.checkIdCard;
                            orderConfirmDataList = orderConfirm.data.orderConfirmDataList;
                            payTotalAmount = orderConfirm.data.payTotalAmount;
                            sqze.setText("¥" + orderConfirm.data.totalAmount);
                            textHj.setText("¥" + orderConfirm.data.payTotalAmount);
                            textZfje.setText(String.valueOf(orderConfirm.data.payTotalAmount));
                            sheng.setText("共省¥" + orderConfirm.data.discountTotalAmount);
                            /**
                             * 是否展示开通会员
                             */
                            if (orderConfirm.data.showOpenMemberLabel) {
                                lineVip.setVisibility(View.VISIBLE);
                            } else {
                                lineVip.setVisibility(View.GONE);
                            }
                            /**
                             * 是否展示选择时间
                             */
                            if (orderConfirm.data.useTimeList.size() > 0) {
                                selectdata.setVisibility(View.VISIBLE);
                                recyclerViewdata.setVisibility(View.VISIBLE);
                                orderConfirm.data.useTimeList.get(0).isselect = true;
                                time = orderConfirm.data.useTimeList.get(0).time;
                                // Only the first such pricing builds the adapter, and the adapter
                                // closes over that response. Its rows and highlight therefore come
                                // from the first list, while later pricings only reset time to
                                // their own first entry.
                                if (showtime) {
                                    showtime = false;
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerViewdata.setLayoutManager(linearLayoutManager);
                                    recyclerViewdata.setVerticalScrollBarEnabled(false);
                                    recyclerViewdata.setHasFixedSize(true);
                                    recyclerViewdata.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_selectdata,
                                                    viewGroup, false);
                                            return new GoodsHolder(view);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            GoodsHolder holder1 = (GoodsHolder) holder;
                                            // Binding the highlighted row copies its time into the
                                            // field. A tap therefore reaches time when
                                            // notifyDataSetChanged binds that row again.
                                            OrderConfirm.Data.UseTimeList data = orderConfirm.data.useTimeList.get(position);
                                            holder1.name.setText(data.title);

                                            if (data.isselect) {
                                                holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu1));
                                                holder1.img.setVisibility(View.VISIBLE);
                                                time = data.time;
                                            } else {
                                                holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu2));
                                                holder1.img.setVisibility(View.GONE);
                                            }

                                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Clears every flag, marks the tapped entry and
                                                    // redraws. The bind above then updates time.
                                                    for (int i = 0; i < orderConfirm.data.useTimeList.size(); i++) {
                                                        orderConfirm.data.useTimeList.get(i).isselect = false;
                                                    }
                                                    data.isselect = true;

                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public int getItemCount() {
                                            return orderConfirm.data.useTimeList != null ?
                                                    orderConfirm.data.useTimeList.size() : 0;
                                        }
                                    });
                                }
                            }
                            /**
                             * 开通vip展示
                             */
                            textVip.setText(orderConfirm.data.openMemberCanReducedAmount + "元");
                            textDyq.setText("-¥" + orderConfirm.data.cdKeyThreshold);
                            /**
                             * 米粒抵值展示
                             */
                            if (orderConfirm.data.availableMaxRice > 0) {
                                textKymili.setText(AppUtils.formatDouble2(orderConfirm.data.availableMaxRice * 100) + "米粒");
                                textMilidk.setText(orderConfirm.data.availableMaxRice + "元");

                                textMili.setVisibility(View.GONE);
                                lineMili.setVisibility(View.VISIBLE);

                                // useIntegral only takes the new maximum while mili is on. Off
                                // leaves the old value, which payment ignores because it sends
                                // "0".
                                if (mili) {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                    useIntegral = orderConfirm.data.availableMaxRice * 100;
                                } else {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                }
                            } else {
                                textMili.setVisibility(View.VISIBLE);
                                lineMili.setVisibility(View.GONE);
                                imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));
                            }

                            // Contacts reload after each successful pricing, so checkIdCard is
                            // already set when the highlighted row binds. Each reload marks the
                            // first contact again, so a reprice moves the selection back to it.
                            myContacts();
                        }
                    });
                } else {
                    // A non-200 reply only shows the server message. Fields and totals stay from
                    // the last good pricing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, orderConfirm.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Makes the contact the order's: copies it into name, contentsid, mobile and idCard, which
     * the order and the edit button use, and shows it in the contact fields.
     */
    private void useContact(MyContacts.Data data) {
        name = data.name;
        contentsid = data.id;
        mobile = data.mobile;
        idCard = data.idCard;
        contentsName.setText(name);
        contentsMobile.setText(mobile);
        contentsIdcard.setText(idCard);
    }

    /**
     * 我的游客信息
     */
    private void myContacts() {
        // GET with the token. The reply replaces myContacts, which both contact adapters read on
        // every bind.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.MYCONTACTS)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            myContacts = JSON.parseObject(response.toString(), MyContacts.class);
                            if (myContacts.code == 200) {
                                // A non-empty list marks its first contact. Its bind then fills
                                // the order's contact fields through useContact.
                                if (myContacts.data.size() > 0) {
                                    myContacts.data.get(0).isselect = true;
                                    line_recy.setVisibility(View.VISIBLE);
                                    lineMan.setVisibility(View.VISIBLE);
                                    lineAddnew.setVisibility(View.GONE);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
                                    manrecyclerView.setLayoutManager(linearLayoutManager);
                                    manrecyclerView.setVerticalScrollBarEnabled(false);
                                    manrecyclerView.setHasFixedSize(true);
                                    manrecyclerView.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_mycontacts,
                                                    viewGroup, false);
                                            return new GoodsHolder(view);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            GoodsHolder holder1 = (GoodsHolder) holder;
                                            MyContacts.Data data = myContacts.data.get(position);
                                            holder1.name.setText(data.name);

                                            if (data.isselect) {
                                                holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu1));
                                                holder1.img.setVisibility(View.VISIBLE);
                                                // Binding the highlighted contact is what fills
                                                // name, contentsid, mobile and idCard, which the
                                                // order and the edit button then use. A click here
                                                // takes effect when this row is bound again; a pick
                                                // in the sheet copies them itself.
                                                useContact(data);
                                                // A TextView hint only shows while its text is
                                                // empty, so this matters only when the chosen
                                                // contact has no ID number.
                                                if (checkIdCard) {
                                                    contentsIdcard.setHint("缺少身份证，点击补全");
                                                    contentsIdcard.setHintTextColor(getResources().getColor(R.color.red));
                                                } else {
                                                    contentsIdcard.setHint("无需身份证");
                                                    contentsIdcard.setHintTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                                                }
                                            } else {
                                                holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu2));
                                                holder1.img.setVisibility(View.GONE);
                                            }

                                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Clears every flag and marks the tapped contact.
                                                    // The rebind from notifyDataSetChanged then copies
                                                    // it into the order fields.
                                                    for (int i = 0; i < myContacts.data.size(); i++) {
                                                        myContacts.data.get(i).isselect = false;
                                                    }
                                                    data.isselect = true;

                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public int getItemCount() {
                                            return myContacts.data != null ?
                                                    myContacts.data.size() : 0;
                                        }
                                    });
                                } else {
                                    // An empty list hides the list rows and shows the add-new row.
                                    // The contact fields from an earlier selection are not
                                    // cleared.
                                    line_recy.setVisibility(View.GONE);
                                    lineMan.setVisibility(View.GONE);
                                    lineAddnew.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * ButterKnife sends taps on each listed id here, and the switch picks the branch by id.
     */
    @OnClick({R.id.edit, R.id.iv_back, R.id.xzgh, R.id.jian, R.id.jia, R.id.btn_addnew
            , R.id.btn, R.id.img_mili, R.id.line_mili, R.id.line_vip, R.id.yqhy, R.id.line_addnew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.xzgh:
                showlist();
                break;
            // Add opens the dialog with empty fields and the delete button hidden. The empty id
            // keeps the add title and is sent as the id when saving.
            case R.id.btn_addnew:
            case R.id.line_addnew:
                showmesg("", "", "", "", false);
                break;
            case R.id.edit:
                showmesg(contentsid, name, mobile, idCard, true);
                break;
            case R.id.jian:
                // Returning at 1 keeps buynum at 1 or more. Otherwise the tap decrements, shows
                // the number and reprices.
                if (buynum == 1) {
                    return;
                }
                buynum--;
                num.setText("" + buynum);
                getconfirm();
                break;
            case R.id.jia:
                if (localDetailBean.data.limitedPurchaseQuantity == -1) {//-1为不限购
                    buynum++;
                    num.setText("" + buynum);
                    getconfirm();
                    return;
                }

                // The count stops at the limit; with a limit of 3, taps go from 1 to 2 to 3 and
                // then do nothing.
                if (buynum == localDetailBean.data.limitedPurchaseQuantity) {
                    return;
                }

                buynum++;
                num.setText("" + buynum);
                getconfirm();
                break;
            case R.id.img_mili:
            case R.id.line_mili:
                // Flips the deduction flag and reprices. The reply sets the icon and useIntegral.
                mili = !mili;
                getconfirm();
                break;
            // Opens the member page with request code 200. onActivityResult reprices on that code
            // whatever the result.
            case R.id.line_vip:
                Intent intent1 = new Intent(mcontext, ActivityBuyVip.class);
                startActivityForResult(intent1, 200);
                break;
            case R.id.yqhy:
                // Sharing needs a contacts reply whose ext has an image. Glide loads it as a
                // bitmap, and ShareUtils gets it with goodsid and the user id.
                if (myContacts != null && myContacts.ext.shareMinAppImage != null) {
                    Glide.with(this)
                            .asBitmap()
                            .load(myContacts.ext.shareMinAppImage)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull @NotNull Bitmap resource
                                        , @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                    ShareUtils.Share_Contacts(goodsid, resource
                                            , JalvorioApplication.getUserId_2());
                                }

                                @Override
                                public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    Toast.makeText(mcontext, "无分享图，该商品暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn:
                // A positive total goes to ActivityDopay with a request that has no paymethod or
                // payPwd. The amount is passed as a string; for example, 99.5 becomes "99.5".
                if (payTotalAmount > 0) {
                    DoPayNewReq doPayReq = new DoPayNewReq();
                    doPayReq.platform = "2";
                    doPayReq.name = name;
                    doPayReq.useTime = time;
                    doPayReq.idCard = idCard;
                    doPayReq.mobile = mobile;
                    if (mili) {
                        doPayReq.useIntegral = useIntegral + "";
                    } else {
                        doPayReq.useIntegral = "0";
                    }
                    // Flattens every group into one line per item; for example, groups of 2 and 1
                    // items give 3 lines. Each line carries the sku and spu ids, beizhu as remk,
                    // and num as a string.
                    for (int i = 0; i < orderConfirmDataList.size(); i++) {
                        for (int i1 = 0; i1 < orderConfirmDataList.get(i).orderConfirmVos.size(); i1++) {
                            DoPayNewReq.spuSkuDtoList data1 = new DoPayNewReq.spuSkuDtoList();
                            data1.skuId = orderConfirmDataList.get(i).orderConfirmVos.get(i1).goodsSku.id;
                            data1.spuId = orderConfirmDataList.get(i).orderConfirmVos.get(i1).goodsSpu.id;
                            data1.remk = orderConfirmDataList.get(i).orderConfirmVos.get(i1).beizhu;
                            data1.num = String.valueOf(orderConfirmDataList.get(i).orderConfirmVos.get(i1).num);
                            doPayReq.spuSkuDtoList.add(data1);
                        }
                    }
                    Intent intent = new Intent(mcontext, ActivityDopay.class);
                    intent.putExtra("data", doPayReq);
                    intent.putExtra("pay", payTotalAmount + "");
                    startActivity(intent);
                } else {
                    if (havePayPwd) {
                        PayPasswordView payPasswordView = new PayPasswordView(this);
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                        bottomSheetDialog.setContentView(payPasswordView);
                        // Taps outside do not close the sheet. Only the view's close callback
                        // cancels it.
                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                        bottomSheetDialog.show();
                        payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                            @Override
                            public void close() {
                                bottomSheetDialog.cancel();
                            }

                            @Override
                            public void wjmm() {
                                Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                intent.putExtra("title", "修改支付密码");
                                intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                startActivity(intent);
                            }

                            @Override
                            public void password(String s) {
                                password1 = s;
                                bottomSheetDialog.dismiss();
                                dopay();
                            }
                        });
                    } else {
                        /**
                         * 未开通余额支付
                         */
                        new CircleDialog.Builder(this)
                                .setTitle("未开通余额支付")
                                .setText("是否开通余额支付？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                        intent.putExtra("title", "设置支付密码");
                                        intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                        startActivity(intent);
                                    }
                                })
                                .setNegative("取消", null)
                                .show();
                    }
                }
                break;
        }
    }

    /**
     * 选择游客
     */
    private void showlist() {
        // Bottom sheet listing every contact in myContacts with name, phone and ID, highlighting
        // the one marked isselect.
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View contentView = View.inflate(mcontext, R.layout.contactslist_view_dialog, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_mycontactslist,
                        viewGroup, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder holder1 = (GoodsHolder) holder;
                MyContacts.Data data = myContacts.data.get(position);
                holder1.name.setText(data.name);
                holder1.phone.setText("手机号：" + data.mobile);
                holder1.idcard.setText("身份证：" + data.idCard);

                if (data.isselect) {
                    holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu1));
                    holder1.img.setVisibility(View.VISIBLE);
                } else {
                    holder1.relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu2));
                    holder1.img.setVisibility(View.GONE);
                }

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears every flag so only the tapped contact stays marked.
                        for (int i = 0; i < myContacts.data.size(); i++) {
                            myContacts.data.get(i).isselect = false;
                        }
                        data.isselect = true;

                        // The chosen contact is copied into the order fields here, since an
                        // off-screen row of the on-page list is not bound again. The page list is
                        // then notified so its highlight follows.
                        useContact(data);
                        manrecyclerView.getAdapter().notifyDataSetChanged();

                        shareDialog.dismiss();
                    }
                });
                // Closes the list and opens the edit dialog for this row's contact, with its id,
                // so saving updates it and delete is shown.
                holder1.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialog.dismiss();
                        showmesg(data.id, data.name, data.mobile, data.idCard, true);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return myContacts.data != null ?
                        myContacts.data.size() : 0;
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        // Closes the list and opens the add dialog with empty fields.
        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                showmesg("", "", "", "", false);
            }
        });
        shareDialog.setContentView(contentView);
        shareDialog.show();
    }

    /**
     * 新增&删除&编辑游客
     */
    private void showmesg(String id, String name, String mobile, String idCard, boolean show) {
        // One dialog serves add and edit. A non-empty id switches the title to edit and is sent
        // with save or delete; show reveals the delete button.
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View contentView = View.inflate(mcontext, R.layout.contacts_view_dialog, null);
        TextView title = contentView.findViewById(R.id.title);
        EditText edt_name = contentView.findViewById(R.id.edt_name);
        EditText edt_idcard = contentView.findViewById(R.id.edt_idcard);
        ImageView book = contentView.findViewById(R.id.book);
        Button btn1 = contentView.findViewById(R.id.btn1);
        // Kept in a field, not a local, so a phone number picked from the device contacts lands in
        // this dialog.
        edt_phone = contentView.findViewById(R.id.edt_phone);
        if (!id.isEmpty()) {
            title.setText("编辑游客信息");
        }
        if (show) {
            btn1.setVisibility(View.VISIBLE);
        }
        edt_name.setText(name);
        edt_phone.setText(mobile);
        edt_idcard.setText(idCard);
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23, READ_CONTACTS must be granted at runtime. Without it this tap only
                // requests it, so the picker opens on a tap after it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ActivityTCSubmitOrder.this, new String[]
                                {Manifest.permission.READ_CONTACTS}, 200);
                    } else {
                        intentToContact();
                    }
                } else {
                    intentToContact();
                }
            }
        });
        // Deletes the contact with this id. The server message is shown for any code, and only
        // code 200 closes the dialog and reloads the list.
        contentView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils.get()
                        .url(CommConfig.URL_BASE + CommConfig.DELETECONTACT)
                        .addParams("id", id)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                    Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    if (baseBean.code == 200) {
                                        shareDialog.dismiss();
                                        myContacts();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        contentView.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and phone must be non-empty, while the ID number may be blank.
                if (edt_name.length() == 0) {
                    Toast.makeText(mcontext, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_phone.length() == 0) {
                    Toast.makeText(mcontext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same call both adds and edits: the id from the dialog, empty for add, goes
                // with the three fields. Code 200 closes the dialog and reloads contacts.
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.EDITCONTACT)
                        .addParams("id", id)
                        .addParams("idCard", edt_idcard.getText().toString())
                        .addParams("mobile", edt_phone.getText().toString())
                        .addParams("name", edt_name.getText().toString())
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                    Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    if (baseBean.code == 200) {
                                        shareDialog.dismiss();
                                        myContacts();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        shareDialog.setContentView(contentView);
        shareDialog.show();
    }

    /**
     * 联系人
     */
    private void intentToContact() {
        // Picks one phone number from the device contacts. The request code is matched in
        // onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 3 * 16);
    }

    /**
     * 生成支付订单
     */
    private void dopay() {
        // Same request as the positive-total path, plus paymethod "3" and the typed password,
        // posted directly for balance payment.
        DoPayNewReq doPayReq = new DoPayNewReq();
        doPayReq.paymethod = "3";
        doPayReq.platform = "2";
        doPayReq.payPwd = password1;
        doPayReq.name = name;
        doPayReq.useTime = time;
        doPayReq.idCard = idCard;
        doPayReq.mobile = mobile;
        if (mili) {
            doPayReq.useIntegral = useIntegral + "";
        } else {
            doPayReq.useIntegral = "0";
        }
        // Flattens the priced groups exactly as the submit button does, one line per item.
        for (int i = 0; i < orderConfirmDataList.size(); i++) {
            for (int i1 = 0; i1 < orderConfirmDataList.get(i).orderConfirmVos.size(); i1++) {
                DoPayNewReq.spuSkuDtoList data1 = new DoPayNewReq.spuSkuDtoList();
                data1.skuId = orderConfirmDataList.get(i).orderConfirmVos.get(i1).goodsSku.id;
                data1.spuId = orderConfirmDataList.get(i).orderConfirmVos.get(i1).goodsSpu.id;
                data1.remk = orderConfirmDataList.get(i).orderConfirmVos.get(i1).beizhu;
                data1.num = String.valueOf(orderConfirmDataList.get(i).orderConfirmVos.get(i1).num);
                doPayReq.spuSkuDtoList.add(data1);
            }
        }
        // A new client and JSON body for each payment, with the user token in a header.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(doPayReq));
        Request request = new Request.Builder().url(CommConfig.URL_BASE + CommConfig.DOPAYNEW)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The toast points to the order page because a failed call here does not say
                // whether the payment went through.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, "网络请求失败，请在订单页面确认支付结果", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the code and message are read from the parsed reply.
                WeiXinPayBean weiXinPayBean = JSON.parseObject(response.body().string(),
                        WeiXinPayBean.class);
                if (weiXinPayBean.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success, cancel just closes the dialog, while confirm opens the
                            // order page with item 0 and finishes this page.
                            new AlertDialog.Builder(mcontext)
                                    .setTitle("提示")
                                    .setMessage("支付成功!\n是否进入订单页面？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent1 = new Intent(mcontext, ActivityOrderInfo.class);
                                            intent1.putExtra("item", 0);
                                            startActivity(intent1);
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    });

                } else {
                    // Any other code shows the server message and leaves the page open for another
                    // try.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shared holder for the SKU, time, contact and contact-sheet rows. findViewById returns null
     * for ids a row layout lacks, so a field is only usable by adapters whose layout has that id.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView name, price, phone, idcard, edit;
        public ImageView img;
        public RelativeLayout relat;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
            price = itemView.findViewById(R.id.price);
            relat = itemView.findViewById(R.id.relat);
            phone = itemView.findViewById(R.id.phone);
            idcard = itemView.findViewById(R.id.idcard);
            edit = itemView.findViewById(R.id.edit);
        }
    }

    /**
     * Reloads the account on each return so havePayPwd reflects a password set on another page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccountMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 is the member page's result, and any result reprices so a new membership shows
        // in the totals.
        if (requestCode == 200) {
            getconfirm();
        }
        // Queries the picked URI for name and number. The loop keeps the last row's number, and
        // dashes and spaces are removed; for example, "12-34 56" becomes "123456".
        if (requestCode == 3 * 16 && data != null) {
            Uri uri = data.getData();
            ContentResolver cr = mcontext.getContentResolver();
            Cursor cursor = null;
            String phoneNum = null;
            if (uri != null) {
                cursor = cr.query(uri, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                        null, null, null);
            }
            while (cursor.moveToNext()) {
                String contactName = cursor.getString(cursor
                        .getColumnIndex(Phone.DISPLAY_NAME));
                phoneNum = cursor.getString(cursor
                        .getColumnIndex(Phone.NUMBER));
            }
            cursor.close();
            if (phoneNum != null) {
                phoneNum = phoneNum.replaceAll("-", " ");
                phoneNum = phoneNum.replaceAll(" ", "");
            }
            // Writes into the phone field of the last opened contact dialog. A null number sets
            // empty text.
            edt_phone.setText(phoneNum);
        }
    }
}

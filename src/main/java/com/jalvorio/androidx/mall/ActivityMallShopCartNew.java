/*
 * Shows the mall shopping cart: it loads the cart from the server, shows normalList as shop rows
 * with nested item lists and enabledList as a separate list, and lets the user tick items, change
 * quantities, delete items and go on to order submission. The text of tvTixianRecord works as the
 * mode switch: "编辑" means checkout mode and "完成" means delete mode, and the binders,
 * checkboxchanged and the btn handler all read it. Every click that flips an ischeck or check flag
 * ends in checkboxchanged. That method rebuilds the derived state (shop flags, allqx, total,
 * count) and refreshes both adapters. A successful delete reloads the whole cart through getdata,
 * so local lists are never edited after a delete.
 */
package com.jalvorio.androidx.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallAddressListBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.SlideRecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * Screen state lives in fields shared by the activity and its inner adapters. The adapters read
 * normalList and enabledList directly at bind time instead of keeping their own copies of the
 * top-level lists.
 */
public class ActivityMallShopCartNew extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Each shop entry carries a check flag and a nested list of items, and each item has an
     * ischeck flag. A successful load replaces this reference, so the adapters see the new data
     * only because they read the field on every bind.
     */
    private List<MallShopCartBean.Data.NormalList> normalList = new ArrayList<>();
    /**
     * Replaced on each successful load like normalList. Its items carry their own ischeck flag,
     * which matters for deletion and for allqx only in delete mode.
     */
    private List<MallShopCartBean.Data.EnabledList> enabledList = new ArrayList<>();

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @BindView(R.id.sxsp)
    TextView sxsp;
    @BindView(R.id.qksx)
    TextView qksx;
    @BindView(R.id.cb)
    ImageView cb;
    @BindView(R.id.text_qx)
    TextView textQx;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.hjje)
    TextView hjje;
    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.line2)
    LinearLayout line2;

    /**
     * Select-all state. Clicks flip it, and checkboxchanged then overwrites it with true only if
     * every relevant item is checked, so it ends up following the items and not the click.
     */
    private boolean allqx = false;


    private ShoppingtrolleyAdapter listAdapter;
    private Adapter rechargeAdapter1;
    private Adapter2 rechargeAdapter2;

    /**
     * Chosen delivery address. An empty addressid means no address has been picked yet, and
     * checkout is blocked with a toast until one is set.
     */
    private String addressid = "";
    private String address_data = "";
    /**
     * Name and mobile joined by three spaces, passed on to the order screen as-is.
     */
    private String namephone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_shop_cart_new);
        ButterKnife.bind(this);

        // The adapters must exist before getdata, because its callback calls notifyDataSetChanged
        // on both of them.
        initRecyclerView();//初始化购物车
        // The cart and address requests run at the same time and do not depend on each other's
        // results.
        getdata();
        requestAddressListData();//检查是否有地址
    }

    /**
     * Posts to the cart endpoint with only the token header. On code 200 it swaps in both lists
     * from the response and refreshes the screen; on other codes it toasts the server message.
     */
    private void getdata() {
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART;

        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();

                        Log.e(JalvorioApplication.LOG_FLAG, "购物车网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // A null body is ignored without a message. A parsed bean with a non-200
                        // code shows bean.msg instead.
                        if (response != null) {
                            MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
                            if (bean.code == 200) {
                                normalList = bean.data.normalList;
                                enabledList = bean.data.enabledList;

                                rechargeAdapter1.notifyDataSetChanged();
                                rechargeAdapter2.notifyDataSetChanged();
                                // Recomputes totals and the select-all icon from whatever ischeck
                                // flags the parsed items carry.
                                checkboxchanged();

                                // The heading shows the count. For example, 3 entries give
                                // "失效商品3件", and the whole block is hidden when there are none.
                                if (enabledList.size() > 0) {
                                    line.setVisibility(View.VISIBLE);
                                    sxsp.setText("失效商品" + enabledList.size() + "件");
                                } else {
                                    line.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Sets up the two top-level lists. Each shop row later builds its own nested item list in
     * Adapter.onBindViewHolder.
     */
    private void initRecyclerView() {

        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);

        rechargeAdapter1 = new Adapter();
        recyclerView1.setAdapter(rechargeAdapter1);

        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);

        rechargeAdapter2 = new Adapter2();
        recyclerView2.setAdapter(rechargeAdapter2);

    }

    /**
     * Loads the saved addresses and uses the first entry as the default delivery address. The body
     * is ignored when the code is not 200 or the list is empty.
     */
    private void requestAddressListData() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ADDRESS_LIST;

        Map<String, String> params = new HashMap<>();

        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallAddressListBean bean = JSON.parseObject(response, MallAddressListBean.class);
                            if (bean.getCode() == 200) {
                                List<MallAddressListBean.DataBean> gettixiandata = bean.getData();
                                if (gettixiandata != null && gettixiandata.size() > 0) {
                                    MallAddressListBean.DataBean bean1 = gettixiandata.get(0);
                                    // Province, city, county and street are joined with no
                                    // separator into one display string.
                                    address_data=bean1.getProvince()+bean1.getCity()+bean1.getCounty()+bean1.getAddr();
                                    addressid=bean1.getId();
                                    namephone=bean1.getName()+"   "+bean1.getMobile();

                                    address.setText(address_data);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the address picker started from the address click. Cancelled or
        // other results leave the current address as it is.
        boolean requestOk = requestCode == 100;
        boolean resultOk = resultCode == RESULT_OK;
        if (requestOk & resultOk) {
            // The picker returns the address parts under the ADDRESS, ADDRESSID, NAME and PHONE
            // extra keys.
            address_data = data.getStringExtra("ADDRESS");
            addressid = data.getStringExtra("ADDRESSID");
            namephone = data.getStringExtra("NAME") + "   " + data.getStringExtra("PHONE");
            address.setText(address_data);
        }
    }

    /**
     * One handler for all bound clicks, dispatched on view id.
     */
    @OnClick({R.id.iv_back, R.id.qksx, R.id.text_qx, R.id.address, R.id.tv_tixian_record, R.id.cb, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.qksx:

                // Joins every enabledList id with commas and adds no leading comma. For example,
                // ids a, b and c become "a,b,c". With an empty list it still sends an empty ids
                // string.
                String ids = "";
                for (int i = 0; i < enabledList.size(); i++) {
                    if (ids.isEmpty()) {
                        ids = enabledList.get(i).id;
                    } else {
                        ids = ids + "," + enabledList.get(i).id;
                    }
                }
                shopCartDel(ids);

                break;
            case R.id.text_qx:

                //全选或全不选
                allqx = !allqx;
                // Applies the flipped flag to every item in both lists. checkboxchanged then
                // recomputes allqx from those flags.
                for (int j = 0; j < normalList.size(); j++) {
                    for (int i = 0; i < normalList.get(j).list.size(); i++) {
                        normalList.get(j).list.get(i).ischeck = allqx;
                    }
                }
                for (int i = 0; i < enabledList.size(); i++) {
                    enabledList.get(i).ischeck = allqx;
                }
                checkboxchanged();

                break;
            case R.id.address:
                // The result comes back through onActivityResult with request code 100.
                startActivityForResult(new Intent(mcontext, ActivityMallAddress.class), 100);


                break;
            case R.id.tv_tixian_record:
                // Switches between checkout mode ("编辑") and delete mode ("完成"). Delete mode hides
                // line2 and relabels btn as "删除", and returning restores "结算(0)".
                if (tvTixianRecord.getText().toString().equals("编辑")) {
                    tvTixianRecord.setText("完成");
                    line2.setVisibility(View.GONE);
                    btn.setText("删除");
                } else {
                    tvTixianRecord.setText("编辑");
                    line2.setVisibility(View.VISIBLE);
                    btn.setText("结算(0)");
                }

                // Clears every selection on both mode switches so ticks made for deleting cannot
                // turn into an order, or the reverse. In delete mode, checkboxchanged leaves btn
                // text alone, so "删除" stays.
                for (int j = 0; j < normalList.size(); j++) {
                    for (int i = 0; i < normalList.get(j).list.size(); i++) {
                        normalList.get(j).list.get(i).ischeck = false;
                    }
                }
                for (int i = 0; i < enabledList.size(); i++) {
                    enabledList.get(i).ischeck = false;
                }
                checkboxchanged();

                break;
            case R.id.cb:

                // Same select-all toggle as text_qx, reached from the checkbox icon itself.
                allqx = !allqx;
                for (int j = 0; j < normalList.size(); j++) {
                    for (int i = 0; i < normalList.get(j).list.size(); i++) {
                        normalList.get(j).list.get(i).ischeck = allqx;
                    }
                }
                for (int i = 0; i < enabledList.size(); i++) {
                    enabledList.get(i).ischeck = allqx;
                }
                checkboxchanged();

                break;
            case R.id.btn:
                // In checkout mode btn submits an order. In delete mode it deletes the checked
                // entries of both lists.
                if (tvTixianRecord.getText().toString().equals("编辑")) {

                    if (addressid.isEmpty()) {
                        Toast.makeText(mcontext, "请填写收货地址", Toast.LENGTH_SHORT).show();
                    } else {

                        // Builds one OrderReq entry per checked item in normalList. enabledList is
                        // never part of an order.
                        OrderReq order = new OrderReq();
                        order.addressId = addressid;

                        String carids="";
                        //组合 OrderReq
                        for (int j = 0; j < normalList.size(); j++) {
                            for (int i = 0; i < normalList.get(j).list.size(); i++) {
                                if (normalList.get(j).list.get(i).ischeck) {
                                    OrderReq.Data data = new OrderReq.Data();
                                    // num and shareUserId are turned into strings for the request.
                                    // For example, num 2 becomes "2".
                                    data.num = String.valueOf(normalList.get(j).list.get(i).num);
                                    data.skuId = normalList.get(j).list.get(i).goodSkuId;
                                    data.spuId = normalList.get(j).list.get(i).goodId;
                                    data.shearUserId = String.valueOf(normalList.get(j).list.get(i).shareUserId);
                                    data.wxId = normalList.get(j).list.get(i).wxId;
                                    data.sellerBusinessId = normalList.get(j).list.get(i).sellerBusinessId;
                                    order.spuSkuDtoList.add(data);

                                    // Collects the cart ids of the ordered items as a
                                    // comma-separated list so the next screen receives them as
                                    // carids.
                                    if (carids.isEmpty()) {
                                        carids = normalList.get(j).list.get(i).id;
                                    } else {
                                        carids = carids + "," + normalList.get(j).list.get(i).id;
                                    }
                                }
                            }
                        }
                        // When nothing is checked the click does nothing at all. Passing order as
                        // an extra needs OrderReq to be Serializable or Parcelable.
                        if(order.spuSkuDtoList.size()>0){
                            Intent intent = new Intent(mcontext, ActivityMallSubmitOrderNew.class);
                            intent.putExtra("address",address_data);
                            intent.putExtra("addressid",addressid);
                            intent.putExtra("namephone",namephone);
                            intent.putExtra("carids",carids);
                            intent.putExtra("order",order);
                            startActivity(intent);
                        }


                    }
                } else {
                    // Gathers checked ids from both lists into one comma-separated string. The
                    // server is called only if at least one item is checked.
                    String ids2 = "";
                    for (int j = 0; j < normalList.size(); j++) {
                        for (int i = 0; i < normalList.get(j).list.size(); i++) {
                            if (normalList.get(j).list.get(i).ischeck) {
                                if (ids2.isEmpty()) {
                                    ids2 = normalList.get(j).list.get(i).id;
                                } else {
                                    ids2 = ids2 + "," + normalList.get(j).list.get(i).id;
                                }
                            }
                        }
                    }
                    for (int i = 0; i < enabledList.size(); i++) {
                        if (enabledList.get(i).ischeck) {
                            if (ids2.isEmpty()) {
                                ids2 = enabledList.get(i).id;
                            } else {
                                ids2 = ids2 + "," + enabledList.get(i).id;
                            }
                        }
                    }
                    if (!ids2.isEmpty()) {
                        shopCartDel(ids2);
                    }
                }

                break;
        }
    }

    /**
     * Single place that rebuilds derived state after any flag or quantity change. It walks every
     * item, counts checked ones, sums num × goodSkuPrice, and clears a shop's check and allqx on
     * the first unchecked item. For example, a shop with 2×9.5 checked and 1×3 unchecked gives
     * count 1, total 19.0, shop check false and allqx false.
     */
    private void checkboxchanged() {
        allqx = true;
        int index2 = 0;
        double je = 0;
        for (int j = 0; j < normalList.size(); j++) {
            // A shop starts as checked and stays so unless one of its items is unchecked, so a
            // shop with an empty item list counts as checked.
            normalList.get(j).check = true;
            for (int i = 0; i < normalList.get(j).list.size(); i++) {
                if (normalList.get(j).list.get(i).ischeck) {
                    index2++;
                    je = je + normalList.get(j).list.get(i).num * normalList.get(j).list.get(i).goodSkuPrice;
                } else {
                    normalList.get(j).check = false;
                    allqx = false;
                }
            }
        }
        // In delete mode, allqx also needs every enabledList item checked, and the total and
        // button label are left untouched. In checkout mode only normalList counts.
        if (tvTixianRecord.getText().toString().equals("完成")) {
            for (int i = 0; i < enabledList.size(); i++) {
                if (!enabledList.get(i).ischeck) {
                    allqx = false;
                }
            }
        } else {
            // The total goes through AppUtils.formatDouble2 before display, and btn shows the
            // checked count, such as "结算(2)".
            hjje.setText(String.valueOf(AppUtils.formatDouble2(je)));
            btn.setText("结算(" + index2 + ")");
        }
        //全选
        if (allqx) {
            cb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
        } else {
            cb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
        }

        // Refreshing both adapters rebinds every shop row. That rebuilds each nested item adapter,
        // so icons and quantities show the new flags.
        rechargeAdapter1.notifyDataSetChanged();
        rechargeAdapter2.notifyDataSetChanged();
    }

    // 失效的商品
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Inflates one row per enabledList entry.
         */
        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_enabled, parent, false);
            return new ActivityMallShopCartNew.Adapter2.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            ActivityMallShopCartNew.Adapter2.GoodsHolder goodsHolder = (ActivityMallShopCartNew.Adapter2.GoodsHolder) holder;
            // Reads from the activity's enabledList by position, so it shows whatever list the
            // field holds at bind time.
            final MallShopCartBean.Data.EnabledList dataBean = enabledList.get(position);

            // In delete mode the checkbox reflects ischeck and toggling it goes through
            // checkboxchanged. In checkout mode a fixed icon is shown and no new listener is set.
            if (!tvTixianRecord.getText().toString().equals("编辑")) {//编辑状态下可勾选
                if (dataBean.ischeck) {
                    goodsHolder.img_sx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    goodsHolder.img_sx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                goodsHolder.img_sx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dataBean.ischeck = !dataBean.ischeck;
                        checkboxchanged();
                    }
                });
            } else {
                goodsHolder.img_sx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_sx));
            }

            Glide.with(mcontext)
                    .asBitmap()
                    .load(dataBean.goodAvatarUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(goodsHolder.img);

            // String.valueOf keeps null names and prices from reaching setText as null and shows
            // them as "null" instead.
            goodsHolder.title.setText(String.valueOf(dataBean.goodName));
            goodsHolder.tag.setText(String.valueOf(dataBean.goodSkuName));
            goodsHolder.je.setText(String.valueOf(dataBean.goodSkuPrice));

        }

        @Override
        public int getItemCount() {
            // Row count follows the current enabledList, with zero when the field is null.
            return enabledList != null ? enabledList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type, so recycled
            // holders are reused only for the same position.
            return position;
        }

        /**
         * Holds the views of one enabledList row: tick icon, picture, name, SKU label and price.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            private ImageView img_sx;
            private RoundedImageView img;
            private TextView title;
            private TextView tag;
            private TextView je;

            /**
             * Looks up each child view once so binds reuse them.
             */
            public GoodsHolder(@NonNull @NotNull View view) {
                super(view);
                img = (RoundedImageView) view.findViewById(R.id.img);
                img_sx = (ImageView) view.findViewById(R.id.img_sx);
                title = (TextView) view.findViewById(R.id.title);
                tag = (TextView) view.findViewById(R.id.tag);
                je = (TextView) view.findViewById(R.id.je);
            }
        }

    }
    // 有效的商品
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Inflates one shop row. Each row holds its own nested item list.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_normalcars, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ActivityMallShopCartNew.Adapter.GoodsHolder itemViewHolder = (ActivityMallShopCartNew.Adapter.GoodsHolder) holder;
            // Shop data comes from normalList by position. Its check flag was last set by
            // checkboxchanged.
            final MallShopCartBean.Data.NormalList dataBean = normalList.get(position);

            itemViewHolder.name.setText(dataBean.title);

            Glide.with(mcontext)
                    .asBitmap()
                    .load(dataBean.headImg)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(itemViewHolder.shoplogo);

            // The shop tick icon only mirrors dataBean.check. The rule for that flag lives in
            // checkboxchanged.
            if (dataBean.check) {
                itemViewHolder.cb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            }
            else {
                itemViewHolder.cb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }

            itemViewHolder.recyclerView.setVerticalScrollBarEnabled(false);
            itemViewHolder.recyclerView.setHasFixedSize(true);

            // A new child adapter is built on every bind of a shop row, so listAdapter only
            // ever refers to the most recently bound shop. Nothing else in this class reads it.
            listAdapter = new ShoppingtrolleyAdapter();
            // Attaches a new nested adapter on each bind, so the nested list always shows this
            // shop's current items.
            itemViewHolder.recyclerView.setAdapter(listAdapter);

            // addData copies references to the same item objects that normalList holds, so ticks
            // and quantity changes made in the nested list are seen by checkboxchanged.
            listAdapter.addData(dataBean.list);
            listAdapter.notifyDataSetChanged();


            // Ticking a shop applies its new flag to all of its items. checkboxchanged then
            // recomputes the flag from the items, so an empty shop goes back to checked.
            itemViewHolder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataBean.check = !dataBean.check;

                    for (int i = 0; i < dataBean.list.size(); i++) {
                        dataBean.list.get(i).ischeck = dataBean.check;
                    }

                    checkboxchanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count follows the current normalList, with zero when the field is null.
            return normalList != null ? normalList.size() : 0;
        }


        @Override
        public int getItemViewType(final int position) {
            // Same one-type-per-position scheme as Adapter2, so holders are not shared between
            // shop rows.
            return position;
        }

        /**
         * Holds one shop row's views, including the nested SlideRecyclerView that lists the shop's
         * items.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public ImageView shoplogo;
            public SlideRecyclerView recyclerView;
            public ImageView cb;

            /**
             * Looks up the shop row's views once so binds reuse them.
             */
            public GoodsHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                shoplogo = (ImageView) view.findViewById(R.id.shoplogo);
                recyclerView = (SlideRecyclerView) view.findViewById(R.id.recyclerView);
                cb = (ImageView) view.findViewById(R.id.cb);
            }
        }

    }

    // 购物车
    public class ShoppingtrolleyAdapter extends RecyclerView.Adapter<ShoppingtrolleyAdapter.Myvh> {

        /**
         * The adapter's own list, refilled by addData. The item objects are shared with
         * normalList.
         */
        private List<MallShopCartBean.Data.NormalList.List> dataList = new ArrayList<>();

        @NotNull
        @Override
        public ShoppingtrolleyAdapter.Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Inflates one cart item row with tick, picture, labels, quantity buttons and a delete
            // area.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shoppingtrollery, parent, false);
            return new ShoppingtrolleyAdapter.Myvh(view);
        }

        /**
         * Replaces the contents instead of appending, so calling it again with the same shop never
         * shows duplicates. A null argument makes addAll throw.
         */
        public void addData(List<MallShopCartBean.Data.NormalList.List> dataList) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull @NotNull Myvh holder, int position) {
            // dataBean is final so the click listeners below change this exact item object.
            final MallShopCartBean.Data.NormalList.List dataBean = dataList.get(position);

            if (dataBean.ischeck) {
                holder.cb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            } else {
                holder.cb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }

            // Ticking an item flips its flag and lets checkboxchanged redo the shop flag,
            // select-all, total and count.
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataBean.ischeck = !dataBean.ischeck;
                    checkboxchanged();
                }
            });

            Glide.with(mcontext)
                    .asBitmap()
                    .load(dataBean.goodAvatarUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(holder.img);

            holder.title.setText(String.valueOf(dataBean.goodName));
            holder.tag.setText(String.valueOf(dataBean.goodSkuName));
            holder.je.setText(String.valueOf(dataBean.goodSkuPrice));
            holder.num.setText(String.valueOf(dataBean.num));

            // Lowers the quantity only while it is above 1, so it never drops below 1. The change
            // is local and is only carried to the server through the order sent at checkout.
            holder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int n = dataBean.num;
                    if (n > 1) {
                        n = n - 1;
                        dataBean.num = n;
                        holder.num.setText(String.valueOf(n));
                        // Only a checked item affects the total and count. For example, a checked
                        // item priced 5 going from 3 to 2 lowers the total by 5.
                        if (dataBean.ischeck) {
                            checkboxchanged();
                        }
                    }
                }
            });
            // Raises the quantity by one with no upper limit. Like decrease, it recomputes only
            // when the item is checked.
            holder.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int n = dataBean.num + 1;
                    dataBean.num = n;
                    holder.num.setText(String.valueOf(n));
                    if (dataBean.ischeck) {
                        checkboxchanged();
                    }
                }
            });
            // Tapping the row's delete area removes this one cart entry on the server and then
            // reloads the whole cart.
            holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopCartDel(dataBean.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows dataList, with zero when it is null.
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Holds the views of one cart item row.
         */
        public class Myvh extends RecyclerView.ViewHolder {
            private ImageView cb;
            private RoundedImageView img;
            private TextView title;
            private TextView tag;
            private TextView je;
            private TextView jian;
            private TextView num;
            private TextView jia;
            private LinearLayout line;

            /**
             * Looks up every child view once so binds and click listeners reuse them.
             */
            public Myvh(@NonNull @NotNull View view) {
                super(view);
                cb = (ImageView) view.findViewById(R.id.cb);
                img = (RoundedImageView) view.findViewById(R.id.img);
                title = (TextView) view.findViewById(R.id.title);
                tag = (TextView) view.findViewById(R.id.tag);
                je = (TextView) view.findViewById(R.id.je);
                jian = (TextView) view.findViewById(R.id.jian);
                num = (TextView) view.findViewById(R.id.num);
                jia = (TextView) view.findViewById(R.id.jia);
                line = (LinearLayout) view.findViewById(R.id.line);
            }
        }
    }

    /**
     * Deletes cart entries by id, where id may be one id or a comma-separated list. On code 200 it
     * reloads the cart instead of changing the lists locally, so the screen matches the server.
     */
    private void shopCartDel(String id) {
        startLoading("");

        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_DEL;
        Map<String, String> params = new HashMap<>();
        // The ids are sent as the form parameter "ids", next to the token header.
        params.put("ids", id);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only the loading indicator is closed; local lists
                        // and selections stay as they were.
                        Log.e(JalvorioApplication.LOG_FLAG, "删除购物车物品网络返回失败");
                        stopLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Turns the response into a plain map so code and msg can be read without
                        // a bean class.
                        Map<String, Object> map = JSON.parseObject(String.valueOf(jsonObject), new TypeReference<HashMap<String, Object>>() {
                        });

                        // The cast needs code to be present and parsed as an Integer. A missing
                        // code fails on unboxing, and another numeric type fails the cast.
                        int code = (int) map.get("code");
                        if (code == 200) {
                            // getdata starts its own loading call before this one is stopped.
                            getdata();
                            stopLoading();
                        } else {
                            stopLoading();
                            Toast.makeText(mcontext, String.valueOf(map.get("msg")), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

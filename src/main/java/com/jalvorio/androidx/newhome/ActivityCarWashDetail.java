/*
 * Shows one car-wash shop passed in as a Serializable "data" extra and offers actions on it.
 * onCreate reads the extra, closes at once when it is missing, and otherwise fills the views from
 * its fields as they are. A single click dispatcher sends the three action views to navigate, call
 * and buy. All three read the same `data`. buy copies the shop's fields into a CarWashReq, adds
 * the signed-in user's id and opens the order screen, passing the sale price as a separate "pay"
 * extra.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CarWashReq;
import com.jalvorio.androidx.bean.WashcarShopList;
import com.jalvorio.androidx.util.LocationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

/**
 * One car-wash shop from ActivityCarWash's list, given whole as the "data" extra
 * (WashcarShopList.Data): its picture, name, hours, address, distance and price, with navigation,
 * a call to the shop and the purchase, which goes on to ActivityCarWashSubmitOrder like the list's
 * own buy button.
 */
public class ActivityCarWashDetail extends BaseActivity {

    private ImageView ivBack;
    private ImageView img;
    private TextView title;
    private TextView time;
    private TextView address;
    private TextView jl;
    private TextView phone;
    private TextView price;
    private LinearLayout lineDh;
    private LinearLayout lineLx;
    private Button btn;

    /**
     * Set once in onCreate; the screen only stays open when it is non-null.
     */
    private WashcarShopList.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash_detail);
        ivBack = findViewById(R.id.iv_back);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        address = findViewById(R.id.address);
        jl = findViewById(R.id.jl);
        phone = findViewById(R.id.phone);
        price = findViewById(R.id.price);
        lineDh = findViewById(R.id.line_dh);
        lineLx = findViewById(R.id.line_lx);
        btn = findViewById(R.id.btn);

        // Same single-dispatcher pattern as the other screens: the click is routed by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCarWashDetail.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        lineDh.setOnClickListener(clickListener);
        lineLx.setOnClickListener(clickListener);
        btn.setOnClickListener(clickListener);

        data = (WashcarShopList.Data) getIntent().getSerializableExtra("data");
        // A missing extra closes the screen before any view is filled.
        if (data == null) {
            finish();
            return;
        }
        // The placeholder shows while the picture loads.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mcontext).asBitmap().load(data.image_url).apply(options).into(img);
        title.setText(data.name);
        // Example: open_time "08:00" and close_time "20:00" show the prefix followed by
        // "08:00-20:00".
        time.setText("营业时间 " + data.open_time + "-" + data.close_time);
        address.setText(data.address);
        // The distance is shown as the server sends it, with no formatting or unit added.
        jl.setText(data.distance);
        phone.setText(data.link_phone);
        price.setText(data.salePrice);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_dh:
                navigate();
                break;
            case R.id.line_lx:
                call();
                break;
            case R.id.btn:
                buy();
                break;
        }
    }

    /** Offers the AMap and Baidu map apps, as the list does. */
    private void navigate() {
        final String[] items = {"高德地图", "百度地图"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择导航")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The choice is made by item text; anything but the first item opens the
                        // Baidu route.
                        if (items[position].equals("高德地图")) {
                            // Shop name and coordinates are passed as they stand in `data`.
                            LocationUtils.opengd(mcontext, data.name, data.latitude, data.longitude);
                        } else {
                            LocationUtils.openbd(mcontext, data.name, data.latitude, data.longitude);
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

    /** Opens the dialer with the shop's number; nothing when the shop has none. */
    private void call() {
        // A null or empty number shows no dialog, so the contact row does nothing.
        if (TextUtils.isEmpty(data.link_phone)) {
            return;
        }
        new CircleDialog.Builder(this)
                .setText("是否拨打" + data.link_phone)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only fills in the number in the dialer; the user still
                        // places the call, so no call permission is needed.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + data.link_phone));
                        startActivity(dialIntent);
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    /** The same order request as ActivityCarWash's buy button, with the shop's price. */
    private void buy() {
        // Only shop fields go into the request; the price travels separately as the "pay" extra.
        CarWashReq req = new CarWashReq();
        req.address = data.address;
        req.cityCode = data.city_code;
        req.cityName = data.city_name;
        req.latitude = data.latitude;
        req.linkMan = data.link_man;
        req.linkPhone = data.link_phone;
        req.imageUrl = data.image_url;
        req.longitude = data.longitude;
        req.name = data.name;
        req.provinceName = data.province_name;
        req.regionName = data.region_name;
        req.shopId = data.shop_id;
        req.closeTime = data.close_time;
        req.openTime = data.open_time;
        // The user id is read when the button is tapped, not when the screen opened.
        req.userId = JalvorioApplication.getUserId_2();
        Intent intent = new Intent(mcontext, ActivityCarWashSubmitOrder.class);
        intent.putExtra("data", req);
        intent.putExtra("pay", data.salePrice);
        startActivity(intent);
    }
}

/*
 * Shows the chosen car-wash shop with its price and, when the button is tapped, forwards the order
 * to the payment screen. onCreate reads the two extras and fills the views, and it finishes at
 * once when the shop is missing. submit checks login and price, writes the current user into the
 * request, and starts ActivityCarWashDopay with the same "data" and "pay" extras.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CarWashReq;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Confirms a car-wash purchase: shows the shop of the "data" extra (a CarWashReq filled by
 * ActivityCarWash or ActivityCarWashDetail) and the price of the "pay" extra, and hands both on to
 * ActivityCarWashDopay, which submits the order with the chosen payment. A user who is not logged
 * in is sent to log in first.
 */
public class ActivityCarWashSubmitOrder extends BaseActivity {

    private ImageView ivBack;
    private ImageView img;
    private TextView title;
    private TextView time;
    private TextView address;
    private TextView phone;
    private TextView price;
    private TextView total;
    private Button btn;

    /**
     * The shop and order request from the "data" extra. submit writes the user id into it before
     * passing it on.
     */
    private CarWashReq carWashReq;
    /**
     * The price as text. It is shown with a ¥ prefix and forwarded unchanged as the amount to pay.
     */
    private String pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash_submit_order);
        ivBack = findViewById(R.id.iv_back);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        address = findViewById(R.id.address);
        phone = findViewById(R.id.phone);
        price = findViewById(R.id.price);
        total = findViewById(R.id.total);
        btn = findViewById(R.id.btn);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        carWashReq = (CarWashReq) getIntent().getSerializableExtra("data");
        pay = getIntent().getStringExtra("pay");
        // Without a request nothing can be shown or submitted, so the screen closes before any
        // view reads the request's fields.
        if (carWashReq == null) {
            finish();
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mcontext).asBitmap().load(carWashReq.imageUrl).apply(options).into(img);
        title.setText(carWashReq.name);
        time.setText("营业时间 " + carWashReq.openTime + "-" + carWashReq.closeTime);
        address.setText(carWashReq.address);
        phone.setText(carWashReq.linkPhone);
        // A single item is bought, so the line price and the total show the same figure: a pay of
        // "25" shows ¥25 in both.
        price.setText("¥" + pay);
        total.setText("¥" + pay);
    }

    private void submit() {
        // Login is opened with startActivity, not for a result, so after logging in the user taps
        // the button again to continue.
        if (!JalvorioApplication.checkLoginInfo()) {
            startActivity(new Intent(mcontext, ActivityUserLogin.class));
            return;
        }
        // The payment screen compares this amount with the balance, so it must be a number.
        if (TextUtils.isEmpty(pay)) {
            Toast.makeText(mcontext, "该店铺暂无价格，无法下单", Toast.LENGTH_SHORT).show();
            return;
        }
        // The order is placed for whoever is logged in now, which may differ from when the
        // request was filled.
        carWashReq.userId = JalvorioApplication.getUserId_2();
        // Both extras go on under the same keys this screen read them from, so the payment screen
        // reads them the same way.
        Intent intent = new Intent(mcontext, ActivityCarWashDopay.class);
        intent.putExtra("data", carWashReq);
        intent.putExtra("pay", pay);
        startActivity(intent);
    }
}

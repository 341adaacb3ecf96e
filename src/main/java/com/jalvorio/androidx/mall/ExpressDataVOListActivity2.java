/*
 * Shows the tracking of an after-sales parcel from a WLCX.Data passed in the intent; it makes no
 * network call. onCreate fills the header with the logo, company, number, phone and courier, and
 * copies the states into a list. An anonymous adapter displays that list using
 * ExpressDataVOListActivity's StateHolder and item layout. Unlike that screen, each state's time
 * is shown.
 */
package com.jalvorio.androidx.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.WLCX;
import com.jalvorio.androidx.comm.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking of an after-sales parcel, opened from AfterSalesDetailActivity with the tracking answer
 * ("data", a WLCX.Data), the receiver as shown there ("namephone") and the address ("address").
 * Beside ExpressDataVOListActivity it also shows the company logo, the tracking number, the
 * company phone, the courier and the time of each state.
 */
public class ExpressDataVOListActivity2 extends BaseActivity {
    private ImageView ivBack;
    private ImageView logo;
    private TextView expName;
    private TextView number;
    private TextView expPhone;
    private TextView courier;
    private TextView namephone;
    private TextView address;
    private RecyclerView recyclerView;

    /**
     * Filled once in onCreate from the passed result; the adapter only reads it.
     */
    private final List<WLCX.Data.Result.List> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_data_volist2);
        ivBack = findViewById(R.id.iv_back);
        logo = findViewById(R.id.logo);
        expName = findViewById(R.id.exp_name);
        number = findViewById(R.id.number);
        expPhone = findViewById(R.id.exp_phone);
        courier = findViewById(R.id.courier);
        namephone = findViewById(R.id.namephone);
        address = findViewById(R.id.address);
        recyclerView = findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressDataVOListActivity2.this.onClick();
            }
        });

        namephone.setText(AppUtils.toString(getIntent().getStringExtra("namephone")));
        address.setText(AppUtils.toString(getIntent().getStringExtra("address")));
        // The tracking answer arrives as a Serializable extra.
        WLCX.Data data = (WLCX.Data) getIntent().getSerializableExtra("data");
        // With no data or no result, the header views keep their layout defaults and the list
        // stays empty; the receiver and address are still shown.
        if (data != null && data.result != null) {
            WLCX.Data.Result result = data.result;
            // Loads the company logo, showing the placeholder until it arrives.
            Glide.with(mcontext).asBitmap().load(result.logo)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(logo);
            expName.setText(AppUtils.toString(result.expName));
            number.setText("运单号：" + AppUtils.toString(result.number));
            expPhone.setText(AppUtils.toString(result.expPhone));
            // The courier row is shown only when a courier name exists. The phone follows the name
            // after a space.
            if (!TextUtils.isEmpty(result.courier)) {
                courier.setText("快递员：" + result.courier + " " + AppUtils.toString(result.courierPhone));
                courier.setVisibility(View.VISIBLE);
            } else {
                courier.setVisibility(View.GONE);
            }
            if (result.list != null) {
                states.addAll(result.list);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        // Reuses the other tracking screen's holder and item layout, so both screens draw states
        // the same way.
        recyclerView.setAdapter(new RecyclerView.Adapter<ExpressDataVOListActivity.StateHolder>() {
            @NonNull
            @Override
            public ExpressDataVOListActivity.StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_express_state, parent, false);
                return new ExpressDataVOListActivity.StateHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ExpressDataVOListActivity.StateHolder holder, int position) {
                holder.status.setText(AppUtils.toString(states.get(position).status));
                holder.time.setText(AppUtils.toString(states.get(position).time));
                // Visibility is set to visible here because the same holder class is hidden on the
                // other screen.
                holder.time.setVisibility(View.VISIBLE);
                // The first state is drawn in the darker colour and the rest in grey.
                holder.status.setTextColor(position == 0 ? 0xFF333333 : 0xFF999999);
            }

            @Override
            public int getItemCount() {
                return states.size();
            }
        });
    }

    private void onClick() {
        finish();
    }
}

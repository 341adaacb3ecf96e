/*
 * Shows the tracking states of one order parcel from a record passed in the intent; it makes no
 * network call. onCreate fills the company name and copies the record's states into a list, which
 * an anonymous adapter then displays using the shared StateHolder. The receiver and address texts
 * come from their own extras and are shown as given.
 */
package com.jalvorio.androidx.mall;

import android.os.Bundle;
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
import com.jalvorio.androidx.bean.GetNormalOrderDetailBean;
import com.jalvorio.androidx.comm.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking of one parcel of an order, opened from the order detail (NewOrderDetailActivity) with
 * the parcel's record ("data"), the receiver as shown there ("namephone") and the address
 * ("address"). It shows the express company and the parcel's states, the newest first as the
 * record lists them.
 */
public class ExpressDataVOListActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView expName;
    private TextView namephone;
    private TextView address;
    private RecyclerView recyclerView;

    /**
     * Filled once in onCreate from the record; the adapter only reads it.
     */
    private final List<GetNormalOrderDetailBean.Data.ExpressDataVOList.Result.List> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_data_volist);
        ivBack = findViewById(R.id.iv_back);
        expName = findViewById(R.id.exp_name);
        namephone = findViewById(R.id.namephone);
        address = findViewById(R.id.address);
        recyclerView = findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressDataVOListActivity.this.onClick();
            }
        });

        // The receiver and address are shown as passed, even when the record is missing.
        namephone.setText(AppUtils.toString(getIntent().getStringExtra("namephone")));
        address.setText(AppUtils.toString(getIntent().getStringExtra("address")));
        // The record arrives as a Serializable extra and is cast to the order detail's parcel
        // type.
        GetNormalOrderDetailBean.Data.ExpressDataVOList item =
                (GetNormalOrderDetailBean.Data.ExpressDataVOList) getIntent().getSerializableExtra("data");
        // With no record or no result, the company name stays as the layout left it and the list
        // stays empty.
        if (item != null && item.result != null) {
            expName.setText(AppUtils.toString(item.result.expName));
            if (item.result.list != null) {
                states.addAll(item.result.list);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.setAdapter(new RecyclerView.Adapter<StateHolder>() {
            @NonNull
            @Override
            public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_express_state, parent, false);
                return new StateHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull StateHolder holder, int position) {
                holder.status.setText(AppUtils.toString(states.get(position).status));
                // The time view is always hidden here. StateHolder is shared with
                // ExpressDataVOListActivity2, which shows the time.
                holder.time.setVisibility(View.GONE);
                // The newest state (the first) stands out.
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

    /** One state of the parcel: its text and, where the record has one, its time. */
    static class StateHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once in the constructor, so onBindViewHolder never needs to look views up.
         */
        TextView status;
        TextView time;

        StateHolder(@NonNull View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
        }
    }
}

/*
 * Shows one month's invite ranking award for the current user: the invite count, rank, award text,
 * an optional remark, and a list of invited users with their order status. The month and snap
 * values travel in the fragment arguments, so they survive recreation. initdata, an override of
 * BaseFragment's hook, sends them with the user id in a GET request and fills the bound views from
 * the parsed response. The list adapter is built inside the response callback and reads straight
 * from the parsed bean. Tapping relat_go opens ActivityUserFriendsPHB.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.inviteRankAward;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AwardFragment extends BaseFragment {
    /**
     * Sent as the month request parameter. onCreate overwrites it from the arguments bundle.
     */
    private String lastMonth1;
    private String snap1;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.wdyq)
    TextView wdyq;
    @BindView(R.id.wdpm)
    TextView wdpm;
    @BindView(R.id.ygjl)
    TextView ygjl;
    @BindView(R.id.relat_go)
    RelativeLayout relatGo;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * A no-argument constructor lets the system recreate the fragment. The month and snap values
     * then come only from the saved arguments.
     */
    public AwardFragment() {
    }

    public AwardFragment(String Month, String snap) {
        super();
        this.lastMonth1 = Month;
        this.snap1 = snap;
        // Copying the values into the arguments bundle lets onCreate restore them after recreation
        // through the empty constructor, when both fields would start out null.
        Bundle args = new Bundle();
        args.putString("lastMonth1", lastMonth1);
        args.putString("snap1", snap1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, which the two-argument constructor supplies. The fields
        // are reread from it even on first creation.
        lastMonth1 = getArguments().getString("lastMonth1");
        snap1 = getArguments().getString("snap1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.awardfragment2, container, false);
        // Fills the @BindView fields from the inflated layout. The fields are usable only after
        // this call.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initview() {
        // Returns null, because this class inflates its layout in onCreateView instead.
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        getdata();
    }

    private void getdata() {
        // Sends the user id together with the month and snap values restored from the arguments.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.INVITERANKAWARD)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("month", lastMonth1)
                .addParams("snap", snap1)
                .build()
                .execute(new StringCallback() {
                    // Request errors are ignored: nothing is shown, and the views keep their
                    // layout defaults.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The adapter below keeps using this one parsed bean, so every row
                            // reads from this single response.
                            inviteRankAward getMySubInfoBean = JSON.parseObject(response.toString(), inviteRankAward.class);
                            // On code 200 the views are filled, and num shows subCount over
                            // subTotal (for example 3/10 when subCount is 3 and subTotal is 10).
                            // Any other code shows the server's msg in a toast.
                            if (getMySubInfoBean.code == 200) {
                                //设置列表数据
                                num.setText(getMySubInfoBean.data.subCount + "/" + getMySubInfoBean.data.subTotal);
                                wdyq.setText(getMySubInfoBean.data.subCount);
                                wdpm.setText(getMySubInfoBean.data.rank);
                                ygjl.setText(getMySubInfoBean.data.award);
                                remark.setText(getMySubInfoBean.data.remark);
                                // remark keeps its layout visibility unless the server sends
                                // non-empty text.
                                if (!getMySubInfoBean.data.remark.isEmpty()) {
                                    remark.setVisibility(View.VISIBLE);
                                }

                                recyclerView3.setVerticalScrollBarEnabled(false);
                                // setHasFixedSize tells RecyclerView that adapter content changes
                                // do not change its own size, so it can skip a relayout for them.
                                recyclerView3.setHasFixedSize(true);
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fslb, parent, false);
                                        // Rows reuse the holder class from ActivityUserFriendsPHB
                                        // with the item_fslb layout, so that layout must contain
                                        // the views MyHolder3 looks up.
                                        return new ActivityUserFriendsPHB.MyHolder3(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        ActivityUserFriendsPHB.MyHolder3 myHolder = (ActivityUserFriendsPHB.MyHolder3) holder;
                                        inviteRankAward.Data.MySubList list = getMySubInfoBean.data.mySubList.get(position);
                                        //设置图片
                                        Glide.with(mContext).asBitmap().load(list.headImg).apply(new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square)
                                        ).into(myHolder.img);
                                        //设置姓名
                                        myHolder.name.setText(list.userName);
                                        //设置时间
                                        myHolder.time.setText(list.registerDate);
                                        //是否下单
                                        myHolder.isOrder.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        // orderStatus values -1, 1 and 0 map to the three labels.
                                        // Any other value leaves the row's text unchanged.
                                        switch (list.orderStatus) {
                                            case -1:
                                                myHolder.isOrder.setText("否（退单）");
                                                break;
                                            case 1:
                                                myHolder.isOrder.setText("是");
                                                break;
                                            case 0:
                                                myHolder.isOrder.setText("否");
                                                break;

                                        }

                                        // Odd positions get the sybg background and even positions
                                        // get white, so rows alternate: position 0 is white, 1 is
                                        // sybg, and 2 is white.
                                        if (position % 2 == 1) {
                                            myHolder.line.setBackgroundColor(getResources().getColor(R.color.sybg));
                                        } else {
                                            myHolder.line.setBackgroundColor(getResources().getColor(R.color.white));
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null list counts as zero rows.
                                        return getMySubInfoBean.data.mySubList != null ? getMySubInfoBean.data.mySubList.size() : 0;
                                    }
                                });
                                // The empty-state image is only ever made visible here. Nothing in
                                // this class hides it again.
                                if (getMySubInfoBean.data.mySubList == null || getMySubInfoBean.data.mySubList.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(mContext, getMySubInfoBean.msg, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // A null body gets a generic read-error toast instead of parsing.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.relat_go)
    public void onClick() {
        // Opens ActivityUserFriendsPHB without extras.
        Intent intent = new Intent(mContext, ActivityUserFriendsPHB.class);
        startActivity(intent);
    }
}

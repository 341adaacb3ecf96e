/*
 * Shows two lists fetched by form POST: one for the current user in recyclerView1 and a list of
 * group entries in recyclerView2, each with its own empty-state image. onCreate binds the views,
 * creates both adapters and then starts both requests; their callbacks replace the shared jhList
 * and ytList fields and notify the adapters, which read those fields on every bind. On a jhList
 * row, tapping kg posts an update with isFriend flipped, and tapping line_xg opens a popup listing
 * ytList, where picking an entry posts an update carrying that entry's id as sourceGroupId. A
 * response with code 200 to either update reloads jhList.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.YFDJHBean;
import com.jalvorio.androidx.bean.YFDYTQBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DimensionConvert;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityYFDFD extends BaseActivity {


    /**
     * Replaced wholesale by loadJhList's response rather than edited in place; Adapter reads the
     * field on every call, so reassigning it and notifying is enough to refresh. Starting empty
     * makes the list show zero rows before the first response.
     */
    private List<YFDJHBean.Data> jhList = new ArrayList<>();
    private com.jalvorio.androidx.user.ActivityYFDFD.Adapter listAdapter;
    /**
     * Filled by getyt and read by both Adapter2 and the popup adapter built in shwopop, so both
     * show the same entries; the popup has nothing to list until getyt has answered with code 200.
     */
    private List<YFDYTQBean.Data> ytList = new ArrayList<>();
    private com.jalvorio.androidx.user.ActivityYFDFD.Adapter2 rechargeAdapter2;
    /**
     * Holds the popup from the most recent shwopop call; each call replaces it, and the selection
     * callback dismisses whichever popup this field holds when its update succeeds.
     */
    private PopupWindow mPop;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_no_data1)
    ImageView tvNoData1;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_no_data2)
    ImageView tvNoData2;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.pop2)
    View pop2;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfdfd);
        // Binding must come first because initRecyclerView and both response callbacks use the
        // bound views.
        ButterKnife.bind(this);

        // The adapters must exist before either request starts, since the response callbacks call
        // notifyDataSetChanged on them.
        initRecyclerView();

        loadJhList();

        getyt();
    }

    /**
     * Posts with no parameters. On code 200 it toggles tvNoData2 and replaces ytList; when data is
     * null the list becomes null, which every getItemCount over ytList treats as zero rows. Other
     * codes and transport errors leave the list and views unchanged and show nothing.
     */
    private void getyt() {

        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDYTQ)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            YFDYTQBean bean = JSON.parseObject(response.toString(), YFDYTQBean.class);
                            if (bean.code == 200) {
                                if (bean.data != null && bean.data.size() != 0) {
                                    tvNoData2.setVisibility(View.GONE);
                                } else {
                                    tvNoData2.setVisibility(View.VISIBLE);
                                }
                                ytList = bean.data;

                                rechargeAdapter2.notifyDataSetChanged();
                            }
                        } else {
                            // Only a null body reaches this message; a non-200 code is ignored.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Sends the uid from JalvorioApplication with isFriend fixed at -1 and isOpen at 1. Runs once
     * on create and again after every successful update, so rows always come from the server and
     * are never patched locally.
     */
    private void loadJhList() {

        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDLIST)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .addParams("isFriend", "-1")
                .addParams("isOpen", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            YFDJHBean bean = JSON.parseObject(response.toString(), YFDJHBean.class);
                            if (bean.code == 200) {
                                if (bean.data != null && bean.data.size() != 0) {
                                    tvNoData1.setVisibility(View.GONE);
                                } else {
                                    tvNoData1.setVisibility(View.VISIBLE);
                                }
                                // May become null when data is absent; Adapter.getItemCount guards
                                // against that.
                                jhList = bean.data;

                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Both adapters hold no data of their own and read the activity fields, so they are created
     * once here and only notified afterwards.
     */
    private void initRecyclerView() {
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        listAdapter = new com.jalvorio.androidx.user.ActivityYFDFD.Adapter();
        recyclerView1.setAdapter(listAdapter);

        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        rechargeAdapter2 = new com.jalvorio.androidx.user.ActivityYFDFD.Adapter2();
        recyclerView2.setAdapter(rechargeAdapter2);

    }

    /**
     * Binds jhList rows: name, group name, image, a kg icon showing isFriend, and two click
     * targets that post updates or open the group popup.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Returning the position makes every row its own view type, so a holder is created per
         * position instead of being recycled between positions; onCreateViewHolder ignores
         * viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View root = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdjh, parent, false);
            return new com.jalvorio.androidx.user.ActivityYFDFD.Adapter.GoodsHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Kept final so the click listeners below capture this row's item.
            final YFDJHBean.Data data = jhList.get(position);
            com.jalvorio.androidx.user.ActivityYFDFD.Adapter.GoodsHolder goodsHolder = (com.jalvorio.androidx.user.ActivityYFDFD.Adapter.GoodsHolder) holder;

            goodsHolder.name.setText(data.roomName);
            goodsHolder.yt.setText(data.sourceName);

            final RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data.img)
                    .apply(options)
                    .into(goodsHolder.img);


            // An isFriend of 0 shows kgg; any other value shows fkgk.
            if (data.isFriend == 0) {
                goodsHolder.kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            } else {
                goodsHolder.kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            }


            goodsHolder.kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Resends every field of the row with IsFriend flipped: 0 becomes "1" and any
                    // other value becomes "0", so both 1 and 2 send "0". IsOpen and sourceGroupId
                    // keep their current values.
                    Map<String, String> params = new HashMap<>();
                    if (data.isFriend == 0) {
                        params.put("IsFriend", "1");
                    } else {
                        params.put("IsFriend", "0");
                    }
                    params.put("IsOpen", String.valueOf(data.isOpen));
                    params.put("id", String.valueOf(data.id));
                    params.put("img", data.img);
                    params.put("roomId", data.roomId);
                    params.put("roomName", data.roomName);
                    params.put("sourceName", data.sourceName);
                    params.put("uid", JalvorioApplication.getUserId_2());
                    params.put("sourceGroupId", data.sourceGroupId);


                    PostFormBuilder builder = OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDUPDATE);
                    builder.params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ActivityYFDFD.this.stopLoading();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    ActivityYFDFD.this.stopLoading();
                                    if (response != null) {
                                        BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                        if (bean.code == 200) {
                                            // The icon is not changed here; the refetch rebuilds
                                            // the row from the server's answer.
                                            loadJhList();

                                        } else {
                                            Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                }
            });


            // Opens the group popup with this row, whose sourceGroupId marks the current entry and
            // whose other fields are resent when a new entry is picked.
            goodsHolder.line_xg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shwopop(data);
                }
            });


        }

        @Override
        public int getItemCount() {
            return jhList != null ? jhList.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView name, yt;
            public ImageView img, kg;
            public LinearLayout line_xg;

            public GoodsHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                yt = itemView.findViewById(R.id.yt);
                img = itemView.findViewById(R.id.img);
                kg = itemView.findViewById(R.id.kg);

                line_xg = itemView.findViewById(R.id.line_xg);

            }
        }
    }

    /**
     * Binds ytList entries: five images, name and description, plus a button that opens
     * ActivityYFDCKYT with the entry's id and name as string extras.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * As in Adapter, each position gets its own view type.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View root = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdpop, parent, false);
            return new com.jalvorio.androidx.user.ActivityYFDFD.MyHolder3(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final YFDYTQBean.Data data = ytList.get(position);
            MyHolder3 goodsHolder = (MyHolder3) holder;

            final RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            // Each of the five images loads separately with the same placeholder shown until it
            // arrives.
            Glide.with(mcontext).asBitmap().load(data.img1).apply(options).into(goodsHolder.img1);
            Glide.with(mcontext).asBitmap().load(data.img2).apply(options).into(goodsHolder.img2);
            Glide.with(mcontext).asBitmap().load(data.img3).apply(options).into(goodsHolder.img3);
            Glide.with(mcontext).asBitmap().load(data.img4).apply(options).into(goodsHolder.img4);
            Glide.with(mcontext).asBitmap().load(data.img5).apply(options).into(goodsHolder.img5);
            goodsHolder.name.setText(data.name);
            goodsHolder.desc.setText(data.descri);

            // Always shown in this list; dq and relat are left untouched here and are only used by
            // the popup adapter.
            goodsHolder.btn.setVisibility(View.VISIBLE);
            goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, com.jalvorio.androidx.user.ActivityYFDCKYT.class);
                    intent.putExtra("id", String.valueOf(data.id));
                    intent.putExtra("name", String.valueOf(data.name));
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return ytList != null ? ytList.size() : 0;
        }


    }

    /**
     * Static and shared by Adapter2 and the popup adapter, since both inflate item_yfdpop.
     */
    public static class MyHolder3 extends RecyclerView.ViewHolder {
        public RelativeLayout relat;
        public ImageView img1, img2, img3, img4, img5;
        public TextView dq, name, desc;
        public Button btn;

        public MyHolder3(View itemView) {
            super(itemView);
            relat = itemView.findViewById(R.id.relat);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            img4 = itemView.findViewById(R.id.img4);
            img5 = itemView.findViewById(R.id.img5);
            dq = itemView.findViewById(R.id.dq);
            name = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
            btn = itemView.findViewById(R.id.btn);

        }
    }

    /**
     * Target of both ButterKnife click bindings: iv_back closes the screen and tv_tixian_record
     * opens ActivitySDYFD.
     */
    @OnClick({R.id.iv_back, R.id.tv_tixian_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian_record:
                startActivity(new Intent(mcontext, com.jalvorio.androidx.user.ActivitySDYFD.class));
                break;
        }
    }

    /**
     * Builds a new popup each call with its own anonymous adapter over ytList and anchors it below
     * pop2. The selected row's data is captured by that adapter and used both to mark the current
     * entry and to build the update request.
     */
    private void shwopop(YFDJHBean.Data data) {
        View popView = getLayoutInflater().inflate(R.layout.layout_yfdpop, null);

        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerView.Adapter recyclerAdapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View root = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdpop, parent, false);
                return new com.jalvorio.androidx.user.ActivityYFDFD.MyHolder3(root);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                // Uses the popup's own name so the outer row stays reachable as data.
                YFDYTQBean.Data data2 = ytList.get(position);

                MyHolder3 goodsHolder = (MyHolder3) holder;

                final RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(data2.img1).apply(options).into(goodsHolder.img1);
                Glide.with(mcontext).asBitmap().load(data2.img2).apply(options).into(goodsHolder.img2);
                Glide.with(mcontext).asBitmap().load(data2.img3).apply(options).into(goodsHolder.img3);
                Glide.with(mcontext).asBitmap().load(data2.img4).apply(options).into(goodsHolder.img4);
                Glide.with(mcontext).asBitmap().load(data2.img5).apply(options).into(goodsHolder.img5);

                // Mark the group currently assigned to this item
                if (data.sourceGroupId.equals(String.valueOf(data2.id))) {
                    goodsHolder.dq.setVisibility(View.VISIBLE);
                } else {
                    goodsHolder.dq.setVisibility(View.GONE);
                }
                goodsHolder.name.setText(data2.name);
                goodsHolder.desc.setText(data2.descri);


                goodsHolder.relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same fields as the kg toggle, but IsFriend is kept as is and sourceName
                        // and sourceGroupId come from the chosen entry; picking entry 7 named "A"
                        // sends sourceGroupId "7" and sourceName "A".
                        Map<String, String> params = new HashMap<>();
                        params.put("IsFriend", String.valueOf(data.isFriend));
                        params.put("IsOpen", String.valueOf(data.isOpen));
                        params.put("id", String.valueOf(data.id));
                        params.put("img", data.img);
                        params.put("roomId", data.roomId);
                        params.put("roomName", data.roomName);
                        params.put("sourceName", data2.name);
                        params.put("uid", JalvorioApplication.getUserId_2());
                        params.put("sourceGroupId", String.valueOf(data2.id));

                        PostFormBuilder builder = OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDUPDATE);
                        builder.params(params)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ActivityYFDFD.this.stopLoading();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        ActivityYFDFD.this.stopLoading();
                                        if (response != null) {
                                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (bean.code == 200) {

                                                // Dismissed only on success, so on a non-200 code
                                                // the popup stays open next to the toast.
                                                mPop.dismiss();

                                                loadJhList();


                                            } else {
                                                Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                });
            }

            @Override
            public int getItemCount() {
                return ytList != null ? ytList.size() : 0;
            }
        };
        recyclerView.setAdapter(recyclerAdapter);


        // Full width with a fixed height of 400dp converted to pixels. Outside touches and focus
        // let a tap outside the popup or the back key close it.
        mPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400.0F));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        mPop.showAsDropDown(pop2);
    }
}

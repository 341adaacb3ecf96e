/*
 * Shows a pull-to-refresh list of goods for one goods type, where type "0" selects the normal list
 * and any other value selects the shielded list. Each row offers a shield or unshield action
 * behind a confirmation dialog. The type and typeId are kept in the fragment arguments so that
 * onCreate can restore them. initdata sets up the RecyclerView and refresh layout and then calls
 * getdata. A successful response refills the shared data list, which the inner Adapter reads by
 * position, and a successful shield or unshield call runs getdata again to reload the list.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetGoodsList;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSYXSPLISTFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Shared with the Adapter. It is cleared and refilled in place and never reassigned, so the
     * adapter always reads the same list object.
     */
    private List<GetGoodsList.Data> data = new ArrayList<>();
    /**
     * Null until initRecyclerView runs. The response handler checks it and builds the adapter if
     * it is still missing.
     */
    private Adapter listAdapter;
    /**
     * Compared with "0" in getdata and in every row bind and click, so it must be set before those
     * run.
     */
    private String type;
    private String typeId;

    /**
     * No-argument constructor for the framework to re-create the fragment. The values then come
     * back from the saved arguments in onCreate.
     */
    public CSYXSPLISTFragment() {
    }

    /**
     * Stores the values both in fields and in the arguments Bundle, so they survive when the
     * system re-creates the fragment through the no-argument constructor.
     */
    public CSYXSPLISTFragment(String type, String typeId) {
        this.type = type;
        this.typeId = typeId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("typeId", typeId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields from the arguments, so a re-created instance gets the same type
        // and typeId as the one first built.
        type = getArguments().getString("type");
        typeId = getArguments().getString("typeId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.csyxsplistfragment, container, false);
        // Fills refreshLayout, recyclerView and tvNoData, which stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listener are set up before the first request, so the response
        // has an adapter to notify.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        String url;
        // Example: type "0" with typeId "5" requests GETGOODSLIST?goodsTypeId=5. Type "1" requests
        // GETSHIELDGOODSLIST with the same parameters.
        if (type.equals("0")) {
            url = CommConfig.URL_BASE + CommConfig.GETGOODSLIST;
        } else {
            url = CommConfig.URL_BASE + CommConfig.GETSHIELDGOODSLIST;
        }
        // Asynchronous GET. The callbacks null-check refreshLayout because the binding's unbind
        // sets it to null.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("goodsTypeId", typeId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only stops the spinner. The list and the empty image keep their previous
                        // state.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else {
                            GetGoodsList bean = JSON.parseObject(response.toString(), GetGoodsList.class);
                            // A non-200 code leaves the list and the empty image unchanged.
                            if (bean.code == 200) {
                                // Cleared before the size check, so a null or empty data array
                                // empties the list and shows the empty image.
                                data.clear();
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                                if (refreshLayout != null) {
                                    // Both indicators are ended, whichever one started the
                                    // request.
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    // Fallback when no adapter exists yet. It creates one over the
                                    // list that has just been filled.
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code stops the spinner in the same way as a network
                                // error.
                                onLoadFailed();
                            }
                        }
                    }
                });
    }

    /**
     * Stops the refresh spinner. The list has no pages.
     */
    private void onLoadFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Running it again replaces the adapter and registers the header, footer and listener again on
     * the same layout.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the whole list with the same type and typeId.
                getdata();
            }
        });
    }

    /**
     * Reads the fragment's data list directly, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mview = LayoutInflater.from(mContext).inflate(R.layout.item_csglsplist, parent, false);
            return new GoodsHolder(mview);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder creates only GoodsHolder instances.
            final GoodsHolder holder = (GoodsHolder) viewHolder;
            // The position indexes the outer list.
            final GetGoodsList.Data data = CSYXSPLISTFragment.this.data.get(position);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.avatarUrl).apply(options).into(holder.img);
            Glide.with(mContext).asBitmap().load(data.headimg).apply(options).into(holder.head);
            holder.title.setText(data.name);
            holder.name.setText(data.title);
            holder.je.setText(data.salePrice);
            // Example: an orgPrice of "99" shows as ¥99, while salePrice is shown without a sign.
            holder.yj.setText("¥" + data.orgPrice);
            // strike through the original price
            holder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // The label and icon follow the list type, not the item, so every row in one fragment
            // offers the same action.
            if (type.equals("0")) {
                holder.status.setText("屏蔽商品");
                holder.img_status.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            }else {
                holder.status.setText("已屏蔽");
                holder.img_status.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            }
            // The action is chosen from type at click time, matching the label set above.
            holder.img_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url;
                    String str;
                    if (type.equals("0")) {
                        url = CommConfig.URL_BASE + CommConfig.SHIELD;
                        str = "是否屏蔽？";
                    }else {
                        url = CommConfig.URL_BASE + CommConfig.CANCELSHIELD;
                        str = "是否解除屏蔽？";
                    }
                    // Nothing is sent until the positive button is pressed; the negative button
                    // has no listener of its own.
                    new CircleDialog.Builder(getActivity())
                            .setText(str)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // goodsId comes from the captured row object, not the adapter
                                    // position, so the item that was tapped is the one sent even
                                    // if the list changes before confirming.
                                    OkHttpUtils
                                            .post()
                                            .url(url)
                                            .addParams("goodsId", data.id)
                                            .addParams("userId", JalvorioApplication.getUserId_2())
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    if (response == null) {
                                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                                        // The server's msg is shown whether or not the call
                                                        // succeeded.
                                                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                                        if (bean.code == 200) {
                                                            // Only a 200 code reloads the list, which refreshes
                                                            // the rows and the empty image.
                                                            getdata();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            })
                            .setNegative("取消",null)
                            .show();
                }
            });
            // The status icon has its own click listener, so taps on the icon start the dialog,
            // while taps elsewhere on the row open ActivityGYLFB with the item id under "id".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityGYLFB.class);
                    intent.putExtra("id",data.id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows, leaving only the empty image that getdata made
            // visible.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView only reuses a holder for the
            // same position.
            return position;
        }

        /**
         * Looks up the row's views by id once per holder, from the item_csglsplist layout.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, name, je, yj, status;
            public ImageView img_status;
            public RoundedImageView img, head;

            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                name = view.findViewById(R.id.name);
                je = view.findViewById(R.id.je);
                yj = view.findViewById(R.id.yj);
                status = view.findViewById(R.id.status);
                img = view.findViewById(R.id.img);
                head = view.findViewById(R.id.head);
                img_status = view.findViewById(R.id.img_status);
            }
        }
    }

    /**
     * Returns null; the view is built in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

}

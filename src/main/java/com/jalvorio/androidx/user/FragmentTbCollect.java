/*
 * Shows the user's saved goods for one channel, loaded from the server, and lets the user pick
 * rows with checkboxes and delete them. onCreateView finds the views, then onViewCreated runs
 * initdata, which sets up the list and makes the first request (mode 1) that creates the adapter;
 * every later request (mode 2) refills the same list in place. The shared map from row position to
 * a selected flag links the adapter's checkboxes, the select-all box and the delete button.
 * Deletion sends the selected ids, and on success clears the selections and reloads the list.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.UserTbCollectBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityDYItemDetail;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityKaolaItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.ActivityVipItemDetail;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentTbCollect extends BaseFragment {

    private XRecyclerView xrvMain;
    private Context context;
    /**
     * Backing list read by the adapter; the first load assigns it and later loads clear and refill
     * this same object, so the adapter never needs replacing.
     */
    private List<UserTbCollectBean.DataBean> dataBean;
    private UserTbCollectAdapter myadapter;

    /**
     * Sent to the server as "channelId" and used in the row click handler to choose which detail
     * screen opens.
     */
    private String s1;
    private LinearLayout llDelControl;
    private CheckBox rbAll;
    private TextView tvDel;
    /**
     * Row position to selected flag. Keys are list positions, not item ids, so an entry only
     * matches the right item while the list order stays the same.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public FragmentTbCollect() {
    }

    /**
     * Copies s1 into the arguments bundle, because onCreate reads it back from there rather than
     * from the field.
     */
    public FragmentTbCollect(String s1) {
        this.s1 = s1;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on arguments having been set, as the one-argument constructor does; the
        // no-argument constructor sets none.
        s1 = getArguments().getString("s1");
    }

    @Override
    public View initview() {
        // The layout is built in onCreateView instead.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the view fields used by initdata and initlistener are
        // already set.
        initdata();
        initlistener();
    }

    /**
     * Type 1 shows the delete bar and type 2 hides it, but both only flip the adapter's checkbox
     * toggle, so calls must alternate to keep the bar and checkboxes in step; any other value does
     * nothing. Before the first load creates the adapter, only the bar changes.
     */
    public void switchEdit(int type) {
        if (type == 1) {
            llDelControl.setVisibility(View.VISIBLE);
            if (myadapter != null) {
                myadapter.setShowBox();
                myadapter.notifyDataSetChanged();
            }
        } else if (type == 2) {
            llDelControl.setVisibility(View.GONE);
            if (myadapter != null) {
                myadapter.setShowBox();
                myadapter.notifyDataSetChanged();
            }
        }
    }

    private void initlistener() {
        rbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every key from 0 to map.size()-1 to the box's new state, then rebinds rows
                // so each row checkbox reads its flag back from the map.
                if (isChecked) {
                    for (int i = 0; i < map.size(); i++) {
                        map.put(i, true);
                        myadapter.notifyDataSetChanged();
                    }
                }
                if (!isChecked) {
                    for (int i = 0; i < map.size(); i++) {
                        map.put(i, false);
                        myadapter.notifyDataSetChanged();
                    }
                }
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check_map_notSelect returns true when at least one row is selected, so the
                // confirm dialog appears only then.
                if (check_map_notSelect()) {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setContentText("确定删除选定的收藏商品吗？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Joins the ids of selected rows with commas. For example,
                                    // rows 0 and 2 selected with ids 11 and 15 give "11,15". Each
                                    // map key is used as an index into dataBean.
                                    String ids = "";
                                    for (int i = 0; i < map.size(); i++) {
                                        if (map.get(i)) {

                                            if ("".equals(ids)) {
                                                ids = String.valueOf(
                                                        dataBean.get(i).getId());
                                            } else {
                                                ids = ids + ","
                                                        + dataBean.get(i).getId();
                                            }

                                        }
                                    }
                                    // The request is asynchronous; the dialog closes at once,
                                    // without waiting for the result.
                                    requestDelTbCollect(ids);
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    AppUtils.ToastCustom(context, "请你至少选中一项后执行此操作!", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Posts the ids as the form field "ids". An error is only logged, and a response whose code is
     * not 200 leaves the list and selections unchanged.
     */
    private void requestDelTbCollect(String ids) {
        String url = CommConfig.URL_BASE + CommConfig.TB_COLLECT_DEL;
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "获取收藏网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回：" + response);

                            // Re-parses the body into a generic map just to read "code"; the int
                            // cast requires that value to have been parsed as an Integer.
                            String beanStr = String.valueOf(JSON.parseObject(response));
                            Map<String, Object> map = JSON.parseObject(beanStr, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) map.get("code");

                            if (code == 200) {
                                AppUtils.ToastCustom(context, "删除收藏成功!", Toast.LENGTH_SHORT);
                                // The selections are dropped, as other rows now take the deleted
                                // rows' positions.
                                FragmentTbCollect.this.map.clear();
                                // Mode 2 refills the existing list; onBindViewHolder re-creates
                                // the cleared selection entries as false.
                                requestTbCollect(2);
                            }

                        }
                    }
                });
    }

    /**
     * Checks keys 0 to map.size()-1 and stops at the first true. An empty map gives false.
     */
    private boolean check_map_notSelect() {
        boolean hasSelect = false;

        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                hasSelect = true;
                break;
            }
        }
        return hasSelect;
    }

    @Override
    public void initdata() {

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        xrvMain.setLayoutManager(manager);
        xrvMain.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a 20-pixel bottom gap, and the first row also gets the same gap
                // on top, so spacing is even above, between and below the rows.
                outRect.bottom = 20;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 20;
                }
            }
        });
        // Pull-to-refresh is off; load-more stays on and is used to reload the whole list.
        xrvMain.setLoadingMoreEnabled(true);
        xrvMain.setPullRefreshEnabled(false);
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The request carries no page value, so this fetches the same full list again.
                // loadMoreComplete runs right away, before the asynchronous response arrives.
                requestTbCollect(2);
                xrvMain.loadMoreComplete();
            }
        });
        // Mode 1: the first load, which creates and attaches the adapter.
        requestTbCollect(1);
    }

    /**
     * Mode 1 assigns dataBean and creates the adapter; mode 2 replaces the contents of the
     * existing list, so it needs an earlier successful mode-1 load. Both mode 1 and mode 2 send
     * userId and channelId. The loading indicator is stopped on both the error and the response
     * path.
     */
    private void requestTbCollect(int code) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.TB_COLLECT_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("userId", JalvorioApplication.getUserId_2());
        map.put("channelId", s1);
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "获取收藏网络返回失败");
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            UserTbCollectBean userTbCollectBean = JSON.parseObject(response, UserTbCollectBean.class);
                            if (userTbCollectBean.getCode() == 200) {
                                switch (code) {
                                    case 1:
                                        // Must be assigned before the adapter is built, because
                                        // its constructor reads dataBean to fill the selection
                                        // map.
                                        dataBean = userTbCollectBean.getData();
                                        myadapter = new UserTbCollectAdapter();
                                        xrvMain.setAdapter(myadapter);
                                        break;
                                    case 2:
                                        // Filled in place, so the adapter keeps pointing at this
                                        // same list. The map is not rebuilt here; binding adds
                                        // entries for new positions.
                                        dataBean.clear();
                                        dataBean.addAll(userTbCollectBean.getData());
                                        myadapter.notifyDataSetChanged();
                                        break;
                                }

                            }
                        }
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tb_collect, container, false);
        xrvMain = view.findViewById(R.id.xrv_main);
        llDelControl = view.findViewById(R.id.ll_del_control);
        rbAll = view.findViewById(R.id.rb_all);
        tvDel = view.findViewById(R.id.tv_del);
        // The host activity, used for inflating rows, dialogs, toasts and starting detail screens.
        context = getActivity();
        return view;
    }

    /**
     * Binds one row per collected item. It shows or hides the row checkbox according to isshowBox,
     * stores each checkbox state in the fragment's map, and opens a detail screen on click.
     */
    private class UserTbCollectAdapter extends RecyclerView.Adapter<TbViewHolder> {

        /**
         * Starts false and is flipped by each setShowBox call.
         */
        private boolean isshowBox = false;

        public UserTbCollectAdapter() {
            initMap();
        }

        /**
         * Marks every row present at creation as unselected.
         */
        private void initMap() {
            for (int i = 0; i < dataBean.size(); i++) {
                map.put(i, false);
            }

        }

        @NonNull
        @Override
        public TbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TbViewHolder tvh = new TbViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tb_collect_list, parent, false));
            return tvh;
        }

        public void setShowBox() {
            isshowBox = !isshowBox;
        }

        /**
         * Flips the stored flag and redraws only this row. Needs an entry at this position, since
         * a null flag cannot be unboxed.
         */
        public void setSelectItem(int position) {
            if (map.get(position)) {
                map.put(position, false);
            } else {
                map.put(position, true);
            }
            notifyItemChanged(position);
        }

        @Override
        public void onBindViewHolder(@NonNull TbViewHolder holder, final int position) {
            // Loads the main picture as a bitmap, showing a placeholder until it arrives.
            Glide
                    .with(mContext)
                    .asBitmap()
                    .load(dataBean.get(position).getMainPic())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.load_pic_square))
                    .into(holder.ivGoodsPic);
            holder.title.setText(dataBean.get(position).getTitle());

            holder.tvQuan.setText(" " + dataBean.get(position).getCouponPrice() + "元券 ");
            holder.tvPrice.setText("¥" + dataBean.get(position).getActualPrice() + "元");
            holder.shopName.setText(dataBean.get(position).getShopName());
            holder.ninengzhuan.setText("　你能赚" + dataBean.get(position).getCommission() + "元　");
            holder.salesNum.setText(dataBean.get(position).getMonthSales() + "人已购");

            // The listener is replaced before setChecked below. A recycled holder's old listener,
            // tied to the position it showed before, would otherwise receive the new state and
            // write it under the wrong key.
            holder.rbItemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position, isChecked);
                }
            });
            // Rows with no entry yet, such as those that appear after a reload, start unselected.
            if (map.get(position) == null) {
                map.put(position, false);
            }
            if (isshowBox) {
                holder.rlCheck.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the checkbox area's space, so row content does
                // not shift when edit mode toggles.
                holder.rlCheck.setVisibility(View.INVISIBLE);
            }
            holder.rbItemCheck.setChecked(map.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // s1 values "0" to "5" each open a different detail activity, passing the
                    // goods id as "GOODSID". Any other value ignores the click.
                    switch (s1) {
                        case "0":
                            Intent intent = new Intent(context, ActivityTbItemDetail.class);
                            intent.putExtra("GOODSID", dataBean.get(position).getGoodsId());
                            context.startActivity(intent);
                            break;
                        case "1":
                            Intent intentPDD = new Intent(context, ActivityPddItemDetail.class);
                            intentPDD.putExtra("GOODSID", dataBean.get(position).getGoodsId());
                            context.startActivity(intentPDD);
                            break;
                        case "2":
                            Intent intentJD = new Intent(context, ActivityJdItemDetail.class);
                            intentJD.putExtra("GOODSID", dataBean.get(position).getGoodsId());
                            context.startActivity(intentJD);
                            break;
                        case "3":
                            Intent intentVIP = new Intent(context, ActivityVipItemDetail.class);
                            intentVIP.putExtra("GOODSID", dataBean.get(position).getGoodsId());
                            context.startActivity(intentVIP);
                            break;
                        case "4":
                            Intent intentKL = new Intent(context, ActivityKaolaItemDetail.class);
                            intentKL.putExtra("GOODSID", dataBean.get(position).getGoodsId());
                            context.startActivity(intentKL);
                            break;
                        case "5":
                            Intent intentDY = new Intent(context, ActivityDYItemDetail.class);
                            intentDY.putExtra("GOODSID", dataBean.get(position).getGoodsId());
                            context.startActivity(intentDY);
                            break;
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count always matches dataBean, including after in-place refills.
            return dataBean.size();
        }
    }

    /**
     * Caches the row's views once per holder, so binding does not have to look them up again.
     */
    private class TbViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlCheck;
        public CheckBox rbItemCheck;
        private RoundedImageView ivGoodsPic;
        private TextView title;
        private TextView shopName;
        private TextView tvQuan;
        private TextView tvPrice;
        private TextView ninengzhuan;
        private TextView salesNum;

        public TbViewHolder(@NonNull View itemView) {
            super(itemView);
            rlCheck = itemView.findViewById(R.id.rl_check);
            rbItemCheck = itemView.findViewById(R.id.rb_item_check);
            ivGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            title = itemView.findViewById(R.id.title);
            shopName = itemView.findViewById(R.id.shop_name);
            tvQuan = itemView.findViewById(R.id.tv_quan);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ninengzhuan = itemView.findViewById(R.id.ninengzhuan);
            salesNum = itemView.findViewById(R.id.sales_num);
        }
    }


}

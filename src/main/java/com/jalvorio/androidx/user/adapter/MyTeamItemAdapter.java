/*
 * Adapter for team-member rows that keeps two lists: data, holding every member added so far, and
 * dataList, holding the rows currently displayed. addData replaces the visible rows with a new
 * batch but appends that batch to data, and Choose rebuilds dataList from data by a pid or
 * first-commission filter. Binding fills avatar, name, dates, counts and the level image. The edit
 * icon opens a dialog that posts a new remark and, on success, renames that member locally and
 * refreshes the list. The context must be a FragmentActivity for that dialog to open.
 */
package com.jalvorio.androidx.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MyTeamItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyTeamItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, image loading and toasts, and cast to FragmentActivity when the edit
     * icon is tapped.
     */
    Context mContext;

    /**
     * Rows shown on screen; getItemCount and onBindViewHolder read only this list.
     */
    private List<MyTeamItemBean.DataBean.TeamBean> dataList = new ArrayList<>();

    /**
     * Pool that Choose filters from; addData appends to it and nothing here removes from it, so a
     * filter can include members from earlier batches.
     */
    private List<MyTeamItemBean.DataBean.TeamBean> data = new ArrayList<>();

    public MyTeamItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_team, viewGroup, false);

        return new GoodsHolder(inflate);
    }

    /**
     * Holds a row's views, looked up once in the constructor for each inflated row.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public RoundedImageView img;
        public ImageView img_level;
        public ImageView img_xg;
        public TextView name;
        public ImageView img_sq;
        public TextView time1;
        public TextView time2;
        public TextView text_7day;
        public TextView text_zzs;
        public TextView text_zrzs;
        public TextView text_byzs;
        public RelativeLayout line;//线

        public GoodsHolder(View inflate) {
            super(inflate);
            name = inflate.findViewById(R.id.name);
            time1 = inflate.findViewById(R.id.time1);
            time2 = inflate.findViewById(R.id.time2);
            text_7day = inflate.findViewById(R.id.text_7day);
            text_zzs = inflate.findViewById(R.id.text_zzs);
            text_zrzs = inflate.findViewById(R.id.text_zrzs);
            text_byzs = inflate.findViewById(R.id.text_byzs);
            img_sq = inflate.findViewById(R.id.img_sq);
            img_xg = inflate.findViewById(R.id.img_xg);
            img_level = inflate.findViewById(R.id.img_level);
            img = inflate.findViewById(R.id.img);
            line = inflate.findViewById(R.id.line);
        }
    }

    /**
     * 赋予适配器的初始数据
     */
    public void addData(List<MyTeamItemBean.DataBean.TeamBean> list) {
        // dataList is cleared first so the screen shows only this batch, while data keeps earlier
        // ones; for example, batches of 3 and then 2 members show 2 rows but leave 5 in data.
        dataList.clear();
        dataList.addAll(list);
        data.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * 筛选
     */
    public void Choose(int index) {
        // Index 0 restores every member in data; 1 and 2 keep members whose pid is 1 or 0; 3 and 4
        // keep those whose first-commission flag is 1 or 0. Any other index leaves dataList as it
        // was but still refreshes the list.
        switch (index) {
            case 0:
                dataList.clear();// 清除显示列表
                dataList.addAll(data);
                break;
            case 1:
                dataList.clear();
                // For example, with pids 1, 0, 1 in data, index 1 shows two rows and index 2 shows
                // one.
                for (int i=0; i<data.size(); i++){
                    if (data.get(i).getPid() ==1){
                        dataList.add(data.get(i));
                    }
                }

                break;
            case 2:
                dataList.clear();
                for (int i=0; i<data.size(); i++){
                    if (data.get(i).getPid() ==0){
                        dataList.add(data.get(i));
                    }
                }
                break;
            case 3:
                dataList.clear();
                for (int i=0; i<data.size(); i++){
                    if (data.get(i).getFirstComission() ==1){
                        dataList.add(data.get(i));
                    }
                }
                break;
            case 4:
                dataList.clear();
                for (int i=0; i<data.size(); i++){
                    if (data.get(i).getFirstComission() ==0){
                        dataList.add(data.get(i));
                    }
                }
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GoodsHolder holder = (GoodsHolder) viewHolder;
        // The position indexes dataList, the filtered rows, not data.
        MyTeamItemBean.DataBean.TeamBean data = dataList.get(i);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap().load(data.getAvatar()).apply(requestOptions).into(holder.img);
        holder.name.setText(data.getUsername());
        holder.time1.setText("注册时间：" + data.getRegisterdata());
        holder.time2.setText("最近登录：" + data.getLoginDate());
        holder.text_7day.setText(String.valueOf(data.getCommission()));
        holder.text_zzs.setText(String.valueOf(data.getCommission()));
        holder.text_zrzs.setText(String.valueOf(data.getDayPeople()));
        holder.text_byzs.setText(String.valueOf(data.getMonthPeople()));

        // Both branches set visibility so a recycled row does not keep the previous member's
        // state; INVISIBLE keeps the icon's space in the layout.
        if (data.getPid() == 1) {
            holder.img_sq.setVisibility(View.VISIBLE);
        } else {
            holder.img_sq.setVisibility(View.INVISIBLE);
        }
        holder.text_zzs.setText(String.valueOf(data.getNum()));
        RequestOptions requestOptions3 = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap().load(data.roleTypeImg).apply(requestOptions3).into(holder.img_level);

        // A new listener replaces the old one on each bind, so the dialog captures the member this
        // row shows now.
        holder.img_xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 修改备注
                new CircleDialog.Builder((FragmentActivity) mContext)
                        .setTitle("修改备注")
                        .setInputHint(data.getUsername())
                        .setInputHeight(150)
                        .setPositiveInput("确定", (text,dialogView) -> {
                            // Empty input sends nothing; non-empty text is posted as the remark,
                            // with the current user as parentId and this member's id as userId.
                            if (!TextUtils.isEmpty(text)){
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE + CommConfig.UPDATEREMARK)
                                        .addParams("remark", text)
                                        .addParams("parentId", JalvorioApplication.getUserId_2())
                                        .addParams("userId", String.valueOf(data.getId()))
                                        .build().execute(new StringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response!=null){
                                                    // The body is parsed to a JSON object, turned back
                                                    // into text and parsed again into a map; the code
                                                    // entry is then cast to int, so it must be present
                                                    // and integer-valued.
                                                    Map<String, Object> map1 = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                                                    });
                                                    int code = (int) map1.get("code");
                                                    if (code == 200){
                                                        // 执行页面改变动作
                                                        Toast.makeText(mContext,"修改成功!",Toast.LENGTH_SHORT).show();
                                                        // Success writes the remark into this member's
                                                        // username and redraws every row, so the new text
                                                        // shows as the name without reloading.
                                                        data.setUsername(text);
                                                        notifyDataSetChanged();
                                                    }else {
                                                        Toast.makeText(mContext,"更新出错!",Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }
                                        });
                            }

                        })
                        .setNegative("取消", null)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

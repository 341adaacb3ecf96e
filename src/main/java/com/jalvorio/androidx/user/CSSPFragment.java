/*
 * Lists the current user's videos with their review state and lets the user open, delete or add
 * one. videoList fetches the whole list in one request and installs a new adapter built around
 * that response. It runs from initdata, on every onResume and after a successful delete. Tapping a
 * row opens VideoActivity for that video, the close icon deletes the video after a confirmation
 * dialog, and the bound button opens ActivityCSGLFBSP.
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
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.VideoListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CSSPFragment extends BaseFragment {

    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Returns no view; onCreateView inflates the layout instead.
     */
    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取当前布局
        View view = inflater.inflate(R.layout.csspfragment, container, false);
        // Binds tvNoData, recyclerView and btn, and wires btn's clicks to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        videoList();
    }

    /**
     * No paging: one response holds every row, and the loading indicator stays up until either
     * callback runs.
     */
    private void videoList() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.CSVIDEOLIST).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
            }

            @Override
            public void onResponse(String res, int id) {
                stopLoading();
                if (res != null) {
                    VideoListBean bean = JSON.parseObject(res.toString(), VideoListBean.class);
                    if (bean.code == 200) {
                        // The no-data image follows the list size: shown for zero rows, hidden
                        // otherwise.
                        if (bean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // Each response gets a new anonymous adapter that captures that response's
                        // bean, so a reload replaces the whole list instead of updating the old
                        // adapter.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {

                            @Override
                            public int getItemCount() {
                                return bean.data != null ? bean.data.size() : 0;
                            }

                            @Override
                            @NonNull
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.item_csglsp, parent, false);
                                // All rows share the default view type, so any holder can be
                                // rebound to any position.
                                CSSPFragment.GoodsHolder goodsHolder = new CSSPFragment.GoodsHolder(view);
                                return goodsHolder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                CSSPFragment.GoodsHolder holder1 = (CSSPFragment.GoodsHolder) holder;
                                VideoListBean.Data data = bean.data.get(position);
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mContext).asBitmap().load(data.img).apply(options).into(holder1.img);
                                // The type line joins the big and small type names with a dash.
                                holder1.type.setText(data.bigTypeName + "-" + data.smallTypeName);
                                holder1.title.setText(data.name);
                                holder1.time.setText(data.creatime);
                                holder1.num.setText(data.hits);
                                // Review status 2 picks one badge, and any other value picks the
                                // other.
                                if (data.examineStatus == 2) {
                                    holder1.tb.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_zt));
                                } else {
                                    holder1.tb.setImageDrawable(getResources().getDrawable(R.mipmap.csglsp_shz));
                                }
                                holder1.close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deletion waits for the positive button; the negative
                                        // button has no listener, so cancelling sends nothing.
                                        new CircleDialog.Builder(getActivity()).setText("确认删除视频？").setPositive("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startLoading("");
                                                // Sends the user id and this row's video id; the
                                                // response is parsed into its own BaseBean, separate
                                                // from the list's bean.
                                                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETVIDEO).addParams("userId", JalvorioApplication.getUserId_2()).addParams("videoId", String.valueOf(data.id)).build().execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int i) {
                                                        stopLoading();
                                                    }

                                                    @Override
                                                    public void onResponse(String res, int id) {
                                                        stopLoading();
                                                        if (res != null) {
                                                            BaseBean bean = JSON.parseObject(res.toString(), BaseBean.class);
                                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                                            if (bean.code == 200) {//成功
                                                                // A successful delete refetches the whole list,
                                                                // which installs a fresh adapter without the removed
                                                                // row.
                                                                videoList();
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }).setNegative("取消", null).show();
                                    }
                                });
                                holder1.line.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // VideoActivity receives the video url and the id
                                        // converted to a String extra.
                                        Intent intent = new Intent(mContext, VideoActivity.class);
                                        intent.putExtra("url", data.url);
                                        intent.putExtra("id", "" + data.id);
                                        startActivity(intent);
                                    }
                                });

                            }
                        });
                    } else {
                        // Non-200 responses leave the current adapter in place and show the
                        // server's message.
                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Refetches each time the screen resumes, so changes made while the user was on another screen
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoList();
    }

    /**
     * Opens ActivityCSGLFBSP; the view binding wires this method to btn, with no listener set in
     * this class.
     */
    @OnClick(R.id.btn)
    public void onClick() {
        Intent intent = new Intent(mContext, ActivityCSGLFBSP.class);
        startActivity(intent);
    }

    /**
     * Caches the row views once per holder for the adapter built in videoList.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView type, title, time, num;
        public RoundedImageView img;
        public ImageView close, tb;
        public LinearLayout line;

        public GoodsHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            num = (TextView) view.findViewById(R.id.num);
            img = (RoundedImageView) view.findViewById(R.id.img);
            close = (ImageView) view.findViewById(R.id.close);
            tb = (ImageView) view.findViewById(R.id.tb);
            line = (LinearLayout) view.findViewById(R.id.line);
        }
    }
}

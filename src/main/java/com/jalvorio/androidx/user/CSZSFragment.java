/*
 * Shows the user's investment partner list, but only after the server confirms that the user has
 * access; otherwise it shows a panel whose button opens ActivityCSGLZSHHR. checkInvestmentPartner
 * runs from initdata and again on every onResume. Each request starts BaseFragment's loading
 * indicator and stops it in both callbacks. A new adapter is created for each successful list
 * response and reads the response object it captured.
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
import com.jalvorio.androidx.bean.GetInvestmentPartnerList;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CSZSFragment extends BaseFragment {
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cszsfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        checkInvestmentPartner();
    }

    private void checkInvestmentPartner() {
        // Paired with stopLoading in both onError and onResponse, so the indicator ends on any
        // outcome.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.CHECKINVESTMENTPARTNER)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // Access depends on the data string: exactly "true" hides the panel
                            // and loads the list, and any other value shows the panel. A non-200
                            // code shows the message and leaves the panel as it was.
                            if (bean.code == 200) {
                                if (bean.data.equals("true")) {
                                    line.setVisibility(View.GONE);
                                    getInvestmentPartnerList();
                                }else {
                                    line.setVisibility(View.VISIBLE);
                                }
                            }else {
                                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void getInvestmentPartnerList() {
        // Called only after the check's own stopLoading, so the two loading indicators do not
        // overlap.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETINVESTMENTPARTNERLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else {
                            GetInvestmentPartnerList dataList = JSON.parseObject(response.toString(), GetInvestmentPartnerList.class);
                            if (dataList.code == 200) {
                                // Empty data shows the empty image but still installs an adapter
                                // with zero rows.
                                if (dataList.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                }else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // A new anonymous adapter for each response. It captures dataList,
                                // so a later response replaces this adapter rather than updating
                                // it.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View mview = LayoutInflater.from(mContext).inflate(R.layout.item_cszs, parent, false);
                                        return new GoodsHolder(mview);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                                        final GoodsHolder holder = (GoodsHolder) viewHolder;
                                        // The position indexes the captured list.
                                        final GetInvestmentPartnerList.Data data = dataList.data.get(position);
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);
                                        // img1 gets the avatar and img2 the role image, both with
                                        // the square placeholder while loading.
                                        Glide.with(mContext).asBitmap().load(data.avatar).apply(options).into(holder.img1);
                                        Glide.with(mContext).asBitmap().load(data.roleTypeImg).apply(options).into(holder.img2);
                                        holder.name.setText(data.userName);
                                        holder.je.setText(data.income);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return dataList.data != null ? dataList.data.size() : 0;
                                    }
                                });
                            }else {
                                Toast.makeText(mContext, dataList.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Holder for item_cszs rows, declared on the fragment so the anonymous adapter can create it.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView name, je;
        public RoundedImageView img1;
        public ImageView img2;

        public GoodsHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            je = view.findViewById(R.id.je);
            img1 = view.findViewById(R.id.img1);
            img2 = view.findViewById(R.id.img2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again on every return to the screen, for example after coming back from
        // ActivityCSGLZSHHR, so the panel and the list reflect any change.
        checkInvestmentPartner();
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Wired by the generated binding through a debouncing listener, not by an XML attribute.
     */
    @OnClick(R.id.btn)
    public void onClick() {
        Intent intent = new Intent(mContext,ActivityCSGLZSHHR.class);
        startActivity(intent);
    }
}

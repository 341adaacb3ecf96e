/*
 * Shows two video introduction cards and an explanation title and body, all fetched in one POST,
 * and lets the proceed button work only when an agreement checkbox is ticked. initdata starts the
 * request and ties the checkbox to the "yfd" preference. The response callback fills the cards and
 * stores each card's details and id in url1/url2 and id1/id2, which onClick later passes to
 * VideoActivity. The checkbox and the stored flag are kept inverted, so a stored true means
 * unchecked. The button hands control to the hosting ActivityAirSupermarket only when the box is
 * ticked.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.RobotExplainBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AirIntroduceFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.sxsj)
    TextView sxsj;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    /**
     * Filled only by a 200 response with at least two entries; a card tapped before then passes
     * null extras to VideoActivity.
     */
    private String url1, url2;
    private String id1, id2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airintroducefragemt, container, false);
        // ButterKnife.bind assigns every @BindView field and installs the @OnClick handler from
        // this inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The request is asynchronous, so the checkbox setup below runs before any data arrives.
        getdata();
        // The flag defaults to true on a first run, so the box starts unchecked; setChecked runs
        // before the listener is attached, so this initial state is not written back.
        boolean wlqy = SPUtils.getBoolean("yfd", true);
        checkbox.setChecked(!wlqy);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the inversion: ticking stores false and unticking stores true.
                SPUtils.putBoolean("yfd", !isChecked);
            }
        });
    }

    @Override
    public View initview() {
        return null;
    }

    private void getdata() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.ROBOTEXPLAIN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body only shows a toast asking to close and reopen; the views
                        // keep their layout defaults.
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else {
                            RobotExplainBean bean = JSON.parseObject(response.toString(), RobotExplainBean.class);
                            // Any code other than 200 leaves every view and field untouched.
                            if (bean.code == 200) {
                                List<RobotExplainBean.Data> data = bean.data;
                                // With fewer than two entries, both cards and the url/id fields
                                // stay unset; entries after the second are ignored, so a
                                // three-entry list fills the cards from index 0 and 1 only.
                                if (data.size() >= 2) {
                                    url1 = data.get(0).details;
                                    url2 = data.get(1).details;
                                    id1 = data.get(0).id;
                                    id2 = data.get(1).id;
                                    title.setText(data.get(0).title);
                                    title2.setText(data.get(1).title);
                                    time.setText(data.get(0).time);
                                    time2.setText(data.get(1).time);
                                    num.setText(data.get(0).hits);
                                    num2.setText(data.get(1).hits);
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(data.get(0).image)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(img1);
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(data.get(1).image)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(img2);
                                }
                                // Set whenever the code is 200, even when the list had fewer than
                                // two entries.
                                sxsj.setText(bean.ext.title);
                                content.setText(bean.ext.content);
                            }
                        }

                    }
                });
    }

    @OnClick({R.id.line_1, R.id.line_2, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The box state decides, not the stored flag; writing false here matches what the
                // listener already stored for a ticked box. getActivity() must be an
                // ActivityAirSupermarket, or the cast throws ClassCastException.
                if (checkbox.isChecked()){
                    SPUtils.putBoolean("yfd", false);
                    ((ActivityAirSupermarket)getActivity()).totow();
                }else {
                    Toast.makeText(mContext,"请阅读并同意示例云发单服务协议！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.line_1:
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("url", url1);
                intent.putExtra("id", id1);
                startActivity(intent);
                break;
            case R.id.line_2:
                Intent intent2 = new Intent(mContext, VideoActivity.class);
                intent2.putExtra("url", url2);
                intent2.putExtra("id", id2);
                startActivity(intent2);
                break;
        }
    }
}

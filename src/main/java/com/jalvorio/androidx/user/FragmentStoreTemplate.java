/*
 * Lets the shop owner choose one of three store layout arrangements, coded "1", "2" and "3", and
 * save the choice. initdata() posts the shop id to the config endpoint; the reply is stored in
 * elmBean, and its arrangement highlights one of the three panels and shows that panel's label.
 * Tapping a panel only changes the local selection and the highlight. The save button posts the
 * config id and the selected arrangement. If the server accepts it, MainActivity is brought to the
 * front with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ConfigInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The three line/text pairs are the selectable panels and their labels. The panel order on screen
 * does not match the order of the arrangement codes.
 */
public class FragmentStoreTemplate extends BaseFragment {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.line3)
    LinearLayout line3;
    /**
     * The last config response. edit() saves only when this is non-null with code 200, and it
     * takes data.id from it.
     */
    private ConfigInfoBean elmBean;
    /**
     * The currently selected code. It starts empty, so the save button does nothing until a load
     * or a tap sets it.
     */
    private String arrangement = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.storetemplate_fragment, container, false);//处理布局
        // Fills the @BindView fields that the response handler and edits() write to.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Fetches the saved arrangement so the panels show the server state.
        getdata();
    }

    private void getdata() {
        // Each startLoading here is matched by a stopLoading in both the error and the response
        // callbacks.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.CONFIGINFO)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error, only the indicator is dismissed. No message appears,
                        // and the panels keep their previous state.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // stopLoading runs before the isAdded check, so the indicator is dismissed
                        // even if the fragment has been detached.
                        stopLoading();
                        // getResources() throws on a fragment that is not attached, so a reply
                        // that arrives after the user leaves is ignored.
                        if (!isAdded()) {
                            return;
                        }
                        if (response != null) {
                            // The response is already a String, so toString() returns it
                            // unchanged. fastjson maps its code, msg and data fields onto the
                            // bean.
                            elmBean = JSON.parseObject(response.toString(), ConfigInfoBean.class);
                            if (elmBean.code == 200) {
                                // Copying the server value means a save without any tap sends the
                                // same arrangement back.
                                arrangement = elmBean.data.arrangement;
                                // Example: code "2" highlights line3 and shows only text3. Any
                                // value other than "1", "2" or "3" leaves the panels and labels as
                                // they were.
                                switch (elmBean.data.arrangement) {
                                    case "1":
                                        line1.setBackground(getResources().getDrawable(R.drawable.goods_text_bg_orange));
                                        line2.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                                        line3.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                                        text1.setVisibility(View.VISIBLE);
                                        text2.setVisibility(View.GONE);
                                        text3.setVisibility(View.GONE);
                                        break;
                                    case "2":
                                        line1.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                                        line2.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                                        line3.setBackground(getResources().getDrawable(R.drawable.goods_text_bg_orange));
                                        text1.setVisibility(View.GONE);
                                        text2.setVisibility(View.GONE);
                                        text3.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        line1.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                                        line2.setBackground(getResources().getDrawable(R.drawable.goods_text_bg_orange));
                                        line3.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                                        text1.setVisibility(View.GONE);
                                        text2.setVisibility(View.VISIBLE);
                                        text3.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                // A non-200 code shows the server's msg and leaves arrangement
                                // unchanged.
                                Toast.makeText(mContext, elmBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public View initview() {
        // Returns null because the layout is built in onCreateView.
        return null;
    }

    @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line1:
                edits("1");
                break;
            // line2 stands for arrangement "3", line3 for arrangement "2"
            case R.id.line2:
                edits("3");
                break;
            case R.id.line3:
                edits("2");
                break;
            case R.id.btn:
                edit();
                break;
        }
    }

    private void edits(String str) {
        // Changes only the selection and the panel backgrounds. text1 to text3 keep the visibility
        // set by the last load.
        arrangement = str;
        switch (arrangement) {
            case "1":
                // Example: code "3" comes from tapping line2 and highlights line2 only.
                line1.setBackground(getResources().getDrawable(R.drawable.goods_text_bg_orange));
                line2.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                line3.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                break;
            case "2":
                line1.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                line2.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                line3.setBackground(getResources().getDrawable(R.drawable.goods_text_bg_orange));
                break;
            case "3":
                line1.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                line2.setBackground(getResources().getDrawable(R.drawable.goods_text_bg_orange));
                line3.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                break;
        }
    }

    private void edit() {
        // Saving is skipped silently when the config has not loaded, was rejected, or no
        // arrangement is set. Tapping a panel before the load finishes still leaves elmBean null,
        // so nothing is sent.
        if (elmBean != null && elmBean.code == 200 && !arrangement.isEmpty()) {
            startLoading("");
            OkHttpUtils
                    .post()
                    .url(CommConfig.URL_BASE + CommConfig.CONFIGEDIT)
                    .addParams("id", elmBean.data.id)
                    .addParams("arrangement", arrangement)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            stopLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (!isAdded()) {
                                return;
                            }
                            if (response != null) {
                                BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                if (baseBean.code == 200) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MainActivity.class);
                                    // CLEAR_TOP finishes any activities above an existing
                                    // MainActivity in the task and brings it forward, so the main
                                    // screen is shown again after the save.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);//重新启动主页
                                } else {
                                    // On rejection, the local selection stays as it is, so the
                                    // user can tap save again.
                                    Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}

/*
 * Shows one user's withdrawal records and transfer records, each in its own section, with one
 * section visible at a time. onCreate binds the views, sets up the record list, starts the
 * withdrawal-record request, and picks the visible section from the "TIXIAN_TYPE" intent extra. It
 * then builds a two-page transfer pager and starts a transfer-summary request. Both requests run
 * asynchronously, and their callbacks fill the text views and the list adapter. The section switch
 * is the same swap of visibility, background and text colour, done in onCreate and again in
 * onClick.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.adapter.TiXianRecordAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.RecordBean;
import com.jalvorio.androidx.bean.transferRecord;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Function:提现记录
 */
public class ActivityTiXianRecord extends BaseActivity {

    /**
     * These bound view fields stay null until ButterKnife.bind runs in onCreate, so no view may be
     * touched before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ktxje)
    TextView ktxje;
    @BindView(R.id.text_ytx)
    TextView textYtx;
    @BindView(R.id.txzje)
    TextView txzje;
    @BindView(R.id.text_txz)
    TextView textTxz;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.text_tx)
    TextView textTx;
    @BindView(R.id.text_zz)
    TextView textZz;
    @BindView(R.id.line_tx)
    LinearLayout lineTx;
    @BindView(R.id.yzzje)
    TextView yzzje;
    @BindView(R.id.text_yzzje)
    TextView textYzzje;
    @BindView(R.id.yrzje)
    TextView yrzje;
    @BindView(R.id.text_yrzje)
    TextView textYrzje;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.line_zz)
    LinearLayout lineZz;
    /**
     * Created in initRecyclerView, and the getdata callback appends server records to it, so it
     * must exist before that response arrives.
     */
    private TiXianRecordAdapter listAdapter;
    /**
     * Holds the two TransferRecordFragment pages in tab order; transferRecord appends to it rather
     * than replacing it, so a second call would add two more pages.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_record);
        // Must follow setContentView, because the binding searches the window's decor view for
        // every id and fails on any id the layout lacks.
        ButterKnife.bind(this);

        // Runs before getdata so that listAdapter is non-null when the record callback calls
        // addData.
        initRecyclerView();
        getdata();
        // "1" opens on the transfer section, anything else on the withdrawal section
        if (getIntent().getStringExtra("TIXIAN_TYPE").equals("1")) {
            // The transfer section replaces the withdrawal section, and textZz takes the highlight
            // drawable and white text, matching the text_zz click branch in onClick.
            lineTx.setVisibility(View.GONE);
            lineZz.setVisibility(View.VISIBLE);
            textTx.setBackground(null);
            textZz.setBackgroundResource(R.drawable.change_zi);
            textTx.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            textZz.setTextColor(getResources().getColor(R.color.white));
        } else {
            // This branch is the same as the text_tx click branch and handles every extra value
            // except "1".
            lineTx.setVisibility(View.VISIBLE);
            lineZz.setVisibility(View.GONE);
            textZz.setBackground(null);
            textTx.setBackgroundResource(R.drawable.change_zi);
            textZz.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            textTx.setTextColor(getResources().getColor(R.color.white));
        }

        transferRecord();
    }

    /**
     * Builds pages for types "1" and "2", links the tabs to the pager, then asks the server for
     * the two transfer totals.
     */
    private void transferRecord() {
        TransferRecordFragment transferRecordFragment = new TransferRecordFragment("1");
        TransferRecordFragment receiveFragment = new TransferRecordFragment("2");
        fragments.add(transferRecordFragment);
        fragments.add(receiveFragment);
        tabTitle.addTab(tabTitle.newTab().setText(""));
        tabTitle.addTab(tabTitle.newTab().setText(""));
        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"", ""});
        viewPager.setAdapter(commPagerAdapter);
        // After this call, tab selection and page swipes follow each other, and the tab titles
        // come from the adapter's two empty strings.
        tabTitle.setupWithViewPager(viewPager);

        // Only the summary fields of the reply are used: data.transferAccountsAmount goes to
        // textYzzje and data.receiveTransferAccountsAmount to textYrzje; page parameters start
        // "1", limit "20".
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.TRANSFERRECORD)
                .addParams("limit", "20")
                .addParams("start", "1")
                .addParams("transferType", "1")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // A null body shows a short toast; a parsed reply whose code is not 200
                        // changes nothing on screen.
                        if (response != null) {
                            transferRecord transferRecord = JSON.parseObject(response.toString(), transferRecord.class);
                            if (transferRecord.code == 200) {
                                textYzzje.setText(transferRecord.data.transferAccountsAmount);
                                textYrzje.setText(transferRecord.data.receiveTransferAccountsAmount);
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sets a vertical, non-reversed list; setHasFixedSize tells the RecyclerView that adapter
     * changes do not alter its own size.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        recylerview.setLayoutManager(manager);
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        listAdapter = new TiXianRecordAdapter(mcontext);
        recylerview.setAdapter(listAdapter);
    }

    /**
     * Posts type "0" with the current user id; on code 200 the records are appended to the list
     * and the two totals are shown.
     */
    private void getdata() {
        // Paired with the stopLoading calls in both callbacks, so the indicator closes on success,
        // parse path or network error.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.RECORD)
                .addParams("type", "0")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            RecordBean recordBean = JSON.parseObject(response.toString(), RecordBean.class);
                            if (recordBean.code == 200) {
                                // addData appends, so the list grows by the returned records
                                // rather than being replaced.
                                listAdapter.addData(recordBean.data.records);
                                // Prefixing "" turns the value into a String whatever the field's
                                // type, so setText takes text and not a resource id.
                                textYtx.setText("" + recordBean.data.totalPrice);
                                textTxz.setText("" + recordBean.data.withdrawingPrice);
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes clicks from the back arrow and the two section labels here; the label
     * cases swap the visible section.
     */
    @OnClick({R.id.iv_back, R.id.text_tx, R.id.text_zz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_tx:
                // Same swap as the else branch in onCreate: the withdrawal section shows and
                // textTx takes the highlight.
                lineTx.setVisibility(View.VISIBLE);
                lineZz.setVisibility(View.GONE);
                textZz.setBackground(null);
                textTx.setBackgroundResource(R.drawable.change_zi);
                textZz.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                textTx.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.text_zz:
                lineTx.setVisibility(View.GONE);
                lineZz.setVisibility(View.VISIBLE);
                textTx.setBackground(null);
                textZz.setBackgroundResource(R.drawable.change_zi);
                textZz.setTextColor(getResources().getColor(R.color.white));
                textTx.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                break;
        }
    }
}

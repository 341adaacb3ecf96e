/*
 * Shows one tab of a worker's order list, paged from the server by chefId and orderStatus, and
 * runs the actions each order row offers. getdata fills the shared data list that the inner
 * Adapter binds, and each action request that succeeds resets pageNumber to 1 and calls getdata
 * again. On the orderStatus 2 tab, the first order's id is kept in orderId and a recording bar
 * appears. There, recordManager records audio while mTimer counts the elapsed time, and a finished
 * recording is uploaded, attached to that order through uploadAlarm, and then ends the order
 * through finishOrder. Cancel requests also carry the image or video URL that upload or
 * uploadvideo stored in img or video.
 */
package com.jalvorio.androidx.user.artificer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.BaseListBean;
import com.jalvorio.androidx.bean.ChefMyOrderList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivitySDYFD;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ArtificerOrderFragment extends BaseFragment {
    /**
     * Worker id sent with every list and order request; the value in use comes back from the
     * arguments bundle in onCreate.
     */
    private String chefId;
    /**
     * Tab filter sent as orderStatus. It also decides the status label and buttons of every row in
     * onBindViewHolder, and when it is 2 it turns on the recording bar in getdata.
     */
    private int orderStatus;
    /**
     * Page index sent as pageId, starting at 1. Refresh, onResume and every successful action
     * reset it to 1, load-more raises it, and onLoadFailed lowers it again after a failed
     * load-more.
     */
    private int pageNumber = 1;
    /**
     * Orders of every page loaded so far, in server order. A page-1 response clears it and later
     * pages append to it, and the Adapter reads it by position.
     */
    private List<ChefMyOrderList.Data.List> data = new ArrayList<>();

    /**
     * No-argument form used when the system recreates the fragment; chefId and orderStatus then
     * come only from the saved arguments bundle read in onCreate.
     */
    public ArtificerOrderFragment() {
    }

    /**
     * Stores the values in the fields and also in the arguments bundle, because a fragment
     * recreated by the system gets back only its arguments; onCreate reads them from there.
     */
    public ArtificerOrderFragment(String chefId, int orderStatus) {
        this.chefId = chefId;
        this.orderStatus = orderStatus;
        Bundle args = new Bundle();
        args.putString("chefId", chefId);
        args.putInt("orderStatus", orderStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle: the two-argument constructor always sets one, while getInt
        // gives 0 for a missing orderStatus key.
        chefId = getArguments().getString("chefId");
        orderStatus = getArguments().getInt("orderStatus");
    }


    /**
     * Preview ImageView of the cancel sheet that is open now. It is assigned when that sheet is
     * built, so the upload callbacks can show the picked image or video in it.
     */
    private ImageView add_imgorvideo;
    /**
     * URL from the last successful image upload, sent as applyImages by cancelOrder. A successful
     * video upload clears it, so at most one of img and video is non-empty at any time.
     */
    private String img = "";
    /**
     * URL from the last successful video upload, sent as applyVideo by cancelOrder; a successful
     * image upload clears it.
     */
    private String video = "";
    /**
     * Id of the first order on the in-service tab, set by getdata. alarmCall, uploadAlarm and the
     * finish that follows a recording upload all act on this one order; on other tabs it stays
     * empty.
     */
    private String orderId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the tab layout and binds every @BindView field, which initRecyclerView and
        // getdata rely on afterwards.
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording still going is ended with no listeners left to hear it, so leaving the
        // screen frees the microphone without uploading it or reaching the timer cleared below.
        if (isStart || isPause) {
            recordManager.setRecordStateListener(null);
            recordManager.setRecordResultListener(null);
            recordManager.stop();
        }
        // Cancelling and dropping the timer stops further ticks from writing into lytime after the
        // fragment is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Nullable
    @Override
    public View initview() {
        // Returns null; the layout is built in onCreateView instead.
        return null;
    }

    /**
     * Recorder from RecordManager.getInstance(). initRecord configures it and installs its
     * listeners, and onDestroy clears two of them before stopping it.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Drives the elapsed-time label. It is created in initdata and is started or cancelled only by
     * the recorder state listener in initRecordEvent.
     */
    private CountDownTimer mTimer;
    /**
     * isStart is true while a recording runs, and isPause is true while a started recording is
     * paused; both false means idle. doPlay and doStop keep the flags in step with the recorder,
     * and onDestroy checks them to decide whether to stop.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    /**
     * Elapsed recording time in milliseconds. It rises by 1000 on each tick, carries over across
     * pause and resume, and goes back to 0 only when the recorder reports IDLE. Row clicks also
     * pass it to the detail screen.
     */
    private long time = 0;

    @Override
    public void initdata() {
        super.initdata();
        // The adapter is created before the first request so that a response can notify it;
        // getdata also builds it itself if it is still missing.
        initRecyclerView();
        getdata();
        inittime();

        // Counts down two hours (7,200,000 ms) in one-second ticks. onTick ignores the remaining
        // time and adds 1000 to time on each tick. start() from the RECORDING state restarts the
        // full window, so the two-hour limit applies to each run between pauses.
        mTimer = new CountDownTimer(2 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time += 1000;
                // The label is only written while the fragment still has an activity.
                if (null != getActivity()) {
                    // Splits time into days, hours, minutes and seconds. For example, 3,725,000 ms
                    // gives 0 days, 1 hour (3,600,000), 2 minutes (120,000) and 5 seconds, shown
                    // as 01:02:05. The day part is subtracted but not displayed.
                    long dddd = time / (24 * 60 * 60 * 1000);
                    long hhhh = (time - dddd * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long mmmm = (time - dddd * 24 * 60 * 60 * 1000 - hhhh * 60 * 60 * 1000) / (60 * 1000);
                    long ssss = (time - dddd * 24 * 60 * 60 * 1000 - hhhh * 60 * 60 * 1000 - mmmm * 60 * 1000) / 1000;
                    // %02d pads each part to two digits, so 5 seconds prints as 05 after the 正在录音
                    // (recording) prefix.
                    lytime.setText("正在录音 " + String.format("%02d", hhhh) + ":" + String.format("%02d", mmmm) + ":" + String.format("%02d", ssss));
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void inittime() {

    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Sets up the order list and both pull gestures: pull-down reloads from page 1 and pull-up
     * asks for the next page. Both go through getdata, which finishes the spinners when the reply
     * arrives.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that content changes do not change its own size, so it skips
        // re-measuring itself on updates.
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
                // The page is raised before the request; if the load fails, onLoadFailed lowers it
                // again so the same page is asked for next time.
                pageNumber++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts over at page 1, which makes getdata replace the list
                // instead of appending to it.
                pageNumber = 1;
                getdata();
            }
        });
    }

    /**
     * Requests page pageNumber, in pages of 20, for this worker and tab. On code 200 it updates
     * the list, the empty image and, on the in-service tab, the recording bar. Any other code goes
     * through onLoadFailed, and a transport error also shows a network toast.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CHEFMYORDERLIST)
                .addParams("pageId", String.valueOf(pageNumber))
                .addParams("pageSize", "20")
                .addParams("chefId", chefId)
                .addParams("orderStatus", String.valueOf(orderStatus))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        // A null body only shows the read-error toast.
                        if (s != null) {
                            // Parsed with fastjson into ChefMyOrderList; only code, data and
                            // data.list are read below.
                            ChefMyOrderList resObject = JSON.parseObject(s.toString(), ChefMyOrderList.class);
                            if (resObject.code == 200) {
                                // A missing or empty page puts the footer into its no-more-data
                                // state.
                                if (resObject.data == null || resObject.data.list.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 replaces the list rather than appending, so a refresh or
                                // the reload after an action shows only fresh rows. An empty first
                                // page shows the empty image and hides the recording bar.
                                if (pageNumber == 1) {
                                    data.clear();
                                    if (resObject.data == null || resObject.data.list.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        line_bjly.setVisibility(View.GONE);
                                    }
                                }
                                // Any non-empty page hides the empty image and appends its rows to
                                // data.
                                if (resObject.data != null && resObject.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(resObject.data.list);
                                    // On the in-service tab, the first row of each non-empty page
                                    // becomes the target of the alarm and the recording bar. A
                                    // later page overwrites orderId with its own first row.
                                    if (orderStatus == 2) {
                                        orderId = resObject.data.list.get(0).id;
                                        line_bjly.setVisibility(View.VISIBLE);
                                        // A set alarmFlag switches the bar to the notified look,
                                        // the same one alarmCall shows after a successful alarm:
                                        // image dr_bj2, bj_text2 shown, and the text 客服已收到通知.
                                        if (resObject.data.list.get(0).alarmFlag) {
                                            img_bj.setImageDrawable(getResources().getDrawable(R.mipmap.dr_bj2));
                                            bj_text2.setVisibility(View.VISIBLE);
                                            bj_text1.setText("客服已收到通知");
                                        }
                                        // Recorder set-up runs again on each such response,
                                        // re-applying the format, the folder and the listeners.
                                        initRecord();
                                    }
                                }
                                // Both spinners are finished whichever gesture started the load.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // All rows are redrawn; the adapter is built here only if
                                // initRecyclerView has not built it yet.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Example: a load-more for page 3 fails, pageNumber goes back to 2, and the next pull-up
        // requests page 3 again. A failed page 1 stays at 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @BindView(R.id.img_ly)
    ImageView imgLy;
    @BindView(R.id.img_bj)
    ImageView img_bj;
    @BindView(R.id.lytime)
    TextView lytime;
    @BindView(R.id.line_bjly)
    LinearLayout line_bjly;
    @BindView(R.id.text_ly)
    TextView text_ly;
    @BindView(R.id.bj_text1)
    TextView bj_text1;
    @BindView(R.id.bj_text2)
    TextView bj_text2;
    /**
     * Handles the two controls of the recording bar: the alarm image, and the recording text,
     * which acts as a start or stop switch depending on its label.
     */
    @OnClick({R.id.img_bj, R.id.text_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bj:
                alarmCall();
                break;
            case R.id.text_ly:
                // The label carries the state: doPlay sets 开启录音 when paused and 结束录音 while
                // recording, and doStop sets 开启录音. This branch therefore starts or resumes, and
                // the other branch ends the recording.
                if (text_ly.getText().equals("开启录音")) {
                    // Recording goes ahead only when storage read, storage write and the
                    // microphone are all granted. Otherwise the three are requested under code 200
                    // and onRequestPermissionsResult continues from there.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        doPlay();
                    } else {
                        requestPermissions(new String[]{PERMISSION_READ, PERMISSION_WRITE, Manifest.permission.RECORD_AUDIO}, 200);
                    }
                } else {
                    doStop();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, storage read, is checked before doPlay runs; the code must match
        // the 200 used in onClick.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doPlay();
        }
    }

    /**
     * Returns the flags and the label to idle right away. The finished file reaches the result
     * listener set in initRecordEvent, which starts the upload chain.
     */
    private void doStop() {
        recordManager.stop();
        text_ly.setText("开启录音");
        isPause = false;
        isStart = false;
    }

    /**
     * Works as a toggle. While recording, it pauses and marks isPause. Otherwise it resumes a
     * paused recording or starts a new one, so a paused recording is never restarted from scratch
     * by start().
     */
    private void doPlay() {
        if (isStart) {
            recordManager.pause();
            text_ly.setText("开启录音");
            isPause = true;
            isStart = false;
        } else {
            if (isPause) {
                recordManager.resume();
            } else {
                recordManager.start();
            }
            text_ly.setText("结束录音");
            isStart = true;
        }
    }


    /**
     * Posts the alarm for orderId, with the user token as a form parameter. On code 200 it flips
     * the bar between the plain 警报 look and the notified look, going by bj_text1's current text. A
     * transport error does nothing, and another code shows the server message.
     */
    private void alarmCall() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.ALARMCALL)
                .addParams("orderId", orderId)
                .addParams("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                // The plain look is dr_bj1 with bj_text2 hidden; the notified look
                                // is dr_bj2 with bj_text2 shown.
                                if (bj_text1.getText().equals("警报")) {
                                    img_bj.setImageDrawable(getResources().getDrawable(R.mipmap.dr_bj2));
                                    bj_text2.setVisibility(View.VISIBLE);
                                    bj_text1.setText("客服已收到通知");
                                } else {
                                    img_bj.setImageDrawable(getResources().getDrawable(R.mipmap.dr_bj1));
                                    bj_text2.setVisibility(View.GONE);
                                    bj_text1.setText("警报");
                                }

                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Deletes one order for this worker and, on success, reloads page 1 so the row disappears; any
     * other code shows the server message.
     */
    private void deleteOrder(String orderId) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.CHEFDELETORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                pageNumber = 1;
                                getdata();
                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Ends service for an order. On success it also calls doStop, which stops the recorder and
     * resets the recording label and flags, and then reloads page 1. The right button and
     * uploadAlarm both call it.
     */
    private void finishOrder(String orderId) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.FINISHORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                doStop();
                                pageNumber = 1;
                                getdata();
                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Starts service for an order and reloads page 1 on success; any other code shows the server
     * message.
     */
    private void beginOrder(String orderId) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.BEGUBORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                pageNumber = 1;
                                getdata();
                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends a cancel request with the given reason plus the img and video fields, whichever the
     * last successful upload filled; both may be empty. Reloads page 1 on success.
     */
    private void cancelOrder(String orderId, String applyReason) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.CHEFCANCELORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", orderId)
                .addParams("applyImages", img)
                .addParams("applyReason", applyReason)
                .addParams("applyVideo", video)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                pageNumber = 1;
                                getdata();
                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Answers an order. State 1 with an empty remark comes from the right button's accept, and
     * state 0 with a chosen reason comes from the reject sheet. Reloads page 1 on success.
     */
    private void acceptOrder(String orderId, String state, String remark) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.ACCEPTORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", orderId)
                .addParams("state", state)
                .addParams("remark", remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {

                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                pageNumber = 1;
                                getdata();
                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //从相册选取指定类型的文件，结果在onActivityResult中以请求码17处理
    private void choosePhoto(String type) {
        // Picks from the video collection when the type starts with video and from the image
        // collection otherwise; the type itself is set as the MIME filter.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);
    }

    /**
     * Opens the image picker under code 15 when storage read is granted. Without that permission,
     * it requests it and the callbacks only log the outcome, so the picker opens on a later tap.
     * mContext must be an Activity for the cast in the request.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 17 comes from choosePhoto and is uploaded as a video; code 15 comes from pickFile
        // and is uploaded as an image. Any failure while reading or uploading is caught and only
        // printed.
        if (resultCode == Activity.RESULT_OK) {
            // Inside this method, data is the result Intent, which hides the order list field of
            // the same name.
            if (requestCode == 17 && data != null) {
                try {
                    Uri uri = data.getData();
                    // decodeStream gives null for content it cannot decode as a picture;
                    // uploadvideo shows its preview from the returned URL through Glide rather
                    // than from this bitmap.
                    Bitmap cameraBitmap = this.getBitmap(uri);
                    // The content URI is turned into a file path by
                    // ActivitySDYFD.getRealPathFromUri, and the upload runs only when a file
                    // exists at that path.
                    String realPathFromUri = ActivitySDYFD.getRealPathFromUri(mContext, uri);
                    Log.e("OOUUTT", realPathFromUri);
                    File file = new File(realPathFromUri);
                    if (file.exists()) {
                        uploadvideo(file, cameraBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Here data is not checked first, so a null result Intent fails on getData inside the
            // try, ends in the catch, and nothing is uploaded.
            if (requestCode == 15) {
                try {
                    Uri uri = data.getData();
                    Bitmap cameraBitmap = this.getBitmap(uri);
                    String realPathFromUri = ActivitySDYFD.getRealPathFromUri(mContext, uri);
                    Log.e("OOUUTT", realPathFromUri);
                    File file = new File(realPathFromUri);
                    if (file.exists()) {
                        upload(file, cameraBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Decodes the full picture behind a content URI. A null URI, or a missing file, gives null,
     * and the missing-file case is also logged.
     */
    private Bitmap getBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }


    /**
     * Uploads a picked image as the multipart field file to the shared upload URL while a spinner
     * shows. On code 200, the returned data becomes img, the preview shows the local bitmap, and
     * video is cleared. Any failure only logs or toasts and leaves img unchanged.
     */
    private void upload(File file, Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> header = new HashMap<>();
        header.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        OkHttpUtils.post()
                .headers(header)
                .addFile("file", fileName, file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            // The body is parsed to a JSON object, turned back into text and
                            // parsed again into a map, so code and data are read as plain map
                            // values. The int cast needs code to arrive as a whole number.
                            HashMap<String, Object> valueMap = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            if ((int) valueMap.get("code") == 200) {
                                img = String.valueOf(valueMap.get("data"));
                                add_imgorvideo.setImageBitmap(uploadbitmap);
                                Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                                video = "";
                            } else {
                                Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Progress is only logged, as a whole percent; for example, a progress of
                    // 0.456 logs 45.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }

                });

    }


    /**
     * Uploads a video the same way as upload. On success, the returned URL becomes video, the
     * preview is loaded from that URL with Glide, and img is cleared.
     */
    private void uploadvideo(File file, Bitmap bitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> header = new HashMap<>();
        header.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        OkHttpUtils.post()
                .headers(header)
                .addFile("file", fileName, file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            HashMap<String, Object> valueMap = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            if ((int) valueMap.get("code") == 200) {
                                Toast.makeText(mContext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                video = String.valueOf(valueMap.get("data"));
                                Glide.with(mContext).load(video).into(add_imgorvideo);
                                img = "";
                            } else {
                                Toast.makeText(mContext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }

                });
    }

    /**
     * Request code passed to EasyPermissions when storage access is missing before a video pick.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;
    /**
     * Storage permissions requested together with the microphone under code 200 in onClick.
     */
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Prepares the recorder for the in-service tab, writing WAV files into a Record/com.zlw.main
     * folder under external storage before installing the listeners. getdata calls it on every
     * non-empty response of that tab.
     */
    private void initRecord() {
        //初始化
        recordManager.init(JalvorioApplication.getInstance(), false);
        //录音配置改变 （录音音质）
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        //根路径改变 （录音文件生成位置）
        String recordDir = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(recordDir);
        initRecordEvent();
    }

    /**
     * Ties the recorder to the screen: its states drive mTimer, and each finished file goes to
     * uploadly. The sound-size and error callbacks do nothing.
     */
    private void initRecordEvent() {
        //录音状态监听
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    // Pausing cancels the ticks but keeps time, so a resumed recording continues
                    // its count, for example from 00:00:30.
                    case PAUSE:
                        mTimer.cancel();
                        break;
                    // IDLE is the only state that resets time to 0, so the next recording counts
                    // from zero; STOP and FINISH only cancel the ticks.
                    case IDLE:
                        time = 0;
                        mTimer.cancel();
                        break;
                    // Each RECORDING state restarts mTimer's two-hour window and sets the 结束录音
                    // label, as doPlay also does.
                    case RECORDING:
                        mTimer.start();
                        text_ly.setText("结束录音");
                        break;
                    case STOP:
                        mTimer.cancel();
                        break;
                    case FINISH:
                        mTimer.cancel();
                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        //录音分贝监听
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
            }
        });
        //录音结果监听
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                uploadly(result);
            }
        });
    }

    @Override
    public void onResume() {
        // Every return to the screen reloads page 1, so the list follows the server each time the
        // fragment resumes.
        super.onResume();
        pageNumber = 1;
        getdata();
    }

    /**
     * Uploads the recorded file to the shared upload URL. On code 200 the returned URL goes on to
     * uploadAlarm; any other code shows a toast, and a transport error only hides the spinner.
     */
    private void uploadly(File file) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> header = new HashMap<>();
        header.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        OkHttpUtils.post()
                .headers(header)
                .addFile("file", fileName, file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            HashMap<String, Object> valueMap = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            if ((int) valueMap.get("code") == 200) {
                                uploadAlarm(String.valueOf(valueMap.get("data")));
                            } else {
                                Toast.makeText(mContext, "上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }

                });
    }

    /**
     * Attaches the recording URL to orderId, sending the user token as a header rather than as a
     * parameter. On success it shows the result in lytime and finishes the order through
     * finishOrder, which also resets the recording state and reloads the list.
     */
    private void uploadAlarm(String voiceUrl) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.UPLOADALARM)
                .addParams("orderId", orderId)
                .addParams("voiceUrl", voiceUrl)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.d("fuck", "onResponse: " + s);
                        if (s != null) {
                            BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                Toast.makeText(mContext, "上传录音成功", Toast.LENGTH_SHORT).show();
                                lytime.setText("上传录音成功");
                                finishOrder(orderId);
                            } else {
                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Built by initRecyclerView; getdata checks it for null before notifying it.
     */
    private Adapter listAdapter;

    /**
     * Binds each order in data into an item_cheforderlist row: summary text, three nested item
     * lists, visibility by serviceType, buttons by the tab's orderStatus, and click handlers that
     * call the fragment's request methods.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cheforderlist, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // bean is this row's order; every listener below captures it, so each row acts on its
            // own order.
            ChefMyOrderList.Data.List bean = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            goodsHolder.ordertime.setText("下单时间：" + bean.createTime);
            // Orders without an address show the placeholder 待客户下单确定 in the address, contact and
            // time fields; the address and phone buttons also return early for them.
            if (bean.address != null) {
                // The address parts are joined in order with no separator and followed by the
                // distance; a distance of 3.2, for example, ends the line with 距离3.2KM.
                goodsHolder.address.setText(bean.address.province + bean.address.city + bean.address.country + bean.address.brieflyAddress + bean.address.address + " | 距离" + bean.distance + "KM");
                goodsHolder.namephone.setText(bean.address.name + "  " + bean.address.mobile);
                goodsHolder.smtime.setText(bean.appointTime);
            } else {
                goodsHolder.address.setText("待客户下单确定");
                goodsHolder.namephone.setText("待客户下单确定");
                goodsHolder.smtime.setText("待客户下单确定");
            }
            goodsHolder.remark.setText(bean.remark);
            // The first summary count adds service items and dishes, and the second counts only
            // sub-order items. All three lists must be non-null here.
            int itemCount = bean.dishesRefs.size() + bean.serviceItems.size();
            goodsHolder.num.setText("共 " + itemCount + " 项，共计 ");
            goodsHolder.num2.setText("共 " + bean.subOrderItemList.size() + " 项，共计 ");
            goodsHolder.price.setText(bean.advancePayment);
            goodsHolder.price2.setText(bean.subItemAllPrice);
            // Rows with no sub-order items hide that block and its heading.
            if (bean.subOrderItemList.size() == 0) {
                goodsHolder.line_add.setVisibility(View.GONE);
                goodsHolder.text_add.setVisibility(View.GONE);
            }
            // Net income is orderIncome minus orderIncomeDed, both parsed from strings. For
            // example, 120.5 and 20 show 100.5, and 100 and 0 show 100.0. A null value throws
            // NullPointerException, and non-numeric text throws NumberFormatException.
            Double netIncome = Double.parseDouble(bean.orderIncome) - Double.parseDouble(bean.orderIncomeDed);
            goodsHolder.allprice.setText(String.valueOf(netIncome));
            goodsHolder.qd.setText(bean.moveStartAddress);
            goodsHolder.zd.setText(bean.moveEndAddress);
            goodsHolder.zlc.setText(bean.distance + "KM");
            goodsHolder.recyclerView1.setVerticalScrollBarEnabled(false);
            goodsHolder.recyclerView1.setHasFixedSize(true);
            // The first nested list shows the service items, each as name x num with ¥allPrice, in
            // an item_movedishes row.
            goodsHolder.recyclerView1.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_movedishes, parent, false);
                    return new GoodsHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                    ChefMyOrderList.Data.List.ServiceItems data1 = bean.serviceItems.get(position);
                    goodsHolder.title.setText(data1.name + "x" + data1.num);
                    goodsHolder.price.setText("¥" + data1.allPrice);
                }

                @Override
                public int getItemCount() {
                    return bean.serviceItems != null ? bean.serviceItems.size() : 0;
                }
            });
            // The second nested list shows the dishes in the same row format.
            goodsHolder.recyclerView2.setVerticalScrollBarEnabled(false);
            goodsHolder.recyclerView2.setHasFixedSize(true);
            goodsHolder.recyclerView2.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_movedishes, parent, false);
                    return new GoodsHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                    ChefMyOrderList.Data.List.DishesRefs data1 = bean.dishesRefs.get(position);
                    goodsHolder.title.setText(data1.name + "x" + data1.num);
                    goodsHolder.price.setText("¥" + data1.allPrice);
                }

                @Override
                public int getItemCount() {
                    return bean.dishesRefs != null ? bean.dishesRefs.size() : 0;
                }
            });
            // The third nested list shows the sub-order items in the same row format.
            goodsHolder.recyclerView3.setVerticalScrollBarEnabled(false);
            goodsHolder.recyclerView3.setHasFixedSize(true);
            goodsHolder.recyclerView3.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_movedishes, parent, false);
                    return new GoodsHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                    ChefMyOrderList.Data.List.SubOrderItemList data1 = bean.subOrderItemList.get(position);
                    goodsHolder.title.setText(data1.name + "x" + data1.num);
                    goodsHolder.price.setText("¥" + data1.allPrice);
                }

                @Override
                public int getItemCount() {
                    return bean.subOrderItemList != null ? bean.subOrderItemList.size() : 0;
                }
            });

            // Chooses between the route rows and the plain address row by service type; types
            // outside 1 to 6 keep the layout's defaults.
            switch (bean.serviceType) {
                case 4:// 显示起点、终点和总里程
                    goodsHolder.line_qd.setVisibility(View.VISIBLE);
                    goodsHolder.line_zd.setVisibility(View.VISIBLE);
                    goodsHolder.line_zlc.setVisibility(View.VISIBLE);
                    goodsHolder.line_address.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    goodsHolder.line_qd.setVisibility(View.GONE);
                    goodsHolder.line_zd.setVisibility(View.GONE);
                    goodsHolder.line_zlc.setVisibility(View.GONE);
                    goodsHolder.line_address.setVisibility(View.VISIBLE);
                    break;
            }

            // Labels come from the tab's orderStatus, not from the order, so every row in one tab
            // gets the same status and buttons. The right button's handler below switches on the
            // label set here.
            switch (orderStatus) {
                case 0: // 待接单
                    // Only the status is set; left and right keep whatever text they already have.
                    goodsHolder.status.setText("待接单");
                    break;
                case 1: // 待服务
                    goodsHolder.status.setText("待服务");
                    goodsHolder.left.setText("取消订单");
                    goodsHolder.right.setText("开始服务");
                    break;
                case 2: // 服务中
                    goodsHolder.status.setText("服务中");
                    goodsHolder.left.setText("取消订单");
                    goodsHolder.right.setText("服务结束");
                    break;
                // Finished and cancelled orders grey the status, hide the left button and turn the
                // right one into a grey delete button.
                case 3: // 完成
                    goodsHolder.status.setText("已完成");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.left.setVisibility(View.GONE);
                    goodsHolder.right.setText("删除订单");
                    goodsHolder.right.setBackground(getResources().getDrawable(R.drawable.stroke_gray));
                    goodsHolder.right.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    break;
                case 4: // 取消
                    goodsHolder.status.setText("已取消");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.left.setVisibility(View.GONE);
                    goodsHolder.right.setText("删除订单");
                    goodsHolder.right.setBackground(getResources().getDrawable(R.drawable.stroke_gray));
                    goodsHolder.right.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    break;
                // Orders awaiting confirmation hide both buttons and show line instead.
                case 5: // 待确定
                    goodsHolder.status.setText("待确认");
                    goodsHolder.left.setVisibility(View.GONE);
                    goodsHolder.right.setVisibility(View.GONE);
                    goodsHolder.line.setVisibility(View.VISIBLE);
                    break;
                // Confirmed orders keep only a grey cancel button on the right.
                case 6: // 已确定
                    goodsHolder.status.setText("已确认");
                    goodsHolder.left.setVisibility(View.GONE);
                    goodsHolder.right.setText("取消订单");
                    goodsHolder.right.setBackground(getResources().getDrawable(R.drawable.stroke_gray));
                    goodsHolder.right.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    break;
            }

            // Offers two navigation choices for the customer address. The first calls
            // LocationUtils.opengd and any other choice calls LocationUtils.openbd, each with the
            // short address and the coordinates as strings.
            goodsHolder.img_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.address == null) {
                        return;
                    }
                    final String[] items = {"高德地图", "百度地图"};
                    new CircleDialog.Builder(getActivity())
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;
                                }
                            })
                            .setTitle("选择导航").setTitleColor(Color.BLUE)
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen entry is matched by its text, so the items array
                                    // and this comparison must change together.
                                    if (items[position].equals("高德地图")) {
                                        LocationUtils.opengd(mContext, bean.address.brieflyAddress, String.valueOf(bean.address.latitude), String.valueOf(bean.address.longitude));
                                    } else {
                                        LocationUtils.openbd(mContext, bean.address.brieflyAddress, String.valueOf(bean.address.latitude), String.valueOf(bean.address.longitude));
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }
            });
            // Asks before dialing. ACTION_DIAL opens the dialer with the number filled in and does
            // not place the call. Nothing happens for an empty number, and mobile must not be
            // null.
            goodsHolder.img_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.address == null) {
                        return;
                    }
                    if (!bean.address.mobile.isEmpty()) {
                        new CircleDialog.Builder(getActivity())
                                .setText("是否拨打" + bean.address.mobile)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        // This local data hides the order list field.
                                        Uri data = Uri.parse("tel:" + bean.address.mobile);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                })
                                .setNegative("取消", null)
                                .show();
                    }
                }
            });
            // Same navigation choice for the start point of a moving order, using moveStartAddress
            // and its coordinates.
            goodsHolder.img_qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String[] items = {"高德地图", "百度地图"};
                    new CircleDialog.Builder(getActivity())
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;
                                }
                            })
                            .setTitle("选择导航").setTitleColor(Color.BLUE)
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (items[position].equals("高德地图")) {
                                        LocationUtils.opengd(mContext, bean.moveStartAddress, String.valueOf(bean.moveStartLat), String.valueOf(bean.moveStartLon));
                                    } else {
                                        LocationUtils.openbd(mContext, bean.moveStartAddress, String.valueOf(bean.moveStartLat), String.valueOf(bean.moveStartLon));
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }
            });
            // Same navigation choice for the end point, using moveEndAddress and its coordinates.
            goodsHolder.img_zd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String[] items = {"高德地图", "百度地图"};
                    new CircleDialog.Builder(getActivity())
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;
                                }
                            })
                            .setTitle("选择导航").setTitleColor(Color.BLUE)
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (items[position].equals("高德地图")) {
                                        LocationUtils.opengd(mContext, bean.moveEndAddress, String.valueOf(bean.moveEndLat), String.valueOf(bean.moveEndLon));
                                    } else {
                                        LocationUtils.openbd(mContext, bean.moveEndAddress, String.valueOf(bean.moveEndLat), String.valueOf(bean.moveEndLon));
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }
            });
            // Confirms the order at its current advancePayment for the user from getUserId_2, and
            // reloads page 1 on success.
            goodsHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OkHttpUtils
                            .post()
                            .url(CommConfig.URL_BASE + CommConfig.CONFIRMORDER)
                            .addParams("orderId", bean.id)
                            .addParams("advancePayment", bean.advancePayment)
                            .addParams("userId", JalvorioApplication.getUserId_2())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String s, int id) {

                                    if (s != null) {
                                        BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                                        if (resObject.code == 200) {
                                            pageNumber = 1;
                                            getdata();
                                        } else {
                                            Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            // Lets the worker enter a new amount, then confirms the order with it through the same
            // endpoint as check.
            goodsHolder.revise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                    shareDialog.setCancelable(true);
                    View view = View.inflate(mContext, R.layout.revise_view_dialog, null);
                    TextView old_price = view.findViewById(R.id.old_price);
                    EditText edt = view.findViewById(R.id.edt);
                    old_price.setText("项目总费用：¥" + bean.foodPrice);
                    view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input is refused with a toast; any other text is sent exactly
                            // as typed.
                            if (edt.length() == 0) {
                                Toast.makeText(mContext, "请输入价格", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            OkHttpUtils
                                    .post()
                                    .url(CommConfig.URL_BASE + CommConfig.CONFIRMORDER)
                                    .addParams("advancePayment", edt.getText().toString())
                                    .addParams("orderId", bean.id)
                                    .addParams("userId", JalvorioApplication.getUserId_2())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                        }

                                        @Override
                                        public void onResponse(String s, int id) {

                                            if (s != null) {
                                                BaseBean resObject = JSON.parseObject(s.toString(), BaseBean.class);
                                                if (resObject.code == 200) {
                                                    // The sheet closes only on success, so a refused
                                                    // amount can be corrected without reopening it.
                                                    shareDialog.dismiss();
                                                    pageNumber = 1;
                                                    getdata();
                                                } else {
                                                    Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    });
                    shareDialog.setContentView(view);
                    shareDialog.show();
                }
            });
            // The left button's action depends on its label. 拒接订单 fetches reject reasons and
            // answers the order with state 0. 取消订单 opens the cancel form with free text and an
            // optional image or video. Any other label does nothing.
            goodsHolder.left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsHolder.left.getText().toString().equals("拒接订单")) {
                        OkHttpUtils.get()
                                .url(CommConfig.URL_BASE + CommConfig.REJECTREMARK)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String s, int id) {
                                        if (s != null) {
                                            // Reasons arrive as BaseListBean, whose data is read
                                            // by position as the list of reason strings.
                                            BaseListBean resObject = JSON.parseObject(s.toString(), BaseListBean.class);
                                            if (resObject.code == 200) {
                                                // One-element array so the anonymous classes below
                                                // can change the chosen reason; the empty string
                                                // means nothing has been chosen yet.
                                                final String[] remarks = {""};
                                                final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                                                shareDialog.setCancelable(true);
                                                View view = View.inflate(mContext, R.layout.remark_view_dialog, null);
                                                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                                                recyclerView.setVerticalScrollBarEnabled(false);
                                                recyclerView.setHasFixedSize(true);
                                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                                    @NonNull
                                                    @Override
                                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_remark, parent, false);
                                                        return new GoodsHolder(view);
                                                    }

                                                    @Override
                                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                        goodsHolder.status.setText(resObject.data.get(position));
                                                        // The row whose text equals the chosen reason gets
                                                        // the selected icon; a tap stores that row's text
                                                        // and redraws every row, so the mark moves to it.
                                                        if (remarks[0].equals(resObject.data.get(position))) {
                                                            goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                                        } else {
                                                            goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                                        }
                                                        goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                remarks[0] = resObject.data.get(position);
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public int getItemCount() {
                                                        return resObject.data != null ? resObject.data.size() : 0;
                                                    }
                                                });
                                                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        shareDialog.dismiss();
                                                    }
                                                });
                                                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Confirming needs a chosen reason. The order is
                                                        // then rejected with it, and the sheet closes
                                                        // without waiting for the reply.
                                                        if (remarks[0].isEmpty()) {
                                                            Toast.makeText(mContext, "请选择原因", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        acceptOrder(bean.id, "0", remarks[0]);
                                                        shareDialog.dismiss();
                                                    }
                                                });
                                                shareDialog.setContentView(view);
                                                shareDialog.show();
                                            } else {
                                                Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }
                                });
                    } else if (goodsHolder.left.getText().toString().equals("取消订单")) {
                        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        View view = View.inflate(mContext, R.layout.cancelorder_view_dialog, null);
                        EditText edt = view.findViewById(R.id.edt);
                        // Stores this sheet's preview view in the field, so upload and uploadvideo
                        // can fill it once the picked file has been sent.
                        add_imgorvideo = view.findViewById(R.id.add_imgorvideo);
                        add_imgorvideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String[] items = {"图片", "视频"};
                                new CircleDialog.Builder(getActivity())
                                        .configDialog(new ConfigDialog() {
                                            @Override
                                            public void onConfig(DialogParams params) {
                                                params.animStyle = R.style.dialogWindowAnim;
                                            }
                                        })
                                        .setTitle("上传图片/视频").setTitleColor(Color.BLUE)
                                        .setItems(items, new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (items[position].equals("图片")) {
                                                    pickFile();
                                                } else {
                                                    // A video pick needs storage read and write. If
                                                    // either is missing, EasyPermissions asks under code
                                                    // 2 and the picker is not opened on this tap.
                                                    if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        choosePhoto("video/*");
                                                    } else {
                                                        EasyPermissions.requestPermissions(getActivity(), "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                                    }
                                                }
                                            }
                                        })
                                        .setNegative("取消", null)
                                        .configNegative(new ConfigButton() {
                                            @Override
                                            public void onConfig(ButtonParams params) {
                                                params.textColor = Color.RED;
                                            }
                                        })
                                        .show();
                            }
                        });
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the free-text reason together with whatever img and video
                                // hold; an empty reason is not blocked here.
                                cancelOrder(bean.id, edt.getText().toString());
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.setContentView(view);
                        shareDialog.show();
                    }
                }
            });
            goodsHolder.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the label that the orderStatus switch set; a label not listed
                    // here does nothing.
                    switch (goodsHolder.right.getText().toString()) {
                        case "删除订单": // 删除订单
                            // Deletes at once, with no confirmation dialog.
                            deleteOrder(bean.id);
                            break;
                        case "取消订单": // 取消订单
                            // Cancelling from the right button uses a reason list from the same
                            // endpoint as rejecting, retitled 取消原因, and sends the chosen reason
                            // through cancelOrder along with the current img and video values.
                            OkHttpUtils.get()
                                    .url(CommConfig.URL_BASE + CommConfig.REJECTREMARK)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String s, int id) {
                                            if (s != null) {
                                                BaseListBean resObject = JSON.parseObject(s.toString(), BaseListBean.class);
                                                if (resObject.code == 200) {
                                                    final String[] remarks = {""};
                                                    final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                                                    shareDialog.setCancelable(true);
                                                    View view = View.inflate(mContext, R.layout.remark_view_dialog, null);
                                                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                                                    TextView title = view.findViewById(R.id.title);
                                                    title.setText("取消原因");
                                                    recyclerView.setVerticalScrollBarEnabled(false);
                                                    recyclerView.setHasFixedSize(true);
                                                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                                                        @NonNull
                                                        @Override
                                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_remark, parent, false);
                                                            return new GoodsHolder(view);
                                                        }

                                                        @Override
                                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                            GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                            goodsHolder.status.setText(resObject.data.get(position));
                                                            if (remarks[0].equals(resObject.data.get(position))) {
                                                                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                                            } else {
                                                                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                                            }
                                                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    remarks[0] = resObject.data.get(position);
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public int getItemCount() {
                                                            return resObject.data != null ? resObject.data.size() : 0;
                                                        }
                                                    });
                                                    view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            shareDialog.dismiss();
                                                        }
                                                    });
                                                    view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (remarks[0].isEmpty()) {
                                                                Toast.makeText(mContext, "请选择原因", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            cancelOrder(bean.id, remarks[0]);
                                                            shareDialog.dismiss();
                                                        }
                                                    });
                                                    shareDialog.setContentView(view);
                                                    shareDialog.show();
                                                } else {
                                                    Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                        }
                                    });
                            break;
                        case "开始服务": // 开始服务
                            beginOrder(bean.id);
                            break;
                        case "服务结束": // 服务结束
                            // Finishes directly, without any upload; the recording path reaches
                            // finishOrder on its own after uploadAlarm succeeds.
                            finishOrder(bean.id);
                            break;
                        case "立即接单": // 立即接单
                            // Accepts with state 1 and an empty remark.
                            acceptOrder(bean.id, "1", "");
                            break;
                    }
                }
            });
            // Opens the order detail with the worker id, the order id, the service type and the
            // current recording time in milliseconds.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityArtificerOrderDetail.class);
                    intent.putExtra("chefId", chefId);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("time", time);
                    intent.putExtra("type", bean.serviceType);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is reused only at the same position
            // and visibility set for one row does not carry over to another.
            return position;
        }

        /**
         * One holder class serves the order row, the nested item rows and the reason rows.
         * findViewById gives null for ids a layout lacks, so each layout uses only the fields it
         * contains.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView ordertime, status, address, num, num2, price, price2, smtime, namephone, remark, left, right, allprice,title,qd,zd,zlc,text_add;
            public ImageView img_address, img_phone,img_qd,img_zd,img;
            public LinearLayout line, check, revise,line_add,line_qd,line_zd,line_zlc,line_address;
            public RecyclerView recyclerView1,recyclerView2,recyclerView3;
            public GoodsHolder(View view) {
                super(view);
                ordertime = view.findViewById(R.id.ordertime);
                status = view.findViewById(R.id.status);
                address = view.findViewById(R.id.address);
                num = view.findViewById(R.id.num);
                num2 = view.findViewById(R.id.num2);
                price = view.findViewById(R.id.price);
                price2 = view.findViewById(R.id.price2);
                smtime = view.findViewById(R.id.smtime);
                remark = view.findViewById(R.id.remark);
                namephone = view.findViewById(R.id.namephone);
                text_add = view.findViewById(R.id.text_add);
                left = view.findViewById(R.id.left);
                right = view.findViewById(R.id.right);
                allprice = view.findViewById(R.id.allprice);
                img_address = view.findViewById(R.id.img_address);
                img_phone = view.findViewById(R.id.img_phone);
                line = view.findViewById(R.id.line);
                check = view.findViewById(R.id.check);
                revise = view.findViewById(R.id.revise);
                recyclerView1= view.findViewById(R.id.recyclerView1);
                recyclerView2= view.findViewById(R.id.recyclerView2);
                recyclerView3= view.findViewById(R.id.recyclerView3);
                line_add = view.findViewById(R.id.line_add);
                line_qd = view.findViewById(R.id.line_qd);
                qd = view.findViewById(R.id.qd);
                img_qd = view.findViewById(R.id.img_qd);
                line_zd = view.findViewById(R.id.line_zd);
                zd = view.findViewById(R.id.zd);
                img_zd = view.findViewById(R.id.img_zd);
                line_zlc = view.findViewById(R.id.line_zlc);
                zlc = view.findViewById(R.id.zlc);
                line_address = view.findViewById(R.id.line_address);
                title = view.findViewById(R.id.title);
                img = view.findViewById(R.id.img);
            }
        }
    }
}

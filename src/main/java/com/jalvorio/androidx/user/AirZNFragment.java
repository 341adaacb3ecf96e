/*
 * Shows the login state of a chat account tied to the current user and manages that account's
 * group list. getstatus asks the server for the state: a 200 answer fills the profile header and,
 * when online, loads the groups through getdata into the RecyclerView, while a 401 answer shows a
 * login QR code under a countdown that ends by turning the button into a refresh action. Each
 * group row has a switch that either posts an update at once or opens a popup of entries loaded by
 * getytq, and the choice is sent to the server before the list reloads. The fields type,
 * sourceGroupId and sourceName carry state between these callbacks.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.jalvorio.androidx.base.RobotBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.YFDQListBean;
import com.jalvorio.androidx.bean.YFDQRCodeBean;
import com.jalvorio.androidx.bean.YFDYTQBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DimensionConvert;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * The host activity must be ActivityAirSupermarket, because getstatus casts getActivity() to that
 * type to show and hide its loading indicator.
 */
public class AirZNFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.status1)
    TextView status1;
    @BindView(R.id.status2)
    TextView status2;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.line_qrcode)
    LinearLayout lineQrcode;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.line_fd)
    LinearLayout lineFd;
    @BindView(R.id.pop2)
    View pop2;
    /**
     * Created once in initRecyclerView and notified by getdata whenever the data field is replaced
     * or cleared.
     */
    private Adapter listAdapter;
    /**
     * Holds the running QR-code countdown so that getstatus can cancel it before starting a new
     * one; otherwise two timers would write to the same button.
     */
    private CountDownTimer countDownTimer;
    /**
     * Assigned in shwopop after its adapter is built; the popup's server callbacks dismiss it only
     * once a request succeeds.
     */
    private PopupWindow mPop;
    /**
     * Entries for the popup list, replaced as a whole by getytq on a 200 answer; until that answer
     * arrives the popup shows no rows.
     */
    private List<YFDYTQBean.Data> YT = new ArrayList<>();
    /**
     * Rows of the group list; getdata swaps in the server's list, which may be null, and
     * getItemCount treats null as zero rows.
     */
    private List<YFDQListBean.Data> data = new ArrayList<>();
    /**
     * Id of the entry last picked in the popup, stored as a string; it persists across popups and
     * decides which row shows its marker.
     */
    private String sourceGroupId = "";
    private String sourceName = "";
    private YFDQRCodeBean elmBean;
    /**
     * 0 means the account was last reported offline and 1 means online; onClick reads it to choose
     * between showing the QR panel and logging out.
     */
    private int type = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound here, so initview returns null and the @BindView fields
        // are usable only after this method has run.
        View view = inflater.inflate(R.layout.airznfragemt, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * initRecyclerView must run before getstatus. An online response calls getdata, which calls
     * notifyDataSetChanged on listAdapter, so the adapter has to exist by then.
     */
    @Override
    public void initdata() {
        // Runs the base class setup first; the doubled semicolon is an empty statement and has no
        // effect.
        super.initdata();;
        initRecyclerView();
        getytq();
        getstatus();
    }

    private void getstatus() {
        ActivityAirSupermarket activityAirSupermarket = (ActivityAirSupermarket) getActivity();
        // The activity reference is captured here and used in both callbacks, so the indicator is
        // stopped even if the fragment has since detached.
        activityAirSupermarket.startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ROBOTDETAILNEW)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                activityAirSupermarket.stopLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                activityAirSupermarket.stopLoading();
                // A response can arrive after the fragment has left its activity; returning here
                // keeps getResources() and the bound views from being used in that state.
                if (getActivity() == null) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (response != null) {
                    RobotBean robotBean = JSON.parseObject(response.toString(), RobotBean.class);
                    // 200 means the account exists; login_status then picks between the offline
                    // and the online layout of the header.
                    if (robotBean.code == 200) {
                        btnBuy.setVisibility(View.GONE);
                        // Offline: the QR panel is not hidden here, so if the user had opened it
                        // the toast asks them to scan instead.
                        if (robotBean.data.login_status == 0) {

                            Glide.with(mContext).asBitmap().load(robotBean.data.avatar).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);
                            status1.setText("微信昵称：" + robotBean.data.nickname);
                            status2.setVisibility(View.VISIBLE);
                            status2.setText("已离线");
                            status2.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                            btnLogin.setVisibility(View.VISIBLE);
                            btnLogin.setText("立即登录");
                            type = 0;
                            // Only warns when the QR panel is already showing, which happens after
                            // the user taps the login button or after a 401 answer.
                            if (lineQrcode.getVisibility() == View.VISIBLE) {
                                Toast.makeText(mContext, "检测到未登录，请扫码登录", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Online: the QR panel is hidden, the group list is fetched and the
                            // entry that opens ActivityYFDFD is shown.
                            lineQrcode.setVisibility(View.GONE);
                            Glide.with(mContext).asBitmap().load(robotBean.data.avatar).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);
                            status1.setText("微信昵称：" + robotBean.data.nickname);
                            status2.setVisibility(View.VISIBLE);
                            status2.setText("已上线");
                            btnLogin.setVisibility(View.VISIBLE);
                            btnLogin.setText("退出登录");
                            btnLogin.setTextColor(getResources().getColor(R.color.orderzi));
                            btnLogin.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                            getdata();
                            lineFd.setVisibility(View.VISIBLE);
                            type = 1;
                        }
                    } else if (robotBean.code == 401) {
                        //登录二维码
                        lineQrcode.setVisibility(View.VISIBLE);
                        // The same response body is parsed a second time with the QR-code shape,
                        // whose nested data holds the image URL and downTime, the countdown length
                        // in milliseconds.
                        elmBean = JSON.parseObject(response.toString(), YFDQRCodeBean.class);
                        Glide.with(mContext).asBitmap().load(elmBean.data.data.qrCodeUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Ticks once per second for downTime milliseconds; onFinish then turns the
                        // button into the refresh action that onClick watches for.
                        countDownTimer = new CountDownTimer(elmBean.data.downTime, 1000) {
                            @Override
                            public void onTick(long l) {
                                if (getActivity() != null) {
                                    // Splits the remaining milliseconds into days, hours, minutes
                                    // and seconds; for example l = 125000 gives day 0, hour 0,
                                    // minute 2 and second 5, shown as "02:05".
                                    long day = l / (1000 * 60 * 60 * 24);
                                    long hour = (l - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                    long minute = (l - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                    long second = (l - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                                    // Only minutes and seconds are written, each padded to two
                                    // digits.
                                    btn.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));
                                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_g));
                                    btn.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (getActivity() == null) {
                                    return;
                                }
                                // This exact text is what onClick compares against, so a tap on
                                // btn calls getstatus only after the countdown has ended; during
                                // the countdown the text is mm:ss and taps do nothing.
                                btn.setText("刷新二维码");
                                btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.change_zi));
                                btn.setTextColor(getResources().getColor(R.color.white));
                            }
                        };
                        countDownTimer.start();
                    } else {
                        // Any other code shows the server's message and leaves the current display
                        // unchanged.
                        Toast.makeText(mContext, robotBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getdata() {
        // Uses the fragment's own loading calls, unlike getstatus, which uses the host activity's.
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDQUNLIST)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response != null) {
                    YFDQListBean listBean = JSON.parseObject(response.toString(), YFDQListBean.class);
                    if (listBean.code == 200) {
                        // The empty-list image is shown for both a null list and an empty one.
                        if (listBean.data == null || listBean.data.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                        }
                        // Replaces the reference rather than copying rows, so the adapter reads
                        // the server's list directly.
                        data = listBean.data;
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-200 code the rows currently shown are cleared instead of being
                        // kept.
                        if (data != null) {
                            data.clear();
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Fixed size lets RecyclerView skip relayout of the list itself when only item contents
        // change.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true); // 启用下拉刷新
        // Only pull-to-refresh is enabled, so onLoadMore below is never triggered; the footer is
        // installed but stays unused.
        refreshLayout.setEnableLoadMore(false); // 禁用上拉加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext)); // 下拉头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext)); // 上拉底部
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                getstatus();
            }
        });
    }

    private void getytq() {
        // Sent without a uid and without a loading indicator; failures are silently ignored and YT
        // keeps its previous contents.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDYTQ)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                if (response != null) {
                    YFDYTQBean yfdytqBean = JSON.parseObject(response.toString(), YFDYTQBean.class);
                    if (yfdytqBean.code == 200) {
                        YT = yfdytqBean.data;
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Binds data by position into item_yfd rows and wires each row's switch icon to the group
     * update flow.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yfd, viewGroup, false);
            RecyclerView.ViewHolder viewHolder = new GoodsHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemViewType(final int position) {
            // Returning the position makes every row its own view type, so RecyclerView never
            // reuses one row's holder for another position.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // group is final so the click listener below can capture this row's values at bind
            // time.
            final YFDQListBean.Data group = data.get(i);
            GoodsHolder goodsHolder = (GoodsHolder) viewHolder;

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);

            Glide.with(mContext).asBitmap().load(group.smallHeadImgUrl).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText("群名称：" + group.nickName);
            goodsHolder.num.setText("群人数：" + group.memberCount + "人");
            goodsHolder.ddnum.setText("订单量：" + group.orderCount);
            goodsHolder.xsnum.setText("销售额：" + group.orderAmount + "元");
            // isOpen is compared as a string: "0" and "-1" show one icon and any other value shows
            // the other; a null isOpen would throw here.
            if (group.isOpen.equals("0") || group.isOpen.equals("-1")) {
                goodsHolder.kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            } else {
                goodsHolder.kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            }

            goodsHolder.kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "-1" and "0" both open the popup so the user picks an entry first; shwopop
                    // then sends an add for "-1" and an update that sets IsOpen to "1" for "0".
                    if (group.isOpen.equals("-1")) {
                        shwopop(group);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("IsFriend", group.isFriend);
                        if (group.isOpen.equals("0")) {
                            shwopop(group);
                        } else {
                            // Any other isOpen value is switched off directly: IsOpen "0" is
                            // posted with the row's own source id and name, with no popup.
                            startLoading("");
                            params.put("IsOpen", "0");
                            params.put("id", group.jId);
                            params.put("img", group.smallHeadImgUrl);
                            params.put("roomId", group.chatRoomId);
                            params.put("roomName", group.nickName);
                            params.put("sourceName", group.sourceName);
                            params.put("uid", JalvorioApplication.getUserId_2());
                            params.put("sourceGroupId", group.sourceGroupId);
                            PostFormBuilder builder = OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDUPDATE).params(params);
                            builder.build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    stopLoading();
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    stopLoading();
                                    if (response != null) {
                                        BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                        if (baseBean.code == 200) {
                                            // After a successful update the list is fetched again
                                            // so the icon reflects the server's new state.
                                            getdata();
                                        } else {
                                            Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against getdata having stored a null list.
            return data != null ? data.size() : 0;
        }

        /**
         * Caches the six item views looked up once per holder in the constructor.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView num;
            public TextView ddnum;
            public TextView xsnum;
            public ImageView img;
            public ImageView kg;

            public GoodsHolder(View view) {
                super(view);
                this.title = (TextView) view.findViewById(R.id.title);
                this.num = (TextView) view.findViewById(R.id.num);
                this.ddnum = (TextView) view.findViewById(R.id.ddnum);
                this.xsnum = (TextView) view.findViewById(R.id.xsnum);
                this.img = (ImageView) view.findViewById(R.id.img);
                this.kg = (ImageView) view.findViewById(R.id.kg);
            }
        }
    }

    /**
     * Builds a popup listing the YT entries for the given group; the row the user taps decides
     * sourceGroupId and sourceName, which are then sent as an add or an update for that group.
     */
    private void shwopop(final YFDQListBean.Data group) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_yfdpop, null);
        // This local list lives inside the popup layout and shadows the fragment's bound
        // recyclerView field.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_yfdpop, viewGroup, false);
                // Reuses the holder type nested in ActivityYFDFD, so item_yfdpop must contain the
                // views that holder looks up.
                RecyclerView.ViewHolder viewHolder = new ActivityYFDFD.MyHolder3(view);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                final YFDYTQBean.Data data = YT.get(i);
                ActivityYFDFD.MyHolder3 goodsHolder = (ActivityYFDFD.MyHolder3) viewHolder;

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square);

                Glide.with(mContext).asBitmap().load(data.img1).apply(options).into(goodsHolder.img1);
                Glide.with(mContext).asBitmap().load(data.img2).apply(options).into(goodsHolder.img2);
                Glide.with(mContext).asBitmap().load(data.img3).apply(options).into(goodsHolder.img3);
                Glide.with(mContext).asBitmap().load(data.img4).apply(options).into(goodsHolder.img4);
                Glide.with(mContext).asBitmap().load(data.img5).apply(options).into(goodsHolder.img5);
                // The marker is visible only on the entry whose id matches the last pick, compared
                // as strings after String.valueOf.
                if (sourceGroupId.equals(String.valueOf(data.id))) {
                    goodsHolder.dq.setVisibility(View.VISIBLE);
                } else {
                    goodsHolder.dq.setVisibility(View.GONE);
                }
                goodsHolder.name.setText(data.name);
                goodsHolder.desc.setText(data.descri);

                goodsHolder.relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pick is stored in the fragment's fields before the request, so it is
                        // kept even if the request fails.
                        sourceGroupId = String.valueOf(data.id);
                        sourceName = data.name;
                        // "-1" sends an add request for the group; any other state sends an
                        // update.
                        if (group.isOpen.equals("-1")) {
                            startLoading("");
                            OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDADD)
                                    .addParams("img", group.smallHeadImgUrl)
                                    .addParams("roomId", group.chatRoomId)
                                    .addParams("roomName", group.nickName)
                                    .addParams("uid", JalvorioApplication.getUserId_2())
                                    .addParams("sourceGroupId", sourceGroupId)
                                    .addParams("sourceName", sourceName)
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    stopLoading();
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    stopLoading();
                                    if (response != null) {
                                        BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                        if (baseBean.code == 200) {
                                            getdata();
                                            // The popup is dismissed only on success, so after an
                                            // error the user can pick again.
                                            mPop.dismiss();
                                        } else {
                                            Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            startLoading("");
                            Map<String, String> params = new HashMap<>();
                            params.put("IsFriend", group.isFriend);
                            // "0" becomes "1" and any other value becomes "0"; from the row switch
                            // this path is only reached with "0", so it always posts "1" there.
                            if (group.isOpen.equals("0")) {
                                params.put("IsOpen", "1");
                            } else {
                                params.put("IsOpen", "0");
                            }
                            params.put("id", group.jId);
                            params.put("img", group.smallHeadImgUrl);
                            params.put("roomId", group.chatRoomId);
                            params.put("roomName", group.nickName);
                            // Unlike the direct switch-off in the row adapter, this update sends
                            // the just-picked source instead of the group's stored one.
                            params.put("sourceName", sourceName);
                            params.put("uid", JalvorioApplication.getUserId_2());
                            params.put("sourceGroupId", sourceGroupId);
                            PostFormBuilder builder = OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDUPDATE).params(params);
                            builder.build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    stopLoading();
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    stopLoading();
                                    if (response != null) {
                                        BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                        if (baseBean.code == 200) {
                                            getdata();
                                            mPop.dismiss();
                                        } else {
                                            Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return YT != null ? YT.size() : 0;
            }
        });

        // Full width and 400 dp tall, converted to pixels for the current screen density.
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));
        mPop.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup.
        mPop.setFocusable(true);
        // Anchored below the pop2 view in the fragment layout.
        mPop.showAsDropDown(pop2);
    }

    @OnClick({R.id.btn_login, R.id.btn_buy, R.id.line_fd, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_fd:
                startActivity(new Intent(mContext, ActivityYFDFD.class));
                break;
            case R.id.btn_buy:
                startActivity(new Intent(mContext, ActivityYFDBuy.class));
                break;
            case R.id.btn:
                if (btn.getText().equals("刷新二维码")) {
                    getstatus();
                }
                break;
            case R.id.btn_login:
                // type comes from the last getstatus answer: offline opens the QR panel, online
                // logs out.
                if (type == 0) {
                    lineQrcode.setVisibility(View.VISIBLE);
                } else {
                    loginout();
                }
                break;
        }
    }

    private void loginout() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.LOGOUT)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response != null) {
                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                    // The server's message is shown whatever the code; on 200 the status is
                    // fetched again so the header switches to its offline layout.
                    Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                    if (baseBean.code == 200) {
                        getstatus();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests a QR code by uid and loads its image into img; unlike getstatus it starts no
     * countdown.
     */
    private void getdata2() {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDQRCODE)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response != null) {
                    elmBean = JSON.parseObject(response.toString(), YFDQRCodeBean.class);
                    if (elmBean.code == 200) {
                        Glide.with(mContext).asBitmap().load(elmBean.data.data.qrCodeUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                    } else {
                        Toast.makeText(mContext, elmBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures directory and returns its
     * absolute path, or null when that directory cannot be created.
     */
    private String saveImage(Bitmap finalBitmap) {
        String fileName = "JPEG_down";
        // The name takes one random digit, giving only ten names: x = 7 yields "JPEG_down7.jpg",
        // so a later save with the same digit overwrites the earlier file.
        int x = new Random().nextInt(10);
        fileName += x;
        fileName += ".jpg";
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        if (!myDir.exists()) {
            success = myDir.mkdirs();
        }
        String path = null;
        if (success) {
            File file = new File(myDir, fileName);
            path = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the new file so it appears in gallery apps.
            galleryAddPic(path);

            Log.e("oouutt", "IMAGE SAVED");
        }
        return path;
    }

    private void galleryAddPic(String path) {
        // Sends the file URI in an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast through the fragment's
        // context.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }
}

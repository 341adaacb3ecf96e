/*
 * Shows the current user's robot status screen: a status request decides between an offline and an
 * online layout, and the online layout also loads a list of groups whose switches can be changed.
 * onCreate starts three independent POSTs through OkHttpUtils, and their fastjson-parsed replies
 * fill shared fields: the option list used by the popup, the login state in type, and the group
 * rows in data. Pull-to-refresh, logout and any return from a started-for-result activity all
 * re-run getstatus. Online status is what triggers getdata. Each group switch either updates the
 * server directly or first opens a popup for choosing a source option, and every successful change
 * reloads the list.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.base.RobotBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.YFDQListBean;
import com.jalvorio.androidx.bean.YFDYTQBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DateUtils;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every list and popup callback below runs on this activity and reads or writes its fields, so the
 * adapter and the popup always see the latest data, ytList and sourceGroupId.
 */
public class ActivityYFD extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by listAdapter. getdata replaces this reference or clears it, and the offline
     * branch of getstatus swaps in an empty list; the server may also hand back null here, which
     * getItemCount treats as zero rows.
     */
    private List<YFDQListBean.Data> data = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter listAdapter;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.status1)
    TextView status1;
    @BindView(R.id.status2)
    TextView status2;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.line_fd)
    LinearLayout lineFd;
    /**
     * Anchor view: the source-option popup is dropped down just below it.
     */
    @BindView(R.id.pop2)
    View pop2;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    /**
     * The popup currently on screen; the add and update success callbacks dismiss it through this
     * field.
     */
    private PopupWindow mPop;
    /**
     * Id and name of the source option picked last in the popup, both kept across popups. While
     * the id is still empty, the id comparison in the popup marks no row as current.
     */
    private String sourceGroupId = "";
    private String sourceName = "";
    /**
     * 0 while the status is offline and 1 while online. It is set only by getstatus and decides
     * whether btn_login opens the login screen or logs out.
     */
    private int type=0;
    /**
     * Source options shown in the popup. They stay empty until getytq gets a 200 reply, and in
     * that case the popup shows no rows.
     */
    private List<YFDYTQBean.Data> ytList = new ArrayList<>();
    // btn_login's laid-out text colour and background, put back when the status turns offline.
    private ColorStateList loginColors;
    private Drawable loginBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfd);
        ButterKnife.bind(this);
        // These are read right after binding, before any status styling runs, so they hold the
        // layout's own look, which the offline branch later restores.
        loginColors = btnLogin.getTextColors();
        loginBackground = btnLogin.getBackground();
        // The adapter must exist before getstatus, because the offline branch calls
        // listAdapter.notifyDataSetChanged from its callback.
        initRecyclerView();
        getytq();
        getstatus();
        ReadPush();
    }


    /**
     * Sends fixed read-marking values for this user and ignores the reply. On failure it only
     * closes the loading indicator, which getstatus may have opened.
     */
    private void ReadPush() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.READPUSH)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("clearType", "1")
                .addParams("fromChannel", "0")
                .addParams("pushContextType", "33")
                .addParams("realNum", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Fetches the popup's source options without parameters or a loading indicator. A failed
     * request or a non-200 code leaves ytList as it was.
     */
    private void getytq() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.YFDYTQ)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String responsenick, int id) {
                        // A null body shows the generic data-read-error toast, which asks the user
                        // to close and reopen the screen.
                        if (responsenick != null) {
                            YFDYTQBean user = JSON.parseObject(responsenick.toString(), YFDYTQBean.class);
                            if (user.code == 200) {
                                ytList = user.data;
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getstatus() {
        // The loading indicator opened here is closed in both callbacks, whatever the outcome.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.ROBOTDETAIL)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Refresh and load-more are both finished on failure as well as success,
                        // so a pull-to-refresh that started this request never stays spinning.
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();//停止刷新/加载
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();//停止刷新/加载
                            refreshLayout.finishRefresh();
                        }
                        if (response != null) {
                            RobotBean user = JSON.parseObject(response.toString(), RobotBean.class);
                            // A 200 reply hides the buy button and shows the expiry date formatted
                            // as year-month-day. Any other code only toasts the server message and
                            // leaves the views in their previous state.
                            if (user.code == 200) {
                                btnBuy.setVisibility(View.GONE);
                                time.setVisibility(View.VISIBLE);
                                time.setText("有效期至：" + DateUtils.formatData("yyyy-MM-dd", user.data.end_time));
                                // login_status 0 means offline: the grey status text, the login
                                // label and the cached original button styling are applied, and
                                // type becomes 0 so btn_login opens the login screen.
                                if (user.data.login_status == 0) {
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(user.data.avatar)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(img);
                                    status1.setText("微信昵称：" + user.data.nickname);
                                    status2.setVisibility(View.VISIBLE);
                                    status2.setText("已离线");
                                    status2.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                                    btnLogin.setVisibility(View.VISIBLE);
                                    btnLogin.setText("立即登录");
                                    btnLogin.setTextColor(loginColors);
                                    btnLogin.setBackground(loginBackground);
                                    // The online group list and its entry are hidden again.
                                    data = new ArrayList<>();
                                    listAdapter.notifyDataSetChanged();
                                    lineFd.setVisibility(View.GONE);
                                    type=0;
                                } else {
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(user.data.avatar)
                                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                            .into(img);
                                    status1.setText("微信昵称：" + user.data.nickname);
                                    status2.setVisibility(View.VISIBLE);
                                    status2.setText("已上线");
                                    btnLogin.setVisibility(View.VISIBLE);
                                    btnLogin.setText("退出登录");
                                    btnLogin.setTextColor(getResources().getColor(R.color.orderzi));
                                    btnLogin.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                                    getdata();
                                    lineFd.setVisibility(View.VISIBLE);
                                    type=1;
                                }
                            } else {
                                Toast.makeText(mcontext, user.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the group rows for this user. It is called when the status is online and after each
     * successful switch change, so every change is followed by a full list reload.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.YFDQUNLIST)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String responsed, int id) {
                        stopLoading();
                        if (responsed != null) {
                            YFDQListBean user = JSON.parseObject(responsed.toString(), YFDQListBean.class);
                            if (user.code == 200) {
                                // The empty-state image is shown when the server list is null or
                                // has no entries; for example, an empty array shows it and leaves
                                // zero rows.
                                if (user.data != null && user.data.size() != 0) {
                                    tvNoData.setVisibility(View.GONE);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                                // The whole reference is replaced rather than copied into, which
                                // is why the adapter reads the field data on every bind instead of
                                // keeping its own list.
                                data = user.data;
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // On a non-200 code the current rows are cleared in place. The
                                // empty-state image keeps whatever visibility it had before.
                                if (data != null) {
                                    data.clear();
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//去掉滚动条
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Only pull-down refresh is active; the footer is installed, but with load-more disabled
        // the empty onLoadMore is not triggered.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mcontext);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext)); //设置 Footer 为 经典样式
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the status rather than the list. The list is reloaded
                // afterwards only when the status comes back online.
                getstatus();
            }
        });
    }


    /**
     * Binds each group row to its avatar, name, member count and switch icon. It reads the
     * activity's data field directly.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yfd, viewGroup, false);
            return new GoodsHolder(view);
        }

        /**
         * The row's item and all request values are taken from the data entry at this position
         * when the row is bound.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            YFDQListBean.Data user = data.get(i);
            GoodsHolder holders = (GoodsHolder) viewHolder;
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(user.smallHeadImgUrl)
                    .apply(mRequestOptions)
                    .into(holders.img);
            holders.title.setText("群名称：" + user.nickName);
            holders.num.setText("群人数：" + user.memberCount + "人");
            // The kgg icon is used when isOpen is "0" or "-1", and fkgk for any other value. For
            // example, "1" shows fkgk, and a tap on that row sends IsOpen "0".
            if (user.isOpen.equals("0") || user.isOpen.equals("-1")) {
                holders.kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            } else {
                holders.kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            }
            holders.kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "-1" and "0" both open the source-option popup, which handles adding or
                    // updating. Only other values post an update here at once.
                    if (user.isOpen.equals("-1")) {
                        shwopop(user);
                    } else {
                        // IsFriend is echoed back from the row unchanged on every update.
                        Map<String, String> map = new HashMap<>();
                        map.put("IsFriend", user.isFriend);
                        if (user.isOpen.equals("0")) {
                            shwopop(user);
                        } else {
                            startLoading("");
                            // With the switch on, the update turns it off by sending IsOpen "0".
                            // The row's own source id and name are sent back with it, not the
                            // popup fields.
                            map.put("IsOpen", "0");
                            map.put("id", user.jId);
                            map.put("img", user.smallHeadImgUrl);
                            map.put("roomId", user.chatRoomId);
                            map.put("roomName", user.nickName);
                            map.put("sourceGroupId", user.sourceGroupId);
                            map.put("sourceName", user.sourceName);
                            map.put("uid", JalvorioApplication.getUserId_2());
                            OkHttpUtils
                                    .post()
                                    .url(CommConfig.URL_BASE + CommConfig.YFDUPDATE)
                                    .params(map)
                                    .build()
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            stopLoading();
                                        }

                                        @Override
                                        public void onResponse(String responseRed, int id) {
                                            stopLoading();
                                            if (responseRed != null) {
                                                BaseBean user = JSON.parseObject(responseRed.toString(), BaseBean.class);
                                                if (user.code == 200) {
                                                    // After a successful change the list is fetched
                                                    // again, so the icon changes only once the server's
                                                    // new isOpen value comes back.
                                                    getdata();
                                                } else {
                                                    Toast.makeText(mcontext, user.message, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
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
            // A null list counts as zero rows instead of failing.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is reported as its own view type, so a holder made for one position is
            // never handed to another.
            return position;
        }

        /**
         * Caches the four row views so each bind does not have to look them up again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, num;
            public ImageView img, kg;

            public GoodsHolder(View v) {
                super(v);
                title = v.findViewById(R.id.title);
                num = v.findViewById(R.id.num);
                img = v.findViewById(R.id.img);
                kg = v.findViewById(R.id.kg);
            }
        }
    }

    /**
     * Builds a popup that lists the ytList options for one group row. Picking an option registers
     * or updates that group with the chosen source id and name.
     */
    private void shwopop(YFDQListBean.Data user) {
        final View view = getLayoutInflater().inflate(R.layout.layout_yfdpop, null);
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setVerticalScrollBarEnabled(false);//去掉滚动条
        rv.setHasFixedSize(true);
        rv.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdpop, viewGroup, false);
                // The popup rows reuse the holder type declared in ActivityYFDFD, together with
                // the item_yfdpop layout inflated just above.
                return new ActivityYFDFD.MyHolder3(view1);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                YFDYTQBean.Data data = ytList.get(position);
                ActivityYFDFD.MyHolder3 holder3 = (ActivityYFDFD.MyHolder3) holder;
                RequestOptions mRequestOptions = new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(data.img1)
                        .apply(mRequestOptions)
                        .into(holder3.img1);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(data.img2)
                        .apply(mRequestOptions)
                        .into(holder3.img2);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(data.img3)
                        .apply(mRequestOptions)
                        .into(holder3.img3);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(data.img4)
                        .apply(mRequestOptions)
                        .into(holder3.img4);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(data.img5)
                        .apply(mRequestOptions)
                        .into(holder3.img5);
                // Marks the option whose id, turned into a string, equals the last chosen
                // sourceGroupId. For example, after option 7 is chosen, the row whose id is 7
                // shows the marker the next time the popup is shown.
                if(sourceGroupId.equals(String.valueOf(data.id))){
                    holder3.dq.setVisibility(View.VISIBLE);
                }else {
                    holder3.dq.setVisibility(View.GONE);
                }
                holder3.name.setText(data.name);
                holder3.desc.setText(data.descri);
                holder3.relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is stored before the request is sent, so it stays in the
                        // fields whatever the request returns.
                        sourceGroupId = String.valueOf(data.id);
                        sourceName = data.name;
                        // A group at "-1" goes to the add endpoint with its avatar, room id and
                        // name, plus the chosen source.
                        if (user.isOpen.equals("-1")) {
                            startLoading("");
                            OkHttpUtils
                                    .post()
                                    .url(CommConfig.URL_BASE + CommConfig.YFDADD)
                                    .addParams("img", user.smallHeadImgUrl)
                                    .addParams("roomId", user.chatRoomId)
                                    .addParams("roomName", user.nickName)
                                    .addParams("uid", JalvorioApplication.getUserId_2())
                                    .addParams("sourceGroupId", sourceGroupId)
                                    .addParams("sourceName", sourceName)
                                    .build()
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            stopLoading();
                                        }

                                        @Override
                                        public void onResponse(String responsered, int id) {
                                            stopLoading();
                                            if (responsered != null) {
                                                BaseBean user = JSON.parseObject(responsered.toString(), BaseBean.class);
                                                if (user.code == 200) {
                                                    getdata();
                                                    mPop.dismiss();
                                                } else {
                                                    Toast.makeText(mcontext, user.message, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        } else {
                            startLoading("");
                            Map<String, String> map = new HashMap<>();
                            map.put("IsFriend", user.isFriend);
                            // Reading the update branch case by case: the popup is opened only for
                            // isOpen "-1" or "0", so this branch sees "0" and sends IsOpen "1".
                            if (user.isOpen.equals("0")) {
                                map.put("IsOpen", "1");
                            } else {
                                map.put("IsOpen", "0");
                            }
                            map.put("id", user.jId);
                            map.put("img", user.smallHeadImgUrl);
                            map.put("roomId", user.chatRoomId);
                            map.put("roomName", user.nickName);
                            map.put("sourceName", sourceName);
                            map.put("uid", JalvorioApplication.getUserId_2());
                            map.put("sourceGroupId", sourceGroupId);
                            OkHttpUtils
                                    .post()
                                    .url(CommConfig.URL_BASE + CommConfig.YFDUPDATE)
                                    .params(map)
                                    .build()
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            stopLoading();
                                        }

                                        @Override
                                        public void onResponse(String responseded, int id) {
                                            stopLoading();
                                            if (responseded != null) {
                                                BaseBean userd = JSON.parseObject(responseded.toString(), BaseBean.class);
                                                if (userd.code == 200) {
                                                    // The list is reloaded before the popup is closed. A
                                                    // non-200 reply keeps the popup open and shows the
                                                    // server message.
                                                    getdata();
                                                    mPop.dismiss();
                                                } else {
                                                    Toast.makeText(mcontext, userd.message, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ytList != null ? ytList.size() : 0;
            }
        });
        // The popup is as wide as the parent and 400 dp high, with the height converted to pixels
        // for this screen.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        // Outside touches and focus are enabled so that a tap outside the popup can close it.
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(pop2);
    }

    /**
     * ButterKnife sends clicks on all five bound views to this one handler, which picks the action
     * by view id.
     */
    @OnClick({R.id.btn_login, R.id.btn_buy, R.id.line_fd, R.id.iv_back, R.id.tv_tixian_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                startActivity(new Intent(mcontext, ActivityYFDBuy.class));
                break;
            case R.id.btn_login:
                // type comes from the last status reply: 0 opens the login screen, and any other
                // value logs out.
                if (type == 0) {
                    // The request code 88 is not checked later; onActivityResult refreshes the
                    // status for any returning screen.
                    startActivityForResult(new Intent(mcontext, ActivityYFDLOGIN.class), 88);
                } else {
                    loginout();//退出登录
                }
                break;
            case R.id.line_fd:
                startActivity(new Intent(mcontext, ActivityYFDFD.class));
                break;
            case R.id.tv_tixian_record:
                startActivity(new Intent(mcontext, ActivitySDYFD.class));
                break;
        }
    }

    /**
     * Sends the logout request for this user. The server message is shown on both success and
     * error codes.
     */
    private void loginout() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.LOGOUT)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean user = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, user.message, Toast.LENGTH_SHORT).show();
                            // Only a 200 reply reloads the status, and that reload switches the
                            // screen back to the offline layout.
                            if (user.code == 200) {
                                getstatus();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getstatus();
    }
}

/*
 * Screen where the current user picks a recipient from their team list and one or more blind
 * boxes, then gives those boxes after entering a payment password. The box list and the per-box
 * fee come from one GET request, which runs again whenever the recipient changes or a gift
 * succeeds. The recipient is chosen in a drop-down popup that pages and searches the team list
 * through a POST request. Selection state lives on the box beans themselves (ischeck), while num
 * and needScore on the activity drive the counter and the button text. The gift request is sent
 * only when a recipient and at least one box are selected and the account reports a payment
 * password; otherwise a dialog leads to the password setup screen.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.GetBlindBoxListAndGiveNeedScore;
import com.jalvorio.androidx.bean.MyTeamItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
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
 * 赠送盲盒
 */
public class ActivityBlindBoxGive extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.line_pop)
    LinearLayout line_pop;
    @BindView(R.id.avatar)
    RoundedImageView avatar;    //头像
    @BindView(R.id.status)
    ImageView status;   //用户等级
    @BindView(R.id.name)
    TextView name;  //用户昵称
    @BindView(R.id.line_xz)
    LinearLayout lineXz;    //选择好友
    @BindView(R.id.text_xz)
    TextView textXz;    //选择
    /**
     * Its image is swapped when a recipient is picked, together with the lineXz background and the
     * textXz text and colour.
     */
    @BindView(R.id.img_jb)
    ImageView imgJb;
    /**
     * Filled with the per-box fee text only after a recipient has been chosen; before that it
     * keeps its layout text.
     */
    @BindView(R.id.text_mili)
    TextView textMili;  //所需米粒
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;  //recyclerView
    @BindView(R.id.text_num)
    TextView textNum;   //已选个数
    @BindView(R.id.btn_zsmh)
    Button btnZsmh; //确定赠送

    /**
     * Box-list adapter; it reads the boxList field on every call, so replacing boxList must be
     * followed by notifyDataSetChanged on it.
     */
    private Adapter adapter;
    /**
     * Count of beans whose ischeck is set. It is recounted from scratch on every checkbox tap and
     * reset to 0 by getboxlist, and the give button refuses to proceed while it is 0.
     */
    private int num = 0;
    /**
     * Current boxes; each bean carries its own ischeck flag, and those flags alone decide which
     * ids are sent when giving.
     */
    private List<GetBlindBoxListAndGiveNeedScore.Data.BoxList> boxList = new ArrayList<>();

    /**
     * Id of the chosen recipient, empty until a team row is tapped; sent as targetUserId both when
     * loading boxes and when giving.
     */
    private String userid = "";
    /**
     * Fee per box from the server, set only once a recipient is chosen; the button shows needScore
     * * num, e.g. 5 per box with 3 boxes checked shows 15, and the amount is left out while
     * needScore is 0.
     */
    private int needScore = 0;  //手续费
    /**
     * Team-list page number sent as start with limit 10; reset to 1 on refresh, on every search
     * edit and each time the popup opens, and raised by one per load-more.
     */
    private int p = 1;

    /**
     * The popup and the views below are re-created by each showpop call, so these fields point at
     * the views of the most recently opened popup.
     */
    private PopupWindow mPop;
    private SmartRefreshLayout refreshLayout;    //刷新加载控件
    private RecyclerView recyclerView1;    //列表控件
    private ImageView tv_no_data;   //无数据

    private Adapter2 listAdapter; //粉丝列表适配器
    /**
     * Rows accumulated across pages and read by Adapter2; cleared only when a response for page 1
     * arrives.
     */
    private List<MyTeamItemBean.DataBean.TeamBean> team = new ArrayList<>();
    private EditText et_search; //搜索框
    private TextView qx;

    private boolean havePayPwd = false; //true 用户设置过支付密码 false 用户没设置过支付密码

    /**
     * The box adapter must be attached before getboxlist, because the response handler calls
     * adapter.notifyDataSetChanged. The first load runs with an empty userid, so no fee is shown
     * yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box_give);
        ButterKnife.bind(this);

        initRecyclerView();

        getboxlist();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so a password set on another page is picked up on return.
        getAccountMsg();
    }

    /**
     * Reads whether the account has a payment password. Only a 200 response changes havePayPwd, so
     * on errors, null bodies or other codes the previous value is kept, which is false at start
     * and routes the give button to the setup dialog.
     */
    private void getAccountMsg() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            String string = response.toString();
                            GetAccountMsgBean getAccountMsgBean = JSON.parseObject(string, GetAccountMsgBean.class);
                            if (getAccountMsgBean.code == 200) {
                                // Stored on the activity and read only when the give button is
                                // tapped.
                                ActivityBlindBoxGive.this.havePayPwd = getAccountMsgBean.data.havePayPwd;
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //获取盲盒列表
    private void getboxlist() {
        // The counter and the give button are reset to the unselected state before the request is
        // sent, since the list that arrives replaces boxList and the beans that held the old
        // selections.
        btnZsmh.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
        btnZsmh.setText("确定赠送");
        num = 0;
        textNum.setText("已选 " + 0 + " 个");

        // The recipient id is sent even when empty, which is the case for the first load from
        // onCreate.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETBLINDBOXLISTANDGIVENEEDSCORE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("targetUserId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            String string = response.toString();
                            GetBlindBoxListAndGiveNeedScore getConsumption = JSON.parseObject(string, GetBlindBoxListAndGiveNeedScore.class);
                            if (getConsumption.code == 200) {
                                // The fee is applied only once a recipient exists; on the first
                                // load userid is empty, so textMili and needScore are left as they
                                // were.
                                if (!userid.isEmpty()) {
                                    textMili.setText("（赠送盲盒手续费 " + getConsumption.data.needScore + "米粒/1个）");
                                    needScore = getConsumption.data.needScore;
                                }


                                // The list object is replaced rather than refilled, which works
                                // because the adapter reads the boxList field each time it binds
                                // or counts.
                                boxList = getConsumption.data.boxList;
                                adapter.notifyDataSetChanged();

                            }

                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //初始化RecyclerView盲盒列表
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        //为RecycleView设置适配器
        recyclerView.setHasFixedSize(true);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single handler for the back arrow, the recipient picker and the give button, dispatched by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.line_xz, R.id.btn_zsmh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_xz:  //选择赠送用户
                showpop();
                break;
            case R.id.btn_zsmh: //确定赠送盲盒
                // Checks run in order: recipient first, then at least one box, then whether a
                // payment password exists, so a user missing either selection never reaches the
                // password prompt.
                if (userid.isEmpty()) {
                    Toast.makeText(mcontext, "请选择粉丝", Toast.LENGTH_SHORT).show();
                } else if (num == 0) {
                    Toast.makeText(mcontext, "请选择盲盒", Toast.LENGTH_SHORT).show();
                } else {
                    if (havePayPwd) {
                        /* 底部弹框 */
                        final PayPasswordView payPasswordView = new PayPasswordView(mcontext);
                        // Password entry is shown in a bottom sheet; the listener set below
                        // decides what happens after input.
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext);
                        bottomSheetDialog.setContentView(payPasswordView);
                        // The view's close and password callbacks close the sheet; touching outside
                        // does not.
                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                        bottomSheetDialog.show();

                        payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {    /* 监听 */
                            @Override
                            public void close() {
                                bottomSheetDialog.cancel();
                            }

                            @Override
                            public void wjmm() {
                                Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                intent.putExtra("title", "修改支付密码");
                                intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                startActivity(intent);
                            }

                            @Override
                            public void password(String content) {   //密码
                                // The sheet is dismissed before sending, so each tap of the give
                                // button collects the password once.
                                bottomSheetDialog.dismiss();
                                // Builds a comma-separated list of checked box ids in list order,
                                // e.g. checked ids 7 and 12 give "7,12"; the empty check keeps a
                                // leading comma out.
                                String boxIds = "";
                                for (int i = 0; i < boxList.size(); i++) {
                                    if (boxList.get(i).ischeck) {
                                        if (boxIds.isEmpty()) {
                                            boxIds = String.valueOf(boxList.get(i).id);
                                        } else {
                                            boxIds += "," + boxList.get(i).id;
                                        }
                                    }
                                }
                                // Gives all selected boxes in one POST, together with the entered
                                // password and the recipient id.
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE + CommConfig.GIVEBLINDBOX)
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .addParams("boxId", boxIds)
                                        .addParams("payPwd", content)
                                        .addParams("targetUserId", userid)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response != null) {
                                                    String string = response.toString();
                                                    BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                                                    if (baseBean.code == 200) {
                                                        // Reloading the list resets num and the button and
                                                        // shows the boxes the server now returns, then the
                                                        // success dialog opens on top.
                                                        getboxlist();
                                                        showzscg(); //赠送成功dialog
                                                    } else {
                                                        // Any non-200 code shows the server's msg and leaves
                                                        // the current selection in place, so the user can
                                                        // try again.
                                                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }
                                        });
                            }
                        });
                    } else {
                        // No payment password yet: offer to open the same password screen with the
                        // title 设置支付密码; the negative button only closes the dialog.
                        new CircleDialog.Builder(this)
                                .setTitle("未开通余额支付")
                                .setText("是否开通余额支付？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                        intent.putExtra("title", "设置支付密码");
                                        intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                        startActivity(intent);
                                    }
                                })
                                .setNegative("取消", null)
                                .show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the success layout as a centred dialog through the DialogManager singleton; tapping
     * either the close icon or the ll_main container hides it.
     */
    private void showzscg() {
        final DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_zscg, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {   //关闭
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

    //选择赠送用户
    private void showpop() {
        // Inflates a fresh popup layout on every call, wires paging, search and clearing, loads
        // page 1 and shows the popup below the avatar. The view fields are reassigned here, so
        // requestData updates the popup that was opened last.
        View emiew = getLayoutInflater().inflate(R.layout.teamemp_pop, null);
        et_search = emiew.findViewById(R.id.et_search);
        qx = emiew.findViewById(R.id.qx);
        recyclerView1 = emiew.findViewById(R.id.recyclerView);
        tv_no_data = emiew.findViewById(R.id.tv_no_data);
        refreshLayout = emiew.findViewById(R.id.refreshLayout);

        recyclerView1.setVerticalScrollBarEnabled(false);
        //为RecycleView设置适配器
        recyclerView1.setHasFixedSize(true);
        // A new Adapter2 is attached to the new list view but reads the shared team list, so rows
        // from an earlier opening stay visible until the page-1 response clears them.
        listAdapter = new Adapter2();
        recyclerView1.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // Load-more advances p before requesting and refresh resets it to 1; both use the current
        // search text as the filter.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p = p + 1;
                requestData(et_search.getText().toString());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                requestData(et_search.getText().toString());
            }
        });
        // Initial load of page 1 using whatever the search box holds at this point.
        p = 1;
        requestData(et_search.getText().toString());

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each edit restarts from page 1 with the new text, so one request is sent per change;
            // qx is shown only while the box is non-empty.
            @Override
            public void afterTextChanged(Editable editable) {
                p = 1;
                requestData(et_search.getText().toString());

                if (editable.length() > 0) {
                    qx.setVisibility(View.VISIBLE);
                } else {
                    qx.setVisibility(View.GONE);
                }
            }
        });

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which reloads page 1 with an empty
                // content filter and hides qx.
                et_search.setText("");
            }
        });

        // The height is fixed at 400dp.
        mPop = new PopupWindow(emiew, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));

        // Focusable lets the search field take keyboard input; with outside touch enabled as well,
        // a tap outside the popup closes it.
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        mPop.showAsDropDown(avatar);
    }

    /**
     * Fetches one page of the team list filtered by text, using p as the start value and a fixed
     * limit of 10, and merges the result into team before refreshing Adapter2.
     */
    private void requestData(String text) {
        String url = CommConfig.URL_BASE + CommConfig.MY_TEAM_ITEM_GET;
        Map<String, String> params = new HashMap<>();
        params.put("id", JalvorioApplication.getUserId_2());
        params.put("content", text);
        params.put("limit", "10");
        params.put("start", String.valueOf(p));

        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "我的团队的Fragment中网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MyTeamItemBean bean = JSON.parseObject(response, MyTeamItemBean.class);
                            if (bean.getCode() == 200) {
                                // An empty or missing page marks the footer as having no more
                                // data; the null check covers responses that arrive before any
                                // popup has been opened.
                                if ((bean.getData().getTeam() == null || bean.getData().getTeam().size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // On page 1 the old rows are dropped first. The empty-state image
                                // is shown only when page 1 itself is empty, so an empty later
                                // page just ends paging.
                                if (p == 1) {
                                    team.clear();
                                    if (bean.getData().getTeam() == null || bean.getData().getTeam().size() == 0) {
                                        tv_no_data.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state image and is appended
                                // after the existing rows.
                                if (bean.getData().getTeam() != null && bean.getData().getTeam().size() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    team.addAll(bean.getData().getTeam());
                                }
                                // Both finish calls are made whichever gesture started the
                                // request, which stops the header or footer animation either way.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(mcontext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Team-row adapter for the popup; binding fills the avatar, role image and name, and tapping a
     * row makes that member the recipient.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_team, parent, false);

            return new GoodsHolder2(view);
        }

        public class GoodsHolder2 extends RecyclerView.ViewHolder {
            public TextView name;
            public RoundedImageView avatar;
            public ImageView status;

            public GoodsHolder2(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                avatar = (RoundedImageView) view.findViewById(R.id.avatar);
                status = (ImageView) view.findViewById(R.id.status);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder2 holder2 = (GoodsHolder2) holder;

            final MyTeamItemBean.DataBean.TeamBean bean = team.get(position);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);     //占位图

            Glide.with(mcontext)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .load(bean.getAvatar())
                    .apply(options)
                    .into(holder2.avatar);

            Glide.with(mcontext)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .load(bean.smallRoleTypeImg)
                    .apply(options)
                    .into(holder2.status);

            // Numbers longer than six characters have indices 3 to 6 replaced by '*', e.g.
            // 12345678901 becomes 123****8901; for empty or shorter numbers only the username is
            // shown.
            if (!TextUtils.isEmpty(bean.phone) && bean.phone.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < bean.phone.length(); i++) {
                    char c = bean.phone.charAt(i);
                    if (i >= 3 && i <= 6) {
                        stringBuilder.append('*');
                    } else {
                        stringBuilder.append(c);
                    }
                }
                holder2.name.setText(bean.getUsername() + "(" + stringBuilder + ")");
            } else {
                holder2.name.setText(bean.getUsername());
            }

            // A row tap copies the member's id, images and masked name into the header views,
            // closes the popup, and switches lineXz, textXz and imgJb to the 重选 state.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userid = String.valueOf(bean.getId());
                    Glide.with(mcontext)
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .load(bean.getAvatar())
                            .apply(options)
                            .into(avatar);
                    Glide.with(mcontext)
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .load(bean.smallRoleTypeImg)
                            .apply(options)
                            .into(status);
                    if (!TextUtils.isEmpty(bean.phone) && bean.phone.length() > 6) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < bean.phone.length(); i++) {
                            char c = bean.phone.charAt(i);
                            if (i >= 3 && i <= 6) {
                                stringBuilder.append('*');
                            } else {
                                stringBuilder.append(c);
                            }
                        }
                        name.setText(bean.getUsername() + "(" + stringBuilder + ")");
                    } else {
                        name.setText(bean.getUsername());
                    }
                    mPop.dismiss();
                    lineXz.setVisibility(View.VISIBLE);
                    lineXz.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    textXz.setText("重选");
                    textXz.setTextColor(getResources().getColor(R.color.orderzi));
                    imgJb.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));

                    // Must come after userid is set, because getboxlist sends it as targetUserId
                    // and only applies needScore when it is non-empty.
                    getboxlist();

                }
            });
        }

        @Override
        public int getItemCount() {
            return team != null ? team.size() : 0;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Box-list adapter over boxList; the image comes from boxImgUrl and the checkbox icon mirrors
     * the bean's ischeck flag.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_zsbox, parent, false);
            return new GoodsHolder(view);
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public ImageView checkbox;

            public GoodsHolder(View view) {
                super(view);
                img =  view.findViewById(R.id.img);
                checkbox =  view.findViewById(R.id.checkbox);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            final GetBlindBoxListAndGiveNeedScore.Data.BoxList bean = boxList.get(position);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);     //占位图

            Glide.with(mcontext)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .load(bean.boxImgUrl)
                    .apply(options)
                    .into(goodsHolder.img);

            if (bean.ischeck) {
                goodsHolder.checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            } else {
                goodsHolder.checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }

            // A tap flips ischeck, recounts every checked bean into num, updates the counter and
            // the button, then rebinds all rows so the icons match.
            goodsHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.ischeck = !bean.ischeck;

                    num = 0;
                    for (int i = 0; i < boxList.size(); i++) {
                        if (boxList.get(i).ischeck) {
                            num++;
                        }
                    }
                    textNum.setText("已选 " + num + " 个");
                    if (num > 0) {
                        btnZsmh.setBackground(getResources().getDrawable(R.drawable.change_zi));
                        // The amount appears only once a recipient has supplied a fee; while
                        // needScore is 0 the button keeps its previous text and only its
                        // background changes.
                        if (needScore > 0) {
                            btnZsmh.setText("需支付" + needScore * num + "米粒    确定赠送");
                        }
                    } else {
                        btnZsmh.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                        btnZsmh.setText("确定赠送");
                    }

                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return boxList != null ? boxList.size() : 0;
        }

        /**
         * Same per-position view types as Adapter2, so each box row keeps a holder of its own.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }
}

/*
 * Lists the current user's team members, fetched by POST and sorted on the server by the key held
 * in orderParams. Three header buttons call chongzhi to reset all header styles, highlight
 * themselves, change the key and refetch. One popup menu offers three more keys in the same way. A
 * second popup only passes a filter index to the list adapter and makes no request. The team type
 * comes from the fragment arguments and is sent with every request, and each response with code
 * 200 is handed to MyTeamItemAdapter, with an empty-state layout shown when the team list is null
 * or empty.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MyTeamItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.adapter.MyTeamItemAdapter;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FragmentMyTeam extends BaseFragment {
    @BindView(R.id.text_zc)
    TextView textZc;
    @BindView(R.id.img_zc)
    ImageView imgZc;
    @BindView(R.id.line_zc)
    LinearLayout lineZc;
    @BindView(R.id.text_hy)
    TextView textHy;
    @BindView(R.id.img_hy)
    ImageView imgHy;
    @BindView(R.id.line_hy)
    LinearLayout lineHy;
    @BindView(R.id.text_7day)
    TextView text7day;
    @BindView(R.id.img_7day)
    ImageView img7day;
    @BindView(R.id.line_7day)
    LinearLayout line7day;
    @BindView(R.id.line_fans)
    LinearLayout lineFans;
    @BindView(R.id.line_choose)
    LinearLayout lineChoose;
    @BindView(R.id.lijishare)
    TextView lijishare;
    @BindView(R.id.re_no_shichang)
    RelativeLayout reNoShichang;
    @BindView(R.id.recyclerView)
    RecyclerView recylerview;

    private MyTeamItemAdapter listAdapter;

    /**
     * Sort key sent as the order parameter; it starts with the same key the first header button
     * sets.
     */
    private String orderParams = "registerdata";
    private String s1 = "";
    private String type;

    public FragmentMyTeam() {
    }

    /**
     * Stores type both in the field and in the arguments bundle; onCreate reads it back from the
     * arguments, so the value also survives when the system recreates the fragment through the
     * empty constructor.
     */
    public FragmentMyTeam(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on a bundle holding "type", which the one-argument constructor sets.
        type = getArguments().getString("type");
    }

    @Override
    public View initview() {
        // The layout is inflated in onCreateView, not here.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_team, container, false);
        // Binds the @BindView fields and the @OnClick handler to views in this layout; those
        // fields are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initdata() {
        super.initdata();
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recylerview.setLayoutManager(layoutManager);
        recylerview.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself when items change.
        recylerview.setHasFixedSize(true);
        listAdapter = new MyTeamItemAdapter(mContext);
        recylerview.setAdapter(listAdapter);
        // The first load uses the sort key that orderParams was initialised with.
        change("");
    }

    public void change(String s1) {
        this.s1 = s1;

        requestData();
    }

    public void requestData() {

        // Hides the empty-state view before each request; it is shown again only if this response
        // comes back with code 200 and no team members.
        reNoShichang.setVisibility(View.GONE);
        String url = CommConfig.URL_BASE + CommConfig.MY_TEAM_ITEM_GET;
        Map<String, String> params = new HashMap<>();
        // Body fields are the user id from the application, the team type from the arguments, a
        // fixed orderType of "0", and the current sort key.
        params.put("id", JalvorioApplication.getUserId_2());
        params.put("teamType", type);
        params.put("orderType", "0");
        params.put("order", orderParams);

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged; the list keeps its previous contents and the
                        // empty-state view stays hidden.
                        Log.e("OOUUTT", "我的团队的Fragment中网络返回失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // A response whose code is not 200 leaves the list and the empty-state
                        // view as they are.
                        if (s != null) {
                            MyTeamItemBean bean = JSON.parseObject(s, MyTeamItemBean.class);
                            if (bean.getCode() == 200) { // 有返回数据
                                if (bean.getData().getTeam() == null || bean.getData().getTeam().size() == 0) { //没有返回数据
                                    reNoShichang.setVisibility(View.VISIBLE);
                                }
                                // Also runs for an empty or null team list, right after the
                                // empty-state view is shown, so the adapter receives that value
                                // too.
                                listAdapter.addData(bean.getData().getTeam()); //添加到列表
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.line_zc, R.id.line_hy, R.id.line_7day, R.id.line_fans, R.id.line_choose, R.id.lijishare})
    public void onClick(View view) {
        // Each sort header resets all three headers, highlights the one tapped, sets a new key and
        // refetches; for example, tapping line_hy sends order=loginDate.
        switch (view.getId()) {
            case R.id.line_zc:
                chongzhi();
                textZc.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                imgZc.setImageResource(R.mipmap.kj_xia);
                orderParams = "registerdata";
                requestData();
                break;
            case R.id.line_hy:
                chongzhi();
                textHy.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                imgHy.setImageResource(R.mipmap.kj_xia);
                orderParams = "loginDate";
                requestData();
                break;
            case R.id.line_7day:
                chongzhi();
                text7day.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                img7day.setImageResource(R.mipmap.kj_xia);
                orderParams = "commission";
                requestData();
                break;
            case R.id.line_fans:
                // Opens the menu of extra sort keys, anchored under lineFans.
                showMoreMenu(lineFans);
                break;
            case R.id.line_choose:
                showMoreChoose(lineChoose);
                break;
            case R.id.lijishare:
                mContext.startActivity(new Intent(mContext, ActivityUserFriends2022.class));
                break;
        }
    }

    private void showMoreChoose(View anchor) {
        final PopupMenu popup = new PopupMenu(mContext, anchor);
        popup.getMenuInflater().inflate(R.menu.my_team_item_choose, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Matches on the visible menu title, so a title changed in the menu resource no
                // longer maps to its index; the five titles map to filter indexes 0 to 4, and
                // filtering is left to the adapter with no new request.
                if ("全部".equals(item.getTitle())) {
                    listAdapter.Choose(0);

                }
                if ("有效".equals(item.getTitle())) {
                    listAdapter.Choose(1);

                }
                if ("无效".equals(item.getTitle())) {
                    listAdapter.Choose(2);

                }
                if ("已授权".equals(item.getTitle())) {
                    listAdapter.Choose(3);

                }
                if ("未授权".equals(item.getTitle())) {
                    listAdapter.Choose(4);

                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu menu) {


            }
        });

        popup.show();
    }

    private void showMoreMenu(View anchor) {
        final PopupMenu popup = new PopupMenu(mContext, anchor);
        popup.getMenuInflater().inflate(R.menu.my_team_item_more, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Picking a key here refetches but does not call chongzhi, so the header highlight
                // from the last header tap stays as it was.
                if ("团队规模".equals(item.getTitle())) {

                    orderParams = "num";

                    requestData();
                }
                if ("昨日直属".equals(item.getTitle())) {

                    orderParams = "dayPeople";

                    requestData();
                }
                if ("本月直属".equals(item.getTitle())) {

                    orderParams = "monthPeople";

                    requestData();
                }

                return false;
            }
        });
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu menu) {

            }
        });

        popup.show();
    }


    /**
     * Puts all three sort headers back to the default text color and icon before one of them is
     * highlighted.
     */
    private void chongzhi() {
        textZc.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        textHy.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text7day.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));

        imgZc.setImageResource(R.mipmap.mine_icon_sort_down);
        imgHy.setImageResource(R.mipmap.mine_icon_sort_down);
        img7day.setImageResource(R.mipmap.mine_icon_sort_down);
    }
}

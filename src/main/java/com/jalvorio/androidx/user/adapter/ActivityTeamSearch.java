/*
 * Screen for searching the user's team: the typed text is posted with the current user id, and the
 * returned team list is handed to a MyTeamItemAdapter shown in a vertical RecyclerView. onCreate
 * must run first, since it binds the views and creates listAdapter, which requestData's response
 * callback writes into. The contact-mentor view starts a search only when the input is non-empty,
 * and the back view closes the activity.
 */
package com.jalvorio.androidx.user.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MyTeamItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityTeamSearch extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_contact_mentor)
    TextView tvContactMentor;
    @BindView(R.id.iv_search_my_team)
    ImageView ivSearchMyTeam;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search_my_team)
    RelativeLayout rlSearchMyTeam;
    @BindView(R.id.recyclerView)
    RecyclerView recylerview;

    private MyTeamItemAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_search);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates; before that, recylerview would still be null.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        recylerview.setLayoutManager(layoutManager);
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        listAdapter = new MyTeamItemAdapter(mcontext);
        recylerview.setAdapter(listAdapter);

    }

    /**
     * 搜索操作
     *
     * */
    public void requestData(String data){
        // Sends the form fields id (the current user id) and content (the search text) to the base
        // URL joined with the team path.
        String url = CommConfig.URL_BASE + CommConfig.MY_TEAM_ITEM_GET;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id",JalvorioApplication.getUserId_2() );
        map.put("content",data );
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // The result arrives later through this callback, so requestData returns before any rows
        // change.
        postFormBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT","我的团队的Fragment中网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body is ignored; otherwise the JSON is parsed into MyTeamItemBean, and
                // only a code of 200 passes the team list to the adapter, while any other code
                // shows a short toast asking for different search text.
                if (response!=null){
                    MyTeamItemBean angliRecyclerData = JSON.parseObject(response, MyTeamItemBean.class);
                    if (angliRecyclerData.getCode() == 200) {
                        // addData replaces the visible rows with this result, so each successful
                        // search shows only its own matches.
                        listAdapter.addData(angliRecyclerData.getData().getTeam());
                    } else {
                        Toast toast = Toast.makeText(mcontext,"出错了，换个搜索内容吧",Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_contact_mentor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_contact_mentor:
                // Length is checked on the raw text, so input made only of spaces counts as
                // non-empty and is sent.
                if (etSearch.getText().length()>0){
                    requestData(etSearch.getText().toString());
                }else {
                    Toast.makeText(mcontext,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}

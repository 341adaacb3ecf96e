/*
 * Fetches every parameter group with the user's token and rebuilds the whole list of views from it
 * each time. The add and delete dialogs both go through post, which sends the change and calls
 * getdata again on success. So the screen always shows the server's state rather than patching
 * views locally. Each row's click handler captures its own group or value from the loop, which is
 * why those loop variables are final.
 */
package com.jalvorio.androidx.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetVipGoodsParamBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Goods parameter management (商品参数管理): the parameter groups the goods forms choose from,
 * each with its values; a value can be added to a group or deleted. The screen always answers
 * RESULT_OK, so the goods form that opened it (request 99) fetches the parameters again.
 */
public class ActivityCommodityParameterManagement extends BaseActivity {

    private LinearLayout lineParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_parameter_management);
        // Set first, before any request, so a press of back at any moment, even while loading,
        // already carries the result.
        setResult(RESULT_OK);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        lineParams = (LinearLayout) findViewById(R.id.line_params);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getdata();
    }

    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETVIPGOODSPARAM)
                .addHeader("token", String.valueOf(JalvorioApplication.getUserToken()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            GetVipGoodsParamBean bean = JSON.parseObject(response.toString(), GetVipGoodsParamBean.class);
                            // A 200 with null data still reaches show, which clears the old rows
                            // and stops.
                            if (bean.code == 200) {
                                show(bean);
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** One block per group: its name, an add link and its values, each with a delete link. */
    private void show(GetVipGoodsParamBean bean) {
        // The old views are removed first, so each reload replaces the list instead of adding to
        // it.
        lineParams.removeAllViews();
        if (bean.data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // group is final so that each add link's handler keeps the group of its own block.
        for (final GetVipGoodsParamBean.Data group : bean.data) {
            View groupView = inflater.inflate(R.layout.item_param_group, lineParams, false);
            ((TextView) groupView.findViewById(R.id.title)).setText(group.name);
            groupView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdd(group);
                }
            });
            LinearLayout lineChildren = (LinearLayout) groupView.findViewById(R.id.line_children);
            // A group with no children list still gets its block and add link, just with no rows
            // under it.
            if (group.children != null) {
                for (final GetVipGoodsParamBean.Data.Children child : group.children) {
                    // A value without an id is the group's "all" row of the goods forms, not a
                    // value of its own.
                    if (child.id == null || child.id.isEmpty()) {
                        continue;
                    }
                    View childView = inflater.inflate(R.layout.item_param_child, lineChildren, false);
                    ((TextView) childView.findViewById(R.id.name)).setText(child.name);
                    childView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete(child);
                        }
                    });
                    lineChildren.addView(childView);
                }
            }
            lineParams.addView(groupView);
        }
    }

    private void showAdd(final GetVipGoodsParamBean.Data group) {
        // The EditText is created in code for this dialog only, and its text is read when the
        // positive button is pressed.
        final EditText edt = new EditText(mcontext);
        edt.setHint("请输入参数值");
        new AlertDialog.Builder(mcontext)
                .setTitle("添加" + group.name)
                .setView(edt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed, so text of only spaces counts as empty and is
                        // refused; for example "  red " is posted as "red".
                        String name = edt.getText().toString().trim();
                        if (name.isEmpty()) {
                            // The dialog has already closed when this toast appears, so the user
                            // must open it again to retry.
                            Toast.makeText(mcontext, "请输入参数值", Toast.LENGTH_SHORT).show();
                        } else {
                            // The new value is saved under its group through pid, and a success
                            // reloads the groups so the new row appears.
                            post(CommConfig.VIPGOODSPARAMSAVE, "pid", group.id, "name", name);
                        }
                    }
                })
                .show();
    }

    private void confirmDelete(final GetVipGoodsParamBean.Data.Children child) {
        new AlertDialog.Builder(mcontext)
                .setMessage("是否删除参数“" + child.name + "”？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Delete sends only the value's id, so key2 is null and post adds a single
                        // parameter.
                        post(CommConfig.VIPGOODSPARAMDEL, "id", child.id, null, null);
                    }
                })
                .show();
    }

    /** Posts a change with one or two parameters; a success reloads the groups. */
    private void post(String path, String key1, String value1, String key2, String value2) {
        startLoading("");
        // A null value1 is sent as an empty string, so the first key is always present in the
        // form; value2 gets no such replacement.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(CommConfig.URL_BASE + path)
                .addHeader("token", String.valueOf(JalvorioApplication.getUserToken()))
                .addParams(key1, value1 == null ? "" : value1);
        // A null key2 means a one-parameter request, as delete makes, while add passes both keys.
        if (key2 != null) {
            builder.addParams(key2, value2);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    // The server's msg is shown for success and failure alike.
                    Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                    if (bean.code == 200) {
                        // The list is reloaded from the server rather than edited in place, so it
                        // always matches what was saved.
                        getdata();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Collects a contact name, sex, phone number, a place picked on the map and a house number, then
 * posts them as one address. onCreate fills the form from the extras when an "id" is present;
 * otherwise it starts a blank form with man selected. onActivityResult stores the place
 * MapActivity returns. save checks the fields in order, sends them with the current user id, and
 * closes the screen only when the server answers 200.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Adds an on-site service address, or edits the one ActivitySMAddress passes (extras "id",
 * "name", "sex", "mobile", "brieflyAddress", "address", "latitude", "longitude", as in
 * MyAddressListBean). The area or building (brieflyAddress) and its position are picked with
 * MapActivity; the house number is typed. A saved address closes the screen, and ActivitySMAddress
 * reloads its list when it comes back.
 */
public class ActivitySMAddressAdd extends BaseActivity {

    /** Request code of the place picked with MapActivity. */
    private static final int REQUEST_MAP = 100;

    private ImageView ivBack;
    private TextView tvTitle;
    private EditText edName;
    private RadioButton rbMan;
    private RadioButton rbWoman;
    private EditText edMobile;
    private TextView tvBrieflyAddress;
    private EditText edAddress;
    private Button btn;

    /** The address being edited; null when a new one is added. */
    private String id;
    /**
     * These are empty strings rather than null, so save can test them with isEmpty and send them
     * as parameters. Empty means no place has been chosen yet.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smaddress_add);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        edName = findViewById(R.id.ed_name);
        rbMan = findViewById(R.id.rb_man);
        rbWoman = findViewById(R.id.rb_woman);
        edMobile = findViewById(R.id.ed_mobile);
        tvBrieflyAddress = findViewById(R.id.tv_briefly_address);
        edAddress = findViewById(R.id.ed_address);
        btn = findViewById(R.id.btn);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySMAddressAdd.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        tvBrieflyAddress.setOnClickListener(clickListener);
        btn.setOnClickListener(clickListener);

        id = getIntent().getStringExtra("id");
        if (id != null) {
            tvTitle.setText("编辑服务地址");
            edName.setText(getIntent().getStringExtra("name"));
            // "1" is a man and anything else a woman, as ActivitySMAddress shows them.
            if ("1".equals(getIntent().getStringExtra("sex"))) {
                rbMan.setChecked(true);
            } else {
                rbWoman.setChecked(true);
            }
            edMobile.setText(getIntent().getStringExtra("mobile"));
            tvBrieflyAddress.setText(getIntent().getStringExtra("brieflyAddress"));
            edAddress.setText(getIntent().getStringExtra("address"));
            // An edited address keeps its stored coordinates until another place is picked on the
            // map, so saving without touching the place sends the old coordinates back unchanged.
            latitude = textOf(getIntent().getStringExtra("latitude"));
            longitude = textOf(getIntent().getStringExtra("longitude"));
        } else {
            tvTitle.setText("新增服务地址");
            rbMan.setChecked(true);
        }
    }

    /**
     * Turns a missing extra into an empty string, so that null and "not set" read the same way.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_briefly_address:
                startActivityForResult(new Intent(mcontext, MapActivity.class), REQUEST_MAP);
                break;
            case R.id.btn:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map pick leaves the previous place and coordinates as they were.
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null) {
            latitude = textOf(data.getStringExtra("lat"));
            longitude = textOf(data.getStringExtra("lgt"));
            // The label shows the place's description, and it is also the brieflyAddress that save
            // sends.
            tvBrieflyAddress.setText(data.getStringExtra("snippet"));
        }
    }

    private void save() {
        String name = edName.getText().toString().trim();
        String mobile = edMobile.getText().toString().trim();
        String brieflyAddress = tvBrieflyAddress.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        // The checks run top to bottom and stop at the first failure, so only one toast appears:
        // with a name but no phone number, the phone prompt shows.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mcontext, "请输入联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(mcontext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The place counts as chosen only with a label and both coordinates. A label restored for
        // an edit without coordinates still asks for a map pick.
        if (TextUtils.isEmpty(brieflyAddress) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            Toast.makeText(mcontext, "请选择服务地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(mcontext, "请输入门牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        startLoading("");
        // Sex is sent as "1" for man and "2" for woman, mirroring how onCreate reads it. Empty
        // coordinates cannot reach this request because of the checks above.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.SAVEADDRESS)
                // An empty id adds a new address.
                .addParams("id", textOf(id))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("name", name)
                .addParams("sex", rbMan.isChecked() ? "1" : "2")
                .addParams("mobile", mobile)
                .addParams("brieflyAddress", brieflyAddress)
                .addParams("address", address)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only hides the loading indicator; the form stays filled
                        // for another try.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // The server's message is shown whatever the code. Only 200 closes the
                            // screen, so a rejected address keeps its input.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                finish();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

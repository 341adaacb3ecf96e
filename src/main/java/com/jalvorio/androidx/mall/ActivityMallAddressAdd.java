/*
 * Validates and sends one shipping address to the mall server, using the add endpoint or the edit
 * endpoint depending on whether an address id arrived in the intent. onCreate wires the views and,
 * when editing, fills the form from the intent extras. Both the back icon and the save button go
 * through the private onClick. save reads the fields only when the button is tapped, so whatever
 * the user changed after the prefill is what gets posted.
 */
package com.jalvorio.androidx.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Adds a shipping address, or edits one when opened with "ADDRESSID" (then "Province", "City",
 * "County", "Addr", "Name", "Phone" and "Status" fill the form; Status "1" marks the default
 * address). A saved address finishes with RESULT_OK, so ActivityMallAddress reloads its list.
 */
public class ActivityMallAddressAdd extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText edName;
    private EditText edPhone;
    private EditText edProvince;
    private EditText edCity;
    private EditText edCounty;
    private EditText edAddr;
    private CheckBox cbDefault;
    private Button btn;

    /** The address being edited; null when a new one is added. */
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_address_add);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edProvince = findViewById(R.id.ed_province);
        edCity = findViewById(R.id.ed_city);
        edCounty = findViewById(R.id.ed_county);
        edAddr = findViewById(R.id.ed_addr);
        cbDefault = findViewById(R.id.cb_default);
        btn = findViewById(R.id.btn);
        // One listener serves both clickable views and hands the tapped view to the private
        // onClick, which branches on its id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMallAddressAdd.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        btn.setOnClickListener(clickListener);

        // The null check on addressId fixes the mode for the whole screen: it picks the title
        // here, and in save it picks the endpoint and whether "id" is sent.
        addressId = getIntent().getStringExtra("ADDRESSID");
        if (addressId != null) {
            tvTitle.setText("编辑收货地址");
            edName.setText(getIntent().getStringExtra("Name"));
            edPhone.setText(getIntent().getStringExtra("Phone"));
            edProvince.setText(getIntent().getStringExtra("Province"));
            edCity.setText(getIntent().getStringExtra("City"));
            edCounty.setText(getIntent().getStringExtra("County"));
            edAddr.setText(getIntent().getStringExtra("Addr"));
            // The comparison is written as "1".equals(...), so a missing Status extra yields false
            // instead of throwing, and the box starts unchecked.
            cbDefault.setChecked("1".equals(getIntent().getStringExtra("Status")));
        } else {
            tvTitle.setText("新增收货地址");
        }
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                save();
                break;
        }
    }

    /**
     * Checks that every field is filled and the phone has 11 digits, then posts the address; the
     * id is sent only when editing.
     */
    private void save() {
        // Every field is trimmed, so a field holding only spaces counts as empty and no
        // surrounding spaces are sent.
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String province = edProvince.getText().toString().trim();
        String city = edCity.getText().toString().trim();
        String county = edCounty.getText().toString().trim();
        String addr = edAddr.getText().toString().trim();
        // The checks run in order and the first failure toasts and returns. With an empty name and
        // a bad phone, only the name message appears.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mcontext, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone must be exactly 11 characters, all digits. "13800138000" passes. "1380013800"
        // fails on length, and "1380013800a" fails the digit test.
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            Toast.makeText(mcontext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Province, city and county are checked as one region, so any one of them being empty
        // gives the same message.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(county)) {
            Toast.makeText(mcontext, "请输入所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            Toast.makeText(mcontext, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Add and edit send the same fields. The status is "1" when the box is ticked and "0"
        // otherwise, matching the Status value read in onCreate.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(CommConfig.URL_MALL_BASE + (addressId != null ? CommConfig.MALL_ADDRESS_EDIT : CommConfig.MALL_ADDRESS_ADD))
                .addParams("name", name)
                .addParams("mobile", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .addParams("addr", addr)
                .addParams("status", cbDefault.isChecked() ? "1" : "0")
                .addHeader("token", JalvorioApplication.getUserToken());
        // The id is appended after the chain because only an edit carries it.
        if (addressId != null) {
            builder.addParams("id", addressId);
        }
        // The loading indicator is stopped in both callbacks, whether the request fails or
        // returns.
        startLoading("");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    if (bean.code == 200) {
                        // The result is set before finish so the opening screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The server's msg is shown when present; otherwise its message field is
                        // shown.
                        Toast.makeText(mcontext, bean.msg != null ? bean.msg : bean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

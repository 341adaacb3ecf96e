/*
 * Collects shipping details for one merchant order and posts them to the mall server. onCreate
 * binds the views and reads the order id from the "SEND_ORDER" extra. The submit button checks
 * both text fields and that id before submitInfo sends a form POST. The code in the server's JSON
 * reply decides which toast appears. Tapping the outer layout closes the screen.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 发货界面
 */
public class ActivityMangerOrderSend extends BaseActivity {

    private RelativeLayout rlParent;
    private RadioGroup rgSendType;
    private EditText etSendCo;
    private EditText etSendOrder;
    private Context context;
    private TextView tvSubmit;
    /**
     * Stays null when the intent carries no "SEND_ORDER" extra; the submit check then shows a
     * toast instead of sending.
     */
    private String goods_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_order_send);
        rlParent = findViewById(R.id.rl_parent);
        rgSendType = findViewById(R.id.rg_send_type);
        etSendCo = findViewById(R.id.et_send_co);
        etSendOrder = findViewById(R.id.et_send_order);
        tvSubmit = findViewById(R.id.tv_submit);
        context = this;
        goods_id = getIntent().getStringExtra("SEND_ORDER");
        initlistener();
    }

    private void initlistener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company name needs at least 2 characters and the tracking number at least 5.
                // The checks run in order, so only the first failing field is reported: "SF"
                // passes, "S" fails.
                if (((etSendCo.getText() == null) | (etSendCo.getText().length() < 2))){
                    Toast.makeText(context,"请正确输入物流公司！",Toast.LENGTH_SHORT).show();
                }else if (((etSendOrder.getText() == null) | (etSendOrder.getText().length() < 5))){
                    Toast.makeText(context,"请正确输入物流编号！",Toast.LENGTH_SHORT).show();
                }else if (goods_id == null){
                    Toast.makeText(context,"商品订单获取失败，请重新打开本页面！",Toast.LENGTH_SHORT).show();
                }else {
                    submitInfo();
                }
            }
        });
        // Tapping anywhere on the outer layout closes the screen.
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submitInfo() {
        int checkedRadioButtonId = rgSendType.getCheckedRadioButtonId();
        // Falls back to "1" when neither rb2 nor rb3 is checked, which also covers no selection at
        // all (getCheckedRadioButtonId returns -1).
        String delivery = "1";
        switch (checkedRadioButtonId){
            case R.id.rb2:
                delivery = "2";
                break;
            case R.id.rb3:
                delivery = "3";
                break;
        }
        String url = CommConfig.URL_MALL_BASE + CommConfig.MANGER_ORDER_SEND;
        Map<String,String> map = new HashMap<>();
        map.put("delivery",delivery);
        map.put("expressName",etSendCo.getText().toString());
        map.put("expressOdd",etSendOrder.getText().toString());
        map.put("id",goods_id);
        // Sends the user token as a header, with the four fields as form parameters; both
        // callbacks show toasts.
        OkHttpUtils.post().url(url).params(map).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"商户订单发货中网络返回失败");
                Toast.makeText(context,"发货信息提交失败!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    // The reply is parsed, turned back into a string, then parsed again into a
                    // generic map so "code" and "msg" can be read without a bean class.
                    String json = String.valueOf(JSON.parseObject(response));
                    HashMap<String, Object> stringObjectHashMap = JSON.parseObject(json,new TypeReference<HashMap<String,Object>>(){});
                    // Compares against an Integer object, so a code that arrives as the string
                    // "200" or as a Long does not match and takes the failure branch.
                    if (Integer.valueOf(200).equals(stringObjectHashMap.get("code"))){
                        Toast.makeText(context,"发货信息提交成功!",Toast.LENGTH_SHORT).show();
                        // On success only the text fields are cleared; the screen stays open and
                        // goods_id is kept, so another tap would post again.
                        etSendCo.setText("");
                        etSendOrder.setText("");
                    }else {
                        // Appends the server's msg to the failure toast when present; otherwise
                        // shows the generic text.
                        if (stringObjectHashMap.get("msg") != null){
                            Toast.makeText(context,"发货信息提交失败，" + stringObjectHashMap.get("msg"),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"发货信息提交失败!",Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });
    }
}

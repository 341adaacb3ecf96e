/*
 * Reads the personal applicant's name, phone, bank details and two ID images, checks them in a
 * fixed order on the submit tap, and posts them to the merchant registration endpoint. It reuses
 * EnterprisePostFragment's fields and helpers. cardMain and cardBack are the parent's image views,
 * filled from this layout, and type selects the image slot before pickFile runs. card_main and
 * cart_back hold what the uploads produced. A reply with code 200 closes the hosting activity.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Personal merchant application form, the first tab of ActivityMangerRegister. Text fields are
 * validated, the two ID card images (slots 1 and 2) are uploaded one at a time as in
 * EnterprisePostFragment, whose picking and uploading it uses, and the application is then posted
 * with type "1".
 */
public class HumanPostFragment extends EnterprisePostFragment {
    private EditText etName;
    private EditText etPhone;
    private EditText etAcc;
    private EditText etCard;
    private EditText etBank;
    private EditText etBankPlace;
    private TextView tvSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_human, container, false);
        // These inherited views are assigned from this fragment's own layout, so the listeners set
        // in initlistener attach to this form's images.
        cardMain = view.findViewById(R.id.card_main);
        cardBack = view.findViewById(R.id.card_back);
        etName = view.findViewById(R.id.et_name);
        etPhone = view.findViewById(R.id.et_phone);
        etAcc = view.findViewById(R.id.et_acc);
        etCard = view.findViewById(R.id.et_card);
        etBank = view.findViewById(R.id.et_bank);
        etBankPlace = view.findViewById(R.id.et_bank_place);
        tvSubmit = view.findViewById(R.id.tv_submit);
        // mContext is set here, before any listener can fire, because every toast and the reply
        // handling use it.
        mContext = getContext();
        return view;
    }

    @Override
    void initlistener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so each tap shows at most one
                // toast.
                if (etName.getText() == null | etName.getText().toString().length() < 2) {
                    Toast.makeText(mContext, "请正确输入姓名!", Toast.LENGTH_SHORT).show();
                } else if (!isTelphoneValid(etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请正确输入联系电话!", Toast.LENGTH_SHORT).show();
                } else if (etAcc.getText() == null | etAcc.getText().toString().length() < 2) {
                    Toast.makeText(mContext, "请正确输入账户名!", Toast.LENGTH_SHORT).show();
                } else if (etCard.getText() == null | etCard.getText().toString().length() < 8) {
                    Toast.makeText(mContext, "请正确输入银行卡号!", Toast.LENGTH_SHORT).show();
                } else if (etBank.getText() == null | etBank.getText().toString().length() < 3) {
                    Toast.makeText(mContext, "请正确输入开户银行信息!", Toast.LENGTH_SHORT).show();
                } else if (etBankPlace.getText() == null | etBankPlace.getText().toString().length() < 2) {
                    Toast.makeText(mContext, "请正确输入银行开户地信息!", Toast.LENGTH_SHORT).show();
                } else if (card_main == null) {
                    Toast.makeText(mContext, "请上传身份证正面图像!", Toast.LENGTH_SHORT).show();
                } else if (cart_back == null) {
                    Toast.makeText(mContext, "请上传身份证背面图像!", Toast.LENGTH_SHORT).show();
                } else {
                    beginRegister();
                }
            }
        });

        // Each image view sets its slot number before opening the picker, and the upload reply
        // later uses that number.
        this.cardMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                pickFile();
            }
        });

        this.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                pickFile();
            }
        });
    }

    /**
     * 开始注册成为商户
     */
    private void beginRegister() {
        String url = CommConfig.URL_BASE + CommConfig.MANGER_REGISTER;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", JalvorioApplication.getUserId_2());//用户id
        // Both upload results are joined with a comma, front first, into one cardImgs value.
        paramsMap.put("cardImgs", card_main + ',' + cart_back);//身份证照片
        paramsMap.put("contact", etPhone.getText().toString());//联系方式
        // account carries the bank card number from etCard, and accountName the text from etAcc.
        paramsMap.put("account", etCard.getText().toString());//银行卡号
        paramsMap.put("accountName", etAcc.getText().toString());//账户名
        paramsMap.put("contactName", etName.getText().toString());//联系人
        paramsMap.put("bankName", etBank.getText().toString());//开户银行
        paramsMap.put("address", etBankPlace.getText().toString());//开户银行地
        paramsMap.put("type", "1");//申请类型，1，个人，2，企业

        OkHttpUtils
                .post()
                .url(url)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the form stays filled and no toast
                        // appears.
                        Log.e(JalvorioApplication.LOG_FLAG, "商户申请网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            Log.e(JalvorioApplication.LOG_FLAG, "个人商户申请网络返回：" + response);
                            // The reply is parsed, turned back into JSON text and parsed again
                            // into a map, so code and message are read by key.
                            String JSONData = String.valueOf(JSON.parseObject(response));
                            Map<String, Object> resultData = JSON.parseObject(JSONData,
                                    new TypeReference<HashMap<String, Object>>() {
                                    });
                            Object code = resultData.get("code");
                            // Only an Integer code of 200 counts as success; a code sent as a
                            // string, or any other number, falls through to the message branch.
                            if (code instanceof Integer && (Integer) code == 200) {
                                Toast.makeText(mContext, "个人商户申请成功!", Toast.LENGTH_SHORT).show();
                                // Success closes the hosting activity, not just this tab.
                                getActivity().finish();
                            } else if (resultData.get("message") != null) {
                                Toast.makeText(mContext, String.valueOf(resultData.get("message")), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "个人商户申请失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

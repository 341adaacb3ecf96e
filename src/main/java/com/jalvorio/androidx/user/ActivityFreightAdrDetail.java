/*
 * Edits a sender's name, phone and address and returns them to the caller. onCreate fills the
 * three fields from the extras "fhr", "phone" and "address", and a missing extra shows as empty
 * text. The back icon closes without setting a result, so the caller never sees RESULT_OK from it.
 * The button runs save, which trims the fields, checks them in order and stops at the first
 * failure with a toast. Only when all three pass does it put them into a result Intent and finish.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * The sender of a freight template (发件人详情): name, phone and address. It starts from the
 * extras "fhr" (name) and "phone" and returns the three as "fhr", "phone" and "address" with
 * RESULT_OK; ActivityFreightListDetail sends them when the template is saved.
 */
public class ActivityFreightAdrDetail extends BaseActivity {

    private ImageView ivBack;
    private EditText edtName;
    private EditText edtPhone;
    private EditText edtAddress;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_adr_detail);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtAddress = (EditText) findViewById(R.id.edt_address);
        btn = (Button) findViewById(R.id.btn);
        setText(edtName, getIntent().getStringExtra("fhr"));
        setText(edtPhone, getIntent().getStringExtra("phone"));
        setText(edtAddress, getIntent().getStringExtra("address"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Turns a null extra into "", so EditText.setText never receives null from an absent extra.
     */
    private static void setText(EditText edit, String text) {
        edit.setText(text == null ? "" : text);
    }

    /**
     * Checks run in the order name, phone, address. Each failure shows its own toast and leaves
     * the screen open with the typed values kept.
     */
    private void save() {
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(mcontext, "请输入发件人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed phone must be 11 digits: a 1, then 3 to 9, then nine more digits.
        // "13812345678" passes, "12812345678" fails on its second digit, and "1381234567" fails on
        // its length.
        if (!phone.matches("^[1]([3-9])[0-9]{9}$")) {
            Toast.makeText(mcontext, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(mcontext, "请输入发货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("fhr", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}

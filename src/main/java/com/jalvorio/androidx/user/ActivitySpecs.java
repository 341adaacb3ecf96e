/*
 * Collects a goods item's spec kinds as editable rows, each holding a name and a comma-separated
 * value list, and passes them to ActivitySpecs2 for per-combination prices and stock. onCreate
 * rebuilds the rows from a saved stepArr or starts with one blank row. next validates the rows,
 * keeps them in specsList and starts ActivitySpecs2, seeding the combinations through defaultItems
 * when needed. When ActivitySpecs2 returns OK, onActivityResult answers the caller with specsList
 * as JSON together with the combinations it got back.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.Specs2Bean;
import com.jalvorio.androidx.bean.SpecsBean;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of a goods item's specs: up to two spec kinds (such as colour and size), each with its
 * values. "下一步" hands them to ActivitySpecs2, where each combination gets its prices and stock,
 * and the caller then gets back both JSON arrays as "stepArr" (the kinds) and "stepItemArr" (the
 * combinations), with RESULT_OK.
 *
 * Extras: "type" is passed on to ActivitySpecs2 and picks its price fields ("0" when absent);
 * "stepArr" and "stepItemArr" are the specs saved so far, to edit them; "cbbl", "zssj" and "kc"
 * (cost ratio, price and stock of the goods) fill every new combination when no saved
 * combinations are given.
 */
public class ActivitySpecs extends BaseActivity {

    /** Request code of ActivitySpecs2. */
    private static final int REQUEST_SPECS2 = 511;
    /** ActivitySpecs2 combines only the first two kinds. */
    private static final int MAX_KINDS = 2;

    private ImageView ivBack;
    private LinearLayout lineSpecs;
    private TextView tvAdd;
    private Button btn;

    private String type;
    /**
     * Saved combinations are passed to ActivitySpecs2 unchanged; when this is empty, next may
     * build default ones instead.
     */
    private String stepItemArr;
    private String cbbl;
    private String zssj;
    private String kc;
    /** The kinds as last sent to ActivitySpecs2, returned with its result. */
    private ArrayList<SpecsBean.stepArr> specsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specs);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lineSpecs = (LinearLayout) findViewById(R.id.line_specs);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        btn = (Button) findViewById(R.id.btn);

        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "0";
        }
        stepItemArr = AppUtils.toString(getIntent().getStringExtra("stepItemArr"));
        cbbl = AppUtils.toString(getIntent().getStringExtra("cbbl"));
        zssj = AppUtils.toString(getIntent().getStringExtra("zssj"));
        kc = AppUtils.toString(getIntent().getStringExtra("kc"));

        String stepArr = AppUtils.toString(getIntent().getStringExtra("stepArr"));
        if (!stepArr.isEmpty()) {
            // A bare JSON array, wrapped as {"list": ...} to parse into SpecsBean.
            SpecsBean saved = JSON.parseObject("{\"list\":" + stepArr + "}", SpecsBean.class);
            if (saved != null && saved.list != null) {
                for (SpecsBean.stepArr kind : saved.list) {
                    addKind(kind.skuType, kind.skuNames);
                }
            }
        }
        // At least one row is shown, whether nothing was saved or the saved array held no kinds.
        if (lineSpecs.getChildCount() == 0) {
            addKind("", null);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button refuses a row once MAX_KINDS rows exist; deleting a row frees a
                // slot again.
                if (lineSpecs.getChildCount() >= MAX_KINDS) {
                    Toast.makeText(mcontext, "最多添加" + MAX_KINDS + "种规格", Toast.LENGTH_SHORT).show();
                } else {
                    addKind("", null);
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    /** Adds one kind's row: its name and its values, written one after another with commas. */
    private void addKind(String name, List<String> values) {
        // The row is inflated with lineSpecs as parent for its layout params but is attached only
        // by addView at the end, after its fields and delete button are set.
        final View row = LayoutInflater.from(mcontext).inflate(R.layout.item_specs, lineSpecs, false);
        EditText edtName = (EditText) row.findViewById(R.id.edt_name);
        EditText edtValues = (EditText) row.findViewById(R.id.edt_values);
        edtName.setText(name == null ? "" : name);
        if (values != null) {
            StringBuilder sb = new StringBuilder();
            for (String value : values) {
                // Values are joined with plain commas, the separator next splits on, so a restored
                // row round-trips: [red, blue] shows as "red,blue".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(value);
            }
            edtValues.setText(sb.toString());
        }
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button removes this very row, captured as final, so rows can be
                // deleted in any order and next reads whatever rows remain.
                lineSpecs.removeView(row);
            }
        });
        lineSpecs.addView(row);
    }

    /** Checks the rows and opens ActivitySpecs2 with them. */
    private void next() {
        ArrayList<SpecsBean.stepArr> list = new ArrayList<>();
        // Rows are read in screen order, so a kind's skuIndex is its current row position: after
        // the first of two rows is deleted, the remaining one gets "0".
        for (int i = 0; i < lineSpecs.getChildCount(); i++) {
            View row = lineSpecs.getChildAt(i);
            String name = ((EditText) row.findViewById(R.id.edt_name)).getText().toString().trim();
            String values = ((EditText) row.findViewById(R.id.edt_values)).getText().toString();
            SpecsBean.stepArr kind = new SpecsBean.stepArr();
            kind.skuType = name;
            kind.skuIndex = String.valueOf(i);
            // Values are split at ASCII or full-width commas; empty pieces are dropped.
            for (String value : values.split("[,，]")) {
                if (!value.trim().isEmpty()) {
                    kind.skuNames.add(value.trim());
                }
            }
            // The first row with no name or no values stops the whole step with a toast; nothing
            // is sent, and specsList keeps its earlier value.
            if (name.isEmpty()) {
                Toast.makeText(mcontext, "请输入规格名称", Toast.LENGTH_SHORT).show();
                return;
            }
            if (kind.skuNames.isEmpty()) {
                Toast.makeText(mcontext, "请输入" + name + "的规格值", Toast.LENGTH_SHORT).show();
                return;
            }
            list.add(kind);
        }
        // Reached only when every row was removed.
        if (list.isEmpty()) {
            Toast.makeText(mcontext, "请添加规格", Toast.LENGTH_SHORT).show();
            return;
        }
        specsList = list;
        String items = stepItemArr;
        // Default combinations are built only when none were saved and at least one of cost ratio,
        // price or stock was given; otherwise ActivitySpecs2 gets the saved or empty string as it
        // is.
        if (items.isEmpty() && !(cbbl.isEmpty() && zssj.isEmpty() && kc.isEmpty())) {
            items = defaultItems(list);
        }
        Intent intent = new Intent(mcontext, ActivitySpecs2.class);
        intent.putExtra("data", list);
        intent.putExtra("type", type);
        intent.putExtra("stepItemArr", items);
        startActivityForResult(intent, REQUEST_SPECS2);
    }

    /**
     * One combination per pair of values (or per value, with one kind), named as ActivitySpecs2
     * names them, each carrying the goods' own cost ratio, price and stock.
     */
    private String defaultItems(List<SpecsBean.stepArr> list) {
        List<Specs2Bean.stepItemArr> items = new ArrayList<>();
        List<String> first = list.get(0).skuNames;
        // Only the first two kinds are combined. With colour [red, blue] and size [S, M] this
        // gives indexes "0,0", "0,1", "1,0", "1,1", named redS, redM, blueS, blueM; with one kind
        // [red, blue] it gives "0" red and "1" blue.
        if (list.size() >= 2) {
            List<String> second = list.get(1).skuNames;
            for (int i = 0; i < first.size(); i++) {
                for (int j = 0; j < second.size(); j++) {
                    items.add(defaultItem(i + "," + j, first.get(i) + second.get(j)));
                }
            }
        } else {
            for (int i = 0; i < first.size(); i++) {
                items.add(defaultItem(String.valueOf(i), first.get(i)));
            }
        }
        return new Gson().toJson(items);
    }

    /**
     * Every default combination gets the same goods-level cost ratio, price and stock, which can
     * then be changed per combination in ActivitySpecs2.
     */
    private Specs2Bean.stepItemArr defaultItem(String index, String name) {
        Specs2Bean.stepItemArr item = new Specs2Bean.stepItemArr();
        item.skuItemIndex = index;
        item.skuItemNames = name;
        item.costPrice = cbbl;
        item.salePrice = zssj;
        item.inventory = kc;
        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled ActivitySpecs2 leaves this screen open with its rows, so the kinds can be
        // edited and sent again.
        if (requestCode == REQUEST_SPECS2 && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            // The kinds returned are those kept at the last next, paired with the combinations
            // ActivitySpecs2 sent back; both travel as JSON strings.
            intent.putExtra("stepArr", new Gson().toJson(specsList));
            intent.putExtra("stepItemArr", data.getStringExtra("stepItemArr"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

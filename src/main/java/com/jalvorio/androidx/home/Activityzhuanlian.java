/*
 * Drives the link-conversion screen through two panels. The start panel (lineZt) shows the
 * clipboard text, and the result panel (lineZhcg) shows the converted text and the recognised
 * goods. onCreate connects the list to the goods list and calls reset, which shows the start
 * panel. convert posts the text with the user id, and on a code-200 answer it fills textZljg and
 * goods and then swaps the panels. The goods list, the adapter and the two panels are the state
 * that reset and convert share.
 */
package com.jalvorio.androidx.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.SearchResultDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.adapter.SearchResultAdapter;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Link conversion (转链): the text on the clipboard (a goods link or share text) is shown, and
 * "转换" sends it to ZHUANLIAN, which answers with the same text carrying the user's own promotion
 * links (data.content) and the goods it recognised (data.list). The result can be copied; "重新转换"
 * starts again from the clipboard. "查看" shows or hides the how-to picture.
 */
public class Activityzhuanlian extends BaseActivity {
    ImageView ivBack;
    ImageView imgZl;
    TextView textZl;
    TextView textCk;
    LinearLayout lineZt;
    TextView textFz;
    TextView textZljg;
    Button btnZh;
    Button btnCxzh;
    Button btnFz;
    LinearLayout lineZhcg;
    Button btnCxzh2;
    TextView title;
    ImageView zljc;
    RecyclerView recyclerView;

    private ClipboardManager clipboardManager;
    /**
     * This list is owned by the screen and handed to the adapter. It is only changed in place
     * (cleared, then refilled) and never replaced, so the adapter keeps reading the same list
     * after each notifyDataSetChanged.
     */
    private final List<SearchResultDataBean.DataBean> goods = new ArrayList<>();
    private SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanlian);
        ButterKnife.bind(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        title.setText("一键转链");
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        adapter = new SearchResultAdapter(mcontext, goods, new SearchResultAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A recognised goods is looked up across the sources by its title.
                if (position >= 0 && position < goods.size()) {
                    Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                    intent.putExtra("KEYWORDS", goods.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // reset notifies the adapter, so the adapter has to exist before this call.
        reset();
    }

    /** Back to the start: the clipboard text, ready to convert. */
    private void reset() {
        lineZt.setVisibility(View.VISIBLE);
        lineZhcg.setVisibility(View.GONE);
        // The previous result and goods are cleared before the clipboard is read again, so a new
        // conversion never shows the old one.
        textZljg.setText("");
        goods.clear();
        adapter.notifyDataSetChanged();
        textZl.setText(readClipboard());
    }

    /**
     * Returns the first clip item as trimmed text. It returns "" when there is no manager, no clip
     * or a clip with no items. coerceToText turns non-text items, such as URIs, into text.
     */
    private String readClipboard() {
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClip() != null
                && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(mcontext);
            return text == null ? "" : text.toString().trim();
        }
        return "";
    }

    /**
     * Handles the screen's taps by view id. Both re-convert buttons lead back to the start panel.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_ck:
                // Each tap flips the how-to picture between shown and hidden.
                zljc.setVisibility(zljc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_zh:
                convert();
                break;
            case R.id.btn_cxzh:
            case R.id.btn_cxzh2:
                reset();
                break;
            case R.id.btn_fz:
                String result = textZljg.getText().toString();
                // Nothing is copied until a conversion has filled the result text.
                if (result.isEmpty()) {
                    break;
                }
                ClipData clipData = ClipData.newPlainText("text", result);
                clipboardManager.setPrimaryClip(clipData);
                // The copied text is handed to JalvorioApplication.setCopyStr as well as to the
                // system clipboard.
                JalvorioApplication.setCopyStr(result);
                Toast.makeText(mcontext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void convert() {
        // The text shown on screen is what gets converted, not a fresh read of the clipboard.
        String content = textZl.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(mcontext, "请先复制商品链接或口令", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each callback path calls stopLoading first, so the loading state ends on network errors,
        // empty answers and failed answers alike.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.ZHUANLIAN)
                .addParams("content", content)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map result = JSON.parseObject(response, Map.class);
                        // Success needs the parsed code to equal the Integer 200. A code sent as
                        // the string "200", or as 200.0, fails this check.
                        if (result == null || !Integer.valueOf(200).equals(result.get("code"))) {
                            // The failure toast uses message if present, then msg, then the fixed
                            // text "转链失败".
                            Object message = result == null ? null : (result.get("message") != null ? result.get("message") : result.get("msg"));
                            Toast.makeText(mcontext, message == null ? "转链失败" : String.valueOf(message), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // data is turned back into text and parsed again, so this works whether
                        // the server sends data as an object or as a JSON string.
                        Map data = JSON.parseObject(String.valueOf(result.get("data")), Map.class);
                        goods.clear();
                        if (data != null) {
                            textZljg.setText(AppUtils.toString(data.get("content")));
                            if (data.get("list") != null) {
                                // The list goes through JSON text once more so it becomes typed
                                // DataBean rows.
                                List<SearchResultDataBean.DataBean> list = JSON.parseArray(JSON.toJSONString(data.get("list")), SearchResultDataBean.DataBean.class);
                                if (list != null) {
                                    goods.addAll(list);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The result panel is shown even when data is missing. In that case it
                        // shows an empty result text and no goods, because goods was already
                        // cleared.
                        lineZt.setVisibility(View.GONE);
                        lineZhcg.setVisibility(View.VISIBLE);
                    }
                });
    }
}

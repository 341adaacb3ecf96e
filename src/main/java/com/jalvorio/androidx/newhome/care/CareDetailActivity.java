/*
 * Shows one care item by fetching the whole list for its category and picking the entry whose id
 * equals the "id" extra. onCreate binds the views and click handlers, copies the four extras into
 * fields and only then calls getdata. The response handler passes the matching entry to show,
 * which fills the views, or toasts when nothing matches. The same fields feed the intent built
 * when the technician button is tapped, so the extras reach CareJsActivity unchanged.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareItemListByCodeBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * One on-site care service item, opened from CareFragment's list or an artificer's service list
 * with the extras "id" (the item), "code" (its care category) and the place "lat", "lgt". The item
 * is looked up in its category's list (the same request as CareFragment's) and shown with its
 * picture, duration, price and order count; "选择技师" goes on to the technicians who offer it,
 * as CareFragment's row button does.
 */
public class CareDetailActivity extends BaseActivity {

    private ImageView ivBack;
    private ImageView img;
    private TextView title;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tvSelectJs;

    /**
     * Copied from the launching intent in onCreate, and null when an extra is missing. code
     * chooses the list that is requested, id picks the row in it, and all four are passed on to
     * CareJsActivity.
     */
    private String id;
    private String code;
    private String lat;
    private String lgt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_detail);
        ivBack = findViewById(R.id.iv_back);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        tvTime = findViewById(R.id.tv_time);
        tvPrice = findViewById(R.id.tv_price);
        tvNum = findViewById(R.id.tv_num);
        tvSelectJs = findViewById(R.id.tv_select_js);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extras are read below this line, but the handler reads the fields only when tapped,
        // by which time onCreate has filled them.
        tvSelectJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, CareJsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("code", code);
                // The technician screen gets a fixed title here, not the item's name.
                intent.putExtra("title", "技师");
                intent.putExtra("lat", lat);
                intent.putExtra("lgt", lgt);
                startActivity(intent);
            }
        });

        id = getIntent().getStringExtra("id");
        code = getIntent().getStringExtra("code");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        // The request needs code and the search needs id, so loading starts only after both fields
        // are set.
        getdata();
    }

    /**
     * The item is not fetched on its own: the whole category is fetched and scanned for the id, so
     * the search is linear in the category's size.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.CAREITEMLISTBYCODE)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network failure only the spinner closes, and the views keep what
                        // the layout gives them.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        // A null body gets the generic read-error toast, while a non-200 code
                        // shows the server's own message instead.
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        CareItemListByCodeBean bean = JSON.parseObject(response.toString(), CareItemListByCodeBean.class);
                        if (bean.getCode() != 200) {
                            Toast.makeText(mcontext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (bean.getData() != null) {
                            for (CareItemListByCodeBean.DataBean item : bean.getData()) {
                                // The first item whose id equals the extra wins and later
                                // duplicates are ignored. A null id extra matches nothing and
                                // falls through to the "removed" toast.
                                if (id != null && id.equals(item.getId())) {
                                    show(item);
                                    return;
                                }
                            }
                        }
                        // Reached when data is null or empty or holds no matching id. The item is
                        // treated as taken off sale, and the screen stays open with empty views.
                        Toast.makeText(mcontext, "该服务项目已下架", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void show(CareItemListByCodeBean.DataBean item) {
        // The placeholder is shown until Glide has loaded the picture into img.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mcontext).asBitmap().load(item.getImage()).apply(options).into(img);
        title.setText(item.getName());
        // Duration is in minutes, as in CareFragment's rows.
        tvTime.setText(item.getDuration() + "分钟");
        tvPrice.setText(item.getValue());
        tvNum.setText(item.getOrderCount());
    }
}

/*
 * Shows a refund request screen for one order: it reads an order id from the launching intent,
 * fetches that order's refund details and a list of refund reasons from the server, and fills the
 * views bound by ButterKnife. The reason list, held in `data`, is shared between the callback that
 * fills it, the bottom-sheet picker that lists it, and the `tkyy` view, which holds the chosen
 * reason. Submitting posts the order id, the reason text shown in `tkyy` and the remark text, then
 * closes the screen when the server answers with code 200. Each request calls startLoading first,
 * and stopLoading in both its error and response callbacks.
 */
package com.jalvorio.androidx.newhome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetLocalRefundInfoBean;
import com.jalvorio.androidx.bean.RefundOptions;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityAPPREF extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tksl)
    TextView tksl;
    @BindView(R.id.tkyy)
    TextView tkyy;
    @BindView(R.id.tkje)
    TextView tkje;
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.mili)
    TextView mili;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.edtnum)
    TextView edtnum;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Order id from the intent extra "id"; both getdata and localRefundInfoHandle send it as the
     * orderId parameter.
     */
    private String id;
    /**
     * Refund reasons shown in the picker; it starts empty so getItemCount returns 0 until the
     * options request succeeds, and a successful response replaces the whole list.
     */
    private List<String> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appref);

        // Binding must follow setContentView, because the binding looks up views in the decor
        // view; the annotated fields stay null until it runs.
        ButterKnife.bind(this);


        // Read before getdata, because that request sends this value as orderId.
        id = getIntent().getStringExtra("id");

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remark length counter, limit 50
                edtnum.setText(s.length()+"/50");
            }
        });

        // Both requests are asynchronous and started back to back, so their callbacks can arrive
        // in either order; each callback writes only its own views.
        getdata();
        getrefundOptions();
    }

    /**
     * POSTs with no parameters; on code 200 it replaces the reason list and shows its first entry
     * in tkyy, so submitting sends that reason unless the user picks another.
     */
    private void getrefundOptions() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE+CommConfig.REFUNDOPTIONS)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the loading indicator is hidden; no message is
                        // shown and the reason view keeps its layout text.
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){

                            // The local `data` shadows the field, which is why the field is
                            // reached through ActivityAPPREF.this.
                            RefundOptions data = JSON.parseObject(response.toString(),RefundOptions.class);
                            if (data.code==200){
                                ActivityAPPREF.this.data = data.data;
                                // An empty list leaves tkyy's text unchanged.
                                if (ActivityAPPREF.this.data.size()>0){
                                    tkyy.setText(ActivityAPPREF.this.data.get(0));
                                }
                            }else {
                                Toast.makeText(mcontext, data.message, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "\u6570\u636e\u8bfb\u53d6\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u540e\u91cd\u65b0\u6253\u5f00!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * GETs the refund details for the order id and copies each field of the returned bean into its
     * view.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.GETLOCALREFUNDINFO)
                .addParams("orderId",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){

                            GetLocalRefundInfoBean data = JSON.parseObject(response.toString(),GetLocalRefundInfoBean.class);
                            if (data.code==200){
                                // The placeholder image shows until Glide finishes loading
                                // goodImage into img.
                                RequestOptions mRequestOptions = new RequestOptions()
                                        .placeholder(R.mipmap.load_pic_square);
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(data.data.goodImage).apply(mRequestOptions)
                                        .into(img);

                                shopname.setText(data.data.businessName);
                                title.setText(data.data.goodName);
                                tag.setText(data.data.goodSkuName);
                                je.setText(data.data.goodSkuPrice);
                                // The count gets an "X" prefix, e.g. a goodCount of 2 shows "X2".
                                num.setText("X"+data.data.goodCount);
                                // Appending "" turns the value into a string, so the String
                                // overload of setText is used.
                                tksl.setText(data.data.refundAbleCount+"");
                                tkje.setText(data.data.refundAmount);
                                cjdyq.setText(data.data.cdKeyAmount);
                                mili.setText(data.data.riceAmount);
                            }else {
                                // This bean reports its error text in msg, while RefundOptions
                                // uses message.
                                Toast.makeText(mcontext, data.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "\u6570\u636e\u8bfb\u53d6\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u540e\u91cd\u65b0\u6253\u5f00!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * One handler serves three views; the binding class forwards their clicks here, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.btn,R.id.tkyy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tkyy:
                showrefundOptions();
                break;
            case R.id.btn:
                localRefundInfoHandle();
                break;
        }
    }

    /**
     * Sends whatever text tkyy currently shows as the reason, along with the remark text. No check
     * is made on the client first. The server's msg is shown for every parsed response, and the
     * screen closes only on code 200, so after a failure the user stays on the screen and can
     * retry.
     */
    private void localRefundInfoHandle() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE+CommConfig.LOCALREFUNDINFOHANDLE)
                .addParams("orderId",id)
                .addParams("refundReason",tkyy.getText().toString())
                .addParams("refundRemarks",edt.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){
                            GetLocalRefundInfoBean data = JSON.parseObject(response.toString(),GetLocalRefundInfoBean.class);
                            Toast.makeText(mcontext, data.msg, Toast.LENGTH_SHORT).show();
                            if (data.code==200){
                                finish();
                            }
                        }else {
                            Toast.makeText(mcontext, "\u6570\u636e\u8bfb\u53d6\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u540e\u91cd\u65b0\u6253\u5f00!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showrefundOptions() {
        // A new bottom sheet and adapter are built on each tap of tkyy.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View rview = View.inflate(mcontext, R.layout.refundoptions_view_dialog, null);
        rview.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });

        RecyclerView recyclerView = rview.findViewById(R.id.recyclerView);
        // The adapter reads the `data` field when each row is bound, so it shows whatever list is
        // stored at that moment.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_fundoptions, parent, false);
                return new GoodsHolder(v);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                String name = data.get(position);
                goodsHolder.title.setText(name);
                // A row shows the selected icon when its text equals tkyy's current text; e.g.
                // after the first reason is preselected, that row opens checked.
                if (tkyy.getText().toString().equals(name)){
                    goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                }else{
                    goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                // A row tap only changes tkyy's text; the sheet stays open and the icons already
                // drawn are not rebound, so they update only when the sheet is opened again.
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tkyy.setText(name);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Returns 0 when the field is null.
                return data != null ? data.size() : 0;
            }
        });

        shareDialog.setContentView(rview);
        shareDialog.show();

    }

    /**
     * Row holder for the item_fundoptions layout, caching its title text and its selection icon.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
        }
    }

}

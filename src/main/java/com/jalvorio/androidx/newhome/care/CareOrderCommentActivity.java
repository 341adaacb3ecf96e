/*
 * Screen where a user rates a care order with one to five stars, picks opinion tags and types a
 * comment, then submits them. onCreate reads the order id from the intent, starts two GET requests
 * (tag list and order detail) and builds the list of service items. The responses fill the tag
 * flow layout and the shared serviceItems list. Star clicks set chefLevel and tag selection
 * rebuilds label. submitComent packs those with the typed text into a JSON body, posts it, and
 * closes the screen when the reply carries code 200.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareComentReq;
import com.jalvorio.androidx.bean.CareCommentBean;
import com.jalvorio.androidx.bean.CareLabelBean;
import com.jalvorio.androidx.bean.CareOrderDetailBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CareOrderCommentActivity extends BaseActivity {


    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Last order detail parsed by getdata; its data.serviceItems feed the list.
     */
    private CareOrderDetailBean resObject;
    /**
     * Order id from the intent extra "id", sent as a query parameter by getdata and as orderId by
     * submitComent; null if the extra is absent.
     */
    private String id;
    /**
     * Rating kept as a string "1" to "5"; it stays "5" if no star is tapped before submitting.
     */
    private String chefLevel="5";
    private BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.pl1)
    TextView pl1;
    @BindView(R.id.pl2)
    TextView pl2;
    @BindView(R.id.plnum)
    TextView plnum;
    @BindView(R.id.edt)
    EditText edt;
    /**
     * Selected tags, each preceded by a comma: positions 0 and 2 of [A, B, C] give ",A,C". Empty
     * string when no tag is chosen.
     */
    private String label = "";
    private List<String> data = new ArrayList<>();
    private BaseQuickAdapter<CareOrderDetailBean.DataDTO.ServiceItemsDTO, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter in initRv; getdata appends to this same instance and
     * notifies, so the adapter must keep using this object rather than a replacement.
     */
    List<CareOrderDetailBean.DataDTO.ServiceItemsDTO> serviceItems = new ArrayList<>();


    @OnClick({R.id.btn_comment, R.id.iv_back, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public void onClick(View view) {
        // Each star case repaints all five stars so the first N are filled and the rest are empty,
        // sets the matching caption and stores N in chefLevel. For example, tapping star3 after
        // star5 empties stars 4 and 5 and sets chefLevel to "3".
        switch (view.getId()) {
            case R.id.btn_comment:
                submitComent();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.star1:
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("很差");
                chefLevel = "1";
                break;
            case R.id.star2:
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("差");
                chefLevel = "2";
                break;
            case R.id.star3:
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("一般");
                chefLevel = "3";
                break;
            case R.id.star4:
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("很好");
                chefLevel = "4";
                break;
            case R.id.star5:
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                status.setText("非常好");
                chefLevel = "5";
                break;
        }
    }

    public void submitComent() {
        // Takes a snapshot of the current state at tap time, so star or tag changes made after
        // this point do not affect a request already sent.
        CareComentReq comentReq = new CareComentReq();
        comentReq.orderId=id;
        comentReq.chefLevel=chefLevel;
        comentReq.opinionLabel=label;
        comentReq.userId=JalvorioApplication.getUserId_2();
        comentReq.content=edt.getText().toString();


        // A new client is built for each submission; enqueue sends the request asynchronously, and
        // its callbacks run on an OkHttp worker thread rather than the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .build();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(comentReq);
        // The whole request object is serialized by Gson, so its field names become the JSON keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.CARESAVEOPINION)
                .method("POST", requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // body().string() consumes the body, so it can be read only once. Success is
                // judged by code 200 inside the JSON, not by the HTTP status.
                CareCommentBean res = JSON.parseObject(response.body().string(), CareCommentBean.class);
                if (res.code == 200) {
                    finish();
                }else{
                    // Toast needs a Looper, which this background thread lacks, so it is posted to
                    // the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, res.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_order_comment);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Both requests start here and complete asynchronously. initRv runs synchronously right
        // after them, and getdata's handler relies on adapter already being set when it calls
        // notifyDataSetChanged.
        getLabel();
        getdata();
        initRv();
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses a threshold of 10 characters. Below it, plnum shows how many characters
                // remain (3 typed gives 7). From 10 up, it shows the count typed (12 typed gives
                // 12).
                if (s.length() < 10) {
                    pl1.setText("再写");
                    pl2.setText("个字可获");
                    plnum.setText((10 - s.length()) + "");
                } else {
                    pl1.setText("已写");
                    pl2.setText("个字，审核通过后可获");
                    plnum.setText(s.length() + "");
                }
            }
        });
    }


    private void initRv() {
        rv.setVerticalScrollBarEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to serviceItems itself, so rows appear once getdata fills that list
        // and notifies.
        adapter = new BaseQuickAdapter<CareOrderDetailBean.DataDTO.ServiceItemsDTO, BaseViewHolder>(R.layout.item_care_order_detail, serviceItems) {
            @Override
            protected void convert(BaseViewHolder holder, CareOrderDetailBean.DataDTO.ServiceItemsDTO item) {
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                TextView tvOrderCount = (TextView) holder.getView(R.id.tv_order_count);
                TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);


                tvName.setText(item.name);
                tvPrice.setText(String.valueOf(item.price));
                tvDuration.setText(item.duration + "分钟");
                tvOrderCount.setText("x" + item.num);


                ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
                // Glide loads the item image as a bitmap, showing the square placeholder until the
                // image arrives.
                Glide.with(mcontext)
                        .asBitmap()
                        .load(item.image)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(iv_photo);
            }
        };
        rv.setAdapter(adapter);
    }

    private void getdata() {

        // Fetches the order detail by order id and the current user id.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.ORDERINFO)
                .addParams("id", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            resObject = JSON.parseObject(response.toString(), CareOrderDetailBean.class);

                            // Items are appended to whatever serviceItems already holds, then the
                            // adapter is told to redraw.
                            if (resObject.code == 200) {
                                List<CareOrderDetailBean.DataDTO.ServiceItemsDTO> list = resObject.data.serviceItems;
                                serviceItems.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void getLabel(){

        // Loads the list of opinion tags; no parameters are sent.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETOPINIONLABEL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            CareLabelBean res = JSON.parseObject(response.toString(), CareLabelBean.class);

                            if (res.code == 200) {
                                // This local list shadows the field of the same name. The tag
                                // adapter and the select listener both index into it, so selected
                                // positions map back to these tag strings.
                                List<String> data = res.data;
                                final LayoutInflater mInflater = LayoutInflater.from(CareOrderCommentActivity.this);
                                mFlowLayout.setAdapter(new TagAdapter<String>(data) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                                mFlowLayout, false);
                                        tv.setText(s);

                                        return tv;
                                    }
                                });

                                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                    @Override
                                    public void onSelected(Set<Integer> selectPosSet) {
                                        // Rebuilt from scratch on every selection change from the
                                        // full set of selected positions, so deselecting a tag
                                        // drops it. The order follows the iteration order of the
                                        // Set the layout passes in.
                                        label = "";
                                        for (Integer p : selectPosSet) {
                                            label += "," + data.get(p);
                                        }

                                    }
                                });

                            } else {
                                Toast.makeText(CareOrderCommentActivity.this, res.message, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(CareOrderCommentActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


}

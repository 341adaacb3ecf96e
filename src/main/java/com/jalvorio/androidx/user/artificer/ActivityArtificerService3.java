/*
 * Screen where a provider manages their priced service items and their dish catalogue. onCreate
 * starts three independent requests: one fills the top list of the provider's service items, one
 * builds a tab and an ArtificerService1Fragment for each dish category, and one loads the
 * two-level category tree that the add form's picker uses. Tapping a listed item opens a price
 * sheet. Depending on the input and on whether the item already has an item id, the sheet deletes,
 * updates or creates the item, and each success reloads the list. The add button opens a form
 * sheet whose picture must pass through pickFile, onActivityResult and upload before the form can
 * be sent; a successful send refreshes every attached category fragment.
 */
package com.jalvorio.androidx.user.artificer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ChefServiceItem;
import com.jalvorio.androidx.bean.GetDishesClassify;
import com.jalvorio.androidx.bean.SaveDishesReq;
import com.jalvorio.androidx.bean.SaveServiceItemReq;
import com.jalvorio.androidx.bean.UpdateDishesReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserPanel;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Fields here are shared between the network callbacks and the two bottom sheets. OkHttpUtils
 * callbacks set adapters and show toasts directly, while the raw OkHttp callbacks below post their
 * toasts and fragment refreshes with runOnUiThread.
 */
public class ActivityArtificerService3 extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;

    /**
     * Tab titles, kept in the same order as fragments so that index i of both lists describes the
     * same category page; both lists are handed to CommPagerAdapter2 together.
     */
    ArrayList<String> strings = new ArrayList<>();
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * One page per dish category, appended by getdata2 in the order of the response.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.add)
    TextView add;
    /**
     * Provider id from the launching intent under the key "id"; each category fragment receives
     * it.
     */
    private String jsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_service3);
        ButterKnife.bind(this);
        // The three requests run independently and may finish in any order. The add form's picker
        // depends only on getClassify having filled data and data2.
        getdata();
        getdata2();
        getClassify();
        // This is assigned after the requests start, but the getdata2 callback that reads jsid
        // runs later on the main thread, after onCreate has returned, so the fragments still
        // receive the intent value.
        jsid = getIntent().getStringExtra("id");
    }

    /**
     * Classification response kept for the picker callback, which reads category and sub-category
     * ids from it by the picked indexes.
     */
    private GetDishesClassify resObject;
    /**
     * First picker column: the top-level categories, the same list object as resObject.data once
     * the response has loaded.
     */
    private List<GetDishesClassify.Data> data = new ArrayList<>();
    /**
     * Second picker column: data2.get(i) lists the child names of data.get(i), so the two lists
     * stay index-aligned. Example: two categories with three children and one child give data2 =
     * [[a,b,c],[d]].
     */
    private ArrayList<ArrayList<String>> data2 = new ArrayList<>();

    /**
     * Loads the category tree and flattens each category's children into name lists for the
     * picker. Until this completes, data2 is empty and the picker's selection callback returns
     * without doing anything.
     */
    private void getClassify() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCLASSIFY).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                if (s != null) {
                    resObject = JSON.parseObject(s.toString(), GetDishesClassify.class);
                    if (resObject.code == 200) {
                        data = resObject.data;
                        // Walks the categories in response order and builds one name list per
                        // category, so picker position i maps back to resObject.data.get(i).
                        for (int i1 = 0; i1 < data.size(); i1++) {
                            ArrayList<String> strs = new ArrayList<>();
                            for (int ii = 0; ii < data.get(i1).child.size(); ii++) {
                                strs.add(data.get(i1).child.get(ii).name);
                            }
                            data2.add(strs);
                        }

                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the pager. For each dish category it creates a page fragment from the category id,
     * its child list and the provider id, then adds a tab and records the title. The adapter and
     * the tab binding are set up only after the loop, once both lists are complete.
     */
    private void getdata2() {
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.GETDISHESCLASSIFY).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                if (s!=null){
                    // A local response object; it does not replace the resObject field that the
                    // picker reads.
                    GetDishesClassify resObject = JSON.parseObject(s.toString(), GetDishesClassify.class);
                    if (resObject.code==200){
                        for (int ii = 0;ii<resObject.data.size();ii++){
                            fragments.add(new ArtificerService1Fragment(resObject.data.get(ii).id,resObject.data.get(ii).child,jsid));
                            tabTitle.addTab(tabTitle.newTab().setText(resObject.data.get(ii).name));
                            strings.add(resObject.data.get(ii).name);
                        }
                        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments,strings);
                        viewpager.setAdapter(adapter);
                        tabTitle.setupWithViewPager(viewpager);
                        // Keeps every fragment alive, not just the neighbours. The refresh loop
                        // after a successful save reaches all of them through the fragment manager.
                        viewpager.setOffscreenPageLimit(fragments.size());
                    }else{
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Loads the provider's current service items and installs a fresh inline adapter over them. It
     * runs at start and again after every successful delete, update or create, so each reload
     * replaces the whole adapter and its captured resObject instead of changing rows in place.
     */
    private void getdata() {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.JZMYSERVICEITEM).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                if (s != null) {
                    ChefServiceItem resObject = JSON.parseObject(s.toString(), ChefServiceItem.class);
                    // A non-200 code leaves the previous adapter and rows on screen and shows no
                    // message.
                    if (resObject.code == 200) {
                        recyclerView1.setVerticalScrollBarEnabled(false);
                        recyclerView1.setHasFixedSize(true);
                        // The adapter reads straight from the resObject captured by this callback;
                        // each position is one ChefServiceItem.Data.
                        recyclerView1.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_jzdishes, parent, false);
                                GoodsHolder goodsHolder = new GoodsHolder(inflate);
                                return goodsHolder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                ChefServiceItem.Data data = resObject.data.get(position);
                                GoodsHolder holder1 = (GoodsHolder) holder;
                                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mcontext).asBitmap().load(data.image).apply(requestOptions).into(holder1.img);
                                holder1.title.setText(data.name);
                                // time gets a combined text, for example price "30" and unit "h"
                                // give "¥30/h", but it is hidden below; price and unit are shown
                                // in their own views instead.
                                holder1.time.setText("¥"+data.price+"/"+data.unit);
                                holder1.price.setText(data.price);
                                holder1.dw.setText(data.unit);
                                // Visibility is set on every bind because holders are reused, and
                                // every row on this screen uses the same layout.
                                holder1.relat.setVisibility(View.VISIBLE);
                                holder1.dw.setVisibility(View.VISIBLE);
                                holder1.time.setVisibility(View.GONE);
                                holder1.del.setVisibility(View.GONE);
                                holder1.relat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row passes its own Data to the price sheet, which
                                        // decides from it whether the item already exists.
                                        updateServiceItem(data);

                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                // A null data list yields zero rows.
                                return resObject.data != null ? resObject.data.size() : 0;
                            }
                        });
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Shows a price sheet for one item. The confirm button picks one of three requests. An empty
     * price deletes the item by its itemId. A price together with a non-empty itemId updates the
     * existing item. A price with an empty itemId creates the item from its onsiteConfigId.
     * Example: itemId "" and input "30" send a save request holding one item {id: onsiteConfigId,
     * price: "30"}.
     */
    private void updateServiceItem(ChefServiceItem.Data data) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        dialog.setCancelable(true);
        View view = View.inflate(mcontext, R.layout.price_view_dialog, null);
        TextView title = view.findViewById(R.id.title);
        EditText edt = view.findViewById(R.id.edt);
        title.setText(data.name);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input means removal, not a zero price.
                if (edt.getText().length() == 0) {
                    OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.JZDELETSEVICEITEM).addParams("id", data.itemId).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            if (s != null) {
                                BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                if (baseBean.code == 200) {
                                    getdata();
                                }
                            } else {
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // An empty itemId marks a configurable item that the provider has not priced
                    // yet.
                    if (!data.itemId.isEmpty()) {
                        UpdateDishesReq updateDishesReq = new UpdateDishesReq();
                        updateDishesReq.id = data.itemId;
                        updateDishesReq.name = data.name;
                        updateDishesReq.price = edt.getText().toString();
                        updateDishesReq.userId = JalvorioApplication.getUserId_2();
                        // Update and create bypass OkHttpUtils so they can send a Gson JSON body
                        // with a token header; a new OkHttpClient is built on each tap.
                        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                .build();
                        MediaType mediaType = MediaType.parse("application/json");
                        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(updateDishesReq));
                        Request request = new Request.Builder()
                                .url(CommConfig.URL_BASE + CommConfig.JZUPDATESERVICEITEM)
                                .method("POST", body)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build();
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                // This runs on an OkHttp background thread; only the failure toast
                                // is posted to the UI thread.
                                BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                                if (baseBean.code == 200) {
                                    // Reloads the list so the row shows the new price.
                                    getdata();
                                }else{
                                    // Toast needs a Looper on the calling thread, so it is posted
                                    // from this background thread to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        SaveServiceItemReq saveServiceItemReq = new SaveServiceItemReq();
                        saveServiceItemReq.userId = JalvorioApplication.getUserId_2();
                        SaveServiceItemReq.Item item = new SaveServiceItemReq.Item();
                        item.id = data.onsiteConfigId;
                        item.price = edt.getText().toString();
                        // The request carries a list of items; this sheet always sends exactly
                        // one.
                        saveServiceItemReq.item.add(item);
                        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                .build();
                        MediaType mediaType = MediaType.parse("application/json");
                        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(saveServiceItemReq));
                        Request request = new Request.Builder()
                                .url(CommConfig.URL_BASE + CommConfig.JZSAVESERVICEITEM)
                                .method("POST", body)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build();
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                                if (baseBean.code == 200) {
                                    getdata();
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                // Closes the sheet as soon as a request is sent; results arrive afterwards as
                // toasts and list reloads.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Back finishes the screen. Add clears the image URL and the categories left by a previous
     * form, so showadd starts with nothing uploaded or selected.
     */
    @OnClick({R.id.iv_back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                imgs = null;
                firstClassify = "";
                secondClassify = "";
                showadd();
                break;
        }
    }

    /**
     * Views of one item_jzdishes row, looked up once per holder.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title, time, price, dw;
        public RoundedImageView img;
        public ImageView del;
        public LinearLayout line;
        public RelativeLayout relat;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            del = itemView.findViewById(R.id.del);
            img = itemView.findViewById(R.id.img);
            price = itemView.findViewById(R.id.price);
            relat = itemView.findViewById(R.id.relat);
            line = itemView.findViewById(R.id.line);
            dw = itemView.findViewById(R.id.dw);
        }
    }

    /**
     * URL returned by the last successful upload. Null means the current add form has no picture
     * yet, and submit refuses to send until it is set.
     */
    private String imgs;
    /**
     * Image view of the most recently opened add form; upload draws the uploaded picture into it
     * when the response arrives.
     */
    private ImageView img;

    /**
     * Builds the add-dish form. The image view starts pickFile, the type field opens a two-column
     * category picker, and the submit button validates and posts the new dish. The selection lives
     * in the activity fields imgs, firstClassify and secondClassify, so it survives the picker
     * closing and is reset only by the add button.
     */
    private void showadd() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        dialog.setCancelable(true);
        View view = View.inflate(mcontext, R.layout.item_view_dialog2, null);
        EditText edt_name = view.findViewById(R.id.edt_name);
        EditText edt_price = view.findViewById(R.id.edt_price);
        EditText edt_dw = view.findViewById(R.id.edt_dw);
        TextView type = view.findViewById(R.id.type);
        img = view.findViewById(R.id.img);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });
        view.findViewById(R.id.type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsPickerView pickerView = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Rejects indexes outside the loaded lists, which happens while
                        // getClassify has not answered and data2 is still empty.
                        if (options1 >= data2.size() || option2 >= data2.get(options1).size()) {
                            return;
                        }
                        String pickerViewText = data.get(options1).getPickerViewText();
                        String s = data2.get(options1).get(option2);
                        // Category A with child b shows "A/b". Submit later checks that this label
                        // is non-empty.
                        type.setText(pickerViewText + "/" + s);
                        // The ids come from resObject.data at the same indexes, which line up with
                        // data and data2 because both were built from that list in order.
                        firstClassify = resObject.data.get(options1).id;
                        secondClassify = resObject.data.get(options1).child.get(option2).id;
                    }
                })
                        .setTitleText("新增项目")
                        .setDividerColor(Color.WHITE)
                        .setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(14)
                        .build();

                pickerView.setPicker(data, data2);
                // The sheet is hidden while the picker is up and shown again however it closes.
                pickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        dialog.show();
                    }
                });
                pickerView.show();
                // The sheet is hidden rather than dismissed, so its views and typed text stay
                // intact until the picker's dismiss listener shows it again.
                dialog.hide();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure with its own toast:
                // image, category, name, price, unit.
                if (imgs == null) {
                    Toast.makeText(mcontext, "请上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The category is checked through the label text, which only the picker callback
                // fills.
                if (type.getText().toString().isEmpty()) {
                    Toast.makeText(mcontext, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_name.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_price.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_dw.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入单位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The one dish is wrapped in a list request; userId is set both on the dish and on
                // the request.
                SaveDishesReq saveDishesReq = new SaveDishesReq();
                SaveDishesReq.List list = new SaveDishesReq.List();
                list.name = edt_name.getText().toString();
                list.price = edt_price.getText().toString();
                list.unit = edt_dw.getText().toString();
                list.userId = JalvorioApplication.getUserId_2();
                list.image = imgs;
                list.firstClassify = firstClassify;
                list.secondClassify = secondClassify;
                saveDishesReq.userId = JalvorioApplication.getUserId_2();
                saveDishesReq.list.add(list);
                OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                        .build();
                MediaType mediaType = MediaType.parse("application/json");
                RequestBody body = RequestBody.create(mediaType, new Gson().toJson(saveDishesReq));
                Request request = new Request.Builder()
                        .url(CommConfig.URL_BASE + CommConfig.JZSAVEDISHES)
                        .method("POST", body)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                        // On success every attached category page reloads itself through sx. This
                        // is posted to the UI thread because the callback runs on an OkHttp
                        // thread.
                        if (baseBean.code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The pages the fragment manager holds are the restored ones
                                    // after a recreation, not those getdata2 builds.
                                    for (Fragment fragment : getSupportFragmentManager().getFragments()){
                                        // isAdded skips fragments that are no longer attached, so
                                        // sx is called only on pages that belong to this activity.
                                        if (fragment instanceof ArtificerService1Fragment && fragment.isAdded()){
                                            ((ArtificerService1Fragment)fragment).sx();
                                        }
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                // The sheet is dismissed right after the request is enqueued, without waiting for
                // the server's answer.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Opens the system image picker with request code 15 when the storage read permission is held.
     * Otherwise it only asks for the permission and logs the answer, so after granting it the user
     * must tap the image again.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private String firstClassify = "";
    private String secondClassify = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for code 15, the request from pickFile, are handled; a cancelled pick does
        // not arrive with RESULT_OK and does nothing.
        if (resultCode == RESULT_OK && requestCode == 15) {
            try {
                Uri selectedImage = data.getData();
                // The content URI is turned into a file path so the file can be sent as multipart.
                // Any exception along the way, such as a missing result intent, is printed and no
                // upload starts.
                String s = ActivityUserPanel.getRealPathFromUri(mcontext, selectedImage);
                Log.e("OOUUTT", s);
                File file1 = new File(s);
                // A path whose file does not exist is skipped silently.
                if (file1.exists()) {
                    upload(file1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one picture as the multipart field "file" under the file's own name, with a loading
     * indicator shown from the start until either callback. On code 200 the server's data value
     * becomes imgs and is drawn into the current form's image view.
     */
    private void upload(File file) {
        startLoading("");
        final String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                //上传失败
                Log.e("OOUUTT", "oouutt:文件网络返回失败2" + "id" + id + "url" + url);
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                stopLoading();
                if (response != null) {
                    // The body is parsed to a JSON object, written back to a string and parsed
                    // again into a map, so code and data can be read by key. fastjson returns
                    // small whole numbers as Integer, which the cast on code relies on.
                    HashMap<String, Object> result = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
                            new com.alibaba.fastjson.TypeReference<HashMap<String, Object>>() {
                            });
                    if ((Integer) result.get("code") == 200) {
                        imgs = String.valueOf(result.get("data"));
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                        Glide.with(mcontext).asBitmap().load(imgs).apply(requestOptions).into(img);
                        Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress arrives as a fraction; 0.375 becomes 37 after scaling and truncation.
                int i = (int) (progress * 100);
                Log.e("OOUUTT", "百分比:" + i);
            }
        });
    }
}

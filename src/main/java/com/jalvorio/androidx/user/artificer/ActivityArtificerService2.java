/*
 * Manages two editable server-side item lists for the user, with the endpoint set chosen by the
 * integer "type" intent extra. onCreate fills the URL fields for that type, calls getdata for the
 * first list (recyclerView1, unless type is 6 or 5) and always calls getdata2 for the second
 * (recyclerView2). Taps on rows open bottom-sheet dialogs (updateServiceItem, which for type 4
 * continues through shownum1 and then shownum2, plus updateDishes and showadd) that send form or
 * JSON POSTs. On success those dialogs reload the matching list through getdata or getdata2.
 * Dragging rows in the second list reorders the shared resObject.data in place, and releasing a
 * row sends the new order through dishesSort, so resObject must be loaded before any drag or bind.
 */
package com.jalvorio.androidx.user.artificer;

import android.os.Bundle;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ChefServiceItem;
import com.jalvorio.androidx.bean.DishesSort;
import com.jalvorio.androidx.bean.SaveDishesReq;
import com.jalvorio.androidx.bean.SaveServiceItemReq;
import com.jalvorio.androidx.bean.UpdateDishesReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.ItemDragTouchHelper;
import com.jalvorio.androidx.util.ItemDragTouchHelperCallback;
import com.jalvorio.androidx.widget.PickerView;
import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Screen behind the "type" and "id" intent extras; all network state lives in the String URL
 * fields below, which are set once in onCreate and read by every request method.
 */
public class ActivityArtificerService2 extends BaseActivity {
    /**
     * Read once from the intent, defaulting to 0. It picks the URL set and the list titles in
     * onCreate, adds the extra distance fields when the first list binds with value 4, and sends
     * price edits on that list through the two picker dialogs instead of a direct request.
     */
    private int type;
    /**
     * The four ServiceItem URLs serve the first list (recyclerView1). They start empty and are
     * filled only for types 1, 3 and 4, so for types 5 and 6 and any other value they stay empty
     * strings.
     */
    private String myServiceItem = "";
    private String deleteServiceItem = "";
    private String updateServiceItem = "";
    private String saveServiceItem = "";
    /**
     * The four Dishes URLs serve the second list (recyclerView2) and are filled for types 1, 3, 4
     * and 6. Note that deleteDishes and updateDishes are also method names; the fields hold the
     * URLs those methods post to.
     */
    private String deleteDishes = "";
    private String updateDishes = "";
    private String saveDishes = "";
    /**
     * Read with GET by getdata2, which onCreate runs for every type, so for type 5 or an unhandled
     * type it is called with this empty default.
     */
    private String myDishesList = "";
    /**
     * Taken from the "id" extra; its only use is as chefId in the reorder request built by
     * dishesSort.
     */
    private String jsid;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listtitle1)
    TextView listtitle1;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.listtitle2)
    TextView listtitle2;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Backing data of the second list: the adapter made in getdata2 reads resObject.data on every
     * bind and count, and drag moves swap entries of that same list. It stays null until getdata2
     * gets a response with code 200, and a later failed load leaves the previous value in place.
     */
    private ChefServiceItem resObject;

    /**
     * Views must be bound by ButterKnife before the switch, since each case writes titles or
     * visibility on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_service2);
        ButterKnife.bind(ActivityArtificerService2.this);
        type = getIntent().getIntExtra("type", 0);
        jsid = getIntent().getStringExtra("id");

        // Each handled case sets its own prefix of CommConfig paths on URL_BASE. Cases 1, 3 and 4
        // also set both titles and load the first list. Case 6 configures only the second list,
        // and case 5 changes nothing, so the first list is never loaded for either.
        switch (type) {
            case 1:
                listtitle1.setText("服务时长");
                listtitle2.setText("服务菜单");

                // All four first-list URLs are assigned before getdata runs, because getdata reads
                // myServiceItem and the dialogs it opens read the delete, update and save URLs.
                myServiceItem = CommConfig.URL_BASE + CommConfig.SCMYSERVICEITEM;
                deleteServiceItem = CommConfig.URL_BASE + CommConfig.SCDELETSEVICEITEM;
                updateServiceItem = CommConfig.URL_BASE + CommConfig.SCUPDATESERVICEITEM;
                saveServiceItem = CommConfig.URL_BASE + CommConfig.SCSAVESERVICEITEM;

                // Second-list URLs are set here too, but that list is loaded by the getdata2 call
                // after the switch, not inside the case.
                deleteDishes = CommConfig.URL_BASE + CommConfig.SCDELETEDISHES;
                updateDishes = CommConfig.URL_BASE + CommConfig.SCUPDATEDISHES;
                saveDishes = CommConfig.URL_BASE + CommConfig.SCSAVEDISHES;
                myDishesList = CommConfig.URL_BASE + CommConfig.SCMYDISHESLIST;

                getdata();
                break;
            case 3:
                listtitle1.setText("日常保洁");
                listtitle2.setText("其他项目");

                myServiceItem = CommConfig.URL_BASE + CommConfig.JZMYSERVICEITEM;
                deleteServiceItem = CommConfig.URL_BASE + CommConfig.JZDELETSEVICEITEM;
                updateServiceItem = CommConfig.URL_BASE + CommConfig.JZUPDATESERVICEITEM;
                saveServiceItem = CommConfig.URL_BASE + CommConfig.JZSAVESERVICEITEM;

                deleteDishes = CommConfig.URL_BASE + CommConfig.JZDELETEDISHES;
                updateDishes = CommConfig.URL_BASE + CommConfig.JZUPDATEDISHES;
                saveDishes = CommConfig.URL_BASE + CommConfig.JZSAVEDISHES;
                myDishesList = CommConfig.URL_BASE + CommConfig.JZMYDISHESLIST;

                getdata();
                break;
            case 4:
                listtitle1.setText("车型选择");
                listtitle2.setText("附加费");

                myServiceItem = CommConfig.URL_BASE + CommConfig.BJMYSERVICEITEM;
                deleteServiceItem = CommConfig.URL_BASE + CommConfig.BJDELETSEVICEITEM;
                updateServiceItem = CommConfig.URL_BASE + CommConfig.BJUPDATESERVICEITEM;
                saveServiceItem = CommConfig.URL_BASE + CommConfig.BJSAVESERVICEITEM;

                deleteDishes = CommConfig.URL_BASE + CommConfig.BJDELETEDISHES;
                updateDishes = CommConfig.URL_BASE + CommConfig.BJUPDATEDISHES;
                saveDishes = CommConfig.URL_BASE + CommConfig.BJSAVEDISHES;
                myDishesList = CommConfig.URL_BASE + CommConfig.BJMYDISHESLIST;


                // Only type 4 gets the additional size and distance fields when rows bind, through
                // the type check in getdata's adapter.
                getdata();
                break;
            // Type 5 sets no titles and no URLs; execution falls through to the drag setup and
            // getdata2 like the other types.
            case 5:
                break;
            case 6:
                // Type 6 shows only the second list: line1 is hidden and getdata is not called, so
                // recyclerView1 stays without an adapter.
                listtitle2.setText("维修项目");
                line1.setVisibility(View.GONE);
                deleteDishes = CommConfig.URL_BASE + CommConfig.WXDELETEDISHES;
                updateDishes = CommConfig.URL_BASE + CommConfig.WXUPDATEDISHES;
                saveDishes = CommConfig.URL_BASE + CommConfig.WXSAVEDISHES;
                myDishesList = CommConfig.URL_BASE + CommConfig.WXMYDISHESLIST;
                break;

        }

        // Drag support is attached to recyclerView2 only. Moves are applied locally, one pair at a
        // time, and the server is told the final order once, when the dragged row is released.
        ItemDragTouchHelperCallback itemDragTouchHelperCallback = new ItemDragTouchHelperCallback(new ItemDragTouchHelper() {
            @Override
            public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 更换列表中两个元素的位置，并通知RecyclerView刷新
                int fromPosition = srcHolder.getAdapterPosition();
                // Both positions are read at the moment of the move, so successive callbacks
                // during one drag see the list as already swapped by earlier calls.
                int targetPosition = targetHolder.getAdapterPosition();
                // Moves whose source or target index is not below the current item count are
                // skipped and leave both list and view unchanged; for example, with 3 items a
                // target at index 3 is ignored.
                if (fromPosition < resObject.data.size() && targetPosition < resObject.data.size()) {
                    // Swapping in resObject.data and then notifying keeps the adapter, which reads
                    // that list on bind, consistent with what is drawn. Dragging row 0 down past
                    // rows 1 and 2 gives swap(0,1) and then swap(1,2), so the first item ends at
                    // index 2.
                    Collections.swap(resObject.data, fromPosition, targetPosition);
                    recyclerView2.getAdapter().notifyItemMoved(fromPosition, targetPosition);
                }

            }

            @Override
            public void onItemSelect(RecyclerView.ViewHolder sitem) {
            }

            // Called after the drag or swipe of a holder ends; this is the single point where the
            // reordered list is sent, even if the row was not moved.
            @Override
            public void onItemClear(RecyclerView.ViewHolder srcHolder) {
                dishesSort();

            }
        });
        // The callback itself decides which gestures are allowed; this helper only wires it to the
        // list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView2);
        // Runs for every type after the switch, loading the second list from myDishesList.
        getdata2();


    }

    /**
     * Sends the current order of the second list. Ids are collected in display order, and entries
     * with an empty itemId are left out, so data ids "12", "", "7" give the list [12, 7]. Each
     * kept id must parse as an int, because Integer.valueOf throws NumberFormatException on any
     * other text.
     */
    private void dishesSort() {
        DishesSort sort = new DishesSort();
        sort.chefId = jsid;
        for (int i = 0; i < resObject.data.size(); i++) {
            if (!resObject.data.get(i).itemId.isEmpty()) {
                sort.list.add(Integer.valueOf(resObject.data.get(i).itemId));
            }
        }

        // Each request builds a new OkHttpClient, serializes its body with Gson as
        // application/json and sends the user token in a "token" header; the same pattern recurs
        // in every JSON request below.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(sort));
        Request request = new Request.Builder().url(CommConfig.URL_BASE + CommConfig.DISHESSORT).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
        // enqueue returns at once, and the callbacks run off the main thread. On transport failure
        // nothing is shown and the rows keep the order the user dragged them into.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The reply is parsed with fastjson into BaseBean. A successful sort triggers no
                // reload, because the rows on screen already show the order that was sent.
                BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                if (baseBean.code != 200) {
                    // Toast.makeText needs a Looper on the calling thread, and plain OkHttp
                    // enqueue callbacks run on a worker thread, not the main one; the toast with
                    // the server message is posted to the UI thread.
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

    // 商品列表
    public void getdata2() {
        // Loads the second list with a GET carrying userId. Unlike the raw OkHttp callbacks in
        // this class, this callback sets the adapter and shows toasts directly without
        // runOnUiThread.
        OkHttpUtils.get().url(myDishesList)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Only a null response string gets the error toast; a reply that parses but has a
                // non-200 code is silently ignored, and onError does nothing.
                if (response != null) {
                    // Parsed into a local first, so resObject, and with it the drag state, is
                    // replaced only by a reply with code 200.
                    ChefServiceItem parsed = JSON.parseObject(response.toString(), ChefServiceItem.class);
                    if (parsed.code == 200) {
                        resObject = parsed;

                        // Each successful load installs a new adapter instead of notifying the old
                        // one, so adds, edits and deletes show up by rebinding every row from the
                        // new resObject.
                        recyclerView2.setVerticalScrollBarEnabled(false);
                        recyclerView2.setHasFixedSize(true);
                        recyclerView2.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.kydishe_hwxb, parent, false);
                                return new GoodsHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                // Rows are read from the resObject field at bind time rather than
                                // from parsed, so they reflect later drag swaps and a later reload
                                // alike.
                                ChefServiceItem.Data item = resObject.data.get(position);
                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                goodsHolder.title.setText(item.name);
                                // Builds the price text as a currency sign, the price, a slash and
                                // the unit; price "30" and unit "h" show "¥30/h".
                                goodsHolder.time.setText("¥" + item.price + "/" + item.unit);
                                goodsHolder.price.setText(item.price);
                                goodsHolder.dw.setText(item.unit);
                                // The per-row add control is hidden for every row in this list;
                                // new entries come only from the add view bound to the activity.
                                goodsHolder.add.setVisibility(View.GONE);
                                // An item with a non-empty onsiteConfigId shows the price and unit
                                // fields and hides the price text and the delete icon. Any other
                                // item shows the price text and a delete icon instead.
                                if (!item.onsiteConfigId.isEmpty()) {
                                    goodsHolder.relat.setVisibility(View.VISIBLE);
                                    goodsHolder.dw.setVisibility(View.VISIBLE);
                                    goodsHolder.time.setVisibility(View.GONE);
                                    goodsHolder.img.setVisibility(View.GONE);
                                } else {
                                    goodsHolder.relat.setVisibility(View.GONE);
                                    goodsHolder.dw.setVisibility(View.GONE);
                                    goodsHolder.time.setVisibility(View.VISIBLE);
                                    goodsHolder.img.setVisibility(View.VISIBLE);
                                }
                                // The delete icon deletes at once by itemId, with no confirmation;
                                // here deleteDishes is the method, not the URL field.
                                goodsHolder.img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDishes(item.itemId);
                                    }
                                });

                                // Tapping anywhere on the row opens the price dialog for that
                                // item; for an item tied to an onsiteConfigId but without an
                                // itemId, a save in that dialog creates it.
                                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updateDishes(item);
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                // A parsed reply whose data is null shows an empty list rather
                                // than failing in getItemCount.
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
     * Price dialog for one second-list item. On confirm, empty input deletes the item, non-empty
     * input updates it when it has an itemId, and otherwise saves it as a new entry. The dialog
     * closes as soon as a request is started, without waiting for its reply.
     */
    private void updateDishes(ChefServiceItem.Data list) {
        // The sheet is built fresh on every call and is not kept in a field, so nothing from an
        // earlier dialog is reused.
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        mBottomSheetDialog.setCancelable(true);
        View mBottomSheetView1 = View.inflate(mcontext, R.layout.price_view_dialog, null);
        TextView title = mBottomSheetView1.findViewById(R.id.title);
        EditText edt = mBottomSheetView1.findViewById(R.id.edt);

        title.setText(list.name);

        // 设置UI
        mBottomSheetView1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        // The close and confirm buttons and the edit text are all looked up in the same inflated
        // price_view_dialog layout.
        mBottomSheetView1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field means delete, with the same request the row's delete icon sends.
                if (edt.getText().length() == 0) {//删除
                    deleteDishes(list.itemId);
                } else {
                    // A non-empty itemId marks an entry that already exists on the server. It is
                    // updated by id, keeping its name, unit and onsiteConfigId and replacing only
                    // the price.
                    if (!list.itemId.isEmpty()) {//修改
                        UpdateDishesReq req = new UpdateDishesReq();
                        req.id = list.itemId;
                        req.name = list.name;
                        req.unit = list.unit;
                        req.onsiteConfigId = list.onsiteConfigId;
                        // The price is sent as the raw text the user typed; no numeric check is
                        // made before the request.
                        req.price = edt.getText().toString();
                        req.userId = JalvorioApplication.getUserId_2();

                        OkHttpClient client = new OkHttpClient().newBuilder().build();
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
                        Request request = new Request.Builder().url(updateDishes).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                                // On code 200 the second list is reloaded from the server; other
                                // codes show the server's message.
                                if (baseBean.code == 200) {
                                    getdata2();
                                } else {
                                    // Posted to the UI thread as in dishesSort, because this OkHttp
                                    // callback runs off the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    } else {//新增
                        // Without an itemId, the entry is created from this row's name, unit and
                        // onsiteConfigId with the typed price, wrapped as a one-element list with
                        // the user id on both the list and the item.
                        SaveDishesReq req2 = new SaveDishesReq();
                        SaveDishesReq.List addItem = new SaveDishesReq.List();
                        addItem.name = list.name;
                        addItem.price = edt.getText().toString();
                        addItem.unit = list.unit;
                        addItem.onsiteConfigId = list.onsiteConfigId;
                        addItem.userId = JalvorioApplication.getUserId_2();
                        req2.list.add(addItem);
                        req2.userId = JalvorioApplication.getUserId_2();
                        OkHttpClient client = new OkHttpClient().newBuilder().build();
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req2));
                        Request request = new Request.Builder().url(saveDishes).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                                if (baseBean.code == 200) {
                                    getdata2();
                                } else {
                                    // Posted to the UI thread as in dishesSort, because this OkHttp
                                    // callback runs off the main thread.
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

                // Dismissal runs after whichever branch started its request, so the dialog is gone
                // before the reply arrives and a failure shows only as a toast.
                mBottomSheetDialog.dismiss();

            }
        });

        mBottomSheetDialog.setContentView(mBottomSheetView1);
        mBottomSheetDialog.show();
    }


    /**
     * Loads the first list with a form POST carrying userId and installs a new adapter on
     * recyclerView1 after every reply with code 200.
     */
    private void getdata() {
        // Only cases 1, 3 and 4 call this, so myServiceItem is set whenever it runs; the reloads
        // after first-list edits also run only from dialogs opened on its rows.
        OkHttpUtils.post().url(myServiceItem).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // This local shadows the resObject field. The first list's adapter keeps its
                    // own parsed object, so drags and reloads of the second list never touch it.
                    ChefServiceItem resObject = JSON.parseObject(response.toString(), ChefServiceItem.class);
                    // A non-200 code changes nothing and shows nothing; the earlier adapter, if
                    // any, stays.
                    if (resObject.code == 200) {

                        // As in getdata2, a new adapter is installed rather than the old one
                        // refreshed.
                        recyclerView1.setVerticalScrollBarEnabled(false);
                        recyclerView1.setHasFixedSize(true);
                        recyclerView1.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.kydishe_hwxb, parent, false);
                                return new GoodsHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                // Each bind reads the object parsed for this load, which nothing
                                // else modifies, so positions stay stable until the next load.
                                ChefServiceItem.Data item = resObject.data.get(position);
                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                goodsHolder.title.setText(item.name);
                                goodsHolder.time.setText("¥" + item.price + "/" + item.unit);
                                goodsHolder.price.setText(item.price);
                                goodsHolder.dw.setText(item.unit);
                                // Every first-list row shows the price and unit fields and hides
                                // the delete icon, so such items are deleted only by confirming
                                // the dialog with an empty price.
                                goodsHolder.relat.setVisibility(View.VISIBLE);
                                goodsHolder.dw.setVisibility(View.VISIBLE);
                                goodsHolder.time.setVisibility(View.GONE);
                                goodsHolder.img.setVisibility(View.GONE);
                                // Tapping the price area opens the first-list dialog for this
                                // item.
                                goodsHolder.relat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updateServiceItem(item);
                                    }
                                });

                                // For type 4 rows, the size line is filled in and the row shows
                                // belowLimitDistance and addDistanceEveryPrice, each tappable to
                                // open the same dialog. Other types leave those views as the
                                // layout defines them.
                                if (type == 4) {
                                    goodsHolder.size.setVisibility(View.VISIBLE);
                                    goodsHolder.size.setText("车厢长宽高：" + item.size);
                                    goodsHolder.line_gls.setVisibility(View.VISIBLE);
                                    goodsHolder.gls.setText(item.belowLimitDistance);
                                    goodsHolder.ccjg.setText(item.addDistanceEveryPrice);

                                    // All three tap targets open the same dialog, so changing
                                    // either distance value also asks for the price first.
                                    goodsHolder.gls.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateServiceItem(item);
                                        }
                                    });
                                    goodsHolder.ccjg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateServiceItem(item);
                                        }
                                    });
                                }
                            }

                            @Override
                            public int getItemCount() {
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
     * Price dialog for one first-list item. On confirm, empty input deletes the item through a
     * form POST. For type 4, a non-empty price is passed to the two picker dialogs, which then
     * send the request. Other types update by itemId when it is non-empty and otherwise save the
     * item under its onsiteConfigId.
     */
    private void updateServiceItem(ChefServiceItem.Data list) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        mBottomSheetDialog.setCancelable(true);
        View mBottomSheetView1 = View.inflate(mcontext, R.layout.price_view_dialog, null);
        TextView title = mBottomSheetView1.findViewById(R.id.title);
        EditText edt = mBottomSheetView1.findViewById(R.id.edt);
        title.setText(list.name);

        // 设置UI
        mBottomSheetView1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        // The confirm handler reads the edit text only when tapped, so the value sent is whatever
        // is in the field at that moment.
        mBottomSheetView1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input means delete, the only way to remove a first-list item since its
                // rows hide the delete icon.
                if (edt.getText().length() == 0) {//删除
                    // Delete uses form parameters id and userId, not a JSON body, and runs through
                    // the same callback style as getdata.
                    OkHttpUtils.post().url(deleteServiceItem).addParams("id", list.itemId).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response != null) {
                                BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                                // The server's message is shown whatever the code; only code 200
                                // also reloads the first list.
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                                if (resObject.code == 200) {
                                    getdata();

                                }
                            } else {
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // For type 4 no request is sent here: shownum1 collects the free distance and
                    // shownum2 the per-kilometre price, and the request leaves from shownum2.
                    if (type == 4) {//修改
                        shownum1(list, edt.getText().toString());

                    } else {
                        // A non-empty itemId means the item exists and is updated by id; an empty
                        // one means it is saved as a new entry.
                        if (!list.itemId.isEmpty()) {//修改

                            // This update carries only id, name, price and userId; the unit,
                            // onsiteConfigId and distance fields are not set.
                            UpdateDishesReq req = new UpdateDishesReq();
                            req.id = list.itemId;
                            req.name = list.name;
                            req.price = edt.getText().toString();
                            req.userId = JalvorioApplication.getUserId_2();

                            // Same JSON POST pattern as dishesSort, sent to the first list's
                            // update URL.
                            OkHttpClient client = new OkHttpClient().newBuilder().build();
                            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
                            Request request = new Request.Builder().url(updateServiceItem).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                                    if (baseBean.code == 200) {
                                        getdata();
                                    } else {
                                        // Posted to the UI thread as in dishesSort, because this OkHttp
                                        // callback runs off the main thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });
                        } else {//保存
                            // A new first-list entry is keyed by the row's onsiteConfigId, sent as
                            // the Item id, with the typed price, in a one-element item list.
                            SaveServiceItemReq req2 = new SaveServiceItemReq();
                            req2.userId = JalvorioApplication.getUserId_2();
                            SaveServiceItemReq.Item addItem = new SaveServiceItemReq.Item();
                            // Here id means the onsiteConfigId, not the itemId used by the update
                            // branch.
                            addItem.id = list.onsiteConfigId;
                            addItem.price = edt.getText().toString();
                            req2.item.add(addItem);
                            OkHttpClient client = new OkHttpClient().newBuilder().build();
                            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req2));
                            Request request = new Request.Builder().url(saveServiceItem).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                                    if (baseBean.code == 200) {
                                        getdata();
                                    } else {
                                        // Posted to the UI thread as in dishesSort, because this OkHttp
                                        // callback runs off the main thread.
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
                }

                // Closes the price dialog at once. For type 4, shownum1 has already opened its own
                // sheet, so the user moves straight from the price to the first picker.
                mBottomSheetDialog.dismiss();

            }
        });

        mBottomSheetDialog.setContentView(mBottomSheetView1);
        mBottomSheetDialog.show();
    }

    /**
     * First of two pickers for type 4 items. It offers the whole numbers 0 to 99, keeps the chosen
     * value and passes the item, the typed price and that value to shownum2 when confirmed.
     */
    private void shownum1(ChefServiceItem.Data list, String price) {
        // A one-element array serves as a mutable holder that the anonymous listener can write. It
        // starts at "0", matching setSelected(0), so confirming without scrolling sends "0".
        final String[] num = {"0"};
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View mBottomSheetView1 = View.inflate(mcontext, R.layout.num_view_dialog, null);
        PickerView p = mBottomSheetView1.findViewById(R.id.pick1);
        TextView title = mBottomSheetView1.findViewById(R.id.title);
        title.setText("多少公里内免费");
        List<String> strings = new ArrayList<>();
        // Fills entries "0" to "99", so index i holds the text i; selecting index 0 therefore
        // shows "0".
        for (int i = 0; i < 100; i++) {
            strings.add(i + "");
        }
        p.setData(strings);
        p.setSelected(0);
        // Each selection overwrites the holder with the picked text, so the last value shown when
        // confirm is tapped is the one passed on.
        p.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                num[0] = text;
            }
        });
        // 设置UI
        mBottomSheetView1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Confirm opens the second picker before dismissing this one; close just dismisses and
        // drops the typed price and the pick.
        mBottomSheetView1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownum2(list, price, num[0]);
                mBottomSheetDialog.dismiss();

            }
        });
        mBottomSheetDialog.setContentView(mBottomSheetView1);

        // Any state change other than expanded is turned back to expanded, so the sheet cannot be
        // dragged, collapsed or hidden by swiping. It leaves the screen only through the close or
        // confirm buttons or by cancelling the dialog.
        mBottomSheetDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Second picker for type 4 items. gls is the value from shownum1 and is sent as
     * belowLimitDistance, and the value picked here is sent as addDistanceEveryPrice. For example,
     * price "200" with picks 5 and 3 sends price "200", belowLimitDistance "5" and
     * addDistanceEveryPrice "3".
     */
    private void shownum2(ChefServiceItem.Data list, String price, String gls) {
        // Separate holder from shownum1's, again starting at "0" so an untouched picker sends "0".
        final String[] num = {"0"};
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View mBottomSheetView1 = View.inflate(mcontext, R.layout.num_view_dialog, null);
        PickerView p = mBottomSheetView1.findViewById(R.id.pick1);
        TextView title = mBottomSheetView1.findViewById(R.id.title);
        // Same 0 to 99 range as the first picker, so neither distance value can go beyond 99
        // through this dialog.
        title.setText("每超出1公里加多少元");
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            strings.add(i + "");
        }
        p.setData(strings);
        p.setSelected(0);
        p.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                num[0] = text;
            }
        });
        // 设置UI
        mBottomSheetView1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Only the confirm button sends anything; closing this sheet discards the price and both
        // picks.
        mBottomSheetView1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in updateServiceItem, an existing item is updated by itemId and a new one is
                // saved under its onsiteConfigId, now with the two distance values added.
                if (!list.itemId.isEmpty()) {//修改

                    UpdateDishesReq req = new UpdateDishesReq();
                    req.id = list.itemId;

                    req.name = list.name;
                    // This is the price typed in the first dialog, carried through shownum1
                    // unchanged.
                    req.price = price;

                    // The free-distance value from shownum1 and the per-kilometre value from this
                    // picker both go in as strings.
                    req.belowLimitDistance = gls;
                    req.addDistanceEveryPrice = num[0];
                    req.userId = JalvorioApplication.getUserId_2();

                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
                    Request request = new Request.Builder().url(updateServiceItem).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                            if (baseBean.code == 200) {
                                getdata();
                            } else {
                                // Posted to the UI thread as in dishesSort, because this OkHttp callback
                                // runs off the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                } else {//保存
                    // Save path mirrors the non-type-4 save in updateServiceItem, plus the
                    // distance values on the Item.
                    SaveServiceItemReq req2 = new SaveServiceItemReq();
                    req2.userId = JalvorioApplication.getUserId_2();
                    SaveServiceItemReq.Item addItem = new SaveServiceItemReq.Item();
                    // The Item id is again the onsiteConfigId, as in the other first-list save.
                    addItem.id = list.onsiteConfigId;

                    addItem.price = price;

                    addItem.belowLimitDistance = gls;
                    addItem.addDistanceEveryPrice = num[0];
                    req2.item.add(addItem);
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req2));
                    Request request = new Request.Builder().url(saveServiceItem).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                            if (baseBean.code == 200) {
                                getdata();
                            } else {
                                // Posted to the UI thread as in dishesSort, because this OkHttp callback
                                // runs off the main thread.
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
                // The dialog closes right after the request starts, as in the other dialogs.
                mBottomSheetDialog.dismiss();

            }
        });
        mBottomSheetDialog.setContentView(mBottomSheetView1);

        // Same lock as in shownum1: any state other than expanded is set back to expanded.
        mBottomSheetDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * One holder type serves both lists, which inflate the same kydishe_hwxb row; each adapter
     * decides which of these views to show or hide.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title, add, time, detail, price, dw,gls,size,ccjg;
        public ImageView img;
        public RelativeLayout relat;
        public RecyclerView recyclerView;
        public LinearLayout line,line_gls;

        /**
         * All views are looked up once when the holder is created, so binding only sets text,
         * visibility and listeners.
         */
        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            add = itemView.findViewById(R.id.add);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);
            detail = itemView.findViewById(R.id.detail);
            price = itemView.findViewById(R.id.price);
            relat = itemView.findViewById(R.id.relat);
            line = itemView.findViewById(R.id.line);
            dw = itemView.findViewById(R.id.dw);
            line_gls = itemView.findViewById(R.id.line_gls);
            size = itemView.findViewById(R.id.size);
            gls = itemView.findViewById(R.id.gls);
            ccjg = itemView.findViewById(R.id.ccjg);

            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * ButterKnife routes both the back button and the add view here after bind in onCreate.
     */
    @OnClick({R.id.iv_back, R.id.add})
    public void onClick(View view) {
        // Branches on the tapped view's id: back finishes the activity, and add opens the
        // new-entry dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Add creates second-list entries only, passing an empty firstId.
            case R.id.add:
                showadd("");
                break;
        }
    }

    /**
     * New-entry dialog for the second list. It checks that name, price and unit are all filled,
     * then posts one item to saveDishes with firstId set to ID and reloads the list on success.
     */
    private void showadd(String ID) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        mBottomSheetDialog.setCancelable(true);
        // Uses item_view_dialog, which has three inputs, unlike the single-field price dialog.
        View mBottomSheetView1 = View.inflate(mcontext, R.layout.item_view_dialog, null);
        EditText edt_name = mBottomSheetView1.findViewById(R.id.edt_name);
        EditText edt_price = mBottomSheetView1.findViewById(R.id.edt_price);
        EditText edt_dw = mBottomSheetView1.findViewById(R.id.edt_dw);
        // 设置UI
        mBottomSheetView1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Checks run in the order name, price, unit; the first empty field shows its toast and
        // returns before the dismiss, so the dialog stays open with the other inputs kept.
        mBottomSheetView1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_name.getText().length() == 0) {
                    Toast.makeText(ActivityArtificerService2.this.mcontext, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_price.getText().length() == 0) {
                    Toast.makeText(ActivityArtificerService2.this.mcontext, "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_dw.getText().length() == 0) {
                    Toast.makeText(ActivityArtificerService2.this.mcontext, "请输入单位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text is sent as typed; price and unit are not checked beyond being non-empty.
                SaveDishesReq req2 = new SaveDishesReq();
                SaveDishesReq.List addItem = new SaveDishesReq.List();
                addItem.name = edt_name.getText().toString();
                addItem.price = edt_price.getText().toString();
                // firstId comes from the caller; the only call site here passes an empty string.
                addItem.firstId = ID;
                addItem.unit = edt_dw.getText().toString();
                addItem.userId = JalvorioApplication.getUserId_2();
                req2.userId = JalvorioApplication.getUserId_2();
                req2.list.add(addItem);
                // Same JSON POST with token header as the other dish requests.
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req2));
                Request request = new Request.Builder().url(saveDishes).method("POST", body).addHeader("token", JalvorioApplication.getUserToken()).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Parsed with fastjson; only the code decides between reloading and
                        // showing the server message.
                        BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                        // On code 200, getdata2 is posted to the UI thread because this callback
                        // runs off the main thread.
                        if (baseBean.code == 200) {
                            ActivityArtificerService2.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getdata2();
                                }
                            });

                        } else {
                            // Posted to the UI thread as in dishesSort, because this OkHttp callback
                            // runs off the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                // Reached only after all three checks pass; the dialog closes while the save is
                // still in flight.
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.setContentView(mBottomSheetView1);
        mBottomSheetDialog.show();
    }

    /**
     * Deletes one second-list entry by id with form parameters id and userId, then reloads that
     * list on code 200 or shows the server's message otherwise. It is reached from the row's
     * delete icon and from an empty price in the price dialog.
     */
    private void deleteDishes(String id) {
        // The callback's int id parameter shadows this method's String id inside the callbacks;
        // the request parameters have already been built by then.
        OkHttpUtils.post().url(deleteDishes).addParams("id", id).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A null reply string gets the generic error toast, and onError shows nothing.
                if (response != null) {
                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                    // Success reloads the whole list from the server, which also replaces
                    // resObject and rebuilds the adapter.
                    if (baseBean.code == 200) {
                        getdata2();

                    } else {
                        // Failure leaves the row in place and shows only the server's message.
                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

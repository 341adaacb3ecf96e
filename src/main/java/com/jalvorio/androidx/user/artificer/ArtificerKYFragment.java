/*
 * Shows, for one service type, two lists for the current user: on-site service items in
 * recyclerView1, which a tap adds or removes, and priced dishes in recyclerView2, which can be
 * priced, deleted and reordered by dragging. Each list comes from a GET request whose data holds
 * groups tagged with a type, and only a group whose type equals the fragment's type fills that
 * list. Adding or removing a service reloads the services through getdata on success, and saving,
 * pricing or deleting a dish reloads the dishes through getdata2. The field list is shared by the
 * dish adapter, the drag callback and dishesSort, so a drag reorders the same list that the sort
 * request reads.
 */
package com.jalvorio.androidx.user.artificer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.DishesSort;
import com.jalvorio.androidx.bean.KYMyServiceItem;
import com.jalvorio.androidx.bean.SaveDishesReq;
import com.jalvorio.androidx.bean.SaveServiceItemReq;
import com.jalvorio.androidx.bean.UpdateDishesReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.care.CareDetailActivity;
import com.jalvorio.androidx.util.ItemDragTouchHelper;
import com.jalvorio.androidx.util.ItemDragTouchHelperCallback;
import com.alibaba.fastjson.JSON;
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

public class ArtificerKYFragment extends BaseFragment {

    /**
     * Selects which server group fills each list; it is also sent as the type of saved or updated
     * dishes and passed as the code extra to the detail screen.
     */
    private int type;
    /**
     * Used only as chefId in the reorder request.
     */
    private String jsid;

    /**
     * The framework uses this no-argument constructor when it re-creates the fragment, and
     * onCreate then restores type and jsid from the arguments bundle.
     */
    public ArtificerKYFragment() {
    }

    public ArtificerKYFragment(int type, String jsid) {
        this.type=type;
        this.jsid=jsid;
        // Keeping the values in the arguments bundle lets them survive re-creation, when only the
        // no-argument constructor runs.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("jsid", jsid);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are read back from the arguments, so a bundle must already have been set;
        // getArguments() must not return null here.
        type = getArguments().getInt("type");
        jsid = getArguments().getString("jsid");
    }

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * The dishes of the current type shown by recyclerView2. Each getdata2 response replaces it as
     * a whole, and drag moves swap its entries in place.
     */
    private List<KYMyServiceItem.Data.List> list=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kyservice_fragment, container, false);
        // Fills recyclerView1 and recyclerView2, which initdata and both loaders use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Drag support goes only on recyclerView2. Moves reorder list step by step, and the clear
        // event sends the resulting order.
        ItemDragTouchHelperCallback callback = new ItemDragTouchHelperCallback(new ItemDragTouchHelper() {
            @Override
            public void onItemSelect(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder) {
                // The order is sent once, after the clear event, rather than on every move step.
                dishesSort();
            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                int oldPosition = srcViewHolder.getAdapterPosition();
                int newPosition = targetViewHolder.getAdapterPosition();
                // Positions past the end of list are ignored; with 3 dishes, a target at position
                // 3 causes no swap.
                if (oldPosition < list.size() && newPosition < list.size()) {
                    // Each step swaps neighbouring entries, so list stays in the order on screen.
                    // notifyItemMoved then moves the row without rebinding it.
                    Collections.swap(list, oldPosition, newPosition);
                    recyclerView2.getAdapter().notifyItemMoved(oldPosition, newPosition);
                }
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView2);
        // The two loads run independently, and their responses may arrive in either order.
        getdata();
        getdata2();
    }

    // Sends the current order of the saved dishes to the server
    private void dishesSort() {
        DishesSort req = new DishesSort();
        req.chefId=jsid;
        // Only dishes with a non-empty itemId are sent, so ids "5", "", "9" give [5, 9]. Each
        // itemId must parse as an int, or Integer.valueOf throws NumberFormatException.
        for (int i=0;i<list.size();i++){
            if (!list.get(i).itemId.isEmpty())
                req.list.add(Integer.valueOf(list.get(i).itemId));
        }
        // The request is sent as JSON built by Gson, with the user token in a header, through a
        // new client.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DISHESSORT)
                .method("POST", requestBody)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // Failures are ignored. A success changes nothing on screen, because the list is already
        // in the dragged order.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. A code other than 200 counts as failure, and its
                // msg is shown.
                String rsp = response.body().string();
                BaseBean bean = JSON.parseObject(rsp, BaseBean.class);
                if (bean.code != 200) {
                    // OkHttp runs enqueue callbacks on a background thread, and a Toast needs a
                    // thread with a Looper. So the toast is posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public View initview() {
        // Returns null; the layout comes from onCreateView.
        return null;
    }

    /**
     * Loads every dish group for the user and fills recyclerView2 from the group whose type
     * matches. If several groups match, each one reassigns list and replaces the adapter, so the
     * last one wins. If none match, the previous adapter and list stay.
     */
    public void getdata2(){
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.KYMYDISHESLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A null response shows the fixed read-error message. A code other than 200 is
                // ignored without a message.
                if (response != null) {
                    KYMyServiceItem bean = JSON.parseObject(response.toString(), KYMyServiceItem.class);
                    if (bean.code == 200) {
                        for (int j=0;j<bean.data.size();j++){
                            if (bean.data.get(j).type==type) {
                                list=bean.data.get(j).list;
                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                // The adapter reads the field list on every call rather than a
                                // copy, so swaps made by dragging show up without a new adapter.
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        // GoodsHolder looks up all seven views; detail is not used
                                        // by this adapter.
                                        View itemView = LayoutInflater.from(mContext).inflate(R.layout.kydishe_hwxb, parent, false);
                                        return new GoodsHolder(itemView);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final KYMyServiceItem.Data.List item = list.get(position);
                                        (((GoodsHolder) holder)).title.setText(item.name);
                                        (((GoodsHolder) holder)).time.setText("¥" + item.price + "/" + item.unit);
                                        (((GoodsHolder) holder)).price.setText(item.price);
                                        (((GoodsHolder) holder)).dw.setText(item.unit);
                                        // An empty onsiteConfigId selects the compact row: the
                                        // joined price label and the delete icon show. Otherwise
                                        // the relat block with separate price and unit shows, and
                                        // the icon is hidden, so such a row cannot be deleted
                                        // here.
                                        if (item.onsiteConfigId.isEmpty()) {
                                            (((GoodsHolder) holder)).relat.setVisibility(View.GONE);
                                            (((GoodsHolder) holder)).dw.setVisibility(View.GONE);
                                            (((GoodsHolder) holder)).time.setVisibility(View.VISIBLE);
                                            (((GoodsHolder) holder)).img.setVisibility(View.VISIBLE);
                                        } else {
                                            (((GoodsHolder) holder)).relat.setVisibility(View.VISIBLE);
                                            (((GoodsHolder) holder)).dw.setVisibility(View.VISIBLE);
                                            (((GoodsHolder) holder)).time.setVisibility(View.GONE);
                                            (((GoodsHolder) holder)).img.setVisibility(View.GONE);
                                        }
                                        (((GoodsHolder) holder)).img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Deletes by itemId; getdata2 reloads the dishes if
                                                // it succeeds.
                                                deleteDishes(item.itemId);
                                            }
                                        });
                                        (((GoodsHolder) holder)).itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // A tap on the row opens the price dialog for this
                                                // dish.
                                                updateDishes(item);
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null list counts as empty.
                                        return list != null ? list.size() : 0;
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Shows the fixed read-error message when no response text arrived.
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a bottom sheet that asks for a new price for dish l. When confirmed, a dish with an
     * itemId is sent as an update, and one without is sent as a new dish. On success each path
     * reloads the dishes through getdata2; on failure it shows the server msg.
     */
    private void updateDishes(KYMyServiceItem.Data.List l) {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.price_view_dialog, null);
        TextView title=view.findViewById(R.id.title);
        EditText edt=view.findViewById(R.id.edt);
        title.setText(l.name);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected. Any other text is sent unchanged as a string.
                if (edt.getText().length()==0) {
                    Toast.makeText(mContext, "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty itemId selects the update request; an empty one selects the save
                // request.
                if (!l.itemId.isEmpty()){
                    UpdateDishesReq req=new UpdateDishesReq();
                    req.id=l.itemId;
                    req.name=l.name;
                    // The type goes out as a decimal string, so 2 becomes "2".
                    req.type=type+"";
                    req.onsiteConfigId=l.onsiteConfigId;
                    req.price=edt.getText().toString();
                    req.userId= JalvorioApplication.getUserId_2();
                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
                    Request request = new Request.Builder()
                            .url(CommConfig.URL_BASE + CommConfig.KYUPDATEDISHES)
                            .method("POST", requestBody)
                            .addHeader("token", JalvorioApplication.getUserToken())
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // This callback runs off the UI thread. That is why the error toast
                            // below is posted with runOnUiThread.
                            String rsp = response.body().string();
                            BaseBean bean = JSON.parseObject(rsp, BaseBean.class);
                            if (bean.code == 200) {
                                getdata2();
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }else {
                    // The new dish is sent as a one-item list, with userId set both on the item
                    // and on the request.
                    SaveDishesReq req = new SaveDishesReq();
                    SaveDishesReq.List ll = new SaveDishesReq.List();
                    ll.name=l.name;
                    ll.price=edt.getText().toString();
                    ll.unit=l.unit;
                    ll.onsiteConfigId=l.onsiteConfigId;
                    ll.userId=JalvorioApplication.getUserId_2();
                    ll.type=type+"";
                    req.list.add(ll);
                    req.userId=JalvorioApplication.getUserId_2();
                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
                    Request request = new Request.Builder()
                            .url(CommConfig.URL_BASE + CommConfig.SAVEDISHES)
                            .method("POST", requestBody)
                            .addHeader("token", JalvorioApplication.getUserToken())
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String rsp = response.body().string();
                            BaseBean bean = JSON.parseObject(rsp, BaseBean.class);
                            if (bean.code == 200) {
                                getdata2();
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }
                // The sheet closes as soon as the request is queued, whatever the outcome. Errors
                // appear later as toasts.
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Sends a form POST with the dish id and userId. Success reloads only the dish list.
     */
    private void deleteDishes(String itemId) {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.KYDELETDISHES)
                .addParams("id", itemId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // A code of 200 means the delete worked; any other code shows the server msg.
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    if (bean.code == 200) {
                        getdata2();
                    } else {
                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads every service group for the user and fills recyclerView1 from the group whose type
     * matches. Each adapter closes over its own local items list, so it is unaffected by later
     * loads until a newer adapter replaces it. If several groups match, the last one stays.
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.KYMYSERVICEITEM)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    KYMyServiceItem bean = JSON.parseObject(response.toString(), KYMyServiceItem.class);
                    if (bean.code == 200) {
                        for (int j=0;j<bean.data.size();j++){
                            if (bean.data.get(j).type==type) {
                                // Captured per response, unlike the dish adapter, which reads the
                                // shared field.
                                List<KYMyServiceItem.Data.List> items = bean.data.get(j).list;
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View itemView = LayoutInflater.from(mContext).inflate(R.layout.kyservice_hwxb, parent, false);
                                        return new GoodsHolder(itemView);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final KYMyServiceItem.Data.List item = items.get(position);
                                        (((GoodsHolder) holder)).title.setText(item.name);
                                        (((GoodsHolder) holder)).time.setText("时长：" + item.duration + "分钟");
                                        (((GoodsHolder) holder)).price.setText("¥" + item.price);
                                        // An empty itemId marks a service the user has not added
                                        // yet: grey background and text, and no icon. Otherwise
                                        // the row uses the stroked background, the highlight text
                                        // colour and a visible icon.
                                        if (item.itemId.isEmpty()) {
                                            (((GoodsHolder) holder)).relat.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                            (((GoodsHolder) holder)).title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            (((GoodsHolder) holder)).time.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            (((GoodsHolder) holder)).detail.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            (((GoodsHolder) holder)).price.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            (((GoodsHolder) holder)).img.setVisibility(View.GONE);
                                        } else {
                                            (((GoodsHolder) holder)).relat.setBackground(getResources().getDrawable(R.drawable.stroke_tcsu1));
                                            (((GoodsHolder) holder)).title.setTextColor(getResources().getColor(R.color.orderzi));
                                            (((GoodsHolder) holder)).time.setTextColor(getResources().getColor(R.color.orderzi));
                                            (((GoodsHolder) holder)).detail.setTextColor(getResources().getColor(R.color.orderzi));
                                            (((GoodsHolder) holder)).price.setTextColor(getResources().getColor(R.color.orderzi));
                                            (((GoodsHolder) holder)).img.setVisibility(View.VISIBLE);
                                        }
                                        (((GoodsHolder) holder)).detail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens the detail screen for this onsiteConfigId,
                                                // with empty coordinates and the fragment's type as
                                                // code.
                                                Intent intent = new Intent(getActivity(), CareDetailActivity.class);
                                                intent.putExtra("id", item.onsiteConfigId);
                                                intent.putExtra("lat", "");
                                                intent.putExtra("lgt", "");
                                                intent.putExtra("code", type);
                                                startActivity(intent);
                                            }
                                        });
                                        (((GoodsHolder) holder)).itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The tap toggles the row. An empty itemId adds the
                                                // service through saveDishes, and any other itemId
                                                // removes it. Both reload the services through
                                                // getdata on success.
                                                if (item.itemId.isEmpty())
                                                    saveDishes(item);
                                                else
                                                    deleteServiceItem(item.itemId);
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null items list counts as empty.
                                        return items != null ? items.size() : 0;
                                    }
                                });
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a form POST with the service-item id and userId. Success reloads only the service
     * list.
     */
    private void deleteServiceItem(String itemId) {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.KYDELETSEVICEITEM)
                .addParams("id", itemId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    if (bean.code == 200) {
                        getdata();
                    } else {
                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts one service item, identified by the row's onsiteConfigId, to the service-item save
     * endpoint. On success it reloads recyclerView1 through getdata; otherwise it shows the server
     * msg on the UI thread.
     */
    private void saveDishes(KYMyServiceItem.Data.List l) {
        SaveServiceItemReq req = new SaveServiceItemReq();
        req.userId = JalvorioApplication.getUserId_2();
        SaveServiceItemReq.Item item = new SaveServiceItemReq.Item();
        // The id sent is the onsiteConfigId, because a row that has not been added yet has an
        // empty itemId.
        item.id = l.onsiteConfigId;
        req.item.add(item);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.KYSAVESEVICEITEM)
                .method("POST", requestBody)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rsp = response.body().string();
                BaseBean bean = JSON.parseObject(rsp, BaseBean.class);
                if (bean.code == 200) {
                    getdata();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Both adapters use this holder with different layouts. A view id missing from a layout leaves
     * its field null, and each adapter uses only the fields it needs.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public ImageView img;
        public TextView detail;
        public TextView price;
        public RelativeLayout relat;
        public TextView dw;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);
            detail = itemView.findViewById(R.id.detail);
            price = itemView.findViewById(R.id.price);
            relat = itemView.findViewById(R.id.relat);
            dw = itemView.findViewById(R.id.dw);
        }
    }
}

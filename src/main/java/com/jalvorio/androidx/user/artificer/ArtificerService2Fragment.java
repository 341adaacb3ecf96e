/*
 * Shows one page at a time of a user's dish entries for a pair of classifications, with
 * pull-to-refresh, load-more, drag reordering and a bottom sheet to reprice, add or delete a dish.
 * initdata builds the list and its listeners, then getdata fetches the page held in the shared
 * page field and fills or replaces the shared data list behind the adapter. The refresh and
 * load-more listeners move page and call getdata again, and onLoadFailed moves a load-more page
 * back when a request fails. Every successful delete, update or save resets page to 1 and reloads.
 * Dragging only reorders data locally, and releasing a row posts the full order of item ids to the
 * server.
 */
package com.jalvorio.androidx.user.artificer;

import android.content.Context;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ChefServiceItem;
import com.jalvorio.androidx.bean.DishesSort;
import com.jalvorio.androidx.bean.SaveDishesReq;
import com.jalvorio.androidx.bean.UpdateDishesReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.ItemDragTouchHelper;
import com.jalvorio.androidx.util.ItemDragTouchHelperCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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

public class ArtificerService2Fragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Both classifications are sent as filters with every list request made by getdata.
     */
    private String firstClassify;
    private String secondClassify;
    /**
     * Sent as the chefId of the reorder request built by dishesSort.
     */
    private String jsid1;

    public ArtificerService2Fragment() {
    }

    /**
     * Stores the values both in the fields and in the arguments bundle, and onCreate reads them
     * back from that bundle.
     */
    public ArtificerService2Fragment(String firstClassify,String secondClassify,String jsid1) {
        this.firstClassify = firstClassify;
        this.secondClassify = secondClassify;
        this.jsid1 = jsid1;
        Bundle args = new Bundle();
        args.putString("firstClassify", firstClassify);
        args.putString("secondClassify", secondClassify);
        args.putString("jsid1", jsid1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are read again from the arguments bundle, which the framework keeps when it
        // recreates the fragment, so they are set even when this instance was not built by the
        // three-argument constructor.
        firstClassify = getArguments().getString("firstClassify");
        secondClassify = getArguments().getString("secondClassify");
        jsid1 = getArguments().getString("jsid1");
    }


    /**
     * A 1-based page index shared by getdata, the refresh and load-more listeners, onLoadFailed
     * and every reload after a change. Load-more raises it before its request.
     */
    private int page =1;
    /**
     * Stays null until initRecyclerView runs. If a response arrives first, getdata builds it
     * there.
     */
    private Adapter listAdapter;
    /**
     * The one list behind the adapter. getdata clears or extends it, onItemMove reorders it, and
     * dishesSort reads its order.
     */
    private List<ChefServiceItem.Data> data = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.hwxb_fragment,container, false);
        // Fills the annotated view fields from the inflated layout. They are null until this runs,
        // and initRecyclerView and getdata use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    @Override
    public View initview() {
        return null;
    }
    /**
     * Replaces the list with a fresh first page, so the fragment can be reloaded from outside it.
     */
    public void sx(){
        page =1;
        getdata();
    }
    /**
     * Loads one page, sized 20, for the given classifications. A failed or refused request stops
     * the refresh or load-more indicator and moves a load-more page back.
     */
    private void getdata(){
        // pageId is the shared page field, so the third load-more sends pageId 3 with pageSize 20.
        // userId comes from the application object.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.JZMYDISHESLIST)
                .addParams("pageId",String.valueOf(page))
                .addParams("pageSize","20")
                .addParams("secondClassify",secondClassify)
                .addParams("firstClassify",firstClassify)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // A non-200 code with a non-null body is handled like a failed request,
                        // without a message. Only a null body shows the error toast.
                        if (response != null){
                            // fastjson maps the body onto ChefServiceItem, and only its code field
                            // decides success.
                            ChefServiceItem bean = JSON.parseObject(response.toString(), ChefServiceItem.class);
                            if (bean.code == 200){
                                // An empty page ends load-more on page 1 as well as on later
                                // pages, so the footer stops offering more rows.
                                if ((bean.data == null || bean.data.size() == 0)&&refreshLayout!=null){
                                    refreshLayout.finishLoadMoreWithNoMoreData();//标记加载全部完毕
                                }
                                // Page 1 replaces the list. For example, after a delete reload the
                                // old rows are cleared before up to 20 new ones are added, and the
                                // empty image shows only when this first page has no rows.
                                if (page == 1){
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Later pages append their rows. Any non-empty page hides the
                                // empty image.
                                if (bean.data != null && bean.data.size() >0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                if (refreshLayout!=null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // If no adapter exists yet, initRecyclerView builds one over the
                                // list that is now filled, instead of notifying.
                                if (listAdapter != null)
                                    listAdapter.notifyDataSetChanged();
                                else
                                    initRecyclerView();

                            }else {
                                onLoadFailed();
                            }
                        }else{
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Only load-more pages move back. A failed request for page 3 leaves page at 2, so the
        // next load-more asks for 3 again, and page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Each call makes a new adapter over the same data list and replaces the listeners on
        // refreshLayout.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载更多
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both listeners drive the shared page field: load-more raises it by one and refresh
        // resets it to 1, and then each requests that page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page =1;
                getdata();
            }
        });

        // The callback is given the adapter as its ItemDragTouchHelper. The adapter swaps rows in
        // onItemMove and sends the order in onItemClear.
        ItemDragTouchHelperCallback callback = new ItemDragTouchHelperCallback(listAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
    /**
     * Posts the current order of data as a list of integer item ids, with jsid1 as chefId. Rows
     * with an empty itemId are skipped, so ids 7, empty, 4 in that order send [7, 4].
     */
    private void dishesSort(){
        DishesSort json = new DishesSort();
        json.chefId =jsid1;
        for (int i = 0;i<data.size();i++){
            if (!data.get(i).itemId.isEmpty())
                json.list.add(Integer.valueOf(data.get(i).itemId));
        }
        // Each call builds its own client and sends a JSON body with the user token in a header.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(json));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DISHESSORT)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a non-200 code gives feedback, which is the server's msg. On success
                // nothing is reloaded, because data already holds the new order.
                BaseBean dishResp = JSON.parseObject(response.body().string(), BaseBean.class);
                if (dishResp.code != 200) {
                    // The OkHttp callback runs on a worker thread with no Looper, so the Toast is
                    // posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, dishResp.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
   /**
    * Deletes by item id. A 200 code reloads from page 1 so the row disappears, and any other code
    * shows the server's msg.
    */
   private void deleteDishes(String id){
       OkHttpUtils
               .post()
               .url(CommConfig.URL_BASE + CommConfig.JZDELETEDISHES)
               .addParams("id",id)
               .addParams("userId", JalvorioApplication.getUserId_2())
               .build()
               .execute(new StringCallback()
               {
                   @Override
                   public void onError(Call call, Exception e, int id)
                   {

                   }

                   @Override
                   public void onResponse(String response, int id)
                   {
                       if (response != null){
                           BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                           if (bean.code == 200){
                               page = 1;
                               getdata();
                           }else{
                               Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                           }
                       }else{
                           Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                       }

                   }
               });
   }
    /**
     * Opens a bottom sheet that shows the dish name and a price field. Its button sends one of
     * three requests, chosen by the input and by the dish's itemId, and each success reloads page
     * 1.
     */
    private void updateDishes(ChefServiceItem.Data dish){
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View mRootView = View.inflate(mContext, R.layout.price_view_dialog, null);
        TextView title = mRootView.findViewById(R.id.title);
        EditText edt = mRootView.findViewById(R.id.edt);
        title.setText(dish.name);
        mRootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        mRootView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty price field deletes the dish instead of saving a price.
                if (edt.getText().length() == 0){
                    deleteDishes(dish.itemId);
                }else {
                    // A non-empty itemId means the dish already exists on the server, so it is
                    // updated in place and only the price changes.
                    if (!dish.itemId.isEmpty()){
                        UpdateDishesReq json = new UpdateDishesReq();
                        json.id = dish.itemId;
                        json.name =dish.name;
                        json.unit = dish.unit;
                        json.onsiteConfigId = dish.onsiteConfigId;
                        // The price is sent as the raw text of the field, with no parsing.
                        json.price = edt.getText().toString();
                        json.userId = JalvorioApplication.getUserId_2();
                        OkHttpClient client = new OkHttpClient().newBuilder()
                                .build();
                        MediaType mediaType = MediaType.parse("application/json");
                        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(json));
                        Request request = new Request.Builder()
                                .url(CommConfig.URL_BASE + CommConfig.JZUPDATEDISHES)
                                .method("POST", body)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                                // Runs on the OkHttp worker thread, so both branches are posted
                                // to the UI thread, where the error Toast can be made.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean.code == 200) {
                                            page = 1;
                                            getdata();
                                        } else {
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }else{
                        // Without an itemId the dish is created: it goes in as the only entry of a
                        // save list, carrying its name, unit, onsiteConfigId and the entered
                        // price.
                        SaveDishesReq json = new SaveDishesReq();
                        SaveDishesReq.List list = new SaveDishesReq.List();
                        list.name = dish.name;
                        list.price = edt.getText().toString();
                        list.unit = dish.unit;
                        list.onsiteConfigId = dish.onsiteConfigId;
                        list.userId = JalvorioApplication.getUserId_2();
                        json.list.add(list);
                        json.userId = JalvorioApplication.getUserId_2();
                        OkHttpClient client = new OkHttpClient().newBuilder()
                                .build();
                        MediaType mediaType = MediaType.parse("application/json");
                        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(json));
                        Request request = new Request.Builder()
                                .url(CommConfig.URL_BASE + CommConfig.JZSAVEDISHES)
                                .method("POST", body)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                                // Same threading as the update callback: both branches are posted
                                // to the UI thread, where a Toast may be shown.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean.code == 200) {
                                            page = 1;
                                            getdata();
                                        } else {
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
                // The sheet closes as soon as the button is handled, before any reply arrives. The
                // result shows only through the reload or a toast.
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(mRootView);
        shareDialog.show();
    }
    /**
     * Draws rows from the fragment's data list and takes drag events that reorder that same list.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragTouchHelper {
        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so the recycled pool never
            // hands one row's holder to another position.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_jzdishes, parent, false);
            RecyclerView.ViewHolder holder = new GoodsHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final GoodsHolder goodsHolder = (GoodsHolder) holder;
            // The item is read once per bind, and the click listeners below keep it, so they act
            // on the dish shown in this row.
            ChefServiceItem.Data indent = data.get(position);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(indent.image).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(indent.name);
            // Combines price and unit, for example price 30 and unit kg show "¥30/kg".
            goodsHolder.time.setText("¥"+indent.price+"/"+indent.unit);
            goodsHolder.price.setText(indent.price);
            goodsHolder.dw.setText(indent.unit);
            // Rows with an onsiteConfigId show the separate price and unit views and hide the
            // combined text and the delete button. Rows without one show the reverse.
            if (!indent.onsiteConfigId.isEmpty()){
                goodsHolder.relat.setVisibility(View.VISIBLE);
                goodsHolder.dw.setVisibility(View.VISIBLE);
                goodsHolder.time.setVisibility(View.GONE);
                goodsHolder.del.setVisibility(View.GONE);
            }
            else {
                goodsHolder.relat.setVisibility(View.GONE);
                goodsHolder.dw.setVisibility(View.GONE);
                goodsHolder.time.setVisibility(View.VISIBLE);
                goodsHolder.del.setVisibility(View.VISIBLE);
            }
            goodsHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes straight away, with no confirmation step.
                    deleteDishes(indent.itemId);
                }
            });
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row opens the price sheet for this dish.
                    updateDishes(indent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Positions come from the holders at the moment of each move. The check drops any move
            // whose position is outside data.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < data.size() && toPosition < data.size()) {
                // 更换数据
                Collections.swap(data, fromPosition, toPosition);
                // 更换位置
                notifyItemMoved(fromPosition, toPosition);
            }
        }
        @Override
        public void onItemClear(RecyclerView.ViewHolder myViewHolder) {
            // Sends the full order once the dragged row is released.
            dishesSort();
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title,time,price,dw;
            public RoundedImageView img;
            public ImageView del;
            public RelativeLayout relat;
            public LinearLayout line;

            /**
             * Looks up each child view once per holder, so binding only sets their content.
             */
            public GoodsHolder(View itemView) {
                super(itemView);
                title =   itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                del = itemView.findViewById(R.id.del);
                img =itemView.findViewById(R.id.img);
                price = itemView.findViewById(R.id.price);
                relat = itemView.findViewById(R.id.relat);
                line = itemView.findViewById(R.id.line);
                dw = itemView.findViewById(R.id.dw);
            }
        }
        @Override
        public void onItemSelect(RecyclerView.ViewHolder myViewHolder) {

        }

    }
}

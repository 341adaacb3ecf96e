/*
 * Lists the items of one category with quantity controls. They are loaded once from the
 * dishes-by-classify endpoint using the two classify ids and the jsid held in the arguments. Each
 * row shows an image, name, price, unit and count. The add, minus and plus buttons change the
 * item's num in place, refresh the list and hand the item to the host activity's changefw.
 * changefw here copies a num onto the items with the same id.
 */
package com.jalvorio.androidx.newhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.ChefServiceItem;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class JZService2Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    private Adapter listAdapter;
    /**
     * Starts at 1 and becomes 2 after the first successful response, so the clear-and-empty check
     * in onResponse runs only for that response; the request itself sends no page number.
     */
    private int p=1;
    /**
     * Shared by the adapter, the response handler and changefw; the button listeners change these
     * item objects directly.
     */
    private List<ChefServiceItem.Data> data = new ArrayList<>();
    private String firstClassify;
    private String secondClassify;
    private String jsid;

    public JZService2Fragment() {
    }

    /**
     * secondClassify is an empty string when JZService1Fragment had no sub-categories.
     */
    public JZService2Fragment(String firstClassify,String secondClassify,String jsid){
        this.firstClassify=firstClassify;
        this.secondClassify=secondClassify;
        this.jsid=jsid;
        Bundle args = new Bundle();
        args.putString("firstClassify", firstClassify);
        args.putString("secondClassify", secondClassify);
        args.putString("jsid", jsid);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments again restores the values after recreation, when only the
        // no-argument constructor has run.
        firstClassify = getArguments().getString("firstClassify");
        secondClassify = getArguments().getString("secondClassify");
        jsid = getArguments().getString("jsid");
    }

    @Override
    public View initview() {

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.jzfw_fragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter is attached before the request, so the list exists, empty, while the
        // response is pending.
        initRecyclerView();
        getdata();
    }
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETDISHESLISTBYCLASSIFY)
                .addParams("secondClassify", secondClassify)
                .addParams("firstClassify", firstClassify)
                .addParams("id", jsid)
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the list and the no-data image unchanged and shows
                    // no message.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        // A null body shows a read-error toast.
                        if (s != null) {
                            ChefServiceItem wsk = JSON.parseObject(s.toString(), ChefServiceItem.class);

                            // Any code other than 200 is dropped without a message.
                            if (wsk.code == 200) {
                                if (p == 1) {
                                    data.clear();
                                    // The no-data image is shown only when the first response has
                                    // no items; it is hidden again by the next branch if a
                                    // response does bring items.
                                    if (wsk.data==null||wsk.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                    p++;
                                }
                                if (wsk.data!= null && wsk.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(wsk.data);
                                }

                                // listAdapter is normally set by initdata, so usually this path
                                // just refreshes the rows.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }

                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Replaces any earlier adapter with a new one that reads the same data list.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

        /**
         * Returning the position makes every row its own view type, so RecyclerView does not
         * recycle a holder across positions; onCreateViewHolder ignores the value.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_jzuserdishes, parent, false);
            Adapter.GoodsHolder goodsHolder = new Adapter.GoodsHolder(view);
            return goodsHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Adapter.GoodsHolder goodsHolder = (Adapter.GoodsHolder) holder;
            // The listeners below capture this item object, so a tap changes the shared list entry
            // itself.
            ChefServiceItem.Data list1 =  data.get(position);
            RequestOptions headoptions = new RequestOptions()
                    //设置默认图
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load(list1.image)
                    .apply(headoptions)
                    .into(goodsHolder.img);
            goodsHolder.title.setText(list1.name);
            goodsHolder.price.setText(list1.price);
            goodsHolder.dw.setText("/"+list1.unit);
            // Concatenating with an empty string turns the numeric count into text, so it does not
            // reach the setText overload that takes a resource id.
            goodsHolder.num.setText(""+list1.num);

            // A count above zero shows the minus, count and plus group and hides the add button.
            // At 0 it is the other way round, so tapping add (num set to 1) switches the row to
            // the group.
            if (list1.num > 0) {
                goodsHolder.add.setVisibility(View.GONE);
                goodsHolder.line.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.add.setVisibility(View.VISIBLE);
                goodsHolder.line.setVisibility(View.GONE);
            }

            goodsHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add always sets the count to exactly 1, whatever it was before.
                    list1.num = 1;
                    Adapter.this.notifyDataSetChanged();
                    ((ActivityNewHomeJZDetail) getActivity()).changefw(list1);
                }
            });

            goodsHolder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps num from going below 0; going from 1 to 0 brings the add
                    // button back.
                    if (list1.num > 0) {
                        list1.num = list1.num - 1;
                        Adapter.this.notifyDataSetChanged();
                        ((ActivityNewHomeJZDetail) getActivity()).changefw(list1);
                    }
                }
            });

            goodsHolder.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper limit.
                    list1.num = list1.num + 1;
                    Adapter.this.notifyDataSetChanged();
                    ((ActivityNewHomeJZDetail) getActivity()).changefw(list1);
                }
            });

        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;
            public TextView title;
            public TextView dw;
            public TextView price;
            public TextView add;
            public LinearLayout line;
            public TextView jian;
            public TextView num;
            public TextView jia;
            public RelativeLayout relat;

            /**
             * Each holder looks up its views once, so the bind step only sets values.
             */
            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                add = (TextView) itemView.findViewById(R.id.add);
                price = (TextView) itemView.findViewById(R.id.price);
                jian = (TextView) itemView.findViewById(R.id.jian);
                num = (TextView) itemView.findViewById(R.id.num);
                jia = (TextView) itemView.findViewById(R.id.jia);
                relat = (RelativeLayout) itemView.findViewById(R.id.relat);
                line = (LinearLayout) itemView.findViewById(R.id.line);
                dw = (TextView) itemView.findViewById(R.id.dw);
            }
        }
    }

    /**
     * Copies the incoming num onto every item with an equal id, so the list items need non-null
     * ids. The parameter hides the field, hence this.data. Example: an item with id "7" and num 3
     * sets num 3 on each row whose id is "7".
     */
    public void changefw(ChefServiceItem.Data data){
        for(int i=0;i<this.data.size();i++){
            if(this.data.get(i).id.equals(data.id)){
                this.data.get(i).num=data.num;
            }
        }
        // initRecyclerView uses the bound recyclerView, so this path needs the view to exist.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        } else {
            initRecyclerView();
        }
    }
}

/*
 * Lets the user edit the list of package SKUs passed in the intent as a PackageReq, then returns
 * the request as the activity result. Each SKU row has text fields that write straight into the
 * SKU through text watchers. A row also has a nested list of items, a control that opens a bottom
 * sheet to add an item, and a button that removes the row. When packageReq is present, data is the
 * same list object as packageReq.localGoodsSkuBos, so every edit lands in the request that the
 * confirm button returns.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.PackageReq;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityPackage extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    private Adapter listAdapter;
    /**
     * Rows of the SKU list. The adapter reads it by position, and its size is the row count.
     */
    private List<PackageReq.localGoodsSkuBos> data = new ArrayList<>();
    private PackageReq packageReq;
    @BindView(R.id.line_add)
    LinearLayout line_add;
    private String module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        ButterKnife.bind(this);
        packageReq = (PackageReq) getIntent().getSerializableExtra("data");
        module = getIntent().getStringExtra("module");
        // Without a request, data stays the empty list from its initializer, and the confirm
        // button later returns a null "data" extra.
        if(packageReq != null)
        data = packageReq.localGoodsSkuBos;
        initRecyclerView();
    }
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

    }
    @OnClick({R.id.iv_back, R.id.btn,R.id.line_add})
    public void onClick(View view) {
        // Ids come from the three views the binding routes to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_add:
                // Adding a row checks only the last existing SKU. It needs a name, price,
                // inventory, commission and at least one item, or a toast names the first missing
                // one and nothing is added. On an empty list the checks are skipped and the first
                // blank SKU is appended at once. pftTid is never required.
                if(data.size()> 0){
                    PackageReq.localGoodsSkuBos localGoodsSkuBos = data.get(data.size()-1);
                    if(localGoodsSkuBos.skuName.isEmpty()){
                        Toast.makeText(mcontext,"请输入套餐名称!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(localGoodsSkuBos.salePrice.isEmpty()){
                        Toast.makeText(mcontext,"请输入套餐价格!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(localGoodsSkuBos.inventory.isEmpty()){
                        Toast.makeText(mcontext,"请输入库存数量!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(localGoodsSkuBos.grainCommission.isEmpty()){
                        Toast.makeText(mcontext,"请输入佣金!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(localGoodsSkuBos.itemInfoList.size() == 0){
                        Toast.makeText(mcontext,"最少添加一个商品!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The new blank SKU goes at the end, so it becomes the row the next add checks.
                data.add(new PackageReq.localGoodsSkuBos());
                listAdapter.notifyDataSetChanged();
                break;

            case R.id.btn:
                Intent intent = new Intent();
                // The same packageReq object comes back, carrying every edit made through data.
                intent.putExtra("data",packageReq);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
    /**
     * Binds one row per SKU in data. Every bind gives the row a new nested adapter for that SKU's
     * items.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = null;
            // Inflated with the parent only for layout params; RecyclerView attaches the view
            // itself.
            v = LayoutInflater.from(mcontext).inflate(R.layout.item_package, viewGroup, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // This local data shadows the activity's list; it is the row's SKU. The watchers
            // below write into the holder's sku, so those left from an earlier bind follow it.
            PackageReq.localGoodsSkuBos data = ActivityPackage.this.data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            goodsHolder.sku = data;
            // Each setText fires the watchers attached by earlier binds, and they write the same
            // value back into sku. The watchers added below do not see these calls.
            goodsHolder.name.setText(data.skuName);
            goodsHolder.price.setText(data.salePrice);
            goodsHolder.kc.setText(data.inventory);
            goodsHolder.yj.setText(data.grainCommission);
            goodsHolder.mpid.setText(data.pftTid);
            goodsHolder.recyclerView.setVerticalScrollBarEnabled(false);
            goodsHolder.recyclerView.setHasFixedSize(true);
            // Each edit copies the whole text into the SKU. The same pattern follows for price,
            // inventory, commission and pftTid, always as strings with no parsing.
            goodsHolder.name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    goodsHolder.sku.skuName = editable.toString();
                }
            });
            goodsHolder.price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    goodsHolder.sku.salePrice = editable.toString();
                }
            });
            goodsHolder.kc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    goodsHolder.sku.inventory = editable.toString();
                }
            });
            goodsHolder.yj.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    goodsHolder.sku.grainCommission = editable.toString();
                }
            });
            goodsHolder.mpid.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    goodsHolder.sku.pftTid = editable.toString();
                }
            });
            // The nested adapter reads the local data (this row's SKU) directly, not through the
            // holder.
            goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                @NonNull
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    View v = null;
                    v = LayoutInflater.from(mcontext).inflate(R.layout.item_package2, viewGroup, false);
                    return new GoodsHolder2(v);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
                   PackageReq.localGoodsSkuBos.itemInfoList itemInfoList =  data.itemInfoList.get(index);
                    GoodsHolder2 goodsHolder2 = (GoodsHolder2) holder;
                    goodsHolder2.name.setText(itemInfoList.name);
                    // Quantity is shown in full-width brackets, so "3" gives （3份）. Price gets a ¥
                    // prefix, so "12.5" gives ¥12.5.
                    goodsHolder2.num.setText("（"+itemInfoList.quantity+"份）");
                    goodsHolder2.price.setText("¥"+itemInfoList.price);
                    goodsHolder2.sc.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               // Removes by the index captured at bind time. The
                                                               // notifyDataSetChanged that follows is the nested
                                                               // adapter's and rebinds every item, so each delete
                                                               // button then holds its item's current index.
                                                               data.itemInfoList.remove(index);
                                                               notifyDataSetChanged();
                                                           }
                                                       });
                }

                @Override
                public int getItemCount() {
                    // A null itemInfoList counts as zero items.
                    return data.itemInfoList != null ? data.itemInfoList.size() : 0;
                }
                class GoodsHolder2 extends RecyclerView.ViewHolder {
                    public TextView name, price, num;
                    public ImageView sc;

                    public GoodsHolder2(@NonNull View itemView) {
                        super(itemView);
                        name = (TextView) itemView.findViewById(R.id.name);
                        price = (TextView) itemView.findViewById(R.id.price);
                        num = (TextView) itemView.findViewById(R.id.num);
                        sc = (ImageView) itemView.findViewById(R.id.sc);
                    }
                }
            });
            // Opens a bottom sheet that adds one item to this row's SKU.
            goodsHolder.line_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity lives in a one-element array so the inner click listeners can
                    // change it. It starts at 1 in each new dialog.
                    final int[] num = {1};
                    final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);//主题样式
                    shareDialog.setCancelable(true);
                    View shareview = View.inflate(mcontext, R.layout.addgoods_view_dialog, null);
                    final EditText edt = (EditText) shareview.findViewById(R.id.edt);
                    final EditText price = (EditText) shareview.findViewById(R.id.price);
                    final TextView textnum = (TextView) shareview.findViewById(R.id.num);
                    shareview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                        }
                    });
                    shareview.findViewById(R.id.jian).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Decrementing stops at 1. From 1, a tap does nothing; from 3, one tap
                            // gives 2.
                            if(num[0] > 1){
                                num[0]--;
                                textnum.setText(String.valueOf(num[0]));
                            }
                        }
                    });
                    shareview.findViewById(R.id.jia).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // There is no upper bound on the quantity.
                            num[0]++;
                            textnum.setText(String.valueOf(num[0]));
                        }
                    });

                    shareview.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Name and price must both be non-empty, and the name is checked
                            // first. The price is stored as typed, with no number check.
                            if(edt.getText().length() == 0){
                                Toast.makeText(mcontext,"请输入商品名称!",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(price.getText().length() == 0){
                                Toast.makeText(mcontext,"请输入商品价格!",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PackageReq.localGoodsSkuBos.itemInfoList list = new PackageReq.localGoodsSkuBos.itemInfoList();
                            list.quantity =  String.valueOf(num[0]);
                            list.price =  price.getText().toString();
                            list.name =  edt.getText().toString();
                            // The item goes into the SKU's own list. The notifyDataSetChanged
                            // below belongs to the row adapter, so the row rebinds and builds a
                            // new nested adapter that shows the item.
                            data.itemInfoList.add(list);
                            shareDialog.cancel();
                            notifyDataSetChanged();
                        }
                    });
                    shareDialog.setContentView(shareview);
                    shareDialog.show();

                }
            });
            goodsHolder.gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the row at the position captured when it was bound, then refreshes
                    // the whole list so every row rebinds with its current position.
                    ActivityPackage.this.data.remove(position);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return ActivityPackage.this.data != null ? ActivityPackage.this.data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same position; a holder made for position 2 is never rebound to position 5.
            // onCreateViewHolder ignores the type and always inflates item_package.
            return position;
        }


        public class GoodsHolder extends RecyclerView.ViewHolder {
            public EditText name, price,mpid,kc,yj;
            public ImageView gb;
            public LinearLayout line_add;
            public RecyclerView recyclerView;
            /**
             * The SKU this holder last showed. onBindViewHolder writes it, and the text watchers
             * read it on every edit.
             */
            public PackageReq.localGoodsSkuBos sku;
            public GoodsHolder(View itemView) {
                super(itemView);
                name = (EditText) itemView.findViewById(R.id.name);
                price = (EditText) itemView.findViewById(R.id.price);
                yj = (EditText) itemView.findViewById(R.id.yj);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                line_add = (LinearLayout) itemView.findViewById(R.id.line_add);
                gb = (ImageView) itemView.findViewById(R.id.gb);
                kc = (EditText) itemView.findViewById(R.id.kc);
                mpid = (EditText) itemView.findViewById(R.id.mpid);
            }
        }
    }
}

/*
 * Screen for publishing an offer: the user picks a category, then a product in it, then one of its
 * SKUs, then enters a price, a member count and an end date, and submits. The picks form a chain
 * held in shared string fields (itemsIds, goodsid, sukid). Each step's click is refused with a
 * toast until the step before it is filled, and choosing an earlier step clears every later one.
 * Each list step fetches its data from the server and shows the results in a picker or bottom
 * sheet, and publishsave posts the collected fields once all checks pass.
 */
package com.jalvorio.androidx.user;

import android.graphics.Color;
import android.os.Bundle;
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

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.bean.JsonBean;
import com.jalvorio.androidx.bean.SelectByGoodId;
import com.jalvorio.androidx.bean.pageListForSelect;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ActivityTGFB extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_goods)
    TextView textGoods;
    @BindView(R.id.text_suk)
    TextView textSuk;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.text_endtime)
    TextView textEndtime;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Id of the chosen category; empty until a category is picked in getType, and it gates the
     * product step.
     */
    private String itemsIds = "";
    /**
     * Id of the chosen product; cleared whenever the category changes, and it gates the SKU step.
     */
    private String goodsid = "";
    private String goodsimg = "";
    private String goodsprice = "";
    /**
     * Id of the chosen SKU; cleared whenever the category or the product changes.
     */
    private String sukid = "";
    /**
     * Member count sent as memberNum; starts at 2, and the minus button never takes it below 2.
     */
    private int nums = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgfb);
        // Only binds views; no request is made until the user taps a field.
        ButterKnife.bind(this);

    }

    /**
     * One handler for all eight clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_back,R.id.text_type,R.id.text_goods,R.id.text_suk,R.id.text_endtime,R.id.jian,R.id.jia,R.id.btn})
    public void onClick(View v) {

        switch (v.getId()) {
            // Checks run in chain order (category, product, SKU, price, end date) and stop at the
            // first missing value, so the toast always names the earliest unfilled step.
            case R.id.btn:
                if(itemsIds.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品类型",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(goodsid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(sukid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品规格",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The price is only checked for being non-empty; its numeric format is left to the
                // server.
                if(edtPrice.getText().toString().isEmpty()){
                    Toast.makeText(mcontext,"请先输入秒杀价格",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(textEndtime.getText().toString().isEmpty()){
                    Toast.makeText(mcontext,"请先选择结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when every check above has passed.
                publishsave();

            break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.jia:
                // No upper bound: each tap adds one and shows the new value.
                nums = nums+1;

                num.setText(String.valueOf(nums));

                break;
            case R.id.jian:
                // Floor at 2: from 3 one tap gives 2, and a tap at 2 returns without changing
                // anything.
                if(nums == 2){
                  return;
                }

                nums = nums-1;

                num.setText(String.valueOf(nums));
                break;
            case R.id.text_endtime:
                showDatePicker();

                break;
            case R.id.text_goods:
                // Products are listed per category, so the product list can't be opened before
                // itemsIds is set.
                if(itemsIds.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品类型",Toast.LENGTH_SHORT).show();
                    return;
                }
                showgoods();
                break;
            case R.id.text_suk:
                // SKUs are listed per product, so the SKU list can't be opened before goodsid is
                // set.
                if(goodsid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                showsku();


                break;
            case R.id.text_type:
                getType();
                break;
        }
    }

   /**
    * Posts the offer. Only the category, product and SKU ids, the typed price, the member count
    * and the end date come from the form; enabled and remark are fixed values.
    */
   private void publishsave() {


       String url = CommConfig.URL_BASE+CommConfig.PUBLISHSAVE;
       // overTime appends " 00:00" to the picker's yyyy-MM-dd text, so the value sent has the form
       // yyyy-MM-dd 00:00.
       PostFormBuilder postFormBuilder = OkHttpUtils.post()
               .url(url)
               .addParams("collagePrice", edtPrice.getText().toString())
               .addParams("enabled", "1")
               .addParams("goodId", goodsid)
               .addParams("itemId", itemsIds)
               .addParams("memberNum", String.valueOf(nums))
               .addParams("overTime", textEndtime.getText().toString()+" 00:00")
               .addParams("remark", "")
               .addParams("skuId", sukid)
               .addHeader("token",JalvorioApplication.getUserToken());

       RequestCall build = postFormBuilder.build();
       // The request runs asynchronously; the screen stays open until the response arrives.
       build.execute(new StringCallback() {

           @Override
           public void onError(Call call, Exception e, int i) {
           }

           @Override
           public void onResponse(String response, int id) {

               // The server's message is shown whatever its code, but the screen closes only on
               // code 200, so a rejected publish keeps the form for correction.
               if(response != null){
                   BaseBean messageBean = JSON.parseObject(response.toString(), BaseBean.class);

                   Toast.makeText(mcontext,messageBean.msg,Toast.LENGTH_SHORT).show();

                   if(messageBean.code == 200){
                         finish();

                   }


               }else {
                   Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
               }

           }
       });


       }

    /**
     * Opens a date-only picker that starts at the current day and writes the chosen date into
     * textEndtime.
     */
    private void showDatePicker() {
        // Starts from the current moment, which becomes the picker's initial selection.
        Calendar selectedDate = Calendar.getInstance();
        Date date = new Date();
        try {
            selectedDate.setTime(date);
        } catch (Exception e) {
        }

        // The type flags enable year, month and day and disable hour, minute and second, so only a
        // date can be chosen.
        TimePickerView timePickerView = new TimePickerBuilder(mcontext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converted through getTime, so the field always holds yyyy-MM-dd text, which
                // publishsave then extends with a time.
                textEndtime.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLineSpacingMultiplier(2)
                .setDate(selectedDate)
                .build();

        timePickerView.show();
    }

    /**
     * Formats a date as yyyy-MM-dd; a new formatter is built on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Fetches the SKUs of the chosen product and lists them in a bottom sheet; tapping one stores
     * it as the selection and closes the sheet.
     */
    private void showsku(){

        // Paired with stopLoading in both callbacks, so every finished request, failed or not,
        // ends it.
        startLoading("");

        String url = CommConfig.URL_BASE+CommConfig.SELECTBYGOODID;
        GetBuilder builder = OkHttpUtils.get()
                .url(url)
                .addParams("goodId", goodsid)

                .addHeader("token", JalvorioApplication.getUserToken());


        RequestCall build = builder.build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                // Called before any branching, so the non-200 and null-response paths also end the
                // loading state.
                stopLoading();

                if (response != null) {
                    // The parsed response is final because the adapter and click listeners below
                    // read it after this method returns.
                    final SelectByGoodId messageBean = JSON.parseObject(response.toString(), SelectByGoodId.class);
                    if (messageBean.code == 200) {
                        final List<SelectByGoodId.Data> records = messageBean.data;


                        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        // Not cancelable by back press or outside touch; it closes only through
                        // the close button or by picking an item.
                        shareDialog.setCancelable(false);

                        View view = View.inflate(mcontext, R.layout.goods_dialog, null);

                        ImageView tv_no_data = view.findViewById(R.id.tv_no_data);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        // An empty result shows the no-data image; the list then has zero rows.
                        if (records.size() == 0) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }


                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.cancel();
                            }
                        });


                        recyclerView.setVerticalScrollBarEnabled(false);
                        // Rows are built from item_goodsku, and each row shows the SKU names and
                        // sale price.
                        recyclerView.setHasFixedSize(true);

                        // Anonymous adapter over the fetched records, rebuilt each time the sheet
                        // opens.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsku, parent, false);


                                return new GoodsHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                final SelectByGoodId.Data data = records.get(position);
                                goodsHolder.title.setText(data.skuItemNames);

                                goodsHolder.price.setText("¥"+data.salePrice);
                                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // For skuItemNames "Red" and salePrice 99 the field shows
                                        // "Red;¥99".
                                        textSuk.setText(data.skuItemNames+";"+"¥"+data.salePrice);
                                        // Only sukid is read when publishing; the price is kept in
                                        // goodsprice.
                                        sukid = data.id;
                                        goodsprice = String.valueOf(data.salePrice);
                                        shareDialog.cancel();

                                    }
                                });


                            }

                            @Override
                            public int getItemCount() {
                                return records != null ? records.size() : 0;
                            }
                        });


                        // The view must be set as content before show, or the sheet opens empty.
                        shareDialog.setContentView(view);
                        //进行对话框展示
                        shareDialog.show();



                    }else {
                        // On any non-200 code the server's message is shown and no sheet opens.
                        Toast.makeText(mcontext,messageBean.msg,Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches the products of the chosen category and lists them with images in a bottom sheet;
     * picking one sets the product and clears the SKU choice.
     */
    private void showgoods(){
        startLoading("");

        String url = CommConfig.URL_BASE+CommConfig.PAGELISTFORSELECT2;
        GetBuilder builder = OkHttpUtils.get()
                .url(url)

                .addParams("categoriesId", itemsIds)
                .addHeader("token", JalvorioApplication.getUserToken());

        RequestCall build = builder.build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                stopLoading();

                if (response != null) {
                    pageListForSelect messageBean = JSON.parseObject(response.toString(), pageListForSelect.class);
                    if (messageBean.code == 200) {
                        // The product list sits under data.records in this response, unlike the
                        // SKU response where data is the list.
                        final List<pageListForSelect.Data.Records> records = messageBean.data.records;


                        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        shareDialog.setCancelable(false);

                        View view = View.inflate(mcontext, R.layout.goods_dialog, null);

                        ImageView tv_no_data = view.findViewById(R.id.tv_no_data);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        if (records.size() == 0) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }


                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.cancel();
                            }
                        });


                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);

                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                // Rows use item_bannergoods1; only the title and image are filled
                                // here, the price view is left as inflated.
                                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_bannergoods1, parent, false);


                                return new GoodsHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                final pageListForSelect.Data.Records data = records.get(position);
                                goodsHolder.title.setText(data.name);
                                // The placeholder shows while each image loads, so recycled rows
                                // don't briefly show the previous product's picture.
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.load_pic_square);

                                //使用Glide 访问网络图片
                                Glide.with(mcontext).asBitmap().load(data.avatarUrl).apply(options).into(goodsHolder.img);
                                // Choosing a product clears sukid, goodsprice and the SKU text,
                                // because a SKU from the previous product would not match the new
                                // one.
                                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                       textGoods.setText(data.name);
                                       goodsid = data.id;
                                       goodsimg = data.avatarUrl;
                                       sukid = "";
                                       goodsprice = "";
                                       textSuk.setText("");
                                       shareDialog.cancel();

                                    }
                                });


                            }

                            @Override
                            public int getItemCount() {
                                return records != null ? records.size() : 0;
                            }
                        });


                        shareDialog.setContentView(view);
                        //进行对话框展示
                        shareDialog.show();



                    }else {
                        Toast.makeText(mcontext,messageBean.msg,Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

        /**
         * Loads top-level categories for the shop and shows them in a one-column options picker;
         * the choice sets itemsIds and clears the product and SKU steps.
         */
        private void getType() {

            startLoading("");

            // Uses URL_BASE1 rather than URL_BASE, and sends the shop id as a form field instead
            // of a token header.
            String url = CommConfig.URL_BASE1 + CommConfig.CATEGORIES;
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url(url)
                    .addParams("level", "1")
                    .addParams("businessId", JalvorioApplication.getUserShopId());

            RequestCall build = postFormBuilder.build();
            build.execute(new

                                  StringCallback() {

                                      @Override
                                      public void onError(Call call, Exception
                                              e, int i) {

                                          stopLoading();

                                      }

                                      @Override
                                      public void onResponse(String response, int id) {

                                          stopLoading();


                                          if (response != null) {
                                              CategoriesBean messageBean = JSON.

                                                      parseObject(response.

                                                              toString(), CategoriesBean.class);

                                              if (messageBean.code == 200) {

                                                  // Server categories are turned into JsonBean rows
                                                  // because the options picker is fed JsonBean items.
                                                  final List<CategoriesBean.Data> options1Items = messageBean.data;

                                                  // This local list named nums shadows the
                                                  // member-count field inside this callback, so nums
                                                  // here means the category rows.
                                                  ArrayList<JsonBean> nums = new ArrayList<JsonBean>();

                                                  // A null data list leaves nums empty, and the picker
                                                  // then has nothing to show.
                                                  if (options1Items != null) {
                                                      for (int i = 0; i < options1Items.size(); i++) {

                                                          // Each row stores the category name as the shown
                                                          // label and its id as the code read back on
                                                          // selection.
                                                          JsonBean bean = new JsonBean();
                                                          bean.setProvince(options1Items.get(i).name);
                                                          bean.setProvincecode(options1Items.get(i).id);
                                                          nums.add(bean);
                                                      }
                                                  }


                                                  // The picker reports three column positions; only
                                                  // option1 is used, since a single list gives one
                                                  // column.
                                                  OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                                                      @Override
                                                      public void onOptionsSelect(int option1, int options2, int options3, View v) {
                                                          //返回的分别是三个级别的选中位置
                                                          if (option1 >= nums.size()) {
                                                              return;
                                                          }
                                                          // The guard just above drops any index past the end
                                                          // of the list.
                                                          String tx = nums.get(option1).getProvince();
                                                          // A new category invalidates earlier picks, so the
                                                          // product and SKU fields and their texts are cleared
                                                          // below.
                                                          itemsIds = nums.get(option1).getProvincecode();
                                                          goodsid = "";
                                                          goodsimg = "";
                                                          sukid = "";
                                                          goodsprice = "";
                                                          textGoods.setText("");
                                                          textSuk.setText("");
                                                          textType.setText(tx);

                                                      }
                                                  }).setTitleText("分类选择")
                                                          .setDividerColor(Color.WHITE)
                                                          .setCancelColor(Color.BLACK)
                                                          .setSubmitColor(Color.BLACK)
                                                          .setTextColorCenter(Color.BLACK)
                                                          .setContentTextSize(14)
                                                          .build();

                                                  // One list with no second or third level, so the
                                                  // picker shows one column.
                                                  optionsPickerView.setPicker(nums);


                                                  optionsPickerView.show();

                                              } else {
                                                  Toast.makeText(mcontext,
                                                          messageBean.msg, Toast.LENGTH_SHORT).show();
                                              }


                                          } else {
                                              Toast.makeText(mcontext,
                                                      "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                          }

                                      }
                                  });

        }


    /**
     * Row holder shared by the SKU and product sheets. It looks up the title, price and image
     * views by id, and each adapter fills only the views its row layout uses.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public TextView title;
        public TextView price;

        public GoodsHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            img = itemView.findViewById(R.id.img);

        }
    }




    }

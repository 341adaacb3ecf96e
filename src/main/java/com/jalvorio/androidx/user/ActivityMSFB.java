/*
 * Lets a shop user build a flash-sale (seckill) listing and post it to the server. Choices follow
 * a fixed chain: a category picked in getType unlocks showgoods, a chosen good unlocks showsku,
 * and showtime opens a bottom sheet of time slots loaded by seckilltimelist. In that sheet, slots
 * can also be added through showtime2 or deleted in manage mode. Each picker writes its result
 * into shared string fields and the matching TextView, and the btn branch checks those fields in
 * order before seckillsave posts them all. The guanli flag and the data list are shared between
 * the time dialog and Adapter, which redraws rows to match the current mode.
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
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.SeckilTtimeList;
import com.jalvorio.androidx.bean.SelectByGoodId;
import com.jalvorio.androidx.bean.pageListForSelect;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.PickerView;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * All network calls send the token from JalvorioApplication except the category request in
 * getType. All callbacks parse the body with fastjson and treat code 200 as success, showing the
 * server's msg otherwise.
 */
public class ActivityMSFB extends BaseActivity {
    /**
     * Views bound by ButterKnife in onCreate; they are null until ButterKnife.bind runs, so no
     * handler can touch them earlier.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_goods)
    TextView textGoods;
    @BindView(R.id.text_suk)
    TextView textSuk;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_endtime)
    TextView textEndtime;
    /**
     * jian and jia step the quota count shown in num and held in nums.
     */
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_xskc)
    EditText edtXskc;
    @BindView(R.id.edt_zkc)
    EditText edtZkc;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Category id set by the getType picker; while empty, the goods dialog and submission both
     * refuse with a toast.
     */
    private String itemsIds="";
    /**
     * Id of the good chosen in showgoods; while empty, the SKU dialog refuses to open.
     */
    private String goodsid="";
    /**
     * Sale price of the chosen SKU, kept as text and sent as orgPrice; cleared whenever a
     * different good is picked.
     */
    private String goodsprice="";
    /**
     * Image URL of the chosen good, sent as avatarUrl.
     */
    private String goodsimg="";
    /**
     * Id of the chosen SKU; a new goods choice resets it to empty, so a SKU picked for an earlier
     * good is not submitted with a new one.
     */
    private String sukid="";
    /**
     * Quota counter; the jian branch keeps it at zero or above, and seckillsave sends it as quota.
     */
    private int nums=0;
    /**
     * One adapter instance serves every opening of the time dialog. It reads the outer data field
     * on each call, so replacing data in seckilltimelist takes effect once notifyDataSetChanged
     * runs.
     */
    private Adapter listAdapter=new Adapter();
    /**
     * Rows behind listAdapter. While guanli is 0 the last element is a null sentinel that
     * renders as the "新增时间" (add slot) row. In manage mode that sentinel is removed.
     */
    private List<SeckilTtimeList.Data> data=new ArrayList<>();
    /**
     * The time-slot dialog last opened by showtime; Adapter cancels it after a slot is picked.
     * Other methods build local dialogs that shadow this name.
     */
    private BottomSheetDialog shareDialog;
    /**
     * RecyclerView of the latest time dialog, replaced each time showtime inflates a new layout.
     */
    private RecyclerView recyclerView;
    /**
     * Id of the chosen time slot; only a normal-mode row tap in Adapter sets it.
     */
    private String timeid="";
    /**
     * Mode of the time dialog. 0 is normal: rows pick a slot and the add row is present. 1 is
     * manage: delete areas show and the add row is removed. showtime resets it to 0 on every
     * opening.
     */
    private int guanli=0;
    /**
     * Only inflates the layout and binds views; nothing is fetched until the user taps a field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msfb);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches by view id for every bound clickable view. A picker that depends on an earlier
     * choice refuses with a toast until that choice exists.
     */
    @OnClick({R.id.iv_back, R.id.jian, R.id.jia, R.id.text_time, R.id.text_endtime, R.id.text_suk, R.id.text_goods, R.id.text_type, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.jian:
                // Stops at zero, so the quota never goes negative. For example, nums 1 becomes 0
                // on one tap, and a further tap changes nothing.
                if (nums==0){
                    return;
                }else {
                    nums--;
                    num.setText(String.valueOf(nums));
                }
                break;
            case R.id.jia:
                nums++;
                num.setText(String.valueOf(nums));
                break;
            // Opens the slot list dialog. text_endtime instead opens a day-only date picker.
            case R.id.text_time:
                showtime();
                break;
            case R.id.text_endtime:
                showDatePicker();
                break;
            case R.id.text_suk:
                // The SKU list is requested by goodsid, so a good must be chosen first.
                if (goodsid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                showsku();
                break;
            case R.id.text_goods:
                // The goods list is requested by category id, so a category must be chosen first.
                if (itemsIds.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品类型",Toast.LENGTH_SHORT).show();
                    return;
                }
                showgoods();
                break;
            case R.id.text_type:
                getType();
                break;
            // Checks run in a fixed order and stop at the first gap, so the user sees one toast
            // naming the earliest missing value. seckillsave runs only when all eight pass. Typed
            // fields are checked only for emptiness.
            case R.id.btn:
                if (itemsIds.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品类型",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (goodsid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sukid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择商品规格",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtPrice.getText().toString().isEmpty()){
                    Toast.makeText(mcontext,"请先输入秒杀价格",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeid.isEmpty()){
                    Toast.makeText(mcontext,"请先选择秒杀时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The end day is read back from the TextView text itself, because no separate
                // field holds it.
                if (textEndtime.getText().toString().isEmpty()){
                    Toast.makeText(mcontext,"请先选择结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtXskc.getText().toString().isEmpty()){
                    Toast.makeText(mcontext,"请先输入限时库存",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtZkc.getText().toString().isEmpty()){
                    Toast.makeText(mcontext,"请先输入总库存",Toast.LENGTH_SHORT).show();
                    return;
                }
                seckillsave();
                break;
        }
    }
    //添加秒杀商品
    private void seckillsave() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE+CommConfig.SECKILLSAVE)
                .addParams("enabled","1")
                .addParams("activityInventory",edtXskc.getText().toString())
                .addParams("avatarUrl",goodsimg)
                .addParams("cnts","")
                .addParams("endTime",textEndtime.getText().toString()+" 00:00")
                .addParams("goodId",goodsid)
                .addParams("inventory",edtZkc.getText().toString())
                .addParams("isdel","0")
                .addParams("name",textGoods.getText().toString())
                .addParams("orgPrice",goodsprice)
                .addParams("quota",String.valueOf(nums))
                .addParams("salePrice",edtPrice.getText().toString())
                .addParams("skuId",sukid)
                .addParams("sort","0")
                .addParams("timeId",timeid)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    // A transport error shows no toast and leaves the screen open with every
                    // choice intact.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                    @Override
                    public void onResponse(String response, int i) {
                        // The server msg is shown for both success and failure. Only code 200
                        // closes the screen, so a rejected submission keeps all selections for
                        // another try.
                        if (response != null) {
                            BaseBean bean= JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            if (bean.code==200){
                                finish();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //自定义时间选择器
    private void showDatePicker(){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        try {
            //设置系统时间
            selectedDate.setTime(new Date());
        }catch (Exception e){

        }

        TimePickerView pvCustomLunar = new TimePickerBuilder(mcontext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textEndtime.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })

                .setType(new boolean[]{true, true, true, false,false, false})
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .build();
        pvCustomLunar.show();
    }
    /**
     * Uses the device's default locale and time zone. The result has no time part; seckillsave
     * adds it.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Asks for a new slot as start and end hour:minute and posts it to the slot-edit endpoint.
     * Each value lives in a one-element array because anonymous listeners can capture only
     * effectively final locals, yet must still update the value. The arrays start at 12 and 30, so
     * wheels the user never moves submit 12:30.
     */
    private void showtime2() {
        String[] startHour={"12"};
        String[] startMinute={"30"};
        String[] endHour={"12"};
        String[] endMinute={"30"};
        // This local dialog shadows the shareDialog field. The slot list dialog stays open
        // underneath, and the confirm handler dismisses only this one.
        final BottomSheetDialog shareDialog =   new BottomSheetDialog(mcontext,R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mcontext, R.layout.yysj_view_dialog, null);
        PickerView pick1=(PickerView) view.findViewById(R.id.pick1);
        PickerView pick2=(PickerView) view.findViewById(R.id.pick2);
        PickerView pick3=(PickerView) view.findViewById(R.id.pick3);
        PickerView pick4=(PickerView) view.findViewById(R.id.pick4);
        List<String> timelist1=new ArrayList<>();
        List<String> timelist2=new ArrayList<>();
        // Builds two-digit labels, 00 to 23 for hours and 00 to 59 for minutes, so a time such as
        // 09:05 is sent with leading zeros.
        for (int i=0; i<24; i++){
            if (i<10){
                timelist1.add("0"+i);
            }else {
                timelist1.add(""+i);
            }
        }
        for (int i=0; i<60; i++){
            if (i<10){
                timelist2.add("0"+i);
            }else {
                timelist2.add(""+i);
            }
        }
        // The hour wheels pick1 and pick3 get one list and the minute wheels pick2 and pick4 the
        // other; the same list object is passed to both wheels of a pair.
        pick1.setData(timelist1);
        pick3.setData(timelist1);
        pick2.setData(timelist2);
        pick4.setData(timelist2);
        pick1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startHour[0]=text;
            }
        });
        pick2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startMinute[0]=text;
            }
        });
        pick3.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endHour[0]=text;
            }
        });
        pick4.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endMinute[0]=text;
            }
        });
        view.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // On success the slot list is reloaded before this dialog closes, so the new slot appears
        // in the dialog beneath. On failure this dialog stays open with the server message.
        view.findViewById(R.id.qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils
                        .post()
                        .url(CommConfig.URL_BASE+CommConfig.SECKILLTIMEEDIT)
                        .addParams("gtime",startHour[0]+":"+startMinute[0])
                        .addParams("etime",endHour[0]+":"+endMinute[0])
                        .addParams("enabled","1")
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {

                            }
                            @Override
                            public void onResponse(String response, int i) {
                                if (response != null) {
                                    BaseBean bean= JSON.parseObject(response.toString(), BaseBean.class);
                                    Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                                    if (bean.code==200){
                                        seckilltimelist();
                                        shareDialog.dismiss();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        shareDialog.setContentView(view);
        // Every state change, including dragging, settling, collapsing and hiding, is answered by
        // forcing STATE_EXPANDED, so the sheet cannot be swiped away or left half-collapsed. The
        // dialog is cancelable, so the back key and the qx button still close it.
        shareDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {//用户向上或者向下拽动bottomsheet的时候
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {//完全展开的时候
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {//折叠起来的时候
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {//完全隐藏起来的时候
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        shareDialog.show();
    }
    //秒杀时间选择
    private void showtime() {
        // guanli outlives the dialog, so this reset keeps a dialog closed in manage mode from
        // reopening with delete areas showing.
        guanli=0;
        shareDialog =   new BottomSheetDialog(mcontext,R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.mstime_dialog, null);
        recyclerView=view.findViewById(R.id.recyclerView);
        TextView gl=view.findViewById(R.id.gl);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Each new RecyclerView gets the same listAdapter, so rows from the previous opening show
        // until the reload replaces data.
        recyclerView.setAdapter(listAdapter);
        gl.setText("管理");
        gl.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.gl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle keeps the sentinel rule. Entering manage mode removes the trailing
                // null add row, and leaving appends it again. Example: slots A, B plus null become
                // A, B after the first tap and A, B, null after the second.
                if (guanli==0){
                    guanli=1;
                    gl.setText("完成");
                    gl.setTextColor(getResources().getColor(R.color.orderzi));
                    // The guard keeps an empty list from throwing on remove(-1).
                    if (!data.isEmpty()){
                        data.remove(data.size()-1);
                    }
                    listAdapter.notifyDataSetChanged();
                }else {
                    guanli=0;
                    gl.setText("管理");
                    gl.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    // Re-adds the sentinel at the end, where the add row is expected.
                    data.add(null);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        seckilltimelist();
        shareDialog.setContentView(view);
        shareDialog.show();
    }
    //秒杀时间列表
    private void seckilltimelist() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.SECKILLTIMELIST)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    // A failed load leaves the rows already shown unchanged.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            SeckilTtimeList bean= JSON.parseObject(response.toString(), SeckilTtimeList.class);
                            if (bean.code==200){
                                // Assigning a new list instead of refilling the old one works
                                // because Adapter reads the outer data field on every call.
                                data=bean.data;
                                if (guanli==0){
                                    // In manage mode the sentinel stays out, so a reload after a
                                    // delete does not bring the add row back.
                                    data.add(null);
                                }
                                listAdapter.notifyDataSetChanged();
                            }else {
                                Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //商品规格选择
    private void showsku() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.SELECTBYGOODID)
                .addParams("goodId", goodsid)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            SelectByGoodId bean= JSON.parseObject(response.toString(), SelectByGoodId.class);
                            // The sheet is built only inside the success branch, so a failed
                            // lookup shows a toast and no dialog.
                            if (bean.code==200){
                                List<SelectByGoodId.Data> records=bean.data;
                                BottomSheetDialog shareDialog =   new BottomSheetDialog(mcontext,R.style.BottomDialog);
                                shareDialog.setCancelable(false);
                                View view = View.inflate(mcontext, R.layout.goods_dialog, null);
                                ImageView tv_no_data=view.findViewById(R.id.tv_no_data);
                                RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
                                // An empty list shows the no-data image over an empty
                                // RecyclerView.
                                if (records.size()==0){
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.cancel();
                                    }
                                });
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // An anonymous adapter over the fetched records that reuses the
                                // outer GoodsHolder, binding only its title and price.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(
                                                R.layout.item_goodsku, parent, false);
                                        return new ActivityMSFB.GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        ActivityMSFB.GoodsHolder holder1 = (ActivityMSFB.GoodsHolder) holder;
                                        SelectByGoodId.Data data = records.get(position);
                                        holder1.title.setText(data.skuItemNames);
                                        holder1.price.setText("¥"+data.salePrice);
                                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Picking a SKU stores its id and sale price; that
                                                // price goes out later as orgPrice, while the typed
                                                // edtPrice becomes salePrice. The label joins item
                                                // names and price, e.g. names Red and price 9.9 give
                                                // Red;¥9.9.
                                                textSuk.setText(data.skuItemNames+";"+"¥"+data.salePrice);
                                                sukid=data.id;
                                                goodsprice=String.valueOf(data.salePrice);
                                                shareDialog.cancel();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {

                                        return records!=null? records.size() : 0;
                                    }
                                });
                                shareDialog.setContentView(view);
                                shareDialog.show();
                            }else {
                                Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //商品选择
    private void showgoods(){
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.PAGELISTFORSELECT2)
                .addParams("categoriesId", itemsIds)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            pageListForSelect bean= JSON.parseObject(response.toString(), pageListForSelect.class);
                            // As in showsku, the sheet exists only for a code-200 response;
                            // anything else ends in a toast.
                            if (bean.code==200){
                                List<pageListForSelect.Data.Records> records=bean.data.records;
                                BottomSheetDialog shareDialog =   new BottomSheetDialog(mcontext,R.style.BottomDialog);
                                shareDialog.setCancelable(false);
                                View view = View.inflate(mcontext, R.layout.goods_dialog, null);
                                ImageView tv_no_data=view.findViewById(R.id.tv_no_data);
                                RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
                                if (records.size()==0){
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.cancel();
                                    }
                                });
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(
                                                R.layout.item_bannergoods1, parent, false);
                                        return new ActivityMSFB.GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        ActivityMSFB.GoodsHolder holder1 = (ActivityMSFB.GoodsHolder) holder;
                                        pageListForSelect.Data.Records records1 = records.get(position);
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(records1.avatarUrl).apply(options)
                                                .into(holder1.img);
                                        holder1.title.setText(records1.name);
                                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Choosing a good also clears the SKU id, price and
                                                // label, since those belonged to the previous good,
                                                // so a SKU must be picked again before submission
                                                // passes.
                                                textGoods.setText(records1.name);
                                                goodsid=records1.id;
                                                goodsimg=records1.avatarUrl;
                                                sukid="";
                                                goodsprice="";
                                                textSuk.setText("");
                                                shareDialog.cancel();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {

                                        return records!=null? records.size() : 0;
                                    }
                                });
                                shareDialog.setContentView(view);
                                shareDialog.show();
                            }else {
                                Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //商品分类选择
    private void getType() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1+CommConfig.CATEGORIES)
                .addParams("level", "1")
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            CategoriesBean bean= JSON.parseObject(response.toString(), CategoriesBean.class);
                            // A null data list yields an empty picker instead of an exception,
                            // because the loop is skipped.
                            if (bean.code==200){
                                List<CategoriesBean.Data> records=bean.data;
                                ArrayList<JsonBean> options1Items = new ArrayList<>();
                                if (records!=null){
                                    for (int j = 0; j < records.size(); j++) {//遍历分类
                                        JsonBean provinceBean = new JsonBean();
                                        provinceBean.setProvince(records.get(j).name);//添加分类名称
                                        provinceBean.setProvincecode(records.get(j).id);//添加分类id
                                        options1Items.add(provinceBean);
                                    }
                                }
                                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // Guards against a position past the end of the list, such
                                        // as a confirm when the server returned no categories.
                                        if (options1 >= options1Items.size()) {
                                            return;
                                        }
                                        String opt1tx = options1Items.get(options1).getProvince();//分类名称
                                        //返回的分别是三个级别的选中位置
                                        itemsIds = options1Items.get(options1).getProvincecode();
                                        textType.setText(opt1tx);
                                    }
                                })
                                        .setTitleText("分类选择")
                                        .setDividerColor(Color.WHITE)//设置分割线的颜色
                                        .setCancelColor(Color.BLACK)
                                        .setSubmitColor(Color.BLACK)
                                        .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                                        .setContentTextSize(14)
                                        .build();
                                pvNoLinkOptions.setPicker(options1Items);//一级选择器
                                pvNoLinkOptions.show();
                            }else {
                                Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Holder shared by the SKU and goods dialogs. It looks up title, price and img by id in
     * whatever row layout it wraps; SKU rows bind title and price, and goods rows bind title and
     * img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder{
        public TextView title, price;
        public RoundedImageView img;
        public GoodsHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            price=itemView.findViewById(R.id.price);
            img=itemView.findViewById(R.id.img);
        }
    }
    /**
     * Renders the data list in the time dialog. Each row is either a real slot or the null add
     * row. Its click behaviour is set from guanli at bind time, which is why every mode switch
     * calls notifyDataSetChanged.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Adapter() {

        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(
                    R.layout.item_mstime, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder holder1 = (GoodsHolder) holder;
            // Rows come from the outer data field, so sentinel changes and reloads show on the
            // next bind.
            SeckilTtimeList.Data data1 = data.get(position);
            // The null sentinel becomes the add-slot row; tapping it opens showtime2 on top of
            // this dialog.
            if (data1 == null) {
                if(guanli==0){
                    holder1.sc.setVisibility(View.GONE);
                }else {
                    holder1.sc.setVisibility(View.VISIBLE);
                }
                holder1.title.setText("新增时间");
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showtime2();
                    }
                });
                return;
            }
            holder1.title.setText(data1.gtime+" ~ "+data1.etime);
            if (guanli==0){
                holder1.sc.setVisibility(View.GONE);
                // Normal mode: tapping a slot writes its range to textTime and stores its id as
                // timeid for submission. It then closes the list dialog through the shareDialog
                // field.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textTime.setText(data1.gtime+" ~ "+data1.etime);
                        timeid=data1.id;
                        shareDialog.cancel();
                    }
                });
            }else {
                holder1.sc.setVisibility(View.VISIBLE);
                // Manage mode: the row's click listener is cleared explicitly, because a holder
                // bound earlier in normal mode may still carry the select listener. Only the sc
                // view acts.
                holder1.itemView.setOnClickListener(null);
                holder1.sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by slot id. On success the reload leaves guanli at 1, so the
                        // fresh list comes back without the add row and the dialog stays in manage
                        // mode.
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE+CommConfig.SECKILLTIMEDEL)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .addParams("seckillTimeId",data1.id)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {

                                    }
                                    @Override
                                    public void onResponse(String response, int i) {
                                        if (response != null) {
                                            BaseBean bean= JSON.parseObject(response.toString(), BaseBean.class);
                                            Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                                            if (bean.code==200){
                                                seckilltimelist();
                                            }

                                        } else {
                                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the sentinel as a row when it is present, so normal mode shows one row more
            // than the server returned.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type. RecyclerView therefore
            // never hands a holder made for one position to another, and each position gets its
            // own holder from onCreateViewHolder.
            return position;
        }

        /**
         * Inside Adapter this holder shadows the outer GoodsHolder. It holds the title and the sc
         * area of item_mstime, whose click deletes a slot in manage mode.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public RelativeLayout sc;
            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                sc = itemView.findViewById(R.id.sc);
            }
        }
    }

}

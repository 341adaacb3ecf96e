/*
 * Shows a paged, pull-to-refresh list of car wash shops for a city, a location and an optional
 * district. From each shop row the user can navigate to it, call it, open its details or order
 * from it. The starting city and coordinates come from the launching intent. A place picked on the
 * map screen replaces them, and a district chosen from a drop-down popup sets the district filter.
 * Each change resets pageNumber to 1 and calls getdata, whose callback clears or appends to the
 * shared data list and then notifies the adapter that reads from it.
 */
package com.jalvorio.androidx.newhome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.jalvorio.androidx.bean.CarWashReq;
import com.jalvorio.androidx.bean.GetBusinessDistrictByCityName;
import com.jalvorio.androidx.bean.WashcarShopList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*洗车*/
public class ActivityCarWash extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.address)
    TextView addresss;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.line_qc)
    LinearLayout lineQc;
    @BindView(R.id.text_qc)
    TextView textQc;
    @BindView(R.id.img_qc)
    ImageView imgQc;
    @BindView(R.id.line_px)
    LinearLayout linePx;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Created in initRecyclerView. getdata only notifies it, or builds it if it is still null.
     */
    private Adapter listAdapter;
    /**
     * Holds the latest district popup so that a row click inside it can dismiss it. Each tap on
     * the district bar builds a new popup.
     */
    private PopupWindow mPop;
    /**
     * One-based page index sent as the page parameter. onRefresh and every district or location
     * change set it to 1, which makes the response replace the list instead of appending to it.
     */
    private int pageNumber = 1;
    /**
     * Filled only by getdata's response and read by position in Adapter. Page 1 clears it and
     * later pages append to it.
     */
    private List<WashcarShopList.Data> data = new ArrayList<>();
    /**
     * Sent as regionName. It starts empty, is set only when a district is picked in the popup, and
     * is kept across map picks.
     */
    private String areaName="";
    /**
     * Sent as cityName and used to look up districts. It is set from the intent extra and replaced
     * by a map pick.
     */
    private String city;
    /**
     * The coordinates stay strings because they are read with getStringExtra and posted unchanged
     * as form parameters.
     */
    private String lat;
    private String lgt;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash);
        ButterKnife.bind(this);

        // The adapter and refresh listeners are set up before the first request, so the response
        // finds listAdapter already set.
        initRecyclerView();

        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        // The label shows the city name at first. After a map pick it shows the picked place's
        // snippet instead.
        addresss.setText(city);

        getdata();
    }

    /**
     * Fetches one page of ten shops for the current city, coordinates and district. A response
     * without code 200, or a network error, leaves the list untouched and finishes the refresh
     * indicators.
     */
    private void getdata(){
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.WASHCARSHOPLIST)
                .addParams("cityName",city)
                .addParams("latitude",lat)
                .addParams("longitude",lgt)
                .addParams("page",String.valueOf(pageNumber))
                .addParams("pageSize","10")
                .addParams("regionName",areaName)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Load-more raised pageNumber before this request, so a failure steps it back.
                // Failing on page 3 leaves it at 2, and the next load-more asks for page 3 again.
                // Page 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                // Both indicators are finished because the request may have been started by either
                // a pull-down refresh or a pull-up load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final String response, int id) {
                if (response != null) {
                    // The whole body is parsed into WashcarShopList, and code, msg and data are
                    // read from it.
                    final WashcarShopList bean = JSON.parseObject(
                            response.toString(), WashcarShopList.class);
                    if (bean.code == 200) {
                        // An empty or missing page switches the footer to its no-more-data state.
                        if (bean.data == null || bean.data.size() == 0) {
                            if (refreshLayout != null){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Page 1 means a refresh or a new filter, so the old rows are dropped
                        // first. If that first page is empty, the no-data image is shown over an
                        // empty list.
                        if (pageNumber == 1) {
                            data.clear();
                            if (bean.data == null || bean.data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        // Any non-empty page hides the no-data image and appends its rows. For
                        // example, page 2 with 10 rows after page 1 with 10 rows leaves 20 rows.
                        if (bean.data != null && bean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // The adapter reads data directly, so a full refresh is enough to show the
                        // cleared or appended rows.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    } else {
                        // A non-200 code is handled like a network error: the page index is
                        // stepped back, both indicators stop, and the server's msg is shown.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",
                            Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Connects the refresh header and footer to pageNumber: a pull-down restarts at page 1, and a
     * pull-up asks for the next page. It also sets a new listAdapter over the same data list.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true); //让recyclerview保持固定的宽高

        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. getdata's error paths undo this when the page cannot
                // be loaded.
                pageNumber++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list before adding the fresh rows.
                pageNumber = 1;
                getdata();
            }
        });
    }

    /**
     * Binds each shop in data to an item_washcar row. Inside this class, GoodsHolder means the
     * nested holder below, not the activity-level one used by the district popup.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view  = LayoutInflater.from(mcontext).inflate(R.layout.item_washcar, viewGroup, false);
            return new GoodsHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // data1 is captured by every click listener below, so each listener acts on the shop
            // bound at this position.
            WashcarShopList.Data data1 = data.get(i);
            GoodsHolder goodsHolder = (GoodsHolder)viewHolder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data1.image_url)
                    .apply(options)
                    .into(goodsHolder.img);
            goodsHolder.title.setText(data1.name);
            goodsHolder.jl.setText(data1.distance);
            // Hours are shown as open-close. For example, open_time 08:00 and close_time 20:00
            // give 营业时间 08:00-20:00.
            goodsHolder.time.setText("营业时间 "+data1.open_time+"-"+data1.close_time);
            goodsHolder.address.setText(data1.address);
            goodsHolder.price.setText(data1.salePrice);

            //导航
            goodsHolder.line_dh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String[] items2={"高德地图","百度地图"};
                    new CircleDialog.Builder(ActivityCarWash.this)
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;
                                }
                            })
                            .setTitle("选择导航")
                            .setTitleColor(Color.BLUE)
                            .setItems(items2, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The choice compares the item text, so the first entry calls
                                    // opengd and any other entry calls openbd. Both receive the
                                    // shop name and its coordinates converted to strings.
                                    if (items2[position].equals("高德地图")){
                                        LocationUtils.opengd(mcontext,data1.name,String.valueOf(data1.latitude),String.valueOf(data1.longitude));
                                    }else {
                                        LocationUtils.openbd(mcontext,data1.name,String.valueOf(data1.latitude),String.valueOf(data1.longitude));
                                    }
                                }
                            })
                            .setNegative("取消",null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    //取消按钮字体颜色
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }
            });

            //联系
            goodsHolder.line_lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty number shows no dialog.
                    if (!data1.link_phone.isEmpty()){
                        new CircleDialog.Builder(ActivityCarWash.this)
                                .setText("是否拨打"+data1.link_phone)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and leaves placing the call to the user.
                                        Intent dialIntent =  new Intent(Intent.ACTION_DIAL);
                                        // This local data hides the shop list field inside this
                                        // method only.
                                        Uri data = Uri.parse("tel:" + data1.link_phone);
                                        dialIntent.setData(data);
                                        startActivity(dialIntent);
                                    }
                                })
                                .setNegative("取消",null)
                                .show();
                    }
                }
            });

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the bound shop record itself under the key data.
                    Intent intent = new Intent(mcontext, ActivityCarWashDetail.class);
                    intent.putExtra("data",data1);
                    startActivity(intent);
                }
            });

            //购买
            goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the shop's fields into the order request and adds the current user's
                    // id. The submit screen receives this object and the shop's price.
                    CarWashReq req = new CarWashReq();
                    req.address = data1.address;
                    req.cityCode= data1.city_code;
                    req.cityName= data1.city_name;
                    req.latitude= data1.latitude;
                    req.linkMan= data1.link_man;
                    req.linkPhone= data1.link_phone;
                    req.imageUrl= data1.image_url;
                    req.longitude= data1.longitude;
                    req.name= data1.name;
                    req.provinceName= data1.province_name;
                    req.regionName= data1.region_name;
                    req.shopId= data1.shop_id;
                    req.closeTime= data1.close_time;
                    req.openTime= data1.open_time;
                    // The user id comes from the application, not from the shop record.
                    req.userId = JalvorioApplication.getUserId_2();
                    Intent intent = new Intent(mcontext, ActivityCarWashSubmitOrder.class);
                    intent.putExtra("data",req);
                    intent.putExtra("pay",data1.salePrice);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data!=null?data.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView reuses a holder only for
            // the same position.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder{
            public TextView title;
            public TextView jl;
            public TextView time;
            public TextView address;
            public RoundedImageView img;
            public LinearLayout line_dh;
            public LinearLayout line_lx;
            public TextView price;
            public Button btn;

            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                jl = itemView.findViewById(R.id.jl);
                time = itemView.findViewById(R.id.time);
                img = itemView.findViewById(R.id.img);
                address = itemView.findViewById(R.id.address);
                line_dh = itemView.findViewById(R.id.line_dh);
                line_lx = itemView.findViewById(R.id.line_lx);
                price = itemView.findViewById(R.id.price);
                btn = itemView.findViewById(R.id.btn);
            }
        }
    }

    /**
     * Row holder for the district popup's item_tcfl rows. That adapter reads only title and img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public TextView yj;
        public TextView price;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView gb;
        public TextView title;
        public TextView pz;
        public ImageView img;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            yj = itemView.findViewById(R.id.yj);
            price = itemView.findViewById(R.id.price);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            line_add = itemView.findViewById(R.id.line_add);
            gb = itemView.findViewById(R.id.gb);
            title = itemView.findViewById(R.id.title);
            pz = itemView.findViewById(R.id.pz);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Dispatches the five bound header views by their ids.
     */
    @OnClick({R.id.iv_back,R.id.address, R.id.search, R.id.line_qc, R.id.line_px})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.address:
                // Request code 100 is matched in onActivityResult to apply the picked location.
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
            case R.id.search:
                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
            case R.id.line_qc:
                // Fetches the districts of the current city and then shows them in a popup.
                getBusinessDistrictByCityName();
                break;
            case R.id.line_px:
                // The sort bar only switches to its highlighted style here. No request is made and
                // the list order stays unchanged.
                linePx.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                textPx.setTextColor(getResources().getColor(R.color.orderzi));
                imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map pick keeps the old location. Both sides are always evaluated here, and
        // the result is the same as with &&.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            // The picked point and city replace the current ones while areaName is kept, and the
            // list restarts at page 1.
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            city = data.getStringExtra("city");
            addresss.setText(data.getStringExtra("snippet"));
            pageNumber = 1;
            getdata();
        }
    }

    /**
     * Loads the current city's districts and shows them in a popup below the line view. Picking
     * one sets areaName and reloads the shop list from page 1.
     */
    private void getBusinessDistrictByCityName(){
        // An empty city falls back to a fixed default city name. That name then stays in city and
        // is also sent with later shop requests.
        if (city.isEmpty()){
            city = "泉州市";
        }
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.GETBUSINESSDISTRICTBYCITYNAME).addParams("cityName",city).build().execute(new StringCallback() {
            // Network errors are ignored here: no popup and no message appear.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                if (response != null) {
                    final GetBusinessDistrictByCityName bean = JSON.parseObject(response.toString(), GetBusinessDistrictByCityName.class);
                    if (bean.code == 200) {
                        // The first entry returned is dropped before display. For example, five
                        // entries from the server leave four rows.
                        if (bean.data.size() > 0) {
                            bean.data.remove(0);
                        }
                        View view = View.inflate(ActivityCarWash.this.mcontext, R.layout.tcfl_pop, null);
                        RecyclerView rv1 = view.findViewById(R.id.recyclerView1);
                        RecyclerView rv2 = view.findViewById(R.id.recyclerView2);
                        // Only the second list of the popup layout is used. The first one is
                        // hidden.
                        rv1.setVisibility(View.GONE);
                        rv2.setVerticalScrollBarEnabled(false);
                        rv2.setHasFixedSize(true);
                        rv2.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(ActivityCarWash.this.mcontext).inflate(R.layout.item_tcfl, parent, false);
                                // This GoodsHolder is the activity-level holder, because the
                                // nested one inside Adapter is not in scope here.
                                return new GoodsHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                GoodsHolder goodsHolder = (GoodsHolder) viewHolder;
                                GetBusinessDistrictByCityName.Data dt = bean.data.get(i);
                                goodsHolder.title.setText(dt.areaName);
                                goodsHolder.img.setVisibility(View.GONE);
                                // The row whose name equals the current label gets the check image
                                // and the accent color. Other rows are reset explicitly, because
                                // recycled holders may still carry the highlight from an earlier
                                // row.
                                if (textQc.getText().toString().equals(dt.areaName)) {
                                    goodsHolder.img.setVisibility(View.VISIBLE);
                                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                                } else {
                                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                }
                                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A pick restyles the district bar, stores areaName for
                                        // the next regionName parameter, restarts at page 1 and
                                        // closes the popup through mPop, which is the popup shown
                                        // here.
                                        lineQc.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                                        textQc.setTextColor(getResources().getColor(R.color.orderzi));
                                        textQc.setText(dt.areaName);
                                        imgQc.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                                        areaName = dt.areaName;
                                        pageNumber = 1;
                                        getdata();
                                        mPop.dismiss();
                                    }
                                });

                            }

                            @Override
                            public int getItemCount() {
                                return bean.data != null ? bean.data.size() : 0;
                            }

                        });

                        // The popup fills the width, and the height is 400 dp converted to pixels
                        // for this screen.
                        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(ActivityCarWash.this.mcontext, 400.0F));
                        // Outside touches close the popup, and focus lets it take key input such
                        // as back.
                        mPop.setOutsideTouchable(true);
                        mPop.setFocusable(true);
                        // Anchored under the line view, so the list drops down below it.
                        mPop.showAsDropDown(line);
                    } else {
                        Toast.makeText(ActivityCarWash.this.mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityCarWash.this.mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Shows a paged list of gas stations near the user, fetched by POST with filters for brand, oil
 * number and sort order. onCreate restores the last oil number from SPUtils and starts two
 * background loads that only fill the option lists for the popups. It then gets a location, asking
 * for permission first if needed, and that location triggers the first getdata. Filter state lives
 * in fields shared by the three popups, the refresh listener and onActivityResult. Each confirmed
 * filter change sets the page counter back to 1 and calls getdata again, and getdata clears the
 * rows only for page 1.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.GasListAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GasBrandBean;
import com.jalvorio.androidx.bean.GasListBean;
import com.jalvorio.androidx.bean.GetOilNoListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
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

public class TuanYouActivity extends BaseActivity {
    /**
     * Holds whichever popup was shown last. Each showpop method replaces it, and the item and
     * button handlers inside a popup dismiss through this field, so they close the popup that is
     * currently open.
     */
    private PopupWindow mPop;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GasListAdapter listAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_dw)
    TextView textDw;
    @BindView(R.id.text_yh)
    TextView textYh;
    @BindView(R.id.text_yj)
    TextView textYj;
    @BindView(R.id.la_aw)
    LottieAnimationView laAw;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.img_dd)
    ImageView imgDd;
    @BindView(R.id.qbpp)
    TextView qbpp;
    @BindView(R.id.znpx)
    TextView znpx;
    @BindView(R.id.yh)
    TextView yh;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Coordinates are kept as strings because they are sent as the userLatStr and userLngStr form
     * parameters. They stay empty until initLocation finds a location or the place picker returns
     * one.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Comma-separated gasBrandType values built by the brand popup's confirm button; empty when no
     * brand is checked.
     */
    private String brandTypes = "";
    private String oilNo = "";
    /**
     * Set by the sort popup to "", "0" or "1", depending on which of its three options was tapped.
     */
    private String sort = "";
    /**
     * Page index sent as pageIndex, starting at 1, with 20 rows per page. Refresh and every filter
     * change set it to 1, load-more adds one, and onLoadFailed takes one back.
     */
    private int p = 1;

    /**
     * Station rows gathered across pages; getdata clears it when loading page 1 and appends to it
     * for later pages.
     */
    private List<GasListBean.Data> data = new ArrayList<>();
    /**
     * Oil-number options from getyh, split by their type field: "0" goes to data1, "1" to data2
     * and "2" to data3. Each list feeds one of the three lists in the oil-number popup.
     */
    private List<GetOilNoListBean.Data> data1 = new ArrayList<>();
    private List<GetOilNoListBean.Data> data2 = new ArrayList<>();
    private List<GetOilNoListBean.Data> data3 = new ArrayList<>();
    /**
     * Brand options from getpp. The ischeck flag on each entry holds the brand popup's selection
     * between showings of the popup.
     */
    private List<GasBrandBean.Data> GBdata=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuan_you);
        // Binding must come before initRecyclerView, because that method uses the bound
        // recyclerView and refreshLayout.
        ButterKnife.bind(this);
        initRecyclerView();

        // Restores the last chosen oil number and its label, which the oil-number popup saves
        // under the same keys. It falls back to "92" and "92#" when nothing is stored.
        oilNo = SPUtils.getString("oilNo","92");
        yh.setText(SPUtils.getString("oilNoShow","92#"));
        // These two calls only fill the option lists for the popups. The station list is first
        // requested from initLocation.
        getpp();
        getyh();
        // Without the permission, no station request is made here. The list then loads when the
        // result callback grants the permission, when the user picks a place, or when the user
        // pulls to refresh.
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TuanYouActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            initLocation();
        }
        // Plays the Lottie asset once, without looping.
        laAw.setAnimation("1.json");
        laAw.loop(false);
        laAw.playAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the request code passed to requestPermissions in onCreate.
        if (requestCode==200) {
            // 0 is PackageManager.PERMISSION_GRANTED. An empty result array, as when the request
            // is cancelled, is treated as a denial and shows the long toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                initLocation();
            } else {
                Toast.makeText(mcontext, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the current location from LocationUtils. When it is null, nothing is loaded and the
     * coordinate fields keep their previous values. Otherwise the coordinates are stored both in
     * fields and in SPUtils as decimal strings, for example 31.2304 becomes "31.2304", and then
     * the first page is loaded.
     */
    private void initLocation() {
        Location location = LocationUtils.getInstance(mcontext).showLocation();
        if (location != null) {
            latitude = (location.getLatitude() + "");
            longitude = (location.getLongitude() + "");
            SPUtils.putString("latitude", (location.getLatitude() + ""));
            SPUtils.putString("longitude", (location.getLongitude() + ""));
            // getAddress is called for its side effect of setting textDw; the string it returns is
            // discarded here. Longitude is passed first, to match that method's parameters.
            getAddress(location.getLongitude(), location.getLatitude());
            getdata();
        }
    }

    /**
     * Reverse-geocodes a single result. Only the feature name reaches the screen, through textDw.
     * Any exception, such as an IOException when no geocoder service answers, is printed. In that
     * case the label is left unchanged and an empty string is returned.
     */
    public String getAddress(double v1, double v2) {
        //v1为经度 v2为纬度
        Geocoder mGeocoder = new Geocoder(mcontext);
        //创建Geocoder对象
        Geocoder.isPresent();
        StringBuilder builder = new StringBuilder();
        try {
            // Geocoder.getFromLocation takes latitude first, so v2 comes before v1 here.
            List<Address> mAddressList = mGeocoder.getFromLocation(v2, v1, 1);
            if (mAddressList.size() > 0) {
                Address mAddress = mAddressList.get(0);
                for (int i = 0; i < mAddress.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        builder.append(mAddress.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        builder.append(mAddress.getAddressLine(i));
                        break;
                    }
                }
                // Country, admin area, locality and feature name are appended with no separator
                // between them.
                builder.append(mAddress.getCountryName()).append("");
                builder.append(mAddress.getAdminArea()).append("");
                builder.append(mAddress.getLocality()).append("");
                builder.append(mAddress.getFeatureName()).append("");
                String dz=mAddress.getFeatureName();
                textDw.setText(dz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Requests the oil-number list by GET. On code 200, it sorts each entry by its type string
     * into data1, data2 or data3, and entries of any other type are left out. The three lists are
     * appended to, not replaced.
     */
    private void getyh() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETOILNOLIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // Parsed with fastjson into GetOilNoListBean; only code 200 is
                            // handled, and any other code leaves the lists as they were.
                            GetOilNoListBean bean = JSON.parseObject(response.toString(), GetOilNoListBean.class);
                            if (bean.code == 200) {
                                List<GetOilNoListBean.Data> data = bean.data;
                                for (int i =0;i<data.size();i++) {
                                    if (data.get(i).type.equals("0")) {
                                        data1.add(data.get(i));
                                    } else if (data.get(i).type.equals("1")) {
                                        data2.add(data.get(i));
                                    } else if (data.get(i).type.equals("2")) {
                                        data3.add(data.get(i));
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests the brand list. On code 200, GBdata is replaced by the server's list. Otherwise
     * GBdata keeps its empty list, and the brand popup then shows its own no-data view.
     */
    private void getpp() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GASBRAND)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GasBrandBean bean = JSON.parseObject(response.toString(), GasBrandBean.class);
                                if (bean.code == 200) {
                                    GBdata = bean.data;
                                }
                        }
                    }
                });
    }

    /**
     * Posts the current filters, the page counter, the stored coordinates and the user's phone
     * number. It shows the loading indicator before the request, and both callbacks stop it.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GASLIST)
                .addParams("brandTypes", brandTypes)
                .addParams("oilNo", oilNo)
                .addParams("pageIndex", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("sort", sort)
                .addParams("userLatStr", latitude)
                .addParams("userLngStr", longitude)
                .addParams("userPhone", JalvorioApplication.getUserPhone())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GasListBean bean = JSON.parseObject(response.toString(), GasListBean.class);
                            // Any code other than 200 goes to onLoadFailed, the same as a network
                            // error.
                            if (bean.code == 200) {
                                // An empty page tells the footer there is no more data, so further
                                // load-more is blocked until a refresh.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // On page 1, the old rows are dropped. The header shows the first
                                // station's oil number and official price, for example oilNo "95"
                                // and priceOfficial 7.5 become "95#" and "¥7.5/L". When page 1 is
                                // empty, the placeholder image is shown instead.
                                if (p==1) {
                                    data.clear();
                                    if (bean.data==null||bean.data.size()==0) {
                                        nodata.setVisibility(View.VISIBLE);
                                    } else {
                                        textYh.setText(bean.data.get(0).oilNo+"#");
                                        textYj.setText("¥" + bean.data.get(0).priceOfficial + "/L");
                                    }
                                }
                                // Any non-empty page hides the placeholder and appends its rows,
                                // so after a load-more the data list holds every page fetched so
                                // far.
                                if (bean.data != null && bean.data.size() > 0) {
                                    nodata.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                // Both spinners are stopped, whichever gesture started the
                                // request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    // The whole accumulated list is passed each time, not only the
                                    // page just received.
                                    listAdapter.addData(data);
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                onLoadFailed();
                            }
                        } else {
                            // This toast shows only for a null response. Network errors stop the
                            // loading indicator and the spinners.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // The counter never drops below 1: a failed load of page 3 sets it back to 2, while a
        // failed page 1 leaves it at 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Sets up the station list and the pull-to-refresh layout with a classic header and footer. It
     * assigns listAdapter, which getdata checks before adding rows.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new GasListAdapter(mcontext, this);
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // p is advanced before the request; onLoadFailed changes it back if the request
                // fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so getdata clears the old rows before adding
                // the new ones.
                p = 1;
                getdata();
            }
        });
    }

    /**
     * ButterKnife sends taps on the listed ids here. Each tab button finishes with its own result
     * code and an empty intent. text_dw opens the place picker with request code 8, which
     * onActivityResult answers. img_dd opens the order screen with item 7.
     */
    @OnClick({R.id.iv_back, R.id.text_dw, R.id.rb_member, R.id.rb_user,R.id.img_dd,R.id.rb_home,R.id.rb_zone,R.id.rb_mall,R.id.qbpp,R.id.znpx, R.id.yh})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_home:
                setResult(99,intent);
                finish();
                break;
            case R.id.rb_zone:
                setResult(33,intent);
                finish();
                break;
            case R.id.rb_mall:
                setResult(11,intent);
                finish();
                break;
            case R.id.rb_member:
                setResult(22,intent);
                finish();
                break;
            case R.id.rb_user:
                setResult(44,intent);
                finish();
                break;
            case R.id.text_dw:
                startActivityForResult(new Intent(mcontext, SelectADActivity.class),8);
                break;
            case R.id.qbpp:
                showpop1();
                break;
            case R.id.znpx:
                showpop2();
                break;
            case R.id.img_dd:
                Intent intent1 = new Intent(mcontext, ActivityOrderInfo.class);
                intent1.putExtra("item",7);
                startActivity(intent1);
                break;
            case R.id.yh:
                showpop3();
                break;
        }
    }

    /**
     * Builds the oil-number popup from data1, data2 and data3, one list each. Tapping an entry
     * sets oilNo, saves the entry's value and label, updates the label, reloads page 1 and closes
     * the popup. The three adapters differ only in which list they read.
     */
    private void showpop3() {
        View view = getLayoutInflater().inflate(R.layout.ty_pop3, null);
        RecyclerView recylerview1 = view.findViewById(R.id.recylerview1);
        RecyclerView recylerview2 = view.findViewById(R.id.recylerview2);
        RecyclerView recylerview3 = view.findViewById(R.id.recylerview3);
        recylerview1.setVerticalScrollBarEnabled(false);
        recylerview1.setHasFixedSize(true);
        recylerview2.setVerticalScrollBarEnabled(false);
        recylerview2.setHasFixedSize(true);
        recylerview3.setVerticalScrollBarEnabled(false);
        recylerview3.setHasFixedSize(true);
        recylerview1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent,false);
                return new MyHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.text.setText(data1.get(position).oilNoShow);
                // Only the entry whose oilNo equals the current selection is highlighted; the
                // other entries keep the look set by the item layout.
                if (oilNo.equals(data1.get(position).oilNo)) {
                    myHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                    myHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                }
                myHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These are the keys onCreate reads, so the choice is kept when the screen
                        // is opened again.
                        oilNo = data1.get(position).oilNo;
                        SPUtils.putString("oilNo",data1.get(position).oilNo);
                        SPUtils.putString("oilNoShow",data1.get(position).oilNoShow);
                        yh.setText(data1.get(position).oilNoShow);
                        p=1;
                        getdata();
                        mPop.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data1 != null ? data1.size() : 0;
            }
        });
        recylerview2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent,false);
                return new MyHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.text.setText(data2.get(position).oilNoShow);
                if (oilNo.equals(data2.get(position).oilNo)) {
                    myHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                    myHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                }
                myHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oilNo = data2.get(position).oilNo;
                        SPUtils.putString("oilNo",data2.get(position).oilNo);
                        SPUtils.putString("oilNoShow",data2.get(position).oilNoShow);
                        yh.setText(data2.get(position).oilNoShow);
                        p=1;
                        getdata();
                        mPop.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data2 != null ? data2.size() : 0;
            }
        });
        recylerview3.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent,false);
                return new MyHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.text.setText(data3.get(position).oilNoShow);
                if (oilNo.equals(data3.get(position).oilNo)) {
                    myHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                    myHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                }
                myHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oilNo = data3.get(position).oilNo;
                        SPUtils.putString("oilNo",data3.get(position).oilNo);
                        SPUtils.putString("oilNoShow",data3.get(position).oilNoShow);
                        yh.setText(data3.get(position).oilNoShow);
                        p=1;
                        getdata();
                        mPop.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data3 != null ? data3.size() : 0;
            }
        });
        // The height of 350 dp is converted to pixels. Because the popup is focusable and
        // touchable outside, a tap outside it or Back dismisses it. It opens below the line view,
        // as the other two popups do.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 350));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Row holder shared by every popup list; it keeps the single TextView with id text from
     * ty_item_pop1. Being static, it holds no reference to the activity.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public MyHolder(View inflate) {
            super(inflate);
            text = inflate.findViewById(R.id.text);
        }
    }

    /**
     * Builds the brand popup, a multi-select list over GBdata. Each tap changes an entry's ischeck
     * flag at once, so checks made without confirming still show the next time the popup opens.
     * Only qr turns the flags into brandTypes and reloads.
     */
    private void showpop1() {
        View view = getLayoutInflater().inflate(R.layout.ty_pop1, null);
        RecyclerView recylerview = view.findViewById(R.id.recylerview);
        TextView cz = view.findViewById(R.id.cz);
        TextView qr = view.findViewById(R.id.qr);
        // This nodata is the popup's own view, not the station list's placeholder field of the
        // same name.
        TextView nodata = view.findViewById(R.id.nodata);
        if (GBdata.size()==0) {
            nodata.setVisibility(View.VISIBLE);
        }
        MyAdapter hAdapter = new MyAdapter();
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        recylerview.setAdapter(hAdapter);
        cz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every brand to checked and redraws the list. It does not apply the filter;
                // that happens only through qr.
                for (int i =0;i<GBdata.size();i++) {
                    GBdata.get(i).ischeck = true;
                }
                hAdapter.notifyDataSetChanged();
            }
        });
        qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the gasBrandType of each checked brand with commas, in list order. For
                // example, checked types "1" and "3" give "1,3", and no checked brand gives "",
                // which sends no brand filter value.
                brandTypes = "";
                for (int i =0;i<GBdata.size();i++) {
                    if (GBdata.get(i).ischeck) {
                        if (brandTypes.isEmpty()) {
                            brandTypes = GBdata.get(i).gasBrandType;
                        } else {
                            brandTypes=brandTypes+","+GBdata.get(i).gasBrandType;
                        }
                    }
                }
                p=1;
                getdata();
                mPop.dismiss();
            }
        });

        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 300));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * An inner class, so it can read GBdata and the resources directly. It colours each row by its
     * ischeck flag, and a tap on a row flips that flag and redraws every row.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent,false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GasBrandBean.Data data = GBdata.get(position);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.text.setText(data.gasBrandName);
            if (data.ischeck) {
                myHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                myHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
            } else {
                myHolder.text.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                myHolder.text.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }

            myHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.ischeck = !data.ischeck;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return GBdata != null ? GBdata.size() : 0;
        }
    }

    /**
     * Builds the sort popup with three fixed options. Each option copies its text into znpx, sets
     * sort to "", "0" or "1", reloads page 1 and closes the popup. The popup is 65 dp high.
     */
    private void showpop2() {
        View view = getLayoutInflater().inflate(R.layout.ty_pop2, null);
        TextView text1 = view.findViewById(R.id.text1);
        TextView text2 = view.findViewById(R.id.text2);
        TextView text3 = view.findViewById(R.id.text3);
        // The current option is found by comparing its displayed text with znpx's label, so the
        // labels in ty_pop2 must match the text znpx shows.
        if (text1.getText().toString().equals(znpx.getText().toString())) {
            text1.setTextColor(getResources().getColor(R.color.orderzi));
            text1.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
        }
        if (text2.getText().toString().equals(znpx.getText().toString())) {
            text2.setTextColor(getResources().getColor(R.color.orderzi));
            text2.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
        }
        if (text3.getText().toString().equals(znpx.getText().toString())) {
            text3.setTextColor(getResources().getColor(R.color.orderzi));
            text3.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
        }
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                znpx.setText(text1.getText().toString());
                sort="";
                p=1;
                getdata();
                mPop.dismiss();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                znpx.setText(text2.getText().toString());
                sort="0";
                p=1;
                getdata();
                mPop.dismiss();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                znpx.setText(text3.getText().toString());
                sort="1";
                p=1;
                getdata();
                mPop.dismiss();
            }
        });

        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 65));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 comes from the text_dw tap. The picked place's name and string
        // coordinates replace the GPS ones, but unlike initLocation they are not stored in
        // SPUtils. The list then reloads from page 1.
        if (resultCode == Activity.RESULT_OK & requestCode == 8) {
            textDw.setText(data.getStringExtra("name"));
            longitude = data.getStringExtra("longitude");
            latitude = data.getStringExtra("latitude");
            p=1;
            getdata();
        }
    }
}

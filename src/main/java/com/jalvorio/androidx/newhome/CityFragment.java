/*
 * Shows a city picker: a sectioned list built from a one-shot device location, a '#'-joined
 * history kept in SPUtils, and hot and A–Z city groups fetched from the server, plus a second list
 * for keyword search. Loading runs as a chain: initdata starts location, the location callback
 * fills the current-location group and calls initHistory, which adds the history group and calls
 * getdata, which appends hot and letter groups and installs the outer adapter. The shared field
 * city holds the sections in that order, and the letter bar scrolls to them while a separate
 * window overlay briefly shows the touched letter. Picking a city stores it in history, looks up
 * its id, and hands name and id back to the hosting activity as RESULT_OK before finishing it.
 */
package com.jalvorio.androidx.newhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.City;
import com.jalvorio.androidx.bean.GetAllCityListBean;
import com.jalvorio.androidx.bean.getCityByCityName;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.widget.MyLetterListView;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class CityFragment extends BaseFragment {

    /**
     * Outer list: one row per section of the field city, each row holding its own nested
     * RecyclerView of names.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Search results list, filled by getdata2 and shown only while search has a non-empty keyword.
     */
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Sections in display order once loading finishes: current location, history, hot cities, then
     * one group per letter present in the server's map. Cleared and rebuilt on each location
     * callback.
     */
    private City city;
    /**
     * Side letter index; its touches scroll recyclerView1 to the matching section.
     */
    @BindView(R.id.MyLetterListView01)
    MyLetterListView lvLetter;

    /**
     * Kept so onDestroy can remove the overlay window added in initOverlay.
     */
    private WindowManager windowManager;
    private View view;
    private TextView tvInitial;
    /**
     * Background of the overlay; it is toggled between VISIBLE and GONE instead of adding and
     * removing the window each time.
     */
    private FrameLayout frameLayout;

    /**
     * Handler created in initdata and used to hide the overlay after a delay.
     */
    private Handler handler;
    private OverlayThread overlayThread;
    /**
     * Incremented on every location callback; getdata captures it and ignores a response if a
     * newer callback has rebuilt the list since its request was sent.
     */
    private int loadGeneration;

    /**
     * Hides the letter overlay; posted with a delay after each letter touch.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            frameLayout.setVisibility(View.GONE);
        }

    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; ButterKnife then fills recyclerView1, recyclerView2 and
        // lvLetter, which initdata and both loaders use.
        View view = inflater.inflate(R.layout.cityfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public View initview() {
        return null;
    }

    /**
     * 模糊搜索
     */
    public void search(String name) {
        // The name must not be null. An empty keyword restores the sectioned list and letter bar;
        // anything else fires a server search and swaps in recyclerView2, which keeps its previous
        // contents until the response arrives.
        if (name.length() == 0) {
            recyclerView1.setVisibility(View.VISIBLE);
            lvLetter.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            getdata2(name);
            recyclerView1.setVisibility(View.GONE);
            lvLetter.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared holder for every item layout here; findViewById gives null for any of title, sx or
     * recyclerView whose id the inflated layout lacks.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView sx;
        public RecyclerView recyclerView;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            sx = itemView.findViewById(R.id.sx);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }


    @Override
    public void initdata() {
        // Order matters: city, handler and the overlay must exist before location starts, because
        // the location callback writes into city and letter touches use handler and the overlay
        // views.
        super.initdata();
        city=new City();
        overlayThread = new OverlayThread();
        handler = new Handler();

        initOverlay();
        // Location setup failures are only logged; the list then stays empty, since the whole load
        // chain starts from the location callback.
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置字母改变事件，滚动到指定的位置
        lvLetter.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(final String s) {
                // Scans every section without breaking, so each match scrolls and the last match
                // decides the final position. The three fixed headers match whatever letter is
                // touched: for [当前位置, 历史选择, 热门城市, A, B] and a touch on "B", it scrolls to 0, 1, 2
                // and finally 4, re-showing the overlay with "B" each time.
                for (int i = 0; i < city.city.size(); i++) {
                    if (city.city.get(i).name.equals(s)) {
                        recyclerView1.scrollToPosition(i);
                        tvInitial.setText(s);
                        frameLayout.setVisibility(View.VISIBLE);
                        // Removing the pending hide before reposting keeps the overlay visible
                        // until one second after the most recent touch, however fast touches come.
                        handler.removeCallbacks(overlayThread); // 先取消handler  中的任务
                        handler.postDelayed(overlayThread, 1000);   //ms 后将overlayThread   退出窗口
                    } else if (city.city.get(i).name.equals("当前位置")) {
                        recyclerView1.scrollToPosition(i);
                        tvInitial.setText(s);
                        frameLayout.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(overlayThread); // 先取消handler  中的任务
                        handler.postDelayed(overlayThread, 1000);   //ms 后将overlayThread   退出窗口
                    } else if (city.city.get(i).name.equals("热门城市")) {
                        recyclerView1.scrollToPosition(i);
                        tvInitial.setText(s);
                        frameLayout.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(overlayThread); // 先取消handler  中的任务
                        handler.postDelayed(overlayThread, 1000);   //ms 后将overlayThread   退出窗口
                    } else if (city.city.get(i).name.equals("历史选择")) {
                        recyclerView1.scrollToPosition(i);
                        tvInitial.setText(s);
                        frameLayout.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(overlayThread); // 先取消handler  中的任务
                        handler.postDelayed(overlayThread, 1000);   //ms 后将overlayThread   退出窗口
                    }
                }
            }
        });
    }

    private void initOverlay() {
        // Inflated with no parent because it goes into its own window, not the fragment's view
        // hierarchy.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.overlay, null);
        tvInitial = view.findViewById(R.id.tv_title);
        frameLayout = view.findViewById(R.id.fl_bg);

        // A 300 px wide application window that neither takes focus nor receives touches, so
        // gestures pass to the letter bar beneath it; the translucent format allows a see-through
        // background.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(300,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, layoutParams);
    }

    /**
     * 查询城市
     */
    private void getdata2(String keyword) {
        // Requests the city list filtered by keyword and builds a local City holding only letter
        // groups, so the field city and recyclerView1 are left untouched.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETALLCITYLIST)
                .addParams("cityName", keyword)
                .build()
                .execute(new StringCallback() {

                    // Network errors are ignored, so a failed search leaves recyclerView2 showing
                    // whatever it had.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body shows a generic read-error toast; code other than 200 shows
                        // the server's msg.
                        if (response != null) {
                            GetAllCityListBean getAllCityListBean = JSON.parseObject(response.toString(), GetAllCityListBean.class);
                            if (getAllCityListBean.code == 200) {
                                // Local to this response and captured by the adapters below, so
                                // each search gets a fresh data set.
                                City city =new City();

                                HashMap<String, ArrayList<GetAllCityListBean.Data.HotCityList>> cityMap = getAllCityListBean.data.cityMap;
                                char i;
                                // Walks 'A' to 'Z' and looks each letter up as a one-character
                                // string key (i + "" gives "A"); letters with no entry are
                                // skipped, so a map holding only A and C yields groups A and C
                                // with no B.
                                for (i = 'A'; i <= 'Z'; i++) {
                                    ArrayList<GetAllCityListBean.Data.HotCityList> arrayList = cityMap.get(i + "");
                                    if (arrayList!=null){
                                        City.Citys citys = new City.Citys();
                                        citys.name = i + "";
                                        for (int j = 0; j < arrayList.size(); j++) {
                                            City.Citys.Cityname cityname2 = new City.Citys.Cityname();
                                            cityname2.name = arrayList.get(j).name;
                                            citys.city.add(cityname2);

                                        }
                                        city.city.add(citys);
                                    }

                                }
                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                // A new adapter per response replaces the previous search results
                                // wholesale.
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        // Outer rows use item_cityname1; its title shows the group
                                        // letter.
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cityname1, parent, false);
                                        GoodsHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }
                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        City.Citys citys = city.city.get(position);
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        goodsHolder.title.setText(citys.name);
                                        goodsHolder.recyclerView.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView.setHasFixedSize(true);
                                        // Each outer row gets its own inner adapter over that
                                        // group's names.
                                        goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View view = LayoutInflater.from(mContext).inflate(R.layout.item_cityname2, parent, false);
                                                GoodsHolder holder = new GoodsHolder(view);
                                                return holder;
                                            }
                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                City.Citys.Cityname cityname = citys.city.get(position);

                                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                goodsHolder.title.setText(cityname.name);

                                                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // History is one string of names joined by '#': with
                                                        // "X#Y" stored, picking "Z" stores "X#Y#Z"; with
                                                        // nothing stored it stores just "Z". The contains
                                                        // test runs on the whole joined string, not on the
                                                        // split names.
                                                        String city = SPUtils.getString("city", "");
                                                        if (!city.contains(cityname.name)) {//判断是不是历史记录中已经存在，如果不存在就添加到历史记录
                                                            SPUtils.putString("city", city.isEmpty() ? cityname.name : city + "#" + cityname.name);
                                                        }
                                                        // The result goes back to the activity only after
                                                        // the id lookup succeeds.
                                                        getcityid(cityname.name);
                                                    }
                                                });


                                            }

                                            @Override
                                            public int getItemCount() {
                                                return citys.city != null ? citys.city.size() : 0;
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null list counts as zero rows.
                                        return city.city != null ? city.city.size() : 0;
                                    }
                                });


                            } else {
                                Toast.makeText(mContext, getAllCityListBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 查询城市id
     */
    private void getcityid(String name) {
        // Looks up the id for a city name; on code 200 the hosting activity is finished with the
        // name under "city" and the id under "cityid", otherwise the server's msg is toasted.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCITYBUCITYNAME)
                .addParams("cityName", name)
                .build()
                .execute(new StringCallback() {

                    // Failures are silent; the activity stays open and the user can tap again.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            getCityByCityName getCityByCityName = JSON.parseObject(response.toString(), getCityByCityName.class);
                            if (getCityByCityName.code == 200) {
                                Intent intent = new Intent();
                                intent.putExtra("city", name);
                                intent.putExtra("cityid", getCityByCityName.data.id);
                                // Uses getActivity() directly, so the response must arrive while
                                // the fragment is still attached.
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                Toast.makeText(mContext, getCityByCityName.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 初始化定位
     *
     * @throws Exception
     */
    private void initLocation() throws Exception {
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // Single-shot mode gives one result per start; startLocation is called again to refresh.
        locationOption.setOnceLocation(true);//单次定位
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);

        startLocation();
    }
    /**
     * 开始定位
     */

    private void startLocation() {
        // Also called when the current-location item is tapped; each call restarts a one-shot fix
        // and registers a fresh listener.
        locationClient.startLocation();//启动定位
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Each fix rebuilds the whole list: clearing city, bumping loadGeneration so a
                // getdata still in flight is dropped, and notifying the existing adapter so it
                // stops showing rows for the removed sections.
                city.city.clear();
                loadGeneration++;
                if (recyclerView1.getAdapter() != null) {
                    recyclerView1.getAdapter().notifyDataSetChanged();
                }
                // Success puts the detected city name in the current-location group; a nonzero
                // error code or a null location puts "定位失败" there instead. Every branch continues
                // into initHistory, so the rest of the list still loads.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        City.Citys citys = new City.Citys();
                        citys.name = "当前位置";
                        City.Citys.Cityname cityname = new City.Citys.Cityname();
                        cityname.name = aMapLocation.getCity();
                        citys.city.add(cityname);
                        city.city.add(citys);
                        initHistory();
                        // Stopped explicitly once the result is handled.
                        locationClient.stopLocation();
                    } else {
                        City.Citys citys = new City.Citys();
                        citys.name = "当前位置";
                        City.Citys.Cityname cityname = new City.Citys.Cityname();
                        cityname.name = "定位失败";
                        citys.city.add(cityname);
                        city.city.add(citys);
                        initHistory();
                        locationClient.stopLocation();
                    }
                } else {
                    City.Citys citys = new City.Citys();
                    citys.name = "当前位置";
                    City.Citys.Cityname cityname = new City.Citys.Cityname();
                    cityname.name = "定位失败";
                    citys.city.add(cityname);
                    city.city.add(citys);
                    initHistory();
                    locationClient.stopLocation();
                }
            }
        });
    }

    /**
     * Adds the history group as section 1, right after current location, then starts the server
     * load; with nothing stored the group is still added, empty, so later section positions stay
     * the same.
     */
    private void initHistory() {
        String city1 = SPUtils.getString("city", "");
        City.Citys citys = new City.Citys();
        citys.name = "历史选择";
        if (!city1.isEmpty()) {
            // Stored "X#Y" yields names X then Y, in stored order.
            String[] split = city1.split("#");
            for (int i = 0; i < split.length; i++) {
                City.Citys.Cityname cityname = new City.Citys.Cityname();
                cityname.name = split[i];
                citys.city.add(cityname);
            }
            city.city.add(citys);
        } else {//没有历史记录时也添加空的分组
            city.city.add(citys);
        }
        getdata();
    }

    /**
     * 销毁定位
     */

    private void destroyLocation() {
        // The null check makes a second call do nothing; the fields are cleared so no later code
        // reuses the destroyed client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onDestroy() {
        // Stops location, drops any pending overlay hide so it cannot run after teardown, then
        // removes the overlay window; nulling windowManager keeps the removal from running twice.
        super.onDestroy();
        destroyLocation();
        if (handler != null) {
            handler.removeCallbacks(overlayThread);
        }
        if (windowManager != null && view != null) {
            windowManager.removeView(view);
            windowManager = null;
        }
    }
    /**
     * 查询城市
     */
    private void getdata() {
        // Captured before the request so onResponse can tell whether a newer location callback has
        // cleared and restarted the list meanwhile.
        final int generation = loadGeneration;
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETALLCITYLIST)
                .addParams("cityName", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAllCityListBean getAllCityListBean = JSON.parseObject(response.toString(), GetAllCityListBean.class);
                            if (getAllCityListBean.code == 200) {
                                // Stale response: a later location callback already rebuilt the
                                // first sections and started its own getdata, so appending here
                                // would add a second set of hot and letter groups.
                                if (generation != loadGeneration) {
                                    return;
                                }

                                // Hot cities become section 2, after current location and history.
                                City.Citys citys = new City.Citys();
                                citys.name = "热门城市";
                                for (int i = 0; i < getAllCityListBean.data.hotCityList.size(); i++) {
                                    City.Citys.Cityname cityname = new City.Citys.Cityname();
                                    cityname.name = getAllCityListBean.data.hotCityList.get(i).name;
                                    citys.city.add(cityname);
                                }
                                city.city.add(citys);
                                // Letter groups follow in A–Z order, skipping letters absent from
                                // the map, the same walk as in getdata2.
                                HashMap<String, ArrayList<GetAllCityListBean.Data.HotCityList>> cityMap = getAllCityListBean.data.cityMap;
                                char i;
                                for (i = 'A'; i <= 'Z'; i++) {
                                    ArrayList<GetAllCityListBean.Data.HotCityList> arrayList = cityMap.get(i + "");
                                    if (arrayList!=null){
                                        City.Citys citys2 = new City.Citys();
                                        citys2.name = i + "";
                                        for (int j = 0; j < arrayList.size(); j++) {
                                            City.Citys.Cityname cityname2 = new City.Citys.Cityname();
                                            cityname2.name = arrayList.get(j).name;
                                            citys2.city.add(cityname2);

                                        }
                                        city.city.add(citys2);
                                    }

                                }
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                // Installed only once the full list is built; until then
                                // recyclerView1 has no adapter or keeps the previous one.
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cityname1, parent, false);
                                        GoodsHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        // Position maps straight into city.city, so rows appear in
                                        // the order the sections were added.
                                        City.Citys citys = city.city.get(position);
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        goodsHolder.title.setText(citys.name);

                                        // History and hot sections lay names out in a 4-column
                                        // grid with its own vertical scrolling turned off, leaving
                                        // scrolling to the outer list; letter groups and current
                                        // location use a plain vertical list.
                                        if (citys.name.equals("历史选择") || citys.name.equals("热门城市")) {
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {//重写这个方法，将RecylerView禁止上下滑动
                                                @Override
                                                public boolean canScrollVertically() {
                                                    return false;
                                                }
                                            };
                                            goodsHolder.recyclerView.setLayoutManager(gridLayoutManager);
                                        } else {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                                            goodsHolder.recyclerView.setLayoutManager(layoutManager);
                                        }

                                        goodsHolder.recyclerView.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView.setHasFixedSize(true);
                                        goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                // The item layout follows the enclosing section, not
                                                // the item: item_citydq for current location,
                                                // item_cityhot for history and hot, item_cityname2
                                                // for letter groups, so all items in one inner list
                                                // share a layout.
                                                if (citys.name.equals("当前位置")) {
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_citydq, parent, false);
                                                    GoodsHolder holder = new GoodsHolder(view);
                                                    return holder;
                                                } else if (!citys.name.equals("历史选择") && !citys.name.equals("热门城市")) {
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_cityname2, parent, false);
                                                    GoodsHolder holder = new GoodsHolder(view);
                                                    return holder;
                                                } else {
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_cityhot, parent, false);
                                                    GoodsHolder holder = new GoodsHolder(view);
                                                    return holder;

                                                }
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                City.Citys.Cityname cityname = citys.city.get(position);

                                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                goodsHolder.title.setText(cityname.name);

                                                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Tapping the current-location item shows "定位中" and
                                                        // restarts location, whose callback clears and
                                                        // rebuilds the whole list; any other item goes into
                                                        // history and through the id lookup.
                                                        if (citys.name.equals("当前位置")) {
                                                            goodsHolder.title.setText("定位中");
                                                            startLocation();
                                                        } else {
                                                            String city = SPUtils.getString("city", "");
                                                            if (!city.contains(cityname.name)) {//判断是不是历史记录中已经存在，如果不存在就添加到历史记录
                                                                SPUtils.putString("city", city.isEmpty() ? cityname.name : city + "#" + cityname.name);
                                                            }
                                                            getcityid(cityname.name);
                                                        }


                                                    }
                                                });
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return citys.city != null ? citys.city.size() : 0;
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null list counts as zero rows.
                                        return city.city != null ? city.city.size() : 0;
                                    }
                                });


                            } else {
                                Toast.makeText(mContext, getAllCityListBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}

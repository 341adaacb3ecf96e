/*
 * Edits one freight template: a title, sender name, phone and address, and two kinds of region
 * entries, then saves it to or deletes it from the server. On start, the province/city tree is
 * read from the bundled province.json into options1Items. When an id extra is present, the stored
 * template is fetched and split into list1 (type 2 groups, shown as grouped text in recyclerView1)
 * and list2 (type 3 priced entries, shown in recyclerView2). Two bottom sheets edit these lists:
 * showcity picks cities by toggling the islect and isother flags on options1Items, and showpz
 * edits one priced entry.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CarriageDetailBean;
import com.jalvorio.androidx.bean.CityNameJsonBean;
import com.jalvorio.androidx.bean.DQXXBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.comm.GetJsonDataUtil;
import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * The list fields below are the working copy of the template. Dialogs and adapters read and change
 * them directly, so each change is followed by notifyDataSetChanged on the adapter that shows that
 * list.
 */
public class ActivityFreightListDetail extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.btn_bc)
    Button btnBc;
    @BindView(R.id.btn_sc)
    Button btnSc;
    /**
     * listAdapter renders the strings lines built from list1; rechargeAdapter2 renders one row per
     * list2 entry.
     */
    private Adapter listAdapter;
    private Adapter2 rechargeAdapter2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Province list parsed from assets. The islect and isother flags on its provinces and cities
     * also serve as the city dialog's selection state, so they are reset and re-marked before
     * every showcity call.
     */
    private ArrayList<CityNameJsonBean> options1Items = new ArrayList<>();
    /**
     * Built in initJsonData: per province, the list of city names, and per city, the list of area
     * names, with a single "" entry where a city has no areas.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private boolean isshwo = false;
    /**
     * Template id from the launching intent. It is empty for a new template and is copied
     * unchanged into the save body.
     */
    private String id = "";
    private ArrayList<DQXXBean> itemJsonArray = new ArrayList<>();
    /**
     * Type 2 groups. Confirming the city dialog with typ 2 replaces the whole list with a single
     * group, and save sends each of its ItemLists with zero amounts.
     */
    private ArrayList<CarriageDetailBean.Data.BusinessCarriageItemGroup> list1 = new ArrayList<>();
    /**
     * Type 3 priced entries, one row each in recyclerView2. showpz replaces or appends entries
     * here.
     */
    private ArrayList<CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList> list2 = new ArrayList<>();
    /**
     * Display lines for list1, one per run of cities under the same province, in the form
     * province:city、city.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Display lines for the regions of the entry currently open in showpz, built the same way as
     * strings.
     */
    private ArrayList<String> strings2 = new ArrayList<>();
    /**
     * Sender fields, filled from the detail response or from the result of
     * ActivityFreightAdrDetail. Save refuses to run while any of them is empty.
     */
    private String fhr = "";
    private String phone = "";
    private String addresss = "";
    /**
     * Index in list2 of the entry being edited, or -1 when showpz is adding a new one. It stays
     * set through the detour into showcity, so the entry rebuilt there still replaces the same
     * row.
     */
    private int position1 = -1;
    /**
     * Index of the province whose cities fill the right pane of the city dialog. It is set
     * whenever a province row with islect is bound, and it is read by the select-all and clear
     * buttons.
     */
    private int p = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_list_detail);
        ButterKnife.bind(this);
        // Must run before any dialog opens, since both dialogs index into options1Items and mark
        // options1Items.get(0).
        initJsonData();
        id = getIntent().getStringExtra("id");
        // An empty id means a new template: nothing is fetched and the delete button keeps its
        // layout visibility.
        if (!id.isEmpty()) {
            btnSc.setVisibility(View.VISIBLE);
            getdetail();
        }
        initRecyclerView();
    }

    /**
     * Attaches the two page adapters. Both read the list fields directly, so later edits only need
     * notifyDataSetChanged.
     */
    private void initRecyclerView() {
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView1.setAdapter(listAdapter);

        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        rechargeAdapter2 = new Adapter2();
        recyclerView2.setAdapter(rechargeAdapter2);
    }

    /**
     * Opens the bottom sheet for one priced entry, with its three amounts in edit fields and its
     * regions as grouped lines. Saving writes the fields into the passed item and then either
     * replaces list2 at position1 or appends the item. Tapping the region line hands the current
     * field text to showcity(3, ...), which builds a new item and reopens this sheet with it.
     */
    private void showpz(CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList item) {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Back and outside taps are disabled, so the sheet only closes through its own buttons,
        // and each of those decides what happens to list2.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.dqyf_view_dialog, null);
        EditText edt_qbj = view.findViewById(R.id.edt_qbj);
        EditText edt_qbjn = view.findViewById(R.id.edt_qbjn);
        EditText edt_ccbf = view.findViewById(R.id.edt_ccbf);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Cleared first because this sheet's list adapter reads the field live; lines from a
        // previous sheet must not remain.
        strings2.clear();
        // Groups consecutive regions by province. Example: regions (A,x),(A,y),(B,z) give "A:x",
        // then "A:x、y" because the line contains A. B is not in the line, so "A:x、y" is added and
        // the line restarts as "B:z", which is added because it is the last region. The province
        // test is a substring check on the whole current line.
        String city = "";
        for (int i = 0; i < item.carriageRegions.size(); i++) {
            if (city.isEmpty()) {
                city = item.carriageRegions.get(i).province + ":" + item.carriageRegions.get(i).city;
                // A line is only added when a different province starts or at the last region,
                // which is why every branch checks for the last index.
                if (i == item.carriageRegions.size() - 1) {
                    strings2.add(city);
                }
            } else if (city.contains(item.carriageRegions.get(i).province)) {
                city = city + "、" + item.carriageRegions.get(i).city;
                if (i == item.carriageRegions.size() - 1) {
                    strings2.add(city);
                }
            } else {
                strings2.add(city);
                city = item.carriageRegions.get(i).province + ":" + item.carriageRegions.get(i).city;
                if (i == item.carriageRegions.size() - 1) {
                    strings2.add(city);
                }
            }
        }
        // Anonymous adapter over strings2, reusing the item_address row layout of the page's first
        // list.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_address, viewGroup, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                GoodsHolder holder1 = (GoodsHolder) holder;
                holder1.title.setText(strings2.get(i));
            }

            @Override
            public int getItemCount() {
                return strings2 != null ? strings2.size() : 0;
            }
        });
        // Prefills the fields with the item's current amounts, converted through
        // AppUtils.toString.
        edt_qbj.setText(AppUtils.toString(item.startNum));
        edt_qbjn.setText(AppUtils.toString(item.startPrice));
        edt_ccbf.setText(AppUtils.toString(item.additional));
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });
        // Deletes the entry being edited. When the sheet was opened to add (position1 is -1), it
        // only closes, since the item is not in list2 yet.
        view.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position1 >= 0) {
                    list2.remove(position1);
                    rechargeAdapter2.notifyDataSetChanged();
                }
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three amounts must be non-empty and the entry must have at least one region
                // before anything is written. Each failure shows a toast and leaves the sheet
                // open.
                if (edt_qbj.length() == 0) {
                    Toast.makeText(mcontext, "请输入起步件", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_qbjn.length() == 0) {
                    Toast.makeText(mcontext, "请输入起步内金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt_ccbf.length() == 0) {
                    Toast.makeText(mcontext, "请输入超出部分金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (item.carriageRegions.size() == 0) {
                    Toast.makeText(mcontext, "请最少选择一个地区", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Amounts are stored as raw text with no numeric parsing, so save sends exactly
                // what was typed.
                item.startNum = edt_qbj.getText().toString();
                item.startPrice = edt_qbjn.getText().toString();
                item.additional = edt_ccbf.getText().toString();
                // Replacing keeps row order. With position1 = 1 in a three-row list2, row 1 is
                // removed and the item is inserted back at index 1.
                if (position1 >= 0) {
                    list2.remove(position1);
                    list2.add(position1, item);
                } else {
                    list2.add(item);
                }
                rechargeAdapter2.notifyDataSetChanged();
                shareDialog.cancel();
            }
        });
        // Prepares the city dialog. It clears every flag, greys out (isother) each city used by
        // any list1 or list2 entry, and then marks this entry's own cities as selected and not
        // greyed.
        view.findViewById(R.id.line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        options1Items.get(i).islect = false;
                        options1Items.get(i).getCityList().get(j).isother = false;
                        options1Items.get(i).getCityList().get(j).islect = false;
                    }
                }
                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        for (int k = 0; k < list1.size(); k++) {
                            for (int l = 0; l < list1.get(k).itemList.size(); l++) {
                                for (int m = 0; m < list1.get(k).itemList.get(l).carriageRegions.size(); m++) {
                                    if (options1Items.get(i).getCityList().get(j).getName().equals(list1.get(k).itemList.get(l).carriageRegions.get(m).city)) {
                                        options1Items.get(i).getCityList().get(j).isother = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // When position1 >= 0, list2 contains the entry being edited, so its cities are
                // greyed here too. The next loop must run after this one to un-grey them.
                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        for (int k = 0; k < list2.size(); k++) {
                            for (int l = 0; l < list2.get(k).carriageRegions.size(); l++) {
                                if (options1Items.get(i).getCityList().get(j).getName().equals(list2.get(k).carriageRegions.get(l).city)) {
                                    options1Items.get(i).getCityList().get(j).isother = true;
                                }
                            }
                        }
                    }
                }
                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        for (int k = 0; k < item.carriageRegions.size(); k++) {
                            if (options1Items.get(i).getCityList().get(j).getName().equals(item.carriageRegions.get(k).city)) {
                                options1Items.get(i).getCityList().get(j).islect = true;
                                options1Items.get(i).getCityList().get(j).isother = false;
                            }
                        }
                    }
                }
                // Opens the dialog on the first province.
                options1Items.get(0).islect = true;
                // Passes the current field text, even if unsaved, so the item built by showcity
                // keeps the typed amounts. This sheet then closes, and showcity opens a fresh one.
                showcity(3, edt_qbj.getText().toString(), edt_qbjn.getText().toString(), edt_ccbf.getText().toString());
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Fetches the stored template by id and fills the page. Type 2 groups are kept whole in list1.
     * Type 3 groups are flattened so that each of their ItemLists becomes its own row in list2.
     * Other types are dropped. list1 and list2 are appended to, not cleared, and the shown code
     * calls this only from onCreate.
     */
    private void getdetail() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.CARRIAGEDETAIL)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error, only the loading indicator is removed, and the page
                        // keeps its empty fields.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i1) {
                        stopLoading();
                        if (response != null) {
                            // fastjson maps the body. Code 200 fills the page; any other code
                            // shows the server's msg.
                            CarriageDetailBean bean = JSON.parseObject(response.toString(), CarriageDetailBean.class);
                            if (bean.code == 200) {
                                edtName.setText(bean.data.title);
                                namephone.setText(bean.data.deliverName + "     " + bean.data.deliverMobile);
                                address.setText(bean.data.deliverAddress);
                                fhr = bean.data.deliverName;
                                phone = bean.data.deliverMobile;
                                addresss = bean.data.deliverAddress;
                                if (bean.data.businessCarriageItemGroup != null) {
                                    for (int i = 0; i < bean.data.businessCarriageItemGroup.size(); i++) {
                                        if (bean.data.businessCarriageItemGroup.get(i).type == 2) {
                                            list1.add(bean.data.businessCarriageItemGroup.get(i));
                                        } else if (bean.data.businessCarriageItemGroup.get(i).type == 3) {
                                            for (int j = 0; j < bean.data.businessCarriageItemGroup.get(i).itemList.size(); j++) {
                                                list2.add(bean.data.businessCarriageItemGroup.get(i).itemList.get(j));
                                            }
                                        }
                                    }
                                }
                                // Builds the list1 display lines with the same province grouping
                                // as showpz. The city variable is not reset between ItemLists, so
                                // a line keeps growing into the next ItemList when its province
                                // text matches.
                                strings.clear();
                                if (list1 != null) {
                                    String city = "";
                                    for (int i = 0; i < list1.size(); i++) {
                                        for (int j = 0; j < list1.get(i).itemList.size(); j++) {
                                            for (int k = 0; k < list1.get(i).itemList.get(j).carriageRegions.size(); k++) {
                                                if (city.isEmpty()) {
                                                    city = list1.get(i).itemList.get(j).carriageRegions.get(k).province + ":" + list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                                                    if (k == list1.get(i).itemList.get(j).carriageRegions.size() - 1) {
                                                        strings.add(city);
                                                    }
                                                } else if (city.contains(list1.get(i).itemList.get(j).carriageRegions.get(k).province)) {
                                                    city = city + "、" + list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                                                    if (k == list1.get(i).itemList.get(j).carriageRegions.size() - 1) {
                                                        strings.add(city);
                                                    }
                                                } else {
                                                    strings.add(city);
                                                    city = list1.get(i).itemList.get(j).carriageRegions.get(k).province + ":" + list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                                                    if (k == list1.get(i).itemList.get(j).carriageRegions.size() - 1) {
                                                        strings.add(city);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Both page lists were filled above, so both adapters are
                                // refreshed.
                                listAdapter.notifyDataSetChanged();
                                rechargeAdapter2.notifyDataSetChanged();
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Builds options1Items from the assets file, and from it the per-province city and area name
     * lists. The first province is pre-selected so the city dialog opens on it, which requires the
     * file to yield at least one province.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<CityNameJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        //添加省份数据
        jsonBean.get(0).islect = true;
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Parses a JSON array of province objects, converting each element through Gson in turn. Any
     * exception is printed, and the provinces parsed before it are returned, so the result can be
     * shorter than the array or empty.
     */
    public ArrayList<CityNameJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CityNameJsonBean> json = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityNameJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityNameJsonBean.class);
                json.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * ButterKnife routes taps on all six bound views to this one handler.
     */
    @OnClick({R.id.add, R.id.iv_back, R.id.btn_sc, R.id.btn_bc, R.id.line, R.id.line_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add: //添加配置
                // Setting position1 to -1 makes showpz append a new entry instead of replacing an
                // existing one.
                position1 = -1;
                showpz(new CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sc: //删除模版
                // Posts the id with the user token. The server's msg is shown either way, and the
                // page closes only on code 200.
                if (id != null) {
                    startLoading("");
                    OkHttpUtils
                            .post()
                            .url(CommConfig.URL_BASE1 + CommConfig.CARRIAGEREMOVE)
                            .addParams("id", id)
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
                                        BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                        Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                                        if (bean.code == 200) {
                                            finish();
                                        }
                                    } else {
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;
            case R.id.btn_bc: //保存
                // The sender fields are checked as strings rather than as text boxes, because they
                // are only set by the detail load or by the address screen's result.
                if (edtName.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入模版名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (fhr.isEmpty()) {
                    Toast.makeText(mcontext, "请输入发货人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.isEmpty()) {
                    Toast.makeText(mcontext, "请填写收货人手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addresss.isEmpty()) {
                    Toast.makeText(mcontext, "请选择所在地区并请填写详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the save body. list1 entries go out as type "2" with all amounts "0", and
                // list2 entries as type "3" with their typed amounts, each carrying its
                // province/city pairs. Example: one list1 group holding two ItemLists plus three
                // list2 rows gives five itemBoList entries.
                DQXXBean dqxxBean = new DQXXBean();
                //模版名称
                dqxxBean.title = edtName.getText().toString();
                dqxxBean.deliverName = fhr;//发货人
                dqxxBean.deliverMobile = phone;//手机号
                dqxxBean.deliverAddress = addresss;//详细地址
                // Empty for a new template, and sent unchanged.
                dqxxBean.id = id;
                //不配送地区
                for (int i = 0; i < list1.size(); i++) {
                    for (int j = 0; j < list1.get(i).itemList.size(); j++) {
                        DQXXBean.ItemBoList itemBoList = new DQXXBean.ItemBoList();
                        itemBoList.startNum = "0";
                        itemBoList.startPrice = "0";
                        itemBoList.additional = "0";
                        itemBoList.type = "2";
                        for (int k = 0; k < list1.get(i).itemList.get(j).carriageRegions.size(); k++) {
                            DQXXBean.ItemBoList.RegionBoList boList = new DQXXBean.ItemBoList.RegionBoList();
                            boList.city = list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                            boList.province = list1.get(i).itemList.get(j).carriageRegions.get(k).province;
                            itemBoList.regionBoList.add(boList);
                        }
                        dqxxBean.itemBoList.add(itemBoList);
                    }
                }
                for (int i = 0; i < list2.size(); i++) {
                    DQXXBean.ItemBoList itemBoList = new DQXXBean.ItemBoList();
                    itemBoList.startNum = list2.get(i).startNum;
                    itemBoList.startPrice = list2.get(i).startPrice;
                    itemBoList.additional = list2.get(i).additional;
                    itemBoList.type = "3";
                    for (int j = 0; j < list2.get(i).carriageRegions.size(); j++) {
                        DQXXBean.ItemBoList.RegionBoList boList = new DQXXBean.ItemBoList.RegionBoList();
                        boList.city = list2.get(i).carriageRegions.get(j).city;
                        boList.province = list2.get(i).carriageRegions.get(j).province;
                        itemBoList.regionBoList.add(boList);
                    }
                    dqxxBean.itemBoList.add(itemBoList);
                }
                // Sent as a JSON body through a plain OkHttpClient, with the bean serialized by
                // Gson and the user token in the header.
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                MediaType mediaType = MediaType.parse("application/json");
                RequestBody body = RequestBody.create(mediaType, new Gson().toJson(dqxxBean));
                Request request = new Request.Builder()
                        .url(CommConfig.URL_BASE1 + CommConfig.CARRIAGESAVE)
                        .method("POST", body)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This callback runs on an OkHttp worker thread that has no Looper, so the
                        // Toast is posted to the UI thread.
                        BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                                if (bean.code == 200) {
                                    finish();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.line: //发件人详情
                Intent intent1 = new Intent(mcontext, ActivityFreightAdrDetail.class);
                intent1.putExtra("fhr", fhr);
                intent1.putExtra("phone", phone);
                // Request code 516 is matched in onActivityResult to take back fhr, phone and
                // address.
                startActivityForResult(intent1, 516);
                break;
            case R.id.line_2: //所在地区
                //重置所有地区的选中状态
                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        options1Items.get(i).islect = false;
                        options1Items.get(i).getCityList().get(j).isother = false;
                        options1Items.get(i).getCityList().get(j).islect = false;
                    }
                }
                // For the typ 2 dialog, cities in list2 entries are greyed and cities already in
                // list1 are pre-selected, since confirming rebuilds list1 from the whole
                // selection.
                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        for (int k = 0; k < list2.size(); k++) {
                            for (int l = 0; l < list2.get(k).carriageRegions.size(); l++) {
                                if (options1Items.get(i).getCityList().get(j).getName().equals(list2.get(k).carriageRegions.get(l).city)) {
                                    options1Items.get(i).getCityList().get(j).isother = true;
                                }
                            }
                        }
                    }
                }

                for (int i = 0; i < options1Items.size(); i++) {
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        for (int k = 0; k < list1.size(); k++) {
                            for (int l = 0; l < list1.get(k).itemList.size(); l++) {
                                for (int m = 0; m < list1.get(k).itemList.get(l).carriageRegions.size(); m++) {
                                    if (options1Items.get(i).getCityList().get(j).getName().equals(list1.get(k).itemList.get(l).carriageRegions.get(m).city)) {
                                        options1Items.get(i).getCityList().get(j).islect = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Opens on the first province with empty amounts, which the typ 2 path does not
                // read.
                options1Items.get(0).islect = true;
                showcity(2, "", "", "");
                break;
        }
    }


    /**
     * Shows a two-pane picker: provinces on the left and the current province's cities on the
     * right. Selection lives in the islect flags of options1Items, and cities flagged isother are
     * grey and cannot be toggled. Confirming with typ 2 rebuilds list1 from all selected cities.
     * Any other typ builds a new priced entry from qbj, qbjn and ccbf and reopens showpz with it.
     */
    private void showcity(int typ, String qbj, String qbjn, String ccbf) {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.city_dialog, null);
        TextView title = view.findViewById(R.id.title);
        TextView all = view.findViewById(R.id.all);
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        // typ 2 and the priced-entry flow share this layout and differ only in the title text.
        if (typ == 2) {
            title.setText("不配送地区");
        } else {
            title.setText("选择地区");
        }
        // Selects every city of province p, including grey ones. Confirm still skips those,
        // because it requires !isother.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < options1Items.get(p).getCityList().size(); i++) {
                    options1Items.get(p).getCityList().get(i).islect = true;
                }
                recyclerView2.getAdapter().notifyDataSetChanged();
            }
        });
        recyclerView1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_province, viewGroup, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                final GoodsHolder holder1 = (GoodsHolder) holder;
                // A province row with islect is the current one. Binding it records p and gives
                // recyclerView2 a fresh adapter over that province's cities, so the right pane
                // follows whichever selected row was bound.
                CityNameJsonBean cityItem = options1Items.get(position);
                holder1.title.setText(cityItem.getName());
                if (cityItem.islect) {
                    p = position;
                    holder1.title.setTextColor(getResources().getColor(R.color.orderzi));
                    holder1.title.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerView2.setVerticalScrollBarEnabled(false);
                    recyclerView2.setHasFixedSize(true);
                    recyclerView2.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                            View view2 = LayoutInflater.from(mcontext).inflate(R.layout.item_city, viewGroup, false);
                            return new GoodsHolder(view2);
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
                            final GoodsHolder holder2 = (GoodsHolder) holder;
                            // The city object is taken from options1Items itself, so toggling it
                            // changes the shared selection state directly.
                            final CityNameJsonBean.CityBean city = cityItem.getCityList().get(i);
                            holder2.title.setText(city.getName());
                            if (city.isother) {
                                holder2.title.setTextColor(getResources().getColor(R.color.gray));
                                holder2.title.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_g6));
                                holder2.img.setVisibility(View.GONE);
                            } else if (city.islect) {
                                holder2.title.setTextColor(getResources().getColor(R.color.orderzi));
                                holder2.title.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_or6));
                                holder2.img.setVisibility(View.VISIBLE);
                            } else {
                                holder2.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                holder2.title.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_g6));
                                holder2.img.setVisibility(View.GONE);
                            }
                            // Grey cities ignore taps; other cities flip islect and rebind the
                            // pane to redraw their style.
                            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (city.isother) {
                                        return;
                                    }
                                    city.islect = !city.islect;
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return cityItem.getCityList() != null ? cityItem.getCityList().size() : 0;
                        }
                    });
                } else {
                    holder1.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    holder1.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                }
                // Only one province should carry islect: all are cleared, this one is set, and the
                // rebind swaps the city pane through the branch above.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < options1Items.size(); i++) {
                            options1Items.get(i).islect = false;
                        }
                        cityItem.islect = true;
                        notifyDataSetChanged();

                    }
                });
            }

            @Override
            public int getItemCount() {
                return options1Items != null ? options1Items.size() : 0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });
        // Clears the selection in province p only; cities selected under other provinces stay
        // selected.
        view.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < options1Items.get(p).getCityList().size(); i++) {
                    options1Items.get(p).getCityList().get(i).islect = false;
                }
                recyclerView2.getAdapter().notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typ 2 discards the previous list1 and strings and stores every selected,
                // non-grey city across all provinces as one group holding one ItemList, in
                // options1Items order.
                if (typ == 2) {
                    strings.clear();
                    list1.clear();
                    CarriageDetailBean.Data.BusinessCarriageItemGroup group = new CarriageDetailBean.Data.BusinessCarriageItemGroup();
                    CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList itemList1 = new CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList();
                    for (int i = 0; i < options1Items.size(); i++) {
                        for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                            if (options1Items.get(i).getCityList().get(j).islect && !options1Items.get(i).getCityList().get(j).isother) {
                                CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList.CarriageRegions regions = new CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList.CarriageRegions();
                                regions.city = options1Items.get(i).getCityList().get(j).getName();
                                regions.province = options1Items.get(i).getName();
                                itemList1.carriageRegions.add(regions);
                            }
                        }
                    }
                    group.itemList.add(itemList1);
                    group.type = 2;
                    list1.add(group);
                    // Recomputes the list1 display lines with the same province grouping used in
                    // showpz.
                    String city = "";
                    for (int i = 0; i < list1.size(); i++) {
                        for (int j = 0; j < list1.get(i).itemList.size(); j++) {
                            for (int k = 0; k < list1.get(i).itemList.get(j).carriageRegions.size(); k++) {
                                if (city.isEmpty()) {
                                    city = list1.get(i).itemList.get(j).carriageRegions.get(k).province + ":" + list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                                    if (k == list1.get(i).itemList.get(j).carriageRegions.size() - 1) {
                                        strings.add(city);
                                    }
                                } else if (city.contains(list1.get(i).itemList.get(j).carriageRegions.get(k).province)) {
                                    city = city + "、" + list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                                    if (k == list1.get(i).itemList.get(j).carriageRegions.size() - 1) {
                                        strings.add(city);
                                    }
                                } else {
                                    strings.add(city);
                                    city = list1.get(i).itemList.get(j).carriageRegions.get(k).province + ":" + list1.get(i).itemList.get(j).carriageRegions.get(k).city;
                                    if (k == list1.get(i).itemList.get(j).carriageRegions.size() - 1) {
                                        strings.add(city);
                                    }
                                }
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    // The new item takes the amounts carried in from showpz. showpz's save then
                    // uses the unchanged position1 to replace or append it.
                    CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList itemList1 = new CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList();
                    itemList1.startNum = qbj;
                    itemList1.startPrice = qbjn;
                    itemList1.additional = ccbf;
                    // Scans every province, not only p, so cities picked under several provinces
                    // are all included.
                    for (int i = 0; i < options1Items.size(); i++) {
                        for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                            if (options1Items.get(i).getCityList().get(j).islect && !options1Items.get(i).getCityList().get(j).isother) {
                                CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList.CarriageRegions regions = new CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList.CarriageRegions();
                                regions.city = options1Items.get(i).getCityList().get(j).getName();
                                regions.province = options1Items.get(i).getName();
                                itemList1.carriageRegions.add(regions);
                            }
                        }
                    }
                    showpz(itemList1);
                }
                shareDialog.cancel();
            }
        });
    }

    /**
     * Rows of list2: pz shows a sentence with the three amounts, and title shows the entry's city
     * names joined by ", ".
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_addresssf, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
            final GoodsHolder holder1 = (GoodsHolder) holder;
            final CarriageDetailBean.Data.BusinessCarriageItemGroup.ItemList item = list2.get(i);
            holder1.pz.setText("起步件 " + item.startNum + " 件，起步件内 " + item.startPrice + " 元，超出部分每件 " + item.additional + " 元");
            String city = "";
            // A null region list leaves the title empty instead of failing.
            if (item.carriageRegions != null) {
                for (int j = 0; j < item.carriageRegions.size(); j++) {
                    if (city.isEmpty()) {
                        city = item.carriageRegions.get(j).city;
                    } else {
                        city = city + ", " + item.carriageRegions.get(j).city;
                    }
                }
            }
            holder1.title.setText(city);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens showpz on the row's own object with position1 set, so saving writes
                    // into that object and puts it back at the same index.
                    position1 = i;
                    showpz(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list2 != null ? list2.size() : 0;
        }

        /**
         * Returns the position as the view type, so each row gets its own view type and holders
         * are not reused across rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Rows of strings, one grouped province line each.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_address, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
            GoodsHolder holder1 = (GoodsHolder) holder;
            holder1.title.setText(strings.get(i));

        }

        @Override
        public int getItemCount() {
            return strings != null ? strings.size() : 0;
        }

        /**
         * Same per-position view type as Adapter2, so holders are not reused across rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holder shared by every list in this screen. findViewById gives null for an id absent from
     * the inflated layout; pz is only used by Adapter2 and img only by the city pane.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView pz;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            pz = itemView.findViewById(R.id.pz);
            img = itemView.findViewById(R.id.img);

        }
    }


    /**
     * Takes the sender fields back from ActivityFreightAdrDetail. Both the request code 516 and
     * RESULT_OK must match; otherwise the page keeps its current values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 516 & resultCode == RESULT_OK) {
            fhr = data.getStringExtra("fhr");
            phone = data.getStringExtra("phone");
            addresss = data.getStringExtra("address");
            // Uses the same name-and-phone label format as the detail load.
            namephone.setText(fhr + "     " + phone);
            address.setText(addresss);
        }
    }
}

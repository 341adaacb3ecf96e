/*
 * Shows one fuel station's details and lets the user pick a fuel entry and a gun before continuing
 * to a web page. onCreate reads the "gasid" extra and calls getdata, which POSTs it with the
 * stored latitude and longitude, fills the header views, takes the first price entry as the
 * default oilNo and splits the price list into data1, data2 and data3 by oilType. getgun then
 * loads the guns for gasid plus oilNo into a single-choice list that sets gunNo. The fuel bottom
 * sheet changes oilNo, clears gunNo and reloads the guns. The main button needs a non-empty gunNo,
 * fetches a code for the user's phone and opens ActivityTuanYouH5.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.jalvorio.androidx.bean.GetOilDetailBean;
import com.jalvorio.androidx.bean.GetOilGunBean;
import com.jalvorio.androidx.bean.TuanYouBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GASDetailActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.jl)
    TextView jl;
    @BindView(R.id.yh)
    TextView yh;
    @BindView(R.id.hdjg)
    TextView hdjg;
    @BindView(R.id.yzjg)
    TextView yzjg;
    @BindView(R.id.gbjg)
    TextView gbjg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.fp)
    ImageView fp;
    @BindView(R.id.yysj)
    TextView yysj;
    @BindView(R.id.znkp)
    TextView znkp;
    @BindView(R.id.sm)
    TextView sm;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.hdj)
    TextView hdj;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    /**
     * Reused by both bottom sheets (the hdj notice and the yh fuel picker); each close listener
     * and each fuel-row click dismisses whatever dialog this field holds at that moment.
     */
    BottomSheetDialog shareDialog;
    /**
     * Station id from the launching intent; it is sent to the detail request, put in the gun URL
     * path and appended to the code handed to the web page.
     */
    private String gasid;
    /**
     * Stays null until a detail response with code 200 and a non-null data arrives; the jl handler
     * checks for that, but the fuel rows and getgun's callers assume it is already set.
     */
    private GetOilDetailBean.Data data;
    /**
     * Price entries whose oilType is 1, 2 or 3 go into data1, data2 or data3, and each list feeds
     * one list in the fuel bottom sheet; the lists are only appended to, once per detail response.
     */
    private List<GetOilDetailBean.Data.OilPriceList> data1 = new ArrayList<>();
    private List<GetOilDetailBean.Data.OilPriceList> data2 = new ArrayList<>();
    private List<GetOilDetailBean.Data.OilPriceList> data3 = new ArrayList<>();
    /**
     * Selected fuel number, empty until a detail response has at least one price entry; it forms
     * the last segment of the gun URL and decides which fuel row is highlighted.
     */
    private String oilNo = "";
    /**
     * Selected gun number; the empty string means no gun is chosen, and the btn handler refuses to
     * continue in that case, so every fuel change resets it.
     */
    private String gunNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasdetail);
        ButterKnife.bind(this);
        // The extra may be absent, in which case gasid is null and that null is passed into every
        // request below.
        gasid = getIntent().getStringExtra("gasid");
        // Asynchronous: the views are only filled when the response callback runs, so the lines
        // below work on the layout's own text.
        getdata();
        // Colours characters 2 through 8 of sm's layout text red (end index 9 is exclusive); the
        // text must be at least 9 characters long or setSpan throws.
        Spannable WordtoSpan = new SpannableString(sm.getText());
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sm.setText(WordtoSpan);
        // The gun list sits inside the page, so its scroll bar is hidden and a fixed size is
        // declared to skip re-measuring when its adapter changes.
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
    }

    private void getdata() {
        // The loading indicator is stopped in both onError and onResponse, so it never stays up
        // after the request ends.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.GETOILDETAIL)
                .addParams("gasId", gasid)
                .addParams("userLatStr", SPUtils.getString("latitude"))
                .addParams("userLngStr", SPUtils.getString("longitude"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // The whole body is parsed with fastjson into GetOilDetailBean; only
                            // code 200 with a non-null data fills the page, and any other result
                            // shows the same failure toast.
                            GetOilDetailBean gasBean = JSON.parseObject(response.toString(), GetOilDetailBean.class);
                            if (gasBean.code == 200) {
                                data = gasBean.data;
                                if (data != null) {
                                    // The large station logo is loaded as a bitmap, with the
                                    // square placeholder shown until it arrives.
                                    Glide.with(mcontext)
                                            .asBitmap()
                                            .load(data.oilStation.gasLogoBig)
                                            .apply(
                                                    new RequestOptions()
                                                            .placeholder(R.mipmap.load_pic_square))
                                            .into(img);
                                    name.setText(data.oilStation.gasName);
                                    name2.setText(data.oilStation.gasAddress);
                                    yysj.setText(data.oilStation.businessHours);
                                    // An isInvoice of "0" hides both the invoice icon and its
                                    // label; any other value leaves them as the layout shows them.
                                    if (data.oilStation.isInvoice.equals("0"))
                                    {
                                        fp.setVisibility(View.GONE);
                                        znkp.setVisibility(View.GONE);
                                    }
                                    // Distance is shown as given, with two leading spaces and an
                                    // "m" suffix, e.g. distance 350 gives "  350m".
                                    jl.setText("  "+data.distance+"m");
                                    // The first price entry is the default choice; with an empty
                                    // list the price labels keep their layout text and oilNo stays
                                    // empty.
                                    if (data.oilPriceList.size()>0)
                                    {
                                        yh.setText(data.oilPriceList.get(0).oilName+"  ");
                                        hdjg.setText(data.oilPriceList.get(0).priceYfq);
                                        yzjg.setText(data.oilPriceList.get(0).priceGun);
                                        gbjg.setText(data.oilPriceList.get(0).priceOfficial);
                                        // Must be set before getgun below, because getgun builds
                                        // its URL from oilNo.
                                        oilNo = data.oilPriceList.get(0).oilNo;
                                    }
                                    // Group prices by oil type for the selection dialog
                                    for (int i = 0; i <data.oilPriceList.size() ; i++) {
                                        // Entries with any oilType other than 1, 2 or 3 are left
                                        // out of all three lists, so they never appear in the fuel
                                        // bottom sheet.
                                        if (data.oilPriceList.get(i).oilType ==1)
                                        {
                                            data1.add(data.oilPriceList.get(i));
                                        }else if (data.oilPriceList.get(i).oilType ==2)
                                        {
                                            data2.add(data.oilPriceList.get(i));
                                        }else if (data.oilPriceList.get(i).oilType ==3)
                                        {
                                            data3.add(data.oilPriceList.get(i));
                                        }
                                    }
                                    // Called only after oilNo has its default; with an empty price
                                    // list the URL ends in a "/" followed by nothing.
                                    getgun();
                                }
                                else {
                                    Toast.makeText(mcontext, "获取油站详情失败", Toast.LENGTH_LONG).show();
                                }
                            }
                            else {
                                Toast.makeText(mcontext, "获取油站详情失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    private void getgun() {
        // The path is base + GETOILGUN + "/" + gasid + "/" + oilNo; for example gasid "12" and
        // oilNo "A" give ".../12/A".
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE +CommConfig.GETOILGUN+"/"+gasid+"/"+oilNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetOilGunBean bean = JSON.parseObject(response.toString(), GetOilGunBean.class);
                            if (bean.code == 200) {
                                // This local list shadows the field data; the adapter below
                                // captures it, so each call of getgun gets its own list and its
                                // own selection state.
                                List<GetOilGunBean.Data> data = bean.data;
                                if (data != null) {
                                    // A new adapter replaces the previous one on every successful
                                    // call, so guns of an older fuel choice vanish; a null data
                                    // list leaves the old adapter and shows no toast.
                                    recylerview.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            View v = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent, false);
                                            // Reuses TuanYouActivity's holder, whose text view is
                                            // the only part used.
                                            return new TuanYouActivity.MyHolder(v);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            TuanYouActivity.MyHolder itemHolder = (TuanYouActivity.MyHolder) holder;
                                            itemHolder.text.setText(data.get(position).gunNo);
                                            // The highlight comes from each item's ischeck flag,
                                            // so it survives scrolling and rebinding; the flag can
                                            // already be true in the server response.
                                            if (data.get(position).ischeck)
                                            {
                                                itemHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                                                itemHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                                            }
                                            else {
                                                itemHolder.text.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                itemHolder.text.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                            }
                                            itemHolder.text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Single choice: every flag is cleared, then the
                                                    // tapped one is set, and notifyDataSetChanged
                                                    // rebinds all rows so only one stays highlighted.
                                                    for (int i = 0; i <data.size() ; i++) {
                                                        data.get(i).ischeck = false;
                                                    }
                                                    data.get(position).ischeck = true;
                                                    // Storing gunNo is what lets the btn handler
                                                    // continue; the button's background change marks it
                                                    // as ready.
                                                    gunNo =  data.get(position).gunNo;
                                                    btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public int getItemCount() {
                                            // The captured list is non-null here because the
                                            // adapter is only made when data != null, so the check
                                            // only matters if that changes.
                                            return data != null ? data.size() : 0;
                                        }
                                    });
                                }
                            }
                            else {
                                // Shown only when code is not 200; a 200 response with null data
                                // is dropped without a message.
                                Toast.makeText(mcontext, "获取油枪失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * One handler for the back arrow, the notice link, the distance label, the fuel label and the
     * main button, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.hdj, R.id.jl, R.id.yh, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.hdj:
                // The sheet is not cancelable, so back presses and outside taps do nothing and
                // only its close button dismisses it.
                shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                shareDialog.setCancelable(false);
                View view1 = View.inflate(mcontext, R.layout.ty_view_dialog2, null);
                view1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setContentView(view1);
                shareDialog.show();
                break;
            case R.id.jl:
                // Before the detail response arrives data is null and tapping the distance does
                // nothing.
                if (data != null)
                {
                    // Two navigation choices; the click handler compares the tapped label with the
                    // first one, so the first opens LocationUtils.opengd and any other item opens
                    // LocationUtils.openbd.
                    final String[] items2 = new String[]{"高德地图", "百度地图"};
                    new CircleDialog.Builder(this)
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
                                    if (items2[position].equals("高德地图"))
                                    {
                                        // Station coordinates are turned into strings with
                                        // String.valueOf before being handed over with the station
                                        // name.
                                        LocationUtils.opengd(mcontext,data.oilStation.gasName,String.valueOf(data.oilStation.gasAddressLatitude),String.valueOf(data.oilStation.gasAddressLongitude));
                                    }
                                    else {
                                        LocationUtils.openbd(mcontext,data.oilStation.gasName,String.valueOf(data.oilStation.gasAddressLatitude),String.valueOf(data.oilStation.gasAddressLongitude));
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();

                }

                break;
            case R.id.yh:
                // Builds a fresh non-cancelable sheet on each tap, with one list per fuel group,
                // all reading the current data1, data2 and data3.
                shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                shareDialog.setCancelable(false);
                View view = View.inflate(mcontext, R.layout.ty_view_dialog, null);
                RecyclerView recylerview1 = view.findViewById(R.id.recylerview1);
                RecyclerView recylerview2 = view.findViewById(R.id.recylerview2);
                RecyclerView recylerview3 = view.findViewById(R.id.recylerview3);
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
                // The three lists are set up the same way as the page's gun list.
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
                        View v = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent, false);
                        return new TuanYouActivity.MyHolder(v);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        TuanYouActivity.MyHolder itemHolder = (TuanYouActivity.MyHolder) holder;
                        itemHolder.text.setText(data1.get(position).oilName);
                        // The row whose oilNo equals the current selection gets the purple text
                        // and outline.
                        if (oilNo.equals(data1.get(position).oilNo))
                        {
                            itemHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                            itemHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                        }
                        itemHolder.text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Looks up the tapped entry in the full price list by id and
                                // copies that entry's name, prices and oilNo into the page.
                                for (int i = 0; i <data.oilPriceList.size() ; i++) {
                                    if (data1.get(position).id == data.oilPriceList.get(i).id)
                                    {
                                        yh.setText(data.oilPriceList.get(i).oilName);
                                        hdjg.setText(data.oilPriceList.get(i).priceYfq);
                                        yzjg.setText(data.oilPriceList.get(i).priceGun);
                                        gbjg.setText(data.oilPriceList.get(i).priceOfficial);
                                        oilNo = data.oilPriceList.get(i).oilNo;
                                        // The old gun belongs to the previous fuel, so gunNo is
                                        // cleared, the guns are fetched again for the new oilNo
                                        // and the button goes back to its unready background.
                                        gunNo = "";
                                        getgun();
                                        btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                                        // Dismisses inside the loop; it runs once per entry with a
                                        // matching id.
                                        shareDialog.dismiss();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return data1 != null ? data1.size() : 0;
                    }
                });
                // Same behaviour as the first list, reading data2.
                recylerview2.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View v = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent, false);
                        return new TuanYouActivity.MyHolder(v);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        TuanYouActivity.MyHolder itemHolder = (TuanYouActivity.MyHolder) holder;
                        itemHolder.text.setText(data2.get(position).oilName);
                        if (oilNo.equals(data2.get(position).oilNo))
                        {
                            itemHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                            itemHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                        }
                        itemHolder.text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i <data.oilPriceList.size() ; i++) {
                                    if (data2.get(position).id == data.oilPriceList.get(i).id)
                                    {
                                        yh.setText(data.oilPriceList.get(i).oilName);
                                        hdjg.setText(data.oilPriceList.get(i).priceYfq);
                                        yzjg.setText(data.oilPriceList.get(i).priceGun);
                                        gbjg.setText(data.oilPriceList.get(i).priceOfficial);
                                        oilNo = data.oilPriceList.get(i).oilNo;
                                        gunNo = "";
                                        getgun();
                                        btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                                        shareDialog.dismiss();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return data2 != null ? data2.size() : 0;
                    }
                });
                // Same behaviour as the first list, reading data3.
                recylerview3.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View v = LayoutInflater.from(mcontext).inflate(R.layout.ty_item_pop1, parent, false);
                        return new TuanYouActivity.MyHolder(v);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        TuanYouActivity.MyHolder itemHolder = (TuanYouActivity.MyHolder) holder;
                        itemHolder.text.setText(data3.get(position).oilName);
                        if (oilNo.equals(data3.get(position).oilNo))
                        {
                            itemHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                            itemHolder.text.setBackground(getResources().getDrawable(R.drawable.stroke_zise));
                        }
                        itemHolder.text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i <data.oilPriceList.size() ; i++) {
                                    if (data3.get(position).id == data.oilPriceList.get(i).id)
                                    {
                                        yh.setText(data.oilPriceList.get(i).oilName);
                                        hdjg.setText(data.oilPriceList.get(i).priceYfq);
                                        yzjg.setText(data.oilPriceList.get(i).priceGun);
                                        gbjg.setText(data.oilPriceList.get(i).priceOfficial);
                                        oilNo = data.oilPriceList.get(i).oilNo;
                                        gunNo = "";
                                        getgun();
                                        btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                                        shareDialog.dismiss();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return data3 != null ? data3.size() : 0;
                    }
                });
                // The view is attached and the sheet shown only after all three adapters are set.
                shareDialog.setContentView(view);
                shareDialog.show();
                break;
            case R.id.btn:
                // gunNo is only filled by a tap in the gun list, and every fuel change empties it,
                // so the user has to pick a gun for the current fuel.
                if (gunNo.isEmpty())
                {
                    Toast.makeText(mcontext, "请选择油枪", Toast.LENGTH_LONG).show();
                }else {
                    // The URL is base + TY_SECRETCODE with the user's phone appended directly,
                    // without a separator.
                    OkHttpUtils.get()
                            .url(CommConfig.URL_BASE + CommConfig.TY_SECRETCODE + JalvorioApplication.getUserPhone())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (response != null) {
                                        // Only code 200 opens the web page; any other code is
                                        // dropped without a message.
                                        TuanYouBean bean = JSON.parseObject(response.toString(), TuanYouBean.class);
                                        if (bean.code == 200) {
                                            Intent i = new Intent(mcontext, ActivityTuanYouH5.class);
                                            // The server's data string gets the station and gun
                                            // appended as query pairs, e.g. data "X", gasid "12",
                                            // gunNo "3" give "X&gasId=12&gunNo=3".
                                            i.putExtra("code", bean.data + "&gasId=" + gasid+"&gunNo="+gunNo);
                                            startActivity(i);
                                        }
                                    }
                                    else {
                                        // This toast appears only for a null response body, not
                                        // for a parsed response with a non-200 code.
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;
        }
    }
}

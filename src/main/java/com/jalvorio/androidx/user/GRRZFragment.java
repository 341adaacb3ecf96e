/*
 * Collects a shop application form, uploads each chosen image or video to an upload endpoint,
 * keeps the returned URL strings in fields, and then posts all of them in one request. The
 * shopType argument picks the form variant. "1" requires a credential image and both ID-card
 * images. "2" shows extra sections and requires a license, shop photos, an address, a business
 * district and two time ranges. Each image click sets the shared int type before opening the
 * picker; onActivityResult resolves the chosen image to a file, and the callback in upload reads
 * type to decide which field and ImageView get the returned URL. MapActivity returns the address
 * under request code 100, and its city feeds the business-district popup.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetBusinessDistrictByCityName;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.widget.PickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The form state is spread over fields declared throughout the class. String fields hold server
 * URLs or choices, and an empty string means "not provided yet", which the submit checks test with
 * isEmpty.
 */
public class GRRZFragment extends BaseFragment {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.time_2)
    TextView time2;
    /**
     * Compared with "1" and "2" only. In the submit check and in beginRegister, any value other
     * than "1" takes the store path, while initdata shows the store sections only for exactly "2".
     */
    private String shopType;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.img_zm)
    ImageView imgZm;
    @BindView(R.id.img_fm)
    ImageView imgFm;
    @BindView(R.id.img_sq)
    ImageView imgSq;
    /**
     * URLs returned by uploads of type 1 and type 2. They are sent as idCardFrontImageUrl and
     * idCardBackImageUrl, and they are required only when shopType is "1".
     */
    private String card_main = "";
    private String cart_back = "";

    /**
     * Filled by a type 3 upload, sent as credentialImageUrl, and required for shopType "1".
     */
    private String ex_pic = "";


    /**
     * Set together with longitude0 from the "lat" and "lgt" extras of the map result. Both stay
     * empty until an address has been picked, and both are sent as they are.
     */
    private String latitude0 = "";

    private String longitude0 = "";
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    /**
     * Seeded in initdata from the application's stored user face and replaced by a type 7 upload.
     * Because of the seed, a user who already has one passes the first submit check without
     * uploading.
     */
    private String avatars = "";
    @BindView(R.id.yyzz)
    LinearLayout yyzz;
    @BindView(R.id.img_yyzz)
    ImageView img_yyzz;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    /**
     * Filled by a type 8 upload, sent as businessQrCode, and required for both shop types.
     */
    private String qrcods = "";
    @BindView(R.id.edt_mph)
    EditText edtMph;
    @BindView(R.id.kfwx)
    EditText kfwx;
    @BindView(R.id.kfdh)
    EditText kfdh;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Keeps a no-argument constructor so the framework can recreate the fragment. onCreate still
     * reads shopType from the arguments Bundle, which the framework restores.
     */
    public GRRZFragment() {
    }

    /**
     * Puts shopType into the arguments as well as the field, so the value read back in onCreate is
     * the same after the fragment is recreated from its Bundle.
     */
    public GRRZFragment(String shopType) {
        this.shopType = shopType;
        Bundle args = new Bundle();
        args.putString("shopType", shopType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field with the value from the arguments, because after recreation only the
        // Bundle carries it and the field would otherwise be null.
        shopType = getArguments().getString("shopType");
    }


    /**
     * The layout is built in onCreateView rather than here.
     */
    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grrz_fragment, container, false);
        // Fills every @BindView field from the inflated layout, so any code that touches those
        // views must run after this bind.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Used only by the video tile, which checks read and write access through EasyPermissions.
     * Request code 2 goes with that permission request.
     */
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int REQUEST_PERMISSION_WRITE = 2;

    /**
     * Single dispatcher for all form clicks. Image tiles set type to 1, 2, 3, 6, 7, 8, 9 or 10
     * before pickFile, so the upload callback later knows which field to fill; type 11 is set only
     * by the shop-photo list. Because type is overwritten on each click, the last tile tapped
     * decides where a finished upload lands.
     */
    @OnClick({R.id.img_zm, R.id.img_fm, R.id.img_sq, R.id.text_address, R.id.avatar, R.id.img_yyzz, R.id.qrcode, R.id.text_sssq, R.id.time_1, R.id.time_2, R.id.btn, R.id.img_video, R.id.img_cy, R.id.img_ls})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_sssq:
                getBusinessDistrictByCityName();
                break;
            case R.id.time_1:
                showtime("1");
                break;
            case R.id.time_2:
                showtime("2");
                break;
            case R.id.img_zm:
                type = 1;
                pickFile();
                break;
            case R.id.img_fm:
                type = 2;
                pickFile();
                break;
            case R.id.img_sq:
                type = 3;
                pickFile();
                break;
            case R.id.text_address:
                // Request code 100 is matched in onActivityResult, which reads the lgt, lat, city
                // and address extras.
                Intent intent = new Intent(mContext, MapActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.avatar:
                type = 7;
                pickFile();
                break;
            case R.id.qrcode:
                type = 8;
                pickFile();
                break;
            case R.id.img_cy:
                type = 9;
                pickFile();
                break;
            case R.id.img_ls:
                type = 10;
                pickFile();
                break;
            case R.id.img_yyzz:
                type = 6;
                pickFile();
                break;
            case R.id.img_video:
                // Video picking needs both storage permissions. When they are missing, it only
                // requests them and does not open the picker in this click, so the user taps again
                // after granting.
                if (EasyPermissions.hasPermissions(mContext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("video/*");

                } else {
                    //没有权限，请求打开文件夹权限
                    EasyPermissions.requestPermissions(getActivity(), "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }

                break;
            // Checks run in a fixed order and stop at the first missing item with a toast.
            // beginRegister is reached only when every check for the current shopType passes.
            case R.id.btn:
                if (avatars.isEmpty()) {
                    Toast.makeText(mContext, "请上传店铺头像!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入店铺名称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入联系方式!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qrcods.isEmpty()) {
                    Toast.makeText(mContext, "客服二维码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (kfwx.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入客服微信!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (kfdh.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "客服电话!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Personal applications need the credential and both ID-card images. Every other
                // shopType goes through the store checks below instead.
                if (shopType.equals("1")) {
                    if (ex_pic.isEmpty()) {
                        Toast.makeText(mContext, "请上传相关资质证书!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (card_main.isEmpty()) {
                        Toast.makeText(mContext, "请上传身份证正面图像!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (cart_back.isEmpty()) {
                        Toast.makeText(mContext, "请上传身份证背面图像!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Rebuilds imgdetails from img_details. If the list ends with the empty
                    // add-tile entry, that entry is dropped, and the remaining URLs are joined
                    // with commas. For example, ["u1","u2",""] becomes ["u1","u2"] and imgdetails
                    // becomes "u1,u2".
                    imgdetails = "";
                    // The isEmpty test comes first so that an empty list never reaches get(-1).
                    if (!img_details.isEmpty() && img_details.get(img_details.size() - 1).isEmpty()) {
                        img_details.remove(img_details.size() - 1);
                    }
                    for (int i = 0; i < img_details.size(); i++) {
                        if (imgdetails.isEmpty()) {
                            imgdetails = img_details.get(i);
                        } else {
                            imgdetails += ("," + img_details.get(i));
                        }
                    }
                    if (imgyyzz.isEmpty()) {
                        Toast.makeText(mContext, "请上传营业执照!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (imgdetails.isEmpty()) {
                        Toast.makeText(mContext, "请上传店铺照片!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // isHaveFood and isChainStore are "1" only while the "yes" radio of their
                    // group is checked. Only then are the extra images img_cy and img_ls required.
                    if (isHaveFood.equals("1")) {
                        if (img_cy.isEmpty()) {
                            Toast.makeText(mContext, "请上传食品卫生许可证 !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (isChainStore.equals("1")) {
                        if (img_ls.isEmpty()) {
                            Toast.makeText(mContext, "请上传品牌授权书 !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Store applications need an address from the map screen, a district chosen in
                    // the popup, and both time ranges. The range TextViews start empty and are
                    // filled only by showtime.
                    if (textAddress.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请选择店铺地址!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (businessDistrict.isEmpty()) {
                        Toast.makeText(mContext, "请选择商圈!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (time1.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请选择上半段时间!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (time2.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请选择下半段时间!", Toast.LENGTH_SHORT).show();
                        return;
                    }


                }

                beginRegister();

                break;
        }
    }

    /**
     * Shared between the click handlers and the upload callback. It holds the code of the last
     * tile tapped: 1, 2, 3, 6, 7, 8, 9, 10 or 11.
     */
    private int type;
    /**
     * Filled by a type 6 upload, sent as licenseImageUrl, and required for store applications.
     */
    private String imgyyzz = "";

    /**
     * Opens a picker over the external video media store, filtered by the given MIME type. Request
     * code 17 routes the result to uploadvideo in onActivityResult.
     */
    private void choosePhoto(String videoType) {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoType);
        startActivityForResult(i, 17);
    }

    @Override
    public void initdata() {
        super.initdata();
        // Prefills avatar, name and contact phone from the application's stored user data. Glide
        // shows a placeholder while the avatar loads.
        avatars = JalvorioApplication.getUserFace();
        edtName.setText(JalvorioApplication.getUserNick());
        edt.setText(JalvorioApplication.getUserPhone());
        Glide.with(mContext).asBitmap().load(avatars).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);
        // Only shopType "2" reveals the store sections and hides the ID-card section. The empty
        // string added to img_details becomes the add tile, and the Adapter draws it with the add
        // image.
        if (shopType.equals("2")) {
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.VISIBLE);
            line_3.setVisibility(View.VISIBLE);
            line_4.setVisibility(View.VISIBLE);
            line_11.setVisibility(View.VISIBLE);
            yyzz.setVisibility(View.VISIBLE);
            img_yyzz.setVisibility(View.VISIBLE);
            line_cy.setVisibility(View.VISIBLE);
            line_ls.setVisibility(View.VISIBLE);
            line_idcard.setVisibility(View.GONE);
            img_details.add("");

            initRecyclerView();
        }

        // Keeps isHaveFood in step with the food radio group. The "no" button gives "0" and hides
        // line_cy2, and any other checked id gives "1" and shows it.
        radiogroupCy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radiobutton_cy_no) {
                    isHaveFood = "0";
                    line_cy2.setVisibility(View.GONE);
                } else {
                    isHaveFood = "1";
                    line_cy2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Does the same for the chain-store group. The "no" button gives isChainStore "0" and
        // hides line_ls2, and any other checked id gives "1".
        radiogroupLs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radiobutton_ls_no) {
                    isChainStore = "0";
                    line_ls2.setVisibility(View.GONE);
                } else {
                    isChainStore = "1";
                    line_ls2.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @BindView(R.id.img_ls)
    ImageView imgLs;
    @BindView(R.id.img_cy)
    ImageView imgCy;

    @BindView(R.id.types)
    TextView types;

    /**
     * Shop-photo URLs, with an empty string as the add-tile placeholder kept last. Type 11 uploads
     * insert at index 0, so the placeholder stays at the end.
     */
    private ArrayList<String> img_details = new ArrayList();
    /**
     * Comma-joined copy of img_details. It is built only in the store branch of the submit check
     * and is sent as shopPhotoImageUrl.
     */
    private String imgdetails;


    /**
     * Requires an address first, because city comes only from the map result. It fetches the areas
     * and districts of that city and shows them in a bottom popup with an area list on the left
     * and a district list on the right.
     */
    private void getBusinessDistrictByCityName() {
        if (textAddress.getText().toString().length() == 0) {
            Toast.makeText(mContext, "请选择店铺地址!", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETBUSINESSDISTRICTBYCITYNAME)
                .addParams("cityName", city)
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the screen unchanged and shows no message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // Parses the body into GetBusinessDistrictByCityName. Code 200 builds
                            // the popup, and any other code shows bean.msg in a toast.
                            GetBusinessDistrictByCityName bean = JSON.parseObject(response.toString(), GetBusinessDistrictByCityName.class);
                            if (bean.code == 200) {
                                // Marks the first area as selected, so the district list is filled
                                // as soon as the popup opens.
                                if (bean.data.size() > 0) {
                                    bean.data.get(0).islect = true;
                                }
                                View view = View.inflate(mContext, R.layout.tcfl_dialog, null);
                                // Full width, with a height of 400 passed through
                                // DimensionConvert.dip2px.
                                PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));

                                RecyclerView rvs = view.findViewById(R.id.recyclerView1);
                                RecyclerView rv2 = view.findViewById(R.id.recyclerView2);
                                rvs.setVerticalScrollBarEnabled(false);
                                rvs.setHasFixedSize(true);
                                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPop.dismiss();
                                    }
                                });
                                // Left list of areas. Binding the row marked islect also replaces
                                // rv2's adapter with that area's districts, so the right list
                                // always follows the selected area.
                                rvs.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
                                        return new GoodsHolder(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder holders = (GoodsHolder) holder;
                                        GetBusinessDistrictByCityName.Data data = bean.data.get(position);
                                        holders.title.setText(data.areaName);
                                        // Only the selected row builds the district adapter;
                                        // unselected rows just get the grey styling.
                                        if (data.islect) {
                                            holders.title.setTextColor(getResources().getColor(R.color.orderzi));
                                            holders.title.setBackgroundColor(getResources().getColor(R.color.white));
                                            rv2.setVerticalScrollBarEnabled(false);
                                            rv2.setHasFixedSize(true);
                                            rv2.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                                                    return new GoodsHolder(v);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    GoodsHolder holders = (GoodsHolder) holder;

                                                    // Captures the area from the outer bind, so these
                                                    // rows always come from the area that was selected
                                                    // when rv2's adapter was replaced.
                                                    GetBusinessDistrictByCityName.Data.BusinessDistrictList businessDistrictList = data.businessDistrictList.get(position);

                                                    holders.title.setText(businessDistrictList.name);

                                                    // Shows the check image on the district whose name
                                                    // equals the current businessDistrict, so a district
                                                    // chosen earlier stays marked when the popup is
                                                    // reopened.
                                                    if (businessDistrict.equals(businessDistrictList.name)) {
                                                        holders.img.setVisibility(View.VISIBLE);
                                                        holders.title.setTextColor(getResources().getColor(R.color.orderzi));
                                                    } else {
                                                        holders.img.setVisibility(View.GONE);
                                                        holders.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                    }

                                                    holders.itemView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The chosen name is stored both for the submit
                                                            // check and payload and for display in textSssq, and
                                                            // then the popup closes.
                                                            businessDistrict = businessDistrictList.name;
                                                            textSssq.setText(businessDistrictList.name);
                                                            mPop.dismiss();
                                                        }
                                                    });

                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // An area with a null district list shows an empty
                                                    // right list instead of failing.
                                                    return data.businessDistrictList != null ? data.businessDistrictList.size() : 0;
                                                }
                                            });
                                        } else {
                                            holders.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            holders.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                                        }


                                        // Clears islect on every area, marks this one, and rebinds
                                        // everything. The rebind of the newly selected row then
                                        // swaps the district adapter.
                                        holders.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (int i = 0; i < bean.data.size(); i++) {
                                                    bean.data.get(i).islect = false;
                                                }
                                                data.islect = true;

                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean.data != null ? bean.data.size() : 0;
                                    }
                                });


                                // Being focusable and touchable outside lets a tap outside the
                                // popup dismiss it, as well as the close view.
                                mPop.setOutsideTouchable(true);
                                mPop.setFocusable(true);
                                mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            } else {
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A null body gets a generic toast and no popup.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Name of the district chosen in the popup. An empty value blocks a store submission, and the
     * value is sent as businessDistrict.
     */
    private String businessDistrict = "";
    /**
     * Set from the "city" extra of the map result and sent as the cityName query parameter. It
     * stays empty until an address is picked.
     */
    private String city = "";

    /**
     * Shows a bottom sheet with two hour and minute pairs for one range. The argument s picks the
     * target: "1" writes to time1 and any other value writes to time2.
     */
    private void showtime(String s) {
        // One-element arrays let the anonymous listeners store selections in locals captured by
        // inner classes. The values start at "12" and "30" until a picker reports a selection.
        String[] hour1 = {"12"};
        String[] minute1 = {"30"};
        String[] hour2 = {"12"};
        String[] minute2 = {"30"};
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View v = View.inflate(mContext, R.layout.yysj_view_dialog, null);
        PickerView pick1 = v.findViewById(R.id.pick1);
        PickerView pick2 = v.findViewById(R.id.pick2);
        PickerView pick3 = v.findViewById(R.id.pick3);
        PickerView pick4 = v.findViewById(R.id.pick4);
        List<String> list = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        // Zero-pads hours 0 to 23 to two digits, so i = 7 gives "07" and i = 15 gives "15".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }

        // Builds the minutes 00 to 59 the same way for the two minute pickers.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add("" + i);
            }
        }
        pick1.setData(list);
        pick3.setData(list);
        pick2.setData(list1);
        pick4.setData(list1);

        pick1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour1[0] = text;
            }
        });
        pick2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute1[0] = text;
            }
        });

        pick3.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour2[0] = text;
            }
        });
        pick4.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute2[0] = text;
            }
        });
        v.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        v.findViewById(R.id.qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.equals("1")) {
                    // The text has the form start-end, "HH:MM-HH:MM". For example, picks of 08,
                    // 30, 12 and 00 give "08:30-12:00".
                    time1.setText(hour1[0] + ":" + minute1[0] + "-" + hour2[0] + ":" + minute2[0]);
                } else {
                    time2.setText(hour1[0] + ":" + minute1[0] + "-" + hour2[0] + ":" + minute2[0]);
                }
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(v);
        BottomSheetBehavior mDialogBehavior = shareDialog.getBehavior();
        // Every state reported as dragging, settling, expanded, collapsed or hidden is answered by
        // forcing STATE_EXPANDED, so the sheet stays fully open. The qx and qr buttons are the
        // ways it is dismissed.
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        shareDialog.show();
        return;
    }

    /**
     * Posts every collected value as form parameters, whatever the shop type. A field that the
     * current type never fills goes out with its current value, usually the empty string.
     */
    private void beginRegister() {
        String url = "";
        Map<String, String> map = new HashMap<>();
        // "1" posts to APPLYPERSONAL, and any other shopType posts to APPLYPHYSICALSTORE.
        if (shopType.equals("1")) {
            url = CommConfig.URL_BASE + CommConfig.APPLYPERSONAL;
        } else {
            url = CommConfig.URL_BASE + CommConfig.APPLYPHYSICALSTORE;
        }
        map.put("businessQrCode", qrcods);//微信二维码
        map.put("businessWechat", kfwx.getText().toString());//微信号
        map.put("contactPhone", edt.getText().toString());//联系方式
        map.put("customerServicePhone", kfdh.getText().toString());//客服电话
        map.put("idCardBackImageUrl", cart_back);//反面
        map.put("idCardFrontImageUrl", card_main);//正面
        map.put("shopAvatar", avatars);//店铺头像
        map.put("shopName", edtName.getText().toString());//商铺名字
        map.put("userId", JalvorioApplication.getUserId_2());//用户id
        map.put("credentialImageUrl", ex_pic);//资质证书
        map.put("addressDetail", edtMph.getText().toString());//地址详细
        map.put("businessDistrict", businessDistrict);//商圈
        map.put("businessHoursUp", time1.getText().toString());//营业时间上班
        map.put("businessHoursDown", time2.getText().toString());//营业时间下班
        map.put("isChainStore", isChainStore);//是否连锁商家
        map.put("isHaveFood", isHaveFood);//是否经营食品
        map.put("latitude", latitude0);//纬度
        map.put("longitude", longitude0);//经度
        map.put("licenseImageUrl", imgyyzz);//营业执照
        map.put("shopAddress", textAddress.getText().toString());//经营地址
        map.put("shopPhotoImageUrl", imgdetails);//商铺照片s
        map.put("shopVideoUrl", video);//视频
        map.put("brandAuthorizationLetter", img_ls);//品牌授权书
        map.put("foodHealthCertificateImageUrl", img_cy);//食品卫生许可证
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // Whether the post fails or succeeds, both callbacks append an empty entry to
                    // img_details. This puts back the add-tile placeholder that the submit check
                    // strips before building imgdetails.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "商户申请网络返回失败");
                        img_details.add(img_details.size(), "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        img_details.add(img_details.size(), "");
                        if (response != null) {
                            Log.e(JalvorioApplication.LOG_FLAG, "商户申请网络返回：" + response);
                            // The body is parsed to a JSON object, turned back into a string and
                            // parsed again into a HashMap, so that code and message can be read by
                            // key.
                            String jsonnp = String.valueOf(JSON.parseObject(response));
                            HashMap<String, Object> hashMap = JSON.parseObject(jsonnp, new TypeReference<HashMap<String, Object>>() {
                            });

                            int code = (int) hashMap.get("code");
                            // Code 200 shows a success toast and finishes the host activity. Other
                            // codes show the server's message only when one is present.
                            if (code == 200) {
                                Toast.makeText(mContext, "商户申请成功!", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            } else {
                                if (hashMap.get("message") != null) {
                                    Toast.makeText(mContext, String.valueOf(hashMap.get("message")), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "商户申请网络返回失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * With read permission, it opens the image picker under request code 15. Otherwise it requests
     * the permission and only logs the outcome, so the picker opens on the next tap after the
     * grant. The cast requires mContext to be an Activity.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * "0" or "1" strings that start at "0" and change only through the radio listeners in
     * initdata. They are sent exactly as stored.
     */
    private String isHaveFood = "0";
    private String isChainStore = "0";
    /**
     * Filled by uploads of type 9 and type 10 and sent as foodHealthCertificateImageUrl and
     * brandAuthorizationLetter.
     */
    private String img_cy = "";
    private String img_ls = "";
    @BindView(R.id.img_video)
    ImageView img_video;

    /**
     * Handles three request codes: 15 for an image from pickFile, 100 for the map address, and 17
     * for a video from choosePhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decodes a preview bitmap, resolves the URI to a file path and uploads only when that
        // file exists. Any exception along the way is caught and printed, which leaves every field
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            try {
                Uri uri = data.getData();
                //返回的是选择相册的URI
                Bitmap bitmap = getBitmap(uri);
                //通过URI获得图片地址
                String path = getRealPathFromUri(mContext, uri);
                //通过路径获得File文件
                Log.e("OOUUTT", path);
                File file = new File(path);
                //判断File文件是否存在
                if (file.exists()) {
                    upload(file, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Copies the coordinates, city and address text from the map screen. The city is what
        // getBusinessDistrictByCityName later queries.
        if (requestCode == 100 & resultCode == Activity.RESULT_OK) {
            longitude0 = data.getStringExtra("lgt");
            latitude0 = data.getStringExtra("lat");
            city = data.getStringExtra("city");
            textAddress.setText(data.getStringExtra("address"));
        }

        // The video branch tests for data being non-null rather than for RESULT_OK. It then
        // resolves the file the same way as images and hands it to uploadvideo.
        if (requestCode == 17 && data != null) {
            try {
                Uri uri = data.getData();
                //返回的是选择相册的URI
                Bitmap bitmap = getBitmap(uri);
                //通过URI获得图片地址
                String path = getRealPathFromUri(mContext, uri);
                //通过路径获得File文件
                Log.e("OOUUTT", path);
                File file = new File(path);
                //判断File文件是否存在
                if (file.exists()) {
                    uploadvideo(file, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * URL returned by uploadvideo. It is sent as shopVideoUrl and stays empty when no video was
     * uploaded.
     */
    private String video = "";

    /**
     * Sends the file as multipart part "file" under its own name to the same upload endpoint as
     * images. Both callbacks call stopLoading to close what startLoading opened. Code 200 stores
     * the returned data as video and loads it into img_video.
     */
    private void uploadvideo(File file, Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String uploadUrl = file.getName();
        OkHttpUtils
                .post()
                .headers(headers)
                .addFile("file", uploadUrl, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2" + "id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            String jsonnp = String.valueOf(JSON.parseObject(response));
                            HashMap<String, Object> hashMap = JSON.parseObject(jsonnp, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) hashMap.get("code");
                            if (code == 200) {
                                Toast.makeText(mContext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                video = String.valueOf(hashMap.get("data"));
                                Glide.with(mContext).load(video).into(img_video);
                            } else {
                                Toast.makeText(mContext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Turns the progress fraction into a whole percent for the log. For
                        // example, 0.456 gives 45, because the cast truncates.
                        int n = (int) (progress * 100);
                        Log.e("OOUUTT", "百分比:" + n);
                    }
                });
    }

    /**
     * Makes the same request as uploadvideo, but the returned URL goes to whichever field the
     * current value of type selects when the response arrives.
     */
    private void upload(File file, Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String uploadUrl = file.getName();
        OkHttpUtils
                .post()
                .headers(headers)
                .addFile("file", uploadUrl, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2" + "id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            String jsonnp = String.valueOf(JSON.parseObject(response));
                            HashMap<String, Object> hashMap = JSON.parseObject(jsonnp, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) hashMap.get("code");
                            if (code == 200) {
                                // Maps each type code to its field and preview: 1 goes to
                                // card_main, 2 to cart_back, 3 to ex_pic, 6 to imgyyzz, 7 to
                                // avatars, 8 to qrcods, 9 to img_cy and 10 to img_ls. Code 11 adds
                                // a shop photo.
                                switch (type) {
                                    case 1:
                                        card_main = String.valueOf(hashMap.get("data"));
                                        imgZm.setImageBitmap(uploadbitmap);
                                        break;
                                    case 2:
                                        cart_back = String.valueOf(hashMap.get("data"));
                                        imgFm.setImageBitmap(uploadbitmap);
                                        break;
                                    case 3:
                                        ex_pic = String.valueOf(hashMap.get("data"));
                                        imgSq.setImageBitmap(uploadbitmap);
                                        break;
                                    case 6:
                                        imgyyzz = String.valueOf(hashMap.get("data"));
                                        img_yyzz.setImageBitmap(uploadbitmap);
                                        break;
                                    case 7:
                                        avatars = String.valueOf(hashMap.get("data"));
                                        avatar.setImageBitmap(uploadbitmap);
                                        break;
                                    case 8:
                                        qrcods = String.valueOf(hashMap.get("data"));
                                        qrcode.setImageBitmap(uploadbitmap);
                                        break;
                                    case 9:
                                        img_cy = String.valueOf(hashMap.get("data"));
                                        imgCy.setImageBitmap(uploadbitmap);
                                        break;
                                    case 10:
                                        img_ls = String.valueOf(hashMap.get("data"));
                                        imgLs.setImageBitmap(uploadbitmap);
                                        break;
                                    case 11:
                                        // Inserting at index 0 keeps the empty add tile last. For
                                        // example, ["a",""] with a new "b" becomes ["b","a",""].
                                        img_details.add(0, String.valueOf(hashMap.get("data")));
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                }
                                // The success toast follows the switch for any code 200, including
                                // a type value that matches no case and stores nothing.
                                Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        int n = (int) (progress * 100);
                        Log.e("OOUUTT", "百分比:" + n);
                    }
                });
    }

    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_sssq)
    TextView textSssq;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Called only for shopType "2". Type 11 is set only from this list's tiles, so upload's case
     * 11 runs only once listAdapter exists.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The adapter is kept in listAdapter because type 11 uploads call notifyDataSetChanged on
        // it.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    private Adapter listAdapter;

    /**
     * Draws one tile per img_details entry. An empty string shows the add image and starts a type
     * 11 pick, while a URL shows the photo through Glide together with a delete button.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.fbsp_img, parent, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String s = img_details.get(position);
            GoodsHolder holders = (GoodsHolder) holder;
            // The add tile hides the delete button, so only uploaded photos can be removed.
            if (s.isEmpty()) {
                holders.img_sc.setVisibility(View.GONE);
                holders.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
            } else {
                Glide.with(mContext).asBitmap().load(s).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holders.img_sq);
                holders.img_sc.setVisibility(View.VISIBLE);
                holders.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position and rebinds every tile, which refreshes
                        // the positions that the click listeners capture.
                        img_details.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            holders.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the empty add tile opens the picker; tapping an uploaded photo does
                    // nothing.
                    if (s.isEmpty()) {
                        type = 11;
                        pickFile();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return img_details != null ? img_details.size() : 0;
        }


        /**
         * Returning the position makes every position its own view type, so RecyclerView reuses a
         * holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holder for one photo tile: img_sq shows the photo or the add image, and img_sc is the
         * delete button.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public ImageView img_sq;
            public ImageView img_sc;

            public GoodsHolder(View view) {
                super(view);
                img_sq = view.findViewById(R.id.img_sq);
                img_sc = view.findViewById(R.id.img_sc);
            }
        }
    }


    /**
     * Shared by both popup lists, which use only title and img. It looks up every id it might
     * need, and an id absent from the inflated layout leaves its field null through findViewById.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView yj;
        public TextView price;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView gb;
        public TextView title;
        public TextView pz;
        public ImageView img;


        public GoodsHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            yj = view.findViewById(R.id.yj);
            price = view.findViewById(R.id.price);
            recyclerView = view.findViewById(R.id.recyclerView);
            line_add = view.findViewById(R.id.line_add);
            gb = view.findViewById(R.id.gb);
            title = view.findViewById(R.id.title);
            pz = view.findViewById(R.id.pz);
            img = view.findViewById(R.id.img);


        }
    }

    /**
     * Radio groups whose checked changes drive isHaveFood and isChainStore and show or hide
     * line_cy2 and line_ls2.
     */
    @BindView(R.id.radiobutton_cy_yes)
    RadioButton radiobuttonCyYes;
    @BindView(R.id.radiobutton_cy_no)
    RadioButton radiobuttonCyNo;
    @BindView(R.id.radiogroup_cy)
    RadioGroup radiogroupCy;
    @BindView(R.id.radiobutton_ls_yes)
    RadioButton radiobuttonLsYes;
    @BindView(R.id.radiobutton_ls_no)
    RadioButton radiobuttonLsNo;
    @BindView(R.id.radiogroup_ls)
    RadioGroup radiogroupLs;
    @BindView(R.id.line_cy)
    LinearLayout line_cy;
    @BindView(R.id.line_ls)
    LinearLayout line_ls;
    @BindView(R.id.line_ls2)
    LinearLayout line_ls2;
    @BindView(R.id.line_cy2)
    LinearLayout line_cy2;

    /**
     * Store-only sections that initdata makes visible for shopType "2". line_idcard is hidden for
     * that type.
     */
    @BindView(R.id.line_1)
    LinearLayout line_1;
    @BindView(R.id.line_2)
    LinearLayout line_2;
    @BindView(R.id.line_3)
    LinearLayout line_3;
    @BindView(R.id.line4)
    LinearLayout line_4;
    @BindView(R.id.line_11)
    LinearLayout line_11;
    @BindView(R.id.line_idcard)
    LinearLayout line_idcard;

    /**
     * Decodes the full image through the content resolver for the preview shown after upload. It
     * returns null for a null URI or a missing file, and null also when BitmapFactory cannot
     * decode the stream.
     */
    private Bitmap getBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }


    /**
     * Turns a picker URI into a file-system path. A media-provider document id such as "image:42"
     * is split at ':' and queried by image _ID 42. A downloads document id is appended as a number
     * to the public downloads URI. Any other content URI is queried directly, and a file URI gives
     * its path. Anything else yields null.
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // 使用':'分割
                String id = wholeID.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};

                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Long.valueOf needs a numeric downloads id. Any other id throws
                // NumberFormatException, which reaches the catch in onActivityResult.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID));
                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Reads the DATA column of the first matching row. It returns null when there is no cursor, no
     * row or any exception, and the finally block closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Matches the authority of the media documents provider, so that getRealPathFromUri can query
     * by image id.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Matches the authority of the downloads documents provider, whose document ids
     * getRealPathFromUri parses as numbers.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}

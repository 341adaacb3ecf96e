/*
 * Lets a shop owner edit the shop's profile. initdata loads the current record from the server
 * into the bound views and the string fields. The owner can then replace the avatar, QR code,
 * photos and video by picking media and uploading each file, pick opening hours in a bottom sheet,
 * choose an address through MapActivity and choose a business district from a two-level popup. The
 * submit handler validates everything and posts it back. Uploads return URLs that are kept in
 * avatars, qrcods, video and img_details, and the shared int type tells the image upload callback
 * which of these to fill. Picked media and map results return through onActivityResult under
 * request codes 15, 17 and 100.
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
import com.jalvorio.androidx.bean.GetStoreDetail;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment built from R.layout.xxsj_fragment. ButterKnife binds the views in onCreateView, and
 * loading starts in initdata.
 */
public class XXSJFragment extends BaseFragment {
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.kfwx)
    EditText kfwx;
    @BindView(R.id.kfdh)
    EditText kfdh;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.time_2)
    TextView time2;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_sssq)
    TextView textSssq;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.edt_mph)
    EditText edtMph;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Values kept outside the views because they are sent back as they are: the uploaded avatar,
     * QR and video URLs, the map coordinates and city, and the chosen district. Most start as
     * empty strings so the submit checks can call isEmpty on them. imgdetails is rebuilt on each
     * submit.
     */
    private String avatars="",qrcods="",latitude0="",longitude0="",city="",imgdetails,video="",businessDistrict="";
    /**
     * Shop photo URLs shown by listAdapter. An empty string marks the "add image" tile, which
     * stays as the last item while editing.
     */
    private ArrayList<String> img_details = new ArrayList<>();

    /**
     * Adapter for recyclerView. It reads img_details directly, so every change to that list is
     * followed by notifyDataSetChanged.
     */
    private Adapter listAdapter;
    /**
     * The string argument is not stored. Both constructors leave all state at its field defaults.
     */
    public XXSJFragment(String s) {
    }

    public XXSJFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xxsj_fragment, container, false);
        // The @BindView fields and the @OnClick handler only work after this bind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View initview() {
        // Returns null; the view comes from onCreateView instead.
        return null;
    }
    @Override
    public void initdata() {
        super.initdata();
        // Seeds the add tile before the adapter is attached, so the list shows it even if the load
        // fails or returns no photos.
        img_details.add("");
        initRecyclerView();
        // Runs after initRecyclerView because its callback calls listAdapter.notifyDataSetChanged,
        // which needs listAdapter to be set.
        getdata();
    }


    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);// 报告系统此fram 的变化不会影响布局大小
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Fetches the current user's shop record. Plain text goes into the views, which the submit
     * reads again. URLs, coordinates, city and district go into fields, because they are not
     * editable as text but must still be posted on submit.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETLOCALDETAIL)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetStoreDetail bean= JSON.parseObject(response.toString(), GetStoreDetail.class);
                            // Only code 200 fills the form; any other code shows the server's msg
                            // and leaves the form empty.
                            if(bean.code==200){
                                avatars=bean.data.shopAvatar;
                                // The avatar URL is kept in avatars, so a record that already has
                                // one passes the avatar check without a new upload.
                                Glide.with(mContext).asBitmap().load(avatars).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);

                                edtName.setText(bean.data.shopName);
                                edt.setText(bean.data.contactPhone);
                                qrcods=bean.data.businessQrCode;
                                // The coordinates are resent unchanged unless a map pick replaces
                                // them in onActivityResult.
                                latitude0=bean.data.latitude;
                                longitude0=bean.data.longitude;
                                // city is the cityName parameter for the district lookup, so a
                                // loaded record can open the district list without a new map pick.
                                city=bean.data.city;
                                // Kept in a field as well as shown, because submit validation and
                                // the tick mark in the district list both compare against this
                                // value.
                                businessDistrict=bean.data.businessDistrict;
                                textSssq.setText(businessDistrict);
                                Glide.with(mContext).asBitmap().load(qrcods).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(qrcode);
                                kfwx.setText(bean.data.businessWechat);
                                kfdh.setText(bean.data.customerServicePhone);
                                time1.setText(bean.data.businessHoursUp);
                                time2.setText(bean.data.businessHoursDown);
                                textAddress.setText(bean.data.shopAddress);
                                edtMph.setText(bean.data.addressDetail);
                                video=bean.data.shopVideoUrl;
                                // The video URL goes into imgVideo with the same placeholder as
                                // the images.
                                Glide.with(mContext).asBitmap().load(video).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgVideo);

                                // With an empty photo string nothing is added, and the list keeps
                                // only the add tile.
                                if(!bean.data.shopPhotoImageUrl.isEmpty()){
                                    // The server stores all photos as one comma-separated string,
                                    // and split turns it back into one URL per element.
                                    String[] split=bean.data.shopPhotoImageUrl.split(",");
                                    for (int i=split.length-1;i>=0;i--){
                                        // Inserting each item at index 0 from the end keeps the
                                        // placeholder last and the server order: "a,b,c" becomes
                                        // [a, b, c, ""].
                                        img_details.add(0,split[i]);
                                    }
                                    // One refresh after all inserts, instead of one per photo.
                                    listAdapter.notifyDataSetChanged();
                                }
                            }else{
                                Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // A network failure changes nothing, so the form keeps its empty fields and
                    // the lone add tile.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Routes each bound click view. The avatar and QR targets set type before pickFile, because
     * upload reads type only when the server replies.
     */
    @OnClick({R.id.avatar, R.id.qrcode, R.id.img_video,R.id.time_1, R.id.time_2, R.id.text_address, R.id.text_sssq, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar://店铺头像
                // The value 7 makes upload store the returned URL in avatars and show the bitmap
                // in avatar. The value 8 does the same for qrcods and qrcode.
                type=7;
                pickFile();
                break;
            case R.id.qrcode://客服二维码
                type=8;
                pickFile();
                break;
            case R.id.img_video://店铺宣传视频
                // Video picks check read and write storage through EasyPermissions, while image
                // picks check read only through PermissionsUtil. When the permissions are missing,
                // this branch only requests them and does not call choosePhoto.
                if (EasyPermissions.hasPermissions(mContext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("video/*");
                } else {
                    EasyPermissions.requestPermissions(getActivity(), "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            case R.id.time_1://上班时间
                // showtime writes to time1 for "1" and to time2 for any other value.
                showtime("1");
                break;
            case R.id.time_2://下班时间
                showtime("2");
                break;
            case R.id.text_address://店铺地址
                // Request code 100 is handled in onActivityResult, which fills longitude0,
                // latitude0, city and the address text.
                startActivityForResult(new Intent(mContext, MapActivity.class), 100);
                break;
            case R.id.text_sssq://所属商圈
                // Opens the district popup. It needs an address first, since the lookup is keyed
                // by city.
                getBusinessDistrictByCityName();
                break;
            case R.id.btn://修改
                // Reset so a repeated tap does not append to the previous join.
                imgdetails="";
                // Joins the URLs with commas and no trailing comma, skipping the placeholder, so
                // ["u1","u2",""] gives "u1,u2". With only the placeholder present imgdetails
                // stays empty and the next check rejects it.
                for (int i=0;i<img_details.size();i++){
                    if (img_details.get(i).isEmpty()){
                        continue;
                    }
                    if (imgdetails.isEmpty()){
                        imgdetails=img_details.get(i);
                    }else{
                        imgdetails=imgdetails+","+img_details.get(i);
                    }
                }

                // The checks run in a fixed order and return at the first failure, so only one
                // toast shows per tap.
                if (imgdetails.isEmpty()){
                    Toast.makeText(mContext,"请上传店铺照片!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // avatars, qrcods and businessDistrict are checked through their fields, while the
                // other values are checked through the view text the post will send.
                if (avatars.isEmpty()){
                    Toast.makeText(mContext,"请上传店铺头像!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a zero-length value fails, so a field holding a single space counts as
                // filled.
                if (edtName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入店铺名称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入联系方式!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (textAddress.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请选择店铺地址!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (businessDistrict.isEmpty()){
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

                // 去掉末尾的“添加图片”占位项
                if (!img_details.isEmpty() && img_details.get(img_details.size()-1).isEmpty()){
                    // imgdetails was already built above, so this removal only affects the shown
                    // list. Both callbacks of editLocalDetail append the add tile back, whether
                    // the request fails or succeeds.
                    img_details.remove(img_details.size()-1);
                    listAdapter.notifyDataSetChanged();
                }
                //提交
                editLocalDetail();
                break;
        }
    }

    /**
     * 编辑店铺
     */
    private void editLocalDetail() {
        // Posts every value as form parameters. The view-backed values are read at call time, and
        // imgdetails must already hold the photo URLs joined by the submit branch of onClick.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.EDITLOCALDETAIL)
                .addParams("userId", JalvorioApplication.getUserId_2())//用户ID
                .addParams("businessQrCode", qrcods)//二维码
                .addParams("businessWechat",kfwx.getText().toString())//微信
                .addParams("contactPhone", edt.getText().toString())//电话
                .addParams("customerServicePhone", kfdh.getText().toString())//客服电话
                .addParams("shopAvatar", avatars)//店铺头像
                .addParams("latitude", latitude0)//纬度
                .addParams("longitude", longitude0)//经度
                .addParams("shopPhotoImageUrl", imgdetails)//店铺照片
                .addParams("shopVideoUrl", video)//店铺宣传视频地址
                .addParams("shopAddress", textAddress.getText().toString())//店地址
                .addParams("businessDistrict", businessDistrict)//所属商圈
                .addParams("shopName", edtName.getText().toString())//店铺名
                .addParams("addressDetail", edtMph.getText().toString())//详细地址
                .addParams("businessHoursDown", time2.getText().toString())//下半段营业时间
                .addParams("businessHoursUp", time1.getText().toString())//上半段营业时间
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Restores the add tile removed before submit, so the photos can be edited
                        // again after a failure.
                        img_details.add(img_details.size(), "");
                        listAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Restores the add tile before the body is read, so it comes back on every
                        // reply, including a null one.
                        img_details.add(img_details.size(), "");
                        listAdapter.notifyDataSetChanged();
                        if (response != null) {
                            GetStoreDetail bean = JSON.parseObject(response.toString(), GetStoreDetail.class);
                            // The server's msg is shown for success and failure codes alike.
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                // On code 200 the hosting activity is finished, which closes the
                                // form.
                                getActivity().finish();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Picks from the external videos collection for a video MIME filter, otherwise from the
     * external images collection. The result comes back with request code 17.
     */
    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型" 所有类型则写 "image/*"
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        // 开启一个带有返回值的Activity，请求码为17
        startActivityForResult(intent, 17);
    }

    /**
     * Shows a bottom sheet with four wheels for start hour, start minute, end hour and end minute.
     * On confirm it writes "HH:MM-HH:MM" to time1 when s is "1", otherwise to time2.
     */
    private void showtime(String s) {
        // One-element arrays let the anonymous listeners update the values while the local
        // references stay effectively final. Each defaults to 12 or 30, so confirming with no
        // selection made gives "12:30-12:30".
        String[] hour1={"12"};
        String[] minute1={"30"};
        String[] hour2={"12"};
        String[] minute2={"30"};
        // Cancelable, so besides the two buttons the sheet can also be closed by cancelling the
        // dialog.
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);


        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.yysj_view_dialog, null);
        PickerView pick1 = (PickerView) view.findViewById(R.id.pick1);
        PickerView pick2 = (PickerView) view.findViewById(R.id.pick2);
        PickerView pick3 = (PickerView) view.findViewById(R.id.pick3);
        PickerView pick4 = (PickerView) view.findViewById(R.id.pick4);
        List<String> slist1 = new ArrayList<String>();  //存放数字
        List<String> slist2 = new ArrayList<String>();  //存放数字
        // Builds zero-padded hours "00" to "23": i = 5 gives "05", and i = 15 gives "15".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                slist1.add("0" + i);
            } else {
                slist1.add("" + i);
            }
        }
        // Same padding for minutes "00" to "59", so the written text always has two digits per
        // part.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                slist2.add("0" + i);
            } else {
                slist2.add("" + i);
            }
        }
        // pick1 and pick3 share the hour list, and pick2 and pick4 share the minute list.
        pick1.setData(slist1);
        pick3.setData(slist1);
        pick2.setData(slist2);
        pick4.setData(slist2);
        // Each wheel writes only its own slot, and the slots are combined only when confirm is
        // pressed.
        pick1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour1[0] =text;
            }
        });
        pick2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute1[0] =text;
            }
        });

        pick3.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour2[0] =text;
            }
        });
        pick4.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute2[0] =text;
            }
        });

        // Cancel closes the sheet without writing, so the target field keeps its old text.
        view.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // Confirm joins all four slots, including any left at their defaults.
        view.findViewById(R.id.qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.equals("1")){
                    time1.setText(hour1[0]+":"+minute1[0]+"-"+hour2[0]+":"+minute2[0]);
                }else{
                    time2.setText(hour1[0]+":"+minute1[0]+"-"+hour2[0]+":"+minute2[0]);
                }
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);

        // Every time the state becomes dragging, settling, collapsed or hidden, it is set back to
        // expanded, so a swipe cannot shrink or hide the sheet.
        shareDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 这里是bottomSheet 状态的改变回调
                //设置默认展开
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                //设置默认展开
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                //设置默认不收缩
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                //设置滑动不消失
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // 这里是拖拽中的回调，
                // 返回值为拖动的高度与bottomSheet 布局高度的比例
            }
        });
        // Shown only after the content view and the callback are set.
        shareDialog.show();
    }

    /**
     * 获取商圈
     */
    private void getBusinessDistrictByCityName() {
        // The address text is the gate. city itself is not checked here, and comes either from the
        // loaded record or from the map result.
        if (textAddress.getText().toString().length() == 0) {
            Toast.makeText(mContext, "请选择店铺地址!", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETBUSINESSDISTRICTBYCITYNAME)
                .addParams("cityName", city)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetBusinessDistrictByCityName bean = JSON.parseObject(response.toString(), GetBusinessDistrictByCityName.class);
                            if (bean.code == 200) {
                                // Preselects the first area, so the right list already shows its
                                // districts when the popup opens.
                                if (bean.data.size() > 0) {
                                    bean.data.get(0).islect = true;
                                }

                                @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.tcfl_dialog, null);
                                // Full width and 400dp tall; dip2px converts the dp value to
                                // pixels for the current screen.
                                PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));
                                RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView1);
                                RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPop.dismiss();
                                    }
                                });
                                // The left adapter binds the areas. Binding the row whose islect
                                // is true installs a new adapter on recyclerView2, so the right
                                // list always follows the flagged area. GoodsHolder here is the
                                // outer holder class, which supplies title and img.
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder addressHolder = (GoodsHolder) holder;
                                        GetBusinessDistrictByCityName.Data data = bean.data.get(position);
                                        addressHolder.title.setText(data.areaName);
                                        // The selected area is highlighted in orderzi on white,
                                        // and unselected areas use the default text color on
                                        // whitesmoke.
                                        if (data.islect) {
                                            addressHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                                            addressHolder.title.setBackgroundColor(getResources().getColor(R.color.white));
                                            recyclerView2.setVerticalScrollBarEnabled(false);
                                            recyclerView2.setHasFixedSize(true);
                                            recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                                                    return new GoodsHolder(view);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    GoodsHolder addressHolder = (GoodsHolder) holder;
                                                    GetBusinessDistrictByCityName.Data.BusinessDistrictList businessDistrictList = data.businessDistrictList.get(position);
                                                    addressHolder.title.setText(businessDistrictList.name);
                                                    // Compared by name with the current
                                                    // businessDistrict. A district already chosen, or
                                                    // loaded from the server, is ticked and coloured
                                                    // when its area is open.
                                                    if (businessDistrict.equals(businessDistrictList.name)) {
                                                        addressHolder.img.setVisibility(View.VISIBLE);
                                                        addressHolder.title.setTextColor(getResources().getColor(R.color.orderzi));

                                                    } else {
                                                        addressHolder.img.setVisibility(View.GONE);
                                                        addressHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                    }

                                                    addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Updates the field the submit validates and posts,
                                                            // updates the label, and closes the popup.
                                                            businessDistrict = businessDistrictList.name;
                                                            textSssq.setText(businessDistrictList.name);
                                                            mPop.dismiss();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // A null district list shows as an empty right
                                                    // column.
                                                    return data.businessDistrictList != null ? data.businessDistrictList.size() : 0;
                                                }
                                            });
                                        } else {
                                            addressHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            addressHolder.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                                        }

                                        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clears every flag, then sets one, so exactly one
                                                // area is selected. The rebind that follows
                                                // reattaches the right list for that area.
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
                                // Together with setFocusable(true), this lets a tap outside the
                                // popup dismiss it.
                                mPop.setOutsideTouchable(true);
                                mPop.setFocusable(true);
                                // Anchored to the bottom of the window with no offset.
                                mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            } else {
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /***
     * 上传图片-----start
     ********************************************************************************************************************************************************************************************************************************/
    private int type;
    /**
     * Request code and permission names for the video branch of onClick.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * If read storage permission is held, starts an image pick from external images with request
     * code 15. Otherwise it only requests the permission, and both listener callbacks just log, so
     * the user has to tap again.
     */
    public void pickFile() {
        boolean hasPermission = PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {//有权限，直接访问
            Intent intent = new Intent();
            //从相册中选择图片
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            //跳转
            startActivityForResult(intent, 15);

        } else {
            // The cast requires mContext to be an Activity.
            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //用户授予权限
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //用户拒绝授予权限
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image branch needs RESULT_OK, which also means data carries the picked URI.
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            try {
                // 获得图片的uri
                Uri uri = data.getData();
                // The bitmap is decoded now, because the upload reply holds only a URL; upload
                // shows this bitmap directly for the avatar and QR targets.
                Bitmap bit = getBitmap(uri);

                // A null path fails in the logging or File step and lands in the catch below, so
                // nothing is uploaded.
                String realPathFromUri = getRealPathFromUri(mContext, uri);
                Log.e("OOUUTT",realPathFromUri);
                File file=new File(realPathFromUri);
                // Only files that exist on disk are uploaded; otherwise the pick is dropped
                // without a message.
                if (file.exists()){
                    upload(file,bit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stores the map picker extras: "lgt" goes to longitude0 and "lat" to latitude0, and city
        // and address are stored too. These feed the submit and the district lookup.
        if (requestCode==100&resultCode==Activity.RESULT_OK){
            //获取返回的经纬度和城市
            longitude0 = data.getStringExtra("lgt");
            latitude0 = data.getStringExtra("lat");
            city = data.getStringExtra("city");
            textAddress.setText(data.getStringExtra("address"));
        }

        // The video branch tests for non-null data instead of the result code.
        if (requestCode == 17 && data != null) {
            try {
                // 获得视频的uri
                Uri uri = data.getData();

                Bitmap bit = getBitmap(uri);

                String realPathFromUri = getRealPathFromUri(mContext, uri);
                Log.e("OOUUTT",realPathFromUri);
                File file=new File(realPathFromUri);
                if (file.exists()){
                    uploadvideo(file,bit);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the file as the multipart part "file" to the shared upload URL, with the loading
     * indicator shown until a reply or error arrives. On code 200 the returned data becomes the
     * video URL and is shown in imgVideo.
     */
    private void uploadvideo(File file, Bitmap bit) {
        startLoading("");
        // 定义请求的url地址
        final String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=" + "enctype");
        String filename = file.getName();

        OkHttpUtils
                .post()//
                .headers(headers)
                .addFile("file", filename, file)
                .url(url)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }


                    @Override
                    public void onResponse(String s, int id) {
                        Log.e("OOUUTT", "oouutt:" + s + "id" + id);
                        stopLoading();
                        if (s != null) {
                            // Parses the body to a JSON object, turns it back into text, then
                            // reads it as a map. The cast of code to int requires the reply to
                            // carry code as a JSON integer.
                            HashMap map = JSON.parseObject(String.valueOf(JSON.parseObject(s)), new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) map.get("code");
                            if (code == 200) {
                                Toast.makeText(mContext,"视频上传成功!",Toast.LENGTH_SHORT).show();

                                // String.valueOf turns a missing data value into the text "null"
                                // instead of null.
                                video = String.valueOf(map.get("data"));
                                Glide.with(mContext).load(video).into(imgVideo);
                            } else {
                                Toast.makeText(mContext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                        // Progress is a fraction from 0 to 1, logged as a whole percent: 0.425
                        // logs 42.
                        Log.e("OOUUTT", "百分比:" + ((int) (100 * progress)));


                    }
                });

    }

    /**
     * Same request as uploadvideo. On success it stores the returned URL according to type, which
     * was set when the pick started.
     */
    private void upload(File file, Bitmap bit) {
        startLoading("");
        // 定义请求的url地址
        final String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=" + "enctype");
        String filename = file.getName();

        OkHttpUtils
                .post()//
                .headers(headers)
                .addFile("file", filename, file)
                .url(url)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }


                    @Override
                    public void onResponse(String s, int id) {
                        Log.e("OOUUTT", "oouutt:" + s + "id" + id);
                        stopLoading();
                        if (s != null) {
                            HashMap map = JSON.parseObject(String.valueOf(JSON.parseObject(s)), new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) map.get("code");
                            if (code == 200) {
                                // 7 is the avatar, 8 the QR code and 11 a new shop photo. Any
                                // other type stores nothing but still shows the success toast.
                                // type is read only when the reply arrives, so a second pick made
                                // before it arrives changes the target.
                                switch (type){
                                    case 7://头像
                                        avatars=String.valueOf(map.get("data"));
                                        avatar.setImageBitmap(bit);
                                        break;
                                    case 8://二维码
                                        qrcods=String.valueOf(map.get("data"));
                                        qrcode.setImageBitmap(bit);
                                        break;
                                    case 11:
                                        // Inserting at index 0 keeps the add tile last and puts
                                        // the newest photo first: ["a",""] plus "b" gives
                                        // ["b","a",""].
                                        img_details.add(0,String.valueOf(map.get("data")));
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                }

                                Toast.makeText(mContext,"图片上传成功!",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + ((int) (100 * progress)));

                    }
                });

    }

    /**
     * 根据Uri获取图片
     *
     * @param uri
     * @return
     */
    private Bitmap getBitmap(Uri uri) {
        // A null URI gives null without opening anything.
        if (uri == null) return null;
        Bitmap bitmap = null;
        // 得到bitmap
        try {
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, so callers may receive a null
            // bitmap.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * 根据Uri获取图片文件绝对路径
     * 解决Android4.4以上版本Uri转换
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(final Context context, final Uri imageUri) {
        // Media and Downloads document URIs are resolved by querying their _data column. Other
        // content URIs are queried directly, file URIs return their own path, and anything else
        // gives null.
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            if (isMediaDocument(imageUri)) {
                String docId = DocumentsContract.getDocumentId(imageUri);
                // Media document ids have the form "type:id". The part after the colon is the row
                // id looked up in the external videos table for "video", otherwise the images
                // table; an id without a colon throws here.
                String[] split = docId.split(":");
                String imgId = split[1];
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // _ID is the shared "_id" column name, so the same selection also works against
                // the video table.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{imgId};
                String path = getDataColumn(context, contentUri, selection, selectionArgs);
                return path;
            } else if (isDownloadsDocument(imageUri)) {
                // The downloads document id is parsed as a long. A non-numeric id throws
                // NumberFormatException, which the catch in onActivityResult absorbs.
                String id = DocumentsContract.getDocumentId(imageUri);
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                String path = getDataColumn(context, contentUri, null, null);
                return path;
            }
        } else {
            // The content scheme is matched without regard to case, and the file scheme only
            // exactly.
            if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                String path = getDataColumn(context, imageUri, null, null);
                return path;
            } else if ("file".equals(imageUri.getScheme())) {
                return imageUri.getPath();
            }
        }
        // Document URIs from other providers end up here as null.
        return null;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            // Reads only the first row. A null cursor or an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            // Query errors are printed and turned into a null return.
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the early return of the
            // found value.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        // The document authority of the system media provider.
        return "com.android.providers.media.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        // The document authority of the system downloads provider.
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }
    /***
     * 上传图片-----end
     ********************************************************************************************************************************************************************************************************************************/
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // GoodsHolder inside this adapter is its own nested class, which holds img_sq and
            // img_sc, not the fragment-level holder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.fbsp_img, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // s is captured by the click listeners below, so each listener acts on the value bound
            // at this time.
            String s = img_details.get(position);

            GoodsHolder h = (GoodsHolder) holder;
            // The empty entry is the add tile, so its delete button is hidden and the add icon
            // replaces any photo.
            if (s.isEmpty()) {
                h.img_sc.setVisibility(View.GONE);
                h.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
            } else {
                Glide.with(mContext).asBitmap().load(s).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(h.img_sq);
                h.img_sc.setVisibility(View.VISIBLE);
                h.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the bound position, then rebinds every row so the
                        // positions match the list again: deleting "a" from ["a","b",""] leaves
                        // ["b",""].
                        img_details.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            // Every tile gets this listener, but only the add tile starts a pick, with type 11 so
            // the uploaded URL becomes a new photo.
            h.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (s.isEmpty()) {
                        type=11;
                        pickFile();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as no tiles.
            return img_details != null ? img_details.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position returns its own view type, so holders are not shared between
            // positions.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq, img_sc;

            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                img_sq = (ImageView) itemView.findViewById(R.id.img_sq);
                img_sc = (ImageView) itemView.findViewById(R.id.img_sc);
            }
        }
    }

    /**
     * Holder for the district popup lists. Only title and img are used there; any id missing from
     * the inflated layout leaves its field null.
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
        public GoodsHolder(View inflate) {
            super(inflate);
            name = (TextView) inflate.findViewById(R.id.name);
            yj = (TextView) inflate.findViewById(R.id.yj);
            price = (TextView) inflate.findViewById(R.id.price);
            recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
            line_add = (LinearLayout) inflate.findViewById(R.id.line_add);

            gb = (ImageView) inflate.findViewById(R.id.gb);
            title = (TextView) inflate.findViewById(R.id.title);
            pz = (TextView) inflate.findViewById(R.id.pz);
            img=(ImageView) inflate.findViewById(R.id.img);
        }
    }
}

/*
 * Shows a form for creating or editing one goods listing: six main picture slots, an optional
 * video, a growing list of detail pictures, share title and picture, category, specs, freight
 * template, services, parameters, a sort number and an on/off flag, all posted in one save
 * request. When the screen is started with an "id" extra, getdata first loads that listing and
 * fills every field; without one the form starts empty and the save request carries no id.
 * Pictures and the video are picked through onActivityResult and uploaded one at a time, and the
 * returned URLs are kept in imgs, img_details, shareimg and video. The field type is read only
 * when an upload response arrives, so it decides which target that result fills. Categories,
 * services and parameters are fetched each time their row is tapped, chosen in a picker or bottom
 * sheet, and written back as ids into itemsIds, service and param, which the submit handler joins
 * into comma strings.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.bean.GeneralGoodsDetail;
import com.jalvorio.androidx.bean.GetVipGoodsParamBean;
import com.jalvorio.androidx.bean.GetVipGoodsServiceBean;
import com.jalvorio.androidx.bean.JsonBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * All view fields below are injected by ButterKnife.bind in onCreate, so none of them may be
 * touched before setContentView and bind have run; every id listed on onClick must match one of
 * these bindings.
 */
public class ActivityGYLFB extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.name_num)
    TextView nameNum;
    /**
     * imgSc to imgSc5 are the delete buttons and imgSq to imgSq5 the picture tiles of the six main
     * slots; slot k shows imgs.get(k), and filling slot k reveals its delete button and the next
     * tile.
     */
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.img_sq)
    ImageView imgSq;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sq1)
    ImageView imgSq1;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    @BindView(R.id.img_sq2)
    ImageView imgSq2;
    @BindView(R.id.img_sc3)
    ImageView imgSc3;
    @BindView(R.id.img_sq3)
    ImageView imgSq3;
    @BindView(R.id.img_sc4)
    ImageView imgSc4;
    @BindView(R.id.img_sq4)
    ImageView imgSq4;
    @BindView(R.id.img_sc5)
    ImageView imgSc5;
    @BindView(R.id.img_sq5)
    ImageView imgSq5;
    /**
     * Shown when slot 2 is filled and hidden again by chongzhi; imgSq3 never gets a visibility
     * change of its own in this class, so this view takes the place that the other slots give to
     * the next tile.
     */
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    /**
     * Lists the detail pictures held in img_details through the Adapter class below; it ends with
     * one empty entry that draws as the add tile.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.edt_yj)
    EditText edtYj;
    @BindView(R.id.text_specs)
    TextView textSpecs;
    @BindView(R.id.text_postage)
    TextView textPostage;
    @BindView(R.id.edt_hdbq)
    EditText edtHdbq;
    @BindView(R.id.text_spfw)
    TextView textSpfw;
    @BindView(R.id.text_spcs)
    TextView textSpcs;
    /**
     * jian and jia step nums down and up by one, and num shows the result; the value is submitted
     * as "sort".
     */
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.jia)
    TextView jia;
    /**
     * Tapping this icon flips enabled between "1" and "0" and swaps the icon to match.
     */
    @BindView(R.id.sj_kg)
    ImageView sjKg;
    @BindView(R.id.edt_sheartitle)
    EditText edtSheartitle;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Category id: set from the getType picker or from the loaded listing, and sent unchanged as
     * "itemsIds".
     */
    private String itemsIds = "";
    /**
     * URL returned by the video upload or loaded from videoUrl; stays empty when no video was
     * chosen, and is sent as "videoUrl".
     */
    private String video = "";
    /**
     * Built only inside the submit handler, by joining img_details without its trailing empty
     * entry.
     */
    private String imgdetails = "";
    /**
     * URL of the share picture, set by a type 8 upload or loaded from sharePic.
     */
    private String shareimg = "";
    /**
     * Comma-joined ids of the ticked services, rebuilt from scratch each time the services dialog
     * is confirmed.
     */
    private String service = "";
    /**
     * Comma-joined ids of the ticked parameter entries, rebuilt from scratch each time the
     * parameters dialog is confirmed.
     */
    private String param = "";
    private String businessCarriageId = ""; //选中的运费模板编号
    private String enabled = "1";//默认1
    private String libraryFlag = "0";//商品库标识
    private String stepItemArr = "";//阶梯价格项数组
    private String stepArr = "";//阶梯价格数组
    /**
     * Sort number: loaded from data.sort, changed only by the jian and jia taps, and submitted as
     * a decimal string.
     */
    private int nums = 0;
    /**
     * URLs of the main pictures in slot order; index k is drawn in slot k, and the list is joined
     * with commas as "fileArr" on submit.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Both permission names are checked together by EasyPermissions before the video picker opens.
     */
    private final static String PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";
    private final static String PERMISSION_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code passed to EasyPermissions.requestPermissions when the video permissions are
     * missing.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;
    /**
     * Target of the next uploaded picture: 1 to 6 fill main slots 0 to 5, 7 adds a detail picture,
     * 8 sets the share picture. It is set right before pickFile and read in upload's response.
     */
    private int type;
    /**
     * Created in initRecyclerView; getdata and upload call notifyDataSetChanged on it, so it must
     * exist before either runs.
     */
    private Adapter listAdapter;
    /**
     * Detail picture URLs followed by exactly one empty entry that draws as the add tile; every
     * insertion keeps that entry last, and submit removes it by taking the last element.
     */
    private ArrayList<String> img_details = new ArrayList<>();
    /**
     * Path of the last picked video, resolved through ActivitySDYFD.getRealPathFromUri.
     */
    String uploadpath;
    /**
     * Goods id from the starting intent; null means a new listing, otherwise it triggers getdata
     * and is sent back as "id" on save.
     */
    private String id;

    /**
     * Binds the views, seeds img_details with the add-tile entry, attaches the two length counters
     * and builds the detail list; the listing is loaded only when an id extra is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gylfb);
        ButterKnife.bind(this);
        // This empty entry is the add tile of the detail list; the loaders insert before it or at
        // the front, and the submit handler strips it as the last element.
        img_details.add("");
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length against 40, for example 12 characters gives
                // "12/40"; the limit itself is not checked here.
                nameNum.setText(s.length() + "/40");
            }
        });
        edtSheartitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the share title against 24, for example 30 characters shows
                // "30/24"; nothing here stops further input.
                shareNum.setText(s.length() + "/24");
            }
        });
        // The adapter must exist before getdata, because its response calls
        // listAdapter.notifyDataSetChanged.
        initRecyclerView();
        // A missing extra leaves id null, which skips the load and later keeps "id" out of the
        // save parameters.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            getdata();
        }
    }

    /**
     * Loads an existing listing by goodsId and copies each field into the form and into the state
     * fields that submit reads, so a save without edits sends the loaded values back.
     */
    private void getdata() {
        // Each request path calls stopLoading in both onError and onResponse, so the loading
        // indicator is always closed.
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GENERALGOODSDETAIL)
                .addHeader("token", JalvorioApplication.getUserToken())
                .addParams("goodsId", id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GeneralGoodsDetail generalGoodsDetail = JSON.parseObject(response.toString(), GeneralGoodsDetail.class);
                            // A code other than 200 shows the server msg and leaves the form
                            // untouched.
                            if (generalGoodsDetail.code == 200) {
                                itemsIds = AppUtils.toString(generalGoodsDetail.data.itemsIds);
                                textType.setText(AppUtils.toString(generalGoodsDetail.data.itemName));
                                edtName.setText(AppUtils.toString(generalGoodsDetail.data.name));
                                video = AppUtils.toString(generalGoodsDetail.data.videoUrl);
                                if (!video.isEmpty()) {
                                    Glide.with(mcontext).load(video).into(imgVideo);
                                }
                                // The comma list becomes the main slots; for example "u1,u2,u3"
                                // fills imgs with three URLs, draws them in slots 0 to 2 and shows
                                // delete buttons 0 to 2 plus imgSq1, imgSq2 and line.
                                if (!AppUtils.toString(generalGoodsDetail.data.fileArr).isEmpty()) {
                                    String fileArrs[] = generalGoodsDetail.data.fileArr.split(",");
                                    for (int i = 0; i < fileArrs.length; i++) {
                                        imgs.add(fileArrs[i]);
                                    }
                                    // Index i reveals the delete button of slot i and the next
                                    // tile, then draws the URL; indices above 5 match no case, so
                                    // such URLs stay in imgs without being drawn.
                                    for (int i = 0; i < imgs.size(); i++) {
                                        switch (i) {
                                            case 0:
                                                imgSc.setVisibility(View.VISIBLE);
                                                imgSq1.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                                                break;
                                            case 1:
                                                imgSc1.setVisibility(View.VISIBLE);
                                                imgSq2.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                                                break;
                                            case 2:
                                                imgSc2.setVisibility(View.VISIBLE);
                                                line.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                                                break;
                                            case 3:
                                                imgSc3.setVisibility(View.VISIBLE);
                                                imgSq4.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                                                break;
                                            case 4:
                                                imgSc4.setVisibility(View.VISIBLE);
                                                imgSq5.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                                                break;
                                            case 5:
                                                imgSc5.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                                                break;
                                        }
                                    }
                                }
                                edtDetails.setText(AppUtils.toString(generalGoodsDetail.data.longChartRemark));
                                // Detail pictures are loaded only when longChart is not empty;
                                // otherwise the list keeps only its add tile.
                                if (!AppUtils.toString(generalGoodsDetail.data.longChart).isEmpty()) {
                                    String arr[] = generalGoodsDetail.data.longChart.split(",");
                                    for (int i = 0; i < arr.length; i++) {
                                        // Each detail image is inserted just before the single ""
                                        // add placeholder, which keeps it in last place and keeps
                                        // the stored order: longChart "a,b,c" becomes [a, b, c,
                                        // ""].
                                        img_details.add(img_details.size() - 1, arr[i]);
                                    }
                                    // One notify after the whole loop redraws the detail list once
                                    // with all inserted URLs.
                                    listAdapter.notifyDataSetChanged();
                                }
                                // The original price text goes straight into the edit box and is
                                // read back from it on submit.
                                edtYj.setText(AppUtils.toString(generalGoodsDetail.data.orgPrice));
                                stepItemArr = AppUtils.toString(generalGoodsDetail.data.stepItemArr);
                                stepArr = AppUtils.toString(generalGoodsDetail.data.stepArr);
                                // The specs and freight labels are marked filled whatever the
                                // loaded values are, while the services and parameters labels
                                // below are marked only when their id strings are not empty.
                                textSpecs.setText("已添加");
                                businessCarriageId = AppUtils.toString(generalGoodsDetail.data.businessCarriageId);
                                textPostage.setText("已选择");
                                edtHdbq.setText(AppUtils.toString(generalGoodsDetail.data.tags));
                                service = AppUtils.toString(generalGoodsDetail.data.serviceIds);
                                if (!service.isEmpty()) {
                                    textSpfw.setText("已选择");
                                }
                                param = AppUtils.toString(generalGoodsDetail.data.parameters);
                                if (!param.isEmpty()) {
                                    textSpcs.setText("已选择");
                                }
                                // The loaded sort becomes the stepper value, so later taps count
                                // from it.
                                nums = generalGoodsDetail.data.sort;
                                num.setText(nums + "");
                                // The loaded flag is kept as loaded and the icon is set to match
                                // it: a loaded "1" keeps "1" with the fkgk icon. Here and in the
                                // click handler, kgg always pairs with "0" and fkgk with "1".
                                enabled = String.valueOf(AppUtils.toString(generalGoodsDetail.data.enabled));
                                if (enabled.equals("1")) {
                                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                                } else {
                                    enabled = "0";
                                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                                }
                                edtSheartitle.setText(AppUtils.toString(generalGoodsDetail.data.shareTitle));
                                // The share picture is drawn from its URL here, whereas a new
                                // upload of it shows the local bitmap instead.
                                shareimg = AppUtils.toString(generalGoodsDetail.data.sharePic);
                                if (!shareimg.isEmpty()) {
                                    Glide.with(mcontext).load(shareimg).into(shareImg);
                                }
                            } else {
                                // Non-200 answer: only the server message is shown and no field is
                                // changed.
                                Toast.makeText(mcontext, generalGoodsDetail.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Called once from onCreate, before getdata can need the adapter; the list draws straight from
     * img_details.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Single handler for every bound click id; each case either edits local state and redraws, or
     * starts a picker, dialog or request whose result comes back through a callback.
     */
    @OnClick({R.id.iv_back, R.id.text_type, R.id.img_sc, R.id.img_sq, R.id.img_sc1, R.id.img_sq1
            , R.id.img_sc2, R.id.img_sq2, R.id.img_sc3, R.id.img_sq3, R.id.img_sc4, R.id.img_sq4
            , R.id.img_sc5, R.id.img_sq5, R.id.img_video, R.id.text_specs, R.id.text_postage, R.id.text_spfw,
            R.id.text_spcs, R.id.jian, R.id.jia, R.id.sj_kg, R.id.share_img, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_type:
                getType();
                break;
            // Deleting slot 0 removes its URL so the rest shift left, then chongzhi resets every
            // slot and the loop redraws from imgs; for example [a, b, c] becomes [b, c] drawn in
            // slots 0 and 1 with imgSq2 revealed.
            case R.id.img_sc:
                // Only removes and resets when the slot holds a URL; otherwise the loop just
                // redraws the current list over the existing tiles.
                if (imgs.size() > 0) {
                    imgs.remove(0);
                    chongzhi();
                }
                // Same slot redraw as in getdata: slot i gets its delete button, the next tile and
                // the URL.
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                            break;
                    }
                }
                break;
            // Tapping a main tile records the slot through type, so upload later replaces imgs[0]
            // or appends when the list is empty.
            case R.id.img_sq:
                type = 1;
                pickFile();
                break;
            // Deleting slot 1 follows the same remove, reset and redraw steps at index 1; for
            // example [a, b, c] becomes [a, c].
            case R.id.img_sc1:
                if (imgs.size() > 1) {
                    imgs.remove(1);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                            break;
                    }
                }
                break;
            // type 2 makes upload replace imgs[1] when it exists, otherwise append.
            case R.id.img_sq1:
                type = 2;
                pickFile();
                break;
            // Deleting slot 2 uses the same remove, reset and redraw steps at index 2.
            case R.id.img_sc2:
                if (imgs.size() > 2) {
                    imgs.remove(2);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                            break;
                    }
                }
                break;
            // type 3 targets index 2; with only two URLs the upload appends as the third.
            case R.id.img_sq2:
                type = 3;
                pickFile();
                break;
            // Deleting slot 3 uses the same remove, reset and redraw steps at index 3.
            case R.id.img_sc3:
                if (imgs.size() > 3) {
                    imgs.remove(3);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                            break;
                    }
                }
                break;
            // type 4 targets index 3 in upload.
            case R.id.img_sq3:
                type = 4;
                pickFile();
                break;
            // Deleting slot 4 uses the same remove, reset and redraw steps at index 4.
            case R.id.img_sc4:
                if (imgs.size() > 4) {
                    imgs.remove(4);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                            break;
                    }
                }
                break;
            // type 5 targets index 4 in upload.
            case R.id.img_sq4:
                type = 5;
                pickFile();
                break;
            // Deleting slot 5 removes the last possible slot, then resets and redraws the rest.
            case R.id.img_sc5:
                if (imgs.size() > 5) {
                    imgs.remove(5);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                            break;
                    }
                }
                break;
            // type 6 targets index 5; upload reveals no further tile for it.
            case R.id.img_sq5:
                type = 6;
                pickFile();
                break;
            // The video picker opens only when both storage permissions are held; otherwise this
            // tap asks for them with request code 2 and does not open the picker.
            case R.id.img_video:
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("video/*");
                } else {
                    EasyPermissions.requestPermissions(ActivityGYLFB.this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            // The specs screen returns stepItemArr and stepArr with request code 510, which
            // onActivityResult stores.
            case R.id.text_specs:
                Intent intent = new Intent(mcontext, ActivitySpecs.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, 510);
                break;
            // The freight list returns businessCarriageId with request code 513.
            case R.id.text_postage:
                Intent intent1 = new Intent(mcontext, ActivityFreightList.class);
                intent1.putExtra("gb", "1");
                startActivityForResult(intent1, 513);
                break;
            case R.id.text_spfw:
                showfw();
                break;
            case R.id.text_spcs:
                showspcs();
                break;
            // The new value is shown at once and submitted as sort; nums has no limit in this
            // class, so zero minus one tap shows -1.
            case R.id.jian:
                nums--;
                num.setText(String.valueOf(nums));
                break;
            case R.id.jia:
                nums++;
                num.setText(String.valueOf(nums));
                break;
            // The flag and the icon change together so they always match: "1" goes with fkgk and
            // "0" with kgg.
            case R.id.sj_kg:
                if (enabled.equals("1")) {
                    enabled = "0";
                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                } else {
                    enabled = "1";
                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                }
                break;
            // type 8 makes upload store the URL in shareimg and show the picked bitmap.
            case R.id.share_img:
                type = 8;
                pickFile();
                break;
            // Builds every field into one form post; the category, specs, freight, services and
            // parameters ids are sent as strings as they stand, empty when never chosen.
            case R.id.btn:
                String imgss = "";
                // Comma-joins imgs in slot order; for example [a, b] gives "a,b", and an empty
                // list gives "".
                for (int i = 0; i < imgs.size(); i++) {
                    if (imgss.isEmpty()) {
                        imgss = imgs.get(i);
                    } else {
                        imgss = imgss + "," + imgs.get(i);
                    }
                }
                // drop the trailing "add" placeholder; it is appended again when the request returns
                img_details.remove(img_details.size() - 1);
                imgdetails = "";
                // imgdetails is rebuilt from scratch, so repeated submits do not pile up URLs. Its
                // order is the list order, which is the order longChart was loaded in.
                for (int i = 0; i < img_details.size(); i++) {
                    if (imgdetails.isEmpty()) {
                        imgdetails = img_details.get(i);
                    } else {
                        imgdetails = imgdetails + "," + img_details.get(i);
                    }
                }
                // Keys go to the form exactly as named here; goodsType "2" and libraryFlag "0" are
                // fixed for this screen.
                Map<String, String> params = new HashMap<>();
                // The member id comes from the signed-in user's shop id held by
                // JalvorioApplication.
                params.put("memberId", JalvorioApplication.getUserShopId());
                params.put("businessCarriageId", businessCarriageId);
                params.put("enabled", enabled);
                params.put("fileArr", imgss);
                params.put("goodsType", "2");
                params.put("itemsIds", itemsIds);
                params.put("libraryFlag", libraryFlag);
                params.put("longChart", imgdetails);
                params.put("name", edtName.getText().toString());
                params.put("orgPrice", edtYj.getText().toString());
                params.put("parameters", param);
                params.put("serviceIds", service);
                params.put("sharePic", shareimg);
                params.put("shareTitle", edtSheartitle.getText().toString());
                params.put("sort", String.valueOf(nums));
                params.put("stepArr", stepArr);
                params.put("stepItemArr", stepItemArr);
                params.put("tags", edtHdbq.getText().toString());
                params.put("videoUrl", video);
                params.put("longChartRemark", edtDetails.getText().toString());
                // The same request serves new and loaded listings; only a listing opened with an
                // id carries it.
                if (id != null) {
                    params.put("id", id);
                }
                startLoading("");
                // The save and category requests go to URL_BASE1, while the detail, parameter,
                // service and upload requests use URL_BASE.
                OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.SAVEGRAIN)
                        .params(params)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build()
                        .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The add-tile entry is restored even when the request fails;
                                // without it the next submit would strip a real detail URL as the
                                // last element.
                                img_details.add(img_details.size(), "");
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Restored before the result is checked, so img_details again ends
                                // with its empty entry whether or not the save is accepted.
                                img_details.add(img_details.size(), "");
                                stopLoading();
                                if (response != null) {
                                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                    if (baseBean.code == 200) {
                                        // On code 200 the screen closes; any other code leaves the
                                        // form as it was for another try.
                                        finish();
                                        Toast.makeText(mcontext, "发布成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Fetches the parameter groups and shows them in a bottom sheet with a nested list per group;
     * confirming rebuilds param from every ticked entry, closing keeps the old param.
     */
    private void showspcs() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETVIPGOODSPARAM)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GetVipGoodsParamBean getVipGoodsParamBean = JSON.parseObject(response.toString(), GetVipGoodsParamBean.class);
                            if (getVipGoodsParamBean.code == 200) {
                                List<GetVipGoodsParamBean.Data> data = getVipGoodsParamBean.data;
                                // Built anew on every response, so the ticks shown come from the
                                // freshly fetched beans and not from the current param string.
                                BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext,
                                        R.style.BottomDialog);
                                shareDialog.setCancelable(true);
                                View inflate = View.inflate(mcontext, R.layout.goodsparam_view_dialog, null);
                                RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // Outer list: one row per group, with the title, the first entry's
                                // name and a nested list of all entries.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsparam, parent, false);
                                        return new GoodsHolder2(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GetVipGoodsParamBean.Data data1 = data.get(position);
                                        GoodsHolder2 goodsHolder = (GoodsHolder2) holder;
                                        goodsHolder.title.setText(data1.name);
                                        // A group with no entries shows only its title, and its
                                        // row gets no select or expand handler.
                                        if (data1.children.size() > 0) {
                                            goodsHolder.name.setText(data1.children.get(0).name);
                                            // An empty id on the first entry marks it as the row
                                            // that shows jb and expands the group: tapping line
                                            // hides the summary and shows the nested list.
                                            if (data1.children.get(0).id.isEmpty()) {
                                                goodsHolder.jb.setVisibility(View.VISIBLE);
                                                goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        goodsHolder.line.setVisibility(View.GONE);
                                                        goodsHolder.recyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            } else {
                                                goodsHolder.jb.setVisibility(View.GONE);
                                            }
                                            // The row's select icon mirrors only the first entry's
                                            // tick.
                                            if (data1.children.get(0).isselect) {
                                                goodsHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                            } else {
                                                goodsHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                            }
                                            // Sets every entry to the opposite of the first
                                            // entry's tick; for example [true, false, true]
                                            // becomes all false and [false, true] all true.
                                            goodsHolder.select.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    boolean firstSelected = data1.children.get(0).isselect;
                                                    for (int i = 0; i < data1.children.size(); i++) {
                                                        data1.children.get(i).isselect = !firstSelected;
                                                    }
                                                    // Inside this listener notifyDataSetChanged belongs
                                                    // to the outer adapter, so every group row rebinds
                                                    // and gets a new nested adapter.
                                                    notifyDataSetChanged();
                                                }
                                            });
                                            goodsHolder.recyclerView.setVerticalScrollBarEnabled(false);
                                            goodsHolder.recyclerView.setHasFixedSize(true);
                                            // A fresh nested adapter is set on each bind, reading
                                            // the entries of this group's bean.
                                            goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsparam2, parent, false);
                                                    return new GoodsHolder2(view);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    GetVipGoodsParamBean.Data.Children spb = data1.children.get(position);
                                                    GoodsHolder2 goodsHolder2 = (GoodsHolder2) holder;
                                                    goodsHolder2.name.setText(spb.name);
                                                    // An entry with an empty id is drawn bold at 13 with
                                                    // jb, and tapping it collapses the group back to its
                                                    // summary row.
                                                    if (spb.id.isEmpty()) {
                                                        goodsHolder2.name.setTextSize(13);
                                                        goodsHolder2.name.setTypeface(Typeface.DEFAULT_BOLD);
                                                        goodsHolder2.jb.setVisibility(View.VISIBLE);
                                                        goodsHolder2.line.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // goodsHolder is the enclosing group row, captured
                                                                // from the outer bind, so this hides the nested list
                                                                // of that row.
                                                                goodsHolder.line.setVisibility(View.VISIBLE);
                                                                goodsHolder.recyclerView.setVisibility(View.GONE);
                                                            }
                                                        });
                                                        goodsHolder2.select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Same toggle of all entries in the group as the
                                                                // outer select, using the first entry's tick as the
                                                                // reference.
                                                                boolean firstSelected = data1.children.get(0).isselect;
                                                                for (int i = 0; i < data1.children.size(); i++) {
                                                                    data1.children.get(i).isselect = !firstSelected;
                                                                }
                                                                if (data1.children.get(0).isselect) {
                                                                    goodsHolder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                                                } else {
                                                                    goodsHolder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                                                }
                                                                // Here notifyDataSetChanged belongs to the nested
                                                                // adapter, so only the entry rows of this group
                                                                // redraw.
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    } else {
                                                        goodsHolder2.name.setTextSize(12);
                                                        goodsHolder2.name.setTypeface(Typeface.DEFAULT);
                                                        goodsHolder2.jb.setVisibility(View.GONE);
                                                        goodsHolder2.select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // A plain entry flips only its own tick.
                                                                spb.isselect = !spb.isselect;
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                    // The icon is set after the branches so every rebind
                                                    // shows the entry's current tick.
                                                    if (spb.isselect) {
                                                        goodsHolder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                                    } else {
                                                        goodsHolder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                                    }

                                                }

                                                @Override
                                                public int getItemCount() {
                                                    return data1.children != null ? data1.children.size() : 0;
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return data != null ? data.size() : 0;
                                    }
                                });
                                inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                    }
                                });
                                // Opens parameter management with request 99; onActivityResult
                                // then calls showspcs again so the dialog reopens with fresh data.
                                inflate.findViewById(R.id.gl).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent2 = new Intent(mcontext, ActivityCommodityParameterManagement.class);
                                        startActivityForResult(intent2, 99);
                                        shareDialog.cancel();
                                    }
                                });
                                // Rebuilds param in group order, then entry order; for example
                                // ticked ids p1 in the first group and p3 in the second give
                                // "p1,p3".
                                inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        param = "";
                                        for (int i = 0; i < data.size(); i++) {
                                            for (int j = 0; j < data.get(i).children.size(); j++) {
                                                if (data.get(i).children.get(j).isselect) {
                                                    if (param.isEmpty()) {
                                                        param = data.get(i).children.get(j).id;
                                                    } else {
                                                        param = param + "," + data.get(i).children.get(j).id;
                                                    }
                                                }
                                            }
                                        }
                                        // The label is cleared when nothing is ticked, matching
                                        // the now empty param.
                                        if (param.isEmpty()) {
                                            textSpcs.setText("");
                                        } else {
                                            textSpcs.setText("已选择");
                                        }
                                        shareDialog.cancel();
                                    }
                                });
                                shareDialog.setContentView(inflate);
                                shareDialog.show();
                            } else {
                                Toast.makeText(mcontext, getVipGoodsParamBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the service list, without the token header the parameter request sends, and shows a
     * one-level tick list whose confirm rebuilds service.
     */
    private void showfw() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETVIPGOODSSERVICE)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GetVipGoodsServiceBean getVipGoodsServiceBean = JSON.parseObject(response.toString(), GetVipGoodsServiceBean.class);
                            if (getVipGoodsServiceBean.code == 200) {
                                List<GetVipGoodsServiceBean.Data> data = getVipGoodsServiceBean.data;
                                BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext,
                                        R.style.BottomDialog);
                                shareDialog.setCancelable(true);
                                View inflate = View.inflate(mcontext, R.layout.goodsservice_view_dialog, null);
                                RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // GoodsHolder here is the outer class with name, remk and img; the
                                // one nested in Adapter is a different type.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsservice, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GetVipGoodsServiceBean.Data data1 = data.get(position);
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        goodsHolder.name.setText(data1.name);
                                        goodsHolder.remk.setText(data1.remk);
                                        if (data1.isselect) {
                                            goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                        } else {
                                            goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                        }
                                        goodsHolder.img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Flips this service's tick and redraws the whole
                                                // list.
                                                data1.isselect = !data1.isselect;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return data != null ? data.size() : 0;
                                    }
                                });
                                inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                    }
                                });
                                // Rebuilds service from the ticked beans in list order; for
                                // example ticked ids s2 and s5 give "s2,s5", none gives "" and
                                // clears the label.
                                inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        service = "";
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).isselect) {
                                                if (service.isEmpty()) {
                                                    service = data.get(i).id;
                                                } else {
                                                    service = service + "," + data.get(i).id;
                                                }
                                            }
                                        }
                                        if (service.isEmpty()) {
                                            textSpfw.setText("");
                                        } else {
                                            textSpfw.setText("已选择");
                                        }
                                        shareDialog.cancel();
                                    }
                                });
                                shareDialog.setContentView(inflate);
                                shareDialog.show();
                            } else {
                                Toast.makeText(mcontext, getVipGoodsServiceBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Resets the six main slots to their empty look, leaving only the first tile visible; callers
     * then redraw from imgs. imgSq3 is left as it is, and hiding line takes its place.
     */
    private void chongzhi() {
        imgSq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq1.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq2.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq3.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq4.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq5.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));

        imgSq1.setVisibility(View.GONE);
        imgSq2.setVisibility(View.GONE);
        imgSq4.setVisibility(View.GONE);
        imgSq5.setVisibility(View.GONE);
        imgSc.setVisibility(View.GONE);
        imgSc1.setVisibility(View.GONE);
        imgSc2.setVisibility(View.GONE);
        imgSc3.setVisibility(View.GONE);
        imgSc4.setVisibility(View.GONE);
        imgSc5.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Opens the image picker with request code 15; callers set type first because the result is
     * routed by it. Without read permission it only asks for it, and both callbacks just log, so
     * the user must tap again.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent openAlbumIntent = new Intent();
            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            openAlbumIntent.setAction(Intent.ACTION_PICK);
            startActivityForResult(openAlbumIntent, 15);
        } else {
            //没有权限，申请权限。

            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //权限申请通过回调
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //权限申请不通过回调
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * The parameter type shadows the field of the same name, so a video pick leaves the field
     * unchanged; the result comes back under request code 17.
     */
    private void choosePhoto(String type) {
        Intent it = new Intent(Intent.ACTION_PICK, null);
        it.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(it, 17);
    }

    /**
     * Routes results by request code; anything other than RESULT_OK is ignored, so a cancelled
     * pick or screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A picked video is resolved to a file path and uploaded only if that file exists; any
            // exception is printed and the pick is dropped.
            if (requestCode == 17 && data != null) {
                uploadpath = ActivitySDYFD.getRealPathFromUri(this, data.getData());
                try {
                    Uri uri = data.getData();
                    // The decoded bitmap is handed on with the file; decoding yields null whenever
                    // the stream is not an image.
                    Bitmap bitmap = getBitmap(uri);
                    String path = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", path);
                    File file = new File(path);
                    if (file.exists()) {
                        uploadvideo(file, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A picked image goes to upload only when its resolved path exists; a null data Intent
            // or any other exception is printed and leaves the form unchanged.
            if (requestCode == 15) {
                try {
                    Uri uri = data.getData();
                    Bitmap bitmap = getBitmap(uri);
                    String path = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", path);
                    File file = new File(path);
                    if (file.exists()) {
                        upload(file, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //商品参数管理
            // Coming back from parameter management reopens the parameter dialog, so the list is
            // fetched again with anything added there. The outer check already guarantees
            // RESULT_OK. & evaluates both sides, and neither side has an effect.
            if ((resultCode == RESULT_OK) & (requestCode == 99)) {
                showspcs();
            }
            //运费模板选择
            if ((resultCode == RESULT_OK) & (requestCode == 513)) {
                businessCarriageId = data.getStringExtra("businessCarriageId");
                textPostage.setText("已选择");
            }
            //规格设置
            if ((resultCode == RESULT_OK) & (requestCode == 510)) {
                stepItemArr = data.getStringExtra("stepItemArr");
                stepArr = data.getStringExtra("stepArr");
                textSpecs.setText("已添加");
            }
        }
    }

    /**
     * Posts the picked file as multipart field "file" and routes the returned URL by the current
     * type; the slot tiles are redrawn afterwards so the new URL shows.
     */
    private void upload(File file, Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;//图片服务器
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", name, file)
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            // The reply is parsed once as a JSON object, printed back to text and
                            // parsed into a map, so code and data can be read by key; code is then
                            // unboxed as Integer.
                            Map<String, Object> mapTypes = JSON.parseObject(
                                    String.valueOf(JSON.parseObject(response)), new com.alibaba.fastjson.TypeReference<HashMap<String, Object>>() {
                                    });
                            if ((Integer) mapTypes.get("code") == 200) {
                                // Only the target named by type changes; cases 1 to 6 also reveal
                                // the slot's delete button and the next tile, as the redraw loops
                                // do.
                                switch (ActivityGYLFB.this.type) {
                                    case 1:
                                        String data = String.valueOf(mapTypes.get("data"));
                                        // Replaces an existing slot in place or appends; for
                                        // example [a, b] with type 2 becomes [a, new], and with
                                        // type 3 becomes [a, b, new].
                                        if (imgs.size() > 0) {
                                            imgs.remove(0);
                                            imgs.add(0, data);
                                        } else {
                                            imgs.add(data);
                                        }
                                        imgSc.setVisibility(View.VISIBLE);
                                        imgSq1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        String data1 = String.valueOf(mapTypes.get("data"));
                                        if (imgs.size() > 1) {
                                            imgs.remove(1);
                                            imgs.add(1, data1);
                                        } else {
                                            imgs.add(data1);
                                        }
                                        imgSc1.setVisibility(View.VISIBLE);
                                        imgSq2.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        String data2 = String.valueOf(mapTypes.get("data"));
                                        if (imgs.size() > 2) {
                                            imgs.remove(2);
                                            imgs.add(2, data2);
                                        } else {
                                            imgs.add(data2);
                                        }
                                        imgSc2.setVisibility(View.VISIBLE);
                                        line.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        String data3 = String.valueOf(mapTypes.get("data"));
                                        if (imgs.size() > 3) {
                                            imgs.remove(3);
                                            imgs.add(3, data3);
                                        } else {
                                            imgs.add(data3);
                                        }
                                        imgSc3.setVisibility(View.VISIBLE);
                                        imgSq4.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        String data4 = String.valueOf(mapTypes.get("data"));
                                        if (imgs.size() > 4) {
                                            imgs.remove(4);
                                            imgs.add(4, data4);
                                        } else {
                                            imgs.add(data4);
                                        }
                                        imgSc4.setVisibility(View.VISIBLE);
                                        imgSq5.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        String data5 = String.valueOf(mapTypes.get("data"));
                                        if (imgs.size() > 5) {
                                            imgs.remove(5);
                                            imgs.add(5, data5);
                                        } else {
                                            imgs.add(data5);
                                        }
                                        imgSc5.setVisibility(View.VISIBLE);
                                        break;
                                    case 7:
                                        // New detail pictures go to the front, ahead of loaded
                                        // ones, and the empty add entry stays last; for example
                                        // [a, ""] becomes [n, a, ""].
                                        img_details.add(0, String.valueOf(mapTypes.get("data")));
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    case 8:
                                        // Stores the URL for submit but shows the local bitmap, so
                                        // the picture is not downloaded again.
                                        shareimg = String.valueOf(mapTypes.get("data"));
                                        shareImg.setImageBitmap(uploadbitmap);
                                        break;
                                }
                                // Redraws all slot pictures from imgs, also after a detail or
                                // share upload; visibility is not touched here.
                                for (int i = 0; i < imgs.size(); i++) {
                                    switch (i) {
                                        case 0:
                                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
                                            break;
                                        case 1:
                                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
                                            break;
                                        case 2:
                                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
                                            break;
                                        case 3:
                                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
                                            break;
                                        case 4:
                                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
                                            break;
                                        case 5:
                                            Glide.with(mcontext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
                                            break;
                                    }
                                }
                                Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();

                            } else {
                                // A non-200 code only shows an error toast; a null response shows
                                // nothing at all.
                                Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }
                });
    }

    /**
     * Uploads the chosen video to the same endpoint as pictures and stores the returned URL in
     * video, which submit sends.
     */
    private void uploadvideo(File file, Bitmap bitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;//图片服务器
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", name, file)
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            Map<String, Object> mapTypes = JSON.parseObject(
                                    String.valueOf(JSON.parseObject(response)), new com.alibaba.fastjson.TypeReference<HashMap<String, Object>>() {
                                    });
                            if ((Integer) mapTypes.get("code") == 200) {
                                Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                // The URL replaces any earlier video, and the tile loads from it.
                                video = String.valueOf(mapTypes.get("data"));
                                Glide.with(mcontext).load(video).into(imgVideo);
                            } else {
                                Toast.makeText(mcontext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }
                });
    }

    /**
     * Returns null for a null uri or when the stream cannot be opened, and BitmapFactory also
     * returns null for data it cannot decode, so callers may receive null.
     */
    private Bitmap getBitmap(Uri uri) {
        Bitmap bitmap = null;
        if (uri == null) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeStream(mcontext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }

    //获取类型/
    private void getType() {
        // Loads the level-1 categories of the user's shop and offers them in a single-column
        // picker; choosing one sets itemsIds and the label.
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.CATEGORIES)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("level", "1")
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            CategoriesBean categoriesBean = JSON.parseObject(response.toString(), CategoriesBean.class);
                            if (categoriesBean.code == 200) {
                                List<CategoriesBean.Data> data = categoriesBean.data;
                                // Each category name goes into the JsonBean province field and its
                                // id into provincecode, and the selection reads both back from the
                                // same fields.
                                ArrayList<JsonBean> options1Items = new ArrayList<>();
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        JsonBean jsonBean = new JsonBean();
                                        jsonBean.setProvince(data.get(i).name);
                                        jsonBean.setProvincecode(data.get(i).id);
                                        options1Items.add(jsonBean);
                                    }
                                }
                                OptionsPickerView pvOptions = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // Guards an index past the list, which covers a picker
                                        // opened with no categories.
                                        if (options1 >= options1Items.size()) {
                                            return;
                                        }
                                        String one = options1Items.get(options1).getProvince();
                                        itemsIds = options1Items.get(options1).getProvincecode();
                                        textType.setText(one);
                                    }
                                })
                                        .setTitleText("分类选择")
                                        .setDividerColor(Color.WHITE)
                                        .setCancelColor(Color.BLACK)
                                        .setSubmitColor(Color.BLACK)
                                        .setTextColorCenter(Color.BLACK)
                                        .setContentTextSize(14)
                                        .build();
                                // Only the first level is set, so selection yields a single index.
                                pvOptions.setPicker(options1Items);
                                pvOptions.show();
                            } else {
                                Toast.makeText(mcontext, categoriesBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
//详情适配器/

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Adapter: one fbsp_img tile per img_details entry; the empty entry draws as the add tile
         * and the others as pictures with a delete button.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The empty string decides the look: add_img with no delete button, otherwise the
            // loaded URL with its delete button shown.
            String img = img_details.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            if (img.isEmpty()) {
                goodsHolder.img_sc.setVisibility(View.GONE);
                goodsHolder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
            } else {
                Glide.with(mcontext).asBitmap().load(img).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img_sq);
                goodsHolder.img_sc.setVisibility(View.VISIBLE);
                // Removes the position captured at bind time, then redraws everything so later
                // tiles are bound again with their new positions; for example [a, b, ""] becomes
                // [b, ""] after deleting a.
                goodsHolder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        img_details.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            // Only the add tile reacts, by starting a type 7 pick; tapping a picture does nothing.
            goodsHolder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (img.isEmpty()) {
                        type = 7;
                        pickFile();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Includes the add entry, so a list with no pictures still shows one tile.
            return img_details != null ? img_details.size() : 0;
        }

        /**
         * Each position is its own view type, so a holder is never reused for another position;
         * onCreateViewHolder ignores the type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Inside Adapter this name hides the outer GoodsHolder; it holds the picture view and the
         * delete button of one tile.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq;
            public ImageView img_sc;

            public GoodsHolder(View itemView) {
                super(itemView);

                img_sq = itemView.findViewById(R.id.img_sq);
                img_sc = itemView.findViewById(R.id.img_sc);
            }
        }

    }

    /**
     * Row holder for the services dialog: name, remark and tick icon.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView remk;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            remk = itemView.findViewById(R.id.remk);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Shared by both levels of the parameters dialog; the outer rows use title and recyclerView,
     * the entry rows only name, jb, select and line.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView title;
        public ImageView jb;
        public ImageView select;
        public RecyclerView recyclerView;
        public LinearLayout line;

        public GoodsHolder2(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            jb = itemView.findViewById(R.id.jb);
            select = itemView.findViewById(R.id.select);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            line = itemView.findViewById(R.id.line);
        }
    }
}

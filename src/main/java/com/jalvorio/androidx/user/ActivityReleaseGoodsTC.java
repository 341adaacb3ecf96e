/*
 * Drives a form that creates a local goods listing or edits a saved one, then posts it to the
 * server. When an "id" extra is present, getdata loads the saved listing and fills every field and
 * view. Pickers, bottom sheets and popups fill shared fields: category, platform, labels, dates,
 * purchase limit, reservation, rules, the SKU list returned by ActivityPackage, and the image or
 * video URLs returned by the upload calls. The type field must be set before pickFile, because
 * upload's callback reads it to decide where a returned URL goes. The submit button validates,
 * joins lists into comma strings and sends one save request.
 */
package com.jalvorio.androidx.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AddLabel;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetLabelListByTypeId;
import com.jalvorio.androidx.bean.GetUsedRuleListBean;
import com.jalvorio.androidx.bean.JsonBean;
import com.jalvorio.androidx.bean.LocalCategories;
import com.jalvorio.androidx.bean.LocalGoodsDetail;
import com.jalvorio.androidx.bean.PackageReq;
import com.jalvorio.androidx.bean.VideoListsBean;
import com.jalvorio.androidx.bean.skuPlatform;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.util.DimensionConvert;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Form state lives in fields rather than in the views. The submit handler reads fields such as
 * itemsIds, ptid, buynum and the reservation strings, not the visible labels, so every dialog that
 * changes a label must also update its field. ButterKnife wires the bound views in onCreate, and
 * onClick below is the one handler for every id in its annotation.
 */
public class ActivityReleaseGoodsTC extends BaseActivity {

    @BindView(R.id.text_type)
    TextView textType;
    /**
     * imgSq through imgSq5 are six carousel tiles, and imgSc through imgSc5 are their delete
     * buttons; tile k draws imgs.get(k). Filling tile k reveals tile k+1, so the next add tile
     * appears right after the last filled one. At k = 2 the line layout is revealed instead of a
     * tile.
     */
    @BindView(R.id.img_sq)
    ImageView imgSq;
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.text_sygz)
    TextView textSygz;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.img_sq1)
    ImageView imgSq1;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sq2)
    ImageView imgSq2;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    /**
     * Revealed together with the third tile's delete button and hidden again by chongzhi. imgSq3
     * itself is never toggled in this class, so the visibility of this layout is what changes at
     * that step.
     */
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.img_sq3)
    ImageView imgSq3;
    @BindView(R.id.img_sc3)
    ImageView imgSc3;
    @BindView(R.id.img_sq4)
    ImageView imgSq4;
    @BindView(R.id.img_sc4)
    ImageView imgSc4;
    @BindView(R.id.img_sq5)
    ImageView imgSq5;
    @BindView(R.id.img_sc5)
    ImageView imgSc5;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.name_num)
    TextView nameNum;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.starttime_buy)
    TextView starttimeBuy;
    @BindView(R.id.endtime_buy)
    TextView endtimeBuy;
    @BindView(R.id.line_add)
    LinearLayout lineAdd;
    @BindView(R.id.text_buynum)
    TextView textBuynum;
    @BindView(R.id.text_yyfs)
    TextView textYyfs;
    /**
     * The "id" intent extra. Non-null means edit mode: onCreate loads the listing with it as
     * goodsId, and the save request sends it back as "id". Null means a blank form for a new
     * listing.
     */
    private String id;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_sheartitle)
    EditText edtSheartitle;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.starttime_sy)
    TextView starttimeSy;
    @BindView(R.id.endtime_sy)
    TextView endtimeSy;
    @BindView(R.id.radiobutton_sfz_yes)
    RadioButton radiobuttonSfzYes;
    @BindView(R.id.radiobutton_sfz_no)
    RadioButton radiobuttonSfzNo;
    @BindView(R.id.radiogroup_sfz)
    RadioGroup radiogroupSfz;
    @BindView(R.id.radiobutton_sj_yes)
    RadioButton radiobuttonSjYes;
    @BindView(R.id.radiobutton_sj_no)
    RadioButton radiobuttonSjNo;
    @BindView(R.id.radiogroup_sj)
    RadioGroup radiogroupSj;
    @BindView(R.id.line_jd)
    LinearLayout lineJd;
    @BindView(R.id.edt_jd)
    EditText edtJd;
    @BindView(R.id.line_tag)
    LinearLayout lineTag;
    @BindView(R.id.edt_gys)
    EditText edtGys;
    @BindView(R.id.line_gys)
    LinearLayout lineGys;
    @BindView(R.id.pt_type)
    TextView pt_type;
    @BindView(R.id.recyclerViewvideo)
    RecyclerView recyclerViewvideo;
    /**
     * Parsed detail response. It is assigned and read only inside getdata's callback.
     */
    private LocalGoodsDetail generalGoodsDetail;
    /**
     * Target of the next picked image: 1 to 6 are the tiles imgSq to imgSq5, 7 is a detail image
     * (set by Adapter), and 8 is the share picture. It is set before pickFile and read when
     * upload's response arrives, so it must not change between a pick and the response to its
     * upload.
     */
    private int type;
    /**
     * Id of the chosen category item. It is set in getType's popup or copied from the saved
     * categoryArr. An empty value blocks submit, and the value is sent as categoryArr.
     */
    private String itemsIds = "";
    /**
     * Platform code from getptType or from the saved goodPlatform. Submit refuses an empty value.
     * ptname only feeds the pt_type label.
     */
    private String ptid = "";
    private String ptname = "";
    /**
     * Category type id. It is set from the parent category's type when an item is picked, or from
     * the saved listing. It keys the label fetch and label creation, is passed to ActivityPackage,
     * and is sent as module.
     */
    private String module = "";
    /**
     * Carousel image URLs in tile order. Only indexes 0 to 5 are drawn, one per tile. The list is
     * joined with commas into carouselList on submit, and an empty list blocks submit.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Comma-joined detail image URLs. The value is rebuilt from img_details at each submit, just
     * before it is put into the request.
     */
    private String imgdetails = "";
    /**
     * URL of the share picture, from upload with type 8 or from the saved sharePic. It is sent as
     * is, empty or not.
     */
    private String shareimg = "";
    /**
     * SKU data drawn by setAdapter and sent as the localGoodsSkuBos JSON. It starts as a new
     * PackageReq. getdata's parse or ActivityPackage's result replaces it, and it is handed to
     * ActivityPackage as that screen's starting data.
     */
    private PackageReq packageReq = new PackageReq();
    /**
     * Purchase-window (buy) and use-window (sy) bounds. showDatePicker sets them in yyyy-MM-dd
     * form, or getdata copies them from the saved listing. They stay as empty strings when never
     * set and are sent that way.
     */
    private String starttime_buy = "";
    private String endtime_buy = "";
    private String starttime_sy = "";
    private String endtime_sy = "";
    /**
     * Purchase limit as a string: "-1" means unlimited, and any other value is the count. It stays
     * "0" until the limit dialog or getdata sets it.
     */
    private String buynum = "0";
    /**
     * Advance reservation time in days or in hours. At most one of the two is non-empty, because
     * every place that sets one clears the other.
     */
    private String reserveDay = "";
    private String reserveHour = "";
    /**
     * supplementRules holds the free text from showsygz, and useRules holds the comma list of
     * selected rule keys. When both are empty the textSygz label is blank.
     */
    private String supplementRules = "";
    private String useRules = "";
    /**
     * "0" means no reservation. It becomes "1" whenever a day or hour value is stored.
     */
    private String reserveMode = "0";
    /**
     * "1" or "0" flags. The radio-group listeners in onCreate keep them in step with the radios.
     */
    private String needIdCard = "0";
    private String needUseDate = "0";
    /**
     * Adapter over img_details, installed on recyclerView2.
     */
    private Adapter listAdapter;
    /**
     * Detail image URLs, followed by one empty string that Adapter draws as the add tile. New
     * entries go in front of it: upload inserts at 0, and getdata inserts before the last index.
     * Submit strips the placeholder before joining, and both save callbacks put it back.
     */
    private ArrayList<String> img_details = new ArrayList<>();
    /**
     * Adapter2 over video_details, installed on recyclerViewvideo.
     */
    private Adapter2 rechargeAdapter2;
    /**
     * Uploaded or saved videos, followed by a freshly constructed VideoListsBean that Adapter2
     * draws as the add tile. Around submit it is handled like img_details: removed before
     * serialising and re-added in both callbacks.
     */
    private ArrayList<VideoListsBean> video_details = new ArrayList<>();
    /**
     * Latest label list for module. The chips toggle its isselect flags in place, showaddlab
     * appends to its data, and submit collects the ids of the selected entries from it.
     */
    private GetLabelListByTypeId getLabelListByTypeId;

    /**
     * Order matters here. The placeholders are added before anything is inserted in front of them,
     * and initRecyclerView runs before getdata because getdata's callback notifies both adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods_tc);
        ButterKnife.bind(this);

        img_details.add("");
        video_details.add(new VideoListsBean());
        initRecyclerView();

        // A missing extra leaves id null, so nothing is fetched and the form stays blank for a new
        // listing.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            getdata();
        }
        // These listeners map the checked radio to the "0"/"1" flags. getdata's setChecked calls
        // also fire them when the check changes, and they re-derive the same values getdata just
        // copied.
        radiogroupSfz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radiobutton_sfz_no) {
                    needIdCard = "0";
                } else {
                    needIdCard = "1";
                }
            }
        });
        radiogroupSj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radiobutton_sj_no) {
                    needUseDate = "0";
                } else {
                    needUseDate = "1";
                }
            }
        });
    }

    /**
     * Loads the saved listing by goodsId and copies each value into both its field and its view.
     * Labels are requested separately with the saved labelIds, so matching chips come up selected.
     * A network error only ends the loading state. A response with a code other than 200 shows the
     * server's message.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE +
                CommConfig.LOCALGOODSDETAIL)
                .addHeader("token", JalvorioApplication.getUserToken())
                .addParams("goodsId", id)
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
                            generalGoodsDetail = JSON.parseObject(response.toString(), LocalGoodsDetail.class);
                            if (generalGoodsDetail.code == 200) {
                                itemsIds = AppUtils.toString(generalGoodsDetail.data.categoryArr);
                                textType.setText(AppUtils.toString(generalGoodsDetail.data.categoryArrName));
                                module = String.valueOf(generalGoodsDetail.data.module);
                                // The saved labelIds string is passed through, so
                                // getLabelListByTypeId preselects the chips whose ids appear in
                                // it.
                                getLabelListByTypeId(module, generalGoodsDetail.data.labelIds);
                                // In the shown code these rows are otherwise revealed only when
                                // getptType picks a platform. A saved listing already has one, so
                                // they are shown here.
                                lineGys.setVisibility(View.VISIBLE);
                                lineJd.setVisibility(View.VISIBLE);
                                edtGys.setText(generalGoodsDetail.data.pftm);
                                edtJd.setText(generalGoodsDetail.data.pftLid);

                                needIdCard = generalGoodsDetail.data.needIdCard;
                                needUseDate = generalGoodsDetail.data.needUseDate;
                                ptid = generalGoodsDetail.data.goodPlatform;
                                ptname = generalGoodsDetail.data.goodPlatformName;
                                pt_type.setText(ptname);

                                // Checking a radio here also fires the onCreate listener, so the
                                // flag and the radio agree afterwards.
                                if (generalGoodsDetail.data.needIdCard.equals("0")) {
                                    radiobuttonSfzNo.setChecked(true);
                                } else {
                                    radiobuttonSfzYes.setChecked(true);
                                }

                                if (generalGoodsDetail.data.needUseDate.equals("0")) {
                                    radiobuttonSjNo.setChecked(true);
                                } else {
                                    radiobuttonSjYes.setChecked(true);
                                }

                                edtName.setText(AppUtils.toString(generalGoodsDetail.data.goodsName));
                                // Each video is inserted at index 0, so the saved order ends up
                                // reversed ahead of the trailing placeholder. For example, saved
                                // [a, b] becomes [b, a, placeholder].
                                if (generalGoodsDetail.data.videoUrlList != null) {
                                    for (int i = 0; i < generalGoodsDetail.data.videoUrlList.size(); i++) {
                                        VideoListsBean videoListsBean = new VideoListsBean();
                                        videoListsBean.videoUrl = generalGoodsDetail.data.videoUrlList.get(i).videoUrl;
                                        videoListsBean.isPortraitVideo = generalGoodsDetail.data.videoUrlList.get(i).isPortraitVideo;
                                        video_details.add(0, videoListsBean);
                                    }
                                }
                                rechargeAdapter2.notifyDataSetChanged();

                                // The comma-split carouselList is appended to imgs. The loop then
                                // draws tile i and reveals its delete button and the next tile.
                                // With two URLs, imgSq and imgSq1 get images, imgSc and imgSc1
                                // appear, and imgSq2 appears as the next add tile.
                                if (!AppUtils.toString(generalGoodsDetail.data.carouselList).isEmpty()) {
                                    String[] carouselArr = generalGoodsDetail.data.carouselList.split(",");
                                    for (int i = 0; i < carouselArr.length; i++) {
                                        imgs.add(carouselArr[i]);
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
                                }

                                if (!AppUtils.toString(generalGoodsDetail.data.detailResource).isEmpty()) {
                                    String[] detailResourceArr = generalGoodsDetail.data.detailResource.split(",");
                                    for (int i = 0; i < detailResourceArr.length; i++) {
                                        // Each entry goes just before the placeholder, so the list
                                        // keeps the server order. Example: "a,b,c" gives
                                        // ["a","b","c",""].
                                        img_details.add(img_details.size() - 1, detailResourceArr[i]);
                                    }
                                    // The adapter is refreshed only when detail images were
                                    // present; otherwise the list still shows just the add tile.
                                    listAdapter.notifyDataSetChanged();
                                }

                                // The SKU array text is wrapped in an object so it parses straight
                                // into PackageReq. For example, a value [...] becomes
                                // {"localGoodsSkuBos":[...]}.
                                String bos = "{\"localGoodsSkuBos\":" + AppUtils.toString(generalGoodsDetail.data.localGoodsSkuBos) + "}";
                                packageReq = JSON.parseObject(bos, PackageReq.class);
                                setAdapter();

                                // Dates go into the fields as well as the labels, because submit
                                // sends the fields.
                                starttime_buy = AppUtils.toString(generalGoodsDetail.data.limitedStartTime);
                                starttimeBuy.setText(starttime_buy);
                                endtime_buy = AppUtils.toString(generalGoodsDetail.data.limitedEndTime);
                                endtimeBuy.setText(endtime_buy);

                                starttime_sy = AppUtils.toString(generalGoodsDetail.data.useStartTime);
                                starttimeSy.setText(starttime_sy);
                                endtime_sy = AppUtils.toString(generalGoodsDetail.data.useEndTime);
                                endtimeSy.setText(endtime_sy);

                                // A negative saved quantity becomes "-1" with the unlimited label.
                                // A quantity of 3 sets buynum to "3" and the label to a limit of
                                // 3.
                                if (generalGoodsDetail.data.limitedPurchaseQuantity >= 0) {
                                    buynum = String.valueOf(generalGoodsDetail.data.limitedPurchaseQuantity);
                                    textBuynum.setText("限购" + generalGoodsDetail.data.limitedPurchaseQuantity + "份");
                                } else {
                                    buynum = "-1";
                                    textBuynum.setText("不限购");
                                }

                                // A reserveMode of 0 from the server is mapped to the local
                                // "0" state with no advance time. Otherwise the day or hour value
                                // decides the label.
                                if (generalGoodsDetail.data.reserveMode == 0) {
                                    textYyfs.setText("无需预约");
                                    reserveMode = "0";
                                    reserveDay = "";
                                    reserveHour = "";
                                } else {
                                    // When both reserveDay and reserveHour are non-null, the hour
                                    // block runs second, so hours win and reserveDay is cleared.
                                    // When both are null, the fields keep their previous values.
                                    if (generalGoodsDetail.data.reserveDay != null) {
                                        textYyfs.setText("提前" + generalGoodsDetail.data.reserveDay + "天预约");
                                        reserveMode = "1";
                                        reserveDay = AppUtils.toString(generalGoodsDetail.data.reserveDay);
                                        reserveHour = "";
                                    }
                                    if (generalGoodsDetail.data.reserveHour != null) {
                                        textYyfs.setText("提前" + generalGoodsDetail.data.reserveHour + "小时预约");
                                        reserveMode = "1";
                                        reserveDay = "";
                                        reserveHour = AppUtils.toString(generalGoodsDetail.data.reserveHour);
                                    }
                                }

                                // The label only records whether any rule or note exists. The
                                // values themselves stay in the fields for submit.
                                useRules = AppUtils.toString(generalGoodsDetail.data.useRules);
                                supplementRules = AppUtils.toString(generalGoodsDetail.data.supplementRules);
                                if (supplementRules.isEmpty() && useRules.isEmpty()) {
                                    textSygz.setText("");
                                } else {
                                    textSygz.setText("已选择");
                                }

                                edtSheartitle.setText(AppUtils.toString(generalGoodsDetail.data.shareTitle));
                                // The share picture is drawn only when a URL exists. An empty
                                // value leaves the view as inflated.
                                shareimg = AppUtils.toString(generalGoodsDetail.data.sharePic);
                                if (!shareimg.isEmpty()) {
                                    Glide.with(mcontext).load(shareimg).into(shareImg);
                                }
                            } else {
                                // A non-200 code shows the server's msg, and the form keeps
                                // whatever it had.
                                Toast.makeText(mcontext, generalGoodsDetail.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Creates the two list adapters once. They read img_details and video_details directly, so
     * later code changes those lists in place and calls notifyDataSetChanged instead of installing
     * new adapters.
     */
    private void initRecyclerView() {
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);

        listAdapter = new ActivityReleaseGoodsTC.Adapter();
        recyclerView2.setAdapter(listAdapter);

        recyclerViewvideo.setVerticalScrollBarEnabled(false);
        recyclerViewvideo.setHasFixedSize(true);

        rechargeAdapter2 = new ActivityReleaseGoodsTC.Adapter2();
        recyclerViewvideo.setAdapter(rechargeAdapter2);
    }

    /**
     * One handler for every id in the annotation. Image tiles set type and open the gallery.
     * Delete buttons drop one URL and redraw the tiles. Text rows open their pickers or dialogs,
     * iv_back closes the screen, and btn validates and submits.
     */
    @OnClick({R.id.img_sq, R.id.text_type, R.id.share_img, R.id.img_sc, R.id.img_sq1, R.id.img_sc1, R.id.img_sq2, R.id.img_sc2,
            R.id.img_sq3, R.id.img_sc3, R.id.img_sq4, R.id.img_sc4, R.id.img_sq5, R.id.img_sc5, R.id.starttime_buy, R.id.endtime_buy,
            R.id.text_buynum, R.id.text_sygz, R.id.btn, R.id.iv_back, R.id.line_add, R.id.starttime_sy, R.id.endtime_sy, R.id.text_yyfs, R.id.pt_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Deleting at index 0: the URL is removed, chongzhi blanks and hides every tile, and
            // the loop redraws from the shortened list. From [a, b, c], imgSq shows b, imgSq1
            // shows c, and imgSq2 reappears as the add tile. A tap with no entry at that index
            // skips the removal but still redraws.
            case R.id.img_sc:
                if (imgs.size() > 0) {
                    imgs.remove(0);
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
            // Same remove, reset and redraw as for index 0, at index 1. From [a, b, c], c moves
            // into imgSq1 and imgSq2 becomes the add tile.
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
            // Remove, reset and redraw at index 2. The size check keeps remove from going past the
            // end when fewer than three URLs exist.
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
            // Remove, reset and redraw at index 3. Entries after it shift down one tile.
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
            // Remove, reset and redraw at index 4. From five URLs, four remain, and imgSq4 shows
            // again as the add tile because the index 3 case reveals it.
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
            // Remove, reset and redraw at index 5. From six URLs, tiles 0 to 4 redraw, and the
            // index 4 case reveals imgSq5 as the add tile.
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
            // Opens the platform picker, which fills ptid and ptname.
            case R.id.pt_type:
                getptType();
                break;
            // Opens the category popup, which fills itemsIds and module and reloads the labels.
            case R.id.text_type:
                getType();
                break;
            // type records the tapped tile, from 1 for imgSq up to 6 for imgSq5, so that upload
            // can put the returned URL at that slot.
            case R.id.img_sq:
                type = 1;
                pickFile();
                break;
            case R.id.img_sq1:
                type = 2;
                pickFile();
                break;
            case R.id.img_sq2:
                type = 3;
                pickFile();
                break;
            case R.id.img_sq3:
                type = 4;
                pickFile();
                break;
            case R.id.img_sq4:
                type = 5;
                pickFile();
                break;
            case R.id.img_sq5:
                type = 6;
                pickFile();
                break;
            // Type 8 sends the upload result to shareimg and the share preview instead of the
            // carousel.
            case R.id.share_img:
                type = 8;
                pickFile();
                break;
            // The carousel list is joined first so that its emptiness can be checked. Validation
            // then stops at the first failure, in this order: category, platform, name, carousel,
            // detail images.
            case R.id.btn:
                String goodsImg = "";
                for (int i = 0; i < imgs.size(); i++) {
                    if (goodsImg.isEmpty()) {
                        goodsImg = imgs.get(i);
                    } else {
                        goodsImg = goodsImg + "," + imgs.get(i);
                    }
                }
                if (itemsIds.isEmpty()) {
                    Toast.makeText(mcontext, "请选择商品分类", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (ptid.isEmpty()) {
                    Toast.makeText(mcontext, "请选择平台分类", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (edtName.getText().toString().isEmpty()) {
                    Toast.makeText(mcontext, "请输入商品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (goodsImg.isEmpty()) {
                    Toast.makeText(mcontext, "请添加商品轮播图", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A size of 1 means only the add placeholder is present, so no detail image was
                // added.
                if (img_details.size() <= 1) {
                    Toast.makeText(mcontext, "请添加商品详情图", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The placeholders are removed so they are neither joined nor serialised. Both
                // response callbacks append them again, so the add tiles return whether the save
                // succeeds or fails. The earlier validation returns happen before this step and
                // leave the lists untouched.
                imgdetails = "";
                if (img_details.get(img_details.size() - 1).isEmpty()) {
                    img_details.remove(img_details.size() - 1);
                }
                if (video_details.get(video_details.size() - 1).videoUrl.isEmpty()) {
                    video_details.remove(video_details.size() - 1);
                }
                for (int i = 0; i < img_details.size(); i++) {
                    if (imgdetails.isEmpty()) {
                        imgdetails = img_details.get(i);
                    } else {
                        imgdetails = imgdetails + "," + img_details.get(i);
                    }
                }
                // Only chips toggled on are sent. If no label list has loaded, the string stays
                // empty.
                String labelIds = "";
                for (int i = 0; getLabelListByTypeId != null && getLabelListByTypeId.data != null && i < getLabelListByTypeId.data.size(); i++) {
                    if (getLabelListByTypeId.data.get(i).isselect) {
                        if (labelIds.isEmpty()) {
                            labelIds = getLabelListByTypeId.data.get(i).id;
                        } else {
                            labelIds = labelIds + "," + getLabelListByTypeId.data.get(i).id;
                        }
                    }
                }
                // Every value goes into one form map. Empty strings are sent for unset dates,
                // reservation parts and rules rather than being left out.
                Map<String, String> params = new HashMap<>();
                params.put("memberId", JalvorioApplication.getUserShopId());
                params.put("carouselList", goodsImg);
                params.put("categoryArr", itemsIds);
                params.put("detailResource", imgdetails);
                params.put("goodsName", edtName.getText().toString());
                params.put("limitedStartTime", starttime_buy);
                params.put("limitedPurchaseQuantity", buynum);
                params.put("limitedEndTime", endtime_buy);
                // The SKU list and the video list go in as JSON strings inside the form
                // parameters.
                params.put("localGoodsSkuBos", new Gson().toJson(packageReq.localGoodsSkuBos));
                params.put("reserveDay", reserveDay);
                params.put("reserveHour", reserveHour);
                params.put("reserveMode", reserveMode);
                params.put("sharePic", shareimg);
                params.put("module", module);
                params.put("goodPlatform", ptid);
                params.put("needIdCard", needIdCard);
                params.put("needUseDate", needUseDate);
                params.put("labelIds", labelIds);
                params.put("longChartRemark", edtContent.getText().toString());
                params.put("shareTitle", edtSheartitle.getText().toString());
                params.put("supplementRules", supplementRules);
                params.put("useEndTime", endtime_sy);
                params.put("useRules", useRules);
                params.put("useStartTime", starttime_sy);
                params.put("videoUrlJsonStr", new Gson().toJson(video_details));
                params.put("pftLid", edtJd.getText().toString());
                params.put("pftm", edtGys.getText().toString());

                // id is added only in edit mode, so a new listing's request has no id parameter.
                if (id != null) {
                    params.put("id", id);
                }

                startLoading("");
                // The save goes to URL_BASE1, while the detail fetch and the uploads use URL_BASE.
                OkHttpUtils.post().url(CommConfig.URL_BASE1 +
                        CommConfig.SAVELOCALGOODS)
                        .params(params)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Restores the trailing add placeholders removed before the
                                // request, keeping the adapters' last-entry rule.
                                img_details.add(img_details.size(), "");
                                video_details.add(video_details.size(), new VideoListsBean());
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                img_details.add(img_details.size(), "");
                                video_details.add(video_details.size(), new VideoListsBean());
                                stopLoading();
                                if (response != null) {
                                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                    // On a 200 code the screen finishes. Any other code shows the
                                    // server message and leaves the form open for another try.
                                    if (baseBean.code == 200) {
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
            // The current packageReq and module are passed to ActivityPackage, and its result
            // comes back to onActivityResult under request code 99.
            case R.id.line_add:
                if (module.isEmpty()) {
                    Toast.makeText(mcontext, "请选择商品分类", Toast.LENGTH_SHORT).show();
                }
                Intent intent = new Intent(mcontext, ActivityPackage.class);//意图
                intent.putExtra("data", packageReq);
                intent.putExtra("module", module);
                startActivityForResult(intent, 99);
                break;
            // Each date row passes its own key, and showDatePicker's callback switches on that key
            // to pick the field and label to fill.
            case R.id.starttime_buy:
                showDatePicker("starttime_buy");
                break;
            case R.id.endtime_buy:
                showDatePicker("endtime_buy");
                break;
            case R.id.starttime_sy:
                showDatePicker("starttime_sy");
                break;
            case R.id.endtime_sy:
                showDatePicker("endtime_sy");
                break;
            case R.id.text_yyfs:
                showyyfs();
                break;
            case R.id.text_buynum:
                showbuynum();
                break;
            case R.id.text_sygz:
                showsygz();
                break;
        }
    }

    /**
     * Fetches the rule list and shows it in a bottom sheet with a toggle icon per rule and a
     * free-text box. Selections live on the fetched Data objects, so each opening starts from the
     * flags the server returns, not from useRules. Close dismisses without changing anything. The
     * confirm button rebuilds useRules and supplementRules from scratch.
     */
    private void showsygz() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE +
                CommConfig.GETUSEDRULELIST)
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
                            GetUsedRuleListBean getUsedRuleListBean = JSON.parseObject(response.toString(), GetUsedRuleListBean.class);
                            if (getUsedRuleListBean.code == 200) {
                                List<GetUsedRuleListBean.Data> useRulelist = getUsedRuleListBean.data;
                                BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                                shareDialog.setCancelable(true);
                                View view1 = View.inflate(mcontext, R.layout.sygz_view_dialog, null);
                                RecyclerView recyclerView = view1.findViewById(R.id.recyclerView);
                                EditText edt = view1.findViewById(R.id.edt);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsservice, parent, false);
                                        // Rows reuse ActivityReleaseGoodsSC.GoodsHolder over the
                                        // item_goodsservice layout. Its remk view is hidden for
                                        // every rule.
                                        return new ActivityReleaseGoodsSC.GoodsHolder(inflate);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GetUsedRuleListBean.Data data = useRulelist.get(position);
                                        ActivityReleaseGoodsSC.GoodsHolder holder1 = (ActivityReleaseGoodsSC.GoodsHolder) holder;
                                        holder1.name.setText(data.value);
                                        holder1.remk.setVisibility(View.GONE);
                                        if (data.isselect) {
                                            holder1.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                        } else {
                                            holder1.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                        }
                                        holder1.img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // A tap flips the flag on that Data object and
                                                // rebinds every row, so the icon follows the flag.
                                                data.isselect = !data.isselect;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return useRulelist != null ? useRulelist.size() : 0;
                                    }
                                });
                                view1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                    }
                                });
                                view1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Both values are rebuilt rather than merged. For example,
                                        // with keys 2 and 5 selected, useRules becomes "2,5". With
                                        // nothing selected and empty text, the label is cleared.
                                        supplementRules = "";
                                        useRules = "";
                                        for (int i = 0; i < useRulelist.size(); i++) {
                                            if (useRulelist.get(i).isselect) {
                                                if (useRules.isEmpty()) {
                                                    useRules = String.valueOf(useRulelist.get(i).key);
                                                } else {
                                                    useRules = useRules + "," + useRulelist.get(i).key;
                                                }
                                            }
                                        }
                                        supplementRules = edt.getText().toString();

                                        shareDialog.cancel();
                                        if (supplementRules.isEmpty() && useRules.isEmpty()) {
                                            textSygz.setText("");
                                        } else {
                                            textSygz.setText("已选择");
                                        }
                                    }
                                });

                                shareDialog.setContentView(view1);
                                shareDialog.show();
                            } else {
                                Toast.makeText(mcontext, getUsedRuleListBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Bottom sheet with two counters. num counts hours through jia and jian, and num1 counts days
     * through jia1 and jian1. Raising one counter zeroes the other, so at most one is positive at
     * confirm. Both start at 0 on every opening, not at the current reservation.
     */
    private void showyyfs() {
        // One-element arrays let the anonymous listeners change the counts, because captured
        // locals must be effectively final.
        final int[] num = {0};
        final int[] num1 = {0};
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mcontext, R.layout.yyfs_view_dialog, null);
        final TextView textnum = view.findViewById(R.id.num);
        final TextView textnum1 = view.findViewById(R.id.num1);
        CheckBox cb = view.findViewById(R.id.cb);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decrement stops at 0, so neither counter goes negative.
                if (num[0] > 0) {
                    num[0]--;
                    textnum.setText(String.valueOf(num[0]));
                }
            }
        });

        view.findViewById(R.id.jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num[0]++;
                num1[0] = 0;
                textnum.setText(String.valueOf(num[0]));
                textnum1.setText(String.valueOf(num1[0]));
            }
        });

        view.findViewById(R.id.jian1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num1[0] > 0) {
                    num1[0]--;
                    textnum1.setText(String.valueOf(num1[0]));
                }
            }
        });

        view.findViewById(R.id.jia1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num1[0]++;
                num[0] = 0;
                textnum1.setText(String.valueOf(num1[0]));
                textnum.setText(String.valueOf(num[0]));
            }
        });

        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked cb overrides both counters and selects no reservation. Otherwise, two
                // presses of jia1 give num1 = 2 and num = 0, so reserveDay is "2", reserveHour is
                // "", and the label reads two days ahead. If both counters are 0, the result falls
                // back to no reservation.
                if (cb.isChecked()) {
                    reserveMode = "0";
                    reserveDay = "";
                    reserveHour = "";
                    textYyfs.setText("无需预约");
                } else {
                    if (num[0] > 0) {
                        textYyfs.setText("提前" + num[0] + "小时预约");
                        reserveMode = "1";
                        reserveHour = String.valueOf(num[0]);
                        reserveDay = "";
                    }
                    if (num1[0] > 0) {
                        textYyfs.setText("提前" + num1[0] + "天预约");
                        reserveMode = "1";
                        reserveDay = String.valueOf(num1[0]);
                        reserveHour = "";
                    }
                    if (num[0] == 0 && num1[0] == 0) {
                        reserveMode = "0";
                        reserveDay = "";
                        reserveHour = "";
                        textYyfs.setText("无需预约");
                    }
                }
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Bottom sheet with a counter starting at 0 and an unlimited checkbox. Confirming with cb
     * checked stores "-1". Otherwise it stores the count, so confirming without presses stores "0"
     * and three presses store "3". The counter does not start from the current buynum.
     */
    private void showbuynum() {
        final int[] num = {0};
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mcontext, R.layout.buynum_view_dialog, null);
        final TextView textnum = view.findViewById(R.id.num);
        CheckBox cb = view.findViewById(R.id.cb);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decrement stops at 0, so the counter stays non-negative.
                if (num[0] > 0) {
                    num[0]--;
                    textnum.setText(String.valueOf(num[0]));
                }
            }
        });

        view.findViewById(R.id.jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num[0]++;
                textnum.setText(String.valueOf(num[0]));
            }
        });

        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num[0] >= 0) {
                    if (cb.isChecked()) {
                        buynum = "-1";
                        textBuynum.setText("不限购");
                    } else {
                        buynum = String.valueOf(num[0]);
                        textBuynum.setText("限购" + num[0] + "份");
                    }
                } else {
                    buynum = String.valueOf(num[0]);
                    textBuynum.setText("不限购");
                }
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Opens a date picker set to today. The type key decides which of the four date fields and
     * labels receives the chosen date, formatted by getTime. A key outside the four cases changes
     * nothing.
     */
    private void showDatePicker(String type) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        try {
            selectedDate.setTime(new Date());
        } catch (Exception e) {
        }

        // The six setType flags turn on the year, month and day columns and turn off hour, minute
        // and second, so only a date can be chosen.
        TimePickerView pvTime = new TimePickerBuilder(mcontext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case "starttime_buy":
                        starttime_buy = getTime(date);
                        starttimeBuy.setText(starttime_buy);
                        break;
                    case "endtime_buy":
                        endtime_buy = getTime(date);
                        endtimeBuy.setText(endtime_buy);
                        break;
                    case "starttime_sy":
                        starttime_sy = getTime(date);
                        starttimeSy.setText(starttime_sy);
                        break;
                    case "endtime_sy":
                        endtime_sy = getTime(date);
                        endtimeSy.setText(endtime_sy);
                        break;
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.0f)//设置间距倍数
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    /**
     * Formats as yyyy-MM-dd in the default locale and time zone, with a new formatter made on each
     * call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Resets the carousel tiles: every tile gets the add icon, and every delete button and every
     * tile after the first is hidden. imgSq stays visible as the first add tile, and hiding line
     * covers imgSq3. Callers redraw from imgs right after this, which reveals again what the list
     * still fills.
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
     * Request code given to EasyPermissions when the video add tile asks for storage permissions.
     */
    private final static int REQUEST_PERMISSION_WRITE = 2;
    private final static String PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";
    private final static String PERMISSION_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    String uploadpath;

    /**
     * With read permission held, opens the gallery for one image under request code 15. Without
     * it, it only requests the permission and logs the answer, so the user has to tap again to
     * pick.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mcontext, PERMISSION_READ)) {
            //读sdcard权限
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, PERMISSION_READ);
        }
    }

    /**
     * Opens a picker over the video media store, filtered by the given MIME type, under request
     * code 17.
     */
    private void choosePhoto(String type) {
        //打开图库
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        //判断打开类型
        openAlbumIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(openAlbumIntent, 17);
    }

    /**
     * Routes results by request code: 17 uploads a picked video, 15 uploads a picked image, and 99
     * takes the SKU list from ActivityPackage. Results other than RESULT_OK are ignored. A
     * resolved path with no existing file skips the upload, and exceptions in the two upload
     * branches are only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {//视频
                if (data != null) {
                    uploadpath = ActivitySDYFD.getRealPathFromUri(this, data.getData());
                    try {
                        Uri selectedImage = data.getData();
                        // The decoded bitmap is displayed only by upload's type 8 branch, which
                        // previews the share picture.
                        Bitmap bitmap = getBitmap(selectedImage);
                        String picPath = ActivitySDYFD.getRealPathFromUri(mcontext, selectedImage);
                        Log.e("OOUUTT", picPath);
                        File file = new File(picPath);
                        if (file.exists()) {
                            uploadvideo(file, bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (requestCode == 15) {
                try {
                    // The picked Uri is turned into a file path by
                    // ActivitySDYFD.getRealPathFromUri, and the upload runs only if that file
                    // exists.
                    Uri selectedImage = data.getData();
                    Bitmap bitmap = getBitmap(selectedImage);
                    String picPath = ActivitySDYFD.getRealPathFromUri(mcontext, selectedImage);
                    Log.e("OOUUTT", picPath);
                    File file = new File(picPath);
                    if (file.exists()) {
                        upload(file, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The returned PackageReq replaces the current one, and setAdapter rebuilds the list
            // over it.
            if (requestCode == 99 & resultCode == RESULT_OK) {
                packageReq = (PackageReq) data.getSerializableExtra("data");
                setAdapter();
            }
        }
    }

    /**
     * Installs a fresh two-level adapter on recyclerView. Each SKU row shows its name, sale price
     * and grainCommission with a ¥ prefix, plus an inner list of its items with name, quantity and
     * price. Rows read packageReq when they bind, so this must run again after packageReq is
     * replaced. The line_add and gb views of each row and the sc view of each item are hidden.
     */
    private void setAdapter() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_packagexs, parent, false);
                return new GoodsHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PackageReq.localGoodsSkuBos data = packageReq.localGoodsSkuBos.get(position);
                GoodsHolder holder1 = (GoodsHolder) holder;
                holder1.name.setText(data.skuName);
                holder1.price.setText("¥" + data.salePrice);
                holder1.yj.setText("¥" + data.grainCommission);
                holder1.recyclerView.setVerticalScrollBarEnabled(false);
                holder1.recyclerView.setHasFixedSize(true);
                holder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_package2, parent, false);
                        return new GoodsHolder2(inflate);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
                        // Item rows show the quantity in full-width brackets; a quantity of 2
                        // shows as （2份）.
                        PackageReq.localGoodsSkuBos.itemInfoList itemInfoList = data.itemInfoList.get(position1);
                        GoodsHolder2 goodsHolder = (GoodsHolder2) holder;
                        goodsHolder.name.setText(itemInfoList.name);
                        goodsHolder.num.setText("（" + itemInfoList.quantity + "份）");
                        goodsHolder.price.setText("¥" + itemInfoList.price);
                        goodsHolder.sc.setVisibility(View.GONE);
                    }

                    @Override
                    public int getItemCount() {
                        return data.itemInfoList != null ? data.itemInfoList.size() : 0;
                    }

                    class GoodsHolder2 extends RecyclerView.ViewHolder {
                        public TextView name;
                        public TextView price;
                        public TextView num;
                        public ImageView sc;

                        public GoodsHolder2(View view) {
                            super(view);
                            name = view.findViewById(R.id.name);
                            price = view.findViewById(R.id.price);
                            num = view.findViewById(R.id.num);
                            sc = view.findViewById(R.id.sc);
                        }
                    }
                });

                holder1.line_add.setVisibility(View.GONE);
                holder1.gb.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                // A null SKU list yields an empty view instead of failing on size.
                return packageReq.localGoodsSkuBos != null ? packageReq.localGoodsSkuBos.size() : 0;
            }
        });
    }

    /**
     * Posts the file as the multipart field "file", then, on code 200, stores the returned URL
     * according to type. For tiles 1 to 6, an existing index is replaced and otherwise the URL is
     * appended. With two images, type 3 appends at index 2, and type 1 replaces index 0. Every
     * carousel tile is then redrawn from imgs.
     */
    private void upload(File file, Bitmap bitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils
                .post()
                .headers(headers)//头部参数
                .addFile("file", name, file)//上传文件
                .url(url)
                .build()
                .execute(new StringCallback() {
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
                            // The body is parsed, turned back into a string and parsed again into
                            // a plain map. code is read as an Integer and data as the URL text.
                            Map<String, Object> map =
                                    JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                                    });
                            if ((Integer) map.get("code") == 200) {
                                switch (type) {
                                    case 1:
                                        String img = String.valueOf(map.get("data"));
                                        if (imgs.size() > 0) {
                                            imgs.remove(0);
                                            imgs.add(0, img);
                                        } else {
                                            imgs.add(img);
                                        }
                                        // Each tile case also reveals its delete button and the
                                        // next add tile, matching what the redraw in onClick does.
                                        imgSc.setVisibility(View.VISIBLE);
                                        imgSq1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        String img1 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 1) {
                                            imgs.remove(1);
                                            imgs.add(1, img1);
                                        } else {
                                            imgs.add(img1);
                                        }
                                        imgSc1.setVisibility(View.VISIBLE);
                                        imgSq2.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        String img2 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 2) {
                                            imgs.remove(2);
                                            imgs.add(2, img2);
                                        } else {
                                            imgs.add(img2);
                                        }
                                        imgSc2.setVisibility(View.VISIBLE);
                                        line.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        String img3 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 3) {
                                            imgs.remove(3);
                                            imgs.add(3, img3);
                                        } else {
                                            imgs.add(img3);
                                        }
                                        imgSc3.setVisibility(View.VISIBLE);
                                        imgSq4.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        String img4 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 4) {
                                            imgs.remove(4);
                                            imgs.add(4, img4);
                                        } else {
                                            imgs.add(img4);
                                        }
                                        imgSc4.setVisibility(View.VISIBLE);
                                        imgSq5.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        String img5 = String.valueOf(map.get("data"));
                                        if (imgs.size() > 5) {
                                            imgs.remove(5);
                                            imgs.add(5, img5);
                                        } else {
                                            imgs.add(img5);
                                        }
                                        imgSc5.setVisibility(View.VISIBLE);
                                        break;
                                    // Detail images go to the front of img_details, which keeps
                                    // the add placeholder last and shows the newest image first.
                                    case 7:
                                        String img7 = String.valueOf(map.get("data"));
                                        img_details.add(0, img7);
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    // The preview shows the local bitmap, while shareimg keeps the
                                    // uploaded URL that submit sends.
                                    case 8:
                                        shareimg = String.valueOf(map.get("data"));
                                        shareImg.setImageBitmap(bitmap);
                                        break;
                                }
                                // This redraw only loads images. Visibility was already set in the
                                // switch above.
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
                                Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Progress is logged as a whole percentage; 0.42 logs 42.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }
                });
    }

    /**
     * Decodes the full image through the content resolver. A null Uri or a missing stream returns
     * null, and the FileNotFoundException is logged.
     */
    private Bitmap getBitmap(Uri selectedImage) {
        if (selectedImage == null)
            return null;
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(mcontext.getContentResolver().openInputStream(selectedImage));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bmp;
    }

    /**
     * Uploads a video to the same endpoint as images. On code 200, a new VideoListsBean holding
     * the returned URL goes in at index 0, ahead of the add placeholder, and Adapter2 is
     * refreshed. Any other code shows an error toast, and a network error only ends the loading
     * state.
     */
    private void uploadvideo(File file, Bitmap bitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils
                .post()
                .headers(headers)//头部参数
                .addFile("file", name, file)//上传文件
                .url(url)
                .build()
                .execute(new StringCallback() {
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
                            Map<String, Object> map =
                                    JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                                    });
                            if ((Integer) map.get("code") == 200) {
                                Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                String img7 = String.valueOf(map.get("data"));
                                VideoListsBean videoListsBean = new VideoListsBean();
                                videoListsBean.videoUrl = img7;
                                video_details.add(0, videoListsBean);
                                rechargeAdapter2.notifyDataSetChanged();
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
     * Fetches the platforms with a GET and shows a one-column picker. Each platform's name and
     * code travel in JsonBean's province and province-code fields. Picking one sets ptname, ptid
     * and the pt_type label, and reveals lineGys and lineJd.
     */
    private void getptType() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE1 +
                        CommConfig.SKUPLATFORM)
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
                            skuPlatform skuPlatform_ = JSON.parseObject(response.toString(), skuPlatform.class);
                            if (skuPlatform_.code == 200) {
                                List<skuPlatform.Data> data = skuPlatform_.data;
                                final ArrayList<JsonBean> options1Items = new ArrayList<>();
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        JsonBean jsonBean = new JsonBean();
                                        jsonBean.setProvince(data.get(i).name);
                                        jsonBean.setProvincecode(data.get(i).code);
                                        options1Items.add(jsonBean);
                                    }
                                }
                                OptionsPickerView pvOptions = new OptionsPickerBuilder(mcontext,
                                        new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                // Returns when the reported index is past the end of
                                                // the list, as can happen with an empty list.
                                                if (options1 >= options1Items.size()) {
                                                    return;
                                                }
                                                ptname = options1Items.get(options1).getProvince();
                                                ptid = options1Items.get(options1).getProvincecode();
                                                pt_type.setText(ptname);
                                                lineGys.setVisibility(View.VISIBLE);
                                                lineJd.setVisibility(View.VISIBLE);
                                            }
                                        })
                                        .setTitleText("平台分类选择")
                                        .setDividerColor(Color.WHITE)
                                        .setCancelColor(Color.BLACK)
                                        .setSubmitColor(Color.BLACK)
                                        .setTextColorCenter(Color.BLACK)
                                        .setContentTextSize(14)
                                        .build();
                                pvOptions.setPicker(options1Items);
                                pvOptions.show();
                            } else {
                                Toast.makeText(mcontext, skuPlatform_.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the categories and shows them in a 400dp-high popup at the bottom. The left list
     * holds top-level categories, and the right list holds the items of the selected one; the
     * first category starts selected. Picking an item sets itemsIds, takes module from the
     * parent's type, updates textType, reloads labels with no preselection and closes the popup.
     */
    private void getType() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE1 +
                CommConfig.LOCALCATEGORIES)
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
                            // The parsed categories carry the islect selection flags that the left
                            // list reads and writes in place.
                            LocalCategories localCategories = JSON.parseObject(response.toString(), LocalCategories.class);
                            if (localCategories.code == 200) {
                                if (localCategories.data.size() > 0) {
                                    localCategories.data.get(0).islect = true;
                                }
                                final View view = View.inflate(mcontext, R.layout.tcfl_dialog, null);
                                final PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                        DimensionConvert.dip2px(mcontext, 400));
                                RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
                                RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mPop.dismiss();
                                    }
                                });
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_province, parent, false);
                                        return new GoodsHolder(inflate);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder holder1 = (GoodsHolder) holder;
                                        LocalCategories.Data data = localCategories.data.get(position);
                                        holder1.title.setText(data.showName);
                                        // Binding the selected row also swaps recyclerView2's
                                        // adapter to that category's items, so selecting another
                                        // row and rebinding is what refreshes the right side. A
                                        // selected category with a null itemList keeps the
                                        // previous adapter.
                                        if (data.islect) {
                                            holder1.title.setTextColor(getResources().getColor(R.color.orderzi));
                                            holder1.title.setBackgroundColor(getResources().getColor(R.color.white));
                                            recyclerView2.setVerticalScrollBarEnabled(false);
                                            recyclerView2.setHasFixedSize(true);
                                            if (data.itemList != null) {
                                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                                    @NonNull
                                                    @Override
                                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                                                        return new GoodsHolder(inflate);
                                                    }

                                                    @Override
                                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                        GoodsHolder holder1 = (GoodsHolder) holder;
                                                        LocalCategories.Data.ItemList itemList = data.itemList.get(position);
                                                        holder1.title.setText(itemList.name);
                                                        // The check mark appears on the item whose id equals
                                                        // itemsIds, which is at most one item per category.
                                                        if (itemsIds.equals(itemList.id)) {
                                                            holder1.img.setVisibility(View.VISIBLE);
                                                        } else {
                                                            holder1.img.setVisibility(View.GONE);
                                                        }
                                                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // module comes from the enclosing category's type,
                                                                // not from the item, so all items of one category
                                                                // share one label set.
                                                                itemsIds = itemList.id;
                                                                module = String.valueOf(data.type);
                                                                textType.setText(itemList.name);
                                                                getLabelListByTypeId(module, "");
                                                                mPop.dismiss();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public int getItemCount() {
                                                        return data.itemList != null ? data.itemList.size() : 0;
                                                    }
                                                });
                                            }
                                        } else {
                                            holder1.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            holder1.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                                        }
                                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Clearing every flag before setting this one keeps
                                                // a single category selected. notifyDataSetChanged
                                                // then rebinds the rows, which also swaps the
                                                // right-side list.
                                                for (int i = 0; i < localCategories.data.size(); i++) {
                                                    localCategories.data.get(i).islect = false;
                                                }
                                                data.islect = true;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return localCategories.data != null ? localCategories.data.size() : 0;
                                    }
                                });
                                mPop.setOutsideTouchable(true);
                                mPop.setFocusable(true);
                                mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            } else {
                                Toast.makeText(mcontext, localCategories.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the labels for a category type id and rebuilds the flow layout: one chip per label,
     * styled by isselect, followed by an add chip that opens showaddlab. The parsed list replaces
     * the field, so selections made for an earlier category are dropped. lineTag is shown before
     * the request is sent.
     */
    private void getLabelListByTypeId(String module, String label) {
        lineTag.setVisibility(View.VISIBLE);
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE +
                        CommConfig.GETLABELISTBYTYPEID)
                .addParams("typeId", module)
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
                            // The response replaces the field before the code check, and submit
                            // later reads this same object.
                            getLabelListByTypeId = JSON.parseObject(response.toString(), GetLabelListByTypeId.class);
                            for (int i = 0; getLabelListByTypeId.data != null && i < getLabelListByTypeId.data.size(); i++) {
                                // A label is preselected when its id equals one of the
                                // comma-separated ids in the label string passed in. A newly
                                // picked category passes "", so no label with a non-empty id is
                                // preselected.
                                if (Arrays.asList(label.split(",")).contains(getLabelListByTypeId.data.get(i).id)) {
                                    getLabelListByTypeId.data.get(i).isselect = true;
                                }
                            }
                            if (getLabelListByTypeId.code == 200) {
                                // Old chips are removed first so repeated loads do not stack
                                // labels.
                                flowlayout.removeAllViews();
                                for (int i = 0; i < getLabelListByTypeId.data.size(); i++) {
                                    TextView textView = buildLabel1(getLabelListByTypeId.data.get(i));
                                    textView.setTextSize(10f);
                                    // finalI lets each listener find its own Data entry. The
                                    // chip's colours and background flip together with the flag.
                                    final int finalI = i;
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getLabelListByTypeId.data.get(finalI).isselect = !getLabelListByTypeId.data.get(finalI).isselect;
                                            if (getLabelListByTypeId.data.get(finalI).isselect) {
                                                textView.setTextColor(getResources().getColor(R.color.csjr));
                                                textView.setBackgroundResource(R.drawable.label);
                                                textView.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
                                            } else {
                                                textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                textView.setBackgroundResource(R.drawable.btn_bg_g);
                                                textView.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
                                            }
                                        }
                                    });
                                    flowlayout.addView(textView);
                                }
                                // The add chip goes after the label chips, so it always ends the
                                // row of labels.
                                TextView textView = buildLabel("+ 新增");
                                textView.setTextSize(10f);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showaddlab();
                                    }
                                });
                                flowlayout.addView(textView);
                            } else {
                                Toast.makeText(mcontext, getLabelListByTypeId.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds one label chip: text size 10sp, 10 px right and bottom margins, and 6dp by 2dp
     * padding. Selected labels get the csjr colour and the label background; the others get the
     * grey button background. Padding is applied after the background, because setting a
     * background resource can replace a view's padding with the drawable's.
     */
    private TextView buildLabel1(GetLabelListByTypeId.Data result) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, unlike the padding, which goes through dpToPx.
        layoutParams.setMargins(0, 0, 10, 10);
        TextView tv = new TextView(mcontext);
        tv.setText(result.labelName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        if (result.isselect) {
            tv.setTextColor(getResources().getColor(R.color.csjr));
            tv.setBackgroundResource(R.drawable.label);
            tv.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
        } else {
            tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            tv.setBackgroundResource(R.drawable.btn_bg_g);
            tv.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
        }
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * Bottom sheet that creates a label under module. Names shorter than two characters are
     * refused before any request. The server message is shown whatever the code. On code 200 the
     * dialog closes, the new label is appended to the field, and the chips are rebuilt the same
     * way getLabelListByTypeId builds them.
     */
    private void showaddlab() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext,
                R.style.BottomDialog);
        View view1 = View.inflate(mcontext, R.layout.addlab_view_dialog, null);
        EditText edt = view1.findViewById(R.id.edt);
        view1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        view1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EditText.length counts the characters of its text, so a single character is
                // rejected here.
                if (edt.length() < 2) {
                    Toast.makeText(mcontext, "最少输入2个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                startLoading("");
                OkHttpUtils
                        .post()
                        .url(CommConfig.URL_BASE +
                                CommConfig.ADDLABEL)
                        .addParams("typeId", module)
                        .addParams("labelName", edt.getText().toString())
                        .addParams("userId", JalvorioApplication.getUserId_2())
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
                                    AddLabel addLabel = JSON.parseObject(response.toString(), AddLabel.class);
                                    Toast.makeText(mcontext, addLabel.msg, Toast.LENGTH_SHORT).show();
                                    if (addLabel.code == 200) {
                                        shareDialog.dismiss();
                                        // The new entry gets only the id and name returned by the
                                        // server. Its isselect keeps the bean's default.
                                        GetLabelListByTypeId.Data data = new GetLabelListByTypeId.Data();
                                        data.id = addLabel.data.id;
                                        data.labelName = addLabel.data.labelName;
                                        getLabelListByTypeId.data.add(data);
                                        flowlayout.removeAllViews();
                                        for (int i = 0; i < getLabelListByTypeId.data.size(); i++) {
                                            TextView textView = buildLabel1(getLabelListByTypeId.data.get(i));
                                            textView.setTextSize(10f);
                                            final int finalI = i;
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    getLabelListByTypeId.data.get(finalI).isselect = !getLabelListByTypeId.data.get(finalI).isselect;
                                                    if (getLabelListByTypeId.data.get(finalI).isselect) {
                                                        textView.setTextColor(getResources().getColor(R.color.csjr));
                                                        textView.setBackgroundResource(R.drawable.label);
                                                        textView.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
                                                    } else {
                                                        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                        textView.setBackgroundResource(R.drawable.btn_bg_g);
                                                        textView.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
                                                    }
                                                }
                                            });
                                            flowlayout.addView(textView);
                                        }
                                        TextView textView = buildLabel("+ 新增");
                                        textView.setTextSize(10f);
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showaddlab();
                                            }
                                        });
                                        flowlayout.addView(textView);
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        shareDialog.setContentView(view1);
        shareDialog.show();
    }

    /**
     * Builds a plain chip. The add chip's text gets the orderzi colour, and any other text gets
     * the default grey. Size, padding, margins and background match the unselected look from
     * buildLabel1.
     */
    private TextView buildLabel(String result) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 10);
        TextView tv = new TextView(mcontext);
        tv.setText(result);
        if (result.equals("+ 新增")) {
            tv.setTextColor(getResources().getColor(R.color.orderzi));
        } else {
            tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundResource(R.drawable.btn_bg_g);
        return tv;
    }

    /**
     * Converts with the display density. For example, 6 dp at density 2.0 gives 12.0 px. Callers
     * cast to int, which drops any fraction.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Lists img_details. A non-empty entry shows its image with a delete button. The empty entry
     * shows the add icon and opens the gallery with type 7. Deleting removes by the bound position
     * and rebinds every row, so later positions shift down and get fresh listeners.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            return new Adapter.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The entry is captured per bind, so both click listeners act on the value present
            // when the row was bound.
            final String string = img_details.get(position);
            Adapter.GoodsHolder holder1 = (Adapter.GoodsHolder) holder;
            if (string.isEmpty()) {
                holder1.img_sc.setVisibility(View.GONE);
                holder1.img_sq.setImageResource(R.mipmap.add_img);
            } else {
                Glide.with(mcontext).asBitmap().load(string).
                        apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).
                        into(holder1.img_sq);
                holder1.img_sc.setVisibility(View.VISIBLE);
                holder1.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From [a, b, placeholder], deleting a leaves [b, placeholder]. The full
                        // rebind keeps the captured positions correct after the shift.
                        img_details.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            holder1.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (string.isEmpty()) {
                        type = 7;
                        pickFile();
                    }
                }
            });
        }

        /**
         * Returning the position makes each position its own view type, so a holder is never
         * reused for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return img_details != null ? img_details.size() : 0;
        }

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
     * Lists video_details the same way Adapter lists images. Each video also gets a pair of
     * toggles that set isPortraitVideo to 1 (text_sp) or 0 (text_hp). The add tile checks both
     * storage permissions through EasyPermissions before opening the video picker; without them it
     * only asks, under REQUEST_PERMISSION_WRITE.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_imgvideo, parent, false);
            return new Adapter2.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VideoListsBean string = video_details.get(position);
            Adapter2.GoodsHolder holder1 = (Adapter2.GoodsHolder) holder;
            // The placeholder entry hides the delete button and both toggle pairs and shows the
            // add-video icon.
            if (string.videoUrl.isEmpty()) {
                holder1.img_sc.setVisibility(View.GONE);
                holder1.img_sp.setVisibility(View.GONE);
                holder1.img_hp.setVisibility(View.GONE);
                holder1.text_sp.setVisibility(View.GONE);
                holder1.text_hp.setVisibility(View.GONE);
                holder1.img_sq.setImageResource(R.mipmap.add_video);
            } else {
                holder1.img_sp.setVisibility(View.VISIBLE);
                holder1.img_hp.setVisibility(View.VISIBLE);
                holder1.text_sp.setVisibility(View.VISIBLE);
                holder1.text_hp.setVisibility(View.VISIBLE);
                // The video URL is handed to Glide as a bitmap source for the tile, with the
                // square placeholder shown while loading.
                Glide.with(mcontext).asBitmap().load(string.videoUrl).
                        apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).
                        into(holder1.img_sq);
                holder1.img_sc.setVisibility(View.VISIBLE);
                holder1.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes by the bound position and rebinds every row, as in
                        // Adapter.
                        video_details.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            holder1.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (string.videoUrl.isEmpty()) {
                        boolean hasPermissions = EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE);
                        if (hasPermissions) {
                            choosePhoto("video/*");
                        } else {
                            EasyPermissions.requestPermissions(ActivityReleaseGoodsTC.this, "需要打开相机，相册权限",
                                    REQUEST_PERMISSION_WRITE,
                                    PERMISSION_READ, PERMISSION_WRITE);
                        }
                    }
                }
            });

            // A value of 1 highlights the sp icon and text. Any other value highlights the hp
            // pair.
            if (string.isPortraitVideo == 1) {
                holder1.img_sp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                holder1.img_hp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                holder1.text_sp.setTextColor(getResources().getColor(R.color.orderzi));
                holder1.text_hp.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            } else {
                holder1.img_sp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                holder1.img_hp.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                holder1.text_sp.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                holder1.text_hp.setTextColor(getResources().getColor(R.color.orderzi));
            }

            holder1.text_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The change is written straight onto the bean, which submit serialises into
                    // videoUrlJsonStr.
                    string.isPortraitVideo = 1;
                    notifyDataSetChanged();
                }
            });

            holder1.text_hp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    string.isPortraitVideo = 0;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return video_details != null ? video_details.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq;
            public ImageView img_sc;
            public ImageView img_sp;
            public ImageView img_hp;
            public TextView text_sp;
            public TextView text_hp;

            public GoodsHolder(View view) {
                super(view);
                img_sq = view.findViewById(R.id.img_sq);
                img_sc = view.findViewById(R.id.img_sc);
                img_sp = view.findViewById(R.id.img_sp);
                img_hp = view.findViewById(R.id.img_hp);
                text_sp = view.findViewById(R.id.text_sp);
                text_hp = view.findViewById(R.id.text_hp);
            }
        }
    }

    /**
     * Shared holder for the item_packagexs, item_province and item_tcfl rows. It looks up every
     * id, so a field whose id is missing from the inflated layout is null, and each caller uses
     * only the fields its own layout provides.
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
}

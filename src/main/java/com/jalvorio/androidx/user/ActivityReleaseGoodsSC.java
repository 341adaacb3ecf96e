/*
 * Builds the form for publishing a new goods listing, or editing an existing one, in either the
 * mall or the material library, and posts it to the server as one flat string map. When an id
 * extra is present, getdata first fills every field from the server, and the submit then adds that
 * id so the save acts as an edit. Picked images are uploaded one at a time and only the returned
 * URLs are kept: imgs holds the six carousel tiles, img_details holds the detail list and always
 * ends with an empty add tile, and shareimg holds the share picture. The type field is set just
 * before each picker launch and decides where an upload lands. Category, services, parameters,
 * specs and freight come from server lists, bottom sheets or other screens via onActivityResult,
 * and are held as id strings until submit checks and sends them.
 */
package com.jalvorio.androidx.user;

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
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
 * 商城/素材库商品发布
 */
public class ActivityReleaseGoodsSC extends BaseActivity {

    /**
     * Destination of the next image picked under request 15. Values 1 to 6 target carousel slot
     * index type-1, 7 adds a detail image and 8 sets the share picture. Each tile's click handler
     * writes it just before calling pickFile, and upload reads it only when the server answers, so
     * the value at answer time is what counts.
     */
    private int type;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.name_num)
    TextView nameNum;
    /**
     * The carousel is six tiles, imgSq to imgSq5, each paired with the delete button of the same
     * suffix, imgSc to imgSc5. Tile k shows imgs.get(k) once filled, and filling a tile also makes
     * its delete button and the following tile visible, so one empty tile is offered after the
     * last filled one.
     */
    @BindView(R.id.img_sq)
    ImageView imgSq;
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.img_sq1)
    ImageView imgSq1;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sq2)
    ImageView imgSq2;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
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
    /**
     * Set visible when the third carousel slot is filled. The code never changes imgSq3's own
     * visibility, so revealing line is the step that stands in for showing the fourth tile, and
     * chongzhi hides line again.
     */
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Preview for the uploaded video; Glide loads it from the video URL, both after a fresh upload
     * and after getdata.
     */
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    /**
     * Detail image list, drawn by Adapter from img_details and ending with the add tile.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.text_type)
    TextView textType;

    /**
     * Held in a field because upload case 7, getdata and the row delete handler all change
     * img_details and then call notifyDataSetChanged on this same instance.
     */
    private Adapter listAdapter;
    String uploadpath;//视频本地路径
    @BindView(R.id.edt_yj)
    EditText edtYj;
    @BindView(R.id.text_specs)
    TextView textSpecs;
    @BindView(R.id.edt_hdbq)
    EditText edtHdbq;
    @BindView(R.id.text_spcs)
    TextView textSpcs;
    @BindView(R.id.text_spfw)
    TextView textSpfw;
    @BindView(R.id.text_postage)
    TextView textPostage;
    /**
     * jian and jia step nums down and up by one and num shows the result. No bound is applied in
     * either direction, and the value is sent as sort on submit.
     */
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.num)
    TextView num;
    /**
     * Shelf switch image: it shows kgg when enabled is "0" and fkgk when enabled is "1", both in
     * getdata and in the toggle handler.
     */
    @BindView(R.id.sj_kg)
    ImageView sjKg;
    @BindView(R.id.edt_sheartitle)
    EditText edtSheartitle;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.share_img)
    ImageView shareImg;

    /**
     * Stays empty until a category is picked in getType or loaded by getdata. Submit checks it
     * first and shows a toast while it is empty.
     */
    private String itemsIds = "";//分类id
    private String video = "";//视频url
    private String imgdetails = "";//详情图片url
    private String shareimg = "";//分享图片url
    /**
     * service and param are comma-joined id lists, for example "3,7". They are rebuilt from
     * scratch by the confirm buttons of showfw and showspcs, and an empty string means nothing is
     * chosen, which blocks submit.
     */
    private String service = "";//服务id
    private String param = "";//参数id
    /**
     * Comes from the freight screen's result for request 513 or from getdata; submit requires it
     * to be non-empty.
     */
    private String businessCarriageId = "";//运费id
    /**
     * Kept as the strings "1" or "0" because it goes straight into the request map. The initial
     * value, the toggle and getdata's normalisation only ever produce these two values.
     */
    private String enabled = "1";//上架

    /**
     * The initial "0" is replaced in onCreate by the intent's type extra. That extra is passed to
     * the specs screen and sent as libraryFlag, and onCreate calls equals on it, so callers must
     * supply it.
     */
    private String libraryFlag = "0";//库类型 0=商城
    /**
     * stepItemArr and stepArr are handed to ActivitySpecs under request 510 and taken back from
     * its result as they are. Only stepItemArr is checked before submit; stepArr is sent whatever
     * it holds.
     */
    private String stepItemArr = "";//规格子项
    private String stepArr = "";//规格

    /**
     * Read once in onCreate. A non-null value starts getdata and makes submit add an id entry, so
     * the server updates that listing instead of creating one.
     */
    private String id;//商品id，有则为修改
    /**
     * Sort number shown in num. getdata loads it and jian and jia change it.
     */
    private int nums = 0;//序号

    /**
     * Carousel URLs in tile order: index 0 belongs to imgSq and index k to the tile with suffix k.
     * Each delete and each successful upload redraws the tiles from this list; entries past index
     * 5 match no tile and are not drawn, but they are still joined into fileArr.
     */
    private ArrayList<String> imgs = new ArrayList<String>();
    /**
     * Detail image URLs followed by one empty string, which Adapter draws as the add tile.
     * onCreate seeds that entry, submit strips it before joining, and both submit callbacks append
     * it again.
     */
    private ArrayList<String> img_details = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods_sc);
        ButterKnife.bind(this);

        // Seeds the trailing add tile before the list is built, so the detail list shows its add
        // button even when no listing is loaded.
        img_details.add("");
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 40, so 12 characters read "12/40". Only the
                // label changes here; the text itself is not cut.
                nameNum.setText(editable.length() + "/40");
            }
        });
        edtSheartitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter for the share title, measured against 24.
                shareNum.setText(editable.length() + "/24");
            }
        });

        // Must run before getdata. getdata's response calls listAdapter.notifyDataSetChanged, and
        // that field is only assigned in initRecyclerView.
        initRecyclerView();

        // "0" selects the mall title; any other value selects the material library title.
        libraryFlag = getIntent().getStringExtra("type");
        if (libraryFlag.equals("0")) {
            title.setText("商城商品");
        } else {
            title.setText("素材库商品发布");
        }

        //编辑已有商品时传入的id
        id = getIntent().getStringExtra("id");
        // Without an id the form starts empty apart from the add tile, and submit creates a new
        // listing.
        if (id != null) {
            getdata();
        }
    }


    /**
     * Loads one listing by goodsId and copies each response field into the form views and the id
     * fields that submit sends. A network error only stops the loading indicator and leaves the
     * form blank. A non-200 code shows the server's message and changes nothing.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE+CommConfig.GENERALGOODSDETAIL)
                .addHeader("token",JalvorioApplication.getUserToken())
                .addParams("goodsId", id)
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
                            GeneralGoodsDetail bean = JSON.parseObject(response.toString(), GeneralGoodsDetail.class);
                            // Only code 200 fills the form; any other code falls to the toast at
                            // the end.
                            if (bean.code == 200) {
                                itemsIds = AppUtils.toString(bean.data.itemsIds);
                                textType.setText(AppUtils.toString(bean.data.itemName));
                                edtName.setText(AppUtils.toString(bean.data.name));
                                video = AppUtils.toString(bean.data.videoUrl);
                                // An empty video URL leaves imgVideo as the layout drew it.
                                if (!video.isEmpty()) {
                                    Glide.with(mcontext).load(video).into(imgVideo);
                                }

                                //商品轮播图
                                if (!AppUtils.toString(bean.data.fileArr).isEmpty()) {
                                    // imgs is still empty at this point, because getdata is called
                                    // only from onCreate. The split URLs therefore fill slots from
                                    // 0 upward: "a,b" gives imgs [a, b].
                                    String[] imglist = bean.data.fileArr.split(",");
                                    for (int i1 = 0; i1 < imglist.length; i1++) {
                                        imgs.add((imglist[i1]));
                                    }
                                    // Same tile rendering that the delete handlers use. For each
                                    // index i it loads imgs.get(i) into tile i, shows that tile's
                                    // delete button and reveals the following tile. With two URLs,
                                    // cases 0 and 1 run: imgSq and imgSq1 show images, and imgSq2
                                    // becomes visible as the next pick.
                                    for (int i1 = 0; i1 < imgs.size(); i1++) {
                                        switch (i1) {
                                            case 0:
                                                imgSc.setVisibility(View.VISIBLE);
                                                imgSq1.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(imgs.get(i1))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(imgSq);
                                                break;
                                            case 1:
                                                imgSc1.setVisibility(View.VISIBLE);
                                                imgSq2.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(imgs.get(i1))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(imgSq1);
                                                break;
                                            case 2:
                                                imgSc2.setVisibility(View.VISIBLE);
                                                // For the third slot, line is revealed instead of a
                                                // tile; imgSq3 sits behind it in the visibility
                                                // handling.
                                                line.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(imgs.get(i1))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(imgSq2);
                                                break;
                                            case 3:
                                                imgSc3.setVisibility(View.VISIBLE);
                                                imgSq4.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(imgs.get(i1))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(imgSq3);
                                                break;
                                            case 4:
                                                imgSc4.setVisibility(View.VISIBLE);
                                                imgSq5.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(imgs.get(i1))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(imgSq4);
                                                break;
                                            case 5:
                                                imgSc5.setVisibility(View.VISIBLE);
                                                Glide.with(mcontext).asBitmap()
                                                        .load(imgs.get(i1))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(imgSq5);
                                                break;
                                        }
                                    }
                                }
                                // The detail text is restored before the detail images, which go
                                // into img_details ahead of the add tile.
                                edtDetails.setText(AppUtils.toString(bean.data.longChartRemark));
                                if (!AppUtils.toString(bean.data.longChart).isEmpty()) {
                                    // Each URL is inserted just before the trailing add tile,
                                    // which keeps the stored order. For "a,b,c" the list
                                    // becomes [a, b, c, ""].
                                    String[] imglist = AppUtils.toString(bean.data.longChart).split(",");
                                    for (int i1 = 0; i1 < imglist.length; i1++) {
                                        img_details.add(img_details.size() - 1, (imglist[i1]));
                                    }
                                    listAdapter.notifyDataSetChanged();
                                }
                                edtYj.setText(AppUtils.toString(bean.data.orgPrice));
                                stepItemArr = AppUtils.toString(bean.data.stepItemArr);
                                stepArr = AppUtils.toString(bean.data.stepArr);
                                // The specs and freight labels are set even when the loaded
                                // strings are empty. Submit checks the strings themselves, not the
                                // labels.
                                textSpecs.setText("已添加");
                                businessCarriageId = AppUtils.toString(bean.data.businessCarriageId);
                                textPostage.setText("已选择");
                                edtHdbq.setText(AppUtils.toString(bean.data.tags));
                                service = AppUtils.toString(bean.data.serviceIds);
                                // The service and parameter labels change only when ids were
                                // loaded. This keeps them in step with the checks submit makes on
                                // service and param.
                                if (!service.isEmpty()) {
                                    textSpfw.setText("已选择");
                                }
                                param = AppUtils.toString(bean.data.parameters);
                                if (!param.isEmpty()) {
                                    textSpcs.setText("已选择");
                                }
                                // The sort value loaded here becomes the starting point for jian
                                // and jia.
                                nums = bean.data.sort;
                                num.setText(nums + "");

                                // Any value other than "1", including an empty one, becomes "0"
                                // and shows the off image, so enabled keeps to its two allowed
                                // strings.
                                enabled = String.valueOf(AppUtils.toString(bean.data.enabled));
                                if (!enabled.equals("1")) {
                                    enabled = "0";
                                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                                } else {
                                    enabled = "1";
                                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                                }
                                edtSheartitle.setText(AppUtils.toString(bean.data.shareTitle));

                                // The share picture URL is kept in shareimg so an unchanged
                                // picture is sent back on submit without being uploaded again.
                                shareimg = AppUtils.toString(bean.data.sharePic);
                                if (!shareimg.isEmpty()) {
                                    Glide.with(mcontext).load(shareimg).into(shareImg);
                                }
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body gets its own generic toast, separate from a server error
                            // message.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //初始化recyclerview
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Adapter draws img_details: an empty entry becomes the add tile, and any other entry
        // becomes an image with a delete button.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * item适配器
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the fbsp_img layout; the add tile differs only in how
            // onBindViewHolder binds it.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // path is captured as final for the click listeners. An empty path marks the add tile,
            // which gets the add icon, no delete button, and a tap that opens the picker with type
            // 7.
            final String path = img_details.get(position);
            final GoodsHolder viewHolder = (GoodsHolder) holder;
            // Hiding img_sc on the add tile keeps the trailing entry from being deleted by its own
            // row.
            if (path.isEmpty()) {
                viewHolder.img_sc.setVisibility(View.GONE);
                viewHolder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
            } else {
                Glide.with(mcontext).asBitmap()
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(viewHolder.img_sq);

                viewHolder.img_sc.setVisibility(View.VISIBLE);
                viewHolder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry at the position this row was bound to.
                        // notifyDataSetChanged then rebinds every row, so each row's listener
                        // picks up its new position.
                        img_details.remove(position);
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Only the add tile reacts to a tap; tapping a filled detail image does nothing.
            viewHolder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (path.isEmpty()) {
                        type = 7;
                        pickFile();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count includes the add tile: [a, b, ""] gives three rows.
            return img_details != null ? img_details.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView does not
            // reuse a holder bound at one position for another.
            return position;
        }

        /**
         * Holder for fbsp_img rows: img_sq shows the picture or the add icon and img_sc is its
         * delete button. Inside Adapter this name hides the activity's own GoodsHolder.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq;
            public ImageView img_sc;

            public GoodsHolder(View itemView) {
                super(itemView);
                img_sq = (ImageView) itemView.findViewById(R.id.img_sq);
                img_sc = (ImageView) itemView.findViewById(R.id.img_sc);
            }
        }
    }


    /**
     * 点击
     */
    @OnClick({R.id.iv_back, R.id.img_sq, R.id.img_sq1, R.id.img_sq2, R.id.img_sq3, R.id.img_sq4, R.id.img_sq5, R.id.btn, R.id.img_video, R.id.text_type,
            R.id.img_sc, R.id.img_sc1, R.id.img_sc2, R.id.img_sc3, R.id.img_sc4, R.id.img_sc5, R.id.text_specs, R.id.text_spcs, R.id.text_spfw,
            R.id.text_postage, R.id.jian, R.id.jia, R.id.sj_kg, R.id.share_img})
    public void onClick(View view) {
        // Handles every view listed in the OnClick annotation. Tile taps set type and open the
        // picker, delete buttons edit imgs and redraw, the text rows open lists or screens, and
        // btn validates the form and submits it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_type:
                getType();
                break;

            case R.id.text_spfw://添加商品服务
                showfw();
                break;
            case R.id.jian://序号减
                // Repeated jian taps take nums below zero, and that value is what submit sends as
                // sort.
                nums--;
                num.setText(String.valueOf(nums));
                break;
            case R.id.jia://序号加
                // jia has no upper limit either; num shows whatever nums holds.
                nums++;
                num.setText(String.valueOf(nums));
                break;
            case R.id.sj_kg://上架开关
                // Flips between the two allowed strings and swaps the switch image to match.
                if (enabled.equals("1")) {
                    enabled = "0";
                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                } else {
                    enabled = "1";
                    sjKg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                }
                break;

            case R.id.text_postage://选择运费模板
                // Opens the freight list with gb set to "1". The chosen id comes back under
                // businessCarriageId for request 513.
                Intent i8 = new Intent(mcontext, ActivityFreightList.class);
                i8.putExtra("gb", "1");
                startActivityForResult(i8, 513);
                break;

            case R.id.share_img:
                // The share tile uses type 8, so upload stores the URL in shareimg instead of
                // touching imgs.
                type = 8;
                pickFile();
                break;
            case R.id.img_sc:
                // Each delete case removes its own index only when that index exists, then
                // chongzhi resets every tile before the loop redraws from imgs. Example: with imgs
                // [a, b, c], tapping imgSc1 leaves [a, c]; imgSq shows a, imgSq1 shows c, and
                // imgSq2 reappears for the next pick.
                if (imgs.size() > 0) {
                    imgs.remove(0);
                    chongzhi();
                }
                // When the index did not exist, imgs is unchanged and chongzhi was not called, so
                // the loop only draws over the current state.
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq5);
                            break;
                    }
                }
                break;
            case R.id.img_sc1:
                // Same steps as the first delete button, applied to index 1. Later entries shift
                // down one place and are redrawn into the earlier tiles.
                if (imgs.size() > 1) {
                    imgs.remove(1);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq5);
                            break;
                    }
                }
                break;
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
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq5);
                            break;
                    }
                }
                break;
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
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq5);
                            break;
                    }
                }
                break;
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
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq5);
                            break;
                    }
                }
                break;
            case R.id.img_sc5:
                // The last slot: removing index 5 leaves up to five entries, and the redraw
                // reveals imgSq5 again through case 4 when index 4 remains.
                if (imgs.size() > 5) {
                    imgs.remove(5);
                    chongzhi();
                }
                for (int i = 0; i < imgs.size(); i++) {
                    switch (i) {
                        case 0:
                            imgSc.setVisibility(View.VISIBLE);
                            imgSq1.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq);
                            break;
                        case 1:
                            imgSc1.setVisibility(View.VISIBLE);
                            imgSq2.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq1);
                            break;
                        case 2:
                            imgSc2.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq2);
                            break;
                        case 3:
                            imgSc3.setVisibility(View.VISIBLE);
                            imgSq4.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq3);
                            break;
                        case 4:
                            imgSc4.setVisibility(View.VISIBLE);
                            imgSq5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq4);
                            break;
                        case 5:
                            imgSc5.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).asBitmap()
                                    .load(imgs.get(i))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgSq5);
                            break;
                    }
                }
                break;
            case R.id.img_sq:
                // Each tile tap records its slot number, which is one more than the imgs index
                // that upload will write, and then opens the image picker.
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
            case R.id.text_specs://规格库存
                // Passes libraryFlag and the current step strings to ActivitySpecs. Its result
                // under request 510 replaces both strings.
                Intent i4 = new Intent(mcontext, ActivitySpecs.class);
                i4.putExtra("type", libraryFlag);
                i4.putExtra("stepArr", stepArr);
                i4.putExtra("stepItemArr", stepItemArr);
                startActivityForResult(i4, 510);
                break;
            case R.id.text_spcs://添加商品参数
                showspcs();
                break;
            case R.id.img_video:
                // The video picker opens only when both storage permissions are already held;
                // otherwise the permission request is made instead.
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    //打开相册选择视频
                    choosePhoto("video/*");
                } else {
                    //申请权限
                    EasyPermissions.requestPermissions(
                            ActivityReleaseGoodsSC.this,
                            "需要打开相机，相册权限",
                            REQUEST_PERMISSION_WRITE,
                            PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            case R.id.btn://提交
                //拼接轮播图
                String img = "";
                // Joins the carousel URLs with commas in tile order, so [a, b, c] becomes "a,b,c".
                // An empty imgs gives "", which the third check below rejects.
                for (int i = 0; i < imgs.size(); i++) {
                    if (img.isEmpty()) {
                        img = imgs.get(i);
                    } else {
                        img = img + "," + imgs.get(i);
                    }
                }
                // The checks run in this order and stop at the first missing item with a toast.
                // They come before any change to img_details, so a failed check leaves the add
                // tile in place.
                if (itemsIds.isEmpty()) {
                    Toast.makeText(mcontext, "请选择商品分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtName.getText().toString().isEmpty()) {
                    Toast.makeText(mcontext, "请输入商品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (img.isEmpty()) {
                    Toast.makeText(mcontext, "最少一张商品轮播图", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (stepItemArr.isEmpty()) {
                    Toast.makeText(mcontext, "请选择规格库存", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (businessCarriageId.isEmpty()) {
                    Toast.makeText(mcontext, "请选择运费模板", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (service.isEmpty()) {
                    Toast.makeText(mcontext, "请选择商品服务", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (param.isEmpty()) {
                    Toast.makeText(mcontext, "请选择商品参数", Toast.LENGTH_SHORT).show();
                    return;
                }

                //拼接商品详情图片
                imgdetails = "";
                // The add tile is dropped before joining so no empty entry reaches longChart: [a,
                // b, ""] yields "a,b". This step expects img_details to hold at least one entry.
                if (img_details.get(img_details.size() - 1).isEmpty()) {
                    img_details.remove(img_details.size() - 1);
                }
                for (int i = 0; i < img_details.size(); i++) {
                    if (imgdetails.isEmpty()) {
                        imgdetails = img_details.get(i);
                    } else {
                        imgdetails = imgdetails + "," + img_details.get(i);
                    }

                }
                // Every value is sent as a string. goodsType is fixed at "2" and sort is nums as
                // text. Optional fields such as sharePic, videoUrl, tags or orgPrice are sent as
                // empty strings when unset.
                Map<String, String> map = new HashMap<>();
                map.put("memberId", JalvorioApplication.getUserShopId());
                map.put("businessCarriageId", businessCarriageId);
                map.put("enabled", enabled);
                map.put("fileArr", img);
                map.put("goodsType", "2");
                map.put("itemsIds", itemsIds);
                map.put("libraryFlag", libraryFlag);
                map.put("longChart", imgdetails);
                map.put("name", edtName.getText().toString());
                map.put("orgPrice", edtYj.getText().toString());
                map.put("parameters", param);
                map.put("serviceIds", service);
                map.put("sharePic", shareimg);
                map.put("shareTitle", edtSheartitle.getText().toString());
                map.put("sort", String.valueOf(nums));
                map.put("stepArr", stepArr);
                map.put("stepItemArr", stepItemArr);
                map.put("tags", edtHdbq.getText().toString());
                map.put("videoUrl", video);
                map.put("longChartRemark", edtDetails.getText().toString());

                //有id为修改。没id为添加
                if (id != null) {
                    // The id entry is what separates an edit from a new listing; the rest of the
                    // map is identical either way.
                    map.put("id", id);
                }
                startLoading("");
                // The save goes to URL_BASE1, while the detail load and the option lists use
                // URL_BASE, so the two base addresses have to stay consistent.
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE1+CommConfig.GOODSSAVE)
                        .params(map)
                        .addHeader("token",JalvorioApplication.getUserToken())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // Both callbacks put the add tile back at the end. This reverses
                                // the strip above, so the detail list keeps working if the
                                // activity stays open after a failure.
                                img_details.add(img_details.size(), "");
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                img_details.add(img_details.size(), "");
                                stopLoading();
                                if (response != null) {
                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                    // Only a 200 code closes the screen. Any other outcome keeps
                                    // the form filled so the user can retry.
                                    if (bean.code == 200) {
                                        finish();
                                        Toast.makeText(mcontext, "发布成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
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
     * Fetches the parameter groups each time it runs, so the sheet starts from the server's data,
     * not from the current param string. Selections live as isselect flags on the fetched beans,
     * and only the confirm button turns them into param.
     */
    private void showspcs() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+CommConfig.GETVIPGOODSPARAM)
                .addHeader("token",JalvorioApplication.getUserToken())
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
                            GetVipGoodsParamBean bean = JSON.parseObject(response.toString(), GetVipGoodsParamBean.class);
                            if (bean.code == 200) {
                                // datas is captured by the adapters and the confirm button below,
                                // so they all read and write the same beans.
                                List<GetVipGoodsParamBean.Data> datas = bean.data;
                                final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                                shareDialog.setCancelable(true);
                                View v = View.inflate(mcontext, R.layout.goodsparam_view_dialog, null);
                                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // One row per group. title shows the group name. The collapsed
                                // header shows the first child's name and a select button that
                                // acts on every child of the group.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsparam, parent, false);
                                        return new GoodsHolder2(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final GetVipGoodsParamBean.Data data = datas.get(position);
                                        final GoodsHolder2 viewHolder = (GoodsHolder2) holder;
                                        viewHolder.title.setText(data.name);

                                        // For a group with no children only the title is set, and
                                        // no select or expand handlers are attached.
                                        if (data.children.size() > 0) {
                                            viewHolder.name.setText(data.children.get(0).name);
                                            // Only a first child with an empty id gets the jb icon
                                            // and a tap on line that swaps the collapsed header
                                            // for the inner child list.
                                            if (data.children.get(0).id.isEmpty()) {
                                                viewHolder.jb.setVisibility(View.VISIBLE);
                                                viewHolder.line.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        viewHolder.line.setVisibility(View.GONE);
                                                        viewHolder.recyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            } else {
                                                viewHolder.jb.setVisibility(View.GONE);
                                            }
                                            // The header icon mirrors the first child's flag only,
                                            // not the state of the whole group.
                                            if (data.children.get(0).isselect) {
                                                viewHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                            } else {
                                                viewHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                            }

                                            //全选
                                            viewHolder.select.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Sets every child to the opposite of the first
                                                    // child's flag rather than toggling each one.
                                                    // Children [false, true, false] all become true, and
                                                    // a second tap makes them all false.
                                                    boolean firstSelected = data.children.get(0).isselect;
                                                    for (int i1 = 0; i1 < data.children.size(); i1++) {
                                                        data.children.get(i1).isselect = !firstSelected;
                                                    }
                                                    // This refreshes the outer adapter. Rebinding the
                                                    // group row installs a fresh inner adapter, so the
                                                    // child icons redraw too.
                                                    notifyDataSetChanged();
                                                }
                                            });

                                            viewHolder.recyclerView.setVerticalScrollBarEnabled(false);
                                            viewHolder.recyclerView.setHasFixedSize(true);
                                            // A new inner adapter is built on every bind of the
                                            // group row over the same children list, so rebinding
                                            // that row is enough to refresh all of its children.
                                            viewHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsparam2, parent, false);
                                                    return new GoodsHolder2(view);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    final GetVipGoodsParamBean.Data.Children children = data.children.get(position);
                                                    final GoodsHolder2 childHolder = (GoodsHolder2) holder;

                                                    childHolder.name.setText(children.name);
                                                    // A child with an empty id is drawn as the bold
                                                    // select-all entry. Tapping its line hides the inner
                                                    // list and shows the collapsed header again, the
                                                    // reverse of the expand handler above.
                                                    if (children.id.isEmpty()) {
                                                        childHolder.name.setTextSize(13);
                                                        childHolder.name.setTypeface(Typeface.DEFAULT_BOLD);
                                                        childHolder.jb.setVisibility(View.VISIBLE);
                                                        childHolder.line.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                viewHolder.line.setVisibility(View.VISIBLE);
                                                                viewHolder.recyclerView.setVisibility(View.GONE);
                                                            }
                                                        });

                                                        //全选
                                                        childHolder.select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Same rule as the header's select button. The
                                                                // header icon is set directly because
                                                                // notifyDataSetChanged here only refreshes the inner
                                                                // list.
                                                                boolean firstSelected = data.children.get(0).isselect;
                                                                for (int i1 = 0; i1 < data.children.size(); i1++) {
                                                                    data.children.get(i1).isselect = !firstSelected;
                                                                }
                                                                if (data.children.get(0).isselect) {
                                                                    viewHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                                                } else {
                                                                    viewHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                                                }

                                                                // This is the inner adapter's notify; the outer row
                                                                // stays as it is apart from the icon set just above.
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    } else {
                                                        childHolder.name.setTextSize(12);
                                                        childHolder.name.setTypeface(Typeface.DEFAULT);
                                                        childHolder.jb.setVisibility(View.GONE);
                                                        childHolder.select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Toggles just this child. The header's icon is not
                                                                // recomputed here and keeps following child 0.
                                                                children.isselect = !children.isselect;
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    }

                                                    if (children.isselect) {
                                                        childHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                                    } else {
                                                        childHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                                    }
                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // The inner count is the group's full children list,
                                                    // including the select-all entry when there is one.
                                                    return data.children != null ? data.children.size() : 0;
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return datas != null ? datas.size() : 0;
                                    }
                                });
                                v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing discards the sheet without touching param, so
                                        // the earlier selection string stays in effect.
                                        shareDialog.dismiss();
                                    }
                                });
                                //管理
                                v.findViewById(R.id.gl).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens parameter management under request 99 and closes
                                        // the sheet. On RESULT_OK, onActivityResult calls showspcs
                                        // again, so the sheet reopens with a freshly fetched list.
                                        startActivityForResult(new Intent(mcontext, ActivityCommodityParameterManagement.class), 99);
                                        shareDialog.cancel();
                                    }
                                });
                                v.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rebuilds param from scratch by walking groups and their
                                        // children in order and joining the ids of the selected
                                        // children; selecting ids "3" and "7" gives "3,7".
                                        param = "";
                                        for (int i = 0; i < datas.size(); i++) {
                                            for (int i1 = 0; i1 < datas.get(i).children.size(); i1++) {
                                                if (datas.get(i).children.get(i1).isselect) {
                                                    if (param.isEmpty()) {
                                                        param = datas.get(i).children.get(i1).id;
                                                    } else {
                                                        param = param + "," + datas.get(i).children.get(i1).id;
                                                    }
                                                }
                                            }
                                        }
                                        // The label is cleared when nothing is selected, and
                                        // submit then refuses to send.
                                        if (param.isEmpty()) {
                                            textSpcs.setText("");
                                        } else {
                                            textSpcs.setText("已选择");
                                        }
                                        shareDialog.cancel();
                                    }
                                });
                                shareDialog.setContentView(v);
                                shareDialog.show();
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
     * Same flow as showspcs, but for a flat list of services: fetch, show a bottom sheet where
     * each row toggles its own isselect, and on confirm join the selected ids into service.
     */
    private void showfw() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETVIPGOODSSERVICE)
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
                            GetVipGoodsServiceBean bean = JSON.parseObject(response.toString(), GetVipGoodsServiceBean.class);
                            if (bean.code == 200) {
                                List<GetVipGoodsServiceBean.Data> datas = bean.data;
                                final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                                shareDialog.setCancelable(true);
                                View v = View.inflate(mcontext, R.layout.goodsservice_view_dialog, null);
                                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsservice, parent, false);
                                        // This is the activity's static GoodsHolder with name,
                                        // remk and img, not the one nested in Adapter.
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final GetVipGoodsServiceBean.Data data = datas.get(position);
                                        GoodsHolder viewHolder = (GoodsHolder) holder;
                                        viewHolder.name.setText(data.name);
                                        viewHolder.remk.setText(data.remk);
                                        if (data.isselect) {
                                            viewHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                        } else {
                                            viewHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                        }
                                        viewHolder.img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Flips only this service and redraws the list;
                                                // service itself stays unchanged until the confirm
                                                // button.
                                                data.isselect = !data.isselect;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return datas != null ? datas.size() : 0;
                                    }
                                });
                                v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareDialog.dismiss();
                                    }
                                });
                                v.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rebuilds service from the selected rows in list order;
                                        // selected ids "2" and "5" give "2,5". Nothing selected
                                        // clears the label.
                                        service = "";
                                        for (int i = 0; i < datas.size(); i++) {
                                            if (datas.get(i).isselect) {
                                                if (service.isEmpty()) {
                                                    service = datas.get(i).id;
                                                } else {
                                                    service = service + "," + datas.get(i).id;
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
                                shareDialog.setContentView(v);
                                shareDialog.show();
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
     * Row holder for item_goodsservice: name, remk, and the img used as the selection toggle.
     * Being static, it holds no reference to the activity.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView remk;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            remk = (TextView) itemView.findViewById(R.id.remk);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Shared by the outer group rows (item_goodsparam) and the inner child rows
     * (item_goodsparam2). The outer adapter uses title, name, jb, select, line and recyclerView;
     * the inner one uses name, jb, select and line.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView name, title;
        public ImageView jb, select;
        public RecyclerView recyclerView;
        public LinearLayout line;

        public GoodsHolder2(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            title = (TextView) itemView.findViewById(R.id.title);
            jb = (ImageView) itemView.findViewById(R.id.jb);
            select = (ImageView) itemView.findViewById(R.id.select);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            line = (LinearLayout) itemView.findViewById(R.id.line);
        }
    }

    /**
     * Puts the carousel back to its empty look: all six tiles get the add icon, every delete
     * button and every tile after the first is hidden, and line is hidden. Callers redraw from
     * imgs right after, so only the tiles for existing entries and the next add tile return; with
     * imgs empty only imgSq remains.
     */
    private void chongzhi() {
        imgSq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq1.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq2.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq3.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq4.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
        imgSq5.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));

        // imgSq and imgSq3 are not hidden here; imgSq3 is covered by hiding line below.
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


    //选择图片
    public void pickFile() {
        //判断是否已经赋予权限
        if (PermissionsUtil.hasPermission(mcontext, "android.permission.READ_EXTERNAL_STORAGE")) {
            // With read permission held, this starts ACTION_PICK on the gallery's image collection
            // under request 15, and the caller's type decides where the result goes. Without it,
            // only the permission request is made.
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            //申请权限
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                // Granting only logs. The picker is not started here, so the user taps the tile
                // again after allowing access.
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //用户授予了访问文件夹的权限
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //用户拒绝了访问文件夹的权限
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    //按给定的MIME类型从相册选择文件
    private void choosePhoto(String ls) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ls);
        startActivityForResult(intent, 17);
    }

    /**
     * Used by the video button's permission check and request. REQUEST_PERMISSION_WRITE is the
     * request code passed to EasyPermissions.
     */
    private static final String PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";//读的权限，下面为写的权限
    private static final String PERMISSION_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final int REQUEST_PERMISSION_WRITE = 2;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK, so a cancelled picker or screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            //视频
            if (requestCode == 17) {
                if (data != null) {
                    // The path is resolved once into uploadpath and again for the upload. The file
                    // must exist on disk for uploadvideo to run, and any exception is only
                    // printed.
                    uploadpath = ActivitySDYFD.getRealPathFromUri(this, data.getData());
                    try {
                        Uri uri = data.getData();
                        // getBitmap decodes the picked content through the content resolver and
                        // returns null when it cannot read it.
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
            }

            //图片
            if (requestCode == 15) {
                try {
                    // Any exception here, including one from a missing result intent, is caught
                    // and printed, and the form stays unchanged.
                    Uri uri = data.getData();
                    Bitmap bitmap = getBitmap(uri);
                    String path = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", path);
                    File file = new File(path);
                    if (file.exists()) {
                        // The file is sent only if the resolved path names an existing file. The
                        // type recorded at tap time then picks its destination.
                        upload(file, bitmap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (requestCode == 99 & resultCode == RESULT_OK) {
                // Returning from parameter management reopens the parameter sheet with fresh data.
                showspcs();
            }
            if (requestCode == 513 & resultCode == RESULT_OK) {
                // The freight screen returns the chosen template id, and the label only confirms
                // that a choice was made.
                businessCarriageId = data.getStringExtra("businessCarriageId");
                textPostage.setText("已选择");
            }
            if (requestCode == 510 & resultCode == RESULT_OK) {
                // Both spec strings are replaced together from the specs screen's result.
                stepItemArr = data.getStringExtra("stepItemArr");
                stepArr = data.getStringExtra("stepArr");
                textSpecs.setText("已添加");
            }
        }
    }

    /**
     * 上传图片，结果按 type 放入对应位置
     */
    private void upload(final File file, final Bitmap uploadbitmap) {
        // Posts the file as the multipart field named file to the upload endpoint. It expects JSON
        // whose code is 200 and whose data is the stored file's URL.
        startLoading("");
        final String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");

        // The local file name is sent as the multipart file name.
        final String name = file.getName();
        OkHttpUtils
                .post()
                .headers(headers)
                .addFile("file", name, file)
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
                            // The body is parsed, written back to a string and parsed again into a
                            // HashMap so that code and data can be read by key. code must hold an
                            // integer for the cast below.
                            Object data = JSON.parseObject(response);
                            String jsonString = JSON.toJSONString(data);
                            HashMap<String, Object> map = JSON.parseObject(jsonString, new TypeReference<HashMap<String, Object>>() {
                            });
                            // Only a 200 code applies the URL; any other code shows the error
                            // toast and leaves every field as it was.
                            if ((int) map.get("code") == 200) {
                                String imgUrl;
                                // For slots 1 to 6 the URL replaces imgs[type-1] when that index
                                // exists and is appended otherwise. Example: with imgs [a, b], a
                                // type 2 pick replaces b, while a type 3 pick finds size 2 not
                                // above 2 and appends at index 2.
                                switch (type) {
                                    case 1:
                                        imgUrl = String.valueOf(map.get("data"));
                                        if (imgs.size() > 0) {
                                            imgs.remove(0);
                                            imgs.add(0, imgUrl);
                                        } else {
                                            imgs.add(imgUrl);
                                        }
                                        // Showing the delete button and the following tile here,
                                        // before the redraw loop, is what offers the next empty
                                        // slot.
                                        imgSc.setVisibility(View.VISIBLE);
                                        imgSq1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        imgUrl = String.valueOf(map.get("data"));
                                        if (imgs.size() > 1) {
                                            imgs.remove(1);
                                            imgs.add(1, imgUrl);
                                        } else {
                                            imgs.add(imgUrl);
                                        }
                                        imgSc1.setVisibility(View.VISIBLE);
                                        imgSq2.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        imgUrl = String.valueOf(map.get("data"));
                                        if (imgs.size() > 2) {
                                            imgs.remove(2);
                                            imgs.add(2, imgUrl);
                                        } else {
                                            imgs.add(imgUrl);
                                        }
                                        imgSc2.setVisibility(View.VISIBLE);
                                        // The third slot again reveals line instead of a tile.
                                        line.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        imgUrl = String.valueOf(map.get("data"));
                                        if (imgs.size() > 3) {
                                            imgs.remove(3);
                                            imgs.add(3, imgUrl);
                                        } else {
                                            imgs.add(imgUrl);
                                        }
                                        imgSc3.setVisibility(View.VISIBLE);
                                        imgSq4.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        imgUrl = String.valueOf(map.get("data"));
                                        if (imgs.size() > 4) {
                                            imgs.remove(4);
                                            imgs.add(4, imgUrl);
                                        } else {
                                            imgs.add(imgUrl);
                                        }
                                        imgSc4.setVisibility(View.VISIBLE);
                                        imgSq5.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        imgUrl = String.valueOf(map.get("data"));
                                        if (imgs.size() > 5) {
                                            imgs.remove(5);
                                            imgs.add(5, imgUrl);
                                        } else {
                                            imgs.add(imgUrl);
                                        }
                                        imgSc5.setVisibility(View.VISIBLE);
                                        break;
                                    case 7://详情图片
                                        // Detail images go in at index 0, so the newest upload
                                        // comes first and the add tile stays last: [a, ""] becomes
                                        // [new, a, ""].
                                        img_details.add(0, String.valueOf(map.get("data")));
                                        listAdapter.notifyDataSetChanged();
                                        break;
                                    case 8:
                                        shareimg = String.valueOf(map.get("data"));
                                        // The share tile shows the locally decoded bitmap, and
                                        // shareimg keeps the URL that submit sends.
                                        shareImg.setImageBitmap(uploadbitmap);
                                        break;
                                }

                                // Redraws every carousel tile from imgs after any successful
                                // upload, including detail and share uploads, which leave imgs
                                // unchanged.
                                for (int i = 0; i < imgs.size(); i++) {
                                    switch (i) {
                                        case 0:
                                            Glide.with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq);
                                            break;

                                        case 1:
                                            Glide.with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq1);
                                            break;
                                        case 2:
                                            Glide.with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq2);
                                            break;
                                        case 3:
                                            Glide.with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq3);
                                            break;
                                        case 4:
                                            Glide.with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq4);
                                            break;
                                        case 5:
                                            Glide.with(mcontext)
                                                    .asBitmap()
                                                    .load(imgs.get(i))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(imgSq5);
                                            break;
                                    }
                                }
                                Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }


                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction, so 0.425 logs as 42 once the int cast drops the
                        // decimals.
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));

                    }
                });
    }

    /**
     * 上传视频
     */
    private void uploadvideo(final File file, final Bitmap uploadbitmap) {
        // Same request and response handling as upload, but the returned URL goes into video and
        // the preview loads from that URL.
        startLoading("");
        final String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");

        final String name = file.getName();
        OkHttpUtils
                .post()
                .headers(headers)
                .addFile("file", name, file)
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
                            Object data = JSON.parseObject(response);
                            String jsonString = JSON.toJSONString(data);
                            HashMap<String, Object> map = JSON.parseObject(jsonString, new TypeReference<HashMap<String, Object>>() {
                            });
                            if ((int) map.get("code") == 200) {
                                Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                // video holds the server URL, not the local path, and submit sends
                                // it as videoUrl.
                                video = String.valueOf(map.get("data"));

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
     * Decodes the picked content at full size through the content resolver. A null URI gives null,
     * a missing stream is logged and gives null, and BitmapFactory also returns null for data it
     * cannot decode.
     */
    private Bitmap getBitmap(Uri cameraUri) {
        if (cameraUri == null)
            return null;
        Bitmap bitmap = null;
        try {
            // openInputStream's FileNotFoundException is the only exception handled here.
            bitmap = BitmapFactory.decodeStream(mcontext.getContentResolver().openInputStream(cameraUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }

        return bitmap;
    }

    /**
     * Fetches the top-level categories (level 1) for the current shop and shows them in a
     * one-column picker. The selection sets itemsIds and the category label.
     */
    private void getType() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.CATEGORIES)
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
                            CategoriesBean bean = JSON.parseObject(response.toString(), CategoriesBean.class);
                            if (bean.code == 200) {
                                // A null list still opens the picker, just with no entries.
                                List<CategoriesBean.Data> datalist = bean.data;
                                //解析数据
                                final ArrayList<JsonBean> options1Items = new ArrayList<>();
                                // Each category's name goes into the province field and its id
                                // into provincecode; the select handler reads them back from
                                // there.
                                if (datalist != null) {
                                    for (int i1 = 0; i1 < datalist.size(); i1++) {
                                        JsonBean jsonBean = new JsonBean();
                                        jsonBean.setProvince(datalist.get(i1).name);
                                        jsonBean.setProvincecode(datalist.get(i1).id);
                                        options1Items.add(jsonBean);
                                    }
                                }
                                OptionsPickerView pvOptions = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        //返回的分别是三个级别的选中位置
                                        if (options1 >= options1Items.size()) {
                                            return;
                                        }
                                        String tx_type = options1Items.get(options1).getProvince();
                                        // Only the category id is kept for submit; the name is
                                        // shown in textType.
                                        itemsIds = options1Items.get(options1).getProvincecode();
                                        textType.setText(tx_type);
                                    }
                                }).setTitleText("分类选择").setDividerColor(Color.WHITE).setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK)
                                        .setTextColorCenter(Color.BLACK).setContentTextSize(14)
                                        .build();
                                // Only the first picker level is filled, so options2 and options3
                                // are ignored by the handler.
                                pvOptions.setPicker(options1Items);
                                pvOptions.show();
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}

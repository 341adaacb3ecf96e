/*
 * Runs an application form for several provider kinds picked by the integer extra "type", uploads
 * each chosen image or video to a file endpoint as soon as it is chosen, and posts the collected
 * server URLs with the typed fields as one JSON request. Clicks set the int field type to say
 * which slot a pick fills, then start a gallery, video, crop or map activity; onActivityResult
 * passes the chosen file to upload or uploadvideo, whose callback stores the returned URL by that
 * type. The two photo lists keep an empty placeholder entry at their end, which the adapters draw
 * as an add tile; updata removes it before sending and the request callbacks add it back. The
 * category dialogs and the submit step share the repairType list of selected items.
 */
package com.jalvorio.androidx.user.artificer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.jalvorio.androidx.bean.GetRepairType;
import com.jalvorio.androidx.bean.SaveOrUpdateChefReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.user.ActivitySDYFD;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.wildma.pictureselector.PictureSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Two codes steer the screen: type1 is fixed in onCreate and picks the title, the visible rows,
 * the checks on submit, the crop size and the endpoint, while type changes on every pick and tells
 * the upload callback which slot receives the returned URL.
 */
public class ActivityArtificerApply extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgtitle)
    TextView imgtitle;
    @BindView(R.id.imgtitle2)
    TextView imgtitle2;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.text_status)
    TextView text_status;
    @BindView(R.id.line_status)
    LinearLayout lineStatus;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.line_jkz)
    LinearLayout lineJkz;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.videoimg1)
    ImageView videoimg1;
    @BindView(R.id.videoimg2)
    ImageView videoimg2;
    @BindView(R.id.img_zm)
    ImageView imgZm;
    @BindView(R.id.img_fm)
    ImageView imgFm;
    @BindView(R.id.img_jkz)
    ImageView imgJkz;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_wor)
    EditText edtWor;
    @BindView(R.id.btn)
    Button btn;
    String uploadpath;
    /**
     * type values used by upload: 1 imgzm, 2 imgfm, 3 videoimg, 4 imgjkz, 5 a new entry in imgs1,
     * 6 a new entry in imgs2.
     */
    private int type1, type;
    /**
     * Each holds a server URL returned by an upload; an empty string means that slot has not been
     * uploaded yet, which is what the submit checks test with isEmpty.
     */
    private String video = "", imgzm = "", imgfm = "", videoimg = "", imgjkz = "";
    private Adapter rechargeAdapter1;
    private Adapter2 rechargeAdapter2;
    /**
     * Uploaded photo URLs, with a trailing "" that the adapters show as the add tile; new URLs go
     * in at index 0 so the placeholder stays last, and size 1 therefore means no photo yet.
     */
    private ArrayList<String> imgs1 = new ArrayList<>(), imgs2 = new ArrayList<>();
    /**
     * Permission names as plain strings, checked through EasyPermissions for the video picker and
     * through PermissionsUtil (read only) for the image pickers.
     */
    private static final String PERMISSION_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final int REQUEST_PERMISSION_WRITE = 2;
    /**
     * Filled only from the map screen's result (request code 100) and sent as-is in the submit
     * request; they stay empty until a place is chosen.
     */
    private String provinceName = "", cityName = "", areaName = "";
    private String lat = "", lgt = "";
    /**
     * Sent as the request id in updata; the shown code never assigns it another value.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_apply);
        ButterKnife.bind(this);
        // With no extra the code is 0, which no case in the switch below matches, so the layout's
        // default texts and visibility stay as they are.
        type1 = getIntent().getIntExtra("type", 0);

        // Seed each list with the placeholder before the adapters are attached, so each grid opens
        // showing a single add tile.
        imgs1.add("");
        imgs2.add("");
        initRecyclerView();
        // Sets the title and the size hint per kind; the hints match the crop sizes pickFile2
        // passes (750*480 for 1, 3 and 4, 750*750 for 2, 200*200 for 6), and only kinds 1 and 6
        // show the category row that opens a selection dialog.
        switch (type1) {
            case 1:
                title.setText("私厨达人申请");
                lineStatus.setVisibility(View.VISIBLE);
                status.setText("擅长菜系");
                text_status.setHint("请选择菜系");
                imgtitle2.setText("（建议尺寸750*480）");
                break;
            case 2:
                title.setText("康养达人申请");
                imgtitle2.setText("（建议尺寸750*750）");
                break;
            case 3:
                title.setText("家政达人申请");
                imgtitle2.setText("（建议尺寸750*480）");
                break;
            case 4:
                title.setText("搬家达人申请");
                // Kinds 4 and 6 hide that row, and their submit checks below do not ask for imgjkz
                // either.
                lineJkz.setVisibility(View.GONE);
                imgtitle2.setText("（建议尺寸750*480）");
                break;
            case 6:
                title.setText("维修达人申请");
                lineJkz.setVisibility(View.GONE);
                imgtitle.setText("用户头像");
                imgtitle2.setText("（建议尺寸200*200）");
                lineStatus.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * One handler for all bound views; the cases either navigate, open a picker after setting
     * type, open a category dialog, or validate and submit.
     */
    @OnClick({R.id.text_address,R.id.iv_back, R.id.img_zm, R.id.img_fm, R.id.img_jkz, R.id.videoimg1, R.id.videoimg2, R.id.line_status, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.videoimg1:
                // The video picker needs both read and write permission; when either is missing it
                // only requests them with code 2 and returns, so the picker opens on a later tap
                // once both are granted.
                if(EasyPermissions.hasPermissions(mcontext,PERMISSION_READ,PERMISSION_WRITE)){
                    choosePhoto("video/*");
                }else {
                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE,PERMISSION_READ,PERMISSION_WRITE);
                }
                break;
            case R.id.videoimg2:
                // type must be set before pickFile, because the upload callback reads it later to
                // decide which field and ImageView get the result.
                type = 3;
                pickFile();
                break;
            case R.id.img_zm:
                type = 1;
                pickFile();
                break;
            case R.id.img_fm:
                type = 2;
                pickFile();
                break;
            case R.id.img_jkz:
                type = 4;
                pickFile();
                break;
            case R.id.line_status:
                // The category row is visible only for kinds 1 and 6, and each loads its own list
                // from the server; other kinds do nothing here.
                if (type1 == 1) {
                    getDishSeries();
                } else if (type1 == 6) {
                    getRepairType();
                }
                break;
            case R.id.text_address:
                // Request code 100 is matched in onActivityResult, which fills the location fields
                // and both address views from the map result.
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
            case R.id.btn:
                // Common checks run first in this order and stop at the first failure with a
                // toast; the kind-specific checks below run only when all of them pass.
                if (imgzm.isEmpty()) {
                    Toast.makeText(mcontext, "请上传身份证人像面", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imgfm.isEmpty()) {
                    Toast.makeText(mcontext, "请上传身份证国徽面", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtName.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtPhone.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (textAddress.getText().length() == 0) {
                    Toast.makeText(mcontext, "请选择居住地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtAddress.getText().length() == 0) {
                    Toast.makeText(mcontext, "输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Per-kind requirements: 1 needs photos, imgjkz and at least one category; 2 and 3
                // need photos and imgjkz; 4 and 6 need photos, and 6 also a category.
                switch (type1) {
                    case 1:
                        // Size 1 means the list holds only the trailing placeholder, i.e. no photo
                        // has been uploaded.
                        if (imgs1.size() == 1) {
                            Toast.makeText(mcontext, "请上传形象照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (imgjkz.isEmpty()) {
                            Toast.makeText(mcontext, "请上传健康证", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(repairType.size()==0){
                            Toast.makeText(mcontext, "请选择擅长菜系", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 2:
                    case 3:
                        if (imgs1.size() == 1) {
                            Toast.makeText(mcontext, "请上传形象照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (imgjkz.isEmpty()) {
                            Toast.makeText(mcontext, "请上传健康证", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 4:
                        if (imgs1.size() == 1) {
                            Toast.makeText(mcontext, "请上传用户头像", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 6:
                        if (imgs1.size() == 1) {
                            Toast.makeText(mcontext, "请上传形象照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(repairType.size()==0){
                            Toast.makeText(mcontext, "请选择类型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
                // Reached only when every check for the current kind passed.
                updata();
                break;
        }
    }

    /**
     * Loads the category list, then shows it in a bottom sheet where the user toggles several
     * items; confirm writes the chosen names into text_status, and the ids of the same repairType
     * entries are sent later by updata.
     */
    private void getDishSeries() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETDISHSERIES).build().execute(new StringCallback() {
            // Network errors are dropped here: no dialog and no toast are shown.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // The body is mapped onto GetRepairType; code 200 opens the dialog, any other
                    // code shows the server's msg.
                    GetRepairType resObject = JSON.parseObject(response.toString(), GetRepairType.class);
                    if (resObject.code == 200) {
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        View dialogView = View.inflate(mcontext, R.layout.remark_view_dialog, null);
                        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                        TextView title = dialogView.findViewById(R.id.title);
                        TextView dx = dialogView.findViewById(R.id.dx);
                        title.setText("选择擅长菜系");
                        dx.setVisibility(View.VISIBLE);

                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // Marks items already in repairType as selected, matched by id, so
                        // reopening the dialog shows the earlier choice; with an empty repairType
                        // nothing is marked.
                        for (int i = 0; i < repairType.size(); i++) {
                            for (int j = 0; j < resObject.data.size(); j++) {
                                if(repairType.get(i).id.equals(resObject.data.get(j).id)){
                                    resObject.data.get(j).select=true;
                                }
                            }

                        }
                        // The adapter reads resObject.data directly, so the select flags it flips
                        // are what the next bind draws.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {

                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_remark, parent, false);
                                GoodsHolder holder = new GoodsHolder(v);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GoodsHolder h = (GoodsHolder) holder;
                                h.status.setText(resObject.data.get(position).name);
                                if(resObject.data.get(position).select){
                                    h.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                }else {
                                    h.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                }
                                h.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // After flipping one flag, repairType is rebuilt from
                                        // scratch from every selected item, in list order, so it
                                        // never holds the same item twice.
                                        resObject.data.get(position).select= !resObject.data.get(position).select;
                                        repairType.clear();
                                        for (int i = 0; i < resObject.data.size(); i++) {
                                            if(resObject.data.get(i).select){
                                                repairType.add(resObject.data.get(i));
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return resObject.data != null ? resObject.data.size() : 0;
                            }
                        });
                        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareDialog.dismiss();
                            }
                        });
                        // Confirm refuses an empty choice, so closing with the close button is the
                        // only way out without a selection.
                        dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(repairType.size()==0){
                                    Toast.makeText(mcontext, "请选择擅长菜系", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Joins the selected names with commas, e.g. names A then C give
                                // "A,C", and shows that text in the category row.
                                String id = "";
                                for (int i = 0; i < repairType.size(); i++) {
                                    if(id.isEmpty()){
                                        id = repairType.get(i).name;
                                    }else {
                                        id = id + "," + repairType.get(i).name;
                                    }
                                }
                                text_status.setText(id);
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.setContentView(dialogView);
                        shareDialog.show();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared holder for the dialog rows and both photo grids; the dialogs use status and img, the
     * grids use img_sq and img_sc.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView status;
        public ImageView img_sq, img_sc, img;

        public GoodsHolder(View view) {
            super(view);
            img_sq = view.findViewById(R.id.img_sq);
            img_sc = view.findViewById(R.id.img_sc);
            img = view.findViewById(R.id.img);
            status = view.findViewById(R.id.status);
        }
    }

    /**
     * Items picked in whichever category dialog the current kind uses; submit checks it is
     * non-empty for kinds 1 and 6 and sends its ids.
     */
    private List<GetRepairType.Data> repairType = new ArrayList<>();
    /**
     * Same flow as getDishSeries against the repair type endpoint, with its own title and
     * empty-choice toast; both write into the same repairType and text_status.
     */
    private void getRepairType() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETREPAIRTYPE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetRepairType resObject = JSON.parseObject(response.toString(), GetRepairType.class);
                    if (resObject.code == 200) {
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        View dialogView = View.inflate(mcontext, R.layout.remark_view_dialog, null);
                        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                        TextView title = dialogView.findViewById(R.id.title);
                        TextView dx = dialogView.findViewById(R.id.dx);
                        title.setText("选择维修类型");
                        dx.setVisibility(View.VISIBLE);

                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        for (int i = 0; i < repairType.size(); i++) {
                            for (int j = 0; j < resObject.data.size(); j++) {
                                if(repairType.get(i).id.equals(resObject.data.get(j).id)){
                                    resObject.data.get(j).select=true;
                                }
                            }

                        }
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_remark, parent, false);
                                GoodsHolder holder = new GoodsHolder(v);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GoodsHolder h = (GoodsHolder) holder;
                                h.status.setText(resObject.data.get(position).name);
                                if(resObject.data.get(position).select){
                                    h.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                }else {
                                    h.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                }
                                h.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        resObject.data.get(position).select= !resObject.data.get(position).select;
                                        repairType.clear();
                                        for (int i = 0; i < resObject.data.size(); i++) {
                                            if(resObject.data.get(i).select){
                                                repairType.add(resObject.data.get(i));
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return resObject.data != null ? resObject.data.size() : 0;
                            }
                        });
                        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareDialog.dismiss();
                            }
                        });
                        dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(repairType.size()==0){
                                    Toast.makeText(mcontext, "请选择类型", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String id = "";
                                for (int i = 0; i < repairType.size(); i++) {
                                    if(id.isEmpty()){
                                        id = repairType.get(i).name;
                                    }else {
                                        id = id + "," + repairType.get(i).name;
                                    }
                                }
                                text_status.setText(id);
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.setContentView(dialogView);
                        shareDialog.show();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the submit request from the upload fields, the text inputs, the location fields and
     * repairType, then posts it as JSON to the endpoint chosen by type1.
     */
    private void updata() {
        // 去掉末尾用作“添加”按钮的空占位项
        if (imgs2.get(imgs2.size() - 1).isEmpty()) {
            // Removing the add-tile entry keeps an empty string out of the joined list; both
            // request callbacks add it back.
            imgs2.remove(imgs2.size() - 1);
        }
        // Comma-joins the remaining URLs, e.g. ["u1","u2",""] becomes "u1,u2"; an imgs2 holding
        // only the placeholder gives "".
        String imgs22 = "";
        for (int i = 0; i < imgs2.size(); i++) {
            if (imgs22.isEmpty()) {
                imgs22 = imgs2.get(i);
            } else {
                imgs22 = imgs22 + "," + imgs2.get(i);
            }
        }
        // Ids of the chosen categories, comma-joined in selection order, e.g. ids 3 and 7 give
        // "3,7"; empty for kinds without a category row.
        String repairIds = "";
        for (int i = 0; i < repairType.size(); i++) {
            if (repairIds.isEmpty()) {
                repairIds = repairType.get(i).id;
            } else {
                repairIds = repairIds + "," + repairType.get(i).id;
            }
        }


        // Same placeholder removal and join for the photo list; the submit checks guarantee at
        // least one real URL is left here.
        if (imgs1.get(imgs1.size() - 1).isEmpty()) {
            imgs1.remove(imgs1.size() - 1);
        }
        String imgs11 = "";
        for (int i = 0; i < imgs1.size(); i++) {
            if (imgs11.isEmpty()) {
                imgs11 = imgs1.get(i);
            } else {
                imgs11 = imgs11 + "," + imgs1.get(i);
            }
        }

        // Fields not required for the current kind are still sent, holding empty strings when
        // nothing was uploaded or typed.
        SaveOrUpdateChefReq saveOrUpdateChefReq = new SaveOrUpdateChefReq();
        saveOrUpdateChefReq.address = edtAddress.getText().toString();
        saveOrUpdateChefReq.briefIntroduction = edtWor.getText().toString();
        saveOrUpdateChefReq.briefVideo = video;
        saveOrUpdateChefReq.chefIdentification = imgs22;
        saveOrUpdateChefReq.city = cityName;
        // The same id string goes into both repairType and series.
        saveOrUpdateChefReq.repairType = repairIds;
        saveOrUpdateChefReq.series = repairIds;
        saveOrUpdateChefReq.country = areaName;
        saveOrUpdateChefReq.healthyIdentification = imgjkz;
        saveOrUpdateChefReq.id = id;
        // Both ID images travel in one field as "front,back", e.g. "a.jpg,b.jpg"; the checks in
        // onClick ensure both parts are non-empty.
        saveOrUpdateChefReq.idPhoto = imgzm + "," + imgfm;
        saveOrUpdateChefReq.latitude = lat;
        saveOrUpdateChefReq.longitude = lgt;
        saveOrUpdateChefReq.name = edtName.getText().toString();
        saveOrUpdateChefReq.phone = edtPhone.getText().toString();
        saveOrUpdateChefReq.photo = imgs11;
        saveOrUpdateChefReq.province = provinceName;
        saveOrUpdateChefReq.userId = JalvorioApplication.getUserId_2();
        saveOrUpdateChefReq.videoCover = videoimg;

        // Each kind posts to its own endpoint; a type1 outside 1, 2, 3, 4 and 6 leaves url empty.
        String url = "";
        switch (type1) {
            case 1:
                url = CommConfig.URL_BASE + CommConfig.SCSAVEORUPDATACHEF;
                break;
            case 2:
                url = CommConfig.URL_BASE + CommConfig.KYSAVEORUPDATACHEF;
                break;
            case 3:
                url = CommConfig.URL_BASE + CommConfig.BJSAVEORUPDATACHEF;
                break;
            case 4:
                url = CommConfig.URL_BASE + CommConfig.BJSMSAVEORUPDATACHEF;
                break;
            case 6:
                url = CommConfig.URL_BASE + CommConfig.WXSAVEORUPDATACHEF;
                break;
        }

        // Submit uses a plain OkHttp client instead of OkHttpUtils so it can send a raw JSON body
        // with the user token header.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        String json = new Gson().toJson(saveOrUpdateChefReq);
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // Both outcomes first restore the placeholders so the grids still show an add tile if the
        // user stays on the screen.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 恢复末尾的空占位项
                imgs1.add(imgs1.size(), "");
                // Appending at size() puts the "" back at the end, where the adapters expect it.
                imgs2.add(imgs2.size(), "");
            }

            // This runs on OkHttp's worker thread, not the UI thread.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                imgs1.add(imgs1.size(), "");
                imgs2.add(imgs2.size(), "");
                // The body is read once and mapped onto BaseBean; code 200 closes the screen and
                // any other code shows the server's message.
                BaseBean resObject = JSON.parseObject(response.body().string(), BaseBean.class);
                if (resObject.code == 200) {
                    finish();
                } else {
                    // A Toast needs a Looper on the calling thread, and the OkHttp worker thread
                    // has none, so the toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Both grids get their own adapter but read the activity's imgs1 and imgs2 lists directly, so
     * callers must call notifyDataSetChanged after changing a list.
     */
    private void initRecyclerView() {
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        rechargeAdapter1 = new Adapter();
        recyclerView1.setAdapter(rechargeAdapter1);

        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        rechargeAdapter2 = new Adapter2();
        recyclerView2.setAdapter(rechargeAdapter2);
    }

    /**
     * Grid for imgs2: an empty entry draws the add tile and opens the plain gallery picker with
     * type 6, a filled entry loads its URL and shows a delete button.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            GoodsHolder holder = new GoodsHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // url is captured per bind; every change to the list is followed by
            // notifyDataSetChanged, which rebinds all rows with fresh positions.
            String url = imgs2.get(position);
            GoodsHolder h = (GoodsHolder) holder;
            // Only the placeholder is empty, so only it hides the delete button and shows the add
            // image.
            if (url.isEmpty()) {
                h.img_sc.setVisibility(View.GONE);
                h.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
            } else {
                Glide.with(mcontext).asBitmap().load(url).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(h.img_sq);
                h.img_sc.setVisibility(View.VISIBLE);
                // Removing an entry by its bound position and redrawing everything; the
                // placeholder has no visible delete button, so it is not removed here.
                h.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgs2.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            // Taps on a filled image do nothing; only the add tile starts a pick.
            h.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (url.isEmpty()) {
                        type = 6;
                        pickFile();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the placeholder too, so an empty form still shows one tile.
            return imgs2 != null ? imgs2.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }
    }

    /**
     * Grid for imgs1; same behavior as Adapter2, except the add tile sets type 5 and goes through
     * pickFile2, which crops to the size for the current kind.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            GoodsHolder holder = new GoodsHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String url = imgs1.get(position);
            GoodsHolder h = (GoodsHolder) holder;
            if (url.isEmpty()) {
                h.img_sc.setVisibility(View.GONE);
                h.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.add_img));
            } else {
                Glide.with(mcontext).asBitmap().load(url).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(h.img_sq);
                h.img_sc.setVisibility(View.VISIBLE);
                h.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgs1.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            h.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (url.isEmpty()) {
                        // type 5 tells upload to insert the result at the front of imgs1.
                        type = 5;
                        pickFile2();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return imgs1 != null ? imgs1.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Opens the cropping picker with request code 21 once read permission is held; without it, it
     * only requests permission and the grant callback just logs, so the user must tap again.
     */
    private void pickFile2() {
        //先判断是否有权限。
        if (!PermissionsUtil.hasPermission(mcontext, PERMISSION_READ)) {
            PermissionsUtil.requestPermission(((Activity) mcontext), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, PERMISSION_READ);
        } else {
            // Crop arguments per kind: kinds 1, 3 and 4 use 750 by 480 at that ratio, kind 2 uses
            // 750 by 750 at 1:1, kind 6 uses 200 by 200 at 1:1; case 5 never matches type1 values
            // set by onCreate's cases.
            switch (type1) {
                case 1:
                case 3:
                case 4:
                case 5:
                    PictureSelector.create(ActivityArtificerApply.this, 21).selectPicture(true, 750, 480, 750, 480);
                    break;
                case 2:
                    PictureSelector.create(ActivityArtificerApply.this, 21).selectPicture(true, 750, 750, 1, 1);
                    break;
                case 6:
                    PictureSelector.create(ActivityArtificerApply.this, 21).selectPicture(true, 200, 200, 1, 1);
                    break;
            }
        }

    }


    //视频
    private void choosePhoto(String type) {
        // The MIME type picks the media store collection: anything starting with "video" opens the
        // video collection, everything else the image one; the result returns with code 17.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);
    }

    /**
     * Opens the system gallery for images with request code 15 and no crop, used for the ID,
     * cover, imgjkz and imgs2 slots; like pickFile2, a missing read permission only triggers a
     * request.
     */
    public void pickFile() {
        //先判断是否有权限。
        if (!PermissionsUtil.hasPermission(mcontext, PERMISSION_READ)) {
            PermissionsUtil.requestPermission(((Activity) mcontext), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, PERMISSION_READ);
        } else {
            //有权限,调相册打开
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        }

    }

    /**
     * Routes results by request code: 17 video, 15 gallery image, 100 map location, 21 cropped
     * image; the image paths upload into the slot named by type as set before the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选取的视频（17）和图片（15）
        if (resultCode == RESULT_OK) {
            // Video results are ignored unless the pick succeeded and returned data; failures in
            // path lookup or file handling are only printed.
            if (requestCode == 17) {
                if (data != null) {
                    Uri uri = data.getData();
                    // uploadpath keeps the resolved path; the upload below resolves it again from
                    // the same Uri.
                    uploadpath = ActivitySDYFD.getRealPathFromUri(this, uri);
                    try {
                        uri = data.getData();
                        Bitmap uploadbitmap = getBitmap(uri);

                        String filePath = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                        Log.e("OOUUTT", filePath);
                        // Upload runs only when the resolved path points to an existing file;
                        // otherwise the pick is silently dropped.
                        File file = new File(filePath);
                        if (file.exists()) {
                            uploadvideo(file, uploadbitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // Unlike the video branch, data is not null-checked here; any exception inside the
            // try, a missing data included, is printed and the pick dropped.
            if (requestCode == 15) {
                try {
                    Uri uri = data.getData();
                    Bitmap uploadbitmap = getBitmap(uri);
                    String filePath = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", filePath);
                    File file = new File(filePath);
                    if (file.exists()) {
                        upload(file, uploadbitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The map screen returns coordinates, region names and a detail line; the detail fills
        // edtAddress so the user can still edit it.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            cityName = data.getStringExtra("city");
            provinceName = data.getStringExtra("ProvinceName");
            areaName = data.getStringExtra("AdName");
            edtAddress.setText(data.getStringExtra("snippet"));
            // Region names are joined with no separator, e.g. province P, city C, area A show as
            // "PCA"; submit needs this text to be non-empty.
            textAddress.setText(provinceName + cityName + areaName);
        }
        // The crop screen returns the cropped file's path in the "image_Path" extra; this branch
        // does not check resultCode.
        if (requestCode == 21 && data != null) {
            String image_path = data.getStringExtra("image_Path");
            // The same path string serves as the Uri for the preview bitmap and as the file to
            // upload.
            Bitmap bitmap = getBitmap(Uri.parse(image_path));
            File file = new File(image_path);
            if (file.exists()) {
                upload(file, bitmap);
            }

        }

    }

    /**
     * Decodes a preview bitmap through the content resolver; a null Uri gives null, and a Uri that
     * cannot be opened is logged and also gives null.
     */
    private Bitmap getBitmap(Uri selectedImage) {
        if (selectedImage == null) {
            return null;
        }
        Bitmap bmp = null;
        try {
            ContentResolver cr = mcontext.getContentResolver();
            InputStream inputStream = cr.openInputStream(selectedImage);
            bmp = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bmp;
    }


    /**
     * Posts one file as multipart under the field "file" and, on code 200, stores the returned
     * data string into the slot chosen by type and shows the picked bitmap as its preview.
     */
    private void upload(File file, Bitmap uploadbitmap) {
        // The loading indicator is stopped in both onError and onResponse, so every upload ends
        // it.
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();

        OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url).build().execute(new StringCallback() {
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
                    // The body is parsed to a JSON object, turned back into a string and parsed
                    // again into a HashMap.
                    HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                    });
                    // The code is unboxed with an int cast, so a code that is missing or not an
                    // integer throws here instead of reaching the error toast.
                    if ((int) map.get("code") == 200) {
                        // type is read at response time, so it must still hold the value set
                        // before the pick that started this upload.
                        switch (type) {
                            case 1:
                                imgzm = String.valueOf(map.get("data"));
                                imgZm.setImageBitmap(uploadbitmap);
                                break;
                            case 2:
                                imgfm = String.valueOf(map.get("data"));
                                imgFm.setImageBitmap(uploadbitmap);
                                break;
                            case 3:
                                videoimg = String.valueOf(map.get("data"));
                                videoimg2.setImageBitmap(uploadbitmap);
                                break;
                            case 4:
                                imgjkz = String.valueOf(map.get("data"));
                                imgJkz.setImageBitmap(uploadbitmap);
                                break;
                            case 5:
                                // Inserting at index 0 keeps the empty placeholder as the last
                                // entry, which the adapters and updata rely on.
                                imgs1.add(0, String.valueOf(map.get("data")));
                                rechargeAdapter1.notifyDataSetChanged();
                                break;
                            case 6:
                                imgs2.add(0, String.valueOf(map.get("data")));
                                rechargeAdapter2.notifyDataSetChanged();
                                break;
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
                int progress1 = (int) (progress * 100);
                Log.e("OOUUTT", "百分比:" + progress1);
            }
        });
    }

    /**
     * Same upload request as upload, but on success the returned URL goes into video and is loaded
     * into videoimg1 with Glide; the bitmap argument is not used for the preview.
     */
    private void uploadvideo(File file, Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url).build().execute(new StringCallback() {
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
                    HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                    });
                    if ((int) map.get("code") == 200) {
                        Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                        // video is sent as briefVideo on submit; it stays empty if no upload
                        // succeeded, and no submit check requires it.
                        video = String.valueOf(map.get("data"));
                        Glide.with(mcontext).load(video).into(videoimg1);
                    } else {
                        Toast.makeText(mcontext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int progress1 = (int) (progress * 100);
                Log.e("OOUUTT", "百分比:" + progress1);
            }
        });
    }

}

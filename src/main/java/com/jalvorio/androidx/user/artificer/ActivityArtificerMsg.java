/*
 * Loads an existing service-provider profile for the category given by the "type" intent extra (1,
 * 2, 3, 4 or 6) and shows it in a form. The user can edit the form, replace photos and videos, and
 * pick specialities, then post the whole profile back as JSON. getdata fills the fields. Image and
 * video picks go through onActivityResult to upload or uploadvideo, which store the returned URLs.
 * The bottom-sheet pickers rewrite repairType, and updata joins it all into one request. Two
 * shared pieces of state tie these together. imgs1 and imgs2 each keep a blank last entry that
 * draws the "add" tile. The field type records which slot the next picked image fills.
 */
package com.jalvorio.androidx.user.artificer;

import android.app.Activity;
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
import com.jalvorio.androidx.bean.GetChefBean;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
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
 * Field layout depends on type1. Categories 4 and 6 hide the health-certificate row, and only 1
 * and 6 show the type selector row.
 */
public class ActivityArtificerMsg extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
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
    @BindView(R.id.videoimg1)
    ImageView videoimg1;
    @BindView(R.id.videoimg2)
    ImageView videoimg2;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Bound to recyclerView1 and driven by imgs1, so every change to imgs1 must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private Adapter rechargeAdapter1;
    private Adapter2 rechargeAdapter2;
    /**
     * Remote URL of the intro video. getdata or a successful uploadvideo sets it, and updata sends
     * it as briefVideo.
     */
    private String video = "";
    /**
     * Remote URL of the video cover image. It is set by getdata, or by upload when type is 3, and
     * sent as videoCover.
     */
    private String videoimg = "";
    /**
     * Remote URL of the health certificate image. Submit requires it to be non-empty for
     * categories 1 to 3.
     */
    private String imgjkz = "";
    /**
     * Photo URLs followed by one blank entry that the adapter draws as the add tile. New uploads
     * are inserted at index 0, so the blank stays last, and a size of 1 means no photos at all.
     */
    private ArrayList<String> imgs1 = new ArrayList<>();
    /**
     * Same layout as imgs1 (URLs, then a trailing blank), for the identification images sent as
     * chefIdentification.
     */
    private ArrayList<String> imgs2 = new ArrayList<>();
    /**
     * Category code read from the intent. It selects the title, the load endpoint, the validation
     * rules, the type picker and the save endpoint.
     */
    private int type1;
    /**
     * Region names shown together in textAddress. They come from the loaded profile or from the
     * MapActivity result.
     */
    private String provinceName = "", cityName = "", areaName = "";
    private String lat = "";
    private String lgt = "";
    /**
     * Profile id from the intent. getdata sends it as the chefId query parameter, and updata sends
     * it as the id of the saved record.
     */
    private String id = "";
    /**
     * Load endpoint chosen in onCreate. For a type1 value with no case it stays empty.
     */
    private String URL = "";
    /**
     * First comma-separated piece of the loaded idPhoto. imgfm holds the last piece, and updata
     * joins the two back together.
     */
    private String imgzm = "";
    private String imgfm = "";
    /**
     * Target of the next image upload, read in upload's callback: 3 is the video cover, 4 the
     * health certificate, 5 appends to imgs1 and 6 appends to imgs2. It must be set before
     * pickFile is called.
     */
    private int type;
    @BindView(R.id.img_jkz)
    ImageView imgJkz;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.type)
    TextView types;
    /**
     * Currently selected specialities or repair types. Loaded from seriesList for category 1 and
     * from repairTypeList otherwise, then rebuilt on every toggle in a bottom sheet. updata sends
     * their ids.
     */
    private List<GetChefBean.Data.RepairTypeList> repairType = new ArrayList<>();
    @BindView(R.id.text_type)
    TextView text_type;
    @BindView(R.id.line_type)
    LinearLayout lineType;
    @BindView(R.id.imgtitle)
    TextView imgtitle;
    @BindView(R.id.line_jkz)
    LinearLayout lineJkz;
    @BindView(R.id.imgtitle2)
    TextView imgtitle2;

    /**
     * Order matters here: views are bound first, then the blank entries are added, then the
     * adapters are attached, then category setup chooses URL, and only then is the load started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_msg);
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches no case below, so the title and URL stay unset.
        type1 = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        // Each list starts holding only its add tile, so the form works even if loading fails.
        imgs1.add("");
        imgs2.add("");
        initRecyclerView();
        // Categories 2 and 3 keep the layout's default visibility. Categories 4 and 6 hide the
        // health-certificate row and relabel the image captions.
        switch (type1) {
            case 1:
                title.setText("私厨达人");
                URL = CommConfig.URL_BASE + CommConfig.CSGETCHEF;
                lineType.setVisibility(View.VISIBLE);
                types.setText("擅长菜系");
                text_type.setHint("请选择擅长菜系");
                break;
            case 2:
                title.setText("康养达人");
                URL = CommConfig.URL_BASE + CommConfig.KYGETCHEF;
                break;
            case 3:
                title.setText("家政达人");
                URL = CommConfig.URL_BASE + CommConfig.BJGETCHEF;
                break;
            case 4:
                title.setText("搬家达人");
                lineJkz.setVisibility(View.GONE);
                imgtitle2.setText("（建议尺寸750*480）");
                URL = CommConfig.URL_BASE + CommConfig.BJSMGETCHEF;
                break;
            case 6:
                title.setText("维修达人");
                lineJkz.setVisibility(View.GONE);
                imgtitle.setText("用户头像");
                imgtitle2.setText("（建议尺寸200*200）");
                URL = CommConfig.URL_BASE + CommConfig.WXGETCHEF;
                lineType.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch because the request uses URL.
        getdata();
    }

    /**
     * Fetches the profile by chefId and copies every field into the form and the shared state. The
     * copied state is what updata later sends, so an unedited form resubmits the loaded values.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(URL)
                .addParams("chefId", id)
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored, which leaves the form showing only the add
                    // tiles.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (s != null) {
                            // fastjson maps the response onto GetChefBean. A non-200 code shows
                            // the server message instead.
                            GetChefBean bean = JSON.parseObject(s.toString(), GetChefBean.class);
                            if (bean.code == 200) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.load_pic_square);
                                // idPhoto is split here and assigned to imgzm and imgfm further
                                // down, after the lists are refreshed.
                                String[] sz = bean.data.idPhoto.split(",");
                                if (!bean.data.photo.isEmpty()) {
                                    String[] t = bean.data.photo.split(",");
                                    for (int i1 = 0; i1 < t.length; i1++) {
                                        // Each piece goes in at index 0, so the order is reversed
                                        // ahead of the blank. For example, "p,q,r" gives [r, q, p,
                                        // ""].
                                        imgs1.add(0, String.valueOf(t[i1]));
                                    }
                                }
                                if (!bean.data.chefIdentification.isEmpty()) {
                                    String[] jk = bean.data.chefIdentification.split(",");
                                    for (int i1 = 0; i1 < jk.length; i1++) {
                                        // Same reversed insertion into imgs2, leaving its blank
                                        // last.
                                        imgs2.add(0, String.valueOf(jk[i1]));
                                    }
                                }
                                // Both lists are refreshed once, after all insertions.
                                rechargeAdapter1.notifyDataSetChanged();
                                rechargeAdapter2.notifyDataSetChanged();

                                // Index 0 goes to imgzm, and each later index overwrites imgfm. So
                                // "p,q,r" gives imgzm "p" and imgfm "r", and a single piece leaves
                                // imgfm empty.
                                for (int i1 = 0; i1 < sz.length; i1++) {
                                    if (i1 == 0) {
                                        imgzm = sz[i1];
                                    } else {
                                        imgfm = sz[i1];
                                    }
                                }
                                // Category 1 uses the series list and every other category uses
                                // the repair-type list, which matches the two bottom-sheet
                                // pickers.
                                if (type1 == 1) {
                                    repairType = bean.data.seriesList;
                                } else {
                                    repairType = bean.data.repairTypeList;
                                }
                                // Joins the names with commas for the label. For example, [A, B]
                                // gives "A,B", and an empty list leaves the label blank.
                                String names = "";
                                for (int i1 = 0; i1 < repairType.size(); i1++) {
                                    if (names.isEmpty()) {
                                        names = repairType.get(i1).name;
                                    } else {
                                        names = names + "," + repairType.get(i1).name;
                                    }
                                }
                                text_type.setText(names);
                                video = bean.data.briefVideo;
                                provinceName = bean.data.province;
                                cityName = bean.data.city;
                                areaName = bean.data.country;
                                imgjkz = bean.data.healthyIdentification;
                                lat = bean.data.latitude;
                                lgt = bean.data.longitude;
                                videoimg = bean.data.videoCover;
                                // size() - 2 is the entry just before the blank. After the
                                // reversal above, that is the first item of the server's photo
                                // string: with "a,b" the list is [b, a, ""] and index 1 holds "a".
                                // An empty photo string leaves only the blank, and no avatar.
                                if (imgs1.size() > 1) {
                                    Glide.with(mcontext).asBitmap()
                                            .load(imgs1.get(imgs1.size() - 2))
                                            .apply(options)
                                            .into(avatar);
                                }
                                // Only a non-empty video URL is loaded into the first preview.
                                if (!video.isEmpty()) {
                                    Glide.with(mcontext).asBitmap()
                                            .load(video)
                                            .apply(options)
                                            .into(videoimg1);
                                }
                                if (!videoimg.isEmpty()) {
                                    Glide.with(mcontext).asBitmap()
                                            .load(videoimg)
                                            .apply(options)
                                            .into(videoimg2);
                                }


                                // Unlike the two loads above, this one has no emptiness check on
                                // imgjkz.
                                Glide.with(mcontext).asBitmap()
                                        .load(imgjkz)
                                        .apply(options)
                                        .into(imgJkz);


                                name.setText(bean.data.name);
                                edtPhone.setText(bean.data.phone);
                                // The region names are shown concatenated with no separator,
                                // matching the format used after a map pick.
                                textAddress.setText(bean.data.province + bean.data.city + bean.data.country);
                                edtAddress.setText(bean.data.address);
                                edtWor.setText(bean.data.briefIntroduction);


                            } else {
                                // Server-side failure: the message from the response is shown and
                                // the form keeps only the add tiles.
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Attaches one adapter to each image list. They must exist before getdata's callback calls
     * notifyDataSetChanged on them.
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
     * Shows imgs1 as a row of images. The blank entry becomes an add tile that opens the picker,
     * and every other entry shows its image with a delete icon.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The blank entry is always last, so the add tile appears after the images.
            String pathss = imgs1.get(position);
            GoodsHolder goodsholder = (GoodsHolder) holder;
            // The blank entry hides the delete icon and shows the add image instead of loading a
            // URL.
            if (pathss.isEmpty()) {
                goodsholder.img_sc.setVisibility(View.GONE);
                goodsholder.img_sq.setImageDrawable(getResources().getDrawable( R.mipmap.add_img));
            } else {
                Glide.with(mcontext).asBitmap()
                        .load(pathss)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.load_pic_square))
                        .into(goodsholder.img_sq);
                goodsholder.img_sc.setVisibility(View.VISIBLE);
                // Delete removes the entry at the position captured when this row was bound, then
                // redraws the whole list.
                goodsholder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgs1.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            // Taps only act on the add tile. Setting type to 5 makes upload insert the returned
            // URL into imgs1.
            goodsholder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pathss.isEmpty()) {
                        type = 5;
                        pickFile();
                    }
                }
            });
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView only reuses a
         * holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // The count includes the blank entry, so an empty profile still shows one tile.
            return imgs1 != null ? imgs1.size() : 0;
        }
    }

    /**
     * Holder shared by the two image lists and by the bottom-sheet rows. Image rows use img_sq and
     * img_sc, sheet rows use status and img, and an id missing from a layout leaves that field
     * null.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public ImageView img_sq, img_sc;
        public TextView status;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            img_sq = (ImageView) itemView.findViewById(R.id.img_sq);
            status = itemView.findViewById(R.id.status);
            img_sc = (ImageView) itemView.findViewById(R.id.img_sc);
            img = itemView.findViewById(R.id.img);
        }
    }


    /**
     * Same behaviour as Adapter, but over imgs2, and the add tile sets type 6 so uploads land in
     * imgs2.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.fbsp_img, parent, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String pathss = imgs2.get(position);
            GoodsHolder goodsholder = (GoodsHolder) holder;
            if (pathss.isEmpty()) {
                goodsholder.img_sc.setVisibility(View.GONE);
                goodsholder.img_sq.setImageDrawable(getResources().getDrawable( R.mipmap.add_img));
            } else {
                Glide.with(mcontext).asBitmap()
                        .load(pathss)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.load_pic_square))
                        .into(goodsholder.img_sq);
                goodsholder.img_sc.setVisibility(View.VISIBLE);
                goodsholder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgs2.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            goodsholder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pathss.isEmpty()) {
                        type = 6;
                        pickFile();
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Same per-position view type as in Adapter.
            return position;
        }

        @Override
        public int getItemCount() {
            return imgs2 != null ? imgs2.size() : 0;
        }
    }


    private static final String PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String PERMISSION_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code passed to EasyPermissions when the video picker lacks permissions.
     */
    private static final int REQUEST_PERMISSION_WRITE = 0x02;
    /**
     * A MIME type starting with "video" browses the video collection, and anything else browses
     * images. Result code 0x11 routes the pick to uploadvideo.
     */
    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        this.startActivityForResult(intent, 0x11);
    }

    /**
     * Opens the image picker with request code 0x0f, whose result goes to upload. The caller must
     * set type first to choose where the URL lands.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mcontext, PERMISSION_READ)) {
            Intent intent = new Intent();
            // 设置文件类型
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // 打开文件夹动作
            intent.setAction(Intent.ACTION_PICK);
            // 打开一个带返回值的Activity,返回值为请求码
            startActivityForResult(intent, 0x0f);
        } else {
            // Without read permission, only the permission request is made, and both callbacks
            // just log. The user has to tap again after granting to open the picker.
            PermissionsUtil.requestPermission((Activity) mcontext,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    },
                    PERMISSION_READ);
        }
    }


    String uploadpath;
    /**
     * Handles three request codes: 0x11 (video pick, sent to uploadvideo), 0x0f (image pick, sent
     * to upload) and 100 (map location).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x11 && data != null) {
                uploadpath = ActivitySDYFD.getRealPathFromUri(this, data.getData());
                try {
                    Uri mImageCaptureUri = data.getData();
                    // The bitmap is decoded only for local preview. The file itself is what gets
                    // uploaded.
                    Bitmap bitmap = getBitmap(mImageCaptureUri);
                    String url = ActivitySDYFD.getRealPathFromUri(mcontext, mImageCaptureUri);
                    Log.e("OOUUTT",url);
                    File file = new File(url);
                    // Only a path that resolves to an existing file is uploaded. A null path makes
                    // new File throw, and the catch below absorbs it.
                    if (file.exists()) {
                        uploadvideo(file,bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // There is no null check on data here. An exception from a missing result is caught
            // and printed.
            if (requestCode == 0x0f) {

                try {
                    Uri mImageCaptureUri = data.getData();
                    Bitmap bitmap = getBitmap(mImageCaptureUri);

                    String url = ActivitySDYFD.getRealPathFromUri(mcontext, mImageCaptureUri);

                    Log.e("OOUUTT",url);

                    File file = new File(url);
                    if (file.exists()) {
                        upload(file,bitmap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        // A map pick replaces coordinates and region names and refreshes both address views with
        // the returned values.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            cityName = data.getStringExtra("city");
            provinceName = data.getStringExtra("ProvinceName");
            areaName = data.getStringExtra("AdName");
            edtAddress.setText(data.getStringExtra("snippet"));
            textAddress.setText(provinceName + cityName + areaName);

        }
    }

    /**
     * Returns null for a null uri or a file that cannot be opened, after logging. BitmapFactory
     * also returns null when the stream does not decode as an image.
     */
    private Bitmap getBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(mcontext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Posts the file as multipart field "file" to the shared upload endpoint. On code 200 the
     * returned "data" URL is stored according to type. The loading indicator is stopped on both
     * error and response.
     */
    private void upload(File file, Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + i + "url" + url);
                stopLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("OOUUTT", "oouutt:" + s + "id" + i);
                stopLoading();
                if (s != null) {
                    // Parses the body, re-serialises it, then parses it again into a HashMap, so
                    // "code" and "data" can be read by key.
                    String json = JSON.toJSONString(JSON.parseObject(s));
                    HashMap<String, Object> map;
                    map = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                    });
                    // fastjson yields an Integer for a small JSON integer, which is what makes
                    // this cast to int work.
                    int code = (int) map.get("code");
                    if (code == 200) {
                        // Types 5 and 6 insert at index 0 to keep the blank last. Types 4 and 3
                        // store the URL and show the already decoded local bitmap rather than
                        // reloading it. Any other type stores nothing, yet the success toast still
                        // shows.
                        switch (type) {
                            case 5:
                                imgs1.add(0,String.valueOf(map.get("data")));
                                rechargeAdapter1.notifyDataSetChanged();
                                break;
                            case 6:
                                imgs2.add(0,String.valueOf(map.get("data")));
                                rechargeAdapter2.notifyDataSetChanged();
                                break;
                            case 4:
                                imgjkz = String.valueOf(map.get("data"));
                                imgJkz.setImageBitmap(uploadbitmap);
                                break;
                            case 3:
                                videoimg = String.valueOf(map.get("data"));
                                videoimg2.setImageBitmap(uploadbitmap);
                                break;
                        }
                        Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void inProgress(float progress, long total, int i) {
                super.inProgress(progress, total, i);
                Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
            }
        });
    }

    /**
     * Same upload request as upload, but on success the URL becomes video and is loaded into the
     * first preview.
     */
    private void uploadvideo(File file, Bitmap bitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + i + "url" + url);
                stopLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("OOUUTT", "oouutt:" + s + "id" + i);
                stopLoading();
                if (s != null) {
                    String json = JSON.toJSONString(JSON.parseObject(s));
                    HashMap<String, Object> map;
                    map = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                    });
                    int code = (int) map.get("code");
                    if (code == 200) {
                        Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                        video = String.valueOf(map.get("data"));
                        Glide.with(mcontext).load(video).into(videoimg1);
                    } else {
                        Toast.makeText(mcontext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void inProgress(float progress, long total, int i) {
                super.inProgress(progress, total, i);
                Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.videoimg1, R.id.text_address, R.id.videoimg2, R.id.btn,R.id.img_jkz,R.id.line_type})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order (phone, region, detail address, then category rules), and the
            // first failure shows a toast and aborts the save.
            case R.id.btn:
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

                switch (type1){
                    case 1:case 2:case 3:
                        // A size of 1 means imgs1 holds only its blank entry, so no photo has been
                        // added.
                        if (imgs1.size() == 1){
                            Toast.makeText(mcontext, "请上传形象照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (imgjkz.isEmpty()){
                            Toast.makeText(mcontext, "请上传健康证", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    // Category 4 hides the health-certificate row, so only a photo is required.
                    case 4:
                        if (imgs1.size() == 1){
                            Toast.makeText(mcontext, "请上传用户头像", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    // Category 6 requires a photo and at least one repair type, but no health
                    // certificate.
                    case 6:
                        if (imgs1.size() == 1){
                            Toast.makeText(mcontext, "请上传形象照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (repairType.size() == 0){
                            Toast.makeText(mcontext, "请选择类型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;

                }
                updata();
                break;
            // Sets the upload target to the health certificate before picking.
            case R.id.img_jkz:
                type = 4;
                pickFile();
                break;
            // Only categories 1 and 6 have a picker, so a tap does nothing for the others.
            case R.id.line_type:
                if (type1 == 1){
                    getDishSeries();
                }else if (type1 == 6){
                    getRepairType();
                }
                break;
            case R.id.videoimg1:
                // The video picker needs both read and write permission. Otherwise they are
                // requested with REQUEST_PERMISSION_WRITE, and the user must tap again afterwards.
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("video/*");
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this,
                            "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            // Sets the upload target to the video cover.
            case R.id.videoimg2:
                type = 3;
                pickFile();
                break;
            case R.id.text_address:
                // Request code 100 is the one onActivityResult reads the location from.
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
                    }

    }
    /**
     * Fetches the full series list and pre-marks the items whose id is already in repairType. It
     * then shows a multi-select bottom sheet that rewrites repairType as items are toggled.
     */
    private void getDishSeries() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETSERIESTYPE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetRepairType getRepairType = JSON.parseObject(response.toString(), GetRepairType.class);
                    if (getRepairType.code == 200) {
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        bottomSheetDialog.setCancelable(true);
                        View v = View.inflate(mcontext, R.layout.remark_view_dialog, null);
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                        TextView title = (TextView) v.findViewById(R.id.title);
                        TextView dx = (TextView) v.findViewById(R.id.dx);
                        title.setText("选择擅长菜系");
                        dx.setVisibility(View.VISIBLE);
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // Each current selection is matched against every fetched item by id, so
                        // prior choices show as ticked.
                        for (int i1 = 0; i1 < repairType.size(); i1++) {
                            for (int i = 0; i < getRepairType.data.size(); i++) {
                                if (repairType.get(i1).id.equals(getRepairType.data.get(i).id)) {
                                    getRepairType.data.get(i).select = true;
                                }
                            }
                        }

                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_remark, parent, false);
                                return new ActivityArtificerMsg.GoodsHolder(v);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                ActivityArtificerMsg.GoodsHolder goodsholder = (ActivityArtificerMsg.GoodsHolder) holder;
                                goodsholder.status.setText(getRepairType.data.get(position).name);
                                if (getRepairType.data.get(position).select) {
                                    goodsholder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                } else {
                                    goodsholder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                }
                                goodsholder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Flips one item, then rebuilds repairType from all ticked
                                        // items in server order. For example, with data [A, B, C]
                                        // and A ticked, tapping C gives [A, C]. repairType changes
                                        // at once, but text_type is refreshed only by the confirm
                                        // button.
                                        getRepairType.data.get(position).select = !getRepairType.data.get(position).select;
                                        repairType.clear();
                                        for (int i = 0; i < getRepairType.data.size(); i++) {
                                            if (getRepairType.data.get(i).select) {
                                                GetChefBean.Data.RepairTypeList repairTypeLista = new GetChefBean.Data.RepairTypeList();
                                                repairTypeLista.name = getRepairType.data.get(i).name;
                                                repairTypeLista.id = getRepairType.data.get(i).id;
                                                repairTypeLista.select = getRepairType.data.get(i).select;
                                                repairType.add(repairTypeLista);
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return getRepairType.data != null ? getRepairType.data.size() : 0;
                            }
                        });

                        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming with nothing ticked shows a toast and keeps the sheet
                                // open.
                                if (repairType.size() == 0) {
                                    Toast.makeText(mcontext, "请选择擅长菜系", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Joins the chosen names with commas for the label, the same way
                                // getdata does.
                                String names = "";
                                for (int i1 = 0; i1 < repairType.size(); i1++) {
                                    if (names.isEmpty()) {
                                        names = repairType.get(i1).name;
                                    } else {
                                        names = names + "," + repairType.get(i1).name;
                                    }
                                }
                                text_type.setText(names);
                                bottomSheetDialog.dismiss();
                            }
                        });
                        bottomSheetDialog.setContentView(v);
                        bottomSheetDialog.show();
                    } else {
                        Toast.makeText(mcontext, getRepairType.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as getDishSeries, for repair types, with its own endpoint, title and
     * empty-selection message.
     */
    private void getRepairType() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETREPAIRTYPE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetRepairType getRepairType = JSON.parseObject(response.toString(), GetRepairType.class);
                    if (getRepairType.code == 200) {
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        bottomSheetDialog.setCancelable(true);
                        View v = View.inflate(mcontext, R.layout.remark_view_dialog, null);
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                        TextView title = (TextView) v.findViewById(R.id.title);
                        TextView dx = (TextView) v.findViewById(R.id.dx);
                        title.setText("选择维修类型");
                        dx.setVisibility(View.VISIBLE);
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        for (int i1 = 0; i1 < repairType.size(); i1++) {
                            for (int i = 0; i < getRepairType.data.size(); i++) {
                                if (repairType.get(i1).id.equals(getRepairType.data.get(i).id)) {
                                    getRepairType.data.get(i).select = true;
                                }
                            }
                        }

                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_remark, parent, false);
                                return new ActivityArtificerMsg.GoodsHolder(v);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                ActivityArtificerMsg.GoodsHolder goodsholder = (ActivityArtificerMsg.GoodsHolder) holder;
                                goodsholder.status.setText(getRepairType.data.get(position).name);
                                if (getRepairType.data.get(position).select) {
                                    goodsholder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                } else {
                                    goodsholder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                }
                                goodsholder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggle and rebuild, the same as in the series picker, so
                                        // repairType always lists the ticked items in server
                                        // order.
                                        getRepairType.data.get(position).select = !getRepairType.data.get(position).select;
                                        repairType.clear();
                                        for (int i = 0; i < getRepairType.data.size(); i++) {
                                            if (getRepairType.data.get(i).select) {
                                                GetChefBean.Data.RepairTypeList repairTypeLista = new GetChefBean.Data.RepairTypeList();
                                                repairTypeLista.name = getRepairType.data.get(i).name;
                                                repairTypeLista.id = getRepairType.data.get(i).id;
                                                repairTypeLista.select = getRepairType.data.get(i).select;
                                                repairType.add(repairTypeLista);
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return getRepairType.data != null ? getRepairType.data.size() : 0;
                            }
                        });

                        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                        v.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (repairType.size() == 0) {
                                    Toast.makeText(mcontext, "请选择类型", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String names = "";
                                for (int i1 = 0; i1 < repairType.size(); i1++) {
                                    if (names.isEmpty()) {
                                        names = repairType.get(i1).name;
                                    } else {
                                        names = names + "," + repairType.get(i1).name;
                                    }
                                }
                                text_type.setText(names);
                                bottomSheetDialog.dismiss();
                            }
                        });
                        bottomSheetDialog.setContentView(v);
                        bottomSheetDialog.show();
                    } else {
                        Toast.makeText(mcontext, getRepairType.msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Builds the save request from the form and shared state and posts it as JSON with the user's
     * token header. Both blank entries are removed first so they are not joined into the strings,
     * and they are put back in either network callback.
     */
    private void updata() {
        // This assumes imgs2 is not empty. For example, [y, x, ""] becomes [y, x] and joins to
        // "y,x".
        if (imgs2.get(imgs2.size() - 1).isEmpty()) {
            imgs2.remove(imgs2.size() - 1);
        }
        String identifications = "";
        for (int i = 0; i < imgs2.size(); i++) {
            if (identifications.isEmpty()) {
                identifications = imgs2.get(i);
            } else {
                identifications = identifications + "," + imgs2.get(i);
            }
        }
        // Comma-joined ids of the current selection. An empty selection gives "".
        String repairId = "";
        for (int i = 0; i < repairType.size(); i++) {
            if (repairId.isEmpty()) {
                repairId = repairType.get(i).id;
            } else {
                repairId = repairId + "," + repairType.get(i).id;
            }
        }

        // Same trailing-blank removal for imgs1 before joining photo.
        if (imgs1.get(imgs1.size() - 1).isEmpty()) {
            imgs1.remove(imgs1.size() - 1);
        }
        String photo = "";
        for (int i = 0; i < imgs1.size(); i++) {
            if (photo.isEmpty()) {
                photo = imgs1.get(i);
            } else {
                photo = photo + "," + imgs1.get(i);
            }
        }
        SaveOrUpdateChefReq saveOrUpdateChefReq = new SaveOrUpdateChefReq();
        saveOrUpdateChefReq.address = edtAddress.getText().toString();
        saveOrUpdateChefReq.briefIntroduction = edtWor.getText().toString();
        saveOrUpdateChefReq.briefVideo = video;
        saveOrUpdateChefReq.chefIdentification = identifications;
        saveOrUpdateChefReq.city = cityName;
        saveOrUpdateChefReq.country = areaName;
        saveOrUpdateChefReq.repairType = repairId;
        // The same id string is sent as both repairType and series, whichever the category uses.
        saveOrUpdateChefReq.series = repairId;

        saveOrUpdateChefReq.healthyIdentification = imgjkz;
        saveOrUpdateChefReq.id = id;
        saveOrUpdateChefReq.latitude = lat;
        saveOrUpdateChefReq.longitude = lgt;
        // Rebuilds idPhoto from its first and last loaded pieces. "p" and "r" give "p,r", and an
        // empty imgfm gives "p,".
        saveOrUpdateChefReq.idPhoto = imgzm + "," + imgfm;
        saveOrUpdateChefReq.name = name.getText().toString();
        saveOrUpdateChefReq.phone = edtPhone.getText().toString();
        saveOrUpdateChefReq.photo = photo;
        saveOrUpdateChefReq.province = provinceName;
        saveOrUpdateChefReq.userId = JalvorioApplication.getUserId_2();
        saveOrUpdateChefReq.videoCover = videoimg;
        String url = "";
        // Category 2 uses the KY endpoint and 3 the BJ one. Any other type1 leaves url empty.
        switch (type1) {
            case 1:
                url = CommConfig.URL_BASE + CommConfig.SCSAVEORUPDATACHEF;
                break;
            case 3:
                url = CommConfig.URL_BASE + CommConfig.BJSAVEORUPDATACHEF;
                break;
            case 2:
                url = CommConfig.URL_BASE + CommConfig.KYSAVEORUPDATACHEF;
                break;
            case 4:
                url = CommConfig.URL_BASE + CommConfig.BJSMSAVEORUPDATACHEF;
                break;
            case 6:
                url = CommConfig.URL_BASE + CommConfig.WXSAVEORUPDATACHEF;
                break;
        }


        // A plain OkHttp request with a Gson-serialised body, used instead of the OkHttpUtils
        // helper used elsewhere.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(saveOrUpdateChefReq));
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // enqueue runs asynchronously, so both callbacks run off the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Restores the blank entries that were removed above, so the add tiles can return
                // after a failed save.
                imgs1.add(imgs1.size(), "");
                imgs2.add(imgs2.size(), "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The blank entries are restored before parsing, so the lists are back to their
                // usual shape whatever the result.
                imgs1.add(imgs1.size(), "");
                imgs2.add(imgs2.size(), "");
                BaseBean data = JSON.parseObject(response.body().string(), BaseBean.class);
                // A code of 200 closes the screen. Any other code shows the server message.
                if (data.code == 200){
                    finish();
                }else {
                    // OkHttp runs this callback on its own thread, which has no Looper, and Toast
                    // needs one, so the toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, data.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }


            }
        });
    }

}

/*
 * Builds an editing screen with one row per specification combination, where each row holds
 * prices, stock and an image. onCreate expands the incoming spec groups into rows. It then merges
 * in any values saved on an earlier visit, matched by combination name. Each row's text watchers
 * write edits straight into the shared Stringlist. Tapping a row's image records its index, opens
 * the system image picker, resolves the picked Uri to a file path and uploads the file, and the
 * returned URL becomes that row's image. The confirm button checks the fields that the current
 * mode requires and returns the whole list as JSON in the result intent.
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
import com.jalvorio.androidx.bean.Specs2Bean;
import com.jalvorio.androidx.bean.SpecsBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * All state lives in Stringlist, whose entries each row edits in place; the adapter, the upload
 * callback and the confirm handler read or write the same objects, so nothing has to be copied
 * back before returning.
 */
public class ActivitySpecs2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Created once in initRecyclerView; the upload callback calls notifyDataSetChanged on it so a
     * newly uploaded image shows up in its row.
     */
    private Adapter listAdapter;

    /**
     * One entry per specification combination, in the order onCreate builds them; adapter
     * positions equal indices here, which is what lets the stored row index in type find the row
     * to update.
     */
    private List<Specs2Bean.stepItemArr> Stringlist = new ArrayList<>();

    /**
     * Mode taken from the "type" extra: "0" shows the short form (line_6 and line_7) and requires
     * only sale price, stock and cost ratio; any other value shows the full price form.
     */
    private String type1;

    /**
     * Raw JSON array of rows filled on an earlier visit, taken from the "stepItemArr" extra;
     * absent or empty means there is nothing to merge.
     */
    private String stepItemArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specs2);
        ButterKnife.bind(this);
        // Only the first two spec groups are ever combined; any further groups in the "data" extra
        // are ignored.
        List<SpecsBean.stepArr> list = (List<SpecsBean.stepArr>) getIntent().getSerializableExtra("data");
        type1 = getIntent().getStringExtra("type");
        // With two or more groups the rows are the cross product of the first two, outer group
        // first: names ["Red","Blue"] and ["S","M"] give "RedS" (index "0,0"), "RedM" ("0,1"),
        // "BlueS" ("1,0"), "BlueM" ("1,1").
        if (list.size() >= 2) {
            List<String> firstNames = list.get(0).skuNames;
            List<String> secondNames = list.get(1).skuNames;
            for (int i = 0; i < firstNames.size(); i++) {
                for (int j = 0; j < secondNames.size(); j++) {
                    // The two names are joined with no separator, and this joined text is the key
                    // the merge below uses to find saved values.
                    String name = firstNames.get(i) + secondNames.get(j);
                    Specs2Bean.stepItemArr stepItemArr = new Specs2Bean.stepItemArr();
                    stepItemArr.skuItemIndex = i + "," + j;
                    stepItemArr.skuItemNames = name;
                    Stringlist.add(stepItemArr);
                }
            }
        } else {
            // A single group gives one row per name, indexed by plain position such as "0", "1",
            // "2".
            List<String> firstNames = list.get(0).skuNames;
            for (int i = 0; i < firstNames.size(); i++) {
                String name = firstNames.get(i);
                Specs2Bean.stepItemArr stepItemArr = new Specs2Bean.stepItemArr();
                stepItemArr.skuItemIndex = String.valueOf(i);
                stepItemArr.skuItemNames = name;
                Stringlist.add(stepItemArr);
            }
        }
        stepItemArr = getIntent().getStringExtra("stepItemArr");//已填写的规格数据, 按名称合并
        if (!AppUtils.toString(stepItemArr).isEmpty()) {//非空
            // The saved text is a bare JSON array, so it is wrapped as {"list": ...} to parse into
            // the list field of Specs2Bean.
            Specs2Bean beanAll = JSON.parseObject("{" + "\"list\"" + ":" + stepItemArr + "}", Specs2Bean.class);
            // A new row takes every field of a saved row with the same name. Rows with no match
            // keep their defaults, and saved rows whose names no longer exist are dropped. If two
            // saved rows share a name, the later one wins because the inner loop does not stop at
            // the first match.
            for (int q = 0; q < Stringlist.size(); q++) {
                for (int w = 0; w < beanAll.list.size(); w++) {
                    if (Stringlist.get(q).skuItemNames.equals(beanAll.list.get(w).skuItemNames)) {
                        // The saved index replaces the freshly built one as well, so a matched row
                        // keeps the index it had when it was saved.
                        Stringlist.get(q).skuItemIndex = beanAll.list.get(w).skuItemIndex;
                        Stringlist.get(q).skuItemNames = beanAll.list.get(w).skuItemNames;
                        Stringlist.get(q).salePrice = beanAll.list.get(w).salePrice;
                        Stringlist.get(q).inventory = beanAll.list.get(w).inventory;
                        Stringlist.get(q).avatarUrl = beanAll.list.get(w).avatarUrl;
                        Stringlist.get(q).deliveryPrice = beanAll.list.get(w).deliveryPrice;
                        Stringlist.get(q).retailPrice = beanAll.list.get(w).retailPrice;
                        Stringlist.get(q).oneStarsPrice = beanAll.list.get(w).oneStarsPrice;
                        Stringlist.get(q).twoStarsPrice = beanAll.list.get(w).twoStarsPrice;
                        Stringlist.get(q).threeStarsPrice = beanAll.list.get(w).threeStarsPrice;
                        Stringlist.get(q).costPrice = beanAll.list.get(w).costPrice;
                        Stringlist.get(q).bigMayorPrice = beanAll.list.get(w).bigMayorPrice;
                        Stringlist.get(q).mayorPrice = beanAll.list.get(w).mayorPrice;
                        Stringlist.get(q).partnerPrice = beanAll.list.get(w).partnerPrice;
                        Stringlist.get(q).grainCommission = beanAll.list.get(w).grainCommission;
                    }
                }
            }
        }
        // The adapter is attached only after the list is complete and merged, so the first layout
        // already sees every row with its saved values.
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//去除滚动条
        // Rows are built only in onCreate and never added or removed, so the item count stays
        // constant while the screen is open.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return Stringlist != null ? Stringlist.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type. RecyclerView therefore creates a holder per
            // row and only reuses a holder for the same position. The watchers added in earlier
            // binds keep writing to that same row's item rather than to another row's.
            return position;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // adds the view itself.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_specs2, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The watchers below capture this item and write into it directly, so edits reach
            // Stringlist without any separate save step.
            final Specs2Bean.stepItemArr stepItemArr = Stringlist.get(position);
            final GoodsHolder goodsHolder = (GoodsHolder) holder;

            goodsHolder.text_xx.setText(stepItemArr.skuItemNames);
            // The image is loaded only when a URL is set; with an empty URL the ImageView keeps
            // whatever it already shows.
            if (!stepItemArr.avatarUrl.isEmpty()) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(stepItemArr.avatarUrl).apply(options).into(((GoodsHolder) holder).img);
            }

            goodsHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index goes into an activity field because the upload result arrives
                    // later, after the picker returns, and must know which row gets the URL.
                    type = position;
                    pickFile();
                }
            });

            // Each field gets its text before its watcher for this bind is attached, so this
            // setText does not fire the watcher added just below.
            goodsHolder.edt_zssj.setText(stepItemArr.salePrice);
            goodsHolder.edt_zssj.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Besides storing the price, this recomputes text_yj from the ratio field, so
                    // the computed value follows price edits as well as ratio edits.
                    stepItemArr.salePrice = goodsHolder.edt_zssj.getText().toString();
                    if (goodsHolder.edt_cbbl.getText().length() > 0 && goodsHolder.edt_zssj.getText().length() > 0) {
                        stepItemArr.costPrice = goodsHolder.edt_cbbl.getText().toString();
                        // Computes (1 - ratio / 100) * sale price, rounded by
                        // AppUtils.formatDouble2. For example, ratio 20 and price 50 give 0.8 * 50
                        // = 40.0. Here costPrice is stored only while both fields have text.
                        double dou = AppUtils.formatDouble2((1 - Double.parseDouble(goodsHolder.edt_cbbl.getText().toString()) / 100) * Double.parseDouble(goodsHolder.edt_zssj.getText().toString()));
                        goodsHolder.text_yj.setText(dou + "");
                    } else {
                        goodsHolder.text_yj.setText("0");
                    }
                }
            });

            goodsHolder.edt_cbj.setText(stepItemArr.deliveryPrice);
            goodsHolder.edt_cbj.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The cost, retail, star-price and stock watchers only copy the field's text
                    // into the matching item property; clearing a field stores an empty string,
                    // which the confirm check then rejects.
                    stepItemArr.deliveryPrice = goodsHolder.edt_cbj.getText().toString();
                }
            });

            goodsHolder.edt_lsj.setText(stepItemArr.retailPrice);
            goodsHolder.edt_lsj.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    stepItemArr.retailPrice = goodsHolder.edt_lsj.getText().toString();
                }
            });

            goodsHolder.edt_xing1.setText(stepItemArr.oneStarsPrice);
            goodsHolder.edt_xing1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    stepItemArr.oneStarsPrice = goodsHolder.edt_xing1.getText().toString();
                }
            });

            goodsHolder.edt_xing2.setText(stepItemArr.twoStarsPrice);
            goodsHolder.edt_xing2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    stepItemArr.twoStarsPrice = goodsHolder.edt_xing2.getText().toString();
                }
            });

            goodsHolder.edt_xing3.setText(stepItemArr.threeStarsPrice);
            goodsHolder.edt_xing3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    stepItemArr.threeStarsPrice = goodsHolder.edt_xing3.getText().toString();
                }
            });

            goodsHolder.edt_kcsl.setText(stepItemArr.inventory);
            goodsHolder.edt_kcsl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    stepItemArr.inventory = goodsHolder.edt_kcsl.getText().toString();
                }
            });

            goodsHolder.edt_cbbl.setText(stepItemArr.costPrice);
            goodsHolder.edt_cbbl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Ratios above 100 are cut back: typing "150" sets the text to "100". That
                    // fires the watchers again, but 100 is not above 100, so the reset does not
                    // repeat.
                    if (goodsHolder.edt_cbbl.getText().length() > 0) {
                        if (Double.parseDouble(goodsHolder.edt_cbbl.getText().toString()) > 100) {//大于100
                            goodsHolder.edt_cbbl.setText("100");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The ratio text is what gets stored as costPrice; text_yj shows (1 - ratio /
                    // 100) * sale price, or "0" whenever either field is empty.
                    stepItemArr.costPrice = goodsHolder.edt_cbbl.getText().toString();
                    if (goodsHolder.edt_cbbl.getText().length() > 0 && goodsHolder.edt_zssj.getText().length() > 0) {
                        double dou = AppUtils.formatDouble2((1 - Double.parseDouble(goodsHolder.edt_cbbl.getText().toString()) / 100) * Double.parseDouble(goodsHolder.edt_zssj.getText().toString()));
                        goodsHolder.text_yj.setText(dou + "");
                    } else {
                        goodsHolder.text_yj.setText("0");
                    }
                }
            });
            // The watchers were attached after the fields got their text, so the computed value
            // and the stored ratio are set here once for the values shown at bind time.
            if (goodsHolder.edt_cbbl.getText().length() > 0 && goodsHolder.edt_zssj.getText().length() > 0) {
                stepItemArr.costPrice = goodsHolder.edt_cbbl.getText().toString();
                double dou = AppUtils.formatDouble2((1 - Double.parseDouble(goodsHolder.edt_cbbl.getText().toString()) / 100) * Double.parseDouble(goodsHolder.edt_zssj.getText().toString()));
                goodsHolder.text_yj.setText(dou + "");
            } else {
                goodsHolder.text_yj.setText("0");
            }
            // Mode "0" hides line_1 to line_5 and shows line_6 and line_7, and other modes do the
            // reverse; this matches the fields onClick requires in each mode.
            if (type1.equals("0")) {
                goodsHolder.line_1.setVisibility(View.GONE);
                goodsHolder.line_2.setVisibility(View.GONE);
                goodsHolder.line_3.setVisibility(View.GONE);
                goodsHolder.line_4.setVisibility(View.GONE);
                goodsHolder.line_5.setVisibility(View.GONE);
                goodsHolder.line_6.setVisibility(View.VISIBLE);
                goodsHolder.line_7.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.line_1.setVisibility(View.VISIBLE);
                goodsHolder.line_2.setVisibility(View.VISIBLE);
                goodsHolder.line_3.setVisibility(View.VISIBLE);
                goodsHolder.line_4.setVisibility(View.VISIBLE);
                goodsHolder.line_5.setVisibility(View.VISIBLE);
                goodsHolder.line_6.setVisibility(View.GONE);
                goodsHolder.line_7.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up every row view once, when the holder is created, so each bind only sets values
         * and listeners.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {   //缓存需要加载的内容
            public TextView text_xx;
            public EditText edt_zssj;
            public TextView text_yj;
            public EditText edt_cbj;
            public EditText edt_lsj;
            public EditText edt_cbbl;
            public EditText edt_xing1;
            public EditText edt_xing2;
            public EditText edt_xing3;
            public EditText edt_kcsl;
            public ImageView img;
            public LinearLayout line_1;
            public LinearLayout line_2;
            public LinearLayout line_3;
            public LinearLayout line_4;
            public LinearLayout line_5;
            public LinearLayout line_6;
            public LinearLayout line_7;

            public GoodsHolder(View itemView) {
                super(itemView);
                text_xx = itemView.findViewById(R.id.text_xx);
                edt_zssj = itemView.findViewById(R.id.edt_zssj);
                text_yj = itemView.findViewById(R.id.text_yj);
                img = itemView.findViewById(R.id.img);
                edt_cbj = itemView.findViewById(R.id.edt_cbj);
                edt_lsj = itemView.findViewById(R.id.edt_lsj);
                edt_cbbl = itemView.findViewById(R.id.edt_cbbl);
                edt_xing1 = itemView.findViewById(R.id.edt_xing1);
                edt_xing2 = itemView.findViewById(R.id.edt_xing2);
                edt_xing3 = itemView.findViewById(R.id.edt_xing3);
                edt_kcsl = itemView.findViewById(R.id.edt_kcsl);
                line_1 = itemView.findViewById(R.id.line_1);
                line_2 = itemView.findViewById(R.id.line_2);
                line_3 = itemView.findViewById(R.id.line_3);
                line_4 = itemView.findViewById(R.id.line_4);
                line_5 = itemView.findViewById(R.id.line_5);
                line_6 = itemView.findViewById(R.id.line_6);
                line_7 = itemView.findViewById(R.id.line_7);
            }
        }
    }

    /**
     * Index of the row whose image is being picked; set by the row's click listener and read when
     * the upload succeeds, so a second pick before the first upload finishes overwrites it.
     */
    private int type;

    public void pickFile() {
        // With read permission, the system picker opens on the external image store; request code
        // 15 is what onActivityResult matches.
        if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            // Without permission, a request is made but both callbacks only log; the picker does
            // not open, so the user has to tap the image again after granting.
            PermissionListener listener = new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            };
            PermissionsUtil.requestPermission((Activity) mcontext, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 15 is handled; a cancelled pick leaves the
        // row unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 15) {
                // Any exception on the way is printed and the row keeps its old image. One example
                // is a Uri that resolves to no path, which makes new File receive null.
                try {
                    Uri uri = data.getData();
                    Bitmap bitmap = getBitmap(uri);
                    String realPath = getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", realPath);
                    File file = new File(realPath);
                    // The upload starts only when the resolved path names a file that exists.
                    if (file.exists()) {
                        upload(file, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /*
     * 根据URI 返回Bitmap
     * */
    private Bitmap getBitmap(Uri uri) {
        // Gives null for a null Uri or a stream that cannot be opened; BitmapFactory also returns
        // null when the data cannot be decoded.
        if (uri == null) return null;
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
     * 根据Uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        // Document Uris are resolved first, by their provider. Generic content Uris go through the
        // _data column, and file Uris use their path. Any other scheme, or a document from another
        // provider, leaves the result null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // The Downloads document id is parsed as a number and appended to the public
                // downloads Uri; a non-numeric id throws NumberFormatException, which ends up in
                // the caller's catch.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列, 返回uri对应的文件路径
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        // Only the _data column is requested, since it holds the file path.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result leaves the path null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                filePath = cursor.getString(index);
            }
        } catch (Exception e) {
            // A failed query is printed and returns null instead of throwing to the caller.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both success and failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    private static boolean isMediaDocument(Uri uri) {
        // Calling equals on the constant means a Uri without an authority simply gives false.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private void upload(File file, Bitmap bitmap) {
        // The loading indicator shown here is hidden again in both onError and onResponse.
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        // The file is posted as a multipart part named "file", under its own file name, to the
        // upload address built from CommConfig.
        OkHttpUtils.post().headers(headers).addFile("file", fileName, file).url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2" + "id" + id + "url" + url);
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                stopLoading();
                if (response != null) {
                    // The response is parsed into a JSON object, turned back into text and parsed
                    // again into a HashMap, so code and data can be read by key.
                    Map<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                    });
                    // Code 200 means success: data, as text, becomes the image URL of the row
                    // chosen when the picker opened, and the whole list is redrawn to show it.
                    if ((Integer) map.get("code") == 200) {
                        Stringlist.get(type).avatarUrl = String.valueOf(map.get("data"));
                        listAdapter.notifyDataSetChanged();
                        Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress is a fraction, and the int cast drops decimals: 0.375 logs as 37.
                Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        // Back closes without setting a result; the confirm button validates every row and then
        // returns the list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Rows are checked in order, and the first empty required field stops the check
                // with a toast naming it; mode "0" requires sale price, stock and cost ratio.
                if (type1.equals("0")) {
                    for (int q = 0; q < Stringlist.size(); q++) {
                        if (Stringlist.get(q).salePrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入真实售价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).inventory.isEmpty()) {
                            Toast.makeText(mcontext, "请输入库存数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).costPrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入成本比例", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    // Other modes require cost price, sale price, retail price, stock and the
                    // three star prices, checked per row in that order.
                    for (int q = 0; q < Stringlist.size(); q++) {
                        if (Stringlist.get(q).deliveryPrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入成本价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).salePrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入真实售价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).retailPrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入零售价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).inventory.isEmpty()) {
                            Toast.makeText(mcontext, "请输入库存数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).oneStarsPrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入1星合伙人价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).twoStarsPrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入2星合伙人价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Stringlist.get(q).threeStarsPrice.isEmpty()) {
                            Toast.makeText(mcontext, "请输入3星合伙人价", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                Gson gson = new Gson();
                // The list becomes a JSON array, the same shape onCreate wraps in {"list": ...}
                // when this text comes back in a "stepItemArr" extra.
                String json = gson.toJson(Stringlist);
                Intent intent = new Intent();
                intent.putExtra("stepItemArr", json);//所有规格的数据拿到记录
                setResult(RESULT_OK, intent);
                finish();
        }
    }

}

/*
 * Lets the user review each item of an order and submit the whole review in one request. An
 * OrderCommentReq arrives as the "data" intent extra, and each entry of its commentItemList
 * becomes one RecyclerView row with a 1–5 star rating, a text box and up to three picture slots.
 * Tapping an add slot stores the row index in img and opens a picker (request code 15 for images,
 * 17 for video); onActivityResult hands the chosen file to upload, which appends the returned
 * address to that row's comma-separated pictures string. Rows write their edits straight into the
 * shared data object, and DoCommentOrder serializes that same object, so nothing is copied between
 * the screen and the request.
 */
package com.jalvorio.androidx.mall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.jalvorio.androidx.bean.OrderCommentReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserPanel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class OrderCommentActivity extends BaseActivity {
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    /**
     * Passed as the request code to EasyPermissions when an add slot is tapped without storage
     * access.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The one permission pickFile checks before opening the image picker.
     */
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The review being edited; the adapter and upload mutate its entries in place, and
     * DoCommentOrder posts it as JSON.
     */
    private OrderCommentReq data;
    /**
     * Index of the row whose add slot was tapped last; upload uses it to decide which entry's
     * pictures string receives the uploaded address.
     */
    private int img;
    private Adapter listAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Read before initRecyclerView, since getItemCount and onBindViewHolder dereference data
        // as soon as the adapter is attached.
        data = (OrderCommentReq) intent.getSerializableExtra("data");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        // Draws all rows once from the current entries of data.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the system image picker under request code 15 when read access is held; otherwise it
     * only asks for the permission, and the grant callback just logs, so the user has to choose
     * the option again.
     */
    public void pickFile() {
        if (PermissionsUtil.hasPermission(mcontext, PERMISSION_READ)) { //有权限，直接选取图片
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK); // 设置Action为选取文件
            startActivityForResult(intent, 15);
        } else {
            // The cast assumes mcontext is this Activity, as the permission request needs an
            // Activity to run.
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //用户彻底拒绝了权限
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, PERMISSION_READ);
        }
    }

    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);
    }

    /**
     * Both request codes follow the same path: resolve the Uri to a file path, and upload only if
     * that file exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Uri uri;
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are handled only when the picker returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 15) {
            //获取选择的文件的Uri
            try {
                // Any exception here, including a null path reaching new File, which throws
                // NullPointerException, is caught and printed, so the pick is dropped without a
                // message to the user.
                uri = data.getData();
                String path = ActivityUserPanel.getRealPathFromUri(mcontext, uri);
                Log.e("OOUUTT", path);
                File file = new File(path);
                if (file.exists()) {
                    upload(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Video results are gated only on a non-null result Intent, not on resultCode.
        if (requestCode == 17 && data != null) {
            try {
                uri = data.getData();
                String path = ActivityUserPanel.getRealPathFromUri(mcontext, uri);
                Log.e("OOUUTT", path);
                File file = new File(path);
                if (file.exists()) {
                    upload(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the file as a multipart form field named "file" and shows a loading indicator that
     * both onError and onResponse hide.
     */
    private void upload(File file) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> header = new HashMap<>();
        header.put("Content-Disposition", "form-data;" + "filename=" + "enctype");
        String filename = file.getName();
        OkHttpUtils.post()
                .headers(header)
                .addFile("file", filename, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs and hides the loader; the row stays unchanged
                        // and the user sees no message.
                        Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2" + "id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            // The body is parsed, turned back into a string and parsed again into
                            // a map so that "code" and "data" can be read by key.
                            Object jsonObject = JSON.parseObject(response);
                            String json = String.valueOf(jsonObject);
                            HashMap<String, Object> map = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (Integer) map.get("code");
                            // On code 200 the server's "data" value is taken as the new picture
                            // address.
                            if (code == 200) {
                                String filesrc = String.valueOf(map.get("data"));
                                String str = data.commentItemList.get(img).pictures;
                                if (!str.isEmpty()) {
                                    // Appends to any existing list, e.g. pictures "a,b" plus a
                                    // returned "c" gives "a,b,c"; an empty list just becomes "c".
                                    filesrc = str + "," + filesrc;
                                }
                                data.commentItemList.get(img).pictures = filesrc;
                                // Rebinding redraws the row so the new picture fills the next free
                                // slot.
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
                        // Progress arrives as a fraction, e.g. 0.375 becomes 37 after multiplying
                        // by 100 and truncating.
                        int abs = (int) (progress * 100);
                        Log.e("OOUUTT", "百分比:" + abs);
                    }
                });
    }


    /**
     * The back arrow closes the screen without submitting; the button posts the review.
     */
    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                DoCommentOrder();
                break;
        }
    }

    /**
     * Posts the whole data object as JSON with the user's token header, so the star value, text
     * and comma-separated pictures set by the rows are sent exactly as they stand.
     */
    private void DoCommentOrder() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = new Gson();
        // Gson serializes the current field values at the moment of the tap; later edits are not
        // included.
        RequestBody body = RequestBody.create(mediaType, gson.toJson(data));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DOCOMMENTORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread before switching threads, because the
                // response body may only be read once.
                BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                // OkHttp runs this callback on one of its own worker threads, which has no Looper,
                // so the Toast and the close are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's own message is shown for both success and failure.
                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        // Only code 200 closes the screen, so on any other code the user can edit
                        // and submit again.
                        if (bean.code == 200) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adapter over data.commentItemList; each bind redraws a row from its entry and attaches
     * listeners that write back into that same entry, then call notifyDataSetChanged so every row
     * is redrawn from the new state.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Returning the position makes each row its own view type, so a holder is only reused for
         * the position it was first created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One layout serves every row; the distinct view types only keep holders from being
            // shared between positions.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_oredrcomment,
                    parent, false);
            return new GoodsHolder(view);
        }

        /**
         * Binding is rerun after every star tap, upload or delete, so it first resets all picture
         * slots to their empty state before applying the entry's current pictures.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = ((GoodsHolder) holder);
            // The listeners below capture this entry object, so their writes land directly in
            // data.
            OrderCommentReq.Data data2=data.commentItemList.get(position);
            Glide.with(mcontext).asBitmap().load(data2.img).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);
            goodsHolder.title.setText(data2.title);
            goodsHolder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_tjtp));
            goodsHolder.img_sq1.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_tjtp));
            goodsHolder.img_sq2.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_tjtp));
            // Starting state: only the first add slot shows and no delete buttons are visible.
            goodsHolder.img_sq1.setVisibility(View.GONE);
            goodsHolder.img_sq2.setVisibility(View.GONE);
            goodsHolder.img_sc.setVisibility(View.GONE);
            goodsHolder.img_sc1.setVisibility(View.GONE);
            goodsHolder.img_sc2.setVisibility(View.GONE);
            // Each filled slot i gets its image and delete button and reveals the next add slot,
            // e.g. "a,b" fills slots 0 and 1, shows both delete buttons and shows slot 2 as an
            // empty add slot.
            if (!data2.pictures.isEmpty()){
                goodsHolder.st.setText("已添加图片/视频，审核通过后可获");
                String[]str=data2.pictures.split(",");
                // The switch has no case past 2, so a fourth or later address is kept in pictures
                // but not shown.
                for (int i = 0; i < str.length; i++) {
                    switch (i){
                        case 0:
                            Glide.with(mcontext).asBitmap().load(str[i]).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img_sq);
                            goodsHolder.img_sc.setVisibility(View.VISIBLE);
                            goodsHolder.img_sq1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            Glide.with(mcontext).asBitmap().load(str[i]).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img_sq1);
                            goodsHolder.img_sc1.setVisibility(View.VISIBLE);
                            goodsHolder.img_sq2.setVisibility(View.VISIBLE);
                            break;
                        // With three addresses no further add slot appears, but a filled slot
                        // still opens the picker when tapped.
                        case 2:
                            Glide.with(mcontext).asBitmap().load(str[i]).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img_sq2);
                            goodsHolder.img_sc2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }else {
                goodsHolder.st.setText("添加图片/视频可获");
            }
            // Values "1" to "5" fill that many stars and set the matching label; any other value
            // leaves the star images as they were and the label unchanged.
            switch (data2.start) {
                case "1":
                    goodsHolder.star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star2.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.star3.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.status.setText("很差");
                    break;
                case "2":
                    goodsHolder.star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star3.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.status.setText("差");
                    break;
                case "3":
                    goodsHolder.star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.status.setText("一般");
                    break;
                case "4":
                    goodsHolder.star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star4.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                    goodsHolder.status.setText("很好");
                    break;
                case "5":
                    goodsHolder.star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star4.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.star5.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                    goodsHolder.status.setText("非常好");
                    break;
            }
            // Copies the text into the entry's cnts on every change and updates the prompt for the
            // 10-character threshold.
            goodsHolder.edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    data2.cnts=goodsHolder.edt.getText().toString();
                    // Under 10 characters shows how many are still needed, e.g. 7 typed gives 3;
                    // from 10 on it shows the count typed, e.g. 12.
                    if (s.length()<10){
                        goodsHolder.pl1.setText("再写");
                        goodsHolder.pl2.setText("个字可获");
                        goodsHolder.plnum.setText(""+(10-s.length()));
                    }else {
                        goodsHolder.pl1.setText("已写");
                        goodsHolder.pl2.setText("个字，审核通过后可获");
                        goodsHolder.plnum.setText(""+s.length());
                    }
                }
            });
            // Each star stores its rank as a string in start; the full rebind then redraws the
            // stars through the switch above.
            goodsHolder.star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data2.start="1";
                    notifyDataSetChanged();
                }
            });
            goodsHolder.star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data2.start="2";
                    notifyDataSetChanged();
                }
            });
            goodsHolder.star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data2.start="3";
                    notifyDataSetChanged();
                }
            });
            goodsHolder.star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data2.start="4";
                    notifyDataSetChanged();
                }
            });
            goodsHolder.star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data2.start="5";
                    notifyDataSetChanged();
                }
            });
            // Records this row in img before anything else, so a later onActivityResult and upload
            // attach the file to this row.
            goodsHolder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img=position;
                    // Both read and write access are required here, while pickFile checks only
                    // read access again before opening the picker.
                    if (EasyPermissions.hasPermissions(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final String[] items = {"选择图片", "选择视频"};

                        //数组参数意义：第一个是item的内容，然后是点击的监听器
                        new CircleDialog.Builder(OrderCommentActivity.this)
                                .configDialog(new ConfigDialog() {
                                    @Override
                                    public void onConfig(DialogParams p) {
                                        p.animStyle = R.style.dialogWindowAnim;
                                    }
                                })
                                .setTitle("上传文件")
                                .setTitleColor(Color.BLUE)//设置dialog的titleText的颜色
                                .setItems(items, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Items are matched by their text, so the array and these
                                        // comparisons must change together.
                                        if (items[position].equals("选择图片")) {
                                            pickFile();
                                        } else if (items[position].equals("选择视频")) {
                                            choosePhoto("video/*");
                                        }
                                    }
                                })
                                .setNegative("取消", null)
                                .configNegative(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams b) {
                                        b.textColor = Color.RED;
                                    }
                                })
                                .show();
                    } else {
                        // After the request this click ends; the dialog opens on a later tap once
                        // both permissions are granted.
                        EasyPermissions.requestPermissions(OrderCommentActivity.this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
            // Same flow as the first slot; the slot tapped does not choose where the file lands,
            // because upload always appends to the end of the row's list.
            goodsHolder.img_sq1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img=position;
                    if (EasyPermissions.hasPermissions(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final String[] items = {"选择图片", "选择视频"};
                        //数组参数意义：第一个是item的内容，然后是点击的监听器
                        new CircleDialog.Builder(OrderCommentActivity.this)
                                .configDialog(new ConfigDialog() {
                                    @Override
                                    public void onConfig(DialogParams p) {
                                        p.animStyle = R.style.dialogWindowAnim;
                                    }
                                })
                                .setTitle("上传文件")
                                .setTitleColor(Color.BLUE)//设置dialog的titleText的颜色
                                .setItems(items, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (items[position].equals("选择图片")) {
                                            pickFile();
                                        } else if (items[position].equals("选择视频")) {
                                            choosePhoto("video/*");
                                        }
                                    }
                                })
                                .setNegative("取消", null)
                                .configNegative(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams b) {
                                        b.textColor = Color.RED;
                                    }
                                })
                                .show();
                    } else {
                        EasyPermissions.requestPermissions(OrderCommentActivity.this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
            // Same flow again for the third slot.
            goodsHolder.img_sq2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img=position;
                    if (EasyPermissions.hasPermissions(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final String[] items = {"选择图片", "选择视频"};
                        //数组参数意义：第一个是item的内容，然后是点击的监听器
                        new CircleDialog.Builder(OrderCommentActivity.this)
                                .configDialog(new ConfigDialog() {
                                    @Override
                                    public void onConfig(DialogParams p) {
                                        p.animStyle = R.style.dialogWindowAnim;
                                    }
                                })
                                .setTitle("上传文件")
                                .setTitleColor(Color.BLUE)//设置dialog的titleText的颜色
                                .setItems(items, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (items[position].equals("选择图片")) {
                                            pickFile();
                                        } else if (items[position].equals("选择视频")) {
                                            choosePhoto("video/*");
                                        }
                                    }
                                })
                                .setNegative("取消", null)
                                .configNegative(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams b) {
                                        b.textColor = Color.RED;
                                    }
                                })
                                .show();
                    } else {
                        EasyPermissions.requestPermissions(OrderCommentActivity.this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
            // Rebuilds the list without index 0, e.g. "a,b,c" becomes "b,c"; removing the only
            // address leaves an empty string, which returns the row to its no-picture prompt.
            goodsHolder.img_sc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[]str=data2.pictures.split(",");
                    String newstr="";
                    for (int i = 0; i < str.length; i++) {
                        // Skipping the removed index and joining the rest with commas keeps the
                        // remaining order and avoids a leading comma.
                        if (i!=0){
                            if (newstr.isEmpty()){
                                newstr=str[i];
                            }else {
                                newstr+=","+str[i];
                            }
                        }
                    }
                    data2.pictures=newstr;
                    notifyDataSetChanged();
                }
            });
            // Removes index 1, e.g. "a,b,c" becomes "a,c" and the third picture moves into the
            // second slot.
            goodsHolder.img_sc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[]str=data2.pictures.split(",");
                    String newstr="";
                    for (int i = 0; i < str.length; i++) {
                        if (i!=1){
                            if (newstr.isEmpty()){
                                newstr=str[i];
                            }else {
                                newstr+=","+str[i];
                            }
                        }
                    }
                    data2.pictures=newstr;
                    notifyDataSetChanged();
                }
            });
            // Removes index 2, e.g. "a,b,c" becomes "a,b", which reopens the third add slot.
            goodsHolder.img_sc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[]str=data2.pictures.split(",");
                    String newstr="";
                    for (int i = 0; i < str.length; i++) {
                        if (i!=2){
                            if (newstr.isEmpty()){
                                newstr=str[i];
                            }else {
                                newstr+=","+str[i];
                            }
                        }
                    }
                    data2.pictures=newstr;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A missing list yields no rows instead of an exception.
            return data.commentItemList!= null ? data.commentItemList.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            /**
             * First part of the text-count prompt, switched between two wordings by the text
             * watcher.
             */
            public TextView pl1;
            public TextView pl2;
            /**
             * Shows the number of characters still needed or already written.
             */
            public TextView plnum;
            /**
             * Prompt about pictures, switched by whether the entry has any addresses.
             */
            public TextView st;

            /**
             * Looks up every child view once per holder, so binds only set content and listeners.
             */
            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                status=itemView.findViewById(R.id.status);
                img = itemView.findViewById(R.id.img);
                edt =itemView.findViewById(R.id.edt);
                star1 = itemView.findViewById(R.id.star1);
                star2 = itemView.findViewById(R.id.star2);
                star3 = itemView.findViewById(R.id.star3);
                star4 =itemView.findViewById(R.id.star4);
                star5 =itemView.findViewById(R.id.star5);
                img_sq=itemView.findViewById(R.id.img_sq);
                img_sc=itemView.findViewById(R.id.img_sc);
                img_sq1=itemView.findViewById(R.id.img_sq1);
                img_sc1=itemView.findViewById(R.id.img_sc1);
                img_sq2=itemView.findViewById(R.id.img_sq2);
                img_sc2=itemView.findViewById(R.id.img_sc2);
                pl1=itemView.findViewById(R.id.pl1);
                pl2=itemView.findViewById(R.id.pl2);
                plnum=itemView.findViewById(R.id.plnum);
                st=itemView.findViewById(R.id.st);
            }

            //标题
            public TextView title;
            //状态
            public TextView status;
            //图片-
            public RoundedImageView img;
            //评论-
            public EditText edt;
            //星星
            public ImageView star1;
            public ImageView star2;
            public ImageView star3;
            public ImageView star4;
            public ImageView star5;
            //添加删除图片
            public ImageView img_sq;
            /**
             * Delete button for slot 0; each img_sc pairs with the img_sq of the same suffix, and
             * a delete button is visible only while its slot holds an address.
             */
            public ImageView img_sc;
            /**
             * Add or show slot 1, visible only once slot 0 holds an address.
             */
            public ImageView img_sq1;
            public ImageView img_sc1;
            /**
             * Add or show slot 2, the last slot drawn.
             */
            public ImageView img_sq2;
            public ImageView img_sc2;
        }
    }
}

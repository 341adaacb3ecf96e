/*
 * Lets the user pick target groups from a server-fetched list, attach up to three uploaded images
 * or videos, and submit them with a title and a link flag. onCreate builds the adapter and then
 * calls getyt, which fills YT and refreshes the list. Tapping a slot sets type to 1–3 and opens
 * the gallery picker with request code 17. onActivityResult resolves the file path and passes it
 * to uploadimg, whose callback stores the server's reference in img1, img2 or img3 according to
 * type and updates the num counter. The submit button joins the filled slots and the checked group
 * ids into comma-separated strings and posts them.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.YFDYTQBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityShare2YFD;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivitySDYFD extends BaseActivity {

    /**
     * Request code passed to EasyPermissions when the storage read and write permissions are
     * missing.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final int REQUEST_PERMISSION_CAMERA = 1;//相机权限请求码
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.relat1)
    RelativeLayout relat1;
    @BindView(R.id.addimg1)
    RoundedImageView addimg1;
    @BindView(R.id.relat2)
    RelativeLayout relat2;
    @BindView(R.id.addimg2)
    RoundedImageView addimg2;
    @BindView(R.id.relat3)
    RelativeLayout relat3;
    @BindView(R.id.addimg3)
    RoundedImageView addimg3;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    @BindView(R.id.img_sc3)
    ImageView imgSc3;
    @BindView(R.id.text_tusp)
    TextView textTusp;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private Adapter2 rechargeAdapter2;
    /**
     * Backing list for Adapter2, which reads this field on every call, so getyt can replace the
     * reference and only needs notifyDataSetChanged; each element's ischeck flag is the selection
     * that submit later reads.
     */
    private List<YFDYTQBean.Data> YT = new ArrayList<>();
    /**
     * Server-returned references for the three slots; an empty string means the slot is empty, and
     * submit, delete and upload all test for that.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    /**
     * Number of filled slots, shown as "n/3"; it rises on a successful upload into an empty slot,
     * stays the same when a filled slot is replaced, and falls on delete.
     */
    private int num = 0;
    /**
     * Slot targeted by the next picker result; it is set on tap and read later in onActivityResult
     * and in the upload callback, so it must not change between those steps.
     */
    private int type;//1,2,3
    private String mCameraImagePath;
    private Uri mCameraUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdyfd);
        // Binding must happen before initRecyclerView, because that method uses the bound
        // recyclerView2.
        ButterKnife.bind(this);

        // The adapter must exist before getyt runs, because its success callback calls
        // rechargeAdapter2.notifyDataSetChanged.
        initRecyclerView();
        //获取数据
        getyt();
    }
    /**
     * Posts with no parameters; on code 200 the response data replaces YT, a non-200 code changes
     * nothing, and a null body shows an error toast.
     */
    private void getyt() {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDYTQ)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String result, int id) {
                if (result != null) {
                    YFDYTQBean commonBean = JSON.parseObject(result.toString(), YFDYTQBean.class);
                    // A null data field would set YT to null, which getItemCount and the submit
                    // loop both check for.
                    if (commonBean.code == 200) {
                        YT = commonBean.data;
                        rechargeAdapter2.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The adapter holds no list of its own and reads YT directly.
     */
    private void initRecyclerView() {
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        rechargeAdapter2 = new Adapter2();
        recyclerView2.setAdapter(rechargeAdapter2);
    }

    /**
     * Single handler for back, the three slot taps, the three delete icons and submit, dispatched
     * on the view id.
     */
    @OnClick({R.id.iv_back, R.id.relat1, R.id.relat2, R.id.relat3, R.id.btn, R.id.img_sc1, R.id.img_sc2, R.id.img_sc3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The relat1, relat2 and relat3 branches are identical except for the type they set;
            // without both storage permissions they only request them, and the chooser dialog is
            // not shown.
            case R.id.relat1://上传图片
                type = 1;
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    // onItemClick matches the tapped label text, so "选择图片" opens the image picker
                    // and any other item opens the video picker.
                    final String[] items = {"选择图片", "选择视频"};
                    new CircleDialog.Builder(this)
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;//添加动画
                                }
                            })
                            .setTitle("上传文件")
                            .setTitleColor(Color.BLUE)
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                    if (items[position].equals("选择图片")) {
                                        choosePhoto("image/*");
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            }).setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;//取消按钮字体颜色
                                }
                            })
                            .show();

                } else {
                    // The result of this request is handled through EasyPermissions and is not
                    // acted on in this branch.
                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            case R.id.relat2://上传图片
                type = 2;
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    final String[] items = {"选择图片", "选择视频"};
                    new CircleDialog.Builder(this)
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;//添加动画
                                }
                            })
                            .setTitle("上传文件")
                            .setTitleColor(Color.BLUE)
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                    if (items[position].equals("选择图片")) {
                                        choosePhoto("image/*");
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            }).setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;//取消按钮字体颜色
                                }
                            })
                            .show();

                } else {
                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            case R.id.relat3://上传图片
                type = 3;
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    final String[] items = {"选择图片", "选择视频"};
                    new CircleDialog.Builder(this)
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;//添加动画
                                }
                            })
                            .setTitle("上传文件")
                            .setTitleColor(Color.BLUE)
                            .setItems(items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                    if (items[position].equals("选择图片")) {
                                        choosePhoto("image/*");
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            }).setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;//取消按钮字体颜色
                                }
                            })
                            .show();

                } else {
                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            // Asks the server to delete the stored reference, then clears the slot at once without
            // waiting for the response; loading the empty string into addimg1 resets the preview.
            case R.id.img_sc1://删除刚刚上传的图
                DeleteFile(img1);
                imgSc1.setVisibility(View.GONE);
                img1 = "";
                Toast.makeText(mcontext, "删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(img1).into(addimg1);
                // Each delete icon is made visible only after a successful upload into its slot,
                // which keeps num from dropping below the number of filled slots.
                num--;
                textTusp.setText("选择图片/视频（" + num + "/3）");
                break;
            case R.id.img_sc2:
                DeleteFile(img2);
                imgSc2.setVisibility(View.GONE);
                img2 = "";
                Toast.makeText(mcontext, "删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(img2).into(addimg2);
                num--;
                textTusp.setText("选择图片/视频（" + num + "/3）");
                break;
            case R.id.img_sc3:
                DeleteFile(img3);
                imgSc3.setVisibility(View.GONE);
                img3 = "";
                Toast.makeText(mcontext, "删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(img3).into(addimg3);
                num--;
                textTusp.setText("选择图片/视频（" + num + "/3）");
                break;
            // imgs lists the non-empty slots in slot order, for example img1="a", img2="",
            // img3="c" gives "a,c"; img, imgs and sourceGroupIds are reset first, so a repeated
            // submit does not add to the previous values.
            case R.id.btn://提交
                startLoading("");
                imgs = "";
                sourceGroupIds = "";
                img = new ArrayList<>();
                if (!img1.isEmpty()) img.add(img1);
                if (!img2.isEmpty()) img.add(img2);
                if (!img3.isEmpty()) img.add(img3);
                for (int i = 0; i < img.size(); i++) {
                    if (!img.get(i).isEmpty()) {
                        if (imgs.isEmpty()) {
                            imgs = img.get(i);
                        } else {
                            imgs = imgs + "," + img.get(i);
                        }
                    }
                }
                // The title is sent as entered; an empty title is not rejected here.
                title = edt.getText().toString();

                // Joins the ids of checked groups in list order, so checked ids 4 and 9 give
                // "4,9"; a null YT leaves the string empty.
                for (int i = 0; YT != null && i < YT.size(); i++) {
                    if (YT.get(i).ischeck) {
                        if (sourceGroupIds.isEmpty()) {
                            sourceGroupIds = String.valueOf(YT.get(i).id);
                        } else {
                            sourceGroupIds = sourceGroupIds + "," + YT.get(i).id;
                        }
                    }
                }
                // At least one group is required; stopLoading comes before the return because
                // startLoading was already called above.
                if(sourceGroupIds.isEmpty()){
                    stopLoading();
                    Toast.makeText(mcontext, "请至少选择一个源头群", Toast.LENGTH_SHORT).show();
                    return;
                }
                String genLink;
                // The checkbox state is sent as the string "1" or "0".
                if(checkbox.isChecked()){
                    genLink = "1";
                }else {
                    genLink = "0";
                }
                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.SUBMITMSG)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("sourceGroupIds", sourceGroupIds)
                        .addParams("thumbUrl", imgs)
                        .addParams("title", title)
                        .addParams("genLink", genLink).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // The server message is shown for any non-null response, but the screen
                        // closes only on code 200, so the user can correct the input and submit
                        // again.
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                finish();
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
     * Sends a delete request for one stored reference; the response is ignored, and only the error
     * path stops the loading indicator.
     */
    private void DeleteFile(String FileSource) {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETEFILE)
                .addParams("fileSource", FileSource)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }
    /**
     * A MIME type starting with "video" queries the video store and anything else queries the
     * image store; request code 17 is the one onActivityResult looks for.
     */
    private void choosePhoto(String str) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(str.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, str);
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker's request code 17 are handled, and only when they carry an
        // intent.
        if (requestCode == 17 && data != null) {
            try {
                // The resolved path is also kept in the uploadpath field; the value used below is
                // resolved again from the same uri.
                uploadpath = getRealPathFromUri(this, data.getData());
                Uri uri = data.getData();
                String filesd = getRealPathFromUri(mcontext, uri);
                Log.e("OOUUTT", filesd);
                File file = new File(filesd);
                String Sourcefile = file.getName();
                // Only file names ending in ".mp4" count as video, so other video formats pass
                // this check. A pick is rejected when a different slot already holds an ".mp4"
                // reference: with img1 ending in ".mp4", picking a video for type 2 is refused,
                // while picking one for type 1 replaces it.
                if (Sourcefile.endsWith(".mp4")) {
                    if (img1.endsWith(".mp4") && type != 1) {
                        Toast.makeText(mcontext, "最多上传一个视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (img2.endsWith(".mp4") && type != 2) {
                        Toast.makeText(mcontext, "最多上传一个视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (img3.endsWith(".mp4") && type != 3) {
                        Toast.makeText(mcontext, "最多上传一个视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only a file that exists on disk is uploaded; a failed path lookup throws and is
                // caught below, and nothing is uploaded.
                if (file.exists()) {
                    uploadimg(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one file as a multipart "file" part. fileSource holds the target slot's current
     * reference, or "" if the slot is empty, and is sent with the file. Because it is a field that
     * the callback reads again, it always reflects the most recently started upload.
     */
    private void uploadimg(File file) {
        dialog.show();
        final String url = CommConfig.URL_BASE + CommConfig.UPLOADFILE;
        fileSource = "";
        switch (type) {
            case 1:
                fileSource = img1;
                break;
            case 2:
                fileSource = img2;
                break;
            case 3:
                fileSource = img3;
                break;
        }

        Map<String, String> map = new HashMap<>();
        map.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        OkHttpUtils.post().headers(map)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("fileSource", fileSource)
                .addFile("file", name, file)
                .url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:" + "文件网络返回失败2id" + id + "url" + url);
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                dialog.dismiss();
                if (response != null) {
                    // The response is parsed into a map; "code" is cast to int, so it must arrive
                    // as a JSON integer, and "data" is stored as the slot's new reference.
                    HashMap<String, Object> responseStr = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                    });

                    if ((int) responseStr.get("code") == 200) {
                        // A non-empty fileSource means an existing entry was replaced, so the
                        // decrement and the increment cancel out. With num=2, replacing slot 2
                        // keeps it at 2, while filling an empty slot 3 raises it to 3.
                        if (!fileSource.isEmpty()) num--;
                        num++;
                        // The slot is again chosen by type, so the reference, preview and delete
                        // icon are all updated for the slot that was tapped.
                        switch (type) {
                            case 1:
                                img1 = String.valueOf(responseStr.get("data"));
                                Glide.with(mcontext).load(img1).into(addimg1);
                                imgSc1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                img2 = String.valueOf(responseStr.get("data"));
                                Glide.with(mcontext).load(img2).into(addimg2);
                                imgSc2.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                img3 = String.valueOf(responseStr.get("data"));
                                Glide.with(mcontext).load(img3).into(addimg3);
                                imgSc3.setVisibility(View.VISIBLE);
                                break;
                        }
                        Toast.makeText(mcontext, "上传成功!", Toast.LENGTH_SHORT).show();
                        textTusp.setText("选择图片/视频（" + num + "/3）");
                    } else {
                        Toast.makeText(mcontext, "上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Logs upload progress as a whole percentage; a progress value of 0.42 logs 42.
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
            }
        });
    }
    /**
     * Reference being replaced by the upload in flight; it is set in uploadimg and read in its
     * callback.
     */
    private String fileSource;
    String uploadpath;

    /**
     * Looks up the file path for a content uri through the DATA column, which image and video
     * entries share, and reads the first row. The cursor is closed in finally even when the lookup
     * throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Shows each entry of YT with up to five preview images, a name and a description, and toggles
     * the entry's ischeck flag when the row or its check icon is tapped.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdpop, parent, false);
            // Reuses the holder class from ActivityShare2YFD, so item_yfdpop must provide every
            // view that onBindViewHolder uses from it.
            return new ActivityShare2YFD.MyHolder3(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The item is captured as final so the click listeners below toggle this exact object
            // rather than the item at a later position.
            final YFDYTQBean.Data yfdytqBean = YT.get(position);
            ActivityShare2YFD.MyHolder3 holder1 = (ActivityShare2YFD.MyHolder3) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(yfdytqBean.img1).apply(options).into(holder1.img1);
            Glide.with(mcontext).asBitmap().load(yfdytqBean.img2).apply(options).into(holder1.img2);
            Glide.with(mcontext).asBitmap().load(yfdytqBean.img3).apply(options).into(holder1.img3);
            Glide.with(mcontext).asBitmap().load(yfdytqBean.img4).apply(options).into(holder1.img4);
            Glide.with(mcontext).asBitmap().load(yfdytqBean.img5).apply(options).into(holder1.img5);
            holder1.name.setText(yfdytqBean.name);
            holder1.desc.setText(yfdytqBean.descri);
            // The layout's button is hidden, and the check icon is shown to reflect the selection.
            holder1.btn.setVisibility(View.GONE);
            holder1.cb_image.setVisibility(View.VISIBLE);
            if (yfdytqBean.ischeck) {
                holder1.cb_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            } else {
                holder1.cb_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
            // Tapping the icon and tapping the row do the same toggle; notifyDataSetChanged
            // rebinds every row, which redraws the icon from the updated flag.
            holder1.cb_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yfdytqBean.ischeck = !yfdytqBean.ischeck;
                    notifyDataSetChanged();
                }
            });
            holder1.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yfdytqBean.ischeck = !yfdytqBean.ischeck;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returning the position gives every row its own view type, so a holder is never recycled
         * into a different row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null YT, which getyt can set, shows an empty list instead of failing.
            return YT != null ? YT.size() : 0;
        }
    }

    /**
     * Work fields rebuilt on each submit: img collects the filled slots, imgs and sourceGroupIds
     * are the comma-joined strings, and title is the entered text.
     */
    List<String> img;
    String imgs = "";
    String sourceGroupIds = "";
    String title = "";
}

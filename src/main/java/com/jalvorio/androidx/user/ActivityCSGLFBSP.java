/*
 * Implements a form for publishing a video: the user picks a category, enters a name, and uploads
 * a cover image and a video file, then submits everything. getVideoType loads a two-level category
 * tree on startup, which the options picker shows later. Tapping a media slot records which slot
 * (types) is being filled, then opens the gallery. onActivityResult hands the chosen file to
 * uploadimg, whose response stores the returned URL in imgUrl or videoUrl. The submit button reads
 * these shared fields, plus the chosen category id, and posts them only when every field is
 * filled.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetVideoType;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivityCSGLFBSP extends BaseActivity {

    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Only REQUEST_PERMISSION_WRITE is passed to a permission request here; both media slots share
     * it.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    private static final int REQUEST_PERMISSION_WRITE = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.addimg1)
    RoundedImageView addimg1;
    @BindView(R.id.relat1)
    RelativeLayout relat1;
    @BindView(R.id.addimg2)
    RoundedImageView addimg2;
    @BindView(R.id.relat2)
    RelativeLayout relat2;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    @BindView(R.id.btn)
    Button btn;

    private String mCameraImagePath;
    private Uri mCameraUri;
    /**
     * Top-level categories from getVideoType; options2Items is kept parallel to it, so index i in
     * both lists refers to the same parent.
     */
    private List<GetVideoType.Data> options1Item = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Id of the selected child category as a string; it stays empty until the picker confirms a
     * choice, and submit refuses to post while it is empty.
     */
    private String id = "";
    /**
     * URLs returned by the upload endpoint; an empty value means that slot has nothing uploaded,
     * which blocks submission.
     */
    String imgUrl = "";
    String videoUrl = "";
    /**
     * Which slot the next upload fills: 1 for the cover, 2 for the video. It is set when a slot is
     * tapped and read later in the upload response, so a second tap before that response arrives
     * redirects the earlier upload.
     */
    private int types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csglfbsp);
        ButterKnife.bind(this);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit from the field's current length, for example 7
                // characters shows "7/20"; the watcher only displays the count and does not trim
                // the text.
                num.setText(edt.getText().length() + "/20");
            }
        });
        getVideoType();
    }

    private void getVideoType() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETVIDEOTYPE)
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
                            GetVideoType gvt = JSON.parseObject(response.toString(), GetVideoType.class);
                            if (gvt.code == 200) {
                                // Builds one list of child names per parent, in the same order as
                                // gvt.data, to match the second picker column; options2Items is
                                // appended without clearing, so this relies on running once.
                                options1Item = gvt.data;
                                for (int i = 0; i < gvt.data.size(); i++) {
                                    ArrayList<String> childNames = new ArrayList<>();
                                    for (int i2 = 0; i2 < gvt.data.get(i).children.size(); i2++) {
                                        childNames.add(gvt.data.get(i).children.get(i2).name);
                                    }
                                    options2Items.add(childNames);
                                }
                            } else {
                                Toast.makeText(mcontext, gvt.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.relat1, R.id.relat2, R.id.type, R.id.img_sc1, R.id.img_sc2, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relat1:
                types = 1;
                // Both slots need read and write storage permission before the gallery opens; when
                // permission is missing, this branch only requests it and does not open the
                // picker, so the user has to tap again.
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("image/*");
                } else {
                    EasyPermissions.requestPermissions(this,
                            "需要打开相机，相册权限",
                            REQUEST_PERMISSION_WRITE,
                            PERMISSION_READ,
                            PERMISSION_WRITE);
                }
                break;
            case R.id.relat2:
                types = 2;
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("video/*");
                } else {
                    EasyPermissions.requestPermissions(this,
                            "需要打开相机，相册权限",
                            REQUEST_PERMISSION_WRITE,
                            PERMISSION_READ,
                            PERMISSION_WRITE);
                }
                break;
            case R.id.type:
                // A new picker is built on each tap from the current lists; if the categories have
                // not loaded yet, both lists are empty.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (options1 < 0 || options1 >= options1Item.size()
                                || option2 < 0 || option2 >= options2Items.get(options1).size()) {
                            return;
                        }
                        // The text combines parent and child, for example selecting (0, 1) shows
                        // the first parent's picker text, a dash, then that parent's second child
                        // name; id takes that same child's id.
                        String tx = options1Item.get(options1).getPickerViewText()
                                + "-"
                                + options2Items.get(options1).get(option2);
                        type.setText(tx);
                        id = String.valueOf(options1Item.get(options1).children.get(option2).id);
                    }
                })
                        .setTitleText("视频类目")
                        .setDividerColor(Color.WHITE)
                        .setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(14)
                        .build();
                pvOptions.setPicker(options1Item, options2Items);//二级选择器
                pvOptions.show();
                break;
            case R.id.img_sc1:
                imgSc1.setVisibility(View.GONE);
                // Clearing the URL is what makes submit require a new cover; hiding the delete
                // icon and reloading the preview only update the view.
                imgUrl = "";
                Toast.makeText(mcontext, "删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(imgUrl).into(addimg1);
                break;
            case R.id.img_sc2:
                imgSc2.setVisibility(View.GONE);
                videoUrl = "";
                Toast.makeText(mcontext, "删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(videoUrl).into(addimg2);
                break;
            case R.id.btn:
                // Checks run in a fixed order, category, name, cover, then video, and only the
                // first missing item is reported.
                if (id.isEmpty()) {
                    Toast.makeText(mcontext, "请选择发布视频的类目!", Toast.LENGTH_SHORT).show();
                } else {
                    if (edt.getText().length() == 0) {
                        Toast.makeText(mcontext, "请输入视频的名称!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (imgUrl.isEmpty()) {
                            Toast.makeText(mcontext, "请上传视频封面", Toast.LENGTH_SHORT).show();
                        } else {
                            if (videoUrl.isEmpty()) {
                                Toast.makeText(mcontext, "请上传视频", Toast.LENGTH_SHORT).show();
                            } else {
                                startLoading("");
                                // All five fields go as form parameters; the video name is read
                                // from the field at tap time, not from a stored copy.
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE + CommConfig.ADDVIDEO)
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .addParams("imgUrl", imgUrl)
                                        .addParams("typeId", id)
                                        .addParams("videoName", edt.getText().toString())
                                        .addParams("videoUrl", videoUrl)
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
                                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                                    // The server message is shown whatever the code; the
                                                    // screen closes only on 200, so on a failed submit
                                                    // the user keeps the form to retry.
                                                    Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                                                    if (bean.code == 200) {
                                                        finish();
                                                    }
                                                } else {
                                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    //从图库选取文件
    private void choosePhoto(String mimeType) {
        // 跳转到图库选择
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
        startActivityForResult(pickIntent, 17);
    }

    /**
     * Set to the resolved path of the last picked file; nothing in these files reads it back.
     */
    String uploadpath;

    /**
     * 接收图库选取的回调
     *
     * @param requestCode 图库选取为17
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode and a non-null intent are checked, not resultCode; a cancelled pick
        // normally returns no intent and is skipped here.
        if (requestCode == 17 && data != null) {
            uploadpath = ActivitySDYFD.getRealPathFromUri(this, data.getData());
            try {
                Uri uri = data.getData();
                // The content URI is resolved to a filesystem path through ActivitySDYFD's helper,
                // and any exception while resolving or checking the file is printed and the upload
                // skipped.
                String photopath = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                Log.e("OOUUTT", photopath);
                File file = new File(photopath);
                // A file is uploaded only if it exists at the resolved path; otherwise nothing
                // happens and types keeps its value.
                if (file.exists()) {
                    uploadimg(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    //文件上传
    private void uploadimg(File file) {
        // dialog is owned by the base class; it is dismissed in both onError and onResponse, so it
        // never stays open after the request ends.
        dialog.show();
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        // The file goes as a multipart part named "file" under its own name, with an extra
        // Content-Disposition header added to the request.
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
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
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        dialog.dismiss();
                        if (response != null) {
                            // The body is parsed, serialized back to text, then parsed again into
                            // a map so that "code" and "data" can be read by key; "code" must be
                            // present and numeric for the int cast.
                            Object json = JSON.parseObject(response);
                            String stringjson = String.valueOf(json);
                            HashMap<String, Object> stringObjectHashMap = JSON.parseObject(stringjson, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) stringObjectHashMap.get("code");
                            if (code == 200) {
                                // The returned "data" value, taken as a URL string, goes to
                                // whichever slot types names; any other value of types stores
                                // nothing but still shows the success toast.
                                switch (types) {
                                    case 1:
                                        imgUrl = String.valueOf(stringObjectHashMap.get("data"));
                                        Glide.with(mcontext).load(imgUrl).into(addimg1);
                                        imgSc1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        videoUrl = String.valueOf(stringObjectHashMap.get("data"));
                                        Glide.with(mcontext).load(videoUrl).into(addimg2);
                                        imgSc2.setVisibility(View.VISIBLE);
                                        break;
                                }
                                Toast.makeText(mcontext, "上传成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // 百分比
                        Log.e("OOUUTT", "百分比" + ":" + (int) (progress * 100));
                    }
                });
    }
}

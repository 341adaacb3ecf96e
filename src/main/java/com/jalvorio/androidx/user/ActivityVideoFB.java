/*
 * Lets the user publish a video post: a video and an optional cover image are picked from the
 * device gallery, and each is uploaded on its own as soon as it is picked. Each upload's response
 * "data" value is kept in `videos` or `imgs`. These two fields are the only state shared between
 * the upload callbacks and the submit button. Submitting posts the user id, the typed text and
 * both stored values with a token header, so it only works after a video upload has succeeded.
 * Control runs from click, to picker, to onActivityResult, to upload, to field, to submit.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivityVideoFB extends BaseActivity {

    /**
     * Both storage permissions are requested together through EasyPermissions before the video
     * picker opens.
     */
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Request code handed to EasyPermissions when the video branch has to ask for permissions.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video)
    RoundedImageView video;
    /**
     * Holds the "data" value from a successful image upload and is sent as "img". Submit does not
     * check it, so an empty string is posted when no image was uploaded.
     */
    private String imgs = "";
    /**
     * Holds the "data" value from a successful video upload and is sent as "url". Submit refuses
     * to post while it is still empty.
     */
    private String videos = "";
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;

    /**
     * ButterKnife.bind must come after setContentView, because the binding looks up views in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fb);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves all four bound views and is chosen by view id, with clicks forwarded by
     * the generated binding.
     */
    @OnClick({R.id.btn, R.id.img, R.id.iv_back, R.id.video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:

                // Validation order matters: a missing video is reported before missing text, and
                // the cover image is never required.
                if (videos.isEmpty())
                    Toast.makeText(mcontext, "请上传视频", Toast.LENGTH_SHORT).show();
                else if (edt.getText().length() == 0)
                    Toast.makeText(mcontext, "请输入视频文案~", Toast.LENGTH_SHORT).show();
                else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", JalvorioApplication.getUserId_2());
                    map.put("content",edt.getText().toString());
                    map.put("img",imgs);
                    map.put("url",videos);
                    startLoading("");
                    // The post goes to URL_BASE1, while both file uploads use URL_BASE.
                    PostFormBuilder url = OkHttpUtils
                            .post()
                            .url(CommConfig.URL_BASE1 + CommConfig.USERADDVIDEO)
                            .params(map);
                            // The token is sent as a header, not as one of the form parameters.
                            url.addHeader("token", JalvorioApplication.getUserToken());
                    url.build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure only hides the loading indicator, so the
                                    // user sees no message.
                                    stopLoading();

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    stopLoading();
                                    if(response!=null) {
                                        // The response is parsed into BaseBean. Code 200 closes
                                        // the screen; any other code shows the server's msg text.
                                        BaseBean entity = com.alibaba.fastjson.JSON.parseObject(response.toString(), BaseBean.class);
                                        if (entity.code == 200) {
                                            finish();
                                            Toast.makeText(mcontext, "发布成功", Toast.LENGTH_SHORT).show();

                                        } else {
                                            Toast.makeText(mcontext, entity.msg, Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    else{
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }

                                }

                            });

                }

                break;
            case R.id.img:
                // The image branch checks only the read permission, through a different helper
                // than the video branch.
                pickFile();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.video:
                // Both read and write must already be granted; otherwise this tap only asks for
                // them and no picker opens.
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    choosePhoto("video/*");

                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE,
                            PERMISSION_READ, PERMISSION_WRITE);
                }


                break;
            default:
                break;

        }
    }

    /**
     * With read permission, it opens the image gallery under request code 15. Without it, it
     * requests the permission, and the listener only logs the outcome, so the user must tap again
     * to pick.
     */
    public void pickFile() {

        if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            // The cast requires mcontext to refer to an Activity.
            PermissionsUtil.requestPermission(((Activity) mcontext), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }
    /**
     * 从相册获取 指定的视频资源类型为video/* , audio/* , image/*
     */
    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker returns another code and is ignored.
        // Request code 17 comes from choosePhoto (video) and 15 from pickFile (image).
        if (resultCode == RESULT_OK) {

            if (requestCode == 17) {
                try {
                    // A result with no data intent is dropped without feedback.
                    if (intent == null) {
                        return;
                    }

                    Uri uri = intent.getData();

                    // A bitmap is decoded from the picked content and handed to the upload, even
                    // for a video pick.
                    Bitmap bitmap = getBitmap(uri);
                    // The content URI is resolved to a file path, and only an existing file is
                    // uploaded. Any exception from resolving, logging or building the File is
                    // caught below and only printed.
                    String realPathFromUri = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", realPathFromUri);
                    File file = new File(realPathFromUri);
                    if (file.exists()) {
                        uploadvideo(file, bitmap);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Same flow as the video branch, but the file goes to upload, which sets the cover
            // image.
            if (requestCode == 15) {
                try {
                    if (intent == null) {
                        return;
                    }

                    Uri uri = intent.getData();

                    Bitmap bitmap = getBitmap(uri);
                    String realPathFromUri = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", realPathFromUri);
                    File file = new File(realPathFromUri);
                    if (file.exists()) {
                        upload(file, bitmap);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }

    /**
     * Sends the file as multipart field "file" under its own name. On code 200 it stores the
     * returned data in imgs and shows the locally decoded bitmap, not an image fetched from the
     * server.
     */
    private void upload(File file, Bitmap uploadbitmap) {
        startLoading("");


        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Disposition", "form-data;filename=enctype");
        String filename = file.getName();
        OkHttpUtils.post()
                .headers(header)
                .addFile(/* 服务器对应的参数 */"file", filename, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件"+ "网络返回失败2" + "id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String msg, int id) {
                        Log.e("OOUUTT", "oouutt:" + msg + "id" + id);
                        stopLoading();
                        if (msg != null) {
                            // The body is parsed to a JSON object, turned back into a string and
                            // parsed again into a plain map. This lets "code" and "data" be read
                            // by key.
                            HashMap<String, Object> hashMap = com.alibaba.fastjson.JSON.parseObject(String.valueOf(com.alibaba.fastjson.JSON.parseObject(msg)), new TypeReference<HashMap<String, Object>>() {
                            });

                            Integer code = (Integer) hashMap.get("code");
                            if (code == 200) {
                                // String.valueOf turns an absent "data" into the text "null", so
                                // imgs would then no longer be empty.
                                imgs=String.valueOf(hashMap.get("data"));
                                img.setImageBitmap(uploadbitmap);
                                Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                            } else {

                                Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress arrives as a fraction and is logged as a whole percent; for
                        // example, 0.375 becomes 37.
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }
                });
    }
    /**
     * Uses the same endpoint and parsing as upload. On code 200 it stores data in videos, which
     * unblocks submit, and shows a preview.
     */
    private void uploadvideo(File file, Bitmap uploadbitmap) {
        startLoading("");


        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Disposition", "form-data;filename=enctype");
        String filename = file.getName();
        OkHttpUtils.post()
                .headers(header)
                .addFile(/* 服务器对应的参数 */"file", filename, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件"+ "网络返回失败2" + "id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String msg, int id) {
                        Log.e("OOUUTT", "oouutt:" + msg + "id" + id);
                        stopLoading();
                        if (msg != null) {
                            HashMap<String, Object> hashMap = com.alibaba.fastjson.JSON.parseObject(String.valueOf(com.alibaba.fastjson.JSON.parseObject(msg)), new TypeReference<HashMap<String, Object>>() {
                            });

                            Integer code = (Integer) hashMap.get("code");
                            if (code == 200) {
                                Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                videos=String.valueOf(hashMap.get("data"));
                                // Glide loads the stored videos value as the preview source for
                                // the video view.
                                Glide.with(mcontext).load(videos).into(video);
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
     * Returns null for a null URI or when the stream cannot be opened. It also returns null when
     * BitmapFactory cannot decode the content.
     */
    private Bitmap getBitmap(Uri mImageCaptureUri) {
        if (mImageCaptureUri == null) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = mcontext.getContentResolver().openInputStream(mImageCaptureUri);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;

    }

}

/*
 * Edits the user's online store details. It loads the current shop avatar, name, contact phone,
 * service QR code, WeChat and service phone into the form, lets the user replace either image, and
 * posts the whole form back. Tapping the avatar or the QR code sets type to 7 or 8 and opens the
 * image picker. onActivityResult turns the chosen URI into a file path and a bitmap, and upload
 * sends the file and stores the returned string in avatars or qrcods according to type. The submit
 * button requires every field and both image strings to be filled before editOnlineStoreDetail
 * sends them, and a 200 reply closes the host activity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetStoreDetail;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class XSSJFragment extends BaseFragment {

    /**
     * Picks which image the next upload replaces: 7 for the shop avatar, 8 for the QR code. It is
     * set on tap and read when the upload reply arrives, so a second tap before then changes the
     * target.
     */
    private int type;

    public XSSJFragment(String position) {
    }

    public XSSJFragment() {
    }

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.kfwx)
    EditText kfwx;
    @BindView(R.id.kfdh)
    EditText kfdh;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.btn)
    Button btn;
    //网络取回来的
    private String avatars="";
    /**
     * Like avatars above, this holds the server-side image string, first from the detail request
     * and later from an upload reply; an empty value blocks submission.
     */
    private String qrcods="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xssj_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Fills the form from the server once the view is bound.
        getdata();
    }

    private void getdata(){
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETONLINESTOREDETAIL)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetStoreDetail gsd = JSON.parseObject(response.toString(), GetStoreDetail.class);
                            // On 200 every field and both images are replaced with the stored
                            // values, and avatars and qrcods are set too, so submitting without
                            // new uploads sends the existing values back.
                            if (gsd.code == 200) {
                                avatars=gsd.data.shopAvatar;
                                Glide.with(mContext).asBitmap().load(avatars).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);
                                edtName.setText(gsd.data.shopName);
                                edt.setText(gsd.data.contactPhone);
                                qrcods=gsd.data.businessQrCode;
                                Glide.with(mContext).asBitmap().load(qrcods).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(qrcode);
                                kfwx.setText(gsd.data.businessWechat);
                                kfdh.setText(gsd.data.customerServicePhone);
                            } else {
                                // Any other code shows the server's message and leaves the form
                                // unchanged.
                                Toast.makeText(mContext, gsd.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.avatar, R.id.qrcode, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
               // The target is remembered before picking, because the picker result only tells
               // that request code 15 came back.
               type=7;
                pickFile();
                break;
            case R.id.qrcode:
                type=8;
                pickFile();
                break;
            case R.id.btn:
                // Checks run in form order and stop at the first gap, so only one toast shows at a
                // time.
                if(avatars.isEmpty()){
                    Toast.makeText(mContext, "请上传店铺头像!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edtName.getText().toString().length()==0){
                    Toast.makeText(mContext, "请输入店铺名称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edt.getText().toString().length()==0){
                    Toast.makeText(mContext, "请输入联系方式!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(qrcods.isEmpty()){
                    Toast.makeText(mContext, "客服二维码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(kfwx.getText().toString().length()==0){
                    Toast.makeText(mContext, "请输入客服微信!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(kfdh.getText().toString().length()==0){
                    Toast.makeText(mContext, "客服电话!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All six values are non-empty at this point.
                editOnlineStoreDetail();
                //提交
                break;
        }
    }

    //修改线上店铺详情
    private void editOnlineStoreDetail(){
        // Sends every form value in one POST; the image fields are sent as the strings the server
        // returned, not as files.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.EDITONLINESTOREDETAIL)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("businessQrCode", qrcods)
                .addParams("businessWechat", kfwx.getText().toString())
                .addParams("contactPhone", edt.getText().toString())
                .addParams("customerServicePhone", kfdh.getText().toString())
                .addParams("shopAvatar", avatars)
                .addParams("shopName", edtName.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetStoreDetail gsd = JSON.parseObject(response.toString(), GetStoreDetail.class);
                            // The server's message is shown for both success and failure.
                            Toast.makeText(mContext, gsd.msg, Toast.LENGTH_SHORT).show();
                            if (gsd.code == 200) {
                                // Success closes the host activity.
                                getActivity().finish();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void pickFile() {

        // With read permission it opens the system picker on the external image collection under
        // request code 15; without it, it only asks for permission, and the picker opens on the
        // next tap.
        if (PermissionsUtil.hasPermission(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})){
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        }else{
            // Casts mContext to Activity, so the fragment must be attached to an activity context.
            PermissionsUtil.requestPermission((Activity)mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                }
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15:
                    try {
                        // The picked image is used twice: it is decoded to a bitmap for the
                        // on-screen preview and resolved to a file path for the upload.
                        Uri uri = data.getData();
                            Bitmap bitMap = getBitmap(uri);
                            File file = null;
                            // When no path can be resolved, the following steps throw and the
                            // catch below ends the attempt without an upload.
                            String path = getRealPathFromUri(mContext, uri);
                        Log.e("OOUUTT",path);
                            file = new File(path);
                            // Only a file that exists on disk is uploaded.
                            if (file.exists()) {
                                upload(file, bitMap);
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }
    /**
     * Posts the image as a multipart field named file, with a spinner shown until either callback
     * runs.
     */
    private void upload(final File file, Bitmap bitMap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;

        // Final copy so the anonymous callback can show this bitmap once the server accepts the
        // file.
        final Bitmap uploadbitmap=bitMap;
        Map<String, String> pmap = new HashMap<>();
        pmap.put("Content-Disposition", "form-data;filename=enctype");

        String name = file.getName();

        OkHttpUtils.post()
                .headers(pmap)
                .addFile("file", name, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url"+url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            // Parses the reply into a generic map and expects code to be an
                            // Integer; the data entry is kept as a string.
                            HashMap<String, Object> m = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });

                            if ((int) m.get("code") == 200) {
                                // type picks the target: 7 updates the avatar string and preview,
                                // 8 the QR code; any other value stores nothing but still shows
                                // the success toast.
                                switch (type) {
                                    case 7:
                                        avatars= String.valueOf(m.get("data"));
                                        // Shows the locally decoded bitmap instead of loading the
                                        // image again from the server.
                                        avatar.setImageBitmap( uploadbitmap);
                                        break;
                                    case 8:
                                        qrcods= String.valueOf(m.get("data"));
                                        qrcode.setImageBitmap( uploadbitmap);
                                        break;
                                }
                                Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Logs progress as a whole percent, e.g. 0.456 becomes 45.
                        Log.e("OOUUTT", "百分比:" + ((int) (100 * progress)));
                    }

                });

    }
    /**
     * Decodes the full-size image through the content resolver; returns null for a null URI, a
     * missing stream or data that cannot be decoded.
     */
    private Bitmap getBitmap(Uri photoUri) {
        Bitmap bitmap = null;
        if(photoUri==null){
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(photoUri));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            Log.e("Exception", e1.getMessage(),e1);
        }
        return bitmap;
    }
    /**
     * Resolves a picked URI to a file-system path based on its form: a media-provider or
     * downloads-provider document, a plain content URI, or a file URI; any other URI gives null.
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // A media document id has the form type:id, e.g. image:42 gives 42, which is
                // matched against the _ID column of the images table; an id with no colon throws
                // here.
                String[] split = docId.split(":");
                String imageId = split[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {imageId};
                return getDataColumn(context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id is parsed as a number and appended to the public
                // downloads URI; an id that is not a number throws NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI, such as one that ACTION_PICK returns for the media collection,
            // is queried directly.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the DATA column of the first matching row and closes the cursor in every case; it
     * returns null when the query fails, gives no cursor or finds no rows.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private static boolean isMediaDocument(Uri uri) {
        // Matches the authority of the media documents provider.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


}

/*
 * Collects an enterprise certification application: text fields for company, bank-account and
 * customer-service details, plus up to six images, all posted together as one form. Each image tap
 * stores a slot number in type and opens the gallery. onActivityResult turns the picked URI into a
 * file path and a decoded bitmap, and upload sends the file. On success, upload saves the returned
 * URL in that slot's field and shows the bitmap as a preview. The submit button checks the inputs
 * in a fixed order, then beginRegister posts every value with the saved URLs and closes the host
 * activity when the server returns code 200.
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
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QYRZFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields from R.layout.qyrz_fragment during onCreateView. The six
     * ImageViews act as both tap targets and previews, and the EditTexts feed the submit checks
     * and the posted form.
     */
    @BindView(R.id.img_zm)
    ImageView imgZm;
    @BindView(R.id.img_fm)
    ImageView imgFm;
    @BindView(R.id.img_ppsb)
    ImageView imgPpsb;
    @BindView(R.id.img_yyzz)
    ImageView imgYyzz;
    @BindView(R.id.edt_shtydh)
    EditText edtShtydh;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_dgmc)
    EditText edtDgmc;
    @BindView(R.id.edt_dgkh)
    EditText edtDgkh;
    @BindView(R.id.edt_bank)
    EditText edtBank;
    @BindView(R.id.edt_khd)
    EditText edtKhd;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.edt_name2)
    EditText edtName2;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.kfwx)
    EditText kfwx;
    @BindView(R.id.kfdh)
    EditText kfdh;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.btn)
    Button btn;

    //用于接收上传后返回的图片地址
    private String card_main = "", cart_back = "", ppsb = "", yyzz = "", avatars = "", qrcods = "";
    //当前选择的是哪一张图片（1-6）
    private int type;
    private final String shopType;
    /**
     * Delegates to the one-argument constructor with a null shopType.
     */
    public QYRZFragment() {
        this(null);
    }

    public QYRZFragment(String shopType) {
        this.shopType = shopType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.qyrz_fragment, container, false);
        // Binding must happen before any field above is touched, since the views and click
        // handlers are only wired here.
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
        //基础信息
        avatars = JalvorioApplication.getUserFace();
        edtName.setText(JalvorioApplication.getUserNick());
        edt.setText(JalvorioApplication.getUserPhone());
        //商铺头像
        Glide.with(mContext)
                .asBitmap()
                .load(avatars)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(avatar);
    }

    @OnClick({R.id.img_zm, R.id.img_yyzz, R.id.img_fm, R.id.avatar, R.id.img_ppsb, R.id.btn, R.id.qrcode})
    public void onClick(View view) {
        // Each image tap stores a slot number from 1 to 6 in type before opening the picker.
        // upload's response later reads that number to choose which URL field and ImageView to
        // fill. For example, tapping img_ppsb sets 3, and a successful upload then writes ppsb and
        // updates imgPpsb.
        switch (view.getId()) {
            case R.id.img_zm:
                type = 1;
                pickFile();
                break;
            case R.id.img_fm:
                type = 2;
                pickFile();
                break;
            case R.id.img_ppsb:
                type = 3;
                pickFile();
                break;
            case R.id.img_yyzz:
                type = 4;
                pickFile();
                break;
            case R.id.avatar:
                type = 5;
                pickFile();
                break;
            case R.id.qrcode:
                type = 6;
                pickFile();
                break;
            // The checks run top to bottom and return at the first empty item, so each tap shows
            // at most one toast. A text field counts as empty only at length zero, so a field
            // holding only spaces passes. Image checks test the saved upload URLs, not the
            // previews, and cover slots 3, 4, 5 and 6 only.
            case R.id.btn:
                //企业认证,各项数据未填的情况
                if (edtShtydh.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入社会统一信用代码号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtName.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入企业名称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtPhone.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入企业电话!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtDgmc.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入企业对公账户名称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtDgkh.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入企业对公账户卡号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtBank.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入开户银行!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtKhd.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入开户地!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ppsb, yyzz and qrcods stay empty strings until an upload for slot 3, 4 or 6
                // returns code 200.
                if (ppsb.isEmpty()) {
                    Toast.makeText(mContext, "请上传品牌商标!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (yyzz.isEmpty()) {
                    Toast.makeText(mContext, "请上传营业执照!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (avatars.isEmpty()) {
                    Toast.makeText(mContext, "请上传店铺头像!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtName2.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入店铺名称!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edt.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入联系方式!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qrcods.isEmpty()) {
                    Toast.makeText(mContext, "客服二维码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (kfwx.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入客服微信!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (kfdh.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "客服电话!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //提交认证
                beginRegister();
                break;
        }
    }

    //提交认证
    private void beginRegister() {
        // Reads the current field values at call time, so any edit made after validation but
        // before this runs is what gets sent. card_main and cart_back go in as upload saved them,
        // which is the empty string if those slots were never uploaded.
        String url = CommConfig.URL_BASE + CommConfig.APPLYENTERPEISE;
        Map<String, String> params = new HashMap<>();
        params.put("accountName", edtDgmc.getText().toString());
        params.put("accountNumber", edtDgkh.getText().toString());
        params.put("bankAddress", edtKhd.getText().toString());
        params.put("bankName", edtBank.getText().toString());
        params.put("brandLogoImageUrl", ppsb);
        params.put("businessQrCode", qrcods);
        params.put("businessWechat", kfwx.getText().toString());
        params.put("contactPhone", edt.getText().toString());
        params.put("creditCode", edtShtydh.getText().toString());
        params.put("customerServicePhone", kfdh.getText().toString());
        params.put("enterpriseName", edtName.getText().toString());
        params.put("enterprisePhone", edtPhone.getText().toString());
        params.put("idCardBackImageUrl", cart_back);
        params.put("idCardFrontImageUrl", card_main);
        params.put("licenseImageUrl", yyzz);
        params.put("shopAvatar", avatars);
        params.put("shopName", edtName2.getText().toString());
        // The applicant is identified by the application-wide user id, not by any field on this
        // form.
        params.put("userId", JalvorioApplication.getUserId_2());

        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(url))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs. The activity stays open, and the user can
                        // tap submit again to resend everything.
                        Log.e(JalvorioApplication.LOG_FLAG, "商户申请网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            Log.e(JalvorioApplication.LOG_FLAG, "商户申请网络返回：" + response);
                            // The body is parsed, written back to a JSON string and parsed again
                            // into a HashMap. code must arrive as an integer, because the cast
                            // unboxes it, and 200 is the only value treated as success.
                            Map<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {});
                            if ((int) map.get("code") == 200) {
                                Toast.makeText(mContext, "商户申请成功!", Toast.LENGTH_SHORT).show();
                                // On success the host activity is closed, which also discards this
                                // fragment and its saved URLs.
                                getActivity().finish();
                            } else {
                                // For other codes, the server's message is shown only when
                                // present; with no message the failure produces no toast.
                                if (map.get("message") != null) {
                                    Toast.makeText(mContext, String.valueOf(map.get("message")), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "商户申请网络返回失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //选择图片文件
    public void pickFile() {
        // If permission is already granted, this opens the system image picker with request code
        // 15, which onActivityResult matches. Without permission, only the request runs. Its
        // listener just logs, so once access is granted the picker opens on the next tap.
        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionListener listener = new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            };
            // The cast requires the fragment's context to be an Activity; any other context makes
            // this line throw ClassCastException.
            PermissionsUtil.requestPermission((Activity) mContext, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    //监听用户是否选择了图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored, so type and every
        // saved URL stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15:
                    try {
                        // The try covers the whole chain. A null result intent, a failed path
                        // lookup or a bad document id ends up in the catch below, which skips the
                        // upload without a toast.
                        Uri originalUri = data.getData();
                        Bitmap bitmap = getBitmap(originalUri);

                        // The picker gives a content URI, but upload needs a File, so the URI is
                        // turned into a filesystem path through the provider's DATA column.
                        String filePath = getRealPathFromUri(mContext, originalUri);
                        Log.e("OOUUTT", filePath);
                        // A null path makes the File constructor throw NullPointerException, which
                        // the surrounding catch absorbs.
                        File file = new File(filePath);
                        if (file.exists()) {
                            upload(file, bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    //把uri转为bitmap
    private Bitmap getBitmap(Uri uri) {
        // Decodes the full image from the content resolver stream. It returns null for a null URI
        // or a stream that cannot be opened, and upload then sets a null bitmap on the preview.
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return bitmap;
    }

    //把uri转为地址
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        // Document URIs come from the system document picker and carry a provider-specific id
        // rather than a direct row URI, so they need their own handling per provider.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            //判断是否是MediaProvider类型的uri
            if (isMediaDocument(uri)) {
                // A media document id looks like image:1234; splitting on the colon gives image
                // and 1234, and 1234 is then matched against _ID in the external images table.
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=?";
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
            } else if (isDownloadsDocument(uri)) {
                //判断是否是DownloadsProvider类型的uri
                Uri conteUri = Uri.parse("content://downloads/public_downloads");
                // The downloads document id is parsed as a number and appended to the public
                // downloads URI. A non-numeric id throws NumberFormatException, which reaches the
                // caller's catch.
                Uri contenUri = ContentUris.withAppendedId(conteUri, Long.valueOf(docId));
                filePath = getDataColumn(context, contenUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //判断是否是ContentProvider类型的uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // File URIs already hold the path, so no query is needed.
            filePath = uri.getPath();
        }
        // Stays null for document URIs from any other provider and for any other scheme.
        return filePath;
    }

    //根据uri获取文件地址
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = null;
        // Only the DATA column is projected, since it alone holds the file path.
        String column = MediaStore.Images.Media.DATA; //文件路径保存在字段DATA里面
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst returns false on an empty cursor, leaving path null, so an unknown row
            // yields null rather than an error.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a caught query error.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    //是否为媒体文件uri
    private static boolean isMediaDocument(Uri uri) {
        // Matches the authority of documents served by the media provider.
        return ("com.android.providers.media.documents".equals(uri.getAuthority()));

    }

    //判断uri是否为下载uri
    private static boolean isDownloadsDocument(Uri uri) {
        // Matches the authority of documents served by the downloads provider.
        return ("com.android.providers.downloads.documents".equals(uri.getAuthority()));
    }

    //文件上传,file: 用户选择的文件, uploadbitmap: 用户上传的文件转成的bitmap
    private void upload(File file, Bitmap uploadbitmap) {
        // The loading indicator is stopped in both onError and onResponse, so each upload shows it
        // for exactly one request.
        startLoading("");
        final String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        final Map<String, String> headers = new HashMap<>();
        // This fixed header is sent with every upload regardless of the real file name.
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String name = file.getName();
        // Sends a multipart post with one part named file, carrying the file under its own name.
        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", name, file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2" +
                                "id" + id + "url" + url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        // stopLoading runs before parsing, so the indicator closes even if the
                        // body cannot be parsed. A null body then shows no toast at all.
                        stopLoading();
                        if (response != null) {
                            Map<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {});
                            if ((int) map.get("code") == 200) {
                                // type is read when the response arrives, not when the request was
                                // sent, so the result lands in whichever slot was tapped most
                                // recently.
                                switch (type) {
                                    case 1:
                                        //申请人身份证正面照片
                                        card_main = String.valueOf(map.get("data"));
                                        imgZm.setImageBitmap(uploadbitmap);
                                        break;
                                    case 2:
                                        //申请人身份证反面照片
                                        cart_back = String.valueOf(map.get("data"));
                                        imgFm.setImageBitmap(uploadbitmap);
                                        break;
                                    case 3:
                                        //品牌商标URL
                                        ppsb = String.valueOf(map.get("data"));
                                        imgPpsb.setImageBitmap(uploadbitmap);
                                        break;
                                    case 4:
                                        //营业执照URL
                                        yyzz = String.valueOf(map.get("data"));
                                        imgYyzz.setImageBitmap(uploadbitmap);
                                        break;
                                    case 5:
                                        //商铺头像
                                        avatars = String.valueOf(map.get("data"));
                                        avatar.setImageBitmap(uploadbitmap);
                                        break;
                                    case 6:
                                        //客服二维码
                                        qrcods = String.valueOf(map.get("data"));
                                        qrcode.setImageBitmap(uploadbitmap);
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
                        // progress is a fraction from 0 to 1 that is scaled and truncated for the
                        // log; for example, 0.375 logs as 37.
                        Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
                    }
                });
    }

}

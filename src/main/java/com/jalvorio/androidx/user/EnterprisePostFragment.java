/*
 * Collects an enterprise merchant application. Four images are picked from the gallery, and each
 * is uploaded as soon as it is chosen; the value the server returns for each is kept for the final
 * post. The shared int type records which image view started the pick, and when the upload reply
 * arrives it decides which field stores the value and which view shows the thumbnail. The submit
 * button checks the phone, the text fields and the four upload values in order, stopping at the
 * first failure. Only when all pass does beginRegister post everything, with type "2".
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

public class EnterprisePostFragment extends Fragment {
    /**
     * Slot of the pick in progress: 1 card_main, 2 cart_back, 3 shangbiao_pic, 4 zhizhao_pic. The
     * click listeners set it, and it is read only when the upload reply arrives, so it holds the
     * most recently tapped slot.
     */
    int type;
    ImageView cardMain;
    ImageView cardBack;
    private ImageView ivUpShangbiao;
    private ImageView ivUpZhizhao;
    private EditText etXinyong;
    private EditText etName;
    private EditText etPhone;
    private EditText etAcc;
    private EditText etDuigong;
    private EditText etBank;
    private EditText etBankPlace;
    private TextView tvSubmit;
    /**
     * These four stay null until an upload for their slot returns code 200. Submit refuses to
     * proceed while any of them is null.
     */
    String card_main = null;
    String cart_back = null;
    private String shangbiao_pic = null;
    private String zhizhao_pic = null;
    /**
     * Set in onCreateView and used for toasts, the content resolver and the permission request.
     */
    Context mContext;
    private ImageView ivPostShangbiao;
    private ImageView ivPostZhizhao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which adds it to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_post_enterprise, container, false);

        cardMain = view.findViewById(R.id.card_main);
        cardBack = view.findViewById(R.id.card_back);
        ivUpShangbiao = view.findViewById(R.id.iv_up_shangbiao);
        ivUpZhizhao = view.findViewById(R.id.iv_up_zhizhao);
        etXinyong = view.findViewById(R.id.et_xinyong);
        etName = view.findViewById(R.id.et_name);
        etPhone = view.findViewById(R.id.et_phone);
        etAcc = view.findViewById(R.id.et_acc);
        etDuigong = view.findViewById(R.id.et_duigong);
        etBank = view.findViewById(R.id.et_bank);
        etBankPlace = view.findViewById(R.id.et_bank_place);
        tvSubmit = view.findViewById(R.id.tv_submit);
        ivPostShangbiao = view.findViewById(R.id.iv_post_shangbiao);
        ivPostZhizhao = view.findViewById(R.id.iv_post_zhizhao);

        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound every view, so every listener target is non-null here.
        initlistener();

    }

    /**
     * 判断输入的号码是否合法
     */
    boolean isTelphoneValid(String userTel) {
        // A null number is rejected before the pattern is used.
        if (userTel == null) return false;
        // The pattern accepts exactly 11 digits, starting with 1 and with 3 to 9 as the second
        // digit. For example, "13912345678" matches, "12912345678" fails on its second digit, and
        // the 10-digit "1391234567" fails on length.
        String check = "^[1]([3-9])[0-9]{9}$";
        Pattern regex = Pattern.compile(check);//匹配的模式
        java.util.regex.Matcher matcher = regex.matcher(userTel);

        return matcher.matches();
    }



    void initlistener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run top to bottom and stop at the first failure, so one tap shows at
                // most one toast. Lengths are counted in characters: for example, a 7-character
                // credit code fails, while an 8-character one passes.
                if(!isTelphoneValid(etPhone.getText().toString())){
                    Toast.makeText(mContext, "请正确输入联系电话!", Toast.LENGTH_SHORT).show();
                }else if(etXinyong.getText()==null| etXinyong.getText().toString().length()<8){
                    Toast.makeText(mContext, "请正确输入信用代码号!", Toast.LENGTH_SHORT).show();
                }else if(etName.getText()==null| etName.getText().toString().length()<2){
                    Toast.makeText(mContext, "请正确输入联系人!", Toast.LENGTH_SHORT).show();
                }else if(etAcc.getText()==null| etAcc.getText().toString().length()<3){
                    Toast.makeText(mContext, "请正确输入账户名!", Toast.LENGTH_SHORT).show();
                }else if(etDuigong.getText()==null| etDuigong.getText().toString().length()<8){
                    Toast.makeText(mContext, "请正确输入对公账户信息!", Toast.LENGTH_SHORT).show();
                }else if(etBank.getText()==null| etBank.getText().toString().length()<3){
                    Toast.makeText(mContext, "请正确输入开户银行信息!", Toast.LENGTH_SHORT).show();
                }else if(etBankPlace.getText()==null| etBankPlace.getText().toString().length()<8){
                    Toast.makeText(mContext, "请正确输入银行开户地信息!", Toast.LENGTH_SHORT).show();
                }else if(card_main == null){
                    Toast.makeText(mContext, "请上传身份证正面图像!", Toast.LENGTH_SHORT).show();
                }else if(cart_back == null){
                    Toast.makeText(mContext, "请上传身份证背面图像!", Toast.LENGTH_SHORT).show();
                }else if(shangbiao_pic == null){
                    Toast.makeText(mContext, "请上传商标授权书!", Toast.LENGTH_SHORT).show();
                }else if(zhizhao_pic == null){
                    Toast.makeText(mContext, "请上传营业执照!", Toast.LENGTH_SHORT).show();
                }else {
                    beginRegister();
                }
            }
        });

        // Each image view sets type before opening the picker, so the later upload reply is stored
        // in the matching field and view.
        this.cardMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                pickFile();
            }
        });

        this.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                pickFile();
            }
        });

        ivPostShangbiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                pickFile();
            }
        });

        ivPostZhizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                pickFile();
            }
        });
    }

    /**
     * 开始注册成为商户
     */
    private void beginRegister(){
        // Only reached once every check in the submit listener has passed, so all four image
        // values are non-null here.
        String url = CommConfig.URL_BASE + CommConfig.MANGER_REGISTER;
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("userId", JalvorioApplication.getUserId_2());//用户id
        // The two ID card values are joined with a comma. For example, "a" and "b" are sent as
        // "a,b".
        paramsMap.put("cardImgs",card_main + ',' +cart_back);//身份证照片
        paramsMap.put("licenseImg",zhizhao_pic);//营业执照照片
        paramsMap.put("brandImg",shangbiao_pic);//商标授权书照片
        paramsMap.put("contact",etPhone.getText().toString());//联系方式
        paramsMap.put("account",etDuigong.getText().toString());//对公账户号码
        paramsMap.put("accountName",etAcc.getText().toString());//账户名
        paramsMap.put("contactName",etName.getText().toString());//联系人
        paramsMap.put("bankName",etBank.getText().toString());//开户银行
        paramsMap.put("address",etBankPlace.getText().toString());//开户银行地
        paramsMap.put("creditCode",etXinyong.getText().toString());//信用代码
        paramsMap.put("type","2");//申请类型，1，个人，2，企业

        OkHttpUtils
                .post()
                .url(url)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged, so the form stays open and the user can
                        // submit again.
                        Log.e(JalvorioApplication.LOG_FLAG,"商户申请网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if(response != null){
                            Log.e(JalvorioApplication.LOG_FLAG, "企业商户申请网络返回：" + response);

                            // The reply is parsed into a JSON object, turned back into text and
                            // parsed again into a plain map, so that "code" and "message" can be
                            // read by key.
                            String JSONData = String.valueOf(JSON.parseObject(response));
                            Map<String,Object> resultData = JSON.parseObject(JSONData,
                                    new TypeReference<HashMap<String,Object>>(){});

                            int code = (int) resultData.get("code");
                            // Code 200 shows success and closes the host activity. Any other code
                            // closes it only when a message is present; without one, nothing is
                            // shown and the form stays open. A null reply shows the failure toast
                            // and closes the activity.
                            if(code == 200){
                                Toast.makeText(mContext, "企业商户申请成功!", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }else {
                                if(resultData.get("message") != null){
                                    Toast.makeText(mContext,String.valueOf(resultData.get("message")), Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                }
                            }
                        }else {
                            Toast.makeText(mContext, "企业商户申请失败!", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                    }
                });
    }

    /**
     * 调用系统相册
     */
    public void pickFile() {
        // With the read permission held, the gallery picker opens with request code 15, which
        // onActivityResult matches. Without it, only a permission request is made, and both of its
        // callbacks just log, so the user has to tap the image again after granting.
        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            // ACTION_PICK on the external images collection with an image MIME type asks the
            // system for a single picked image.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 15);
        } else {
            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    //用户授予了访问文件夹的权限
                    Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    //用户拒绝了访问设备上的文件夹
                    Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode,final int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            try {
                // The thumbnail is decoded from the URI before the path lookup, and it is passed
                // along so it is only shown once the upload succeeds.
                Uri uri = data.getData();
                //绘制缩略图

                Bitmap uploadbitmap = getBitmap(uri);


                // The file is uploaded only if the resolved path exists on disk. If
                // getRealPathFromUri returns null, new File throws, and the catch below swallows
                // the error, so nothing is uploaded.
                String fileB = getRealPathFromUri(mContext, uri);
                Log.e("OOUUTT", fileB);
                final File file = new File(fileB);
                if (file.exists()) {
                    upload(file,uploadbitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
    private void upload(File file,final Bitmap uploadbitmap) {


        // The dialog blocks the screen during the upload and is dismissed in both onError and
        // onResponse.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "请稍候","请求中...");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Disposition", "form-data;filename=enctype");

        String name = file.getName();
        // The image goes in a multipart field named "file", under the file's own name.
        OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2" + "id" + id + "url" + url);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {


                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                progressDialog.dismiss();
                // A null reply just closes the dialog: no toast is shown and no slot is filled.
                if (response != null) {
                    String responseJSON = String.valueOf(JSON.parseObject(response));
                    Map<String, Object> resultData = JSON.parseObject(responseJSON,
                            new TypeReference<HashMap<String, Object>>() {
                            });
                    int code = (int) resultData.get("code");
                    if (code == 200) {
                        // The returned "data" value becomes the slot's stored value, and it is
                        // later sent unchanged in the registration post.
                        switch (type){
                            case 1:
                                card_main = String.valueOf(resultData.get("data"));
                                cardMain.setImageBitmap(uploadbitmap);
                                break;
                            case 2:
                                cart_back = String.valueOf(resultData.get("data"));
                                cardBack.setImageBitmap(uploadbitmap);
                                break;
                            case 3:
                                shangbiao_pic = String.valueOf(resultData.get("data"));
                                ivUpShangbiao.setImageBitmap(uploadbitmap);
                                break;
                            case 4:
                                zhizhao_pic = String.valueOf(resultData.get("data"));
                                ivUpZhizhao.setImageBitmap(uploadbitmap);
                                break;
                        }
                        Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void inProgress(final float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
            }
        });
    }
    /**
     * Returns null for a null URI, for a stream that cannot be opened (after logging it), or when
     * the decoder cannot read the data.
     */
    private Bitmap getBitmap(Uri uri) {
        if (uri == null) return null;
        Bitmap map = null;
        try {
            map = BitmapFactory.decodeStream(
                    mContext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(),e);
        }

        return map;
    }


    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 还有 content://开头的情况
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if (isMediaDocument(uri)) {
                // A media-provider document id has the form "type:id", and the part after the
                // colon becomes the _id filter. For example, "image:42" queries images with _id
                // 42.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String selection = "_id=?";
                String[] selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // A downloads document id is parsed as a long and appended to the public downloads
                // URI. An id that is not numeric throws a NumberFormatException.
                String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, uri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For a plain content URI, the path column is read directly, with no filter.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document URIs from other providers, and URIs with any other scheme, resolve to no path.
        return null;
    }

    /**
     * Queries only the file-path column and returns its value from the first row. It returns null
     * when the cursor is null, when there are no rows or when the query throws. The cursor is
     * closed in every case by the finally block.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return null;
    }


    /**
     * A match means the URI is a document served by the system media provider, whose ids carry a
     * type prefix.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * A match means the URI is a document served by the system downloads provider, whose ids are
     * read as numbers.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}

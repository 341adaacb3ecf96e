/*
 * Lets the user file a refund request for one order, with up to six photos attached. onCreate
 * reads the order id from the launching intent and sets up the photo grid and listeners only when
 * that id is present. pickFile opens the gallery, and onActivityResult turns the chosen Uri into a
 * preview bitmap and a file path. upload posts the file and, on success, stores the returned URL
 * and the bitmap at the same index of images_url and bitmaps, which the grid adapter reads.
 * requestRefund then sends the order id, the joined URLs and the description in one form post.
 */
package com.jalvorio.androidx.mall;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.SpacesItemDecoration;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMallRefundSubmit extends BaseActivity {
    private String order_id = null;
    private RelativeLayout rlParent;
    private Context mContext;
    private ImageUploadAdapter myadapter;
    /**
     * Server URLs of uploaded photos, index-aligned with bitmaps: upload appends to both together
     * and the close button removes the same index from both, so the two lists must always stay the
     * same length.
     */
    private List<String> images_url = new ArrayList<>();
    /**
     * Preview images shown in the grid; its size is the adapter's item count.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private TextView tvAddpic;
    private RecyclerView rvImg;
    private ImageView iv_add;
    private EditText et_msg;
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_refund_submit);
        rlParent = (RelativeLayout)findViewById(R.id.rl_parent);
        tvAddpic = (TextView)findViewById(R.id.tv_addpic);
        rvImg = (RecyclerView)findViewById(R.id.rv_img);
        iv_add = (ImageView)findViewById(R.id.iv_add);
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        et_msg = (EditText)findViewById(R.id.et_msg);

        // Without this extra, no grid or submit listener is set up: the screen only shows an error
        // toast and closes when the background is tapped.
        order_id = getIntent().getStringExtra("ORDER_ID");
        mContext = ActivityMallRefundSubmit.this;

        if (order_id!=null){
            instdata();
            initlistener();
        }else {
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            AppUtils.ToastCustom(mContext,"数据加载失败，请重新打开页面!",2);
        }
    }

    private void instdata(){
        // Three columns, scrolling vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext,3, RecyclerView.VERTICAL,false);
        rvImg.setLayoutManager(linearLayoutManager);
        myadapter = new ImageUploadAdapter();
        rvImg.addItemDecoration(new SpacesItemDecoration(20));
        rvImg.setAdapter(myadapter);
    }

    private void initlistener(){
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Descriptions shorter than four characters stop here, so the length check on the
                // same text in requestRefund always adds "sub" when reached from this button.
                if (et_msg.getText().toString().length()<4){
                    AppUtils.ToastCustom(mContext,"请简短描述退货情况!",0);
                    return;
                }
                requestRefund();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check fires once six URLs are stored (6 > 5), capping the list at six.
                // Uploads still in flight are not counted, because images_url only grows when an
                // upload succeeds.
                if (images_url.size()>5){
                    AppUtils.ToastCustom(mContext,"最多只能上传6张图片!",2);
                    return;
                }
                pickFile();
            }
        });

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void requestRefund(){
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_REFUND;
        Map<String, String> params = new HashMap<>();

        // Each URL is followed by a comma, so two URLs a and b are sent as "a,b,". With no photos
        // the "pictures" key is left out entirely.
        if (images_url.size()>0){
            String urls = "";
            for (int i=0;i<images_url.size();i++){
                urls += images_url.get(i) + ",";
            }
            params.put("pictures",urls);
        }

        params.put("id",order_id);
        params.put("lb","1");

        if (et_msg.getText().toString().length()>3){
            params.put("sub",et_msg.getText().toString());
        }

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the user gets no message.
                        Log.e(JalvorioApplication.LOG_FLAG,"网络返回失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The body is parsed, turned back into text and parsed again into a map,
                        // so that "code" and "msg" can be looked up by key.
                        String result = String.valueOf(JSON.parseObject(s));
                        HashMap<String, Object> map = JSON.parseObject(result,new TypeReference<HashMap<String, Object>>(){});

                        int code = (int)map.get("code");
                        // A code of 200 means success. Any other code shows the server's msg, but
                        // only when one is present.
                        if (code==200){
                            AppUtils.ToastCustom(mContext,"提交成功！",1);
                        }else {
                            if (map.get("msg")!=null){
                                AppUtils.ToastCustom(mContext,String.valueOf(map.get("msg")),0);
                            }
                        }

                    }
                });
    }


    /**
     *选择文件
     */
    public void pickFile() {

        // When permission is missing, only the request is made and the listener just logs the
        // outcome. After granting, the user must tap add again to open the picker.
        if (PermissionsUtil.hasPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE)){
            //打开文件夹
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            // This request code must match the case handled in onActivityResult.
            startActivityForResult(intent, 19);
        }else {
            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other non-OK result are ignored.
        if(resultCode != RESULT_OK){
            return ;
        }
        switch (requestCode){
            case 19:
                // Any failure while converting is printed and nothing is added. For example, a
                // null path from getRealPathFromUri makes the File constructor throw, and this
                // catch absorbs it.
                try{
                    //选中的图片
                    Uri selected = data.getData();
                    //显示在imageview
                    Bitmap bitmap = getBitmap(selected);
                    //Uri转文件地址
                    String realPathFromUri = getRealPathFromUri(mContext, selected);
                    Log.e("OOUUTT",realPathFromUri);
                    File file = new File(realPathFromUri);
                    // Only files that exist are uploaded. The bitmap decoded above is passed along
                    // so it can join the preview list only once the server accepts the file.
                    if (file.exists()){
                        upload(file,bitmap);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 上传图片
     */
    private void upload(File icon, Bitmap uploadbitmap) {
        // The loading indicator stays up until either onError or onResponse calls stopLoading.
        startLoading("");
        String url = CommConfig.URL_MALL_BASE+CommConfig.MALL_UPLOAD;

        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Disposition","form-data;filename=enctype");
        String icon_name = icon.getName();
        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", icon_name, icon)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is stopped before any early return, so a null body does
                        // not leave it spinning.
                        stopLoading();
                        if (response==null){
                           return;
                        }
                        String result = String.valueOf(JSON.parseObject(response));
                        HashMap<String, Object> map = JSON.parseObject(result,new TypeReference<HashMap<String, Object>>(){});

                        int code = (int)map.get("code");
                        if (code==200){
                            // The URL and bitmap are appended in the same step, which keeps both
                            // lists index-aligned for the adapter and the close button.
                            images_url.add(String.valueOf(map.get("data")));
                            bitmaps.add(uploadbitmap);
                            myadapter.notifyDataSetChanged();
                        }else {
                            AppUtils.ToastCustom(mContext,"图片上传出错!",2);
                        }

                    }

                });

    }

    /**
     * 根据Uri获得一个Bitmap对象
     *
     * @param uri 要取得Bitmap对象的Uri
     *            返回一个Bitmap对象
     */
    private Bitmap getBitmap(Uri uri) {

        // A null Uri or an unopenable stream gives null. After a successful upload that null is
        // still stored in bitmaps and bound as the preview.
        if (uri == null) {
            return null;
        }

        try {
            return BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Maps a picked Uri to a filesystem path through the "_data" column. Media and downloads
     * document Uris are resolved through a query, and so are plain content Uris; file Uris return
     * their path. Any other document provider or scheme gives null.
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(final Context context, final Uri uri) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids have the form "type:id", so "image:42" splits into
                // ["image","42"] and "42" becomes the _id selection argument.
                final String[] split = docId.split(":");

                // The images table is queried whatever the type prefix says.
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id must be numeric. Otherwise Long.valueOf throws
                // NumberFormatException, which reaches the catch in onActivityResult.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));

                return getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Returns the "_data" value of the first matching row. It returns null when the cursor is null
     * or empty, or when the query throws. The finally block closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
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
     * @return Whether the Uri authority is MediaProvider
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is DownloadsProvider
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Binds each preview in bitmaps and gives it a close button that removes that photo from both
     * lists.
     */
    private class ImageUploadAdapter extends RecyclerView.Adapter<ActivityMallRefundSubmit.ViewHolder>{
        @NonNull
        @Override
        public ActivityMallRefundSubmit.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_upload,parent,false);
            return new ActivityMallRefundSubmit.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ActivityMallRefundSubmit.ViewHolder holder, final int position) {
            holder.ivSelectImg.setImageBitmap(bitmaps.get(position));

            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same index is removed from both lists. notifyDataSetChanged then rebinds
                    // every row, so the remaining close buttons pick up their new positions.
                    bitmaps.remove(position);
                    images_url.remove(position);
                    myadapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivSelectImg,ivClose;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelectImg = (ImageView)itemView.findViewById(R.id.iv_select_img);
            ivClose = (ImageView)itemView.findViewById(R.id.iv_close);
        }
    }
}

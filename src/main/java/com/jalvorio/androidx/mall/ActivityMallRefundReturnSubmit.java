/*
 * Lets a user request a return or exchange for one order by picking up to six gallery images,
 * uploading each one as soon as it is picked, describing the problem and posting the request. A
 * picked image goes through getBitmap and getRealPathFromUri into upload. Only when the server
 * answers code 200 are the returned URL and the preview bitmap appended, together, to images_url
 * and bitmaps, which the adapter shows. requestRefund then sends those URLs in one form post,
 * along with the order id, the chosen type and the description. The two lists must stay
 * index-aligned, because removing an image deletes the same position from both.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.SpacesItemDecoration;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class ActivityMallRefundReturnSubmit extends BaseActivity {
    private Context mContext;
    private RelativeLayout rlParent;
    private TextView tvAddpic, tv_submit;
    private RecyclerView rvImg;
    private ImageUploadAdapter myadapter;
    private ImageView iv_add;
    private EditText et_msg;
    private String order_id = null;
    /**
     * Server URLs of uploaded images, kept in the same order as bitmaps; requestRefund sends
     * these, not the local files.
     */
    private List<String> images_url = new ArrayList<>();
    /**
     * Preview bitmaps for the grid; the adapter's item count is this list's size.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    // "2" = return goods, "3" = exchange goods
    private String refund_type = "2";
    private RadioButton rbTuihuo, rbHuanhuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_refund_return_submit);

        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        tvAddpic = (TextView) findViewById(R.id.tv_addpic);
        rvImg = (RecyclerView) findViewById(R.id.rv_img);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_msg = (EditText) findViewById(R.id.et_msg);
        rbTuihuo = (RadioButton) findViewById(R.id.rb_tuihuo);
        rbHuanhuo = (RadioButton) findViewById(R.id.rb_huanhuo);

        // The ORDER_ID extra decides whether the screen is usable at all.
        order_id = getIntent().getStringExtra("ORDER_ID");
        mContext = this;

        // Without an order id the grid and its listeners are never set up, so only tapping the
        // background works, and it closes the screen.
        if(order_id!=null){
            instdata();
            initlistener();
        }else{
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            AppUtils.ToastCustom(mContext, "数据加载失败，请重新打开页面!", 2);
        }
    }

    private void instdata() {
        // Previews are laid out as a vertical grid of three columns with 20 spacing between items.
        GridLayoutManager imanager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(imanager);
        myadapter = new ImageUploadAdapter();
        rvImg.addItemDecoration(new SpacesItemDecoration(20));
        rvImg.setAdapter(myadapter);
    }

    private void initlistener() {
        rbTuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund_type = "2";
            }
        });

        rbHuanhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund_type = "3";
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description needs at least 4 characters: "abc" (length 3) shows a toast and
                // stops here.
                if(et_msg.getText().toString().length()<4){
                    AppUtils.ToastCustom(mContext, "请简短描述退货情况!", 0);
                    return;
                }
                requestRefund();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new pick is blocked once six URLs are stored: size 6 > 5 stops, while size 5
                // still opens the picker.
                if (images_url.size() > 5) {
                    AppUtils.ToastCustom(mContext, "最多只能上传6张图片!", 2);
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

    private void requestRefund() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_REFUND;

        final Map<String, String> params = new HashMap<>();

        // Each URL is followed by a comma, so ["a","b"] becomes "a,b," with a trailing comma; with
        // no images the "pictures" key is left out entirely.
        if(images_url.size()>0){
            String picturestitle = "";
            for(int i = 0;i<images_url.size();i++){
                picturestitle += images_url.get(i)+",";
            }
            params.put("pictures", picturestitle);
        }

        // "lb" carries refund_type, "2" or "3", depending on the last radio button clicked; it
        // defaults to "2".
        params.put("id", order_id);
        params.put("lb", refund_type);

        // This mirrors the length check in the submit listener, so "sub" is always present when
        // the call comes from that button.
        if(et_msg.getText().toString().length()>3){
            params.put("sub", et_msg.getText().toString());
        }

        // The user token goes in a "token" header rather than in the form body.
        OkHttpUtils.post().url(url).params(params).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                AppUtils.ToastCustom(mContext, "提交失败，请检查网络后重试!", 0);
            }

            @Override
            public void onResponse(String response, int i) {
                JSONObject object = JSON.parseObject(response);
                // The response is re-parsed into a map to read "code" and "msg"; "code" is
                // expected to be an Integer. On 200 only a toast appears and the screen stays
                // open. A non-200 answer without "msg" shows nothing.
                Map<String, Object> map = JSON.parseObject(String.valueOf(object), new TypeReference<HashMap<String, Object>>() {
                });
                if ((Integer) map.get("code") == 200) {
                    AppUtils.ToastCustom(mContext, "提交成功！", 1);
                } else if (map.get("msg") != null) {
                    AppUtils.ToastCustom(mContext, String.valueOf(map.get("msg")), 0);
                }
            }
        });
    }

    /**
     * Holds the preview image and its close button from item_image_upload.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSelectImg;
        private ImageView ivClose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivSelectImg = (ImageView) itemView.findViewById(R.id.iv_select_img);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    private class ImageUploadAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_upload, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The bound position indexes bitmaps and images_url alike.
            holder.ivSelectImg.setImageBitmap(bitmaps.get(position));

            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same index is removed from both lists so the URLs stay paired with their
                    // previews, then the whole list is redrawn.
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

    public void pickFile() {
        // If the permission is missing, this only asks for it; both callbacks just log, so the
        // user must tap add again after granting before the picker opens.
        if (!PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent();
            // ACTION_PICK on the external images collection; request code 19 is matched in
            // onActivityResult.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, 19);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 19 is handled. Any exception, such as new File throwing
        // NullPointerException when no path could be resolved, is printed and the image is
        // dropped.
        if (resultCode == RESULT_OK && requestCode == 19) {
            try {
                Uri uri = data.getData();
                // The bitmap is decoded here but reaches the list only after a successful upload.
                Bitmap ubitmap = getBitmap(uri);
                String path = getRealPathFromUri(mContext, uri);
                File file = new File(path);
                if (file.exists()) {
                    upload(file, ubitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void upload(File file, final Bitmap uploadbitmap) {
        // The loading indicator is stopped in both onError and onResponse; onError shows no
        // message.
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_UPLOAD;
        Map<String, String> header = new HashMap<>();
        header.put("Content-Disposition", "form-data;filename=enctype");
        String fname = file.getName();
        OkHttpUtils.post().headers(header)
                .addFile("file", fname, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "oouutt:" + response + "id" + id);
                stopLoading();
                if (response != null) {
                    JSONObject object = JSON.parseObject(response);
                    Map<String, Object> map = JSON.parseObject(String.valueOf(object), new TypeReference<HashMap<String, Object>>() {
                    });
                    // On code 200 the "data" field holds the stored image's URL; the URL and
                    // bitmap are appended in the same step so their indexes match.
                    if ((Integer) map.get("code") == 200) {
                        images_url.add(String.valueOf(map.get("data")));
                        bitmaps.add(uploadbitmap);
                        myadapter.notifyDataSetChanged();
                    } else {
                        AppUtils.ToastCustom(mContext, "图片上传出错!", 2);
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
        });

    }

    /**
     * Decodes the full image through the content resolver; returns null for a null uri or when the
     * stream cannot be opened.
     */
    private Bitmap getBitmap(Uri uri) {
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

    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {
                        id
                };
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                        selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Returns the first row's "_data" value, or null when the cursor is null, the result is empty
     * or the query throws; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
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
     * Authority checks that getRealPathFromUri uses to pick its lookup branch.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}

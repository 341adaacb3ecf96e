/*
 * Collects a star rating, a review text and up to six uploaded pictures for one order, then posts
 * them to the mall server. The order id comes from the launching intent. Without it, the screen
 * only gets a tap-to-close handler and an error toast. Adding a picture goes through the system
 * image picker. The chosen URI is decoded to a Bitmap and resolved to a file path, and that file
 * is uploaded. On success, the returned URL and the Bitmap are appended to two parallel lists that
 * the grid adapter displays and the submit request reads.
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
import android.widget.RatingBar;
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

public class ActivityMallOrderAssess extends BaseActivity {
    /**
     * Read from the "ORDER_ID" extra in onCreate. A null value means no listeners beyond close are
     * installed, so nothing can be submitted.
     */
    private String order_id = null;
    private RecyclerView rvImg;
    private EditText et_msg;
    private RatingBar rb_star;
    private ImageUploadAdapter myadapter;
    private Context mContext;
    /**
     * images_url and bitmaps are kept parallel: index i in each refers to the same picture. upload
     * appends to both together and the close button removes the same index from both. The adapter
     * counts bitmaps, so the two lists must stay the same length.
     */
    private List<String> images_url = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private RelativeLayout rlParent;
    private ImageView iv_add;
    private TextView tvAddpic, tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_assess);
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        tvAddpic = (TextView) findViewById(R.id.tv_addpic);
        rvImg = (RecyclerView) findViewById(R.id.rv_img);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_msg = (EditText) findViewById(R.id.et_msg);
        rb_star = (RatingBar) findViewById(R.id.rb_star);
        order_id = getIntent().getStringExtra("ORDER_ID");
        mContext = ActivityMallOrderAssess.this;
        // Setup of the grid and listeners only happens with an order id. Otherwise tapping the
        // root layout just finishes the screen.
        if (order_id != null) {
            instdata();
            initlistener();
        } else {
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            AppUtils.ToastCustom(mContext, "数据加载失败，请重新打开页面!", 2);
        }

    }

    private void instdata() {
        // Three columns, vertical, not reversed, so uploaded thumbnails fill rows of three.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(mLayoutManager);
        myadapter = new ImageUploadAdapter();
        rvImg.addItemDecoration(new SpacesItemDecoration(20));
        rvImg.setAdapter(myadapter);
    }

    /**
     * 监听事件
     */
    private void initlistener() {
        //提交评论
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text shorter than 4 characters is rejected before any request. For example,
                // "abc" (length 3) shows the toast and nothing is sent.
                if (et_msg.getText().toString().length() < 4) {
                    AppUtils.ToastCustom(mContext, "请留下你的评价文字!", 0);
                } else {
                    requestAssess();
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against completed uploads. With 6 URLs stored (size 6 > 5)
                // the picker is blocked; with 0 to 5 stored it opens.
                if (images_url.size() > 5) {
                    AppUtils.ToastCustom(mContext, "最多只能上传6张图片!", 2);
                } else {
                    pickFile();
                }
            }
        });
        // Tapping the root layout closes the screen without submitting.
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交评论
     */
    private void requestAssess() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ORDER_ASSESS;
        Map<String, String> params = new HashMap<>();
        if (images_url.size() > 0) {
            // Each URL is followed by a comma, so two URLs a and b become "a,b," with a trailing
            // comma. The "pictures" field is omitted when no image was uploaded.
            String urls = "";
            for (int i = 0; i < images_url.size(); i++) {
                urls += images_url.get(i) + ",";
            }
            params.put("pictures", urls);
        }
        params.put("id", order_id);
        // Sent as the fixed string "1" on every submission.
        params.put("ishide", "1");
        // The rating is truncated to an int, so 3.5 stars is sent as "3".
        params.put("start", String.valueOf((int) rb_star.getRating()));
        // Uses the same length limit as the submit listener (at least 4 characters), so "cnts" is
        // always present when called from there.
        if (et_msg.getText().toString().length() > 3) {
            params.put("cnts", et_msg.getText().toString());
        }
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed to a JSON object, turned back into a string and
                        // parsed again into a map. The "code" value is then read as an Integer.
                        HashMap<String, Object> map_data = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
                                new TypeReference<HashMap<String, Object>>() {});
                        // Only code 200 counts as success: it toasts and closes the screen. Any
                        // other code shows the server's "msg" when one is present.
                        if (((Integer) map_data.get("code")) == 200) {
                            AppUtils.ToastCustom(mContext, "提交成功！", 1);
                            finish();
                        } else {
                            if (map_data.get("msg") != null)
                                AppUtils.ToastCustom(mContext, String.valueOf(map_data.get("msg")), 0);
                        }
                    }
                });
    }

    /**
     * 选择文件
     */
    public void pickFile() {
        // When READ_EXTERNAL_STORAGE is already granted, the gallery picker opens at once.
        // Otherwise the permission is requested and both callbacks only log, so after granting the
        // user must tap add again to pick.
        boolean result = PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result) {
            //用户已经获得了文件夹的权限
            Intent intent = new Intent();
            //这行设置固定格式
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            // Request code 19 is matched in onActivityResult to recognise the picker result.
            startActivityForResult(intent, 19);
        } else {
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
                // Any failure here is caught and printed, and nothing is uploaded. For example, a
                // null path from getRealPathFromUri makes new File throw.
                try {
                    Uri uri = null;
                    Bitmap uploadbitmap = null;
                    uri = data.getData();
                    //获取选择照片的数据视图
                    uploadbitmap = getBitmap(uri);
                    // A real file path is needed because upload sends a File, not a content URI.
                    // The Bitmap is only kept for the thumbnail.
                    String out = getRealPathFromUri(mContext, uri);
                    //处理这个out就是路径
                    Log.e("OOUUTT", out);
                    //获取到文件转成流上传
                    File file = new File(out);
                    // A path that no longer points to an existing file is skipped silently.
                    if (file.exists()) {
                        upload(file, uploadbitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void upload(File file, final Bitmap uploadbitmap) {
        // The loading indicator is stopped in both onError and onResponse, so it does not stay on
        // after either outcome.
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", file.getName(), file)
                .url(url)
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
                            HashMap<String, Object> map_data = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
                                    new TypeReference<HashMap<String, Object>>() {});
                            // On code 200, "data" holds the stored image URL. It is appended
                            // together with the Bitmap and the grid is refreshed; other codes only
                            // toast.
                            if (((Integer) map_data.get("code")) == 200) {
                                images_url.add(String.valueOf(map_data.get("data")));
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
     * Returns null for a null URI or when the stream cannot be opened. decodeStream also yields
     * null for data it cannot decode. The image is decoded at full size.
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

    // uri转路径
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Context context, Uri uri) {
        // Resolves a picker URI to a file path. Media-provider documents are looked up by image
        // id, download documents by numeric id under public downloads, other content URIs by
        // querying the DATA column directly, and file URIs by returning their path. Anything else
        // yields null.
        String selection;
        String[] selectionArgs;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A media document id has the form "type:id". For example, "image:42" splits into
                // ["image", "42"], and "42" is matched against the image _ID.
                String[] split = docId.split(":");
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Images.Media._ID + "=?";
                selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
            //  DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a long and appended to the public
                // downloads URI, so a non-numeric id throws here.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            }
        }
        //  ContentProvider
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document URIs from other authorities and non-content, non-file schemes end up here.
        return null;
    }

    /**
     * Queries only the DATA column and returns it from the first row. Returns null when the cursor
     * is null, empty or the query throws. The cursor is closed in finally on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor
                        .getColumnIndexOrThrow(column);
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
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    /**
     * Shows one thumbnail per entry in bitmaps, each with a close button that removes that
     * picture.
     */
    private class ImageUploadAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ActivityMallOrderAssess.this.mContext).inflate(R.layout.item_image_upload, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.ivSelectImg.setImageBitmap(bitmaps.get(position));
            // The position is captured at bind time. Because removal triggers a full
            // notifyDataSetChanged, every row is rebound, so the remaining rows get their new
            // indices.
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    /**
     * ViewHolder
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelectImg, ivClose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelectImg = (ImageView) itemView.findViewById(R.id.iv_select_img);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }


}

/*
 * Shows a pull-to-refresh list of items of one type, fetched page by page from the server, and
 * lets the user open an item's detail screen, copy its text or save its picture. The type is
 * stored in the fragment arguments and read back in onCreate; initdata then sets up the list and
 * asks for page 1. getdata posts pageId, pageSize 20 and type, and its callback either replaces or
 * extends the shared data list that the inner Adapter reads. The refresh listener moves p, which
 * the callback reads to choose between replacing and appending. Saving a picture runs savePic,
 * then Glide, then saveImage, then galleryAddPic.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HwxbBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class HWXBFragment extends BaseFragment {
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent as pageId. Refresh resets it to 1, load more raises it by one, and a failed
     * request lowers it again.
     */
    private int p = 1;

    private Adapter listAdapter;
    /**
     * Backing list for the Adapter. The same list object is kept for the fragment's life: page 1
     * clears it and later pages append to it.
     */
    private List<HwxbBean.Data> data = new ArrayList<>();
    /**
     * Sent as the type parameter of every request, and compared with "3" to choose which detail
     * screen an item opens.
     */
    private String type;

    public HWXBFragment() {
    }

    /**
     * The type is also put into the arguments Bundle because onCreate reads it from there. A
     * fragment the system re-creates through the empty constructor keeps its type only through
     * that Bundle.
     */
    public HWXBFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present, as the one-argument constructor sets them.
        type = getArguments().getString("type");
    }

    @Override
    public View initview() {
        // Returns no view; the layout is inflated in onCreateView instead.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        // Fills the @BindView fields through HWXBFragment_ViewBinding. initRecyclerView and the
        // request callback use these views, so this must run before initdata.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        // The request is asynchronous, so the list starts empty and is filled when the response
        // arrives.
        getdata();
    }

    /**
     * 获取线报数据数
     */
    private void getdata() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.GETTIPOFF)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the p++ made by load more, so the next load more asks for the
                        // same page again. For example, if a request for page 3 fails, p drops to
                        // 2 and the next load more asks for 3 again. Page 1 is never lowered.
                        if (p > 1) {
                            p--;
                        }
                        // The bound views can be null if the bindings were cleared before the
                        // response came back.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            HwxbBean hwxbBean = JSON.parseObject(response.toString(), HwxbBean.class);
                            // Only code 200 changes the list. Any other code leaves the data as
                            // it is and is handled like a failed request.
                            if (hwxbBean.code == 200) {
                                // An empty page stops the footer from offering more loads. On page
                                // 1 the empty-state view is also shown below.
                                if (hwxbBean.data == null || hwxbBean.data.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }

                                // Page 1 replaces the list rather than extending it, so a refresh
                                // does not duplicate items.
                                if (p == 1) {
                                    data.clear();
                                    if (hwxbBean.data == null || hwxbBean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Non-empty pages are appended. For example, page 1 returns 20
                                // items and page 2 returns 5, which leaves 25 in data.
                                if (hwxbBean.data != null && hwxbBean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(hwxbBean.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Builds the adapter if it does not exist yet; the new adapter
                                    // reads data directly.
                                    initRecyclerView();
                                }
                            } else {
                                // Routes a non-200 code through the error path, which ignores the
                                // null call and exception and only uses p and refreshLayout.
                                onError(null, null, id);
                            }
                        } else {
                            // A null response only shows a toast; p and the refresh indicators are
                            // left as they are.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Both gestures reuse getdata, and only p differs between them.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
    }




    /**
     * Reads the fragment's data field directly, so any change to that list needs a notify before
     * the list shows it.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Gives each position its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hwxb, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final HwxbBean.Data hwxbData = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(hwxbData.picUrls).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(hwxbData.content);
            // Item type codes 1, 2 and 3 each set a fixed label. Any other value sets no text on
            // the type view.
            if (hwxbData.type == 1) {
                goodsHolder.type.setText("淘宝好价");
            } else if (hwxbData.type == 2) {
                goodsHolder.type.setText("天猫超市");
            } else if (hwxbData.type == 3) {
                goodsHolder.type.setText("京东好价");
            }
            goodsHolder.time.setText(hwxbData.updateTime);

            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen is chosen by the fragment's type, not by the item's own
                    // type: "3" opens ActivityJdItemDetail and anything else opens
                    // ActivityTbItemDetail. Both receive itemIds under GOODSID.
                    if (type.equals("3")) {
                        Intent intent = new Intent(mContext, ActivityJdItemDetail.class);
                        intent.putExtra("GOODSID", hwxbData.itemIds);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                        intent.putExtra("GOODSID", hwxbData.itemIds);
                        startActivity(intent);
                    }
                }
            });

            goodsHolder.bc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picture is saved only when the storage permission is already held.
                    // Otherwise the permission is requested, nothing is saved, and the user has to
                    // tap again.
                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String imgUrl = hwxbData.picUrls;
                        // 如果图片地址截取不到 "https"，加上"https:"
                        if (!imgUrl.startsWith("https")) {
                            imgUrl = "https:" + imgUrl;
                        }
                        savePic(imgUrl);
                        AppUtils.ToastCustom(mContext, "图片保存成功!", 1);
                    } else {
                        // Casts mContext to Activity, so this path requires the fragment's context
                        // to be an Activity.
                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                //用户授予了访问文件夹的权限
                                Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                //用户拒绝了访问用户授予了文件夹的权限
                                Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });

            // Puts content on the system clipboard as plain text.
            goodsHolder.fz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("lable", hwxbData.content);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    // The same text is also handed to JalvorioApplication.setCopyStr. The fz button
                    // copies content and fz2 copies contentCopy.
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制成功!", 1);
                }
            });

            goodsHolder.fz2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("lable", hwxbData.contentCopy);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制成功!", 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when data is null, so the list then shows no rows.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up the row views once per holder. title, type and time show the item, img shows
         * its picture, line opens the detail screen, and bc, fz and fz2 save or copy.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, type, time, bc, fz, fz2;
            public RoundedImageView img;
            public LinearLayout line;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                type = (TextView) itemView.findViewById(R.id.type);
                time = (TextView) itemView.findViewById(R.id.time);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                line = (LinearLayout) itemView.findViewById(R.id.line);
                bc = (TextView) itemView.findViewById(R.id.bc);
                fz = (TextView) itemView.findViewById(R.id.fz);
                fz2 = (TextView) itemView.findViewById(R.id.fz2);
            }
        }
    }

    /**
     * Glide loads the bitmap asynchronously and saveImage runs only in onResourceReady. A failed
     * load calls nothing here, so no file is written.
     */
    private void savePic(String imgUrl) {
        Glide.with(mContext)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //保存到图库
                        saveImage(resource);
                    }
                });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures directory and creates that
     * directory if it is missing. Returns the file path, or null when the directory cannot be
     * created.
     */
    private String saveImage(Bitmap bitmap) {
        String savedImagePath = null;
        // The name is JPEG_down followed by a random UUID, so each saved image gets its own file.
        String imageFileName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }

        // Save the new Bitmap
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            // The path is taken before writing, so it is returned and sent to the media scan even
            // if the write throws.
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Log.e("oouutt", "IMAGE SAVED");
        }
        return savedImagePath;
    }


    private void galleryAddPic(String imagePath) {
        // A media scan broadcast for the file's URI lets the gallery pick up the new image.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }
}

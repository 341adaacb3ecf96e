/*
 * Shows two lists fed by the same backend: a paged list of live rooms, fetched from LIVELIST and
 * filtered by the keyword box, and a tab pager with one DYGoodsListFragment per category from
 * CATEGORYLIST. Each room row has nested horizontal lists of tags and items, and its buttons call
 * LIVELINK. The result either fills a sharing bottom sheet (liveShear) or opens WebActivity
 * (liveLink). The "more" button opens a popup whose paged item list comes from LIVEITEM. Its items
 * call ITEMLINK and show a copyable password dialog. The room list keeps its state in p and data.
 * The popup keeps its state in p1, data2, buyinId1 and the dialog fields, and each new popup
 * replaces them.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.DYcategoryListBean;
import com.jalvorio.androidx.bean.LiveItemsBean;
import com.jalvorio.androidx.bean.LiveLinkBean;
import com.jalvorio.androidx.bean.LiveListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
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

import org.jetbrains.annotations.NotNull;

public class ActivityDY extends BaseActivity {
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.img_zb)
    ImageView imgZb;
    /**
     * lineZb and lineHw are two sections shown one at a time; the img_zb and img_hw clicks in
     * onClick make one visible and hide the other.
     */
    @BindView(R.id.line_zb)
    LinearLayout lineZb;
    @BindView(R.id.img_hw)
    ImageView imgHw;
    @BindView(R.id.line_hw)
    LinearLayout lineHw;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible only when the first page of rooms comes back empty, and hidden again as soon as
     * any page delivers rooms.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Created once in initRecyclerView; it reads the data list directly, so getliveList only has
     * to change data and call notifyDataSetChanged.
     */
    private Adapter listAdapter;
    /**
     * 1-based page number of the room list. Refresh and search set it to 1, load more adds one,
     * and onLoadFailed steps a failed load-more page back. getliveList reads it at send time.
     */
    private int p = 1;
    /**
     * Rooms from every page loaded so far. The list is cleared only when a page-1 response
     * arrives, not when the request is sent, so old rows stay on screen while a refresh or search
     * is running.
     */
    private List<LiveListBean.Data> data = new ArrayList<>();
    /**
     * 1-based page number of the popup's item list, kept the same way as p. The line_more click
     * resets it to 1 before opening a popup.
     */
    private int p1 = 1;
    /**
     * Items shown in the popup, built up page by page by getliveItems; Adapter2 reads it.
     */
    private List<LiveItemsBean.Data> data2 = new ArrayList<>();
    /**
     * Replaced by each shoumore call, so getliveItems always notifies the adapter of the newest
     * popup; it is null until the first popup opens.
     */
    private Adapter2 rechargeAdapter2;
    /**
     * dialogrecyclerView, dialogrefreshLayout and dialogtv_no_data point into the most recently
     * inflated popup. shoumore sets them before its first getliveItems call, and every later items
     * response writes into them.
     */
    private RecyclerView dialogrecyclerView;
    private SmartRefreshLayout dialogrefreshLayout;
    private ImageView dialogtv_no_data;
    /**
     * Room id of the latest popup. getliveItems sends it, and the popup's button and item rows
     * read it at click time, so a click always acts on the room of the newest popup.
     */
    private String buyinId1;
    /**
     * One DYGoodsListFragment per category, in the same order as navList and the tabs. After a
     * recreation the pager keeps the restored pages, so the search reaches them through the
     * fragment manager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Categories from getcategoryList, in the same order as fragments and the tab titles;
     * getTabView indexes into it, so it must be set before the custom tab views are built.
     */
    private List<DYcategoryListBean.Data> navList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        // Binding comes first because initRecyclerView and the keyword listener use bound views.
        ButterKnife.bind(this);
        // The adapter is set up before the first room request is sent. The two requests that
        // follow run at the same time and can finish in either order.
        initRecyclerView();
        getliveList();
        getcategoryList();
        //设置输入法搜索监听
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int event, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // event unconsumed, so the editor still does its default handling.
                if (event == EditorInfo.IME_ACTION_SEARCH) {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {//循环调用各个frament中的搜索方法
                        // isAdded skips fragments that are known to the manager but not attached,
                        // so search only runs on pages that are attached.
                        if (fragment instanceof DYGoodsListFragment && fragment.isAdded()) {
                            ((DYGoodsListFragment) fragment).search(edKeyword.getText().toString());
                        }
                    }
                    // Going back to page 1 makes the response replace the room list with keyword
                    // results instead of appending them to the old pages.
                    p = 1;
                    getliveList();
                }
                return false;
            }
        });
    }

    /**
     * Fetches the category list with type 4. On success it builds one fragment and one title per
     * category, attaches them to the pager and tabs, and then styles the tabs.
     */
    private void getcategoryList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CATEGORYLIST)
                .addParams("type", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            DYcategoryListBean bean = JSON.parseObject(response.toString(), DYcategoryListBean.class);
                            // A code of 200 means success; any other code shows the server's msg
                            // as a toast.
                            if (bean.code == 200) {
                                navList = bean.data;
                                // A null data list leaves the pager and tabs untouched.
                                if (navList != null) {
                                    ArrayList<String> arrayList = new ArrayList<>();//标题
                                    for (int i = 0; i < navList.size(); i++) {
                                        // Each fragment gets the category id, so page i, tab i and
                                        // navList entry i all refer to the same category.
                                        fragments.add(new DYGoodsListFragment(navList.get(i).cat_id));
                                        arrayList.add(navList.get(i).cat_name);
                                    }
                                    CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, arrayList);
                                    viewpager.setAdapter(adapter);
                                    tablayout.setupWithViewPager(viewpager);

                                    // With a limit at least as large as the page count minus one,
                                    // the pager creates every category page and keeps it alive.
                                    // That is why the search loop can reach each category's
                                    // fragment and not only the visible one and its neighbours.
                                    viewpager.setOffscreenPageLimit(fragments.size());//循环加载当前页卡的左右扩展出的页面数量

                                    // The custom views are set after setupWithViewPager because
                                    // that call rebuilds the tabs from the adapter, which would
                                    // drop any custom views set earlier.
                                    for (int i = 0; i < tablayout.getTabCount(); i++) {
                                        TabLayout.Tab tab = tablayout.getTabAt(i);
                                        tab.setCustomView(getTabView(i));
                                    }
                                    // The listener is added after the first tab is already
                                    // selected, so tab 0 gets its selected look from getTabView.
                                    // Later switches set the selected text to 16 and R.color.dy,
                                    // and the unselected text back to 14 and tab_text_black2022.
                                    tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                            tv1.setTextColor(getResources().getColor(R.color.dy));
                                            tv1.setTextSize(16);
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {
                                            TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                            tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            tv1.setTextSize(14);
                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {

                                        }
                                    });
                                }
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Builds one tab label from navList. It is inflated without a parent, and position 0 gets the
     * same size and colour that onTabSelected applies, so the first tab looks selected from the
     * start.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.hot_menu_tab, null);
        TextView tv1 = (TextView) v.findViewById(R.id.tv1);
        tv1.setText(navList.get(position).cat_name);
        tv1.setTextSize(14);
        tv1.setBackgroundResource(R.color.transparent);
        if (position == 0) {
            tv1.setTextSize(16);
            tv1.setTextColor(getResources().getColor(R.color.dy));
        }
        return v;
    }

    /**
     * Wires the room list to pull-to-refresh. Refresh sets p to 1 and load more adds one to it;
     * both then call getliveList, which sends whatever p holds.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);//如果已知recyclerView高度固定，或者尺寸没有改内容，这个属性可以帮助优化处理，不需要重新请求布局
        listAdapter = new Adapter();//通过控制适配器的更新来确定条目是否刷新
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//刷新
        refreshLayout.setEnableLoadMore(true);//加载更多
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));//Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));//Footer
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//加载更多
                // Example: with pages 1 and 2 loaded, load more sets p to 3. If that request
                // fails, onLoadFailed sets p back to 2, so the next load more asks for page 3
                // again.
                p++;
                getliveList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                p = 1;
                getliveList();
            }
        });
    }

    /**
     * Requests page p of rooms for the current user. The keyword is read from the edit box at send
     * time, so refresh and load more keep whatever filter is typed in.
     */
    private void getliveList() {
        // Every path through the callbacks below calls stopLoading first, which pairs with this
        // startLoading.
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LIVELIST)
                .addParams("pageNum", String.valueOf(p))
                .addParams("keyWord", edKeyword.getText().toString())
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            LiveListBean bean = JSON.parseObject(response.toString(), LiveListBean.class);
                            if (bean.code == 200) {
                                // An empty page on any request, including page 1, puts the footer
                                // into its no-more-data state, so further load-more pulls stop.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        //设置 Footer 为 没有更多数据 状态
                                    }
                                }
                                // Page 1 replaces the list and later pages append to it. Example:
                                // page 1 with 10 rooms leaves data at 10, then page 2 with 10
                                // rooms brings it to 20.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state image, even if it was
                                // shown by an earlier empty search.
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                // The spinners are stopped only after data has been updated.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // listAdapter is created by initRecyclerView in onCreate, so
                                // the else branch only runs if that setup has not happened.
                                if (listAdapter != null) {//刷新
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code is handled like a network error: the page is
                                // stepped back and the spinners are stopped.
                                onLoadFailed();
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Stops both spinners of the room list and moves a load-more page back so that it is
     * requested again.
     */
    private void onLoadFailed() {
        // Page 1 is never stepped back, so p stays at 1 or above.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Asks LIVELINK for the room's link data, sending the room id together with the given name and
     * fan count. On success the parsed response goes to showshear.
     */
    private void liveShear(String buyinId, String liveName, String fans) {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LIVELINK)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("buyinId", buyinId)//直播间id
                .addParams("fans", fans)
                .addParams("liveName", liveName)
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
                            LiveLinkBean bean = JSON.parseObject(response.toString(), LiveLinkBean.class);
                            if (bean.code == 200) {
                                showshear(bean);
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows a bottom sheet built from a LIVELINK response. close dismisses it, line_hb opens the
     * poster popup for data.shareImg, and line_dkl copies data.dy_password. Every action also
     * dismisses the sheet.
     */
    private void showshear(LiveLinkBean bean) {
        BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View inflate = View.inflate(mcontext, R.layout.liveshear_view_dialog, null);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.line_hb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showhb(bean.data.shareImg);
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.line_dkl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);//获取剪贴板管理器
                ClipData clip = ClipData.newPlainText("text", bean.data.dy_password);// 创建普通字符型ClipData
                clipboard.setPrimaryClip(clip);//将ClipData内容放到系统剪贴板里。
                // The copied text is also passed to JalvorioApplication.setCopyStr, taken back out
                // of the clip's first item.
                JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                Toast.makeText(mcontext, "复制成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Opens a full-screen popup showing the shareImg poster. line_wx and line_pyq each load the
     * image again as a bitmap and pass it to ShareUtils.shareWxImage. line_bc saves the image to
     * the device.
     */
    private void showhb(String shareImg) {
        View inflate = View.inflate(mcontext, R.layout.linehb_view_dialog, null);
        PopupWindow mPop = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView img = (ImageView) inflate.findViewById(R.id.hb);
        Glide.with(mcontext)//上下文
                .asBitmap()
                .load(shareImg)
                .into(img);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        inflate.findViewById(R.id.line_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(mcontext)
                        .asBitmap()
                        .load(shareImg)
                        .into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                // The two share buttons make the same call and differ only in the
                                // last argument, 0 here and 1 under line_pyq.
                                ShareUtils.shareWxImage(bitmap, "", "", 0);
                            }

                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });
            }
        });
        inflate.findViewById(R.id.line_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(mcontext)
                        .asBitmap()
                        .load(shareImg)
                        .into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                ShareUtils.shareWxImage(bitmap, "", "", 1);
                            }

                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });
            }
        });
        inflate.findViewById(R.id.line_bc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save only starts when write permission is already held; otherwise the
                // permission is requested.
                if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //具备读取文件夹权限
                    savePic(shareImg);
                    AppUtils.ToastCustom(mcontext, "保存成功!", 1);
                } else {
                    //不具备获取文件夹权限，进行申请
                    PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            // A grant only writes a log line, so the image is saved only when the
                            // user taps save again.
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        // Together, focusable and outside-touchable let a touch outside the popup or the back key
        // dismiss it.
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts an asynchronous Glide load and writes the file later in the callback. savePic itself
     * returns before anything is on disk.
     */
    private void savePic(String shareImg) {
        Glide.with(mcontext)//上下文
                .asBitmap()
                .load(shareImg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        saveImage(bitmap);
                    }
                });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public Pictures folder, named
     * JPEG_down followed by a random UUID, so each saved image gets its own file. Returns the
     * path, or null if the folder could not be created.
     */
    private String saveImage(Bitmap myBitmap) {
        // The random UUID gives each saved image a new file name, so saving the same poster twice
        // does not overwrite the first file.
        String bitmapName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        // Concatenating with the empty string turns the File into its path before building a new
        // File from it.
        File folder = new File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        String fileUrl = null;
        boolean success = true;
        // success stays true when the folder already exists, and becomes false only if mkdirs
        // fails. In that case nothing is written, no scan is sent, and null is returned.
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            File imageFile = new File(folder, bitmapName);
            fileUrl = imageFile.getAbsolutePath();
            // A failed write is only printed. The path is still scanned and returned.
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The media scan broadcast makes the new file show up in gallery apps.
            galleryAddPic(fileUrl);
            Log.e("oouutt", "IMAGE SAVED");
        }
        return fileUrl;
    }

    /**
     * Asks the media scanner, through a broadcast, to index the file at url, passed as a file:
     * Uri.
     */
    private void galleryAddPic(String url) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(url);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mcontext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Builds the "more" popup for one room: avatar, live status, name, tag row, and a paged item
     * list. The room id goes into buyinId1 and the popup's views into the dialog fields before
     * getliveItems runs, because the request and its callbacks read those fields. The caller is
     * expected to have set p1 to 1.
     */
    private void shoumore(String authorPic, String authorName, boolean isLive, List<String> productCategory, String buyinId) {
        buyinId1 = buyinId;
        View inflate = View.inflate(mcontext, R.layout.dygoods_view_dialog, null);
        RoundedImageView avatar = (RoundedImageView) inflate.findViewById(R.id.avatar);
        TextView status = (TextView) inflate.findViewById(R.id.status);
        TextView title = (TextView) inflate.findViewById(R.id.title);
        RecyclerView tabrecyclerView = (RecyclerView) inflate.findViewById(R.id.tabrecyclerView);
        Button btn = (Button) inflate.findViewById(R.id.btn);
        dialogtv_no_data = (ImageView) inflate.findViewById(R.id.tv_no_data);
        dialogrefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        dialogrecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);

        Glide.with(mcontext)//上下文
                .asBitmap()
                .load(authorPic)
                .into(avatar);

        // Uses the same live and not-live texts and backgrounds as the room rows in Adapter.
        if (isLive) {
            status.setText("直播中");
            status.setBackground(getResources().getDrawable(R.drawable.btn_bg_red));
        } else {
            status.setText("未开播");
            status.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
        }
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        tabrecyclerView.setLayoutManager(linearLayoutManager0);
        title.setText(authorName);

        //标签
        tabrecyclerView.setVerticalScrollBarEnabled(false);
        tabrecyclerView.setHasFixedSize(true);//如果已知recyclerView高度固定，或者尺寸没有改内容，这个属性可以帮助优化处理，不需要重新请求布局
        // The tag adapter keeps the productCategory list it was given; a null list gives zero
        // tags.
        tabrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @NotNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_dytab, parent, false);
                return new GoodsHolder2(view);
            }

            @Override
            public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder2 holder1 = (GoodsHolder2) holder;
                String s = productCategory.get(position);
                holder1.text.setText(s);
            }

            @Override
            public int getItemCount() {
                return productCategory != null ? productCategory.size() : 0;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buyinId1 is read at click time, and "1" is sent for both the name and the fan
                // count.
                liveLink(buyinId1, "1", "1");
            }
        });

        //列表
        dialogrecyclerView.setVerticalScrollBarEnabled(false);
        dialogrecyclerView.setHasFixedSize(true);//如果已知recyclerView高度固定，或者尺寸没有改内容，这个属性可以帮助优化处理，不需要重新请求布局
        rechargeAdapter2 = new Adapter2();//通过控制适配器的更新来确定条目是否刷新
        dialogrecyclerView.setAdapter(rechargeAdapter2);

        dialogrefreshLayout.setEnableRefresh(true);//刷新
        dialogrefreshLayout.setEnableLoadMore(true);//加载更多
        dialogrefreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));//Header
        dialogrefreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));//Footer
        // Paging for the popup works like the room list but uses p1 and getliveItems.
        dialogrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//加载更多
                p1++;
                getliveItems();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                p1 = 1;
                getliveItems();
            }
        });
        // Loads the first page; p1 has already been set to 1 by the line_more click.
        getliveItems();

        // The popup fills the width and is 500dp tall, converted to pixels for this screen.
        PopupWindow mPop = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 500));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Holder for one tag label; both the popup's tag row and each room row's tag list use it.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView text;

        public GoodsHolder2(View inflate) {
            super(inflate);
            text = inflate.findViewById(R.id.text);
        }
    }

    /**
     * Sends the same LIVELINK request as liveShear. On success it opens WebActivity and passes
     * data.dy_zlink as the "url" extra.
     */
    private void liveLink(String buyinId, String liveName, String fans) {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LIVELINK)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("buyinId", buyinId)//直播间id
                .addParams("fans", fans)
                .addParams("liveName", liveName)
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
                            LiveLinkBean bean = JSON.parseObject(response.toString(), LiveLinkBean.class);
                            if (bean.code == 200) {
                                Intent intent = new Intent(mcontext, WebActivity.class);
                                intent.putExtra("url", bean.data.dy_zlink);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests page p1 of the popup's items, 10 per page, for the room in buyinId1.
     */
    private void getliveItems() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LIVEITEM)
                .addParams("pageNum", String.valueOf(p1))
                .addParams("pageSize", "10")
                .addParams("buyinId", buyinId1)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        onItemsLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            LiveItemsBean bean = JSON.parseObject(response.toString(), LiveItemsBean.class);
                            if (bean.code == 200) {
                                // As in getliveList, an empty page on any request puts the popup's
                                // footer into its no-more-data state.
                                if (bean.data == null || bean.data.size() == 0) {//没有数据
                                    if (dialogrefreshLayout != null) {
                                        dialogrefreshLayout.finishLoadMoreWithNoMoreData();
                                        //设置 Footer 为 没有更多数据 状态
                                    }

                                }
                                // Page 1 clears data2 before appending. dialogtv_no_data is used
                                // without a null check, so this relies on shoumore having set it.
                                if (p1 == 1) {
                                    data2.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        dialogtv_no_data.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (bean.data != null && bean.data.size() > 0) {
                                    dialogtv_no_data.setVisibility(View.GONE);
                                    data2.addAll(bean.data);
                                }
                                if (dialogrefreshLayout != null) {
                                    dialogrefreshLayout.finishLoadMore();
                                    dialogrefreshLayout.finishRefresh();
                                }
                                // This is null only before the first popup has been created.
                                if (rechargeAdapter2 != null) {//刷新
                                    rechargeAdapter2.notifyDataSetChanged();
                                }
                            } else {
                                // A non-200 code steps p1 back and stops the popup's spinners, the
                                // same as a network error.
                                onItemsLoadFailed();
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Stops both spinners of the popup's list and moves a load-more page back so that it is
     * requested again.
     */
    private void onItemsLoadFailed() {
        // p1 never drops below 1, so a failed first page is simply requested again.
        if (p1 > 1) {
            p1--;
        }
        if (dialogrefreshLayout != null) {
            dialogrefreshLayout.finishLoadMore();
            dialogrefreshLayout.finishRefresh();
        }
    }

    /**
     * Asks ITEMLINK for one item's link data and parses it into LiveLinkBean. On success it shows
     * a centred dialog with data.dy_password and a button that copies the password and closes the
     * dialog.
     */
    private void itemLink(String itemId) {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.ITEMLINK)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("itemId", itemId)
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
                            LiveLinkBean elmBean = JSON.parseObject(response.toString(), LiveLinkBean.class);
                            if (elmBean.code == 200) {
                                // A new dialog view is built for each successful response, and
                                // each view's listeners close over that response.
                                DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_dy, Gravity.CENTER);
                                TextView tvMsg = mCodeView.findViewById(R.id.msg);
                                tvMsg.setText(elmBean.data.dy_password);
                                mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                mCodeView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager clipboard = (ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);//获取剪贴板管理器
                                        ClipData clip = ClipData.newPlainText("text", elmBean.data.dy_password);// 创建普通字符型ClipData
                                        clipboard.setPrimaryClip(clip);//将ClipData内容放到系统剪贴板里。
                                        // As in showshear, the copied text is also handed to
                                        // JalvorioApplication.setCopyStr.
                                        JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                                        Toast.makeText(mcontext, "复制成功", Toast.LENGTH_SHORT).show();
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                DialogManager.getInstance().show(mCodeView);
                            } else {
                                Toast.makeText(mcontext, elmBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @OnClick({R.id.bt_search, R.id.img_zb, R.id.img_hw, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_zb:
                // Showing the zb section hides the hw section and swaps in the dy_zb1 and dy_hw0
                // icons; the img_hw case does the reverse.
                lineZb.setVisibility(View.VISIBLE);
                lineHw.setVisibility(View.GONE);
                imgZb.setImageDrawable(getResources().getDrawable(R.mipmap.dy_zb1));
                imgHw.setImageDrawable(getResources().getDrawable(R.mipmap.dy_hw0));
                break;
            case R.id.img_hw:
                lineZb.setVisibility(View.GONE);
                lineHw.setVisibility(View.VISIBLE);
                imgZb.setImageDrawable(getResources().getDrawable(R.mipmap.dy_zb0));
                imgHw.setImageDrawable(getResources().getDrawable(R.mipmap.dy_hw1));
                break;
            case R.id.bt_search:
                // This repeats the keyboard search: every attached category fragment searches the
                // keyword, and the room list reloads from page 1.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {//循环调用各个frament中的搜索方法
                    if (fragment instanceof DYGoodsListFragment && fragment.isAdded()) {
                        ((DYGoodsListFragment) fragment).search(edKeyword.getText().toString());
                    }
                }
                p = 1;
                getliveList();
                break;
        }
    }

    /**
     * Room rows, one for each entry in data. Each row binds images, status and counts, builds
     * nested tag and item lists, and wires the more, share and go buttons.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NotNull
        @Override//创建
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_live, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override//绑定
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            // Click listeners and nested adapters capture room, so each bind replaces them
            // with ones for the room now at this position.
            LiveListBean.Data room = data.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            // The placeholder shows until Glide has loaded each image.
            RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)//上下文
                    .asBitmap()
                    .load(room.bgImg)
                    .apply(options2)
                    .into(holder1.rdbg);
            Glide.with(mcontext)//上下文
                    .asBitmap()
                    .load(room.authorPic)
                    .apply(options2)
                    .into(holder1.avatar);

            if (room.isLive) {
                holder1.status.setText("直播中");
                holder1.status.setBackground(getResources().getDrawable(R.drawable.btn_bg_red));
            } else {
                holder1.status.setText("未开播");
                holder1.status.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }
            //标签
            LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
            holder1.tabrecyclerView.setLayoutManager(linearLayoutManager0);
            holder1.title.setText(room.authorName);
            holder1.fans.setText(room.fansNum);
            holder1.num.setText(room.itemCount);

            holder1.tabrecyclerView.setVerticalScrollBarEnabled(false);
            holder1.tabrecyclerView.setHasFixedSize(true);//如果已知recyclerView高度固定，或者尺寸没有改内容，这个属性可以帮助优化处理，不需要重新请求布局
            holder1.tabrecyclerView.setAdapter(new RecyclerView.Adapter() {
                @NotNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_dytab, parent, false);
                    return new GoodsHolder2(view);
                }

                @Override
                public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
                    GoodsHolder2 holder1 = (GoodsHolder2) holder;
                    String s = room.productCategory.get(position);
                    holder1.text.setText(s);
                }

                @Override
                public int getItemCount() {
                    return room != null && room.productCategory != null ? room.productCategory.size() : 0;
                }
            });
            //列表
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
            // The item list scrolls sideways inside the vertical room list.
            holder1.goodsrecyclerView.setLayoutManager(linearLayoutManager);
            holder1.goodsrecyclerView.setVerticalScrollBarEnabled(false);
            holder1.goodsrecyclerView.setHasFixedSize(true);//如果已知recyclerView高度固定，或者尺寸没有改内容，这个属性可以帮助优化处理，不需要重新请求布局
            holder1.goodsrecyclerView.setAdapter(new RecyclerView.Adapter() {
                @NotNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_dygoods, parent, false);
                    return new GoodsHolder3(view);
                }

                @Override
                public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
                    GoodsHolder3 holder1 = (GoodsHolder3) holder;
                    // The local data here is one item of the room and hides the room-list field
                    // with the same name.
                    LiveListBean.Data.Items data = room.items.get(position);
                    RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                    Glide.with(mcontext)//上下文
                            .asBitmap()
                            .load(data.itemPic)
                            .apply(options2)
                            .into(holder1.img);
                    holder1.je.setText(data.price);
                    // je shows the price, and yj shows maxPrice as a struck-through original
                    // price.
                    holder1.yj.setText("¥" + data.maxPrice);
                    // setFlags replaces all paint flags with these two, turning on strike-through
                    // and anti-aliasing.
                    holder1.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
                    holder1.tv_fanyong.setText(" ¥" + data.commission);
                    holder1.line.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on an item opens the room's link, not a link for that item.
                            liveLink(room.buyinId, room.authorName, room.fansNum);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return room != null && room.items != null ? room.items.size() : 0;
                }
            });

            holder1.line_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting p1 here makes the new popup start on its first page, even if an
                    // earlier popup had paged further.
                    p1 = 1;
                    shoumore(room.authorPic, room.authorName, room.isLive, room.productCategory, room.buyinId);
                }
            });
            holder1.btn_shear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share and go send the same room id, name and fan count; share ends in the
                    // bottom sheet and go ends in WebActivity.
                    liveShear(room.buyinId, room.authorName, room.fansNum);
                }
            });
            holder1.btn_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveLink(room.buyinId, room.authorName, room.fansNum);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }


        /**
         * Returning the position gives every row its own view type. RecyclerView only reuses a
         * holder for the same type, so a holder is only reused for the position it was created
         * for.
         */
        @Override
        public int getItemViewType(int position) { // 获取不同的条目类型
            return position;
        }

        /**
         * Row views, looked up once when the holder is created so that binding does not search the
         * view tree again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView rdbg;
            public RoundedImageView avatar;
            public TextView status;
            public TextView title;
            public TextView fans;
            public TextView num;
            public LinearLayout line_more;
            public RecyclerView tabrecyclerView;
            public RecyclerView goodsrecyclerView;
            public Button btn_shear;
            public Button btn_go;

            public GoodsHolder(View inflate) {
                super(inflate);
                status = inflate.findViewById(R.id.status);
                title = inflate.findViewById(R.id.title);
                fans = inflate.findViewById(R.id.fans);
                num = inflate.findViewById(R.id.num);
                rdbg = inflate.findViewById(R.id.rdbg);
                avatar = inflate.findViewById(R.id.avatar);
                tabrecyclerView = inflate.findViewById(R.id.tabrecyclerView);
                goodsrecyclerView = inflate.findViewById(R.id.goodsrecyclerView);
                line_more = inflate.findViewById(R.id.line_more);
                btn_shear = inflate.findViewById(R.id.btn_shear);
                btn_go = inflate.findViewById(R.id.btn_go);
            }
        }
    }

    /**
     * Views for one item cell in a room row's item list.
     */
    public class GoodsHolder3 extends RecyclerView.ViewHolder {
        public TextView je;
        public TextView yj;
        public TextView tv_fanyong;
        public RoundedImageView img;
        public LinearLayout line;

        public GoodsHolder3(View inflate) {
            super(inflate);
            je = inflate.findViewById(R.id.je);
            yj = inflate.findViewById(R.id.yj);
            tv_fanyong = inflate.findViewById(R.id.tv_fanyong);
            img = inflate.findViewById(R.id.img);
            line = inflate.findViewById(R.id.line);

        }
    }

    /**
     * Popup item rows, one for each entry in data2. Each row binds picture, title, commissions and
     * prices, and wires the item-link and room-link clicks.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NotNull
        @Override//创建
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_livegoods, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override//绑定
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            // The local data is one popup item and hides the room-list field with the same name.
            LiveItemsBean.Data data = data2.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)//上下文
                    .asBitmap()
                    .load(data.itemPic)
                    .apply(options2)
                    .into(holder1.img);
            holder1.title.setText(data.itemTitle);
            // The base commission is shown with a leading space and currency sign, and
            // upgradeCommission with a leading plus.
            holder1.tv_fanyong.setText(" ¥" + data.commission);
            holder1.tv_tuanduifanyong.setText(" +" + data.upgradeCommission);
            // tlMoney is shown followed by the literal suffix 米粒.
            holder1.ml.setText(data.tlMoney + "米粒");
            holder1.je.setText(data.price);
            // yj shows the same price as je, struck through by the paint flags set on the next
            // line.
            holder1.yj.setText("¥" + data.price);
            holder1.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
            holder1.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // btn copies the item's password through itemLink, while a tap on the rest of
                    // the row opens the popup room's link through liveLink.
                    itemLink(data.itemId);
                }
            });
            holder1.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveLink(buyinId1, "1", "1");
                }
            });

        }

        @Override
        public int getItemCount() {
            return data2 != null ? data2.size() : 0;
        }


        /**
         * As in Adapter, each position gets its own view type, so holders are only reused for the
         * same position.
         */
        @Override
        public int getItemViewType(int position) { // 获取不同的条目类型
            return position;
        }

        /**
         * Cached views for one popup item row, looked up once when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView tv_fanyong;
            public TextView tv_tuanduifanyong;
            public RoundedImageView img;
            public LinearLayout line;
            public TextView ml;
            public TextView je;
            public TextView yj;
            public Button btn;

            public GoodsHolder(View inflate) {
                super(inflate);
                title = inflate.findViewById(R.id.title);
                tv_fanyong = inflate.findViewById(R.id.tv_fanyong);
                tv_tuanduifanyong = inflate.findViewById(R.id.tv_tuanduifanyong);
                img = inflate.findViewById(R.id.img);
                line = inflate.findViewById(R.id.line);

                ml = inflate.findViewById(R.id.ml);
                je = inflate.findViewById(R.id.je);
                yj = inflate.findViewById(R.id.yj);
                btn = inflate.findViewById(R.id.btn);
            }
        }
    }
}

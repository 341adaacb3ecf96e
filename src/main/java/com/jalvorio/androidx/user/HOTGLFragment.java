/*
 * Shows a paged two-column grid of activity records, each with an image or video cover and its
 * first linked goods, followed by one extra "add" cell. Tapping a cell copies that record, or
 * blank values for the add cell, into fragment fields and opens a bottom-sheet editor. In the
 * editor the user uploads an image or video, picks goods from a tabbed chooser panel, and sets a
 * sort number, then saves or deletes through POST requests. The editor fields are shared by the
 * dialog, the goods chooser and the upload callbacks, and they are reset after a close, a
 * successful save or a successful delete. A successful save or delete reloads the grid from page
 * 1.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.ActPageListBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class HOTGLFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Current 1-based page for getdata: load-more increments it, while refresh, save and delete
     * reset it to 1, and a failed load steps it back so the same page is requested again.
     */
    private int p = 1;

    /**
     * Records in display order, always ending with a single null entry after a successful load;
     * the adapter draws that null as the "add" cell, and getdata depends on it being last.
     */
    private List<ActPageListBean.Data.Records> data = new ArrayList<>();

    /**
     * Grid adapter; getdata creates it through initRecyclerView if it is still null when a
     * response arrives.
     */
    private Adapter listAdapter;
    /**
     * Goods id chosen for the edited record; save refuses to run while it is empty.
     */
    private String goodId = "";
    /**
     * Server id of the record being edited; empty means the dialog was opened from the add cell,
     * and a non-empty value makes btn1 delete on the server.
     */
    private String id = "";
    /**
     * Image view of the most recently built dialog; upload callbacks load the returned URL into
     * it.
     */
    private RoundedImageView icon_img;
    private String goodsImages = "";
    private String goodsName = "";
    /**
     * URL of the uploaded or existing activity image/video; save refuses to run while it is empty.
     */
    private String picture = "";
    /**
     * Media kind sent with save: 0 for the image path, 1 for the video path, set when the user
     * picks one and copied from a tapped record.
     */
    private int fileType = 0;
    @BindView(R.id.line_goods)
    LinearLayout lineGoods;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.viewpager)
    ViewPager hotViewpager;
    private String sellerBusinessId = "";
    /**
     * Current edit dialog; vipGoodsActEdit replaces it with a new instance each time it runs.
     */
    private BottomSheetDialog shareDialog;
    /**
     * Sort value edited with the plus/minus buttons and sent as "sort"; the minus button keeps it
     * at 0 or above.
     */
    private int num = 0;

    //定义一个集合用来存放Fragment界面
    private List<String> mall_mTitleList = new ArrayList<>();//每个tab页的标题
    /**
     * Index-aligned with mall_mTitleList: entry i is the page for tab title i. Both lists are
     * filled once by showgoods.
     */
    private List<Fragment> mall_mFragments = new ArrayList<>();//每个tab页
    private MallFragmentAdapter myPagerAdapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the grid and refresh listeners first, then requests the page held in p (1 on first
     * load).
     */
    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    /**
     * Requests page p with 20 records per page. The callback merges the records into data, keeps
     * the null add-cell at the end, and ends the refresh or load-more animation.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE1 + CommConfig.ACTPAGELIST)
                .addHeader("token", JalvorioApplication.getUserToken())
                .addParams("page", String.valueOf(p))
                .addParams("limit", "20")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment made by onLoadMore so the next pull asks for the same page
                // again; page 1 is never lowered.
                if (p > 1) {
                    p--;
                }
                // The response can arrive when the view is not bound, so the layout is checked
                // before it is used.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                if (response != null) {
                    ActPageListBean dataBean = JSON.parseObject(response.toString(), ActPageListBean.class);
                    if (dataBean.code == 200) {
                        // An empty or missing page switches the footer to "no more data"; the list
                        // is still rebuilt below so the add cell remains.
                        if (dataBean.data.records == null || dataBean.data.records.size() == 0) {

                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // Page 1, from first load, refresh, save or delete, replaces the whole
                        // list rather than appending to it.
                        if (p == 1) {
                            data.clear();
                        }
                        // Removes the trailing null add cell before appending, so it ends up last
                        // again. Example: 20 records plus null gives 21 entries; page 2 with 5
                        // records removes the null (20), appends (25) and adds the null back (26).
                        if (data.size() > 0) {
                            data.remove(data.size() - 1);
                        }

                        if (dataBean.data.records != null) {
                            data.addAll(dataBean.data.records);
                        }

                        // Appends the add-cell sentinel; it is present even when the server
                        // returned no records.
                        data.add(null);

                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // Reuses the adapter when it exists; otherwise initRecyclerView builds one
                        // that reads the same data list.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sets up a vertical staggered grid with two columns, installs a new Adapter, and wires
     * pull-to-refresh and load-more to getdata through p.
     */
    private void initRecyclerView() {
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; getdata's error path moves it back.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                p=1;
                getdata();
            }
        });
    }


    /**
     * Close button of the goods chooser panel: hides the panel and reopens the edit dialog with
     * the fields unchanged, so the user returns to the editor without choosing goods.
     */
    @OnClick(R.id.close)
    public void onClick() {
        vipGoodsActEdit();
        lineGoods.setVisibility(View.GONE);
    }


    /**
     * Builds a new non-cancelable bottom sheet from the current editor fields, so it can only be
     * left through its close, goods, delete/discard or save buttons. It also points icon_img at
     * this dialog's image view so later uploads show in it.
     */
    private void vipGoodsActEdit() {
        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        //view为传过来的弹出框布局
        View view = View.inflate(mContext, R.layout.activity_add_dialog, null);

        icon_img = (RoundedImageView) view.findViewById(R.id.icon_img);
        ImageView icon_xg = (ImageView) view.findViewById(R.id.icon_xg);

        TextView goods_title = (TextView) view.findViewById(R.id.goods_title);
        TextView goods_select = (TextView) view.findViewById(R.id.goods_select);
        RoundedImageView goods_img = (RoundedImageView) view.findViewById(R.id.goods_img);
        TextView jian = (TextView) view.findViewById(R.id.jian);
        TextView numview = (TextView) view.findViewById(R.id.num);
        TextView jia = (TextView) view.findViewById(R.id.jia);
        // Discards the edit: every editor field except fileType is cleared, so the next dialog
        // opens blank.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsImages = "";
                goodsName = "";
                goodId = "";
                id = "";
                picture = "";
                sellerBusinessId = "";
                num = 0;
                shareDialog.cancel();
            }
        });

        // A record that already has media shows it, together with the icon_xg marker.
        if (!picture.isEmpty()) {
            Glide.with(mContext).load(picture).into(icon_img);
            icon_xg.setVisibility(View.VISIBLE);
        }

        // Once goods are chosen, their image and name are shown in place of the selection prompt.
        if (!goodId.isEmpty()) {
            Glide.with(mContext).load(goodsImages).into(goods_img);
            goods_title.setText(goodsName);
            goods_select.setVisibility(View.GONE);
        }


        numview.setText(num+"");
        //加
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                numview.setText(num + "");
            }
        });
        //减
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not go below 0; at 0 the tap does nothing.
                if (num <= 0) {
                    return;
                }
                num--;
                numview.setText(num + "");
            }
        });
        // Tapping the media slot offers image or video. Image goes through pickFile (request code
        // 15); video checks read and write storage permissions and then opens the video picker
        // (request code 17). fileType is set before picking so a later save reports the matching
        // kind.
        view.findViewById(R.id.icon_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {"选择图片", "选择视频"};
                new CircleDialog.Builder(getActivity())
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("上传文件")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The choice is made by comparing the item text, so it depends on
                                // the items array above.
                                if (items[position].equals("选择图片")) {
                                    fileType = 0;
                                    pickFile();
                                } else {
                                    fileType = 1;
                                    boolean yesOrNo = EasyPermissions.hasPermissions(mContext, PERMISSION_READ, PERMISSION_WRITE);
                                    if (yesOrNo) {
                                        choosePhoto("video/*");
                                    } else {
                                        // 申请授权  6.0以下默认已经授权了的
                                        EasyPermissions.requestPermissions(getActivity(), "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                                    }

                                }
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                //取消按钮可配置属性
                                params.textColor = Color.RED;
                            }
                        })
                        .show();
            }
        });

        /*选择商品*/
        view.findViewById(R.id.line_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showgoods();
                shareDialog.cancel();
            }
        });

        // For an existing record (id set) this deletes it on the server; for a new one it just
        // discards the fields and closes the dialog.
        view.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!id.isEmpty()) {
                    Del();
                } else {
                    goodsImages = "";
                    goodsName = "";
                    goodId = "";
                    id = "";
                    picture = "";
                    sellerBusinessId = "";
                    num = 0;

                    shareDialog.cancel();
                }

            }
        });

        // Save needs both the uploaded media URL and a goods id; if either is missing it shows a
        // toast and the dialog stays open.
        view.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picture.isEmpty()) {
                    Toast.makeText(mContext, "请添加活动图/视频", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (goodId.isEmpty()) {
                    Toast.makeText(mContext, "请添加商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                add();
            }
        });

        // The content view has to be set before show, because every listener above is attached to
        // views inside it.
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Posts the editor state: id is sent as-is (empty when opened from the add cell), sort carries
     * num, snum is fixed at "1" and name is empty. On failure the error callback does nothing, so
     * the dialog stays open with its values.
     */
    private void add() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.VIPGOODSACTEDIT)
                .addParams("goodsIds", goodId)
                .addParams("id", id)
                .addParams("image", picture)
                .addParams("sellerBusinessId", AppUtils.toString(sellerBusinessId))
                .addParams("name", "")
                .addParams("snum", "1")
                .addParams("fileType", String.valueOf(fileType))
                .addParams("sort", String.valueOf(num))
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean dataBean = JSON.parseObject(response.toString(), BaseBean.class);
                    Toast.makeText(mContext, dataBean.msg, Toast.LENGTH_SHORT).show();
                    if (dataBean.code == 200) {
                        goodsImages = "";
                        goodsName = "";
                        goodId = "";
                        // The callback parameter named id shadows the field, so the field is
                        // reached through the outer instance.
                        HOTGLFragment.this.id = "";
                        picture = "";
                        sellerBusinessId = "";
                        num = 0;

                        // Closes the dialog after clearing the state, then reloads from page 1 so
                        // the grid shows the saved record.
                        shareDialog.cancel();
                        p = 1;
                        getdata();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Deletes the record whose id is in the editor; success clears the state, closes the dialog
     * and reloads page 1 in the same way as add.
     */
    private void Del() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.VIPGOODSACTDEL)
                .addParams("ids", id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean dataBean = JSON.parseObject(response.toString(), BaseBean.class);
                    Toast.makeText(mContext, dataBean.msg, Toast.LENGTH_SHORT).show();
                    if (dataBean.code == 200) {
                        goodsImages = "";
                        goodsName = "";
                        goodId = "";
                        // Qualified for the same reason as in add: the callback's id parameter
                        // hides the field.
                        HOTGLFragment.this.id = "";
                        picture = "";
                        sellerBusinessId = "";
                        num = 0;

                        shareDialog.cancel();
                        p=1;
                        getdata();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Fetches the shop's goods categories only while no tabs exist. After a successful fetch later
     * calls just show the panel; after a failed fetch the lists stay empty, so the next call tries
     * again. The panel is made visible right away, before the tabs arrive.
     */
    private void showgoods() {
        if (mall_mFragments.size() == 0) {
            OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.FINDBUSINESSTOPBANNER)
                    .addParams("businessId", JalvorioApplication.getUserShopId())
                    .addHeader("token", JalvorioApplication.getUserToken())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    stopLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    stopLoading();
                    if (response != null) {
                        CategoriesBean dataBean = JSON.parseObject(response.toString(), CategoriesBean.class);
                        if (dataBean.code == 200) {
                            if (dataBean.data != null) {
                                List<CategoriesBean.Data> datas = dataBean.data;
                                mall_mTitleList.add("全部");
                                // The first tab, titled "全部", is built with an empty category id;
                                // each category returned then adds one tab in server order.
                                mall_mFragments.add(new FragmentHDGoods("",HOTGLFragment.this));

                                for (int i = 0; i < datas.size(); i++) {
                                    mall_mTitleList.add(datas.get(i).name);
                                    mall_mFragments.add(new FragmentHDGoods(datas.get(i).id,HOTGLFragment.this));

                                }
                                // Titles and fragments are passed together; both are indexed by
                                // tab position.
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
                                hotViewpager.setAdapter(myPagerAdapter);
                                hotTabLayout.setupWithViewPager(hotViewpager);
                                // The limit equals the tab count, so every category page stays
                                // alive instead of being recreated when the user swipes.
                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

                                // setupWithViewPager has created one tab per page by this point,
                                // so getTabAt(i) is non-null for every i in range.
                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                    //加载自定义的布局
                                    hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
                                }
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    // The selected tab's label gets the highlight colour and
                                    // outlined background; the unselected handler below restores
                                    // the plain style.
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        View view = tab.getCustomView();
                                        TextView textView = (TextView) view.findViewById(R.id.tv1);
                                        textView.setTextColor(getResources().getColor(R.color.orderzi));
                                        textView.setBackgroundResource(R.drawable.stroke_zise);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        View view = tab.getCustomView();
                                        TextView textView = (TextView) view.findViewById(R.id.tv1);
                                        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        textView.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            }
                        } else {
                            Toast.makeText(mContext, dataBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        lineGoods.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the custom view for tab position from the title at the same index. Position 0 is
     * styled as selected at creation, because the pager opens on page 0 and the selection listener
     * is added after the tabs are built.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {
            tv.setTextColor(v.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_zise);
        }
        return v;
    }

    /**
     * Public entry that receives a goods choice: it keeps id, picture and num, so an existing
     * record being edited keeps its other values. It then reopens the editor and hides the chooser
     * panel.
     */
    public void setgoods(String goodsImages, String goodsName, String goodId, String sellerBusinessId) {
        this.goodsImages = goodsImages;
        this.goodsName = goodsName;
        this.goodId = goodId;
        this.sellerBusinessId = sellerBusinessId;

        vipGoodsActEdit();

        lineGoods.setVisibility(View.GONE);
    }

    /**
     * With read-storage permission it opens the image picker with request code 15, which
     * onActivityResult routes to upload. Without it, it asks for the permission and only logs the
     * answer, so the user has to tap again.
     */
    public void pickFile() {


        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //有此权限时调用此方法

            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);

            startActivityForResult(intent, 15);
        } else {
            //没有此权限，进行动态申请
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

    /**
     * Code 15 (image picker) is handled only on RESULT_OK; code 17 (video picker) is handled
     * whenever data is present. Each converts the returned URI to a file path and uploads the file
     * only if it exists; any exception along the way is printed and the upload is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            try {
                Uri uri = data.getData();
                String path = ActivitySDYFD.getRealPathFromUri(mContext, uri);

                Log.e("OOUUTT", path);

                File picfile = new File(path);
                if (picfile.exists()) {
                    upload(picfile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 17) {
            try {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String path = ActivitySDYFD.getRealPathFromUri(mContext, uri);

                Log.e("OOUUTT", path);
                File picfile = new File(path);
                if (picfile.exists()) {
                    uploadvideo(picfile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the chosen file as multipart field "file". On code 200 the returned data value becomes
     * picture and is shown in the current dialog's image view; any other code only shows an error
     * toast.
     */
    private void uploadvideo(File file) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;

        Map<String, String> headers = new HashMap<>();
        String token = "enctype";
        String disposition = "form-data;filename=" + token;
        headers.put("Content-Disposition", disposition);

        String name = file.getName();

        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", name, file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);

                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            // The body is parsed into a JSON object and turned back into text so
                            // that it can be read as a plain map.
                            String text = String.valueOf(JSON.parseObject(response));//response是网络请求返回的数据
                            HashMap<String, Object> result = JSON.parseObject(text, new TypeReference<HashMap<String, Object>>() {
                            });
                            // The cast assumes "code" comes back as a JSON integer.
                            if ((int) result.get("code") == 200) {
                                Toast.makeText(mContext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                                picture = String.valueOf(result.get("data"));
                                Glide.with(mContext).load(picture).into(icon_img);
                            } else {
                                Toast.makeText(mContext, "视频上传出错!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction; multiplying by 100 and truncating gives a whole
                        // percent, e.g. 0.456 becomes 45.
                        int i = (int) (progress * 100);
                        Log.e("OOUUTT", "百分比:" + i);
                    }
                });
    }


    /**
     * Same upload path as uploadvideo, but used for images and with a different toast on success
     * or failure.
     */
    private void upload(File file) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;

        Map<String, String> headers = new HashMap<>();
        String token = "enctype";
        String disposition = "form-data;filename=" + token;
        headers.put("Content-Disposition", disposition);

        String name = file.getName();

        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", name, file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);

                        stopLoading();
                        // Rebuilds the dialog after a failed upload, unless it is still showing, so
                        // the user can retry.
                        if (shareDialog == null || !shareDialog.isShowing()) {
                            vipGoodsActEdit();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                        stopLoading();
                        if (response != null) {
                            String text = String.valueOf(JSON.parseObject(response));//response是网络请求返回的数据
                            HashMap<String, Object> result = JSON.parseObject(text, new TypeReference<HashMap<String, Object>>() {
                            });
                            // As in uploadvideo, "code" is read as an int and "data" holds the
                            // stored file URL, which becomes picture.
                            if ((int) result.get("code") == 200) {
                                picture = String.valueOf(result.get("data"));
                                Glide.with(mContext).load(picture).into(icon_img);

                                Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Converts the fraction to a truncated percent for the log, e.g. 0.999
                        // becomes 99.
                        int i = (int) (progress * 100);
                        Log.e("OOUUTT", "百分比:" + i);
                    }
                });
    }

    /**
     * The permission pair checked and requested before the video picker opens.
     */
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    /**
     * Request code passed with the storage permission request on the video path.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;

    /**
     * Uses the video store when the MIME type starts with "video" and the image store otherwise,
     * but always uses request code 17, so onActivityResult sends the result to uploadvideo.
     */
    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);
    }

    /**
     * Returns null; this fragment builds its view in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Draws each entry of data: a null entry becomes the add cell, and a record shows its cover, a
     * play badge for video, and its first goods.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One item layout serves both cell kinds; visibility changes in onBindViewHolder tell
            // them apart.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rmspgl, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final GoodsHolder homeHolder = (GoodsHolder) holder;

            final ActPageListBean.Data.Records records = data.get(position);

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);

            // The null sentinel shows the add prompt and hides the xg marker.
            if (records == null) {
                homeHolder.line_add.setVisibility(View.VISIBLE);
                homeHolder.xg.setVisibility(View.GONE);
            } else {
                homeHolder.line_add.setVisibility(View.GONE);
                homeHolder.xg.setVisibility(View.VISIBLE);
                // fileType 1 shows the video's cover frame with a play badge; every other value
                // loads image directly.
                if (records.fileType == 1) {
                    Glide.with(mContext).asBitmap().load(records.videoPicUrl).apply(options).into(homeHolder.img);
                    homeHolder.play.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(mContext).asBitmap().load(records.image).apply(options).into(homeHolder.img);
                    homeHolder.play.setVisibility(View.GONE);
                }

                // Only the first goods entry is displayed, even when the record has several.
                if (records.goods.size() > 0) {
                    Glide.with(mContext).asBitmap().load(records.goods.get(0).avatarUrl).apply(options).into(homeHolder.goodimg);
                    homeHolder.goodname.setText(records.goods.get(0).name);
                }
            }

            // Copies the tapped record into the editor fields, using its first goods if there is
            // one, or clears them for the add cell, and then opens the dialog.
            homeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (records != null) {
                        id = records.id;
                        // The record's sort value becomes the starting count for the plus/minus
                        // buttons.
                        num=records.sort;
                        picture = records.image;
                        fileType = records.fileType;
                        sellerBusinessId = records.sellerBusinessId;

                        if (records.goods.size() > 0) {
                            goodsImages = records.goods.get(0).avatarUrl;
                            goodsName = records.goods.get(0).name;
                            goodId = records.goods.get(0).goodsId;

                        }
                    } else {
                        goodsImages = "";
                        goodsName = "";
                        goodId = "";
                        id = "";
                        picture = "";
                        sellerBusinessId = "";
                        num = 0;
                    }


                    vipGoodsActEdit();
                }
            });

        }

        /**
         * Includes the trailing null, so a loaded list of n records shows n + 1 cells.
         */
        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }


        /**
         * Giving each position its own view type means a holder is only reused for the same
         * position, never for a different record.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Caches the item's views once, so binding does not search the layout again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView goodname;
            public RoundedImageView goodimg;
            public RoundedImageView img;
            public ImageView xg;
            public ImageView play;
            public LinearLayout line_add;


            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                goodname = itemView.findViewById(R.id.goodname);
                goodimg = itemView.findViewById(R.id.goodimg);
                img = itemView.findViewById(R.id.img);
                xg = itemView.findViewById(R.id.xg);
                play = itemView.findViewById(R.id.play);
                line_add = itemView.findViewById(R.id.line_add);
            }
        }
    }
}

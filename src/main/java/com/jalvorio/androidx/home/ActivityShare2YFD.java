/*
 * Lets the user compose a shared post from text, up to three uploaded images or videos, a list of
 * preset images from the launching intent and a set of groups fetched from the server, then
 * submits it in one request. Text and preset image URLs arrive as intent extras in onCreate; the
 * group list is loaded by getyt into YT and shown by Adapter2. Tapping a slot stores its number in
 * type before the picker opens, and onActivityResult and uploadimg read type to decide which slot
 * the returned URL fills. The counter num is shared between the three slots and the preset-image
 * list and holds their total at 3 or below. The submit button joins the slot URLs and checked
 * preset images into thumbUrl, joins the checked group ids, and posts them to SUBMITMSG.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ShareYFDBean;
import com.jalvorio.androidx.bean.YFDYTQBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivitySDYFD;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen state lives in fields, not views: img1 to img3 and the bean lists are the source for
 * every request, and the views are only redrawn from them.
 */
public class ActivityShare2YFD extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.text_tusp)
    TextView textTusp;
    @BindView(R.id.relat1)
    RelativeLayout relat1;
    @BindView(R.id.relat2)
    RelativeLayout relat2;
    @BindView(R.id.relat3)
    RelativeLayout relat3;
    @BindView(R.id.addimg1)
    RoundedImageView addimg1;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.addimg2)
    RoundedImageView addimg2;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    @BindView(R.id.addimg3)
    RoundedImageView addimg3;
    @BindView(R.id.img_sc3)
    ImageView imgSc3;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Running total of filled slots plus checked preset images. Slot taps and preset-image clicks
     * refuse to add once it reaches 3, and deletes and unchecks lower it. The same value is
     * written into textTusp after each change, e.g. "(2/3)".
     */
    private int num = 0;
    /**
     * Starts as an empty list so Adapter2 reports zero rows until getyt swaps in the server list.
     * Rows toggle ischeck on these objects in place, and submit reads those flags.
     */
    private List<YFDYTQBean.Data> YT=new ArrayList<>();

    /**
     * Filled only from the IMAGES extra; each entry becomes one row of shareYFDBeans.
     */
    private List<String> image_urls = new ArrayList<>();
    /**
     * Backing list for HorizontalSelectPicAdapter; the ischeck flag of each entry decides whether
     * its img goes into thumbUrl on submit.
     */
    private List<ShareYFDBean> shareYFDBeans = new ArrayList<>();
    String uploadpath;
    private HorizontalSelectPicAdapter myadapter;
    private Adapter2 rechargeAdapter2;
    /**
     * Used as the initial text when no copy extra is given; SHEARTEXT2 is appended to the
     * submitted title only when the checkbox is ticked.
     */
    private String SHEARTEXT1;
    private String SHEARTEXT2;
    private String json_str;
    /**
     * Slot number 1, 2 or 3 taken from the last slot tapped. It must be set before the picker
     * starts, because the picker result carries no slot of its own.
     */
    private int type;

    /**
     * Server URL of the file in each slot. An empty string means the slot is empty, and the submit
     * and upload code test with isEmpty, so these must never be set to null.
     */
    private String img1="";
    private String img2="";
    private String img3="";
    /**
     * Rebuilt from scratch on every submit, so earlier taps leave nothing behind.
     */
    String imgs="";

    /**
     * A non-empty value also tells the upload callback that an existing file was replaced, so num
     * is not raised.
     */
    private String fileSource;  // 当前位置原有的文件地址，重新上传时一并提交

    //放入sourceGroupIds数组表示该条文案发送群
    String sourceGroupIds="";

    //自定义链接文案
    String title="";
    /**
     * Adapters are attached before shareYFDBeans is filled. The rows are added in the same call,
     * before the first layout pass, so the first layout shows them. getyt runs last because its
     * callback needs rechargeAdapter2 to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share2_yfd);
        ButterKnife.bind(this);

        initRecyclerView();
        SHEARTEXT1 = getIntent().getStringExtra("SHEARTEXT1");
        SHEARTEXT2 = getIntent().getStringExtra("SHEARTEXT2");
        json_str = getIntent().getStringExtra("IMAGES");
        if (json_str != null) {
            // IMAGES carries a JSON array of URLs. Without the extra, image_urls stays the empty
            // list and no preset rows are created.
            image_urls = JSON.parseObject(json_str, List.class);
        }
        // Every preset row starts unchecked, which matches num starting at 0.
        for (int i = 0; i < image_urls.size(); i++) {
            ShareYFDBean shareYFDBean2 = new ShareYFDBean();
            shareYFDBean2.ischeck = false;
            shareYFDBean2.img = image_urls.get(i);
            shareYFDBeans.add(shareYFDBean2);
        }
        // A copy extra, when present, wins over SHEARTEXT1 as the starting text.
        if (getIntent().getStringExtra("copy") == null) {
            edt.setText(SHEARTEXT1);
        } else {
            edt.setText(getIntent().getStringExtra("copy"));
        }

        getyt();
    }

    /**
     * Sets up the horizontal preset-image strip and the group list, each with its own adapter.
     * Both adapters read the activity's lists directly rather than keeping copies.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        rvPic.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration spaceItemDecoration = new RecyclerView.ItemDecoration() {
            /**
             * @param outRect 边界
             * @param view    recycleView的itemView
             * @param parent  recycleView
             * @param state   recycle的一些状态
             */
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 15-pixel gap to the right of every thumbnail in the strip.
                outRect.right = 15;

            }
        };
        rvPic.addItemDecoration(spaceItemDecoration);
        myadapter = new HorizontalSelectPicAdapter();
        rvPic.setAdapter(myadapter);

        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        rechargeAdapter2 = new Adapter2();
        recyclerView2.setAdapter(rechargeAdapter2);
    }

    /**
     * Fetches the group list with an empty POST. Only a response with code 200 replaces YT and
     * redraws the list. onError does nothing, so after a failed request the list stays empty and
     * submit will then refuse with the "pick at least one group" toast.
     */
    private void getyt() {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDYTQ)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                if (response!=null){
                    YFDYTQBean yfdytqBean =JSON.parseObject(response.toString(), YFDYTQBean.class);
                    if (yfdytqBean.code == 200) {
                        YT =yfdytqBean.data;
                        rechargeAdapter2.notifyDataSetChanged();
                    }
                }else {
                    Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * One handler for back, the three delete icons, the three slots and the submit button,
     * dispatched on view id.
     */
    @OnClick({R.id.iv_back,R.id.img_sc1, R.id.img_sc2, R.id.img_sc3, R.id.relat1, R.id.relat2, R.id.relat3, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tells the server to delete the slot's current file, then clears the slot at once
            // without waiting for that reply. The field is reset before the image view is
            // reloaded, so the view is reloaded from the cleared value.
            case R.id.img_sc1:

                DeleteFile(img1);
                imgSc1.setVisibility(View.GONE);
                img1="";
                Toast.makeText(mcontext,"删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(img1).into(addimg1);
                // Each delete lowers the shared counter by one, freeing room for either a new slot
                // upload or a preset image.
                num--;
                textTusp.setText("选择图片/视频（"+num+"/3）");

                break;
            case R.id.img_sc2:
                DeleteFile(img2);
                imgSc2.setVisibility(View.GONE);
                img2="";
                Toast.makeText(mcontext,"删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(img2).into(addimg2);
                num--;
                textTusp.setText("选择图片/视频（"+num+"/3）");
                break;
            case R.id.img_sc3:
                DeleteFile(img3);
                imgSc3.setVisibility(View.GONE);
                img3="";
                Toast.makeText(mcontext,"删除成功!", Toast.LENGTH_SHORT).show();
                Glide.with(mcontext).load(img3).into(addimg3);
                num--;
                textTusp.setText("选择图片/视频（"+num+"/3）");
                break;
            // When three items are already counted, the tap is ignored, so even a filled slot
            // cannot be re-picked until something is removed. Otherwise type is set to 1 before
            // the dialog so the result is routed to slot 1.
            case R.id.relat1:

                if (num>=3){
                    return;
                }
                type=1;
                // The picker opens only when both storage permissions are granted; otherwise this
                // tap only requests them, and the user has to tap again.
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    final String[] items = new String[]{"选择图片", "选择视频"};
                    new CircleDialog.Builder(this).configDialog(new ConfigDialog() {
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
                                    // Matches on the label text: the first entry asks the picker
                                    // for images and the other asks for videos.
                                    if (items[position].equals("选择图片")) {
                                        choosePhoto("image/*");
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    //取消按钮
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }else {

                    // Asks for read and write storage under request code 2; no picker opens in
                    // this pass.
                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限",
                            REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }

                break;
            // Same flow as slot 1, but routes the result to slot 2.
            case R.id.relat2:

                if (num>=3){
                    return;
                }
                type=2;
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    final String[] items = new String[]{"选择图片", "选择视频"};
                    new CircleDialog.Builder(this).configDialog(new ConfigDialog() {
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
                                    if (items[position].equals("选择图片")) {
                                        choosePhoto("image/*");
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    //取消按钮
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }else {

                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限",
                            REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            // Same flow as slot 1, but routes the result to slot 3.
            case R.id.relat3:
                if (num>=3){
                    return;
                }
                type=3;
                if (EasyPermissions.hasPermissions(mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
                    final String[] items = new String[]{"选择图片", "选择视频"};
                    new CircleDialog.Builder(this).configDialog(new ConfigDialog() {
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
                                    if (items[position].equals("选择图片")) {
                                        choosePhoto("image/*");
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    //取消按钮
                                    params.textColor = Color.RED;
                                }
                            })
                            .show();
                }else {

                    EasyPermissions.requestPermissions(this, "需要打开相机，相册权限",
                            REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
                }
                break;
            // Starts the loading indicator first; every exit below (the group check and both
            // network callbacks) must stop it.
            case R.id.btn:
                startLoading("");
                imgs="";
                sourceGroupIds="";

                // Order of thumbUrl is slot 1, slot 2, slot 3, then checked preset images in list
                // order, with empty slots skipped. Example: img1="a", img2="", img3="c" and the
                // second preset "x" checked gives "a,c,x".
                if (!img1.isEmpty()) {
                    if (imgs.isEmpty()){
                        imgs=img1;
                    }else {
                        imgs=imgs+","+img1;
                    }
                }
                if (!img2.isEmpty()) {
                    if (imgs.isEmpty()){
                        imgs=img2;
                    }else {
                        imgs=imgs+","+img2;
                    }
                }
                if (!img3.isEmpty()) {
                    if (imgs.isEmpty()){
                        imgs=img3;
                    }else {
                        imgs=imgs+","+img3;
                    }
                }

                // Preset images enter the list only when checked, so unchecked rows never reach
                // the server.
                for (int i = 0; i < shareYFDBeans.size(); i++) {
                    if (shareYFDBeans.get(i).ischeck==true) {
                        if (imgs.isEmpty()){
                            imgs=shareYFDBeans.get(i).img;
                        }else {
                            imgs=imgs+","+shareYFDBeans.get(i).img;
                        }

                    }
                }

                // Joins the ids of checked groups with commas in list order; e.g. checked ids 5
                // and 9 give "5,9".
                for (int i = 0; i < YT.size(); i++) {
                    if (YT.get(i).ischeck==true) {
                        if (sourceGroupIds.isEmpty()){
                            sourceGroupIds=String.valueOf(YT.get(i).id);
                        }else {
                            sourceGroupIds=sourceGroupIds+","+YT.get(i).id;
                        }

                    }
                }

                // At least one group is required; the indicator is stopped before returning, since
                // no callback will run to stop it.
                if (sourceGroupIds.isEmpty()) {
                    stopLoading();
                    Toast.makeText(mcontext, "请至少选择一个源头群", Toast.LENGTH_SHORT).show();
                    return;
                }
                // genLink is sent as the string "1" only when the checkbox is ticked, and in that
                // case SHEARTEXT2 is also appended to the typed text to form the title.
                String genLink = "0"; //默认，不生成自定义链接
                if (checkbox.isChecked()){
                    genLink = "1";
                    title = edt.getText().toString()+SHEARTEXT2;
                } else {
                    title = edt.getText().toString();
                }
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.SUBMITMSG)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("sourceGroupIds", sourceGroupIds)
                        .addParams("thumbUrl", imgs)
                        .addParams("title",title)
                        .addParams("genLink", genLink)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        // The indicator is closed on every response. The server's message is
                        // always shown, but the screen closes only on code 200, so a rejected post
                        // keeps the user's input.
                        stopLoading();
                        if (response!=null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, baseBean.message, Toast.LENGTH_SHORT).show();
                            if (baseBean.code == 200) {
                                finish();
                            }
                        }else {
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
        }
    }
    /**
     * Asks the server to remove a previously uploaded file by its URL. The reply is ignored; a
     * failure only stops the loading indicator.
     */
    private void DeleteFile (String url){
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.DELETEFILE)
                .addParams("fileSource", url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(final String response, int id) {

            }
        });
    }
    /**
     * The parameter shadows the type field, so the field keeps the slot number while this value is
     * only the MIME filter. Request code 17 is the value onActivityResult matches.
     */
    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);
    }
    /**
     * resultCode is not checked; a cancelled pick with no intent data returns at the null test.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 17:
                if (data == null) {
                    return;
                }
                uploadpath =  ActivitySDYFD.getRealPathFromUri(this,data.getData());

                try {
                    Uri uri = data.getData();
                    // Resolves the picked URI to a file path through ActivitySDYFD so it can be
                    // opened as a File for upload.
                    String path = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", path);
                    File file = new File(path);
                    // Only one video is allowed across the three slots, and a file counts as a
                    // video only when its name ends in .mp4. A slot's own video is exempt because
                    // it is being replaced. Example: img2 ends in .mp4; with type 1 the pick is
                    // rejected, with type 2 it goes through.
                    if (file.getName().endsWith(".mp4")) { //说明上传的是视频
                        if (img1.endsWith(".mp4") && type != 1 ) {
                            Toast.makeText(mcontext, "最多上传一个视频", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (img2.endsWith(".mp4") && type != 2 ) {
                            Toast.makeText(mcontext, "最多上传一个视频", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (img3.endsWith(".mp4") && type != 3 ) {
                            Toast.makeText(mcontext, "最多上传一个视频", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Uploads only when the path points to an existing file. Any exception in
                    // resolving the path is caught and printed, leaving the slots unchanged.
                    if (file.exists()) uploadimg(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
    /**
     * Uploads the picked file as multipart into the slot chosen by type. The slot's old URL is
     * sent as fileSource so the server can treat it as a replacement, and the field is kept for
     * the callback.
     */
    private void uploadimg(final File file) {
        dialog.show();
        final String url=CommConfig.URL_BASE + CommConfig.UPLOADFILE;
        fileSource = "";

        // Reads the target slot's current URL; an empty value means a new file.
        switch (type) {
            case 1:
                fileSource = img1;
                break;
            case 2:
                fileSource = img2;
                break;
            case 3:
                fileSource = img3;
                break;
        }

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Disposition", "form-data;filename=enctype");
        String filename = file.getName();
        OkHttpUtils.post().headers(headers)
                .addParams("userId",JalvorioApplication.getUserId_2())
                .addParams("fileSource",fileSource)
                .addFile("file", filename, file)
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:" + "文件网络返回失败" + 2 + "id" + id + "url" + url);
                dialog.dismiss();
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                dialog.dismiss();
                if (response!=null) {
                    // The response is parsed to an object and back to text, then read as a map so
                    // code and data can be reached by key.
                    String json = String.valueOf(JSON.parseObject(response));
                    Map<String, Object> maps = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                    });
                    // Code 200 is compared after casting to Integer, which is how fastjson returns
                    // a small JSON integer. The decrement and increment net to zero for a
                    // replacement: with num=1, filling empty slot 2 gives 2, while replacing slot
                    // 1 keeps 1.
                    if ((Integer) maps.get("code") == 200) {
                        if (!fileSource.isEmpty()) {  //说明文件更新
                            num--;
                        }
                        num++;
                        // The returned data value becomes the slot URL, the thumbnail is loaded
                        // from it, and the delete icon is shown.
                        switch (type) {
                            case 1:
                                img1 = String.valueOf(maps.get("data"));
                                Glide.with(mcontext).load(img1).into(addimg1);
                                imgSc1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                img2 = String.valueOf(maps.get("data"));
                                Glide.with(mcontext).load(img2).into(addimg2);
                                imgSc2.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                img3 = String.valueOf(maps.get("data"));
                                Glide.with(mcontext).load(img3).into(addimg3);
                                imgSc3.setVisibility(View.VISIBLE);
                                break;
                        }
                        Toast.makeText(mcontext, "上传成功!", Toast.LENGTH_SHORT).show();
                        textTusp.setText("选择图片/视频（" + num + "/3）");
                    } else {
                        Toast.makeText(mcontext, "上传出错!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress arrives as a fraction and is logged as a whole percent; e.g. 0.42 logs
                // 42.
                Log.e("OOUUTT", "百分比:" + (int) (progress * 100));
            }
        });
    }
    /**
     * Horizontal strip of the preset images from the intent. Each row shows its picture and a
     * check icon, and tapping toggles whether it is included in the post, subject to the shared
     * limit of 3.
     */
    private class HorizontalSelectPicAdapter extends RecyclerView.Adapter<HorizontalSelectPicAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mcontext).inflate(R.layout.yfd_select_item, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RequestOptions options = new RequestOptions()

                    .fitCenter()
                    .dontAnimate();
            Glide.with(mcontext)

                    .asBitmap()
                    .load((shareYFDBeans.get(position).img))
                    .apply(options)
                    .into((holder.ivSelectImg));

            // The icon is chosen on each bind from the bean's flag, so recycled holders always
            // show the current state.
            if (shareYFDBeans.get(position).ischeck) {
                holder.cbImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            } else {
                holder.cbImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }

            // Unchecking is always allowed and frees one place in num; checking is allowed only
            // while num is below 3. notifyDataSetChanged redraws every row so the icons match the
            // flags.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareYFDBeans.get(position).ischeck) {

                        num--;
                        shareYFDBeans.get(position).ischeck =!shareYFDBeans.get(position).ischeck;
                        notifyDataSetChanged();
                        textTusp.setText("选择图片/视频（" + num + "/3）");
                    } else { //原来不是被选中，即将点击之后变为选中
                        if (num<3) {
                            num++;
                            shareYFDBeans.get(position).ischeck =!shareYFDBeans.get(position).ischeck;
                            notifyDataSetChanged();
                            textTusp.setText("选择图片/视频（"+num+"/3）");
                        }
                    }
                }
            });

            // Tapping the icon behaves the same as tapping the row, so both paths keep num and the
            // flags in step.
            holder.cbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareYFDBeans.get(position).ischeck) {

                        num--;
                        shareYFDBeans.get(position).ischeck =!shareYFDBeans.get(position).ischeck;
                        notifyDataSetChanged();
                        textTusp.setText("选择图片/视频（" + num + "/3）");
                    } else { //原来不是被选中，即将点击之后变为选中
                        if (num<3) {
                            num++;
                            shareYFDBeans.get(position).ischeck =!shareYFDBeans.get(position).ischeck;
                            notifyDataSetChanged();
                            textTusp.setText("选择图片/视频（"+num+"/3）");
                        }
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns zero rather than failing when the list is null.
            if (shareYFDBeans != null)
                return shareYFDBeans.size();
            else
                return 0;
        }

        /**
         * Caches the thumbnail and check-icon views looked up from the row layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivSelectImg;
            private ImageView cbImage;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivSelectImg = itemView.findViewById(R.id.iv_select_img);
                cbImage = itemView.findViewById(R.id.cb_image);
            }
        }
    }
    /**
     * Group list backed by YT. Each row shows the group's five images, name and description, and
     * toggling its check mark marks it for sourceGroupIds. These toggles have no limit and do not
     * touch num.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdpop, parent, false);
            return new MyHolder3(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The row's object is captured once per bind, and the click handlers flip its flag
            // directly, so the change lands in YT itself.
            final YFDYTQBean.Data taobao = YT.get(position);
            MyHolder3 holder1 = (MyHolder3) holder;

            // A placeholder image is shown until each of the five pictures loads.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(taobao.img1)
                    .apply(options)
                    .into(holder1.img1);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(taobao.img2)
                    .apply(options)
                    .into(holder1.img2);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(taobao.img3)
                    .apply(options)
                    .into(holder1.img3);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(taobao.img4)
                    .apply(options)
                    .into(holder1.img4);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(taobao.img5)
                    .apply(options)
                    .into(holder1.img5);

            holder1.name.setText(taobao.name);
            holder1.desc.setText(taobao.descri);
            // In this screen the row's button is hidden and its check icon is shown, so rows are
            // chosen by tapping rather than by an action.
            holder1.btn.setVisibility(View.GONE);
            holder1.cb_image.setVisibility(View.VISIBLE);

            if (taobao.ischeck) {
                holder1.cb_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            } else {
                holder1.cb_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
            // Tapping the icon or the whole row toggles the same flag, and redrawing all rows
            // refreshes the icon.
            holder1.cb_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taobao.ischeck = !taobao.ischeck;
                    notifyDataSetChanged();

                }
            });
            holder1.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taobao.ischeck = !taobao.ischeck;
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            if (YT!=null) {
                return YT.size();
            }else {
                return 0;
            }
        }
        /**
         * Returning the position makes every row its own view type, so RecyclerView only reuses a
         * holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Looks up all views of a group row once when the holder is created; Adapter2 fills them on
     * bind.
     */
    public static class MyHolder3 extends RecyclerView.ViewHolder{

        public RelativeLayout relat;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
        public TextView dq;
        public TextView name;
        public TextView desc;
        public Button btn;
        public ImageView cb_image;

        public MyHolder3(View itemView) {
            super(itemView);
            relat = (RelativeLayout) itemView.findViewById(R.id.relat);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
            dq = (TextView) itemView.findViewById(R.id.dq);
            name = (TextView) itemView.findViewById(R.id.name);
            desc = (TextView) itemView.findViewById(R.id.desc);
            btn = (Button) itemView.findViewById(R.id.btn);
            cb_image = (ImageView) itemView.findViewById(R.id.cb_image);
        }
    }
    // 申请相机权限
    private static final int REQUEST_PERMISSION_CAMERA = 1;

    // 申请写文件权限
    private static final int REQUEST_PERMISSION_WRITE = 2;

    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    /**
     * Read and write storage are always checked and requested together before the picker opens.
     */
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Paired with REQUEST_PERMISSION_WRITE as the request code whenever storage access is missing.
     */
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Uri mCameraUri;

    private String mCameraImagePath;


}

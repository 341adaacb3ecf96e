/*
 * Lets the user rate an order from one to five stars, write a text review and attach uploaded
 * images or videos, then posts the review to the server. onCreate fills the header from intent
 * extras and asks the server for reward settings, which set the word threshold and the two reward
 * labels. Adding a file goes through a permission check, a choice dialog and the system picker;
 * onActivityResult uploads the chosen file, and each path the server returns is appended to the
 * comma-separated listimg. change() redraws up to three preview slots with delete buttons from
 * listimg. submitComent sends the star level, text, listimg and the order id from the intent as
 * JSON, and closes the screen when the server answers code 200.
 */
package com.jalvorio.androidx.newhome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareComentReq;
import com.jalvorio.androidx.bean.CareCommentBean;
import com.jalvorio.androidx.bean.GetOpinionReward;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserPanel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivitySMBJOrderComment extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.pl1)
    TextView pl1;
    @BindView(R.id.pl2)
    TextView pl2;
    @BindView(R.id.plnum)
    TextView plnum;
    @BindView(R.id.btn)
    Button btn;

    /**
     * tempId comes from the "tempId" extra and is sent as the order id. star holds the chosen
     * rating as a string and starts at "5", which matches the five filled stars; it is sent
     * unchanged as chefLevel. listimg is the comma-separated list of server paths for uploaded
     * files, and an empty string means nothing is attached.
     */
    private String tempId,star="5",listimg="";
    @BindView(R.id.st)
    TextView st;
    /**
     * The three img_sq views are add/preview slots and the three img_sc views are the matching
     * delete buttons. change() decides which of them are visible from the contents of listimg.
     */
    @BindView(R.id.img_sq)
    ImageView imgSq;
    @BindView(R.id.img_sq1)
    ImageView imgSq1;
    @BindView(R.id.img_sq2)
    ImageView imgSq2;
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.img_sc1)
    ImageView imgSc1;
    @BindView(R.id.img_sc2)
    ImageView imgSc2;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.plml)
    TextView plml;
    @BindView(R.id.stml)
    TextView stml;

    /**
     * Starts at 10 and is replaced by the server's "evaluation_words" threshold once
     * getOpinionReward answers. afterTextChanged reads it on every edit, so a new value takes
     * effect at the user's next edit.
     */
    private int threshold = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smbjorder_comment);
        ButterKnife.bind(this);
        // All four extras are read without defaults, so any missing extra arrives as null and is
        // passed straight to Glide or the text views.
        tempId=getIntent().getStringExtra("tempId");
        String imgStr=getIntent().getStringExtra("img");
        String titleStr=getIntent().getStringExtra("name");
        String remarkStr=getIntent().getStringExtra("remark");
        Glide.with(mcontext)
                .asBitmap()
                .load(imgStr)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(img);
        title.setText(titleStr);
        remark.setText(remarkStr);
        // Only afterTextChanged does any work: it recomputes the prompt from the current length
        // after each edit. The other two callbacks are required by TextWatcher and are left empty.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below the threshold the number shows how many characters are still needed; at or
                // above it, the number shows the characters written. With threshold 10, typing 3
                // characters shows 7, and typing 12 shows 12.
                if(s.length()<threshold){
                    pl1.setText("再写");
                    pl2.setText("个字可获");
                    plnum.setText((threshold-s.length())+"");
                }else{
                    pl1.setText("已写");
                    pl2.setText("个字，审核通过后可获");
                    plnum.setText(""+s.length());
                }
            }
        });
        // Runs once per creation. Its response arrives later and overwrites threshold and the
        // reward labels.
        getOpinionReward();
    }

    /**
     * 获取奖励信息
     */
    private void getOpinionReward(){
        String url = CommConfig.URL_BASE + CommConfig.GETOPINIONREWARD;
        // Posts with no parameters. A failed request is silently ignored, which leaves the default
        // threshold and the layout's reward labels in place.
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        if(response!=null){
                            // Parsed with fastjson into GetOpinionReward, whose data list holds
                            // entries with a code, a threshold and a reward.
                            GetOpinionReward message = JSON.parseObject(
                                    response.toString(),
                                    GetOpinionReward.class);
                            if(message.code==200){
                                for(int i=0;i<message.data.size();i++){
                                    // Only two codes are used. "evaluation_words" sets the text
                                    // threshold and the text reward label (plml), and
                                    // "picture_flag" sets the attachment reward label (stml). Any
                                    // other entry is skipped, and if a code appears twice the
                                    // later entry wins.
                                    if(message.data.get(i).code.equals("evaluation_words")){
                                        threshold=message.data.get(i).threshold;
                                        plml.setText(message.data.get(i).reward+"");
                                    }else if(message.data.get(i).code.equals("picture_flag")){
                                        stml.setText(message.data.get(i).reward+"");
                                    }

                                }
                            }
                        }else{
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A single handler serves every bound view; view.getId() selects the branch.
     */
    @OnClick({R.id.iv_back, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5,R.id.img_sq,R.id.img_sc,R.id.img_sq1,R.id.img_sc1,R.id.img_sq2,R.id.img_sc2,R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_sq:
            case R.id.img_sq1:
            case R.id.img_sq2:
                // 使用EasyPermissions class
                if(EasyPermissions.hasPermissions(mcontext,PERMISSION_READ,PERMISSION_WRITE)){
                    final String[] items = new String[]{"选择图片", "选择视频"};
                    new CircleDialog.Builder(this)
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
                                    // The choice is made by comparing the item text. The first
                                    // entry opens the image album through pickFile, and any other
                                    // entry opens the video picker.
                                    if (items[position].equals("选择图片")) {
                                        pickFile();
                                    } else {
                                        choosePhoto("video/*");
                                    }
                                }
                            })
                            .setNegative("取消", null)
                            .configNegative(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.RED;
                                }
                            }).show();
                }else{
                    EasyPermissions.requestPermissions(this,"需要打开相机，相册权限",REQUEST_PERMISSION_WRITE,PERMISSION_READ,PERMISSION_WRITE);
                }
                break;
            case R.id.img_sc:
                int numc=0;
                // Rebuilds listimg without the entry at index 0 by rejoining every other entry
                // with commas. For example, "a,b,c" becomes "b,c". The two blocks below do the
                // same for index 1 ("a,b,c" becomes "a,c") and index 2.
                String[] sc=listimg.split(",");
                String listimg2="";
                for (int i=0;i<sc.length;i++){
                    // The empty branch is the skip: the entry whose index matches the tapped
                    // delete button is not copied.
                    if(i==numc){

                    }else {
                        if(listimg2.isEmpty()){
                            listimg2=sc[i];
                        }else {
                            listimg2=listimg2+","+sc[i];
                        }
                    }
                }
                // Must be followed by change(), because the preview slots are redrawn only there.
                listimg=listimg2;
                change();
                break;
            case R.id.img_sc1:
                int numc1=1;
                String[] sc1=listimg.split(",");
                String listimg3="";
                for (int i=0;i<sc1.length;i++){
                    if(i==numc1){

                    }else {
                        if(listimg3.isEmpty()){
                            listimg3=sc1[i];
                        }else {
                            listimg3=listimg3+","+sc1[i];
                        }
                    }
                }
                listimg=listimg3;
                change();
                break;
            case R.id.img_sc2:
                int numc2=2;
                String[] sc2=listimg.split(",");
                String listimg4="";
                for (int i=0;i<sc2.length;i++){
                    if(i==numc2){

                    }else {
                        if(listimg4.isEmpty()){
                            listimg4=sc2[i];
                        }else {
                            listimg4=listimg4+","+sc2[i];
                        }
                    }
                }
                listimg=listimg4;
                change();
                break;
            // Each star case fills that many stars with comment_start, sets the rest to the empty
            // spfb_wjxk icon, stores the count in star and sets the matching status text. The five
            // cases differ only in the count.
            case R.id.star1:
                star="1";
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("很差");
                break;
            case R.id.star2:
                star="2";
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("差");
                break;
            case R.id.star3:
                star="3";
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("一般");
                break;
            case R.id.star4:
                star="4";
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_wjxk));
                status.setText("很好");
                break;
            case R.id.star5:
                star="5";
                star1.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star2.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star3.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star4.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                star5.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                status.setText("非常好");
                break;
            case R.id.btn:
                submitComent();
                break;
        }
    }

    /**
     * Sends whatever is current at tap time. The text is sent without checking its length against
     * threshold, and an empty listimg is sent as an empty imgs field.
     */
    public void submitComent(){
        CareComentReq pm=new CareComentReq();
        pm.orderId=tempId;
        pm.chefLevel=star;
        // The user id comes from JalvorioApplication rather than from the intent, unlike the order
        // id.
        pm.userId= JalvorioApplication.getUserId_2();
        pm.content=edt.getText().toString();
        pm.imgs=listimg;

        // Uses its own OkHttpClient and a JSON body built by Gson, unlike the form-style
        // OkHttpUtils calls elsewhere in the class.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        // 参数，放入json
        Gson gson = new Gson();
        String jsonStr = gson.toJson(pm);
        // 创建请求体，json参数
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        final Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.BJSAVEOPINION)
                .method("POST", body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The body is read and parsed on OkHttp's callback thread. A failed call
                // (onFailure) shows nothing to the user.
                CareCommentBean nwrm = JSON.parseObject(
                        response.body().string(), CareCommentBean.class);
                // OkHttp runs this callback on a worker thread without a Looper, so the Toast is
                // posted to the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(mcontext,nwrm.msg,Toast.LENGTH_SHORT).show();
                        // The screen closes only on code 200; any other code leaves it open after
                        // the server's message is shown.
                        if(nwrm.code==200){
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens a picker on the external video collection with the given MIME type. Its result comes
     * back under VIDEO_REQUEST_CODE.
     */
    private void choosePhoto(String type) {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(i, VIDEO_REQUEST_CODE);
    }

    public void pickFile() {
        // Checks the read permission again with PermissionsUtil, separately from the
        // EasyPermissions check in onClick. The album picker's result returns under
        // ALBUM_REQUEST_CODE.
        if (PermissionsUtil.hasPermission(mcontext,PERMISSION_READ)) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent,ALBUM_REQUEST_CODE);
        } else {
            // The listener only logs the outcome and does not open the picker, so the album opens
            // on a later call once the permission is held.
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                }
            }, PERMISSION_READ);
        }
    }

    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final int REQUEST_PERMISSION_WRITE = 2;
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    /**
     * 15 and 17 are the request codes that onActivityResult uses to tell image picks from video
     * picks.
     */
    private static final int ALBUM_REQUEST_CODE = 15;//选择照片
    private static final int VIDEO_REQUEST_CODE = 17;//视频

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picks are handled only when the picker returns RESULT_OK.
        if (resultCode == RESULT_OK){
            if (requestCode == ALBUM_REQUEST_CODE){
                try {
                    Uri selectedImage = data.getData();
                    // Turns the content Uri into a file path, so the upload can read the file
                    // directly. Any exception along this path is caught and only printed, so a
                    // failed pick leaves listimg unchanged.
                    String mPath=ActivityUserPanel.getRealPathFromUri(mcontext, selectedImage);//把uri转换成file
                    Log.e("OOUUTT",mPath);
                    File files = new File(mPath);
                    // Only files that exist on disk are uploaded.
                    if (files.exists()){
                        upload(files);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The video branch runs outside the RESULT_OK check and relies on data being non-null
        // instead. Otherwise it follows the same Uri-to-path-to-upload route as the image branch.
        if (requestCode == VIDEO_REQUEST_CODE && data != null) {
            try {
                Uri mData = data.getData();
                String mPath=ActivityUserPanel.getRealPathFromUri(mcontext, mData);//把uri转换成file
                Log.e("OOUUTT",mPath);
                File files = new File(mPath);
                if (files.exists()){
                    upload(files);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a loading indicator, posts the file as multipart form field "file", and on success
     * appends the returned path to listimg. Each call adds at most one path.
     */
    private void upload(File file){

        // stopLoading is called in both onError and onResponse, so the indicator is cleared
        // whether the request fails or answers.
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        OkHttpUtils.post()
                .headers(headers)
                .addFile("file", fileName, file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT","oouutt:文件网络返回失败"+"id"+id+"url"+url);
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OOUUTT","oouutt:"+response+"id"+id);
                        stopLoading();
                        if(response!=null){
                            // The response is parsed, turned back into a string and parsed again
                            // into a generic map, so that "code" and "data" can be read without a
                            // bean class.
                            String json = String.valueOf(JSON.parseObject(response));
                            HashMap<String, Object> dataMap = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {});
                            // Only code 200 changes listimg. Any other code shows the error toast
                            // and leaves the attachment list as it was.
                            if((int)dataMap.get("code")==200){
                                String filePath = String.valueOf(dataMap.get("data"));
                                // Appends with a comma separator. For example, with listimg "a",
                                // uploading b gives "a,b", and with an empty listimg, uploading a
                                // gives just "a".
                                if(listimg.isEmpty()){
                                    listimg=filePath;
                                }else{
                                    listimg=listimg+","+filePath;
                                }
                                // Redraws the slots so the new file shows up at the next free
                                // position.
                                change();
                                Toast.makeText(mcontext,"图片上传成功!",Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mcontext,"图片上传出错!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Logs the upload progress as a whole percentage; a progress of 0.4567
                        // logs 45.
                        Log.e("OOUUTT","百分比:"+(int)(progress*100));
                    }
                });
    }

    /**
     * Redraws the attachment area from listimg alone, so it can be called after any add or delete
     * without knowing the previous state.
     */
    private void change(){
        imgSq.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_tjtp));
        imgSq1.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_tjtp));
        imgSq2.setImageDrawable(getResources().getDrawable(R.mipmap.spfb_tjtp));
        // The first step resets everything: all three slots go back to the add icon, slots two and
        // three are hidden, and all three delete buttons are hidden. Only the first slot stays
        // visible when listimg is empty.
        imgSq1.setVisibility(View.GONE);
        imgSq2.setVisibility(View.GONE);
        imgSc.setVisibility(View.GONE);
        imgSc1.setVisibility(View.GONE);
        imgSc2.setVisibility(View.GONE);
        if(!listimg.isEmpty()){
            st.setText("已添加图片/视频，审核通过后可获");
            // Each path at index i is loaded into slot i. That slot's delete button is shown, and
            // the next add slot is revealed. For example, "a,b" fills slots one and two, shows
            // their delete buttons and leaves slot three visible as an add button.
            String[] list = listimg.split(",");
            for (int i=0;i<list.length;i++){
                // Only indexes 0 to 2 have a slot, so any path beyond the third stays in listimg
                // but is not drawn.
                if(i==0){
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(list[i])
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(imgSq);
                    imgSc.setVisibility(View.VISIBLE);
                    imgSq1.setVisibility(View.VISIBLE);
                }else if(i==1){
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(list[i])
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(imgSq1);
                    imgSc1.setVisibility(View.VISIBLE);
                    imgSq2.setVisibility(View.VISIBLE);
                }else if(i==2){
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(list[i])
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(imgSq2);
                    imgSc2.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // With no attachments, the prompt switches back to the text that invites adding a
            // picture or video.
            st.setText("添加图片/视频可获");
        }
    }


}

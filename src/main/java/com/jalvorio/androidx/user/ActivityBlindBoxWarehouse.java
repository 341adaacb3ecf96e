/*
 * Shows the user's warehouse of blind boxes, keeps a count for each box kind from the server, and
 * lets the user open a box or combine several boxes into one. getdata fills ten String count
 * fields and their labels, and getAddress sets the address flag; both run on create and again on
 * every resume. The click handler checks those counts and the flag, then starts
 * ActivityBlindBoxOpen, asks for an address, or begins a combine flow. A combine flow fetches
 * conditions from the server and shows a confirm dialog. showLottie then plays up to three
 * downloaded animations in sequence, with the type field recording the stage, before it opens the
 * combined box or, for boxId "8", shows the dialog built from resObject.
 */
package com.jalvorio.androidx.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MHListBean;
import com.jalvorio.androidx.bean.MallAddressListBean;
import com.jalvorio.androidx.bean.SynthesisBean;
import com.jalvorio.androidx.bean.SyntheticConditionsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.mall.ActivityMallAddress;
import com.jalvorio.androidx.widget.DragFloatActionButton;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Activity for the blind box warehouse screen; every request callback and dialog here uses the
 * inherited mcontext as its context.
 */
public class ActivityBlindBoxWarehouse extends BaseActivity {

    /**
     * Back arrow; its click finishes the activity.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Opens ActivityBlindBoxRecord when tapped.
     */
    @BindView(R.id.tv_mhjl)
    TextView tvMhjl;
    /**
     * Receives the rule text, data.ruleMessage, from each successful getdata response.
     */
    @BindView(R.id.gzsm)
    TextView gzsm;

    /**
     * Open buttons, one per box kind; each needs a count of at least one and a known address
     * before ActivityBlindBoxOpen starts.
     */
    @BindView(R.id.open_cheng)
    Button openCheng;
    @BindView(R.id.open_huang)
    Button openHuang;
    @BindView(R.id.open_hong)
    Button openHong;
    @BindView(R.id.open_fen)
    Button openFen;
    @BindView(R.id.open_qing)
    Button openQing;
    @BindView(R.id.open_lan)
    Button openLan;
    @BindView(R.id.open_zi)
    Button openZi;
    @BindView(R.id.open_cai)
    Button openCai;
    @BindView(R.id.open_jin)
    Button openJin;
    @BindView(R.id.open_lzmf)
    Button openLzmf;

    /**
     * Combine buttons; all except hc_cai need eight of their own kind plus one lzmf, while hc_cai
     * leaves the count check to the server.
     */
    @BindView(R.id.hc_cheng)
    Button hcCheng;
    @BindView(R.id.hc_huang)
    Button hcHuang;
    @BindView(R.id.hc_hong)
    Button hcHong;
    @BindView(R.id.hc_fen)
    Button hcFen;
    @BindView(R.id.hc_qing)
    Button hcQing;
    @BindView(R.id.hc_lan)
    Button hcLan;
    @BindView(R.id.hc_zi)
    Button hcZi;
    @BindView(R.id.hc_cai)
    Button hcCai;
    @BindView(R.id.hc_jin)
    Button hcJin;

    /**
     * Count labels, each set to the same string stored in its count field, so label and field
     * agree after every getdata response.
     */
    @BindView(R.id.num_cheng)
    TextView numCheng;
    @BindView(R.id.num_huang)
    TextView numHuang;
    @BindView(R.id.num_hong)
    TextView numHong;
    @BindView(R.id.num_fen)
    TextView numFen;
    @BindView(R.id.num_qing)
    TextView numQing;
    @BindView(R.id.num_lan)
    TextView numLan;
    @BindView(R.id.num_zi)
    TextView numZi;
    @BindView(R.id.num_cai)
    TextView numCai;
    @BindView(R.id.num_jin)
    TextView numJin;
    @BindView(R.id.num_lzmf)
    TextView numLzmf;

    /**
     * Draggable floating button that leads to ActivityBlindBoxGive.
     */
    @BindView(R.id.btn)
    DragFloatActionButton btn;

    /**
     * Counts arrive as strings and are parsed with Integer.parseInt on each click; starting at "0"
     * lets a tap before the first response parse cleanly and fail the count checks, while a
     * non-numeric count from the server would make parseInt throw NumberFormatException.
     */
    private String hong = "0";
    private String cheng = "0";
    private String huang = "0";
    private String fen = "0";
    private String qing = "0";
    private String lan = "0";
    private String zi = "0";
    private String cai = "0";
    private String jin = "0";
    private String lzmf = "0";
    /**
     * Reply of the last Synthesis request; showLottie reads its data when the boxId "8" chain
     * ends, and only the hc_cai path starts that chain, after this field has been set.
     */
    private SynthesisBean resObject;
    //是否有地址
    private boolean address = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box_warehouse);
        // ButterKnife.bind must come after setContentView because it looks the annotated ids up in
        // the inflated layout, and it must come before getdata because that callback writes into
        // the bound labels.
        ButterKnife.bind(this);
        getdata();
        getAddress();
        // The widget's own no-argument OnClickListener is used here; it opens the same screen as
        // the R.id.btn case in onClick.
        btn.setOnClickListener(new DragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mcontext, ActivityBlindBoxGive.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the address list service, with the user token as a header, whether any mall address is
     * stored; a 200 reply with a non-empty data list sets address to true, which every open and
     * combine path checks. Network failures are ignored and leave the flag unchanged.
     */
    private void getAddress(){
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MALL_ADDRESS_LIST)
                .addHeader("token", JalvorioApplication.getUserToken())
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
                        // A null body shows the read-error toast and leaves the flag as it was.
                        if(response != null){
                            // fastjson maps the JSON text onto MallAddressListBean; calling
                            // toString on a String returns the same text.
                            MallAddressListBean res = JSON.parseObject(response.toString(), MallAddressListBean.class);
                            if(res.getCode() == 200){
                                if(res.getData() != null && res.getData().size() > 0){
                                    // The flag is only ever set to true here; a reply with another
                                    // code or an empty list keeps whatever value it already had.
                                    address = true;
                                }
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",  Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Routes every tap on the listed views. An Intent for ActivityBlindBoxOpen is built up front
     * and reused by the open cases, while the record and give cases replace it. Each open case
     * follows one rule: a count of at least one and an address lead to the open screen, no address
     * leads to the address dialog, and a low count leads to a toast.
     */
    @OnClick({R.id.iv_back, R.id.tv_mhjl, R.id.open_cheng, R.id.hc_cheng, R.id.open_huang, R.id.hc_huang, R.id.open_hong, R.id.hc_hong, R.id.open_fen
            , R.id.hc_fen, R.id.open_qing, R.id.hc_qing, R.id.open_lan, R.id.hc_lan, R.id.open_zi, R.id.hc_zi, R.id.open_cai, R.id.hc_cai, R.id.open_jin, R.id.hc_jin, R.id.open_lzmf, R.id.btn})
    public void onClick(View view){
        Intent intent = new Intent(mcontext, ActivityBlindBoxOpen.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mhjl:
                intent = new Intent(mcontext, ActivityBlindBoxRecord.class);
                startActivity(intent);
                break;
            // Example: with cheng "3" and address true, the Intent carries boxId "2" and openWay
            // "0"; with cheng "0" only a toast appears, and with cheng "3" but no address the
            // address dialog appears instead.
            case R.id.open_cheng:
                if(Integer.parseInt(cheng) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "2");
                        // Direct opens always send openWay "0", while the combine flows hand "1"
                        // to ActivityBlindBoxOpen after the animation.
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            // Combining needs both tests: at least eight of this kind and at least one lzmf.
            // Example: cheng "8" and lzmf "1" with an address call popDialog_hc with boxId "2";
            // cheng "7" goes to popDialog_bz whatever the address flag holds.
            case R.id.hc_cheng:
                if(Integer.parseInt(cheng) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        // The raw count strings are passed on, so the server's condition check
                        // receives the full counts rather than just eight and one.
                        popDialog_hc("橙色BIG盲盒", "8个橙色盲盒+1个粒子魔方", "2", "1", cheng, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    // Shows the shortage notice without contacting the server.
                    popDialog_bz("橙色BIG盲盒", "8个橙色盲盒+1个粒子魔方", "2", cheng, lzmf);
                }
                break;

            // Same pattern for huang with boxId "3"; the boxId values do not follow the order of
            // the cases, so each open and combine pair must keep its own id.
            case R.id.open_huang:
                if(Integer.parseInt(huang) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "3");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same eight-plus-one rule; the address check comes only after the counts pass, so a
            // low count never shows the address dialog.
            case R.id.hc_huang:
                if(Integer.parseInt(huang) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("黄色BIG盲盒", "8个黄色盲盒+1个粒子魔方", "3", "1", huang, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("黄色BIG盲盒", "8个黄色盲盒+1个粒子魔方", "3", huang, lzmf);
                }
                break;
            // hong uses boxId "1".
            case R.id.open_hong:
                if(Integer.parseInt(hong) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "1");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hc_hong:
                if(Integer.parseInt(hong) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("红色BIG盲盒", "8个红色盲盒+1个粒子魔方", "1", "1", hong, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("红色BIG盲盒", "8个红色盲盒+1个粒子魔方", "1", hong, lzmf);
                }
                break;
            case R.id.open_fen:
                if(Integer.parseInt(fen) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "4");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hc_fen:
                if(Integer.parseInt(fen) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("粉色BIG盲盒", "8个粉色盲盒+1个粒子魔方", "4", "1", fen, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("粉色BIG盲盒", "8个粉色盲盒+1个粒子魔方", "4", fen, lzmf);
                }
                break;
            // qing uses boxId "5" in both its open and combine cases.
            case R.id.open_qing:
                if(Integer.parseInt(qing) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "5");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hc_qing:
                if(Integer.parseInt(qing) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("青色BIG盲盒", "8个青色盲盒+1个粒子魔方", "5", "1", qing, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("青色BIG盲盒", "8个青色盲盒+1个粒子魔方", "5", qing, lzmf);
                }
                break;
            case R.id.open_lan:
                if(Integer.parseInt(lan) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "6");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            // The space after the dot is legal Java and still names R.id.hc_lan.
            case R.id. hc_lan:
                if(Integer.parseInt(lan) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("蓝色BIG盲盒", "8个蓝色盲盒+1个粒子魔方", "6", "1", lan, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("蓝色BIG盲盒", "8个蓝色盲盒+1个粒子魔方", "6", lan, lzmf);
                }
                break;
            // zi uses boxId "7".
            case R.id.open_zi:
                if(Integer.parseInt(zi) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "7");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hc_zi:
                if(Integer.parseInt(zi) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("紫色BIG盲盒", "8个紫色盲盒+1个粒子魔方", "7", "1", zi, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("紫色BIG盲盒", "8个紫色盲盒+1个粒子魔方", "7", zi, lzmf);
                }
                break;
            // cai uses boxId "8", the same id the Synthesis flow queries and the one showLottie
            // treats specially at its end.
            case R.id.open_cai:
                if(Integer.parseInt(cai) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "8");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            // Only the address flag is tested here; counts are not checked locally, so the
            // Synthesis reply decides, and code 403 produces the requirements toast.
            case R.id.hc_cai:
                if(address){
                    Synthesis();
                }else{
                    popDialog_sj();
                }
                break;
            // jin uses boxId "9".
            case R.id.open_jin:
                if(Integer.parseInt(jin) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "9");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hc_jin:
                if(Integer.parseInt(jin) >= 8 && Integer.parseInt(lzmf) >= 1){
                    if(address){
                        popDialog_hc("金色BIG盲盒", "8个金色盲盒+1个粒子魔方", "9", "1", jin, lzmf);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    popDialog_bz("金色BIG盲盒", "8个金色盲盒+1个粒子魔方", "9", jin, lzmf);
                }
                break;
            // lzmf is also a box kind with boxId "10", so opening one lowers the same count the
            // combine cases need; there is no combine case for it.
            case R.id.open_lzmf:
                if(Integer.parseInt(lzmf) >= 1 ){
                    if(address){
                        intent.putExtra("boxId", "10");
                        intent.putExtra("openWay", "0");
                        startActivity(intent);
                    }else{
                        popDialog_sj();
                    }
                }else{
                    Toast.makeText(mcontext, "盲盒数量不够", Toast.LENGTH_SHORT).show();
                }
                break;
            // Reached through the @OnClick binding; the floating button also has its own listener
            // set in onCreate.
            case R.id.btn:
                intent = new Intent(mcontext, ActivityBlindBoxGive.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the user's box counts and the rule text. Each entry in blindBoxCountVOList is matched
     * by its boxId, "1" to "10", and its count is copied into one field and its label. Ids outside
     * that range are skipped, and an id absent from the reply keeps its previous value. Network
     * errors are ignored.
     */
    private void getdata(){
        //提交参数
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MHLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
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
                        if(response != null){
                            MHListBean res = JSON.parseObject(response.toString(), MHListBean.class);
                            // Any code other than 200 shows the server's message and leaves all
                            // counts as they were.
                            if (res.code == 200){
                                gzsm.setText(res.data.ruleMessage);
                                // Example: an entry with boxId "6" and count "12" sets lan to "12"
                                // and shows 12 in numLan, so a later hc_lan tap passes the
                                // eight-box test.
                                for (int i = 0; i < res.data.blindBoxCountVOList.size(); i++){
                                    switch (res.data.blindBoxCountVOList.get(i).boxId) {
                                        case "1":
                                            hong = res.data.blindBoxCountVOList.get(i).count;
                                            numHong.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "2":
                                            cheng = res.data.blindBoxCountVOList.get(i).count;
                                            numCheng.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "3":
                                            huang = res.data.blindBoxCountVOList.get(i).count;
                                            numHuang.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "4":
                                            fen = res.data.blindBoxCountVOList.get(i).count;
                                            numFen.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "5":
                                            qing = res.data.blindBoxCountVOList.get(i).count;
                                            numQing.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "6":
                                            lan = res.data.blindBoxCountVOList.get(i).count;
                                            numLan.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "7":
                                            zi = res.data.blindBoxCountVOList.get(i).count;
                                            numZi.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "8":
                                            cai = res.data.blindBoxCountVOList.get(i).count;
                                            numCai.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "9":
                                            jin = res.data.blindBoxCountVOList.get(i).count;
                                            numJin.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                        case "10":
                                            lzmf = res.data.blindBoxCountVOList.get(i).count;
                                            numLzmf.setText(res.data.blindBoxCountVOList.get(i).count);
                                            break;
                                    }
                                }
                            }else{
                                Toast.makeText(mcontext, res.message, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks the server to combine boxes, sending way "1" for the user. On code 200 it refreshes
     * counts through getdata and loads the conditions for boxId "8" to build the confirm dialog.
     * The reply is kept in resObject for the result dialog shown after the animation.
     */
    private void Synthesis(){
        //提交参数
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.SYNTHESIS)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("way", "1")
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
                        if(response != null){
                            // Stored in the field rather than a local because showLottie's final
                            // step reads resObject.data in the boxId "8" case.
                            resObject = JSON.parseObject(response.toString(), SynthesisBean.class);
                            if (resObject.code == 200){
                                // getdata runs asynchronously, so the counts may change before or
                                // after the conditions dialog appears.
                                getdata();
                                //请求查询所需盲盒
                                OkHttpUtils
                                        .get()
                                        .url(CommConfig.URL_BASE + CommConfig.SYNTHETICCONDITTIONS)
                                        .addParams("boxId", "8")
                                        .addParams("boxNum", "8")
                                        .addParams("magicCubeNum", "10")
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
                                                if(response != null){
                                                    SyntheticConditionsBean res = JSON.parseObject(response.toString(), SyntheticConditionsBean.class);
                                                    if(res.code == 200){
                                                        DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_mhbz, Gravity.CENTER);
                                                        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                DialogManager.getInstance().hide(mCodeView);
                                                            }
                                                        });
                                                        TextView title = mCodeView.findViewById(R.id.title);
                                                        TextView text1 = mCodeView.findViewById(R.id.text1);
                                                        TextView text2 = mCodeView.findViewById(R.id.text2);
                                                        ImageView img = mCodeView.findViewById(R.id.img);

                                                        // Glide loads the image URL from the conditions
                                                        // reply into the dialog image.
                                                        Glide.with(mcontext).load(res.data.imageUrl).into(img);
                                                        title.setText("盲盒合成");
                                                        text1.setText("彩色盲盒");
                                                        text2.setText("8个不同颜色盲盒+10个粒子魔方");
                                                        LinearLayout layout = mCodeView.findViewById(R.id.ll_main);
                                                        layout.setBackground(getResources().getDrawable(R.mipmap.tc_mhhc));
                                                        title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                        // Tapping the dialog body hides it and starts the
                                                        // animation chain with boxId "8" and an empty
                                                        // openWay; the chain's last step then shows
                                                        // popDialog_qdmh instead of opening a screen, so
                                                        // openWay is not read on this path.
                                                        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                DialogManager.getInstance().hide(mCodeView);
                                                                //播放动画
                                                                showLottie(res, "8", "");
                                                            }
                                                        });

                                                        DialogManager.getInstance().show(mCodeView);
                                                    }else{
                                                        Toast.makeText(mcontext, res.msg, Toast.LENGTH_SHORT).show();
                                                    }
                                                }else{
                                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }else if (resObject.code == 403){
                                Toast.makeText(mcontext, "合成彩色盲盒需要8个不同颜色盲盒+10个粒子魔方", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Re-reads counts and the address flag each time the screen returns to the front, for example
     * after a box is opened or an address is added in ActivityMallAddress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
        getAddress();
    }

    //展示合成得到的彩色盲盒
    private void popDialog_qdmh(SynthesisBean.Data data){
        // Builds the result dialog from the Synthesis data: the image shows a square placeholder
        // until it loads, and the main button opens the box that was produced.
        DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_qdmh, Gravity.CENTER);
        ImageView img = mCodeView.findViewById(R.id.img);
        TextView name = mCodeView.findViewById(R.id.name);
        Button btnbk = mCodeView.findViewById(R.id.btn);
        TextView btncrck = mCodeView.findViewById(R.id.crck);

        // Draws the crck text underlined.
        btncrck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        Glide.with(mcontext)
                .asBitmap()
                .load(data.image)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(img);

        name.setText("彩色盲盒X1");
        btnbk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ActivityBlindBoxOpen.class);
                // blindBoxId is joined with an empty string so the extra is a String, the same
                // type every other path puts under "boxId".
                intent.putExtra("boxId", data.vipBlindBoxWarehouse.blindBoxId + "");
                intent.putExtra("openWay", "0");
                startActivity(intent);
            }
        });
        // The close icon and the crck text both only hide the dialog.
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        btncrck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

    //提示填写地址弹框
    private void popDialog_sj(){
        // Address prompt: the close icon hides it, and tapping the body hides it and opens
        // ActivityMallAddress; when the user comes back, onResume runs getAddress again so the
        // flag can change.
        DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_sj, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() { // 关闭弹框
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        LinearLayout layout = mCodeView.findViewById(R.id.ll_main);
        layout.setBackground(getResources().getDrawable(R.mipmap.tc_txdz));
        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() { // 跳转地址页面
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
                Intent intent = new Intent(mcontext, ActivityMallAddress.class);
                startActivity(intent);
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Shows a CircleDialog notice that there are not enough boxes, with a single confirm button
     * that takes no action.
     */
    private void popDialog_bz(String title, String text, final String boxId, String num, String
                              lzmf){
        new CircleDialog.Builder(this)
                .setText("盲盒数量不足")
                .setPositive("确定", null)
                .show();
    }

    /**
     * Queries the combine conditions for one box kind with the user's current counts, then shows a
     * confirm dialog whose texts come from the caller. Confirming cancels the dialog and hands the
     * reply, boxId and openWay to showLottie. A non-200 reply shows the server's msg, and network
     * errors are ignored.
     */
    private void popDialog_hc(String title, String text, final String boxId, final String openWay, String num, String lzmf){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.SYNTHETICCONDITTIONS)
                .addParams("boxId", boxId)
                .addParams("boxNum", num)
                .addParams("magicCubeNum", lzmf)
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
                        if(response != null){
                            SyntheticConditionsBean res = JSON.parseObject(response.toString(), SyntheticConditionsBean.class);
                            if(res.code == 200){
                                DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_mhbz, Gravity.CENTER);
                                mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                // The view is named title_v so it does not clash with the title
                                // parameter; it gets a fixed heading, while the caller's title
                                // goes into text1.
                                TextView title_v = mCodeView.findViewById(R.id.title);
                                TextView text1 = mCodeView.findViewById(R.id.text1);
                                TextView text2 = mCodeView.findViewById(R.id.text2);
                                ImageView img = mCodeView.findViewById(R.id.img);

                                Glide.with(mcontext).load(res.data.imageUrl).into(img);
                                title_v.setText("盲盒合成");
                                text1.setText(title);
                                text2.setText(text);
                                title_v.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                LinearLayout layout = mCodeView.findViewById(R.id.ll_main);
                                layout.setBackground(getResources().getDrawable(R.mipmap.tc_mhhc));
                                mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mCodeView.cancel();
                                        //播放动画
                                        showLottie(res, boxId, openWay);
                                    }
                                });

                                DialogManager.getInstance().show(mCodeView);
                            }else{
                                Toast.makeText(mcontext, res.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stage marker for the animation chain: "" before the first composition loads, then "1", "2"
     * and "3" as each of the three animations starts. onAnimationEnd switches on it to decide the
     * next step, and it is a field so the nested listeners can change it.
     */
    private String type = "";
    /**
     * Plays the combine animations and then moves on. Three Lottie files are fetched by URL from
     * syntheticAnimationList, in order. Each load callback sets the composition, turns looping off
     * and starts it, and the end listener loads the next file, so the list needs at least three
     * entries for the chain to reach its final step.
     */
    private void showLottie(SyntheticConditionsBean res, final String boxId, final String openWay){
        DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_tchb, Gravity.CENTER);
        final LottieAnimationView la_aw =  mCodeView.findViewById(R.id.la_aw);
        // With a null or empty list nothing is loaded, so no animation plays and the end listener
        // never reaches a case.
        if(res.data.syntheticAnimationList != null && res.data.syntheticAnimationList.size() > 0){
            LottieCompositionFactory.fromUrl(mcontext, res.data.syntheticAnimationList.get(0)).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    la_aw.setComposition(result);
                    // Looping must be off so that onAnimationEnd fires; a repeating animation
                    // would not end and the chain would stop at this stage.
                    la_aw.loop(false);
                    // type changes only after a composition has loaded, so a failed load leaves
                    // the stage unchanged and shows the error as a toast.
                    type = "1";
                    la_aw.playAnimation();
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    Toast.makeText(mcontext, result.getMessage() != null ? result.getMessage() : String.valueOf(result), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // One listener is attached once and serves all three stages, so every animation end goes
        // through the same switch.
        la_aw.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            // Trace: the first animation ends with type "1", loads index 1 and sets "2"; that one
            // ends, loads index 2 and sets "3"; its end runs the final case.
            switch (type) {
                case "1":
                    LottieCompositionFactory.fromUrl(mcontext, res.data.syntheticAnimationList.get(1)).addListener(new LottieListener<LottieComposition>() {
                        @Override
                        public void onResult(LottieComposition result) {
                            la_aw.setComposition(result);
                            la_aw.loop(false);
                            type = "2";
                            la_aw.playAnimation();
                        }
                    }).addFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                            Toast.makeText(mcontext, result.getMessage() != null ? result.getMessage() : String.valueOf(result), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case "2":
                    LottieCompositionFactory.fromUrl(mcontext, res.data.syntheticAnimationList.get(2)).addListener(new LottieListener<LottieComposition>() {
                        @Override
                        public void onResult(LottieComposition result) {
                            la_aw.setComposition(result);
                            la_aw.loop(false);
                            type = "3";
                            la_aw.playAnimation();
                        }
                    }).addFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                            Toast.makeText(mcontext, result.getMessage() != null ? result.getMessage() : String.valueOf(result), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case "3":
                    //延迟跳转
                    if(boxId.equals("8")){
                        mCodeView.cancel();
                        popDialog_qdmh(resObject.data);
                    }else{
                        // Other kinds wait 1000 ms, then close the dialog and open
                        // ActivityBlindBoxOpen with the combined boxId and the openWay "1" passed
                        // from popDialog_hc; new Handler() binds to the Looper of the thread
                        // running this callback.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mCodeView.cancel();
                                DialogManager.getInstance().hide(mCodeView);
                                Intent intent = new Intent(mcontext, ActivityBlindBoxOpen.class);
                                intent.putExtra("boxId", boxId);
                                intent.putExtra("openWay", openWay);
                                startActivity(intent);
                            }
                        }, 1000);
                    }
                    break;
            }
            }
        });

        // The dialog is shown right away, while the first animation file is still loading.
        DialogManager.getInstance().show(mCodeView);
    }
}

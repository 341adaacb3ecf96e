/*
 * Shows one page of five shortcut slots, each an icon and a label, on the home screen, and turns a
 * tap on a slot into a screen launch or a network request. The pair type (1, 2 or 3) and page (1,
 * or any other value for the second page) picks both the artwork written by initv and the action
 * chosen in onClick, so the two switches must stay in step: a slot left blank in initv has no
 * action in onClick. The pair is kept in the fragment arguments so it survives recreation, and
 * change updates the views, the fields and the arguments together. Some type 3 slots call getdata
 * instead, which posts a resource type and the user id and, by the returned code, opens a web
 * page, shows a dialog or shows a toast.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.PddActBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//首页滑动部分
public class ICONFragment extends BaseFragment {
    /**
     * Slot set selector, 1, 2 or 3; any other value matches no case, so the slots keep their
     * inflated look and every tap does nothing.
     */
    private int type;
    /**
     * Page 1 selects the first five slots; every other value selects the second page, which for
     * types 2 and 3 fills only the first slot.
     */
    private int page;

    /**
     * Set in onCreateView; initv writes to them, so it must not run before the view exists.
     */
    private ImageView icon1,icon2,icon3,icon4,icon5;
    private TextView text1,text2,text3,text4,text5;

    /**
     * The platform recreates a fragment through a public no-argument constructor; the values then
     * come back from the arguments in onCreate.
     */
    public ICONFragment() {
    }

    /**
     * Stores type and page in the arguments as well as the fields, because only the arguments
     * survive recreation through the no-argument constructor.
     */
    public ICONFragment(int type,int page){
        this.type = type;
        this.page = page;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("page", page);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reread from the arguments so a recreated fragment, or one updated by change, uses the
        // last stored pair.
        type = getArguments().getInt("type");
        page = getArguments().getInt("page");
    }

    /**
     * The view is built in onCreateView below; this hook returns null.
     */
    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind attaches the five row click handlers to onClick; the icons and labels
        // are looked up by hand below because they carry no binding annotations.
        View view = inflater.inflate(R.layout.iconfragment, container, false);
        ButterKnife.bind(this,view);

        icon1 = view.findViewById(R.id.icon_1);
        icon2 = view.findViewById(R.id.icon_2);
        icon3 = view.findViewById(R.id.icon_3);
        icon4 = view.findViewById(R.id.icon_4);
        icon5 = view.findViewById(R.id.icon_5);
        text1 = view.findViewById(R.id.text_1);
        text2 = view.findViewById(R.id.text_2);
        text3 = view.findViewById(R.id.text_3);
        text4 = view.findViewById(R.id.text_4);
        text5 = view.findViewById(R.id.text_5);

        return view;
    }

    /**
     * initv writes to the slot views, so this must run only after onCreateView has set them.
     */
    @Override
    public void initdata() {
        super.initdata();
        initv(type,page);
    }

    //点击切换栏目
    public void change(int type,int page) {
        // Repaints first, then stores the pair in the fields and the arguments, so later taps in
        // onClick and a recreated fragment use the new selection; like initv, it needs the view to
        // exist.
        initv(type,page);
        this.type = type;
        this.page = page;
        getArguments().putInt("type", type);
        getArguments().putInt("page", page);
    }

    /**
     * Writes an icon and a label for all five slots, so nothing from the previous pair remains; a
     * slot with no entry gets a null image and an empty label. For example, type 2 with page 2
     * fills slot 1 and clears slots 2 to 5. Types other than 1 to 3 leave the slots unchanged.
     */
    private void initv(int type,int page){
        switch (type) {
                case 1:
                    if (page == 1) {
                        icon1.setImageResource(R.mipmap.tb_icon6);
                        text1.setText("品牌优选");
                        icon2.setImageResource(R.mipmap.tb_icon1);
                        text2.setText("好物线报");
                        icon3.setImageResource(R.mipmap.tb_icon2);
                        text3.setText("天猫超市");
                        icon4.setImageResource(R.mipmap.tb_icon3);
                        text4.setText("高佣精选");
                        icon5.setImageResource(R.mipmap.tb_icon7);
                        text5.setText("哚哚抢");
                    } else{
                        // The second page of type 1 has four entries, so slot 5 is cleared.
                        icon1.setImageResource(R.mipmap.tb_icon6);
                        text1.setText("主播力荐");
                        icon2.setImageResource(R.mipmap.tb_icon4);
                        text2.setText("独家优惠");
                        icon3.setImageResource(R.mipmap.tb_icon8);
                        text3.setText("每日半价");
                        icon4.setImageResource(R.mipmap.tb_icon10);
                        text4.setText("历史新低");
                        icon5.setImageDrawable(null);
                        text5.setText("");
                    } break;
                case 2:
                    if (page == 1) {
                        icon1.setImageResource(R.mipmap.jd_icon1);
                        text1.setText("好物线报");
                        icon2.setImageResource(R.mipmap.jd_icon8);
                        text2.setText("大牌折扣");
                        icon3.setImageResource(R.mipmap.jd_icon3);
                        text3.setText("京东超市");
                        icon4.setImageResource(R.mipmap.jd_icon5);
                        text4.setText("高佣商品");
                        icon5.setImageResource(R.mipmap.jd_icon6);
                        text5.setText("京喜爆品");
                    } else{
                        // The second page of type 2, like that of type 3 below, uses only slot 1.
                        icon1.setImageResource(R.mipmap.jd_icon7);
                        text1.setText("实时榜单");
                        icon2.setImageDrawable(null);
                        text2.setText("");
                        icon3.setImageDrawable(null);
                        text3.setText("");
                        icon4.setImageDrawable(null);
                        text4.setText("");
                        icon5.setImageDrawable(null);
                        text5.setText("");
                    } break;
                case 3:
                    if (page == 1) {
                        icon1.setImageResource(R.mipmap.pdd_icon2);
                        text1.setText("1.9特卖");
                        icon2.setImageResource(R.mipmap.pdd_icon3);
                        text2.setText("限时秒杀");
                        icon3.setImageResource(R.mipmap.pdd_icon4);
                        text3.setText("出单热榜");
                        icon4.setImageResource(R.mipmap.pdd_icon5);
                        text4.setText("百亿补贴");
                        icon5.setImageResource(R.mipmap.pdd_icon6);
                        text5.setText("出单榜单");
                    } else{
                        icon1.setImageResource(R.mipmap.pdd_icon7);
                        text1.setText("领券中心");
                        icon2.setImageDrawable(null);
                        text2.setText("");
                        icon3.setImageDrawable(null);
                        text3.setText("");
                        icon4.setImageDrawable(null);
                        text4.setText("");
                        icon5.setImageDrawable(null);
                        text5.setText("");
                    } break;
            }
    }


    //点击页面各部分事件
    @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5})
    public void onClick(View view) {
        // Branches first on the row id, then on type and page. Combinations whose slot initv
        // leaves empty fall through with no action; for example, type 2, page 2, row 2 does
        // nothing.
        Intent intent;
        switch (view.getId()) {
            case R.id.line1:
                //标题点击
                switch (type) {
                    case 1:
                        if(page==1){
                            startActivity(new Intent(mContext,PPYXActivity.class));
                    }else{
                            startActivity(new Intent(mContext,ZBLJActivity.class));
                        }
                        break;
                    case 2:
                        if(page==1){
                            // Types 2 and 3 open the same list screen with the same title and are
                            // told apart only by the extra i: 2 here, 1 for type 3.
                            intent=new Intent(mContext,ICONActivity.class);
                            intent.putExtra("i","2");
                            intent.putExtra("title","好物线报");
                            startActivity(intent);
                        }else{
                            intent=new Intent(mContext, SSBDActivity.class);
                            // SSBDActivity gets type "0" here; the type 3 rows that open it pass
                            // no extra.
                            intent.putExtra("type","0");
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if(page==1){
                            intent=new Intent(mContext,ICONActivity.class);
                            intent.putExtra("i","1");
                            intent.putExtra("title","好物线报");
                            startActivity(intent);
                        }else{
                            // Type 3, second page, row 1 sends the request with resource type
                            // 40000; a code 200 reply then opens the returned short link.
                            getdata("40000");
                        }
                        break;
                }
                break;
            case R.id.line2:
                //标题点击
                switch (type) {
                    case 1:
                        if (page == 1) {
                            startActivity(new Intent(mContext, YDJTMActivity.class));
                        } else {
                            startActivity(new Intent(mContext, DJYHActivity.class));
                        }
                        break;
                    case 2:
                        if(page==1) {
                            startActivity(new Intent(mContext, DPZKActivity.class));
                        }
                        break;
                    case 3:
                        if(page==1) {
                            startActivity(new Intent(mContext, XSMSActivity.class));
                        }
                        break;
            }
            break;
            case R.id.line3:
                //标题点击
                switch (type){
                    case 1:
                        if(page==1) {
                            startActivity(new Intent(mContext, TMCSActivity.class));
                        }else{
                            startActivity(new Intent(mContext, MRBJActivity.class));
                        }
                        break;
                    case 2:
                        if(page==1) {
                            startActivity(new Intent(mContext, JDCSActivity.class));
                        }
                        break;
                    case 3:
                        if(page==1) {
                            startActivity(new Intent(mContext, SSBDActivity.class));
                        }
                        break;
                }
                break;
            case R.id.line4:
                //标题点击
                switch (type){
                    case 1:
                        if(page==1) {
                            startActivity(new Intent(mContext, GYJXActivity.class));
                        }else{
                            startActivity(new Intent(mContext, LSXDActivity.class));
                        }
                        break;
                    case 2:
                        if(page==1) {
                            startActivity(new Intent(mContext, GYSPActivity.class));
                        }
                        break;
                    case 3:
                        if(page==1) {
                            // Type 3, page 1, row 4 goes through the same request with resource
                            // type 39996 instead of opening a screen.
                            getdata("39996");
                        }
                        break;
                }
                break;
            case R.id.line5:
                //标题点击
                switch (type){
                    case 1:
                        if(page==1) {
                            startActivity(new Intent(mContext, DDQActivity.class));
                        }
                        break;
                    case 2:
                        if(page==1) {
                            startActivity(new Intent(mContext, JSBPActivity.class));
                        }
                        break;
                    case 3:
                        if(page==1) {
                            startActivity(new Intent(mContext, SSBDActivity.class));
                        }
                        break;
                }
                break;
        }
    }

    //拼多多优惠卷领券接口
    private void getdata( String resourceType) {
        // Precondition: the host must be MainActivity, or the cast throws. The reference is final
        // so both callbacks can close its loading dialog.
        final MainActivity activity = (MainActivity) getActivity();
        //开启loading对话框
        activity.startLoading("");
        // Posts the resource type and the user id. Both callbacks close the loading dialog first,
        // so it is closed whatever the outcome.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.PDDACT)
                .addParams("resourceType", resourceType)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // A failed request only closes the loading dialog; no message is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //关闭对话框
                        activity.stopLoading();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        //关闭对话框
                        activity.stopLoading();
                        if (response != null){
                            //使用阿里JSON框架转化JSON字符串为实体bean
                            PddActBean parsed = null;
                            // A parse failure is swallowed and leaves parsed null, which then
                            // shows the same toast as a null response.
                            try {
                                parsed = JSON.parseObject(response.toString(), PddActBean.class);
                            } catch (Exception e) {
                            }
                            // Copied into a final local so the dialog click listener below can
                            // read it after this callback returns.
                            final PddActBean pddActBean = parsed;
                            //根据请求返回的请求码判断是否请求成功
                            if (pddActBean == null) {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                            } else if (pddActBean.code == 200) {
                                // Code 200: the short link inside data is opened in WebActivity.
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", pddActBean.data.shortUrl);
                                startActivity(intent);
                            } else if(pddActBean.code == 402){
                                // Code 402: shows a centred dialog; tapping its body hides it and
                                // opens message as the URL, while the close icon only hides it.
                                final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_sj, Gravity.CENTER);
                                mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                LinearLayout linearLayout = mCodeView.findViewById(R.id.ll_main);
                                linearLayout.setBackground(getResources().getDrawable(R.mipmap.tc_pddsq));
                                mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogManager.getInstance().hide(mCodeView);
                                        Intent intent = new Intent(mContext, WebActivity.class);
                                        intent.putExtra("url", pddActBean.message);
                                        startActivity(intent);
                                    }
                                });
                                DialogManager.getInstance().show(mCodeView);
                            }else{
                                //提示获取失败
                                Toast.makeText(mContext, pddActBean.message, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}

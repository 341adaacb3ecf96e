/*
 * Shows the accounts saved on this device and lets the user switch between them, remove them, or
 * sign in to another one with an SMS code. onCreate parses the "userlist" JSON string from SPUtils
 * into dataList, which the inner Adapter renders. Tapping a row posts that row's saved token to
 * the token-login endpoint, while the bottom sheet from showdialog requests a code through getCode
 * and submits it through msglogincheck. On success both login paths copy the user fields into
 * JalvorioApplication, insert or update the account in the saved list by phone, and open
 * MainActivity. The text of the guanli label doubles as the edit-mode flag that the adapter reads
 * on every bind.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.UserInfoBean;
import com.jalvorio.androidx.bean.UserListReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ActivityUserSwitch extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.guanli)
    TextView guanli;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line_other)
    LinearLayout lineOther;

    private Adapter listAdapter;
    /**
     * Holds the parsed saved list; when one exists, dataList is this object's own data list, so a
     * removal from dataList also changes what a later Gson write of userListReq produces.
     */
    private UserListReq userListReq;
    /**
     * Starts as an empty list, so with nothing saved the adapter simply shows no rows.
     */
    private List<UserListReq.Data> dataList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_switch);
        ButterKnife.bind(this);

        // Parsing happens only when the stored string is non-empty; otherwise userListReq stays
        // null and dataList stays empty.
        if(!SPUtils.getString("userlist", "").isEmpty()){
            userListReq = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
            dataList=userListReq.data;
        }

        init();
    }

    private void init() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Opens the invite-code binding screen for a phone whose login came back with status 0,
     * passing the phone under REGISTER_PHONE and using request code 3102.
     */
    private void begin_yqm_register(String s) {
        Intent it = new Intent();
        it.setClass(this, ActivityYqmBind.class);
        it.putExtra("REGISTER_PHONE", s);
        startActivityForResult(it,3102);
    }

    @OnClick({R.id.iv_back,R.id.guanli,R.id.line_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.guanli:
                // The label text itself is the edit-mode state: the manage text means normal mode
                // and the cancel text means edit mode, and notifyDataSetChanged rebinds every row
                // so each delete area is shown or hidden to match.
                if(guanli.getText().toString().equals("管理")){
                  guanli.setText("取消");
                    listAdapter.notifyDataSetChanged();
                }else{
                  guanli.setText("管理");
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.line_other:
                // Opens the sign-in sheet with an empty phone field, for adding an account not yet
                // in the list.
                showdialog("");
        }
    }

    /**
     * Keeps the code button of the most recently shown sheet so the countdown runnable can still
     * update it after showdialog returns.
     */
    private TextView yzm;
    /**
     * Builds a new bottom sheet on each call; phoneData prefills the phone field, which the 403
     * branch of the row tap uses to ask for an SMS login on that account.
     */
    private void showdialog(String phoneData) {
        BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View inflate = View.inflate(mcontext, R.layout.userlogin_view_dialog, null);
        EditText phone = (EditText) inflate.findViewById(R.id.phone);
        EditText code = (EditText) inflate.findViewById(R.id.code);
        yzm = (TextView) inflate.findViewById(R.id.yzm);
        Button btn = (Button) inflate.findViewById(R.id.btn);
        phone.setText(phoneData);
        yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A code is requested only when the trimmed phone is non-empty, though the
                // untrimmed text is what gets sent.
                if (phone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(phone.getText().toString());
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login button sends both fields as typed, with no local check on either.
                msglogincheck(phone.getText().toString(), code.getText().toString());
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Posts phone and code to the SMS login endpoint; the loading indicator started here is
     * stopped at the top of both callbacks.
     */
    public void msglogincheck(String phoneData, String codeData) {
        String url = CommConfig.URL_BASE + CommConfig.MSG_LOGIN_CHECK;
        startLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneData);
        map.put("code", codeData);
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                        Toast.makeText(mcontext, "登录失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        stopLoading();
                        UserInfoBean userInfoBean = null;
                        // A null body or a parse exception leaves userInfoBean null, which falls
                        // through to the unreadable-response branch below.
                        try {
                            if (s != null) userInfoBean = JSON.parseObject(s, UserInfoBean.class);
                        } catch (Exception e) {
                            userInfoBean = null;
                        }
                        if (userInfoBean != null) {
                            if (userInfoBean.getCode() == 200) {
                                // Status 0 sends the user to invite-code binding and then clears
                                // the current login through LogoutUserInfo instead of storing this
                                // account.
                                if (userInfoBean.getData().getStatus() == 0) {
                                    begin_yqm_register(phoneData);
                                    JalvorioApplication.getInstance().LogoutUserInfo();
                                } else {
                                    JalvorioApplication jalvorioApplication = JalvorioApplication.getInstance();
                                    JalvorioApplication.setUserPhone(phoneData);
                                    JalvorioApplication.setUserId(String.valueOf(userInfoBean.getData().getUser().getId()));
                                    JalvorioApplication.setUserYqm(userInfoBean.getData().getUser().getInvitecode());
                                    JalvorioApplication.setUserExp(String.valueOf(userInfoBean.getData().getUser().getExp()));
                                    JalvorioApplication.setUserTbId(userInfoBean.getData().getUser().getPid());
                                    JalvorioApplication.setUserType(String.valueOf(userInfoBean.getData().getUser().getType()));
                                    JalvorioApplication.setUserWx(userInfoBean.getData().getUser().getWecautcode());
                                    JalvorioApplication.setUserNick(userInfoBean.getData().getUser().getUsername());
                                    JalvorioApplication.setUserFace(userInfoBean.getData().getUser().getAvatar());
                                    JalvorioApplication.setUserToken(String.valueOf(userInfoBean.getData().token));

                                    // The entry to remember takes its token from ext.loginSwitch
                                    // rather than data.token, and that stored value is what a
                                    // later tap on this row posts to the token-login endpoint.
                                    UserListReq.Data User = new UserListReq.Data();
                                    User.img=userInfoBean.getData().getUser().getAvatar();
                                    User.phone=userInfoBean.getData().getUser().getPhone();
                                    User.token=userInfoBean.ext.loginSwitch;

                                    // With nothing stored, a new list holding only this account is
                                    // saved; otherwise every entry with the same phone is
                                    // refreshed in place and the account is appended only when
                                    // none matched, so one phone is not added twice.
                                    if(SPUtils.getString("userlist", "").isEmpty()){
                                        List<UserListReq.Data> list=new ArrayList<>();
                                        list.add(User);
                                        UserListReq userTb = new UserListReq();
                                        userTb.data=list;
                                        // Written with Gson and read back with fastjson elsewhere,
                                        // so both must agree on the UserListReq field names.
                                        SPUtils.putString("userlist", new Gson().toJson(userTb));
                                    }else{
                                        UserListReq userTb = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
                                        List<UserListReq.Data> list=userTb.data;
                                        boolean isadd=true;
                                        for(int j=0;j<list.size();j++){
                                            if(list.get(j).phone.equals(userInfoBean.getData().getUser().getPhone())){
                                                list.get(j).img=userInfoBean.getData().getUser().getAvatar();
                                                list.get(j).phone=userInfoBean.getData().getUser().getPhone();
                                                list.get(j).token=userInfoBean.ext.loginSwitch;
                                                isadd=false;
                                            }
                                        }
                                        if(isadd) list.add(User);
                                        SPUtils.putString("userlist", new Gson().toJson(userTb));
                                    }

                                    // The session is persisted before navigation, then the "main0"
                                    // event is posted and MainActivity is started with CLEAR_TOP
                                    // and init set to "1".
                                    jalvorioApplication.WriteUserLoginInfo();
                                    Intent it = new Intent();
                                    it.setClass(mcontext, MainActivity.class);
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    it.putExtra("init", "1");
                                    EventBus.getDefault().post("main0");
                                    startActivity(it);
                                }
                            } else {
                                // Any code other than 200 is reported as a failed SMS check,
                                // whatever message the server sent.
                                AppUtils.ToastCustom(mcontext, "验证失败,请检查短信验证码!", 2);
                            }
                        } else {
                            // A null or unparsable body counts as unreadable and closes this screen.
                            AppUtils.ToastCustom(mcontext, "登录失败\n服务器返回数据无法识别!", Toast.LENGTH_SHORT);
                            finish();
                        }
                    }
                });
    }

    /**
     * The countdown starts before the request is sent, so the code button stays locked for the
     * full period even if the request fails; type "0" is sent with every request.
     */
    private void getCode(String phoneNumber) {
        timeDown();
        String url = CommConfig.URL_BASE + CommConfig.MSG_GET;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("type", "0");
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(mcontext, "验证码请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Every response, whatever its body, is treated as a sent code.
                        Toast.makeText(mcontext, "验证码发送成功,请稍后查收!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the countdown runnable on the main looper so it may touch the code button directly.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left before the code button may be used again; it is reset to 60 when the countdown
     * ends.
     */
    int codeCount = 60;
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {
            // The counter drops by one per tick: timeDown shows 60, the first tick shows 59, and
            // the sixtieth tick reaches 0, restoring the button's text and clickability after
            // about 60 seconds.
            --codeCount;
            if (codeCount == 0) {
                yzm.setClickable(true);
                codeCount = 60;
                yzm.setText("获取验证码");
                mCodeHandler.removeCallbacks(this);
            } else {
                if (yzm != null) {
                    yzm.setText("重新发送("+codeCount+")");
                }
                mCodeHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Locks the code button and shows the starting count at once, then schedules the first tick
     * one second later.
     */
    private void timeDown() {
        yzm.setClickable(false);
        yzm.setText("重新发送("+codeCount+")");
        mCodeHandler.postDelayed(mCodeRun, 1000);
    }

    /**
     * 数据适配器
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A row layout is inflated for each view type; because getItemViewType returns the
            // position, this runs once per position.
            View view = LayoutInflater.from(ActivityUserSwitch.this.mcontext).inflate(R.layout.item_userlist, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final GoodsHolder Holder = (GoodsHolder) holder;
            final UserListReq.Data data = dataList.get(position);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);

            Glide.with(ActivityUserSwitch.this.mcontext).asBitmap().load(data.img)
                    .apply(options).into(Holder.img);

            // Only phones longer than six characters are masked, by replacing indexes 3 to 6 with
            // stars: "12345678901" becomes "123****8901"; shorter or empty phones leave the row's
            // phone text as the layout or a previous bind left it.
            if(!TextUtils.isEmpty(data.phone)&&data.phone.length()>6){
                char[] phone = data.phone.toCharArray();
                StringBuilder stringBuilder=new StringBuilder();
                for(int m=0;m<phone.length;m++){
                    if(m>=3&&m<=6){
                        stringBuilder.append('*');
                    }else{
                        stringBuilder.append(phone[m]);
                    }
                }
                Holder.phone.setText(stringBuilder);
            }

            // Marks the row whose phone equals the currently logged-in phone.
            if(data.phone.equals(JalvorioApplication.getUserPhone())){
                Holder.dq.setVisibility(View.VISIBLE);
            }else{
                Holder.dq.setVisibility(View.GONE);
            }

            // The delete area shows only in edit mode, that is, while the label holds the cancel
            // text.
            if(guanli.getText().toString().equals("取消")){
                Holder.line.setVisibility(View.VISIBLE);
            }else{
                Holder.line.setVisibility(View.GONE);
            }

            // Removes the row at the position captured at bind time, saves userListReq (whose data
            // list is dataList), then rebinds every row.
            Holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataList.remove(position);
                    SPUtils.putString("userlist", new Gson().toJson(userListReq));
                    notifyDataSetChanged();
                }
            });

            Holder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing in edit mode or on the account already in use.
                    if (guanli.getText().toString().equals("取消")) return;
                    if(data.phone.equals(JalvorioApplication.getUserPhone())) return;

                    startLoading("");
                    Map<String, String> map = new HashMap<>();
                    // Logs in with the token saved for this row, which came from ext.loginSwitch
                    // at the account's last successful login.
                    map.put("token", data.token);
                    OkHttpUtils
                            .post()
                            .url(CommConfig.URL_BASE + CommConfig.LOGINBYTOKEN)
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    stopLoading();
                                    Toast.makeText(mcontext, "登录失败,请检查网络!", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    stopLoading();
                                    UserInfoBean userInfoBean = null;
                                    try {
                                        if (s != null) userInfoBean = JSON.parseObject(s, UserInfoBean.class);
                                    } catch (Exception e) {
                                        userInfoBean = null;
                                    }
                                    if (userInfoBean != null) {
                                        if (userInfoBean.getCode() == 200) {
                                            // Success handling mirrors msglogincheck, except that
                                            // the phone comes from the row and the token is stored
                                            // without String.valueOf.
                                            if (userInfoBean.getData().getStatus() == 0) {
                                                begin_yqm_register(data.phone);
                                                JalvorioApplication.getInstance().LogoutUserInfo();
                                            } else {
                                                JalvorioApplication jalvorioApplication = JalvorioApplication.getInstance();
                                                JalvorioApplication.setUserPhone(data.phone);
                                                JalvorioApplication.setUserId(String.valueOf(userInfoBean.getData().getUser().getId()));
                                                JalvorioApplication.setUserYqm(userInfoBean.getData().getUser().getInvitecode());
                                                JalvorioApplication.setUserExp(String.valueOf(userInfoBean.getData().getUser().getExp()));
                                                JalvorioApplication.setUserTbId(userInfoBean.getData().getUser().getPid());
                                                JalvorioApplication.setUserType(String.valueOf(userInfoBean.getData().getUser().getType()));
                                                JalvorioApplication.setUserWx(userInfoBean.getData().getUser().getWecautcode());
                                                JalvorioApplication.setUserNick(userInfoBean.getData().getUser().getUsername());
                                                JalvorioApplication.setUserFace(userInfoBean.getData().getUser().getAvatar());
                                                JalvorioApplication.setUserToken(userInfoBean.getData().token);

                                                UserListReq.Data User = new UserListReq.Data();
                                                User.img=userInfoBean.getData().getUser().getAvatar();
                                                User.phone=userInfoBean.getData().getUser().getPhone();
                                                User.token=userInfoBean.ext.loginSwitch;

                                                if(SPUtils.getString("userlist", "").isEmpty()){
                                                    List<UserListReq.Data> list=new ArrayList<>();
                                                    list.add(User);
                                                    UserListReq req = new UserListReq();
                                                    req.data=list;
                                                    SPUtils.putString("userlist", new Gson().toJson(req));
                                                }else{
                                                    UserListReq req = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
                                                    List<UserListReq.Data> list=req.data;
                                                    boolean isadd=true;
                                                    for(int j=0;j<list.size();j++){
                                                        if(list.get(j).phone.equals(userInfoBean.getData().getUser().getPhone())){
                                                            list.get(j).img=userInfoBean.getData().getUser().getAvatar();
                                                            list.get(j).phone=userInfoBean.getData().getUser().getPhone();
                                                            list.get(j).token=userInfoBean.ext.loginSwitch;
                                                            isadd=false;
                                                        }
                                                    }
                                                    if(isadd) list.add(User);
                                                    SPUtils.putString("userlist", new Gson().toJson(req));
                                                }

                                                jalvorioApplication.WriteUserLoginInfo();
                                                Intent it = new Intent();
                                                it.setClass(mcontext, MainActivity.class);
                                                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                it.putExtra("init", "1");
                                                EventBus.getDefault().post("main0");
                                                startActivity(it);
                                            }
                                        } else if ( userInfoBean.getCode() == 403) {
                                            AppUtils.ToastCustom(mcontext, userInfoBean.getMessage(), 2);
                                            showdialog(data.phone);
                                        } else {
                                            // Other failure codes show the server message and keep
                                            // this screen open.
                                            AppUtils.ToastCustom(mcontext, userInfoBean.getMessage(), 2);
                                        }
                                    } else {
                                        AppUtils.ToastCustom(mcontext, "登录失败\n服务器返回数据无法识别!", Toast.LENGTH_SHORT);
                                        // An unreadable response closes this screen, the same as
                                        // in msglogincheck.
                                        finish();
                                    }
                                }
                            });
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up each row view once when the holder is created so binds do not search the layout
         * again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView phone,dq;
            public RelativeLayout relat;
            public LinearLayout line;
            public RoundedImageView img;

            public GoodsHolder(View itemView) {
                super(itemView);
                phone = (TextView)itemView.findViewById(R.id.phone);
                dq = (TextView)itemView.findViewById(R.id.dq);
                relat = (RelativeLayout)itemView.findViewById(R.id.relat);
                line = (LinearLayout)itemView.findViewById(R.id.line);
                img =  (RoundedImageView)itemView.findViewById(R.id.img);
            }
        }

        @Override
        public int getItemCount() {
            // Guards against dataList being null and reports no rows in that case.
            return dataList != null ? dataList.size() : 0;
        }
    }
}

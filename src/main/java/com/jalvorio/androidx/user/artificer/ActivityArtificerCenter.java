/*
 * Runs a provider dashboard screen: it loads the profile, open/rest status, order and income
 * counters, weekly business hours and distance pricing for the id passed in the Intent, and lets
 * the user edit them through bottom-sheet pickers. onCreate reads the extras, then fires getdata
 * and refreshTips. Each editor posts its change to the server and, when the reply has code 200,
 * calls getdata again so the screen is rebuilt from the server's data. The parsed reply is kept in
 * the bean field and shared: the hours adapters read it, the day dialog and time picker change its
 * list in place, and saveOrUpdateServerTime serializes that list. Those editors therefore need a
 * getdata reply to have arrived first.
 */
package com.jalvorio.androidx.user.artificer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.SaveOrUpdateServerTimeReq;
import com.jalvorio.androidx.bean.TalentCenterInfo;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.PickerView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//达人中心
public class ActivityArtificerCenter extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gzsj)
    TextView gzsj;
    /**
     * Weekly hours list, one row per entry of bean.data.list; rows for closed days are collapsed
     * by the adapter in getdata.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViews;
    @BindView(R.id.gls)
    TextView gls;
    @BindView(R.id.ccjg)
    TextView ccjg;
    @BindView(R.id.xiuxi)
    TextView xiuxi;
    @BindView(R.id.yingye)
    TextView yingye;
    /**
     * Shows the remaining refresh count that refreshTips reads; clicking it calls refresh.
     */
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.jrjd)
    TextView jrjd;
    @BindView(R.id.byjd)
    TextView byjd;
    @BindView(R.id.ljjd)
    TextView ljjd;
    @BindView(R.id.jrsr)
    TextView jrsr;
    @BindView(R.id.bysr)
    TextView bysr;
    @BindView(R.id.ljsr)
    TextView ljsr;
    @BindView(R.id.fwxm)
    TextView fwxm;
    @BindView(R.id.fwfw)
    TextView fwfw;
    @BindView(R.id.line_fwxm)
    LinearLayout line_fwxm;
    @BindView(R.id.zlxx)
    LinearLayout zlxx;
    /**
     * Value of the "id" Intent extra. It is sent as chefId on every request and forwarded to the
     * screens this one opens.
     */
    private String id;
    /**
     * Value of the "type" Intent extra, 0 when absent. It chooses which service screen line_fwxm
     * opens and is forwarded to the profile and coupon screens.
     */
    private int type;
    /**
     * Last parsed TalentCenterInfo reply. It is replaced on every getdata reply and is null until
     * the first one arrives. The day dialog and time picker edit bean.data.list inside it
     * directly.
     */
    private TalentCenterInfo bean;
    /**
     * Names of the days whose onBusiness is "1", rebuilt on each getdata reply; only its size is
     * read here.
     */
    private ArrayList<String> serverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_center);
        // Binding has to happen before the requests below, because their callbacks write into the
        // bound views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // The two requests are independent and may answer in either order; each one updates
        // different views.
        getdata();
        refreshTips();
    }

    private void refreshTips() {
        // GET for the remaining refresh count, sending chefId and the user token as query
        // parameters. Inside the callbacks the int parameter id shadows the field id.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.DRREFRESHTIPS)
                .addParams("chefId", id)
                .addParams("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            if (baseBean.code == 200) {
                                // data is shown inside the "剩…次" template, so a data of 3 displays
                                // 剩3次.
                                refresh.setText("剩" + baseBean.data + "次");
                            } else {
                                // Any code other than 200 only shows the server's message; the
                                // label keeps its previous text.
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * GET for the full dashboard data. Unlike refreshTips it sends no token. Every successful save
     * in this class calls it again to redraw the screen.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.TALENTCENTERINFO)
                .addParams("chefId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The bean field is reassigned before the code check, so a reply with
                            // a non-200 code still replaces the data the adapters and editors use.
                            bean = JSON.parseObject(response.toString(), TalentCenterInfo.class);
                            if (bean.code == 200) {
                                Glide.with(mcontext).asBitmap().load(bean.data.photo).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);
                                name.setText(bean.data.name);
                                // isServer 0 highlights the rest button and 1 highlights the open
                                // button, matching the "0"/"1" that changeServiceStatus sends. Any
                                // other value leaves both buttons styled as they were.
                                if (bean.data.isServer == 0) {
                                    yingye.setTextColor(getResources().getColor(R.color.orderzi));
                                    yingye.setBackground(null);
                                    xiuxi.setTextColor(getResources().getColor(R.color.white));
                                    xiuxi.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                } else if (bean.data.isServer == 1) {
                                    xiuxi.setTextColor(getResources().getColor(R.color.orderzi));
                                    xiuxi.setBackground(null);
                                    yingye.setTextColor(getResources().getColor(R.color.white));
                                    yingye.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                }
                                // The range text is only replaced when the server sends a
                                // non-empty value; otherwise the previous text stays.
                                if (!bean.data.serverRange.isEmpty()) {
                                    fwfw.setText(bean.data.serverRange + "公里内");
                                }
                                // The six counters are copied as strings straight from the reply,
                                // with no formatting.
                                jrjd.setText(bean.data.todayOrder);
                                byjd.setText(bean.data.monthOrder);
                                ljjd.setText(bean.data.totalOrder);
                                jrsr.setText(bean.data.todayAmount);
                                bysr.setText(bean.data.monthAmount);
                                ljsr.setText(bean.data.totalAmount);
                                /*
                                处理营业时间
                                 */
                                serverTime = new ArrayList<>();
                                // A day's position in the list decides its name: index 0 is 周一
                                // (Monday) through index 6, 周日 (Sunday). Entries past index 6 add
                                // no name. For example, open flags "1","0","1" at indexes 0 to 2
                                // give [周一, 周三].
                                for (int i = 0; i < bean.data.list.size(); i++) {
                                    if (bean.data.list.get(i).onBusiness.equals("1")) {
                                        switch (i) {
                                            case 0:
                                                serverTime.add("周一");
                                                break;
                                            case 1:
                                                serverTime.add("周二");
                                                break;
                                            case 2:
                                                serverTime.add("周三");
                                                break;
                                            case 3:
                                                serverTime.add("周四");
                                                break;
                                            case 4:
                                                serverTime.add("周五");
                                                break;
                                            case 5:
                                                serverTime.add("周六");
                                                break;
                                            case 6:
                                                serverTime.add("周日");
                                                break;
                                        }
                                    }
                                }
                                // Only whether any day is open is used here: no open days gives an
                                // empty label, otherwise a single space.
                                if (serverTime.size() == 0) {
                                    gzsj.setText("");
                                } else {
                                    gzsj.setText(" ");
                                }
                                recyclerViews.setVerticalScrollBarEnabled(false);
                                recyclerViews.setHasFixedSize(true);
                                // A new adapter is installed on every reply, so all rows are
                                // re-bound from the newly parsed bean.
                                recyclerViews.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_artificerdaytime, parent, false);
                                        GoodsHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        // Each row reads its day entry from the bean field at bind
                                        // time, so later in-place edits to the list show after a
                                        // rebind.
                                        TalentCenterInfo.Data.Lists list = bean.data.list.get(position);
                                        // RecyclerView reuses holders, so both branches set
                                        // visibility and size. A closed day gets GONE plus zero
                                        // width and height so it takes no space; an open day
                                        // restores wrap/match sizes a reused holder may have lost.
                                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) goodsHolder.itemView.getLayoutParams();
                                        if (list.onBusiness.equals("1")) {
                                            goodsHolder.itemView.setVisibility(View.VISIBLE);
                                            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                                            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                                            //营业则把时间展示出来
                                            if (list.priceList.size() >= 2) {
                                                goodsHolder.sbdsj.setText(list.priceList.get(0).startTime + "-" + list.priceList.get(0).endTime);
                                                goodsHolder.xbdsj.setText(list.priceList.get(1).startTime + "-" + list.priceList.get(1).endTime);
                                            }
                                        } else {
                                            goodsHolder.itemView.setVisibility(View.GONE);
                                            params.height = 0;
                                            params.width = 0;
                                        }
                                        goodsHolder.itemView.setLayoutParams(params);
                                        // Same index-to-day mapping as the serverTime loop above:
                                        // 0 is 周一 through 6 is 周日.
                                        switch (position) {
                                            case 0:
                                                goodsHolder.day.setText("周一");
                                                break;
                                            case 1:
                                                goodsHolder.day.setText("周二");
                                                break;
                                            case 2:
                                                goodsHolder.day.setText("周三");
                                                break;
                                            case 3:
                                                goodsHolder.day.setText("周四");
                                                break;
                                            case 4:
                                                goodsHolder.day.setText("周五");
                                                break;
                                            case 5:
                                                goodsHolder.day.setText("周六");
                                                break;
                                            case 6:
                                                goodsHolder.day.setText("周日");
                                                break;
                                        }
                                        // Both listeners capture this holder and position.
                                        // showtime writes the picked range into this holder's text
                                        // and into the day entry at this position; "1" picks the
                                        // first segment and "2" the second.
                                        goodsHolder.sbdsj.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showtime(goodsHolder, "1", position);
                                            }
                                        });
                                        goodsHolder.xbdsj.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showtime(goodsHolder, "2", position);
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null list gives zero rows instead of a crash.
                                        return bean.data.list != null ? bean.data.list.size() : 0;
                                    }
                                });
                                //厨师公里和超出公里的设置
                                gls.setText(bean.data.belowLimitDistance);
                                ccjg.setText(bean.data.addDistanceEveryPrice);
                                // When haveService is true the service-items label is cleared.
                                if (bean.data.haveService) {
                                    fwxm.setText("");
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
     * Click dispatch for every bound button. Navigation entries forward id and/or type; the others
     * open an editor dialog or send a request.
     */
    @OnClick({R.id.line_orderIncome, R.id.yingye, R.id.xiuxi, R.id.refresh, R.id.gzsj, R.id.zlxx, R.id.gls, R.id.ccjg, R.id.line_fwfw, R.id.yhq, R.id.line_fwxm, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the order-income screen for this id.
            case R.id.line_orderIncome:
                Intent x = new Intent(mcontext, ActivityArtificerOrderIncome.class);
                x.putExtra("id", id);
                startActivity(x);
                break;
            // Status "1" and "0" are the same values getdata reads from isServer. The highlight
            // only moves after the server accepts and getdata reloads.
            case R.id.yingye://开始营业
                changeServiceStatus("1");
                break;
            case R.id.xiuxi://休息
                changeServiceStatus("0");
                break;
            // Asks the server to refresh the service time; refresh then re-reads the remaining
            // count.
            case R.id.refresh://刷新时间
                refresh();
                break;
            case R.id.zlxx:
                Intent zl = new Intent(mcontext, ActivityArtificerMsg.class);
                zl.putExtra("id", id);
                zl.putExtra("type", type);
                startActivity(zl);
                break;
            // Opens the day-of-week toggle dialog, which reads and edits bean.data.list.
            case R.id.gzsj:
                showServiceDay();
                break;
            // "1" edits the free-distance value and "2" edits the surcharge per extra kilometre.
            // shownum saves both values together.
            case R.id.gls://公里数
                shownum("1");
                break;
            case R.id.ccjg://超出公里加多少钱
                shownum("2");
                break;
            case R.id.line_fwfw:
                showfwfw();
                break;
            case R.id.yhq:
                Intent yh = new Intent(mcontext, ActivityArtificerCoupon.class);
                yh.putExtra("type", type);
                startActivity(yh);
                break;
            // type 1, 4, 5 and 6 open ActivityArtificerService2 with type and id; type 2 opens
            // ActivityArtificerService and type 3 opens ActivityArtificerService3, both with id
            // only. Any other type, including the default 0, does nothing.
            case R.id.line_fwxm:
                switch (type) {
                    case 1:
                        Intent intent = new Intent(mcontext, ActivityArtificerService2.class);
                        intent.putExtra("type", type);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mcontext, ActivityArtificerService.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(mcontext, ActivityArtificerService3.class);
                        intent3.putExtra("id", id);
                        startActivity(intent3);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        Intent intent6 = new Intent(mcontext, ActivityArtificerService2.class);
                        intent6.putExtra("type", type);
                        intent6.putExtra("id", id);
                        startActivity(intent6);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Picker dialog for the service range. The choice is only sent to the server on confirm, and
     * the range label changes only after getdata reloads.
     */
    private void showfwfw() {
        // A one-element array lets the anonymous listener replace the value. The start value
        // matches entry 0, and it is used as-is if onSelect never fires before confirm.
        final String[] str = {"1 公里内"};
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View inflate = View.inflate(mcontext, R.layout.num_view_dialog, null);
        final PickerView pick1 = inflate.findViewById(R.id.pick1);
        final TextView title = inflate.findViewById(R.id.title);
        title.setText("服务范围");
        List<String> list = new ArrayList<>();
        // Builds 99 entries, from "1 公里内" to "99 公里内".
        for (int i = 1; i < 100; i++) {
            list.add(i + " 公里内");
        }
        pick1.setData(list);
        pick1.setSelected(0);
        pick1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str[0] = text;
            }
        });
        // 关闭
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                shareDialog.dismiss();
            }
        });
        // 确定
        inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is taken as the text before the first space, so "25 公里内" sends "25".
                String[] split = str[0].split(" ");
                saveServerRang(split[0]);
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(inflate);
        // Whichever of states 1 to 5 the sheet reports, it is set back to STATE_EXPANDED, which
        // keeps it at full height.
        shareDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == 1) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 2) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 3) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 4) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 5) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        shareDialog.show();
    }

    /**
     * POST of the new range in form fields together with the token. On code 200 the screen is
     * reloaded so fwfw shows the server's value; otherwise only the message is shown.
     */
    private void saveServerRang(String str) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.SAVESERVERRANG)
                .addParams("chefId", id)
                .addParams("serverRang", str)
                .addParams("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            if (baseBean.code == 200) {
                                getdata();
                            } else {
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * POST that asks the server to refresh the service time. The server's message is shown
     * whatever the code, and refreshTips then runs to fetch the new remaining count.
     */
    private void refresh() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.REFRESHTIME)
                .addParams("chefId", id)
                .addParams("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            refreshTips();
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Dialog with one toggle per day of bean.data.list. Taps flip onBusiness in the shared bean
     * entries right away. Confirm sends the whole week. Close only dismisses, so toggled values
     * stay in bean until the next getdata reply replaces it.
     */
    private void showServiceDay() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View inflate = View.inflate(mcontext, R.layout.day_view_dialog, null);
        RecyclerView pick3 = inflate.findViewById(R.id.recyclerView);
        pick3.setVerticalScrollBarEnabled(false);
        pick3.setHasFixedSize(true);
        pick3.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_day, parent, false);
                GoodsHolder holder = new GoodsHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                // The row holds a reference to the live bean entry, not a copy, so the click below
                // changes the data the main list and saveOrUpdateServerTime also use.
                TalentCenterInfo.Data.Lists lists = bean.data.list.get(position);
                switch (position) {
                    case 0:
                        goodsHolder.title.setText("周一");
                        break;
                    case 1:
                        goodsHolder.title.setText("周二");
                        break;
                    case 2:
                        goodsHolder.title.setText("周三");
                        break;
                    case 3:
                        goodsHolder.title.setText("周四");
                        break;
                    case 4:
                        goodsHolder.title.setText("周五");
                        break;
                    case 5:
                        goodsHolder.title.setText("周六");
                        break;
                    case 6:
                        goodsHolder.title.setText("周日");
                        break;
                }
                // Open days get the highlighted style and closed days the grey one, which shows
                // the current toggle state.
                if (lists.onBusiness.equals("1")) {
                    goodsHolder.title.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips between "1" and "0"; any other stored value counts as closed and
                        // becomes "1".
                        if (lists.onBusiness.equals("1")) {
                            lists.onBusiness = "0";
                        } else {
                            lists.onBusiness = "1";
                        }
                        // Rebinds all rows so the changed day's style follows the new flag.
                        pick3.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return bean.data.list != null ? bean.data.list.size() : 0;
            }
        });
        // 关闭
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                shareDialog.dismiss();
            }
        });
        // 确定
        inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the whole list, including the flags changed in this dialog.
                saveOrUpdateServerTime();
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(inflate);
        shareDialog.show();
    }

    /**
     * Builds the request object from bean.data.list, one entry per day with its serverTime,
     * onBusiness and every price segment, then POSTs it as JSON. Days with an empty priceList are
     * sent with no segments.
     */
    private void saveOrUpdateServerTime() {
        SaveOrUpdateServerTimeReq page = new SaveOrUpdateServerTimeReq();
        for (int i = 0; i < bean.data.list.size(); i++) {
            SaveOrUpdateServerTimeReq.List bean1 = new SaveOrUpdateServerTimeReq.List();
            bean1.serverTime = bean.data.list.get(i).serverTime;
            bean1.onBusiness = bean.data.list.get(i).onBusiness;
            for (int i1 = 0; i1 < bean.data.list.get(i).priceList.size(); i1++) {
                SaveOrUpdateServerTimeReq.List.PriceList bean2 = new SaveOrUpdateServerTimeReq.List.PriceList();
                bean2.serverPrice = bean.data.list.get(i).priceList.get(i1).serverPrice;
                bean2.startTime = bean.data.list.get(i).priceList.get(i1).startTime;
                bean2.endTime = bean.data.list.get(i).priceList.get(i1).endTime;
                // Blank times get defaults by segment index: the first segment becomes 09:00 to
                // 12:00 and any later one 13:00 to 18:00. For example, a second segment with start
                // "" and end "17:30" is sent as 13:00-17:30. Only the request copy is filled; the
                // bean entries keep their blanks.
                if (i1 == 0) {
                    if (AppUtils.toString(bean2.startTime).isEmpty()) {
                        bean2.startTime = "09:00";
                    }
                    if (AppUtils.toString(bean2.endTime).isEmpty()) {
                        bean2.endTime = "12:00";
                    }
                } else {
                    if (AppUtils.toString(bean2.startTime).isEmpty()) {
                        bean2.startTime = "13:00";
                    }
                    if (AppUtils.toString(bean2.endTime).isEmpty()) {
                        bean2.endTime = "18:00";
                    }
                }

                bean1.priceList.add(bean2);
            }
            page.list.add(bean1);
        }
        page.chefId = id;
        // Unlike the form posts elsewhere, this request uses plain OkHttp with a raw
        // application/json body built by Gson, and sends the token as a header.
        String jsonString = new Gson().toJson(page);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        Request request = new Request.Builder().url(CommConfig.URL_BASE + CommConfig.SAVEORUPDATESERVERTIME)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // enqueue runs the request off the main thread and calls back on a background thread; a
        // failure is ignored without any message.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This local bean shadows the field, so the reply never overwrites the dashboard
                // data. The body is read on the background thread before switching threads.
                BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                // OkHttp's enqueue callbacks run on a background thread that has no Looper, and
                // Toast needs one on the calling thread. That is why this callback posts its work
                // to the main thread, where the OkHttpUtils callbacks already run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        if (bean.code == 200) {
                            // On success the dashboard is reloaded, which replaces the field bean
                            // and rebuilds the hours list.
                            getdata();
                        }
                    }
                });
            }
        });
    }

    /**
     * POST of the open/rest status, with no token. The server's message is always shown, and the
     * screen reloads only on code 200.
     */
    private void changeServiceStatus(String status) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.CHANGESERVICESTATUS)
                .addParams("chefId", id)
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            if (baseBean.code == 200) {
                                getdata();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * One number picker serves both distance settings; kind only changes the title and which label
     * gets the picked value.
     */
    private void shownum(String kind) {
        //滚轮选择数值
        final String[] str = {"0"};
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View inflate = View.inflate(mcontext, R.layout.num_view_dialog, null);
        final PickerView pick1 = inflate.findViewById(R.id.pick1);
        final TextView title = inflate.findViewById(R.id.title);
        if (kind.equals("1")) {
            title.setText("多少公里内免费");
        } else {
            title.setText("每超出1公里加多少元");
        }
        List<String> list = new ArrayList<>();
        // Offers the whole numbers 0 to 99 as text.
        for (int i = 0; i < 100; i++) {
            list.add(i + "");
        }
        pick1.setData(list);
        pick1.setSelected(0);
        pick1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str[0] = text;
            }
        });
        // 关闭
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                shareDialog.dismiss();
            }
        });
        // 确定
        inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick is written into its label first, because saveCommutingConfig reads both
                // values from the labels. For example, picking 5 with kind "1" sends
                // belowLimitDistance 5 plus whatever ccjg currently shows.
                if (kind.equals("1")) {
                    gls.setText(str[0]);
                } else {
                    ccjg.setText(str[0]);
                }
                saveCommutingConfig();
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(inflate);
        // Same as in showfwfw: each reported state from 1 to 5 is set back to STATE_EXPANDED.
        shareDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == 1) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 2) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 3) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 4) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 5) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        shareDialog.show();
    }

    /**
     * POST of both distance settings, taken from the label texts rather than from bean. On code
     * 200 getdata reloads and overwrites the labels with the server's values; on any other code
     * the labels keep the locally picked value.
     */
    private void saveCommutingConfig() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.SAVECOMMUTINGCONFIG)
                .addParams("chefId", id)
                .addParams("addDistanceEveryPrice", ccjg.getText().toString())
                .addParams("belowLimitDistance", gls.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            if (baseBean.code == 200) {
                                getdata();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * One holder for both row layouts, with every view looked up by id. findViewById returns null
     * for an id the layout lacks, so only day, sbdsj and xbdsj are used with item_artificerdaytime
     * and only title with item_day.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView day;
        public TextView sbdsj;
        public TextView xbdsj;

        public GoodsHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.day = (TextView) view.findViewById(R.id.day);
            this.sbdsj = (TextView) view.findViewById(R.id.sbdsj);
            this.xbdsj = (TextView) view.findViewById(R.id.xbdsj);
        }
    }

    /**
     * Time-range picker for one segment of the day at postition. The four pickers are start hour,
     * start minute, end hour and end minute, each defaulting to 12 or 30, so confirming with no
     * scrolling writes 12:30-12:30.
     */
    private void showtime(GoodsHolder goodsHolder, String which, int postition) {
        final String[] str1 = {"12"};
        final String[] str2 = {"30"};
        final String[] str3 = {"12"};
        final String[] str4 = {"30"};
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View inflate = View.inflate(mcontext, R.layout.gzsj_view_dialog, null);
        final PickerView pick1 = inflate.findViewById(R.id.pick1);
        final PickerView pick2 = inflate.findViewById(R.id.pick2);
        final PickerView pick3 = inflate.findViewById(R.id.pick3);
        final PickerView pick4 = inflate.findViewById(R.id.pick4);
        final TextView title = inflate.findViewById(R.id.title);
        if (which.equals("1")) {
            title.setText("上半段时间");
        } else {
            title.setText("下半段时间");
        }
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        // Hours 0 to 23 are zero-padded to two digits ("00" to "23"); minutes offer only "00" and
        // "30".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list1.add("0" + i);
            } else {
                list1.add(i + "");
            }
        }
        list2.add("00");
        list2.add("30");
        pick1.setData(list1);
        pick3.setData(list1);
        pick2.setData(list2);
        pick4.setData(list2);
        pick1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str1[0] = text;
            }
        });
        pick2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str2[0] = text;
            }
        });
        pick3.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str3[0] = text;
            }
        });
        pick4.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str4[0] = text;
            }
        });
        // 关闭
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                shareDialog.dismiss();
            }
        });
        // 确定
        inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes HH:MM-HH:MM into the chosen segment's text, e.g. 09, 00, 12, 30 gives
                // 09:00-12:30. That text is then read back below.
                if (which.equals("1")) {
                    goodsHolder.sbdsj.setText(str1[0] + ":" + str2[0] + "-" + str3[0] + ":" + str4[0]);
                } else {
                    goodsHolder.xbdsj.setText(str1[0] + ":" + str2[0] + "-" + str3[0] + ":" + str4[0]);
                }
                // The day's priceList is rebuilt from both of this holder's texts, in order, so it
                // ends up with exactly two entries: index 0 for the first segment and index 1 for
                // the second. This matches the order that getdata and the default times in
                // saveOrUpdateServerTime expect.
                bean.data.list.get(postition).priceList.clear();
                if (goodsHolder.sbdsj.getText().length() > 0) {
                    // Splitting on "-" gives the start and end, e.g. "09:00-12:30" gives 09:00 and
                    // 12:30. The price is set to "0".
                    String[] split = goodsHolder.sbdsj.getText().toString().split("-");
                    TalentCenterInfo.Data.Lists.PriceList obj = new TalentCenterInfo.Data.Lists.PriceList();
                    obj.serverPrice = "0";
                    obj.startTime = split[0];
                    obj.endTime = split[1];
                    bean.data.list.get(postition).priceList.add(obj);
                } else {
                    // An empty segment still adds a blank entry, so the second segment stays at
                    // index 1.
                    TalentCenterInfo.Data.Lists.PriceList obj = new TalentCenterInfo.Data.Lists.PriceList();
                    bean.data.list.get(postition).priceList.add(obj);
                }
                if (goodsHolder.xbdsj.getText().length() > 0) {
                    String[] split = goodsHolder.xbdsj.getText().toString().split("-");
                    TalentCenterInfo.Data.Lists.PriceList obj = new TalentCenterInfo.Data.Lists.PriceList();
                    obj.serverPrice = "0";
                    obj.startTime = split[0];
                    obj.endTime = split[1];
                    bean.data.list.get(postition).priceList.add(obj);
                } else {
                    TalentCenterInfo.Data.Lists.PriceList obj = new TalentCenterInfo.Data.Lists.PriceList();
                    bean.data.list.get(postition).priceList.add(obj);
                }
                // The week is only saved once both segments of this day have text. Otherwise the
                // new range stays only in bean and on screen until a later save or the next
                // reload.
                if (goodsHolder.sbdsj.getText().length() > 0 && goodsHolder.xbdsj.getText().length() > 0) {
                    saveOrUpdateServerTime();
                }
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(inflate);
        // Same as in the other dialogs: each reported state from 1 to 5 is set back to
        // STATE_EXPANDED.
        shareDialog.getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == 1) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 2) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 3) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 4) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (i == 5) {
                    shareDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        shareDialog.show();
    }
}

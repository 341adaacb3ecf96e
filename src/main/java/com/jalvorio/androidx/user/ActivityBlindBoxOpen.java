/*
 * Shows one blind box and runs its opening sequence. On creation it posts the box id and open way
 * from the launching intent to the server. It then fills the header, an endless auto-scrolling
 * preview strip and a list of prizes with their odds from the reply. Tapping the open button posts
 * the box id and shows a dialog whose strip is driven by the mCodeRun timer until canstop is set.
 * A scroll listener then halts the strip just before the prize the server chose and, two seconds
 * later, swaps in the prize dialog, whose type "1" path leads to the address picker and posts the
 * result with blindBoxId.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvorio.androidx.bean.MHOpenBean;
import com.jalvorio.androidx.bean.QianDaoBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.mall.ActivityMallAddress;
import com.jalvorio.androidx.widget.AutoPollRecyclerView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityBlindBoxOpen extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recyclerView1)
    AutoPollRecyclerView recyclerView1;
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.bd)
    TextView bd;
    @BindView(R.id.line_msg)
    LinearLayout line_msg;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Box id from the launching intent, sent only with the detail request; the open request uses
     * the id from the detail reply instead.
     */
    private String boxId;
    private String openWay;
    /**
     * Last parsed detail reply; stays null until a reply arrives, which the open button checks
     * before doing anything.
     */
    private QianDaoBean resObject;
    /**
     * Prize entries from the detail reply, shared by the header strip, the prize list, the opening
     * dialog's strip and the search for the stop index.
     */
    private List<QianDaoBean.Data.VipBlindBoxDetailList> vipBlindBoxDetailList = new ArrayList<>();
    /**
     * Strip inside the opening dialog; both the scroll listener and mCodeRun read it, so popDialog
     * sets it before posting mCodeRun.
     */
    private AutoPollRecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box_open);
        ButterKnife.bind(this);
        // Both extras must be read before getdata, which sends them as request parameters.
        boxId = getIntent().getStringExtra("boxId");
        openWay = getIntent().getStringExtra("openWay");
        getdata();

    }

    private void getdata() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.GETBLINDBOXMESSAGE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("boxId", boxId)
                .addParams("openWay", openWay)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), QianDaoBean.class);
                            // Only a 200 code fills the screen; any other code toasts the server's
                            // message and leaves the views unchanged.
                            if (resObject.code == 200) {
                                // The list is replaced before initloop and initview run, so both
                                // adapters read the new entries.
                                vipBlindBoxDetailList = resObject.data.vipBlindBoxDetailList;
                                // Shows the entry count, e.g. 6 entries give （共6款）.
                                num.setText("（共" + vipBlindBoxDetailList.size() + "款）");
                                title.setText(resObject.data.vipBlindBox.bindBoxContent);
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mcontext).asBitmap().load(resObject.data.vipBlindBox.image).apply(options).into(img);
                                initloop();
                                initview();
                                bd.setText(resObject.data.vipBlindBox.message);
                                // An empty message hides the whole message row instead of showing
                                // a blank one.
                                if (resObject.data.vipBlindBox.message.isEmpty()) {
                                    line_msg.setVisibility(View.GONE);
                                } else {
                                    line_msg.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Binds recyclerView2 to one row per prize entry, showing its picture, title, value and odds.
     */
    private void initview() {
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        //设置适配器
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_boxlist, parent, false);
                return new GoodsHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // 获取该布局
                GoodsHolder holder1 = (GoodsHolder) holder;
                QianDaoBean.Data.VipBlindBoxDetailList bean = vipBlindBoxDetailList.get(position);
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(bean.img).apply(options).into(holder1.img);
                holder1.title.setText(bean.title);
                // Type "2" entries put the title after the value label in place of a price; every
                // other type shows a ¥ price.
                if (bean.type.equals("2")) {
                    holder1.je.setText("价值" + bean.title);
                } else {
                    holder1.je.setText("价值¥" + bean.price);
                }
                // The odds string is shown as given with a percent sign added, e.g. 12.5 shows as
                // 12.5%.
                holder1.drawOddsShow.setText(bean.drawOddsShow + "%");


            }

            @Override
            public int getItemCount() {
                // A null list gives an empty list view instead of failing.
                return vipBlindBoxDetailList != null ? vipBlindBoxDetailList.size() : 0;//条目个数
            }


            class GoodsHolder extends RecyclerView.ViewHolder {
                public TextView title;
                public TextView je;
                public TextView drawOddsShow;
                public ImageView img;

                public GoodsHolder(View view) {
                    super(view);
                    title = (TextView) view.findViewById(R.id.title);
                    je = (TextView) view.findViewById(R.id.je);
                    drawOddsShow = (TextView) view.findViewById(R.id.drawOddsShow);
                    img = (ImageView) view.findViewById(R.id.img);
                }
            }
        };
        recyclerView2.setAdapter(adapter);
    }

    /**
     * Builds the header strip with a horizontal layout, starts its auto-scroll, and attaches an
     * adapter that reports Integer.MAX_VALUE items so the strip does not run out.
     */
    private void initloop() {
        // 设置recyclerview为水平布局
        LinearLayoutManager Manager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(Manager);
        recyclerView1.start();
        //设置适配器
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_mh, parent, false);
                return new MyHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // 获取该布局
                MyHolder holder1 = (MyHolder) holder;
                // Positions wrap by modulo, e.g. with 4 entries position 9 shows entry 1.
                QianDaoBean.Data.VipBlindBoxDetailList bean = vipBlindBoxDetailList.get(position % vipBlindBoxDetailList.size());
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(bean.img).apply(options).into(holder1.img);
                holder1.title.setText(bean.title);
                if (bean.type.equals("2")) {
                    holder1.je.setText("价值" + bean.title);
                } else {
                    holder1.je.setText("价值¥" + bean.price);
                }
            }

            @Override
            public int getItemCount() {
                return Integer.MAX_VALUE;//条目个数
            }

            class MyHolder extends RecyclerView.ViewHolder {
                public TextView title;
                public TextView je;
                public ImageView img;

                public MyHolder(View view) {
                    super(view);
                    title = (TextView) view.findViewById(R.id.title);
                    je = (TextView) view.findViewById(R.id.je);
                    img = (ImageView) view.findViewById(R.id.img);
                }
            }
        };
        recyclerView1.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Nothing can be opened until the detail reply has arrived.
                if (resObject == null) {
                    return;
                }
                // The button is disabled before the request and is not re-enabled anywhere here,
                // so later taps do nothing.
                btn.setEnabled(false);
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.MHOPEN)
                        .addParams("boxId", String.valueOf(resObject.data.vipBlindBox.id))
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    MHOpenBean bean = JSON.parseObject(response.toString(), MHOpenBean.class);
                                    // On 200 the reply's data carries the chosen prize, which
                                    // popDialog uses to run the opening animation.
                                    if (bean.code == 200) {
                                        popDialog(bean.data);
                                    } else {
                                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Shows the won prize with its picture, title and price. With type "1" the button reads 立即领取
     * and opens the address picker under request code 100, leaving the dialog up. Any other type
     * reads 知道了 and closes both the dialog and the screen.
     */
    private void popDialog_qdmh(MHOpenBean.Data.VipBlindBoxDetail vipBlindBoxDetail) {
        DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_qdmh, Gravity.CENTER);
        ImageView img = (ImageView) mCodeView.findViewById(R.id.img);
        TextView name = (TextView) mCodeView.findViewById(R.id.name);
        TextView price = (TextView) mCodeView.findViewById(R.id.price);
        Button btn = (Button) mCodeView.findViewById(R.id.btn);
        Glide.with(mcontext).asBitmap().load(vipBlindBoxDetail.img).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
        name.setText(vipBlindBoxDetail.title);
        price.setText("价值¥" + vipBlindBoxDetail.price);
        if (vipBlindBoxDetail.type.equals("1")) {
            btn.setText("立即领取");
        } else {
            btn.setText("知道了");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vipBlindBoxDetail.type.equals("1")) {
                    Intent intent = new Intent(mcontext, ActivityMallAddress.class);
                    startActivityForResult(intent, 100);
                } else {
                    DialogManager.getInstance().hide(mCodeView);
                    finish();
                }
            }
        });
        // The close icon only hides the dialog and stays on this screen.
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        // This control hides the dialog and also finishes the screen.
        mCodeView.findViewById(R.id.crck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
                finish();
            }
        });
        DialogManager.getInstance().show(mCodeView);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 from the prize dialog with RESULT_OK is handled; the picked
        // address arrives in the "data" extra.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            BindAddress(data.getStringExtra("data"));
        }
    }

    /**
     * Posts the picked address with blindBoxId, which popDialog took from the detail reply. It
     * then toasts the server's message whatever the code.
     */
    private void BindAddress(String address) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.WRITEAADDRESS)
                .addParams("addressStr", address)
                .addParams("id", String.valueOf(blindBoxId))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading state is cleared before the reply is checked, on both
                        // branches.
                        stopLoading();
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * List index the dialog strip's first visible item must reach for it to stop: the entry just
     * before the prize, set in popDialog.
     */
    private int JPID;
    /**
     * Last first-visible index seen by the scroll listener; only a change in it triggers the stop
     * check.
     */
    private int page = 1;
    /**
     * Set by mCodeRun when its countdown ends; until then the strip passes JPID without stopping.
     */
    private boolean canstop = false;
    /**
     * Id from the detail reply, saved when the opening dialog shows, for BindAddress.
     */
    private int blindBoxId;
    /**
     * Set true when the prize dialog is about to replace the opening dialog.
     */
    private boolean islq = false;

    /**
     * Opens the spinning dialog for a won prize. A scroll listener watches the first visible
     * entry, mCodeRun counts down and then sets canstop, and the listener stops on JPID and hands
     * over to popDialog_qdmh.
     */
    private void popDialog(MHOpenBean.Data data) {
        DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_openmh, Gravity.CENTER);
        recyclerview = (AutoPollRecyclerView) mCodeView.findViewById(R.id.recyclerView);
        // 设置recyclerview为水平布局
        LinearLayoutManager Manager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(Manager);
        recyclerview.start();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerview != null && recyclerview.getChildCount() > 0) {
                    // Any exception in the lookup is swallowed, so an empty list or a bad layout
                    // param just skips this scroll event.
                    try {
                        // The first child's adapter position modulo the list size gives a list
                        // index, e.g. position 23 with 5 entries gives 3.
                        int count = ((RecyclerView.LayoutParams) recyclerview.getChildAt(0).getLayoutParams()).getViewAdapterPosition() % vipBlindBoxDetailList.size();
                        if (page != count) {
                            page = count;
                            // Stops only when the countdown has ended and the first visible index
                            // has just changed to JPID.
                            if (canstop && count == JPID) {
                                recyclerview.stop();
                                // After stopping, the strip is nudged 50 dp further along before
                                // the pause.
                                recyclerview.scrollBy(AppUtils.dp2px(mcontext, 50), 0);
                                // A no-argument Handler uses the current thread's looper, the main
                                // thread for scroll callbacks; after 2000 ms the opening dialog
                                // gives way to the prize dialog.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // Clearing canstop keeps later scroll events from
                                        // scheduling the hand-over again.
                                        canstop = false;
                                        islq = true;
                                        DialogManager.getInstance().hide(mCodeView);
                                        popDialog_qdmh(data.vipBlindBoxDetail);
                                    }
                                }, 2000);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        //设置适配器
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_mh, parent, false);
                return new MyHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // 获取该布局
                MyHolder holder1 = (MyHolder) holder;
                QianDaoBean.Data.VipBlindBoxDetailList bean = vipBlindBoxDetailList.get(position % vipBlindBoxDetailList.size());
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(bean.img).apply(options).into(holder1.img);
                holder1.title.setText(bean.title);
                // Unlike the header strip, this strip always shows the ¥ price, whatever the type.
                holder1.je.setText("价值¥" + bean.price);
            }

            @Override
            public int getItemCount() {
                return Integer.MAX_VALUE;//条目个数
            }

            class MyHolder extends RecyclerView.ViewHolder {
                public TextView title;
                public TextView je;
                public ImageView img;

                public MyHolder(View view) {
                    super(view);
                    title = (TextView) view.findViewById(R.id.title);
                    je = (TextView) view.findViewById(R.id.je);
                    img = (ImageView) view.findViewById(R.id.img);
                }
            }
        };
        recyclerview.setAdapter(adapter);
        // Looks up the prize by id. With 5 entries and the prize at index 0, JPID becomes
        // (0-1+5)%5 = 4; at index 3 it becomes 2. If ids repeat, the last match wins; if none
        // match, JPID keeps its previous value.
        for (int i = 0; i < vipBlindBoxDetailList.size(); i++) {
            if (data.vipBlindBoxDetail.id == vipBlindBoxDetailList.get(i).id) {
                // 停在奖品前一项；奖品为第一项时取最后一项
                JPID = (i - 1 + vipBlindBoxDetailList.size()) % vipBlindBoxDetailList.size();
            }
        }
        // The countdown starts 100 ms later, after recyclerview has been set above.
        mCodeHandler.postDelayed(mCodeRun, 100);
        blindBoxId = resObject.data.id;
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Bound to the main looper so mCodeRun can touch the dialog's views.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    /**
     * Countdown from 200 in steps of 5 every 100 ms. Reaching 50 takes 30 ticks, about 3 seconds,
     * and then it resets to 200 for the next opening.
     */
    int codeCount = 200;
    Runnable mCodeRun = new Runnable() {
        public void run() {
            codeCount = codeCount - 5;
            // The equality test works because 200 − 50 is a multiple of the step of 5.
            if (codeCount == 50) {
                canstop = true;
                codeCount = 200;
                // Not reposting ends the timer; removeCallbacks also drops any pending post of
                // this runnable.
                mCodeHandler.removeCallbacks(this);
            } else {
                // Each tick stops the dialog strip, passes the current count to setby and starts
                // it again.
                recyclerview.stop();
                recyclerview.setby(codeCount, codeCount);
                recyclerview.start();
                mCodeHandler.postDelayed(this, 100);
            }
        }
    };
}

/*
 * Lists the current user's downline users of one role type and lets the user send gifts to any of
 * them. getdata fetches the top-level list, filtered by the phone keyword in the search box, into
 * Adapter. Tapping a row loads that user's own downline into a nested list, and tapping an avatar
 * opens a detail sheet whose button opens a gift sheet. The gift sheet can send an amount, or a
 * set of blind boxes chosen through Adapter2. The box selection lives in the shared boxList and
 * num fields, and the pay-password flag that sending boxes needs is refreshed on every resume.
 */
package com.jalvorio.androidx.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.GetBlindBoxListAndGiveNeedScore;
import com.jalvorio.androidx.bean.GetInvestmentPartnerList;
import com.jalvorio.androidx.bean.GetMyAmount;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSGLFSFragment extends BaseFragment {

    /**
     * Sent as the roleType query parameter on every downline request, both top-level and nested.
     */
    private int roleType;

    /**
     * Needed so the system can recreate the fragment. The role type then comes back from the
     * arguments in onCreate.
     */
    public CSGLFSFragment() {
    }

    /**
     * The role type is also saved in the arguments bundle, so it survives recreation through the
     * no-argument constructor.
     */
    public CSGLFSFragment(int roleType) {
        this.roleType = roleType;
        Bundle args = new Bundle();
        args.putInt("roleType", roleType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value back from the arguments rather than the field, because after recreation
        // only the bundle holds it.
        roleType = getArguments().getInt("roleType");
    }

    /**
     * These fields are filled by ButterKnife in onCreateView and stay null until that bind runs.
     */
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Adapter of the top-level list. getdata replaces it with a fresh instance on every successful
     * response.
     */
    private Adapter listAdapter;
    /**
     * Stays null until some row's nested list loads, and is set to "" from then on. While it is
     * non-null, every row bound afterwards, at any level, gets the smaller text sizes.
     */
    private String twoLeve;
    /**
     * Boxes shown in the open gift sheet. The box request replaces the whole list, and each item's
     * ischeck flag is the selection state that the send button reads.
     */
    private List<GetBlindBoxListAndGiveNeedScore.Data.BoxList> boxList = new ArrayList<>();
    /**
     * Adapter2 of the most recently opened gift sheet. The box-list callback notifies it once new
     * boxes arrive.
     */
    private Adapter2 adapter;
    /**
     * text_num and btn_zsmh point at views of the most recently opened gift sheet. The checkbox
     * handler in Adapter2 updates them.
     */
    private TextView text_num;
    private Button btn_zsmh;
    /**
     * Count of checked boxes. The checkbox handler recomputes it, and the send button treats zero
     * as no selection.
     */
    private int num = 0;
    /**
     * Stays false until getAccountMsg receives code 200. It decides whether sending boxes asks for
     * the pay password or offers to set one up.
     */
    private boolean havePayPwd=false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.csglfsfragment,container,false);
        // The bound views are read by initRecyclerView and getdata, so binding has to happen
        // before either of them runs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The search listeners are attached before the first fetch, so any later edit to the
        // keyword triggers a reload.
        initRecyclerView();
        getdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Refreshes havePayPwd from the account endpoint. A null response, a non-200 code or a network
     * error leaves the previous value in place.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetAccountMsgBean bean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                    if (bean.code == 200) {
                        havePayPwd=bean.data.havePayPwd;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * With twoLevelUserId empty, this requests the top level, filtered by whatever is typed in
     * edKeyword; empty text means no filter. Each successful response builds a new Adapter and
     * replaces the old one, so the list shows the most recent reply to arrive. A response without
     * data leaves the current list and tvNoData as they are.
     */
    private void getdata() {
        //获取下级 合伙人 用户详情列表
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCITYFANSLIST)
                .addParams("roleType", String.valueOf(roleType))
                .addParams("phone", edKeyword.getText().toString())
                .addParams("twoLevelUserId", "")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetInvestmentPartnerList bean = JSON.parseObject(response.toString(), GetInvestmentPartnerList.class);
                    if (bean.code == 200) {
                        if (bean.data != null) {
                            tvNoData.setVisibility(View.GONE);
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            listAdapter = new Adapter(bean.data);
                            recyclerView.setAdapter(listAdapter);
                        }
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Wires the search box rather than the list itself. The list's adapter is only set when a
     * getdata response arrives.
     */
    private void initRecyclerView() {
        //清空输入框内容
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text already fires afterTextChanged, which fetches, so the getdata
                // call that follows sends a second request.
                edKeyword.setText("");
                getdata();
            }
        });

        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clean.setVisibility(View.GONE);//隐藏清空按钮
                    getdata();
                }
                if (s.length() > 0) {
                    getdata();
                    clean.setVisibility(View.VISIBLE);//显示清空按钮
                }
            }
        });

    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Serves both the top-level list and every nested list. A nested row can expand in turn, so
     * the tree can go as deep as the server returns children.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GetInvestmentPartnerList.Data> data1;

        public Adapter(List<GetInvestmentPartnerList.Data> data) {
            this.data1 = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_csglfs, parent, false);
            return new GoodsHolder(view);
        }

        /**
         * Returning the position makes each row its own view type. RecyclerView therefore never
         * reuses one row's holder for another, and a row's expanded state and nested list stay
         * with that row.
         */
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            final GetInvestmentPartnerList.Data data = data1.get(pos);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap()
                    .load(data.avatar)
                    .apply(options)
                    .into(goodsHolder.avatar);

            Glide.with(mContext).asBitmap()
                    .load(data.roleTypeImg)
                    .apply(options)
                    .into(goodsHolder.status);

            goodsHolder.name.setText(data.userName);

            goodsHolder.time.setText(data.registerData);
            goodsHolder.time2.setText(data.upgradeTime);

            //布局背景颜色设置
            if (pos % 2 == 1) {
                goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
            } else {
                goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // The nested list's visibility is the only expanded/collapsed flag. Expanding always
            // sends a fresh request, while collapsing just hides the list and restores the text
            // colour and arrow icon.
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsHolder.recylerview.getVisibility() == View.GONE) {
                        goodsHolder.name.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        goodsHolder.recylerview.setVisibility(View.VISIBLE);
                        goodsHolder.img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_shang));
                        //获取下级 合伙人 用户详情列表
                        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCITYFANSLIST)
                                .addParams("roleType", String.valueOf(roleType))
                                .addParams("twoLevelUserId", data.userId)
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .build().execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    GetInvestmentPartnerList bean = JSON.parseObject(response.toString(), GetInvestmentPartnerList.class);
                                    if (bean.code == 200) {
                                        if (bean.data != null) {
                                            twoLeve = "";
                                            goodsHolder.recylerview.setVerticalScrollBarEnabled(false);
                                            goodsHolder.recylerview.setHasFixedSize(true);
                                            // This is a local variable, so the top-level
                                            // listAdapter field keeps pointing at the outer list.
                                            Adapter listAdapter = new Adapter(bean.data);
                                            goodsHolder.recylerview.setAdapter(listAdapter);
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                        });
                    } else {
                        goodsHolder.recylerview.setVisibility(View.GONE);
                        goodsHolder.name.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                        goodsHolder.img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_xia));
                    }
                }
            });
            // Checked at bind time, so rows bound before the first nested load keep their default
            // sizes until they are rebound.
            if (twoLeve != null) {
                goodsHolder.name.setTextSize(13);
                goodsHolder.time.setTextSize(11);
            }

            //点击头像事件
            goodsHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showuserinfo(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list from the server yields zero rows instead of a crash in the size call.
            return data1 != null ? data1.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public TextView time;
            public TextView time2;
            public RoundedImageView avatar;
            public ImageView status;
            public ImageView img;
            /**
             * Nested list inside each row. It starts hidden and is filled by the expand click with
             * another Adapter.
             */
            public RecyclerView recylerview;
            public LinearLayout line;

            public GoodsHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                time = view.findViewById(R.id.time);
                time2 = view.findViewById(R.id.time2);
                avatar = view.findViewById(R.id.avatar);
                status = view.findViewById(R.id.status);
                img = view.findViewById(R.id.img);
                recylerview = view.findViewById(R.id.recyclerView);
                line = view.findViewById(R.id.line);
            }
        }
    }

    /**
     * Shows a bottom sheet with the chosen user's details. Phone and invite code can be copied,
     * and the button swaps this sheet for the gift sheet.
     */
    private void showuserinfo(GetInvestmentPartnerList.Data data) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity(), R.style.BottomDialog);
        View contentView = View.inflate(mContext, R.layout.fansmsg, null);
        RoundedImageView avatar = contentView.findViewById(R.id.avatar);
        TextView name = contentView.findViewById(R.id.name);
        ImageView status = contentView.findViewById(R.id.type);
        TextView phone = contentView.findViewById(R.id.phone);
        TextView zcsj = contentView.findViewById(R.id.zcsj);
        TextView jssj = contentView.findViewById(R.id.jssj);
        TextView yqm = contentView.findViewById(R.id.yqm);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap()
                .load(data.avatar)
                .apply(options)
                .into(avatar);

        Glide.with(mContext).asBitmap()
                .load(data.roleTypeImg)
                .apply(options)
                .into(status);

        name.setText(data.userName);
        // The trailing spaces only affect the display; the copy handler copies data.phone without
        // them.
        phone.setText(data.phone + "  ");

        zcsj.setText(data.registerData);
        jssj.setText(data.upgradeTime);
        yqm.setText(data.inviteCode + "   ");

        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();//点击取消按钮消失
            }
        });

        //点击复制事件
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the raw phone number on the system clipboard and also hands the same text,
                // read back from clip item 0, to JalvorioApplication.setCopyStr.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", data.phone);
                clipboard.setPrimaryClip(clip);
                //传递soptext
                JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext, "复制成功!", 1);
            }
        });
        yqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same copy flow as the phone number, applied to the invite code.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", data.inviteCode);
                clipboard.setPrimaryClip(clip);
                //传递soptext
                JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext, "复制成功!", 1);
            }
        });

        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the detail sheet before opening the gift sheet, so only one of the two is
                // on screen.
                bottomDialog.cancel();
                showdialog(data);
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Builds the gift sheet for one user. It points the shared text_num, btn_zsmh and adapter
     * fields at this sheet's views and resets num to 0. It then fires two requests, the balance
     * and the giftable boxes, and their callbacks fill the sheet once it is already showing. The
     * sheet opens on the box tab; the two tab labels switch between the amount panel and the box
     * panel.
     */
    private void showdialog(GetInvestmentPartnerList.Data data) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity(), R.style.BottomDialog);
        View contentView = View.inflate(mContext, R.layout.csglfszs, null);
        TextView text_zsgwk = contentView.findViewById(R.id.text_zsgwk);
        TextView text_zsmh = contentView.findViewById(R.id.text_zsmh);
        ImageView close = contentView.findViewById(R.id.close);
        RoundedImageView img = contentView.findViewById(R.id.img);
        TextView name = contentView.findViewById(R.id.name);
        LinearLayout line_gwk = contentView.findViewById(R.id.line_gwk);
        EditText edt = contentView.findViewById(R.id.edt);
        TextView text_yxje = contentView.findViewById(R.id.text_yxje);
        Button btn_zsgwk = contentView.findViewById(R.id.btn_zsgwk);
        LinearLayout line_mh = contentView.findViewById(R.id.line_mh);
        TextView text_mili = contentView.findViewById(R.id.text_mili);
        text_num = contentView.findViewById(R.id.text_num);
        num = 0;
        RecyclerView recylerview = contentView.findViewById(R.id.recyclerView);
        btn_zsmh = contentView.findViewById(R.id.btn_zsmh);

        //竖直滚动条不显示
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        // A new Adapter2 per sheet. It reads the shared boxList field, so it shows the new boxes
        // only once the box request replaces that list and notifies this adapter.
        adapter = new Adapter2();
        recylerview.setAdapter(adapter);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap()
                .load(data.avatar)
                .apply(options)
                .into(img);

        name.setText(data.userName);
        // The box panel is visible first; the amount panel appears only after its tab label is
        // tapped.
        line_gwk.setVisibility(View.GONE);
        line_mh.setVisibility(View.VISIBLE);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    btn_zsgwk.setBackground(getResources().getDrawable(R.drawable.change_zi));
                } else {
                    btn_zsgwk.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                }
            }
        });

        // Shows the user's faceAmount. Any non-200 code shows ¥0 instead, while a network error
        // leaves the label unchanged.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETMYAMOUNT)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetMyAmount bean = JSON.parseObject(response.toString(), GetMyAmount.class);
                    if (bean.code == 200) {
                        text_yxje.setText("¥" + bean.data.faceAmount);
                    } else {
                        text_yxje.setText("¥" + "0");
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

        //获取对方的盲盒
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETBLINDBOXLISTANDGIVENEEDSCORE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("targetUserId", data.userId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetBlindBoxListAndGiveNeedScore bean = JSON.parseObject(response.toString(), GetBlindBoxListAndGiveNeedScore.class);
                    if (bean.code == 200) {
                        text_mili.setText("（赠送盲盒手续费 " + bean.data.needScore + "米粒/1个）");
                        boxList = bean.data.boxList;
                        num = 0;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

        //点击赠送钻石
        text_zsgwk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_zsgwk.setBackground(getResources().getDrawable(R.drawable.change_zi));
                text_zsgwk.setTextColor(getResources().getColor(R.color.white));
                text_zsmh.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                text_zsmh.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                line_gwk.setVisibility(View.VISIBLE);
                line_mh.setVisibility(View.GONE);
            }
        });
        //点击赠送盲盒
        text_zsmh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_zsgwk.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                text_zsgwk.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                text_zsmh.setBackground(getResources().getDrawable(R.drawable.change_zi));
                text_zsmh.setTextColor(getResources().getColor(R.color.white));
                line_gwk.setVisibility(View.GONE);
                line_mh.setVisibility(View.VISIBLE);
            }
        });

        //点击关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();//点击取消按钮消失
            }
        });

        //确定赠送钻石业务
        btn_zsgwk.setOnClickListener(new View.OnClickListener() {
            // Only emptiness is checked; the entered text is sent as the amount exactly as typed,
            // with no number parsing on this side.
            @Override
            public void onClick(View view) {
                if (edt.length() == 0) {
                    Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GIVEAMOUNT)
                            .addParams("userId", JalvorioApplication.getUserId_2())
                            .addParams("amount", edt.getText().toString())
                            .addParams("targetUserId", data.userId)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            if (response != null) {
                                BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                // The server's msg is toasted for every parsed response. Only code
                                // 200 closes the sheet and shows the success popup.
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                if (bean.code == 200) {
                                    bottomDialog.cancel();
                                    showzscg();
                                }
                            } else {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }
                    });
                }
            }
        });

        //确定赠送盲盒业务
        btn_zsmh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // num is reset when the sheet opens or its box list arrives, and counted by the
                // checkbox handler in Adapter2. Zero means nothing is checked, so no request is sent.
                if (num == 0) {
                    Toast.makeText(mContext, "请选择盲盒", Toast.LENGTH_SHORT).show();
                } else {
                    // With a pay password, the password sheet collects it and the gift request
                    // goes out from its password callback. Without one, a dialog offers to open
                    // the setup screen.
                    if (havePayPwd) {
                        //展示密码使用界面
                        PayPasswordView passwordView = new PayPasswordView(mContext);
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                        bottomSheetDialog.setContentView(passwordView);
                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                        bottomSheetDialog.show();
                        passwordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                            @Override
                            public void close() {
                                bottomSheetDialog.cancel();
                            }

                            @Override
                            public void wjmm() {
                                Intent intent = new Intent(mContext, ActivityUserPayPwd.class);
                                intent.putExtra("title", "修改支付密码");
                                intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                startActivity(intent);
                            }

                            @Override
                            public void password(String password) {
                                // Joins the ids of checked boxes with commas, with no leading
                                // comma. For example, ids 3 (unchecked), 5 and 9 (checked) give
                                // "5,9".
                                String boxListStr = "";
                                for (int i = 0; i < boxList.size(); i++) {
                                    if (boxList.get(i).ischeck) {
                                        if (boxListStr.isEmpty()) {
                                            boxListStr = String.valueOf(boxList.get(i).id);
                                        } else {
                                            boxListStr += ("," + boxList.get(i).id);
                                        }
                                    }
                                }
                                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GIVEBLINDBOX)
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .addParams("boxId", boxListStr)
                                        .addParams("payPwd", password)
                                        .addParams("targetUserId", data.userId)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int i) {
                                        if (response != null) {
                                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                            // As with the amount gift, only code 200 closes the
                                            // password and gift sheets and shows the success popup.
                                            if (bean.code == 200) {
                                                // Both the password sheet and the gift sheet are
                                                // closed here, because the password sheet was opened
                                                // on top of the gift sheet.
                                                bottomSheetDialog.cancel();
                                                bottomDialog.cancel();
                                                showzscg();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int i) {

                                    }
                                });

                            }
                        });

                    } else {
                        // Starts the same pay-password screen, but with the set-password title,
                        // for users who have none yet.
                        new CircleDialog.Builder(getActivity())
                                .setTitle("未开通余额支付")
                                .setText("是否开通余额支付？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ActivityUserPayPwd.class);
                                        intent.putExtra("title", "设置支付密码");
                                        intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                        startActivity(intent);
                                    }
                                })
                                .setNegative("取消", null)
                                .show();
                    }

                }
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Box grid of the gift sheet. It holds no list of its own and always reads the fragment's
     * boxList field, so replacing that field and notifying the adapter is enough to refresh it.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_zsbox, parent, false);
            return new GoodsHolder(view);
        }

        /**
         * Gives each position its own view type, as in Adapter, so a holder is never rebound to a
         * different box.
         */
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            final GetBlindBoxListAndGiveNeedScore.Data.BoxList data = boxList.get(pos);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap()
                    .load(data.boxImgUrl)
                    .apply(options)
                    .into(goodsHolder.img);

            // The checkbox icon is drawn from the item's ischeck flag, which makes the flag the
            // single source of the selection.
            if (data.ischeck) {
                goodsHolder.checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
            } else {
                goodsHolder.checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }

            goodsHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag, then recounts the whole list instead of adding or
                    // subtracting one, so num always equals the number of checked items. With
                    // three boxes and two checked, num is 2 and the label reads 已选 2 个.
                    data.ischeck = !data.ischeck;
                    num = 0;
                    for (int i = 0; i < boxList.size(); i++) {
                        if (boxList.get(i).ischeck) {
                            num++;
                        }
                    }
                    text_num.setText("已选 " + num + " 个");
                    // The send button looks active only while at least one box is checked. The
                    // click handler still checks num itself.
                    if (num > 0) {
                        btn_zsmh.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    } else {
                        btn_zsmh.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                    }
                    // Rebinds every row so the toggled checkbox icon is redrawn from its new flag.
                    Adapter2.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null boxList from the server gives an empty grid.
            return boxList != null ? boxList.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {

            public ImageView img;
            public ImageView checkbox;

            public GoodsHolder(View view) {
                super(view);
                img = view.findViewById(R.id.img);
                checkbox = view.findViewById(R.id.checkbox);
            }
        }
    }

    /**
     * Shows the centred success popup after a gift goes through. Tapping the close icon or the
     * main layout hides it through the same DialogManager instance.
     */
    private void showzscg() {
        final DialogView mCodeView = DialogManager.getInstance()
                .initView(mContext, R.layout.pop_dialog_zscg, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }
}

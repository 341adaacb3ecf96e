/*
 * Shows a paged list of the user's automatic monthly payment entries, either for mobile top-up or
 * for electricity, chosen by the "type" argument. It lets the user add, edit, remove and change
 * the status of those entries. initdata sets the header, wires the list and its pull-to-refresh,
 * and then starts three independent requests: the list page, the mobile amount options and the
 * electricity amount options. The add/edit dialogs (showhf, showdf) offer those cached amounts and
 * a day of the month, then post to the add endpoint. The electricity dialog gets its account
 * number from a saved-accounts sheet (showdfhh), which chains into an add form (showdfadd) and its
 * city and unit pickers. Successful writes reset pageId to 1 and reload both this list and the
 * host activity. Shared fields such as pageId, dfamount, hfamount and the dfadd* strings carry
 * state across these dialogs and callbacks.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.base.DFKCZ;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CityNameJsonBean;
import com.jalvorio.androidx.bean.DFBeasBean;
import com.jalvorio.androidx.bean.DFHHListBean;
import com.jalvorio.androidx.bean.JsonBean;
import com.jalvorio.androidx.bean.MyAutoListBean;
import com.jalvorio.androidx.bean.SJMCBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.comm.GetJsonDataUtil;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.custom.SeparatorPhoneEditView;
import com.jalvorio.androidx.util.CheckNotifyPermissionUtils;
import com.jalvorio.androidx.widget.SlideRecyclerView;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Each list row keeps its own server id, and the delete and status calls use it. Every network
 * callback posts its result back through toasts and by refreshing the shared data list.
 */
public class FragmentMyAuto extends BaseFragment {

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    /**
     * The empty-state image. It is shown when page 1 comes back with no rows and hidden as soon as
     * any page brings rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add)
    TextView add;
    /**
     * Created in initRecyclerView. getdata checks it for null and builds the list if the adapter
     * does not exist yet.
     */
    private Adapter listAdapter;
    /**
     * The 1-based page index sent with each list request. onLoadMore increments it before
     * fetching, while onRefresh and every successful write reset it to 1. onError steps it back by
     * one when it is above 1.
     */
    private int pageId = 1;
    /**
     * The rows that Adapter draws. A page-1 response clears it first and later pages append to it,
     * so it always holds pages 1 through pageId in order.
     */
    private List<MyAutoListBean.Data.Datas> data = new ArrayList<>();
    /**
     * Mobile amount options filled by initmc. Each entry's key string is one selectable amount in
     * showhf, and the list stays empty until that response arrives.
     */
    private List<SJMCBean.Data.PriceList> priceList = new ArrayList<>();
    /**
     * Electricity amount options filled by initdf. Each entry's amount string is one selectable
     * amount in showdf, and the list stays empty until that response arrives.
     */
    private List<DFKCZ.Data> dflist = new ArrayList<>();

    /**
     * "MOBILE" selects the mobile variant in the header, the row click handler and the add button.
     * Any other value selects electricity.
     */
    private String type;

    /**
     * Used when the system recreates the fragment. In that case type is recovered from the
     * arguments bundle in onCreate.
     */
    public FragmentMyAuto() {
    }

    /**
     * Stores type in the arguments as well as the field, so the value outlives a recreation that
     * only calls the no-argument constructor.
     */
    public FragmentMyAuto(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads type back from the arguments on every creation, so a fragment rebuilt through the
        // no-argument constructor gets the value it was first given.
        type = getArguments().getString("type");
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.myautofragment, container, false);
        // Fills all @BindView fields from this inflated layout and connects the @OnClick handler
        // for the add button.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initdata() {
        super.initdata();

        // The type decides only the header icon and title here. The same check reappears in the
        // row edit click and the add button.
        if (type.equals("MOBILE")) {
            img.setImageDrawable(getResources().getDrawable(R.mipmap.zdjf_hf));
            title.setText("自动缴费的话费");
        } else {
            img.setImageDrawable(getResources().getDrawable(R.mipmap.zdjf_df));
            title.setText("自动缴费的电费");
        }

        // The adapter and refresh listener must exist before getdata's response calls
        // notifyDataSetChanged or finishRefresh.
        initRecyclerView();

        // The three requests run concurrently and nothing orders their responses. Until initmc and
        // initdf answer, the amount grids in the dialogs report zero items.
        getdata();

        initmc();

        initdf();
    }

    /**
     * Fetches the electricity amount options. Only a response whose code string equals "200"
     * replaces dflist wholesale, and any other outcome leaves the previous list in place.
     */
    private void initdf() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.AMOUNTLIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        if (result != null) {
                            DFKCZ dfkcz = JSON.parseObject(result.toString(), DFKCZ.class);
                            // This response's code is compared as a string, while most other
                            // responses here compare an int with 200.
                            if (dfkcz.code.equals("200")) {
                                dflist = dfkcz.data;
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
     * Fetches the mobile amount options with an empty phone parameter. A response with code 200
     * replaces priceList with the data's priceList.
     */
    private void initmc() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SJMC)
                .addParams("phone", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        if (result != null) {
                            SJMCBean bean = JSON.parseObject(result.toString(), SJMCBean.class);
                            if (bean.code == 200) {
                                priceList = bean.data.priceList;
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
     * Requests page pageId, with 20 rows per page, for this fragment's type and the current user.
     * It then merges the rows into data, updates the empty image and the refresh footer, and stops
     * both refresh animations. A non-200 code is routed into onError, which rolls back pageId.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.MYAUTOLIST)
                .addParams("pageId", String.valueOf(pageId))
                .addParams("pageSize", "20")
                .addParams("type", type)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        if (result != null) {
                            MyAutoListBean bean = JSON.parseObject(result.toString(), MyAutoListBean.class);
                            if (bean.code == 200) {
                                // An empty page marks loading as finished with no more data, so
                                // the footer stops offering load-more. This applies to page 1 as
                                // well.
                                if (bean.data.data == null || bean.data.data.size() == 0) {
                                    if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // For example, pulling to refresh from page 3 sets pageId to 1, so
                                // data is cleared here before page 1 rows are added and earlier
                                // pages are not kept twice.
                                if (pageId == 1) {
                                    data.clear();
                                    if (bean.data.data == null || bean.data.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty image, even one loaded after
                                // an earlier empty result.
                                if (bean.data.data != null && bean.data.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.data);
                                }
                                // Both animations are stopped on every successful response,
                                // whether it came from a refresh or from a load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                // If the adapter was never created, initRecyclerView builds one
                                // over the already-filled data list instead of notifying.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // Reuses the error path for a non-200 code. The null call and
                                // exception are never read there.
                                onError(null, null, id);
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For example, a load-more moved pageId from 2 to 3 and then failed, so
                        // pageId returns to 2 and the next pull asks for page 3 again. Page 1
                        // never drops below 1.
                        if (pageId > 1) {
                            pageId = pageId - 1;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // The same toast appears both for transport errors and for non-200 codes
                        // routed here from onResponse.
                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Attaches a fresh Adapter over the shared data list and enables both pull-down refresh and
     * pull-up load-more. Both gestures go through getdata, and only pageId differs between them.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing pageId before the request means getdata asks for the next page.
                // onError undoes this step if the request fails.
                pageId = pageId + 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageId to 1 makes getdata clear data before adding the fresh first
                // page.
                pageId = 1;
                getdata();
            }
        });
    }

    /**
     * Asks the server to remove the entry with this id and toasts the server message whatever the
     * code. On code 200 it reloads from page 1 and calls getdata on the host activity, which must
     * be an ActivityMyAutoList or the cast throws ClassCastException.
     */
    private void delete(int id) {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.DELETE)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    // Inside this callback, id is the request id passed by the HTTP library, which
                    // shadows the method's id parameter.
                    @Override
                    public void onResponse(String result, int id) {
                        if (result != null) {
                            BaseBean bean = JSON.parseObject(result.toString(), BaseBean.class);
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            // On success, this fragment's list and the host activity are refreshed
                            // together, so any totals the activity shows match the list.
                            if (bean.code == 200) {
                                pageId = 1;
                                getdata();
                                ((ActivityMyAutoList) getActivity()).getdata();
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
     * Shown when enabling an entry finds notifications not permitted. Every button still ends in
     * changeStatus, including close, the main button (which first tries to open the notification
     * settings page) and bkt. The status change therefore goes ahead whatever the user does about
     * the permission.
     */
    private void popDialogPUSH(int id) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_push, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(id);
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        mCodeView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckNotifyPermissionUtils.tryJumpNotifyPage(mContext);
                changeStatus(id);
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        mCodeView.findViewById(R.id.bkt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(id);
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }


    /**
     * Asks the server to change the status of entry ids and toasts the server message. On code 200
     * it follows the same reload path as delete. The parameter is named ids, so the callback's own
     * id argument does not hide it.
     */
    private void changeStatus(int ids) {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CHANGESTATUS)
                .addParams("id", String.valueOf(ids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        if (result != null) {
                            BaseBean bean = JSON.parseObject(result.toString(), BaseBean.class);
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                pageId = 1;
                                getdata();
                                ((ActivityMyAutoList) getActivity()).getdata();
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
     * Holder for the amount-option cells (text1, line) in the showdf and showhf grids. Adapter
     * declares its own nested GoodsHolder, which shadows this class inside Adapter. The anonymous
     * adapters in showdf and showhf sit outside Adapter, so they resolve to this one.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public LinearLayout line;

        public GoodsHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.text1);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * Binds each entry in data to an item_auto row. Each row has three click targets: edit
     * (line_bj), delete (line) and status change (img).
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The unqualified GoodsHolder here resolves to Adapter's nested class, which matches
            // the cast in onBindViewHolder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto, parent, false);
            return new GoodsHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row is captured as a final local, so every click listener set below acts on the
            // entry that was bound to this position.
            final MyAutoListBean.Data.Datas datas = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            goodsHolder.unmber.setText(datas.accountNo);
            // The amounts are shown as string concatenations without formatting, so a value
            // renders exactly as its field's string form after the prefix.
            goodsHolder.price0.setText("¥ " + datas.amount);
            goodsHolder.price1.setText("-¥ " + datas.cdkDed);
            goodsHolder.price.setText("¥ " + datas.dedAmount);
            // For example, a monthDay of "15" renders as the monthly-day text with 15 between its
            // two parts.
            goodsHolder.day.setText("每月" + datas.monthDay + "号");

            // Only status 1 gets the fkgk image, and every other status value gets kgg. The same
            // status decides the click paths below.
            if (datas.status == 1) {
                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            } else {
                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            }

            // Opens the add/edit dialog of this fragment's type, prefilled with this row, so
            // saving it goes through the same add endpoint.
            goodsHolder.line_bj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("MOBILE")) {
                        showhf(datas);
                    } else {
                        showdf(datas);
                    }
                }
            });

            // For status 1, a confirmation dialog opens, and only its bkt button deletes, while
            // iv_close and btn just close it. For any other status, the entry is deleted at once
            // with no dialog.
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.status == 1) {
                        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_gbpush, Gravity.CENTER);
                        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        mCodeView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        mCodeView.findViewById(R.id.bkt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                delete(datas.id);
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        DialogManager.getInstance().show(mCodeView);
                    } else {
                        delete(datas.id);
                    }
                }
            });

            // For status 1, a confirmation dialog opens, and only bkt calls changeStatus.
            // Otherwise notification permission is checked: if it is granted, the status changes
            // directly; if not, popDialogPUSH asks first and then changes it anyway.
            goodsHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.status == 1) {
                        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_gbpush, Gravity.CENTER);
                        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        mCodeView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        mCodeView.findViewById(R.id.bkt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeStatus(datas.id);
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        DialogManager.getInstance().show(mCodeView);
                    } else {
                        boolean b = CheckNotifyPermissionUtils.checkNotifyPermission(mContext);
                        if (b) {
                            changeStatus(datas.id);
                        } else popDialogPUSH(datas.id);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The null check lets the count fall back to 0 rather than throw.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Row holder for item_auto. It resolves all eight views once, and line and line_bj carry
         * the delete and edit taps.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView unmber;
            public TextView price0;
            public TextView price;
            public TextView price1;
            public TextView day;
            public LinearLayout line;
            public LinearLayout line_bj;
            public ImageView img;

            public GoodsHolder(View view) {
                super(view);
                unmber = view.findViewById(R.id.unmber);
                price0 = view.findViewById(R.id.price0);
                price = view.findViewById(R.id.price);
                price1 = view.findViewById(R.id.price1);
                day = view.findViewById(R.id.day);
                line = view.findViewById(R.id.line);
                line_bj = view.findViewById(R.id.line_bj);
                img = view.findViewById(R.id.img);
            }

        }
    }

    /**
     * The amount currently highlighted in the electricity dialog. It is matched by exact string
     * equality against dflist amounts and posted as-is on submit.
     */
    private String dfamount = "";
    /**
     * The mobile counterpart of dfamount, matched against priceList keys.
     */
    private String hfamount = "";
    /**
     * The phone field of the latest showhf dialog. It is kept as a field so onActivityResult can
     * fill it after the contact picker returns.
     */
    private SeparatorPhoneEditView etPayphoneNum;

    @OnClick({R.id.add})
    public void onClick() {
        if (type.equals("MOBILE")) {
            showhf(null);
        } else {
            showdf(null);
        }
    }

    /**
     * Builds the electricity add/edit dialog, which is blank when datas is null and prefilled from
     * the row otherwise. The amount grid draws dflist, the account field opens showdfhh, the day
     * field opens a 1 to 28 picker, and btn validates the fields and posts them with type
     * ELECTRIC.
     */
    private void showdf(MyAutoListBean.Data.Datas datas) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_zdjf_df, Gravity.CENTER);
        // Stored in a field because showdfhh and showdfadd write the chosen account number into
        // this view later, from their own callbacks.
        dfhh = mCodeView.findViewById(R.id.dfhh);
        final TextView time = mCodeView.findViewById(R.id.time);
        final Button button = mCodeView.findViewById(R.id.btn);
        RecyclerView view2 = mCodeView.findViewById(R.id.recylerview);

        if (datas != null) {
            dfhh.setText(datas.accountNo);
            time.setText(datas.monthDay);
            // The highlight needs an exact string match with an option, for example "50" equals
            // "50" but not "50.00".
            dfamount = String.valueOf(datas.amount);
            button.setText("确定修改");
        }

        // Each open of the dialog gets a new adapter over the shared dflist, so it shows whatever
        // options initdf has loaded by then.
        view2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_pricelist, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final String key = dflist.get(position).amount;
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                goodsHolder.text1.setText(key + "元");

                // Exactly the cell whose amount equals dfamount is highlighted, and all others are
                // reset to the plain colour and no background, because cells can be rebound.
                if (key.equals(dfamount)) {
                    goodsHolder.text1.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.line.setBackgroundResource(R.drawable.btn_bg_e8);
                } else {
                    goodsHolder.text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    goodsHolder.line.setBackground(null);
                }

                // A tap stores this amount and redraws every cell, which moves the highlight to
                // this cell.
                goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dfamount = key;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dflist != null ? dflist.size() : 0;
            }
        });

        mCodeView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        // Opens the saved-accounts sheet, whose row taps write back into dfhh.
        mCodeView.findViewById(R.id.dfhh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdfhh();
            }
        });

        // Offers days of the month as picker entries, reusing JsonBean's province slot as the
        // label text. The main dialog is hidden while the picker shows and is shown again when a
        // day is chosen.
        mCodeView.findViewById(R.id.time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选项1
                final ArrayList<JsonBean> options1Items = new ArrayList<>();
                // i runs from 1 through 28 (i < 29), so there are 28 choices. Index 0 maps to "1"
                // and index 27 to "28".
                for (int i=1; i<29;i++){
                    JsonBean jsonBean = new JsonBean();
                    jsonBean.setProvince(String.valueOf(i));
                    options1Items.add(jsonBean);
                }

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                bottomSheetDialog.setCancelable(false);

                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The picked label, such as "12", goes straight into the day field and is
                        // later posted unchanged as monthDay.
                        String tx = options1Items.get(options1).getPickerViewText();
                        time.setText(tx);
                        DialogManager.getInstance().show(mCodeView);
                    }
                })
                        .setTitleText("每月缴费时间")//标题
                        .setDividerColor(Color.WHITE)
                        .setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(14)
                        .build();

                pvOptions.setPicker(options1Items);
                pvOptions.show();
                // The dialog is hidden only after the picker is shown. onOptionsSelect shows the
                // same DialogView again, so the entered values stay in place.
                DialogManager.getInstance().hide(mCodeView);

            }
        });

        // Checks the account, then the day, then the amount. The first empty one raises a toast
        // and stops the submit, and only when all three pass is the entry posted.
        mCodeView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dfhh.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请输入电费户号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (time.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请选择时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dfamount.isEmpty()) {
                    Toast.makeText(mContext, "请选择电费金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.AUTOADD)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("accountNo", dfhh.getText().toString())
                        .addParams("amount", dfamount)
                        .addParams("monthDay", time.getText().toString())
                        .addParams("type", "ELECTRIC")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String result, int id) {
                                stopLoading();
                                if (result != null) {
                                    BaseBean bean = JSON.parseObject(result.toString(), BaseBean.class);
                                    Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                    // On code 200, both lists reload and the dialog closes. Any
                                    // other code keeps the dialog open with the server message
                                    // shown.
                                    if (bean.code == 200) {
                                        pageId = 1;
                                        getdata();
                                        ((ActivityMyAutoList) getActivity()).getdata();
                                        DialogManager.getInstance().hide(mCodeView);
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
        });

        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Builds the mobile add/edit dialog, the counterpart of showdf. The account comes from
     * etPayphoneNum.getPhoneCode, the options are priceList keys, a contact-book button can fill
     * the number, and the submit posts type MOBILE.
     */
    private void showhf(MyAutoListBean.Data.Datas datas) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_zdjf_hf, Gravity.CENTER);
        etPayphoneNum = mCodeView.findViewById(R.id.et_payphone_num);
        final TextView time = mCodeView.findViewById(R.id.time);
        final Button button = mCodeView.findViewById(R.id.btn);
        RecyclerView view2 = mCodeView.findViewById(R.id.recylerview);

        if (datas != null) {
            etPayphoneNum.setText(datas.accountNo);
            time.setText(datas.monthDay);
            // As in showdf, the amount becomes a string so it can equal one of the priceList keys
            // and highlight that cell.
            hfamount = String.valueOf(datas.amount);

            button.setText("确定修改");
        }

        view2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_pricelist, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Mobile options use the key field, whereas electricity options use amount, and
                // that string is both the label and the posted value.
                final String key = priceList.get(position).key;
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                goodsHolder.text1.setText(key + "元");

                if (key.equals(hfamount)) {
                    goodsHolder.text1.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.line.setBackgroundResource(R.drawable.btn_bg_e8);
                } else {
                    goodsHolder.text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    goodsHolder.line.setBackground(null);
                }

                goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hfamount = key;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return priceList != null ? priceList.size() : 0;

            }
        });

        mCodeView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        // On API 23 and above, READ_CONTACTS is a runtime permission. If it is not yet granted, it
        // is requested with code 200 and the picker is not opened on this tap. Below API 23, the
        // permission comes with the install, so the picker opens directly.
        mCodeView.findViewById(R.id.iv_payphone_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int REQUEST_CODE_CONTACT = 200;
                    String[] permissions = {Manifest.permission.READ_CONTACTS};
                    //验证是否许可权限
                    for (String str : permissions) {
                        // The array has one entry, so this loop makes a single check.
                        if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE_CONTACT);
                        } else {
                            intentToContact();
                        }
                    }
                } else {
                    //系统低于6.0直接执行
                    intentToContact();
                }
            }
        });

        // The same 1 to 28 day picker as in showdf. It hides this dialog while it shows and shows
        // the dialog again on selection.
        mCodeView.findViewById(R.id.time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选项1
                final ArrayList<JsonBean> options1Items = new ArrayList<>();
                for (int i=1; i<29;i++){
                    JsonBean jsonBean = new JsonBean();
                    jsonBean.setProvince(String.valueOf(i));
                    options1Items.add(jsonBean);
                }

                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = options1Items.get(options1).getPickerViewText();
                        time.setText(tx);
                        DialogManager.getInstance().show(mCodeView);
                    }
                })
                        .setTitleText("每月缴费时间")//标题
                        .setDividerColor(Color.WHITE)
                        .setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(14)
                        .build();

                pvOptions.setPicker(options1Items);
                pvOptions.show();
                DialogManager.getInstance().hide(mCodeView);

            }
        });

        mCodeView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and the posted accountNo both use getPhoneCode, not the raw field
                // text, so the two always see the same value.
                if (etPayphoneNum.getPhoneCode().isEmpty()) {
                    Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (time.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "请选择时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (hfamount.isEmpty()) {
                    Toast.makeText(mContext, "请选择话费金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request body matches showdf's except for accountNo and type, so both
                // flavours share one server endpoint.
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.AUTOADD)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("accountNo", etPayphoneNum.getPhoneCode())
                        .addParams("amount", hfamount)
                        .addParams("monthDay", time.getText().toString())
                        .addParams("type", "MOBILE")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String result, int id) {
                                stopLoading();
                                if (result != null) {
                                    BaseBean bean = JSON.parseObject(result.toString(), BaseBean.class);
                                    Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                    if (bean.code == 200) {
                                        pageId = 1;
                                        getdata();
                                        ((ActivityMyAutoList) getActivity()).getdata();
                                        DialogManager.getInstance().hide(mCodeView);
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
        });

        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * 打开联系人选择
     */
    private void intentToContact() {
        // Opens the system picker limited to phone-number entries. Request code 48 is what
        // onActivityResult matches to read the result.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 48);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 48 && data != null) {
            String phoneNum = null;
            String contactName = null;

            Uri contactData = data.getData();
            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor cursor = null;
            if (contactData != null) {
                // The projection asks only for the display name and the number of the picked phone
                // row.
                cursor = contentResolver.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            }
            if (cursor != null) {
                // If the cursor had several rows, the last one would win. The cursor is closed
                // once it is read.
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }

            if (phoneNum != null) {
                // Hyphens become spaces, then every space is removed. For example, "123-456 7890"
                // becomes "123 456 7890" and then "1234567890".
                phoneNum = phoneNum.replaceAll("-", " ");
                phoneNum = phoneNum.replaceAll(" ", "");
            }

            // When no number was found, setText receives null.
            etPayphoneNum.setText(phoneNum);
        }
    }

    /**
     * The latest saved-accounts response. It is replaced on each showdfhh fetch, including the
     * refetch after a delete.
     */
    private DFHHListBean dfhhListBean;
    /**
     * The account field of the open electricity dialog. It is written by sheet row taps and by a
     * successful add in showdfadd.
     */
    private TextView dfhh;
    /**
     * The account number most recently chosen in the sheet or returned by a successful add.
     */
    private String cardNum = "";

    /**
     * Fetches the user's saved electricity accounts and shows them in a non-cancelable bottom
     * sheet. Tapping a row fills dfhh and closes the sheet, sc deletes that account and reopens a
     * freshly fetched sheet, and xzhh switches to the add form. When the code is not "200", the
     * sheet still opens but gets no adapter.
     */
    private void showdfhh() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.DFHHLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        if (result != null) {
                            dfhhListBean = JSON.parseObject(result.toString(), DFHHListBean.class);
                            final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                            // Because the sheet is not cancelable, only close, xzhh or a row tap
                            // dismisses it.
                            shareDialog.setCancelable(false);

                            View view = View.inflate(mContext, R.layout.df_view_dialog, null);
                            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.xzhh).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    showdfadd();
                                }
                            });

                            TextView nodata = view.findViewById(R.id.nodata);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            // Unlike the main list, this list gets an explicit vertical
                            // LinearLayoutManager here.
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);

                            if (dfhhListBean.code.equals("200")) {

                                final List<DFHHListBean.Data> data = dfhhListBean.data;
                                // With no saved accounts, only the nodata text is revealed and no
                                // adapter is attached.
                                if (data == null || data.size() <= 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_df_hh, parent, false);
                                            // Reuses the MyHolder2 row holder from
                                            // FragmentHomePage2022, which exposes the text,
                                            // remark, line and sc views used below.
                                            return new FragmentHomePage2022.MyHolder2(view);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                final DFHHListBean.Data model = data.get(position);
                                                FragmentHomePage2022.MyHolder2 myHolder2 = (FragmentHomePage2022.MyHolder2) holder;
                                                // position is 0-based, so the first account is
                                                // labelled with 0, followed by its card number and
                                                // city.
                                                myHolder2.text.setText("户号" + position + ":" + model.cardNum + "   " + model.city);
                                                // INVISIBLE rather than GONE keeps the remark's
                                                // space, so rows keep the same height with or
                                                // without a remark.
                                                if (model.remark.isEmpty()){
                                                    myHolder2.remark.setVisibility(View.INVISIBLE);
                                                }else{
                                                    myHolder2.remark.setVisibility(View.VISIBLE);
                                                }
                                                myHolder2.remark.setText(model.remark);
                                                myHolder2.line.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        cardNum = model.cardNum;
                                                        dfhh.setText(model.cardNum);
                                                        shareDialog.dismiss();
                                                    }
                                                });

                                                // Deletes this saved account by its id. On code 200,
                                                // the sheet is dismissed and showdfhh rebuilds it
                                                // from a new fetch, so the list never shows the
                                                // removed row.
                                                myHolder2.sc.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        OkHttpUtils.post()
                                                                .url(CommConfig.URL_BASE + CommConfig.DFHHDEL)
                                                                .addParams("userId", JalvorioApplication.getUserId_2())
                                                                .addParams("id", model.id + "")
                                                                .build()
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onResponse(String response, int id) {
                                                                        if (response != null) {
                                                                            BaseBean beasBean = JSON.parseObject(response.toString(), BaseBean.class);
                                                                            Toast.makeText(mContext, beasBean.msg, Toast.LENGTH_SHORT).show();
                                                                            if (beasBean.code == 200) {
                                                                                shareDialog.dismiss();
                                                                                showdfhh();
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
                                                });
                                        }

                                        @Override
                                        public int getItemCount() {
                                            return data != null ? data.size() : 0;
                                        }
                                    });
                                }
                            }

                            // The content view is set after the adapter decision, so the sheet
                            // opens both with rows and with the nodata text.
                            shareDialog.setContentView(view);
                            shareDialog.show();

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
     * Parallel lists for the province/city picker: options2Items.get(i) holds the cities of
     * options1Item.get(i). Filled from the province.json asset when the picker first opens.
     */
    private ArrayList<JsonBean> options1Item = new ArrayList<>();
    /**
     * Indexed in step with options1Item. options2Items.get(i) is read only after i has been
     * checked against options1Item's size.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * dfaddsf and dfaddcs hold the province and city picked in showdfcs. dfaddjf holds the unit
     * code "0" or "1" set by showdfjfdw, starting at "0", and dfaddhh is text placed in the
     * account field when the form opens.
     */
    private String dfaddsf = "", dfaddcs = "", dfaddjf = "0", dfaddhh = "";

    /**
     * Builds the add-account form from scratch each time. Picking a city or a unit dismisses this
     * sheet, and the picker callbacks call showdfadd again, so the chosen values live in the
     * dfadd* fields, not in views. Submitting posts them and, on success, fills dfhh in the
     * electricity dialog.
     */
    private void showdfadd() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dfadd_view_dialog, null);
        TextView jfdw = view.findViewById(R.id.jfdw);
        TextView yhxx = view.findViewById(R.id.yhxx);
        LinearLayout line = view.findViewById(R.id.line);

        // Unit code "0" hides the extra user-info row, and "1" shows it and makes yhxx required at
        // submit.
        if (dfaddjf.equals("0")) {
            jfdw.setText("国家电网");
            line.setVisibility(View.GONE);
        } else if (dfaddjf.equals("1")) {
            jfdw.setText("南方电网");
            line.setVisibility(View.VISIBLE);
        }

        EditText dfh = view.findViewById(R.id.dfhh);
        EditText edt_remark = view.findViewById(R.id.edt_remark);
        TextView szcs = view.findViewById(R.id.szcs);
        szcs.setText(dfaddcs);
        dfh.setText(dfaddhh);
        // Cleared right after use, so the value prefills the account field only once.
        dfaddhh = "";

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            // Closing the form goes back to the saved-accounts sheet, not straight to the payment
            // dialog.
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                showdfhh();
            }
        });

        view.findViewById(R.id.qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in this order: city, unit, account text, and then yhxx only for unit "1".
                // The first failure toasts and stops the submit.
                if (dfaddcs.isEmpty()) {
                    Toast.makeText(mContext, "请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dfaddjf.isEmpty()) {
                    Toast.makeText(mContext, "请选择缴费单位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dfh.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入充值电费户号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dfaddjf.equals("1")) {
                    if (yhxx.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入用户信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Sends the unit code as type and sends yhxx's text as userExt even when that row
                // is hidden for unit "0".
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.DFHHADD)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("cardNum", dfh.getText().toString())
                        .addParams("province", dfaddsf)
                        .addParams("city", dfaddcs)
                        .addParams("type", dfaddjf)
                        .addParams("remark", edt_remark.getText().toString())
                        .addParams("userExt", yhxx.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String result, int id) {
                                if (result != null) {
                                    DFBeasBean dfBeasBean = JSON.parseObject(result.toString(), DFBeasBean.class);
                                    // On code 200, the new account number goes straight into the
                                    // payment dialog's field and the form closes without reopening
                                    // the list. Any other code keeps the form open and shows the
                                    // server message.
                                    if (dfBeasBean.code == 200) {
                                        dfhh.setText(dfBeasBean.data.cardNum);
                                        cardNum = dfBeasBean.data.cardNum;
                                        shareDialog.dismiss();
                                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, dfBeasBean.msg, Toast.LENGTH_SHORT).show();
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
        });

        // The form closes before the picker opens. The picker's selection reopens it through
        // showdfadd with the new city.
        szcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                showdfcs();
            }
        });

        // Same pattern as the city field: the form closes and showdfjfdw reopens it after a
        // choice.
        jfdw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                showdfjfdw();
            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Shows a two-level province/city picker. On the first use it loads province.json into the
     * parallel option lists. A valid pick stores the province and city names and reopens the add
     * form.
     */
    private void showdfcs() {
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Short-circuit order matters here: options2Items.get is reached only when
                // options1 is in range. For example, a province with an empty city list gives size
                // 0, so any option2 is rejected and the form is not reopened.
                if (options1 >= options1Item.size() || option2 >= options2Items.get(options1).size()) {
                    return;
                }
                dfaddsf = options1Item.get(options1).getPickerViewText();
                dfaddcs = options2Items.get(options1).get(option2);
                showdfadd();
            }
        })
                .setTitleText("省/市选择")//标题
                .setDividerColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .build();

        //省市两级联动
        if (options1Item.isEmpty()) {
            for (CityNameJsonBean sf : JSON.parseArray(new GetJsonDataUtil().getJson(mContext, "province.json"), CityNameJsonBean.class)) {
                JsonBean jsonBean = new JsonBean();
                jsonBean.setProvince(sf.getName());
                options1Item.add(jsonBean);
                ArrayList<String> cityList = new ArrayList<>();
                // Each province contributes exactly one city list, added in the same loop step,
                // which keeps the two lists aligned index for index.
                for (CityNameJsonBean.CityBean city : sf.getCityList()) {
                    cityList.add(city.getName());
                }
                options2Items.add(cityList);
            }
        }
        pvOptions.setPicker(options1Item, options2Items);
        pvOptions.show();
    }

    /**
     * Offers the two fixed unit labels. The first label maps to code "0" and anything else to "1",
     * and the add form is then reopened so the unit row and the user-info row update.
     */
    private void showdfjfdw() {
        //缴费单位
        final ArrayList<JsonBean> options1Items = new ArrayList<>();
        JsonBean jsonBean = new JsonBean();
        jsonBean.setProvince("国家电网");
        options1Items.add(jsonBean);

        jsonBean = new JsonBean();
        jsonBean.setProvince("南方电网");
        options1Items.add(jsonBean);

        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                // The code is derived from the label text, so the string here has to stay
                // identical to the first entry added above.
                if (tx.equals("国家电网")) {
                    dfaddjf = "0";
                } else {
                    dfaddjf = "1";
                }
                showdfadd();
            }
        })
                .setTitleText("缴费单位选择")//标题
                .setDividerColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }
}

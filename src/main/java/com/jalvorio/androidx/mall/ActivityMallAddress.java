/*
 * Lists the address records tied to the user token and hands the tapped one back to the activity
 * that started this screen. onCreate binds the views, installs the adapter and requests the list
 * over HTTP. The response refills the shared data list, which the adapter reads by position. The
 * bottom button and each row's edit icon open ActivityMallAddressAdd with request code 1005, and
 * any RESULT_OK coming back triggers a fresh load. Tapping a row puts its address fields into a
 * result Intent and finishes.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallAddressListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityMallAddress extends BaseActivity {
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    private int pageNumber = 1;
    /**
     * Shared by the network callback, which refills it, and the adapter, which reads it by
     * position. It is never reassigned, so the adapter keeps seeing the same list object.
     */
    private List<MallAddressListBean.DataBean> data = new ArrayList<>();
    /**
     * Created in initRecyclerView, which onCreate calls before the first request, so the callback
     * normally takes the notify branch.
     */
    private Adapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_address);
        ButterKnife.bind(this);
        initRecyclerView();
        getdata();
    }

    /**
     * POSTs to the address-list endpoint with only the token header and no form fields.
     */
    private void getdata() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MALL_ADDRESS_LIST)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {

                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 if (response != null) {
                                     // fastjson maps the body onto MallAddressListBean. A reply
                                     // whose code is not 200 leaves the current rows and the
                                     // screen unchanged.
                                     MallAddressListBean bean = JSON.parseObject(response.toString(), MallAddressListBean.class);
                                     int code = bean.getCode();
                                     if (code == 200) {
                                         // Rows are always replaced; a null or empty list leaves
                                         // the list empty.
                                         data.clear();
                                         if (bean.getData() != null && bean.getData().size() > 0) {
                                             data.addAll(bean.getData());
                                         }
                                         if (listAdapter != null) {
                                             listAdapter.notifyDataSetChanged();
                                         } else {
                                             // Reached only when no adapter exists yet; a new
                                             // adapter is built over the list that was just
                                             // refilled.
                                             initRecyclerView();
                                         }
                                     }
                                 } else {
                                     Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                 }

                             }
                         }
                );
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that adapter changes do not alter its own size, so refreshes need not
        // re-measure the view itself.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Uses the same request code as the edit icon; onActivityResult does not tell the
                // two apart.
                startActivityForResult(new Intent(mcontext, ActivityMallAddressAdd.class), 1005);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that finishes with RESULT_OK reloads the
        // list from the server, whatever its request code.
        switch (resultCode) {
            case RESULT_OK:
                getdata();
                break;
            default:
                break;
        }
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false so that RecyclerView attaches the row itself while the
            // parent's layout params still apply.
            View view = (LayoutInflater.from(mcontext).inflate(R.layout.item_mall_address, viewGroup, false));
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Declared final so the click listeners below capture the row shown at bind time.
            final MallAddressListBean.DataBean dataBean = data.get(i);
            GoodsHolder goodsHolder = (GoodsHolder) viewHolder;
            // Mask the middle digits of the phone number
            if (!TextUtils.isEmpty(dataBean.getMobile()) && dataBean.getMobile().length() > 6) {
                // Only indices 3 to 6 are replaced. For example, "12345678901" becomes
                // "123****8901" and "1234567" becomes "123****". Numbers of six characters or
                // fewer, empty numbers and null numbers take the else branch and are shown as they
                // are.
                StringBuilder sb = new StringBuilder();
                for (int i1 = 0; i1 < dataBean.getMobile().length(); i1++) {
                    char c = dataBean.getMobile().charAt(i1);
                    if (i1 >= 3 && i1 <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                // Six spaces separate the name from the number. A null name is printed as "null"
                // by string concatenation.
                goodsHolder.namephone.setText(dataBean.getName() + "      " + sb);
            } else {
                goodsHolder.namephone.setText(dataBean.getName() + "      " + dataBean.getMobile());
            }

            // Status 1 shows the tag view; every other value hides it, and the else branch also
            // resets a recycled holder.
            if (dataBean.getStatus() == 1) {
                goodsHolder.tag.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.tag.setVisibility(View.GONE);
            }

            // The parts are joined with no separators, and a null part appears as "null".
            goodsHolder.address.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddr());
            goodsHolder.add_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, ActivityMallAddressAdd.class);
                    intent.putExtra("Province", dataBean.getProvince());
                    intent.putExtra("City", dataBean.getCity());
                    intent.putExtra("County", dataBean.getCounty());
                    intent.putExtra("Addr", dataBean.getAddr());
                    intent.putExtra("Name", dataBean.getName());
                    intent.putExtra("Phone", dataBean.getMobile());
                    intent.putExtra("ADDRESSID", dataBean.getId()); //地址ID
                    // Status is sent as a String, so the receiver must read it as a string extra,
                    // not an int.
                    intent.putExtra("Status", "" + dataBean.getStatus());
                    startActivityForResult(intent, 1005);
                }
            });
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain Intent used only as the result: it carries the joined address, id,
                    // name, phone, Lb and the whole row as Gson JSON under "data".
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS", dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddr()); //收货地址
                    intent.putExtra("ADDRESSID", dataBean.getId());
                    intent.putExtra("NAME", dataBean.getName());
                    intent.putExtra("PHONE", dataBean.getMobile());
                    intent.putExtra("TYPE", dataBean.getLb());
                    intent.putExtra("data", new Gson().toJson(dataBean));
                    intent.putExtra("Province", dataBean.getProvince()); // 省
                    intent.putExtra("City", dataBean.getCity());//市
                    // The caller needs RESULT_OK in order to accept the chosen address.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is reused only
            // for the same position and a new one is created for each new position.
            return position;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView namephone;

            public TextView address;
            public TextView tag;
            public ImageView add_edit;
            public LinearLayout line;

            /**
             * Child views are looked up once per holder; later binds change only their contents
             * and listeners.
             */
            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                namephone = itemView.findViewById(R.id.namephone);
                tag = itemView.findViewById(R.id.tag);
                address = itemView.findViewById(R.id.address);

                add_edit = itemView.findViewById(R.id.add_edit);
                line = itemView.findViewById(R.id.line);
            }
        }

    }
}

/*
 * Shows the signed-in user's artisan categories in a RecyclerView, plus two images that open
 * store-management screens according to the user's application status. Two independent GET
 * requests feed it. getdata builds the category adapter from a GetAllTypeBean reply. getdata2
 * stores a GetPurview reply in the bean field, loads the two images and saves the shop id. Both
 * run from initdata and again on every onResume, and the image click handler reads only the stored
 * bean, so it does nothing until getdata2 has produced data.
 */
package com.jalvorio.androidx.user.artificer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetAllTypeBean;
import com.jalvorio.androidx.bean.GetPurview;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityMangerCenterNew;
import com.jalvorio.androidx.user.ActivityMangerStatusDeny;
import com.jalvorio.androidx.user.ActivityMangerStatusPay;
import com.jalvorio.androidx.user.ActivityMangerStatusSubmit;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CityArtificerFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    /**
     * Latest permission reply from getdata2. It is null until the first reply arrives and is
     * replaced on every refresh; onClick depends on it, so taps on img1 and img2 before then are
     * ignored.
     */
    private GetPurview bean;
    /**
     * Returns no view, because this fragment inflates its layout in onCreateView instead.
     */
    @Nullable
    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching to the fragment manager. Binding
        // right after fills recyclerView, img1 and img2 and wires their click handler, so none of
        // them can be used before this runs.
        View root = inflater.inflate(R.layout.cityartificer_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible matters. If no login is stored, the login screen is started
        // with request code 2002, and this repeats every time the fragment is shown while logged
        // out.
        if (!hidden) {
            //如果此时未登录
            if (!JalvorioApplication.checkLoginInfo()) {
                //未登录则跳转到登录页
                startActivityForResult(new Intent(mContext, ActivityUserLogin.class), 2002);
            }
        }
    }

    @Override
    public void initdata() {
        super.initdata();
        getdata();
        getdata2();
    }

    /**
     * Fetches the user's store permissions for the current user id. On code 200 it loads the
     * local-store thumbnail into img2 and the online-store thumbnail into img1, then records the
     * returned shop id in the application. WriteUserLoginInfo is called after setUserShopId, so it
     * sees the new shop id. Any other code shows the server's message, and a failed request leaves
     * bean unchanged.
     */
    private void getdata2() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETPURVIEW)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // bean is replaced before the code check, so a non-200 reply also
                            // overwrites the permissions that onClick reads.
                            bean = JSON.parseObject(response.toString(), GetPurview.class);
                            if (bean.code == 200) {
                                Glide.with(mContext).asBitmap().load(bean.data.localSmallImageUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img2);
                                Glide.with(mContext).asBitmap().load(bean.data.onlineStoreSmallImageUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img1);
                                JalvorioApplication.setUserShopId(bean.data.shopId);
                                JalvorioApplication.getInstance().WriteUserLoginInfo();
                            } else {
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows a loading indicator, fetches the category list and, on code 200, installs a new
     * adapter over the returned list. The indicator is stopped on both the error path and the
     * response path. Each call builds a fresh adapter, so a refresh swaps in the new list as a
     * whole.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETALLTYPE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // This local bean shadows the bean field. The adapter below captures
                            // it, while the image clicks keep using the field.
                            GetAllTypeBean bean = JSON.parseObject(response.toString(), GetAllTypeBean.class);
                            if (bean.code == 200) {
                                recyclerView.setVerticalScrollBarEnabled(false);
                                // Tells RecyclerView that changes to its items never change its
                                // own size, so it can skip re-measuring itself.
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View root = LayoutInflater.from(mContext).inflate(R.layout.item_artificer, parent, false);
                                        return new GoodsHolder(root);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder holder1 = (GoodsHolder) holder;
                                        //获取要显示的数据
                                        GetAllTypeBean.Data data = bean.data.get(position);
                                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                        Glide.with(mContext).asBitmap().load(data.image).apply(options).into(holder1.img);

                                        // The listener is set again on every bind, so a recycled
                                        // holder always acts on the row it currently shows.
                                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                               //state=0.未申请 =1.申请待审核
                                                if (data.state == 0) {
                                                    Intent it = new Intent(mContext, ActivityArtificerApply.class);
                                                    it.putExtra("type", data.type);
                                                    startActivity(it);
                                                } else if (data.state == 1) {
                                                    Toast.makeText(mContext, "您的资质审核中", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Any state other than 0 or 1 opens the order
                                                    // screen. It passes the id as a string (an id of 42
                                                    // becomes "42"), the type and the chef photo.
                                                    Intent it = new Intent(mContext, ActivityArtificerOrder.class);
                                                    it.putExtra("id", data.id + "");
                                                    it.putExtra("type", data.type);
                                                    it.putExtra("img", data.chefPhoto);
                                                    startActivity(it);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null list gives zero rows instead of an exception.
                                        return bean.data != null ? bean.data.size() : 0;
                                    }
                                });
                            } else {
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Routes a tap on img1 by the online-store status and a tap on img2 by the local-store status.
     * Both use the same four statuses: 0 opens the pending screen, 1 the management screen, 2 the
     * denial screen with the result text, and -1 the payment screen; any other value does nothing.
     * The type extra tells the target screen which store is meant: "1" for online, "2" for local.
     */
    @OnClick({R.id.img1, R.id.img2})
    public void onClick(View view) {
        // Ignores taps until getdata2 has stored a reply, and also after a reply that carried no
        // data.
        if (bean == null || bean.data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img1:
                switch (bean.data.onlineStoreApplyStatus) {
                    case 0://待审核
                        startActivity(new Intent(mContext, ActivityMangerStatusSubmit.class));

                        break;
                    case 1://已通过
                        startActivity(new Intent(mContext,ActivityMangerCenterNew.class));
                        break;
                    case 2://待申述
                        Intent it = new Intent(mContext, ActivityMangerStatusDeny.class);
                        it.putExtra("type", "1");
                        it.putExtra("msg", bean.data.onlineStoreApplyResultStr);
                        startActivity(it);
                        break;
                    case -1://有数据没有成功 跳转支付页面
                        Intent it2 = new Intent(mContext, ActivityMangerStatusPay.class);
                        it2.putExtra("type", "1");
                        it2.putExtra("isNeedBondAmount",bean.data.isNeedBondAmount);
                        startActivity(it2);
                        break;
                }
                break;
            case R.id.img2:
                switch (bean.data.localApplyStatus) {
                    case 0://待审核
                        startActivity(new Intent(mContext, ActivityMangerStatusSubmit.class));

                        break;
                    case 1://已通过
                        startActivity(new Intent(mContext,ActivityMangerCenterNew.class));
                        break;
                    case 2://待申述
                        Intent it = new Intent(mContext, ActivityMangerStatusDeny.class);
                        it.putExtra("type", "2");
                        it.putExtra("msg", bean.data.localApplyResultStr);
                        startActivity(it);
                        break;
                    case -1://有数据没有成功 跳转支付页面
                        Intent it2 = new Intent(mContext, ActivityMangerStatusPay.class);
                        it2.putExtra("type", "2");
                        // Unlike the online path, the local path always passes false here instead
                        // of reading isNeedBondAmount from the reply.
                        it2.putExtra("isNeedBondAmount",false);
                        startActivity(it2);
                        break;
                }
                break;
        }
    }

    /**
     * Both requests run again on every resume, so statuses changed in the screens opened from here
     * are read again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getdata();
        getdata2();
    }
}

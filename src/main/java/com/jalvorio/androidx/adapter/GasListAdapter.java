/*
 * Shows a list of gas stations in a RecyclerView, one row per entry handed to addData. Binding
 * fills the row from its entry and wires two click targets. Tapping the distance opens a dialog on
 * the host activity for choosing a navigation app, and the choice is passed to LocationUtils with
 * the station's name and coordinates. Tapping the row body starts GASDetailActivity with the
 * station id. Each addData call replaces the whole list and redraws every row.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.GasListBean;
import com.jalvorio.androidx.home.GASDetailActivity;
import com.jalvorio.androidx.home.TuanYouActivity;
import com.jalvorio.androidx.util.LocationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.ArrayList;
import java.util.List;

public class GasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: addData copies entries into it, so later changes to the caller's
     * list are not seen until addData is called again.
     */
    private List<GasListBean.Data> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * The dialog is built on this activity instead of mContext.
     */
    private TuanYouActivity tuanYouActivity;

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView dz;
        public TextView jl;
        public TextView zhj;
        public TextView yzj;
        public RoundedImageView img;
        public RelativeLayout relat;

        public GoodsHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.dz = itemView.findViewById(R.id.dz);
            this.jl = itemView.findViewById(R.id.jl);
            this.zhj = itemView.findViewById(R.id.zhj);
            this.yzj = itemView.findViewById(R.id.yzj);
            this.img = itemView.findViewById(R.id.img);
            this.relat = itemView.findViewById(R.id.relat);

        }
    }

    /**
     * Both the plain context and the activity are kept: the context inflates rows, loads images
     * and starts activities, and the activity hosts the navigation dialog.
     */
    public GasListAdapter(Context context, TuanYouActivity tuanYouActivity) {
        this.mContext = context;
        this.tuanYouActivity = tuanYouActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gaslist, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Clears before adding, so each call replaces rather than appends; an empty list empties the
     * view, and a null list makes addAll throw after the old rows are already cleared.
     */
    public void addData(List<GasListBean.Data> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * position it was created for; onCreateViewHolder ignores the type and always inflates the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        // Final so the click listeners below capture the entry bound in this pass; each bind
        // installs fresh listeners, so a click always acts on the row's current entry.
        final GasListBean.Data data = dataList.get(position);
        Glide.with(mContext).asBitmap().load(data.gasLogoBig).apply(new RequestOptions()
                .placeholder(R.mipmap.load_pic_square))
                .into(goodsHolder.img);
        // Shows the name followed by the county in parentheses, e.g. "Station" and "North" give
        // "Station(North)".
        goodsHolder.title.setText(data.gasName+"("+data.countyName+")");
        goodsHolder.dz.setText(data.gasAddress);
        // The distance is appended to "km" as-is, e.g. 3.5 becomes "3.5km".
        goodsHolder.jl.setText(data.distance+"km");
        goodsHolder.zhj.setText(data.price);
        goodsHolder.yzj.setText("油站价¥"+data.priceGun);
        goodsHolder.jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {"高德地图","百度地图"};
                new CircleDialog.Builder(tuanYouActivity)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;//添加动画

                            }
                        })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The choice is picked by comparing the tapped item's label with
                                // the first label; any other item takes the second route, and both
                                // pass the latitude before the longitude as strings.
                                if(items[position].equals("高德地图")){
                                    LocationUtils.opengd(mContext,data.gasName, String.valueOf(data.gasAddressLatitude),String.valueOf(data.gasAddressLongitude));
                                }else{
                                    LocationUtils.openbd(mContext,data.gasName, String.valueOf(data.gasAddressLatitude),String.valueOf(data.gasAddressLongitude));
                                }
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.RED;//设置字体颜色
                            }
                        })
                        .show();

            }
        });
        goodsHolder.relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GASDetailActivity.class);
                // The detail screen receives the station id under the "gasid" key.
                intent.putExtra("gasid",data.gasId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

}

/*
 * Shows a three-column grid of a goods' pictures, taken from a JSON list in the launching intent,
 * with a title and a price line built from the other extras. A tap on a cell adds or removes its
 * position in a sorted set, and the adapter reads that set back to draw each tick. Saving needs at
 * least one tick and the storage permission. It then loads every ticked picture as a bitmap and
 * inserts it into the media store, counting results in a shared array until the last callback
 * shows a summary toast. Copying puts the share text on the clipboard and also hands it to the
 * application object.
 */
package com.jalvorio.androidx.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * All the pictures of a goods for sharing, from the share screens' "more pictures"
 * (ActivityCreateShare2022, ActivityCreateShareTb2022). It gets the goods as the share screen
 * shows it ("TITLE", "COUPON", "OLD", "CURRENT", "MONEY", "URL") and the pictures as a
 * JSON list ("IMAGES"). The user ticks any number of pictures and saves them to the gallery, or
 * copies the share text.
 */
public class ActivityMorePic2022 extends BaseActivity {
    /**
     * Requested at runtime only when PermissionsUtil reports it missing, so saveSelected runs
     * either right away or from the grant callback.
     */
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvPrice;
    private RecyclerView recyclerView;
    private TextView tvCopyText;
    private TextView tvSave;

    private String title;
    private String coupon_price;
    private String old_price;
    private String current_price;
    private String money;
    private String short_url;
    /**
     * Filled only in onCreate, so adapter positions and the indexes kept in selected always refer
     * to the same URLs.
     */
    private final List<String> image_urls = new ArrayList<>();
    /** Positions of the ticked pictures, in list order. */
    private final TreeSet<Integer> selected = new TreeSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_pic2022);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        recyclerView = findViewById(R.id.recyclerView);
        tvCopyText = findViewById(R.id.tv_copy_text);
        tvSave = findViewById(R.id.tv_save);
        // One listener forwards the three buttons to the activity's private onClick, which
        // switches on the view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMorePic2022.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        tvCopyText.setOnClickListener(clickListener);
        tvSave.setOnClickListener(clickListener);

        title = getIntent().getStringExtra("TITLE");
        coupon_price = getIntent().getStringExtra("COUPON");
        old_price = getIntent().getStringExtra("OLD");
        current_price = getIntent().getStringExtra("CURRENT");
        money = getIntent().getStringExtra("MONEY");
        short_url = getIntent().getStringExtra("URL");
        // IMAGES is optional: without it, or when fastjson yields null, the grid stays empty and
        // getItemCount returns 0.
        String json = getIntent().getStringExtra("IMAGES");
        if (json != null) {
            List<String> list = JSON.parseArray(json, String.class);
            if (list != null) {
                image_urls.addAll(list);
            }
        }

        tvTitle.setText(AppUtils.toString(title));
        // Each part appears only if its extra was passed; e.g. CURRENT "9.9" and MONEY "1.2"
        // without COUPON give "券后价¥9.9  赚¥1.2", and with none of them the line is empty.
        StringBuilder price = new StringBuilder();
        if (current_price != null) {
            price.append("券后价¥").append(current_price);
        }
        if (coupon_price != null) {
            price.append("  券").append(coupon_price).append("元");
        }
        if (money != null) {
            price.append("  赚¥").append(money);
        }
        tvPrice.setText(price.toString());

        // The adapter is an inner class, so it reads image_urls and selected directly rather than
        // holding copies.
        recyclerView.setLayoutManager(new GridLayoutManager(mcontext, 3));
        recyclerView.setAdapter(new PicAdapter());
    }

    /**
     * The share text, in the share screens' form: title, prices, savings and the order link.
     */
    private String shareText() {
        String text = "";
        if (title != null) {
            text += title + "\n";
        }
        if (old_price != null) {
            text += "【原价】" + old_price + "元\n";
        }
        if (current_price != null) {
            text += "【券后价】" + current_price + "元\n";
        }
        if (money != null) {
            text += "【下载粒子城市再省】" + money + "元\n";
        }
        text += "　---------------------\n";
        if (!TextUtils.isEmpty(short_url)) {
            text += "【下单链接】" + short_url + "\n";
        }
        return text;
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_text:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", shareText());
                clipboardManager.setPrimaryClip(clipData);
                // The application object gets the same text, read back from the clip just built.
                JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "文案资料复制到手机成功！", Toast.LENGTH_LONG);
                break;
            case R.id.tv_save:
                // With nothing ticked the save stops here with a hint, so saveSelected always
                // starts with at least one position and total is never 0.
                if (selected.isEmpty()) {
                    Toast.makeText(mcontext, "请选择要保存的图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (PermissionsUtil.hasPermission(mcontext, WRITE_STORAGE)) {
                    saveSelected();
                } else {
                    // When the permission is missing the save waits for the user's answer; on
                    // denial nothing is loaded and the ticks stay as they are.
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            saveSelected();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Toast.makeText(mcontext, "没有存储权限，无法保存图片", Toast.LENGTH_SHORT).show();
                        }
                    }, WRITE_STORAGE);
                }
                break;
        }
    }

    /** Loads each ticked picture and stores it in the gallery; a toast counts the saved ones. */
    private void saveSelected() {
        // total is fixed before any load starts, because the load callbacks arrive later and in
        // any order.
        final int total = selected.size();
        // Counters shared by all the targets: done[0] counts finished loads, successful or failed,
        // and done[1] counts pictures the media store accepted. An array is used because the
        // anonymous class can capture only effectively final locals.
        final int[] done = {0, 0};
        for (Integer position : selected) {
            Glide.with(mcontext).asBitmap().load(image_urls.get(position)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    // insertImage gives the new item's URI as a string, or null when the insert
                    // fails, so only a non-empty result counts as saved.
                    String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), resource, "图片", "粒子城市保存的图片");
                    if (!TextUtils.isEmpty(inserted)) {
                        done[1]++;
                    }
                    finishOne();
                }

                @Override
                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    // A failed load still counts as finished; otherwise done[0] would never reach
                    // total and no toast would appear.
                    finishOne();
                }

                private void finishOne() {
                    done[0]++;
                    // The toast shows once, when the last callback arrives; e.g. three ticks with
                    // one failed load give "已保存2张图片到相册". It is skipped while the screen is
                    // closing.
                    if (done[0] == total && !isFinishing()) {
                        Toast.makeText(mcontext, "已保存" + done[1] + "张图片到相册", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.image_select_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // Each cell shows the placeholder until its picture arrives; dontAnimate keeps
            // recycled cells from fading in again.
            Glide.with(mcontext).asBitmap().load(image_urls.get(position))
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square).fitCenter().dontAnimate())
                    .into(holder.ivSelectImg);
            // The tick is set from selected on every bind, since a recycled holder still shows the
            // state of an earlier position.
            holder.cbImage.setChecked(selected.contains(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the holder's position at tap time rather than the bound one;
                    // NO_POSITION means the holder is not in the list any more or not laid out
                    // yet.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // remove returns false when the position was not ticked, so one call both
                    // unticks and detects the case that needs the add.
                    if (!selected.remove(pos)) {
                        selected.add(pos);
                    }
                    // Rebinding the cell redraws its checkbox from selected.
                    notifyItemChanged(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return image_urls.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivSelectImg;
            private final CheckBox cbImage;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivSelectImg = itemView.findViewById(R.id.iv_select_img);
                cbImage = itemView.findViewById(R.id.cb_image);
                // The whole picture toggles the tick, so the box itself takes no taps.
                cbImage.setClickable(false);
            }
        }
    }
}

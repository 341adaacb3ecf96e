/*
 * Shows the product an after-sales request is for and lets the user choose one of two request
 * kinds. onCreate reads the order and product details from the starting Intent into fields, binds
 * the views, and fills the image and two text views. onClick then forwards those same fields to
 * AfterSalesTHActivity with a "type" extra, or closes the screen on back.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

public class AfterSalesActivity extends BaseActivity {
    /**
     * Bound fields are package-private because AfterSalesActivity_ViewBinding assigns them
     * directly from the same package.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.line_jtk)
    LinearLayout lineJtk;
    @BindView(R.id.line_thtk)
    LinearLayout lineThtk;
    /**
     * Values from the launching Intent. Only the image, name and SKU name are shown here; the rest
     * are kept just to be passed on.
     */
    private String goodImage;
    private String goodName;
    private double goodSkuPrice;
    private String goodSkuName;
    private double riceDedPrice;
    private String ordersId;
    private String useCouponStrictPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // window; bound earlier, the required lookups would throw.
        ButterKnife.bind(this);
        goodImage = getIntent().getStringExtra("goodImage");
        goodName = getIntent().getStringExtra("goodName");
        // A missing price extra becomes 0 rather than failing, while a missing string extra stays
        // null and is forwarded as null.
        goodSkuPrice = getIntent().getDoubleExtra("goodSkuPrice", 0);
        goodSkuName = getIntent().getStringExtra("goodSkuName");
        riceDedPrice = getIntent().getDoubleExtra("riceDedPrice", 0);
        useCouponStrictPrice = getIntent().getStringExtra("useCouponStrictPrice");
        ordersId = getIntent().getStringExtra("ordersId");
        Glide.with(mcontext).asBitmap().load(goodImage).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
        title.setText(goodName);
        tag.setText(goodSkuName);
    }

    @OnClick({R.id.line_jtk, R.id.line_thtk,R.id.iv_back})
    public void onClick(View view) {
        Intent intent = new Intent(mcontext, AfterSalesTHActivity.class);
        switch (view.getId()) {
            // Both request branches put the same seven values and differ only in the fixed "type"
            // label, the one extra that distinguishes the two launches.
            case R.id.line_jtk:
                intent.putExtra("goodImage", goodImage);
                intent.putExtra("goodName", goodName);
                intent.putExtra("goodSkuPrice", goodSkuPrice);
                intent.putExtra("goodSkuName", goodSkuName);
                intent.putExtra("riceDedPrice", riceDedPrice);
                intent.putExtra("ordersId", ordersId);
                intent.putExtra("useCouponStrictPrice", useCouponStrictPrice);
                intent.putExtra("type", "仅退款");
                startActivity(intent);
                break;
            case R.id.line_thtk:
                intent.putExtra("goodImage", goodImage);
                intent.putExtra("goodName", goodName);
                intent.putExtra("goodSkuPrice", goodSkuPrice);
                intent.putExtra("goodSkuName", goodSkuName);
                intent.putExtra("riceDedPrice", riceDedPrice);
                intent.putExtra("ordersId", ordersId);
                intent.putExtra("useCouponStrictPrice", useCouponStrictPrice);
                intent.putExtra("type", "退货退款");
                startActivity(intent);
                break;
            case R.id.iv_back:
                // Back closes this screen without starting the next one.
                finish();
                break;
        }
    }
}

/*
 * Shows a mall product's detail page, starting from the product id passed in the launching intent.
 * It posts that id to the detail endpoint and, on a successful reply, fills the price and shop
 * texts, the image pager, the HTML description and the collect icon, then wires the click
 * handlers. Buttons are told apart by integer tags set in process_clicklistener and switched on in
 * onClick. Add-to-cart and buy-now open a bottom sheet where a SKU label and a quantity are
 * chosen; the choice is kept in selectSku and tv_skus, which initDialog and buildLabel share. The
 * confirmed choice is either posted to the cart endpoint or handed to the order screen as intent
 * extras.
 */
package com.jalvorio.androidx.mall;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.DetailMallItemBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMallItemDetail extends BaseActivity implements View.OnClickListener {
	ViewPager 		viewPager;
	TextView		old_price,price,getmoney,title,shop_name,
			        sales_num,viewpager_page,express1,express2,
			        moon_sales,chandi,cuxiao1,cuxiao2,vip_point,
			        service,fahuodi,address;
	
	ImageView		shop_type_img,top_back_btn,mall_ivdw3;
	RelativeLayout  detail_tohome,detail_tocollect,detail_server;
	LinearLayout    detail_buy,detail_join,ll_address,ll_get_coupon,ll_address2;
	/**
	 * Product id read from the MALLITEMID extra; when it is null the page shows a toast and
	 * finishes without requesting anything.
	 */
	String request_id;
	Context	mContext;
	String getdata_url= CommConfig.URL_MALL_BASE+ CommConfig.MALL_DETAIL_POST;
	/**
	 * Set only when the detail reply has code 200; every handler that reads it is wired after that
	 * point, so it is non-null whenever they run.
	 */
	DetailMallItemBean.DataBean detail_databean;
	List<String> mImages;
	RecyclerView detail_rv;
	WebView detail_webview;
	private ProgressDialog progressDialog;

	/**
	 * SKU list from the detail reply; list index i matches the tag of the i-th label built in
	 * initDialog and the i-th entry of tv_skus.
	 */
	List<DetailMallItemBean.DataBean.SkusBean> skusbeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_mall_item_detail);
		
		/* 接收传入的商品id */
		Intent intent=getIntent();
		request_id=intent.getStringExtra("MALLITEMID");
		
		// initview must run before initdata, because initdata shows its progress dialog on
		// mContext, which initview assigns.
		if(request_id!=null){
			initview();
			initdata();
		}else{
			Toast.makeText(this,"页面数据请求失败!",Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private void initdata() {
		// The dialog is dismissed in both the error and the response callback, so it closes
		// whichever way the request ends.
		progressDialog = ProgressDialog.show(mContext, "请稍候", "请求中...");
		Map<String,String> params=new HashMap<>();
		params.put("goodId",String.valueOf(request_id));
		OkHttpUtils.post().url(getdata_url).params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				progressDialog.dismiss();
				Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(String response, int id) {
				progressDialog.dismiss();
				// A reply with any code other than 200 only shows a toast; the page then stays
				// with its layout defaults and no click handlers.
				DetailMallItemBean bean=JSON.parseObject(response.toString(),DetailMallItemBean.class);
				if(bean.getCode()==200){
					detail_databean=bean.getData();
					skusbeans=detail_databean.getSkus();
					// This is the only path to process_clicklistener, so no button reacts until
					// the product data has arrived.
					process_data();
				}else{
					Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void process_data() {
		// Texts come first, then images and description, then the collect lookup, and listeners
		// last, once all data they read is in place.
		process_str_data();
		process_img_data();
		process_collect();
		process_clicklistener();

	}

	//查询商品是否已收藏，已收藏则更新mall_ivdw3的图标
	private void process_collect() {
		String collect_url=CommConfig.URL_MALL_BASE + CommConfig.MALL_CHECK_COLLECT;
		Map<String,String> params=new HashMap<>();
		params.put("goodId", String.valueOf(request_id));
		OkHttpUtils.post().url(collect_url).params(params).addHeader("token", JalvorioApplication.getUserToken())
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e(JalvorioApplication.LOG_FLAG,"网络返回失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (response != null) {
					// The reply is parsed, turned back into a JSON string and parsed again into a
					// map, so code and data can be read by key and cast.
					HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
							new TypeReference<HashMap<String, Object>>() {
							});
					if ((int) map.get("code") == 200) {
						// This lookup only switches the icon to the collected state; the plain
						// icon stays as the layout sets it.
						if ((boolean) map.get("data")) {
							mall_ivdw3.setImageResource(R.mipmap.mall_collect_already);
						}
					}
				}
			}
		});

	}

	private void process_clicklistener() {
		detail_tohome.setOnClickListener(this);
		// Each tag is the case label onClick switches on; changing a number here needs the same
		// change there.
		detail_tohome.setTag(1);
		detail_tocollect.setOnClickListener(this);
		detail_tocollect.setTag(2);
		detail_server.setOnClickListener(this);
		detail_server.setTag(3);
		detail_join.setOnClickListener(this);
		detail_join.setTag(5);
		detail_buy.setOnClickListener(this);
		detail_buy.setTag(6);
		top_back_btn.setOnClickListener(this);
		top_back_btn.setTag(7);
        ll_address.setOnClickListener(this);
        ll_address.setTag(8);
        ll_get_coupon.setOnClickListener(this);
        ll_get_coupon.setTag(9);
        ll_address2.setOnClickListener(this);
        ll_address2.setTag(10);

	}

	private void process_img_data() {
		mImages = new ArrayList<>();
		
		// Image URLs are copied in server order; with no images the list stays empty and the pager
		// gets zero pages.
		if(detail_databean.getImages().size()>0){
			for(int i=0;i<detail_databean.getImages().size();i++){
				mImages.add(detail_databean.getImages().get(i).getUrl());
			}
		}
		// The pager is set up only after mImages is filled, because its adapter reads the list
		// directly for count and URLs.
		process_viewpage();
		
		if(detail_databean.getDescription()!=null){
			process_webview();
		}
		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void process_webview() {
		WebSettings webSettings = detail_webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setUseWideViewPort(true);//支持viewport元标签

	        // Returning false keeps link navigation inside the web view, and cancelling the
	        // handler stops any page load that hits an SSL error.
	        detail_webview.setWebViewClient(new WebViewClient()
	        {
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {

	                return false;
	            }
	            @Override
	            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	                handler.cancel();
	            }
	        });
			// Backslashes are stripped from the description, so escaped quotes such as <img
			// src=\"a.jpg\"> become <img src="a.jpg"> before loading.
			String content=detail_databean.getDescription().replace("\\","");
			/* 包装商品描述，让图片和正文适应屏幕宽度 */
			detail_webview.loadDataWithBaseURL(null,
					"<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>"
					+ content + "</body></html>", "text/html",
					"UTF-8",null);
			
		
	}

	private void process_viewpage() {
		viewPager.setAdapter(new DetailViewPagerAdaptet());
		
		// The counter is set and the page listener added only when there are two or more images;
		// with zero or one the counter keeps its layout text.
		if(mImages.size()>1){
			viewpager_page.setText("1/"+mImages.size());

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

				@Override
				public void onPageSelected(int position) {
					// Positions are zero-based, so the third of five images shows "3/5".
					viewpager_page.setText(String.valueOf(position+1)+"/"+mImages.size());
				}

				@Override
				public void onPageScrollStateChanged(int state) {}
			});
		}
	}

	private void process_str_data() {
		// This pattern keeps at most two decimals and drops trailing zeros: 12.50 shows "12.5",
		// 12.0 shows "12", and 9.999 rounds to "10".
		DecimalFormat df = new DecimalFormat("######.##");
		old_price.setText("￥"+df.format(detail_databean.getOrgPrice()));
		price.setText(df.format(detail_databean.getSalePrice()));
		title.setText(detail_databean.getName());
		// A business name of three characters or fewer is replaced by the fixed shop name text.
		if(detail_databean.getBusinessName().length()>3){
			shop_name.setText(detail_databean.getBusinessName());
		}else{
			shop_name.setText("爱省购自营店");
		}

		sales_num.setText("已售："+detail_databean.getSaleNum());
		moon_sales.setText("月销量 "+detail_databean.getSaleNum()+"件");
		// Origin shows city followed by county when the city text is longer than one character; a
		// null or one-character city falls back to the fixed region text.
		if (detail_databean.getBusiness().getCity() == null) {
			chandi.setText("中国大陆");
		} else if (detail_databean.getBusiness().getCity().toString().length() > 1) {
			chandi.setText(detail_databean.getBusiness().getCity().toString()+detail_databean.getBusiness().getCounty().toString());
		} else {
			chandi.setText("中国大陆");
		}

		if(detail_databean.getTags()!=null){
			if(detail_databean.getTags().length()>1){
				cuxiao2.setText(detail_databean.getTags());
			}else{
				cuxiao2.setText(null);
			}
		}else{
			cuxiao2.setText(null);
		}
		// The points figure is the raw sale price value, so a price of 12.5 reads as 12.5 points,
		// without the DecimalFormat used above.
		vip_point.setText("购买可得"+detail_databean.getSalePrice()+"积分");
		// Ship-from uses the business address only when it is present and longer than one
		// character; otherwise it shows the same fallback region text.
		if (detail_databean.getBusiness().getAddress() != null&&detail_databean.getBusiness().getAddress().toString().length()>1) {
			fahuodi.setText(detail_databean.getBusiness().getAddress().toString());
		} else {
			fahuodi.setText("中国大陆");
		}
		address.setText(detail_databean.getBusinessName());
	}

	private void initview() {
		// Assigned here because initdata and all later callbacks use mContext for dialogs, toasts
		// and intents.
		mContext=this;
		viewPager=(ViewPager) findViewById(R.id.mall_detail_viewpager);
		old_price=(TextView) findViewById(R.id.mall_detail_old_price);
		price=(TextView) findViewById(R.id.mall_detail_price);
		getmoney=(TextView) findViewById(R.id.mall_detail_getmoney);
		title=(TextView) findViewById(R.id.mall_detail_title);
		shop_type_img=(ImageView) findViewById(R.id.mall_detail_shop_type);
		shop_name=(TextView) findViewById(R.id.mall_detail_shop_name);
		detail_tohome=(RelativeLayout) findViewById(R.id.mall_detail_to_home_btn);
		detail_tocollect=(RelativeLayout) findViewById(R.id.mall_detail_collect_btn);
		detail_server=(RelativeLayout) findViewById(R.id.mall_detail_server_btn);
		detail_buy=(LinearLayout) findViewById(R.id.mall_detail_buy);
		sales_num=(TextView) findViewById(R.id.mall_detail_sales_num);
		viewpager_page=(TextView) findViewById(R.id.mall_viewpager_page);
		top_back_btn=(ImageView) findViewById(R.id.mall_detail_back_btn);
		express1=(TextView) findViewById(R.id.mall_express1);
		express2=(TextView) findViewById(R.id.mall_express2);
		moon_sales=(TextView) findViewById(R.id.mall_moon_sales);
		chandi=(TextView) findViewById(R.id.mall_chandi);
		cuxiao1=(TextView) findViewById(R.id.mall_cuxiao1);
		cuxiao2=(TextView) findViewById(R.id.mall_cuxiao2);
		vip_point=(TextView) findViewById(R.id.mall_vip_point);
		service=(TextView) findViewById(R.id.mall_service);
		fahuodi=(TextView) findViewById(R.id.mall_fahuodi);
		address=(TextView) findViewById(R.id.mall_address);
		detail_join=(LinearLayout) findViewById(R.id.mall_detail_join);
		ll_address=(LinearLayout) findViewById(R.id.ll_address);
		ll_get_coupon=(LinearLayout) findViewById(R.id.ll_get_coupon);
		ll_address2=(LinearLayout) findViewById(R.id.ll_address2);
		detail_webview=(WebView) findViewById(R.id.detail_webview);
		mall_ivdw3=(ImageView) findViewById(R.id.mall_ivdw3);

	}

	@Override
	public void onClick(View v) {
		Intent it=new Intent();
		// Only the views tagged in process_clicklistener are given this listener, so the tag is
		// always an Integer here.
		switch((int)v.getTag()){
			case 1:
				/* 回到首页 */
				it.setClass(this, MainActivity.class);
				startActivity(it);
				// Going home also finishes this page, so it is not left on the back stack behind
				// MainActivity.
				finish();
				break;
			case 2:
				/* 点击收藏按钮 */
				if (JalvorioApplication.checkLoginInfo()) {
					request_mall_collect();
				} else {
					AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
				}
				break;
			case 3:
				/* 转到购物车页面，未登录则先去登录 */
				if (!JalvorioApplication.checkLoginInfo()) {
					// Without login the cart button opens the login screen instead of the cart.
					it=new Intent(mContext, ActivityUserLogin.class);
					startActivity(it);	
				}else{
					it=new Intent(mContext, ActivityMallShopCart.class);
					startActivity(it);
				}
				break;
			case 4:
				Toast.makeText(mContext,"点击了分享功能!",Toast.LENGTH_SHORT).show();
				break;
			case 5:
				/* 加入购物车 */
				if (JalvorioApplication.checkLoginInfo()) {
					// Type 1 makes the sheet's confirm button add to the cart; type 2 makes it
					// start the order screen.
					initDialog(1);
				} else {
					Toast.makeText(mContext,"请先登录后执行此操作!",Toast.LENGTH_SHORT).show();
				}
				break;
			case 6:
				/* 立即购买 */
				if (JalvorioApplication.checkLoginInfo()) {
					initDialog(2);
				} else {
					Toast.makeText(mContext,"请先登录后执行此操作!",Toast.LENGTH_SHORT).show();
				}
				break;
			case 7:
				finish();
				break;
            case 8:
                 //选择收货地址
            	startActivityForResult(new Intent(mContext,ActivityMallAddress.class),100);
                 break;
            case 9:
                 //领取优惠券的跳转页面
                 it=new Intent(mContext, ActivityMallCoupon.class);
                 // Passes the id from the loaded product data, not the raw request_id extra.
                 it.putExtra("GOODSID",detail_databean.getId());
                 startActivityForResult(it,101);
                 break;
            case 10:
                //选择收货地址
                startActivityForResult(new Intent(mContext,ActivityMallAddress.class),100);
                break;

        }
		
	}

	/**
	 * 详情页商品收藏/取消收藏的网络请求
	 */
	private void request_mall_collect() {
		// Declared final so both callbacks can dismiss this dialog.
		final ProgressDialog mall_progressDialog = ProgressDialog.show(mContext, "请稍候", "请求中...");
		String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COLLECT;
		Map<String, String> params = new HashMap<>();
		params.put("goodId", detail_databean.getId());
		OkHttpUtils.post().url(url).params(params).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				mall_progressDialog.dismiss();
				Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
			}

			@Override
			public void onResponse(String response, int id) {
				mall_progressDialog.dismiss();
				if (response != null) {
					HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
							new TypeReference<HashMap<String, Object>>() {
							});
					// The toast needs code 200, but the icon is set from data whatever the code; a
					// missing or non-boolean data value shows the not-collected icon.
					if ((int) map.get("code") == 200) {
						AppUtils.ToastCustom(mContext, "已" + map.get("msg") + ".", 0);
					}
					if (Boolean.TRUE.equals(map.get("data"))) {
						mall_ivdw3.setImageResource(R.mipmap.mall_collect_already);
					}else{
						mall_ivdw3.setImageResource(R.mipmap.mall_collect);
					}
				}
			}
		});
	}



	/**
	 * Labels of the open sheet, in skusbeans order; buildLabel's click handler recolours them by
	 * index.
	 */
	List<TextView> tv_skus=new ArrayList<>();
	/**
	 * -1 means no SKU label has been tapped since the sheet opened.
	 */
	int selectSku;
	/**
	 * Quantity captured at confirm time for shopcardAdd, which reads it instead of the sheet's
	 * views.
	 */
	String selectNum;
	/**
	 * 购买弹窗dialog
	 */
	private void initDialog(final int type) {
		// Both are reset on every opening, so labels from an earlier sheet are dropped and no SKU
		// starts selected.
		tv_skus.clear();
		selectSku=-1;
		final BottomSheetDialog shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
		View contentView = View.inflate(this, R.layout.mall_select_goods_shopcart, null);
		ImageView iv=contentView.findViewById(R.id.iv_sheet_goods);
		LinearLayout ll_select_num=contentView.findViewById(R.id.ll_select_num);
		TextView tv_num=contentView.findViewById(R.id.tv_num);
		TextView tv_add_shopping_sku=contentView.findViewById(R.id.tv_add_shopping_sku);
		TextView tv_total_price=contentView.findViewById(R.id.tv_total_price);
		TextView tv_goods_no=contentView.findViewById(R.id.tv_goods_no);
		// The total shows the product's sale price once; nothing in the sheet updates it when
		// quantity or SKU changes.
		tv_total_price.setText("￥"+detail_databean.getSalePrice()+"元");
		tv_goods_no.setText(detail_databean.getTags());
		if(type==2){
			tv_add_shopping_sku.setText("立即购买");
		}
		contentView.findViewById(R.id.tv_jia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plus reads the current number from the text view and adds one; there is no upper
				// limit here.
				int count=Integer.valueOf(tv_num.getText().toString())+1;
				tv_num.setText(String.valueOf(count));
			}
		});
		contentView.findViewById(R.id.tv_jian).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minus does nothing below 2, so the quantity never drops under 1: at 1 it stays
				// 1, at 3 it becomes 2.
				if(Integer.valueOf(tv_num.getText().toString())<2){
					return;
				}
				int count=Integer.valueOf(tv_num.getText().toString())-1;
				tv_num.setText(String.valueOf(count));
			}
		});
		tv_add_shopping_sku.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming is refused until a SKU label has been tapped.
				if(selectSku==-1){
					Toast.makeText(mContext,"请选择商品规格！",Toast.LENGTH_SHORT).show();
				}else{
					Intent intent;
					switch (type) {
						case 1:
							// Add-to-cart stores the quantity, posts it and closes the sheet;
							// buy-now starts the order screen with shopCartId set to "none" and
							// leaves the sheet open.
							selectNum=tv_num.getText().toString();
							shopcardAdd();
							shareDialog.cancel();
							break;
						case 2:
							intent=new Intent(mContext,ActivityMallSubmitOrder.class);
							intent.putExtra("goodId",skusbeans.get(selectSku).getGoodsId());
							intent.putExtra("goodAvatarUrl",detail_databean.getAvatarUrl());
							intent.putExtra("businessId",detail_databean.getBusinessId());
							intent.putExtra("goodSkuPrice",String.valueOf(skusbeans.get(selectSku).getSalePrice()));
							intent.putExtra("goodSkuName",skusbeans.get(selectSku).getSkuItemNames());
							intent.putExtra("businessName",detail_databean.getBusinessName());
							intent.putExtra("num",tv_num.getText().toString());
							intent.putExtra("goodName",detail_databean.getName());
							intent.putExtra("goodSkuId",skusbeans.get(selectSku).getId());
							intent.putExtra("shopCartId","none");
							startActivity(intent);
							break;
					}
				}
			}
		});

		contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.cancel();
			}
		});
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.load_pic_square);
		Glide.with(mContext).asBitmap().load(detail_databean.getAvatarUrl()).apply(options).into(iv);
		FlowLayout fl=contentView.findViewById(R.id.fl_select);
		// Each label's tag is its index, which its click handler uses to find both the label in
		// tv_skus and the SKU in skusbeans.
		for (int i = 0; i < skusbeans.size(); i++) {
			TextView tv=buildLabel(skusbeans.get(i).getSkuItemNames());
			tv.setTag(i);
			fl.addView(tv);
			tv_skus.add(tv);
		}
		shareDialog.setContentView(contentView);
		shareDialog.show();
	}

	private TextView buildLabel(String s) {
		TextView tv = new TextView(this);
		tv.setText(s);
		tv.setTextColor(0xff2d2d2d);
		tv.setClickable(true);
		tv.setFocusable(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
		tv.setBackgroundResource(R.drawable.shape_gray_huan);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(JalvorioApplication.LOG_FLAG,"TAG="+v.getTag());
				// Tapping the already selected label does nothing; otherwise all labels go grey
				// and the tapped one red, e.g. with 0 selected, tapping 2 leaves only label 2 red
				// and sets selectSku to 2.
				if(selectSku!=(int)v.getTag()){
					for (int i = 0; i < skusbeans.size(); i++) {
						tv_skus.get(i).setBackgroundResource(R.drawable.shape_gray_huan);
					}
					tv_skus.get((int)v.getTag()).setBackgroundResource(R.drawable.shape_red_huan);
					selectSku=(int)v.getTag();
				}
			}
		});
		return tv;
	}

	/**
	 * Converts dp to pixels with the screen density; at density 2.0, the 16dp label padding
	 * becomes 32px.
	 */
	private float dpToPx(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
	
	/**
	 * Pager adapter over mImages; pages are built on demand and removed when the pager discards
	 * them.
	 */
	private class DetailViewPagerAdaptet extends PagerAdapter{

		@Override
		public int getCount() {
			return mImages.size();
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// 为每一页创建图片
			ImageView viewPagerItemTV = new ImageView(container.getContext());
			viewPagerItemTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			viewPagerItemTV.setScaleType(ImageView.ScaleType.FIT_XY);
			Glide.with(container.getContext()).load(mImages.get(position)).into(viewPagerItemTV);
			container.addView(viewPagerItemTV);
			return viewPagerItemTV;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view==object;
		}
		
	}
	
	/**
	 * RecyclerView adapter over the same mImages list, binding each URL into the
	 * detail_img_descript image of an item_detail_rv row.
	 */
	private class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.MyViewHolder>{

		@NonNull
		@Override
		public DetailRecyclerViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view=LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_detail_rv,parent,false);
			return new DetailRecyclerViewAdapter.MyViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull DetailRecyclerViewAdapter.MyViewHolder holder, int position) {
			Glide.with(mContext).load(mImages.get(position)).into(holder.myimage);
		}

		@Override
		public int getItemCount() {
			return mImages.size();
		}
		
		class MyViewHolder extends RecyclerView.ViewHolder{
			ImageView myimage;
			public MyViewHolder(@NonNull View itemView) {
				super(itemView);
				myimage=itemView.findViewById(R.id.detail_img_descript);
			}
		}
		
	}

	/**
	 * Reads selectSku and selectNum, so it must only be called after the sheet's confirm handler
	 * has checked the selection and stored the quantity.
	 */
	private void shopcardAdd(){
		/* 把所选规格的商品加入购物车 */
		String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
		Map<String, String> params = new HashMap<>();
		params.put("businessId",detail_databean.getBusinessId());
		params.put("businessName",detail_databean.getBusinessName());
		params.put("goodAvatarUrl",detail_databean.getAvatarUrl());
		params.put("goodName",detail_databean.getName());
		params.put("goodSkuName",skusbeans.get(selectSku).getSkuItemNames());
		params.put("goodSkuPrice",String.valueOf(skusbeans.get(selectSku).getSalePrice()));
		params.put("goodId",skusbeans.get(selectSku).getGoodsId());
		params.put("goodSkuId",skusbeans.get(selectSku).getId());
		params.put("num",selectNum);
		OkHttpUtils.post().url(url).addHeader("token", JalvorioApplication.getUserToken()).params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
			}
			@Override
			public void onResponse(String response, int id) {
				if (response != null) {
					Log.e(JalvorioApplication.LOG_FLAG, "网络返回2：" + response);
					MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
					// On code 200 it shows a toast and opens the cart page; any other code or a
					// null reply gives no feedback beyond the log.
					if (bean.getCode() == 200) {
						Toast.makeText(mContext,"添加购物车成功！",Toast.LENGTH_SHORT).show();
						  startActivity(new Intent(mContext,ActivityMallShopCart.class));
					}
				}
			}
		});
	}

	}

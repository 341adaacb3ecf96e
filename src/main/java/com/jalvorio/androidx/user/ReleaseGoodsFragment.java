/*
 * Builds a form for publishing a goods listing, uploads its images one at a time, and posts the
 * finished listing to the save endpoint. Category options are fetched from the server into a
 * picker, while spec data and the postage choice come back from other activities through
 * onActivityResult, routed by request codes 510 and 513. Gallery picks return on request code 15
 * and then go through path resolution and upload. The shared field type records which image slot a
 * pick is for and is read again only when that upload's response arrives. The imgs list holds the
 * returned carousel URLs by position and drives every thumbnail redraw.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.bean.JsonBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Form fragment for one goods type; all listing state lives in the fields below until the submit
 * button sends it in a single request.
 */
public class ReleaseGoodsFragment extends BaseFragment {

	/**
	 * Passed in by the creator and sent unchanged as both the goodsType and the recommend
	 * parameter on submit.
	 */
	private final String goodsType;
	
	@BindView(R.id.text_type)
	TextView textType;
	@BindView(R.id.text_specs)
	TextView textSpecs;
	@BindView(R.id.text_postage)
	TextView textPostage;
	@BindView(R.id.text_num)
	TextView textNum;
	
	@BindView(R.id.edt_name)
	EditText edtName;
	@BindView(R.id.edt_introduce)
	EditText edtIntroduce;
	@BindView(R.id.edt_content)
	EditText edtContent;
	
	@BindView(R.id.img_details)
	ImageView imgDetails;
	
	@BindView(R.id.edt_originalprice)
	EditText edtOriginalprice;
	@BindView(R.id.edt_price)
	EditText edtPrice;
	@BindView(R.id.edt_stock)
	EditText edtStock;
	
	@BindView(R.id.edt_yj)
	EditText edt_yj;
	
	@BindView(R.id.btn)
    Button btn;
	
	/**
	 * Server URLs of uploaded carousel images in slot order: index i is drawn into the i-th imgSq
	 * view, and submit joins them with commas. The six slots cap it at six entries.
	 */
	private ArrayList<String> imgs = new ArrayList<>();
	
	@BindView(R.id.img_sq)
	ImageView imgSq;
	@BindView(R.id.img_sc)
	ImageView imgSc;
	@BindView(R.id.img_sq1)
	ImageView imgSq1;
	@BindView(R.id.img_sc1)
	ImageView imgSc1;
	@BindView(R.id.img_sq2)
	ImageView imgSq2;
	@BindView(R.id.img_sc2)
	ImageView imgSc2;
	@BindView(R.id.img_sq3)
	ImageView imgSq3;
	@BindView(R.id.img_sc3)
	ImageView imgSc3;
	@BindView(R.id.img_sq4)
	ImageView imgSq4;
	@BindView(R.id.img_sc4)
	ImageView imgSc4; 
	@BindView(R.id.img_sq5)
	ImageView imgSq5;
	@BindView(R.id.img_sc5)
	ImageView imgSc5;
	
	@BindView(R.id.line)
	LinearLayout line;
	
	/**
	 * Target of the next pick: 1 to 6 mean carousel index type-1, and 7 means the detail image. It
	 * is set by a click just before pickFile and read in the upload callback, so a second pick
	 * started before a response arrives redirects that earlier upload.
	 */
	private int type;
	/**
	 * Detail image URL from the upload response; while empty, submit is refused.
	 */
	private String img = "";
	/**
	 * Spec JSON strings returned by the spec activity. When they are empty at submit time,
	 * single-item defaults are built from the price fields instead.
	 */
	private String stepItemArr = "";
	private String stepArr = "";
	/**
	 * Postage id returned by the freight list activity; while empty, submit is refused.
	 */
	private String businessCarriageId = "";
	/**
	 * Category id chosen in the picker built by getType; while empty, submit is refused.
	 */
	private String itemsIds = "";
	
	public ReleaseGoodsFragment(String goodsType) {
		this.goodsType = goodsType;
	}
	/**
	 * Returns null; the layout is inflated and bound in onCreateView below instead.
	 */
	@Override
	public View initview() {
		return null;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.releasegoods_fragment, container, false);
		// Binding must come first, because every @BindView field used below and in onClick is null
		// until it runs.
		ButterKnife.bind(this, view);

		edtIntroduce.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Shows the typed length over 60, for example 12 characters gives "12/60". It only
				// displays the count and sets no limit.
				textNum.setText(edtIntroduce.getText().length()+"/60");
			}
		});

		return view;
	}

	/**
	 * Single click entry point for every bound control; it dispatches on the view id.
	 */
	@OnClick({R.id.text_type, R.id.text_specs, R.id.text_postage, R.id.btn, R.id.img_sq, R.id.img_sc, R.id.img_sq1, R.id.img_sc1, R.id.img_sq2, R.id.img_sc2, R.id.img_sq3, R.id.img_sc3, R.id.img_sq4, R.id.img_sc4, R.id.img_sq5, R.id.img_sc5, R.id.img_details})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.text_type:
				getType();
				break;
			case R.id.text_specs:
				// Hands the current cost-ratio, price and stock texts to the spec screen. Its
				// result comes back under request code 510.
				Intent intent = new Intent(mContext, ActivitySpecs.class);
				intent.putExtra("cbbl", edtOriginalprice.getText().toString());
				intent.putExtra("zssj", edtPrice.getText().toString());
				intent.putExtra("kc", edtStock.getText().toString());
				startActivityForResult(intent, 510);
				break;
			case R.id.text_postage:
				// The freight list result comes back under request code 513 and sets
				// businessCarriageId.
				Intent intent1 = new Intent(mContext, ActivityFreightList.class);
				intent1.putExtra("gb", "1");
				startActivityForResult(intent1, 513);
				break;
			case R.id.btn:
				// Checks run in this order and the first failure shows its toast and stops. The
				// request is built only when every field, the category, at least one carousel URL,
				// the detail image and the postage are present.
				if(edtName.getText().length() == 0)
					Toast.makeText(mContext, "请输入商品名称", Toast.LENGTH_SHORT).show();
				else if(itemsIds.isEmpty())
					Toast.makeText(mContext, "请选择商品分类", Toast.LENGTH_SHORT).show();
				else if(edtIntroduce.getText().length() == 0)
					Toast.makeText(mContext, "请输入商品简介", Toast.LENGTH_SHORT).show();
				else if(edtContent.getText().length() == 0)
					Toast.makeText(mContext, "请输入详情内容", Toast.LENGTH_SHORT).show();
				else if(imgs.size() == 0)
					Toast.makeText(mContext, "最少上传一张轮播图", Toast.LENGTH_SHORT).show();
				else if(img.isEmpty())
					Toast.makeText(mContext, "请上传商品详情图", Toast.LENGTH_SHORT).show();
				else if(edt_yj.getText().length() == 0)
					Toast.makeText(mContext, "请输入原价", Toast.LENGTH_SHORT).show();
				else if(edtOriginalprice.getText().length() == 0)
					Toast.makeText(mContext, "请输入成本比例", Toast.LENGTH_SHORT).show();
				else if(edtPrice.getText().length() == 0)
					Toast.makeText(mContext, "请输入会员价", Toast.LENGTH_SHORT).show();
				else if(businessCarriageId.isEmpty())
					Toast.makeText(mContext, "请选择邮费", Toast.LENGTH_SHORT).show();
				else if(edtStock.getText().length() == 0)
					Toast.makeText(mContext, "请输入库存数", Toast.LENGTH_SHORT).show();
				else{
					// Comma-joins the URLs without a trailing separator, for example [a, b, c]
					// becomes "a,b,c".
					String files = "";
					for(int i = 0; i < imgs.size(); i++){
						if(files.isEmpty())
							files = imgs.get(i);
						else
							files = files+","+imgs.get(i);
					}
					// With no spec chosen, a single default spec type with one item is sent.
					if(stepArr.isEmpty())
						stepArr = "[{\"skuType\":\"默认\",\"skuIndex\":0,\"skuNames\":[\"个\"]}]";
					// The matching default item takes its cost, price and inventory straight from
					// the text fields, inserted into the JSON text as typed. Once filled, these
					// fields keep their values for a later submit in the same fragment.
					if(stepItemArr.isEmpty())
						stepItemArr = "[{\"skuItemNames\":\"个\",\"costPrice\":\""+edtOriginalprice.getText().toString()+"\",\"salePrice\":\""+edtPrice.getText().toString()+"\",\"avatarUrl\":\"\",\"inventory\":\""+edtStock.getText().toString()+"\",\"skuItemIndex\":0}]";
					Map<String, String> params = new HashMap<>();
					params.put("goodsType", goodsType);
					params.put("itemsIds", itemsIds);
					params.put("name", edtName.getText().toString());
					params.put("longChart", img);
					params.put("fileArr", files);
					params.put("fileName", "abc.mp4");
					params.put("stepArr", stepArr);
					params.put("orgPrice", edt_yj.getText().toString());
					params.put("stepItemArr", stepItemArr);
					params.put("introduce", edtIntroduce.getText().toString());
					params.put("description", edtContent.getText().toString());
					params.put("businessCarriageId", businessCarriageId);
					params.put("recommend", goodsType);
					params.put("memberId", JalvorioApplication.getUserShopId());
					// Each callback below calls stopLoading, so the indicator clears on both
					// failure and response.
					startLoading("");
					OkHttpUtils.post().url(CommConfig.URL_BASE1+CommConfig.GOODSSAVE)
							.params(params)
							.build()
							.execute(new StringCallback() {
								@Override
								public void onError(Call call, Exception e, int id) {
									stopLoading();
								}
								@Override
								public void onResponse(String response, int id) {
									stopLoading();
									if(response != null){
										// A code of 200 closes the hosting activity; any other
										// code shows the server's msg text.
										BaseBean data = JSON.parseObject(response.toString(), BaseBean.class);
										if(data.code == 200){
											getActivity().finish();
											Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
										}else{
											Toast.makeText(mContext, data.msg, Toast.LENGTH_SHORT).show();
										}
									}else
										Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
								}
							});
				}
				break;
			case R.id.img_sq:
				// Slot 1 maps to imgs index 0; pickFile opens the gallery, and the upload callback
				// later reads this value.
				type = 1;
				pickFile();
				break;
			case R.id.img_sc:
				// Removes index 0 if present, which shifts the later URLs down one place. chongzhi
				// then blanks every slot, and the loop redraws each remaining URL in its new slot
				// and reveals the next add slot. For example, [a, b] becomes [b]: b is drawn into
				// imgSq, imgSc and imgSq1 become visible, and imgSq1 keeps the add image. With
				// nothing at index 0, the loop only redraws the current state.
				if(imgs.size() > 0){
					imgs.remove(0);
					chongzhi();
				}
				for(int i = 0; i < imgs.size(); i++){
					switch (i){
						case 0:
							imgSc.setVisibility(View.VISIBLE);
							imgSq1.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
							break;
						case 1:
							imgSc1.setVisibility(View.VISIBLE);
							imgSq2.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
							break;
						case 2:
							imgSc2.setVisibility(View.VISIBLE);
							// The third position reveals line rather than imgSq3 directly.
							line.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
							break;
						case 3:
							imgSc3.setVisibility(View.VISIBLE);
							imgSq4.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
							break;
						case 4:
							imgSc4.setVisibility(View.VISIBLE);
							imgSq5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
							break;
						case 5:
							imgSc5.setVisibility(View.VISIBLE);
							// The sixth position reveals no further add slot, so no seventh
							// carousel image can be picked.
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
							break;
					}
				}
				break;
			case R.id.img_sq1:
				type = 2;
				pickFile();
				break;
			case R.id.img_sc1:
				// Same remove, reset and redraw as the imgSc case, but for index 1. All six delete
				// branches carry their own copy of this loop, so a change to slot layout must be
				// repeated in each.
				if(imgs.size() > 1){
					imgs.remove(1);
					chongzhi();
				}
				for(int i = 0; i < imgs.size(); i++){
					switch (i){
						case 0:
							imgSc.setVisibility(View.VISIBLE);
							imgSq1.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
							break;
						case 1:
							imgSc1.setVisibility(View.VISIBLE);
							imgSq2.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
							break;
						case 2:
							imgSc2.setVisibility(View.VISIBLE);
							line.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
							break;
						case 3:
							imgSc3.setVisibility(View.VISIBLE);
							imgSq4.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
							break;
						case 4:
							imgSc4.setVisibility(View.VISIBLE);
							imgSq5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
							break;
						case 5:
							imgSc5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
							break;
					}
				}
				break;
			case R.id.img_sq2:
				type = 3;
				pickFile();
				break;
			case R.id.img_sc2:
				// Removes index 2 when it exists, then redraws as above.
				if(imgs.size() > 2){
					imgs.remove(2);
					chongzhi();
				}
				for(int i = 0; i < imgs.size(); i++){
					switch (i){
						case 0:
							imgSc.setVisibility(View.VISIBLE);
							imgSq1.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
							break;
						case 1:
							imgSc1.setVisibility(View.VISIBLE);
							imgSq2.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
							break;
						case 2:
							imgSc2.setVisibility(View.VISIBLE);
							line.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
							break;
						case 3:
							imgSc3.setVisibility(View.VISIBLE);
							imgSq4.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
							break;
						case 4:
							imgSc4.setVisibility(View.VISIBLE);
							imgSq5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
							break;
						case 5:
							imgSc5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
							break;
					}
				}
				break;
			case R.id.img_sq3:
				type = 4;
				pickFile();
				break;
			case R.id.img_sc3:
				// Removes index 3 when it exists, then redraws as above.
				if(imgs.size() > 3){
					imgs.remove(3);
					chongzhi();
				}
				for(int i = 0; i < imgs.size(); i++){
					switch (i){
						case 0:
							imgSc.setVisibility(View.VISIBLE);
							imgSq1.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
							break;
						case 1:
							imgSc1.setVisibility(View.VISIBLE);
							imgSq2.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
							break;
						case 2:
							imgSc2.setVisibility(View.VISIBLE);
							line.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
							break;
						case 3:
							imgSc3.setVisibility(View.VISIBLE);
							imgSq4.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
							break;
						case 4:
							imgSc4.setVisibility(View.VISIBLE);
							imgSq5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
							break;
						case 5:
							imgSc5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
							break;
					}
				}
				break;
			case R.id.img_sq4:
				type = 5;
				pickFile();
				break;
			case R.id.img_sc4:
				// Removes index 4 when it exists, then redraws as above.
				if(imgs.size() > 4){
					imgs.remove(4);
					chongzhi();
				}
				for(int i = 0; i < imgs.size(); i++){
					switch (i){
						case 0:
							imgSc.setVisibility(View.VISIBLE);
							imgSq1.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
							break;
						case 1:
							imgSc1.setVisibility(View.VISIBLE);
							imgSq2.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
							break;
						case 2:
							imgSc2.setVisibility(View.VISIBLE);
							line.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
							break;
						case 3:
							imgSc3.setVisibility(View.VISIBLE);
							imgSq4.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
							break;
						case 4:
							imgSc4.setVisibility(View.VISIBLE);
							imgSq5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
							break;
						case 5:
							imgSc5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
							break;
					}
				}
				break;
			case R.id.img_sq5:
				type = 6;
				pickFile();
				break;
			case R.id.img_sc5:
				// Removes index 5, the last possible slot, when it exists. No URL shifts here, and
				// the other slots are redrawn unchanged.
				if(imgs.size() > 5){
					imgs.remove(5);
					chongzhi();
				}
				for(int i = 0; i < imgs.size(); i++){
					switch (i){
						case 0:
							imgSc.setVisibility(View.VISIBLE);
							imgSq1.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
							break;
						case 1:
							imgSc1.setVisibility(View.VISIBLE);
							imgSq2.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
							break;
						case 2:
							imgSc2.setVisibility(View.VISIBLE);
							line.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
							break;
						case 3:
							imgSc3.setVisibility(View.VISIBLE);
							imgSq4.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
							break;
						case 4:
							imgSc4.setVisibility(View.VISIBLE);
							imgSq5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
							break;
						case 5:
							imgSc5.setVisibility(View.VISIBLE);
							Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
							break;
					}
				}
				break;
			case R.id.img_details:
				// Type 7 sends the upload result to img and the detail preview instead of the
				// carousel list.
				type = 7;
				pickFile();
				break;
		}
	}

	/**
	 * Asks the server for level-1 categories of the current shop and shows them in a single-column
	 * picker. A network error only clears the loading indicator.
	 */
	private void getType(){
		startLoading("");
		OkHttpUtils.post().url(CommConfig.URL_BASE1+CommConfig.CATEGORIES)
				.addParams("level", "1")
				.addParams("businessId", JalvorioApplication.getUserShopId())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						stopLoading();
					}

					@Override
					public void onResponse(String response, int id) {
						stopLoading();
						if(response != null){
							CategoriesBean data = JSON.parseObject(response.toString(), CategoriesBean.class);
							if(data.code == 200){

								List<CategoriesBean.Data> datas = data.data;

								ArrayList<JsonBean> options1Items = new ArrayList<>();

								// A null data list still shows the picker, just with no options.
								if (datas != null){
									for (int i = 0; i < datas.size(); i++) {
										// JsonBean's province fields hold the category name for
										// display and its id as the value.
										JsonBean jsonBean = new JsonBean();
										jsonBean.setProvince(datas.get(i).name);
										jsonBean.setProvincecode(datas.get(i).id);
										options1Items.add(jsonBean);
									}
								}
								OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
									@Override
									public void onOptionsSelect(int options1, int option2, int options3, View v) {
										// Ignores an index outside the list, which covers
										// confirming an empty picker.
										if (options1 >= options1Items.size()) {
											return;
										}
										String tx = options1Items.get(options1).getProvince();
										// Storing the id here is what satisfies the category check
										// on submit.
										itemsIds = options1Items.get(options1).getProvincecode();
										textType.setText(tx);
									}
								}).setTitleText("分类选择")
										.setDividerColor(Color.WHITE)
										.setCancelColor(Color.BLACK)
										.setSubmitColor(Color.BLACK)
										.setTextColorCenter(Color.BLACK)
										.setContentTextSize(14)
										.build();
								pvOptions.setPicker(options1Items);
								pvOptions.show();
							}else{
								Toast.makeText(mContext, data.msg, Toast.LENGTH_SHORT).show();
							}
						}else
							Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Puts the carousel area back to its empty layout. All six thumbnails get the add image,
	 * imgSq1, imgSq2, imgSq4, imgSq5, every delete icon and line are hidden, and imgSq stays
	 * visible as the first add slot. Callers must redraw from imgs afterwards.
	 */
	private void chongzhi(){
		imgSq.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
		imgSq1.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
		imgSq2.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
		imgSq3.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
		imgSq4.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
		imgSq5.setImageDrawable(getResources().getDrawable(R.mipmap.rz_addimg));
		imgSq1.setVisibility(View.GONE);
		imgSq2.setVisibility(View.GONE);
		imgSq4.setVisibility(View.GONE);
		imgSq5.setVisibility(View.GONE);
		imgSc.setVisibility(View.GONE);
		imgSc1.setVisibility(View.GONE);
		imgSc2.setVisibility(View.GONE);
		imgSc3.setVisibility(View.GONE);
		imgSc4.setVisibility(View.GONE);
		imgSc5.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}

	public void pickFile() {
		// Opens the system image picker under request code 15 only when read permission is already
		// held.
		if(PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			// 已有读取权限，打开系统相册选图
			Intent intent = new Intent();
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			intent.setAction(Intent.ACTION_PICK);
			startActivityForResult(intent, 15);
		}else{
			// Otherwise it only requests the permission. Both callbacks just log, so after
			// granting, the user has to tap the slot again to pick.
			PermissionsUtil.requestPermission((Activity)mContext, new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permission) {
					Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
				}
				@Override
				public void permissionDenied(@NonNull String[] permission) {
					Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
				}
			}, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			@Nullable Intent data) { // 这里data这个Intent是另外一个Activity传过来数据的
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for every request code, leaving all fields as
		// they were.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 15) {
				// 得到图片的全路径
				Uri imageUri = null;
				try {
					imageUri = data.getData();
					// The bitmap is decoded here only for the detail preview. The path is resolved
					// to a real file because the upload sends a File.
					Bitmap bitmap = getBitmap(imageUri);
					String realPathFromUri = getRealPathFromUri(mContext, imageUri);
					Log.e("OOUUTT", realPathFromUri);

					File file = new File(realPathFromUri);
					// Only an existing file is uploaded. A null path throws when logged or wrapped
					// in a File, and that exception is caught below, so no upload happens and no
					// toast appears.
					if (file.exists()) {
						upload(file, bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(requestCode == 510 & resultCode == Activity.RESULT_OK){
				// Overwrites both spec strings with whatever the spec screen returned, and the
				// label only marks that specs were added.
				stepItemArr = data.getStringExtra("stepItemArr");
				stepArr = data.getStringExtra("stepArr");
				textSpecs.setText("已添加");
			}
			if(requestCode == 513 & resultCode == Activity.RESULT_OK){
				// Stores the chosen postage id; the label just shows that a choice was made.
				businessCarriageId = data.getStringExtra("businessCarriageId");
				textPostage.setText("已选择");
			}
		}
	}

	/**
	 * Posts the file as a multipart field named file. A response with code 200 carries the stored
	 * URL in data, and the current value of type decides where that URL goes.
	 */
	private void upload(File file, Bitmap bitmap){
		startLoading("");
		String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Disposition", "form-data;filename=enctype");
		String name = file.getName();
		OkHttpUtils.post().headers(headers).addFile("file", name, file).url(url).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
				stopLoading();
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("OOUUTT", "oouutt:" + response + "id" + id);
				stopLoading();
				if(response != null) {
					// The body is parsed, turned back into JSON text, then parsed again into a
					// plain map so code and data can be read by key.
					HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
							new TypeReference<HashMap<String, Object>>() {});
					if (((int) map.get("code")) == 200) {
						switch (type){
							// For slot k, index k-1 is replaced when the list already reaches it
							// and otherwise the URL is appended. For example, with imgs [a, b],
							// type 1 replaces a, while type 3 finds size 2 not above 2 and appends
							// at index 2. Because only the next empty slot is visible, an append
							// normally lands in the slot that was tapped.
							case 1:
								String imgUrl1 = String.valueOf(map.get("data"));
								if(imgs.size() > 0){
									imgs.remove(0);
									imgs.add(0, imgUrl1);
								}else
									imgs.add(imgUrl1);
								imgSc.setVisibility(View.VISIBLE);
								imgSq1.setVisibility(View.VISIBLE);
								break;
							case 2:
								String imgUrl2 = String.valueOf(map.get("data"));
								if(imgs.size() > 1){
									imgs.remove(1);
									imgs.add(1, imgUrl2);
								}else
									imgs.add(imgUrl2);
								imgSc1.setVisibility(View.VISIBLE);
								imgSq2.setVisibility(View.VISIBLE);
								break;
							case 3:
								String imgUrl3 = String.valueOf(map.get("data"));
								if(imgs.size() > 2){
									imgs.remove(2);
									imgs.add(2, imgUrl3);
								}else
									imgs.add(imgUrl3);
								imgSc2.setVisibility(View.VISIBLE);
								line.setVisibility(View.VISIBLE);
								break;
							case 4:
								String imgUrl4 = String.valueOf(map.get("data"));
								if(imgs.size() > 3){
									imgs.remove(3);
									imgs.add(3, imgUrl4);
								}else
									imgs.add(imgUrl4);
								imgSc3.setVisibility(View.VISIBLE);
								imgSq4.setVisibility(View.VISIBLE);
								break;
							case 5:
								String imgUrl5 = String.valueOf(map.get("data"));
								if(imgs.size() > 4){
									imgs.remove(4);
									imgs.add(4, imgUrl5);
								}else
									imgs.add(imgUrl5);
								imgSc4.setVisibility(View.VISIBLE);
								imgSq5.setVisibility(View.VISIBLE);
								break;
							case 6:
								String imgUrl6 = String.valueOf(map.get("data"));
								if(imgs.size() > 5){
									imgs.remove(5);
									imgs.add(5, imgUrl6);
								}else
									imgs.add(imgUrl6);
								imgSc5.setVisibility(View.VISIBLE);
								break;
							case 7:
								img = String.valueOf(map.get("data"));
								// The detail preview shows the locally decoded bitmap, not the
								// uploaded URL.
								imgDetails.setImageBitmap(bitmap);
								break;
						}

						// Redraws every carousel thumbnail from imgs after each successful upload,
						// including a detail-image upload.
						for(int i = 0; i < imgs.size(); i++){
							switch (i){
								case 0:
									Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq);
									break;
								case 1:
									Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq1);
									break;
								case 2:
									Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq2);
									break;
								case 3:
									Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq3);
									break;
								case 4:
									Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq4);
									break;
								case 5:
									Glide.with(mContext).asBitmap().load(imgs.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imgSq5);
									break;
							}
						}

						Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
					}else
						Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void inProgress(float progress, long total, int id) {
				super.inProgress(progress, total, id);
				Log.e("OOUUTT", "百分比:"+(int)(progress*100));
			}
		});
	}
	/**
	 * 根据Uri获取图片绝对路径
	 */
	@SuppressLint("NewApi")
	private static String getRealPathFromUri(Context context, Uri imageUri) {
		// Turns a picked image Uri into a file path, or returns null. Media documents carry ids
		// like "image:42", which are split on the colon and looked up by _ID in the external
		// images table. Download documents must have a numeric id, because Long.valueOf throws on
		// anything else. Document Uris from any other provider fall through to null.
		if (DocumentsContract.isDocumentUri(context, imageUri)) {
			// 如果是document类型的Uri，则通过document id处理
			String docId = DocumentsContract.getDocumentId(imageUri);
			if (isMediaDocument(imageUri)) {
				String id = docId.split(":")[1]; // 解析出数字格式的id
				String selection = MediaStore.Images.Media._ID + "=?";
				String[] selectionArgs = new String[] { id };
				return getDataColumn(context,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						selection, selectionArgs);
			} else if (isDownloadsDocument(imageUri)) {
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId));
				return getDataColumn(context, contentUri, null, null);
			}
		} else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
			// 如果是content类型的Uri
			return getDataColumn(context, imageUri, null, null);
		} else if ("file".equals(imageUri.getScheme())) {
			// 如果是file类型的Uri,直接获取图片对应的路径
			return imageUri.getPath();
		}
		return null;
	}
	/**
	 * Returns the DATA column of the first matching row, or null if the query returns no cursor,
	 * no rows, or throws. The cursor is closed in every case.
	 */
	private static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		String path = null;
		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
				path = cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return path;
	}
	/**
	 * @param uri
	 *            the Uri to check
	 * @return Whether the Uri authority is MediaProvider
	 */
	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}
	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}
	/**
	 * Decodes the picked image into a bitmap for the detail preview. It returns null for a null
	 * Uri, for a stream that cannot be opened, or for data BitmapFactory cannot decode.
	 */
	private Bitmap getBitmap(Uri imageUri) {
		if (imageUri == null) {
			return null;
		} else {// 如果直接通过startActivityforResult（）启动系统相册，通过Intent.getData()获取的是ContentProvider形式的uri
			Bitmap bitmap = null;
			try {
				ContentResolver contentResolver = mContext.getContentResolver();
				InputStream input = contentResolver.openInputStream(imageUri);
				bitmap = BitmapFactory.decodeStream(input);
			} catch (FileNotFoundException exception) {
				exception.printStackTrace();
				Log.e("Exception", exception.getMessage(), exception);
			}
			return bitmap;
		}
	}
}

/*
 * Runs a shop-decoration screen where the seller edits up to five banner slides (image or video),
 * a row of category icons, and two display switches plus a banner height held in a shop config.
 * initdata starts three independent requests: config, banner page and category list. Each response
 * redraws its own part of the screen. Editing happens in bottom sheets whose state lives in
 * fragment fields shared with the picker, upload and save callbacks. tips says which sheet an
 * upload result goes to, and bannerselect says which banner record is edited or deleted. Each
 * successful save or delete re-fetches its list.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BannerGroupPageList;
import com.jalvorio.androidx.bean.BannerSaveReq;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ConfigInfoBean;
import com.jalvorio.androidx.bean.findGoodsItemList;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Most view fields are injected by ButterKnife in onCreateView; the plain fields carry state
 * between dialogs, activity results and async callbacks.
 */
public class FragmentShopDecoration extends BaseFragment {
	@BindView(R.id.relat_banner)
	RelativeLayout relatBanner;
	@BindView(R.id.banner_img)
	RoundedImageView bannerImg;
	@BindView(R.id.banner_kg)
	ImageView bannerKg;
	@BindView(R.id.banner_xg)
	ImageView bannerXg;
	/**
	 * Index into bannerlist of the record shown in the large banner image, 0 to 4. banner_img
	 * preview, banneradd (edit mode) and bannerDel all read it, so it must point at an existing
	 * record whenever those run.
	 */
	private int bannerselect = 0;

	@BindView(R.id.banner_icon1)
	RoundedImageView bannerIcon1;
	@BindView(R.id.banner_icon_select1)
	ImageView bannerIconSelect1;
	@BindView(R.id.banner_icon2)
	RoundedImageView bannerIcon2;
	@BindView(R.id.banner_icon_select2)
	ImageView bannerIconSelect2;
	@BindView(R.id.banner_icon3)
	RoundedImageView bannerIcon3;
	@BindView(R.id.banner_icon_select3)
	ImageView bannerIconSelect3;
	@BindView(R.id.banner_icon4)
	RoundedImageView bannerIcon4;
	@BindView(R.id.banner_icon_select4)
	ImageView bannerIconSelect4;
	@BindView(R.id.banner_icon5)
	RoundedImageView bannerIcon5;
	@BindView(R.id.banner_icon_select5)
	ImageView bannerIconSelect5;
	@BindView(R.id.size)
	TextView size;
	@BindView(R.id.modify)
	TextView modify;
	@BindView(R.id.icon_kg)
	ImageView iconKg;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.line_goods)
	LinearLayout lineGoods;
	@BindView(R.id.tab_title)
	XTabLayout tabTitle;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.btn)
	Button btn;
	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.play)
	ImageView play;

	/**
	 * These fields, together with linkUrl, picture and type below, hold the banner being added or
	 * edited. addbanner reads them to prefill its sheet, setgoods and the upload callbacks fill
	 * them, and banneradd sends them. The close button, cancel/delete, and a successful save reset
	 * them to empty.
	 */
	private String goodId = "", goodsImages = "";
	private String goodsName = "";
	private String sellerBusinessId = "";
	private String linkUrl = "";
	private String picture = "";
	/**
	 * 1 marks a video and any other value an image, both for server records and for the pending
	 * upload; the media chooser in addbanner sets 0 or 1.
	 */
	private int fileType = 0;
	/**
	 * URL of the uploaded category icon. The save button in showicon refuses to send while it is
	 * empty.
	 */
	private String iconimg = "";
	private String type = "";
	/**
	 * True when the banner sheet edits an existing record (set by banner_xg), false when it adds
	 * one. It picks the sheet title, the delete-versus-cancel meaning of btn1, and whether
	 * banneradd sends the record id.
	 */
	private boolean isselect = false;
	/**
	 * Enable flag (0 or 1) and sort value edited inside the category icon dialog; showicon seeds
	 * them from the chosen item or zero.
	 */
	private int enableStatus = 0, num = 0;
	/**
	 * Image views inside the most recently opened banner sheet and icon dialog, kept so upload
	 * callbacks can draw the uploaded file into whichever sheet is open.
	 */
	private RoundedImageView banner_img, icon_img;
	/**
	 * Banner records from the last page response, first page of at most five; empty until that
	 * response arrives.
	 */
	private List<BannerGroupPageList.Data.Records> bannerlist = new ArrayList<>();

	/**
	 * Pages and tab titles of the goods picker; showgoods fills them once and reuses them
	 * afterwards.
	 */
	ArrayList<Fragment> fragments = new ArrayList<>();
	ArrayList<String> strings = new ArrayList<>();
	private ImageView icon_xg;
	/**
	 * Destination of the next image upload: 1 writes to the banner sheet, 2 to the category icon
	 * dialog.
	 */
	private int tips;
	/**
	 * The current banner sheet, kept in a field so banneradd's callback and the sheet's own
	 * buttons can cancel it.
	 */
	BottomSheetDialog shareDialog;
	/**
	 * Used only by the video branch; pickFile checks its own read permission separately.
	 */
	private static final String PERMISSION_READ = "android.permission.READ_EXTERNAL_STORAGE";
	private static final String PERMISSION_WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

	private static final int REQUEST_PERMISSION_CAMERA = 1;
	private static final int REQUEST_PERMISSION_WRITE = 2;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shopdecoration_fragment, container, false);
		// Injects every @BindView field and the @OnClick handler; the view fields are null until
		// this runs.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public View initview() {
		return null;
	}

	@Override
	public void initdata() {
		super.initdata();
		// The three requests are independent and may answer in any order. The switch and size
		// clicks wait for info, and the banner-slot clicks work from whatever bannerlist holds at
		// that moment.
		info();
		bannerGroupPageList();
		findGoodsItemList();
	}

	/**
	 * Lists the shop's categories with categoriesType 0 and rebuilds the icon row from scratch on
	 * every successful response; showicon calls it again after each save or delete.
	 */
	private void findGoodsItemList() {
		OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.FINDGOODSITEMLIST).addParams("categoriesType", "0")
				.addHeader("token", JalvorioApplication.getUserToken())
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String s, int i) {
				if (s != null) {
					findGoodsItemList findGoodsItemList = JSON.parseObject(s.toString(), findGoodsItemList.class);
					if (findGoodsItemList.code == 200) {
						// Appends a null entry so the row ends with an "add" tile: three
						// categories from the server become four tiles, and position 3 opens
						// showicon with null.
						findGoodsItemList.data.add(null);
						recyclerView.setVerticalScrollBarEnabled(false);
						recyclerView.setHasFixedSize(true);
						// A new anonymous adapter is set on each response, so no adapter state
						// survives a reload.
						recyclerView.setAdapter(new RecyclerView.Adapter() {
							@NonNull
							@Override
							public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
								View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_icon, parent, false);
								return new GoodsHolder(inflate);
							}

							@Override
							public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
								GoodsHolder viewHolder = (GoodsHolder) holder;
								findGoodsItemList.Data datas = findGoodsItemList.data.get(position);
								// The null entry gets the add drawable and a fixed label, with its
								// xg badge hidden; real entries show their image and name.
								if (datas == null) {
									viewHolder.xg.setVisibility(View.GONE);
									viewHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.store_add));
									viewHolder.title.setText("添加分类");
								} else {
									viewHolder.xg.setVisibility(View.VISIBLE);
									RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
									Glide.with(mContext).asBitmap().load(datas.image).apply(options).into(viewHolder.img);
									viewHolder.title.setText(datas.name);
								}
								// Every tile, including the add tile, opens the same dialog; a
								// null argument puts showicon in create mode.
								viewHolder.img.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										showicon(datas);
									}
								});
							}

							@Override
							public int getItemCount() {
								// Always at least one after the null entry is appended.
								return findGoodsItemList.data != null ? findGoodsItemList.data.size() : 0;
							}

						});
					} else {
						Toast.makeText(mContext, findGoodsItemList.msg, Toast.LENGTH_SHORT).show();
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

	/**
	 * Holds the title, image and xg badge views of one item_icon tile.
	 */
	public class GoodsHolder extends RecyclerView.ViewHolder {
		public TextView title;//标题
		public RoundedImageView img;
		public ImageView xg;

		public GoodsHolder(@NonNull View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			img = itemView.findViewById(R.id.img);
			xg = itemView.findViewById(R.id.xg);
		}
	}

	/**
	 * Opens a non-cancelable sheet to create (datas null) or edit a category. The sheet keeps its
	 * values in fragment fields: iconimg, enableStatus, num, and the icon_img/icon_xg references
	 * that upload() writes into when tips is 2. Opening a second sheet overwrites these fields.
	 * The local TextView named num shadows the int field, which is why the field is reached
	 * through FragmentShopDecoration.this.
	 */
	private void showicon(findGoodsItemList.Data datas) {
		BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
		shareDialog.setCancelable(false);
		View contentView = View.inflate(mContext, R.layout.icon_add_dialog, null);
		icon_img = contentView.findViewById(R.id.icon_img);
		icon_xg = contentView.findViewById(R.id.icon_xg);
		ImageView icon_kg = contentView.findViewById(R.id.icon_kg);
		EditText edt = contentView.findViewById(R.id.edt);
		TextView jian = contentView.findViewById(R.id.jian);
		TextView num = contentView.findViewById(R.id.num);
		TextView jia = contentView.findViewById(R.id.jia);
		edt.setEnabled(true);
		ImageView close = contentView.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.cancel();
			}
		});

		// Create mode starts from a blank icon, disabled status and sort 0, so nothing from a
		// previously opened dialog carries over.
		if (datas == null) {
			enableStatus = 0;
			FragmentShopDecoration.this.num = 0;
			num.setText("0");
			iconimg = "";
			icon_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tips = 2;
					pickFile();
				}
			});
		} else {
			iconimg = datas.image;
			Glide.with(mContext).load(iconimg).into(icon_img);
			// Items the shop may operate on get an editable name. Others show their name only as a
			// hint with the field disabled, and they are later saved through the alias endpoint
			// instead of the item endpoint.
			if (datas.operateAuth) {
				edt.setText(datas.name);
				edt.setEnabled(true);
			} else {
				edt.setHint(datas.name + "(系统默认)");
				edt.setEnabled(false);
			}
			icon_xg.setVisibility(View.VISIBLE);
			icon_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tips = 2;
					pickFile();
				}
			});
			// The switch drawable follows enableStatus: 0 shows fkgk, anything else shows kgg.
			enableStatus = datas.enableStatus;
			FragmentShopDecoration.this.num = datas.sort;
			num.setText("" + FragmentShopDecoration.this.num);
			if (enableStatus == 0) {
				icon_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
			} else {
				icon_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
			}
		}

		// The sort counter has no upper bound; jian below stops at 0, so the value never goes
		// negative from these buttons.
		jia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentShopDecoration.this.num++;
				num.setText("" + FragmentShopDecoration.this.num);
			}
		});
		jian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (FragmentShopDecoration.this.num <= 0) {
					return;
				}
				FragmentShopDecoration.this.num--;
				num.setText("" + FragmentShopDecoration.this.num);
			}
		});

		// Flips between 0 and 1 and swaps the drawable to match; nothing is sent until btn2.
		icon_kg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (enableStatus == 0) {
					enableStatus = 1;
					icon_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
				} else {
					enableStatus = 0;
					icon_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
				}
			}
		});

		// btn1 deletes only an existing item the shop may operate on, then reloads the row and
		// closes on code 200. In create mode, or without operate rights, it just closes.
		contentView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (datas == null) {
					shareDialog.cancel();
				} else {
					if (datas.operateAuth) {
						OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELECTITEM).addParams("id", datas.id).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
							@Override
							public void onResponse(String s, int i) {
								if (s != null) {
									BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
									Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
									if (baseBean.code == 200) {
										findGoodsItemList();
										shareDialog.cancel();
									}
								} else {
									Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onError(Call call, Exception e, int i) {

							}
						});
					} else {
						shareDialog.cancel();
					}
				}
			}
		});

		contentView.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The icon check comes first in every mode, so an edit without a loaded or
				// uploaded icon is rejected too.
				if (iconimg.isEmpty()) {
					Toast.makeText(mContext, "请上传图标", Toast.LENGTH_SHORT).show();
				} else {
					// Three save paths. A new item goes to SAVEITEM without id. An operable item
					// goes to SAVEITEM with its id. Any other item goes to EDITALIAS, which sends
					// the icon as aliasPic and the same id as both id and itemId. Names are
					// required only on the first two paths.
					if (datas == null) {
						if (edt.getText().toString().isEmpty()) {
							Toast.makeText(mContext, "请输入名称", Toast.LENGTH_SHORT).show();
							return;
						}
						OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.SAVEITEM).addHeader("token", JalvorioApplication.getUserToken()).addParams("businessId", JalvorioApplication.getUserShopId()).addParams("categoriesType", "0").addParams("image", iconimg).addParams("enableStatus", String.valueOf(enableStatus)).addParams("name", edt.getText().toString()).addParams("sort", String.valueOf(FragmentShopDecoration.this.num)).build().execute(new StringCallback() {
							@Override
							public void onResponse(String s, int i) {
								if (s != null) {
									BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
									Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
									if (baseBean.code == 200) {
										findGoodsItemList();
										shareDialog.cancel();
									}
								} else {
									Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onError(Call call, Exception e, int i) {

							}
						});
					} else {
						if (datas.operateAuth) {
							if (edt.getText().toString().isEmpty()) {
								Toast.makeText(mContext, "请输入名称", Toast.LENGTH_SHORT).show();
								return;
							}
							OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.SAVEITEM).addHeader("token", JalvorioApplication.getUserToken()).addParams("businessId", JalvorioApplication.getUserShopId()).addParams("categoriesType", "0").addParams("image", iconimg).addParams("name", edt.getText().toString()).addParams("sort", String.valueOf(FragmentShopDecoration.this.num)).addParams("enableStatus", String.valueOf(enableStatus)).addParams("id", datas.id).build().execute(new StringCallback() {
								@Override
								public void onResponse(String s, int i) {
									if (s != null) {
										BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
										Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
										if (baseBean.code == 200) {
											findGoodsItemList();
											shareDialog.cancel();
										}
									} else {
										Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onError(Call call, Exception e, int i) {

								}
							});
						} else {
							// The name field is disabled in this case, so no name is sent; only
							// the icon, status and sort change.
							OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.EDITALIAS).addHeader("token", JalvorioApplication.getUserToken()).addParams("aliasPic", iconimg).addParams("businessId", JalvorioApplication.getUserShopId()).addParams("id", datas.id).addParams("enableStatus", String.valueOf(enableStatus)).addParams("sort", String.valueOf(FragmentShopDecoration.this.num)).addParams("itemId", datas.id).build().execute(new StringCallback() {
								@Override
								public void onResponse(String s, int i) {
									if (s != null) {
										BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
										Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
										if (baseBean.code == 200) {
											findGoodsItemList();
											shareDialog.cancel();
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
				}
			}
		});
		shareDialog.setContentView(contentView);
		shareDialog.show();
	}

	/**
	 * Fetches page 1 with limit 5 and redraws the large banner and the five thumbnails. It runs at
	 * start and after each save or delete.
	 */
	private void bannerGroupPageList() {
		OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.BANNERGROUPPAGELIST).addParams("limit", "5").addParams("page", "1").addHeader("token", JalvorioApplication.getUserToken())
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String s, int i) {
				// The callback can arrive after the fragment is detached; without this check
				// getResources and the bound views would be used outside a live fragment.
				if (!isAdded()) {
					return;
				}
				if (s != null) {
					BannerGroupPageList bannerGroupPageList = JSON.parseObject(s.toString(), BannerGroupPageList.class);
					if (bannerGroupPageList.code == 200) {
						// Returns to the first slot and hides all markers and the badge, so a list
						// that shrank does not leave an old selection visible.
						bannerselect = 0;
						chongzhi();
						bannerXg.setVisibility(View.GONE);
						play.setVisibility(View.GONE);
						Glide.with(mContext).load("").into(bannerImg);
						Glide.with(mContext).load("").into(bannerIcon1);
						Glide.with(mContext).load("").into(bannerIcon2);
						Glide.with(mContext).load("").into(bannerIcon3);
						Glide.with(mContext).load("").into(bannerIcon4);
						Glide.with(mContext).load("").into(bannerIcon5);


						bannerlist = bannerGroupPageList.data.records;
						for (int b = 0; b < bannerlist.size(); b++) {
							// Only indices 0 to 4 have a slot; records beyond the fifth are
							// ignored. Each record contributes only the first entry of its
							// plusBannerList.
							switch (b) {
								case 0:
									// For a video the main image shows videoPicUrl with the play
									// overlay, while thumbnail 1 always loads picture.
									if (bannerlist.get(b).plusBannerList.get(0).fileType == 1) {
										Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).videoPicUrl).into(bannerImg);
										play.setVisibility(View.VISIBLE);
									} else {
										Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).picture).into(bannerImg);
									}
									bannerXg.setVisibility(View.VISIBLE);
									Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).picture).into(bannerIcon1);
									bannerIconSelect1.setVisibility(View.VISIBLE);
									break;
								case 1:
									Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).picture).into(bannerIcon2);
									break;
								case 2:
									Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).picture).into(bannerIcon3);
									break;
								case 3:
									Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).picture).into(bannerIcon4);
									break;
								case 4:
									Glide.with(mContext).load(bannerlist.get(b).plusBannerList.get(0).picture).into(bannerIcon5);
									break;
							}
						}
					} else {
						Toast.makeText(mContext, "" + bannerGroupPageList.msg, Toast.LENGTH_SHORT).show();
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

	/**
	 * Hides all five selection markers; callers then show the one for the new selection.
	 */
	private void chongzhi() {
		bannerIconSelect1.setVisibility(View.GONE);
		bannerIconSelect2.setVisibility(View.GONE);
		bannerIconSelect3.setVisibility(View.GONE);
		bannerIconSelect4.setVisibility(View.GONE);
		bannerIconSelect5.setVisibility(View.GONE);
	}

	/**
	 * Stays null until the first info() response; the modify and switch clicks wait for one that
	 * answered 200.
	 */
	private ConfigInfoBean configInfoBean;

	/**
	 * Loads the shop config by businessId. It fills the size label and banner height and sets both
	 * switch drawables; edit() calls it again after a successful change.
	 */
	private void info() {
		OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CONFIGINFO).addParams("businessId", JalvorioApplication.getUserShopId()).build().execute(new StringCallback() {
			@Override
			public void onResponse(String s, int i) {
				if (!isAdded()) {
					return;
				}
				if (s != null) {
					// Stored even when code is not 200, which is why later readers check both for
					// null and for code 200.
					configInfoBean = JSON.parseObject(s.toString(), ConfigInfoBean.class);
					if (configInfoBean.code == 200) {
						size.setText("尺寸：" + configInfoBean.data.bannerWidth + "*" + configInfoBean.data.bannerHigh);
						// The on-screen banner keeps full width and takes a height derived by
						// AppUtils.bannerHeight from the configured bannerHigh.
						relatBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mContext, configInfoBean.data.bannerHigh)));
						// A value of "0" shows the kgg drawable and any other value shows fkgk;
						// the same rule applies to showNavigation below.
						if (configInfoBean.data.showBanner.equals("0")) {
							bannerKg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
						} else {
							bannerKg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
						}
						if (configInfoBean.data.showNavigation.equals("0")) {
							iconKg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
						} else {
							iconKg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
						}
					} else {
						Toast.makeText(mContext, configInfoBean.msg, Toast.LENGTH_SHORT).show();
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


	@OnClick({R.id.icon_kg, R.id.banner_kg, R.id.banner_xg, R.id.banner_icon1, R.id.banner_icon2, R.id.banner_icon3, R.id.banner_icon4, R.id.banner_icon5, R.id.modify, R.id.close, R.id.btn,R.id.banner_img})
	public void onClick(View view) {
		switch (view.getId()) {
			// This close belongs to the goods picker panel: it hides the panel and opens a fresh
			// banner sheet, which shows the fields kept from before the picker opened.
			case R.id.close:
				addbanner();
				lineGoods.setVisibility(View.GONE);
				btn.setVisibility(View.VISIBLE);
				break;
			// CLEAR_TOP brings back an existing MainActivity on the task stack and removes the
			// activities above it.
			case R.id.btn:
				Intent intent = new Intent();
				intent.setClass(mContext, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			// Previews the selected record and does nothing while the list is empty. Videos open
			// VideoActivity with the file URL and an empty id, and images go to
			// AppUtils.show_dialog.
			case R.id.banner_img:
				if (bannerlist.size() > 0) {
					BannerGroupPageList.Data.Records bannerGroupPageList = bannerlist.get(bannerselect);
					picture = AppUtils.toString(bannerGroupPageList.plusBannerList.get(0).picture);
					fileType = bannerGroupPageList.plusBannerList.get(0).fileType;
					if (fileType == 1) {
						//视频
						Intent intent1 = new Intent(mContext, VideoActivity.class);
						intent1.putExtra("url", picture);
						intent1.putExtra("id", "");
						startActivity(intent1);
					} else {
						AppUtils.show_dialog(mContext, picture);
					}
				}
				break;
			// Copies the selected record's first entry into the edit fields and opens the sheet in
			// edit mode. banneradd then sends that record's id, and btn1 deletes it.
			case R.id.banner_xg:
				if (bannerlist.size() > 0) {
					BannerGroupPageList.Data.Records bannerGroupPageList = bannerlist.get(bannerselect);
					picture = AppUtils.toString(bannerGroupPageList.plusBannerList.get(0).picture);
					fileType = bannerGroupPageList.plusBannerList.get(0).fileType;
					goodsImages = AppUtils.toString(bannerGroupPageList.plusBannerList.get(0).goodsImages);
					goodsName = AppUtils.toString(bannerGroupPageList.plusBannerList.get(0).goodsName);
					goodId = AppUtils.toString(bannerGroupPageList.plusBannerList.get(0).goodId);
					linkUrl = AppUtils.toString(bannerGroupPageList.plusBannerList.get(0).linkUrl);
					type = String.valueOf(bannerGroupPageList.plusBannerList.get(0).type);
					sellerBusinessId = String.valueOf(bannerGroupPageList.plusBannerList.get(0).sellerBusinessId);
					isselect = true;
					addbanner();
				}
				break;
			// Every slot tap clears the markers first. If the slot has a record, it becomes the
			// selection and is shown large with its marker. Otherwise the add sheet opens: with
			// two records, tapping slot 3 fails size > 2 and opens it.
			case R.id.banner_icon1:
				chongzhi();
				if (bannerlist.size() > 0) {
					bannerselect = 0;
					if (bannerlist.get(bannerselect).plusBannerList.get(0).fileType == 1) {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).videoPicUrl).into(bannerImg);
						play.setVisibility(View.VISIBLE);
					} else {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).picture).into(bannerImg);
						play.setVisibility(View.GONE);
					}
					bannerIconSelect1.setVisibility(View.VISIBLE);
				} else {
					// addbanner reads isselect while building the title, so this sheet's title
					// comes from the value isselect held before this tap; the reset applies to the
					// buttons tapped afterwards.
					addbanner();
					isselect = false;
				}
				break;
			case R.id.banner_icon2:
				chongzhi();
				if (bannerlist.size() > 1) {
					bannerselect = 1;
					if (bannerlist.get(bannerselect).plusBannerList.get(0).fileType == 1) {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).videoPicUrl).into(bannerImg);
						play.setVisibility(View.VISIBLE);
					} else {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).picture).into(bannerImg);
						play.setVisibility(View.GONE);
					}
					bannerIconSelect2.setVisibility(View.VISIBLE);
				} else {
					addbanner();
					isselect = false;
				}
				break;
			case R.id.banner_icon3:
				chongzhi();
				if (bannerlist.size() > 2) {
					bannerselect = 2;
					if (bannerlist.get(bannerselect).plusBannerList.get(0).fileType == 1) {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).videoPicUrl).into(bannerImg);
						play.setVisibility(View.VISIBLE);
					} else {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).picture).into(bannerImg);
						play.setVisibility(View.GONE);
					}
					bannerIconSelect3.setVisibility(View.VISIBLE);
				} else {
					addbanner();
					isselect = false;
				}
				break;
			case R.id.banner_icon4:
				chongzhi();
				if (bannerlist.size() > 3) {
					bannerselect = 3;
					if (bannerlist.get(bannerselect).plusBannerList.get(0).fileType == 1) {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).videoPicUrl).into(bannerImg);
						play.setVisibility(View.VISIBLE);
					} else {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).picture).into(bannerImg);
						play.setVisibility(View.GONE);
					}
					bannerIconSelect4.setVisibility(View.VISIBLE);
				} else {
					addbanner();
					isselect = false;
				}
				break;
			case R.id.banner_icon5:
				chongzhi();
				if (bannerlist.size() > 4) {
					bannerselect = 4;
					if (bannerlist.get(bannerselect).plusBannerList.get(0).fileType == 1) {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).videoPicUrl).into(bannerImg);
						play.setVisibility(View.VISIBLE);
					} else {
						Glide.with(mContext).load(bannerlist.get(bannerselect).plusBannerList.get(0).picture).into(bannerImg);
						play.setVisibility(View.GONE);
					}
					bannerIconSelect5.setVisibility(View.VISIBLE);
				} else {
					addbanner();
					isselect = false;
				}
				break;
			case R.id.modify:
				// The size dialog reads configInfoBean.data directly, so it opens only once a
				// config answered 200.
				if (configInfoBean != null && configInfoBean.code == 200) {
					showSize();
				}
				break;
			case R.id.icon_kg:
				// The flipped value is sent by edit() but not drawn here; the drawable changes
				// only when edit succeeds and info() redraws it.
				if (configInfoBean != null && configInfoBean.code == 200) {
					if (configInfoBean.data.showNavigation.equals("0")) {
						configInfoBean.data.showNavigation = "1";
					} else {
						configInfoBean.data.showNavigation = "0";
					}
					edit();
				}
				break;
			case R.id.banner_kg:
				if (configInfoBean != null && configInfoBean.code == 200) {
					if (configInfoBean.data.showBanner.equals("0")) {
						configInfoBean.data.showBanner = "1";
					} else {
						configInfoBean.data.showBanner = "0";
					}
					edit();
				}
				break;
		}
	}

	/**
	 * Builds a new banner sheet on every call and prefills it from the shared edit fields. It is
	 * reopened after the goods picker, after setgoods and after an image upload error, and the
	 * pending values survive those round trips because they live in fields.
	 */
	private void addbanner() {
		shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
		shareDialog.setCancelable(false);
		View contentView = View.inflate(mContext, R.layout.banner_add_dialog, null);
		TextView size = contentView.findViewById(R.id.size);
		TextView goods_title = contentView.findViewById(R.id.goods_title);
		TextView goods_select = contentView.findViewById(R.id.goods_select);
		TextView title = contentView.findViewById(R.id.title);
		RelativeLayout relat_banner = contentView.findViewById(R.id.relat_banner);
		banner_img = contentView.findViewById(R.id.banner_img);
		RoundedImageView goods_img = contentView.findViewById(R.id.goods_img);
		ImageView banner_xg = contentView.findViewById(R.id.banner_xg);
		// The width is shown as a fixed 702; only the height comes from the config, so without a
		// loaded config the sheet shows no suggested size.
		if (configInfoBean != null && configInfoBean.code == 200) {
			size.setText("（建议尺寸：702*" + configInfoBean.data.bannerHigh + "）");
			relat_banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mContext, configInfoBean.data.bannerHigh)));
		}
		if (isselect) {//修改
			title.setText("修改轮播图/视频");
		} else {//添加
			title.setText("添加轮播图/视频");
		}
		contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing discards the pending banner but leaves fileType and isselect as they
				// are; the next chooser pick or slot tap sets them again.
				FragmentShopDecoration.this.goodId = "";
				FragmentShopDecoration.this.goodsImages = "";
				FragmentShopDecoration.this.goodsName = "";
				FragmentShopDecoration.this.sellerBusinessId = "";
				FragmentShopDecoration.this.linkUrl = "";
				FragmentShopDecoration.this.picture = "";
				FragmentShopDecoration.this.type = "";
				FragmentShopDecoration.this.shareDialog.cancel();
			}
		});

		// picture comes from an existing record or an earlier upload in this editing session; a
		// non-empty value shows it and reveals the badge.
		if (!picture.isEmpty()) {
			Glide.with(mContext).load(picture).into(banner_img);
			banner_xg.setVisibility(View.VISIBLE);
		}

		// A linked goods item replaces the select prompt with its image and name.
		if (!goodId.isEmpty()) {
			Glide.with(mContext).load(goodsImages).into(goods_img);
			goods_title.setText(goodsName);
			goods_select.setVisibility(View.GONE);
		}

		contentView.findViewById(R.id.banner_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] items = {"选择图片", "选择视频"};
				new CircleDialog.Builder(getActivity())
						.configDialog(new ConfigDialog() {
							@Override
							public void onConfig(DialogParams params) {
								params.animStyle = R.style.dialogWindowAnim;
							}
						})
						.setTitle("上传文件")
						.setTitleColor(Color.BLUE)
						.setItems(items, new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								// Both choices set tips to 1 so the upload lands in this sheet.
								// Images go through pickFile (request 15). Videos need read and
								// write storage permission and then use choosePhoto (request 17);
								// if permission is missing, only the request is made and the user
								// has to choose again.
								if (items[i].equals("选择图片")) {
									tips = 1;
									fileType = 0;
									pickFile();
								} else {
									tips = 1;
									fileType = 1;
									if (EasyPermissions.hasPermissions(mContext, PERMISSION_READ, PERMISSION_WRITE)) {
										choosePhoto("video/*");//打开相册
									} else {
										EasyPermissions.requestPermissions(getActivity(), "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
									}
								}
							}
						})
						.setNegative("取消", null)
						.configNegative(new ConfigButton() {
							@Override
							public void onConfig(ButtonParams params) {
								params.textColor = Color.RED;
							}
						})
						.show();
			}
		});
		// Hands over to the goods picker panel on the fragment itself; the sheet closes, and
		// setgoods or the panel's close button opens a new one later.
		contentView.findViewById(R.id.line_goods).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showgoods();
				shareDialog.cancel();
			}
		});
		contentView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both branches clear the pending fields and close the sheet. In edit mode the
				// record at bannerselect is then deleted on the server.
				if (isselect) {//修改，删除
					goodId = "";
					goodsImages = "";
					goodsName = "";
					sellerBusinessId = "";
					linkUrl = "";
					picture = "";
					type = "";
					shareDialog.cancel();
					bannerDel();
				} else {//添加，取消
					goodId = "";
					goodsImages = "";
					goodsName = "";
					sellerBusinessId = "";
					linkUrl = "";
					picture = "";
					type = "";
					shareDialog.cancel();
				}
			}
		});
		// A banner cannot be saved without uploaded media; a goods link is optional.
		contentView.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (picture.isEmpty()) {
					Toast.makeText(mContext, "请添加轮播图/视频", Toast.LENGTH_SHORT).show();
				} else {
					banneradd();
				}
			}
		});
		shareDialog.setContentView(contentView);
		shareDialog.show();
	}

	/**
	 * Launches the system picker for videos or images, chosen by whether the MIME type starts with
	 * "video", and returns under request code 17.
	 */
	private void choosePhoto(String type) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(type.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
		startActivityForResult(intent, 17);
	}

	/**
	 * Saves one banner record with a single plusBannerList entry built from the edit fields. The
	 * body is JSON serialized by Gson, unlike the form posts used elsewhere in this class.
	 */
	private void banneradd() {
		BannerSaveReq bannerSaveReq = new BannerSaveReq();
		BannerSaveReq.PlusBannerList plusBannerList = new BannerSaveReq.PlusBannerList();
		plusBannerList.goodId = AppUtils.toString(goodId);
		plusBannerList.linkUrl = AppUtils.toString(linkUrl);
		plusBannerList.picture = AppUtils.toString(picture);
		plusBannerList.fileType = fileType;
		plusBannerList.goodsName = AppUtils.toString(goodsName);
		plusBannerList.sellerBusinessId = AppUtils.toString(sellerBusinessId);
		plusBannerList.goodsImages = AppUtils.toString(goodsImages);
		// type is parsed only when set, for example "2" from setgoods or a record; an empty value
		// leaves the request's default.
		if (!type.isEmpty()) {
			plusBannerList.type = Integer.parseInt(type);
		}
		// With an id the server updates the selected record; without one a new record is created.
		if (isselect) {
			bannerSaveReq.id = bannerlist.get(bannerselect).id;
		}
		bannerSaveReq.plusBannerList.add(plusBannerList);
		OkHttpClient client = new OkHttpClient().newBuilder().build();
		MediaType mediaType = MediaType.parse("application/json");
		RequestBody body = RequestBody.create(mediaType, new Gson().toJson(bannerSaveReq));
		Request request = new Request.Builder().url(CommConfig.URL_BASE + CommConfig.BANNERSAVE)
				.method("POST", body)
				.addHeader("token", JalvorioApplication.getUserToken())
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read here on the worker thread; only the UI work is posted below.
				BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
				// This callback runs on an OkHttp worker thread, which has no Looper, and Toast
				// needs one on the thread that creates it, so the work is posted to the UI thread.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
						// Only success clears the fields and closes the sheet; on another code the
						// toast shows and the sheet stays open with its values for another try.
						if (baseBean.code == 200) {
							FragmentShopDecoration.this.goodId = "";
							FragmentShopDecoration.this.goodsImages = "";
							FragmentShopDecoration.this.goodsName = "";
							FragmentShopDecoration.this.linkUrl = "";
							FragmentShopDecoration.this.sellerBusinessId = "";
							FragmentShopDecoration.this.picture = "";
							FragmentShopDecoration.this.type = "";
							FragmentShopDecoration.this.shareDialog.cancel();
							bannerGroupPageList();
						}
					}
				});
			}
		});
	}

	/**
	 * Deletes the record at bannerselect by id and reloads the banner page on code 200.
	 * bannerselect is still the slot that was open for editing when this runs.
	 */
	private void bannerDel() {
		OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.BANNERDEL)
				.addParams("id", bannerlist.get(bannerselect).id)
				.addHeader("token", JalvorioApplication.getUserToken())
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String s, int i) {
				if (s != null) {
					BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
					Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
					if (baseBean.code == 200) {
						bannerGroupPageList();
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


	private void showgoods() {
		// The pages, tabs and adapter are built on the first call only; without this guard every
		// open would add three more tabs and pages.
		if (fragments.size() == 0) {
			fragments.add(new FragmentBannerGoods1(FragmentShopDecoration.this));
			// The two FragmentBannerGoods2 pages differ only in the string argument, "1" or "2".
			fragments.add(new FragmentBannerGoods2("1", FragmentShopDecoration.this));
			fragments.add(new FragmentBannerGoods2("2", FragmentShopDecoration.this));
			tabTitle.addTab(tabTitle.newTab().setText("普通商品"));
			tabTitle.addTab(tabTitle.newTab().setText("秒杀商品"));
			tabTitle.addTab(tabTitle.newTab().setText("拼团商品"));
			strings.add("普通商品");
			strings.add("秒杀商品");
			strings.add("拼团商品");
			CommPagerAdapter2 commPagerAdapter2 = new CommPagerAdapter2(getChildFragmentManager(), fragments, strings);
			viewpager.setAdapter(commPagerAdapter2);
			tabTitle.setupWithViewPager(viewpager);
			// An offscreen limit equal to the page count keeps all three pages alive while tabs
			// are switched.
			viewpager.setOffscreenPageLimit(fragments.size());
		}
		lineGoods.setVisibility(View.VISIBLE);
		btn.setVisibility(View.GONE);
	}

	/**
	 * Receives a chosen goods item's fields (note the order: images, name, type, id, link, seller)
	 * and reopens the banner sheet with them. The panel is hidden and btn shown again. picture is
	 * not touched, so media uploaded before picking is kept.
	 */
	public void setgoods(String goodsImages, String goodsName, String type, String goodId, String linkUrl, String sellerBusinessId) {
		this.goodsImages = goodsImages;
		this.goodsName = goodsName;
		this.sellerBusinessId = sellerBusinessId;
		this.goodId = goodId;
		this.type = type;
		this.linkUrl = linkUrl;
		addbanner();
		lineGoods.setVisibility(View.GONE);
		btn.setVisibility(View.VISIBLE);
	}

	public void pickFile() {
		// With read permission granted it opens the image picker under request code 15. Without
		// it, it asks for permission and only logs the answer, so the picker opens only on a later
		// tap.
		String[] storageIndispensable = {Manifest.permission.READ_EXTERNAL_STORAGE};
		//如果用户授予了文件夹权限
		if (PermissionsUtil.hasPermission(mContext, storageIndispensable)) {
			Intent intent = new Intent();
			//指定开启系统相册
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			intent.setAction(Intent.ACTION_PICK);
			startActivityForResult(intent, 15);
		} else {
			//申请文件夹的权限
			PermissionsUtil.requestPermission(((Activity) mContext), new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permissions) {
					Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
				}

				@Override
				public void permissionDenied(@NonNull String[] permissions) {
					Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
				}
			}, storageIndispensable);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Images need RESULT_OK; the path lookup and upload are wrapped so any failure is printed
		// instead of thrown.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 15) {
				try {
					Uri resultUri = data.getData();
					Bitmap bm = getBitmap(resultUri);
					String postImgPath = ActivitySDYFD.getRealPathFromUri(mContext, resultUri);
					Log.e("OOUUTT", postImgPath);
					File files = new File(postImgPath);
					if (files.exists()) {
						upload(files, bm);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Videos are handled without checking resultCode; only a non-null Intent is required.
		if (requestCode == 17) {
			if (data != null) {
				try {
					Uri resultUri = data.getData();
					String postImgPath = ActivitySDYFD.getRealPathFromUri(mContext, resultUri);
					Log.e("OOUUTT", postImgPath);
					File files = new File(postImgPath);
					if (files.exists()) {
						uploadvideo(files);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}


	}


	/**
	 * Uploads the video to the same upload endpoint used for images and, on code 200, stores the
	 * returned URL in picture and draws it into the open banner sheet. The loading indicator stops
	 * on both outcomes.
	 */
	private void uploadvideo(File file) {
		startLoading("");
		String url;
		url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
		Map<String, String> head = new HashMap<>();
		head.put("Content-Disposition", "form-data;filename=enctype");
		String fileName = file.getName();
		String finalUrl = url;
		OkHttpUtils.post()
				.headers(head)
				.addFile("file", fileName, file)
				.url(url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("OOUUTT", "oouutt:文件网络返回失败2" + "id" + id + "url" + finalUrl);
						stopLoading();
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
						Log.e("OOUUTT", "百分比:" + (int) (100 * progress));
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("OOUUTT", "oouutt:" + response + "id" + id);
						stopLoading();
						if (response != null) {
							// The body is parsed to JSON, printed back to a string and parsed
							// again into a map, so code and data are read by key.
							HashMap<String, Object> maps = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
							});
							int code = (int) maps.get("code");
							if (code == 200) {
								Toast.makeText(mContext, "视频上传成功!", Toast.LENGTH_SHORT).show();
								picture = String.valueOf(maps.get("data"));
								Glide.with(mContext).load(picture).into(banner_img);
							} else {
								Toast.makeText(mContext, "视频上传出错!", Toast.LENGTH_SHORT).show();
							}


						}
					}
				});
	}

	/**
	 * Uploads a picked image. On code 200 the returned URL goes to the sheet chosen by tips. On a
	 * network error the banner sheet is reopened, whatever tips was.
	 */
	private void upload(File file, Bitmap bm) {
		startLoading("");
		String url;
		url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
		Map<String, String> head = new HashMap<>();
		head.put("Content-Disposition", "form-data;filename=enctype");
		String fileName = file.getName();
		String finalUrl = url;
		OkHttpUtils.post()
				.headers(head)
				.addFile("file", fileName, file)
				.url(url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("OOUUTT", "oouutt:文件网络返回失败2" + "id" + id + "url" + finalUrl);
						stopLoading();
						addbanner();
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
						Log.e("OOUUTT", "百分比:" + (int) (100 * progress));
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("OOUUTT", "oouutt:" + response + "id" + id);
						stopLoading();
						if (response != null) {
							HashMap<String, Object> maps = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
							});
							int code = (int) maps.get("code");
							if (code == 200) {
								String photo = String.valueOf(maps.get("data"));
								// tips 1 fills picture for the banner sheet; tips 2 fills iconimg
								// and reveals the icon dialog's badge. Any other value stores
								// nothing but still shows the success toast.
								switch (tips) {
									case 1:
										picture = photo;
										Glide.with(mContext).load(picture).into(banner_img);
										break;
									case 2:
										iconimg = photo;
										Glide.with(mContext).load(iconimg).into(icon_img);
										icon_xg.setVisibility(View.VISIBLE);
										break;
								}
								Toast.makeText(mContext, "图片上传成功!", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mContext, "图片上传出错!", Toast.LENGTH_SHORT).show();
							}


						}
					}
				});
	}

	//通过uri获取对应图片
	private Bitmap getBitmap(Uri uri) {
		// A null URI, or a URI that cannot be opened, yields null instead of throwing.
		if (uri == null)
			return null;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e("Exception", e.getMessage(), e);
		}
		return bitmap;
	}


	/**
	 * Edits only the banner height. The preview is resized as the user types, and confirming a
	 * non-empty value writes it into configInfoBean and sends it through edit(). For example,
	 * entering 300 sets bannerHigh to 300, and info() then shows it in the size label.
	 */
	private void showSize() {
		BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
		shareDialog.setCancelable(false);
		View contentView = View.inflate(mContext, R.layout.banner_size_dialog, null);
		EditText edt = contentView.findViewById(R.id.edt);
		RelativeLayout relat_banner = contentView.findViewById(R.id.relat_banner);
		relat_banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mContext, configInfoBean.data.bannerHigh)));
		contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.cancel();
			}
		});
		// The current height appears only as a hint, so an untouched field counts as empty and
		// confirming closes without a request.
		edt.setHint(configInfoBean.data.bannerHigh + "");
		edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Clearing the field returns the preview to the configured height; any other text
				// is parsed as an integer.
				if (editable.length() == 0) {
					relat_banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mContext, configInfoBean.data.bannerHigh)));
				} else {
					relat_banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mContext, Integer.parseInt(edt.getText().toString().trim()))));
				}
			}
		});
		contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (edt.getText().toString().isEmpty()) {
					shareDialog.cancel();
				} else {
					configInfoBean.data.bannerHigh = Integer.parseInt(edt.getText().toString().trim());
					edit();
					shareDialog.cancel();
				}
			}
		});

		shareDialog.setContentView(contentView);
		shareDialog.show();
	}

	/**
	 * Sends the whole local config (id, bannerHigh, showBanner, showNavigation) and re-fetches it
	 * with info() on code 200. On any other result configInfoBean keeps the locally changed value
	 * while the screen still shows the one from the last info().
	 */
	private void edit() {
		startLoading("");
		OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CONFIGEDIT).addParams("id", configInfoBean.data.id)
				.addParams("bannerHigh", String.valueOf(configInfoBean.data.bannerHigh))
				.addParams("showBanner", configInfoBean.data.showBanner)
				.addParams("showNavigation", configInfoBean.data.showNavigation)
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String s, int i) {
				stopLoading();
				if (s != null) {
					BaseBean baseBean = JSON.parseObject(s.toString(), BaseBean.class);
					Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
					if (baseBean.code == 200) {
						info();
					}
				} else {
					Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Call call, Exception e, int i) {
				stopLoading();
			}
		});
	}
}

/*
 * Shows the signed-in member's profile and lets the user edit it: avatar, name, sex, WeChat ID,
 * invite code, notification switch and links to related screens. initdata fetches the member
 * record, caches it in allbean, fills the views and copies avatar and name into
 * JalvorioApplication; nearly every successful edit calls initdata again so the screen reflects
 * the server. Avatar changes run as a chain: pick or take a photo, receive it in onActivityResult,
 * compress it with Luban, upload the file in uploadimg, then send the returned path to the server
 * in upload. Click handlers that read allbean check it for null first, because it is only set
 * after the first successful member response.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.ActivityTaoBaoOauth;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.MallAddressListBean;
import com.jalvorio.androidx.bean.MemberDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.mall.ActivityMallAddress;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.util.Uri2PathUtil;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ActivityUserPanel extends BaseActivity {
	/**
	 * Last parsed member response; null until initdata's first successful reply, and replaced on
	 * every refresh, so handlers always read the most recent server state.
	 */
	private MemberDataBean allbean;
	@BindView(R.id.btn)
	Button btn;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.img)
	RoundedImageView img;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.sex)
	TextView sex;
	@BindView(R.id.wxnum)
	TextView wxnum;
	@BindView(R.id.wxbind)
	TextView wxbind;
	@BindView(R.id.yqm)
	TextView yqm;
    @BindView(R.id.address)
    TextView address;
	@BindView(R.id.zfbbind)
	TextView zfbbind;
	@BindView(R.id.tbsq)
	TextView tbsq;
	@BindView(R.id.tb_kg)
	ImageView tbKg;
	@BindView(R.id.ts_kg)
	ImageView tsKg;
	@BindView(R.id.dxts_kg)
	ImageView dxtskg;
	@BindView(R.id.line_tx)
	LinearLayout lineTx;
	@BindView(R.id.line_name)
	LinearLayout lineName;
	@BindView(R.id.line_sex)
	LinearLayout lineSex;
	@BindView(R.id.line_wxnum)
	LinearLayout lineWxnum;
	@BindView(R.id.line_wxbind)
	LinearLayout lineWxbind;
	@BindView(R.id.line_yqm)
	LinearLayout lineYqm;
    @BindView(R.id.line_address)
    LinearLayout lineAddress;
	@BindView(R.id.line_zfbbind)
	LinearLayout lineZfbbind;
	@BindView(R.id.line_zxzh)
	LinearLayout lineZxzh;
	@BindView(R.id.phone)
	TextView phone;
	@BindView(R.id.line_phone)
	LinearLayout linePhone;
	@BindView(R.id.zfmm)
	TextView zfmm;
	@BindView(R.id.line_zfmm)
	LinearLayout line_zfmm;
	@BindView(R.id.line_ys)
	LinearLayout lineYs;
	@BindView(R.id.line_yh)
	LinearLayout lineYh;
	@BindView(R.id.line_dsf)
	LinearLayout lineDsf;
	@BindView(R.id.line_yjfk)
	LinearLayout line_yjfk;
	@BindView(R.id.btnqh)
	Button btnqh;


	/**
	 * Permission sets differ by source: the camera path asks for CAMERA plus write access, the
	 * album path for read plus write access, each with its own request code below.
	 */
	private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
	private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
	private static final int REQUEST_PERMISSION_CAMERA = 1;
	private static final int REQUEST_PERMISSION_WRITE = 2;
	/**
	 * Set by takePhoto before the camera starts, because with EXTRA_OUTPUT the camera writes to
	 * this URI and returns no image data; onActivityResult reads it back on Android Q and later.
	 */
	private Uri mCameraUri;
	/**
	 * Absolute path of the photo file, used instead of mCameraUri below Android Q, where the photo
	 * goes to a plain file in app storage.
	 */
	private String mCameraImagePath;
	/**
	 * Local path of the image chosen or taken most recently; it feeds both the preview and Luban
	 * compression in onActivityResult.
	 */
	String uploadpath;

	/**
	 * initdata runs here and again in onResume, so on first launch the member request is sent
	 * twice; the address list is fetched only once, at creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_user_panel);
		ButterKnife.bind (this);
		initdata ();
		requestAddressListData();
	}

	/**
	 * Refreshing on each resume picks up changes made in screens started from here, such as the
	 * pay-password, binding or address screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initdata ();
	}
	/**
	 * Shows the first entry of the mall address list as one concatenated string; a failed request
	 * is only logged and a non-200 code or empty list leaves the field unchanged.
	 */
	private void requestAddressListData() {
		String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ADDRESS_LIST;
		Map<String, String> param = new HashMap<String, String>();
		// The request sends only the user token header; no body parameters are added.
		OkHttpUtils.post().url(url).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (null != response)
				{
					MallAddressListBean mallAddressListBean = JSON.parseObject(response, MallAddressListBean.class);
					if (mallAddressListBean.getCode() == 200)
					{
						// Only index 0 is shown, e.g. parts "A", "B", "C", "D" become "ABCD" with
						// no separators.
						if (mallAddressListBean.getData() != null && mallAddressListBean.getData().size() > 0)
						{
							String province = mallAddressListBean.getData().get(0).getProvince();
							String city = mallAddressListBean.getData().get(0).getCity();
							String county = mallAddressListBean.getData().get(0).getCounty();
							String Addr = mallAddressListBean.getData().get(0).getAddr();
							address.setText(province + city + county + Addr);
						}
					}

				}
			}
		});
	}
	/**
	 * Loads the member record by user id, fills every profile view from it and refreshes the
	 * application-level cached face, nickname and saved login info.
	 */
	final void initdata(){
		// Each startLoading here is matched by a stopLoading in both callbacks, so the spinner
		// closes on success and on network failure.
		startLoading("");
		OkHttpUtils
				.post ()
				.url (CommConfig.URL_BASE + CommConfig.MEMBER_INFO)
				.addParams ("id", JalvorioApplication.getUserId_2 ())
				.build ()
				.execute (new StringCallback () {
					@Override
					public void onError(Call call, Exception e, int id) {
						stopLoading ();
					}

					@Override
					public void onResponse(String response, int id) {
						stopLoading ();
						if (response != null) {
							// allbean is replaced before the code check, so even a non-200 reply
							// becomes the object later click handlers read.
							allbean = JSON.parseObject (response, MemberDataBean.class);

							if (allbean.getCode() == 200) {
								RequestOptions schedule = new RequestOptions()
										.placeholder (R.mipmap.load_pic_square);
								Glide.with(mcontext).asBitmap().load(allbean.getData().getUser().getAvatar()).apply(schedule).into(img);
								// The face and nickname are stored in the application before
								// WriteUserLoginInfo, so the saved login info contains the fresh
								// values.
								JalvorioApplication.setUserFace(allbean.getData().getUser().getAvatar());
								name.setText(allbean.getData().getUser().getUsername());
								JalvorioApplication.setUserNick(allbean.getData().getUser().getUsername());
								sex.setText(allbean.getData().getUser().getSex());
								JalvorioApplication.getInstance().WriteUserLoginInfo();
								// The WeChat ID text is cleared when empty rather than left from
								// an earlier load.
								if(allbean.getData().getUser().getWeixin().isEmpty()){
									wxnum.setText("");
								}else {
									wxnum.setText(allbean.getData().getUser().getWeixin());
								}
								// The binding label depends on Wecautcode, but when bound it shows
								// the WeChat ID, not a fixed "bound" word.
								if(allbean.getData().getUser().getWecautcode().isEmpty()){
									wxbind.setText("未绑定");
								}else {
									wxbind.setText(allbean.getData().getUser().getWeixin());
								}
								yqm.setText(allbean.getData().getUser().getInvitecode());
								if(allbean.getData().getUser().getZfb().isEmpty()){
									zfbbind.setText("未绑定");
								}else {
									zfbbind.setText("已绑定");
								}

								// Only the true case sets the text; when there is no pay password
								// the layout's default text stays.
								if (allbean.getData().getUser().havePayPwd){
									zfmm.setText("修改");
								}

								// Mask digits 4 to 7 of the phone number
								if (!TextUtils.isEmpty(allbean.getData().getUser().getPhone()) && allbean.getData().getUser().getPhone().length() > 6) {
									// Example: "13812345678" has 11 characters, indices 3 to 6
									// become '*', giving "138****5678"; a seven-character number
									// keeps only its first three characters, and numbers of six
									// characters or fewer are not shown at all.
									char[] temp = allbean.getData().getUser().getPhone().toCharArray();
									StringBuilder builder = new StringBuilder();
									for (int i = 0; i < allbean.getData().getUser().getPhone().length(); i++) {
										char ch = temp[i];
										if (i >= 3 && i <= 6) {
											builder.append('*');
										} else {
											builder.append(ch);
										}
									}
									phone.setText(builder);
								}

								// An empty pid means the Taobao account is not authorized, which
								// also decides whether tapping the switch starts the login flow.
								if (allbean.getData().getUser().getPid ().isEmpty()){
					                tbKg.setImageResource(R.mipmap.kgg);
					                tbsq.setText("未授权");
								}else {
									tbKg.setImageResource(R.mipmap.fkgk);
									tbsq.setText("已授权");
								}

								// is_msn equal to 1 means notifications are on; ts_kg's click
								// handler branches on the same value to choose which dialog to
								// show.
								if (allbean.getData().getUser().is_msn == 1) {
									tsKg.setImageResource(R.mipmap.fkgk);
								} else {
									tsKg.setImageResource(R.mipmap.kgg);
								}
							}
						}else {
							// Reached only when the response string itself is null; a non-200 code
							// shows nothing.
							Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
						}
					}
				});
	}


	/**
	 * 点击事件
	 */
	@OnClick({R.id.btnqh,R.id.btn, R.id.iv_back, R.id.ts_kg,R.id.line_ys,R.id.line_yh,R.id.line_dsf,R.id.dxts_kg,R.id.line_zfmm,
			R.id.line_tx, R.id.line_name, R.id.line_sex, R.id.line_wxnum, R.id.line_wxbind, R.id.line_yqm, R.id.line_zfbbind, R.id.line_zxzh,R.id.line_phone,R.id.line_yjfk,
					R.id.tb_kg,R.id.line_address})
	public void onClick(View v) {
		// All cases run on the UI thread; network replies come back through StringCallback, so
		// views are updated inside those callbacks.
		switch (v.getId()) {
			case R.id.iv_back:
                finish ();
				break;
			// Offers camera or album; each choice first checks its permission pair and otherwise
			// asks for it with its own request code.
			case R.id.line_tx:
				final String[] items1 = {"拍照","从相册选取"};
				new CircleDialog.Builder(this)
						.configDialog(new ConfigDialog() {
							@Override
							public void onConfig(DialogParams params) {
								params.animStyle = R.style.dialogWindowAnim;//添加动画
							}
						})
						.setTitle("更换头像")
						.setTitleColor(Color.BLUE)

						.setItems(items1, new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// The choice is compared by label text, so renaming an item in
								// items1 also changes which branch runs.
								if (items1[position].equals("拍照")) {
									if (EasyPermissions.hasPermissions(ActivityUserPanel.this.mcontext, PERMISSION_CAMERA, PERMISSION_WRITE)) {
										takePhoto();
									} else {
										EasyPermissions.requestPermissions(ActivityUserPanel.this, "需要打开相机，相册权限", REQUEST_PERMISSION_CAMERA, PERMISSION_CAMERA, PERMISSION_WRITE);
									}
								} else {
									if (EasyPermissions.hasPermissions(ActivityUserPanel.this.mcontext, PERMISSION_READ, PERMISSION_WRITE)) {
										choosePhoto();
									} else {
										EasyPermissions.requestPermissions(ActivityUserPanel.this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, PERMISSION_READ, PERMISSION_WRITE);
									}
								}
							}
						}).setNegative("取消", null)
						.configNegative(new ConfigButton() {
							@Override
							public void onConfig(ButtonParams params) {
								params.textColor = Color.RED;
							}
						})
						.show();
				break;
			// The address screen is started without a result; the address field is loaded only in
			// onCreate.
			case R.id.line_address:
				startActivity (new Intent (mcontext, ActivityMallAddress.class));
				break;
			case R.id.line_name:
				new CircleDialog.Builder(this)
						.setInputHint("输入用户名")
						.setInputHeight(150)
						.setPositiveInput("确定", (text, inputView) -> {
							// Empty input sends nothing and just closes the dialog.
							if (!TextUtils.isEmpty(text)) {
								startLoading("");
								OkHttpUtils
										.post ()
										.url (CommConfig.URL_BASE + CommConfig.UPDATAUSERNAME)
										.addParams ("username", text)
										.addParams ("phone", JalvorioApplication.getUserPhone ())
										.build()
										.execute(new StringCallback() {
											@Override
											public void onError(Call call, Exception e, int id) {
												stopLoading ();
											}

											@Override
											public void onResponse(String response, int id) {
												stopLoading ();
												if (response != null) {
													//初步解析，获取code
													HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
													});
													// The reply is parsed into a generic map and its
													// "code" entry is cast straight to int, which
													// assumes the server sends an integer code; the same
													// pattern recurs in every edit handler below.
													int code = (int) map.get("code");
													if (code == 200) {

														Toast.makeText(mcontext,"更新成功!",Toast.LENGTH_SHORT).show();
														// Refreshing after success redraws the name and
														// updates the cached nickname.
														initdata ();
													} else {

														Toast.makeText(mcontext,"更新出错!",Toast.LENGTH_SHORT).show();
													}
												}
											}
										});
							}
						})
						.setNegative("取消", null)
						.show();
				break;
			case R.id.line_sex:
				// The chosen label itself, not its index, is sent to the server as the sex value.
				final String[] items2 = {"男","女"};
				new CircleDialog.Builder(this)
						.configDialog(new ConfigDialog() {
							@Override
							public void onConfig(DialogParams params) {
								params.animStyle = R.style.dialogWindowAnim;//添加动画
							}
						})
						.setTitle("更换性别")
						.setTitleColor(Color.BLUE)

						.setItems(items2, new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (items2[position].equals("男")) {
									changeSex("男");
								} else {
									changeSex("女");
								}
							}
						}).setNegative("取消", null)
						.configNegative(new ConfigButton() {
							@Override
							public void onConfig(ButtonParams params) {
								params.textColor = Color.RED;
							}
						})
						.show();
				break;
			case R.id.line_wxnum:
				if (true) {
					// The custom layout is set on the window after show(), because the dialog
					// window only has its content built once shown.
					AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
					View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_input_wxh, null);
					TextView cancel = view.findViewById(R.id.choosepage_cancel);
					TextView sure = view.findViewById(R.id.choosepage_sure);
					final EditText edittext = view.findViewById(R.id.choosepage_edittext);

					final Dialog dialog = builder.create();
					dialog.show();
					dialog.getWindow().setContentView(view);
					// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the
					// EditText inside this dialog.
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//显示软键盘
					//cancel
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
						}
					});

					//sure
					sure.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							//需要先进行判断
							if (edittext.getText().toString().length() == 0) {
								// An empty entry shows a warning and closes the dialog without any
								// request.
								AppUtils.ToastCustom(mcontext, "请输入微信号！", 2);
								dialog.dismiss();
								return;
							}
							final String yqm_str = edittext.getText().toString();
							dialog.dismiss();




							startLoading("");
							// Sends the user's phone with the new WeChat ID; the log text in
							// onError mentions the invite code although this request changes the
							// WeChat ID.
							String url = CommConfig.URL_BASE + CommConfig.USER_MOBIFY_WEIXIN;
							Map<String, String> param = new HashMap<String, String>();
							param.put("phone", JalvorioApplication.getUserPhone());
							param.put("weixin", yqm_str);
							OkHttpUtils.post().url(url).params(param).build().execute(new StringCallback() {
								@Override
								public void onError(Call call, Exception e, int id) {
									Log.e(JalvorioApplication.LOG_FLAG, "修改邀请码网络返回失败");
									stopLoading();
								}

								@Override
								public void onResponse(String response, int id) {
									stopLoading();
									if (null != response) {
										HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
										});
										int code = (int) map.get("code");
										if (code == 200) {

											AppUtils.ToastCustom(mcontext, "修改成功!", 1);
													// On success only the text view is updated locally;
													// initdata is not called, so allbean keeps the old
													// WeChat ID until the next refresh.
													wxnum.setText(yqm_str);

										} else if (map.get("message") != null) {
											// A server message, when present, is shown in place of
											// the generic failure text.
											AppUtils.ToastCustom(mcontext, String.valueOf(map.get("message")), 0);
										} else {
											AppUtils.ToastCustom(mcontext, "修改失败，请稍后重试！", 2);
										}
									}
								}
							});
						}
					});
				}
				break;
			case R.id.line_wxbind:
				// Nothing happens when the member is not loaded or has no WeChat ID; otherwise a
				// confirm dialog unbinds it.
				if (allbean == null || allbean.getData().getUser().getWeixin ().isEmpty ()){

				}else{
					new CircleDialog.Builder(this)
							.setText("是否解除绑定？")
							.setPositive("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startLoading("");
									// Unbinding sends an empty auth code and unionid "-1" with the
									// user's phone.
									OkHttpUtils
											.post ()
											.url (CommConfig.URL_BASE + CommConfig.UPDATAUSERWEIXIN)
											.addParams ("wecAutCode", "")
											.addParams ("unionid", "-1")
											.addParams ("phone", JalvorioApplication.getUserPhone ())
											.build()
											.execute(new StringCallback() {
												@Override
												public void onError(Call call, Exception e, int id) {
													stopLoading ();
												}

												@Override
												public void onResponse(String response, int id) {
													stopLoading ();
													if (response != null) {
														//初步解析，获取code
														HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
														});
														int code = (int) map.get("code");
														if (code == 200) {
															// The refresh makes wxbind show its not-bound label
															// again once the server clears the auth code.
															initdata ();
															Toast.makeText(mcontext,"解除成功!",Toast.LENGTH_SHORT).show();
														} else {
															Toast.makeText(mcontext,"解除出错!",Toast.LENGTH_SHORT).show();
														}
													}
												}
											});
								}
							})
							.setNegative("取消",null)
							.show();
				}
				break;
			case R.id.line_yqm:
				if (true) {

					// The dialog is built through DialogManager and only shown at the end of this
					// block, after its listeners are set.
					final DialogView dialog = DialogManager.getInstance().initView(mcontext, R.layout.dialog_input_yqm, Gravity.CENTER);
					ImageView line_cancel = dialog.findViewById(R.id.choosepage_cancel);
					TextView sure = dialog.findViewById(R.id.choosepage_sure);

					TextView msg  = dialog.findViewById(R.id.msg);
					final EditText edittext = dialog.findViewById(R.id.choosepage_edittext);

					// This request fills the dialog's message text in the background; if it fails
					// or returns a non-200 code the message stays as laid out.
					OkHttpUtils
							.get()//
							.url(CommConfig.URL_BASE +CommConfig.NEEDSCORE)//
							.addParams("userId", JalvorioApplication.getUserId_2 ())//
							.build()//
							.execute(new StringCallback() {

								@Override
								public void onResponse(String response, int id) {
									if (null != response){
										BaseBean basebean = JSON.parseObject(response.toString(), BaseBean.class);
										if (200 == basebean.code) {

											msg.setText (basebean.data);
										}
									}
								}

								@Override
								public void onError(Call call, Exception e, int id) {

								}
							});

					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//显示软键盘
					//cancel
					line_cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});

					//sure
					sure.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							//需要先进行判断
							if (edittext.getText().toString().length() < 6) {
								// Codes shorter than six characters are rejected locally, and the
								// dialog closes without sending.
								AppUtils.ToastCustom(mcontext, "请输入正确的邀请码！", 2);
								dialog.dismiss();
								return;
							}
							final String yqm_str = edittext.getText().toString();
							dialog.dismiss();



							// The invite code is sent with the user id, not the phone as most
							// other edits use.
							startLoading("");
							String url = CommConfig.URL_BASE + CommConfig.USER_MOBIFY_YQM;
							Map<String, String> param = new HashMap<String, String>();
							param.put("id", JalvorioApplication.getUserId_2());
							param.put("invite", yqm_str);
							OkHttpUtils.post().url(url).params(param).build().execute(new StringCallback() {
								@Override
								public void onError(Call call, Exception e, int id) {
									Log.e(JalvorioApplication.LOG_FLAG, "修改邀请码网络返回失败");
									stopLoading();
								}

								@Override
								public void onResponse(String response, int id) {
									stopLoading();
									if (null != response) {
										HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
										});
										int code = (int) map.get("code");
										if (code == 200) {

											//重新获取userinfo;
											initdata ();
											AppUtils.ToastCustom(mcontext, "修改邀请码成功!", 1);

											// The new code is also stored in the application and
											// saved with the login info, so other screens see it
											// without a fresh member request.
											JalvorioApplication.setUserYqm (yqm_str);
											JalvorioApplication.getInstance().WriteUserLoginInfo();

										} else if (map.get("message") != null) {
											AppUtils.ToastCustom(mcontext, String.valueOf(map.get("message")), 0);
										} else {
											AppUtils.ToastCustom(mcontext, "修改邀请码失败，请稍后重试！", 2);
										}
									}

								}
							});
						}
					});

					DialogManager.getInstance().show(dialog);
				}
				break;
			case R.id.line_zfbbind:

				startActivity(new Intent(mcontext, BindZFBActivity.class));
				break;
			case R.id.line_zfmm:
				// Needs allbean to choose the title and pass the phone; before the first load the
				// tap does nothing.
				if (allbean == null) {
					break;
				}
				Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
				if (allbean.getData().getUser().havePayPwd){
					intent.putExtra("title", "修改支付密码");
				}else {
					intent.putExtra("title", "设置支付密码");
				}
				intent.putExtra("phone", allbean.getData().getUser().getPhone());
				startActivity(intent);
				break;
			case R.id.line_zxzh:
				// Type 3 is passed to SweetAlertDialog; the first confirm swaps the same dialog to
				// a second warning instead of opening a new one.
				new SweetAlertDialog(ActivityUserPanel.this, 3)
						.setTitleText("警　告")
						.setContentText("你确定注销并删除你的账号？\n这将删除账号的所有信息")
						.setCancelText("取消")
						.setConfirmText("确定")
						.showCancelButton(true)
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.cancel();
							}
						})
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.setTitleText("警 告")
										.setContentText("此操作不可逆\n点击「确定」后\n你将再也无法登录")
										.setConfirmText("确定")
										.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(SweetAlertDialog sDialog) {
												startLoading("");
												sDialog.cancel();
												// No request is sent here: after 500 ms the notice
												// about unfinished orders is shown and the spinner
												// stops.
												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {
														AppUtils.ToastCustom(mcontext, "你的账号有订单尚未完成\n" +
																"请你处理后再执行本操作", 2);
														stopLoading();
													}
												}, 500);
											}
										});
							}
						})
						.show();
				break;
			// The three document rows open ActivityReadme with a title and a page address in the
			// TITLE and LOADURL extras.
			case R.id.line_ys:
				Intent intentxieyi = new Intent(mcontext, ActivityReadme.class);
				intentxieyi.putExtra("TITLE", "隐私政策");
				intentxieyi.putExtra("LOADURL", "https://portal.example/h5/static/privacyPolicy");
				startActivity(intentxieyi);
				break;
			case R.id.line_yh:
				Intent intenthy = new Intent(mcontext, ActivityReadme.class);
				intenthy.putExtra("TITLE", "示例平台用户协议");
				intenthy.putExtra("LOADURL", "https://portal.example/h5/static/info");
				startActivity(intenthy);
				break;
			case R.id.line_dsf:
				Intent intenthc = new Intent(mcontext, ActivityReadme.class);
				intenthc.putExtra("TITLE", "第三方SDK隐私条款");
				intenthc.putExtra("LOADURL", "https://portal.example/h5/static/sdkPrivacyPolicy");
				startActivity(intenthc);
				break;
			case R.id.btn:
				// Clears the saved login in the application first, then returns RESULT_OK so the
				// starting screen can react to the logout.
				JalvorioApplication.getInstance().LogoutUserInfo();

				AppUtils.ToastCustom(this.mcontext, "退出登录成功!", Toast.LENGTH_SHORT);
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			case R.id.ts_kg:
				if (allbean == null) {
					break;
				}
				// The current server value picks the dialog: when on, confirming posts isMsn "0";
				// when off, it posts "1"; initdata then redraws the icon.
				if (allbean.getData().getUser ().is_msn == 1) {

					new CircleDialog.Builder(this)
							.setText("是否关闭通知？")
							.setPositive("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startLoading("");
									OkHttpUtils
											.post()
											.url(CommConfig.URL_BASE + CommConfig.UPDATAUSERISMSN)
											.addParams("isMsn", "0")
											.addParams("phone", JalvorioApplication.getUserPhone())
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
														//初步解析，获取code
														HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
														});
														int code = (int) map.get("code");
														if (code == 200) {
															initdata();
															Toast.makeText(mcontext, "关闭成功!", Toast.LENGTH_SHORT).show();
														} else {

															Toast.makeText(mcontext, "关闭出错!", Toast.LENGTH_SHORT).show();
														}
													}
												}
											});
								}
							})
							.setNegative("取消", null)
							.show();
				} else {
					new CircleDialog.Builder(this)
							.setText("是否打开通知？")
							.setPositive("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startLoading("");
									OkHttpUtils
											.post()
											.url(CommConfig.URL_BASE + CommConfig.UPDATAUSERISMSN)
											.addParams("isMsn", "1")
											.addParams("phone", JalvorioApplication.getUserPhone())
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
														//初步解析，获取code
														HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
														});
														int code = (int) map.get("code");
														if (code == 200) {
															initdata();
															Toast.makeText(mcontext, "打开成功!", Toast.LENGTH_SHORT).show();
														} else {

															Toast.makeText(mcontext, "打开出错!", Toast.LENGTH_SHORT).show();
														}
													}
												}
											});
								}
							})
							.setNegative("取消", null)
							.show();
				}
				break;
			case R.id.tbsq:

				// Taobao login only starts when allbean is loaded and pid is empty; an authorized
				// account ignores the tap.
				if (allbean != null && allbean.getData().getUser ().getPid ().isEmpty ()){
					AlibcLogin alibcLogin = AlibcLogin.getInstance();
					alibcLogin.showLogin(new AlibcLoginCallback() {
						@Override
						public void onSuccess(int i, String s, String s1) {
							Log.e (JalvorioApplication.LOG_FLAG, "进入了tb_Loginin：onSuccess");
							Intent btm = new Intent(mcontext, ActivityTaoBaoOauth.class);
							startActivityForResult(btm, 7);
						}

						@Override
						public void onFailure(int i, String s) {
						}
					});
				}
				break;
			case R.id.tb_kg:
				// Same flow as the label: after a successful Alibc login, ActivityTaoBaoOauth is
				// started with request code 7, which onActivityResult passes to super only.
				if (allbean != null && allbean.getData().getUser ().getPid ().isEmpty ()){
					AlibcLogin alibcLogin = AlibcLogin.getInstance();
					alibcLogin.showLogin(new AlibcLoginCallback() {
						@Override
						public void onSuccess(int i, String s, String s1) {
							Log.e (JalvorioApplication.LOG_FLAG, "进入了tb_Loginin：onSuccess");
							Intent btm = new Intent(mcontext, ActivityTaoBaoOauth.class);
							startActivityForResult(btm, 7);
						}

						@Override
						public void onFailure(int i, String s) {
						}
					});
				}
				break;
			case R.id.line_phone:
				if (allbean == null) {
					break;
				}
				// An empty phone opens the Upload2 screen and a set phone opens the Upload screen;
				// both use request code 8, whose RESULT_OK reply triggers initdata.
				if (allbean.getData().getUser().getPhone ().isEmpty ()){
					Intent upd = new Intent(mcontext, ActivityUserUpload2.class);
					upd.putExtra("phone", allbean.getData().getUser().getPhone());
					startActivityForResult(upd, 8);
				}else{
					Intent upd = new Intent(mcontext, ActivityUserUpload.class);
					upd.putExtra("phone", allbean.getData().getUser().getPhone());
					startActivityForResult(upd, 8);
				}
				break;
			case R.id.dxts_kg:
				startLoading("");
				// The "dxts" preference defaults to true, so the first tap turns it off; the
				// stored flag flips at once and the icon and toast follow after 3000 ms.
				if (SPUtils.getBoolean("dxts", true)) {
					SPUtils.putBoolean("dxts", false);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							stopLoading();
							dxtskg.setImageResource(R.mipmap.kgg);
							Toast.makeText(mcontext, "定向推送关闭!", Toast.LENGTH_SHORT).show();
						}
					}, 3000);
				}else {
					SPUtils.putBoolean("dxts", true);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							stopLoading();
							dxtskg.setImageResource(R.mipmap.fkgk);
							Toast.makeText(mcontext, "定向推送打开!", Toast.LENGTH_SHORT).show();
						}
					}, 3000);
				}
				break;
			case R.id.line_yjfk:
				startActivity(new Intent(mcontext, ActivityUserMessage.class));
				break;
			case R.id.btnqh:
				startActivity(new Intent(mcontext, ActivityUserSwitch.class));
	            break;
		}
	}

	/**
	 * Posts the chosen sex with the user's phone, then reloads the member record on code 200 so
	 * the label and allbean match the server.
	 */
	private void changeSex(String sex) {
		startLoading("");
		OkHttpUtils
				.post ()
				.url (CommConfig.URL_BASE + CommConfig.UPDATAUSERSEX)
				.addParams ("sex", sex)
				.addParams ("phone", JalvorioApplication.getUserPhone ())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						stopLoading ();
					}

					@Override
					public void onResponse(String response, int id) {
						stopLoading ();
						if (response != null) {
							//初步解析，获取code
							HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
							});
							int code = (int) map.get("code");
							if (code == 200) {

								Toast.makeText(mcontext,"更新成功!",Toast.LENGTH_SHORT).show();
								initdata ();
							} else {

								Toast.makeText(mcontext,"更新出错!",Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
	private void choosePhoto() {
		// The picked image comes back to onActivityResult under request code 17 with its content
		// URI in the result data.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 17);


	}
	private void takePhoto() {
		// Result code 16 marks a camera capture; the photo is written to the URI given here rather
		// than returned in the Intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no app able to handle the capture intent, nothing happens.
		if (intent.resolveActivity(getPackageManager()) != null) {
			Uri photoUri = null;
			// On Q and later a MediaStore row is created for the photo; earlier versions use a
			// file in app-specific storage.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				photoUri = createImageUri();
			} else {
				File photoFile = null;
				try {
					photoFile = createImageFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (photoFile != null) {
					mCameraImagePath = photoFile.getAbsolutePath();
					if (Build.VERSION.SDK_INT >= 24) { // 适配Android7.0
						photoUri = FileProvider.getUriForFile(this, "com.jalvorio.androidx.fileprovider", photoFile);
					} else {
						photoUri = Uri.fromFile(photoFile);
					}

				}
			}
			// Stored even when null, so a failed attempt clears the previous camera URI.
			mCameraUri = photoUri;
			if (photoUri != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Write permission is granted so the camera app can write through the content URI.
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intent, 16);
			}
		}
	}

	/**
	 * Returns a file in the app's external pictures folder named by the current time, or null when
	 * that storage is not mounted; the file itself is not created here.
	 */
	private File createImageFile() throws IOException {
		// Names have second resolution and no extension, so two captures within one second get the
		// same name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!storageDir.exists()) {
			storageDir.mkdir();
		}
		File tempFile = new File(storageDir, timeStamp);
		if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
			return null;
		}
		return tempFile;
	}
	/**
	 * Inserts an empty image row and returns its URI for the camera to fill, using internal media
	 * storage when external storage is not mounted.
	 */
	private Uri createImageUri() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		} else {
			return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Three request codes matter here: 16 for the camera, 17 for the album and 8 for the phone
        // screens; other codes only reach super.
        if (requestCode == 16) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later the MediaStore URI is turned back into a file path, because
                    // Luban and Glide are loaded with a path string.
                    uploadpath = Uri2PathUtil.getRealPathFromUri(this, mCameraUri);
                } else {
                    uploadpath = mCameraImagePath;
                }
                if (uploadpath != null) {
                    Glide.with(mcontext).load(uploadpath).into(img);
                    // Images under Luban's ignoreBy threshold of 100 are passed through
                    // uncompressed; compression runs off the UI thread and onSuccess hands the
                    // result to uploadimg.
                    Luban.with(this)
                    .load(uploadpath)
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning false skips compression for empty paths and GIF files, by
                            // lower-cased extension.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            // Compression errors are ignored, so no upload happens and the preview
                            // keeps the local image.
                            if (file != null && file.getPath() != null) {
                                uploadimg(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
                }
            }
        } else if (requestCode == 17) {
            // When the album returns no data, uploadpath keeps its earlier value, and that older
            // path is loaded and uploaded again.
            if (data != null) {
                try {
                    // Any failure resolving the path, such as a URI with no DATA column, leaves
                    // uploadpath null so nothing is uploaded.
                    uploadpath = getRealPathFromUri(this, data.getData());
                } catch (Exception e) {
                    uploadpath = null;
                }
            }
            if (uploadpath != null) {
                Glide.with(mcontext).load(uploadpath).into(img);
                Luban.with(this)
                    .load(uploadpath)
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            if (file != null && file.getPath() != null) {
                                uploadimg(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
            }
        }
        // Only a successful result from the phone screens (code 8) reloads the member record;
        // camera and album results have already returned through their own branches.
        boolean flag2 = false;
        if (requestCode == 8) {
            flag2 = true;
        }
        if (resultCode != RESULT_OK || !flag2) {
            return;
        }else{
        initdata();
    }

	}

	/**
	 * Uploads the compressed image as multipart field "file" with its own file name; on code 200
	 * the reply's "data" value is taken as the stored image path and passed to upload.
	 */
	private void uploadimg(File file) {
		startLoading("");
		String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
		Map<String, String> headers = new HashMap<>();
		// A fixed Content-Disposition header is added to the request alongside the multipart body.
		headers.put("Content-Disposition", "form-data;filename=enctype");
		final String fn = file.getName();
		OkHttpUtils
				.post ()
				.headers (headers)
				.addFile ("file", fn, file)
				.url (url)
				.build ()
				.execute (new StringCallback () {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e ("OOUUTT", "oouutt:" + "文件网络返回失败2" + "id" + id + "url" + url);
						stopLoading ();
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e ("OOUUTT", "oouutt:" + response + "id" + id);
						stopLoading ();
						if (response != null) {
							//初步解析，获取code
							HashMap<String, Object> map = JSON.parseObject (String.valueOf (JSON.parseObject (response)), new TypeReference<HashMap<String, Object>>() {
							});
							int code = (int) map.get ("code");
							if (code == 200) {
								// String.valueOf turns a missing "data" entry into the text
								// "null", which would then be sent on as the avatar.
								String net_path = String.valueOf (map.get ("data"));

								Toast.makeText(mcontext,"图片上传成功!",Toast.LENGTH_SHORT).show();
								upload (net_path);

							} else {

								Toast.makeText(mcontext,"图片上传出错!",Toast.LENGTH_SHORT).show();
							}
						}
					}
					@Override
					public void inProgress(float progress, long total, int id){
						super.inProgress (progress, total, id);
						// Progress arrives as a fraction from 0 to 1; 0.5 is logged as 50.
						Log.e ("OOUUTT", "百分比:" + (int) (progress * 100));
					}
				});
	}

	/**
	 * Second step of the avatar change: stores the uploaded path as the avatar for the user's
	 * phone, then initdata reloads the image and updates the cached face.
	 */
	private void upload(String net_path) {
		startLoading("");
		OkHttpUtils
				.post ()
				.url (CommConfig.URL_BASE + CommConfig.UPDATAAVATAR)
				.addParams ("avatar", net_path)
				.addParams ("phone", JalvorioApplication.getUserPhone ())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						stopLoading ();
					}

					@Override
					public void onResponse(String response, int id) {
						stopLoading ();
						if (response != null) {
							//初步解析，获取code
							HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
							});
							int code = (int) map.get("code");
							if (code == 200) {

								Toast.makeText(mcontext,"头像更新成功!",Toast.LENGTH_SHORT).show();
								initdata ();
							} else {

								Toast.makeText(mcontext,"头像更新出错!",Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}

	 /**
	  * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
	  * row; a null cursor or a missing column surfaces as an exception to the caller.
	  */
	 public static String getRealPathFromUri(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(uri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// The move result is not checked, so an empty result set fails at getString rather
			// than returning null.
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			// The cursor is closed in finally, so it is released both after returning the path and
			// after an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}

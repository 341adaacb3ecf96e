/*
 * Receives the WeChat sign-in result and chains three network steps to log the user in. onCreate
 * passes the launching intent to the shared CommConfig.wx_api, which calls back onResp. On ERR_OK
 * with a SendAuth.Resp, the code is exchanged for access_token and openid, those fetch the WeChat
 * profile, and the profile is posted to the app server. The server reply either sends a new user
 * to ActivityUserLogin to bind a phone, or stores the account in JalvorioApplication, merges it
 * into the "userlist" preference and opens MainActivity. Each step starts only inside the previous
 * request's success callback, so the order is fixed.
 */
package com.jalvorio.androidx.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.bean.UserInfoBean;
import com.jalvorio.androidx.bean.UserListReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * The activity itself, used as the Context for toasts and intents created inside the request
	 * callbacks.
	 */
	private Context mcontext = WXEntryActivity.this;

	//微信请求回调
	@Override
	public void onResp(BaseResp resp) {
		// Denied, cancelled and unknown codes only log; no request is made and the activity just
		// finishes.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.e("WXTest","onResp ERR_AUTH_DENIED");
				// 用户拒绝授权
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// 用户取消
				Log.e("WXTest","onResp ERR_USER_CANCEL ");
				break;
			case BaseResp.ErrCode.ERR_OK:
				Log.e("WXTest","onResp OK");
				// Only an auth response carries a code, so other successful response types fall
				// through to finish without logging in.
				if(resp instanceof SendAuth.Resp) {
					String code = ((SendAuth.Resp) resp).code;
					Log.e("WXTest","CODE已获取");
					requestOpenid(code);	//授权成功获取code去换取微信用户信息
				}
				// 用户同意
				break;
			default:
				Log.e("WXTest","onResp default errCode " + resp.errCode);
				break;
		}
		// Runs for every errCode, right after requestOpenid has started its asynchronous request,
		// so the later steps complete in callbacks after finish has been requested.
		finish();
	}

	//第二步，利用code请求微信服务器，获取access_token和openid;
	private void requestOpenid(String code){
		final String url = CommConfig.WX_REQUEST;
		// GET to CommConfig.WX_REQUEST with the app id, secret, one-time code and grant_type
		// "authorization_code".
		OkHttpUtils.get()
				.url(url)
				.addParams("appid", CommConfig.WX_APP_ID)
				.addParams("secret", CommConfig.WX_APP_SECRET)
				.addParams("code", code)
				.addParams("grant_type", "authorization_code")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e , int id){
						// A network failure is only logged, so the user gets no message and the
						// chain stops here.
						Log.e("OOUUTT","微信信息请求失败");
					}

					@Override
					public void onResponse(String response , int id) {
						if (response != null) {
							// The body is parsed to a JSON object, turned back into a string and
							// parsed again into a HashMap, so values come out as plain Objects and
							// are converted with String.valueOf.
							Map<String, Object> returnMap = JSON.parseObject(JSON.parseObject(response).toString(),
									new TypeReference<HashMap<String, Object>>() {
									});
							String access_token = null;
							String expires_in = null;
							if (returnMap.get("access_token") != null) {
								access_token = String.valueOf(returnMap.get("access_token"));
								Log.e("OOUUTTT", "access_token已获取");
							}
							if (returnMap.get("expires_in") != null) {
								expires_in = String.valueOf(returnMap.get("expires_in"));
								Log.e("OOUUTTT", "expires_in=" + expires_in);
							}

							// ret ends as 1 only when both access_token and openid are present; a
							// body holding only an error code gives 1 & 0 = 0 and shows the
							// failure toast. expires_in is only logged.
							int ret = returnMap.get("access_token") != null ? 1 : 0;
							ret = ret & (returnMap.get("openid") != null ? 1 : 0);

							if (ret != 0) {
								getUserInfo(access_token, String.valueOf(returnMap.get("openid")));
							} else {
								Toast.makeText(mcontext,"微信登录失败,请稍后重试!",Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
	//第三步，利用access_token和openid这2个参数,获取userInfo
	private void getUserInfo(String token , String openid){
		String url = CommConfig.WX_USERINFO_GET;
		OkHttpUtils.get()
				.url(url)
				.addParams("access_token",token)
				.addParams("openid",openid)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e , int id){
						Log.e("OOUUTT","微信用户信息返回失败");
					}
					@Override
					public void onResponse(String response , int id) {
						if(response!=null){
							Map<String,Object> returnMap =	JSON.parseObject(JSON.parseObject(response).toString(),
									new TypeReference<HashMap<String, Object>>(){});
							String userface,headimgurl;
							headimgurl = null;
							// "none" is the avatar value sent to the server when the profile has
							// no headimgurl.
							userface = "none";
							if(returnMap.get("headimgurl")!=null){
								headimgurl = String.valueOf(returnMap.get("headimgurl"));
								userface = headimgurl;
							}

							// Login continues only when both openid and nickname are present;
							// otherwise the chain stops without a message. A missing unionid still
							// goes through, as the text "null" from String.valueOf(null).
							int ret = (returnMap.get("openid")!=null?1:0);
							ret = (returnMap.get("nickname")!=null?1:0) & ret;
							if (ret!=0){
								wxLogin(String.valueOf(returnMap.get("openid")),
										String.valueOf(returnMap.get("nickname")),
										userface,
										String.valueOf(returnMap.get("unionid")));
							}
						}

					}
				});
	}

	/**
	 * Posts the WeChat profile as a form; the openid travels under the key wecAutCode.
	 */
	private void wxLogin(final String openId, final String nickName, String userFace, String unionid){
		String url = CommConfig.URL_BASE + CommConfig.WX_LOGIN_GET;
		Map<String, String> params = new HashMap<>();	//params集合
		params.put("wecAutCode", openId);
		params.put("nickName", nickName);
		params.put("avatarUrl", userFace);
		params.put("unionid", unionid);
		PostFormBuilder mBuilder = OkHttpUtils.post().url(url);
		mBuilder.params(params).build().execute(new StringCallback(){
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e(JalvorioApplication.LOG_FLAG,"微信用户登录息返回失败");
			}

			@Override
			public void onResponse(String response, int id) {
				UserInfoBean bean = null;
				try {
					// A null body and a body that fastjson cannot parse both leave bean null and
					// end in the generic failure toast below.
					if(response != null) bean = JSON.parseObject(response,UserInfoBean.class);
				} catch (Exception e) {
					bean = null;
				}
				if(bean != null){
					if(bean.getCode() == 200){
						int wxLoginStatus = bean.getData().getStatus();
						if(wxLoginStatus == 0){//没有账号,弹出绑定手机号的页面
							// These values are stored globally so the phone-binding screen opened
							// next, flagged with WXDATA=1, can use them.
							JalvorioApplication.setUserWx(openId);
							JalvorioApplication.setUserNick(nickName);
							JalvorioApplication.setUserFace(userFace);
							Log.e(JalvorioApplication.LOG_FLAG,"openid："+openId);
							Log.e(JalvorioApplication.LOG_FLAG,"nickname："+nickName);
							Log.e(JalvorioApplication.LOG_FLAG,"userface："+userFace);
							Intent intent = new Intent(mcontext, ActivityUserLogin.class);
							intent.putExtra("WXDATA",1);
							AppUtils.ToastCustom(mcontext,"微信首次登录，请绑定手机号!",1);
							startActivity(intent);
							WXEntryActivity.this.finish();
						}else{//已经有爱淘客账号,登录成功
							Log.e(JalvorioApplication.LOG_FLAG,"进入一键登录!!!");
							// Any nonzero status counts as an existing account; the user fields
							// and the session token from data.token are copied into
							// JalvorioApplication.
							JalvorioApplication jalvorio = JalvorioApplication.getInstance();
							JalvorioApplication.setUserPhone(bean.getData().getUser().getPhone());
							JalvorioApplication.setUserId(String.valueOf(bean.getData().getUser().getId()));
							JalvorioApplication.setUserFace(userFace);
							JalvorioApplication.setUserYqm(bean.getData().getUser().getInvitecode());
							JalvorioApplication.setUserExp(String.valueOf(bean.getData().getUser().getExp()));
							JalvorioApplication.setUserTbId(bean.getData().getUser().getPid());
							JalvorioApplication.setUserType(String.valueOf(bean.getData().getUser().getType()));
							JalvorioApplication.setUserWx(bean.getData().getUser().getWecautcode());
							JalvorioApplication.setUserNick(nickName);
							JalvorioApplication.setUserToken(String.valueOf(bean.getData().token));

							// Entry for the saved-account list: avatar, phone, and ext.loginSwitch
							// kept as its token.
							UserListReq.Data data = new UserListReq.Data();
							data.img=bean.getData().getUser().getAvatar();
							data.phone=bean.getData().getUser().getPhone();
							data.token=bean.ext.loginSwitch;

							// An absent or empty "userlist" preference starts a new list holding
							// only this entry.
							if(SPUtils.getString("userlist", "").isEmpty()){
								List<UserListReq.Data> dataList = new ArrayList<>();
								dataList.add(data);
								UserListReq userListReq= new UserListReq();
								userListReq.data = dataList;
								SPUtils.putString("userlist", new Gson().toJson(userListReq));
							}else {
								UserListReq userListReq = JSON.parseObject(SPUtils.getString("userlist", ""),UserListReq.class);
								List<UserListReq.Data> dataList1 = userListReq.data;
								boolean addItem = true;
								// Entries are matched by phone, and every match is updated in
								// place; the new entry is appended only when nothing matched, so a
								// fresh phone grows the list by one.
								for(int i=0;i<dataList1.size();i++){
									if(dataList1.get(i).phone.equals(bean.getData().getUser().getPhone())){
										dataList1.get(i).img=bean.getData().getUser().getAvatar();
										dataList1.get(i).phone=bean.getData().getUser().getPhone();
										dataList1.get(i).token=bean.ext.loginSwitch;
										addItem = false;
									}
								}
								if(addItem)
									dataList1.add(data);
								SPUtils.putString("userlist", new Gson().toJson(userListReq));
							}
							// Called after all setters above so it sees the complete account.
							jalvorio.WriteUserLoginInfo();
							Intent intent = new Intent();
							intent.setClass(mcontext,MainActivity.class);
							// CLEAR_TOP removes any activities above an existing MainActivity
							// instead of stacking another screen on top.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					}else{
						// A non-200 code shows the server's own message.
						AppUtils.ToastCustom(mcontext,bean.getMessage(), 0);
						WXEntryActivity.this.finish();
					}
				}else{
					AppUtils.ToastCustom(mcontext,"登录失败\n服务器返回数据无法识别!",0);
					WXEntryActivity.this.finish();
				}
			}
		});

	}

	//微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent reads the WeChat data from the launching intent and dispatches it to onReq
		// or onResp on this activity.
		CommConfig.wx_api.handleIntent(getIntent(), this);
	}
}

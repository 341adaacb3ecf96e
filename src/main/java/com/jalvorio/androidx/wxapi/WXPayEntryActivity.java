/*
 * Shows the result of a WeChat Pay request in a dialog and routes the user to the order screen.
 * The intent from WeChat is passed to CommConfig.wx_api in both onCreate and onNewIntent, which
 * then calls onResp. Code 0 offers to open ActivityOrderInfo, -2 reports cancellation, any other
 * code reports a parameter error, and every dialog button finishes the activity. The order tab is
 * chosen by searching the serialized response for marker strings. autoLevelup posts the user id to
 * the team-update endpoint behind a loading indicator.
 */
package com.jalvorio.androidx.wxapi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate before handleIntent, because the dialogs built in onResp need it.
	 */
	private Context context;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_result);
		context = this;

		CommConfig.wx_api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current when WeChat delivers a new result to
		// an activity that is already running.
		setIntent(intent);
		CommConfig.wx_api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
		if (resp.errCode == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("支付成功!\n是否进入订单页面？");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Gson gson = new Gson();
					// The whole response is serialized, so a marker matches if it appears in any
					// of its fields. The first match wins: a body containing both "hwPay1" and
					// "hwPay2" opens item 5.
					String json = gson.toJson(resp);
					if (json.contains("phonePay")) {
						Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
						intent.putExtra("item",4);
						startActivity(intent);
						finish();
					} else if (json.contains("dfPay")) {//代付
						Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
						intent.putExtra("item",6);
						startActivity(intent);
						finish();
					} else if (json.contains("hwPay1")) {//会员
						Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
						intent.putExtra("item",5);
						startActivity(intent);
						finish();
					} else if (json.contains("AiHYPay")) {
						Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
						intent.putExtra("item",3);
						startActivity(intent);
						finish();
					} else if (json.contains("hwPay2")) {
						Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
						intent.putExtra("item",8);
						startActivity(intent);
						finish();
					} else {
						// With no marker, the order screen opens without an item extra.
						startActivity(new Intent(context, ActivityOrderInfo.class));
						finish();
					}

				}
			});
			builder.show();
		} else if (resp.errCode == -2) {//用户取消
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("支付被取消");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.show();
		} else {
			// Any other code, for example -1, ends here.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("订单参数错误，请稍后重试!");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.show();
		}
	}

	private void autoLevelup(){
		// The indicator is started before the request and stopped in both callbacks, so it clears
		// whether the call fails or returns.
		startLoading("");
		String urlloading = CommConfig.URL_BASE + CommConfig.USER_UPDATE_TEAM;
		Map<String, String> params1 = new HashMap<>();	//params集合
		params1.put("id", JalvorioApplication.getUserId_2());//用户ID
		PostFormBuilder mBuilder1 = OkHttpUtils.post().url(urlloading);
		mBuilder1.params(params1).build().execute(new StringCallback(){
			@Override
			public void onError(Call call , Exception e , int id){
				stopLoading();
				Log.e(JalvorioApplication.LOG_FLAG,"自动团长升级中网络返回失败");
			}
			@Override
			public void onResponse(String response , int id){
				stopLoading();
				if(response!=null){
					// The same double parse as elsewhere; "code" is read as an Integer and
					// compared with 200.
					Map<String,Object> returnMap =	JSON.parseObject(JSON.parseObject(response).toString(),
							new TypeReference<HashMap<String, Object>>(){});
					if(((Integer)returnMap.get("code")).intValue() != 200){
						Toast toast = Toast.makeText(context,  "恭喜，你累积了足够的成长值！\n已经自动晋升成为了团长.", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}
				}
			}
		});
	}

}

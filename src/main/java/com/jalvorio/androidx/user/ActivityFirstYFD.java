/*
 * Introduction screen that fetches two explanation entries plus an extra text block, and shows
 * them. Tapping either row opens VideoActivity with that entry's details as "url" and its id. The
 * button works only when the checkbox is ticked. It then stores false under "yfd" with SPUtils,
 * opens ActivityYFD and posts the user id to ROBOTDETAIL. The url and id fields are filled only by
 * the fetch callback, so row taps depend on that reply having arrived.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.RobotExplainBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityFirstYFD extends BaseActivity {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.num)
  TextView num;
  @BindView(R.id.title2)
  TextView title2;
  @BindView(R.id.time2)
  TextView time2;
  @BindView(R.id.num2)
  TextView num2;
  @BindView(R.id.btn)
  Button btn;
  @BindView(R.id.checkbox)
  CheckBox checkbox;
  @BindView(R.id.line_1)
  LinearLayout line1;
  @BindView(R.id.line_2)
  LinearLayout line2;
  @BindView(R.id.sxsj)
  TextView sxsj;
  @BindView(R.id.content)
  TextView content;

  /**
   * These stay null until a 200 reply with at least two entries arrives; a row tapped before then,
   * or after a shorter list, sends null extras.
   */
  private String url1;
  private String url2;
  private String id1;
  private String id2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_first_yfd);
    ButterKnife.bind(this);
    getdata();
  }

  private void getdata() {
    OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.ROBOTEXPLAIN)
            .build().execute(new StringCallback() {
      // Network failures are ignored: no toast appears and the views keep their layout defaults.
      @Override
      public void onError(Call call, Exception e, int id) {

      }

      @Override
      public void onResponse(String response, int id) {
        // A null body shows a toast; otherwise the body is parsed and any non-200 code leaves the
        // screen unchanged.
        if (response!=null){
          RobotExplainBean bean= JSON.parseObject(response.toString(),RobotExplainBean.class);
          if (bean.code==200){
            List<RobotExplainBean.Data> data=bean.data;
            // Only the first two entries are used and any more are ignored; with fewer than two,
            // the rows keep their layout text.
            if (data.size()>=2){
              url1=data.get(0).details;
              url2=data.get(1).details;
              id1=data.get(0).id;
              id2=data.get(1).id;
              title.setText(data.get(0).title);
              title2.setText(data.get(1).title);
              time.setText(data.get(0).time);
              time2.setText(data.get(1).time);
              num.setText(data.get(0).hits);
              num2.setText(data.get(1).hits);
            }
            // The extra block is read whatever the list size, so a 200 reply with one entry still
            // sets sxsj and content.
            sxsj.setText(bean.ext.title);
            content.setText(bean.ext.content);
          }

        }else {
          Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.line_1, R.id.line_2, R.id.btn})
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.line_1:
        intent = new Intent(mcontext, VideoActivity.class);
        intent.putExtra("url", url1);
        intent.putExtra("id",id1);
        startActivity(intent);
        break;
      case R.id.line_2:
        intent = new Intent(mcontext, VideoActivity.class);
        intent.putExtra("url", url2);
        intent.putExtra("id",id2);
        startActivity(intent);
        break;
      case R.id.btn:
        // Unless the checkbox is ticked, only a toast is shown and nothing is stored or sent.
        if (checkbox.isChecked()) {
          // Written before ActivityYFD starts, so that activity can already read the false value.
          SPUtils.putBoolean("yfd", false);
          intent = new Intent(mcontext, ActivityYFD.class);
          startActivity(intent);
          // Runs after the new screen is launched; the request is asynchronous, and this activity
          // stays open underneath.
          getstatus();
        } else {
          Toast.makeText(mcontext, "请阅读并同意粒子城市云发单服务协议！", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  /**
   * Posts the current user id to ROBOTDETAIL; both callbacks are empty, so neither the reply nor a
   * failure has any effect on this screen.
   */
  private void getstatus() {
    OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ROBOTDETAIL)
            .addParams("uid", JalvorioApplication.getUserId_2())
            .build()
            .execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {

              }

              @Override
              public void onResponse(String response, int id) {
              }
            });


  }
}

/*
 * Manages the current user's blocked keywords. It loads them from the server into a flow layout of
 * removable labels, adds a keyword typed into the text field, deletes one keyword when its label
 * is tapped, and deletes all of them through the clean control. Each of the three changing
 * requests calls getSearchList again when the response code is 200; getSearchList empties the
 * layout before it refills it, so the labels follow the server list. Every request is wrapped in
 * startLoading and stopLoading, and a null response shows a fixed error toast.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalvorio.androidx.bean.GetSearchList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CSSSFragment extends BaseFragment {
    @BindView(R.id.framelayout)
    FlowLayout framelayout;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.num)
    TextView num;

    /**
     * The layout is inflated in onCreateView, so this returns null.
     */
    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.csssfragment, container, false);
        // Fills the annotated view fields and the click handler from this inflated layout; until
        // this runs, those fields are null.
        ButterKnife.bind(this, inflate);
        // Pans the whole activity window when the soft keyboard opens instead of resizing it, so
        // the input field stays visible; the effect is not limited to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflate;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The keyword list request starts before the watcher is attached. The watcher only changes
        // the button look and the counter, so this order has no data dependency.
        getSearchList();
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty field switches the button to its active background, and an empty one
                // switches it back.
                if (s.length() > 0) {
                    btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                } else {
                    btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                }
                // Shows the current length against 10; for example, typing "abc" shows 3/10. This
                // watcher only displays the count and does not trim input.
                num.setText(s.length() + "/10");
            }
        });
    }

    private void getSearchList() {
        // Clears the old labels first, so each reload after an add or delete does not append
        // duplicates.
        framelayout.removeAllViews();
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETSEARCHLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    GetSearchList bean = JSON.parseObject(response.toString(), GetSearchList.class);
                    if (bean.code == 200) {
                        // Builds one label per returned keyword, in server order. With a code
                        // other than 200 the layout stays empty, because it was cleared above.
                        for (int i = 0; i < bean.data.size(); i++) {
                            // The trailing spaces widen the text before the trash icon that
                            // buildLabel puts on the right.
                            TextView textView = buildLabel(bean.data.get(i).keyWords + "      ");
                            // setTextSize(float) works in sp, so this replaces the 16sp set in
                            // buildLabel with 12sp.
                            textView.setTextSize(12);
                            framelayout.addView(textView);
                            // The loop index changes on each pass, so it is copied into a variable
                            // that the anonymous listener can capture.
                            int finalI = i;
                            // A view keeps only one click listener, so this replaces the empty one
                            // that buildLabel installs.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the keyword's server id, not its displayed text, so
                                    // the trailing spaces do not matter here.
                                    deleteShieldKeyWords(bean.data.get(finalI).id);
                                }
                            });

                        }
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void deleteShieldKeyWords(String id) {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETSHIEDKEYWORDS)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    // The server message is shown whatever the code is; the list is only reloaded
                    // on 200.
                    Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();

                    if (bean.code == 200) {
                        getSearchList();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Margins are raw pixels, but padding goes through dpToPx. For example, at density 2.0 the
     * 16dp and 8dp padding become 32px and 16px, while the margin stays 10px.
     */
    private TextView buildLabel(String s) {

        //默认按内容动态设置宽高
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置子view外边距
        lp.setMargins(0, 10, 10, 0);
        //实例化子view
        TextView tv = new TextView(mContext);
        //设置子view显示文字
        tv.setText(s);
        //设置子View文字颜色
        tv.setTextColor(0xff222222);
        //设置子View文字大小16SP
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        //设置子View内边距 左右16DP 上下8DP
        tv.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        //设置子View布局参数
        tv.setLayoutParams(lp);
        //设置子View背景
        tv.setBackgroundResource(R.drawable.btn_bg_white);
        //设置TextView右侧的图片
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.trash), null);
        //设置子view点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return tv;
    }

    /**
     * applyDimension multiplies dp by the display density; for example, 16dp at density 3.0 gives
     * 48.0. Callers truncate the result with an int cast.
     */
    private float dpToPx(float dp) {

        DisplayMetrics r = getResources().getDisplayMetrics();

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r);

        return px;
    }

    /**
     * Receives clicks on both the submit button and the clean control, and dispatches on the view
     * id.
     */
    @OnClick({R.id.btn, R.id.clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Only a length of 0 is rejected, so input made only of spaces is still sent.
                if (edt.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入屏蔽词", Toast.LENGTH_SHORT).show();
                    return;
                }
                startLoading("");
                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ADDSHIEDKEYWORDS)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("keyWords", edt.getText().toString())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Clears the input on any response, even one whose code is not 200; the
                        // error path leaves the text in place.
                        edt.setText("");
                        stopLoading();
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();

                            if (bean.code == 200) {
                                getSearchList();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.clean:
                deleteAllShieldKeyWords();
                break;
        }
    }

    /**
     * Sends only the user id, so the server removes every keyword for that user; the list is
     * reloaded on code 200.
     */
    private void deleteAllShieldKeyWords() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETALLSHIEDKEYWORDS)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();

                    if (bean.code == 200) {
                        getSearchList();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

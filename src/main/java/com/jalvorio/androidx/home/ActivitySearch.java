/*
 * Runs a search screen that shows server-provided hot keywords, a locally saved history of recent
 * searches, and live suggestions fetched while the user types. Tapping a hot or history label,
 * tapping a suggestion row, pressing the search button or using the keyboard search action all
 * open ActivitySearchResult with request code 8, and most of these paths first record the keyword.
 * History lives in the searchHistoy list, which is saved to SharedPreferences as a JSON string
 * under one key. When a result screen returns with code 8, the history labels are rebuilt from
 * that in-memory list.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.HotSearchBean;
import com.jalvorio.androidx.bean.SearchKeywordsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

public class ActivitySearch extends BaseActivity {
    private ImageView ivBack;
    private ImageView huisesearch;
    private TextView search;
    private EditText edKeyword;
    private RelativeLayout ivCancel;
    private LinearLayout llHotAndHistoy;
    private RelativeLayout llHistoyNotiy;
    private ImageView ivCleanHistoy;
    private FlowLayout flowLayout;
    private FlowLayout  flowhistoy;
    private ListView lv_secarch;
    private RelativeLayout rl_search;
    private LinearLayout reTitle;

    private Context mcontext;

    /**
     * Rows for the suggestion adapter, each a map with the single key "keywords". It is created in
     * the instance initializer so the adapter built in initdata and the network callback in
     * requestKeywords share the same list.
     */
    private List<Map<String,String>> keywords;
    /**
     * Recent keywords, newest at index 0. It stays null until history is read from preferences or
     * a first keyword is stored.
     */
    private List<String> searchHistoy;

    {
        keywords = new ArrayList<Map<String, String>>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // initview must run first, because initdata and initlistener dereference the bound views
        // and mcontext.
        initview();
        initdata();
        initlistener();
    }

    private void initdata(){
        initHotsearch();
        initHistoySearch();

        // The adapter maps each row's "keywords" value onto text1 of the built-in single-line
        // layout. The list is empty at this point and is filled later by requestKeywords.
        SimpleAdapter mSimpleAdapter = new SimpleAdapter(mcontext, keywords,
                android.R.layout.simple_list_item_1, new String[] {"keywords"},
                new int[] { android.R.id.text1 });
        lv_secarch.setAdapter(mSimpleAdapter);
        lv_secarch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Records the tapped suggestion in history and saves it before launching,
                        // so the rebuild in onActivityResult already includes it.
                        storageKeywordToHistoy(keywords.get(position).get("keywords"));
                        writeHistoyData();

                        Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                        intent.putExtra("KEYWORDS", keywords.get(position).get("keywords"));
                        startActivityForResult(intent, 8);
                    }
                }
        );
    }


    private void initHistoySearch() {
        // When no history string is stored, searchHistoy stays null and the history area gets no
        // labels.
        if(readHistoyData()){
            for(int i = 0; i < searchHistoy.size(); i++)
            {
                TextView textView = buildLabel(searchHistoy.get(i));
                flowhistoy.addView(textView);
            }
        }
    }

    private void updateHistoySearch(){
        // The old labels are removed first because labels are appended one per entry, so a rebuild
        // would otherwise duplicate them.
        flowhistoy.removeAllViews();
        if(searchHistoy == null){
            return;
        }
        for(int i = 0; i < searchHistoy.size(); i++)
        {
            TextView textView = buildLabel(searchHistoy.get(i));
            flowhistoy.addView(textView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result screen in this class is started with code 8. resultCode is not checked, so
        // history is redrawn however that screen ended.
        if(requestCode == 8){
            updateHistoySearch();
        }
    }

    private void initHotsearch(){
        // Sends a GET for hot keywords and appends labels to flowLayout in the callback. Nothing
        // clears flowLayout first, and a reply whose code is not 200 leaves it empty.
        String url = CommConfig.URL_BASE+CommConfig.HOT_SEARCH;

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "热搜中网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response == null)return;
                        HotSearchBean data = JSON.parseObject(response, HotSearchBean.class);
                        if(data.getCode() == 200){
                            List<String> mdata = new ArrayList<>();
                            Random random = new Random();
                            int rndint = data.getData().size();
                            rndint -= 20;
                            // the drawn value is not used; up to the first 20 entries are shown
                            if(rndint > 0) random.nextInt(rndint);

                            // nextInt is only called with a positive bound, and the loop stops at
                            // the end of the response.
                            for(int i = 0; i < 20 && i < data.getData().size(); i++)
                            {
                                // With 35 entries, indices 0 to 19 are shown. With 7 entries,
                                // indices 0 to 6 are shown.
                                mdata.add(data.getData().get(i));
                            }
                            for(String stag : mdata)
                            {
                                TextView textView = buildLabel(stag);
                                flowLayout.addView(textView);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a label that is used for both hot and history keywords. Its click handler reads the
     * label's own text, stores it and opens results. Nothing checks for an existing entry, so
     * tapping a history label puts a second copy of it at the front.
     */
    private TextView buildLabel(String name)
    {
        TextView textView = new TextView(this);
        textView.setText(name);
        textView.setTextColor(0xFF666666);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 16dp of horizontal and 8dp of vertical padding, converted to pixels and truncated by the
        // int cast.
        textView.setPadding((int)dpToPx(16), (int)dpToPx(8), (int)dpToPx(16), (int)dpToPx(8));
        textView.setBackgroundResource(R.drawable.hot_search_bg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storageKeywordToHistoy(textView.getText().toString());
                writeHistoyData();

                Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                intent.putExtra("KEYWORDS", textView.getText().toString());
                startActivityForResult(intent, 8);
            }
        });
        return textView;
    }

    private float dpToPx(float dp)
    {
        // Scales dp by the display density. At density 2.0, 16dp becomes 32px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void writeHistoyData(){
        // Returns without writing when the list is empty, so an empty list never replaces the
        // stored value. Callers run storageKeywordToHistoy first, which guarantees a non-null
        // list.
        if(searchHistoy.size() == 0){
            return;
        }
        SharedPreferences sp = getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String json = JSON.toJSONString(searchHistoy);
        editor.putString("SEARCH_HISTOY", json);
        // commit writes synchronously before the result screen is launched.
        editor.commit();
    }

    /**
     * Returns true only when the key exists, and then replaces searchHistoy with a raw List parsed
     * from the stored JSON array of strings.
     */
    private Boolean readHistoyData(){
        SharedPreferences sp = getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE);
        String json = sp.getString("SEARCH_HISTOY", null );
        if(json != null){
            searchHistoy = new ArrayList<>();
            searchHistoy = JSON.parseObject(json, List.class);
            return true;
        }
        return false;
    }

    private void storageKeywordToHistoy(String keywords){
        if(searchHistoy != null){
            // Caps history at 12 entries. With 12 entries the one at index 11 is removed and the
            // new keyword is inserted at 0, which keeps 12. With 11 entries nothing is removed and
            // the list grows to 12.
            if(searchHistoy.size() > 11){
                searchHistoy.remove(11);
            }
            searchHistoy.add(0,keywords);

        } else {
            // This is the first keyword stored when no saved history was loaded.
            searchHistoy = new ArrayList<>();
            searchHistoy.add(keywords);
        }
    }

    private void initlistener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the suggestion container.
                edKeyword.setText(null);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input shows a toast and launches nothing.
                if(edKeyword.getText().toString().length() == 0){
                    Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only keywords shorter than 10 characters are saved to history: 9 characters are
                // saved and 10 are not. Longer keywords are still searched.
                if(edKeyword.getText().toString().length() < 10) {
                    storageKeywordToHistoy(edKeyword.getText().toString());
                    writeHistoyData();
                }

                Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                startActivityForResult(intent, 8);
            }
        });

        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input returns true, which consumes the action. After a launch the method
                // falls through to return false, which reports the action as not handled.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(edKeyword.getText().toString().length() == 0){
                        Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if(edKeyword.getText().toString().length() < 10) {
                        storageKeywordToHistoy(edKeyword.getText().toString());
                        writeHistoyData();
                    }


                    Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                    intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                    startActivityForResult(intent, 8);
                }
                return false;
            }
        });

        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a new request, and earlier requests are not
                // cancelled, so the list shows whichever response is handled last.
                if(s.length() > 0)
                    requestKeywords();
                else {
                    // Only the container is hidden, so the old rows stay in keywords until the
                    // next non-empty reply.
                    rl_search.setVisibility(View.GONE);
                }
            }
        });

        ivCleanHistoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared in place rather than set to null, so later stores add to the
                // same instance. Removing the preference key makes readHistoyData return false on
                // the next launch.
                if(searchHistoy != null){
                    searchHistoy.clear();
                }
                flowhistoy.removeAllViews();
                SharedPreferences sp = getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.remove("SEARCH_HISTOY");
                editor.commit();
            }
        });
    }

    /**
     * Sends a POST with the current text as keyWords and type "1", then refills keywords from a
     * reply with code 200.
     */
    private void requestKeywords(){

        String url = CommConfig.URL_BASE+CommConfig.SEARCH_AUTO_STR;
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyWords", edKeyword.getText().toString());
        map.put("type","1");
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "关键字搜索中网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if(response == null)return;
                        SearchKeywordsBean keydata = JSON.parseObject(response, SearchKeywordsBean.class);
                        if(keydata.getCode() == 200){

                            // An empty reply returns early, leaving the previous suggestions and
                            // the container's visibility unchanged.
                            if(keydata.getData().size() <= 0)return;
                            if(rl_search.getVisibility() == View.GONE) rl_search.setVisibility(View.VISIBLE);

                            // The list is cleared and refilled rather than replaced, because the
                            // SimpleAdapter keeps a reference to this instance. The adapter is
                            // then notified so the rows are redrawn from it.
                            if(keywords.size() > 0)keywords.clear();

                            for(int i = 0; i < keydata.getData().size(); i++){
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("keywords", keydata.getData().get(i));
                                keywords.add(map);
                            }
                            ((SimpleAdapter) lv_secarch.getAdapter()).notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initview() {
        // mcontext is set before anything else, since the adapter, the toasts and the intents all
        // use it.
        mcontext = this;
        reTitle = (LinearLayout)findViewById(R.id.re_title);
        ivBack = findViewById(R.id.iv_back);
        huisesearch = findViewById(R.id.huisesearch);
        edKeyword = findViewById(R.id.ed_keyword);
        ivCancel = findViewById(R.id.iv_cancel);
        search = findViewById(R.id.search);
        llHotAndHistoy = findViewById(R.id.ll_hot_and_histoy);
        llHistoyNotiy = findViewById(R.id.ll_histoy_notiy);
        ivCleanHistoy = findViewById(R.id.iv_clean_histoy);
        flowLayout = findViewById(R.id.fl_hot_search);
        flowhistoy = findViewById(R.id.fl_histoy);
        lv_secarch = findViewById(R.id.lv_secarch);
        rl_search = findViewById(R.id.rl_search);
    }
}

/*
 * Runs a search screen with three sources of keywords: a hot-search list fetched once by GET into
 * a RecyclerView, a search history kept as a JSON list in SharedPreferences and drawn as labels in
 * a FlowLayout, and live suggestions fetched by POST on each text change into a ListView. Field
 * lookup in initview must come before initdata and initlistener, which both use those fields. The
 * searchHistoy list is the shared state: every search from input, a suggestion or a history label
 * puts the keyword at the front of it and writes it back before ActivitySearchResult opens with
 * request code 8. When that screen returns, onActivityResult redraws the labels from the same
 * list.
 */
package com.jalvorio.androidx.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HotSearchKeywordBean;
import com.jalvorio.androidx.bean.SearchKeywordsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.comm.StatusBarUtil;
import com.jalvorio.androidx.custom.FlowLayout;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivitySearch_New extends Activity {
    private LinearLayout ll_more;
    private ImageView ivBack;
    private EditText edKeyword;
    private Button btSearch;
    private RelativeLayout rlHistoyNotiy;
    private ImageView ivCleanHistoy;
    private FlowLayout flHistoy;
    private ImageView tvFireIcon;
    private RecyclerView rvHotSearch;
    private Context mcontext;
    private FlowLayout flowhistoy;
    private ListView lv_secarch;
    private RelativeLayout rl_search;
    /**
     * Backing list of the suggestion SimpleAdapter; each row is a map with the single key
     * "keywords", and it is refilled in place so the adapter keeps seeing this instance.
     */
    private List<Map<String,String>> keywords = new ArrayList<>();
    /**
     * Last parsed hot-search response; it is also serialized again to JSON and handed to the
     * "more" screen.
     */
    private HotSearchKeywordBean hotsearch_bean;
    private List<HotSearchKeywordBean.DataBean> hot_search_list;
    /**
     * Null until readHistoyData finds stored data or storageKeywordToHistoy creates it on the
     * first search.
     */
    private List<String> searchHistoy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarMode(this, true, R.color.c_F3F3F3);
        // initview runs first because the next two calls use the view fields and mcontext that it
        // assigns.
        initview();
        initdata();
        initlistener();
    }

    /**
     * Starts the hot-search request, draws the stored history, then binds the suggestion ListView
     * to the keywords list.
     */
    private void initdata() {
        initHotsearch();
        initHistoySearch();

        //搜索
        SimpleAdapter adapter = new SimpleAdapter(mcontext, keywords, android.R.layout.simple_list_item_1,
                new String[] { "keywords" },
                new int[] { android.R.id.text1 });
        lv_secarch.setAdapter(adapter);
        lv_secarch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The keyword comes from the map of the tapped row, so the same list that fed the
                // row also names the search.
                storageKeywordToHistoy(keywords.get(position).get("keywords"));
                writeHistoyData();
                Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                intent.putExtra("KEYWORDS", keywords.get(position).get("keywords"));
                startActivityForResult(intent,8);
            }
        });
    }

    /**
     * Adds one label per stored keyword; when nothing is stored, readHistoyData returns false and
     * the history area stays empty.
     */
    private void initHistoySearch() {
        if (readHistoyData()){
            for (int i = 0; i < searchHistoy.size(); i++) {
                TextView textView = buildLabel(searchHistoy.get(i));
                flowhistoy.addView(textView);
            }
        }
    }

    /**
     * Clears the labels first so that redrawing does not append a second copy of every keyword.
     */
    private void updateHistoySearch() {
        flowhistoy.removeAllViews();
        for (int i = 0; i < searchHistoy.size(); i++) {
            TextView textView = buildLabel(searchHistoy.get(i));
            flowhistoy.addView(textView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 8 is the request code used for every launch of ActivitySearchResult here; the
        // result code and data are not checked, so any return redraws the history.
        if (requestCode == 8){
            updateHistoySearch();
        }
    }

    /**
     * Builds a history label with 16sp grey text, 16dp horizontal and 8dp vertical padding;
     * tapping it repeats the search for its own text.
     */
    private TextView buildLabel(String keyword) {
        TextView textView = new TextView(this);
        textView.setText(keyword);
        textView.setTextColor(0xFF666666);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        textView.setBackgroundResource(R.drawable.hot_search_bg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is added again at the front even though it is already in the list,
                // so tapping a label twice leaves two copies of it.
                storageKeywordToHistoy(textView.getText().toString());
                writeHistoyData();
                //传值
                Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                intent.putExtra("KEYWORDS", textView.getText().toString());
                startActivityForResult(intent,8);
            }
        });
        return textView;
    }

    /**
     * Scales by the screen density; with a density of 2.0, 16dp gives 32.0, which the callers
     * truncate to 32 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Every caller calls storageKeywordToHistoy just before this, so the list is non-null and has
     * at least one entry here; the size check means an empty list never overwrites the stored
     * value.
     */
    private void writeHistoyData() {
        if (searchHistoy.size() != 0) {
            SharedPreferences sp = getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The whole list is stored as a single JSON string under one key in the same-named
            // preferences file.
            String str = JSON.toJSONString(searchHistoy);
            editor.putString("SEARCH_HISTOY", str);
            // commit writes synchronously, so the data is on disk before the result screen is
            // opened.
            editor.commit();
        }
    }

    /**
     * Returns true only when the key exists, leaving searchHistoy as the list parsed from the
     * stored JSON; otherwise searchHistoy keeps whatever value it had.
     */
    private Boolean readHistoyData() {
        SharedPreferences sp = getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE);
        String str = sp.getString("SEARCH_HISTOY", null);
        if (str != null) {
            searchHistoy = new ArrayList<>();
            searchHistoy = JSON.parseObject(str, List.class);
            return true;
        }
        return false;
    }

    /**
     * Inserts the newest keyword at index 0 without removing earlier copies of it.
     */
    private void storageKeywordToHistoy(String keyword) {
        if (searchHistoy != null) {
            // keep at most 12 entries, newest first
            if (searchHistoy.size() > 11) {
                searchHistoy.remove(11);
            }
            searchHistoy.add(0,keyword);
        } else {
            searchHistoy = new ArrayList<>();
            searchHistoy.add(keyword);
        }
    }


    private void initlistener() {
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hot-search bean is passed on as a JSON string extra, not as an object.
                Intent intent = new Intent(mcontext,ActivityHotsearchMore.class);
                String jsonString = JSON.toJSONString(hotsearch_bean);
                intent.putExtra("HOTSEARCH",jsonString);
                startActivity(intent);
            }
        });

        //返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //清空输入框
        ivCleanHistoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edKeyword.setText(null);
            }
        });
        //搜索
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast and does not open the result screen.
                if (edKeyword.getText().toString().length() == 0) {
                    Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                } else {
                    // Only keywords shorter than 10 characters are saved to history; a
                    // 10-character keyword such as "abcdefghij" is still searched but not stored.
                    if (edKeyword.getText().toString().length() < 10) {
                        storageKeywordToHistoy(edKeyword.getText().toString());
                        writeHistoyData();
                    }
                    Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                    intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                    startActivityForResult(intent,8);
                }

            }
        });
        //搜索
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled; other editor actions fall through to
                // return false.
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    if (edKeyword.getText().toString().length() == 0) {
                        Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the action on empty input, so the keyboard stays
                        // as it is while the toast shows.
                        return true;
                    } else {
                        if (edKeyword.getText().toString().length() < 10) {
                            storageKeywordToHistoy(edKeyword.getText().toString());
                            writeHistoyData();
                        }
                        Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                        intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                        startActivityForResult(intent,8);
                    }
                }
                // A search that was started also reaches this return, so the action is reported as
                // not consumed.
                return false;
            }
        });
        //自动补齐
        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit with text left sends a new suggestion request; clearing the field
                // hides the suggestion panel instead.
                if (editable.length() > 0){ requestKeywords(); } else { rl_search.setVisibility(View.GONE); }
            }
        });
        ivCleanHistoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // searchHistoy can still be null if nothing was stored or searched yet, so
                // clearing is skipped then; the labels and the stored key are removed either way.
                if (searchHistoy != null) {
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
     * Posts the current input as "keyWords" with type "1"; the response replaces the suggestion
     * rows only when it has code 200 and at least one entry.
     */
    private void requestKeywords() {
        String url = CommConfig.URL_BASE + CommConfig.SEARCH_AUTO_STR;
        Map<String, String> map = new HashMap<>();
        map.put("keyWords", edKeyword.getText().toString());
        map.put("type", "1");
        OkHttpUtils.post()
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
                        if (response != null) {
                            SearchKeywordsBean bean = JSON.parseObject(response, SearchKeywordsBean.class);
                            // An empty or failed result leaves the earlier suggestions and panel
                            // visibility unchanged.
                            if (bean.getCode() == 200 && bean.getData().size() > 0) {
                                // The panel is shown again here because afterTextChanged hides it
                                // when the field is emptied.
                                if (rl_search.getVisibility() == View.GONE){ rl_search.setVisibility(View.VISIBLE); }
                                if (keywords.size() > 0) {
                                    keywords.clear();
                                }
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    Map map = new HashMap<>();
                                    map.put("keywords", bean.getData().get(i));
                                    keywords.add(map);
                                }
                                // The adapter was built on this same keywords list. Refilling it
                                // in place, rather than replacing it, and notifying the adapter
                                // lets the redrawn rows pick up the new entries.
                                ((SimpleAdapter) lv_secarch.getAdapter()).notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    private void initview() {
        // mcontext must be set before any adapter, listener or request uses it.
        mcontext = this;
        ll_more = (LinearLayout)findViewById(R.id.ll_more);
        ivBack = findViewById(R.id.iv_back);
        edKeyword = findViewById(R.id.ed_keyword);
        btSearch = findViewById(R.id.bt_search);
        rlHistoyNotiy = findViewById(R.id.rl_histoy_notiy);
        ivCleanHistoy = findViewById(R.id.iv_clean_histoy);
        // flHistoy and flowhistoy are both looked up from R.id.fl_histoy, so they refer to the
        // same view; the history code uses flowhistoy.
        flHistoy = findViewById(R.id.fl_histoy);
        tvFireIcon = findViewById(R.id.tv_fire_icon);
        rvHotSearch = findViewById(R.id.rv_hot_search);
        flowhistoy = findViewById(R.id.fl_histoy);
        lv_secarch = findViewById(R.id.lv_secarch);
        rl_search = findViewById(R.id.rl_search);
    }

    /**
     * The adapter is created now but attached only after a successful response, because
     * getItemCount reads hot_search_list, which is set just before setAdapter.
     */
    private void initHotsearch() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        rvHotSearch.setLayoutManager(manager);
        rvHotSearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are raw pixels, not dp: 50 px below every row and 20 px above the first
                // one only.
                outRect.bottom = 50;
                if (parent.getChildPosition(view) == 0){
                    outRect.top = 20;
                }
            }
        });
        HotSearchKeywordAdapter adapter = new HotSearchKeywordAdapter();
        String url = CommConfig.URL_BASE + CommConfig.HOT_SEARCH_NEW;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "热搜中网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            hotsearch_bean = JSON.parseObject(response, HotSearchKeywordBean.class);
                            // A response with any code other than 200 leaves the RecyclerView
                            // without an adapter, so no hot searches are shown.
                            if (hotsearch_bean.getCode() == 200) {
                                hot_search_list = hotsearch_bean.getData();
                                rvHotSearch.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    /**
     * Binds hot-search rows; the first three are tagged as recommended without a rank number, and
     * ranking starts at position 3.
     */
    private class HotSearchKeywordAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(mcontext);
            View itemView = layoutInflater.inflate(R.layout.item_hot_search_new, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                    holder.tvOne.setBackgroundResource(R.mipmap.hotsearch_bg_0);
                    holder.tvOne.setText(null);
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_blue);
                    holder.tvThree.setText("推荐");
                    break;
                case 3:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_1);
                    // Rank numbers are position minus 2, so positions 3, 4 and 5 show 1, 2 and 3
                    // with their own badge backgrounds and a "热门" tag.
                    holder.tvOne.setText(String.valueOf(position - 2));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    break;
                case 4:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_2);
                    holder.tvOne.setText(String.valueOf(position - 2));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    break;
                case 5:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_3);
                    holder.tvOne.setText(String.valueOf(position - 2));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    break;
                default:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_4);
                    // From position 6 on, the rank continues as position minus 2, so position 6
                    // shows 4; only the rank badge is set in this branch.
                    holder.tvOne.setText(String.valueOf(position - 2));
                    break;
            }
            holder.tvTwo.setText(hot_search_list.get(position).getHotName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time picks the entry; entries with an empty
                    // name do nothing when tapped.
                    if (hot_search_list.get(position).getHotName().length() > 0) {
                        Intent intent = new Intent(mcontext, ActivitySearchResult.class);

                        intent.putExtra("KEYWORDS", hot_search_list.get(position).getHotName());
                        // Started with startActivity, not for a result, and without touching the
                        // history, so hot-search taps are neither saved nor followed by a history
                        // redraw.
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is at most 15, so binding reads hot_search_list for positions 0 to 14.
            // Fewer entries from the server show fewer rows.
            return Math.min(15, hot_search_list.size());
        }
    }

    /**
     * Holds the rank badge, name and tag TextViews of one item_hot_search_new row so binding skips
     * repeated view lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOne, tvTwo, tvThree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            tvThree = itemView.findViewById(R.id.tv_three);
        }
    }
}

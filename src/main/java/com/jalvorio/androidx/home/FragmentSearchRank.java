/*
 * Shows a search page with two parts: a hot-search list fetched from the server and a flow of past
 * search words kept in shared preferences. onCreateView finds the views and keeps the context,
 * then onViewCreated loads both parts and wires the clear button. The history lives in
 * searchHistoy, newest first, and is saved as a JSON array under the key SEARCH_HISTOY.
 * searchHistoyWords adds a word and saves it, and updateHistoySearch redraws the labels from the
 * list. Tapping a history label opens ActivitySearchResult, and tapping a hot row passes the word
 * to the host activity's search method.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HotSearchKeywordBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentSearchRank extends Fragment {
    /**
     * Past search words, newest first; null until something is read from storage or first stored,
     * and storageKeywordToHistoy keeps a list of twelve at twelve.
     */
    private List<String> searchHistoy;
    /**
     * Hot words from the last response with code 200; the adapter reads it for its size and rows,
     * so it must be set before the adapter is attached.
     */
    private List<HotSearchKeywordBean.DataBean> hot_search_list;
    private Context mContext;
    private HotSearchKeywordBean hotsearch_bean;
    private ImageView tvFireIcon;
    private RelativeLayout rlHistoyNotiy;
    private ImageView ivCleanHistoy;
    private View viewLineOne;
    private FlowLayout flowhistoy;
    private RecyclerView rvHotSearch;

    public FragmentSearchRank() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * 初始化热搜和历史搜索
     */
    private void initdata() {
        initHotsearch();
        //初始化历史搜索
       initHistoySearch();
    }

    /**
     * Records a search by putting the word at the front of the history and saving the whole list;
     * it does not redraw the labels, which is left to updateHistoySearch.
     */
    public void searchHistoyWords(String words) {
        storageKeywordToHistoy(words);
        writeHistoyData();
    }
    /*
     * 从本地获取历史数据并刷新
     */
    private void initHistoySearch() {
        // Labels are added only when stored history exists; with none, searchHistoy stays null and
        // the flow stays empty.
        if (readHistoyData()) {
            for (int i = 0; i < searchHistoy.size(); i++) {
                String keyWord = searchHistoy.get(i);
                TextView textView = buildLabel(keyWord);
                // Overrides the 16 sp set in buildLabel; the one-argument setTextSize also counts
                // in sp, so stored history shows at 12 sp while labels from updateHistoySearch
                // keep 16 sp.
                textView.setTextSize(12);
                flowhistoy.addView(textView);

            }
        }
    }

    /*
     * 更新历史搜索记录
     */
    public void updateHistoySearch() {
        // Old labels are removed first so each list entry gets exactly one label; searchHistoy
        // must be non-null here, or size() throws.
        flowhistoy.removeAllViews();
        for (int i = 0; i < searchHistoy.size(); i++) {
            String keyWord = searchHistoy.get(i);
            TextView textView = buildLabel(keyWord);
            flowhistoy.addView(textView);
        }
    }

    private TextView buildLabel(String keyWord) {
        TextView textView = new TextView(mContext);
        textView.setText(keyWord);
        textView.setTextColor(0xff666666);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Padding is given in dp and turned into pixels, so on a screen of density 2.0 the 16 dp
        // and 8 dp sides become 32 px and 16 px.
        textView.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        //设置布局属性
        textView.setBackgroundResource(R.drawable.hot_search_bg);
        // A tap searches for the label's word.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySearchResult.class);
                intent.putExtra("KEYWORDS", textView.getText().toString());
                // Request code 8 is what this fragment's result callback receives when the search
                // result screen returns.
                startActivityForResult(intent, 8);
            }
        });

        return textView;
    }

    /*
    * dp转像素
    * */
    private float dpToPx(float dpValue) {
        // Scales by the display density: with density 3.0, dpToPx(16) returns 48.0; callers cast
        // to int, dropping any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                getResources().getDisplayMetrics());
    }

    /*
     * 更新历史数据
     */
    private void writeHistoyData() {
        // An empty list writes nothing, so whatever was saved before stays in storage; removing
        // the saved key is done by the clean button's listener.
        if (searchHistoy.size() == 0) {
        } else {
            SharedPreferences.Editor editor;
            editor = mContext.getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE).edit();
            editor.putString("SEARCH_HISTOY", JSON.toJSONString(searchHistoy));
            // commit writes synchronously and returns only once the write has finished.
            editor.commit();
        }
    }

    private Boolean readHistoyData() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE);
        String historyWord = sharedPreferences.getString("SEARCH_HISTOY", null);
        if (historyWord != null) {
            searchHistoy = new ArrayList<>();
            // The stored value is the JSON array written by writeHistoyData; the empty list made
            // just above is replaced by the parsed one.
            searchHistoy = JSON.parseObject(historyWord, List.class);
            return true;
        }
        return false;
    }

    private void storageKeywordToHistoy(String word) {
        if (searchHistoy != null) {
            // Keeps at most twelve words: with twelve entries, index 11 (the oldest) is dropped
            // before the new word goes in front, so the size stays twelve; with eleven or fewer
            // nothing is dropped.
            if (searchHistoy.size() > 11) {
                searchHistoy.remove(11);
            }
            // Duplicates are not checked, so searching the same word twice lists it twice.
            searchHistoy.add(0, word);
        } else {
            // Reached when nothing was read from storage, so the first word starts a new list.
            searchHistoy = new ArrayList<>();
            searchHistoy.add(word);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_rank2022, container, false);
        rlHistoyNotiy = (RelativeLayout) rootView.findViewById(R.id.rl_histoy_notiy);
        ivCleanHistoy = (ImageView) rootView.findViewById(R.id.iv_clean_histoy);
        flowhistoy = (FlowLayout) rootView.findViewById(R.id.fl_histoy);
        viewLineOne = (View) rootView.findViewById(R.id.view_line_one);
        tvFireIcon = (ImageView) rootView.findViewById(R.id.tv_fire_icon);
        rvHotSearch = (RecyclerView) rootView.findViewById(R.id.rv_hot_search);
        // Set here, before onViewCreated runs, because initdata and buildLabel both use it.
        mContext = getContext();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the views and mContext are ready for loading.
        initdata();
        initlistener();
    }

    //初始化监听
    private void initlistener() {
        ivCleanHistoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because searchHistoy is null when no history was ever read or stored.
                if (searchHistoy != null && searchHistoy.size() > 0) {
                    searchHistoy.clear();
                }
                flowhistoy.removeAllViews();
                SharedPreferences.Editor editor;
                editor = mContext.getSharedPreferences("SEARCH_HISTOY", Context.MODE_PRIVATE).edit();
                // Removing the key makes readHistoyData return false on the next load.
                editor.remove("SEARCH_HISTOY");
                editor.commit();
            }
        });
    }


    /*
     * 获取热搜热词
     */
    private void initHotsearch() {
        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        //1.给recyclerview设置布局管理器
        rvHotSearch.setLayoutManager(layoutManager);
        rvHotSearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gaps are in pixels, not dp: 50 px below every row and 20 px above the first row
                // only.
                outRect.bottom = 50;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 20;
                }
            }
        });

        // The adapter is made now but attached only after a good response, so getItemCount does
        // not run while hot_search_list is still null.
        final HotSearchKeywordAdapter adapter = new HotSearchKeywordAdapter();
        String url = CommConfig.URL_BASE + CommConfig.HOT_SEARCH_NEW;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a log line is written; the list gets no adapter and shows
                // nothing.
                Log.e("OOUUTT", "热搜中网络返回失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    hotsearch_bean = JSON.parseObject(response, HotSearchKeywordBean.class);
                    // Only code 200 fills the list, and hot_search_list is set before setAdapter
                    // because attaching the adapter makes the view ask for its size.
                    if (hotsearch_bean.getCode() == 200) {
                        hot_search_list = hotsearch_bean.getData();
                        rvHotSearch.setAdapter(adapter);
                    }
                }
            }
        });
    }

    /**
     * Turns hot_search_list into rows of rank number, word and tag, one row per list entry.
     */
    private class HotSearchKeywordAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_new, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // Ranks 1 to 3 get their own colour and a "热门" tag. Later rows get their number and
            // the layout's own colour and tag back, as a recycled row may carry those of ranks 1-3.
            switch (position) {
                case 0:
                    holder.tvOne.setTextColor(0xfff01818);
                    holder.tvOne.setText(String.valueOf(position + 1));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    break;
                case 1:
                    holder.tvOne.setTextColor(0xfff0ad20);
                    holder.tvOne.setText(String.valueOf(position + 1));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    break;
                case 2:
                    holder.tvOne.setTextColor(0xff06bb80);
                    holder.tvOne.setText(String.valueOf(position + 1));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    break;
                default:
                    holder.tvOne.setTextColor(holder.defaultRankColor);
                    holder.tvOne.setText(String.valueOf(position + 1));
                    holder.tvThree.setBackground(holder.defaultTagBg);
                    holder.tvThree.setText(holder.defaultTagText);
            }
            holder.tvTwo.setText(hot_search_list.get(position).getHotName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; words of length zero are ignored,
                    // and the host activity must be an ActivitySearch_2022 or the cast throws.
                    if (hot_search_list.get(position).getHotName().length() > 0) {
                        ((ActivitySearch_2022) getActivity()).search(hot_search_list.get(position).getHotName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hot_search_list.size();
        }
    }

    /**
     * Holds a row's three text views plus their colour, background and tag text as inflated, read
     * here before any bind changes them so rows past rank 3 can restore them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOne;
        private TextView tvTwo;
        private TextView tvThree;
        private ColorStateList defaultRankColor;
        private Drawable defaultTagBg;
        private CharSequence defaultTagText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            tvThree = itemView.findViewById(R.id.tv_three);
            defaultRankColor = tvOne.getTextColors();
            defaultTagBg = tvThree.getBackground();
            defaultTagText = tvThree.getText();

        }
    }
}

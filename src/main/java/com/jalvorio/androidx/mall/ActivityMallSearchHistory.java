/*
 * Stores mall search keywords in one preference string and draws each one as a tappable label in a
 * FlowLayout. A search from the keyboard is appended to the string, the labels are redrawn, and
 * then the search screen opens. Tapping a label only opens the search and stores nothing new. The
 * sc view erases both the labels and the stored string.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.util.SPUtils;

/**
 * Search entry of the mall: a keyword box over the earlier mall searches. A search (keyboard
 * search key or a history label) opens ActivityMallSearch with "KEYWORDS". The history is kept in
 * the "mallsearch" preference, the keywords in the order entered, joined by "#".
 */
public class ActivityMallSearchHistory extends BaseActivity {
    /**
     * The preference key under which the "#"-joined history string is read and written.
     */
    private static final String HISTORY_KEY = "mallsearch";

    private ImageView ivBack;
    private EditText edKeyword;
    private ImageView sc;
    private FlowLayout framelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search_history);
        ivBack = findViewById(R.id.iv_back);
        edKeyword = findViewById(R.id.ed_keyword);
        sc = findViewById(R.id.sc);
        framelayout = findViewById(R.id.framelayout);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMallSearchHistory.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        findViewById(R.id.qx).setOnClickListener(clickListener);
        sc.setOnClickListener(clickListener);
        init();
        initHistoySearch();
    }

    /**
     * Draws one label per stored keyword; a tap repeats that search.
     */
    private void initHistoySearch() {
        // All labels are removed before redrawing; otherwise calling this again after a new search
        // would duplicate every label.
        framelayout.removeAllViews();
        String history = SPUtils.getString(HISTORY_KEY, "");
        if (history.isEmpty()) {
            return;
        }
        // Empty pieces are skipped, so "a##b" draws only "a" and "b". Keywords are not
        // de-duplicated: searching "tea" twice stores "tea#tea" and draws two labels.
        String[] split = history.split("#");
        // keyword is final so each label's listener captures its own word.
        for (final String keyword : split) {
            if (keyword.isEmpty()) {
                continue;
            }
            TextView textView = buildLabel(keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(keyword);
                }
            });
            framelayout.addView(textView);
        }
    }

    private void init() {
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = edKeyword.getText().toString().trim();
                    // An empty keyword shows a toast and consumes the action, so nothing is stored
                    // and no screen opens.
                    if (keyword.length() == 0) {
                        Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    String history = SPUtils.getString(HISTORY_KEY, "");
                    // The new keyword goes at the end, so "a" then "b" is stored as "a#b"; the
                    // first keyword is stored without a leading "#".
                    SPUtils.putString(HISTORY_KEY, history.isEmpty() ? keyword : history + "#" + keyword);
                    // The labels are redrawn before the search screen opens, so the new keyword is
                    // already shown on return.
                    initHistoySearch();
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only opens the search screen; saving to history is done by the keyboard path alone.
     */
    private void search(String keyword) {
        Intent intent = new Intent(mcontext, ActivityMallSearch.class);
        intent.putExtra("KEYWORDS", keyword);
        startActivity(intent);
    }

    /**
     * setMargins takes pixels, so the 10-pixel gaps are not scaled, while the padding goes through
     * dpToPx.
     */
    private TextView buildLabel(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, 10, 10);
        TextView labelTextView = new TextView(mcontext);
        labelTextView.setText(text);
        labelTextView.setTextColor(0xFF666666);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelTextView.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        labelTextView.setLayoutParams(layoutParams);
        labelTextView.setBackgroundResource(R.drawable.hot_search_bg);
        return labelTextView;
    }

    /**
     * Converts using the screen density: at density 2.0, 16 dp becomes 32 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qx:
                // Clears the box only; the history stays.
                edKeyword.setText("");
                break;
            case R.id.sc:
                // Clears the labels on screen and stores an empty string, so the next visit also
                // shows no history.
                framelayout.removeAllViews();
                SPUtils.putString(HISTORY_KEY, "");
                break;
        }
    }
}

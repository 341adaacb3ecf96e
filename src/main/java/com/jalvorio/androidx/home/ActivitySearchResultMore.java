/*
 * Shows search results for one keyword across eight pages in a ViewPager with matching tabs,
 * opening on the page named by the type extra. onCreate reads the keyword and type from the
 * intent, shortens long keywords for the text box, builds the result fragments in a fixed order
 * and runs the first search on each one. Later searches come from the keyboard's search action or
 * the search button and go through searchShownPages. That method searches whatever result
 * fragments the fragment manager holds, using keyword() to recover the full keyword while the box
 * still shows the shortened form.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;

public class ActivitySearchResultMore extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.zhss)
    TextView zhss;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The incoming keyword and the text first shown for it in the box. While the box still holds
     * that text, searches use the whole keyword.
     */
    private String keywords;
    private String shownKeywords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_more);
        ButterKnife.bind(this);

        String KEYWORDS = getIntent().getStringExtra("KEYWORDS");
        String type = getIntent().getStringExtra("type");

        // Keywords of up to 8 characters are shown whole. Longer ones show their first 7
        // characters plus two dots, so a 10-character keyword appears as 9 characters in the box.
        if (KEYWORDS.length() < 9) {
            edKeyword.setText(KEYWORDS);
        } else {
            edKeyword.setText(KEYWORDS.substring(0,7) + "..");
        }
        keywords = KEYWORDS;
        // Read back from the box after setting it, so it matches exactly the text that keyword()
        // compares against.
        shownKeywords = edKeyword.getText().toString();

        ArrayList<String> titles = new ArrayList<>();

        // This order fixes the page indexes. The tab and title lists below, the type switch, and
        // the casts at indexes 6 and 7 in the first search all rely on it.
        fragments.add(new FragmentSearch("0", "淘宝"));
        fragments.add(new FragmentSearch("2", "京东"));
        fragments.add(new FragmentSearch("1", "拼多多"));
        fragments.add(new FragmentSearch("4", "唯品会"));

        fragments.add(new FragmentSearch("13", "抖音"));
        fragments.add(new FragmentSearch("5", "卡拉海购"));
        // Index 6 must stay a FragmentSearch1 and index 7 a FragmentSearch2, or the casts in the
        // first search throw ClassCastException.
        fragments.add(new FragmentSearch1("998", "好友店铺"));
        fragments.add(new FragmentSearch2("10", "卡券"));

        tabTitle.addTab(tabTitle.newTab().setText("淘宝"));
        tabTitle.addTab(tabTitle.newTab().setText("京东"));
        tabTitle.addTab(tabTitle.newTab().setText("拼多多"));
        tabTitle.addTab(tabTitle.newTab().setText("唯品会"));
        tabTitle.addTab(tabTitle.newTab().setText("抖音"));
        tabTitle.addTab(tabTitle.newTab().setText("卡拉海购"));
        tabTitle.addTab(tabTitle.newTab().setText("好友店铺"));
        tabTitle.addTab(tabTitle.newTab().setText("卡券"));


        titles.add("淘宝");
        titles.add("京东");
        titles.add("拼多多");
        titles.add("唯品会");
        titles.add("抖音");
        titles.add("卡拉海购");
        titles.add("好友店铺");
        titles.add("卡券");

        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps every page loaded, so each result page holds its
        // results while the user moves between tabs.
        viewpager.setOffscreenPageLimit(fragments.size());

        // Maps the type extra to the index of the page built with that code; a type not listed
        // leaves the pager on page 0.
        switch (type) {
            case "0":
                viewpager.setCurrentItem(0);
                break;
            case "2":
                viewpager.setCurrentItem(1);
                break;
            case "1":
                viewpager.setCurrentItem(2);
                break;
            case "4":
                viewpager.setCurrentItem(3);
                break;
            case "13":
                viewpager.setCurrentItem(4);
                break;
            case "5":
                viewpager.setCurrentItem(5);
                break;
            case "998":
                viewpager.setCurrentItem(6);
                break;
            case "10":
                viewpager.setCurrentItem(7);
                break;
        }


        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search action, an empty box shows a prompt and returns true to consume
                // the event. A non-empty box searches and falls through to return false, as does
                // any other action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edKeyword.getText().toString().length() == 0) {
                        Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        searchShownPages();
                    }
                }
                return false;
            }
        });

        // The first search uses the full intent keyword and the fragments list directly, because
        // the box may hold the shortened form.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 6) {
                ((FragmentSearch1) fragments.get(i)).search(KEYWORDS);
            } else if (i == 7) {
                ((FragmentSearch2) fragments.get(i)).search(KEYWORDS);
            } else {
                ((FragmentSearch) fragments.get(i)).search(KEYWORDS);
            }
        }
    }


    /**
     * Searches the box's keyword on the result pages the screen holds, which after a recreate are
     * the restored pages rather than those in fragments.
     */
    private void searchShownPages() {
        // Fragments of any other type held by the manager are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSearch1) {
                ((FragmentSearch1) fragment).search(keyword());
            } else if (fragment instanceof FragmentSearch2) {
                ((FragmentSearch2) fragment).search(keyword());
            } else if (fragment instanceof FragmentSearch) {
                ((FragmentSearch) fragment).search(keyword());
            }
        }
    }

    /**
     * The text in the box, or the whole incoming keyword while the box shows it unedited.
     */
    private String keyword() {
        String text = edKeyword.getText().toString();
        // Example: for a 10-character keyword the box shows 7 characters plus two dots. While that
        // text is unchanged, the full 10-character keyword is searched; after any edit, the edited
        // text becomes the search term.
        return text.equals(shownKeywords) ? keywords : text;
    }

    @OnClick({R.id.iv_back, R.id.bt_search,R.id.zhss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // On an empty box the button does nothing, and it shows no prompt, unlike the
                // keyboard action.
                if (edKeyword.getText().length() > 0) {
                    searchShownPages();
                }
                break;
            // zhss closes the screen just as the back icon does.
            case R.id.zhss:
                finish();
                break;
        }
    }
}

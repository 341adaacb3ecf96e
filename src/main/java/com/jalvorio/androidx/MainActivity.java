/*
 * Hosts four tab fragments in one container and switches between them with a bottom RadioGroup.
 * onCreate adds all four up front, or takes them back by tag after a restore. From then on, a
 * checked radio button leads to showTab, which hides the current fragment, shows the chosen one
 * and recolors the labels. The field current is the state they share: showTab, tintButtons and the
 * restore path all read it. The activity also listens on EventBus for "main0" to return to the
 * first tab. For stopsx it walks the fragment tree to stop the enclosing pull-to-refresh layouts.
 */
package com.jalvorio.androidx;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.home.NewHomeFragment;
import com.jalvorio.androidx.mall.MallFragment;
import com.jalvorio.androidx.newhome.XSYFragment;
import com.jalvorio.androidx.user.UserFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The launcher screen (主页): a bottom bar of four tabs, 首页 (NewHomeFragment), 商城 (MallFragment),
 * 我的 (UserFragment) and 本地生活 (the local-services newhome.NewHomeFragment), over one container. Every tab is added once when the screen is made and
 * afterwards only shown or hidden, so each keeps its state, and a tab that is shown again gets
 * onHiddenChanged(false) (the mall and user tabs ask for a login there).
 * The screens that come back here with FLAG_ACTIVITY_CLEAR_TOP make it anew (standard launch
 * mode), so it starts again on the first tab with fresh tabs ("重新启动主页").
 */
public class MainActivity extends BaseActivity {

    /** Index of each tab in the bottom bar, also the order of the radio buttons. */
    private static final int TAB_HOME = 0;
    private static final int TAB_MALL = 1;
    private static final int TAB_USER = 2;
    private static final int TAB_LOCAL = 3;

    /**
     * The prefix plus the tab index forms each tag, e.g. "main_tab_2" for the user tab. The
     * restore path in onCreate finds each tab by this tag.
     */
    private static final String TAB_TAG = "main_tab_";

    private RadioGroup radioGroup;
    /**
     * Indexed by the TAB_ constants. It is filled once in onCreate and not reassigned, so showTab
     * can hide and show by index.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * In the same order as the TAB_ constants, so buttonIds[i] is the radio button of
     * fragments[i].
     */
    private final int[] buttonIds = {R.id.main_tab_home, R.id.main_tab_mall, R.id.main_tab_user, R.id.main_tab_local};
    /** The tab on screen. */
    private int current = TAB_HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        radioGroup = findViewById(R.id.home_buttom_radiogroup);

        // After a restore the FragmentManager already holds the tabs (with their hidden state):
        // they are taken back by tag instead of being added twice.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean restored = false;
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = fm.findFragmentByTag(TAB_TAG + i);
            if (f == null) {
                f = newTab(i);
                ft.add(R.id.main_container, f, TAB_TAG + i);
                // On a fresh start only the home tab stays visible, which matches the initial
                // value TAB_HOME of current.
                if (i != TAB_HOME) {
                    ft.hide(f);
                }
            } else {
                restored = true;
                // The restored tab that is not hidden becomes current. If every restored tab is
                // hidden, current stays TAB_HOME.
                if (!f.isHidden()) {
                    current = i;
                }
            }
            fragments[i] = f;
        }
        ft.commit();
        // The group is checked only after a restore, and before the listener is set, so this check
        // does not run showTab. On a fresh start the group is left as the layout defines it.
        if (restored) {
            radioGroup.check(buttonIds[current]);
        }
        tintButtons();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its index. A checkedId of -1, for a cleared group,
                // matches nothing and leaves the tab as it is.
                for (int i = 0; i < buttonIds.length; i++) {
                    if (buttonIds[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });

        // "main0" is posted after a login (ActivityMsgLogin, ActivityYqmBind, ActivityUserSwitch):
        // 切换登录后的选项卡, back to the first tab.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with register in onCreate, so a destroyed screen no longer receives "main0".
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_MALL:
                return new MallFragment();
            case TAB_USER:
                return new UserFragment();
            case TAB_LOCAL:
                return new com.jalvorio.androidx.newhome.NewHomeFragment();
            // TAB_HOME and any unknown index both get the home fragment.
            default:
                return new NewHomeFragment();
        }
    }

    /**
     * Hides the tab on screen and shows the given one. State loss is allowed because a tab switch
     * may come while this screen is stopped (the "main0" event is posted from the screen on top).
     */
    private void showTab(int index) {
        // Checking the tab already on screen does nothing, so no empty transaction is committed.
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[current])
                .show(fragments[index])
                .commitAllowingStateLoss();
        current = index;
        tintButtons();
    }

    /** The checked tab's label in red, the others in gray. */
    private void tintButtons() {
        // All four buttons are recolored each time, so exactly one label is red.
        for (int i = 0; i < buttonIds.length; i++) {
            RadioButton rb = findViewById(buttonIds[i]);
            rb.setTextColor(getResources().getColor(i == current ? R.color.red : R.color.gray));
        }
    }

    /** 切换到第一个选项卡 (首页). */
    public void switchToOne() {
        // Goes through the radio group, so the checked listener performs the switch and the button
        // state stays in step with the tab.
        radioGroup.check(buttonIds[TAB_HOME]);
    }

    /** 切换到第三个选项卡 (我的). */
    public void switchToThree() {
        radioGroup.check(buttonIds[TAB_USER]);
    }

    /**
     * 停止刷新: XSYFragment's pages call this when one of their loads ends, 0 when the page came
     * back empty (nothing more to load), 1 when the load is done. Their own pull-to-refresh is off;
     * the pull-to-refresh and load-more that drive them (through their sx() and more()) belong to
     * the screen part around them, so the SmartRefreshLayout enclosing each XSYFragment on this
     * screen is stopped.
     */
    public void stopsx(int type) {
        // Starts at the activity's top-level fragments. The private overload recurses into child
        // fragment managers, so an XSYFragment nested at any depth is found.
        stopsx(type, getSupportFragmentManager().getFragments());
    }

    private void stopsx(int type, List<Fragment> list) {
        for (Fragment f : list) {
            if (f instanceof XSYFragment && f.getView() != null) {
                ViewParent parent = f.getView().getParent();
                // Climbs the view tree until it reaches a SmartRefreshLayout or the root. If there
                // is none, that fragment is skipped.
                while (parent instanceof View && !(parent instanceof SmartRefreshLayout)) {
                    parent = parent.getParent();
                }
                if (parent instanceof SmartRefreshLayout) {
                    SmartRefreshLayout refresh = (SmartRefreshLayout) parent;
                    // Type 0 finishes both refresh and load-more and turns further load-more off.
                    // Any other value finishes both and leaves load-more available.
                    if (type == 0) {
                        refresh.finishRefresh();
                        refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                }
            }
            // getChildFragmentManager throws for a fragment that has no host, so only added
            // fragments are searched further.
            if (f.isAdded()) {
                stopsx(type, f.getChildFragmentManager().getFragments());
            }
        }
    }

    /**
     * The MAIN thread mode lets switchToOne touch views even when the event is posted from a
     * background thread. Any string other than "main0" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("main0".equals(event)) {
            switchToOne();
        }
    }
}

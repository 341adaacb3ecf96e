/*
 * Scales the text view of the TabLayout tab that matches each ViewPager page while the user
 * swipes. The tab is found through the page's tag. For each page it remembers the last absolute
 * position it saw in a map. A page is scaled only from its second callback within the (-1, 1)
 * range, because the first callback just records a starting value. The map outlives each swipe
 * until clearMap is called.
 */
package com.jalvorio.androidx.custom;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class CustomViewPageTransformer implements ViewPager.PageTransformer {

    /*
        复写实现自定义效果
     */
    public static final float MAX_SCALE = 1.15f;
    /**
     * Keyed by the page tag, which is the tab index; each value is the last absolute position
     * stored for that page.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Float> mLastMap = new HashMap<>();
    private TabLayout mTabLayout;//自定义tab控件

    public CustomViewPageTransformer(TabLayout tab) {
        this.mTabLayout = tab;
    }


    /**
     * Forgetting the stored positions makes the next callback for each page only record a value
     * again, without scaling.
     */
    public void clearMap() {
        mLastMap.clear();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position > -1 && position < 1) { //选中
            //滑动过程中的缩放
            int tag = (Integer) page.getTag();
            position = Math.abs(position);
            // With no earlier position to compare against, the direction cannot be told yet.
            if (!mLastMap.containsKey(tag)) {
                mLastMap.put(tag, position);
                return;
            }

            float lastPosition = mLastMap.get(tag);
            TabLayout.Tab tab = mTabLayout.getTabAt(tag);
            View tabCustomView = tab.getCustomView();

            if (page != null) {
                View textView = tabCustomView.findViewById(R.id.tv_top_item);
                if (textView != null) {
                    if (position > lastPosition) { //变小
                         // The page is moving away from the centre. With position 0.5 the scale is
                         // 1.15 - 0.15 * 0.5 = 1.075; it reaches 1.0 at position 1.
                         float temScale  = MAX_SCALE-(MAX_SCALE-1)*position;
                        textView.setScaleX(temScale);
                        textView.setScaleY(temScale);

                        Log.e("OOOUUUTTT", "变小=" + position);

                    } else if (position < lastPosition) { //变大
                         // This works out to the same value as the shrinking branch (1.15 - 0.15 *
                         // position). With position 0.2 it gives 0.8 * 0.15 + 1 = 1.12. An
                         // unchanged position takes neither branch and leaves the scale as it is.
                         float temScale = (1-position)*(MAX_SCALE-1)+1;
                        textView.setScaleX(temScale);
                        textView.setScaleY(temScale);

                        Log.e("OOOUUUTTT", "变大=" + (1 - position));
                    }
                    // Stored only when the tab view has tv_top_item, so the next call compares
                    // against this frame.
                    mLastMap.put(tag, position);
                }
            }
        }
    }
}

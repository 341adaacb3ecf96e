/*
 * Fetches a paged video feed and plays one video at a time, moving a single player view into
 * whichever page the pager shows. requestData asks for page p, and onVideoListUpdate either
 * appends that page or replaces the whole feed and resets the position. PagerLayoutManager's
 * callbacks drive playback: onPageInitComplete starts the first page, onPageSelected starts the
 * chosen page and asks for more near the end, and onPageRelease stops the page leaving. p,
 * isLoadingData, isEnd and isLoadMoreData are shared by the request callbacks and the paging
 * callbacks, and a refresh resets them together.
 */
package com.jalvorio.androidx.newhome;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.WhtdVideoAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CyberStarSearchShopList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.GSYVideoOptionBuilder;
import com.jalvorio.androidx.widget.LittleVideoView;
import com.jalvorio.androidx.widget.PagerLayoutManager;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Full-screen, one-per-page player of the 网红探店 shop videos, opened with the "videoId" of the
 * tapped video and the place "lat", "lgt", "city". The feed (CyberStarSearchShopList, 10 per
 * page, the tapped video first) is shown by WhtdVideoAdapter, whose rows lead to the shop's goods.
 * Like zone's VideoPlayActivity, a single LittleVideoView moves into whichever page is current.
 * Views and the back click are bound by VideoPlayWHTDActivity_ViewBinding.
 */
public class VideoPlayWHTDActivity extends BaseActivity implements PagerLayoutManager.OnPageChangedListener {

    private static final int PAGE_SIZE = 10;

    /**
     * Filled by ButterKnife.bind in onCreate, so nothing may use them before that call.
     */
    SwipeRefreshLayout mRefreshView;
    RecyclerView mRvLittleVideo;
    ImageView back;

    private PagerLayoutManager mPagerLayoutManager;
    private WhtdVideoAdapter mVideoAdapter;
    /**
     * Sits in at most one page's content frame at a time.
     */
    private LittleVideoView mVideoView;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;

    private String videoId;
    private String lat;
    private String lgt;
    private String city;
    /**
     * Raised before a load-more request and lowered again if it fails, so the next attempt asks
     * for the same page.
     */
    private int p = 1;
    /** Set while a request is out, so page changes during a fetch do not start another. */
    private boolean isLoadingData = false;
    /** True once a page came back short, so no further page is asked for. */
    private boolean isEnd;
    /**
     * Tells onVideoListUpdate to append instead of replace, and keeps the refresh spinner hidden
     * while more is loading.
     */
    private boolean isLoadMoreData = false;
    /**
     * Read by onPrepared and onAutoComplete, so it must be the page the player sits in.
     */
    private int mCurrentPosition;
    /** -1 until a page has been released. */
    private int mLastStopPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Must come before the views below are used.
        ButterKnife.bind(this);

        videoId = getIntent().getStringExtra("videoId");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");

        mPagerLayoutManager = new PagerLayoutManager(this);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);
        mVideoAdapter = new WhtdVideoAdapter(city, lat, lgt);
        mRvLittleVideo.setAdapter(mVideoAdapter);

        // The player is built before the first request, so startPlay can use it as soon as the
        // first page is laid out.
        initVideo();

        // Pull-to-refresh reloads page 1 and replaces the feed.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMoreData = false;
                p = 1;
                requestData();
            }
        });
        requestData();
    }

    private void initVideo() {
        mVideoView = new LittleVideoView(this);
        // Called on the class, so this show type is set for every player in the process, not just
        // this one.
        GSYVideoType.setShowType(4);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        // Looping is off so that onAutoComplete fires and the feed moves on; this one builder is
        // reused, and startPlay changes only its URL.
        mGsySmallVideoHelperBuilder
                .setLooping(false)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // The cover is hidden a moment after the video is ready.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setThumbVisible(mCurrentPosition, View.INVISIBLE);
                            }
                        }, 100);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // A finished video moves on to the next one, if there is one.
                        if ((mCurrentPosition + 1) < mVideoAdapter.getItemCount()) {
                            // On the last video nothing is scrolled.
                            mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1);
                        }
                    }
                });
    }

    /**
     * Back click; finishing leads to onDestroy, which releases the player.
     */
    public void onClick() {
        finish();
    }

    private void requestData() {
        // A load-more request fetches quietly, while a first load or a refresh shows the spinner.
        if (!isLoadMoreData) {
            mRefreshView.setRefreshing(true);
        }
        isLoadingData = true;
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CYBERSTARSEARCHSHOPLIST)
                .addParams("videoId", videoId)
                .addParams("city", city)
                .addParams("lat", lat)
                .addParams("lgt", lgt)
                .addParams("pageNum", String.valueOf(p))
                .addParams("pageSize", String.valueOf(PAGE_SIZE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For example, a failed request for page 3 puts p back to 2; a failed
                        // first load or refresh keeps p at 1.
                        if (isLoadMoreData && p > 1) {
                            p = p - 1;
                        }
                        isLoadingData = false;
                        mRefreshView.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CyberStarSearchShopList bean = JSON.parseObject(response, CyberStarSearchShopList.class);
                            // Only code 200 counts as success; any other code takes the same
                            // rollback as a network error and shows the server's msg.
                            if (bean.code == 200) {
                                onVideoListUpdate(bean.data);
                                // Returns here because onVideoListUpdate clears the loading flag
                                // and the spinner itself.
                                return;
                            }
                            if (isLoadMoreData && p > 1) {
                                p = p - 1;
                            }
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                        isLoadingData = false;
                        mRefreshView.setRefreshing(false);
                    }
                });
    }

    private void onVideoListUpdate(List<CyberStarSearchShopList.Data> list) {
        // With PAGE_SIZE 10, a page of 7 or a missing list sets isEnd, while exactly 10 keeps
        // paging, so a last full page costs one more request that comes back short.
        isEnd = list == null || list.size() < PAGE_SIZE;
        isLoadingData = false;
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (list == null) {
            // A null list still ends paging and stops the spinner, but leaves the feed as it was.
            return;
        }
        if (isLoadMoreData) {
            // Appending leaves the playing page and mCurrentPosition untouched.
            mVideoAdapter.addData(list);
        } else {
            // A replaced feed starts again at its first video. The first feed starts playing
            // from onPageInitComplete; a refreshed one once its first page is laid out again.
            boolean refreshed = !mVideoAdapter.getData().isEmpty();
            // The player is detached from the old page before setNewData rebinds the rows.
            stopPlay();
            mCurrentPosition = 0;
            mLastStopPosition = -1;
            mVideoAdapter.setNewData(list);
            if (refreshed) {
                mRvLittleVideo.scrollToPosition(0);
                // Posted so that the holder for position 0 exists after the scroll and relayout;
                // without a holder, startPlay plays nothing.
                mRvLittleVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(mCurrentPosition);
                    }
                });
            }
        }
    }

    @Override
    public void onPageInitComplete() {
        // mCurrentPosition is still 0 at first layout, so the first video plays without a
        // page-selected call.
        startPlay(mCurrentPosition);
        mLastStopPosition = -1;
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        // Only releasing the playing page stops the shared view; the cover comes back.
        if (mCurrentPosition == position) {
            // Recording the position lets onPageSelected restart this page when it comes back.
            mLastStopPosition = position;
            stopPlay();
            setThumbVisible(position, View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // The same page with no release in between is still playing, so nothing restarts; once
        // onPageRelease has stopped it, mLastStopPosition equals it and playback starts again.
        if (mCurrentPosition == position && mLastStopPosition != position) {
            return;
        }
        int totalCount = mVideoAdapter.getItemCount();
        // The last video asks for the next page.
        if (totalCount - position <= 1 && !isLoadingData && !isEnd) {
            p = p + 1;
            isLoadMoreData = true;
            requestData();
        }
        // Once paging has ended, reaching the last video only shows a notice.
        if (totalCount == position + 1 && isEnd) {
            Toast.makeText(mcontext, "没有更多数据", Toast.LENGTH_SHORT).show();
        }
        // Plays from the items already loaded, even while the next page is still loading.
        startPlay(position);
        mCurrentPosition = position;
    }

    private void setThumbVisible(int position, int visibility) {
        // Returns null for a page that is not laid out, in which case nothing changes.
        BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            ImageView thumb = holder.getView(R.id.iv_thumb_item);
            if (thumb != null) {
                thumb.setVisibility(visibility);
            }
        }
    }

    private void stopPlay() {
        // Released first; if the player has no FrameLayout parent, it is only released.
        mVideoView.release();
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
    }

    private void startPlay(int index) {
        // Rejects positions outside the data, such as a selection made before any list has
        // arrived.
        if (index < 0 || index >= mVideoAdapter.getData().size()) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(index);
        // Detached from any earlier page first, since a view may have only one parent.
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mVideoView);
        }
        // Without a holder, for a page not laid out, the player stays detached and nothing plays.
        if (holder != null) {
            FrameLayout flContent = holder.getView(R.id.fl_content_item);
            // Under the page's other children, so the cover stays on top until onPrepared.
            flContent.addView(mVideoView, 0);
            mGsySmallVideoHelperBuilder.setUrl(mVideoAdapter.getData().get(index).videoUrl);
            // Applies the shared options and this page's URL to the one player view.
            mGsySmallVideoHelperBuilder.build(mVideoView);
            mVideoView.startPlayLogic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and takes it out of its page when the screen closes.
        stopPlay();
    }
}

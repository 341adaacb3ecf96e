/*
 * Plays the videos handed over by VideoFragment3 in a vertical pager, one page per item, and
 * starts at the tapped position. A single LittleVideoView is moved into the content frame of
 * whichever page is current. It is released and detached when that page leaves. When the last page
 * is selected and the previous response had a full page of 10, the next page is requested with the
 * same category. Pull-to-refresh reloads from page 1. The flags isLoadingData, isLoadMoreData and
 * isEnd decide whether a request may start and whether its result appends to the list or replaces
 * it.
 */
package com.jalvorio.androidx.zone;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.VideoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.GSYVideoOptionBuilder;
import com.jalvorio.androidx.widget.LittleVideoAdapter;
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

public class VideoPlayActivity extends BaseActivity implements PagerLayoutManager.OnPageChangedListener {

    private static final int DEFAULT_PRELOAD_NUMBER = 1;

    @BindView(R.id.srf_video_list)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_little_video)
    RecyclerView mRvLittleVideo;
    @BindView(R.id.back)
    ImageView back;

    private PagerLayoutManager mPagerLayoutManager;
    private LittleVideoAdapter mLittleVideoAdapter;
    private LittleVideoView mVideoView;


    private int position;
    private boolean isLoadingData = false;
    private boolean isEnd;
    private boolean isLoadMoreData = false;

    private int mCurrentPosition;
    private int mLastStopPosition;



    private boolean isLoopPlay = false;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;
    /**
     * Page number shared with the fragment; it continues from the value passed in the intent.
     */
    private int p;
    private String category;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);

        // initData sets the adapter and its initial list. initVideo and initListener then prepare
        // the shared player and refresh handling.
        initData();
        initVideo();
        initListener();
    }

    private void initListener() {

        mRefreshView.setOnRefreshListener(() -> {
            // Clearing isLoadMoreData makes the response replace the whole list instead of
            // appending.
            isLoadMoreData = false;
            p = 1;
            requestNewData();
        });
    }

    private void initVideo() {
        mVideoView = new LittleVideoView(this);
        GSYVideoType.setShowType(4);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        mGsySmallVideoHelperBuilder
                .setLooping(isLoopPlay)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setVideoAllCallBack(new GSYSampleCallBack(){

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //准备完成后稍作延迟再隐藏封面
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
                                if (holder != null) {
                                    ImageView thumb = holder.getView(R.id.iv_thumb_item);
                                    if (thumb != null) {
                                        thumb.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }, 100);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Without looping, a finished video scrolls on to the next page, if one
                        // exists, and that page then starts playing.
                        if(!isLoopPlay && (mCurrentPosition + 1) < mLittleVideoAdapter.getItemCount()){
                            mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1);
                        }
                    }
                });
    }

    private void initData() {

        mPagerLayoutManager = new PagerLayoutManager(this);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);


        mLittleVideoAdapter = new LittleVideoAdapter();

        mRvLittleVideo.setAdapter(mLittleVideoAdapter);


        Intent intent = getIntent();
        List<VideoBean.Data.List> data = (List<VideoBean.Data.List>) intent.getSerializableExtra("data");

        p =intent.getIntExtra("p",1);
        position = intent.getIntExtra("position", 0);
        category = intent.getStringExtra("category");
        onVideoListUpdate(data);
        // Jumps to the tapped item; the pager callbacks then start playback there.
        mRvLittleVideo.scrollToPosition(position);
    }

    @OnClick({R.id.back})
    public void onClick(){
        finish();
    }

    private void requestNewData() {
        // The spinner shows only for refresh; load-more from the last page runs without it.
        if (!isLoadMoreData) {
            mRefreshView.setRefreshing(true);
        }
        isLoadingData = true;


        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.VIDEOLIST)
                .addParams("page", String.valueOf(p))
                .addParams("size", "10")
                .addParams("category", category)
                .addParams("order", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoadingData = false;
                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);
                        }
                        if (isLoadMoreData) {
                            // Undoes the increment made in onPageSelected so the same page is
                            // requested again next time.
                            p = p - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response != null){
                            VideoBean videoBean = JSON.parseObject(response, VideoBean.class);
                            if(videoBean.code == 200){
                                List<VideoBean.Data.List> list = videoBean.data.list;
                                onVideoListUpdate(list);
                            }else{
                                // A non-200 code reuses the error path to reset the flags and roll
                                // back the page, then shows the server's message.
                                onError(null, null, id);
                                Toast.makeText(mcontext,videoBean.message,Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext,"数据加载失败",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    public void onVideoListUpdate(List<VideoBean.Data.List> list) {
        // A list shorter than the page size of 10 marks the end. A page of 7 sets isEnd, while a
        // page of 10 allows another request.
        isEnd = list == null || list.size() < 10;
        isLoadingData = false;
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }

        if (list == null) {
            return;
        }
        // Load-more results are appended; any other list replaces the contents and clears isEnd.
        if (isLoadMoreData) {
            if (mLittleVideoAdapter != null) {
                mLittleVideoAdapter.addData(list);
            }
        } else {
            isEnd = false;
            mLittleVideoAdapter.setNewData(list);
        }
    }



    @Override
    public void onPageInitComplete() {
        // Starts playback at the intent's position once the first page has been laid out.
        if (position != -1) {
            mCurrentPosition = position;
        }


        mLittleVideoAdapter.getItemCount();

        startPlay(mCurrentPosition);

        // -1 means no page has been stopped yet.
        mLastStopPosition = -1;
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        // Only the page that holds the player is stopped. Remembering it lets a return to that
        // same page pass the early-exit check in onPageSelected and start again.
        if (mCurrentPosition == position) {
            mLastStopPosition = position;
            stopPlay();



            //还原小封面
            BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
            if (holder != null) {
                ImageView imageView = holder.getView(R.id.iv_thumb_item);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Reselecting the page that is already playing does nothing, unless that page was stopped.
        if (mCurrentPosition == position && mLastStopPosition != position) {
            return;
        }


        int totalCount = mLittleVideoAdapter.getItemCount();

        // Triggers on the last page: with 10 items, position 9 gives 10 - 9 = 1. It does nothing
        // while a request is running or after a short page.
        if (totalCount - position <= 1 && !isLoadingData && !isEnd) {
            //isEnd为true表示上次请求返回的数据不足一页
            p = p + 1;
            isLoadMoreData = true;
            isLoadingData = true;
            requestNewData();
        }

        // On the last page after a short response, the user is told there is nothing more to load.
        if (totalCount == position + 1 && isEnd) {
            Toast.makeText(mcontext, "没有更多数据", Toast.LENGTH_SHORT).show();
        }


        startPlay(position);

        mCurrentPosition = position;
    }

    private void stopPlay() {

        // Releases the player first, then detaches its view so the next startPlay can attach it
        // elsewhere.
        mVideoView.release();

        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
    }

    private void startPlay(int index) {
        // Out-of-range indexes, including -1 or one past an empty list, start nothing.
        if (index < 0 || index >= mLittleVideoAdapter.getData().size()) {
            return;
        }


        BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(index);
        ViewParent parent = mVideoView.getParent();
        // The shared view must leave its old frame first, because a view can have only one parent.
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mVideoView);
        }

        if (holder != null) {
            FrameLayout flContent = holder.getView(R.id.fl_content_item);
            // Index 0 puts the video beneath the frame's other children, such as the cover image
            // hidden later in onPrepared. If the holder is not laid out yet, nothing plays.
            flContent.addView(mVideoView, 0);
            mGsySmallVideoHelperBuilder.setUrl(mLittleVideoAdapter.getData().get(index).url);
            mGsySmallVideoHelperBuilder.build(mVideoView);
            mVideoView.startPlayLogic();
        }

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
    }




}

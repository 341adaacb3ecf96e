/*
 * Drives the banner with one main-thread Handler carrying two tasks, mNextTask and
 * mStartVideoTask. playCurrent clears that Handler before it schedules, so a page never keeps a
 * task from the page before. Every page change, whether made by next() or by a swipe, comes back
 * through mPageListener, which stops the old video and calls playCurrent. The video callbacks
 * share mPlayingPosition and mPlayingPrepared, and each compares its own position to
 * mPlayingPosition so that a late callback from an earlier video does nothing. Each entry point
 * checks isCurrent and calls release once the banner holds another adapter.
 */
package com.jalvorio.androidx.banner.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jalvorio.androidx.banner.ChangeBanner;
import com.jalvorio.androidx.banner.adapter.MediaVideoBannerAdapter;
import com.jalvorio.androidx.bean.ResourceBean;
import com.jalvorio.androidx.comm.OnPageChangeListener;

import java.util.List;

/**
 * Moves a ChangeBanner of pictures and videos along. A picture stays for the page-change time; on
 * a video page the manager waits the load-wait time, then plays the video and moves on when it
 * ends (the cover picture hides once it is playing). A video that fails, or has not started
 * playing within the page-change time, does not hold the banner. After the last page comes the
 * first; a single video plays again. onPause stops everything and onResume carries on from the
 * current page, but only once startAlterChangeResource has started the manager.
 */
public class BannerVideoManager {

    private final ChangeBanner mBanner;
    private final MediaVideoBannerAdapter mAdapter;
    /**
     * Views and listener calls live on the main thread; removeCallbacksAndMessages(null) drops
     * whatever either task has pending.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Used three ways: how long a picture stays, how long a video has to start playing, and how
     * long a failed video stays.
     */
    private long mPageChangeMillis = 3000;
    /**
     * With 0, the video is set up on the next pass of the main loop after its page shows.
     */
    private long mVideoPlayLoadWait = 0;
    /**
     * Set by startAlterChangeResource and cleared by release; next() does nothing while it is
     * false.
     */
    private boolean mStarted = false;
    /**
     * While set, page changes only stop the old video and the video callbacks do not move on.
     */
    private boolean mPaused = false;
    /**
     * Position of the video being played, or -1.
     */
    private int mPlayingPosition = -1;
    /**
     * True once the current video has prepared; onResume then starts that video in place instead
     * of setting the page up again.
     */
    private boolean mPlayingPrepared = false;

    private final Runnable mNextTask = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    /**
     * Reads the current page when it runs, not when it is posted.
     */
    private final Runnable mStartVideoTask = new Runnable() {
        @Override
        public void run() {
            startVideo(mBanner.getCurrentItem());
        }
    };

    private final OnPageChangeListener mPageListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The banner got another adapter, so this manager stops for good instead of playing
            // pages it no longer owns.
            if (!isCurrent()) {
                release();
                return;
            }
            // Stops the video of the page being left and shows its cover again, even while paused.
            stopVideo();
            if (mStarted && !mPaused) {
                playCurrent();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Nothing is registered here; the banner stays still until startAlterChangeResource.
     */
    public BannerVideoManager(Context context, ChangeBanner banner, MediaVideoBannerAdapter adapter, List<ResourceBean> datas) {
        // The pages are read through the adapter, which holds the same list.
        this.mBanner = banner;
        this.mAdapter = adapter;
    }

    /**
     * How long a picture stays before the next page, in ms.
     */
    public void setPageChangeMillis(long millis) {
        this.mPageChangeMillis = millis;
    }

    /**
     * How long a video page waits before its video starts, in ms.
     */
    public void setVideoPlayLoadWait(long millis) {
        this.mVideoPlayLoadWait = millis;
    }

    /**
     * Starts moving the banner along from its current page.
     */
    public void startAlterChangeResource() {
        mStarted = true;
        mPaused = false;
        mBanner.addOnPageChangeListener(mPageListener);
        playCurrent();
    }

    public void onResume() {
        // Only an onPause after a start makes onResume act; a first onResume without a pause
        // changes nothing.
        if (!mStarted || !mPaused) {
            return;
        }
        mPaused = false;
        if (!isCurrent()) {
            release();
            return;
        }
        VideoView videoView = mAdapter.getVideoView(mPlayingPosition);
        // Paused 5 s into the video of page 2 and resumed on page 2, it plays on from about 5 s;
        // any other case sets the current page up from the start, a picture getting a full
        // page-change time.
        if (videoView != null && mPlayingPrepared && mPlayingPosition == mBanner.getCurrentItem()) {
            videoView.start();
        } else {
            playCurrent();
        }
    }

    public void onPause() {
        if (!mStarted) {
            return;
        }
        mPaused = true;
        // A picture's remaining time is lost; mPlayingPosition is kept so onResume can find the
        // video.
        mHandler.removeCallbacksAndMessages(null);
        VideoView videoView = mAdapter.getVideoView(mPlayingPosition);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Stops for good: used when the banner has been given another adapter (the page reloaded).
     */
    public void release() {
        // mStarted goes false first so that any next() still arriving returns at once; mPaused is
        // reset by the next startAlterChangeResource.
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        stopVideo();
        mBanner.removeOnPageChangeListener(mPageListener);
    }

    /**
     * Whether the banner still shows this manager's pages.
     */
    private boolean isCurrent() {
        // Compares by identity, so a new adapter counts as other pages even if it holds the same
        // data.
        return mBanner.getAdapter() == mAdapter;
    }

    private void playCurrent() {
        mHandler.removeCallbacksAndMessages(null);
        if (!isCurrent()) {
            release();
            return;
        }
        int position = mBanner.getCurrentItem();
        // A video page is set up after the load wait whatever the page count; a single picture
        // gets no task and stays shown.
        if (mAdapter.isVideo(position)) {
            mHandler.postDelayed(mStartVideoTask, mVideoPlayLoadWait);
        } else if (mAdapter.getCount() > 1) {
            mHandler.postDelayed(mNextTask, mPageChangeMillis);
        }
    }

    private void startVideo(final int position) {
        final VideoView videoView = mAdapter.getVideoView(position);
        ResourceBean bean = mAdapter.getData(position);
        // Without a view or a URL the page is treated like a picture.
        if (videoView == null || bean == null || bean.getUrl() == null) {
            mHandler.postDelayed(mNextTask, mPageChangeMillis);
            return;
        }
        // Set before the listeners so that callbacks from an earlier video see another position
        // and return.
        mPlayingPosition = position;
        mPlayingPrepared = false;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mPlayingPosition != position) {
                    return;
                }
                mPlayingPrepared = true;
                // Loaded in time, so the start timeout is dropped; from here completion or an
                // error moves the banner.
                mHandler.removeCallbacks(mNextTask);
                ImageView cover = mAdapter.getCoverView(position);
                if (cover != null) {
                    cover.setVisibility(View.GONE);
                }
                // Paused while loading: the cover hides and mPlayingPrepared is set, so onResume
                // starts this video.
                if (!mPaused) {
                    videoView.start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With one page, next() plays the same video again through playCurrent.
                if (mPlayingPosition == position && !mPaused) {
                    next();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mPlayingPosition == position && !mPaused) {
                    // Replaces any pending move with a full page-change time, so a broken video
                    // stays that long.
                    mHandler.removeCallbacks(mNextTask);
                    mHandler.postDelayed(mNextTask, mPageChangeMillis);
                }
                // Returning true marks the error as handled, so VideoView does not handle it
                // further itself.
                return true;
            }
        });
        // Loading ends in onPrepared or onError; with the defaults a page shown at 0 ms loads here
        // at 0 ms and must prepare by 3000 ms.
        videoView.setVideoURI(Uri.parse(bean.getUrl()));
        // Moves on if the video has not started playing by then.
        mHandler.postDelayed(mNextTask, mPageChangeMillis);
    }

    private void stopVideo() {
        // -1 means no video is held.
        if (mPlayingPosition < 0) {
            return;
        }
        VideoView videoView = mAdapter.getVideoView(mPlayingPosition);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        ImageView cover = mAdapter.getCoverView(mPlayingPosition);
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
        mPlayingPosition = -1;
        mPlayingPrepared = false;
    }

    private void next() {
        if (!mStarted || mPaused) {
            return;
        }
        if (!isCurrent()) {
            release();
            return;
        }
        int count = mAdapter.getCount();
        // The page after the last is the first: with 4 pages, (3 + 1) % 4 = 0.
        if (count > 1) {
            stopVideo();
            // The page change calls playCurrent through the listener.
            mBanner.setCurrentItem((mBanner.getCurrentItem() + 1) % count, true);
        } else if (count == 1) {
            // One page gives no page change and so no listener call, hence the direct replay; with
            // no pages nothing happens.
            stopVideo();
            playCurrent();
        }
    }
}

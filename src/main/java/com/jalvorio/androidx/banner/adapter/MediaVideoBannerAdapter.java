/*
 * Builds one view per banner entry on demand. Pictures get a plain ImageView. Videos get a
 * FrameLayout holding a VideoView beneath a cover ImageView. Glide loads each picture into its
 * view. Every built page is kept in mPages by position, which is how getVideoView and getCoverView
 * reach the views a BannerVideoManager drives. destroyItem stops any video and drops the page.
 * getItemPosition always answers POSITION_NONE, so a data change rebuilds every page.
 */
package com.jalvorio.androidx.banner.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jalvorio.androidx.bean.ResourceBean;

import java.util.List;

/**
 * Pages of the mall banner from ResourceBeans: type 1 is a picture, shown from its url; type 2 is
 * a video, shown as its cover picture (pic) with a video view beneath that a BannerVideoManager
 * plays. The list is read as it is when the pager asks, so the caller can refill it and notify.
 */
public class MediaVideoBannerAdapter extends PagerAdapter {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;

    private final Context mContext;
    /**
     * Holds the caller's list itself, so its changes show once the pager is notified.
     */
    private final List<ResourceBean> mDatas;
    /**
     * Pages the pager currently holds, by position.
     */
    private final SparseArray<View> mPages = new SparseArray<>();

    public MediaVideoBannerAdapter(Context context, List<ResourceBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public ResourceBean getData(int position) {
        // Out-of-range positions give null instead of throwing, so isVideo is false for them.
        return position >= 0 && position < getCount() ? mDatas.get(position) : null;
    }

    public boolean isVideo(int position) {
        ResourceBean bean = getData(position);
        return bean != null && bean.getType() == TYPE_VIDEO;
    }

    /**
     * The video view of the page at position, or null when it is not a video or the pager does
     * not hold that page now.
     */
    public VideoView getVideoView(int position) {
        View page = mPages.get(position);
        if (page instanceof FrameLayout && isVideo(position)) {
            // Child 0 is the VideoView and child 1 is the cover, the order in which
            // instantiateItem adds them. Both casts depend on that order.
            return (VideoView) ((FrameLayout) page).getChildAt(0);
        }
        return null;
    }

    /**
     * The cover picture over a video page, or null.
     */
    public ImageView getCoverView(int position) {
        View page = mPages.get(position);
        if (page instanceof FrameLayout && isVideo(position)) {
            return (ImageView) ((FrameLayout) page).getChildAt(1);
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ResourceBean bean = mDatas.get(position);
        View page;
        // Any type other than TYPE_VIDEO is built as a picture from getUrl.
        if (bean.getType() == TYPE_VIDEO) {
            FrameLayout frame = new FrameLayout(mContext);
            VideoView videoView = new VideoView(mContext);
            frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            ImageView cover = newImageView();
            // The cover is added last, so it draws over the video until it is hidden or removed.
            frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(mContext).load(bean.pic).into(cover);
            page = frame;
        } else {
            ImageView imageView = newImageView();
            Glide.with(mContext).load(bean.getUrl()).into(imageView);
            page = imageView;
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Replaces any older view kept for this position.
        mPages.put(position, page);
        return page;
    }

    private ImageView newImageView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VideoView videoView = getVideoView(position);
        if (videoView != null) {
            // Playback is stopped before the view leaves the pager, so a destroyed video page does
            // not keep playing.
            videoView.stopPlayback();
        }
        container.removeView((View) object);
        // The entry is removed only if it holds this same view. After a rebuild, a new page may
        // already sit at this position, and that page must stay.
        if (mPages.get(position) == object) {
            mPages.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and rebuilds all of them,
        // and mPages is refilled as that happens.
        return POSITION_NONE;
    }
}

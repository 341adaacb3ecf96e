/*
 * Plays one remote video inside a pager page. The constructor stores url and position in the
 * arguments, and onCreate reads them back. onCreateView finds the video view and the play button.
 * initdata needs both views: it attaches a media controller, sets the source and wires the button.
 * The button hides when playback starts and shows again when the video completes, or when it is
 * paused by the pager or by onPause. onDestroyView stops playback before the view goes.
 */
package com.jalvorio.androidx.mall;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;

/**
 * One video page of a goods or store gallery (the detail screens' image pager). The video at url
 * is prepared when the page is built and plays on a tap of the play button; it pauses when the
 * page leaves the screen or the host is paused.
 */
public class FragmentVideo extends BaseFragment {

    private String url;
    /** Where the caller puts this page in its gallery. */
    private int position;

    private VideoView videoView;
    private ImageView play;

    public FragmentVideo() {
    }

    /**
     * The values also go into the arguments, which the system keeps when it recreates the fragment
     * through the empty constructor, so onCreate can read them back.
     */
    public FragmentVideo(String url, int position) {
        this.url = url;
        this.position = position;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments, not the fields, gives a recreated instance the same url; this
        // needs arguments to have been set, as the second constructor does.
        url = getArguments().getString("url");
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        videoView = view.findViewById(R.id.video);
        play = view.findViewById(R.id.play);
        return view;
    }

    @Override
    public void initdata() {
        // The controller is anchored on the video view, so its playback bar appears over it.
        MediaController controller = new MediaController(mContext);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // With a null or empty url no source is set, and the view has nothing to play.
        if (url != null && !url.isEmpty()) {
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Showing the button again at the end lets one more tap replay the video.
                play.setVisibility(View.VISIBLE);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    /** Pauses the video when the pager moves this page away. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The views stay null until onCreateView has run, and the pager can change the hint before
        // that, so the null check comes first. Only a video that is playing is paused; otherwise
        // the button is left as it is.
        if (!isVisibleToUser && videoView != null && videoView.isPlaying()) {
            videoView.pause();
            play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Playback stops before the parent's teardown, while the view still exists.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }
}

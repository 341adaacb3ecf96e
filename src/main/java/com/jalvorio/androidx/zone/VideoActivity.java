/*
 * Plays one video from the "url" intent extra in an ExoPlayer shown in the layout's player view,
 * and posts the "id" extra to the ADDHITS endpoint. onCreate builds and prepares the player and
 * registers this activity as its listener. Taps on the video surface toggle playback and the play
 * icon. The lifecycle methods share the player: onPause pauses it through stopPlay and records
 * whether it was still buffering, onResume restarts only that case, and onDestroy releases it and
 * nulls the field.
 */
package com.jalvorio.androidx.zone;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.CommConfig;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoActivity extends BaseActivity implements Player.EventListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.video_play_icon_home)
    ImageView mPlayIv;
    @BindView(R.id.video_playerView)
    PlayerView mPlayView;

    /**
     * Stays null when the url extra is empty, and again after onDestroy; the surface tap handler
     * and the state callback are attached only when the player is built.
     */
    private SimpleExoPlayer exoPlayer;
    /** Set when onPause paused a video that was still buffering, so that onResume starts it. */
    private boolean playOnResume;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");

        if (!url.isEmpty()) {
            exoPlayer = new SimpleExoPlayer.Builder(mcontext).build();//创建实例
            mPlayView.setPlayer(exoPlayer);//绑定实例

            Uri videoUri = Uri.parse(url);//设置播放文件

            // The video is streamed progressively over HTTP, and buffering starts once prepare is
            // called.
            DefaultHttpDataSourceFactory sourceFactory = new DefaultHttpDataSourceFactory("user-agent");
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(videoUri);
            exoPlayer.prepare(videoSource);//准备播放

            // A tap flips the icon and requests the opposite of isPlaying; while the video is
            // buffering, isPlaying is false, so a tap then keeps play-when-ready set rather than
            // pausing.
            mPlayView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPlayIv.setVisibility(mPlayIv.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    exoPlayer.setPlayWhenReady(!exoPlayer.isPlaying());//播放或暂停
                }
            });

            exoPlayer.addListener(this); //监听
            exoPlayer.setPlayWhenReady(true);//当传输缓冲区被充满时，自动播放

        }
        if (id != null) {
            getdata(id);
        }

    }

    /**
     * Fire-and-forget request: both callbacks are empty, so a failure is neither retried nor
     * shown.
     */
    private void getdata(String id) {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.ADDHITS)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            // With the field null, a later stopPlay or onPause treats the activity as having no
            // player.
            exoPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the video from playing in the background; the player itself is kept
        // until onDestroy. A video still buffering is started again by onResume, as on opening.
        playOnResume = exoPlayer != null && exoPlayer.getPlayWhenReady() && !exoPlayer.isPlaying();
        // Example: pausing while buffering gives playOnResume true, so onResume restarts the
        // video; pausing while playing gives false, so on return the video stays paused with the
        // icon shown until tapped.
        stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true flag means the player existed at pause time, and only onDestroy clears it, so
        // exoPlayer is non-null here.
        if (playOnResume) {
            playOnResume = false;
            mPlayIv.setVisibility(View.GONE);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {//播放结束，回到开头
            // Play-when-ready is not touched, so the rewound player keeps the play state it had
            // when it ended.
            exoPlayer.seekTo(0);
        }
    }

    public void stopPlay() {
        // Only acts while play-when-ready is set (playing or buffering), so an already paused video
        // does not get its icon forced visible again.
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            mPlayIv.setVisibility(View.VISIBLE);
            exoPlayer.setPlayWhenReady(false);//暂停
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

/*
 * Makes a RecyclerView scroll itself by posting a Runnable that calls scrollBy and posts itself
 * again every TIME_AUTO_POLL ms for as long as the running flag is set. start and stop flip that
 * flag and add or remove the pending post. stepX and stepY are read on every tick, so a setby call
 * during scrolling takes effect at the next step. Detaching the view from its window stops the
 * loop.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * A list that scrolls by itself (the blind-box prize strips): once start() is called it scrolls
 * by a step every {@link #TIME_AUTO_POLL} ms until stop(). setby sets the step in pixels; the
 * opening animation lowers it to slow the strip down.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Milliseconds between two steps (about one frame).
     */
    public static final long TIME_AUTO_POLL = 16;

    private final AutoPollTask autoPollTask;
    /**
     * Checked by the task on every tick, so clearing it ends the loop even if a post is already
     * queued.
     */
    private boolean running = false;
    /**
     * Defaults to 2 px per step in each direction, about 125 px per second at 16 ms per step.
     */
    private int stepX = 2;
    private int stepY = 2;

    public AutoPollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Pixels moved per step, sideways and downwards; a direction the layout does not scroll in is
     * ignored.
     */
    public void setby(int x, int y) {
        this.stepX = x;
        this.stepY = y;
    }

    /**
     * Starts (or restarts) scrolling.
     */
    public void start() {
        // Stopping first removes any pending post, so calling start twice does not leave two loops
        // running at double speed.
        if (running) {
            stop();
        }
        running = true;
        // The first step comes after one delay, not immediately.
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * Stops scrolling where the list is.
     */
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before the view leaves its window, so no further step is posted for a detached
        // view.
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * Holds the view weakly so a pending step does not keep a closed dialog alive.
     */
    private static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        AutoPollTask(AutoPollRecyclerView view) {
            this.mReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = mReference.get();
            if (view != null && view.running) {
                view.scrollBy(view.stepX, view.stepY);
                // Posts again only after scrolling and only while running, so a stop() between
                // ticks ends the chain.
                view.postDelayed(view.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}

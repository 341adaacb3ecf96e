/*
 * Stand-in for com.brioal.adtextviewlib.view.ADTextView (the ADTextView library), which no
 * registry serves. Written from this app's callers: a one-line strip that shows the lines given to
 * init(..) in turn, each one sliding up in place of the last every setInterval(..) milliseconds,
 * and hands each shown TextView to the OnAdChangeListener. It is android's TextSwitcher; the
 * turning stops while the view is off the window.
 */
package com.brioal.adtextviewlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class ADTextView extends TextSwitcher {

    private static final long ANIMATION_MS = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private OnAdChangeListener listener;
    private int interval = 3000;
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.size() < 2) {
                return;
            }
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            notifyShown();
            handler.postDelayed(this, interval);
        }
    };

    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                return textView;
            }
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    /** Milliseconds each line stays before the next one comes. */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** Shows the first line at once, then turns through the lines. */
    public void init(List<String> texts, OnAdChangeListener listener) {
        this.texts.clear();
        if (texts != null) {
            this.texts.addAll(texts);
        }
        this.listener = listener;
        index = 0;
        stop();
        if (this.texts.isEmpty()) {
            setCurrentText("");
            return;
        }
        setCurrentText(this.texts.get(0));
        notifyShown();
        if (isAttachedToWindow()) {
            start();
        }
    }

    private void notifyShown() {
        if (listener != null) {
            listener.DiyTextView((TextView) getCurrentView(), index);
        }
    }

    private void start() {
        if (!running && texts.size() > 1) {
            running = true;
            handler.postDelayed(next, interval);
        }
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

/*
 * Subclasses Glide's CustomTarget to add a no-argument constructor that requests SIZE_ORIGINAL in
 * both dimensions, so the loaded resource is not scaled; the two-argument constructor passes a
 * requested size through unchanged.
 */
package com.jalvorio.androidx.widget;

import com.bumptech.glide.request.target.Target;

/**
 * The app's name for Glide's CustomTarget: a target that is not a view, used to receive a loaded
 * bitmap (for sharing, saving or sizing a banner). Subclasses implement onResourceReady and
 * onLoadCleared; the size defaults to the original size of the image.
 */
public abstract class CustomTarget<T> extends com.bumptech.glide.request.target.CustomTarget<T> {

    public CustomTarget() {
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        super(width, height);
    }
}

/*
 * Stand-in for com.wildma.pictureselector.PictureSelector (the PictureSelector library), which no
 * registry serves. Written from this app's callers: PictureSelector.create(activity, requestCode)
 * .selectPicture(crop, cropWidth, cropHeight, aspectX, aspectY) opens PictureSelectActivity, which
 * lets the user pick an image with the system's picker and, with crop on, cuts its middle to the
 * aspect ratio and scales it to the crop size. The caller's onActivityResult gets requestCode and
 * an Intent whose extra PICTURE_PATH ("image_Path") is the path of the image file written to the
 * app's cache; on cancel it gets RESULT_CANCELED and no data.
 * PictureSelectActivity must be registered in the manifest.
 */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {

    /** Extra of the result Intent: path of the picked (and cropped) image file. */
    public static final String PICTURE_PATH = "image_Path";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP, cropEnabled);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP_WIDTH, cropWidth);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP_HEIGHT, cropHeight);
        intent.putExtra(PictureSelectActivity.EXTRA_ASPECT_X, aspectX);
        intent.putExtra(PictureSelectActivity.EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }
}

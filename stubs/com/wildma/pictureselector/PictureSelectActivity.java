/*
 * Stand-in for the picking screen of the PictureSelector library (com.wildma.pictureselector),
 * which no registry serves. It has no view of its own: it hands on to the system's image picker
 * (ACTION_PICK on the media store's images, or ACTION_GET_CONTENT when nothing answers that),
 * reads the chosen image through the ContentResolver, turns it upright by its EXIF orientation,
 * with crop on cuts its middle to the asked aspect ratio and scales it to the asked size, writes it
 * as a JPEG into the app's cache folder "pictureselector" and finishes with RESULT_OK and the file's
 * path in PictureSelector.PICTURE_PATH. A cancelled pick or an unreadable image finishes with
 * RESULT_CANCELED. Register it in the manifest with a translucent theme, e.g.
 * android:theme="@android:style/Theme.Translucent.NoTitleBar".
 */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String EXTRA_CROP = "crop";
    static final String EXTRA_CROP_WIDTH = "cropWidth";
    static final String EXTRA_CROP_HEIGHT = "cropHeight";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";

    private static final int REQUEST_PICK = 1;
    /** Longer side of an image that is not cropped. */
    private static final int MAX_SIDE = 2048;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker is already open
        }
        // Goes straight to the gallery; the library's own screen first offers a choice between
        // taking a photo with the camera and picking from the album.
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (pick.resolveActivity(getPackageManager()) == null) {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Uri uri = data.getData();
        final Intent options = getIntent();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = save(uri, options);
                } catch (IOException | RuntimeException e) {
                    file = null;
                }
                final File result = file;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH,
                                    result.getAbsolutePath()));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }, "PictureSelector").start();
    }

    private File save(Uri uri, Intent options) throws IOException {
        boolean crop = options.getBooleanExtra(EXTRA_CROP, false);
        int cropWidth = options.getIntExtra(EXTRA_CROP_WIDTH, 0);
        int cropHeight = options.getIntExtra(EXTRA_CROP_HEIGHT, 0);
        int aspectX = options.getIntExtra(EXTRA_ASPECT_X, 0);
        int aspectY = options.getIntExtra(EXTRA_ASPECT_Y, 0);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + uri);
        }
        // Decode at the smallest power-of-two reduction that keeps the wanted size.
        int wanted = crop && cropWidth > 0 && cropHeight > 0 ? Math.max(cropWidth, cropHeight) : MAX_SIDE;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longSide / (decode.inSampleSize * 2) >= wanted) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        in = open(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + uri);
        }

        int degrees;
        in = open(uri);
        try {
            degrees = new ExifInterface(in).getRotationDegrees();
        } finally {
            in.close();
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = replace(bitmap, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true));
        }

        // The middle is cut by itself, with no crop screen; the library instead lets the user
        // choose the part to keep.
        if (crop) {
            if (aspectX <= 0 || aspectY <= 0) {
                aspectX = cropWidth > 0 ? cropWidth : bitmap.getWidth();
                aspectY = cropHeight > 0 ? cropHeight : bitmap.getHeight();
            }
            // The largest middle part of the image with the asked aspect ratio.
            int width = bitmap.getWidth();
            int height = (int) ((long) width * aspectY / aspectX);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) ((long) height * aspectX / aspectY);
            }
            width = Math.max(1, width);
            height = Math.max(1, height);
            bitmap = replace(bitmap, Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height));
            if (cropWidth > 0 && cropHeight > 0) {
                bitmap = replace(bitmap, Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true));
            }
        } else if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = replace(bitmap, Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true));
        }

        File dir = new File(getCacheDir(), "pictureselector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        File target = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot write " + target);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private static Bitmap replace(Bitmap old, Bitmap created) {
        if (created != old) {
            old.recycle();
        }
        return created;
    }
}

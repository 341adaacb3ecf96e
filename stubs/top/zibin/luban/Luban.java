/*
 * Stand-in for top.zibin.luban.Luban (the Luban image compressor), which no registry serves.
 * Written from this app's callers: Luban.with(context).load(path).ignoreBy(kb).filter(..)
 * .setCompressListener(..).launch() compresses each loaded image on a background thread and hands
 * the new file to the listener on the main thread. An image the filter turns down, or no larger
 * than ignoreBy kilobytes, is handed back unchanged. Compressing decodes the image with
 * BitmapFactory at a reduced sample size, turns it upright by its EXIF orientation, scales its
 * longer side down to at most 1280 pixels and writes it with Bitmap.compress (JPEG at quality 60,
 * or PNG for an image with transparency) into the app's cache folder "luban".
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Images of at most this many kilobytes are not compressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub starts one new thread per loaded image, so with several images the results can
         * come back in any order. Luban itself runs them one after another on AsyncTask's serial
         * executor.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final String path : paths) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }, "Luban").start();
            }
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (filter != null && !filter.apply(path)) {
                return source;
            }
            if (!source.isFile()) {
                throw new IOException("No image file at " + path);
            }
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not a decodable image: " + path);
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // The sizing here differs from Luban. Luban picks its sample size by its own rule from
            // the aspect ratio and does no later scaling. Here a 4000-pixel side gets a sample
            // size of 2 (decoded at 2000), then is scaled by 0.64 down to 1280.
            while (longSide / (decode.inSampleSize * 2) >= MAX_SIDE) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                throw new IOException("Not a decodable image: " + path);
            }

            Matrix matrix = new Matrix();
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }

            // Choosing PNG whenever the bitmap has transparency differs from Luban, which writes
            // JPEG unless focusAlpha is set.
            boolean png = bitmap.hasAlpha();
            // Luban's default folder inside the cache is "luban_disk_cache", not "luban".
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                    + (png ? ".png" : ".jpg"));
            OutputStream out = new FileOutputStream(target);
            try {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                        JPEG_QUALITY, out)) {
                    throw new IOException("Cannot write " + target);
                }
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}

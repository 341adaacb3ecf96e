/*
 * Stand-in for top.zibin.luban.OnCompressListener (the Luban library), which no registry serves.
 * Hears, on the main thread, the start of each image's compression and then either the resulting
 * file or the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

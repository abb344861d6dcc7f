// Stand-in for Luban 1.1's OnCompressListener.
package top.zibin.luban;

import java.io.File;

/**
 * Told on the main thread when a compression starts, which file came out, or what went wrong.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

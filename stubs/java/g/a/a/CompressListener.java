// Stand-in for Luban's OnCompressListener (top.zibin.luban), called on the main thread.
package g.a.a;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

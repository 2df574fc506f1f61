// Stand-in for Luban (top.zibin.luban.Luban) under its shrunk names: n with, p load, l ignoreBy, w setTargetDir, t listener, m launch.
package g.a.a;

import android.content.Context;

public class f_2 extends ImageCompressor {

    private f_2(Context context) {
        super(context);
    }

    public static f_2 n(Context context) {
        return new f_2(context);
    }

    public f_2 p(String path) {
        load(path);
        return this;
    }

    public f_2 l(int ignoreKb) {
        quality(ignoreKb);
        return this;
    }

    public f_2 w(String targetDir) {
        setTargetDir(targetDir);
        return this;
    }

    public f_2 t(g_2 listener) {
        setCallback(listener);
        return this;
    }

    public void m() {
        launch();
    }
}

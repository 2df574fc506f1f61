// Stand-in for ButterKnife's shrunk butterknife.internal.Utils (f = findRequiredView, g = findRequiredViewAsType, c = castView).
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class e_2 {

    private e_2() {
    }

    public static View f(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T g(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}

// Stand-in for the outside hot-fix binder; the method bodies now live in the classes themselves.
package com.ali;

public final class fixHelper {
    private fixHelper() {
    }

    public static void fixfunc(int[] ids) {
    }
}

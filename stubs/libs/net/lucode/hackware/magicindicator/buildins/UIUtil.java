// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a ViewPager indicator library
// that no package registry here serves. A small working replacement with the members this project
// calls: unit conversion.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}

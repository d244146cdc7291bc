package core.geo;

import android.content.res.Resources;

/**
 * Screen units of the construction pictures.
 */
public final class Utils {

    /** Dp to px by the system display density. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

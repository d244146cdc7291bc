package base.ui;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Which theme the system shows.
 */
public class ThemeManager {

    /** True when the system is in night mode. */
    public static boolean isDarkTheme() {
        int nightMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}

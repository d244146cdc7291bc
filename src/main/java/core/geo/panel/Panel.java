package core.geo.panel;

import android.view.View;

/**
 * A tool's screen.
 */
public interface Panel {

    View getView();
}

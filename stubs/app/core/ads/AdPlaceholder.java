package app.core.ads;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner: a plain grey box saying "Reklama" where an ad would load.
 */
public class AdPlaceholder {

    /** Fills the ad row's frame with the placeholder box. */
    public static void load(FrameLayout container) {
        TextView box = new TextView(container.getContext());
        box.setText("Reklama");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(Color.LTGRAY);
        container.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

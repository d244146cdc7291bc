/*
 * Opens the rewarded-ad screen directly and checks its title and loading texts. A click on the
 * watch button must hide the loading layout, show the main one and add exactly one ad request.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.MainActivity;
import app.Screens;
import app.core.rewarded.RewardedAdManager;

import main.common.mathlab.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdFragmentTest {

    @Test
    public void showsLoadingTextsAndRetrySwapsLayoutsAndAsksForAd() {
        MainActivity activity = Screens.start("RewardedAd");
        assertEquals("Reklama", activity.getTitle());
        assertEquals("Trwa ładowanie reklamy...", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.description)).getText().toString().startsWith("Poczekaj na załadowanie reklamy"));

        View loading = activity.findViewById(R.id.loading_layout);
        View main = activity.findViewById(R.id.main_layout);
        // The loading layout is shown first and the main layout waits, hidden.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, main.getVisibility());

        // The request count is static and can carry over from earlier tests, so only its rise is
        // checked.
        int requests = RewardedAdManager.getRequestCount();
        activity.findViewById(R.id.watch_premium_layout).performClick();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(requests + 1, RewardedAdManager.getRequestCount());
    }
}

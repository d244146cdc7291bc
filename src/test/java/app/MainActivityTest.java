/*
 * Starts the app the way its launcher does and checks the main menu row by row. It checks the ten
 * tool titles in order, the premium row and the ad row that follows it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.ads.AdViewHolder;
import app.core.list.OptionViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Screens.row scrolls the list and lays it out before looking up the holder. The cast only
     * holds for option rows, so it fails on the ad row.
     */
    private static String title(MainActivity activity, int row) {
        return ((OptionViewHolder) Screens.row(activity, row)).getTitleView().getText().toString();
    }

    @Test
    public void menuListsTheTenToolsThePremiumRowAndTheAd() {
        MainActivity activity = Screens.start();
        String[] tools = {"Dwa punkty", "Odcinek", "Odległość punktu od prostej", "Symetria punktu względem prostej",
                "Symetria punktu względem punktu", "Przesunięcie punktu o wektor", "Dwie proste",
                "Symetria prostej względem prostej", "Symetria prostej względem punktu", "Przesunięcie prostej o wektor"};
        // The tools take rows 1 to 10, so row r shows tools[r - 1]. Row 11 is not checked, row 12
        // is the premium row and row 13 the ad.
        for (int row = 1; row <= tools.length; row++)
            assertEquals(tools[row - 1], title(activity, row));
        assertEquals("Wersja Premium", title(activity, 12));
        assertTrue(Screens.row(activity, 13) instanceof AdViewHolder);
    }
}

/*
 * Drives the premium screen from the menu and from a direct launch. It checks the benefit rows,
 * the button background by theme and the failed-purchase toast. A static promotion title, when
 * set, adds a row in front of the benefits.
 */
package app.premium;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.MainActivity;
import app.Screens;
import app.core.list.OptionViewHolder;

import main.common.mathlab.pro.R;

import nan.mathstudio.step.PurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {

    private static String title(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.option_list);
        // View type 2 is used to get an OptionViewHolder directly, with no scrolling, and any
        // position is bound into it.
        var row = (OptionViewHolder) list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(row, position);
        return row.getTitleView().getText().toString();
    }

    @Test
    public void premiumRowShowsBenefitsAndPurchaseAnswersUnpaid() {
        MainActivity activity = Screens.start();
        // Row 12 of the main menu is the premium row.
        Screens.clickRow(activity, 12);
        assertEquals("Wersja Premium", activity.getTitle());

        String[] benefits = {"Brak reklam", "Wszystkie opcje dostępne", "Praca offline", "Nowości dostajesz najwcześniej"};
        assertEquals(benefits.length, ((RecyclerView) activity.findViewById(R.id.option_list)).getAdapter().getItemCount());
        for (int i = 0; i < benefits.length; i++)
            assertEquals(benefits[i], title(activity, i));
        // Without the night qualifier, the buy button uses the day background.
        assertEquals(activity.getDrawable(R.drawable.new_rounded_button).getConstantState(), activity.findViewById(R.id.watch_premium_layout).getBackground().getConstantState());

        activity.findViewById(R.id.watch_premium_layout).performClick();
        // In the test host the purchase fails, and the user is told so in a toast.
        assertEquals("Zakup nie powiódł się", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "night")
    public void promotionComesFirstAndNightDarkensButton() {
        // The promotion title is static, so it must be set before the screen is built and cleared
        // in finally.
        PurchaseHelper.setPromotionTitle("Promocja");
        try {
            // The screen is opened straight away by its FragmentType name through the launch
            // extra, with no menu click.
            MainActivity activity = Screens.start("NewBuyPro");
            // The promotion row takes position 0 and pushes the first benefit to position 1.
            assertEquals("Promocja", title(activity, 0));
            assertEquals("Brak reklam", title(activity, 1));
            assertEquals(activity.getDrawable(R.drawable.rounded_button_dark).getConstantState(), activity.findViewById(R.id.watch_premium_layout).getBackground().getConstantState());
        } finally {
            PurchaseHelper.setPromotionTitle(null);
        }
    }
}

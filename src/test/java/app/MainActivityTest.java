package app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.core.list.OptionViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String title(MainActivity activity, int row) {
        TextView title = ((OptionViewHolder) Screens.row(activity, row)).getTitleView();
        return title.getText().toString();
    }

    @Test
    public void menuListsTheTenToolsAndThePremiumRow() {
        MainActivity activity = Screens.start();
        assertEquals("Dwa punkty", title(activity, 1));
        assertEquals("Odcinek", title(activity, 2));
        assertEquals("Przesunięcie prostej o wektor", title(activity, 10));
        assertEquals("Wersja Premium", title(activity, 12));
        assertEquals(14, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(main.common.mathlab.pro.R.id.menu_list)).getAdapter().getItemCount());
    }
}

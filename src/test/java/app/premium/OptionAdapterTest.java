/*
 * Binds rows of the option list adapter and checks what each row shows. The lock icon follows the
 * static rewarded-ad switch, the label and description are shown only when set, and the separator
 * is hidden before a header and after the last row.
 */
package app.premium;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.core.list.OptionViewHolder;
import app.core.rewarded.RewardedAdManager;

import base.ui.list.ItemType;
import base.ui.list.OptionItem;

import java.util.List;

import main.common.mathlab.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Items 0 and 1 differ in label, description and the boolean flag. Only item 0, flagged true,
     * is expected to show a lock. Item 2 is a header, and item 3 is the last row.
     */
    private final OptionAdapter adapter = new OptionAdapter(List.of(
            new OptionItem(-1, "A", null, "Nowe", -1, -1, -1, true, null),
            new OptionItem(-1, "B", "opis", null, -1, -1, -1, false, null),
            new OptionItem(-1, "H", null, null, -1, -1, -1, false, ItemType.Header),
            new OptionItem(-1, "C", "opis", null, -1, -1, -1, false, null)));

    private OptionViewHolder bind(int position) {
        // The holder is created with the view type of the given position, so the header position
        // would get its own holder type.
        var holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (OptionViewHolder) holder;
    }

    private void assertLockIcon(int drawable) {
        // Constant states are compared because each getDrawable call gives a new drawable
        // instance.
        assertEquals(context.getDrawable(drawable).getConstantState(), bind(0).getLockView().getDrawable().getConstantState());
    }

    @Test
    public void lockIconFollowsRewardedAds() {
        // RewardedAdManager.setEnabled is static state, so it is switched off again in finally to
        // keep other tests from seeing it on.
        try {
            RewardedAdManager.setEnabled(true);
            assertLockIcon(R.drawable.adwatch_new);
        } finally {
            RewardedAdManager.setEnabled(false);
        }
        assertLockIcon(R.drawable.premium);
        // Item 1 has the flag false, so its lock view is GONE whatever the ad setting.
        assertEquals(View.GONE, bind(1).getLockView().getVisibility());
    }

    @Test
    public void labelDescriptionAndSeparator() {
        OptionViewHolder first = bind(0);
        // Item 0 has a label but a null description, so only the label is VISIBLE. Its separator
        // shows because the next item is not a header.
        assertEquals(View.VISIBLE, first.getLabelView().getVisibility());
        assertEquals("Nowe", first.getLabelView().getText().toString());
        assertEquals(View.GONE, first.getDescriptionView().getVisibility());
        assertEquals(View.VISIBLE, first.getSeparatorView().getVisibility());

        OptionViewHolder beforeHeader = bind(1);
        // Item 1 comes right before the header, so its separator is GONE.
        assertEquals(View.GONE, beforeHeader.getLabelView().getVisibility());
        assertEquals(View.VISIBLE, beforeHeader.getDescriptionView().getVisibility());
        assertEquals(View.GONE, beforeHeader.getSeparatorView().getVisibility());

        // The last row has no separator either.
        assertEquals(View.GONE, bind(3).getSeparatorView().getVisibility());
    }
}

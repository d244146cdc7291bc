package app;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import main.common.mathlab.pro.R;

/** Starts the app as its launcher does and clicks its menu rows. */
public final class Screens {

    public static MainActivity start() {
        return start(null);
    }

    /** fragmentType: a FragmentType name for the launch extra, or null. */
    public static MainActivity start(String fragmentType) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (fragmentType != null)
            intent.putExtra(MainActivity.EXTRA_FRAGMENT, fragmentType);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    /** The menu row at position, scrolled into view and laid out. */
    public static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.menu_list);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static void clickRow(MainActivity activity, int position) {
        row(activity, position).itemView.performClick();
    }
}

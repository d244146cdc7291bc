/*
 * Looks up a header row's title and line views once when the holder is created and hands them out
 * through getters, so binding a recycled row needs no new lookups.
 */
package app.core.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import main.common.mathlab.pro.R;

/**
 * A group header row: its title and the line under it.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final View lineView;

    public HeaderViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        lineView = view.findViewById(R.id.line);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getLineView() {
        return lineView;
    }
}

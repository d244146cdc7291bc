/*
 * Looks up each of an option row's views once when the holder is created and exposes them through
 * getters for whatever binds the row. When a listener is given, it is set on the whole row view
 * and reports the holder's position, not an id or the item.
 */
package app.core.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import main.common.mathlab.pro.R;

import nan.ApplicationBase.BaseListAdapter;

/**
 * An option row. A click tells the listener the row's position; without a listener the row takes
 * no clicks.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView descriptionView;
    private final View colorView;
    private final TextView labelView;
    private final ImageView imageView;
    private final ImageView lockView;
    private final View separatorView;

    public OptionViewHolder(View view, BaseListAdapter.OnItemClickListener listener) {
        super(view);
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
        colorView = view.findViewById(R.id.color);
        labelView = view.findViewById(R.id.label);
        imageView = view.findViewById(R.id.image);
        lockView = view.findViewById(R.id.lock);
        separatorView = view.findViewById(R.id.separator);

        if (listener != null) {
            // The position is read at click time because the holder may since have been rebound to
            // another row; RecyclerView gives NO_POSITION (-1) for a row no longer bound, which
            // onRowClick in MainActivity matches to nothing.
            view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public View getColorView() {
        return colorView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getLockView() {
        return lockView;
    }

    public View getSeparatorView() {
        return separatorView;
    }
}

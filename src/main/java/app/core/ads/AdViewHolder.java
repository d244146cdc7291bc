package app.core.ads;

import android.view.View;

import app.core.list.OptionViewHolder;

import main.common.mathlab.pro.R;

/**
 * The ad row: the ad service loads its banner into the row's frame. OptionAdapter binds every
 * row that is not a header as an option row, so this holder is one, with its option views hidden.
 */
public class AdViewHolder extends OptionViewHolder {

    public AdViewHolder(View view) {
        super(view, null);
        AdPlaceholder.load(view.findViewById(R.id.ad_frame));
    }
}

package app.core.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import main.common.mathlab.pro.R;

/**
 * The ad row: the ad service loads its banner into the row's frame.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View view) {
        super(view);
        AdPlaceholder.load(view.findViewById(R.id.ad_frame));
    }
}

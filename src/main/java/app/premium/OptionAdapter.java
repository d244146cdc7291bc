/*
 * Binds a list of OptionItem entries to a RecyclerView as three row kinds: headers, ad rows and
 * ordinary option rows. getItemViewType maps each item's type to a code (1 header, 3 ad, 2
 * otherwise). onCreateViewHolder inflates the layout for that code. onBindViewHolder fills the
 * holder by the same item type, so the two mappings must stay in step or the holder casts fail.
 */
package app.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ads.AdViewHolder;
import app.core.list.HeaderViewHolder;
import app.core.list.OptionViewHolder;
import app.core.rewarded.RewardedAdManager;

import base.ui.list.OptionItem;
import base.ui.list.ItemType;

import java.util.List;

import main.common.mathlab.pro.R;

import nan.ApplicationBase.BaseListAdapter;

public class OptionAdapter extends BaseListAdapter {
    /**
     * The field holds the caller's list itself, not a copy, and every count, type and bind call
     * reads from it.
     */
    private List<OptionItem> options;

    public OptionAdapter(List<OptionItem> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must match the checks in onCreateViewHolder: 1 is a header, 3 is an ad, and
        // any other type falls to 2, an option row.
        if(options.get(position).getType() == ItemType.Header) {
            return 1;
        }

        if(options.get(position).getType() == ItemType.Ad) {
            return 3;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionItem option = options.get(position);

        // Ad rows match neither branch, so their holder keeps whatever its inflated layout shows.
        if(option.getType() == ItemType.Header) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

            headerViewHolder.getTitleView().setTextColor(option.getColor());
            headerViewHolder.getTitleView().setText(option.getTitle());
            headerViewHolder.getLineView().setBackgroundColor(option.getColor());
        }else if(option.getType() != ItemType.Ad) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;

            optionViewHolder.getTitleView().setText(option.getTitle());
            optionViewHolder.getDescriptionView().setText(option.getDescription());

            // Only null collapses the description with GONE so it takes no space; an empty string
            // still leaves the view visible.
            optionViewHolder.getDescriptionView().setVisibility(option.getDescription() == null ? View.GONE : View.VISIBLE);
            optionViewHolder.getColorView().setBackgroundColor(option.getColor());
            // Visibility is set on every bind because holders are recycled, so a row without a
            // label must hide a label left by an earlier item.
            optionViewHolder.getLabelView().setVisibility(option.hasLabel() ? View.VISIBLE : View.GONE);

            if(option.hasLabel())
                optionViewHolder.getLabelView().setText(option.getLabel());

            // -1 means no image. The view is then cleared, so a recycled row shows no old image.
            if(option.getImageResource() != -1) {
                optionViewHolder.getImageView().setImageResource(option.getImageResource());
            } else {
                optionViewHolder.getImageView().setImageDrawable(null);
            }

            optionViewHolder.getLockView().setVisibility(option.isLocked() ? View.VISIBLE : View.GONE);

            // The lock icon depends on RewardedAdManager.isEnabled at bind time: the ad-watch icon
            // when enabled, otherwise the premium icon; a change shows only when the row is bound
            // again.
            if(option.isLocked()) {
                if(RewardedAdManager.isEnabled()) {
                    optionViewHolder.getLockView().setImageResource(R.drawable.adwatch_new);
                }
                else {
                    optionViewHolder.getLockView().setImageResource(R.drawable.premium);
                }
            }


            // The separator is hidden after the last row and before a header.
            boolean endGroup = ((options.size() - 1) == position);

            // Example: with 5 items, position 4 is last and hides its separator, while position 2
            // hides it only if item 3 is a header. position + 1 is read only when position is not
            // last, so it stays in range.
            if (endGroup == false) {
                endGroup = options.get(position + 1).getType() == ItemType.Header;
            }

            optionViewHolder.getSeparatorView().setVisibility(endGroup ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Views are inflated against parent for layout params but not attached, because
        // RecyclerView attaches them itself.
        if(viewType == 1) {
            View listHeaderViewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.geometry_header_list_row, parent, false);
            return  new HeaderViewHolder(listHeaderViewItem);
        }

        if(viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.geometry_list_ad_row, parent, false);
            return  new AdViewHolder(view);
        }

        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_purchase_list_row, parent, false);
        // Only option rows receive the inherited listener; header and ad holders are built without
        // it.
        return new OptionViewHolder(listItemView, listener);
    }
}

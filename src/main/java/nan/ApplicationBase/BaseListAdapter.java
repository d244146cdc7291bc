package nan.ApplicationBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows report clicks to one listener.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told the position of a clicked row. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

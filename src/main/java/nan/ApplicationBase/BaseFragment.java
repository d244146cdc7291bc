package nan.ApplicationBase;

import android.app.Fragment;

import app.core.FragmentKind;
import app.core.FragmentType;

/**
 * The base of the app's screens shown as fragments: their title, type and kind, and the info
 * they were opened with.
 */
public abstract class BaseFragment extends Fragment {
    protected String title;
    protected FragmentType fragmentType;
    protected FragmentKind fragmentKind;
    protected FragmentInfo info;

    /** Keeps the info the fragment is opened with; called before the fragment is shown. */
    public void initialize(FragmentInfo info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }
}

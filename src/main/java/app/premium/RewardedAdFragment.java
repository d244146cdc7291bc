/*
 * Shows a waiting screen for a rewarded ad, with a loading message, a retry button, an error label
 * and an option list. initialize takes the ad info and option from a RewardedAdInfo argument
 * before calling the base class. onCreateView finds the views, sets the texts and theme
 * background, and wires the button to retry. retry swaps which of the main and loading layouts is
 * visible and asks RewardedAdManager to load an ad.
 */
package app.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FragmentKind;
import app.core.FragmentType;
import app.core.info.AdInfo;
import app.core.info.RewardedAdInfo;
import app.core.rewarded.RewardedAdManager;

import base.lang.Translator;
import base.ui.ThemeManager;
import base.ui.list.OptionItem;

import main.common.mathlab.pro.R;

import nan.ApplicationBase.BaseFragment;
import nan.ApplicationBase.FragmentInfo;

public class RewardedAdFragment extends BaseFragment {
    private LinearLayout mainLayout;
    private RelativeLayout loadingLayout;
    private TextView nameLabel;
    private TextView descriptionLabel;
    private TextView watchPremiumText;
    private RelativeLayout watchPremiumLayout;
    private TextView errorLabel;
    private RecyclerView optionList;

    private AdInfo adInfo;
    private OptionItem adOption;

    public RewardedAdFragment() {
        title = Translator.translate("Reklama");
        fragmentType = FragmentType.RewardedAd;
        fragmentKind = FragmentKind.PreviewFragment;

        setHasOptionsMenu(true);
    }

    /**
     * Exchanges the two current visibility values instead of setting fixed ones, so each call
     * flips the layouts. Example: main VISIBLE and loading GONE become main GONE and loading
     * VISIBLE, and a second call restores them.
     */
    private void swapLoadingVisibility() {
        int tmp = mainLayout.getVisibility();

        mainLayout.setVisibility(loadingLayout.getVisibility());
        loadingLayout.setVisibility(tmp);
    }

    /**
     * The swap happens before the load request, so two quick clicks flip the layouts twice and
     * request two loads.
     */
    private void retry() {
        swapLoadingVisibility();

        RewardedAdManager.loadAd();
    }

    @Override
    public void initialize(FragmentInfo info) {
        // instanceof is already false for null, so other info types leave adInfo and adOption
        // unchanged; the base initialize still runs with the same info either way.
        if(info != null && info instanceof RewardedAdInfo) {
            RewardedAdInfo rewardedAdInfo = (RewardedAdInfo) info;

            adInfo = rewardedAdInfo.getAdInfo();
            adOption = rewardedAdInfo.getOption();
        }

        super.initialize(info);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Together with setHasOptionsMenu(true) in the constructor, this removes every menu item
        // for this screen.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.rewarded_ad_fragment, null);

        nameLabel = rootView.findViewById(R.id.name);
        descriptionLabel = rootView.findViewById(R.id.description);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        mainLayout = rootView.findViewById(R.id.main_layout);

        nameLabel.setText(Translator.translate("Trwa ładowanie reklamy..."));
        descriptionLabel.setText(Translator.translate("Poczekaj na załadowanie reklamy. Dopiero po jej obejrzeniu uzyskasz dostęp do opcji"));


        watchPremiumLayout = rootView.findViewById(R.id.watch_premium_layout);
        watchPremiumText = rootView.findViewById(R.id.watch_premium_text);
        errorLabel = rootView.findViewById(R.id.error_label);

        watchPremiumText.setText(Translator.translate("Spróbuj jeszcze raz..."));
        errorLabel.setText(Translator.translate("Ooops...!!!"));

        // The button background follows the theme at view creation, matching the purchase screen's
        // button.
        if (ThemeManager.isDarkTheme()) {
            watchPremiumLayout.setBackgroundResource(R.drawable.rounded_button_dark);
        }
        else {
            watchPremiumLayout.setBackgroundResource(R.drawable.new_rounded_button);
        }

        watchPremiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });


        optionList = rootView.findViewById(R.id.option_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        optionList.setLayoutManager(layoutManager);
        optionList.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }
}

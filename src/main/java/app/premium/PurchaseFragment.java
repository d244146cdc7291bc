/*
 * Shows the premium upgrade screen: an app header, a pulsing purchase button and a list of benefit
 * rows. The constructor sets the title and kinds. initialize builds the OptionAdapter.
 * onCreateView fills the header, styles and animates the button, and attaches the adapter to the
 * list. initialize must run before onCreateView, because optionAdapter is only created in
 * buildOptions. Clicking the button hands the activity to PurchaseHelper to start the purchase.
 */
package app.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.FragmentKind;
import app.core.FragmentType;

import base.lang.Translator;
import base.ui.ThemeManager;
import base.ui.list.OptionItem;

import main.common.mathlab.pro.R;

import nan.ApplicationBase.BaseFragment;
import nan.ApplicationBase.FragmentInfo;
import nan.mathstudio.step.PurchaseHelper;

public class PurchaseFragment extends BaseFragment {
    private RelativeLayout watchPremiumLayout;
    private OptionAdapter optionAdapter;

    public PurchaseFragment() {
        title = Translator.translate("Wersja Premium");
        fragmentType = FragmentType.NewBuyPro;
        fragmentKind = FragmentKind.MainFragment;

        // Opting into the options menu makes onCreateOptionsMenu run, and there every item is
        // cleared, so this screen shows no toolbar actions.
        setHasOptionsMenu(true);
    }

    /**
     * Builds a fresh list on each call and replaces optionAdapter; a RecyclerView picks up the new
     * adapter only when setAdapter is called after this.
     */
    private void buildOptions() {
        List<OptionItem> options = new ArrayList<>();

        // The promotion row comes first and appears only while PurchaseHelper reports an active
        // promotion, so the list holds four or five rows.
        if(PurchaseHelper.isPromotionActive()) {
            String title =  PurchaseHelper.getPromotionTitle();
            String description =  Translator.translate("Teraz możesz kupić naszą aplikację w promocyjnej cenie!");
            // Every row passes the same argument pattern and varies only the title, description
            // and drawable.
            options.add(new OptionItem(-1, title, description, null, R.drawable.money_pig, -1, -1, false, null));
        }


        String title =  Translator.translate("Brak reklam");
        // Two translated sentences are joined; the first keeps a trailing space so they read as
        // one paragraph.
        String description =  Translator.translate("Ciesz się aplikacją wolną od reklam. ") + Translator.translate("Twoja aplikacja działa szybciej i lepiej wygląda.");
        options.add(new OptionItem(-1, title, description, null, R.drawable.adwatch_new, -1, -1, false, null));

        title =  Translator.translate("Wszystkie opcje dostępne");
        description =  Translator.translate("Na zawsze dostajesz dostęp do wszystkich obecnych i przyszłych opcji");
        options.add(new OptionItem(-1, title, description, null, R.drawable.all_options, -1, -1, false, null));

        title =  Translator.translate("Praca offline");
        description =  Translator.translate("Wszystkie opcje dostępne są offline bez wymaganego dostępu do internetu.");
        options.add(new OptionItem(-1, title, description, null, R.drawable.wifi, -1, -1, false, null));

        title =  Translator.translate("Nowości dostajesz najwcześniej");
        description =  Translator.translate("Aplikacja premium dostaje nowości w pierwszej kolejności, więc możesz się nimi cieszyć szybciej niż inni.");
        options.add(new OptionItem(-1, title, description, null, R.drawable.schedule, -1, -1, false, null));

        optionAdapter = new OptionAdapter(options);
    }

    /**
     * Runs from the button's click listener.
     */
    private void startPurchase() {
        PurchaseHelper.purchase(getActivity());
        watchPremiumLayout.clearAnimation();
    }

    @Override
    public void initialize(FragmentInfo info) {
        // Options are built after the base initialize, so the adapter exists before onCreateView
        // attaches it.
        super.initialize(info);
        buildOptions();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container; the returned view is attached by the framework.
        View rootView = inflater.inflate(R.layout.new_purchase_fragment, null);

        ImageView icon = rootView.findViewById(R.id.application_image);
        icon.setImageResource(PurchaseHelper.getApplicationImage());

        TextView applicationName = rootView.findViewById(R.id.application_name);
        applicationName.setText(PurchaseHelper.getApplicationName(getContext()));

        TextView externalApp = rootView.findViewById(R.id.external_application);
        externalApp.setText(Translator.translate("* Zewnętrzna aplikacja"));


        watchPremiumLayout = rootView.findViewById(R.id.watch_premium_layout);

        // The button background follows the theme at view creation; a theme change shows only
        // after the view is rebuilt.
        if (ThemeManager.isDarkTheme()) {
            watchPremiumLayout.setBackgroundResource(R.drawable.rounded_button_dark);
        }
        else {
            watchPremiumLayout.setBackgroundResource(R.drawable.new_rounded_button);
        }

        watchPremiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase();
            }
        });

        // Pulse the button: grow after 3 s, shrink, grow again after 6 s, shrink.
        Runnable watchPremiumAnimationFinished = new Runnable() {
            @Override
            public void run() {
                // Final step: it shrinks back to scale 1 and sets no end action, so the pulse
                // stops after two cycles.
                watchPremiumLayout.animate().setStartDelay(0).setDuration(400).scaleX(1).scaleY(1).start();
            }
        };

        Runnable watchPremiumAnimationEnd = new Runnable() {
            @Override
            public void run() {
                // Waits 6000 ms at normal size, then grows to 1.1 over 400 ms and chains to the
                // final shrink.
                watchPremiumLayout.animate().setStartDelay(6000).setDuration(400).scaleX(1.1f).scaleY(1.1f).withEndAction(watchPremiumAnimationFinished).start();

            }
        };

        Runnable watchPremiumAnimation = new Runnable() {
            @Override
            public void run() {
                // Shrinks back to scale 1 right after the first growth, then hands off to the
                // delayed second growth.
                watchPremiumLayout.animate().setStartDelay(0).setDuration(400).scaleX(1).scaleY(1).withEndAction(watchPremiumAnimationEnd).start();

            }
        };

        // Starts the chain. Timeline: the first growth ends at 3.4 s and its shrink at 3.8 s. The
        // second growth runs from 9.8 s to 10.2 s, and the last shrink ends at 10.6 s.
        watchPremiumLayout.animate().setStartDelay(3000).setDuration(400).scaleX(1.1f).scaleY(1.1f).withEndAction(watchPremiumAnimation).start();

        TextView watchPremiumText = rootView.findViewById(R.id.watch_premium_text);
        watchPremiumText.setText(Translator.translate("Aktualizuj do Premium"));

        TextView getAccessLabel = rootView.findViewById(R.id.get_access_label);
        getAccessLabel.setText(Translator.translate("Kup teraz"));

        RecyclerView optionList = rootView.findViewById(R.id.option_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        optionList.setLayoutManager(layoutManager);
        optionList.setItemAnimator(new DefaultItemAnimator());
        // optionAdapter comes from initialize; if that has not run, the list gets null and shows
        // no rows.
        optionList.setAdapter(optionAdapter);

        return rootView;
    }
}

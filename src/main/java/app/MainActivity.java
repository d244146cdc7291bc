/*
 * Builds a menu of option rows once in onCreate (a header, one row per ToolType, a premium header,
 * the premium row and an ad row) and switches the activity's content between that menu, a tool
 * screen and a premium fragment. Row clicks come back through the adapter listener to onRowClick,
 * which maps the position to a tool or to FragmentType.NewBuyPro. The show methods share the menu
 * view, the attached fragment and the menuShown flag: each one sets the flag, showFragment records
 * its fragment so showMenu can detach it, and onBackPressed reads the flag.
 */
package app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FragmentType;
import app.core.info.AdInfo;
import app.core.info.RewardedAdInfo;
import app.premium.OptionAdapter;
import app.premium.PurchaseFragment;
import app.premium.RewardedAdFragment;
import app.tool.ToolFactory;
import app.tool.ToolViewBuilder;

import base.lang.Translator;
import base.ui.list.ItemType;
import base.ui.list.OptionItem;

import core.geo.model.ToolType;
import core.geo.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import main.common.mathlab.pro.R;

import nan.ApplicationBase.BaseFragment;
import nan.ApplicationBase.FragmentInfo;

/**
 * The start: a menu of the tools and the premium screen. A tool row shows that tool's screen, the
 * premium row its fragment; Back returns to the menu.
 */
public class MainActivity extends Activity {

    /** A launch extra naming a FragmentType that is opened first. */
    public static final String EXTRA_FRAGMENT = "fragment";

    /** Polish tool names in ToolType order. */
    private static final String[] TOOL_NAMES = {"Dwa punkty", "Odcinek", "Odległość punktu od prostej",
            "Symetria punktu względem prostej", "Symetria punktu względem punktu", "Przesunięcie punktu o wektor",
            "Dwie proste", "Symetria prostej względem prostej", "Symetria prostej względem punktu",
            "Przesunięcie prostej o wektor"};

    /**
     * Opaque ARGB colours: the 0xFF top byte is the alpha.
     */
    private static final int HEADER_COLOR = 0xFF1565C0;
    private static final int TOOL_COLOR = 0xFF42A5F5;
    private static final int PREMIUM_COLOR = 0xFFFFA000;

    /** Rows before the first tool (the header) and the premium row's position. */
    private static final int FIRST_TOOL_ROW = 1;
    /**
     * With the ten names this is 1 + 10 + 1 = 12. Row 0 is the header, rows 1 to 10 are the tools,
     * row 11 is the premium header, row 12 is the premium row and row 13 is the ad. These
     * positions hold only while onCreate adds the rows in that order.
     */
    private static final int PREMIUM_ROW = FIRST_TOOL_ROW + TOOL_NAMES.length + 1;

    private View menu;
    private Fragment fragment;
    private boolean menuShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem(-1, Translator.translate("Narzędzia"), null, null, -1, HEADER_COLOR, -1, false, ItemType.Header));
        // A tool row's id is the ordinal and its title is looked up by it, so TOOL_NAMES needs an
        // entry for each ToolType.
        for (ToolType type : ToolType.values())
            options.add(new OptionItem(type.ordinal(), Translator.translate(TOOL_NAMES[type.ordinal()]), null, null, -1, TOOL_COLOR, -1, false, null));
        options.add(new OptionItem(-1, Translator.translate("Premium"), null, null, -1, HEADER_COLOR, -1, false, ItemType.Header));
        options.add(new OptionItem(-1, Translator.translate("Wersja Premium"), null, null, R.drawable.premium, PREMIUM_COLOR, -1, false, null));
        options.add(new OptionItem(-1, null, null, null, -1, -1, -1, false, ItemType.Ad));

        OptionAdapter adapter = new OptionAdapter(options);
        adapter.setListener(this::onRowClick);

        menu = getLayoutInflater().inflate(R.layout.main_menu, null);
        RecyclerView list = menu.findViewById(R.id.menu_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The menu is set before the launch extra is read, so Back from a fragment opened by the
        // extra still lands on the menu.
        showMenu();

        String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // valueOf throws IllegalArgumentException for a name that is not a FragmentType constant.
        if (fragmentName != null)
            showFragment(FragmentType.valueOf(fragmentName));
    }

    private void onRowClick(int position) {
        // Header and ad rows match neither branch and do nothing; for example, position 3 opens
        // ToolType.values()[2].
        if (position == PREMIUM_ROW)
            showFragment(FragmentType.NewBuyPro);
        else if (position >= FIRST_TOOL_ROW && position < FIRST_TOOL_ROW + TOOL_NAMES.length)
            showTool(ToolType.values()[position - FIRST_TOOL_ROW]);
    }

    private void showTool(ToolType type) {
        Tool tool = new ToolFactory().createTool(type, this);
        setContentView(new ToolViewBuilder().create(type.ordinal(), tool.getSolver(), this, R.drawable.exit, tool.getItems()).getView());
        setTitle(Translator.translate(TOOL_NAMES[type.ordinal()]));
        menuShown = false;
    }

    /** The one mapping from FragmentType to its fragment and info. */
    private void showFragment(FragmentType type) {
        BaseFragment shown;
        if (type == FragmentType.RewardedAd) {
            shown = new RewardedAdFragment();
            shown.initialize(new RewardedAdInfo(new AdInfo("rewarded"), null));
        } else {
            shown = new PurchaseFragment();
            shown.initialize(new FragmentInfo());
        }

        ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
        // The views are cleared just before this because replace only takes fragments out of the
        // container, not the menu or tool view set by setContentView. commitNow attaches the
        // fragment before its title is read.
        getFragmentManager().beginTransaction().replace(android.R.id.content, shown).commitNow();
        fragment = shown;
        setTitle(shown.getTitle());
        menuShown = false;
    }

    private void showMenu() {
        if (fragment != null) {
            // Detaches a fragment shown by showFragment before the menu view goes back in; after a
            // tool screen, fragment is null and only the content view changes.
            getFragmentManager().beginTransaction().remove(fragment).commitNow();
            fragment = null;
        }
        setContentView(menu);
        setTitle(R.string.app_name);
        menuShown = true;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only from the menu; from a tool or a fragment it returns to the
        // menu.
        if (menuShown)
            super.onBackPressed();
        else
            showMenu();
    }
}

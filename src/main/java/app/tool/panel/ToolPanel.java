package app.tool.panel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.lang.Translator;

import core.geo.Solver;
import core.geo.Utils;
import core.geo.menu.MenuItem;
import core.geo.panel.Panel;
import core.geo.tool.DrawingSurface;

import java.util.List;

/**
 * A tool's screen, top to bottom: a bar with the exit button and the menu items, the picture, one
 * button per value the solver takes, and a line with every known value.
 */
public class ToolPanel implements Panel {

    private final Solver controller;
    private final DrawingSurface view;
    private final Context context;
    private final LinearLayout layout;
    private final TextView values;

    public ToolPanel(Solver controller, DrawingSurface view, int exitBtnResId, List<MenuItem> items, Context context) {
        this.controller = controller;
        this.view = view;
        this.context = context;

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        var bar = new LinearLayout(context);
        var exit = new ImageButton(context);
        exit.setImageResource(exitBtnResId);
        // MainActivity returns to the menu on Back.
        exit.setOnClickListener(v -> ((Activity) context).onBackPressed());
        bar.addView(exit);
        for (MenuItem item : items)
            bar.addView(button(item.getTitle(), v -> run(item)));
        layout.addView(bar);

        layout.addView((View) view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        var inputs = new LinearLayout(context);
        for (int id : controller.getInputs())
            inputs.addView(button(controller.getLabel(id), v -> edit(id)));
        layout.addView(inputs);

        values = new TextView(context);
        int padding = (int) Utils.dpToPx(8);
        values.setPadding(padding, padding, padding, padding);
        layout.addView(values);
    }

    private Button button(String text, View.OnClickListener listener) {
        var button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        return button;
    }

    private void run(MenuItem item) {
        item.run(controller);
        refresh();
    }

    /** Selects the element in the picture and asks for its value, filled with what was typed before. */
    private void edit(int id) {
        view.setSelectedElement(id);
        var field = new EditText(context);
        field.setSingleLine();
        field.setText(controller.getInput(id));
        new AlertDialog.Builder(context)
                .setTitle(controller.getLabel(id))
                .setView(field)
                .setPositiveButton("OK", (dialog, which) -> store(id, field.getText().toString()))
                .setNegativeButton(Translator.translate("Anuluj"), null)
                .setOnDismissListener(dialog -> view.setSelectedElement(-1))
                .show();
    }

    private void store(int id, String text) {
        if (controller.setInput(id, text))
            refresh();
        else
            Toast.makeText(context, Translator.translate("Niepoprawna wartość"), Toast.LENGTH_SHORT).show();
    }

    /** The picture uses the solver once the typed values are enough for it; the text follows. */
    private void refresh() {
        view.setSolver(controller.isReady() ? controller : null);
        values.setText(controller.getText());
    }

    @Override
    public View getView() {
        return layout;
    }
}

package app.tool.impl;

import base.lang.Translator;

import core.geo.Solver;
import core.geo.menu.MenuItem;

import java.util.ArrayList;

public class ToolItems {

    /** The items every tool's bar shows: "Wyczyść" forgets the typed values. */
    public static ArrayList<MenuItem> build() {
        var items = new ArrayList<MenuItem>();
        items.add(new MenuItem(Translator.translate("Wyczyść"), Solver::clear));
        return items;
    }
}

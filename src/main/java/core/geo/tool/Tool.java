package core.geo.tool;

import core.geo.Solver;
import core.geo.menu.MenuItem;

import java.util.List;

/**
 * A tool as the start sees it: its solver and its menu items.
 */
public interface Tool {

    Solver getSolver();

    List<MenuItem> getItems();
}

package core.geo.menu;

import core.geo.Solver;

import java.util.function.Consumer;

/**
 * A button of a tool screen's bar: its title and what it does to the tool's solver.
 */
public class MenuItem {

    private final String title;
    private final Consumer<Solver> action;

    public MenuItem(String title, Consumer<Solver> action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void run(Solver solver) {
        action.accept(solver);
    }
}

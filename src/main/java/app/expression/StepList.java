package app.expression;

import java.util.ArrayList;

/**
 * The steps of a solution in the order they were added.
 */
public class StepList extends ArrayList<Step> {
}

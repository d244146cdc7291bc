/*
 * Builds what is shown for greatest common divisor and least common multiple results. numberLabels
 * and buildGcdLcmPresentation key their entries by ResultSlot ordinals, so labels and presentation
 * items for the same slot share a key. The result items spell the function name, chosen by the
 * operation, with the letters a, b and c as arguments. buildTable lays out a two-column table from
 * an expression and a list of number pairs, highlighting pair values that match a list of steps.
 */
package app.equation;

import android.annotation.SuppressLint;
import android.util.Pair;

import app.Content;
import app.Presenter;
import app.PresentationModel;
import app.expression.ContentBuilder;
import app.expression.Expression;
import app.expression.Styler;
import base.lang.Translator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Suppresses the Android lint suggestion to use SparseArray for Integer-keyed maps; the maps here
 * are LinkedHashMap, which keep insertion order.
 */
@SuppressLint("UseSparseArrays")
public class GcdLcmPresenter extends Presenter {

    /**
     * Stores the model and labels in fields inherited from Presenter.
     */
    public GcdLcmPresenter(PresentationModel presentation, LinkedHashMap<Integer, String> labels) {
        this.presentation = presentation;
        this.labels = labels;
    }

    /**
     * Labels the three number slots with one translated word plus the Roman numeral I, II or III.
     */
    public static LinkedHashMap<Integer, String> numberLabels() {
        LinkedHashMap<Integer, String> labels = new LinkedHashMap<>();
        labels.put(ResultSlot.Number1.ordinal(), Translator.translate("Liczba") + " I");
        labels.put(ResultSlot.Number2.ordinal(), Translator.translate("Liczba") + " II");
        labels.put(ResultSlot.Number3.ordinal(), Translator.translate("Liczba") + " III");
        return labels;
    }

    public static PresentationModel buildGcdLcmPresentation(GcdLcmCalculator.Operation method)

    {
        var presentation = new PresentationModel();
        presentation.addItem(ResultSlot.Number1.ordinal(), new String[]{Translator.translate("a")}, Styles.firstNumber());
        presentation.addItem(ResultSlot.Number2.ordinal(), new String[]{Translator.translate("b")}, Styles.secondNumber());
        presentation.addItem(ResultSlot.Number3.ordinal(), new String[]{Translator.translate("c")}, Styles.thirdNumber());

        // Gcd selects one translated name; every other operation gets the other one.
        String fName = Translator.translate(method == GcdLcmCalculator.Operation.Gcd ? "NWD" : "NWW");
        presentation.addItem(ResultSlot.Result1And2.ordinal(), new String[]{fName, "(", "a", ", ", "b", ")"}, Styles.result());
        presentation.addItem(ResultSlot.Result1And3.ordinal(), new String[]{fName, "(", "a", ", ", "c", ")"}, Styles.result());
        presentation.addItem(ResultSlot.Result2And3.ordinal(), new String[]{fName, "(", "b", ", ", "c", ")"}, Styles.result());
        presentation.addItem(ResultSlot.Result1And2And3.ordinal(), new String[]{fName, "(", "a", ", ", "b", ", ", "c", ")"}, Styles.result());

        return presentation;
    }

    /**
     * Each row pairs a left cell with the next pair's first value: the first row is the expression
     * beside the first pair's first value, and each later row is a pair's second value beside the
     * next pair's first value. Example: pairs (2,6) and (3,2) give rows E|2, 6|3, 2|blank.
     */
    public Content buildTable(Expression expression, ArrayList<Pair<Long, Long>> pairs, ArrayList<Long> steps)

    {
        var builder = new ContentBuilder(presentation);

        builder.append("<table>");

        builder.append("<row>");
        builder.append("<col>");
        builder.appendStyled(Styler.style(Styles.result(), expression.toTokens()));
        builder.append("<\\col>");

        var currentStepIndex = 0;
        for (var pair : pairs) {
            boolean highlight;
            // Steps are matched in order: a pair's first value is highlighted only when it equals
            // the next unmatched step. Example: steps [2,3] against firsts 2, 2, 3 highlight the
            // first 2 and the 3.
            if (steps.size() > currentStepIndex && pair.first.equals(steps.get(currentStepIndex))) {
                highlight = true;
                currentStepIndex++;
            } else
                highlight = false;

            builder.append("<col>");
            if (highlight)
                builder.appendStyled(Styler.style(Styles.secondNumber(), new String[]{pair.first.toString()}));
            else
                builder.append(pair.first.toString());
            builder.append("<\\col>");
            builder.append("<\\row>");


            builder.append("<row>");
            builder.append("<col>");
            builder.append(pair.second.toString());
            builder.append("<\\col>");
        }

        // Fills the right cell of the last row, which holds the final pair's second value.
        builder.append("<col>");
        builder.append(" ");
        builder.append("<\\col>");
        builder.append("<\\row>");

        builder.append("<\\table>");

        return builder.build(null);
    }
}

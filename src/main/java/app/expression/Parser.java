/*
 * Parses by recursive descent. sum reads products joined by + and -, product reads factors joined
 * by * or / or written side by side, signed handles leading signs, and factor reads a number, x, y
 * or a parenthesized sum. All the methods share the position field and move it forward, through
 * their own increments and through peek, which also skips spaces. parseExpression fails unless the
 * whole text is read, and parseEquation splits on "=" before parsing each side.
 */
package app.expression;

import java.text.ParseException;

import app.EquationMode;
import app.equation.Equation;

/**
 * Reads typed text: numbers with a decimal point or comma, x, y, + - * /, parentheses and
 * implied products such as 2x or 3(x+1). A typing mistake is a ParseException.
 */
public class Parser {

    private final String text;
    private int position;

    private Parser(String text) {
        this.text = text;
    }

    public static Expression parseExpression(String text) throws ParseException {
        var parser = new Parser(text);
        var expression = parser.sum();
        // Leftover text fails at its position, so "2x)" fails at offset 2.
        if (parser.peek() != 0)
            throw parser.error();
        return expression;
    }

    /**
     * Reads two expressions joined by exactly one "=".
     */
    public static Equation parseEquation(String text) throws ParseException {
        // The limit -1 keeps empty sides, so "x=" gives two parts and then fails on the empty
        // right side, while "x==1" gives three parts and fails here.
        var sides = text.split("=", -1);
        if (sides.length != 2)
            throw new ParseException(text, text.length());
        return new Equation(parseExpression(sides[0]), parseExpression(sides[1]), EquationMode.Equal);
    }

    private Expression sum() throws ParseException {
        var first = product();
        CompoundExpression sum = null;
        for (var sign = peek(); sign == '+' || sign == '-'; sign = peek()) {
            position++;
            var term = product();
            // A difference is stored as a sum with a negated term: "x - 2" becomes Addition(x,
            // -2).
            if (sign == '-')
                term = CompoundExpression.negate(term);
            if (sum == null)
                sum = new CompoundExpression(first, CompoundExpression.Operator.Addition);
            sum.addOperand(term);
        }
        return sum == null ? first : sum;
    }

    /**
     * Factors joined by * or /, or written side by side before a letter or parenthesis.
     */
    private Expression product() throws ParseException {
        var result = signed();
        while (true) {
            // Side-by-side factors go through factor, not signed, so "2-x" stays a difference
            // while "2x" and "3(x+1)" become products. A letter other than x or y fails in factor.
            var next = peek();
            if (next == '*' || next == '/') {
                position++;
                var factor = signed();
                // Operators apply left to right, so "8/2/2" is divide(divide(8, 2), 2).
                result = next == '*' ? CompoundExpression.times(result, factor) : CompoundExpression.divide(result, factor);
            } else if (next == '(' || Character.isLetter(next))
                result = CompoundExpression.times(result, factor());
            else
                return result;
        }
    }

    private Expression signed() throws ParseException {
        var sign = peek();
        if (sign == '-' || sign == '+') {
            position++;
            var factor = signed();
            return sign == '-' ? CompoundExpression.negate(factor) : factor;
        }
        return factor();
    }

    private Expression factor() throws ParseException {
        var next = peek();
        if (next == '(') {
            position++;
            var inner = sum();
            if (peek() != ')')
                throw error();
            position++;
            return inner;
        }
        if (next == 'x' || next == 'y') {
            position++;
            return new Variable(String.valueOf(next));
        }
        if (!Character.isDigit(next) && next != '.' && next != ',')
            throw error();
        var start = position;
        while (position < text.length() && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '.' || text.charAt(position) == ','))
            position++;
        // A comma is read as a decimal point: "1,5" gives RealValue 1.5 and "12" gives an
        // IntegerValue. "1.2.3", or a whole number outside the long range, fails with a
        // ParseException at the number's start.
        var digits = text.substring(start, position).replace(',', '.');
        try {
            return digits.contains(".") ? new RealValue(Double.parseDouble(digits)) : new IntegerValue(Long.parseLong(digits));
        } catch (NumberFormatException e) {
            throw new ParseException(text, start);
        }
    }

    /**
     * The next character after any spaces, or 0 at the end of the text.
     */
    private char peek() {
        while (position < text.length() && Character.isWhitespace(text.charAt(position)))
            position++;
        return position < text.length() ? text.charAt(position) : 0;
    }

    private ParseException error() {
        return new ParseException(text, position);
    }
}

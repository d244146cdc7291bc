/*
 * Checks the expression algebra. The parser turns typed text into expressions and rejects
 * malformed input with ParseException. Sums and quotients are simplified, and coefficients and
 * variables are read out of or removed from compound expressions.
 */
package app.expression;

import static org.junit.Assert.*;

import java.text.ParseException;

import org.junit.Test;

public class AlgebraTest {

    static String text(Expression e) {
        // Null passes through so that methods returning null can be asserted directly.
        return e == null ? null : String.join("", e.toTokens());
    }

    @Test
    public void parserReadsTypedValues() throws Exception {
        // Typed text without spaces comes back with spaces around the binary signs.
        assertEquals("2x - y + 3", text(Parser.parseExpression("2x-y+3")));
        assertEquals("3(x + 1)", text(Parser.parseExpression("3(x+1)")));
        // A comma is read as the decimal point.
        assertEquals(0.5, Parser.parseExpression("0,5").getValue(), 0);
        assertEquals(0.5, Parser.parseExpression("1/2").getValue(), 0);
        assertEquals("-3", text(Parser.parseExpression("-3")));
    }

    @Test
    public void parserReportsTypingMistakes() {
        // Each string is also the assert message, so a failure names the input that was wrongly
        // accepted.
        for (var text : new String[]{"", "2x+", "abc", "(x+1", "x+1)", "1.2.3", "2 3"})
            assertThrows(text, ParseException.class, () -> Parser.parseExpression(text));
        // Text without an equals sign and text with two of them are both rejected as equations.
        for (var text : new String[]{"x", "x=1=2"})
            assertThrows(text, ParseException.class, () -> Parser.parseEquation(text));
    }

    @Test
    public void simplifyFoldsAndFlattens() {
        var x = new Variable("x");
        var y = new Variable("y");
        // (x + 2) + 2·(3y) + (-2) + 0.5 flattens the nested products to 6y. The constants 2 - 2 +
        // 0.5 fold to 0.5, which leaves three terms.
        var sum = CompoundExpression.sumOf(CompoundExpression.plus(x, new IntegerValue(2)),
                CompoundExpression.times(new IntegerValue(2), CompoundExpression.times(new IntegerValue(3), y)), new IntegerValue(-2), new RealValue(0.5));
        sum.simplify();
        assertEquals(3, sum.size());
        assertEquals("x + 6y + 0.5", text(sum));
        // 6 / -4 reduces by 2, and the sign moves to the numerator, giving -3/2.
        var quotient = CompoundExpression.divide(new IntegerValue(6), new IntegerValue(-4));
        quotient.simplify();
        assertEquals("-3/2", text(quotient));
        // Dividing by the constant zero is marked undefined rather than throwing.
        assertTrue(CompoundExpression.divide(x, new IntegerValue(0)).isUndefined());
    }

    @Test
    public void coefficientsAndRemoval() throws Exception {
        var y = new Variable("y");
        // e is x - (3y + 2), so y sits inside a negated group.
        var e = CompoundExpression.plus(new Variable("x"), CompoundExpression.negate(Parser.parseExpression("3y + 2")));
        // With the flag true, the y inside the negated group is not found, while false gives -3.
        // In x - 2y, where y is a top-level term, true finds -2.
        assertNull(CompoundExpression.getCoefficient(e, y, true));
        assertEquals("-3", text(CompoundExpression.getCoefficient(e, y, false)));
        assertEquals("-2", text(CompoundExpression.getCoefficient(Parser.parseExpression("x - 2y"), y, true)));
        // With true the whole group holding y is dropped, leaving x. With false only the y term
        // goes and its group's constant stays, giving x - 2.
        assertEquals("x", text(CompoundExpression.removeVariable(e, "y", true)));
        assertEquals("x - 2", text(CompoundExpression.removeVariable(e, "y", false)));
        // Removing the only variable term leaves nothing, reported as null.
        assertNull(CompoundExpression.removeVariable(Parser.parseExpression("2x"), "x", false));
    }
}

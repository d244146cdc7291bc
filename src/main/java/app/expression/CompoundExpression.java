/*
 * An n-ary node: one operator applied across an ordered operand list, read left to right by
 * getValue and rewritten in place by simplify. The static builders make the nodes, and Parser
 * builds its trees with them. getCoefficient and removeVariable split a linear expression into the
 * part that multiplies a variable and the rest; they work on clones and return a simplified,
 * unwrapped result. The operand list is mutable and getOperands exposes it, so changes made
 * through it are seen by every later call.
 */
package app.expression;

import java.util.ArrayList;

/**
 * Operands joined by one operator. A Division divides its first operand by the others.
 */
public class CompoundExpression extends Expression {

    public enum Operator { Addition, Multiplication, Division }

    /**
     * The constructor and simplify leave at least one operand; getValue, clone and toTokens read
     * index 0 without a check.
     */
    private final ArrayList<Expression> operands = new ArrayList<>();
    private final Operator operator;

    public CompoundExpression(Expression first, Operator operator) {
        operands.add(first);
        this.operator = operator;
    }

    public int size() {
        return operands.size();
    }

    public Expression get(int index) {
        return operands.get(index);
    }

    /**
     * The live list of operands.
     */
    public ArrayList<Expression> getOperands() {
        return operands;
    }

    public Operator getOperator() {
        return operator;
    }

    public void addOperand(Expression operand) {
        operands.add(operand);
    }

    @Override
    public double getValue() {
        // A variable's NaN carries through, and Division(12, 3, 2) gives 12 / 3 / 2 = 2.
        var value = operands.get(0).getValue();
        for (int i = 1; i < operands.size(); i++) {
            var next = operands.get(i).getValue();
            value = operator == Operator.Addition ? value + next : operator == Operator.Multiplication ? value * next : value / next;
        }
        return value;
    }

    /**
     * A product is zero when a factor is, so 0y is zero too.
     */
    @Override
    public boolean isZero() {
        if (operator == Operator.Multiplication)
            return operands.stream().anyMatch(Expression::isZero);
        // Otherwise the value is compared with 0; a sum that holds a variable is NaN, so it is
        // never zero.
        return super.isZero();
    }

    @Override
    public boolean isUndefined() {
        // Only the divisors of a Division (index 1 on) are checked for zero, so 0 / 5 is defined
        // and 5 / 0 is not.
        for (int i = 0; i < operands.size(); i++)
            if (operands.get(i).isUndefined() || i > 0 && operator == Operator.Division && operands.get(i).isZero())
                return true;
        return false;
    }

    @Override
    public Expression clone() {
        var copy = new CompoundExpression(operands.get(0).clone(), operator);
        for (int i = 1; i < operands.size(); i++)
            copy.addOperand(operands.get(i).clone());
        return copy;
    }

    /**
     * Simplifies the operands, lifts the operands of nested sums into a sum and of nested products
     * into a product, and folds the numbers: one constant last in a sum, one coefficient first in
     * a product, a quotient of whole numbers reduced. A result of one operand stays wrapped.
     */
    @Override
    public void simplify() {
        var terms = new ArrayList<Expression>();
        for (var operand : operands) {
            operand.simplify();
            // Unwrapping lets a like compound inside a one-operand wrapper be flattened too.
            operand = unwrap(operand);
            // Quotients are not flattened, because a / (b / c) is not a / b / c.
            if (operator != Operator.Division && operand instanceof CompoundExpression nested && nested.operator == operator)
                terms.addAll(nested.operands);
            else
                terms.add(operand);
        }
        operands.clear();
        if (operator == Operator.Division) {
            // Two numbers with a nonzero divisor are reduced: 6 / 4 becomes 3 / 2, and 6 / 3
            // becomes the single operand 2.
            if (terms.size() == 2 && isNumber(terms.get(0)) && isNumber(terms.get(1)) && !terms.get(1).isZero())
                operands.addAll(quotient(terms.get(0), terms.get(1)));
            else
                operands.addAll(terms);
            return;
        }
        Expression number = null;
        var rest = new ArrayList<Expression>();
        // All numeric terms fold into one, so 2 + x + 3 becomes x + 5 and 2·x·3 becomes 6·x.
        for (var term : terms) {
            if (isNumber(term))
                number = number == null ? term : fold(number, term);
            else
                rest.add(term);
        }
        if (operator == Operator.Addition) {
            operands.addAll(rest);
            // A zero constant is dropped unless nothing else is left: x + 0 becomes x, while 0 + 0
            // stays 0.
            if (number != null && (!number.isZero() || rest.isEmpty()))
                operands.add(number);
        } else if (number != null && number.isZero()) {
            operands.add(number);
        } else {
            // A coefficient of 1 is dropped unless it stands alone: 1·x becomes x, while -1·x
            // keeps its -1.
            if (number != null && (rest.isEmpty() || !MathUtils.approxEquals(number.getValue(), 1)))
                operands.add(number);
            operands.addAll(rest);
        }
    }

    private Expression fold(Expression a, Expression b) {
        var sum = operator == Operator.Addition;
        if (a instanceof IntegerValue && b instanceof IntegerValue) {
            // Two whole numbers fold in long arithmetic and stay whole; any RealValue makes the
            // result a RealValue.
            long x = (long) a.getValue(), y = (long) b.getValue();
            return new IntegerValue(sum ? x + y : x * y);
        }
        return new RealValue(sum ? a.getValue() + b.getValue() : a.getValue() * b.getValue());
    }

    private static ArrayList<Expression> quotient(Expression a, Expression b) {
        var result = new ArrayList<Expression>();
        if (!(a instanceof IntegerValue && b instanceof IntegerValue)) {
            result.add(new RealValue(a.getValue() / b.getValue()));
            return result;
        }
        long numerator = (long) a.getValue(), denominator = (long) b.getValue();
        var gcd = MathUtils.gcd(MathUtils.abs(numerator), MathUtils.abs(denominator));
        // The gcd takes the denominator's sign so the denominator ends positive. 4 / -6 gives gcd
        // -2 and then -2 / 3; 8 / -4 gives just -2, since a denominator of 1 is left out; 0 / 5
        // gives 0.
        if (denominator < 0)
            gcd = -gcd;
        result.add(new IntegerValue(numerator / gcd));
        if (denominator / gcd != 1)
            result.add(new IntegerValue(denominator / gcd));
        return result;
    }

    @Override
    public String[] toTokens() {
        // A one-operand node prints as its operand, with no parentheses.
        if (operands.size() == 1)
            return operands.get(0).toTokens();
        var tokens = new ArrayList<String>();
        for (int i = 0; i < operands.size(); i++) {
            var operand = unwrap(operands.get(i));
            var part = operand.toTokens();
            // The sign is read from the token form, following the Expression rule that a negative
            // value starts with "-".
            var negative = part[0].equals("-");
            if (operator == Operator.Addition) {
                // A zero addend is left out, and a negative one is written with a minus.
                if (operand.isZero())
                    continue;
                if (!tokens.isEmpty())
                    tokens.add(negative ? " - " : " + ");
                // When " - " was added as the separator, the operand's own leading "-" is skipped,
                // so x + (-2) prints as "x - 2". A negative first addend keeps its minus, as in
                // "-2 + x".
                addTokens(tokens, part, !tokens.isEmpty() && negative ? 1 : 0, false);
            } else if (operator == Operator.Multiplication) {
                // A leading coefficient of 1 or -1 shows as nothing or a minus.
                var value = operand.getValue();
                // Only a number or a numeric compound can match, since a variable's value is NaN:
                // -1·x prints "-x" and 1·x prints "x".
                if (i == 0 && MathUtils.approxEquals(Math.abs(value), 1)) {
                    if (value < 0)
                        tokens.add("-");
                    continue;
                }
                // A negative factor after the first, a sum or a quotient is parenthesized, as in
                // "2(x + 1)" or "x(-3)".
                var grouped = i > 0 && negative || isCompound(operand, Operator.Addition) || isCompound(operand, Operator.Division);
                // A dot goes only before an ungrouped factor that starts with a digit, and not
                // right after a lone minus: 2·3 prints "2·3", 2·x prints "2x" and -1·3 prints
                // "-3".
                if (!grouped && !tokens.isEmpty() && !tokens.get(tokens.size() - 1).equals("-") && Character.isDigit(part[0].charAt(0)))
                    tokens.add("·");
                addTokens(tokens, part, 0, grouped);
            } else {
                if (i > 0)
                    tokens.add("/");
                // A divisor is parenthesized when it is negative or compound, and the dividend
                // only when it is a sum or quotient, giving "(x + 1)/2" and "6/(2x)".
                var grouped = i > 0 ? negative || operand instanceof CompoundExpression : isCompound(operand, Operator.Addition) || isCompound(operand, Operator.Division);
                addTokens(tokens, part, 0, grouped);
            }
        }
        // Every addend was zero and was left out.
        if (tokens.isEmpty())
            tokens.add("0");
        return tokens.toArray(new String[0]);
    }

    private static void addTokens(ArrayList<String> tokens, String[] part, int from, boolean grouped) {
        if (grouped)
            tokens.add("(");
        for (int i = from; i < part.length; i++)
            tokens.add(part[i]);
        if (grouped)
            tokens.add(")");
    }

    private static boolean isCompound(Expression e, Operator operator) {
        return e instanceof CompoundExpression compound && compound.operator == operator;
    }

    private static boolean isNumber(Expression e) {
        return e instanceof IntegerValue || e instanceof RealValue;
    }

    /**
     * The only operand of a compound of one, found as deep as such compounds nest.
     */
    private static Expression unwrap(Expression e) {
        while (e instanceof CompoundExpression compound && compound.size() == 1)
            e = compound.get(0);
        return e;
    }

    /**
     * Needs at least one operand; an empty array fails at index 0.
     */
    private static CompoundExpression of(Operator operator, Expression... operands) {
        var result = new CompoundExpression(operands[0], operator);
        for (int i = 1; i < operands.length; i++)
            result.addOperand(operands[i]);
        return result;
    }

    public static CompoundExpression plus(Expression a, Expression b) {
        return of(Operator.Addition, a, b);
    }

    public static CompoundExpression sumOf(Expression... terms) {
        return of(Operator.Addition, terms);
    }

    public static CompoundExpression times(Expression a, Expression b) {
        return of(Operator.Multiplication, a, b);
    }

    public static CompoundExpression divide(Expression a, Expression b) {
        return of(Operator.Division, a, b);
    }

    /**
     * A number changes its sign; anything else is multiplied by -1.
     */
    public static Expression negate(Expression e) {
        // Negating a number yields a number, so "-3" parses to IntegerValue -3 rather than to a
        // product.
        if (e instanceof IntegerValue)
            return new IntegerValue(-(long) e.getValue());
        if (e instanceof RealValue)
            return new RealValue(-e.getValue());
        return times(new IntegerValue(-1), e);
    }

    public static boolean containsVariable(Expression e, Variable v) {
        return contains(e, v.getName());
    }

    private static boolean contains(Expression e, String name) {
        if (e instanceof Variable variable)
            return variable.getName().equals(name);
        return e instanceof CompoundExpression compound && compound.operands.stream().anyMatch(o -> contains(o, name));
    }

    /**
     * The linear coefficient of v in e, simplified, or null when v does not occur. With direct
     * true only e or the addends of e are read; otherwise nested sums, products and quotients
     * are read too, as in left + negate(right).
     */
    public static Expression getCoefficient(Expression e, Variable v, boolean direct) {
        return simplified(coefficient(e, v.getName(), direct, true));
    }

    /**
     * A lone variable contributes 1, and a term without the variable contributes nothing. For 3x +
     * 2y + x the addends give 3·1 and 1, which getCoefficient simplifies to 4.
     */
    private static Expression coefficient(Expression e, String name, boolean direct, boolean top) {
        if (e instanceof Variable)
            return contains(e, name) ? new IntegerValue(1) : null;
        if (!contains(e, name))
            return null;
        var compound = (CompoundExpression) e;
        if (compound.operator == Operator.Addition) {
            // With direct, a sum nested below the top is not read, so its terms add nothing.
            if (direct && !top)
                return null;
            CompoundExpression sum = null;
            for (var operand : compound.operands) {
                var part = coefficient(operand, name, direct, false);
                if (part != null && sum == null)
                    sum = new CompoundExpression(part, Operator.Addition);
                else if (part != null)
                    sum.addOperand(part);
            }
            return sum;
        }
        // With direct, or with the variable in a divisor, a quotient gives null. Otherwise the
        // dividend's coefficient is kept over the divisors: (2x) / 4 gives 2 / 4, which simplifies
        // to 1 / 2.
        if (compound.operator == Operator.Division && direct || compound.divisorsContain(name))
            return null;
        // In a product, only the first factor that holds the variable is replaced by its
        // coefficient.
        var index = compound.operator == Operator.Division ? 0 : indexOf(compound, name);
        var part = coefficient(compound.get(index), name, direct, false);
        return part == null ? null : compound.replaced(index, part);
    }

    /**
     * e without the terms that hold the variable, simplified, or null when nothing is left. With
     * direct true a term is kept or dropped whole; otherwise the variable's terms are also taken
     * out of nested sums, as in left + negate(right).
     */
    public static Expression removeVariable(Expression e, String name, boolean direct) {
        return simplified(without(e, name, direct, true));
    }

    private static Expression without(Expression e, String name, boolean direct, boolean top) {
        if (!contains(e, name))
            return e.clone();
        // The variable itself is dropped, and with direct so is any term below the top that holds
        // it. For 3x + 2y - 8 without x and with direct, 3x is dropped and 2y - 8 remains.
        if (!(e instanceof CompoundExpression compound) || direct && !top)
            return null;
        if (compound.operator == Operator.Addition) {
            CompoundExpression sum = null;
            for (var operand : compound.operands) {
                var part = without(operand, name, direct, false);
                if (part != null && sum == null)
                    sum = new CompoundExpression(part, Operator.Addition);
                else if (part != null)
                    sum.addOperand(part);
            }
            return sum;
        }
        // With direct false, a factor's remainder is kept in place: 2·(x + 3) without x becomes
        // 2·3, which simplifies to 6.
        if (compound.divisorsContain(name))
            return null;
        var index = compound.operator == Operator.Division ? 0 : indexOf(compound, name);
        var part = without(compound.get(index), name, direct, false);
        return part == null ? null : compound.replaced(index, part);
    }

    private static int indexOf(CompoundExpression compound, String name) {
        int index = 0;
        // Callers check first that the variable occurs, so the loop stops inside the list.
        while (!contains(compound.get(index), name))
            index++;
        return index;
    }

    private boolean divisorsContain(String name) {
        return operator == Operator.Division && operands.stream().skip(1).anyMatch(o -> contains(o, name));
    }

    /**
     * A copy with the operand at index replaced.
     */
    private CompoundExpression replaced(int index, Expression operand) {
        // Cloning first leaves the original expression untouched.
        var copy = (CompoundExpression) clone();
        copy.operands.set(index, operand);
        return copy;
    }

    /**
     * A null passes through as null; otherwise the result is simplified and unwrapped.
     */
    private static Expression simplified(Expression e) {
        if (e != null)
            e.simplify();
        return unwrap(e);
    }
}

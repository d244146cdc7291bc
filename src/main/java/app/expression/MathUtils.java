package app.expression;

/**
 * Number helpers shared by the algebra and the solutions.
 */
public class MathUtils {

    private static final double EPSILON = 1e-9;

    public static boolean approxEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * a is below b by more than the tolerance of approxEquals.
     */
    public static boolean lessThan(double a, double b) {
        return a < b && !approxEquals(a, b);
    }

    /**
     * Greatest common divisor of two non-negative numbers; gcd(a, 0) is a.
     */
    public static long gcd(long a, long b) {
        while (b != 0) {
            var rest = a % b;
            a = b;
            b = rest;
        }
        return a;
    }

    public static long abs(long a) {
        return Math.abs(a);
    }
}

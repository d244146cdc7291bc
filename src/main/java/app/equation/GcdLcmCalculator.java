package app.equation;

/**
 * Greatest common divisor and least common multiple.
 */
public class GcdLcmCalculator {

    public enum Operation { Gcd, Lcm }
}

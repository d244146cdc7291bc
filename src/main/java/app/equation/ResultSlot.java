/*
 * Slot keys for three numbers and their pairwise and triple results.
 */
package app.equation;

public enum ResultSlot {Number1, Number2, Number3, Result1And2, Result1And3, Result2And3, Result1And2And3};

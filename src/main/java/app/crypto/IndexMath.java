/*
 * Small int helpers for division, remainder, row-major indexing and wrap-around stepping.
 */
package app.crypto;

/**
 * Arithmetic helpers for index calculations.
 */
public class IndexMath {

    public static int divide(int numerator, int denominator) {
        return numerator / denominator;
    }

    public static int remainder(int numerator, int denominator) {
        return numerator % denominator;
    }

    public static int linearIndex(int outer, int inner, int rowLength) {
        return outer * rowLength + inner;
    }

    /**
     * Adding length before subtracting keeps the result in range when current is 0: with length 5,
     * current 0 gives 4.
     */
    public static int previousIndex(int current, int length) {
        return (current + length - 1) % length;
    }
}

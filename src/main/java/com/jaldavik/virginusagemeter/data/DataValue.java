/*
 * Stores a byte count and derives a display amount and unit label from it by dividing by 1024 up
 * to two times. The static sum and subtract methods combine instances by their byte counts and
 * wrap the result in a new instance. formatValue formats the amount with a decoded pattern and
 * appends the unit. Every unit label and pattern comes from the static decoders, which read key
 * and buffer; the static initializer sets both before any instance exists.
 */
package com.jaldavik.virginusagemeter.data;

import java.util.Arrays;
import java.util.Locale;

public class DataValue {

    private double amount;
    private String unit = decodeChars(new char[] {}).intern();
    private long bytes;

    /**
     * scale runs here so that amount and unit always match bytes.
     */
    public DataValue(long bytes) {
        this.bytes = bytes;
        scale();
    }

    /**
     * Needs at least one argument because values[0] seeds the total. Long addition wraps silently
     * if it overflows.
     */
    public static DataValue sum(DataValue... values) {
        long newBytes = values[0].getBytes();

        for (int a = 1; a < values.length; a++) {
            newBytes += values[a].getBytes();
        }

        return new DataValue(newBytes);
    }

    /**
     * The result can be negative. scale then leaves amount at the raw negative byte count with the
     * base label, and isPositive returns false.
     */
    public static DataValue subtract(DataValue subtracted, DataValue subtracting) {
        long newBytes = subtracted.getBytes() - subtracting.getBytes();

        return new DataValue(newBytes);
    }

    private void scale() {
        amount = bytes;
        unit = decodeChars(new char[] {}).intern();

        if (bytes != 0) {
            // The long is promoted to float for this comparison. For example, 3145728 bytes
            // becomes 3072 here and then 3 in the next step.
            if (bytes >= 1024f) {
                amount = bytes / 1024f;
                unit = decodeText(new int[] {}, new byte[] {}, false).intern();
            }

            // This tests amount rather than bytes, so a second division only happens after a first
            // one. For example, 2048 bytes stops at 2.0.
            if (amount >= 1024f) {
                amount = amount / 1024f;
                unit = decodeText(new int[] {}, new byte[] {}, true).intern();
            }
        } else {
            unit = decodeText(new int[] {}, new byte[] {}, false).intern();
        }
    }

    public double getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public long getBytes() {
        return bytes;
    }

    public String formatValue() {
        String format = decodeText(new int[] {}, new byte[] {}, false).intern();
        // Locale.ENGLISH makes the decimal separator a period whatever the default locale is.
        return String.format(Locale.ENGLISH, format, getAmount())
                .replaceAll(decodeText(new int[] {}, new byte[] {}, false).intern(), "") + getUnit();
    }

    public boolean isPositive() {
        return amount > 0;
    }

    private static long key;
    private static char[] buffer;

    // Decodes an encoded string constant: every char after the first is XORed with its index times the first char and the key.
    private static String decodeChars(char[] data)
                    {
        char first = data[0];
        char[] out = new char[data.length - 1];

        for (int a = 1; a < data.length; a++) {
            out[a - 1] = (char) ((data[a] ^ a * first) ^ key);
        }

        return new String(out);
    }

    // Decodes a string constant stored in the shared buffer at seed[0] with length seed[1].
    private static String decodeText(int[] seed, byte[] transformStr, boolean reverseOut) {
        // seed holds the offset, length, per-char subtraction and rotation count, and the steps
        // run in that order: copy, bit expansion, rotate left, optional reverse, subtract.
        char[] out = new char[seed[1]];
        System.arraycopy(buffer, seed[0], out, 0, seed[1]);

        char tmp2 = 0;

        if (transformStr!=null) {
            char[] tmp3 = new char[seed[1]];
            for (int tmp4 = 0; tmp4 < seed[1]; tmp4++) {
                if (transformStr[tmp4] == 1) {
                    tmp3[tmp4] = (char) ((out[tmp4] << 1) + 1 - tmp2);
                } else {
                    tmp3[tmp4] = (char) ((out[tmp4] << 1) - tmp2);
                }
                tmp2 = tmp3[tmp4];
            }
            out = tmp3;
        }
        
        if (seed[3]>0) {
            char[] tmp3 = Arrays.copyOfRange(out, 0, seed[3]);
            char[] tmp4 = Arrays.copyOfRange(out, seed[3], seed[1]);
            System.arraycopy(tmp4, 0, out, 0, seed[1] - seed[3]);
            System.arraycopy(tmp3, 0, out, seed[1] - seed[3], seed[3]);
        }
        
        if (reverseOut) {
            char[] tmp3 = new char[seed[1]];
            for (int tmp4 = 0; tmp4 < seed[1]; tmp4++) {
                tmp3[tmp4] = out[seed[1]-tmp4-1];
            }
            out = tmp3;
        }

        if (seed[2]>0) {
            for (int tmp4 = 0;tmp4 < seed[1]; tmp4++) {
                out[tmp4] -= seed[2];
            }
        }

        return new String(out);
    }

    static void initConstants() {
        key = 6024170291298571931L;
        buffer = new char[] { };
    }

    static {
		initConstants();
		// Assigning these before their textual declarations is legal. Those declarations have no
		// initializers, so the values 1 and 0 remain.
		counter = 1;
        position = 0;
	}

	private static int counter;

	private static int position;

}

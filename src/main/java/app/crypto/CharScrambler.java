package app.crypto;

/**
 * Reverses 16 TEA-style rounds on a block of two 16-bit halves,
 * using a four-part key.
 */
public class CharScrambler {

    public static void scramble(char[] state, char key0, char key1, char key2, char key3) {
        final char DELTA = '\ue370';
        char current = DELTA;
        final int STEPS = 16;

        for (int step = 0; step < STEPS; step++) {
            // Parsed as (s + current) ^ ((s << 4) + key2) ^ ((s >>> 5) + key3) in int, then cut to
            // 16 bits by the compound assignment.
            state[1] -= state[0] + current ^ (state[0] << 4) + key2 ^ (state[0] >>> 5) + key3;
            state[0] -= state[1] + current ^ (state[1] << 4) + key0 ^ (state[1] >>> 5) + key1;
            current -= 40503; // round delta
        }
    }
}

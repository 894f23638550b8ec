package app.crypto;

/**
 * One multiply-and-carry step over two four-element char states,
 * selected by {@code phase}.
 */
public class CharMixer {

    public static void mix(char[] primary, char[] secondary, int phase) {
        // phase must be non-negative, or % produces a negative index.
        char cipher = (char) ((primary[phase % 4] * 32718 + secondary[(phase + 2) % 4]) % 65535);
        secondary[(phase + 3) % 4] = (char) ((primary[(phase + 3) % 4] * 32718 + secondary[(phase + 2) % 4]) / 65535);
        // Written last, because the carry line above must read the old value.
        primary[(phase + 3) % 4] = cipher;
    }
}

package app.crypto;

/**
 * Reorders a char array according to a 64-bit bitmask.
 *
 * Elements whose bit is set fill the first four slots (while they last);
 * all others fill the slots from index 4 onward. Once those slots are
 * full, the remaining elements go to the first region.
 */
public class CharPermutation {

    /**
     * Reorder {@code source} according to {@code bitmask}.
     *
     * @param bitmask  64-bit mask over the source array
     * @param source   array to reorder
     * @return reordered copy of {@code source}
     */
    public static char[] permute(long bitmask, char[] source) {
        char[] result = new char[source.length];
        int visibleCursor = 0;   // next write index for the first four slots
        int holeCursor    = 4;   // next write index for the slots from index 4

        for (int i = 0; i < source.length; i++) {
            // The shift distance wraps at 64, so element 64 reuses bit 0.
            boolean bitIsSet = ((bitmask >>> i) & 1) == 1;

            // && binds before ||. Once holeCursor passes the end, every remaining element goes to
            // the first region in turn. For length 6 and mask 0, elements 0 and 1 land at 4 and 5,
            // and elements 2 to 5 land at 0 to 3.
            if (bitIsSet && visibleCursor < 4 || holeCursor >= result.length) {
                result[visibleCursor] = source[i];
                visibleCursor++;
            } else {
                result[holeCursor] = source[i];
                holeCursor++;
            }
        }
        return result;
    }
}

package app.crypto;

/**
 * Feistel-style rounds with configurable key direction.
 */
public class FeistelRounds {

    private FeistelRounds() {}

    /**
     * Run a Feistel round loop in either encrypt or decrypt orientation.
     *
     * @param block0       first half of the data block
     * @param block1       second half of the data block
     * @param encrypt      true  → keys applied in order
     *                     false → keys applied in reverse
     * @param rounds       number of Feistel rounds to execute
     * @param keySchedule  expanded round-key array
     * @param sBoxes       S-box lookup tables
     * @param result       two-element output array that receives the transformed halves
     */
    public static void crypt(int block0, int block1, boolean encrypt, int rounds,
                             int[] keySchedule, int[][] sBoxes, int[] result) {

        // if we're going the wrong way, reverse the key array
        if (!encrypt) reverseInts(keySchedule);

        // Run Feistel rounds
        for (int i = 0; i < rounds; i++) {
            // keySchedule needs at least rounds + 2 entries, and its last two entries are applied
            // after the loop. With 18 keys and 16 rounds, decryption uses original keys 17 down to
            // 2 in the loop, then keys 1 and 0. The array is reversed in place during the call, so
            // no other code may read it meanwhile.
            int temp = block0 ^ keySchedule[i];
            block0 = block1 ^ roundFunction(temp, sBoxes);
            block1 = temp;
        }

        // After the optional reversal, these are the last two entries of the current order.
        block0 ^= keySchedule[keySchedule.length - 2];
        block1 ^= keySchedule[keySchedule.length - 1];

        // if we reversed the key array then unreverse it
        if (!encrypt) reverseInts(keySchedule);

        // Swap halves for output
        result[0] = block1;
        result[1] = block0;
    }

    /** Reverse the array in place (used when switching between encrypt/decrypt key order). */
    private static void reverseInts(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }

    /** Core Feistel F-function — combines four S-box lookups with addition and XOR. */
    private static int roundFunction(int input, int[][] sBoxes) {
        // + binds tighter than ^, so this computes ((S0 + S1) ^ S2) + S3 with int wraparound. >>>
        // 24 keeps the first index within 0..255, so each table needs 256 entries.
        return (sBoxes[0][input >>> 24] + sBoxes[1][(input >>> 16) & 255]
                ^ sBoxes[2][(input >>> 8) & 255])
                + sBoxes[3][input & 255];
    }
}

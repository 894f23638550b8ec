/*
 * Encrypts or decrypts one 64-bit block of four 16-bit chars. processBlock packs the chars into
 * two int halves, runs 16 rounds through roundFunction, XORs in key[16] and key[17], swaps the
 * halves and writes them back into block. For decryption it reverses key in place before and after
 * the loop, so the same loop serves both directions.
 */
package app.crypto;

/**
 * 64-bit block cipher with a fixed 16-round Feistel structure.
 * The round function reads the shared {@link CipherTables}.
 */
public class BlockCipher {

    public static int[] processBlock(char[] block, int[] key, boolean encrypt) {
        int left  = (block[0] << 16) + block[1];
        int right = (block[2] << 16) + block[3];

        if (!encrypt) reverseKey(key);

        for (int i = 0; i < 16; i++) {
            int tmp = left ^ key[i];
            left = right ^ roundFunction(tmp);
            right = tmp;
        }

        left  ^= key[16];
        right ^= key[17];

        int[] result = { right, left };

        block[0] = (char) (result[0] >>> 16);
        block[1] = (char) result[0];
        block[2] = (char) (result[1] >>> 16);
        block[3] = (char) result[1];

        if (!encrypt) reverseKey(key);
        return result;
    }

    private static void reverseKey(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int tmp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = tmp;
        }
    }

    private static int roundFunction(int val) {
        CipherTables ct = CipherTables.INSTANCE;
        // Because + binds tighter than ^, this computes ((t0 + t1) ^ t2) + t3, with each table
        // indexed by one byte of val from high to low.
        return (ct.tables[0][val >>> 24] + ct.tables[1][(val >>> 16) & 255]
                ^ ct.tables[2][(val >>> 8) & 255]) + ct.tables[3][val & 255];
    }
}

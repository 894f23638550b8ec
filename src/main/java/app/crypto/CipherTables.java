package app.crypto;

/**
 * The four 256-entry lookup tables of BlockCipher's round function. Their data was stripped
 * like the other tables of this package, so the rows are empty.
 */
final class CipherTables {

    static final CipherTables INSTANCE = new CipherTables();

    final int[][] tables = {{}, {}, {}, {}};

    private CipherTables() {}
}

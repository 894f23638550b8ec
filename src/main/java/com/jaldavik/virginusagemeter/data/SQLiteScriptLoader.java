/*
 * Builds and upgrades an SQLite database by running SQL script files read from the app's assets.
 * Subclasses supply lists of asset names, and onCreate and onUpgrade pass each name, in list
 * order, to executeScript. That method reads the whole file as text, splits it into statements on
 * a separator string and runs each non-blank statement with execSQL. The separator, charset name,
 * scanner delimiter and error message are built at runtime by two static helpers from constants
 * set in the static initializer.
 */
package com.jaldavik.virginusagemeter.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public abstract class SQLiteScriptLoader extends SQLiteOpenHelper {
    /**
     * Kept so that executeScript can reach the asset manager when onCreate or onUpgrade runs.
     */
    private Context context;

    /**
     * Asset names run in list order when the database is first created; an empty list creates
     * nothing.
     */
    protected abstract List<String> getCreateScripts();

    public SQLiteScriptLoader(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String script : this.getCreateScripts()) {
            this.executeScript(db, script);
        }
    }

    /**
     * Gets the database and both versions so that a subclass can pick which asset scripts take
     * oldVersion to newVersion.
     */
    protected abstract List<String> getUpgradeScripts(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String script : this.getUpgradeScripts(db, oldVersion, newVersion)) {
            this.executeScript(db, script);
        }
    }

    private void executeScript(SQLiteDatabase db, String scriptName) {
        try {
            AssetManager assets = this.context.getAssets();
            InputStream input = assets.open(scriptName);
            // Splits the whole file into pieces; blank pieces, such as one after a trailing
            // separator, are skipped below.
            String[] statements = this.readStream(input).split(decodeChars(1, 257, new char[]{}, 1, false).intern());
            int statementCount = statements.length;
            for (int i = 0; i < statementCount; i++) {
                String statement = statements[i].trim();
                if (statement.length() > 0) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException exception) {
            // Any read failure, including a missing asset, becomes an unchecked exception, so
            // creation or upgrade stops at this script.
            throw new IllegalStateException(decodeChars(12, 291, new char[]{}, 8, true).intern());
        }
    }

    private String readStream(InputStream input) {
        String text = decodeChars(5, 266, new char[]{}, 3, true).intern();
        // Reads with a charset name and delimiter built at runtime; when the stream yields no
        // token, the empty string is returned.
        Scanner scanner = new Scanner(input, text).useDelimiter(decodeString(1246694484, (short) 0, (byte) -104, -1091526865, -124).intern());
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * Decoder constants, set once by initConstants; decodeString reads byteTable when it is set
     * and shortTable otherwise.
     */
    private static int keyA;
    private static short[] shortTable;
    private static int charBase;
    private static int tableOffset;
    private static byte[] byteTable;
    private static int charKey;

    // Shifts each char, rotates the buffer left by offset and optionally reverses it.
    private static String decodeChars(int length, int shift, char[] source, int offset, boolean reverse) {
        char[] buffer = new char[length];
        for (int k = 0; k < length; k++) {
            buffer[k] = (char) (shift + source[k]);
            buffer[k] = (char) (buffer[k] - charKey);
        }
        // Example: with length 3 and offset 1, buffer abc becomes bca before any reversal.
        if (offset > 0) {
            char[] header = Arrays.copyOfRange(buffer, 0, offset);
            char[] encodedBuffer = Arrays.copyOfRange(buffer, offset, length);
            System.arraycopy(encodedBuffer, 0, buffer, 0, length - offset);
            System.arraycopy(header, 0, buffer, length - offset, offset);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = buffer[length - i - 1];
            }
            buffer = reversed;
        }
        return new String(buffer);
    }

    // Builds a string from the byte (or short) table, reading it backwards from the computed position.
    private static String decodeString(int offStart, short shortArgs, byte byteArgs, int charOffset, int offEnd) {
        StringBuilder encoded = new StringBuilder();
        // A sum of -1 here means the length is taken from the table entry at offStart.
        int length = keyA + offEnd;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                length = (byte) (byteTable[tableOffset + offStart] + keyA);
            } else {
                length = (short) (shortTable[tableOffset + offStart] + keyA);
            }
        }
        if (length > 0) {
            // Reading starts at the last entry and moves backwards; each char is the previous char
            // plus the adjusted table value, starting from charBase plus charOffset.
            int position = offStart + length - 2 + tableOffset + (lengthFromTable ? 1 : 0);
            char encodedChar = (char) (charBase + charOffset);
            encoded.append(encodedChar);
            for (int i = 1; i < length; i++) {
                if (byteTable != null) {
                    encodedChar = (char) (((byte) (byteTable[position--] + shortArgs) ^ byteArgs) + encodedChar);
                } else {
                    encodedChar = (char) (((short) (shortTable[position--] + shortArgs) ^ byteArgs) + encodedChar);
                }
                encoded.append(encodedChar);
            }
        }
        return encoded.toString();
    }

    /**
     * Sets the decoder constants; shortTable is left null, so decodeString reads byteTable.
     */
    static void initConstants() {
        charKey = 198;
        charBase = 1091526957;
        keyA = 123;
        tableOffset = -1246694484;
        byteTable = new byte[]{-121, 125};
    }

    static {
        try {
            initConstants();
        } catch (Exception e) {
            // Rethrows unchanged, so a failure here surfaces as a class initialization error when
            // the class is first used.
            throw e;
        }
    }
}

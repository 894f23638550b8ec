/*
 * Supplies the script-loader base class with a database name, a schema version and the SQL script
 * names to run on creation and upgrade. The name comes from decodeString, which uses the cipher
 * key set in the static block before any constructor runs.
 */
package com.jaldavik.virginusagemeter.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class helps us manage the database contents.
 */
public class DBHelper extends SQLiteScriptLoader {
	private static final int DATABASE_VERSION = 3;
	/**
	 * Subtracted from every decoded character, so the static block must set it before the first
	 * decode.
	 */
	private static int cipherKey;

	/**
	 * Both counters stay within 0..127 because every update takes modulo 128.
	 */
	private static int scratchState;
	private static int nextState;

	static {
		initCipherKey();
		scratchState = 0;
		nextState = 1;
	}

	public DBHelper(Context context) {
		// The name is decoded on each construction, and intern makes equal names share one String
		// instance.
		super(context, decodeString(19, 163, new char[]{}, 1, false).intern(), null, DATABASE_VERSION);
	}

	@Override
	protected List<String> getCreateScripts() {
		List<String> scripts = new ArrayList<>();
		scripts.add("createtables.sql");
		scripts.add("");
		scripts.add("");
		return scripts;
	}

	@Override
	protected List<String> getUpgradeScripts(SQLiteDatabase db, int oldVersion, int newVersion) {
		List<String> scripts = new ArrayList<>();
		// Version 1 falls through into case 2, so it gets both entries; version 2 gets one; any
		// other version gets an empty list.
		switch (oldVersion) {
			case 1:
				scripts.add("");
			case 2:
				scripts.add("");
				int i = 67 + scratchState;
				nextState = i % 128;
				break;
			default:
				break;
		}
		return scripts;
	}

	/**
	 * Decodes a string: shifts each char by {@code key} minus the cipher key, rotates the result
	 * left by {@code transposeIndex} and optionally reverses it.
	 * The counter updates do not affect the decoded text.
	 */
	private static String decodeString(final int len, final int key, final char[] sourceChars, final int transposeIndex, final boolean reverseDirection) {
		char[] charBuf = new char[len];
		scratchState = (nextState + 73) % 128;
		for (int charCounter = 0; charCounter < len; charCounter++) {
			// The char cast keeps 16 bits; with key 163 and cipherKey 60 each char rises by 103.
			charBuf[charCounter] = (char) (key + sourceChars[charCounter]);
			charBuf[charCounter] = (char) (charBuf[charCounter] - cipherKey);
		}

		if (transposeIndex > 0) {
			scratchState = (nextState + 45) % 128;
			nextState = (scratchState + 107) % 128;
			// Left rotation: with len 5 and index 2, "abcde" becomes "cdeab"; an index beyond len
			// makes copyOfRange throw.
			char[] head = Arrays.copyOfRange(charBuf, 0, transposeIndex);
			char[] tail = Arrays.copyOfRange(charBuf, transposeIndex, len);
			int tailLength = len - transposeIndex;
			System.arraycopy(tail, 0, charBuf, 0, tailLength);
			System.arraycopy(head, 0, charBuf, tailLength, transposeIndex);
			scratchState = (nextState + 101) % 128;
			int step = scratchState + 123;
			nextState = step % 128;
			if (step % 2 == 0) {
				nextState = (scratchState + 7) % 128;
			} else {
				nextState = (scratchState + 85) % 128;
			}
		}

		if (!reverseDirection) {
			scratchState = (nextState + 107) % 128;
			return new String(charBuf);
		}

		char[] charOut = new char[len];
		nextState = (scratchState + 107) % 128;
		int step = scratchState + 71;
		nextState = step % 128;
		if (step % 2 == 0) {
			scratchState = (nextState + 9) % 128;
		} else {
			nextState = (scratchState + 25) % 128;
			if (0 < len) {
				nextState = (scratchState + 43) % 128;
			}
		}
		int oi = 0;
		// Copies back to front, so "cdeab" becomes "baedc".
		while (oi < len) {
			charOut[oi] = charBuf[len - oi - 1];
			oi++;
			int round = scratchState + 59;
			nextState = round % 128;
			if (round % 2 != 0) {
				scratchState = (nextState + 85) % 128;
				if (oi < len) {
					nextState = (scratchState + 43) % 128;
				}
			} else if (oi >= len) {
				scratchState = (nextState + 17) % 128;
			} else {
				scratchState = (nextState + 93) % 128;
			}
		}
		charBuf = charOut;
		return new String(charBuf);
	}

	static void initCipherKey() {
		cipherKey = 60;
	}
}

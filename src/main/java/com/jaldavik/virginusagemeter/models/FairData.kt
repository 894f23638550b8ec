/*
 * Holds the text and image resource id for one screen as a Serializable model, and its companion
 * object turns char arrays back into strings. The companion's init sets the shared fields keySeed,
 * keyChars and keyMarker that both decodeText overloads read. The one-argument overload runs the
 * chars through CharPermutation.permute with keySeed and then XORs them. The three-argument
 * overload decodes char pairs against a grid of keyChars whose row width is keyMarker's code.
 */
package com.jaldavik.virginusagemeter.models

import app.crypto.CharPermutation
import app.crypto.IndexMath
import java.io.Serializable

class FairData(
    val title: String,
    val subTitle: String,
    val description: String,
    val buttonText: String,
    val imageResource: Int,
) : Serializable {
    companion object {
        private var keySeed = 0L
        private var keyChars: CharArray = charArrayOf()
        private var keyMarker = '\u0000'

        /**
         * Runs once, when the companion is first used, so the key fields are set before any decode
         * reads them.
         */
        init {
            initConstants()
        }

        private fun initConstants() {
            keySeed = 810574948327474614L
            keyChars = charArrayOf()
            keyMarker = '\u0003'
        }

        // The first four decoded chars form a repeating XOR key for the rest.
        private fun decodeText(cs: CharArray): String {
            val cs1 = CharPermutation.permute(keySeed, cs)
            // After permutation the array needs at least four chars or copyOfRange throws; exactly
            // four gives an empty string.
            val cs2 = cs1.copyOfRange(0, 4)
            val cs3 = cs1.copyOfRange(4, cs1.size)
            for (i1 in cs3.indices) {
                // Each char is also mixed with its position times keySeed, then cut to Int and
                // Char, which keeps the low 16 bits; at i1 = 0 only the key char applies.
                cs3[i1] = (cs3[i1].code.toLong() xor
                    cs2[i1 % 4].code.toLong() xor
                    i1 * keySeed).toInt().toChar()
            }
            return String(cs3)
        }

        // Decodes pairs of chars by substitution in the keyChars grid; equal pairs and a trailing
        // odd char are only shifted back by b.
        private fun decodeText(cs: CharArray, i: Int, b: Byte): String {
            // i is the output length, so cs must hold at least i chars.
            val cs2 = CharArray(i)
            val cs1 = keyChars
            val c = keyMarker
            var i4 = i
            // Example: i = 5 gives i4 = 4, so cs[4] is shifted back by b and pairs (0,1) and (2,3)
            // are decoded.
            if (i % 2 != 0) {
                i4 = i - 1
                cs2[i4] = (cs[i4].code - b).toChar()
            }
            // Lengths 0 and 1 leave no pair to decode.
            if (i4 <= 1) {
                return String(cs2)
            }
            var i7 = 0
            while (i7 < i4) {
                val c1 = cs[i7]
                val c2 = cs[i7 + 1]
                if (c1 == c2) {
                    cs2[i7] = (cs[i7].code - b).toChar()
                    cs2[i7 + 1] = (cs[i7 + 1].code - b).toChar()
                    i7 += 2
                    continue
                }
                // Each char's code is split into a row and column of the grid using keyMarker's
                // code as the width.
                val row1 = IndexMath.divide(c1.code, c.code)
                val col1 = IndexMath.remainder(c1.code, c.code)
                val row2 = IndexMath.divide(c2.code, c.code)
                val col2 = IndexMath.remainder(c2.code, c.code)
                // Same row takes each char's previous column, same column takes the previous row,
                // and otherwise the two columns are swapped.
                if (col1 != col2) {
                    if (row1 == row2) {
                        val p = IndexMath.previousIndex(col1, c.code)
                        val q = IndexMath.previousIndex(col2, c.code)
                        cs2[i7] = cs1[IndexMath.linearIndex(row1, p, c.code)]
                        cs2[i7 + 1] = cs1[IndexMath.linearIndex(row2, q, c.code)]
                    } else {
                        cs2[i7] = cs1[IndexMath.linearIndex(row1, col2, c.code)]
                        cs2[i7 + 1] = cs1[IndexMath.linearIndex(row2, col1, c.code)]
                    }
                } else {
                    val p = IndexMath.previousIndex(row1, c.code)
                    val q = IndexMath.previousIndex(row2, c.code)
                    cs2[i7] = cs1[IndexMath.linearIndex(p, col1, c.code)]
                    cs2[i7 + 1] = cs1[IndexMath.linearIndex(q, col2, c.code)]
                }
                i7 += 2
            }
            return String(cs2)
        }
    }
}

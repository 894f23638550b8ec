/*
 * Rotates a view about the vertical axis from one angle to another, pivoting on a given point.
 * Each frame, applyTransformation interpolates the angle linearly, has the Camera write a 3D
 * Y-axis rotation into the frame's matrix, then shifts that matrix so the turn centers on centerX,
 * centerY rather than the origin.
 */
package com.jaldavik.virginusagemeter.util

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

class FlipAnimationKotlin(
    private val fromValue: Float,
    private val toValue: Float,
    private val centerX: Float,
    private val centerY: Float
) : Animation() {

    /**
     * One Camera per animation, reused every frame; save and restore stop its rotations from
     * piling up across frames.
     */
    private var camera: Camera = Camera()

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // Angle in degrees; from 0 to 180 at interpolatedTime 0.5 gives 0 + 180 * 0.5 = 90.
        val angle = fromValue + (toValue - fromValue) * interpolatedTime
        // A null transformation throws here.
        val matrix = transformation!!.matrix
        camera.save()
        camera.rotateY(angle)
        camera.getMatrix(matrix)
        camera.restore()

        // Rotate around the given center point
        matrix.preTranslate(-centerX, -centerY)
        // preTranslate moves the pivot to the origin before the rotation, and postTranslate moves
        // it back afterwards.
        matrix.postTranslate(centerX, centerY)
    }

    companion object {
        private var decryptKey: Int = 0

        init {
            initDecryptKey()
        }

        private fun initDecryptKey() {
            decryptKey = 0x6F // 'o'
        }

        // Shifts each char, optionally rotates the array at swapIndex, optionally reverses it
        private fun decryptString(
            len: Int,
            lenIndex: Int,
            xorKey: CharArray,
            swapIndex: Int,
            reverse: Boolean
        ): String {
            val t = CharArray(len)
            for (i in 0 until len) {
                val charCode = xorKey[i].toInt()
                val result = ((lenIndex + charCode).toChar() - decryptKey).toChar()
                t[i] = result
            }

            if (swapIndex > 0) {
                val part1 = t.copyOfRange(0, swapIndex)
                val part2 = t.copyOfRange(swapIndex, len)
                val secondLen = len - swapIndex
                System.arraycopy(part2, 0, t, 0, secondLen)
                System.arraycopy(part1, 0, t, secondLen, swapIndex)
            }

            if (reverse) {
                val rev = CharArray(len)
                for (i in 0 until len) {
                    rev[i] = t[(len - i - 1)]
                }
                return String(rev)
            }
            return String(t)
        }
    }
}

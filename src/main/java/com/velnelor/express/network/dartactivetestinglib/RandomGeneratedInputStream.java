/*
 * Produces a finite stream of pseudo-random byte values: each read() returns one value from 0 to
 * 254 until totalSize bytes have been given out, then -1. The Type chosen at construction decides
 * when the current value is replaced. Bulk reads use InputStream's default read(byte[]), which
 * calls read() once per byte.
 */
package com.velnelor.express.network.dartactivetestinglib;

import java.io.InputStream;
import java.util.Random;

public class RandomGeneratedInputStream extends InputStream {
    public static enum Type {
        /**
         * Picks a new random byte value every {blockSize} bytes
         */
        ITERATIVE,
        /**
         * The first blockSize bytes share one random value, every byte after that is random
         */
        FIXED
    }

    private final Random random = new Random();
    private final long totalSize;
    private final long blockSize;
    private final Type type;
    private long nextBlockBoundary;
    private long bytesRead;
    private int currentByte;

    public RandomGeneratedInputStream(long totalSize, long blockSize, Type type) {
        if (blockSize < 1) throw new IllegalArgumentException("Block size must be at least one byte!");
        this.totalSize = totalSize;
        this.type = type;
        this.blockSize = blockSize;
        this.nextBlockBoundary = blockSize;
        this.currentByte = random.nextInt(255);
    }


    @Override
    public int read() {
        if (bytesRead == totalSize) return -1;

        switch (type) {
            case ITERATIVE:
                // Boundaries advance by blockSize, so with blockSize 4 bytes 0 to 3 repeat the
                // constructor's value, byte 4 draws a new one, and the next change comes at byte
                // 8.
                if (bytesRead == nextBlockBoundary) {
                    currentByte = random.nextInt(255);
                    nextBlockBoundary += blockSize;
                }
                break;
            case FIXED:
                if (bytesRead >= blockSize) {
                    currentByte = random.nextInt(255);
                }
        }

        bytesRead++;
        return currentByte;
    }
}

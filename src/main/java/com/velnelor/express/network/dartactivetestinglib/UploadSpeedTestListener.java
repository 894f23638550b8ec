/*
 * Receives per-task progress and one final summary, whose speed is the tasks' summed kilobits per
 * second.
 */
package com.velnelor.express.network.dartactivetestinglib;

public interface UploadSpeedTestListener {
    void onProgress(int taskIndex, long totalUploadSize, String dataRecieved);

    void onFinished(boolean success, int totaluploadsize, long totalUploadTime, int numthreads, float avrUploadSpeed, String errors);
}

package com.velnelor.express.network.dartactivetestinglib;

import android.os.AsyncTask;
import android.os.Build;

import java.util.Date;

class UploadTaskStarter implements Runnable {
   int count;
   UploadSpeedTest test;
   String baseUrl;
   // Appends a per-thread query string so every request URL is unique
   boolean cacheBust;

   @Override
   public void run() {
      // One sample per 750 ms of the window, plus the pass that ends past it
      test.speedSamples = new Double[count][DartActiveTestConstants.responseTimeoutMs / 750 + 2];
      for (int i = 0; i < count; i++) {
         if (cacheBust) {
            // Produces, for example, baseUrl?threadid=2&time= followed by the current epoch
            // milliseconds.
            test.url = baseUrl + "?threadid=" + i + "&time=" + new Date().getTime();
         } else {
            test.url = baseUrl;
         }
         UploadSpeedTest.UploadTask task = test.new UploadTask();
         // Every list gets its slot before the task executes, so slot i in each list belongs to
         // task i.
         test.tasks.add(task);
         test.speeds.add(0.0);
         test.times.add((long)0);
         test.progressPercents.add(0);
         test.uploadSizes.add((float) 0);
         test.errors.add(null);
         // From API 11 on, execute runs tasks one after another, so the thread pool is named
         // explicitly to upload in parallel.
         if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{i});
         } else {
            task.execute(new Integer[]{i});
         }

      }
   }
}

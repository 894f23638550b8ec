/*
 * Measures upload throughput by running several UploadTask AsyncTasks together, each POSTing
 * generated bytes to its URL for up to DartActiveTestConstants.responseTimeoutMs.
 * UploadTaskStarter creates the tasks and appends one slot per task to the parallel lists times,
 * speeds, uploadSizes, progressPercents and errors, plus a speedSamples row. Each task writes only
 * to the slots at its taskIndex. Totals and isFinished are computed on demand by walking those
 * lists. The listener gets onProgress as each task ends and onFinished once no task is still
 * running.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.os.AsyncTask;
import android.util.Log;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadSpeedTest  {
   /**
    * Shared by all instances. Cleared when a task starts; once a successful finish sets it, later
    * successful finishes of the same test skip onFinished.
    */
   private static boolean running = false;

   public UploadSpeedTestListener listener;
   private int uploadTime;
   Double[][] speedSamples;
   String url;
   ArrayList times = new ArrayList(), speeds = new ArrayList(), uploadSizes = new ArrayList(), tasks = new ArrayList(), progressPercents = new ArrayList();
   CopyOnWriteArrayList errors = new CopyOnWriteArrayList();

   private static synchronized boolean isRunning() {
      return running;
   }

   /**
    * Stops at the first running task; an empty task list gives false.
    */
   private boolean isAnyTaskRunning() {
      boolean running = false;
      for (UploadTask task : (ArrayList<UploadTask>)tasks) {
         running = task.running;
         if (running) break;
      }
      return running;
   }

   private static synchronized void setRunning(boolean v) { running = v; }

   /**
    * speeds hold megabits per second (8e-6 × bytes ÷ seconds), so the ×1000 gives kilobits per
    * second; e.g. tasks at 4.0 and 2.5 give 6500.
    */
   private float getScaledSpeed() {
      return (float)getTotalSpeed() * 1000f;
   }

   @Override
   public String toString() {
      return "UploadSpeedTest:"
              + "isRunning: " + isAnyTaskRunning() + " , "
              + "isFinished: " + isFinished() + " , "
              + "speed: " + getTotalSpeed() + " , "
              + "upload size: " + getTotalUploadSize() + " , "
              + "upload time: " + uploadTime + " , "
              + getAverageProgress() + "%";
   }

   /**
    * Returns null, not an empty string, when no task has an error; otherwise it joins the messages
    * with ", " in task order.
    */
   public String joinErrors() {
      String result = null;
      for (String error : (CopyOnWriteArrayList<String>) getErrors()) {
         if (result == null) {
            result = error;
         } else {
            result += ", " + error;
         }
      }
      return result;
   }

   public int getAverageProgress() {
      int total = 0;

      for (Integer progress : (ArrayList<Integer>)progressPercents) {
         total += progress;
      }

      // Uses integer division of the summed percents; e.g. 100, 50 and 33 average to 61. With no
      // tasks the total of 0 is returned.
      return progressPercents.size() > 0 ? total / progressPercents.size() : total;
   }

   /**
    * Returns a new list holding only the non-null task messages.
    */
   public CopyOnWriteArrayList getErrors() {
      CopyOnWriteArrayList result = new CopyOnWriteArrayList();
      for (UploadTask task : (ArrayList<UploadTask>) tasks) {
         if (task.errorMessage != null) {
            result.add(task.errorMessage);
         }
      }
      return result;
   }

   public int getTotalUploadSize() {
      int result = 0;
      for (Float time : (ArrayList<Float>) uploadSizes) {
         // The compound assignment truncates the int after each float addition.
         result += time;
      }
      return result;
   }

   public double getTotalSpeed() {
      double speedTotal = 0;
      for (Double speed : (ArrayList<Double>) speeds) {
         speedTotal += speed;
      }
      return speedTotal;
   }

   /**
    * doUpload runs on a pool thread, while onProgressUpdate, and so updateProgress, runs on the
    * main thread and shares the fields below with it.
    */
   class UploadTask extends AsyncTask {
      String errorMessage;
      // Copied when the task is made, as UploadTaskStarter sets the test's url for each task
      String url = UploadSpeedTest.this.url;
      int taskIndex = 0;
      long elapsed = 0;
      long now;
      long currentTime;
      long startTime;
      float uploadedBytes = 0;
      float lastBytes = 0;
      float bytesDelta = 0;
      int sampleIndex = 0;
      /**
       * Zero means no sampling baseline has been taken yet.
       */
      long lastSampleTime = 0;

      boolean running = false;
      boolean finished = false;
      boolean success = false;

      DataOutputStream outputStream = null;
      StringBuilder dataLog = null;

      @Override
      protected void onCancelled() {
         super.onCancelled();

      }

      @Override
      protected void onPreExecute() {
         UploadSpeedTest.setRunning(false);
         running = true;
         success = false;
         errorMessage = null;
         finished = false;
      }

      @Override
      protected void onProgressUpdate(Object[] values) { updateProgress((String[])values); }

      /**
       * Progress update handler
       *
       * @param values empty = still uploading, non-empty means the task is done
       */
      protected void updateProgress(String... values) {

         // E.g. with a 15000 ms window and 3000 ms elapsed the value is 20; currentTime is the
         // time of the last write.
         if (values.length == 0 && !finished) {
//           When not finished, progress is the share of the time window elapsed
            progressPercents.set(taskIndex, (int)((currentTime - startTime) * 100 / DartActiveTestConstants.responseTimeoutMs));
         } else {
             try {
                 progressPercents.set(taskIndex, 100);
             }catch (Exception e)
             {
                 e.printStackTrace();
             }

            // Any completion call marks the task successful, even when it was reached through the
            // timeout, unless its upload failed.
            success = errorMessage == null;
         }

         if (success) {
            running = false;
            finished = true;
            if (dataLog != null) {
               if (listener!= null) {
                  listener.onProgress(taskIndex, getTotalUploadSize(), dataLog.toString());
               }
            } else {
               if (listener!= null) {
                  listener.onProgress(taskIndex, getTotalUploadSize(), null);
               }
            }
            if (!isAnyTaskRunning()) {
               Log.d(UploadSpeedTest.this.getClass().getSimpleName(), UploadSpeedTest.this.toString());
               if (!UploadSpeedTest.isRunning()) {
                  if (listener!= null) {
                     // The first task's elapsed time is reported as the total time, and the summed
                     // speed in kilobits per second as the speed.
                     listener.onFinished(isFinished(), getTotalUploadSize(), (Long) times.get(0), tasks.size(), getScaledSpeed(), joinErrors());
                  }
               }
               UploadSpeedTest.setRunning(true);
            }
         }
      }

      protected String doUpload(Integer...integers) {
         HttpURLConnection connection = null;

         try {
            DataOutputStream output;

            taskIndex = integers[0];
            RandomGeneratedInputStream rngInputStream;

            outputStream = null;
            dataLog = null;

            connection = (HttpURLConnection) new URL(url).openConnection();

            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);

            // allow output
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Transfer-Encoding", "chunked");
            // Sends the body in 1024-byte chunks instead of buffering it whole, so the byte counts
            // follow what has been written to the connection.
            connection.setChunkedStreamingMode(1024);

            int timeout = DartActiveTestConstants.responseTimeoutMs;

            output = new DataOutputStream(connection.getOutputStream());

            // 100,000,000 bytes: the first 1024 share one value, and each later byte is drawn
            // fresh.
            rngInputStream = new RandomGeneratedInputStream(100 * 1000000, 1024, RandomGeneratedInputStream.Type.FIXED);

            rngInputStream.close();


            int i;
            int bytesWritten = 0;
            byte[] buffer = new byte[1024];


            startTime = System.currentTimeMillis();
            // A chunk read just as the window closes is dropped, because the read happens before
            // the time test.
            while ((i = rngInputStream.read(buffer)) != -1 && currentTime - startTime < timeout) {
//               Stop if the task has already finished
               if (finished) {
                  publishProgress(new String[0]);
                  break;
               }

               output.write(buffer, 0, i);
               output.flush();
               bytesWritten += i;
               if (dataLog!=null) {
                  for (int j = 0; j < i; ++j) dataLog.append((char) buffer[j]);
               }
               currentTime = System.currentTimeMillis();

               uploadedBytes = bytesWritten;
               uploadSizes.set(taskIndex, uploadedBytes);
               elapsed = currentTime - startTime;
               times.set(taskIndex, elapsed);

               // Speed in megabits per second; e.g. 1,000,000 bytes after 2000 ms gives 8e-6 × 1e6
               // ÷ 2 = 4.0. It is skipped while elapsed is 0.
               if (elapsed * 0.001 > 0) {
                  speeds.set(taskIndex, 8.0E-6 * uploadedBytes / (elapsed * 0.001));
               }

//               Compute upload speed sample every 0.75s
               now = System.currentTimeMillis();

               // Records at most once per write, because each pass resets lastSampleTime to the
               // present and the gap falls below 750 ms. The baseline comes at the first write
               // after 750 ms, and later samples fill the slots from index 0.
               while (now - lastSampleTime >= 750 && elapsed >= 750 && !finished) {
//                  The first pass only records the sample start time and byte count
                  if (lastSampleTime != 0) {
                     sampleIndex++;
                     bytesDelta = uploadedBytes - lastBytes;
                     lastBytes = uploadedBytes;
                     speedSamples[taskIndex][sampleIndex - 1] = 8.0E-6 * bytesDelta / ((now - lastSampleTime) * 0.001);
                     lastSampleTime = System.currentTimeMillis();
                  } else {
                     lastBytes = uploadedBytes;
                     lastSampleTime = System.currentTimeMillis();
                  }
               }
               publishProgress(new String[0]);
            }


            output.close();
            // A non-empty value tells updateProgress that the task is complete.
            publishProgress(new String[]{String.valueOf(100)});

         } catch (Exception e) {
            e.printStackTrace();
            // This runs on the worker thread, so these listener calls come from off the main
            // thread, and the static flag is not checked, so onFinished(false, ...) can follow a
            // report already sent.
            errorMessage = e.toString();
            running = false;
            success = false;
            finished = true;

            errors.set(taskIndex, errorMessage);
            if (listener!=null) {
               listener.onProgress(taskIndex, (long)(float)uploadSizes.get(taskIndex), "ERROR: " + errorMessage);
            }
            if (!isAnyTaskRunning()) {
               if (listener!=null) {
                  listener.onFinished(false, getTotalUploadSize(), (Long)times.get(0), tasks.size(), getScaledSpeed(), joinErrors());
               }
            }
            return null;

         } finally {
            if (connection != null) connection.disconnect();
         }
         return null;
      }

      @Override
      protected Object doInBackground(Object[] params) {
         return doUpload((Integer[]) params);
      }
   }



   /**
    * False while any task runs or before any task exists; otherwise true only if every task
    * succeeded.
    */
   public boolean isFinished() {
      if (isAnyTaskRunning() || tasks.size() == 0) return false;
      boolean result = true;
      for (UploadTask task : (ArrayList<UploadTask>)tasks) {
         result = task.success;
         if (!result) break;
      }
      return result;
   }
}

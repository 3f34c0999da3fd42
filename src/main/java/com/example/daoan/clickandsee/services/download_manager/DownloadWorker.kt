/*
 * Runs one file download in the background for WorkManager and reports each state change as a
 * notification and as a sticky DownloadInfo event on the EventBus. doWork reads the request from
 * inputData and checks the network and free space. It then streams the response into a temporary
 * file named after the download id and renames that file when the stream ends. Every report goes
 * through updateNotification, which turns reports made after the work is stopped into CANCELED and
 * drops repeats of the last status and progress.
 */
package com.example.daoan.clickandsee.services.download_manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.StatFs
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.utils.isInternetAvailable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.io.File

class DownloadWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

  private var fileUrl: String? = null
  private var savedDir: String? = null
  private var fileName: String? = null
  private var fileSize: Long = 0
  private var downloadId: String? = null
  private var builder: NotificationCompat.Builder? = null
  /**
   * Each worker takes the next value of the shared companion counter, so workers created in one
   * process get distinct notification ids and do not overwrite one another's notification.
   */
  private var notificationID: Int = ++notifyId
  private var title: String? = null
  private var lastProgress = 0
  private var lastStatus = 0
  private var msgStarted: String? = null
  private var msgInProgress: String? = null
  private var msgCanceled: String? = null
  private var msgCannotConnectToInternet: String? = null
  private var msgFreeDiskNotEnough: String? = null
  private var msgFailed: String? = null
  private var msgComplete: String? = null
  private val tag by lazy { DownloadWorker::class.java.simpleName }

  override fun doWork(): Result {
    val context = applicationContext
    fileUrl = inputData.getString(FILE_URL)
    savedDir = inputData.getString(SAVED_DIR)
    fileName = inputData.getString(FILE_NAME)
    fileSize = inputData.getLong(FILE_SIZE, 0)
    downloadId = inputData.getString(DOWNLOAD_ID)
    title = inputData.getString(TITLE)
    msgStarted = context.resources.getString(R.string.download_manager_notification_started)
    msgInProgress = context.resources.getString(R.string.download_manager_notification_in_progress)
    msgCanceled = context.resources.getString(R.string.download_manager_notification_canceled)
    msgFailed = context.resources.getString(R.string.download_manager_notification_failed)
    msgComplete = context.resources.getString(R.string.download_manager_notification_complete)
    msgCannotConnectToInternet = context.resources.getString(
        R.string.download_manager_can_not_connect_to_internet
    )
    msgFreeDiskNotEnough = context.resources.getString(
        R.string.download_manager_free_disk_not_enough
    )

    // The builder must exist before the first updateNotification call, which posts a notification
    // only when builder is set.
    buildNotification(context)

    if (!context.isInternetAvailable()) {
      updateNotification(context,
          title!!,
          DownloadEvent.CAN_NOT_CONNECT_TO_INTERNET,
          -1
      )
      return Result.failure()
    }

    createDirs(savedDir)

    // StatFs needs the directory to exist, so createDirs runs first; a fileSize of 0 always passes
    // the check below.
    val stats = StatFs(savedDir)
    val availableBytes = stats.availableBytes

    if (availableBytes < fileSize) {
      updateNotification(context,
          title!!,
          DownloadEvent.FREE_DISK_NOT_ENOUGH,
          -1
      )
      return Result.failure()
    }

    updateNotification(context,
        title!!,
        DownloadEvent.RUNNING,
        0
    )


    try {
      downloadFile(context)
      updateNotification(context,
          title!!,
          DownloadEvent.COMPLETE,
          100
      )
      return Result.success()
    } catch (e: Exception) {
      updateNotification(context, title!!, DownloadEvent.FAILED, -1)
      cleanUp()
      return Result.failure()
    }

  }

  /**
   * Deletes the partial file when WorkManager stops this work; the read loop sees isStopped and
   * exits before its next read.
   */
  override fun onStopped() {
    super.onStopped()
    cleanUp()
  }

  private fun downloadFile(context: Context) {
    // Data goes to <savedDir>/<downloadId>.tmp and gets the name fileName only after the whole
    // body is read.
    val tmpFile = File(savedDir + File.separator + downloadId + ".tmp")
    val finalFile = File(savedDir + File.separator + fileName)
    val client = OkHttpClient()
    val requestBuilder = Request.Builder()
    val request = requestBuilder
        .url(fileUrl!!)
        .build()

    val response = client.newCall(request).execute()
    response.use {
      // A non-2xx response throws with its status code, and doWork reports it as FAILED.
      if (!response.isSuccessful) throw Exception("HTTP ${response.code}")
      val stream = response.body!!.byteStream()
      val outputStream = tmpFile.outputStream()
      outputStream.use {
        var bytesCopied: Long = 0
        val buffer = ByteArray(BUFFER_SIZE)

        // isStopped is checked before each read of up to BUFFER_SIZE bytes; leaving the loop this
        // way throws, so the partial file is not renamed.
        while (!isStopped) {
          val bytes = stream.read(buffer)
          if (bytes == -1) {
            outputStream.close()
            stream.close()
            tmpFile.renameTo(finalFile)
            return
          }
          bytesCopied += bytes
          outputStream.write(buffer, 0, bytes)
          // Called for every chunk; the repeat check in updateNotification means a notification
          // and an event go out only when the whole percent changes.
          updateNotification(context,
              title!!,
              DownloadEvent.RUNNING,
              progress(bytesCopied, fileSize)
          )
        }
        throw Exception("Task has been canceled.")
      }
    }
  }

  private fun progress(currentBytes: Long, totalBytes: Long): Int {
    // A missing or zero size gives 0, so the bar stays indeterminate for the whole download.
    // Example: 3,072 of 12,288 bytes gives 307,200 / 12,288 = 25; a body longer than fileSize is
    // capped at 100.
    if (totalBytes <= 0) return 0
    val progress = (currentBytes * 100 / totalBytes).toInt()
    return if (progress <= 100) progress else 100
  }

  private fun createDirs(dirPath: String?) {
    if (dirPath != null) {
      val dir = File(dirPath)
      if (!dir.exists()) {
        dir.mkdirs()
      }
    }
  }

  private fun cleanUp() {
    val tmpFile = File(savedDir + File.separator + downloadId + ".tmp")
    if (tmpFile.exists()) {
      tmpFile.delete()
    }
  }

  private fun buildNotification(context: Context) {
    // From Android O a notification needs a channel; this channel has no sound, so frequent
    // progress updates stay silent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val name = context.applicationInfo.loadLabel(context.packageManager)
      val importance = NotificationManager.IMPORTANCE_DEFAULT
      val channel = NotificationChannel(CHANNEL_ID, name, importance)
      channel.setSound(null, null)
      // Register the channel with the system
      val notificationManager =
          context.getSystemService(NotificationManager::class.java)
      notificationManager?.createNotificationChannel(channel)
    }

    builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_cloud_download_24px)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
  }

  private fun updateNotification(context: Context, title: String, status: Int, progress: Int) {
    var finalStatus = status
    // Once the work is stopped, any report except COMPLETE becomes CANCELED and removes the
    // partial file.
    if (isStopped && status != DownloadEvent.COMPLETE) {
      finalStatus = DownloadEvent.CANCELED
      cleanUp()
    }

    if (lastProgress == progress && lastStatus == finalStatus) {
      /* Do not create a notification if both status & progress remain still */
      return
    }

    lastStatus = finalStatus
    lastProgress = progress

    val builder = this.builder
    if (builder != null) {
      builder.setContentTitle(title)

      when (finalStatus) {
        DownloadEvent.RUNNING -> {
          // Progress 0 shows the started message with an indeterminate bar; higher values show a
          // determinate bar out of 100.
          builder.setContentText(if (progress == 0) msgStarted else msgInProgress)
              .setProgress(100, progress, progress == 0)
        }
        DownloadEvent.FAILED -> {
          builder.setContentText(msgFailed).setProgress(0, 0, false)
        }
        DownloadEvent.COMPLETE -> {
          builder.setContentText(msgComplete).setProgress(0, 0, false)
        }
        DownloadEvent.CANCELED -> {
          builder.setContentText(msgCanceled).setProgress(0, 0, false)
        }
        DownloadEvent.CAN_NOT_CONNECT_TO_INTERNET -> {
          builder.setContentText(msgCannotConnectToInternet).setProgress(0, 0, false)
        }
        DownloadEvent.FREE_DISK_NOT_ENOUGH -> {
          builder.setContentText(msgFreeDiskNotEnough).setProgress(0, 0, false)
        }
        else -> {
          // PENDING and any unknown code show the failed message.
          builder.setContentText(msgFailed).setProgress(0, 0, false)
        }
      }

      with(NotificationManagerCompat.from(context)) {
        notify(notificationID, builder.build())
      }
    }
    /* Notify event to DownloadManagerService */
    sendUpdateProgressEvent(finalStatus, progress)
  }

  private fun sendUpdateProgressEvent(status: Int, progress: Int) {
    // Sticky, so a subscriber that registers later still receives the latest DownloadInfo.
    EventBus.getDefault()
        .postSticky(DownloadInfo(downloadId!!, status, progress))
  }

  companion object {
    const val FILE_URL = "FILE_URL"
    const val SAVED_DIR = "SAVED_DIR"
    const val FILE_NAME = "FILE_NAME"
    const val FILE_SIZE = "FILE_SIZE"
    const val DOWNLOAD_ID = "DOWNLOAD_ID"
    const val TITLE = "TITLE"
    const val CHANNEL_ID = "daoan.1412.DOWNLOAD_PROGRESS_CHANNEL"
    const val BUFFER_SIZE = 8 * 1024
    /**
     * Seeded from the current time in seconds, then incremented by each new worker.
     */
    var notifyId = (System.currentTimeMillis() / 1000).toInt()
  }

}

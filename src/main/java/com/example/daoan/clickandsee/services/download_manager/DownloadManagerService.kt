/*
 * Starts and cancels dictionary downloads as unique WorkManager jobs keyed by download id, and
 * keeps a live map of unfinished downloads. Workers post DownloadInfo events on the EventBus, and
 * onDownloadEvent forwards each one into a PublishSubject. An io-thread chain folds each event
 * into the map held by downloadHistory and, on completion, marks the dictionary downloaded in the
 * repository.
 */
package com.example.daoan.clickandsee.services.download_manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.example.daoan.clickandsee.data.repository.DictionaryRepository
import com.example.daoan.clickandsee.utils.Constants
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DownloadManagerService(
    val context: Context,
    private val repo: DictionaryRepository
) {

  private var workerManager: WorkManager = WorkManager.getInstance(context)
  /**
   * Starts with an empty map keyed by download id; each update mutates the current map and emits
   * it again.
   */
  val downloadHistory: BehaviorSubject<HashMap<String, DownloadInfo>>

  private var downloadProgressSubject: PublishSubject<DownloadInfo> = PublishSubject.create<DownloadInfo>()
  private val compositeDisposable: CompositeDisposable = CompositeDisposable()

  init {
    downloadHistory = BehaviorSubject.createDefault(HashMap())

    // Registration also subscribes onDownloadEvent, and because it is sticky it at once receives
    // the last DownloadInfo posted with postSticky.
    EventBus.getDefault().register(this)
    val disposable = downloadProgressSubject
        .subscribeOn(Schedulers.io())
        .flatMapCompletable {
          updateDownloadProgress(it, downloadHistory.value ?: HashMap())
        }
        .subscribe()
    compositeDisposable.add(disposable)
  }

  /**
   * Synchronized so that events delivered from different worker threads reach the subject one at a
   * time.
   */
  @Subscribe(sticky = true)
  @Synchronized
  fun onDownloadEvent(event: DownloadInfo) {
    downloadProgressSubject.onNext(event)
  }

  private fun updateDownloadProgress(
      downloadInfo: DownloadInfo,
      history: HashMap<String, DownloadInfo>
  ): Completable {
    // On COMPLETE the entry leaves the history and the dictionary is flagged as downloaded. When
    // the dictionary is found, the history is published before the update is returned.
    if (downloadInfo.status == DownloadEvent.COMPLETE) {
      history.remove(downloadInfo.downloadId)
      val dictionary = repo.find(downloadInfo.downloadId)
      if (dictionary != null) {
        dictionary.isDownloaded = true
        downloadHistory.onNext(history)
        return repo.insertOrUpdate(listOf(dictionary))
      }
    } else {
      history[downloadInfo.downloadId] = downloadInfo
    }
    downloadHistory.onNext(history)
    return Completable.complete()
  }

  fun downloadFile(title: String, fileUrl: String, fileName: String, fileSize: Long, downloadId: String) {

    val savedDir = Constants.getSavedDictFolder(context)
    // The job waits until the device is not low on storage; the worker checks the exact free bytes
    // itself.
    val constraints = Constraints.Builder()
        .setRequiresStorageNotLow(true)
        .build()
    val inputData = createInputDataForDownload(
        title, fileUrl, savedDir, fileName, fileSize, downloadId)
    val request = OneTimeWorkRequestBuilder<DownloadWorker>()
        .setConstraints(constraints)
        .setInputData(inputData)
        .build()
    // REPLACE cancels any queued or running work with this download id before enqueuing the new
    // request, so each download id has at most one job.
    workerManager.beginUniqueWork(downloadId, ExistingWorkPolicy.REPLACE, request).enqueue()

  }

  fun cancelDownload(downloadId: String) {
    // Stopping the worker makes it report CANCELED and delete its temporary file.
    workerManager.cancelUniqueWork(downloadId)
  }

  private fun createInputDataForDownload(
      title: String,
      fileUrl: String,
      savedDir: String,
      fileName: String,
      fileSize: Long,
      downloadId: String): Data {
    val builder = Data.Builder()
    builder.putString(DownloadWorker.FILE_URL, fileUrl)
    builder.putString(DownloadWorker.TITLE, title)
    builder.putString(DownloadWorker.SAVED_DIR, savedDir)
    builder.putString(DownloadWorker.FILE_NAME, fileName)
    builder.putLong(DownloadWorker.FILE_SIZE, fileSize)
    builder.putString(DownloadWorker.DOWNLOAD_ID, downloadId)
    return builder.build()
  }

}

package com.example.daoan.clickandsee.services.download_manager

/**
 * Status codes carried in DownloadInfo.status and switched on by DownloadWorker when building
 * notifications.
 */
object DownloadEvent {
  const val PENDING = 0
  const val RUNNING = 1
  const val COMPLETE = 2
  const val CANCELED = 3 // A terminated state in which the download was canceled before it could complete. 
  const val FAILED = 4
  const val FREE_DISK_NOT_ENOUGH = 5
  const val CAN_NOT_CONNECT_TO_INTERNET = 6
}

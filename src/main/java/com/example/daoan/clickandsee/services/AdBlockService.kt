/*
 * Delegates ad-URL checks to a native engine whose handle is created once per instance, and
 * serializes the checks on each instance.
 */
package com.example.daoan.clickandsee.services

class AdBlockService {
    /**
     * The handle is made during construction, with this instance passed as the engine's callback,
     * and is reused by every check.
     */
    private val blockerPtr: Long = newEngine(this)

    private external fun newEngine(callback: AdBlockService): Long
    private external fun isAdsUrl(blockerPtr: Long, url: String, sourceUrl: String, requestType: String): Boolean

    fun checkAdsUrl(url: String, source_url: String, request_type: String): Boolean {
        synchronized(this) {
            return isAdsUrl(this.blockerPtr, url, source_url, request_type)
        }
    }
}

/*
 * Mutable holder for a loaded page's URLs, hash, HTML and an integer code, where isNotNull looks
 * only at loadedUrl.
 */
package com.example.daoan.clickandsee.data.dto

data class DictOnlineResponse(
    var loadedUrl: String? = null,
    var baseUrl: String? = null,
    var hash: String? = null,
    var html: String? = null,
    var code: Int = 0,
) {
    fun isNotNull(): Boolean {
        return loadedUrl!= null
    }

}

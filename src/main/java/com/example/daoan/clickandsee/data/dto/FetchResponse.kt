/*
 * Carries a fetch result; isNotNull tests loadedUrl alone, not data or code.
 */
package com.example.daoan.clickandsee.data.dto

data class FetchResponse(
    var loadedUrl: String? = null,
    var data: String? = null,
    var code: Int = 0
) {
    fun isNotNull() = loadedUrl != null
}

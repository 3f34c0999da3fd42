package com.example.daoan.clickandsee.data.dto

/**
 * webSocket is the base for socket connections, api for HTTP requests.
 */
class Domain {
    companion object {
        val webSocket = "wss://service.example"
        val api = "https://service.example"
    }
}

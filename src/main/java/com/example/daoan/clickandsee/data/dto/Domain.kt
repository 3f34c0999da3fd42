/*
 * Supplies the websocket and API base addresses from system properties, with fallback defaults.
 */
package com.example.daoan.clickandsee.data.dto

class Domain {
    companion object {
        val webSocket = System.getProperty("clickandsee.webSocket", "wss://service.example")!!
        val api = System.getProperty("clickandsee.api", "https://service.example")!!
    }
}

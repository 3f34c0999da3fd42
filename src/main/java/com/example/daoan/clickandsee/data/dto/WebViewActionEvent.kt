/*
 * Lists four navigation actions a web view can be asked to perform.
 */
package com.example.daoan.clickandsee.data.dto

enum class WebViewActionEvent {
    GoBack,
    GoForward,
    GoTop,
    Reload
}

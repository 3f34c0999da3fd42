/*
 * Font choices; the parcel code stores them by constant name.
 */
package com.example.daoan.clickandsee.stores.article_main

enum class FontTypes {
    SansSerif, Serif
}

/*
 * Room database base type whose single DAO accessor hands out the word-history repository.
 */
package com.example.daoan.clickandsee.base

import androidx.room.RoomDatabase

import com.example.daoan.clickandsee.data.repository.WordHistoryRepository

abstract class AppDatabase: RoomDatabase() {
    abstract fun wordHistoryRepository(): WordHistoryRepository
}

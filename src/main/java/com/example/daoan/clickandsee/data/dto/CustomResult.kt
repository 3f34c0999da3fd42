/*
 * Stores either a value or a Throwable in one untyped field and decides the outcome only by
 * whether that field is a Throwable, so a success built from a Throwable reads as a failure.
 */
package com.example.daoan.clickandsee.data.dto

open class CustomResult<T> (private val value: Any? = null) {
    fun isSuccess(): Boolean = value !is Throwable
    val isFailure: Boolean get() = value is Throwable

    companion object{
        fun <T> success(value: T) = CustomResult<T>(value)
        fun <T> failure(exception: Throwable) = CustomResult<T>(exception)
    }

    fun getOrNull(): T? {
        // This is an unchecked cast, and it returns null for failures and also for a success whose
        // value is null.
        return if(isSuccess()) value as T
        else null
    }

    fun exceptionOrNull(): Throwable? {
        return value as? Throwable
    }

    fun exceptionOrThrow(): Throwable {
        return value as Throwable
    }

    fun getOrThrow(): T {
        throwOnFailure()
        return value as T
    }

    private fun throwOnFailure() {
        if (value is Throwable) throw value
    }
}

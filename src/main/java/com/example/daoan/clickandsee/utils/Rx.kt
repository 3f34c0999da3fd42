package com.example.daoan.clickandsee.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * Emits the latest value of each source as a Pair once both have emitted, then on every change.
 */
fun <A : Any, B : Any> combineLatest(a: ObservableSource<out A>, b: ObservableSource<out B>): Observable<Pair<A, B>> =
    Observable.combineLatest(a, b, BiFunction<A, B, Pair<A, B>> { x, y -> x to y })

fun <A : Any, B : Any, C : Any> combineLatest(
    a: ObservableSource<out A>, b: ObservableSource<out B>, c: ObservableSource<out C>
): Observable<Triple<A, B, C>> =
    Observable.combineLatest(a, b, c, Function3<A, B, C, Triple<A, B, C>> { x, y, z -> Triple(x, y, z) })

@JvmName("combineLatestWith")
fun <A : Any, B : Any> ObservableSource<out A>.combineLatest(other: ObservableSource<out B>): Observable<Pair<A, B>> =
    combineLatest(this, other)

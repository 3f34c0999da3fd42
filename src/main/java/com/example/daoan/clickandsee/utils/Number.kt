package com.example.daoan.clickandsee.utils

fun random(start: Int, end: Int): Int {
    // Equal bounds always return start; start greater than end throws IllegalArgumentException.
    require(start <= end) { "Illegal Argument" }
    // Add 1 to make the range inclusive -> random * range + min
    return (Math.random() * (end - start + 1)).toInt() + start
}

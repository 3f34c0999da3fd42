/*
 * Four grades of how quickly a vocabulary item was recognized, the last meaning forgotten.
 */
package com.example.daoan.clickandsee.data.model

enum class VocabRecognizedSpeed {
    lesserFiveSecond,
    fiveToFifteenSecond,
    greaterFifteenSecond,
    forget
}

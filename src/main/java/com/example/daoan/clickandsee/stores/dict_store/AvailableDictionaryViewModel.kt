/*
 * The dictionaries the screen displays, held as one list.
 */
package com.example.daoan.clickandsee.stores.dict_store

import com.example.daoan.clickandsee.data.model.Dictionary

data class AvailableDictionaryViewModel(val list: List<Dictionary>)

package com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Suggestion adapter for the auto-complete form fields: shows the entries of source() that
 * contain the typed text, ignoring case; all of them when nothing is typed.
 */
abstract class FilterableAutoCompleteAdapter(context: Context, resource: Int) :
    ArrayAdapter<String>(context, resource) {

    private var items: List<String> = emptyList()

    /** Read on every filtering pass, off the main thread. */
    protected abstract fun source(): List<String>

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val term = constraint?.toString()?.trim().orEmpty()
            val matches = source().filter { term.isEmpty() || it.contains(term, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            items = (results?.values as? List<String>) ?: emptyList()
            if (items.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }
    }
}

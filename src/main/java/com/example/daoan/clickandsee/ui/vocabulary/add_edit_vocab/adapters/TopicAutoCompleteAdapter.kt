/*
 * Offers the topics from VocabularyRepository.allTopics(), without blank ones, with the repository
 * injected lazily through Koin. The base filter calls source() on each pass, so newly added topics
 * appear without recreating the adapter.
 */
package com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.adapters

import android.content.Context
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Suggests the topics already used in the user's vocabulary store.
 */
class TopicAutoCompleteAdapter(context: Context, resource: Int) :
    FilterableAutoCompleteAdapter(context, resource), KoinComponent {

    private val vocabularyRepository: VocabularyRepository by inject()

    override fun source(): List<String> =
        vocabularyRepository.allTopics().filter { it.isNotBlank() }
}

/*
 * Builds VocabSpeakingGameFeature with a WaveRecorder that writes to recode.wav in the app's cache
 * directory. It passes that same path to the feature so the feature can locate the file the
 * recorder produces.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature
import com.github.squti.androidwaverecorder.WaveRecorder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabSpeakingGameFeatureFactory: (Scope, DefinitionParameters) -> VocabSpeakingGameFeature {

    /**
     * The path expression is written twice, and both copies must stay identical or the feature
     * will look in a different file from the one the recorder writes.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabSpeakingGameFeature =
        VocabSpeakingGameFeature(
            recorder = WaveRecorder(scope.androidContext().applicationContext.cacheDir.absolutePath + "/recode.wav"),
            fileRecorderPath = scope.androidContext().applicationContext.cacheDir.absolutePath + "/recode.wav"
         )
}

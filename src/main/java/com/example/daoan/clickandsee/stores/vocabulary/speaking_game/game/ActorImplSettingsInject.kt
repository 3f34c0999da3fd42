/*
 * Acts as a lazy supplier of VocabSpeakingGameSettingsFeature: Koin is asked for the feature only
 * when the instance is invoked, not when it is constructed.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActorImplSettingsInject(private val component: KoinComponent, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?) : () -> VocabSpeakingGameSettingsFeature {
	/**
	 * Every call repeats the root-scope lookup; a null qualifier picks the unqualified definition,
	 * and Koin throws if none is registered.
	 */
	public override operator fun invoke(): VocabSpeakingGameSettingsFeature = component.getKoin().scopeRegistry.rootScope.get(
			VocabSpeakingGameSettingsFeature::class, qualifier, parameters)
}

/*
 * Acts as a lazy supplier of AudioPlayerService: Koin is asked for the service only when the
 * instance is invoked, not when it is constructed.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.services.AudioPlayerService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActorImplAudioPlayerInject(private val component: KoinComponent, private val qualifier:
	Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> AudioPlayerService {
	/**
	 * Every call repeats the root-scope lookup with the stored qualifier and parameters; Koin
	 * throws if no matching definition is registered.
	 */
	public override operator fun invoke(): AudioPlayerService = component.getKoin().scopeRegistry.rootScope.get(
			AudioPlayerService::class, qualifier, parameters)
}

/*
 * Acts as a lazy supplier of VocabularyRepository: Koin is asked for the repository only when the
 * instance is invoked, not when it is constructed.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActorImplVocabularyRepositoryInject(private val component: KoinComponent, private val qualifier:
	Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> VocabularyRepository {
	/**
	 * Every call repeats the root-scope lookup with the stored qualifier and parameters; Koin
	 * throws if no matching definition is registered.
	 */
	public override operator fun invoke(): VocabularyRepository = component.getKoin().scopeRegistry.rootScope.get(
			VocabularyRepository::class, qualifier, parameters)
}

// Koin 3.1's name for Koin 3.0.1's DefinitionParameters (the app is built with 3.0.1, which has
// everything else it uses).
package org.koin.core.parameter

typealias ParametersHolder = DefinitionParameters

// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for a renamed argument check that hands back the parsing logger.
package com.google.android.gms.internal.ads

import environment.ParsingEnvironment
import environment.ParsingLogger

object b_2 {
    @JvmStatic
    fun q(env: ParsingEnvironment, envName: String, json: Any, jsonName: String): ParsingLogger = env.logger()
}

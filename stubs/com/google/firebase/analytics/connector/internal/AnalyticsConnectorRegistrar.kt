// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Firebase's analytics connector registrar.
package com.google.firebase.analytics.connector.internal

import components.ComponentLookup

class AnalyticsConnectorRegistrar {
    companion object {
        @JvmStatic
        fun `_lambda$getComponents$0`(container: ComponentLookup): Any = container.get(AnalyticsConnectorRegistrar::class.java) ?: AnalyticsConnectorRegistrar()
    }
}

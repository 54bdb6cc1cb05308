// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the Div-kit parsing environment.
package environment

interface ParsingLogger {
    fun logError(key: String)
}

interface ParsingEnvironment {
    fun logger(): ParsingLogger
}

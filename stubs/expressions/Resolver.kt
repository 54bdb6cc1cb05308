// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Div-kit expression, parsing and view types.
package expressions

interface Resolver

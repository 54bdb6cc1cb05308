// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package f9

class d_2(val first: t1.l_2, val second: z9.d_2) : ha.b_2

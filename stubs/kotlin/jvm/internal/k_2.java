// Stand-in for a library internal that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization: the JSON-names check of a descriptor). Only the member TaskFunction uses.
// Java, since Kotlin sources may not declare classes in the kotlin package.
package kotlin.jvm.internal;

public final class k_2 {
    private k_2() {
    }

    /** Checks the descriptor against the JSON settings; nothing to check here. */
    public static void s(dc.g_2 descriptor, gc.b_2 json) {
    }
}

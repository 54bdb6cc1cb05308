// Stands in for a renamed androidx.work internal (JobListenableFuture): only what SwitchLambda reads.
package androidx.work

import java.util.concurrent.CompletableFuture

class p_2(val b: ResultFuture = ResultFuture())

/** The future the job completes. */
class ResultFuture : CompletableFuture<Any?>() {
    fun setException(throwable: Throwable): Boolean = completeExceptionally(throwable)
}

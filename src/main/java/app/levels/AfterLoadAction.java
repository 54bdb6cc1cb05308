/*
 * Runs a follow-up once a load reports whether it succeeded, in one of three modes chosen by kind.
 * invoke takes the success flag, a second value and a continuation. It builds a new instance with
 * the same target and kind, copies the flag into it, and runs invokeSuspend on that instance
 * directly, so nothing suspends. With kind 0 the target is a Function0 that is called; with kind 1
 * or 2 it is a WinActivity or WinActivity2 whose scope launches a LoadWinImageTask for it. A false
 * flag does nothing in every mode.
 */
package app.levels;

import com.melvotor.s5differences.UI.Activities.WinActivity;
import com.melvotor.s5differences.UI.Activities.WinActivity2;

import app.async.LoadWinImageTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AfterLoadAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Set from invoke's first argument on each fresh instance; invokeSuspend acts only when it is
     * true.
     */
    public boolean success;

    /**
     * Chooses both the target's type and the branch in invoke and invokeSuspend; any value other
     * than 0 or 1 takes the kind 2 path and casts target to WinActivity2.
     */
    public final int kind;

    /**
     * Must match kind, as Function0, WinActivity or WinActivity2; a mismatch ends in a
     * ClassCastException at the cast.
     */
    public final Object target;

    /**
     * The 3 given to the superclass is the arity: flag, second value and continuation.
     */
    public AfterLoadAction(Object target, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The second argument is never read, and the new instance's result is dropped in favour of
     * Unit, which is all invokeSuspend returns. invoke reaches the default branch only with kind
     * 1. For example, kind 1 with success false builds an instance whose invokeSuspend returns at
     * once without launching anything.
     */
    public final Object runBranch(boolean success, LevelImages adInfo, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                AfterLoadAction action = new AfterLoadAction((Function0) this.target, continuation, 0);
                action.success = success;
                action.invokeSuspend(unit);
                return unit;
            }
            default: {
                AfterLoadAction action = new AfterLoadAction((WinActivity) this.target, continuation, 1);
                action.success = success;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Object invoke(Object loaded, Object extra, Object continuation) {
        switch (this.kind) {
            case 0: {
                return this.runBranch((Boolean) loaded, (LevelImages) extra, (Continuation) continuation);
            }
            case 1: {
                return this.runBranch((Boolean) loaded, (LevelImages) extra, (Continuation) continuation);
            }
        }
        // For kind 2 the second argument is a String rather than an LevelImages, and it is never read.
        boolean isLoaded = (Boolean) loaded;
        String message = (String) extra;
        Continuation completion = (Continuation) continuation;
        // Unlike kinds 0 and 1, this path returns invokeSuspend's own result, which is Unit.
        AfterLoadAction action = new AfterLoadAction((WinActivity2) this.target, completion, 2);
        action.success = isLoaded;
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object suspended;

        switch (this.kind) {
            case 0: {
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if obj is a failed Result; every caller in this class passes Unit,
                // so it passes through.
                ResultKt.throwOnFailure(obj);
                // Even when the flag is true, the callback runs synchronously on the caller's
                // thread before Unit is returned.
                if (this.success) {
                    ((Function0) this.target).invoke();
                }

                return unit;
            }

            case 1: {
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (this.success) {
                    app.logging.Log.debug("after_loaded loadImg");
                    // launch only starts the image task as a separate coroutine in the activity's
                    // scope, so this body returns Unit without waiting for the image.
                    WinActivity activity = (WinActivity) this.target;
                    // The activity's own scope runs a new LoadWinImageTask for that activity.
                    BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, completion) -> new LoadWinImageTask(activity).run(completion));
                }

                return unit;
            }

        }

        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        if (this.success) {
            app.logging.Log.debug("after_loaded loadImg 10D");
            WinActivity2 activity = (WinActivity2) this.target;
            // Same launch as kind 1 but for WinActivity2, logged under its own debug message.
            BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, completion) -> new LoadWinImageTask(activity).run(completion));
        }

        return unit;
    }
}

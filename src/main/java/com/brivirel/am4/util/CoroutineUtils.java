/*
 * Runs a Kotlin suspend block from Java through CoroutineRunner and adapts it to a suspend call
 * that returns Unit, handing the caller's continuation straight through.
 */
package com.brivirel.am4.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public final class CoroutineUtils {
    public static final Object runSuspending(Function1<? super Continuation<? super Unit>, ? extends Object> block,
            Continuation<? super Unit> $completion) {
        Object result = CoroutineRunner.INSTANCE.run(block, $completion);
        // Pass the suspension marker through, otherwise complete with Unit
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Any result other than the suspension marker is replaced by Unit, so the block's own
        // return value is dropped.
        return Unit.INSTANCE;
    }
}

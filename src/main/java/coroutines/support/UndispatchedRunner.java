/*
 * Starts a suspending block at once in the calling thread, inside an UndispatchedCoroutine built
 * on completion's context with completion as the continuation to resume when it finishes.
 */
package coroutines.support;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UndispatchedRunner {
   /**
    * The result is returned as-is. When it equals IntrinsicsKt.getCOROUTINE_SUSPENDED(), completion is first passed to DebugProbesKt.probeCoroutineSuspended.
    */
   public static final <R> Object startUndispatched(Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super R>, ? extends Object> block, kotlin.coroutines.Continuation<? super R> completion) {
      UndispatchedCoroutine coroutine = new UndispatchedCoroutine<>(completion.getContext(), completion);
      // The coroutine is passed as both the coroutine and the receiver, so the block's
      // CoroutineScope is that same coroutine.
      Object result = kotlinx.coroutines.intrinsics.UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
      if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(completion);
      }

      return result;
   }
}

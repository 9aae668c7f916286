package coroutines.support;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.CoroutineContext;

/**
 * Constructed with the completion's own context and the completion itself.
 */
final class UndispatchedCoroutine<T> extends ScopeCoroutine<T> {
   public UndispatchedCoroutine(CoroutineContext context, kotlin.coroutines.Continuation<? super T> uCont) {
      super(context, uCont);
   }

   @Override
   public boolean childCancelled(Throwable cause) {
      // Passes the cause straight to cancelImpl and returns its answer unchanged.
      return this.cancelImpl$kotlinx_coroutines_core(cause);
   }
}

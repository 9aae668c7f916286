package coroutines.support;

import c9.d0_2;

import g8.g_2;

/**
 * Constructed with the completion's own context and the completion itself.
 */
final class UndispatchedCoroutine<T> extends d0_2<T> {
   public UndispatchedCoroutine(g_2 context, g8.d_2<? super T> uCont) {
      super(context, uCont);
   }

   @Override
   public boolean H(Throwable cause) {
      // Passes the cause straight to y and returns its answer unchanged.
      return this.y(cause);
   }
}

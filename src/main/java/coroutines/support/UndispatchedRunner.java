package coroutines.support;

import i8.h_2;

import o8.p_2;

import x8.e0_2;

public final class UndispatchedRunner {
   /**
    * The result is returned as-is. When it equals h8.b_2.c(), completion is first passed to h_2.c.
    */
   public static final <R> Object startUndispatched(p_2<? super e0_2, ? super g8.d_2<? super R>, ? extends Object> block, g8.d_2<? super R> completion) {
      UndispatchedCoroutine cro = new UndispatchedCoroutine<>(completion.getContext(), completion);
      Object result = d9.b_2.b(cro, cro, block);
      if (result == h8.b_2.c()) {
         h_2.c(completion);
      }

      return result;
   }
}

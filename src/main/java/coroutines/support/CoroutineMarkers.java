package coroutines.support;

import c9.h0_2;

public final class CoroutineMarkers {
   /**
    * Three separate shared instances, each created once when the class loads.
    */
   public static final h0_2 nullMarker = new h0_2("NULL");
   public static final h0_2 uninitializedMarker = new h0_2("UNINITIALIZED");
   public static final h0_2 doneMarker = new h0_2("DONE");
}

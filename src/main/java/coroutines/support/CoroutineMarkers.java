/*
 * Three shared kotlinx Symbol constants named NULL, UNINITIALIZED and DONE, each created once.
 */
package coroutines.support;

import kotlinx.coroutines.internal.Symbol;

public final class CoroutineMarkers {
   public static final Symbol nullMarker = new Symbol("NULL");
   public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");
   public static final Symbol doneMarker = new Symbol("DONE");
}

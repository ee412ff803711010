/*
 * Drains a sequence into a Set, dropping duplicates and keeping first-seen order.
 */
package sequences;

import java.util.Set;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class Sets {
    public static <T> Set<T> toSet(Sequence<? extends T> sequence) {
        return SequencesKt.toSet(sequence);
    }
}

/*
 * Views an Iterable as a lazy Kotlin Sequence; each iterator call starts a fresh pass over the
 * elements.
 */
package lists;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/** Kind 0: the sequence of an Iterable's elements (asSequence). */
public final class ListSource<T> implements Sequence<T> {
    private final Sequence<T> sequence;

    public ListSource(int kind, Iterable<? extends T> elements) {
        this.sequence = CollectionsKt.asSequence(elements);
    }

    @Override
    public Iterator<T> iterator() {
        // Delegates to the wrapped sequence, whose iterator comes from the Iterable's own
        // iterator.
        return sequence.iterator();
    }
}

/*
 * Builds a lazy derived sequence once at construction; nothing runs until iteration, and each
 * iterator applies the function to the source again.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kind 0 filters the source by the function, kind 2 maps it; without a kind it is flatMap. */
public final class Chain implements Sequence {
    private final Sequence sequence;

    public Chain(Sequence source, Function1 function, int kind) {
        // Any kind other than 0 maps, so kind 2 and every other value behave alike.
        this.sequence = kind == 0 ? SequencesKt.filter(source, function) : SequencesKt.map(source, function);
    }

    public Chain(Sequence source, Function1 function) {
        this.sequence = SequencesKt.flatMapIterable(source, function);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}

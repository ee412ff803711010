/*
 * Abstract source whose subclasses decide how each java.util.Random is created.
 */
package rand;

import java.util.Random;

public abstract class RandomSource {
    public abstract Random createRandom();
}

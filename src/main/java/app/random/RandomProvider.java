/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread uses its own generator without
 * contention.
 */
package app.random;

import rand.RandomSource;

import java.util.Random;

public final class RandomProvider extends RandomSource {
    @Override
    public final Random createRandom() {
        java.util.concurrent.ThreadLocalRandom current = java.util.concurrent.ThreadLocalRandom.current();
        return current;
    }
}

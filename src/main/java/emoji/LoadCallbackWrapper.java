/*
 * Pairs a load callback with the thread pool it is meant to run on; both are fixed at construction
 * and exposed as final fields.
 */
package emoji;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the callback emoji2's BackgroundDefaultLoader wraps around the caller's, as
 * DeferredTask's kind 1 uses it.
 */
public final class LoadCallbackWrapper {
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    /**
     * Stores both references as given, with no null check on either.
     */
    public LoadCallbackWrapper(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}

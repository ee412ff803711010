/*
 * Holds a loader object in a mutable field and offers a factory that returns null for every
 * context.
 */
package emoji;

import android.content.Context;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig as DeferredTask's kind 1, which nothing
 * constructs, uses it. It reaches no font provider, so create finds none.
 */
public final class EmojiConfig {
    public Object metadataLoader;

    public static EmojiConfig create(Context context) {
        return null;
    }
}

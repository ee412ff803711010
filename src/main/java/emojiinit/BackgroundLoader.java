/*
 * Carries one mutable Context reference, null until some caller assigns it.
 */
package emojiinit;

import android.content.Context;

/**
 * Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader as DeferredTask's kind 1,
 * which nothing constructs, uses it.
 */
public final class BackgroundLoader {
    public Context context;
}

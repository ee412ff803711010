/*
 * Abstract metadata loader carrying a per-instance lock object and an executor field that stays
 * null until assigned.
 */
package emoji;

import java.util.concurrent.Executor;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader as DeferredTask's
 * kind 1 uses it.
 */
public abstract class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
}

/*
 * A single operation, load, handed the callback wrapper to work with.
 */
package emoji;

/**
 * Stand-in for emoji2's EmojiCompat.MetadataRepoLoader as DeferredTask's kind 1 uses it.
 */
public interface MetadataLoader {
    void load(LoadCallbackWrapper callback);
}

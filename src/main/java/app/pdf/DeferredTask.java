/*
 * Runs one of two deferred jobs chosen by kind, using three untyped slots whose meaning depends on
 * that kind. Kind 0 measures a LinearLayout and writes its full height and its inner height into
 * shared holders. Any other kind builds the emoji configuration and starts loading its metadata on
 * a supplied executor, passing every failure to the callback.
 */
package app.pdf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji2.text.EmojiCompat;

import com.obnemex.pyp.SplitPdfActivity;

import emoji.EmojiConfig;
import emoji.FontMetadataLoader;
import emoji.LoadCallbackWrapper;
import emoji.MetadataLoader;
import emojiinit.BackgroundLoader;
import runtime.FloatHolder;
import runtime.IntHolder;

import java.util.concurrent.ThreadPoolExecutor;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * For kind 0 the slots are an IntHolder, the LinearLayout and a FloatHolder; for other kinds
     * they are a BackgroundLoader, a loader callback and a ThreadPoolExecutor. Wrong types fail
     * with ClassCastException in run.
     */
    public DeferredTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Stores the container height and the height left inside its padding.
                int i = SplitPdfActivity.REQUEST_CODE;
                View container = (LinearLayout) this.second;
                // getHeight returns 0 if the container has not been laid out yet, so the holders
                // then get 0 and a zero or negative inner height.
                int height = container.getHeight();
                IntHolder parentHeight = (IntHolder) this.first;
                parentHeight.value = height;
                float paddingTop = container.getPaddingTop();
                float paddingBottom = container.getPaddingBottom();
                // Example: height 1000 with padding 20 top and 30 bottom gives 950.
                float available = parentHeight.value - paddingTop - paddingBottom;
                ((FloatHolder) this.third).value = available;
                return;
            }
            default: {
                // Loads the emoji metadata on the given executor and reports failures.
                BackgroundLoader loader = (BackgroundLoader) this.first;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    EmojiConfig config = EmojiConfig.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) (MetadataLoader) config.metadataLoader;
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    ((MetadataLoader) config.metadataLoader).load(new LoadCallbackWrapper(callback, executor));
                } catch (Throwable e) {
                    // Reached for a null config, a loader of another class or an exception from
                    // load; the executor is shut down only on this path.
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
        }
    }
}

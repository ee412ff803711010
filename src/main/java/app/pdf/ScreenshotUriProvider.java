/*
 * Runs as a coroutine body that renders a view into a PNG in the cache directory and returns a
 * content URI for it through the app's FileProvider. The bitmap is the view's size times zoom, and
 * the canvas is scaled by the same factor so the drawing fills it. create copies the captured
 * view, zoom and activity into a fresh instance for each start. invoke then runs that instance
 * straight through.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.obnemex.pyp.PdfViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class ScreenshotUriProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final View $view;
    public final float $zoom;
    public final PdfViewerActivity this$0;

    public ScreenshotUriProvider(View view, float f, PdfViewerActivity pdfViewerActivity, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.$view = view;
        this.$zoom = f;
        this.this$0 = pdfViewerActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        return new ScreenshotUriProvider(this.$view, this.$zoom, this.this$0, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenshotUriProvider) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed incoming result is rethrown before any drawing starts.
            kotlin.ResultKt.throwOnFailure(obj);
            View view = this.$view;
            float width = view.getWidth();
            float zoom = this.$zoom;
            // Sizes are truncated to int, so a 300 by 200 view at zoom 1.5 yields a 450 by 300
            // bitmap. A zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap((int) (width * zoom), (int) (view.getHeight() * zoom), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(zoom, zoom);
            view.draw(canvas);
            Context context = this.this$0;
            File file = new File(context.getCacheDir(), "Screenshot.png");
            // Every call writes the same Screenshot.png, so the delete clears the previous image
            // before it is overwritten.
            file.delete();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the stream and attaches any close failure to the
                    // original exception before it propagates.
                    kotlin.io.CloseableKt.closeFinally(stream, e);
                }
            }
            stream.close();
            // The bitmap is recycled only after compress has written it out.
            bitmap.recycle();
            // Map the cached file to a content URI through the longest matching provider root.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

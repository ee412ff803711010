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

/**
 * Draws the view, scaled by zoom, into a PNG in the cache directory and returns a content URI for
 * it through the app's FileProvider.
 */
public final class ScreenshotUriProvider extends S1.f_2 implements Z1.p_2 {
    public final View $view;
    public final float $zoom;
    public final PdfViewerActivity this$0;

    public ScreenshotUriProvider(View view, float f, PdfViewerActivity pdfViewerActivity, Q1.d dVar) {
        super(dVar);
        this.$view = view;
        this.$zoom = f;
        this.this$0 = pdfViewerActivity;
    }

    @Override
    public final Q1.d a(Q1.d dVar, Object obj) {
        return new ScreenshotUriProvider(this.$view, this.$zoom, this.this$0, dVar);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ScreenshotUriProvider) a((Q1.d) obj2, (i2.q_2) obj)).f(M1.f_2.c);
    }

    @Override
    public final Object f(Object obj) {
        try {
            com.bumptech.glide.d.c0(obj);
            View view = this.$view;
            float width = view.getWidth();
            float zoom = this.$zoom;
            // Sizes are truncated after scaling. For example, a 400 px wide view at zoom 2.5 gives
            // a 1000 px bitmap. A view with zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap((int) (width * zoom), (int) (view.getHeight() * zoom), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by the same zoom makes the view fill the enlarged bitmap.
            canvas.scale(zoom, zoom);
            view.draw(canvas);
            Context context = this.this$0;
            // The file name is fixed, so each call replaces the previous screenshot.
            File file = new File(context.getCacheDir(), "Screenshot.png");
            file.delete();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    com.bumptech.glide.c_2.j(stream, e);
                }
            }
            // The stream is closed here only on success. On failure the catch block closes it
            // before rethrowing.
            stream.close();
            bitmap.recycle();
            // Map the cached file to a content URI through the longest matching provider root.
            D.a_2 strategy = FileProvider.c(context, context.getPackageName() + ".fileprovider");
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            Map.Entry best = null;
            // The longest matching root wins. A file under cache/images matches both cache and
            // cache/images and resolves against cache/images.
            for (Map.Entry candidate : (Set<Map.Entry>) strategy.b.entrySet()) {
                String rootPath = ((File) candidate.getValue()).getPath();
                // Appending "/" stops a root such as /x/cache from matching /x/cache2/file.
                if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(rootPath) + "/")
                        && (best == null || rootPath.length() > ((File) best.getValue()).getPath().length())) {
                    best = candidate;
                }
            }
            if (best == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
            }
            String rootPath = ((File) best.getValue()).getPath();
            // The root and its separator are removed, leaving the path relative to that root.
            String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                    : canonicalPath.substring(rootPath.length() + 1);
            // Leaving "/" unencoded keeps subdirectories as separate path segments.
            String encodedPath = Uri.encode((String) best.getKey()) + "/" + Uri.encode(relativePath, "/");
            return new Uri.Builder().scheme("content").authority(strategy.a).encodedPath(encodedPath).build();
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Static pass-throughs to Android ContentInfo.Builder setters and WindowInsets rounded-corner
 * lookups, each forwarding its arguments unchanged.
 */
package app.pdf;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ContentInfoHelper {
    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static RoundedCorner topLeftCorner(WindowInsets windowInsets) {
        // Position 0 is WindowInsets' top-left constant, and the call returns null when the
        // display has no rounded corner there.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner topRightCorner(WindowInsets windowInsets) {
        // Position 1 is the top-right constant, and it likewise returns null when there is no
        // corner.
        return windowInsets.getRoundedCorner(1);
    }
}

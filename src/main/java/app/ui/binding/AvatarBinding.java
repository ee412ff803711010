/*
 * Base type for a binding that holds a shaped image view and a title text view, both final and set
 * once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import binding.BaseBinding;

public abstract class AvatarBinding extends BaseBinding {

    public final ShapeableImageView avatarImage;

    public final TextView titleText;

    public AvatarBinding(View view, TextView titleText, ShapeableImageView imageView) {
        super(null, view, 0);
        this.titleText = titleText;
        this.avatarImage = imageView;
    }

    public static final int NO_ID = 0;

}

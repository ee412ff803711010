/*
 * Inflates or installs a layout and passes its root, with the layout id, to the one shared
 * DataBinderMapperImpl. The result is cast unchecked to whatever binding type the caller assigns.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.BaseBinding;

public class DataBindingUtil {

    public static DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    public static <T extends BaseBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, and that parent is what gets
        // bound.
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return (T) sMapper.getDataBinder(view, layoutId);
    }

    /**
     * Sets the layout as the activity's content and binds the view it added.
     */
    public static <T extends BaseBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layout's root is the first child of the content container that setContentView
        // filled.
        return (T) sMapper.getDataBinder(content.getChildAt(0), layoutId);
    }
}

/*
 * Turns an inflated layout root into its binding object, chosen by the layout id. For layouts with
 * several bound views, BaseBinding.mapBindings walks the view tree once and fills an array of
 * slots, with slot 0 the root. The case then casts each slot to the type its constructor parameter
 * needs. The other layouts hand over only the root.
 */
package androidx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obnemex.pyp.R;

import app.ui.binding.AvatarBindingImpl;
import app.ui.binding.ControlPanelItemBinding;
import app.ui.binding.DrawerMainBindingImpl;
import app.ui.binding.EditFieldBindingImpl;
import app.ui.binding.ImageOnlyBindingImpl;
import app.ui.binding.LabelBindingImpl;
import app.ui.binding.ListToolbarItemBinding;
import app.ui.binding.PdfPanelBindingImpl;
import app.ui.binding.ReaderBindingImpl;
import app.ui.binding.RecyclerItemBindingImpl;
import app.ui.binding.TitleBindingImpl;
import binding.BaseBinding;

/**
 * Creates the binding of each layout from its inflated root. The bindings whose constructors take
 * their views get them from mapBindings, slot by slot as their sViewsWithIds number them.
 */
public class DataBinderMapperImpl {

    /**
     * Returns null for a layout id with no case, so DataBindingUtil hands null back to its callers
     * for such a layout.
     */
    public BaseBinding getDataBinder(View view, int layoutId) {
        switch (layoutId) {
            case R.layout.drawer_main: {
                // The size 6 must exceed every slot this case reads, as b[5] is the highest. A
                // slot whose view was not found stays null and reaches the constructor as null,
                // while a view of the wrong type makes its cast throw ClassCastException.
                Object[] b = BaseBinding.mapBindings(view, 6, DrawerMainBindingImpl.sViewsWithIds);
                // Argument order follows the constructor, not the slot order: NavigationView is
                // slot 5 yet the third argument, so renumbering sViewsWithIds means editing these
                // indices too.
                return new DrawerMainBindingImpl(view, (DrawerLayout) b[0], (LinearLayout) b[1], (NavigationView) b[5], (TabLayout) b[3], (MaterialToolbar) b[2], (ViewPager2) b[4]);
            }
            case R.layout.reader: {
                // b[0] is always the root passed in, so this layout's root must be a
                // RelativeLayout.
                Object[] b = BaseBinding.mapBindings(view, 19, ReaderBindingImpl.sViewsWithIds);
                return new ReaderBindingImpl(view, (RelativeLayout) b[0], (MaterialButton) b[9], (PDFView) b[5], (ConstraintLayout) b[12], (TextView) b[13], (ConstraintLayout) b[7], (ImageButton) b[10], (ImageButton) b[6], (ImageButton) b[15], (MaterialToolbar) b[1], (ImageButton) b[17], (FrameLayout) b[3], (PDFView) b[4], (ProgressBar) b[2], (MaterialButton) b[8], (ImageButton) b[14], (MaterialButton) b[11], (ImageButton) b[18], (ImageButton) b[16]);
            }
            case R.layout.split_pdf: {
                Object[] b = BaseBinding.mapBindings(view, 5, PdfPanelBindingImpl.sViewsWithIds);
                return new PdfPanelBindingImpl(view, (View) b[2], (LinearLayout) b[0], (PDFView) b[1], (PDFView) b[4], (ProgressBar) b[3]);
            }
            case R.layout.layout_main_recyclerview_item:
                // The root itself is cast, so this layout's root view must be a RecyclerView.
                return new RecyclerItemBindingImpl(view, (RecyclerView) view);
            case R.layout.activity_list:
                return new ListToolbarItemBinding(view);
            case R.layout.toolbar_label:
                return new LabelBindingImpl(view);
            case R.layout.item_document:
                return new TitleBindingImpl(view);
            case R.layout.item_app:
                return new AvatarBindingImpl(view);
            case R.layout.edit_field:
                return new EditFieldBindingImpl(view);
            case R.layout.donate:
                return new ControlPanelItemBinding(view);
            case R.layout.nav_header:
                return new ImageOnlyBindingImpl(view);
        }
        return null;
    }
}

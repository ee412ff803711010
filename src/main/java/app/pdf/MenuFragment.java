package app.pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerItemBindingImpl;

import com.obnemex.pyp.CoreActivity;
import com.obnemex.pyp.LanActivity;
import com.obnemex.pyp.R;

import java.util.List;

/**
 * Shows the subject grid. Each tap launches that item's activityClass through IntentLauncher kind
 * 0.
 */
public final class MenuFragment extends b0.r_2 {
    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        a2.g_2.e(layoutInflater, "inflater");
        DataBinderMapperImpl bindingComponent = T.b_2.a;
        View view = layoutInflater.inflate(R.layout.layout_main_recyclerview_item, viewGroup, false);
        T.e_2 layoutRecommendedItemBinding = T.b_2.a.b(view, R.layout.layout_main_recyclerview_item);
        a2.g_2.d(layoutRecommendedItemBinding, "inflate(...)");
        // This cast assumes the binding generated for this layout is RecyclerItemBindingImpl. Any
        // other binding throws ClassCastException.
        RecyclerItemBindingImpl recyclerItemBinding = (RecyclerItemBindingImpl) layoutRecommendedItemBinding;
        // List order is display order. The extra tags "1" to "8" open LanActivity, and "9", "11"
        // and "13" open CoreActivity. Each tag reaches the activity as "extraTag".
        List<AppItem> items = N1.i_2.e0(new AppItem[]{
                new AppItem(R.drawable.karndatak, "ಕನ್ನಡ\nಪ್ರಥಮ ಭಾಷೆ", "1", LanActivity.class),
                new AppItem(R.drawable.english, "English\n1st Language", "2", LanActivity.class),
                new AppItem(R.drawable.sans, "संस्कृतम्\nप्रथम भाषा", "3", LanActivity.class),
                new AppItem(R.drawable.english, "English\n2nd Language", "4", LanActivity.class),
                new AppItem(R.drawable.karndatak, "ಕನ್ನಡ\nದ್ವಿತೀಯ ಭಾಷೆ", "5", LanActivity.class),
                new AppItem(R.drawable.hindi, "हिन्दी\nतृतीय भाषा", "6", LanActivity.class),
                new AppItem(R.drawable.karndatak, "ಕನ್ನಡ\nತೃತೀಯ ಭಾಷೆ", "7", LanActivity.class),
                new AppItem(R.drawable.sans, "संस्कृतम्\nतृतीय भाषा", "8", LanActivity.class),
                new AppItem(R.drawable.maths, k(R.string.maths), "9", CoreActivity.class),
                new AppItem(R.drawable.science, k(R.string.science), "11", CoreActivity.class),
                new AppItem(R.drawable.social, k(R.string.social), "13", CoreActivity.class)});
        ItemAdapter itemadapter = new ItemAdapter(items, new IntentLauncher(0, this));
        RecyclerView recyclerview = recyclerItemBinding.recyclerView;
        recyclerview.setLayoutManager(new GridLayoutManager());
        recyclerview.setAdapter(itemadapter);
        // The binding's root view is what the fragment shows, not the inflated view from before
        // binding.
        View root = recyclerItemBinding.p;
        a2.g_2.d(root, "getRoot(...)");
        return root;
    }
}

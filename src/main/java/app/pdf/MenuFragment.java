/*
 * Builds the main menu screen. It inflates a layout holding a RecyclerView and fills a two-column
 * grid with a fixed list of eleven tiles. Taps go through an IntentLauncher of kind 0 back to this
 * fragment, which starts the tile's activity. Eight language tiles open LanActivity and three
 * subject tiles open CoreActivity, each carrying its extra tag string in the launch intent.
 */
package app.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerItemBindingImpl;
import binding.BaseBinding;

import com.obnemex.pyp.CoreActivity;
import com.obnemex.pyp.LanActivity;
import com.obnemex.pyp.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DataBinderMapperImpl bindingComponent = DataBindingUtil.sMapper;
        View view = layoutInflater.inflate(R.layout.layout_main_recyclerview_item, viewGroup, false);
        // The binding comes from the generated mapper for this layout id, and the cast below
        // assumes it is a RecyclerItemBindingImpl, otherwise ClassCastException.
        BaseBinding layoutRecommendedItemBinding = DataBindingUtil.sMapper.getDataBinder(view, R.layout.layout_main_recyclerview_item);
        Intrinsics.checkNotNullExpressionValue(layoutRecommendedItemBinding, "inflate(...)");
        RecyclerItemBindingImpl recyclerItemBinding = (RecyclerItemBindingImpl) layoutRecommendedItemBinding;
        // Tags run 1 to 8 for the language tiles and 9, 11 and 13 for the subjects; getString
        // needs an attached fragment, which holds during onCreateView.
        List<AppItem> items = CollectionsKt.listOf(new AppItem[]{
                new AppItem(R.drawable.karndatak, "ಕನ್ನಡ\nಪ್ರಥಮ ಭಾಷೆ", "1", LanActivity.class),
                new AppItem(R.drawable.english, "English\n1st Language", "2", LanActivity.class),
                new AppItem(R.drawable.sans, "संस्कृतम्\nप्रथम भाषा", "3", LanActivity.class),
                new AppItem(R.drawable.english, "English\n2nd Language", "4", LanActivity.class),
                new AppItem(R.drawable.karndatak, "ಕನ್ನಡ\nದ್ವಿತೀಯ ಭಾಷೆ", "5", LanActivity.class),
                new AppItem(R.drawable.hindi, "हिन्दी\nतृतीय भाषा", "6", LanActivity.class),
                new AppItem(R.drawable.karndatak, "ಕನ್ನಡ\nತೃತೀಯ ಭಾಷೆ", "7", LanActivity.class),
                new AppItem(R.drawable.sans, "संस्कृतम्\nतृतीय भाषा", "8", LanActivity.class),
                new AppItem(R.drawable.maths, getString(R.string.maths), "9", CoreActivity.class),
                new AppItem(R.drawable.science, getString(R.string.science), "11", CoreActivity.class),
                new AppItem(R.drawable.social, getString(R.string.social), "13", CoreActivity.class)});
        // Kind 0 makes the launcher cast its owner to MenuFragment, so passing this is required.
        ItemAdapter itemadapter = new ItemAdapter(items, new IntentLauncher(0, this));
        RecyclerView recyclerview = recyclerItemBinding.recyclerView;
        // A span count of 2 lays the eleven tiles out in six rows, with the last row holding one
        // tile.
        recyclerview.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerview.setAdapter(itemadapter);
        View root = recyclerItemBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}

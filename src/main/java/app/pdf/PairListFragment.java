/*
 * Shows a fixed vertical list of four document entries, each a title and a description read from
 * string resources. It inflates a layout through data binding and builds an ItemAdapter over the
 * entries, with an IntentLauncher bound to this fragment as the item handler. It returns the
 * binding's root view.
 */
package app.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnemex.pyp.R;

import app.ui.binding.RecyclerItemBindingImpl;
import androidx.databinding.DataBindingUtil;
import binding.BaseBinding;
import androidx.fragment.app.Fragment;
import runtime.NullChecks;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PairListFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(layoutInflater, "inflater");
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        View inflated = layoutInflater.inflate(2131492914, viewGroup, false);
        // The binder is looked up for the same layout id that was just inflated; the cast below
        // assumes it is a RecyclerItemBindingImpl.
        BaseBinding layoutBinding = DataBindingUtil.sMapper.getDataBinder(inflated, 2131492914);
        NullChecks.checkNotNullExpressionValue(layoutBinding, "inflate(...)");
        RecyclerItemBindingImpl itemBinding = (RecyclerItemBindingImpl) layoutBinding;
        // Entries appear in list order, so adapter position 0 is the question_pdf entry and
        // position 3 the ans_mob_pdf entry.
        List entries = CollectionsKt.listOf(new DocumentEntry[]{new DocumentEntry(getString(R.string.question_pdf), getString(R.string.question_pdf_desc)), new DocumentEntry(getString(R.string.question_mob_pdf), getString(R.string.question_mob_pdf_desc)), new DocumentEntry(getString(R.string.ans_pdf), getString(R.string.ans_pdf_desc)), new DocumentEntry(getString(R.string.ans_mob_pdf), getString(R.string.ans_mob_pdf_desc))});
        ItemAdapter itemAdapter = new ItemAdapter(entries, (Function1) new IntentLauncher(1, this));
        RecyclerView recyclerView = itemBinding.recyclerView;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setAdapter(itemAdapter);
        View view = itemBinding.root;
        NullChecks.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }
}

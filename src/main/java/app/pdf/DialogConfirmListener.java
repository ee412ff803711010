/*
 * Handles the confirming button of two dialogs, selected by kind, and the meaning of target, value
 * and extra depends on that kind. Kind 0 dismisses the dialog and shows a snackbar with a save
 * action on the view in target. It attaches a SelectionHolder over the set in extra, which deletes
 * those files unless the save action dismissed the snackbar. Any other kind compares the language
 * picked into the ObjectRef in target with the current code in value, and only when they differ
 * saves it and recreates MainActivity.
 */
package app.pdf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.obnemex.pyp.BaseActivity;
import com.obnemex.pyp.MainActivity;
import com.obnemex.pyp.R;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    public DialogConfirmListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object extra = this.extra;
        Object value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                View selectionView = (View) target;
                Snackbar snackbar = Snackbar.make(selectionView, selectionView.getResources().getText(R.string.done_select), 0);
                Context context = (BaseActivity) value;
                String string = context.getString(R.string.save);
                ItemClickListener listener = new ItemClickListener(context, selectionView, 2);
                snackbar.setAction(string, listener);
                SelectionHolder selectionHolder = new SelectionHolder((Set) extra);
                snackbar.addCallback(selectionHolder);
                snackbar.show();
                return;
            default:
                kotlin.jvm.internal.Ref.ObjectRef selected = (kotlin.jvm.internal.Ref.ObjectRef) target;
                // When the pick equals the current language, nothing is saved and the activity is
                // not recreated, which avoids a needless restart.
                if (!Intrinsics.areEqual(selected.element, (String) value)) {
                    MainActivity mainActivity = (MainActivity) extra;
                    SharedPreferences.Editor edit = mainActivity.getPrefs().edit();
                    edit.putString("language", (String) selected.element);
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so the recreated activity already sees the new language.
                    edit.apply();
                    mainActivity.recreate();
                    return;
                }
                return;
        }
    }
}

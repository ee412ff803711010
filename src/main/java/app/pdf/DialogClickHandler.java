/*
 * Serves as the click listener for two dialogs, chosen by kind. Kind 0 dismisses the dialog and
 * shows a short toast on the activity held in target. Any other kind stores the code of the
 * clicked language into the ObjectRef held in target and leaves the dialog open.
 */
package app.pdf;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obnemex.pyp.BaseActivity;
import com.obnemex.pyp.MainActivity;
import com.obnemex.pyp.R;

import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The type of target depends on kind: a BaseActivity for kind 0 and an ObjectRef otherwise; a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public DialogClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                Toast.makeText((BaseActivity) target, R.string.sel_text_en, 0).show();
                return;
            default:
                // The index comes from the dialog, so the dialog's item order must match
                // MainActivity.FIRST_FACTORY.
                String code = ((Language) ((List) MainActivity.FIRST_FACTORY.getValue()).get(i)).code;
                ((kotlin.jvm.internal.Ref.ObjectRef) target).element = code;
                return;
        }
    }
}

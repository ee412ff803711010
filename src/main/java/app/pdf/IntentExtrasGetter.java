/*
 * Reads one extra from the activity's current launch intent on each call, chosen by id. Id 0 gives
 * the img resource as an Integer (-1 if absent), 1 gives the dual flag (true if absent), and any
 * other id gives diff as a String.
 */
package app.pdf;

import com.obnemex.pyp.CoreActivity;

import kotlin.jvm.functions.Function0;

public final class IntentExtrasGetter implements Function0 {
    public final int id;
    public final CoreActivity activity;

    public IntentExtrasGetter(CoreActivity coreActivity, int i) {
        this.id = i;
        this.activity = coreActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Integer.valueOf(this.activity.getIntent().getIntExtra("img", -1));
            case 1:
                return Boolean.valueOf(this.activity.getIntent().getBooleanExtra("dual", true));
            default:
                // String.valueOf turns a missing diff into the text "null" rather than a null
                // reference.
                return String.valueOf(this.activity.getIntent().getStringExtra("diff"));
        }
    }
}

/*
 * Click handler that opens one document entry in one of two activities, chosen by kind. Kind 0
 * casts the held activity to CoreActivity, and any other kind casts it to LanActivity. If that
 * activity reports it is ready, openPdf runs at once with the entry and the confirm flag.
 * Otherwise a coroutine is launched in the activity's lifecycle scope to run the matching
 * delayed-apply task with the same entry and flag. The activity passed in must be of the class its
 * kind selects, or the cast throws ClassCastException.
 */
package app.pdf;

import android.view.View;

import com.obnemex.pyp.BaseActivity;
import com.obnemex.pyp.CoreActivity;
import com.obnemex.pyp.LanActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final DocumentEntry item;
    public final boolean confirm;
    public final int kind;

    public ActivityClickListener(BaseActivity baseActivity, DocumentEntry documentEntry, boolean confirm, int kind) {
        this.kind = kind;

        this.activity = baseActivity;
        this.item = documentEntry;
        this.confirm = confirm;
    }

    @Override
    public final void onClick(View view) {
        // Kind is fixed at construction, so a given listener instance always takes the same
        // branch.
        switch (this.kind) {
            case 0:
                // This static read does not affect which path is taken or what is opened.
                int coreIndex = CoreActivity.$stable;
                boolean confirm = this.confirm;
                DocumentEntry documentEntry = this.item;
                CoreActivity coreActivity = (CoreActivity) this.activity;

                if (coreActivity.isReady()) {
                    coreActivity.openPdf(documentEntry, confirm);
                } else {
                    // The lifecycle scope cancels this coroutine when the activity is destroyed,
                    // so the deferred open cannot outlive the screen.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(coreActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> CoreDelayedApplyTaskKt.coreDelayedApplyTask(coreActivity, documentEntry, confirm, cont));
                }
                break;
            default:
                int lanIndex = LanActivity.START_INDEX;
                boolean confirm2 = this.confirm;
                DocumentEntry documentEntry2 = this.item;
                LanActivity lanActivity = (LanActivity) this.activity;
                if (lanActivity.isReady()) {
                    lanActivity.openPdf(documentEntry2, confirm2);
                } else {
                    // This is the same deferral as the core branch, but it runs the LAN-specific
                    // delayed task.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lanActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LanDelayedApplyTaskKt.lanDelayedApplyTask(lanActivity, documentEntry2, confirm2, cont));
                }
                break;
        }
    }
}

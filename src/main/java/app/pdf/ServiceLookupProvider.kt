/*
 * Returns one value chosen by kind, reading from target, which must be of the matching type or the
 * cast throws. The values are a connectivity manager, the img extra (-1 when absent), a
 * saved-state handles view model, or Unit after attaching a newly created saved-state registry
 * controller.
 */
package app.pdf

import android.content.Context
import android.net.ConnectivityManager
import com.obnemex.pyp.BaseActivity
import com.obnemex.pyp.LanActivity

class ServiceLookupProvider(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as BaseActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        1 -> (target as LanActivity).intent.getIntExtra("img", -1)
        2 -> SavedStateHandlesLookup.savedStateHandlesVM(target as androidx.lifecycle.ViewModelStoreOwner)
        else -> {
            val owner = target as androidx.savedstate.SavedStateRegistryOwner
            androidx.savedstate.SavedStateRegistryController.create(owner).performAttach()
            Unit
        }
    }
}

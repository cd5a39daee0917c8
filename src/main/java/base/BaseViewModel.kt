package base

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * View model with an attached view. The view is held weakly, so a view model that outlives its
 * view does not keep it alive; [view] is null until [attach] and after the view is gone.
 */
abstract class BaseViewModel : ViewModel() {
    private var viewReference: WeakReference<BaseView>? = null

    val view: BaseView?
        get() = viewReference?.get()

    fun attach(view: BaseView) {
        viewReference = WeakReference(view)
    }
}

package presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import app.connection.ViewModelHost
import app.connections.ConnectionsFragment

/**
 * The connect screen: shows the list of boxes ([ConnectionsFragment]) as a child; a tap connects
 * through [ConnectionViewModel.connect]. When the box needs pairing, [onDisconnected] shows the
 * pairing screen ([ViewModelHost]).
 */
class Presenter : PresenterFragment(), ConnectionView {

    companion object {
        fun create(): Presenter = Presenter()
    }

    lateinit var state: ConnectionViewModel.ViewModelState

    lateinit var defaults: com.selnolix.mobile.app.ui.ConnectionViewModel.ConnectionDefaults

    /**
     * Built on first access, which is onCreate; it takes the activity's model as its main model.
     */
    private val viewModel: ConnectionViewModel by lazy {
        state.create(this).apply {
            attach(this@Presenter)
            setMainModel(defaults.create(requireActivity()))
        }
    }

    override val baseState: ConnectionViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.presenter_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.presenter_container, ConnectionsFragment.create())
                    .commit()
        }
    }

    override fun onDisconnected() {
        childFragmentManager.beginTransaction()
                .replace(R.id.presenter_container, ViewModelHost())
                .commit()
    }
}

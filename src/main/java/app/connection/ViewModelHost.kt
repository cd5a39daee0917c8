package app.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TokenBinding
import presenter.PresenterFragment

/**
 * The pairing screen inside the presenter: the code the box shows is typed here and sent by
 * [ConnectionViewModel] through the presenter's model.
 */
class ViewModelHost : PresenterFragment() {

    lateinit var dependencies: ConnectionViewModel.ConnectionDependencies

    private val viewModel: ConnectionViewModel by lazy {
        dependencies.create(this).apply {
            setConnectionModel(baseState)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = TokenBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }
        return binding.root
    }
}

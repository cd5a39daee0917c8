/*
 * Presents a remote-control panel and routes its button taps to a RemoteControlViewModel. The view
 * model is built lazily from the injected factory and bound to the layout in onCreateView, so
 * injection must happen before the view is created. The power, subscription info and fly mouse
 * taps each call one view-model method, and the fly mouse button's activated state follows
 * flyMouseEnabledData.
 */
package app.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.R
import app.base.LoadingAware
import app.extensions.onClickWithFeedback
import app.ui.binding.InputPanelBinding
import app.ui.home.DrawerHostFragment
import javax.inject.Inject

class ActionFragment : DrawerHostFragment(), LoadingAware {

    companion object {
        fun create(): ActionFragment = ActionFragment()
    }

    @Inject
    lateinit var factory: RemoteControlViewModel.ControlSession

    /**
     * Created on first access, so factory must already be injected; attach runs once, right after
     * creation.
     */
    private val viewModel: RemoteControlViewModel by lazy {
        factory.create(this).apply {
            attach(this@ActionFragment)
        }
    }

    private lateinit var binding: InputPanelBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = InputPanelBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationIcon(R.drawable.navigation_icon)

        view.findViewById<View>(R.id.power).onClickWithFeedback { viewModel.sendPower() }
        view.findViewById<View>(R.id.subscription_info).onClickWithFeedback { viewModel.sendSubscriptionInfo() }
        val flyMouseControl = view.findViewById<View>(R.id.fly_mouse)
        flyMouseControl.onClickWithFeedback { viewModel.toggleFlyMouse() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // captured button is not touched afterwards.
        viewModel.flyMouseEnabledData.observe(
                viewLifecycleOwner, Observer { flyMouseControl.isActivated = it })
    }

}

/*
 * Hosts an input toolbar whose InputViewModel is linked to the host's content model, with the view
 * model's LiveData driving the UI. After the view exists, onActivityCreated builds a loading
 * dialog the user cannot cancel and starts observing. Loading shows or hides the dialog, server
 * and timeout errors show toasts, and showHint either focuses the input or hides the keyboard.
 * Each textState emission asks the host state to retry. Closing the drawer refocuses the input
 * while a hint is shown.
 */
package app.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import app.R
import app.base.LoadingAware
import app.dialog.LabelDialog
import app.extensions.resolveString
import app.ui.binding.InputToolbarBinding
import app.ui.home.DrawerHostFragment
import javax.inject.Inject

class LoadingFragment : DrawerHostFragment(), LoadingAware {

    companion object {
        fun create(): LoadingFragment = LoadingFragment()
    }

    @Inject
    lateinit var factory: InputViewModel.InputDisposables

    private lateinit var binding: InputToolbarBinding

    /**
     * Built on first access in onCreateView, so getHostState() must already return a state whose
     * viewModel becomes this model's content model.
     */
    private val viewModel: InputViewModel by lazy {
        factory.create(this).apply {
            attach(this@LoadingFragment)
            setContentModel(getHostState().viewModel)
        }
    }

    private lateinit var progressDialog: LabelDialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = InputToolbarBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // progressDialog is only assigned in onActivityCreated, so this relies on that call having
        // run; dismissing here keeps a shown dialog from outliving the view.
        progressDialog.dismiss()
    }

    override fun onDrawerClosed() {
        super.onDrawerClosed()
        // Compared with true because the LiveData value can be null before anything is posted.
        if (viewModel.showHint.value == true)
            focusFirstField()
    }

    private fun focusFirstField() {
        val firstField = binding.input
        firstField.requestFocus()
        showKeyboard(firstField)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        progressDialog =
                LabelDialog(requireContext(), resolveString(R.string.loading, requireContext())).apply {
                    setCancelable(false)
                }

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        })

        viewModel.serverError.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), R.string.server_error, Toast.LENGTH_LONG).show()
        })

        viewModel.timeoutError.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), R.string.timeout_error, Toast.LENGTH_LONG).show()
        })

        viewModel.showHint.observe(viewLifecycleOwner, Observer {
            if (it)
                focusFirstField()
            else
                hideKeyboard()
        })

        // The emitted value is ignored, so any change triggers a retry.
        viewModel.textState.observe(viewLifecycleOwner, Observer {
            getHostState().retry()
        })
    }
}

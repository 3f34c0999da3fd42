package com.example.daoan.clickandsee.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentLoginBinding
import com.example.daoan.clickandsee.stores.user.UserUiEvent
import com.example.daoan.clickandsee.stores.user.UserViewModel
import com.example.daoan.clickandsee.utils.hideKeyboard
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Sign-in dialog. The Google/Facebook account pickers are not rebuilt: the account name typed here
 * is the token sent to the backend's token sign-in, which signs in the user it names. The dialog
 * closes once the user is logged in; a failure is reported by LoginFailedListener.
 */
class LoginFragment : ObservableSourceFragmentDialog<UserUiEvent>(), Consumer<UserViewModel> {

    private var _binding: FragmentLoginBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun accept(model: UserViewModel) {
        if (model.loggedIn && _binding != null) {
            view?.hideKeyboard()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.signInBtn.setOnClickListener { signIn() }
        binding.tokenInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) signIn() }
        }
        // Bound to the view's lifecycle: the failure listener shows its message on this view.
        get<LoginBindings> { parametersOf(viewLifecycleOwner, LoginFailedListener(view)) }.setup(this)
    }

    private fun signIn() {
        val token = binding.tokenInput.text.toString().trim()
        if (token.isEmpty()) {
            binding.tokenInput.error = "Vui lòng nhập tên tài khoản"
            return
        }
        onNext(UserUiEvent.TokenSignIn(token))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        val TAG: String = LoginFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = LoginFragment()
    }
}

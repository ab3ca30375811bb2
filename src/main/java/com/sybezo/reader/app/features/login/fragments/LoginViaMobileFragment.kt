/*
 * Collects a mobile number, asks the SSO service what kind of account the number has, requests the
 * matching OTP, and then opens LoginWithOtpFragment with the number and an existing-user flag. If
 * the creation arguments ask for it, the system phone-number hint picker is launched from
 * onCreate. The picked number comes back through onActivityResult and fills the input field. The
 * number is re-read from the field at every step, so each call uses whatever text the field holds
 * at that moment. An analytics page view is sent when initUIFirstTime runs.
 */
package com.sybezo.reader.app.features.login.fragments

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.mum.reader.R
import com.melrodor.library.manager.BaseSSOManager
import com.melrodor.library.models.SSOResponse
import com.sybezo.reader.activities.databinding.FragmentLoginViaMobileBinding
import com.sybezo.reader.activities.helper.FragmentActivityHelper
import com.sybezo.reader.app.common.analytics.AnalyticsManager
import com.sybezo.reader.app.common.fragments.BaseFragment
import com.sybezo.reader.app.common.utils.MessageHelper
import com.sybezo.reader.app.common.utils.TOISSOUtils
import com.sybezo.reader.app.features.login.LoginUtil
import com.sybezo.reader.app.features.login.fragments.otpverify.LoginWithOtpFragment
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity

class LoginViaMobileFragment : BaseFragment(), GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    companion object{
        /**
         * Request code for the hint picker, checked in onActivityResult to tell its result apart
         * from any other result.
         */
        const val REQUEST_RESOLVE_HINT = 1011
    }
    /**
     * Null until onCreateView runs, so every access goes through safe calls and does nothing while
     * the view is absent.
     */
    private var mBinding: FragmentLoginViaMobileBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_via_mobile, container, false)
        return mBinding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the picker is started before the view exists; the
        // field is only written later, when the result arrives.
        if (arguments != null && arguments?.getBoolean("KEY_AUTO_FETCH_PHONE_NUMBERS", false) == true) {
            requestPhoneNumbers()
        }
    }

    override fun setActionBar() {
        super.setActionBar()
        mActionBar.title = getString(R.string.text_login)
    }

    override fun initUIFirstTime() {
        addTextChangeListeners()
        mBinding?.buttonSubmit?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                // If the binding or its text is null, toString() yields the string "null", which
                // then goes to validation.
                val currentMobile: String = mBinding?.editTextMobileNumber?.text.toString()
                if (LoginUtil.isValidMobile(currentMobile)) {
                    checkIfUserExists()
                } else {
                    // The error stays visible until the TextWatcher clears it on the next edit.
                    mBinding?.enterMobileTextInput?.isErrorEnabled = true
                    mBinding?.enterMobileTextInput?.error = getString(R.string.text_enter_valid_phone)
                }
            }
        })
        sendGA()
    }

    private fun addTextChangeListeners() {
        mBinding?.editTextMobileNumber?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clears the error on every text change, so a message from a failed submit does
                // not stay up while the user corrects the number.
                mBinding?.enterMobileTextInput?.error = null
            }

            public override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_RESOLVE_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked hint arrives as a Credential, and its id holds the phone number.
                val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                var number: String? = credential?.id
                // Strip the India country code from the picked number
                if (number?.startsWith("+91")!!) {
                    // For example, "+919876543210" becomes "9876543210".
                    number = number.replace("+91", "")
                }
                // The field is only filled when the picker actually returned a credential.
                if (credential != null) {
                    mBinding?.editTextMobileNumber?.setText(number)
                }
            }
        }
    }

    private fun checkIfUserExists() {
        TOISSOUtils.checkUserExists(activity, mBinding?.editTextMobileNumber?.text.toString(), object : BaseSSOManager.OnRequestProcessed {

            override fun onSuccess(data: SSOResponse) {
                // Server codes 206 and 214 lead to sign-up, 212 to login
                when (data.getServerErrorCode()) {
                    SSOResponse.USER_UNVERIFIED_MOBILE, SSOResponse.USER_UNREGISTERED_MOBILE -> sendSignUpOTP()
                    SSOResponse.USER_VERIFIED_MOBILE -> sendLoginOTP()
                }
            }

            override fun onFailure(failureResponse: SSOResponse) {
                // Shows the server's error text in a snackbar on this fragment's root view.
                MessageHelper.showSnackbar(mBinding?.root, failureResponse.errorMsg)
            }
        })
    }

    private fun sendLoginOTP() {
        TOISSOUtils.getLoginOtp(activity, mBinding?.editTextMobileNumber?.text.toString(), object : BaseSSOManager.OnSSORequest {
            override fun onSuccess() {
                // true marks the number as belonging to a verified account, which takes the login
                // route.
                addVerifyMobileFragment(true)
            }

            override fun onFailure(failureResponse: SSOResponse) {
                MessageHelper.showSnackbar(mBinding?.root, failureResponse.errorMsg)
            }
        })
    }

    private fun sendSignUpOTP() {
        // Mobile-only sign-up: the two extra string arguments are passed empty.
        TOISSOUtils.signUpWithIndiaTimesMobileOnly(activity, mBinding?.editTextMobileNumber?.text.toString(), "", "", object : BaseSSOManager.OnSSORequest {
            public override fun onSuccess() {
                // false marks the number as unregistered or unverified, which takes the sign-up
                // route.
                addVerifyMobileFragment(false)
            }

            public override fun onFailure(failureResponse: SSOResponse) {
                MessageHelper.showSnackbar(mBinding?.root, failureResponse.errorMsg)
            }
        })
    }

    private fun addVerifyMobileFragment(isExistingUser: Boolean) {
        val loginOTPFragment: Fragment = LoginWithOtpFragment()
        val bundle = Bundle()
        // The OTP screen receives the number as currently typed, together with the route flag,
        // under these argument keys.
        bundle.putString("KEY_USER_MOBILE", mBinding?.editTextMobileNumber?.text.toString())
        bundle.putBoolean("KEY_IS_EXISTING_USER", isExistingUser)
        loginOTPFragment.arguments = bundle
        FragmentActivityHelper.changeFragment(activity, loginOTPFragment, "FRAG_TAG_LOGIN_WITH_OTP", true, 0)
    }

    private fun requestPhoneNumbers() {
        // Nothing happens if the fragment has no context, for example when it is detached.
        if (context != null) {
            val apiClient: GoogleApiClient = GoogleApiClient.Builder(context!!)
                    .addApi(Auth.CREDENTIALS_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build()
            apiClient.connect()
            val hintRequest: HintRequest = HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build()
            // Builds a PendingIntent for the phone-number hint picker, with a hint request limited
            // to phone-number identifiers.
            val intent: PendingIntent = Auth.CredentialsApi.getHintPickerIntent(
                    apiClient, hintRequest)
            try {
                // Using the fragment's startIntentSenderForResult routes the result to this
                // fragment's onActivityResult under REQUEST_RESOLVE_HINT.
                startIntentSenderForResult(intent.getIntentSender(),
                        REQUEST_RESOLVE_HINT, null, 0, 0, 0, null)
            } catch (e: IntentSender.SendIntentException) {
                println("${e.printStackTrace()} exception")
                e.printStackTrace()
            }
        }
    }

    /**
     * The GoogleApiClient callbacks only log and do not affect the picker flow.
     */
    override fun onConnected(bundle: Bundle?) {
        println("Google Api Connected")
    }

    override fun onConnectionSuspended(i: Int) {
        println("Google Api Connection Suspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        println("Google Api Connection Failed")
    }

    private fun sendGA() {
        // Analytics are only sent when the fragment is hosted in LoginSignUpActivity, since that
        // activity supplies the source string.
        if (mContext !is LoginSignUpActivity) {
            return
        }
        val source: String? = (mContext as LoginSignUpActivity).gaSourceString
        // For example, a source of "home" yields "/home/login/add-mobile", while a null or empty
        // source yields "/login/add-mobile".
        if (TextUtils.isEmpty(source)) {
            AnalyticsManager.getInstance().updateAnalytics("/login/add-mobile", true)
        } else AnalyticsManager.getInstance().updateAnalytics(String.format("/%s/login/add-mobile", source), true)
    }
}

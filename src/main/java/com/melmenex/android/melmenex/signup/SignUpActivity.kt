/*
 * A sign-up screen that inflates its view binding and passes the OAuth Provider from the launching
 * intent to SignUpViewModel.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbLoginBaseActivity
import com.melmenex.android.melmenex.databinding.ActivitySignupBinding

class SignUpActivity: DaggerVmVbLoginBaseActivity<SignUpViewModel, ActivitySignupBinding>(SignUpViewModel::class) {

    override fun getViewBinding(): ActivitySignupBinding {
        return ActivitySignupBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParcelableExtra gives null when the extra is missing, so signUpOauthProvider can be
        // null.
        mViewModel.signUpOauthProvider = intent
            .getParcelableExtra<Provider>("com.melmenex.android.melmenex.provider")
    }
}

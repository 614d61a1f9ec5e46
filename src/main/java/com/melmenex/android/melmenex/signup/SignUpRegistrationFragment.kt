/*
 * Collects an email, password, date of birth and terms consent, validates them and passes a
 * complete form to DispatchingClickListener. A date chosen in the picker is turned into an age
 * group and birth date on the shared SignUpViewModel. The field's text comes from the view model's
 * dateOfBirth LiveData through onDateOfBirthObserver. onActivityCreated must run first, because it
 * registers the observers and attaches the listeners. When an OAuth provider is set, the
 * email/password group is hidden and onClickNext skips the password check.
 */
package com.melmenex.android.melmenex.signup

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.databinding.FragmentSignupRegistrationBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import com.segment.analytics.Analytics
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.GregorianCalendar
import timber.log.Timber

class SignUpRegistrationFragment : SignUpFragment<FragmentSignupRegistrationBinding>() {

    /**
     * Success moves on to the username step; errors show a dialog or a toast (RecordShowObserver's
     * sign-up registration branch).
     */
    val onRegistrationStatusObserver: Observer<in Resource<String>> = RecordShowObserver(this)

    /**
     * Null values are ignored, so the field keeps its last text; FormatStyle.SHORT follows the
     * device locale, so a day-first locale prints day before month.
     */
    val onDateOfBirthObserver = Observer<LocalDate> { dateOfBirth ->
        if (dateOfBirth != null) {
            (mBinding as FragmentSignupRegistrationBinding).editDateOfBirth.setText(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(dateOfBirth)
            )
        }
    }

    val onClickNext: View.OnClickListener = View.OnClickListener {
        // A null provider means plain email sign-up, which is the only case in which a password is
        // required.
        val isNoOauth = (mViewModel as SignUpViewModel).signUpOauthProvider == null

        val viewBinding = mBinding as FragmentSignupRegistrationBinding
        val termsChecked = viewBinding.chbxTerms.isChecked
        // Every field is checked before the decision, so one tap marks all invalid fields at once
        // instead of stopping at the first.
        var dateOfBirthSelected = false
        val email = viewBinding.editEmail.text.toString()
        val password = viewBinding.editPassword.text.toString()

        // Any text counts as a selected date; the content is not parsed here, and the age group
        // comes from the picker callback instead.
        if (viewBinding.editDateOfBirth.text.isNullOrEmpty()) {
            viewBinding.editDateOfBirth.error = getString(R.string.error_optin_dateofbirth_invalid)
        } else {
            dateOfBirthSelected = true
            viewBinding.editDateOfBirth.error = null
        }

        if (isNoOauth) {
            // Patterns.EMAIL_ADDRESS must match the whole string, so an address with trailing
            // spaces or extra text fails.
            val validEmail = email.matches(Patterns.EMAIL_ADDRESS.toRegex())
            val validPassword = password.isNotEmpty()

            if (!termsChecked) {
                viewBinding.chbxTerms.error = getString(R.string.error_optin_terms_invalid)
            }

            if (validEmail) {
                viewBinding.editEmail.error = null
            } else {
                viewBinding.editEmail.error = getString(R.string.error_optin_email_invalid)
            }

            if (validPassword) {
                // Disabling the error on the layout clears a password error left by an earlier
                // tap.
                viewBinding.lytPassword.isErrorEnabled = false
            } else {
                viewBinding.lytPassword.error = getString(R.string.error_optin_password_invalid)
            }

            // The request goes out only when all four checks pass in the same tap.
            if (validEmail && validPassword && termsChecked && dateOfBirthSelected) {
                // The registration request is built and sent by the sign-up continue branch of
                // DispatchingClickListener.
                DispatchingClickListener(this).onClick(it)
            }
        } else {
            // The OAuth path still requires an email and consent, but no password, since the
            // password inputs are hidden in this mode.
            val validEmail = email.matches(Patterns.EMAIL_ADDRESS.toRegex())
            if (!termsChecked) {
                viewBinding.chbxTerms.error = getString(R.string.error_optin_terms_invalid)
            }

            if (validEmail) {
                viewBinding.editEmail.error = null
            } else {
                viewBinding.editEmail.error = getString(R.string.error_optin_email_invalid)
            }

            if (validEmail && termsChecked && dateOfBirthSelected) {
                // The registration request is built and sent by the sign-up continue branch of
                // DispatchingClickListener.
                DispatchingClickListener(this).onClick(it)
            }
        }
    }

    val onClickDateOfBirthListener: View.OnClickListener = View.OnClickListener {
        // The picker always opens on 1 January 1990 rather than on a date chosen earlier;
        // GregorianCalendar months start at 0, so 0 is January.
        val calendarInstance = GregorianCalendar(1990, 0, 1)

        SupportedDatePickerDialog(
            requireContext(),
            onDateSetListener,
            calendarInstance.get(Calendar.YEAR),
            calendarInstance.get(Calendar.MONTH),
            calendarInstance.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Capping the picker at the current time keeps the chosen date from being in the
            // future, so the age computed below is never negative.
            datePicker.maxDate = GregorianCalendar().timeInMillis
            show()
        }
    }

    val onDateSetListener: SupportedDatePickerDialog.OnDateSetListener =
        SupportedDatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->

            val dob = LocalDate.of(year, month + 1, dayOfMonth)
            // Only whole years count: a child whose 13th birthday is tomorrow has 12 years and
            // lands in UNDER_THIRTEEN.
            val period = Period.between(dob, LocalDate.now())
            val yearsOld = period.years
            // Ages 13 through 17 inclusive give THIRTEEN_TO_SEVENTEEN, and 18 or more gives
            // OVER_SEVENTEEN.
            val ageGroup: UserInteractor.AgeGroup = when {
                yearsOld < 13 -> UserInteractor.AgeGroup.UNDER_THIRTEEN
                yearsOld > 17 -> UserInteractor.AgeGroup.OVER_SEVENTEEN
                else -> UserInteractor.AgeGroup.THIRTEEN_TO_SEVENTEEN
            }

            (mViewModel as SignUpViewModel).ageGroup = ageGroup

            (mViewModel as SignUpViewModel).mBirthdate.value = dob

        }

    /**
     * Observing with viewLifecycleOwner ties both observers to the view, so they stop when the
     * view is destroyed and are added again with a new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mViewModel as SignUpViewModel).dateOfBirth.observe(viewLifecycleOwner, onDateOfBirthObserver)
        (mViewModel as SignUpViewModel).registrationStatus.observe(viewLifecycleOwner, onRegistrationStatusObserver)

        (mBinding as FragmentSignupRegistrationBinding).apply {
            // This visibility uses the same OAuth test as onClickNext, so the hidden fields are
            // exactly the ones that are not validated.
            groupNoOauth.visibility = if ((mViewModel as SignUpViewModel).signUpOauthProvider == null) View.VISIBLE else View.GONE

            editDateOfBirth.setOnClickListener(onClickDateOfBirthListener)
            btnContinue.setOnClickListener(onClickNext)
        }


        (mBinding as FragmentSignupRegistrationBinding).tvTerms.apply {
            val termsText: String = getString(R.string.label_optin_terms_read)
            val onClickTerms: () -> Unit = {
                activity?.let { context ->
                    try {
                        // Analytics errors are caught and only logged, so the terms page still
                        // opens if tracking fails.
                        Analytics.with(context).screen(null, "TOS", null, null)
                    } catch (e: Exception) {
                        Timber.w("Segment failed for event: TOS")
                    }
                }

                val httpIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://legal.example/terms-of-service")
                )
                startActivity(httpIntent)
            }

            // Only the appended label is clickable and bold; the leading label_optin_terms text
            // stays plain.
            val spannable = SpannableString(termsText)
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickTerms()
                    }
                },
                0,
                termsText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                termsText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            val text: SpannableStringBuilder = SpannableStringBuilder()
                .append(getString(R.string.label_optin_terms))
                .append(spannable)

            setText(text)
            // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }

    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignupRegistrationBinding {
        // Passing false for attachToParent leaves adding the view to the fragment framework.
        return FragmentSignupRegistrationBinding.inflate(inflater, container, false)
    }
}

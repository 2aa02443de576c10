package com.misaLor.contact.contactform

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.misaLor.R

// The contact form, shown as a sheet at the bottom of the window.
class ContactFormBottomSheetFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(activity).apply {
        setContentView(R.layout.contact_form)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

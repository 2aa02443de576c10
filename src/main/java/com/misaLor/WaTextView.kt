package com.misaLor

import android.content.Context
import android.widget.TextView

// The app's own text view; the rows that show plain text are built on it.
open class WaTextView(context: Context) : TextView(context)

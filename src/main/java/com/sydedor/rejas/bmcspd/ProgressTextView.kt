package com.sydedor.rejas.bmcspd

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The cooling screen's progress readout, e.g. "30%". */
class ProgressTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)

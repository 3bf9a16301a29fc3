package app.ext.data

import android.app.Activity
import app.util.base.ActionGate

/** Runs [block] on the main thread while this screen is still alive. */
fun Activity.runOnActivity(block: () -> Unit) = ActionGate.runGated(this, block)

package com.vcbajs.rydga

/** What the user sends as feedback. */
data class FeedbackBean(val content: String = "", val contact: String = "")

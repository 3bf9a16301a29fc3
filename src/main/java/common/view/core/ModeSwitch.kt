package common.view.core

/** Type of a field that AboutActivity declares and never reads; it has no members. */
class ModeSwitch

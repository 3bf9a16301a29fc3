package extra.core

/** Type of a field that AboutActivity declares and never reads; it has no members. */
class Overlay

package uad7du30c5uad7duad7duc2a4uc2a4u3bcu30c5u30c5u3bc.u30c5u30c5u3bcuc2a4uad7du3bcu3bcu30c5

/** List order for the history screen: the stores append, so reversing puts the newest first. */
object HistoryOrder {
    fun <T> newestFirst(list: MutableList<T>) {
        list.reverse()
    }
}

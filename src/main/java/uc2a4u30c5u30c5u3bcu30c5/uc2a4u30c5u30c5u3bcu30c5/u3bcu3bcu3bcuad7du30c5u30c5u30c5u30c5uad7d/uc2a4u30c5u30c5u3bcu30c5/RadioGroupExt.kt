package uc2a4u30c5u30c5u3bcu30c5.uc2a4u30c5u30c5u3bcu30c5.u3bcu3bcu3bcuad7du30c5u30c5u30c5u30c5uad7d.uc2a4u30c5u30c5u3bcu30c5

import android.widget.RadioGroup

/** Calls [listener] with the group and the newly checked button's id each time the checked button changes. */
fun RadioGroup.onCheckedChange(listener: (RadioGroup, Int) -> Unit) {
    setOnCheckedChangeListener { group, checkedId -> listener(group, checkedId) }
}

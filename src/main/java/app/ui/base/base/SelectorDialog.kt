/*
 * Builds a three-column grid of the options in onCreate; subclasses pass their own list and title
 * and feed their own listener types into onPick.
 */
package app.ui.base.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorlalio.ruaus.gfhisj.NoteAdapter
import com.lf.memo.future.R

/**
 * Lists [beans] under [title]; a tap hands the tapped one to the listener and closes. This one
 * offers the weather; WeightConverter and PickerDialog offer the feeling and the image.
 */
open class SelectorDialog(
    activity: Activity,
    val beans: List<SelectorBean> = WEATHERS,
    private val title: String = "选择天气"
) : Dialog(activity, R.style.CustomDialog) {

    interface DisplayListener {
        fun onBeanSelected(bean: SelectorBean)
    }

    /**
     * Holds the one callback that every setListener variant writes; it is null until one is set,
     * so a tap then only closes.
     */
    protected var onPick: ((SelectorBean) -> Unit)? = null

    fun setListener(listener: DisplayListener) {
        onPick = listener::onBeanSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_note_picker)
        findViewById<TextView>(R.id.tv_picker_title).text = title
        val list = findViewById<RecyclerView>(R.id.rv_picker)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = NoteAdapter().apply {
            setList(beans)
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    dismiss()
                    // The position indexes the same beans list the adapter was given, so the
                    // second cell of WEATHERS hands over 阴; dismissing first closes the dialog
                    // before the listener runs.
                    onPick?.invoke(beans[position])
                }
            })
        }
    }

    companion object {
        /**
         * The default options when no list is passed; their titles are what the note stores as its
         * weather.
         */
        val WEATHERS = listOf(
            SelectorBean("晴", R.drawable.note_pick_yellow),
            SelectorBean("阴", R.drawable.note_pick_gray),
            SelectorBean("雨", R.drawable.note_pick_blue)
        )
    }
}

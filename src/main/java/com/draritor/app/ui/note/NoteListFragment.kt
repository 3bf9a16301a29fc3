/*
 * Shows a list of notes with a banner ad at the top and an add button. Notes come from the
 * DisplayListener singleton and fill a vertical RecyclerView. Taps on a row or its edit icon open
 * NoteEditActivity with request code 999; other taps toggle completion or pinning, or ask before
 * deleting. Each change is written through DisplayListener, and the whole list is then reloaded by
 * loadNotes. setupViews must run before loadNotes, because loadNotes dereferences adapter with !!.
 */
package com.draritor.app.ui.note

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.ruaus.jhdia.BaseFragment
import app.notes.core.data.db.Note as NoteItem
import app.notes.core.data.repository.DisplayListener
import app.ui.dialog.DeleteDialog
import com.lf.memo.future.R
import core.ad.helper.AdHelper as AdUtil
import common.util.core.ClickGuard as ClickUtil

import org.jetbrains.anko.internals.AnkoInternals

import java.util.ArrayList

class NoteListFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_note_list
    }

    /**
     * Stays null until setupViews assigns it, so loadNotes and the click callbacks would throw if
     * run before that.
     */
    var adapter: NoteListAdapter? = null

    override fun initData() {

    }

    override fun setupViews() {
        AdUtil.showBanner(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
        AdUtil.preload(requireActivity())

        val layoutManager = LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL,false)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager

        adapter = NoteListAdapter(requireActivity())

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Layout shown while the list is empty
        adapter!!.setEmptyView(R.layout.layout_note_empty)

        adapter!!.setOnItemChildClickListener(object: OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {

                // The row's data element is cast to NoteItem because the adapter only ever
                // receives note lists from loadNotes.
                val note = adapter.data[position] as NoteItem

                when(view.id){
                    R.id.cl_note_item, R.id.iv_edit -> {

                        // Passes the existing note's id under "note_id"; the add button passes -1
                        // under the same key.
                        this@NoteListFragment.startActivityForResult(AnkoInternals.createIntent(requireActivity(), NoteEditActivity::class.java, arrayOf(Pair("note_id",note.id))),999)
                    }
                    R.id.iv_state -> {

                        // Flips the flag on the adapter's own object in place, and the list is
                        // redrawn only when updateNote's callback reloads it.
                        note.isCompleted = !note.isCompleted

                        DisplayListener.getInstance().updateNote(note){
                            loadNotes()
                        }

                    }
                    // Toggles the pinned flag the same way as completion.
                    R.id.tv_top -> {
                        note.isTop = !note.isTop
                        DisplayListener.getInstance().updateNote(note){
                            loadNotes()
                        }
                    }
                    R.id.iv_delete -> {

                        // Deletion waits for onConfirm; closing the dialog any other way leaves
                        // the note in place.
                        val dialog = DeleteDialog(requireActivity())
                        dialog.setListener(object : DeleteDialog.Listener{
                            override fun onConfirm() {
                                deleteNote(note)
                            }
                        })
                        dialog.show()

                    }
                }

            }

        })

        loadNotes()

        ClickUtil.setOnClickListener(requireView().findViewById<ImageView>(R.id.iv_notelist_add),object :ClickUtil.OnClickListener{
            override fun onClick() {

                this@NoteListFragment.startActivityForResult(AnkoInternals.createIntent(requireActivity(), NoteEditActivity::class.java, arrayOf(Pair("note_id",-1))),999)
            }

        })

    }

    // Reload the list when coming back from the note editor
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for request code 999 whatever the resultCode, so leaving the editor with back
        // also refreshes the list.
        if(requestCode == 999){
            loadNotes()

        }
    }

    private fun loadNotes(){

        // Posts the adapter update with runOnUiThread because the callback may arrive off the main
        // thread; if the fragment is detached, activity is null and the update is skipped.
        DisplayListener.getInstance().getTopList { t -> activity?.runOnUiThread {

            // A null result is replaced with an empty list, so the empty layout appears.
            if (t!=null){
                adapter!!.setList(t)
            }else{

                adapter!!.setList(ArrayList<NoteItem>())

            }

        } }

    }

    private fun deleteNote(note: NoteItem){

        // The list is reloaded only from the delete callback, after deletion has finished.
        DisplayListener.getInstance().deleteNote(note) {
            loadNotes()
        }

    }
}

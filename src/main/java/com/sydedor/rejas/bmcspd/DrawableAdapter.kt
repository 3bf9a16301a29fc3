/*
 * Binds a list of Drawables to item_cooling_app rows. For each row that BaseQuickAdapter binds
 * through convert, Glide loads that row's Drawable, using the adapter's Context, into the row's
 * iv_icon ImageView.
 */
package com.sydedor.rejas.bmcspd

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.memo.future.R

class DrawableAdapter(private val context: Context) : BaseQuickAdapter<Drawable, BaseViewHolder>(R.layout.item_cooling_app) {

    override fun convert(holder: BaseViewHolder, item: Drawable) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_icon))
    }
}

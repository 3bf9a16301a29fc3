package com.sydedor.rejas.bmcspd

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.memo.future.R

class DrawableAdapter(mcontext: Context) : BaseQuickAdapter<Drawable, BaseViewHolder>(R.layout.item_cooling_app) {

    val mContext: Context

    init {
        mContext = mcontext
    }

    /**
     * Each row loads its Drawable into iv_icon through Glide, using the context passed at
     * construction.
     */
    override fun convert(holder: BaseViewHolder, item: Drawable) {
        Glide.with(mContext).load(item).into(holder.getView<View>(R.id.iv_icon) as ImageView)
    }
}

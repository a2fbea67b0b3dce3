/*
 * Shows screenshot thumbnails, each loaded by Glide from its model's path, and hands the tapped
 * ScreenshotsModel to onRecyclerItemClick. The list passed to the constructor is kept by reference
 * and is never changed here. ScreenshotsActivity builds a new adapter for each scan instead of
 * updating this one.
 */
package com.elvibex.viewer.office.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.viewer.office.R
import com.elvibex.viewer.office.databinding.ItemScreenshotsBinding
import com.elvibex.viewer.office.model.ScreenshotsModel
import com.bumptech.glide.Glide

class ScreenshotsAdapter(private val fileArrayList: ArrayList<ScreenshotsModel> = ArrayList()) :
    RecyclerView.Adapter<ScreenshotsAdapter.ViewHolder>() {
    /**
     * Created from the first parent's context on the first onCreateViewHolder call, then reused
     * for every later row.
     */
    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding: ItemScreenshotsBinding =
            DataBindingUtil.inflate(layoutInflater!!, R.layout.item_screenshots, viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        var model = fileArrayList.get(position)

        // Glide loads the image asynchronously into this view, and the request replaces any
        // earlier one for a recycled holder, so an old thumbnail does not stay.
        Glide.with(viewHolder.itemView.context).load(model.path).into(viewHolder.binding.ivImage)

        viewHolder.binding.rlMain.setOnClickListener {
            // The item is looked up at click time through adapterPosition rather than the bound
            // position, so it follows later moves; NO_POSITION would be out of range here.
            onRecyclerItemClick?.onItemClick(fileArrayList.get(viewHolder.adapterPosition))
        }
    }

    override fun getItemCount(): Int {
        return fileArrayList.size
    }

    /**
     * pos must be in 0 until getItemCount(); a value outside that range makes the list throw.
     */
    fun getItem(pos: Int): ScreenshotsModel {
        return fileArrayList.get(pos)
    }

    class ViewHolder(var binding: ItemScreenshotsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * When this is null, taps on rows do nothing.
     */
    var onRecyclerItemClick: OnRecyclerItemClick? = null

    interface OnRecyclerItemClick {
        fun onItemClick(model: ScreenshotsModel)
    }

}

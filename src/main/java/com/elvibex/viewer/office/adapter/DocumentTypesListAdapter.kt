/*
 * Shows document categories as rows made of an icon and a "title (count)" label, and reports taps
 * by position to onRecyclerItemListener. The adapter starts empty, so it shows nothing until
 * setData supplies a list, and then every row is redrawn.
 */
package com.elvibex.viewer.office.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.viewer.office.R
import com.elvibex.viewer.office.databinding.ItemDocTypesBinding
import com.elvibex.viewer.office.model.DocumentTypes

class DocumentTypesListAdapter : RecyclerView.Adapter<DocumentTypesListAdapter.MyViewHolder>() {
    private var arrDocumentList: ArrayList<DocumentTypes> = ArrayList()
    /**
     * When this is null, taps are ignored.
     */
    var onRecyclerItemListener: OnRecyclerItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ItemDocTypesBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_doc_types, parent, false
        )
        return MyViewHolder(binding)
    }

    class MyViewHolder(var binding: ItemDocTypesBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.ivDoc.setImageResource(arrDocumentList.get(position).image)
        /**
         * A title of "PDF" with totalFiles 12 gives "PDF (12)".
         */
        holder.binding.tvTitle.text = arrDocumentList.get(position).title + " (" + arrDocumentList.get(position).totalFiles + ")"

        holder.binding.root.setOnClickListener {
            // The position is read at click time and passed on unchecked, so the listener may
            // receive RecyclerView.NO_POSITION (-1).
            onRecyclerItemListener?.onItemClicked(holder.adapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return arrDocumentList.size
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits show up on
     * the next redraw.
     */
    fun setData(list: ArrayList<DocumentTypes>) {
        if (list.isEmpty())
            arrDocumentList = ArrayList()
        arrDocumentList = list
        // Redraws every row, because no finer change is worked out.
        notifyDataSetChanged()
    }

    interface OnRecyclerItemListener {
        fun onItemClicked(position : Int)
    }
}

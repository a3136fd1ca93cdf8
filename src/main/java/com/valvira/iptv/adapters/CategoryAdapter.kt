/*
 * Shows a list of category names as grid cards, each with the same default icon, and reports the
 * tapped name through onItemClick. The list is a constructor value with no method to replace it,
 * so a new set of categories needs a new adapter.
 */
package com.valvira.iptv.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.R

class CategoryAdapter(
    private val categories: List<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself when it lays out
        // the holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grid_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount() = categories.size

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivLogo: ImageView = view.findViewById(R.id.ivLogo)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)

        /**
         * Each bind resets the title, icon and click listener, so a recycled holder does not keep
         * a previous category's click target.
         */
        fun bind(category: String) {
            tvTitle.text = category

            // ডিফল্ট আইকন সেট করা হলো
            ivLogo.setImageResource(R.drawable.ic_default_logo)

            // আইকনটি যেন কার্ডের ভেতর মাঝখানে এবং নিখুঁতভাবে ফিট হয় তার জন্য
            ivLogo.scaleType = ImageView.ScaleType.FIT_CENTER

            itemView.setOnClickListener {
                onItemClick(category)
            }
        }
    }
}

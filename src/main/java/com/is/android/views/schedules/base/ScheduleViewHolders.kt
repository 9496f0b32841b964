/*
 * View holders for full-screen, loading and section-title rows. Each keeps its generated view
 * binding public for whoever binds the row, and passes the binding's root to
 * RecyclerView.ViewHolder as the row view.
 */
package com.`is`.android.views.schedules.base

import androidx.recyclerview.widget.RecyclerView
import com.`is`.android.databinding.RecyclerViewFullScreenItemBinding
import com.`is`.android.databinding.RecyclerViewLoadingItemBinding
import com.`is`.android.databinding.SchedulesLinesSectionTitleItemBinding

class ErrorViewHolder(val binding: RecyclerViewFullScreenItemBinding) : RecyclerView.ViewHolder(binding.root)

class LoadingViewHolder(val binding: RecyclerViewLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)

class TitleSectionViewHolder(val binding: SchedulesLinesSectionTitleItemBinding) : RecyclerView.ViewHolder(binding.root)

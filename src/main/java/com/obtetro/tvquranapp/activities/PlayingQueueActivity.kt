/*
 * Shows a copy of MusicPlayerRemote's queue and the playing index, refreshed whenever the service
 * connects, the queue changes or the playing track changes. Row buttons only call
 * MusicPlayerRemote; the rows redraw when the resulting broadcast comes back through
 * MusicServiceActivity, not on the click itself.
 */
package com.obtetro.tvquranapp.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.activities.base.MusicServiceActivity
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.services.MusicPlayerRemote

/**
 * The playing queue, the playing track marked. A tap on a row plays it; each row can move up or
 * down or leave the queue, all through the service's queue calls. The list follows the service.
 */
class PlayingQueueActivity : MusicServiceActivity() {
    private val adapter = QueueAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playing_queue)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@PlayingQueueActivity)
            adapter = this@PlayingQueueActivity.adapter
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        adapter.update()
    }

    override fun onQueueChanged() {
        super.onQueueChanged()
        adapter.update()
    }

    /**
     * A new track can change the playing index without any queue change, so the marker needs this
     * refresh too.
     */
    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        adapter.update()
    }

    private class QueueAdapter : RecyclerView.Adapter<QueueAdapter.ViewHolder>() {
        private var queue: List<QuranEntity> = emptyList()
        private var playing = -1

        fun update() {
            // A copy, so the rows keep the list they were bound with until the next update.
            queue = ArrayList(MusicPlayerRemote.getPlayingQueue())
            // Index of the playing track; -1 matches no row.
            playing = MusicPlayerRemote.position
            notifyDataSetChanged()
        }

        override fun getItemCount() = queue.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_queue, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = queue[position].title
            holder.text.text = queue[position].reciter_name
            // INVISIBLE keeps the marker's space, so the rows line up.
            holder.playingIndicator.visibility = if (position == playing) View.VISIBLE else View.INVISIBLE
            // The first row cannot move up and the last cannot move down, so moveSong never gets
            // an index outside the list.
            holder.moveUp.isEnabled = position > 0
            holder.moveDown.isEnabled = position < queue.size - 1
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.title)
            val text: TextView = itemView.findViewById(R.id.text)
            val playingIndicator: View = itemView.findViewById(R.id.playingIndicator)
            val moveUp: View = itemView.findViewById(R.id.moveUp)
            val moveDown: View = itemView.findViewById(R.id.moveDown)

            init {
                // adapterPosition is read at click time, so the row's current place is used even
                // after the list has changed.
                itemView.setOnClickListener { MusicPlayerRemote.playSongAt(adapterPosition) }
                moveUp.setOnClickListener { MusicPlayerRemote.moveSong(adapterPosition, adapterPosition - 1) }
                moveDown.setOnClickListener { MusicPlayerRemote.moveSong(adapterPosition, adapterPosition + 1) }
                itemView.findViewById<View>(R.id.remove).setOnClickListener { MusicPlayerRemote.removeFromQueue(adapterPosition) }
            }
        }
    }
}

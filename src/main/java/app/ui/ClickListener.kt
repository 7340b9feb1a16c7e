package app.ui

import android.view.View
import app.friend.chat.ChatView
import app.pdf.PdfFileView
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.R
import com.google.common.collect.ImmutableSet
import ui.settings.SettingsView

class ClickListener(val target: Any,
  val action: Int)
  : View.OnClickListener
{

  override fun onClick(v: View?) {
    when(action) {
      0-> {
      val activity = target as MainActivity
      activity.moveToBackHistory()
      }
      1-> {
      val view = target as PdfFileView
      (view.context as MainActivity).moveToBackHistory()
      }
      2-> {
      val view = target as SettingsView
      (view.context as MainActivity).moveToBackHistory()
      }
      3-> {
      val holder               = target as
        com.google.android.exoplayer2.ui.d_2.a_2
      val player  = holder.`this$0$`.a0
      if(player != null) {
        val parameters = player.trackSelectionParameters
        val oldOverrides = parameters.G.j
        val newOverrides = HashMap(oldOverrides)
        val iterator = newOverrides.values.iterator()
        while (iterator.hasNext())
        {
          if (iterator.next()!!.b() == 1)
          {
            iterator.remove()
          }
        }
        val trackSelectionOverrides = j6.i_2(newOverrides)
        // Remove the renderer disabling.
        val rendererDisabledIndices = HashSet(parameters.H)
        rendererDisabledIndices.remove(1)

        holder.`this$0$`.a0!!.setTrackSelectionParameters(parameters.b()
        .f(trackSelectionOverrides).d(rendererDisabledIndices).a()
        )
        holder.`this$0$`.t0.e[1] = holder.`this$0$`.resources.getString(R.string.exo_track_selection_auto)
        holder.`this$0$`.v0.dismiss()
      }
      }
      4-> {
      val holder               = target as
        com.google.android.exoplayer2.ui.d_2.f_2
      val outer = holder.`this$0`
      // Position of the holder within its own adapter, or -1.
      var position = -1
      if (holder.s != null) {
        val recyclerView = holder.r
        if (recyclerView != null) {
          val adapter = recyclerView.adapter
          if (adapter != null) {
            val globalPosition = holder.r.H(holder)
            if (globalPosition != -1 && holder.s === adapter) {
              position = globalPosition
            }
          }
        }
      }

      if (position == 0) {
        outer.f(outer.u0)
      } else if (position == 1) {
        outer.f(outer.z0)
      } else {
        outer.v0.dismiss()
      }
      }
      5-> {
        val holder               = target as
          com.google.android.exoplayer2.ui.d_2.i_2
        val player  = holder.`this$0$`.a0
        if(player != null) {
          val parameters = player.trackSelectionParameters
          val builder = parameters.b()
          // Builds the set of disabled track types plus type 3.
          val disabledBuilder = ImmutableSet.Builder<Int>()
          disabledBuilder.addAll(parameters.H!!)
          disabledBuilder.add(3)
          val disabledTypes = disabledBuilder.build()
          holder.`this$0$`.a0!!.setTrackSelectionParameters(builder
            .d(disabledTypes)
            .a()
          )
          holder.`this$0$`.v0.dismiss()
        }
      }
      else-> {
      val view = target as ChatView
      view.editText.text.clear()
      }
} } }

/*
 * Backs the vocabulary store list by turning a mutable list of RecyclerViewItem entries into a
 * header row, placeholder rows (loading, no more data, empty) and swipeable vocabulary rows. Row
 * actions are not handled here: each is pushed into a PublishSubject and exposed as a buffered
 * Flowable, so the owning screen subscribes to edit, delete, text selection, filter, switch toggle
 * and game choice events. The header hosts a nested games list whose layout depends on screen
 * width.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters

import android.text.Spannable
import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.RecyclerItemViewType
import com.example.daoan.clickandsee.data.dto.RecyclerViewItem
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.interfaces.VocabStoreGameInterface
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.getTitleFrom
import com.example.daoan.clickandsee.utils.inflate
import com.example.daoan.clickandsee.utils.helpers.LinearRecyclerViewAdapter
import com.example.daoan.clickandsee.utils.helpers.SelectionData
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.vocab_store_header_item.view.*
import kotlinx.android.synthetic.main.vocab_store_item.view.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The default list holds Header then Loading, so a fresh adapter shows the header and a loading
 * row before any vocabulary arrives.
 */
class VocabularyStoreAdapter(
  val vocabularies: MutableList<RecyclerViewItem<*>> =
    mutableListOf(RecyclerViewItem.Header, RecyclerViewItem.Loading)
) : LinearRecyclerViewAdapter<Vocabulary>(vocabularies), KoinComponent {
  private val textToSpeechService: TextToSpeechService by inject()
  internal val clickEditSubject: PublishSubject<Vocabulary> = PublishSubject.create()
  internal val clickDeleteSubject: PublishSubject<Vocabulary> = PublishSubject.create()
  private val clickSelectionSubject: PublishSubject<SelectionData> = PublishSubject.create()
  private val clickFilterSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Each toggle event carries the row position with a copy of the vocabulary, leaving the bound
   * instance unchanged.
   */
  @VisibleForTesting
  internal val clickToggleSwitchSubject: PublishSubject<Pair<Int, Vocabulary>> = PublishSubject.create()
  private val clickGameSubject: PublishSubject<VocabStoreGameType> = PublishSubject.create()
  /**
   * Given to the header's nested games list on every header bind.
   */
  private var viewPool = RecyclerView.RecycledViewPool()

  /**
   * Each access wraps the same subject in a new Flowable. Since the subjects are PublishSubjects,
   * events sent before a subscription are not replayed. BUFFER queues events for a slow
   * subscriber.
   */
  val clickEditEvent get() = clickEditSubject.toFlowable(BackpressureStrategy.BUFFER)
  val clickDeleteEvent get() = clickDeleteSubject.toFlowable(BackpressureStrategy.BUFFER)
  val clickSelectionEvent get() = clickSelectionSubject.toFlowable(BackpressureStrategy.BUFFER)
  val clickFilterEvent get() = clickFilterSubject.toFlowable(BackpressureStrategy.BUFFER)
  val clickToggleSwitchEvent get() = clickToggleSwitchSubject.toFlowable(BackpressureStrategy.BUFFER)
  val clickGameEvent get() =
    clickGameSubject.toFlowable(BackpressureStrategy.BUFFER)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type that matches none of the header or placeholder ordinals falls through to a
    // vocabulary row.
    return when (viewType) {
      RecyclerItemViewType.Header.ordinal -> HeaderViewHolder(
        parent.inflate(R.layout.vocab_store_header_item)
      )
      RecyclerItemViewType.Loading.ordinal -> NoBindItemViewHolder(
        parent.inflate(R.layout.loading_item)
      )
      RecyclerItemViewType.NoMoreData.ordinal -> NoBindItemViewHolder(
        parent.inflate(R.layout.no_more_data_item)
      )
      RecyclerItemViewType.Empty.ordinal -> NoBindItemViewHolder(
        parent.inflate(R.layout.empty_string_list_item)
      )
      else -> VocabStoreItemViewHolder(
        parent.inflate(R.layout.vocab_store_item)
      )
    }
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    // Header and placeholder rows are left untouched on reattach.
    if (holder !is VocabStoreItemViewHolder) return
    holder.itemView.apply {
      // toggle isEnabled to reset the selection text views on reattach
      example.isEnabled = false
      example.isEnabled = true
      title.isEnabled = false
      title.isEnabled = true
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is HeaderViewHolder) {
      holder.bind()
      holder.itemView.apply {
        filterBtn.setOnClickListener {
          clickFilterSubject.onNext(Unit)
        }
      }
    }
    // The header entry is not an Item, so this lookup does nothing for the header row. An Item is
    // bound only when the holder is also a vocabulary row holder.
    when (val item = vocabularies[position]) {
      is RecyclerViewItem.Item -> {
        // The payload is cast to Vocabulary, so Item entries in this list must hold Vocabulary
        // values.
        if (holder is VocabStoreItemViewHolder) holder.bind(item.item as Vocabulary, position)
      }
      else -> Unit
    }
  }

  @VisibleForTesting
  inner class VocabStoreItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), SelectionTextViewInterface {
    /**
     * Receives selections from both the title and the example text, since this holder is
     * registered as the listener for both.
     */
    override fun onSelectText(data: SelectionData) {
      clickSelectionSubject.onNext(data)
    }

    fun bind(vocab: Vocabulary, position: Int) {
      itemView.apply {
        title.setListener(this@VocabStoreItemViewHolder)
        title.setSpannable(
          getTitleFrom(context, vocab.phrase, vocab.phraseType) as Spannable
        )
        meaning.text = vocab.meaning
        example.setListener(this@VocabStoreItemViewHolder)
        example.setSpannable(SpannableString(vocab.example))
        // Each fluency is shown as a letter plus the enum ordinal, so the second listening
        // constant displays as "L1".
        listeningFluency.text = "L${vocab.listenFluency.ordinal}"
        speakingFluency.text = "S${vocab.speakFluency.ordinal}"
        readingFluency.text = "R${vocab.readFluency.ordinal}"
        writingFluency.text = "W${vocab.writeFluency.ordinal}"

        editBtn.setOnClickListener {
          // The swipe menu is closed before the event is emitted, so the row is not left open
          // while the screen handles the edit.
          swipeLayout.close(true)
          clickEditSubject.onNext(vocab)
        }

        deleteBtn.setOnClickListener {
          swipeLayout.close(true)
          clickDeleteSubject.onNext(vocab)
        }

        speakerBtn.setOnClickListener {
          textToSpeechService.speak(vocab.phrase)
        }

        // The switch shows the stored state when bound. By the time the click listener runs, the
        // switch has already toggled, so the emitted copy carries the new checked state.
        switchBtn.isChecked = vocab.isSelected
        switchBtn.setOnTouchListener { _, event ->
          // consume move events so the switch cannot be dragged
          event.actionMasked == MotionEvent.ACTION_MOVE
        }
        switchBtn.setOnClickListener {
          // The position is the one captured when this row was last bound.
          clickToggleSwitchSubject.onNext(Pair(position, vocab.copy(isSelected = switchBtn.isChecked)))
        }
      }
    }
  }
  @VisibleForTesting
  inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), VocabStoreGameInterface {

    override fun onSelectGame(type: VocabStoreGameType) {
      clickGameSubject.onNext(type)
    }

    fun bind() {
      val recyclerView = itemView.games_recycler_view
      // Screens wider than 500dp get a single horizontal row of games, and narrower ones get a
      // two-column grid. For example, at a density of 2 the threshold is 1000 pixels.
      val layoutManager = if (recyclerView.resources.displayMetrics.widthPixels >
        itemView.context.dpToPx(500f)) {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
      }
      else {
        GridLayoutManager(itemView.context, 2)
      }
      recyclerView.layoutManager = layoutManager
      // Bind runs each time the header is rebound, so the offset decoration is added only once to
      // avoid stacking spacing.
      if (recyclerView.itemDecorationCount == 0)
        recyclerView.addItemDecoration(ItemOffsetDecoration(itemView.context, 2f))
      // A new games adapter is created on each bind with this holder as its listener, so
      // onSelectGame forwards the chosen game to clickGameSubject.
      val adapter = VocabStoreGameAdapter(itemView.context, this)
      recyclerView.adapter = adapter
      recyclerView.setRecycledViewPool(viewPool)
    }
  }
}

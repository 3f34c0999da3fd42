package com.example.daoan.clickandsee.ui.vocabulary.common

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.model.VocabRecognizedSpeed
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.getTitleFrom
import com.example.daoan.clickandsee.utils.inflate
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener

/**
 * Adapter for a game's statistics list: position 0 is a header with a pie chart, a colour legend
 * and a segmented control, and the rows after it are the vocabularies in the selected segment.
 * Choosing a segment calls onSelectedSegment, which rebuilds items from the fixed vocabularies
 * list and diffs old against new. The header's bind counts over all vocabularies, so the chart
 * ignores the current filter. The animated flag and the legend view pool are shared by every
 * header bind.
 */
class VocabStatisticGameAdapter(
    private val vocabularies: List<Vocabulary> = emptyList(),
    private val gameType: VocabStoreGameType,
    internal val listener: VocabStatisticGameAdapterInterface,
    private val selectionListener: SelectionTextViewInterface
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type numbers also serve as placeholder values inside items: the Int 0 sits at
     * index 0 for the header, and the Int 2 marks an empty result.
     */
    private var HEADER_VIEW_TYPE = 0
    private val ITEM_VIEW_TYPE = 1
    private val EMPTY_VIEW_TYPE = 2

    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Labels for each game type in chart order, so legend index i matches pie entry i and colour i
     * in the header bind. The segmented control shows them reversed.
     */
    private val legends: List<String>
    /**
     * Holds Int placeholders and Vocabulary objects together, which is why it is typed Any.
     */
    private var items: MutableList<Any>

    /**
     * Set by the first chart setup so only that setup animates; later binds just redraw.
     */
    private var animated = false

    init {
        legends = when(gameType) {
            VocabStoreGameType.reading -> listOf("< 5 s", "5 - 15s", "> 15s", "Không nhớ")
            VocabStoreGameType.listening -> listOf("Trả lời đúng", "Trả lời sai")
            VocabStoreGameType.writing -> listOf("Trả lời đúng", "Trả lời sai")
            VocabStoreGameType.speaking -> listOf("Phát âm đúng", "Phát âm sai")
        }

        items = mutableListOf()
        // Builds the first list for segment 0, which matches setSelectedSegment(0) in the header
        // bind.
        onSelectedSegment(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> HeaderItemViewHolder(
                parent.inflate(R.layout.vocab_game_statistic_header_item)
            )
            ITEM_VIEW_TYPE -> VocabItemViewHolder(
                parent.inflate(R.layout.vocab_game_statistic_vocab_item)
            )
            else -> EmptyItemViewHolder(parent.inflate(
                R.layout.empty_string_list_item
            ))
        }
    }

    /**
     * Position 0 is always the header. Elsewhere, only the stored Int 2 placeholder compares equal
     * to EMPTY_VIEW_TYPE; Vocabulary entries fall through to the item type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADER_VIEW_TYPE
        } else if (items[position] == EMPTY_VIEW_TYPE) {
            EMPTY_VIEW_TYPE
        } else {
            ITEM_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty rows have no data, so their holder is not bound.
        when (holder) {
            is HeaderItemViewHolder -> holder.bind()
            is VocabItemViewHolder -> {
                val item = items[position]
                if (item is Vocabulary) {
                    holder.bind(item)
                }
            }
        }

        // Only the last row gets a 150 dp bottom margin. Every other row is reset to 0 because a
        // recycled view may still carry the margin from when it was last.
        val view = holder.itemView
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        if (position == items.size - 1) {
            layoutParams.bottomMargin = view.context.dpToPx(150f)
        } else {
            layoutParams.bottomMargin = 0
        }
        view.layoutParams = layoutParams
    }

    internal fun onSelectedSegment(index: Int) {
        // Snapshot taken before clearing so the diff can compare the previous contents.
        val oldList = items.toList()
        items.clear()
        items.add(HEADER_VIEW_TYPE)

        when (gameType) {
            VocabStoreGameType.reading -> {
                // Segments show the legends in reverse order
                items.addAll(
                    vocabularies.filter {
                        // The segment column maps to an ordinal counted from the end of the
                        // legends. With 4 legends, index 0 selects ordinal 3 and index 3 selects
                        // ordinal 0.
                        it.recognizedSpeed.ordinal == (legends.size - 1 - index)
                    }
                )
            }
            VocabStoreGameType.listening -> {
                items.addAll(
                    vocabularies.filter {
                        when(index) {
                            // Reversed segments put the wrong-answer label in column 0. So column
                            // 0 takes every status except CorrectAnswer, and any other column
                            // takes the correct ones.
                            0 -> it.listeningInGameStatus != BaseVocabInGameStatus.CorrectAnswer
                            else -> it.listeningInGameStatus == BaseVocabInGameStatus.CorrectAnswer
                        }
                    }
                )
            }
            VocabStoreGameType.writing -> {
                items.addAll(
                    vocabularies.filter {
                        when(index) {
                            0 -> it.writingInGameStatus != BaseVocabInGameStatus.CorrectAnswer
                            else -> it.writingInGameStatus == BaseVocabInGameStatus.CorrectAnswer
                        }
                    }
                )
            }
            VocabStoreGameType.speaking -> {
                items.addAll(
                    vocabularies.filter {
                        when(index) {
                            0 -> it.speakingInGameStatus != BaseVocabInGameStatus.CorrectAnswer
                            else -> it.speakingInGameStatus == BaseVocabInGameStatus.CorrectAnswer
                        }
                    }
                )
            }
        }

        // A size of 1 means only the header matched, so the Int 2 placeholder is added and shown
        // as the empty row.
        if (items.size == 1) {
            items.add(EMPTY_VIEW_TYPE)
        }
        // The diff sends row-level insert, remove and change notifications instead of a full
        // refresh.
        val diffCallback = VocabStatisticDiffUtilCallBack(items, oldList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each time a vocabulary row is reattached, the title and example views are switched off and
     * back on. They end up enabled, but their enabled-state handling runs again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is VocabItemViewHolder) {
            holder.itemView.run {
                findViewById<SelectionTextView>(R.id.example).run {
                    isEnabled = false
                    isEnabled = true
                }

                findViewById<SelectionTextView>(R.id.title).run {
                    isEnabled = false
                    isEnabled = true
                }
            }
        }
    }

    /**
     * Fills the chart in the given view from entries and colours matched by index, with
     * holdCenterText in the centre.
     */
    private fun setUpPieChart(view: View, entries: List<PieEntry>, dataColors: List<Int>, holdCenterText: String) {
        val context = view.context
        val pieValueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Zero-sized slices get no label. A value of 3.0 prints as "3", and 0 prints as
                // "".
                return if (value != 0f) {
                    value.toInt().toString()
                } else {
                    ""
                }
            }
        }

        val dataSet = PieDataSet(entries, "").apply {
            colors = dataColors
            valueTextSize = 18f
            valueTextColor = ContextCompat.getColor(context, R.color.white)
            valueTypeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
            valueFormatter = pieValueFormatter
        }

        view.findViewById<PieChart>(R.id.chart).run {
            // The chart's own description, entry labels and legend are off because the legend
            // RecyclerView in the header replaces them; rotation and tap highlighting are disabled
            // too.
            description.isEnabled = false
            setDrawEntryLabels(false)
            legend.isEnabled = false
            this.minOffset = 0f
            centerText = holdCenterText
            isRotationEnabled = false
            isHighlightPerTapEnabled = false

            data = PieData(dataSet)
            centerTextSize = 15f
            setCenterTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold))

            // Only the first chart setup through this adapter animates. Later header rebinds call
            // invalidate so the new data draws without replaying the animation.
            if (!animated) {
                animated = true
                animateXY(1400, 1400, Easing.EaseOutQuad)
            } else {
                invalidate()
            }
        }
    }

    inner class VocabItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(vocab: Vocabulary) {
            itemView.run {
                findViewById<SelectionTextView>(R.id.title).run {
                    // Inside this run block, listener is the SelectionTextView's own property, set
                    // to selectionListener.
                    listener = selectionListener
                    setSpannable(context.getTitleFrom(vocab.phrase, vocab.phraseType) as Spannable)
                }
                findViewById<TextView>(R.id.meaning).run {
                    text = vocab.meaning
                }
                findViewById<SelectionTextView>(R.id.example).run {
                    listener = selectionListener
                    setSpannable(SpannableString(vocab.example))
                }
                // FrameLayout has no listener property, so listener here is the adapter's
                // VocabStatisticGameAdapterInterface. Tapping the speaker passes the row's
                // vocabulary to it.
                findViewById<FrameLayout>(R.id.speakerBtn).run {
                    setOnClickListener {
                        listener.onTappedSpeakerBtn(vocab)
                    }
                }
            }
        }
    }

    /**
     * Rows for the empty placeholder show only the inflated layout and bind nothing.
     */
    inner class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Counts every vocabulary into chart slices. Green and red are the defaults, for correct
         * and wrong in the two-slice game types.
         */
        fun bind() {
            var phrasesEntries = emptyList<PieEntry>()
            var phraseDataColors = listOf(R.color.green, R.color.red).map {
                ContextCompat.getColor(itemView.context, it)
            }
            when (gameType) {
                VocabStoreGameType.reading -> {
                    var lesserFiveSecond = 0f
                    var fiveToFifteenSecond = 0f
                    var greaterFifteenSecond = 0f
                    var forget = 0f
                    vocabularies.forEach {
                        // Speeds outside the four listed values are not counted in any slice.
                        when (it.recognizedSpeed) {
                            VocabRecognizedSpeed.lesserFiveSecond -> {
                                lesserFiveSecond++
                            }
                            VocabRecognizedSpeed.fiveToFifteenSecond -> {
                                fiveToFifteenSecond++
                            }
                            VocabRecognizedSpeed.greaterFifteenSecond -> {
                                greaterFifteenSecond++
                            }
                            VocabRecognizedSpeed.forget -> {
                                forget++
                            }
                            else -> {}
                        }
                    }
                    // Entry order matches the legends. For example, 2, 5, 1 and 0 vocabularies
                    // give slices 2, 5, 1 and 0, and the 0 slice draws no label.
                    phrasesEntries = listOf(
                        PieEntry(lesserFiveSecond),
                        PieEntry(fiveToFifteenSecond),
                        PieEntry(greaterFifteenSecond),
                        PieEntry(forget)
                    )

                    // Reading has four slices, so it replaces the two default colours with four,
                    // one per legend.
                    phraseDataColors = listOf(R.color.green, R.color.blue, R.color.purple, R.color.red).map {
                        ContextCompat.getColor(itemView.context, it)
                    }
                }
                VocabStoreGameType.listening -> {
                    var numberOfCorrectAnswer = 0f
                    var numberOfWrongAnswer = 0f
                    // Any status other than CorrectAnswer counts as wrong. For example, 10
                    // vocabularies with 7 correct give entries 7 and 3.
                    vocabularies.forEach {
                        if (it.listeningInGameStatus == BaseVocabInGameStatus.CorrectAnswer) {
                            numberOfCorrectAnswer++
                        } else {
                            numberOfWrongAnswer++
                        }
                    }
                    phrasesEntries = listOf(
                        PieEntry(numberOfCorrectAnswer),
                        PieEntry(numberOfWrongAnswer)
                    )
                }
                VocabStoreGameType.writing -> {
                    var numberOfCorrectAnswer = 0f
                    var numberOfWrongAnswer = 0f
                    vocabularies.forEach {
                        if (it.writingInGameStatus == BaseVocabInGameStatus.CorrectAnswer) {
                            numberOfCorrectAnswer++
                        } else {
                            numberOfWrongAnswer++
                        }
                    }
                    phrasesEntries = listOf(
                        PieEntry(numberOfCorrectAnswer),
                        PieEntry(numberOfWrongAnswer)
                    )
                }
                VocabStoreGameType.speaking -> {
                    var numberOfCorrectAnswer = 0f
                    var numberOfWrongAnswer = 0f
                    vocabularies.forEach {
                        if (it.speakingInGameStatus == BaseVocabInGameStatus.CorrectAnswer) {
                            numberOfCorrectAnswer++
                        } else {
                            numberOfWrongAnswer++
                        }
                    }
                    phrasesEntries = listOf(
                        PieEntry(numberOfCorrectAnswer),
                        PieEntry(numberOfWrongAnswer)
                    )
                }
            }

            // Only the reading chart gets centre text; the others pass an empty string.
            setUpPieChart(itemView, phrasesEntries, phraseDataColors,
                if (gameType == VocabStoreGameType.reading) "Phản xạ" else ""
            )

            itemView.findViewById<RecyclerView>(R.id.legendRecyclerView).run {
                this.layoutManager = LinearLayoutManager(context)
                // The colour list and the legends have the same size for each game type (4 for
                // reading, 2 otherwise), so indexing legends by the colour index stays in range.
                val phraseLegendItems = phraseDataColors.mapIndexed { index, color ->
                    Pair(color, legends[index])
                }
                adapter = VocabStatisticGameLegendAdapter(phraseLegendItems)
                // Every header's legend list shares one pool, so legend rows can be reused between
                // them.
                setRecycledViewPool(viewPool)
            }

            itemView.findViewById<SegmentedControl<String>>(R.id.segmented_control).run {
                // The size check makes the segments and the listener be added only once per
                // control view, so rebinding a recycled header does not duplicate them.
                if (this.size() == 0) {
                    columnCount = legends.size
                    // Segments are added in reverse legend order, which is why onSelectedSegment
                    // converts the column back to a legend position.
                    addSegments(legends.reversed().toMutableList())
                    setSelectedSegment(0)
                    addOnSegmentSelectListener(object: OnSegmentSelectedListener<String> {
                        override fun onSegmentSelected(segmentViewHolder: SegmentViewHolder<String>, isSelected: Boolean, wasPreviouslySelected: Boolean) {
                            // Only a newly selected segment triggers a rebuild. Its column is
                            // passed as the index.
                            if (isSelected && !wasPreviouslySelected) {
                                onSelectedSegment(segmentViewHolder.column)
                            }
                        }
                    })
                }
            }
        }
    }
}

/*
 * Shows survey results in a RecyclerView, with one row per question, and picks the row's view
 * holder from the ordinal of the question type. setSurvey supplies the questions, and
 * setSubmissions supplies the submissions keyed by question id; findSubmissions reads them during
 * bind. Single- and multi-choice rows group submissions by answer id into bar entries, which
 * configureChart and BarChartValueFormatter style and label. Tapping a bar sends the survey, the
 * chosen answer text and the respondents' profile items to ItemSelectionListener. Star rows
 * average ratings per row, open-style rows become Reply items and upload rows list every uploaded
 * file, while chart rows register a replay animation that invokeCallback runs by position.
 */
package com.ixretec.ixretec.ui.survey

import app.contacts.FileListAdapter
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.ui.messages.RepliesFragment
import com.ixretec.ixretec.ui.messages.ReplyAdapter
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import files.FileSelectListener
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * listener receives bar-tap selections, and resourceActionListener is handed to the
 * FileListAdapter built by each upload row.
 */
class SurveyResultsAdapter(
    private val context: Context,
    private val resourceActionListener: FileSelectListener,
    private val listener: ItemSelectionListener?
) :
    RecyclerView.Adapter<SurveyResultsAdapter.QuestionViewHolder>() {

    /**
     * Stays null until setSurvey is called; setSubmissions skips its refresh while it is null, and
     * bar taps and open rows read its userType.
     */
    private var survey: Survey? = null
    private var questions: List<SurveyQuestion> = mutableListOf()
    /**
     * Keyed by SurveyQuestion.id; findSubmissions returns null for a question with no key here.
     */
    private var submissionsByQuestion: Map<String, List<QuestionSubmissions>> = hashMapOf()

    /**
     * Keyed by adapter position; chart rows overwrite their entry on each bind, and nothing here
     * removes entries.
     */
    private val callbacks = mutableMapOf<Int, (Int) -> Unit>()

    /**
     * Converts 50dp to pixels for the current display; the formatter uses it as the width in
     * pixels that x-axis labels are ellipsized to.
     */
    val minBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics)

    private val textColor = ThemeUtils.resolveColor(context, R.attr.colorOnSurface)

    interface ItemSelectionListener {
        fun onItemSelected(
            survey: Survey,
            answer: String?,
            items: ArrayList<ProfileListItem>
        )
    }

    /**
     * Labels x positions 1..options.size with options[position - 1], so options must be in the
     * same order as the bars, which is descending by id. The totalCount argument is the base for
     * the percentages.
     */
    private class BarChartValueFormatter(
        private val options: List<SurveyOption>,
        private val totalCount: Int,
        private val ellipsizeWidth: Float
    ) : ValueFormatter() {
        private val countFormat = DecimalFormat.getInstance().apply {
            maximumFractionDigits = 0
        }
        private val percentFormat = DecimalFormat("###,###,##0.0")

        /**
         * Only XAxis values are mapped to option text; other axes use the default formatting.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String = when (axis) {
            is XAxis -> {
                val textPaint = TextPaint()
                // Bar positions start at 1, so position 1 reads options[0].
                val index = value.toInt() - 1
                // A position outside the option list gets an empty label instead of an index
                // error.
                if (index < 0 || index > options.size - 1) {
                    ""
                } else {
                    // The text is shortened in the middle until it fits ellipsizeWidth as measured
                    // by a default TextPaint; ellipsize returns a CharSequence, hence the cast.
                    TextUtils.ellipsize(
                        options[index].value,
                        textPaint,
                        ellipsizeWidth,
                        TextUtils.TruncateAt.MIDDLE
                    ) as String
                }
            }
            else -> super.getAxisLabel(value, axis)
        }

        /**
         * Example: y = 3 with totalCount = 12 gives 25, so the label reads "3 (25.0%)". With
         * totalCount = 0 the division yields NaN or infinity, which the next step replaces with 0.
         */
        override fun getBarLabel(barEntry: BarEntry?): String = (barEntry!!.y / totalCount * 100)
            .let { if (totalCount > 0) it else 0f }
            .let { countFormat.format(barEntry.y) + " (${percentFormat.format(it)}%)" }

    }

    /**
     * Does nothing when no callback is registered for position.
     */
    fun invokeCallback(position: Int){
        callbacks[position]?.invoke(position)
    }

    /**
     * Shared by both choice rows: applies the data, the styling, the axis setup and the tap
     * handling to the chart.
     */
    private fun configureChart(
        surveyQuestion: SurveyQuestion,
        chart: HorizontalBarChart,
        data: BarData,
        formatter: ValueFormatter
    ) {
        val barWidth = 0.5f
        data.barWidth = barWidth
        data.setValueTextColor(textColor)

        chart.data = data
        chart.xAxis.labelCount = 30
        chart.setFitBars(true)
        chart.isHighlightPerDragEnabled = false

        val xAxis = chart.xAxis
        xAxis.valueFormatter = formatter
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.textColor = textColor
        xAxis.axisLineColor = textColor

        (chart.data as BarData).apply {
            setValueTextSize(10f)
        }


        // Counts are whole numbers, so this axis starts at 0 and steps by 1.
        chart.axisRight.apply {
            setDrawAxisLine(true)
            setDrawGridLines(false)
            axisMinimum = 0f
            granularity = 1f
            textColor = this@SurveyResultsAdapter.textColor
            axisLineColor = this@SurveyResultsAdapter.textColor
        }

        data.setValueFormatter(formatter)

        // Only the right axis shows values; the left one is kept at minimum 0 but hidden.
        chart.axisLeft.apply {
            axisMinimum = 0f
            isEnabled = false
        }

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                // Bars added for options with no answers carry empty lists, so tapping them does
                // nothing.
                if (entry != null && entry.data is List<*> && entry.data?.let { it as List<*> }?.size != 0) {
                    // 9999 marks a free-text "other" answer
                    val value = when (surveyQuestion) {
                        is SingleChoiceSurveyQuestion ->
                            (entry.data as List<QuestionSubmissions>)[0].single_answer?.toInt()?.let { id ->
                                if (id != 9999) surveyQuestion.optionObjects.firstOrNull { it.id == id }?.value
                                else (entry.data as List<QuestionSubmissions>)[0].other_answer
                            }
                        is MultiChoiceSurveyQuestion ->
                            (entry.data as List<QuestionSubmissions>)[0].single_answer?.toInt()?.let { id ->
                                if (id != 9999) surveyQuestion.optionObjects.firstOrNull { it.id == id }?.value
                                else (entry.data as List<QuestionSubmissions>)[0].other_answer
                            }
                        else -> null
                    }
                    // For a multi-choice question, entry data holds per-option copies whose
                    // single_answer is that option, so the lookup above finds the tapped option's
                    // text.
                    listener!!.onItemSelected(survey!!, value,
                        (entry.data as List<QuestionSubmissions>).map {
                            // Company surveys list the company, and account surveys list the
                            // account together with its company.
                            when (survey!!.userType) {
                                SurveyUserType.COMPANY -> ProfileListItem.fromCompany(it.company)
                                SurveyUserType.ACCOUNT ->  ProfileListItem.createFromAccount(it.account, it.company)
                            }
                        }.let { ArrayList(it) }
                    )
                }
            }
            override fun onNothingSelected() {}
        })



        chart.description = null
        chart.setDrawGridBackground(false)
        chart.setBorderColor(textColor)

        chart.legend.isEnabled = false

        // Animates both axes over 1000 ms; the same call is stored in callbacks so it can be
        // replayed.
        chart.animateXY(1000, 1000)

        // Adds room to the right of the chart for the count and percentage bar labels.
        chart.setExtraRightOffset(40f)
    }

    private fun findSubmissions(question: SurveyQuestion) = submissionsByQuestion[question.id]

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bind(questions[position], position)
    }

    /**
     * viewType is the ordinal returned by getItemViewType. Money and turnover questions reuse the
     * open-answer layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        when (SurveyQuestionType.values()[viewType]) {
            SurveyQuestionType.OPENSURVEYQUESTION -> OpenQuestionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.survey_results_open, parent, false)
            )
            SurveyQuestionType.SINGLECHOICESURVEYQUESTION -> SingleChoiceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.survey_results_bar, parent, false)
            )
            SurveyQuestionType.MULTICHOICESURVEYQUESTION -> MultiChoiceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.survey_results_bar, parent, false)
            )
            SurveyQuestionType.UPLOADSURVEYQUESTION -> UploadViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.survey_results_upload, parent, false)
            )
            SurveyQuestionType.STARSURVEYQUESTION -> StarViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.survey_results_star, parent, false)
            )
            SurveyQuestionType.MONEYQUESTION, SurveyQuestionType.TURNOVERFIELD -> OpenQuestionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.survey_results_open, parent, false)
            )
        }

    override fun getItemCount(): Int = questions.size

    override fun getItemViewType(position: Int) = questions[position].questionType.ordinal

    /**
     * Compares with map equality, so passing equal contents does not trigger a refresh. Before a
     * survey is set, only the field is stored, and a later setSurvey call refreshes.
     */
    fun setSubmissions(submissions: Map<String, List<QuestionSubmissions>>) {
        val different = submissionsByQuestion != submissions
        submissionsByQuestion = submissions
        if (survey != null && different) notifyDataSetChanged()
    }

    /**
     * Questions are always replaced, but a refresh happens only when the survey differs from the
     * stored one by equality.
     */
    fun setSurvey(survey: Survey) {
        val different = this.survey != survey
        this.survey = survey
        questions = survey.questions
        if (different) notifyDataSetChanged()
    }

    /**
     * Builds a new FileListAdapter on each bind and joins the upload_answer lists of all
     * submissions into one list; without submissions the list stays empty.
     */
    inner class UploadViewHolder(itemView: View) : QuestionViewHolder(itemView) {
        override fun bind(question: SurveyQuestion, position: Int) {
            super.bind(question, position)
            question as UploadSurveyQuestion


            itemView.findViewById<RecyclerView>(R.id.survey_upload_results).apply {
                val submissions = findSubmissions(question)
                val adapter = FileListAdapter(this@SurveyResultsAdapter.context, resourceActionListener).apply {
                    submissions?.let{
                        submitList(it.map { submission -> submission.upload_answer!! }.flatten())
                    }
                }
                layoutManager = LinearLayoutManager(this@SurveyResultsAdapter.context)
                this.adapter = adapter
            }
        }
    }

    /**
     * Each submission becomes a Reply with its date, open_answer text, company and account. The
     * click handlers do nothing, and the flag passed is true for account surveys.
     */
    inner class OpenQuestionViewHolder(itemView: View) : QuestionViewHolder(itemView) {
        override fun bind(question: SurveyQuestion, position: Int) {
            super.bind(question, position)
            itemView.findViewById<RecyclerView>(R.id.survey_open_answer).apply {
                val answer = findSubmissions(question)
                    ?.map { Reply().apply { createdAt = it.createdAt; content = it.open_answer; company = it.company; account = it.account } }
                val adapter = ReplyAdapter(this@SurveyResultsAdapter.context, object : RepliesFragment.ReplyListener {
                    override fun onAccountClicked(account: Account) {}
                    override fun onCompanyClicked(company: Company) {}
                }, survey?.userType == SurveyUserType.ACCOUNT).apply {
                    answer?.let { setItems(it) }
                }
                layoutManager = LinearLayoutManager(this@SurveyResultsAdapter.context)
                this.adapter = adapter
            }
        }
    }

    inner class SingleChoiceViewHolder(itemView: View) : QuestionViewHolder(itemView) {
        override fun bind(question: SurveyQuestion, position: Int) {
            super.bind(question, position)
            question as SingleChoiceSurveyQuestion
            val chart = itemView.findViewById<HorizontalBarChart>(R.id.survey_bar_chart)
            val values = findSubmissions(question)
            // "Other" answers (9999) become options keyed by the hash of their text
            val otherOptions = values?.filter {
                it.single_answer?.let { it.toInt() == 9999 } == true
            }?.map {SurveyOption(it.other_answer!!.hashCode(), it.other_answer!!) }?.toSet() ?: emptySet()
            // The sorted map orders keys ascending. For example, answers 7, 3, 7 give {3=[..],
            // 7=[.., ..]}.
            val groupedValues = values?.groupByTo(sortedMapOf<Int, MutableList<QuestionSubmissions>>()) {
                if (it.single_answer!!.toInt() == 9999) it.other_answer.hashCode() else it.single_answer!!.toInt()
            }


            // Options without any answer still get an empty bar
            val barData = (groupedValues?.let {
                // Options that nobody chose get an empty list so they still appear as a
                // zero-length bar.
                for(option in question.optionObjects){
                    if(!it.containsKey(option.id)) it[option.id] = mutableListOf()
                }
                // Positions count down from the number of keys. With keys 3, 7 and 9, key 3 sits
                // at x=3, 7 at x=2 and 9 at x=1, matching options sorted descending [9, 7, 3].
                var index = it.size
                it.entries.map { entry ->
                    BarEntry(index--.toFloat(), entry.value.size.toFloat(), entry.value)
                }
            } ?: listOf()).toMutableList()

            val dataSet = BarDataSet(barData, question.question).apply {
                color = ThemeUtils.resolveColor(context, R.attr.colorPrimary)
                highLightColor = ThemeUtils.resolveColor(context, R.attr.colorPrimaryDark)
            }
            // The descending sort by id lines up the label order with the bar positions above.
            val options = (question.optionObjects.toList() + otherOptions).sortedWith { o1, o2 -> o2.id.compareTo(o1.id) }

            configureChart(
                question,
                chart,
                BarData(dataSet),
                BarChartValueFormatter(options, values?.size ?: 0, minBarHeight)
            )
            // Stores the replay animation under this row's current adapter position.
            callbacks[adapterPosition] = { chart.animateXY(1000, 1000) }
        }
    }

    inner class MultiChoiceViewHolder(itemView: View) : QuestionViewHolder(itemView) {
        override fun bind(question: SurveyQuestion, position: Int) {
            super.bind(question, position)
            question as MultiChoiceSurveyQuestion
            val chart = itemView.findViewById<HorizontalBarChart>(R.id.survey_bar_chart)
            val submissions = findSubmissions(question)
            // One entry per chosen option, carried in single_answer
            val values = submissions?.flatMap {
                // Example: a submission with multi_answer [2, 5] becomes two copies with
                // single_answer 2 and 5, so the respondent counts toward both bars.
                it.multi_answer!!.map { answer -> it.copy(single_answer = answer.toInt()) }
            } ?: listOf()
            val otherOptions = values.filter {
                it.single_answer?.let { it.toInt() == 9999 } == true
            }.map {SurveyOption(it.other_answer!!.hashCode(), it.other_answer!!) }.toSet()
            val groupedValues = values.groupByTo(sortedMapOf<Int, MutableList<QuestionSubmissions>>()) {
                if (it.single_answer!!.toInt() == 9999) it.other_answer.hashCode() else it.single_answer!!.toInt()
            }
            val barData = (groupedValues.let {
                for(option in question.optionObjects){
                    if(!it.containsKey(option.id)) it[option.id] = mutableListOf()
                }
                var index = it.size
                it.entries.map { entry ->
                    BarEntry(index--.toFloat(), entry.value.size.toFloat(), entry.value)
                }
            }).toMutableList()
            val dataSet = BarDataSet(barData, question.question).apply {
                color = ThemeUtils.resolveColor(context, R.attr.colorPrimary)
                highLightColor = ThemeUtils.resolveColor(context, R.attr.colorPrimaryDark)
            }
            val options = (question.optionObjects.toList() + otherOptions).sortedWith { o1, o2 -> o2.id.compareTo(o1.id) }

            configureChart(
                question,
                chart,
                BarData(dataSet),
                BarChartValueFormatter(options, submissions?.size ?: 0, minBarHeight)
            )
            callbacks[adapterPosition] = { chart.animateXY(1000, 1000) }
        }
    }

    inner class StarViewHolder(itemView: View) : QuestionViewHolder(itemView) {
        override fun bind(question: SurveyQuestion, position: Int) {
            super.bind(question, position)
            question as StarSurveyQuestion

            val container = itemView.findViewById<LinearLayout>(R.id.survey_star_answer)
            // Rows are rebuilt on every bind, so the old views of a recycled holder are cleared
            // first.
            container.removeAllViews()

            // Ratings collected per row
            val ratings = hashMapOf<Int, MutableList<Int>>()
            // Each submission may rate several rows; every answer is appended to the list for its
            // row.
            findSubmissions(question)?.forEach { submission ->
                submission.rating_answer!!.forEach {
                    val list = ratings[it.row] ?: mutableListOf()
                    list.add(it.answer)
                    ratings[it.row] = list
                }
            }


            // Averages per row id. A row with no ratings has no average, so its bar and value stay
            // as inflated.
            val averages = ratings.mapValues { it.value.average() }

            val rows = question.rowObjects

            // Rows follow question.rowObjects order, and each row adds a label followed by an
            // inflated rating view.
            for (entry in rows) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                container.addView(TextView(context).apply {
                    text = entry.value
                }, layoutParams)
                val v = View.inflate(context, R.layout.rating_result_view, null)

                // Always formats with one decimal, so an average of 3.666… shows as "3.7".
                val nf = NumberFormat.getInstance().apply {
                    maximumFractionDigits = 1
                    minimumFractionDigits = 1
                }
                // Tags the rating bar with the row id it displays.
                v.findViewById<RatingBar>(ViewIds.ratingBar).tag = entry.id
                averages[entry.id]?.let {
                    v.findViewById<RatingBar>(ViewIds.ratingBar).rating = it.toFloat()
                }
                averages[entry.id]?.let {
                    v.findViewById<TextView>(ViewIds.ratingValue).text = nf.format(it)
                }

                container.addView(v, layoutParams)
            }
        }
    }

    /**
     * Every holder's bind calls this first to fill the 1-based question number and the title.
     */
    abstract inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(question: SurveyQuestion, position: Int) {
            itemView.findViewById<TextView>(R.id.question_count).text =
                context.getString(R.string.survey_question_index, position + 1)
            itemView.findViewById<TextView>(R.id.question_title).text = question.question
        }
    }
}

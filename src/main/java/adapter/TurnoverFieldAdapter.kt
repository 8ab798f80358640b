/*
 * Shows each MoneyAnswer of the submitted list as a row with its field's icon and its formatted
 * amount, and always clears the delta text. ListAdapter compares each new list using
 * DIFF_CALLBACK. It matches rows by questionId and redraws a row only when the old and new answers
 * are not equal. onBindViewHolder looks up each answer's field in the scheme given to the
 * constructor.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTurnoverFieldBinding
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.TurnoverScheme

/**
 * The amounts given for the turnover fields of a scheme, each with the icon of its field.
 */
class TurnoverFieldAdapter(
    private val scheme: TurnoverScheme
) : ListAdapter<MoneyAnswer, TurnoverFieldAdapter.FieldViewHolder>(DIFF_CALLBACK) {

    class FieldViewHolder(val binding: ItemTurnoverFieldBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder =
        FieldViewHolder(ItemTurnoverFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        val answer = getItem(position)
        val context = holder.itemView.context
        /**
         * A questionId with no field in the scheme gets no icon. Clearing the drawable in that
         * case stops a recycled row from keeping the icon of the answer it showed before.
         */
        val field = scheme.getTurnoverField(answer.questionId)
        if (field != null) {
            holder.binding.icon.setImageResource(field.getIconRes(context))
        } else {
            holder.binding.icon.setImageDrawable(null)
        }
        holder.binding.value.text = answer.answer?.formattedValue
        holder.binding.delta.text = null
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoneyAnswer>() {
            override fun areItemsTheSame(oldItem: MoneyAnswer, newItem: MoneyAnswer) = oldItem.questionId == newItem.questionId

            override fun areContentsTheSame(oldItem: MoneyAnswer, newItem: MoneyAnswer) = oldItem == newItem
        }
    }
}

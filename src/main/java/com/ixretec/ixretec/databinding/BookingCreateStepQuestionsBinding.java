/*
 * Inflates or wraps the booking questions layout and exposes the date, slot feedback, pricing
 * block and question list as typed fields. Both inflate overloads end in bind, which resolves the
 * six children in field order and throws an error naming the first one absent. Only a fully
 * resolved set produces an instance.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_create_step_questions: the chosen slots, the price and the questions of the bookable.
 */
public final class BookingCreateStepQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView slotsFeedback;

  /**
   * Unlike in the confirm step, pricing_info here resolves to a LinearLayout container rather than
   * a TextView. The rate and calculated texts are separate fields.
   */
  @NonNull
  public final LinearLayout pricingInfo;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView calculatedText;

  @NonNull
  public final RecyclerView turnoverQuestionRecycler;

  private BookingCreateStepQuestionsBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView slotsFeedback, @NonNull LinearLayout pricingInfo, @NonNull TextView rateText, @NonNull TextView calculatedText, @NonNull RecyclerView turnoverQuestionRecycler) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.slotsFeedback = slotsFeedback;
    this.pricingInfo = pricingInfo;
    this.rateText = rateText;
    this.calculatedText = calculatedText;
    this.turnoverQuestionRecycler = turnoverQuestionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers without a parent; the root stays detached and uses default
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done separately so that bind receives the
    // inflated root, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booking_create_step_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. With date_text and slots_feedback found but pricing_info missing,
    // id holds R.id.pricing_info at the break, and rate_text and the ids after it are never
    // searched.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.slots_feedback;
      TextView slotsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (slotsFeedback == null) {
        break missingId;
      }

      id = R.id.pricing_info;
      LinearLayout pricingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfo == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.calculated_text;
      TextView calculatedText = ViewBindings.findChildViewById(rootView, id);
      if (calculatedText == null) {
        break missingId;
      }

      id = R.id.turnover_question_recycler;
      RecyclerView turnoverQuestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turnoverQuestionRecycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all six
      // children have already been found.
      return new BookingCreateStepQuestionsBinding((LinearLayout) rootView, dateText, slotsFeedback, pricingInfo, rateText, calculatedText, turnoverQuestionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

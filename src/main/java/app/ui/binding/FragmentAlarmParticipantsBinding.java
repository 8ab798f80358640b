/*
 * Binds fragment_alarm_participants: a LinearLayout holding a title text and a RecyclerView of
 * participants. The three-argument inflate builds the view and passes it to bind, which looks up
 * the title and then the list and throws with the name of the first id not found.
 */
package app.ui.binding;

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
 * Binds fragment_alarm_participants: the participants of an alarm chat.
 */
public final class FragmentAlarmParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView participantsTitle;

  /**
   * The list view itself; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView participantsList;

  /**
   * Private; bind creates the holder once both children are found.
   */
  private FragmentAlarmParticipantsBinding(@NonNull LinearLayout rootView, @NonNull TextView participantsTitle, @NonNull RecyclerView participantsList) {
    this.rootView = rootView;
    this.participantsTitle = participantsTitle;
    this.participantsList = participantsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the explicit addView attaches the
    // view, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.fragment_alarm_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmParticipantsBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      // If the title is missing, the list is never looked up and participants_title is reported.
      id = R.id.participants_title;
      TextView participantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (participantsTitle == null) {
        break missingId;
      }

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new FragmentAlarmParticipantsBinding((LinearLayout) rootView, participantsTitle, participantsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Answers the seeded two-question survey opened from the timeline's second row, then checks its
 * results and the rule for required questions. next presses Next, advances the looper past the
 * page change the screen posts and waits for the finish button, so one call reaches the last page.
 * The results come from a second SurveyActivity built from the intent of the done screen's results
 * button. The server's submission count shows that nothing is sent when a required answer is
 * missing.
 */
package com.ixretec.ixretec.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import testing.Waits;

/** Answering the seeded survey from the timeline, and its results. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    Waits.settle();
    server.stop();
  }

  @Test
  public void answeringTheSurveyShowsItsResults() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    // The survey is at position 1. Scrolling and idling lay the row out so that its holder exists.
    list.scrollToPosition(1);
    ShadowLooper.idleMainLooper();
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.survey_open_button).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
    View root = survey.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(root, "Yes") != null);
    // Answers the first question by tapping its Yes option, then moves on to the open question on
    // the last page.
    LoginTest.textView(root, "Yes").performClick();
    next(survey);
    ((TextView) survey.findViewById(R.id.survey_open_answer_edit_text)).setText("More benches, please.");
    survey.findViewById(R.id.survey_finish_btn).performClick();
    // After finishing, the done state shows a results button, and the test waits until that button
    // is shown.
    Waits.until(() -> survey.findViewById(R.id.survey_done_results_btn).isShown());
    survey.findViewById(R.id.survey_done_results_btn).performClick();
    Intent results = shadowOf(survey).getNextStartedActivity();
    SurveyActivity shown = Robolectric.buildActivity(SurveyActivity.class, results).setup().get();
    View resultsRoot = shown.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(resultsRoot, "Anything else?") != null);
    // The first question's chart counts the one answer the server holds.
    HorizontalBarChart chart = shown.findViewById(R.id.survey_bar_chart);
    // The chart's data arrives after setup, so the check waits out null data and then sums the y
    // values of the first data set.
    Waits.until(() -> chart.getData() != null
        && chart.getData().getDataSets().get(0).getEntries().stream().mapToDouble(e -> e.getY()).sum() == 1.0);
    // Next on the results screen moves to the open question, where the typed answer should be
    // listed.
    shown.findViewById(R.id.survey_next_btn).performClick();
    Waits.until(() -> LoginTest.textView(resultsRoot, "More benches, please.") != null);
  }

  @Test
  public void aRequiredQuestionLeftEmptyStopsTheSurvey() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    list.scrollToPosition(1);
    ShadowLooper.idleMainLooper();
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.survey_open_button).performClick();
    SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    View root = survey.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(root, "Yes") != null);
    // Moves past the first question without answering it.
    next(survey);
    survey.findViewById(R.id.survey_finish_btn).performClick();

    // The survey goes back to the unanswered question, which says so; nothing was sent.
    Waits.until(() -> LoginTest.textView(root, survey.getString(R.string.error_required_field)) != null);
    // The indicator must read as the same string resource formatted with 1 and 2, which shows the
    // screen went back to the first page.
    assertEquals(survey.getString(R.string.survey_question_indicator, 1, 2),
        ((TextView) survey.findViewById(R.id.survey_question_indicator)).getText().toString());
    assertEquals(0, server.submissionCount("msg-survey"));
  }

  /** "Next", whose page change the screen posts 100 ms later; then the last page's "Send answers" shows. */
  private static void next(SurveyActivity survey) {
    survey.findViewById(R.id.survey_next_btn).performClick();
    // Advancing the looper 150 ms runs the page change the screen posts 100 ms after the click.
    ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
    Waits.until(() -> survey.findViewById(R.id.survey_finish_btn).isShown());
  }
}

/*
 * One overload per survey fragment; the survey BaseFragment picks between them by the fragment's
 * runtime type.
 */
package com.ixretec.ixretec.ui.survey;

/**
 * Implemented by the fragment component so BaseFragment can fill the survey fragments' injected
 * fields.
 */
public interface SurveyFragmentInjector {
  void inject(SurveyAnswerFragment surveyAnswerFragment);

  void inject(SurveyResultsFragment surveyResultsFragment);
}

package app.peldarel

/**
 * The details step of the issue form: description, photos and location.
 */
abstract class BaseIssueDetailsFragment : BaseIssueStepFragment()

package app.confirmation

/** The screen of a pending sign-up, under the name the main screen starts it by. */
typealias SignupFragment = SignUpConfirmationFragment

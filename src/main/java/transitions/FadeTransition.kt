package transitions

import androidx.transition.Fade

/**
 * The fade between a list and its detail pane: fading in towards the detail pane, fading out when
 * leaving for it.
 */
class FadeTransition(toDetailPane: Boolean) : Fade(if (toDetailPane) IN else OUT)

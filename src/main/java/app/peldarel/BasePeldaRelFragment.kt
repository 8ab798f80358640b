package app.peldarel

import androidx.fragment.app.Fragment

/**
 * Base of [PeldaRelFragment], the screen that hosts the steps of the issue form.
 */
abstract class BasePeldaRelFragment : Fragment()

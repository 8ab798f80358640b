package com.ixretec.ixretec.ui.booking

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of [BookingActivity], the host of the booking navigation graph.
 */
abstract class BaseActivity : AppCompatActivity()

package com.ixretec.ixretec.ui.alarm

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the alarm activity.
 */
abstract class DatabaseTransactions : AppCompatActivity()

package com.ixretec.ixretec.notifications

/**
 * The name MainActivity injects the notification helper under.
 */
typealias NotificationHandler = NotificationHelper

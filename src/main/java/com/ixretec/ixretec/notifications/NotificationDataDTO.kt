package com.ixretec.ixretec.notifications

/**
 * The data of one push message waiting to be shown. GcmListenerService keeps a queue of them that
 * nothing fills or reads yet.
 */
class NotificationDataDTO

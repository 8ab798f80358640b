package com.ixretec.ixretec.ui.message_write

import android.app.Application

/**
 * Held by MessageWriteViewModel for the composer's community lookups; nothing in the composer
 * calls it yet.
 */
class CommunityLookup(application: Application)

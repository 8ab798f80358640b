package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Social media links of a contact. No caller reads its fields yet.
 */
class SocialMediaProfiles : Serializable

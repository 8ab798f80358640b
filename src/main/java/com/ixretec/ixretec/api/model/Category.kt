package com.ixretec.ixretec.api.model

/**
 * The issue write steps name issue categories Category; both names are the same type.
 */
typealias Category = IssueCategory

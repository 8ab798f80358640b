package com.ixretec.ixretec.db

import androidx.room.Dao

/**
 * The name IxretecDatabase.companyDao() and the repositories (getCompanyDao()) give to
 * [BookingDao]: the same DAO, declaring nothing of its own. Implemented by [BookingDao_Impl].
 */
@Dao
interface CompanyDao : BookingDao

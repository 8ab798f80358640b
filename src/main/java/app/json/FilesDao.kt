package app.json

import androidx.room.Dao

/** Nothing calls any member of this DAO (only AppModule/StockDaoProvider hand it out), so it declares none. */
@Dao
interface FilesDao

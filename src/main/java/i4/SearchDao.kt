package i4

import androidx.room.Dao

/**
 * The name the generated implementation (SearchDao_Impl) implements. It is the same DAO as
 * app.json.EntityDao, the type the database getter and the callers use, and only points at it.
 */
@Dao
interface SearchDao : app.json.EntityDao

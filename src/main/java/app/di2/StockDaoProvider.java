/*
 * Supplies the FilesDao that AppModule.provideFilesDao derives from the given database; a null
 * result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.FilesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class StockDaoProvider {
  public static FilesDao provideStockDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFilesDao(database));
  }
}

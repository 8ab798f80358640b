package app.di2;

import app.json.FilesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class StockDaoProvider implements te.a_2 {
  /**
   * Despite the stock name, this returns the FilesDao taken from the given database.
   */
  public static FilesDao provideStockDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideFilesDao(database));
  }
}

package app.sync;

import al.c_2;
import app.balance.FetchStateContinuation;

public interface AccountRepository {
   /**
    * Only this method requires FetchStateContinuation rather than any c_2.
    */
   Object fetch(Versioned value, FetchStateContinuation completion);

   Object savePages(Versioned value, c_2 completion);

   Object fetchPageRange(String key, int count, long offset, c_2 completion);

   Object deletePage(Long id, c_2 completion);
}

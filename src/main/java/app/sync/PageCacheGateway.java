package app.sync;

import al.c_2;

/**
 * Page access by string key: suspending fetch, direct find and Versioned wrapping.
 */
public abstract class PageCacheGateway {
   public abstract Object fetchPage(String key, c_2 completion);

   public abstract Versioned wrapPage(Object value);

   public abstract Object findPage(String key);
}

package app.sync

/**
 * Page access by string key: suspending fetch, direct find and Versioned wrapping.
 */
abstract class PageCacheGateway {
   /** The local row with this uuid, or null. */
   abstract suspend fun fetchPage(uuid: String): Versioned?

   /** The parsed outbox payload as the row that savePages takes. */
   abstract fun wrapPage(item: Any): Versioned

   /** Parses an outbox payload; null when it does not parse. */
   abstract fun findPage(json: String): Any?
}

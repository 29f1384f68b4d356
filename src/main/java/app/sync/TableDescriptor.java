package app.sync;

/**
 * Both names are fixed at construction; only the singular one has a getter.
 */
public abstract class TableDescriptor {
   public final String tableName;
   public final String singularName;

   public TableDescriptor(String tableName, String singularName) {
      this.tableName = tableName;
      this.singularName = singularName;
   }

   public final String getSingularName() {
      return this.singularName;
   }

   /** The singular name, as the sync service's logs and outbox lookups call it. */
   public final String getDisplayName() {
      return this.singularName;
   }
}

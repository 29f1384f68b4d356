/*
 * Defines eight table descriptors, one per synced table. Each pairs a plural table name with a
 * singular name, and TableDescriptor stores both. The static block builds all eight once, when the
 * class is loaded, so every reader of a constant sees the same object.
 */
package app.sync;

/**
 * The constructor is public, so instances beyond the eight constants can still be created.
 */
public final class SupabaseTable extends TableDescriptor {
   public static final SupabaseTable ACCOUNTS;
   public static final SupabaseTable BALANCE_ACCOUNTS;
   public static final SupabaseTable BALANCE_TRANSACTIONS;
   public static final SupabaseTable CREDENTIALS;
   public static final SupabaseTable CUSTOMERS;
   public static final SupabaseTable ITEMS;
   public static final SupabaseTable JOURNAL_ENTRIES;
   public static final SupabaseTable RECEIPTS;

   static {
      // Each descriptor is built in a local and then assigned to its constant. No entry depends on
      // another, so the order of these steps does not matter.
      SupabaseTable accounts = new SupabaseTable("accounts", "account");
      ACCOUNTS = accounts;
      SupabaseTable balanceAccounts = new SupabaseTable("balance_accounts", "balance_account");
      BALANCE_ACCOUNTS = balanceAccounts;
      SupabaseTable balanceTransactions = new SupabaseTable("balance_transactions", "balance_transaction");
      BALANCE_TRANSACTIONS = balanceTransactions;
      SupabaseTable credentials = new SupabaseTable("credentials", "credential");
      CREDENTIALS = credentials;
      SupabaseTable customers = new SupabaseTable("customers", "customer");
      CUSTOMERS = customers;
      SupabaseTable items = new SupabaseTable("items", "item");
      ITEMS = items;
      SupabaseTable journalEntries = new SupabaseTable("journal_entries", "journal_entry");
      JOURNAL_ENTRIES = journalEntries;
      SupabaseTable receipts = new SupabaseTable("receipts", "receipt");
      RECEIPTS = receipts;
   }

   /**
    * Both names are stored unchanged. getSingularName and getDisplayName both return the second
    * argument, so for JOURNAL_ENTRIES each yields "journal_entry", while tableName holds
    * "journal_entries".
    */
   public SupabaseTable(String tableName, String singularName) {
      super(tableName, singularName);
   }
}

/*
 * Runs one fixed operation, chosen by dispatchCase and fed the single String argument, against
 * whatever input the caller passes to invoke. Cases 0 and 2 to 6 call into i4 or compare a field
 * of a uk.l. The other cases cast input to e8.a_2 and get a statement from A0 with fixed SQL. They
 * pass argument at numbered positions, call c once per column name, then build entities from rows,
 * inside an if for one result or a while loop for a list. Each statement is closed in a finally
 * block and never leaves its branch. Cases with no branch of their own, 1 among them, run the
 * hs_codes search in else.
 */
package app.db.queries

import app.db.entity.AccountEntity
import app.db.entity.BalanceAccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CashierEntity
import app.db.entity.CategoryEntity
import app.db.entity.CredentialEntity
import app.db.entity.CurrencyEntity
import app.db.entity.CustomerEntity
import app.db.entity.ExchangeRateEntity
import app.db.entity.HsCodeEntity
import tc.ea_2.c
import app.util.DecimalConverter
import uk.i
import uk.X
import i4.j
import i4.a
import e8.A0
import e8.L
import e8.c0
import e8.i
import e8.w0

// Runs the action selected by dispatchCase, using argument as its parameter.
class QueryDispatcher(val argument: String, val dispatchCase: Int) : jl.k<Any?, Any?> {
    /**
     * The cast on the first line of each branch fixes the input type. Branches 7 to 28 and the
     * else branch expect an e8.a_2. Branches 0, 3, 4, 5 and 6 expect i4.k, and
     * branch 2 a uk.l. Any other type throws ClassCastException before any work is done. The
     * return type varies by branch: Unit, String, Boolean, Int, Long?, one entity or null, or a
     * list. Any dispatchCase outside 0 to 28, negative values included, runs the hs_codes search
     * in the else branch.
     */
    override operator fun invoke(input: Any?): Any? = when (dispatchCase) {
        // Casts input to i4.k, then makes two calls on i4.v_2 in a fixed order: b with argument,
        // then c with the literal 5. Branches 3 and 5 run exactly the same steps, so an edit made
        // here alone leaves those branches behaving differently.
        0 -> {
            // The target type is non-null, so a null input fails this cast as well as an input of
            // any other type.
            val receiver = input as i4.k
            i4.v_2.b(receiver, argument)
            i4.v_2.c(receiver, 5)
            // Unit is the branch value, so whatever b or c return is dropped and the when yields
            // Unit.
            Unit
        }
        // Returns a Boolean. Kotlin == compares by equals, not by reference, so equal content
        // matches even in a separate object. If the field i is null the result is false, because
        // argument is never null.
        2 -> {
            val item = input as uk.l
            item.i == argument
        }
        // Repeats branch 0 step for step, b with argument and then c with 5, and returns Unit.
        3 -> {
            val receiver = input as i4.k
            i4.v_2.b(receiver, argument)
            i4.v_2.c(receiver, 5)
            Unit
        }
        // Makes a single call to i4.t_2.d.a with the receiver and argument; unlike branches 0, 3
        // and 5 there is no second call with 5.
        4 -> {
            val receiver = input as i4.k
            i4.t_2.d.a(receiver, argument)
            Unit
        }
        // Same two calls as branches 0 and 3, in the same order, ending in Unit.
        5 -> {
            val receiver = input as i4.k
            i4.v_2.b(receiver, argument)
            i4.v_2.c(receiver, 5)
            Unit
        }
        // Calls j on the receiver itself, giving it i4.t_2.K first and argument second; the result
        // of j is discarded and Unit returned.
        6 -> {
            val receiver = input as i4.k
            receiver.j(i4.t_2.K, argument)
            Unit
        }
        // Fetches one account by uuid. The result is an AccountEntity from the first row or null,
        // never a list, even if several rows share the uuid.
        7 -> {
            val connection = input as e8.a_2
            val accountUuid = argument
            // argument is never concatenated into the SQL text; it is passed separately with
            // position 1, matching the single ? in the query.
            val statement = connection.A0("SELECT * FROM accounts WHERE uuid = ?")
            // try starts right after the statement exists, so the finally runs on every later
            // exit: no row, an entity returned, or a read that throws.
            try {
                
                statement.L(1, accountUuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                // Each name given to c is a column of SELECT *, and the col_ values are later used
                // as the column argument of getLong, c0 and isNull. A renamed column has to change
                // here and in the constructor call together.
                val col_uuid = c(statement, "uuid")
                val col_accountType = c(statement, "accountType")
                val col_entityType = c(statement, "entityType")
                val col_entityUuid = c(statement, "entityUuid")
                val col_currency = c(statement, "currency")
                // currentBalance is read with c0 and handed to DecimalConverter.fromStorageString
                // instead of getLong. When the cell is NULL the converter receives null, the elvis
                // throws IllegalStateException, and the whole lookup fails instead of returning
                // null.
                val col_currentBalance = c(statement, "currentBalance")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                // version is read with getLong and narrowed by toInt, which keeps only the low 32
                // bits: a stored 2147483648 becomes -2147483648 and 4294967297 becomes 1.
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                // w0 is called once inside an if, not in a loop, so this branch maps at most one
                // row.
                if (statement.w0()) {
                    // Fields the code treats as optional are each guarded by isNull and become
                    // null. uuid, accountType, entityType, entityUuid, currency and the long
                    // timestamps are read without a guard, so what they yield for a NULL cell
                    // depends on c0 and getLong.
                    AccountEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        accountType = statement.c0(col_accountType),
                        entityType = statement.c0(col_entityType),
                        entityUuid = statement.c0(col_entityUuid),
                        currency = statement.c0(col_currency),
                        currentBalance = DecimalConverter.fromStorageString(if (statement.isNull(col_currentBalance)) null else statement.c0(col_currentBalance))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                    )
                } else {
                    // When w0 returns false the branch value is null, which is all a caller sees
                    // for a uuid that is not stored.
                    null
                }
            } finally {
                // finally runs only after the try expression's value, the entity or null, has been
                // computed, so every column read happens before close.
                statement.close()
            }
        }
        // Fetches one balance account by uuid, shaped like branch 7, but with no decimal column,
        // so no cell can trigger the IllegalStateException used there.
        8 -> {
            val connection = input as e8.a_2
            val balanceAccountUuid = argument
            val statement = connection.A0("SELECT * FROM balance_accounts WHERE uuid = ?")
            try {
                
                statement.L(1, balanceAccountUuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                // customerUuid, currency and status are passed straight from c0 with no isNull
                // check; only organisationId, deviceUUID, cursor and updatedBy are guarded.
                val col_customerUuid = c(statement, "customerUuid")
                val col_currency = c(statement, "currency")
                val col_status = c(statement, "status")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                // As in branch 7, the if maps the first row only and yields null otherwise.
                if (statement.w0()) {
                    BalanceAccountEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        customerUuid = statement.c0(col_customerUuid),
                        currency = statement.c0(col_currency),
                        status = statement.c0(col_status),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Lists every balance account whose customerUuid equals argument. Rows are gathered in a
        // loop, so the result is an empty list, never null, when nothing matches. The SQL has no
        // ORDER BY, so element order is whatever the database returns.
        9 -> {
            val connection = input as e8.a_2
            val customerUuid = argument
            val statement = connection.A0("SELECT * FROM balance_accounts WHERE customerUuid = ?")
            try {
                
                statement.L(1, customerUuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_customerUuid = c(statement, "customerUuid")
                val col_currency = c(statement, "currency")
                val col_status = c(statement, "status")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                // The list is created after the c calls, so the col_ values found once serve every
                // row. Each time w0 returns true the loop appends one BalanceAccountEntity, so
                // three true results followed by false give a list of three.
                val result = mutableListOf<BalanceAccountEntity>()
                while (statement.w0()) {
                    result.add(
                    BalanceAccountEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        customerUuid = statement.c0(col_customerUuid),
                        currency = statement.c0(col_currency),
                        status = statement.c0(col_status),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                        )
                    )
                }
                // The list is the try expression's value; the finally closes statement after the
                // list is complete and before it is returned.
                result
            } finally {
                statement.close()
            }
        }
        // Fetches one balance transaction by uuid. Unlike the account tables it has processedAt
        // and no updatedAt, and its decimal column is amount.
        10 -> {
            val connection = input as e8.a_2
            val transactionUuid = argument
            val statement = connection.A0("SELECT * FROM balance_transactions WHERE uuid = ?")
            try {
                
                statement.L(1, transactionUuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_transactionType = c(statement, "transactionType")
                val col_balanceAccountUuid = c(statement, "balanceAccountUuid")
                // amount goes through DecimalConverter.fromStorageString. A NULL cell leads to
                // IllegalStateException, so one bad row makes the lookup throw rather than return
                // null.
                val col_amount = c(statement, "amount")
                val col_currency = c(statement, "currency")
                val col_referenceNumber = c(statement, "referenceNumber")
                val col_receiptUuid = c(statement, "receiptUuid")
                val col_description = c(statement, "description")
                // processedAt is read with getLong and no isNull guard, unlike the optional
                // referenceNumber, receiptUuid and description beside it.
                val col_processedAt = c(statement, "processedAt")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                
                // Only the first row is mapped; there is no loop here.
                if (statement.w0()) {
                    BalanceTransactionEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        transactionType = statement.c0(col_transactionType),
                        balanceAccountUuid = statement.c0(col_balanceAccountUuid),
                        amount = DecimalConverter.fromStorageString(if (statement.isNull(col_amount)) null else statement.c0(col_amount))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        currency = statement.c0(col_currency),
                        referenceNumber = if (statement.isNull(col_referenceNumber)) null else statement.c0(col_referenceNumber),
                        receiptUuid = if (statement.isNull(col_receiptUuid)) null else statement.c0(col_receiptUuid),
                        description = if (statement.isNull(col_description)) null else statement.c0(col_description),
                        processedAt = statement.getLong(col_processedAt),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Fetches one cashier by uuid. pinHash is read as text without a guard, and isActive is
        // derived from an integer column.
        11 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("SELECT * FROM cashiers WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_name = c(statement, "name")
                val col_pinHash = c(statement, "pinHash")
                // isActive becomes a Boolean through getLong, toInt and != 0: 1 gives true and 0
                // gives false. A value such as 4294967296 also gives false, because toInt keeps
                // only its low 32 bits, which are all zero.
                val col_isActive = c(statement, "isActive")
                val col_role = c(statement, "role")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                if (statement.w0()) {
                    CashierEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        name = statement.c0(col_name),
                        pinHash = statement.c0(col_pinHash),
                        isActive = statement.getLong(col_isActive).toInt() != 0,
                        role = statement.c0(col_role),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Counts the cashiers of one organisation and returns an Int. COUNT(*) without GROUP BY
        // yields one row even when no cashier matches, so the result normally comes from
        // getLong(0). The else 0 covers a false w0.
        12 -> {
            val connection = input as e8.a_2
            val organisationId = argument
            // No c calls are made here; the count is read by position 0, the only column this
            // SELECT produces.
            val statement = connection.A0("SELECT COUNT(*) FROM cashiers WHERE organisationId = ?")
            try {
                
                statement.L(1, organisationId)
                
                if (statement.w0()) {
                    // toInt narrows the count, so a count above Int.MAX_VALUE would wrap to a
                    // negative number.
                    statement.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                statement.close()
            }
        }
        // Lists every cashier of one organisation, whatever the role or isActive value. The result
        // is empty when none match, and the SQL sets no order.
        13 -> {
            val connection = input as e8.a_2
            val organisationId = argument
            val statement = connection.A0("SELECT * FROM cashiers WHERE organisationId = ?")
            try {
                
                statement.L(1, organisationId)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_name = c(statement, "name")
                val col_pinHash = c(statement, "pinHash")
                val col_isActive = c(statement, "isActive")
                val col_role = c(statement, "role")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                // The same mapping as branch 11 runs once per row, so a cashier list and a single
                // cashier lookup produce identical entities for the same row.
                val result = mutableListOf<CashierEntity>()
                while (statement.w0()) {
                    result.add(
                    CashierEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        name = statement.c0(col_name),
                        pinHash = statement.c0(col_pinHash),
                        isActive = statement.getLong(col_isActive).toInt() != 0,
                        role = statement.c0(col_role),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                        
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        // Counts cashiers in the given organisation whose role equals the literal text OWNER. Only
        // position 1 takes argument, and the role is fixed in code at position 2, so counting
        // another role needs a separate branch.
        14 -> {
            val connection = input as e8.a_2
            val org = argument
            val statement = connection.A0("SELECT COUNT(*) FROM cashiers WHERE organisationId = ? AND role = ?")
            try {
                
                statement.L(1, org)
                statement.L(2, "OWNER")
                
                if (statement.w0()) {
                    statement.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                statement.close()
            }
        }
        // Deletes the cashier rows whose uuid equals argument and returns Unit. A uuid with no
        // matching row deletes nothing, and an SQL DELETE raises no error for that. The caller
        // gets no count, so it cannot tell the two outcomes apart.
        15 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("DELETE FROM cashiers WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // The Boolean from w0 becomes the value of the try, which is discarded; Unit after
                // the finally is the branch result.
                statement.w0()
            } finally {
                statement.close()
            }
            Unit
        }
        // Fetches one category by uuid with no deletedAt filter, so a row whose deletedAt is set
        // is still returned, with deletedAt filled in. Categories have no id column, and uuid is
        // read first.
        16 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("SELECT * FROM categories WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_name = c(statement, "name")
                val col_color = c(statement, "color")
                // createdAt is optional for categories and gets an isNull guard, unlike the
                // account, cashier and customer tables, where it is read directly.
                val col_createdAt = c(statement, "createdAt")
                val col_deletedAt = c(statement, "deletedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                if (statement.w0()) {
                    CategoryEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        name = statement.c0(col_name),
                        color = statement.c0(col_color),
                        createdAt = if (statement.isNull(col_createdAt)) null else statement.getLong(col_createdAt),
                        deletedAt = if (statement.isNull(col_deletedAt)) null else statement.getLong(col_deletedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Lists one organisation's categories whose deletedAt is NULL, sorted by name ascending.
        // It is the only list branch with an ORDER BY. organisationId = ? never matches rows whose
        // organisationId is NULL, because NULL = value is not true in SQL.
        17 -> {
            val connection = input as e8.a_2
            val organisationId = argument
            val statement = connection.A0("SELECT * FROM categories WHERE organisationId = ? AND deletedAt IS NULL ORDER BY name ASC")
            try {
                
                statement.L(1, organisationId)
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_name = c(statement, "name")
                val col_color = c(statement, "color")
                val col_createdAt = c(statement, "createdAt")
                val col_deletedAt = c(statement, "deletedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                // An organisation with no qualifying categories gets an empty list; because of
                // ORDER BY, the list follows the name order the database applies.
                val result = mutableListOf<CategoryEntity>()
                while (statement.w0()) {
                    result.add(
                    CategoryEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        name = statement.c0(col_name),
                        color = statement.c0(col_color),
                        createdAt = if (statement.isNull(col_createdAt)) null else statement.getLong(col_createdAt),
                        deletedAt = if (statement.isNull(col_deletedAt)) null else statement.getLong(col_deletedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                        
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        // Finds a category by exact name among rows with deletedAt NULL, across all organisations.
        // If two organisations both use one name, only the first row is mapped, and without ORDER
        // BY the database decides which one comes first.
        18 -> {
            val connection = input as e8.a_2
            val name = argument
            val statement = connection.A0("SELECT * FROM categories WHERE name = ? AND deletedAt IS NULL")
            try {
                
                statement.L(1, name)
                
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_name = c(statement, "name")
                val col_color = c(statement, "color")
                val col_createdAt = c(statement, "createdAt")
                val col_deletedAt = c(statement, "deletedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                if (statement.w0()) {
                    CategoryEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        name = statement.c0(col_name),
                        color = statement.c0(col_color),
                        createdAt = if (statement.isNull(col_createdAt)) null else statement.getLong(col_createdAt),
                        deletedAt = if (statement.isNull(col_deletedAt)) null else statement.getLong(col_deletedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Fetches one credential by uuid. credentialType, credentialValue and status are read
        // directly, while claimedAt and claimedByUserId are NULL-guarded, so a row with neither
        // set comes back with both null.
        19 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("SELECT * FROM credentials WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_customerUuid = c(statement, "customerUuid")
                val col_credentialType = c(statement, "credentialType")
                val col_credentialValue = c(statement, "credentialValue")
                val col_status = c(statement, "status")
                val col_claimedAt = c(statement, "claimedAt")
                val col_claimedByUserId = c(statement, "claimedByUserId")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                // At most one credential is built; a uuid with no row yields null.
                if (statement.w0()) {
                    CredentialEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        customerUuid = statement.c0(col_customerUuid),
                        credentialType = statement.c0(col_credentialType),
                        credentialValue = statement.c0(col_credentialValue),
                        status = statement.c0(col_status),
                        claimedAt = if (statement.isNull(col_claimedAt)) null else statement.getLong(col_claimedAt),
                        claimedByUserId = if (statement.isNull(col_claimedByUserId)) null else statement.c0(col_claimedByUserId),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Fetches one currency by uuid. Both isDefault and isActive are integer columns turned
        // into Booleans with != 0.
        20 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("SELECT * FROM currencies WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_currencyCode = c(statement, "currencyCode")
                val col_currencyName = c(statement, "currencyName")
                val col_symbol = c(statement, "symbol")
                // isDefault, like isActive, is true for any stored value whose low 32 bits are
                // non-zero, for example 1 or -1.
                val col_isDefault = c(statement, "isDefault")
                val col_isActive = c(statement, "isActive")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                if (statement.w0()) {
                    CurrencyEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        currencyCode = statement.c0(col_currencyCode),
                        currencyName = if (statement.isNull(col_currencyName)) null else statement.c0(col_currencyName),
                        symbol = if (statement.isNull(col_symbol)) null else statement.c0(col_symbol),
                        isDefault = statement.getLong(col_isDefault).toInt() != 0,
                        isActive = statement.getLong(col_isActive).toInt() != 0,
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Looks a currency up by currencyCode with no organisation filter. If several
        // organisations have a row with that code, only the first returned row is mapped, and the
        // SQL gives no order to decide which.
        21 -> {
            val connection = input as e8.a_2
            val currencyCode = argument
            val statement = connection.A0("SELECT * FROM currencies WHERE currencyCode = ?")
            try {
                
                statement.L(1, currencyCode)
                
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_currencyCode = c(statement, "currencyCode")
                val col_currencyName = c(statement, "currencyName")
                val col_symbol = c(statement, "symbol")
                val col_isDefault = c(statement, "isDefault")
                val col_isActive = c(statement, "isActive")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                if (statement.w0()) {
                    CurrencyEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        currencyCode = statement.c0(col_currencyCode),
                        currencyName = if (statement.isNull(col_currencyName)) null else statement.c0(col_currencyName),
                        symbol = if (statement.isNull(col_symbol)) null else statement.c0(col_symbol),
                        isDefault = statement.getLong(col_isDefault).toInt() != 0,
                        isActive = statement.getLong(col_isActive).toInt() != 0,
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Reads nextCursor for one table name from cursor_sequence and returns Long?. It yields
        // null both when no row exists and when nextCursor is NULL, so a caller cannot tell these
        // two cases apart.
        22 -> {
            val connection = input as e8.a_2
            val tableName = argument
            val statement = connection.A0("SELECT nextCursor FROM cursor_sequence WHERE tableName = ?")
            try {
                
                statement.L(1, tableName)
                
                if (statement.w0()) {
                    // Column 0 is nextCursor, the only selected column. isNull is checked first so
                    // that a NULL cell becomes null rather than going through getLong.
                    if (statement.isNull(0)) null else statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Fetches one customer by uuid. Of the 26 columns, only id, uuid, name, version,
        // lastModified, createdAt and updatedAt are read without an isNull guard; every contact,
        // tax and address field may come back null.
        23 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("SELECT * FROM customers WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_name = c(statement, "name")
                // phone and phoneNo are separate columns mapped to separate fields; the search in
                // branch 25 looks at phoneNo only.
                val col_phone = c(statement, "phone")
                val col_email = c(statement, "email")
                // taxNumber, vatNumber and buyerTIN are three distinct columns. Branch 24 matches
                // on buyerTIN alone, and branch 25 searches buyerTIN and vatNumber but not
                // taxNumber.
                val col_taxNumber = c(statement, "taxNumber")
                val col_address = c(statement, "address")
                val col_notes = c(statement, "notes")
                val col_buyerRegisterName = c(statement, "buyerRegisterName")
                val col_buyerTradeName = c(statement, "buyerTradeName")
                val col_vatNumber = c(statement, "vatNumber")
                val col_buyerTIN = c(statement, "buyerTIN")
                val col_phoneNo = c(statement, "phoneNo")
                val col_province = c(statement, "province")
                val col_city = c(statement, "city")
                val col_street = c(statement, "street")
                val col_houseNo = c(statement, "houseNo")
                val col_district = c(statement, "district")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                if (statement.w0()) {
                    CustomerEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        name = statement.c0(col_name),
                        phone = if (statement.isNull(col_phone)) null else statement.c0(col_phone),
                        email = if (statement.isNull(col_email)) null else statement.c0(col_email),
                        taxNumber = if (statement.isNull(col_taxNumber)) null else statement.c0(col_taxNumber),
                        address = if (statement.isNull(col_address)) null else statement.c0(col_address),
                        notes = if (statement.isNull(col_notes)) null else statement.c0(col_notes),
                        buyerRegisterName = if (statement.isNull(col_buyerRegisterName)) null else statement.c0(col_buyerRegisterName),
                        buyerTradeName = if (statement.isNull(col_buyerTradeName)) null else statement.c0(col_buyerTradeName),
                        vatNumber = if (statement.isNull(col_vatNumber)) null else statement.c0(col_vatNumber),
                        buyerTIN = if (statement.isNull(col_buyerTIN)) null else statement.c0(col_buyerTIN),
                        phoneNo = if (statement.isNull(col_phoneNo)) null else statement.c0(col_phoneNo),
                        province = if (statement.isNull(col_province)) null else statement.c0(col_province),
                        city = if (statement.isNull(col_city)) null else statement.c0(col_city),
                        street = if (statement.isNull(col_street)) null else statement.c0(col_street),
                        houseNo = if (statement.isNull(col_houseNo)) null else statement.c0(col_houseNo),
                        district = if (statement.isNull(col_district)) null else statement.c0(col_district),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Looks a customer up by exact buyerTIN. Only the first matching row becomes a
        // CustomerEntity, so a buyerTIN shared by two customers returns one of them, with no ORDER
        // BY to decide which. A NULL buyerTIN never equals the argument.
        24 -> {
            val connection = input as e8.a_2
            val buyerTin = argument
            val statement = connection.A0("SELECT * FROM customers WHERE buyerTIN = ?")
            try {
                
                statement.L(1, buyerTin)
                
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_name = c(statement, "name")
                val col_phone = c(statement, "phone")
                val col_email = c(statement, "email")
                val col_taxNumber = c(statement, "taxNumber")
                val col_address = c(statement, "address")
                val col_notes = c(statement, "notes")
                val col_buyerRegisterName = c(statement, "buyerRegisterName")
                val col_buyerTradeName = c(statement, "buyerTradeName")
                val col_vatNumber = c(statement, "vatNumber")
                val col_buyerTIN = c(statement, "buyerTIN")
                val col_phoneNo = c(statement, "phoneNo")
                val col_province = c(statement, "province")
                val col_city = c(statement, "city")
                val col_street = c(statement, "street")
                val col_houseNo = c(statement, "houseNo")
                val col_district = c(statement, "district")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                if (statement.w0()) {
                    CustomerEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        name = statement.c0(col_name),
                        phone = if (statement.isNull(col_phone)) null else statement.c0(col_phone),
                        email = if (statement.isNull(col_email)) null else statement.c0(col_email),
                        taxNumber = if (statement.isNull(col_taxNumber)) null else statement.c0(col_taxNumber),
                        address = if (statement.isNull(col_address)) null else statement.c0(col_address),
                        notes = if (statement.isNull(col_notes)) null else statement.c0(col_notes),
                        buyerRegisterName = if (statement.isNull(col_buyerRegisterName)) null else statement.c0(col_buyerRegisterName),
                        buyerTradeName = if (statement.isNull(col_buyerTradeName)) null else statement.c0(col_buyerTradeName),
                        vatNumber = if (statement.isNull(col_vatNumber)) null else statement.c0(col_vatNumber),
                        buyerTIN = if (statement.isNull(col_buyerTIN)) null else statement.c0(col_buyerTIN),
                        phoneNo = if (statement.isNull(col_phoneNo)) null else statement.c0(col_phoneNo),
                        province = if (statement.isNull(col_province)) null else statement.c0(col_province),
                        city = if (statement.isNull(col_city)) null else statement.c0(col_city),
                        street = if (statement.isNull(col_street)) null else statement.c0(col_street),
                        houseNo = if (statement.isNull(col_houseNo)) null else statement.c0(col_houseNo),
                        district = if (statement.isNull(col_district)) null else statement.c0(col_district),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Searches customers for argument as a substring of six columns at once and returns every
        // match as a list, with no LIMIT and no ORDER BY. The result is an empty list when nothing
        // matches.
        25 -> {
            val connection = input as e8.a_2
            val query = argument
            // || joins '%', the argument and '%' into the pattern before LIKE compares, so 0712
            // matches a phoneNo of 0712345 and one of 1230712. A % or _ in the argument also acts
            // as a wildcard, so 12_4 matches 1234. A NULL column cannot produce a match. name,
            // taxNumber and phone are not searched.
            val statement = connection.A0("\n        SELECT * FROM customers \n        WHERE (\n            buyerRegisterName LIKE '%' || ? || '%' \n            OR buyerTradeName LIKE '%' || ? || '%'\n            OR buyerTIN LIKE '%' || ? || '%'\n            OR vatNumber LIKE '%' || ? || '%'\n            OR phoneNo LIKE '%' || ? || '%'\n            OR email LIKE '%' || ? || '%'\n        )\n    ")
            try {
                
                // The six calls pass the same argument with positions 1 to 6, matching the six ?
                // in the WHERE clause in order. Adding a searched column adds a ? and needs
                // another call with position 7.
                statement.L(1, query)
                statement.L(2, query)
                statement.L(3, query)
                statement.L(4, query)
                statement.L(5, query)
                statement.L(6, query)
                // Look up column indices once
                val col_id = c(statement, "id")
                val col_uuid = c(statement, "uuid")
                val col_name = c(statement, "name")
                val col_phone = c(statement, "phone")
                val col_email = c(statement, "email")
                val col_taxNumber = c(statement, "taxNumber")
                val col_address = c(statement, "address")
                val col_notes = c(statement, "notes")
                val col_buyerRegisterName = c(statement, "buyerRegisterName")
                val col_buyerTradeName = c(statement, "buyerTradeName")
                val col_vatNumber = c(statement, "vatNumber")
                val col_buyerTIN = c(statement, "buyerTIN")
                val col_phoneNo = c(statement, "phoneNo")
                val col_province = c(statement, "province")
                val col_city = c(statement, "city")
                val col_street = c(statement, "street")
                val col_houseNo = c(statement, "houseNo")
                val col_district = c(statement, "district")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUUID = c(statement, "deviceUUID")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                
                // Each true w0 appends one customer, so a customer that matches several of the six
                // columns still appears only once, because it is one row.
                val result = mutableListOf<CustomerEntity>()
                while (statement.w0()) {
                    result.add(
                    CustomerEntity(
                        id = statement.getLong(col_id),
                        uuid = statement.c0(col_uuid),
                        name = statement.c0(col_name),
                        phone = if (statement.isNull(col_phone)) null else statement.c0(col_phone),
                        email = if (statement.isNull(col_email)) null else statement.c0(col_email),
                        taxNumber = if (statement.isNull(col_taxNumber)) null else statement.c0(col_taxNumber),
                        address = if (statement.isNull(col_address)) null else statement.c0(col_address),
                        notes = if (statement.isNull(col_notes)) null else statement.c0(col_notes),
                        buyerRegisterName = if (statement.isNull(col_buyerRegisterName)) null else statement.c0(col_buyerRegisterName),
                        buyerTradeName = if (statement.isNull(col_buyerTradeName)) null else statement.c0(col_buyerTradeName),
                        vatNumber = if (statement.isNull(col_vatNumber)) null else statement.c0(col_vatNumber),
                        buyerTIN = if (statement.isNull(col_buyerTIN)) null else statement.c0(col_buyerTIN),
                        phoneNo = if (statement.isNull(col_phoneNo)) null else statement.c0(col_phoneNo),
                        province = if (statement.isNull(col_province)) null else statement.c0(col_province),
                        city = if (statement.isNull(col_city)) null else statement.c0(col_city),
                        street = if (statement.isNull(col_street)) null else statement.c0(col_street),
                        houseNo = if (statement.isNull(col_houseNo)) null else statement.c0(col_houseNo),
                        district = if (statement.isNull(col_district)) null else statement.c0(col_district),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUUID = if (statement.isNull(col_deviceUUID)) null else statement.c0(col_deviceUUID),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy),
                        createdAt = statement.getLong(col_createdAt),
                        updatedAt = statement.getLong(col_updatedAt)
                        
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        // Lists one organisation's exchange rates with isActive 1 and deletedAt NULL.
        // effectiveFrom, effectiveTo and priority are read but not used to filter or sort, so
        // rates outside their effective window are returned too, in no set order.
        26 -> {
            val connection = input as e8.a_2
            val orgId = argument
            // isActive = 1 is a literal test in SQL, so a row stored with 2 is left out here, even
            // though the mapping below would turn 2 into true.
            val statement = connection.A0("SELECT * FROM exchange_rates WHERE organisationId = ? AND isActive = 1 AND deletedAt IS NULL")
            try {
                
                statement.L(1, orgId)
                
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                // This table's column is spelled deviceUuid, while accounts, customers and the
                // others use deviceUUID; the name passed to c must keep each table's spelling.
                val col_deviceUuid = c(statement, "deviceUuid")
                val col_fromCurrency = c(statement, "fromCurrency")
                val col_toCurrency = c(statement, "toCurrency")
                // rate is this table's decimal column. A NULL rate throws IllegalStateException
                // out of the loop, so rows already gathered are discarded and only the finally
                // runs.
                val col_rate = c(statement, "rate")
                val col_effectiveFrom = c(statement, "effectiveFrom")
                val col_effectiveTo = c(statement, "effectiveTo")
                val col_rateType = c(statement, "rateType")
                val col_label = c(statement, "label")
                val col_isActive = c(statement, "isActive")
                val col_notes = c(statement, "notes")
                // priority gets no isNull guard and is narrowed by toInt, the same way version is.
                val col_priority = c(statement, "priority")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                val col_deletedAt = c(statement, "deletedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                // An organisation with no active, undeleted rates gets an empty list rather than
                // null.
                val result = mutableListOf<ExchangeRateEntity>()
                while (statement.w0()) {
                    result.add(
                    ExchangeRateEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUuid = if (statement.isNull(col_deviceUuid)) null else statement.c0(col_deviceUuid),
                        fromCurrency = statement.c0(col_fromCurrency),
                        toCurrency = statement.c0(col_toCurrency),
                        rate = DecimalConverter.fromStorageString(if (statement.isNull(col_rate)) null else statement.c0(col_rate))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        effectiveFrom = if (statement.isNull(col_effectiveFrom)) null else statement.getLong(col_effectiveFrom),
                        effectiveTo = if (statement.isNull(col_effectiveTo)) null else statement.getLong(col_effectiveTo),
                        rateType = statement.c0(col_rateType),
                        label = if (statement.isNull(col_label)) null else statement.c0(col_label),
                        isActive = statement.getLong(col_isActive).toInt() != 0,
                        notes = if (statement.isNull(col_notes)) null else statement.c0(col_notes),
                        priority = statement.getLong(col_priority).toInt(),
                        createdAt = if (statement.isNull(col_createdAt)) null else statement.getLong(col_createdAt),
                        updatedAt = if (statement.isNull(col_updatedAt)) null else statement.getLong(col_updatedAt),
                        deletedAt = if (statement.isNull(col_deletedAt)) null else statement.getLong(col_deletedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                        
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        // Fetches one exchange rate by uuid without the isActive and deletedAt filters of branch
        // 26, so inactive or deleted rates are returned as well.
        27 -> {
            val connection = input as e8.a_2
            val uuid = argument
            val statement = connection.A0("SELECT * FROM exchange_rates WHERE uuid = ?")
            try {
                
                statement.L(1, uuid)
                
                // Look up column indices once
                val col_uuid = c(statement, "uuid")
                val col_organisationId = c(statement, "organisationId")
                val col_deviceUuid = c(statement, "deviceUuid")
                val col_fromCurrency = c(statement, "fromCurrency")
                val col_toCurrency = c(statement, "toCurrency")
                val col_rate = c(statement, "rate")
                val col_effectiveFrom = c(statement, "effectiveFrom")
                val col_effectiveTo = c(statement, "effectiveTo")
                val col_rateType = c(statement, "rateType")
                val col_label = c(statement, "label")
                val col_isActive = c(statement, "isActive")
                val col_notes = c(statement, "notes")
                val col_priority = c(statement, "priority")
                val col_createdAt = c(statement, "createdAt")
                val col_updatedAt = c(statement, "updatedAt")
                val col_deletedAt = c(statement, "deletedAt")
                val col_cursor = c(statement, "cursor")
                val col_version = c(statement, "version")
                val col_lastModified = c(statement, "lastModified")
                val col_updatedBy = c(statement, "updatedBy")
                
                // The if maps at most one row, using the same field mapping as the list in branch
                // 26.
                if (statement.w0()) {
                    ExchangeRateEntity(
                        uuid = statement.c0(col_uuid),
                        organisationId = if (statement.isNull(col_organisationId)) null else statement.c0(col_organisationId),
                        deviceUuid = if (statement.isNull(col_deviceUuid)) null else statement.c0(col_deviceUuid),
                        fromCurrency = statement.c0(col_fromCurrency),
                        toCurrency = statement.c0(col_toCurrency),
                        rate = DecimalConverter.fromStorageString(if (statement.isNull(col_rate)) null else statement.c0(col_rate))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        effectiveFrom = if (statement.isNull(col_effectiveFrom)) null else statement.getLong(col_effectiveFrom),
                        effectiveTo = if (statement.isNull(col_effectiveTo)) null else statement.getLong(col_effectiveTo),
                        rateType = statement.c0(col_rateType),
                        label = if (statement.isNull(col_label)) null else statement.c0(col_label),
                        isActive = statement.getLong(col_isActive).toInt() != 0,
                        notes = if (statement.isNull(col_notes)) null else statement.c0(col_notes),
                        priority = statement.getLong(col_priority).toInt(),
                        createdAt = if (statement.isNull(col_createdAt)) null else statement.getLong(col_createdAt),
                        updatedAt = if (statement.isNull(col_updatedAt)) null else statement.getLong(col_updatedAt),
                        deletedAt = if (statement.isNull(col_deletedAt)) null else statement.getLong(col_deletedAt),
                        cursor = if (statement.isNull(col_cursor)) null else statement.getLong(col_cursor),
                        version = statement.getLong(col_version).toInt(),
                        lastModified = statement.getLong(col_lastModified),
                        updatedBy = if (statement.isNull(col_updatedBy)) null else statement.c0(col_updatedBy)
                        
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        // Fetches one HS code by exact hscode. LIMIT 1 in the SQL already caps the result at one
        // row, and the if maps at most that row. parent is the only field guarded by isNull.
        28 -> {
            val connection = input as e8.a_2
            val code = argument
            val statement = connection.A0("SELECT * FROM hs_codes WHERE hscode = ? LIMIT 1")
            try {
                
                statement.L(1, code)
                
                // Look up column indices once
                val col_hscode = c(statement, "hscode")
                val col_section = c(statement, "section")
                val col_description = c(statement, "description")
                val col_parent = c(statement, "parent")
                // level is read with getLong and toInt without a guard.
                val col_level = c(statement, "level")
                
                if (statement.w0()) {
                    HsCodeEntity(
                        hscode = statement.c0(col_hscode),
                        section = statement.c0(col_section),
                        description = statement.c0(col_description),
                        parent = if (statement.isNull(col_parent)) null else statement.c0(col_parent),
                        level = statement.getLong(col_level).toInt()
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        else -> {
            // Runs for every dispatchCase not listed above, 1 and negative values included. It
            // searches hs_codes by hscode prefix or description substring, capped by LIMIT, and
            // returns a list that is empty when nothing matches.
            val connection = input as e8.a_2
            val query = argument
            // hscode LIKE ? || '%' is a prefix test, and description LIKE '%' || ? || '%' a
            // substring test. With argument 0101, a code 010121 matches by prefix, while 990101
            // matches only if its description contains 0101. With LIMIT and no ORDER BY, the
            // database picks which rows fill the cap.
            val statement = connection.A0("SELECT * FROM hs_codes WHERE hscode LIKE ? || '%' OR description LIKE '%' || ? || '%' LIMIT ?")
            try {
                
                // argument is passed at positions 1 and 2, the two text ? placeholders, so the
                // prefix test and the substring test use the same input.
                statement.L(1, query)
                statement.L(2, query)
                // 50 is passed with position 3, the ? after LIMIT, through i rather than L,
                // because it is a number; changing the cap means changing this literal only.
                statement.i(3, 50)
                // Look up column indices once
                val col_hscode = c(statement, "hscode")
                val col_section = c(statement, "section")
                val col_description = c(statement, "description")
                val col_parent = c(statement, "parent")
                val col_level = c(statement, "level")
                
                val result = mutableListOf<HsCodeEntity>()
                // Each true w0 adds one HsCodeEntity, so the list can never grow past the number
                // passed at position 3.
                while (statement.w0()) {
                    result.add(
                    HsCodeEntity(
                        hscode = statement.c0(col_hscode),
                        section = statement.c0(col_section),
                        description = statement.c0(col_description),
                        parent = if (statement.isNull(col_parent)) null else statement.c0(col_parent),
                        level = statement.getLong(col_level).toInt()
                        
                        )
                    )
                }
                // The list is the try's value; close in the finally runs after all rows have been
                // read.
                result
            } finally {
                statement.close()
            }
        }
    }
}

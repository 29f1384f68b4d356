/*
 * Holds one outbox entry that failed, with its entity, operation, payload, base version and retry
 * history, and stamps failedAt with the wall-clock time when the object is built. equals, hashCode
 * and toString are written out by hand so that failedAt takes part in all three. failedAt is
 * declared in the body, not as a constructor parameter, so the data class versions would leave it
 * out.
 */
package app.sync

import com.google.android.gms.internal.measurement.e2_2
import hashing.HashCombiner
import strings.BuilderAppendUtils
import text.StringBuilders

/**
 * copy() builds a new instance through this constructor, so a copy gets a fresh failedAt and stops
 * being equal to its source once the clock has moved on.
 */
data class DeadLetter(
    val entityUuid: String,
    val entityType: String,
    val operation: OutboxOperation,
    val payload: String,
    val baseVersion: Int,
    val baseLastModified: Long,
    val updatedBy: String?,
    val deviceUUID: String?,
    val retryCount: Int,
    val lastError: String?,
    val originalCreatedAt: Long,
) {

    /**
     * Set once per instance from System.currentTimeMillis(). Two letters built from the same
     * arguments one millisecond apart compare unequal and usually hash differently.
     */
    val failedAt: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeadLetter) return false
        // Every field must match, failedAt included. operation is compared by reference with ===
        // rather than with equals.
        return entityUuid == other.entityUuid && entityType == other.entityType &&
            operation === other.operation && payload == other.payload &&
            baseVersion == other.baseVersion && baseLastModified == other.baseLastModified &&
            updatedBy == other.updatedBy && deviceUUID == other.deviceUUID &&
            retryCount == other.retryCount && lastError == other.lastError &&
            originalCreatedAt == other.originalCreatedAt && failedAt == other.failedAt
    }

    override fun hashCode(): Int {
        // The id is always 0 here, so its hash starts the chain.
        val withType = HashCombiner.combine(HashCombiner.combine(0L.hashCode() * 31, 31, entityUuid), 31, entityType)
        // The chain folds the fields in the same order that equals checks them, multiplying the
        // running value by 31 between fields.
        val withPayload = HashCombiner.combine((operation.hashCode() + withType) * 31, 31, payload)
        val withModified = e2_2.g(HashCombiner.combineInt(baseVersion, withPayload, 31), 31, baseLastModified)
        // A null field adds 0, and the sum is then multiplied by 31. With updatedBy null and
        // withModified 10, withUpdatedBy is (10 + 0) * 31 = 310.
        val withUpdatedBy = (withModified + (updatedBy?.hashCode() ?: 0)) * 31
        val withDevice = (withUpdatedBy + (deviceUUID?.hashCode() ?: 0)) * 31
        val withRetry = HashCombiner.combineInt(retryCount, withDevice, 31)
        val withCreated = e2_2.g((withRetry + (lastError?.hashCode() ?: 0)) * 31, 31, originalCreatedAt)
        // failedAt is added last with no further multiply, so it is the final term of the hash.
        return failedAt.hashCode() + withCreated
    }

    override fun toString(): String {
        // The text opens with id=0 even though the class has no id field.
        val builder = StringBuilders.start("DeadLetterEntity(id=0, entityUuid=", entityUuid, ", entityType=", entityType, ", operation=")
        builder.append(operation)
        builder.append(", payload=")
        builder.append(payload)
        builder.append(", baseVersion=")
        builder.append(baseVersion)
        builder.append(", baseLastModified=")
        builder.append(baseLastModified)
        HashCombiner.appendFields(builder, ", updatedBy=", updatedBy, ", deviceUUID=", deviceUUID)
        builder.append(", retryCount=")
        builder.append(retryCount)
        builder.append(", lastError=")
        builder.append(lastError)
        // originalCreatedAt is appended between its own label and the failedAt label, and failedAt
        // plus the closing parenthesis finish the string.
        BuilderAppendUtils.appendLongBetween(originalCreatedAt, ", originalCreatedAt=", ", failedAt=", builder)
        return HashCombiner.appendLongAndBuild(failedAt, ")", builder)
    }
}

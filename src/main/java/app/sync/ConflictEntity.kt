/*
 * Records one entity's local-versus-remote version conflict, its chosen resolution strategy and
 * notification state.
 */
package app.sync

data class ConflictEntity(
	val id: Long,
	val entityUuid: String,
	val entityType: String,
	val localVersion: Int,
	val remoteVersion: Int,
	val resolution: ConflictStrategy,
	val timestamp: Long,
	val description: String?,
	val notified: Boolean,
	val deviceUUID: String?
)

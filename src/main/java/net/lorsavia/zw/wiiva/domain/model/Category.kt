/*
 * Defines the domain form of a category and converts it to and from the stored CategoryEntity,
 * copying each shared field by name.
 */
package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.CategoryEntity

/**
 * Defaults cover what a new category may lack: color falls back to GREY, version starts at 1, and
 * lastModified takes the clock time when the object is built.
 */
data class Category(
    val uuid: String,
    val organisationId: String? = null,
    val name: String,
    val color: String = "GREY",
    val createdAt: Long? = null,
    val deletedAt: Long? = null,
    val cursor: Long? = null,
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
)

/**
 * lastModified is copied from the row rather than left to the default, so reading a category keeps
 * its stored timestamp.
 */
fun CategoryEntity.toDomainModel(): Category = Category(
    uuid = this.uuid,
    organisationId = this.organisationId,
    name = this.name,
    color = this.color,
    createdAt = this.createdAt,
    deletedAt = this.deletedAt,
    cursor = this.cursor,
    version = this.version,
    lastModified = this.lastModified
)

/**
 * The trailing null fills the entity's last constructor parameter, which has no Category field.
 */
fun Category.toEntity(): CategoryEntity = CategoryEntity(
    uuid = this.uuid,
    organisationId = this.organisationId,
    name = this.name,
    color = this.color,
    createdAt = this.createdAt,
    deletedAt = this.deletedAt,
    cursor = this.cursor,
    version = this.version,
    lastModified = this.lastModified,
    null
)

@file:JvmName("CloudDeviceUpdateDtoKt")

package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

/** Map to an update payload; only non-null fields are included. */
fun CloudDeviceUpdateDto.toUpdateMap(): Map<String, Any?> = buildMap {
    // Null fields are skipped, so this payload cannot set a column to null.
    branchId?.let { put("branch_id", it) }
    // An empty map is non-null, so it is still sent.
    additionalData?.let { put("additional_data", it) }
}

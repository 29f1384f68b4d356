package cn

/**
 * Stands for cn.RecordSizeException of the obfuscated tree, which no library serves: the unchecked
 * exception that the record reader throws when a record holds more data than its format allows.
 */
class RecordSizeException(message: String?) : RuntimeException(message)

/*
 * Keeps a frame's group offset and compares frames by that offset alone; the source info given to
 * the constructor is not stored, and the text form always prints it as null.
 */
package app.dispatch

import trace.SourceInfo

public class StackFrameInfo(
    sourceInfo: SourceInfo?,
    public val groupOffset: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StackFrameInfo) return false

        if (groupOffset != other.groupOffset) return false

        return true
    }

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "ComposeStackTraceFrame(" +
            "sourceInfo=null" +
            ", groupOffset=$groupOffset" +
            ")"
}

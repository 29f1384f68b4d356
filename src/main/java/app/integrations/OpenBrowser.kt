/*
 * An integration event holding a url, where instances compare equal exactly when their url strings
 * match, and hashCode and toString use url alone.
 */
package app.integrations

class OpenBrowser(
    val url: String,
) : IntegrationEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OpenBrowser) {
            return false
        }
        val other = other as OpenBrowser
        if (url != other.url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "OpenBrowser(url=$url)"
}

package app

/** The provider [AndroidKeyStore] installed, with no keys, for each test of the class that holds this rule, and removed after it. */
class AndroidKeyStoreRule : org.junit.rules.ExternalResource() {
    override fun before() = AndroidKeyStore.install()
    override fun after() = AndroidKeyStore.uninstall()
}

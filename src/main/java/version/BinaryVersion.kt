/*
 * Numeric version built from any number of integers, with a shared CURRENT_VERSION of 1.0.7.
 */
package version

import versionbase.NumericVersion

public class BinaryVersion(vararg numbers: kotlin.Int) : NumericVersion(*numbers) {

  public companion object {
    @JvmField
public val CURRENT_VERSION: BinaryVersion = BinaryVersion(1, 0, 7)

    init {
      // Empty version, created and discarded
      BinaryVersion()
    }
  }
}

// r8.b_2: androidx.work.Configuration.Provider, which the application implements.
package r8

import androidx.work.Configuration

interface b_2 : Configuration.Provider

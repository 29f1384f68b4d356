// app.platform.PlatformLocals: the same class as platform.PlatformLocals (CompositionLocals).
package app.platform

typealias PlatformLocals = platform.PlatformLocals

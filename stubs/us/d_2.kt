// Bridge: us.d_2 is okio's BlackholeSink (Okio 3), a sink that drops every byte; us.d_2() is
// Okio.blackhole().
package us

class d_2 : okio.Sink by okio.blackholeSink()

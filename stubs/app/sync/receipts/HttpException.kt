// Bridge: app.sync.receipts.HttpException (a class of the re-homed retrofit2 package) is
// retrofit2.HttpException (retrofit 2.11.0): code() is the HTTP status, message its text.
package app.sync.receipts

typealias HttpException = retrofit2.HttpException

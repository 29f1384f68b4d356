@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.integrations

import bk.l0_2

import kotlin.coroutines.Continuation
import al.SuspendLambda

import app.util.g1_2
import app.util.h1_2
import app.util.i1_2

/**
 * Index 9 of ViewModelLoadLambda: Ktor client's DefaultRequest plugin (it lays the default
 * request's URL, headers and attributes over each request), library code that R8 had merged into
 * the class and that no bridge can serve. Its lines stand here unchanged, out of the build;
 * nothing in the program builds this index, and ViewModelLoadLambda throws
 * IllegalArgumentException for it.
 */
class LibraryDefaultRequestLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

	constructor(target: Any? , completion: Continuation<Any?>? , index: Int) : super(3, completion){
		this.index = index
		this.target = target
	}

	override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? {
		when (index) {
			9 -> {
				val lambda = LibraryDefaultRequestLambda( target as sj.f_2, continuation as Continuation<Any?>? , 9)
				lambda.argument = first
				return lambda.invokeSuspend(Result.success(Unit))
			}

			else -> throw IllegalArgumentException("index $index is in ViewModelLoadLambda")
		}
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		when (index) {
			9 -> {
				val context = argument as mk.e_2
				result.getOrThrow()
				// Captured before the URL is rewritten, for the trace message.
				val originalUrl = (context.i as xj.c_2).a.toString()
				val defaultRequest = sj.e_2()
				val plugin = target as sj.f_2
				val request = context.i as xj.c_2
				val requestHeaders = request.c
				val headers = defaultRequest.a
				tc.a0_2.a(headers, requestHeaders)
				val headerValues = headers.i as MutableMap<String, List<String>>
				// Snapshot of the request's headers, taken before the defaults are applied.
				val headersBefore = headers.X0()
				plugin.a.invoke(defaultRequest)
				// Restore the request's header values and append the defaults that differ from them
				for ((key, values) in headersBefore.l()) {
					val current = headers.v(key)
					if (current == null) {
						headers.l0(key, values)
						continue
					}
					if (current != values) {
						// For Cookie the value after the defaults are applied is kept as is.
						if (key == "Cookie") {
							continue
						}
						headerValues.remove(key)
						headers.l0(key, values)
						val added = headerValues[key]
						val addedSet = added?.toSet() ?: emptySet()
						val remaining = ArrayList<String>()
						for (value in current) {
							if (!addedSet.contains(value)) {
								remaining.add(value)
							}
						}
						headers.l0(key, remaining)
					}
				}
				// The request's protocol is filled in only when it has none.
				val url = defaultRequest.b.b()
				val protocol = url.J1
				val requestUrl = request.a
				if (requestUrl.d == null) {
					requestUrl.d = protocol
				}
				// A request without a host starts from the default URL with its own parts laid over it
				if (requestUrl.a.length <= 0) {
					val merged = bk.d0_2()
					merged.d = protocol
					merged.a = url.i
					merged.g(url.X.takeIf { it != 0 } ?: url.K1.X)
					h1_2.f(merged, url.L1.value as String)
					merged.e = url.N1.value as String
					merged.f = url.O1.value as String
					val parameters = bk.o_2(1)
					parameters.F0(g1_2.c(url.M1.value as String))
					merged.i = parameters
					merged.j = l0_2(parameters)
					merged.g = url.P1.value as String
					merged.b = url.a1
					merged.d = requestUrl.d
					val requestPort = requestUrl.c
					// Port 0 counts as unset, so the default port stays.
					if (requestPort != 0) {
						merged.g(requestPort)
					}
					var segments: List<String> = merged.h
					val requestSegments: List<String> = requestUrl.h
					if (!requestSegments.isEmpty()) {
						// A request path with an empty first segment replaces the default path.
						// Otherwise it is relative: default [api, v1] with request [items] gives
						// [api, items].
						if (segments.isEmpty() || requestSegments.first().length == 0) {
							segments = requestSegments
						} else {
							// The last default segment is replaced by the request's path
							segments = buildList(requestSegments.size + segments.size - 1) {
								for (position in 0 until segments.size - 1) {
									add(segments[position])
								}
								addAll(requestSegments)
							}
						}
					}
					merged.h = segments
					// An empty request value keeps the default one.
					if (requestUrl.g.length > 0) {
						merged.g = requestUrl.g
					}
					// The defaults are copied aside before the request's parameters replace them,
					// and they are added back only for keys the request lacks. Example: default
					// page=1&lang=en with request page=3 gives page=3&lang=en.
					val defaultParameters = bk.o_2(1)
					tc.a0_2.a(defaultParameters, merged.i)
					val requestParameters = requestUrl.i
					merged.i = requestParameters
					merged.j = l0_2(requestParameters)
					for ((key, values) in defaultParameters.l()) {
						if (!merged.i.contains(key)) {
							merged.i.l0(key, values)
						}
					}
					i1_2.b(requestUrl, merged)
				}
				val attributes = defaultRequest.c
				// Keys are copied to a list first, so the attribute map is not iterated while
				// entries are added. Request attributes win over defaults.
				for (key in attributes.d().keys.toList()) {
					if (!request.f.b(key)) {
						request.f.f(key, attributes.c(key))
					}
				}
				// The request's headers are replaced as a whole by the merged set.
				request.c.clear()
				request.c.F0(headers.X0())
				sj.g_2.a.trace("Applied DefaultRequest to " + originalUrl + ". New url: " + request.a)
				return Unit
			}

			else -> throw IllegalArgumentException("index $index is in ViewModelLoadLambda")
		}
	}
	val index: Int
	var target: Any? = null
	var argument: Any? = null
}

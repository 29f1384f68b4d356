package app.callbacks2

import android.view.InputDevice
import android.view.KeyEvent
import annotated.HasAnnotations
import annotations.AnnotationLookup
import annotations.QualifierApplicability
import api.ApiPayload
import builtins.AnnotationNames
import builtins.BuiltInNames
import calls.NetworkCall
import classfinders.KotlinClassLocator
import com.google.android.gms.internal.ads.tg_2
import com.google.android.gms.internal.ads.yo0
import common.PendingContinuations
import common.ResolverContext
import content.EmptyBody
import content.RawContent
import continuations.ResumableContinuation
import deserialization.DeserializationComponents
import deserialized.DeserializedClass
import deserialized.LazyAnnotations
import descriptorimpl.DescriptorLambda
import descriptorimpl.EnumEntryDescriptors
import descriptorimpl.NamedDescriptor
import descriptorimpl.SyntheticAccessor
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.SourceElement
import descriptorutils.DescriptorClassIds
import enums.EnumEntryIndex
import focus.FocusManager
import focus.FocusOwner
import futures.PendingResult
import header.HeaderKind
import http.Endpoint
import http.RequestMethod
import javaresolve.JavaResolverComponents
import keyboard.DelegatingKeyboardController
import keys.ComposeKeyEvent
import keys.KeyEvents
import kotlintypes.ResolvedType
import lazyjava.ClassLookupRequest
import lazyjava.FoundClass
import lazyjava.JavaClassMemberScope
import lazyjava.JavaPackageScope
import lazyjava.LazyJavaAnnotationOwner
import lazyjava.LazyJavaClassDescriptor
import lazyjava.NotFoundClass
import lazyjava.ScopeLambda
import lazyjava.SkippedClass
import metadata.ClassFileVersion
import names.ClassIdentifier
import names.Identifier
import net.lorsavia.zw.wiiva.domain.model.Item
import http.body.HttpCallback
import network.NetworkResponse
import protos.EnumEntryProto
import qualifiers.IndexedQualifiers
import qualifiers.JavaTypeQualifiers
import qualifiers.TypeWithQualifiers
import reflectjava.ClassIds
import reflectjava.JavaClassImpl
import reflectjava.JavaFieldElement
import request.RequestBuilder
import results.KindedValue
import rows.RowListLambda
import runtime.ReflectBinaryClass
import screens.ScreenListLambda
import selection.SelectionManager
import snapshots.NestedSnapshot
import snapshots.SnapshotInvalidSet
import snapshots.SnapshotRegistry
import state.MutableValue
import storage.LazyValue
import storage.LockBasedStorage
import support.AnnotationResolution
import support.ClassLoading
import support.ClassLookupResult
import support.ReflectKotlinClasses
import support.RequestUrls
import synthetic.GeneratedPartsProvider
import text.HandleState
import text.KeyCodes
import text.TextFieldState
import typeinfo.BodyTypeInfo
import ui.UiListLambda
import widgets.WidgetListLambda
import work.BackgroundWorker
import workstate.WorkerStopped
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.typeOf

/**
 * Shared implementation of several small callbacks; [kind] selects which one [invoke] runs,
 * with [first] and [second] holding the captured values.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any?, HttpCallback {

    /**
     * Each kind expects fixed types in first, second and arg. A mismatch throws ClassCastException
     * inside the branch. Kinds outside 0 to 24 all fall to the snapshot branch.
     */
    override fun invoke(arg: Any?): Any? {
        var handled = false
        var result: Any? = null
        when (kind) {
            0 -> {
                val other = arg as CallableDescriptor
                val listener = first as OverridePairListener
                val descriptor = second as CallableDescriptor
                listener.onPair(descriptor, other)
                return Unit
            }
            1 -> {
                // The index must lie within the list, or an IndexOutOfBoundsException is thrown.
                // The same holds for every list branch below.
                val index = (arg as Number).toInt()
                return (first as UiListLambda).invoke((second as List<*>)[index])
            }
            2 -> {
                val builder = arg as RequestBuilder
                // This branch sends POST and strips any Authorization header before applying the
                // endpoint, so the request goes out without it. Kind 11 keeps the header.
                builder.method = RequestMethod.POST
                (builder.headers.values as MutableMap<String, Any?>).remove("Authorization")
                RequestUrls.applyEndpoint(builder, first as Endpoint)
                builder.body = second as ApiPayload
                val bodyClass = ApiPayload::class
                // typeOf failures of any kind are caught. The body type then carries the class
                // with a null type.
                val bodyType = try {
                    typeOf<ApiPayload>()
                } catch (e: Throwable) {
                    null
                }
                builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
                return Unit
            }
            3 -> {
                val index = (arg as Number).toInt()
                return (first as WidgetListLambda).invoke((second as List<*>)[index])
            }
            4 -> {
                val index = (arg as Number).toInt()
                return (first as WidgetListLambda).invoke((second as List<*>)[index])
            }
            5 -> {
                val index = (arg as Number).toInt()
                return (first as WidgetListLambda).invoke((second as List<*>)[index])
            }
            6 -> {
                val pending = first as PendingContinuations
                val continuation = second as ResumableContinuation<*>
                // The waiter is removed under the same lock that guards the list. Removing a
                // continuation that is absent is a no-op.
                synchronized(pending.lock) {
                    (pending.waiters as ArrayList<Any?>).remove(continuation)
                }
                return Unit
            }
            7 -> {
                val scope = first as JavaClassMemberScope
                val context = second as ResolverContext
                val name = arg as Identifier
                val nestedNames = scope.nestedClassNames
                val owner = scope.ownerDescriptor
                // Sources are checked in order: real nested classes, then generated ones, then
                // enum entries. The first set holding the name decides, and a name found there
                // never reaches the later sources, even if loading fails.
                if ((nestedNames.invoke() as Set<*>).contains(name)) {
                    val classFinder = (context.components as JavaResolverComponents).classFinder
                    val classId = DescriptorClassIds.classIdOf(owner)!!.child(name)
                    val packageName = classId.packageName
                    // Nested classes are loaded by their binary name (Outer$Inner).
                    val relativeName = classId.relativeName.unsafe.text.replace('.', '$')
                    // Example: package a.b with relative name Outer.Inner loads "a.b.Outer$Inner".
                    // In the root package it loads just "Outer$Inner".
                    val binaryName = if (!packageName.unsafe.isRoot()) packageName.unsafe.text + "." + relativeName else relativeName
                    val loadedClass = ClassLoading.tryLoad(classFinder.classLoader, binaryName)
                    val javaElement: JavaClassImpl?
                    if (loadedClass != null) {
                        javaElement = JavaClassImpl(loadedClass)
                    } else {
                        javaElement = null
                    }
                    if (javaElement != null) {
                        result = LazyJavaClassDescriptor(context, owner, javaElement, null)
                    }
                } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                    val generated = buildList<ClassDescriptor> {
                        ((context.components as JavaResolverComponents).syntheticPartsProvider as GeneratedPartsProvider)
                            .generateNestedClasses(owner, name, this, context)
                    }
                    // No generated class gives null. More than one throws IllegalStateException
                    // rather than picking one.
                    when (generated.size) {
                        0 -> {}
                        1 -> result = generated.single()
                        else -> error("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val field = (scope.enumEntryIndex.invoke() as Map<Identifier, *>)[name] as JavaFieldElement?
                    if (field != null) {
                        val components = context.components as JavaResolverComponents
                        val storage = components.storageManager
                        // The member names are computed lazily through the scope's storage, not
                        // when the entry is created.
                        val memberNames = LazyValue(storage as LockBasedStorage, ScopeLambda(scope, 2))
                        result = EnumEntryDescriptors.create(
                            components.storageManager,
                            scope.ownerDescriptor,
                            name,
                            memberNames,
                            AnnotationResolution.resolve(context, field),
                            components.sourceElementFactory.source(field)
                        )
                    }
                }
                return result
            }
            8 -> {
                val accessor: NamedDescriptor = first as SyntheticAccessor
                val scope = second as JavaClassMemberScope
                val accessorName = arg as Identifier
                // If the accessor itself has the requested name, only it is returned. Otherwise
                // declared and inherited accessors are concatenated, declared first.
                return if (accessor.getName() == accessorName) listOf(accessor)
                else scope.declaredAccessors(accessorName) + scope.inheritedAccessors(accessorName)
            }
            9 -> {
                val packageScope = first as JavaPackageScope
                val scopeContext = packageScope.context
                val context = second as ResolverContext
                val components = context.components as JavaResolverComponents
                val request = arg as ClassLookupRequest
                val packageFragment = packageScope.packageFragment
                val classId = ClassIdentifier(packageFragment.fqName, request.name)
                var javaElement = request.javaClass
                var lookup: KindedValue? = null
                // A Java class given in the request is resolved by its own name through the
                // locator's loader. Otherwise the locator searches by class id.
                if (javaElement != null) {
                    val locator: KotlinClassLocator = components.kotlinClassLocator
                    val className = javaElement.fqName()
                    if (className != null) {
                        val text = className.unsafe.text
                        if (text != null) {
                            val loadedClass = ClassLoading.tryLoad(locator.loader as ClassLoader, text)
                            if (loadedClass != null) {
                                val binaryClass = ReflectKotlinClasses.create(loadedClass)
                                if (binaryClass != null) {
                                    lookup = KindedValue(13, binaryClass)
                                }
                            }
                        }
                    }
                } else {
                    lookup = components.kotlinClassLocator.findClass(classId, ClassFileVersion.CURRENT)
                }
                val binaryClass: ReflectBinaryClass?
                if (lookup != null) {
                    binaryClass = lookup.value as ReflectBinaryClass
                } else {
                    binaryClass = null
                }
                val binaryClassId: ClassIdentifier?
                if (binaryClass != null) {
                    binaryClassId = ClassIds.of(binaryClass.klass)
                } else {
                    binaryClassId = null
                }
                // Binary classes whose id is nested or local end here with null. Only top-level
                // hits, or lookups with no binary class at all, go on to deserialization or the
                // Java fallback.
                if (binaryClassId == null || !binaryClassId.isNested() && !binaryClassId.isLocal) {
                    var lookupResult: ClassLookupResult = NotFoundClass
                    if (binaryClass != null) {
                        // Only a CLASS header is deserialized. Any other header kind yields
                        // SkippedClass, which returns null without trying the Java class loader.
                        if (binaryClass.header.kind == HeaderKind.CLASS) {
                            val resolver = (scopeContext.components as JavaResolverComponents).deserializedResolver
                            val classData = resolver.readClassData(binaryClass)
                            // If the class data or the deserialized descriptor is null, the result
                            // stays NotFoundClass, so the Java fallback below still runs.
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                resolver.components().classDeserializer.deserializeClass(ClassIds.of(binaryClass.klass), classData)
                            }
                            if (descriptor != null) {
                                lookupResult = FoundClass(descriptor)
                            }
                        } else {
                            lookupResult = SkippedClass
                        }
                    }
                    when (lookupResult) {
                        is FoundClass -> result = lookupResult.descriptor
                        is SkippedClass -> {}
                        is NotFoundClass -> {
                            // The class is loaded by binary name only when the request carried no
                            // Java class. A supplied element is reused as is.
                            if (javaElement == null) {
                                val classFinder = components.classFinder
                                val packageName = classId.packageName
                                val relativeName = classId.relativeName.unsafe.text.replace('.', '$')
                                val binaryName = if (!packageName.unsafe.isRoot()) packageName.unsafe.text + "." + relativeName else relativeName
                                val loadedClass = ClassLoading.tryLoad(classFinder.classLoader, binaryName)
                                if (loadedClass != null) {
                                    javaElement = JavaClassImpl(loadedClass)
                                } else {
                                    javaElement = null
                                }
                            }
                            val fqName = if (javaElement != null) javaElement.fqName() else null
                            // The class is accepted only if its name sits directly under this
                            // package fragment. A class at the root or in another package gives
                            // null.
                            if (javaElement != null && fqName != null && !fqName.unsafe.isRoot() && fqName.parent() == packageFragment.fqName) {
                                result = LazyJavaClassDescriptor(context, packageFragment, javaElement, null)
                            }
                        }
                    }
                }
                return result
            }
            10 -> {
                val index = first as EnumEntryIndex
                val owner = second as DeserializedClass
                val deserializationContext: tg_2 = owner.deserializationContext
                val name = arg as Identifier
                // A name with no proto in the index gives null.
                val entry = (index.entriesByName as LinkedHashMap<Identifier, *>)[name] as EnumEntryProto?
                return if (entry != null) {
                    EnumEntryDescriptors.create(
                        (deserializationContext.X as DeserializationComponents).storageManager,
                        owner,
                        name,
                        index.memberNames as LazyValue,
                        LazyAnnotations(
                            (deserializationContext.X as DeserializationComponents).storageManager,
                            DescriptorLambda(19, owner, entry, false)
                        ),
                        SourceElement.NONE
                    )
                } else {
                    null
                }
            }
            11 -> {
                val builder = arg as RequestBuilder
                builder.method = RequestMethod.POST
                RequestUrls.applyEndpoint(builder, first as Endpoint)
                val body = second
                // A null body is sent as EmptyBody but still declares the ApiPayload type.
                // RawContent is passed through with no body type.
                if (body == null) {
                    builder.body = EmptyBody
                    val bodyClass = ApiPayload::class
                    val bodyType = try {
                        typeOf<ApiPayload>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
                } else if (body is RawContent) {
                    builder.body = body
                    builder.bodyType = null
                } else {
                    builder.body = body
                    val bodyClass = ApiPayload::class
                    val bodyType = try {
                        typeOf<ApiPayload>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
                }
                return Unit
            }
            12 -> {
                // The cause may be null. Only WorkerStopped stops the worker with its reason. The
                // pending result is cancelled with false for every cause.
                val cause = arg as Throwable?
                if (cause is WorkerStopped) {
                    (first as BackgroundWorker).stop(cause.reason)
                }
                (second as PendingResult).cancel(false)
                return Unit
            }
            13 -> {
                // Any exception from cancel is swallowed, so this branch always returns Unit.
                try {
                    (first as NetworkCall).cancel()
                } catch (e: Throwable) {
                }
                return Unit
            }
            14 -> {
                val extractor = first as yo0
                val context = extractor.Z as ResolverContext
                val typeWithQualifiers = second as TypeWithQualifiers
                val type = typeWithQualifiers.type
                val annotated = arg as HasAnnotations
                // Type-use annotation owners, and any owner under TYPE_PARAMETER_BOUNDS
                // applicability, return true before the type is examined.
                if (annotated is LazyJavaAnnotationOwner) {
                    if (annotated.isTypeUse || (extractor.a1 as QualifierApplicability) == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        handled = true
                        return handled
                    }
                }
                // A null type, a non-primitive classifier, a missing Target or an empty argument
                // list all return false.
                if (type != null) {
                    val resolvedType = type as ResolvedType
                    val classifier = resolvedType.constructor().declarationDescriptor()
                    if (classifier != null && BuiltInNames.primitiveKindOf(classifier) != null) {
                        val annotation = AnnotationLookup.find(annotated, AnnotationNames.TARGET)
                        if (annotation != null) {
                            val arguments = AnnotationLookup.enumArguments(annotation, false)
                            if (!arguments.isEmpty()) {
                                // Applies when the target list contains TYPE.
                                for (value in arguments) {
                                    if ((value as String) == "TYPE") {
                                        handled = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                return handled
            }
            15 -> {
                val indexed = first as IndexedQualifiers?
                val defaults = second as Array<JavaTypeQualifiers>
                val index = (arg as Number).toInt()
                // Qualifiers found for this index win. Next comes the default at that index. An
                // index outside the defaults array gives NONE.
                if (indexed != null) {
                    val qualifiers = indexed.byIndex.get(index) as JavaTypeQualifiers?
                    if (qualifiers != null) {
                        return qualifiers
                    }
                }
                return if (index >= 0 && index < defaults.size) {
                    defaults[index]
                } else {
                    JavaTypeQualifiers.NONE
                }
            }
            16 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            17 -> {
                val checked = arg as Boolean
                val item = first as Item
                val selection = second as MutableValue
                // A new set replaces the old one rather than being mutated. Adding a uuid already
                // present or removing one that is absent leaves the contents unchanged.
                selection.value = if (checked) {
                    (selection.value as Set<Any?>) + item.uuid
                } else {
                    (selection.value as Set<Any?>) - item.uuid
                }
                return Unit
            }
            18 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            19 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            20 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            21 -> {
                val index = (arg as Number).toInt()
                return (first as ScreenListLambda).invoke((second as List<*>)[index])
            }
            22 -> {
                val index = (arg as Number).toInt()
                return (first as RowListLambda).invoke((second as List<*>)[index])
            }
            23 -> {
                val event = (arg as ComposeKeyEvent).nativeEvent
                // Back key released while a selection is shown clears it.
                if ((first as TextFieldState).handleState() == HandleState.Selection &&
                    event.keyCode == KeyEvent.KEYCODE_BACK && KeyEvents.eventType(event) == 1
                ) {
                    (second as SelectionManager).deselect(null)
                    // Returning true consumes the key, so the back press goes no further once the
                    // selection is cleared.
                    handled = true
                }
                return handled
            }
            24 -> {
                val event = (arg as ComposeKeyEvent).nativeEvent
                val focusManager = first as FocusManager
                val device = event.device
                // Only key-down events from a physical D-pad move the focus.
                if (device != null && (device.supportsSource(InputDevice.SOURCE_DPAD) &&
                        (!device.isVirtual && (KeyEvents.eventType(event) == 2 && event.source != InputDevice.SOURCE_KEYBOARD)))
                ) {
                    // Each D-pad direction returns the focus move's own outcome, so a failed move
                    // leaves the key unhandled.
                    if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_UP, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(5)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_DOWN, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(6)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_LEFT, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(3)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_RIGHT, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(4)
                    } else if (KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                        // Center always reports the key handled, even when no keyboard controller
                        // is present to show.
                        val keyboardController = (second as TextFieldState).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as DelegatingKeyboardController).show()
                        }
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                // The new snapshot takes the invalid set from arg, and the observers from first
                // and second, either of which may be null.
                val invalid = arg as SnapshotInvalidSet
                val id: Long
                // The read and increment share one lock, so concurrent callers never get the same
                // id. Example: nextId 7 gives this snapshot id 7 and leaves nextId at 8.
                synchronized(SnapshotRegistry.lock) {
                    id = SnapshotRegistry.nextId
                    SnapshotRegistry.nextId = 1 + id
                }
                val readObserver = first as ((Any?) -> Unit)?
                val writeObserver = second as ((Any?) -> Unit)?
                return NestedSnapshot(id, invalid, readObserver, writeObserver)
            }
        }
    }

    /**
     * The continuation is resumed with the response as received.
     */
    override fun onResponse(call: NetworkCall, response: NetworkResponse) {
        (second as ResumableContinuation<NetworkResponse>).resume(response)
    }

    /**
     * A failure on a canceled call is dropped and the continuation is not resumed from it. This
     * covers a call canceled through kind 13.
     */
    override fun onFailure(call: NetworkCall, e: IOException) {
        if (!call.canceled) {
            (second as ResumableContinuation<NetworkResponse>).resumeWithException(e)
        }
    }
}

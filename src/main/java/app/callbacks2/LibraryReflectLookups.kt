/*
 * Acts as one function value whose invoke picks a branch by kind. Each branch casts the captured
 * first and second values and the argument to the types it expects, and any kind without a branch
 * throws IllegalArgumentException. The class-lookup branches try several sources in a fixed order
 * and return null when every one misses. Kind 7 tries a nested Java class loaded by binary name,
 * then a generated nested class, then an enum entry. Kind 9 first tries a Kotlin binary class and
 * deserializes it, then falls back to a Java class. Both build the binary name from a class id the
 * same way.
 */
package app.callbacks2

import annotated.HasAnnotations
import annotations.AnnotationLookup
import annotations.QualifierApplicability
import builtins.AnnotationNames
import builtins.BuiltInNames
import classfinders.KotlinClassLocator
import com.google.android.gms.internal.ads.tg_2
import com.google.android.gms.internal.ads.yo0
import common.ResolverContext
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
import header.HeaderKind
import javaresolve.JavaResolverComponents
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
import protos.EnumEntryProto
import qualifiers.IndexedQualifiers
import qualifiers.JavaTypeQualifiers
import qualifiers.TypeWithQualifiers
import reflectjava.ClassIds
import reflectjava.JavaClassImpl
import reflectjava.JavaFieldElement
import results.KindedValue
import runtime.ReflectBinaryClass
import storage.LazyValue
import storage.LockBasedStorage
import support.AnnotationResolution
import support.ClassLoading
import support.ClassLookupResult
import support.ReflectKotlinClasses
import synthetic.GeneratedPartsProvider

/**
 * Library code (kotlin-reflect: override pairs, the nested class, accessor and package class
 * lookups of Java and deserialized classes, enum entries, type-use qualifier checks and the
 * qualifiers by index) that R8 merged into SwitchLambda. No job of the program builds these kinds;
 * the class stays out of the build. The kinds are the ones SwitchLambda held under the same numbers.
 */
class LibraryReflectLookups(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // handled is the Boolean result of kind 14 only; result is the nullable descriptor
        // returned by kinds 7 and 9.
        var handled = false
        var result: Any? = null
        when (kind) {
            0 -> {
                val other = arg as CallableDescriptor
                val listener = first as OverridePairListener
                val descriptor = second as CallableDescriptor
                // Kind 0 passes the captured descriptor first and the argument second, then
                // returns Unit.
                listener.onPair(descriptor, other)
                return Unit
            }
            7 -> {
                val scope = first as JavaClassMemberScope
                val context = second as ResolverContext
                val name = arg as Identifier
                val nestedNames = scope.nestedClassNames
                val owner = scope.ownerDescriptor
                // The three name sets are checked in this order, so a name found among the real
                // nested names never reaches the generated names or the enum entry index.
                if ((nestedNames.invoke() as Set<*>).contains(name)) {
                    val classFinder = (context.components as JavaResolverComponents).classFinder
                    // The !! throws NullPointerException when classIdOf gives no id for the owner;
                    // the nested id is the owner's id with name appended.
                    val classId = DescriptorClassIds.classIdOf(owner)!!.child(name)
                    val packageName = classId.packageName
                    // Nested classes are loaded by their binary name (Outer$Inner).
                    val relativeName = classId.relativeName.unsafe.text.replace('.', '$')
                    // Worked example: package a.b and relative name Outer.Inner give
                    // a.b.Outer$Inner; in the root package the result is just Outer$Inner, with no
                    // leading dot.
                    val binaryName = if (!packageName.unsafe.isRoot()) packageName.unsafe.text + "." + relativeName else relativeName
                    // When the class cannot be loaded, javaElement stays null and kind 7 returns
                    // null for a name that was listed as nested.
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
                    // The provider adds its classes to the list through this, the buildList
                    // receiver.
                    val generated = buildList<ClassDescriptor> {
                        ((context.components as JavaResolverComponents).syntheticPartsProvider as GeneratedPartsProvider)
                            .generateNestedClasses(owner, name, this, context)
                    }
                    // No generated class leaves result null, one is returned as is, and two or
                    // more with the same name throw IllegalStateException via error.
                    when (generated.size) {
                        0 -> {}
                        1 -> result = generated.single()
                        else -> error("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    // Only names present in the enum entry index get a descriptor here; any other
                    // name leaves result null.
                    val field = (scope.enumEntryIndex.invoke() as Map<Identifier, *>)[name] as JavaFieldElement?
                    if (field != null) {
                        val components = context.components as JavaResolverComponents
                        val storage = components.storageManager
                        // The enum entry's member names are computed lazily through the storage
                        // manager from a ScopeLambda over this scope, not at creation.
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
                // Null when the name is in none of the three sources, or its nested class fails to
                // load.
                return result
            }
            8 -> {
                val accessor: NamedDescriptor = first as SyntheticAccessor
                val scope = second as JavaClassMemberScope
                val accessorName = arg as Identifier
                // If the captured accessor has the requested name, only it is returned and the
                // scope is not asked. Otherwise the list holds the declared accessors followed by
                // the inherited ones.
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
                // The id to find is the package fragment's name plus the requested simple name.
                val classId = ClassIdentifier(packageFragment.fqName, request.name)
                var javaElement = request.javaClass
                var lookup: KindedValue? = null
                // With a Java class in the request, its fqName is loaded through the locator's
                // loader. lookup is set only when ReflectKotlinClasses.create gives a binary
                // class.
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
                    // Without a Java class, the locator searches by class id for the current class
                    // file version.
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
                // Deserialization runs only when no binary class was found or its id is top level.
                // A nested or local binary class id skips the whole block, and kind 9 returns
                // null.
                if (binaryClassId == null || !binaryClassId.isNested() && !binaryClassId.isLocal) {
                    // Starts as NotFoundClass. Only a CLASS header that reads and deserializes
                    // becomes FoundClass; any other header kind becomes SkippedClass, which
                    // returns null and never tries the Java fallback.
                    var lookupResult: ClassLookupResult = NotFoundClass
                    if (binaryClass != null) {
                        if (binaryClass.header.kind == HeaderKind.CLASS) {
                            val resolver = (scopeContext.components as JavaResolverComponents).deserializedResolver
                            val classData = resolver.readClassData(binaryClass)
                            // When readClassData gives null, descriptor stays null and
                            // lookupResult stays NotFoundClass, so the Java fallback below still
                            // runs.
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
                            // A Java class is loaded here only if the request carried none, using
                            // the same Outer$Inner binary name rule as kind 7.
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
                            // Accepted only if the Java class's fqName is non-root and its parent
                            // is this package. A class from another package is rejected, and so is
                            // a nested class, whose parent is its outer class.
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
                // Names missing from entriesByName make kind 10 return null.
                val entry = (index.entriesByName as LinkedHashMap<Identifier, *>)[name] as EnumEntryProto?
                return if (entry != null) {
                    // The descriptor reuses the index's shared lazy member names. Its annotations
                    // are built lazily from a DescriptorLambda over the owner and entry proto, and
                    // it has no source element.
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
            14 -> {
                val extractor = first as yo0
                val context = extractor.Z as ResolverContext
                val typeWithQualifiers = second as TypeWithQualifiers
                val type = typeWithQualifiers.type
                val annotated = arg as HasAnnotations
                if (annotated is LazyJavaAnnotationOwner) {
                    // A LazyJavaAnnotationOwner returns true at once when it is type-use, or when
                    // the extractor's applicability is TYPE_PARAMETER_BOUNDS, without looking at
                    // the type.
                    if (annotated.isTypeUse || (extractor.a1 as QualifierApplicability) == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        handled = true
                        return handled
                    }
                }
                // Otherwise true requires all of these: a non-null type, a classifier with a
                // primitive kind, a TARGET annotation, and "TYPE" among its enum arguments. Any
                // missing piece returns false.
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
                                    // Each argument is cast to String and compared by value; the
                                    // loop stops at the first "TYPE".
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
                // The index arrives as any Number and is truncated to Int.
                val index = (arg as Number).toInt()
                if (indexed != null) {
                    // An entry in indexed wins over the defaults; a null indexed or missing entry
                    // falls through to the defaults.
                    val qualifiers = indexed.byIndex.get(index) as JavaTypeQualifiers?
                    if (qualifiers != null) {
                        return qualifiers
                    }
                }
                // Worked example: with three defaults, index 2 gives defaults[2], while index 3 or
                // -1 gives JavaTypeQualifiers.NONE.
                return if (index >= 0 && index < defaults.size) {
                    defaults[index]
                } else {
                    JavaTypeQualifiers.NONE
                }
            }
            else -> throw IllegalArgumentException("LibraryReflectLookups kind $kind")
        }
    }
}

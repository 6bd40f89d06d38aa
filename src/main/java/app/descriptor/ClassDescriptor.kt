/*
 * Holds a fixed description of a serialized class: its serial name, kind, and each element's name,
 * descriptor, annotations and optional flag, all taken from a builder in the constructor and
 * stored in arrays indexed by element position. The index-based getters read those arrays
 * directly, and getElementIndex resolves a name through a map built from the names array. Equality
 * compares the serial name, the context descriptors, the element count, and each element's serial
 * name and kind. The hash is computed by DescriptorFactory on first use and reused afterwards.
 */
package app.descriptor

import app.serialization.DescriptorFactory

public class ClassDescriptor : ParameterDescriptor, ElementNames {
    private val annotations: List<@JvmSuppressWildcards Annotation>
    private val parameterCount: Int
    private val nullable: BooleanArray

    private val nameSet: HashSet<String>
    private val parameterNames: Array<String>
    private val indexByName: Map<String, Int>
    private val parameterDescriptors: Array<ParameterDescriptor>
    private val parameterAnnotations: Array<List<Annotation>>
    private val contextParameters: Array<ParameterDescriptor>

    private val serialName: String
    private val type: SerialKind
    private val hashLazy: Lazy<Int>

    /**
     * Element count comes from parameterCount, not from the builder's list sizes, so it must not
     * exceed them or the index getters and equals will throw on out-of-range positions.
     */
    public constructor(serialName: String, type: SerialKind, parameterCount: Int, contextParametersAndPropertyIndices: List<ParameterDescriptor>, builder: SerialDescriptorBuilder) {
        this.serialName = serialName
        this.type = type
        this.parameterCount = parameterCount
        this.annotations = builder.annotations
        this.nameSet = builder.names.toHashSet()
        this.parameterNames = builder.names.toTypedArray()
        this.parameterDescriptors = DescriptorFactory.toDescriptorArray(builder.descriptors)
        this.parameterAnnotations = builder.annotationLists.toTypedArray()
        this.nullable = builder.nullables.toBooleanArray()
        // toMap keeps the last pair for a repeated key, so names [a, b, a] map a to 2, while
        // nameSet holds only two entries.
        this.indexByName = parameterNames.withIndex().map { it.value to it.index }.toMap()
        this.contextParameters = DescriptorFactory.toDescriptorArray(contextParametersAndPropertyIndices)
        // Lazy because hashOf receives this object; the hash is only computed on the first
        // hashCode call, after construction has finished.
        this.hashLazy = lazy { DescriptorFactory.hashOf(this) }
    }

    public override fun getAnnotations(): List<Annotation> {
        return this.annotations
    }

    public override fun getSerialName(): String {
        return this.serialName
    }

    public override fun getElementsCount(): Int {
        return this.parameterCount
    }

    public override fun getKind(): SerialKind {
        return this.type
    }

    public override fun getElementAnnotations(index: Int): List<Annotation> {
        return this.parameterAnnotations[index]
    }

    public override fun getElementName(index: Int): String {
        return this.parameterNames[index]
    }

    public override fun isElementOptional(index: Int): Boolean {
        return this.nullable[index]
    }

    public override fun getElementDescriptor(index: Int): ParameterDescriptor {
        return this.parameterDescriptors[index]
    }

    public override fun getElementNames(): Set<String> {
        return this.nameSet
    }

    public override fun getElementIndex(name: String): Int {
        // An unknown name returns -3 instead of throwing, so callers must check for it before
        // indexing.
        return this.indexByName[name] ?: -3
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ClassDescriptor) {
            return false
        } else {
            // Element descriptors are compared only by serial name and kind, so descriptors whose
            // element names or annotations differ can still be equal; context parameters use each
            // element's own equals through contentEquals.
            return if (this.serialName == other.getSerialName() && this.contextParameters.contentEquals(other.contextParameters) && this.parameterCount == other.getElementsCount()) {
                for (index in 0 until this.parameterCount) {
                    if (this.parameterDescriptors[index].getSerialName() != other.getElementDescriptor(index).getSerialName()) {
                        return false
                    }

                    if (this.parameterDescriptors[index].getKind() != other.getElementDescriptor(index).getKind()) {
                        return false
                    }
                }

                true
            } else {
                false
            }
        }
    }

    public override fun hashCode(): Int {
        return this.hashLazy.value
    }

    public override fun toString(): String {
        return DescriptorFactory.describe(this)
    }
}

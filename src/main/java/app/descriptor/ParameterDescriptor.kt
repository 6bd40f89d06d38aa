package app.descriptor

/**
 * What a serialized structure looks like: its name, kind and, by index, each element's name,
 * annotations, optionality and own descriptor.
 */
interface ParameterDescriptor {
    fun getAnnotations(): List<Annotation>
    fun getSerialName(): String
    fun getElementsCount(): Int
    fun getKind(): SerialKind
    fun getElementAnnotations(index: Int): List<Annotation>
    fun getElementName(index: Int): String
    fun isElementOptional(index: Int): Boolean
    fun getElementDescriptor(index: Int): ParameterDescriptor
    fun getElementIndex(name: String): Int
}

/** A descriptor that keeps the set of its element names. */
interface ElementNames {
    fun getElementNames(): Set<String>
}

/** The shape of a serialized structure. */
enum class SerialKind {
    CLASS,
    OBJECT,
}

/**
 * Collects a descriptor's elements in order: names, their descriptors, annotations and whether
 * each may be left out; annotations are the structure's own.
 */
class SerialDescriptorBuilder(val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val names = ArrayList<String>()
    val descriptors = ArrayList<ParameterDescriptor>()
    val annotationLists = ArrayList<List<Annotation>>()
    val nullables = ArrayList<Boolean>()

    val elementNames: List<String>
        get() = names
}

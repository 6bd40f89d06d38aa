package app.serialization

import app.descriptor.ParameterDescriptor

/** Helpers the descriptors share: array copies, their hash and their printed form. */
object DescriptorFactory {
    @JvmStatic
    fun toDescriptorArray(list: List<ParameterDescriptor>?): Array<ParameterDescriptor> =
        list?.toTypedArray() ?: arrayOf()

    /** From the serial name and each element's serial name and kind, as equals compares them. */
    @JvmStatic
    fun hashOf(descriptor: ParameterDescriptor): Int {
        var result = descriptor.getSerialName().hashCode()
        for (index in 0 until descriptor.getElementsCount()) {
            val element = descriptor.getElementDescriptor(index)
            result = 31 * result + element.getSerialName().hashCode()
            result = 31 * result + element.getKind().hashCode()
        }
        return result
    }

    /** "name(first: firstType, second: secondType)". */
    @JvmStatic
    fun describe(descriptor: ParameterDescriptor): String =
        (0 until descriptor.getElementsCount()).joinToString(", ", descriptor.getSerialName() + "(", ")") {
            descriptor.getElementName(it) + ": " + descriptor.getElementDescriptor(it).getSerialName()
        }
}

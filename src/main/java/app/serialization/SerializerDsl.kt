package app.serialization

/** A serializer of a fixed object: its descriptor takes the annotations kept here. */
class SerializerDsl {
    var annotations: List<Annotation> = emptyList()
}

package app.serialization

/** A serializer instance handed out by the factory lambdas. */
class Serializer

package app.cache

/** A reference cache instance handed out by the factory lambdas. */
class ReferenceCache

/*
 * Factory base holding an owning ServiceLocator and a singleton flag that defaults to true.
 */
package com.vungle.ads

abstract class ServiceCreator(private val owner: ServiceLocator, val isSingleton: Boolean = true) {

    abstract fun create(): Any
}

package com.vungle.ads

/**
 * create supplies the instance. isSingleton is true unless a caller passes false.
 */
abstract class a2_2(private val owner: p2_2, val isSingleton: Boolean = true) {

    abstract fun create(): Any
}

package com.applovin.impl.sdk.ad

import app.levels.LevelsManager
import io.realm.Realm

/**
 * Realm transaction that closes the manager's current level: marked skipped when [skip] is set,
 * otherwise completed. Then [onDone] runs.
 */
class f_2(
    private val manager: LevelsManager,
    private val skip: Boolean,
    private val onDone: () -> Unit
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        manager.currentProgress?.let {
            if (skip) it.skip = true else it.complete = true
        }
        onDone()
    }
}

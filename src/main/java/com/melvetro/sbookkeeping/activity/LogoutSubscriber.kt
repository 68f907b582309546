/*
 * Clears all tables, recreates the self member, the default book and the default classifies, then
 * emits 1 to tell the subscriber the reset is done.
 */
package com.melvetro.sbookkeeping.activity

import app.backup.BookKeepingRepository
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class LogoutSubscriber : FlowableOnSubscribe<Int> {
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        BookKeepingRepository.getInstance().clearAllTables()
        BookKeepingRepository.getInstance().createSelfMember()
        BookKeepingRepository.getInstance().createDefaultBook()
        BookKeepingRepository.getInstance().importClassifiesQuietly("default_classify_new.json")
        emitter.onNext(1)
    }
}

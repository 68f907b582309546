/*
 * Decides a logout on a background subscribe. If unbacked data exists, it starts a full backup and
 * emits 1; otherwise it resets the local database to defaults and emits 2.
 */
package com.melvetro.sbookkeeping.activity

import app.backup.CloudApi
import app.backup.BookKeepingRepository
import com.melvetro.sbookkeeping.helper.UserHelper
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

open class LogoutFallbackSubscriber : FlowableOnSubscribe<Int> {
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        if (BookKeepingRepository.getInstance().hasUnBackUpData()) {
            CloudApi.backUpAll(UserHelper.getUserIdString(), 2, true)
            // Emitting 1 means nothing was cleared and the backup only started.
            emitter.onNext(1)
        } else {
            BookKeepingRepository.getInstance().clearAllTables()
            BookKeepingRepository.getInstance().createSelfMember()
            BookKeepingRepository.getInstance().createDefaultBook()
            BookKeepingRepository.getInstance().importClassifiesQuietly("default_classify_new.json")
            emitter.onNext(2)
        }
    }
}

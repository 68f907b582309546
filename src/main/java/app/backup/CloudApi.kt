/*
 * Syncs the local bookkeeping database with the server in three ways: it uploads unsynced rows,
 * pulls server data into local tables, and sends deletions. backUpAllWithCallback starts one task
 * per entity type on a five-thread pool. Each task turns local rows into server entities,
 * serializes them to JSON inside a request map, encrypts that map with AesUtils and posts it
 * synchronously. On success the task marks the rows synced and reports to reportBackUpProgress
 * through two shared atomic counters. pullData pages through batchPull via fetchSchedulePage, then
 * the saveServer* methods clear each local table and refill it with rows flagged isBackup = 1. The
 * delete*2 and upload* methods are single-item Rx calls, and getShareLog merges incremental
 * changes for shared books using a timestamp cursor kept in PrefHelper.
 */
package app.backup

import org.greenrobot.eventbus.EventBus
import android.net.Uri
import android.text.TextUtils
import com.melvetro.sbookkeeping.BookKeepingApp
import com.melvetro.sbookkeeping.base.BaseEntityNoData
import com.melvetro.sbookkeeping.database.entity.BillEntity
import com.melvetro.sbookkeeping.database.entity.BookEntity
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity
import com.melvetro.sbookkeeping.database.entity.MemberEntity
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity
import com.melvetro.sbookkeeping.database.entity.PropertyEntity
import app.backup.RecycleBinEntity
import com.melvetro.sbookkeeping.entity.BaseEntity
import com.melvetro.sbookkeeping.entity.BatchPullResponse
import com.melvetro.sbookkeeping.entity.CommonPackageEntity
import com.melvetro.sbookkeeping.entity.ServerBillEntity
import com.melvetro.sbookkeeping.entity.ServerBookEntity
import com.melvetro.sbookkeeping.entity.ServerBudgetEntity
import com.melvetro.sbookkeeping.entity.ServerClassifyEntity
import com.melvetro.sbookkeeping.entity.ServerMemberEntity
import com.melvetro.sbookkeeping.entity.ServerNewBudgetEntity
import com.melvetro.sbookkeeping.entity.ServerPeriodEntity
import com.melvetro.sbookkeeping.entity.ServerPropertyEntity
import com.melvetro.sbookkeeping.entity.ServerRecycleEntity
import com.melvetro.sbookkeeping.entity.ServerTagEntity
import com.melvetro.sbookkeeping.entity.ShareLogEntity
import com.melvetro.sbookkeeping.entity.UploadBillImageEntity
import com.melvetro.sbookkeeping.entity.UploadBillImageResp
import com.melvetro.sbookkeeping.entity.UploadMemberImageResp
import com.melvetro.sbookkeeping.event.BillChangeEvent
import com.melvetro.sbookkeeping.helper.UserHelper
import com.melvetro.sbookkeeping.http.IAppService
import com.melvetro.sbookkeeping.interfaces.BatchBackUpCallback
import com.melvetro.sbookkeeping.interfaces.BatchPullCallback
import com.melvetro.sbookkeeping.interfaces.IInviteCheckCallback
import com.melvetro.sbookkeeping.interfaces.IScheduleListReqCallback
import com.melvetro.sbookkeeping.interfaces.IServerDelCallback
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import top.zibin.luban.Luban
import java.io.File
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * 本地数据与服务器之间的备份、拉取和删除同步。
 */
class CloudApi {
    companion object {
        /**
         * Shared by the backup tasks and by the per-item deletions that the delete*OnServer
         * methods enqueue. With five threads, at most five requests run at once; the other
         * submitted tasks wait in the pool's queue in submission order.
         */
        private val backUpService: ExecutorService = Executors.newFixedThreadPool(5)
        /**
         * Holds the JSON of channel, app version and package name, built once in init below. Every
         * request map in this class sends it under "commonPackageInfo". Because it is a var, any
         * code that reassigns it changes what later requests send.
         */
        var packageStr: String = ""

        /**
         * Runs the first time the companion is touched. BookKeepingApp.context must already be
         * usable then, or building the package entity fails before any sync method can run.
         */
        init {
            val pkgEntity = CommonPackageEntity().apply {
                channel = ClockUtils.getChannel(BookKeepingApp.context)
                appVersion = ClockUtils.getVersionName()
                packageName = BookKeepingApp.context.getPackageName()
            }
            packageStr = JsonUtils.toJson(pkgEntity)
        }

        /**
         * A convenience entry point with no progress callback. Without a callback,
         * reportBackUpProgress does nothing, and the tasks only upload and mark rows synced.
         */
        fun backUpAll(uuid: String, from: Int, fromLogout: Boolean = false) {
            backUpAllWithCallback(uuid, from, fromLogout, null)
        }

        /**
         * Starts the background uploads and returns at once; the callback receives onProgress,
         * onResult or onFail later from pool threads. The value of from decides whether server
         * deletions also run: only from == 2 triggers them. backUpAll passes fromLogout = false,
         * and pullData calls backUpAll with from = 1, so neither of those paths deletes anything.
         */
        fun backUpAllWithCallback(
            uuid: String,
            from: Int,
            fromLogout: Boolean = false,
            callback: BatchBackUpCallback? = null
        ) {
            // The user counts as a share user only when logged in and also flagged as in a share.
            // A stale share flag on a logged-out user therefore does not unlock the first three
            // uploads.
            val isShareUser = UserHelper.isLoggedIn() && UserHelper.getWhetherInShare()
            // Called on the caller's thread before any task is submitted, so onStart always comes
            // before any progress call, and those arrive from pool threads.
            callback?.onStart()


            // Both counters are shared by all tasks of this run. Every branch inside a task
            // increments one of the two, so their sum climbs toward the number of tasks started.
            // reportBackUpProgress compares that sum with totalStep to decide when the run is
            // finished.
            val sucCnt = AtomicInteger(0)
            val failCnt = AtomicInteger(0)
            // Example: a VIP, or a logout backup, gets 9; a non-VIP whose shared VIP is active
            // gets 3. If none of the four conditions in the gates below holds, no task starts, and
            // the callback sees onStart with nothing after it.
            val totalStep = if (UserHelper.isVip() || fromLogout) 9 else 3

            // Bills, books and properties form the set that shared-VIP and share users may upload.
            // These three tasks use the share master's uuid when in a share, so shared edits land
            // in the master's data.
            if (UserHelper.isVip() || UserHelper.isSharedVipActive() || fromLogout || isShareUser) {
                // Every task reports against the number of tasks started in this run: 9 when all
                // are started, otherwise 3.
                backUpService.execute { backUpBills(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpBooks(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpProperties(uuid, sucCnt, callback, totalStep, failCnt) }
            }

            // The other six entity types upload only for a VIP or on logout. That matches the 9
            // chosen for totalStep on the same condition.
            if (UserHelper.isVip() || fromLogout) {
                backUpService.execute { backUpBudgets(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpPeriods(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpClassifies(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpTags(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpMembers(uuid, sucCnt, callback, totalStep, failCnt) }
                backUpService.execute { backUpRecycles(uuid, sucCnt, callback, totalStep, failCnt) }
            }

            // The deletions do not touch the progress counters, so onResult can fire while
            // deletions are still running. Each delete*OnServer call runs on ThreadPools and then
            // fans its items out onto backUpService. Uploads and deletions of the same type have
            // no ordering between them.
            if (from == 2) {
                ThreadPools.getInstance().execute { deleteBillsOnServer(uuid) }
                ThreadPools.getInstance().execute { deleteBooksOnServer(uuid) }
                ThreadPools.getInstance().execute { deleteBudgetsOnServer(uuid) }
                ThreadPools.getInstance().execute { deletePeriodsOnServer(uuid) }
                ThreadPools.getInstance().execute { deleteClassifiesOnServer(uuid) }
                ThreadPools.getInstance().execute { deleteTagsOnServer(uuid) }
                ThreadPools.getInstance().execute { deleteMembersOnServer(uuid) }
                ThreadPools.getInstance().execute { deletePropertiesOnServer(uuid) }
                ThreadPools.getInstance().execute { deleteRecyclesOnServer(uuid) }
            }
        }

        /**
         * Turns the shared counters into a callback event. It runs on whichever pool thread just
         * finished a task, so the callback must be able to handle calls from background threads.
         * Example with totalStep 3: counts (1,0) give onProgress(33), (2,1) give onResult(2,1),
         * and (0,3) give onFail.
         */
        fun reportBackUpProgress(
            callback: BatchBackUpCallback?,
            totalStep: Int,
            successCnt: Int,
            failCnt: Int
        ) {
            // Without a callback, the method does nothing; the counters have still been
            // incremented by the caller.
            if (callback != null) {
                val finishedCnt: Int = successCnt + failCnt
                // The run counts as finished only when the sum equals totalStep exactly. If the
                // number of started tasks were different from totalStep, this branch would never
                // be reached, or a progress value would be reported past the point where the run
                // had ended.
                if (finishedCnt == totalStep) {
                    if (successCnt == 0) {
                        callback.onFail()
                    } else {
                        callback.onResult(successCnt, failCnt)
                    }
                } else {
                    // Float division is needed because integer division would give 0 until the
                    // last step. Example: 5 of 9 steps gives 55.55, which toInt truncates to 55.
                    val process: Float = finishedCnt.toFloat() / totalStep * 100
                    callback.onProgress(process.toInt())
                }
            }
        }


        /**
         * Uploads bills in one batch request. The gate counts all bills, but only the rows from
         * listBillsUnBackUp are sent and later marked synced. When the unsynced list is empty, the
         * step still counts as a success.
         */
        private fun backUpBills(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,
            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                // With an empty bill table, no request is made and the step is counted as a
                // success by the else branch at the bottom.
                if (DbManager.getInstance().countAllBills() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    // In a share, the records go under the master's uuid, while book_uuid_operater
                    // keeps the caller's own uuid so the server can tell who acted.
                    reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid
                    // Sent as 1 or 0 rather than a boolean; every request in this class uses the
                    // same encoding.
                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val schList = ArrayList<ServerBillEntity>()
                    // This list is kept so the exact rows that were sent can be passed to
                    // markBillsSynced after a successful response.
                    val localList = DbManager.getInstance().listBillsUnBackUp()
                    // Collects the bills whose extra3 was re-serialized below. They are written
                    // back locally so the stored member JSON matches what the server received.
                    val notRequiredUpdate = ArrayList<BillEntity>()

                    localList.forEach { bill ->
                        val sBill = ServerBillEntity()
                        sBill.schId = bill.billId
                        sBill.name = bill.remarks
                        sBill.tag = bill.subTypeName
                        sBill.day_value = bill.happenDate
                        sBill.book_type = bill.type
                        sBill.book_sortId = bill.bookId
                        sBill.book_money = bill.money
                        sBill.book_periodicId = bill.extra1
                        sBill.book_biaoqian = bill.extra2
                        sBill.ctime = bill.createDate

                        sBill.bg_img = bill.extra5

                        // When extra3 is empty, it is forwarded unchanged and the bill is not
                        // re-saved. Only non-empty member JSON goes through parsing and stamping.
                        if (TextUtils.isEmpty(bill.extra3)) {
                            sBill.book_chengyuan = bill.extra3
                        } else {
                            // JsonUtils.parseList returning null, for example on malformed JSON,
                            // leads to the else branch, which sends no members and leaves the
                            // local bill untouched.
                            val chengyuanList = JsonUtils.parseList(bill.extra3, MemberEntity::class.java)
                            if (chengyuanList != null) {
                                // 为本人成员补上当前用户的共享信息
                                for (chengyuanBean: MemberEntity in chengyuanList) {
                                    // Only the first self member (type 0, the type
                                    // saveServerMembers gives to "member_id_self") without a
                                    // shareName is stamped with the current user's display name,
                                    // avatar and id. The loop then breaks. A member that already
                                    // has a shareName is skipped, so running the backup again does
                                    // not stamp twice.
                                    if (chengyuanBean.type == 0 && TextUtils.isEmpty(chengyuanBean.shareName)) {
                                        chengyuanBean.memberName = "##自己##"
                                        chengyuanBean.shareName = "*#" + UserHelper.getShowUserName() + "#*"
                                        chengyuanBean.shareHeadUrl = UserHelper.getUserHeaderUrl()
                                        chengyuanBean.shareUuid = UserHelper.getUserIdString()
                                        break
                                    }
                                }
                                // Serialization happens even when no member was stamped, so every
                                // bill whose extra3 parses gets re-saved through
                                // notRequiredUpdate.
                                val tmpJson = JsonUtils.toJson(chengyuanList)
                                sBill.book_chengyuan = tmpJson
                                bill.extra3 = tmpJson
                                // The same BillEntity instance is both the row being updated and
                                // an element of localList. Later markBillsSynced therefore sees
                                // the rewritten extra3.
                                notRequiredUpdate.add(bill)
                            } else {
                                // A null is sent so the server gets no members for a bill whose
                                // local member JSON could not be parsed.
                                sBill.book_chengyuan = null
                            }
                        }

                        // The subtype code goes into book_tagBgimage; toLocalBill reads the same
                        // field back into subType.
                        sBill.book_tagBgimage = bill.subType

                        // assetsRecordId is set only for bills linked to a property record.
                        // Otherwise the ServerBillEntity default is serialized.
                        if(!bill.propertyRecordId.isNullOrEmpty()){
                            sBill.assetsRecordId=bill.propertyRecordId
                        }
                        schList.add(sBill)
                    }

                    // The else branch treats an empty unsynced list as success, so a table where
                    // every bill is already synced does not count as a failure.
                    if (schList.isNotEmpty()) {
                        if (notRequiredUpdate.isNotEmpty()) {
                            // The re-stamped bills are saved before the upload. If the request
                            // then fails, the local member JSON stays rewritten, but the rows are
                            // not marked synced, so they are sent again next run.
                            DbManager.getInstance().insertBills(notRequiredUpdate)
                            EventBus.getDefault().post(BillChangeEvent(null))
                        }

                        // The bill list travels as a JSON string nested inside the request map.
                        // The whole map is serialized again and encrypted as one string.
                        val json = JsonUtils.toJson(schList)
                        reqMap["schDataList"] = json

                        // A blocking call on the pool thread. A non-2xx reply gives a null body
                        // and is handled below, while I/O errors throw and land in the catch as a
                        // failure.
                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .billBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                            .execute()
                            .body()

                        // Success requires both a parsed body and the server's SUCCESS code. Any
                        // other code counts as one failed step, and the rows stay unsynced.
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            // The method is given the list that was read before the request, not a
                            // fresh query.
                            DbManager.getInstance().markBillsSynced(localList)
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        // The gate passed but nothing unsynced was found, so there was nothing to
                        // send, which counts as success.
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    // The bill table is empty, which also counts as success so the step total is
                    // still reached.
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                // Any exception, including one from JSON, encryption or the network, counts this
                // step as failed so the run can still reach totalStep.
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }

        /**
         * Uploads books. The gate uses countBooksUnBackUp, while the payload is built from
         * listBooks, which sends whatever that query returns. On success, markBooksSynced is
         * called without a list argument.
         */
        private fun backUpBooks(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,
            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                // When the count is zero, no request is made and the step counts as a success.
                if (DbManager.getInstance().countBooksUnBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid

                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val sortList = ArrayList<ServerBookEntity>()
                    // Unlike the bill task, this list is not passed on to the synced marker.
                    val localList = DbManager.getInstance().listBooks()
                    for (book in localList) {
                        val sBook = ServerBookEntity()
                        sBook.sortId = book.bookId
                        sBook.sortBgimage = book.cover
                        sBook.name = book.name
                        sBook.ctime = book.createDate
                        // ctime and createDate both carry the local createDate; toLocalBook reads
                        // the value back only from ctime.
                        sBook.createDate = book.createDate
                        // The book's classifyDataType travels in sortRecycleName and comes back
                        // into classifyDataType through toLocalBook.
                        sBook.sortRecycleName = book.classifyDataType
                        sortList.add(sBook)
                    }

                    if (sortList.isNotEmpty()) {
                        val json: String = JsonUtils.toJson(sortList)
                        reqMap["sortList"] = json

                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .bookBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            // After a successful upload the books are marked as backed
                            // up.
                            DbManager.getInstance().markBooksSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Runs inside the Flowable.create lambda of uploadSingleBillWithImage, on an io thread
         * after subscription. It prepares the bill's image file, compresses it, and posts the
         * encrypted bill map and the image as one multipart request. Every branch emits a single
         * UploadBillImageEntity. Exceptions thrown here reach the subscriber as onError, because
         * Flowable.create routes them that way.
         */
        private fun uploadBillImage(bill: BillEntity, reqMap: HashMap<String, Any?>,
            members: String?,emitter: FlowableEmitter<UploadBillImageEntity>) {
                // The "local_" marker is stripped to get the usable path or URI. extra5 must be
                // non-null here, since replace is called on it directly.
                var bgImgPath = bill.extra5.replace("local_", "")
                // A content URI cannot be handed to Luban as a path, so it is first decoded into
                // an oriented bitmap and saved into the app's files dir under a random UUID name.
                if (bgImgPath.startsWith("content://")) {
                    val bitmap = BitmapUtils.loadOrientedBitmap(Uri.parse(bgImgPath))
                    val file = File(
                        BookKeepingApp.context.getFilesDir().getAbsolutePath() + File.separator + UUID.randomUUID()
                            .toString() + ".jpg"
                    )
                    // The bitmap is saved as a JPEG file; the meaning of the final true argument
                    // depends on FileUtils, which is not shown in this document.
                    if (FileUtils.saveBitmapToFile(bitmap, file, true)) {
                        bgImgPath = file.getAbsolutePath()
                    } else {
                        // An empty path means the copy failed. The check below then reports isSuc
                        // = false without contacting the server.
                        bgImgPath = ""
                    }
                }
                // Only the content-URI branch can clear the path. A blank extra5 would also fall
                // into this branch.
                if (bgImgPath.isEmpty()) {
                    val entity = UploadBillImageEntity()
                    entity.isSuc = false
                    emitter.onNext(entity)
                } else {
                    // Luban compresses into LUBAN_PATH, and ignoreBy(1) sets its skip threshold to
                    // 1 KB. get() runs synchronously, which is acceptable because this code runs
                    // on an io thread.
                    val result = Luban.with(BookKeepingApp.context).load(bgImgPath).ignoreBy(1)
                        .setTargetDir(AppConfig.Path2.LUBAN_PATH).get()

                    // An empty result or a null first file is reported as a failed upload; only
                    // the first compressed file is ever sent.
                    if (result.isEmpty() || result[0] == null) {
                        val entity = UploadBillImageEntity()
                        entity.isSuc = false
                        emitter.onNext(entity)
                    } else {
                        val imgFile = result[0]
                        // The multipart form carries the encrypted bill map under "data". This is
                        // the same encrypted string format the plain billBackUp call sends as its
                        // body.
                        val multipartBodyBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("data", AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))

                        // The file name is the hash of the compressed file's path plus ".jpg", so
                        // the same compressed path always produces the same upload name.
                        val imgName = PasswordUtils.hash(imgFile.getAbsolutePath()) + ".jpg"
                        multipartBodyBuilder.addFormDataPart(
                            "bgimg",
                            imgName,
                            RequestBody.create(MediaType.parse("image/jpeg"), imgFile)
                        )

                        // Uses the multipart overload of billBackUp and executes it synchronously
                        // on the io thread.
                        val call = AppApiService.getInstance().getApi(IAppService::class.java)
                            .billBackUp(multipartBodyBuilder.build())
                        // Unlike the batch tasks, a null body, a non-SUCCESS code and a success
                        // each produce their own emitted entity.
                        val response = call.execute()
                        val body: BaseEntity<UploadBillImageResp>? = response.body()

                        // A null body covers non-2xx replies and unparseable responses, and the
                        // caller gets isSuc = false.
                        if (body == null) {
                            val entity = UploadBillImageEntity()
                            entity.isSuc = false
                            emitter.onNext(entity)
                        } else if (body.code == AppConfig.Http.SUCCESS) {
                            val entity = UploadBillImageEntity()
                            entity.isSuc = true
                            // The server's image URL and the stamped member JSON are handed back,
                            // so the caller can store both on the local bill.
                            entity.serverImgPath = body.data.imageUrl
                            entity.members = members
                            emitter.onNext(entity)
                        } else {
                            val entity = UploadBillImageEntity()
                            entity.isSuc = false
                            emitter.onNext(entity)
                        }
                    }
                }

        }
        /**
         * Uploads unsynced members. A member whose header image is a local file is sent in a
         * multipart request with one file part per such member; if no member has one, an encrypted
         * string is sent instead. The raw uuid is used even in a share, unlike the bill, book and
         * property tasks.
         */
        private fun backUpMembers(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,
            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                if (DbManager.getInstance().countMembersToBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    // Members are always sent under the caller's own uuid, never the share
                    // master's.
                    reqMap["uuid"] = uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid
                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val chengyuanList = ArrayList<ServerMemberEntity>()
                    val localList = DbManager.getInstance().listMembersUnBackUp()

                    var i = 0
                    val size = localList.size
                    // 头像为本地文件的成员位置，需随请求一起上传
                    val headerImgLocalList = ArrayList<Int>()

                    // An index loop is used because the position i is needed: it is both the
                    // member's place in chengyuanList and the suffix of its file part name.
                    while (i < size) {
                        val member = localList[i]
                        val sMember = ServerMemberEntity()
                        sMember.chengyuanId = member.memberId
                        sMember.name = member.memberName
                        sMember.orderby = member.sort
                        sMember.chengyuanBgimage = member.headerImg

                        // A header image counts as a local file only when it is longer than two
                        // characters and does not start with "http". Shorter values and URLs are
                        // sent as plain text in chengyuanBgimage.
                        if (!member.headerImg.isNullOrEmpty() && member.headerImg.length > 2) {
                            // Example: members at positions 0 and 2 with local paths record
                            // indexes [0, 2], which later become parts bgimg_0 and bgimg_2.
                            if (!member.headerImg.startsWith("http")) {
                                headerImgLocalList.add(i)
                            }
                        }
                        chengyuanList.add(sMember)
                        i++
                    }

                    // The list mirrors localList one-for-one, so it is empty only when the
                    // unsynced query returned nothing.
                    if (chengyuanList.isNotEmpty()) {
                        val json = JsonUtils.toJson(chengyuanList)
                        reqMap["chengyuanList"] = json

                        val call: Call<BaseEntityNoData>

                        // With no local images, the lighter encrypted-string call is used, and no
                        // file is read.
                        if (headerImgLocalList.isEmpty()) {
                            call = AppApiService.getInstance().getApi(IAppService::class.java)
                                .memberBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                        } else {
                            // The JSON member list still goes inside "data", and the images follow
                            // as separate form parts.
                            val multipartBodyBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("data", AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))

                            var j = 0
                            val headerImgLocalListSize = headerImgLocalList.size
                            while (j < headerImgLocalListSize) {
                                // index refers to localList, which has the same order as
                                // chengyuanList, so each part name points at the matching
                                // serialized member.
                                val index = headerImgLocalList[j]
                                val toUpload = localList[index]
                                val imgName = PasswordUtils.hash(toUpload.headerImg) + ".jpg"
                                // The file is read while the request is being written. If it is
                                // missing, execute throws, and the catch counts the step as
                                // failed.
                                multipartBodyBuilder.addFormDataPart(
                                    "bgimg_$index",
                                    imgName,
                                    RequestBody.create(MediaType.parse("image/jpeg"), File(toUpload.headerImg))
                                )
                                j++
                            }

                            call = AppApiService.getInstance().getApi(IAppService::class.java)
                                .memberBackUp(multipartBodyBuilder.build())
                        }

                        // Both call variants share this path, so the success and failure handling
                        // is the same for plain and multipart uploads.
                        val response = call.execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            // On success, markMembersSynced is called without a list argument.
                            DbManager.getInstance().markMembersSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Uploads unsynced budgets under the caller's own uuid. On success it calls
         * markBudgetsSynced; an empty list or a zero count counts as success.
         */
        private fun backUpBudgets(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,
            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                if (DbManager.getInstance().countBudgetsToBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    // As with members, budgets do not switch to the share master's uuid.
                    reqMap["uuid"] = uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid

                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val budgetList = ArrayList<ServerNewBudgetEntity>()
                    val localList = DbManager.getInstance().listBudgetsUnBackUp()

                    for (budget in localList) {
                        val sBudget = ServerNewBudgetEntity()
                        sBudget.budgetId = budget.budgetId
                        sBudget.sortId = budget.bookId
                        sBudget.tagName = budget.subItemName
                        sBudget.tagBgimage = budget.classifyType
                        sBudget.subItemType = budget.subItemType
                        sBudget.budgetnew = budget.money
                        sBudget.memberType = budget.memberType
                        sBudget.chengyuanBgimage = budget.memberHeadUrl
                        sBudget.weekStart = budget.weekStart
                        sBudget.weekEnd = budget.weekEnd
                        sBudget.dateType = budget.dateType
                        sBudget.dayOfYear = budget.year
                        sBudget.dayOfMonth = budget.month
                        // The day is fixed at 1, and year and month come from the budget.
                        sBudget.dayOfDay = 1
                        // ctime is the moment of upload, not a stored creation time, so each
                        // re-upload sends a new value.
                        sBudget.ctime = System.currentTimeMillis()
                        sBudget.position = budget.position
                        budgetList.add(sBudget)
                    }

                    if (budgetList.isNotEmpty()) {
                        val json = JsonUtils.toJson(budgetList)
                        reqMap["budgetnewList"] = json

                        // This is the newer budget endpoint; saveServerBudgets likewise reads only
                        // dataScheduleBudgetNew on pull.
                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .budgetBackUpNew(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                            .execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            DbManager.getInstance().markBudgetsSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Uploads unsynced recurring bills under the caller's own uuid, following the same count,
         * map, send and mark sequence as the other tasks.
         */
        private fun backUpPeriods(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,
            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                // A zero count skips the request and counts as success.
                if (DbManager.getInstance().countPeriodBillsToBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    reqMap["uuid"] = uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid

                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val periodList = ArrayList<ServerPeriodEntity>()
                    val localList = DbManager.getInstance().listPeriodBillsUnBackUp()

                    for (period in localList) {
                        val sPeriod = ServerPeriodEntity()
                        sPeriod.sortId = period.book_id
                        sPeriod.tagName = period.subTypeName
                        sPeriod.tagBgimage = period.subType
                        sPeriod.periodicId = period.periodId
                        sPeriod.money = period.money
                        sPeriod.remark = period.remarks
                        sPeriod.repetition = period.repeat
                        sPeriod.startTime = period.startDate
                        sPeriod.repetitionEnd = period.repeatEndDate
                        sPeriod.lastTime = period.lastDillDate
                        sPeriod.ctime = period.createDate
                        sPeriod.book_type = period.type
                        // extra3 travels as periodicIdUnion, and saveServerPeriods writes it back
                        // into extra3.
                        sPeriod.periodicIdUnion = period.extra3
                        periodList.add(sPeriod)
                    }

                    if (periodList.isNotEmpty()) {
                        val json = JsonUtils.toJson(periodList)
                        reqMap["periodicList"] = json

                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .periodBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                            .execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            DbManager.getInstance().markPeriodBillsSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Uploads unsynced property records. In a share it uses the master's uuid, like bills and
         * books. uploadSingleProperty builds the same entity mapping for a single request.
         */
        private fun backUpProperties(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,

            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                if (DbManager.getInstance().countPropertiesUnBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    // Switching uuid in a share keeps property records under the same owner as the
                    // bills that reference them.
                    reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid
                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val list = ArrayList<ServerPropertyEntity>()
                    val localList = DbManager.getInstance().listPropertiesUnBackUp()

                    for (property in localList) {
                        val sProperty = ServerPropertyEntity()
                        sProperty.assetsId = property.propertyId
                        // The record id is the key that deletePropertyItem and deleteProperty2 use
                        // on the server.
                        sProperty.assetsRecordId = property.propertyRecordId
                        sProperty.assetsGroupId = property.propertyGroupId
                        sProperty.schId = property.billId
                        sProperty.tagName = property.subTypeName
                        sProperty.tagBgimage = property.subType
                        sProperty.amount = property.adjustMoney
                        sProperty.note = property.propertyRemarks
                        sProperty.assetsType = property.propertyType
                        sProperty.assetsSubType = property.propertySubType
                        sProperty.digitsOfBank = property.bankCard
                        sProperty.assetsName = property.propertyName
                        sProperty.opreateType = property.operationType

                        sProperty.sortId = property.bookId
                        sProperty.book_type = property.type
                        sProperty.recordDate = property.recordDate
                        sProperty.ctime = property.createDate
                        sProperty.isLastGroup = property.isLastGroup

                        list.add(sProperty)
                    }

                    if (list.isNotEmpty()) {
                        val json = JsonUtils.toJson(list)
                        reqMap["assetsList"] = json

                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .propertyBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            // On success the property rows are marked as backed up.
                            DbManager.getInstance().markPropertiesSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Uploads unsynced classifies, skipping any without extra4. extra4 is sent as sortId, and
         * saveServerClassifys skips server rows without a sortId in the same way.
         */
        private fun backUpClassifies(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,

            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                if (DbManager.getInstance().countClassifiesUnBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    reqMap["uuid"] = uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid

                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    var i = 0
                    val classifyList = ArrayList<ServerClassifyEntity>()
                    val localList = DbManager.getInstance().listClassifiesUnBackUp()


                    val size = localList.size
                    while (i < size) {
                        val classify = localList[i]
                        // A skipped classify is neither sent nor excluded from the later
                        // markClassifiesSynced call, whose rows are chosen by DbManager.
                        if (classify.extra4.isNullOrEmpty()) {
                            i++
                            continue
                        }
                        val sClassify = ServerClassifyEntity()


                        sClassify.book_type = classify.type
                        sClassify.orderby = classify.sort
                        sClassify.tagBgimage = classify.subType
                        sClassify.tagName = classify.subTypeName
                        // extra4 is the book id this classify belongs to. Deletions identify a
                        // classify by the triple of extra4, subTypeName and type.
                        sClassify.sortId = classify.extra4


                        classifyList.add(sClassify)
                        i++
                    }

                    // If every unsynced classify lacked extra4, no request is made, and the step
                    // is still counted as a success.
                    if (classifyList.isNotEmpty()) {
                        val json = JsonUtils.toJson(classifyList)

                        reqMap["tagList"] = json

                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .classifyBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            // Only when every remaining classify was accepted are they marked
                            // as backed up.
                            DbManager.getInstance().markClassifiesSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Uploads unsynced tags, sending id, sort order and name. On the server, tags are later
         * deleted by name through deleteTagItem and deleteTag2.
         */
        private fun backUpTags(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,

            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                if (DbManager.getInstance().countTagsToBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    reqMap["uuid"] = uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid

                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val tagList = ArrayList<ServerTagEntity>()
                    val localList = DbManager.getInstance().listTagsUnBackUp()
                    for (tag in localList) {
                        val sTag = ServerTagEntity()
                        // The local tagId is sent as biaoqianId, and saveServerTags reads it back
                        // into tagId.
                        sTag.biaoqianId=tag.tagId

                        sTag.orderby = tag.sort
                        sTag.name = tag.tagName
                        tagList.add(sTag)
                    }

                    if (tagList.isNotEmpty()) {
                        val json = JsonUtils.toJson(tagList)

                        reqMap["biaoqianList"] = json

                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .tagBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            DbManager.getInstance().markTagsSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Uploads unsynced recycle-bin items, each flattened into one server row that carries
         * every possible source field, whether book, bill or classify. Unused fields stay at their
         * local values.
         */
        private fun backUpRecycles(
            uuid: String,
            sucCnt: AtomicInteger,
            callback: BatchBackUpCallback?,

            totalStep: Int,
            failCnt: AtomicInteger
        ) {
            try {
                // The gate counts unbacked recycle items, and the list sent comes from
                // listRecycleItemsUnBackUp.
                if (DbManager.getInstance().countRecycleItemsUnBackUp() > 0) {
                    val reqMap = HashMap<String, Any?>()
                    reqMap["commonPackageInfo"] = packageStr
                    reqMap["uuid"] = uuid
                    reqMap["action"] = AppConfig.Action2.UPDATE
                    reqMap["book_uuid_operater"] = uuid

                    reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                    val recycleList = ArrayList<ServerRecycleEntity>()
                    val localList = DbManager.getInstance().listRecycleItemsUnBackUp()

                    for (recycle in localList) {
                        val sRecycle = ServerRecycleEntity()
                        sRecycle.recycleId=recycle.recycleBinId
                        sRecycle.recycleBinType = recycle.recycleBinType
                        sRecycle.sortName=recycle.bookName
                        sRecycle.sortCover=recycle.bookCover
                        sRecycle.sortType=recycle.classifyDataType
                        sRecycle.sortId=recycle.bookId
                        sRecycle.remarks=recycle.remarks
                        sRecycle.book_type=recycle.billType
                        sRecycle.tagBgimage=recycle.classifyType
                        sRecycle.tagName=recycle.classifyName
                        sRecycle.book_money=recycle.billMoney
                        sRecycle.book_biaoqian=recycle.billTag
                        sRecycle.book_chengyuan=recycle.billMember
                        sRecycle.book_bg_img=recycle.billSingleImage
                        sRecycle.book_assetsId=recycle.propertyId
                        sRecycle.book_propertyGroupId=recycle.propertyGroupId
                        sRecycle.happenData=recycle.happenDate
                        sRecycle.ctime=recycle.createDate
                        sRecycle.ctimetwo= recycle.createDateTwo
                        // bookInRecycle goes along unchanged; toRecycleItem copies it back on
                        // pull.
                        sRecycle.bookInRecycle=recycle.bookInRecycle

                        recycleList.add(sRecycle)
                    }

                    if (recycleList.isNotEmpty()) {
                        val json = JsonUtils.toJson(recycleList)
                        reqMap["recycleList"] = json

                        val response = AppApiService.getInstance().getApi(IAppService::class.java)
                            .recycleBackUp(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()
                        if (response != null && response.code == AppConfig.Http.SUCCESS) {
                            // On success the recycle items are marked as backed up.
                            DbManager.getInstance().markRecycleItemsSynced()
                            val succeeded: Int = sucCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                        } else {
                            val failed: Int = failCnt.incrementAndGet()
                            reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
                        }
                    } else {
                        val succeeded: Int = sucCnt.incrementAndGet()
                        reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                    }
                } else {
                    val succeeded: Int = sucCnt.incrementAndGet()
                    reportBackUpProgress(callback, totalStep, succeeded, failCnt.get())
                }
            } catch (e: Exception) {
                val failed: Int = failCnt.incrementAndGet()
                reportBackUpProgress(callback, totalStep, sucCnt.get(), failed)
            }
        }
        /**
         * Fans out one task per member flagged for deletion onto backUpService, so each item
         * succeeds or fails on its own. A null list means nothing is sent.
         */
        private fun deleteMembersOnServer(uuid: String) {
            val localList = DbManager.getInstance().listMembersNeedDelete()
            // The null check guards against DbManager returning null rather than an empty list.
            if (localList != null) {
                for (member in localList) {
                    // The lambda captures this member object, so the task deletes the row as it
                    // was read, even if the database changes before the task runs.
                    backUpService.execute { deleteMemberItem(uuid, member) }
                }
            }
        }
        /**
         * Deletes one member on the server by name, then removes it locally only on success. A
         * failed or throwing request leaves the local row as it was.
         */
        private fun deleteMemberItem(uuid: String, member: MemberEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = uuid
                // Members are identified by name, not by memberId, both here and in
                // deleteMemberNoFlow below.
                reqMap["name"] = member.memberName
                reqMap["book_uuid_operater"] = uuid
                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteMemberSync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // The local delete runs only after the server confirms it, so a network
                    // failure leaves a row that can be sent again on a later from == 2 run.
                    DbManager.getInstance().deleteMemberNoFlow(member.memberName)
                }
            } catch (e: Exception) {
                // Errors are only printed, and no caller hears about them, because this runs as an
                // anonymous pool task.
                e.printStackTrace()
            }
        }
        /**
         * Every property flagged for deletion is sent for deletion. Each one is keyed by
         * its record id.
         */
        private fun deletePropertiesOnServer(uuid: String) {
            // As with the other fan-outs, a null list sends nothing, and each property then gets
            // its own pool task.
            val localList = DbManager.getInstance().listPropertiesNeedDelete()
            if (localList != null) {
                for (property in localList) {
                    // The property object is captured per task, so tasks for different records run
                    // in parallel on the five threads.
                    backUpService.execute { deletePropertyItem(uuid, property) }
                }
            }
        }
        /**
         * Deletes one property record on the server, using the share master's uuid when in a
         * share, and then removes it locally on success. Exceptions are caught and ignored without
         * logging.
         */
        private fun deletePropertyItem(uuid: String, property: PropertyEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                // The record id alone identifies the row; propertyId is not sent here, though
                // deleteProperty2 sends both.
                reqMap["assetsRecordId"] = property.propertyRecordId
                reqMap["book_uuid_operater"] = uuid
                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deletePropertySync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // Local removal uses the same record id, so the server and local keys stay
                    // paired.
                    DbManager.getInstance().removePropertyRecord(property.propertyRecordId)
                }
            } catch (e: Exception) {
            }
        }
        /**
         * Fans out one deletion task per flagged recycle item; a null list sends nothing.
         */
        private fun deleteRecyclesOnServer(uuid: String) {
            val localList = DbManager.getInstance().listRecycleItemsNeedDelete()
            if (localList != null) {
                for (recycle in localList) {
                    backUpService.execute { deleteRecycleItem(recycle, uuid) }
                }
            }
        }
        /**
         * Deletes one recycle item. The request sends a single-element JSON array, the same list
         * format deleteRecycle2 uses for batches.
         */
        private fun deleteRecycleItem(recycle: RecycleBinEntity, uuid: String) {
            try {
                val recycleIds = ArrayList<String>()
                recycleIds.add(recycle.recycleBinId)
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                // Even for one id, the value is a JSON array string, for example ["id"], not the
                // bare id.
                reqMap["recycleId"] = JsonUtils.toJson(recycleIds)
                reqMap["book_uuid_operater"] = uuid
                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteRecycleSync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // Local removal happens only after a SUCCESS reply; exceptions are swallowed
                    // without logging.
                    DbManager.getInstance().deleteRecycleItem(recycle.recycleBinId)
                }
            } catch (e: Exception) {
            }
        }
        /**
         * Fetches the changes made to the shared book since the cursor stored in
         * SHARE_LOG_SYNC_TIME and merges them locally. Only logged-in share users make the
         * request; anyone else gets onSuccess(false) on the caller's thread, with no request made.
         */
        fun getShareLog(callback: ISucFailCallback? = null) {
            // The same two conditions as isShareUser in backUpAllWithCallback.
            if (UserHelper.isLoggedIn() && UserHelper.getWhetherInShare()) {
                callback?.onStartReq()
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = UserHelper.getShareMasterUuid()
                // The cursor defaults to 0, so the first call asks for every change.
                // saveServerBills and onShareLogResult advance it.
                reqMap["update_time"] = PrefHelper.getLong(AppConfig.Cache.SHARE_LOG_SYNC_TIME, 0L)
                // The operator is the logged-in user's own id, while uuid names the master whose
                // log is read.
                reqMap["book_uuid_operater"] = UserHelper.getUserIdString()
                reqMap["book_share_user"] = 1
                // subscribeOn without observeOn: the result and error handlers run on an io
                // thread, so the callback must not touch views directly. The returned Disposable
                // is not kept.
                AppApiService.getInstance().getApi(IAppService::class.java)
                    .getShareLog(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { entity -> onShareLogResult(callback, entity) },
                        { e -> onShareLogError(callback, e) }
                    )
            } else {
                // false tells the caller no share sync was needed, as opposed to a failure.
                callback?.onSuccess(false)
            }
        }
        /**
         * Sorts log items into save and remove lists for bills, books and properties, merges each
         * pair into the database, and moves the cursor forward. gongxiangType values other than 0,
         * 1 and 2, and actionType values other than 0 and 1, are ignored.
         */
        private fun onShareLogResult(callback: ISucFailCallback?, entity: BaseEntity<ShareLogEntity>) {
            // A non-SUCCESS code reports onFail and leaves both the database and the cursor
            // untouched.
            if (entity.code == AppConfig.Http.SUCCESS) {
                val data = entity.data
                if (data != null) {
                    val shareLogs = data.dataGongXiangDoList
                    if (shareLogs != null) {
                        val savedBills = ArrayList<ServerBillEntity>()
                        val removedBills = ArrayList<ServerBillEntity>()
                        val savedBooks = ArrayList<ServerBookEntity>()
                        val removedBooks = ArrayList<ServerBookEntity>()
                        val savedProperties = ArrayList<ServerPropertyEntity>()
                        val removedProperties = ArrayList<ServerPropertyEntity>()
                        // Starts at 0 so that the cursor is only written when at least one item
                        // has a positive update_time.
                        var latestUpdate = 0L
                        // gongxiangType: 0 账单，1 账本，2 资产；actionType 区分 0 和 1 两类操作
                        for (item in shareLogs) {
                            // Keeps the largest update_time seen. Example: items at 100, 250 and
                            // 180 leave 250, whatever their order.
                            latestUpdate = latestUpdate.coerceAtLeast(item.update_time)
                            // 0 means bills, 1 books and 2 properties. Within each, actionType 1
                            // removes and 0 saves, and a null content list for an item is skipped.
                            when (item.gongxiangType) {
                                0 -> {
                                    val bills = item.billGongXiangNeiRong
                                    if (bills != null) {
                                        val actionType = item.actionType
                                        // Removals and saves are collected in separate lists, so
                                        // mergeServerBills receives both sets at once instead of
                                        // applying them item by item.
                                        if (actionType == 1) {
                                            removedBills.addAll(bills)
                                        } else if (actionType == 0) {
                                            savedBills.addAll(bills)
                                        }
                                    }
                                }
                                1 -> {
                                    val books = item.bookGongXiangNeiRong
                                    if (books != null) {
                                        val actionType = item.actionType
                                        if (actionType == 1) {
                                            removedBooks.addAll(books)
                                        } else if (actionType == 0) {
                                            savedBooks.addAll(books)
                                        }
                                    }
                                }
                                2 -> {
                                    val properties = item.propertyGongXiangNeiRong
                                    if (properties != null) {
                                        val actionType = item.actionType
                                        if (actionType == 1) {
                                            removedProperties.addAll(properties)
                                        } else if (actionType == 0) {
                                            savedProperties.addAll(properties)
                                        }
                                    }
                                }
                            }
                        }
                        // Merging runs in the order bills, books, properties, all on the io
                        // thread. The bill change event is posted before books and properties are
                        // merged.
                        DbManager.getInstance().mergeServerBills(savedBills, removedBills)
                        // Posted even when both bill lists are empty, so listeners refresh after
                        // every log that contains a non-null item list.
                        EventBus.getDefault().post(BillChangeEvent(null))
                        DbManager.getInstance().mergeServerBooks(savedBooks, removedBooks)
                        DbManager.getInstance().mergeServerProperties(savedProperties, removedProperties)
                        // An empty log leaves the stored cursor unchanged, rather than resetting
                        // it to 0 and refetching everything.
                        if (latestUpdate > 0L) {
                            PrefHelper.putLong(AppConfig.Cache.SHARE_LOG_SYNC_TIME, latestUpdate)
                        }
                    }
                }
                // Success is reported whenever the code is SUCCESS, even if data or the item list
                // was null and nothing was merged.
                callback?.onSuccess(true)
            } else {
                callback?.onFail()
            }
        }
        private fun onShareLogError(callback: ISucFailCallback?, e: Throwable) {
            callback?.onFail()
        }
         /**
          * pullData blocks on synchronous requests, so it is moved onto ThreadPools. The callback
          * then fires from that background thread.
          */
         fun pullAllData(uuid: String, callback: BatchPullCallback?) {
            ThreadPools.getInstance().execute { pullData(uuid, callback) }
        }
         /**
          * Checks, before a share invite is bound, whether the account already has too much server
          * data. It calls execute synchronously and does not catch exceptions, so it must be
          * called off the main thread, and network errors propagate to the caller.
          */
         fun batchPull(uuid: String, callback: IInviteCheckCallback){
            val reqMap: HashMap<String, Any?> = HashMap<String, Any?>()
            reqMap.put("commonPackageInfo", packageStr)
            reqMap.put("uuid", uuid)
            reqMap.put("book_uuid_operater", uuid)
            reqMap.put("book_share_user", 0)
            // Only page 1 is requested, so the size checks below see only the first page of bills
            // and books.
            reqMap.put("page", 1)

            val response = AppApiService.getInstance().getApi(IAppService::class.java)
                .batchPull(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()

            if (response != null && response.code == AppConfig.Http.SUCCESS) {
                val data=response.data
                if (data != null) {
                    // More than five bills on that page blocks the invite. Example: 6 blocks it, 5
                    // passes on to the book check.
                    if(data.dataScheduleSid != null && data.dataScheduleSid.size > 5){
                        callback.disableInvite("无法绑定，请在留言板联系客服")
                        return
                    }
                     if(data.dataScheduleSort != null && data.dataScheduleSort.size > 5){
                        callback.disableInvite("无法绑定，请在留言板联系客服")
                        return
                    }
                    // Reached only when neither list on the first page exceeds five entries; null
                    // lists count as empty.
                    callback.enableInvite()

                } else {
                    callback.disableInvite("数据异常")
                }
            } else {
                // A null body or a non-SUCCESS code gives a retry message, which is different from
                // the null-data case above.
                callback.disableInvite("绑定失败，请重试")
            }
        }
        /**
         * Creates the accumulator with an empty list for every data type, so fetchSchedulePage can
         * call addAll without null checks, and then starts paging. Paging state lives in
         * reqMap["page"], which must hold an Int.
         */
        private fun startSchedulePull(reqMap: HashMap<String, Any>, callback: IScheduleListReqCallback) {
            val batchPullResp: BatchPullResponse = BatchPullResponse()
            batchPullResp.dataScheduleSid = ArrayList<ServerBillEntity>()
            batchPullResp.dataScheduleSort = ArrayList<ServerBookEntity>()
            batchPullResp.dataScheduleTag = ArrayList<ServerClassifyEntity>()
            batchPullResp.dataScheduleBudget = ArrayList<ServerBudgetEntity>()
            batchPullResp.dataScheduleBudgetNew = ArrayList<ServerNewBudgetEntity>()
            batchPullResp.dataSchedulePeriodic = ArrayList<ServerPeriodEntity>()
            batchPullResp.dataScheduleChengyuan = ArrayList<ServerMemberEntity>()
            batchPullResp.dataScheduleBiaoqian = ArrayList<ServerTagEntity>()
            batchPullResp.dataScheduleAssets = ArrayList<ServerPropertyEntity>()
            batchPullResp.dataScheduleRecycle = ArrayList<ServerRecycleEntity>()

            // Runs synchronously on the current thread, so the callback fires before this method
            // returns.
            fetchSchedulePage(reqMap, batchPullResp, callback)
        }
        /**
         * Replaces local data with the server's on login. A non-shared user or a share master
         * pulls their own data. A share member pulls the master's bills, books and properties and
         * then their own data. Because startSchedulePull is synchronous, the try also covers
         * paging, the saves and exceptions thrown inside the callbacks.
         */
        private fun pullData(uuid: String, callback: BatchPullCallback?){
            try {
                val isShareUser = UserHelper.getWhetherInShare()

                // Share masters are treated like solo users and pull their own full dataset.
                if (!isShareUser || UserHelper.isShareMasterFlag()) {
                    val reqMap = HashMap<String, Any>()
                    reqMap.put("commonPackageInfo", packageStr)
                    reqMap.put("uuid", uuid)
                    reqMap.put("book_uuid_operater", uuid)
                    reqMap.put("book_share_user", if (UserHelper.getWhetherInShare()) 1 else 0)
                    // Starts at 0 because fetchSchedulePage increments before each request, so the
                    // first page requested is 1.
                    reqMap.put("page", 0)

                    startSchedulePull(reqMap, object : IScheduleListReqCallback {
                        override fun onError() {
                            callback?.onError()
                        }

                        override fun onSuccess(data: BatchPullResponse) {
                            // With no server data, nothing local is cleared. The caller completes,
                            // and the local data is then uploaded through backUpAll with from = 1,
                            // which sends no deletions.
                            if (data.hasValidData()) {
                                // More than ten local bills stops the overwrite and asks the
                                // caller to refuse login, so existing local data is not silently
                                // replaced. Example: 11 bills gives unableLogin, while 10
                                // proceeds.
                                if(DbManager.getInstance().countAllBills()>10){
                                    callback?.unableLogin()
                                }else{
                                    // 保存新数据
                                    saveServerBills(data)
                                    saveServerBooks(data)
                                    saveServerBudgets(data)
                                    saveServerPeriods(data)
                                    saveServerClassifys(data)
                                    saveServerTags(data)
                                    saveServerMembers(data)
                                    saveServerProperties(data)
                                    saveServerRecycles(data)
                                    callback?.onComplete()
                                }

                            } else {
                                // onComplete is called before the backup is started; backUpAll
                                // only queues tasks and returns at once.
                                callback?.onComplete()
                                backUpAll(uuid,1)
                            }

                        }
                    })
                } else {
                    // Share members face a stricter limit: more than five local bills or more than
                    // five books refuses the login before any request is made.
                    if (DbManager.getInstance().countAllBills()>5 || DbManager.getInstance().countBooks()>5){
                        callback?.unableLogin()
                        return
                    }
                    // 共享成员先拉取共享主账号的数据
                    val reqMap = HashMap<String, Any>()
                    reqMap.put("commonPackageInfo", packageStr)
                    // The first pull reads the master's data, while book_uuid_operater still
                    // identifies the member.
                    reqMap.put("uuid", UserHelper.getShareMasterUuid())
                    reqMap.put("book_uuid_operater", uuid)
                    reqMap.put("book_share_user", if (UserHelper.getWhetherInShare()) 1 else 0)
                    reqMap.put("page", 0)

                    startSchedulePull(reqMap, object : IScheduleListReqCallback {
                        override fun onError() {
                            callback?.onError()
                        }

                        override fun onSuccess(data: BatchPullResponse) {
                            // Only bills, books and properties come from the master, the types a
                            // share user may upload. Each save clears its table first.
                            saveServerBills(data)
                            saveServerBooks(data)
                            saveServerProperties(data)
                            // A fresh map restarts paging at 0 for the second pull, this time
                            // under the member's own uuid.
                            val nextHashMap = HashMap<String, Any>()
                            nextHashMap.put("commonPackageInfo", packageStr)
                            nextHashMap.put("uuid", uuid)
                            nextHashMap.put("book_uuid_operater", uuid)
                            nextHashMap.put("book_share_user", if (UserHelper.getWhetherInShare()) 1 else 0)
                            nextHashMap.put("page", 0)

                            // The second pull runs while this onSuccess is still on the stack. Its
                            // handler saves only books, and saveServerBooks clears the book table
                            // before inserting.
                            startSchedulePull(nextHashMap, SchedulePullCallback(callback,uuid))
                        }
                    })
                }
            } catch (e: Exception) {
                // Also receives exceptions from the saves and from the nested pull, because all of
                // them run synchronously inside this try.
                callback?.onError()
            }
        }

        /**
         * Asks the server to delete one recurring bill. The result goes to the callback from an io
         * thread, because no observeOn is applied, and a null callback is allowed.
         */
        fun deletePeriod2(uuid: String, periodId : String,bookId: String,subType : Int,subTypeName :String,type : Int,callback: IServerDelCallback?) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = uuid
            reqMap["periodicId"] = periodId
            reqMap["sortId"] = bookId
            // The subtype code goes under tagBgimage and the subtype name under tagName, the same
            // field pairing used when periods are uploaded.
            reqMap["tagBgimage"] = subType
            reqMap["tagName"] = subTypeName
            reqMap["book_type"] = type
            reqMap["book_uuid_operater"] = uuid

            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
            // The call is cold until subscribed, and subscribing here starts it at once; the
            // Disposable is dropped.
            AppApiService.getInstance().getApi(IAppService::class.java)
                .deletePeriod(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data ->onDeletePeriodResult(callback, data) },
                    { e -> onDeletePeriodError(callback, e) }
                )
        }

        /**
         * Deletes one property on the server by both propertyId and record id, under the share
         * master's uuid when in a share. The callback fires on an io thread.
         */
        fun deleteProperty2(uuid: String, propertyId: String,propertyRecordId: String, callback: IServerDelCallback?) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            // This matches deletePropertyItem, so sync and immediate deletion address the same
            // owner.
            reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
            reqMap["assetsId"] = propertyId
            reqMap["assetsRecordId"] = propertyRecordId
            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteProperty(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeletePropertyResult(callback, data)},
                    { e -> onDeletePropertyError(callback, e) }
                )
        }

        /**
         * Deletes a tag by name under the caller's own uuid, and reports the result on an io
         * thread.
         */
        fun deleteTag2(uuid: String, name: String, callback: IServerDelCallback?) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = uuid
            reqMap["name"] = name
            reqMap["book_uuid_operater"] = uuid

            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteTag(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeleteTagResult(callback, data)},
                    { e -> onDeleteTagError(callback, e) }
                )
        }

        /**
         * Returns the Flowable to the caller instead of subscribing, so nothing is sent until the
         * caller subscribes; results are then delivered on the main thread. Each non-null list is
         * sent as a JSON array string.
         */
        fun deleteRecycle2(
            uuid: String, ids :List<String>?,bookIds: List<String>?,names: List<String>?,types : List<Int>?
        ): Flowable<BaseEntityNoData> {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = uuid
            // A null list leaves its key out of the request entirely, which the server sees
            // differently from an empty array. An empty list is sent as [].
            if (ids != null) {
                reqMap["recycleId"] = JsonUtils.toJson(ids)
            }
            if (bookIds != null) {
                reqMap["sortId"] = JsonUtils.toJson(bookIds)
            }
            if (names != null) {
                reqMap["tagName"] = JsonUtils.toJson(names)
            }
            if (types != null) {
                reqMap["book_type"] = JsonUtils.toJson(types)
            }
            reqMap["book_uuid_operater"] = uuid

            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
            // subscribeOn io and observeOn main are applied here, so callers only need to
            // subscribe.
            return AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteRecycle(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Deletes a classify identified by name, type and book id. The uuid stays the caller's
         * own, while uuid_master names the share master when in a share.
         */
        fun deleteClassify2(
            uuid: String,

            subTypeName: String,
            type : Int,
            bookId: String, callback: IServerDelCallback?
        ) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = uuid
            reqMap["tagName"] = subTypeName
            reqMap["book_type"] = type
            reqMap["sortId"] = bookId
            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
            // deleteClassifyItem sends the same uuid and uuid_master pair.
            reqMap["uuid_master"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid

            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteClassify(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeleteClassifyResult(callback, data)},
                    { e -> onDeleteClassifyError(callback, e) }
                )
        }

        /**
         * Deletes a book on the server under the share master's uuid when in a share; the result
         * reaches the callback on an io thread.
         */
        fun deleteBook2(uuid: String, bookId: String, callback: IServerDelCallback?) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid

            reqMap["sortId"] = bookId
            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteBook(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeleteBookResult(callback, data)},
                    { e -> onDeleteBookError(callback, e) }
                )
        }

        /**
         * Deletes a member by name under the caller's own uuid. Errors go to
         * onDeleteMemberResult2, which reports onFail.
         */
        fun deleteMember2(uuid: String, name: String, callback: IServerDelCallback?) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = uuid
            reqMap["name"] = name
            reqMap["book_uuid_operater"] = uuid

            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteMember(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeleteMemberResult(callback, data)},
                    { e -> onDeleteMemberResult2(callback, e) }
                )
        }

        /**
         * Deletes one bill, and its linked property record when one is given, under the share
         * master's uuid when in a share. The result reaches the callback on an io thread.
         */
        fun deleteBill2(
            uuid: String, billId: String,propertyRecordId: String?, callback: IServerDelCallback?
        ) {

            val reqMap = hashMapOf<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
            reqMap["schId"] = billId
            // A null or empty record id leaves assetsRecordId out, so only the bill is addressed.
            if(!propertyRecordId.isNullOrEmpty()){
                reqMap["assetsRecordId"] = propertyRecordId
            }

            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteBill(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeleteBillResult(callback, data) },
                    { e -> onDeleteBillError(callback, e) }
                )
        }
        /**
         * Deletes only the image of a bill, keyed by billId. The Flowable is returned unsubscribed
         * and delivers on the main thread.
         */
        fun deleteBillImage2(uuid:String, billId:String): Flowable<BaseEntityNoData> {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
            reqMap["schId"] = billId
            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

            return AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteBillImage(
                    AesUtils.encrypt(
                        AppConfig.Http.HTTP_KEY, JsonUtils.toJson(
                            reqMap
                        )
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Builds the bill fields as a flat request map, not as a schDataList batch, then wraps
         * uploadBillImage in a cold Flowable. Each subscription repeats the image preparation and
         * the upload. The local bill is not modified; the stamped members come back in the emitted
         * entity for the caller to store.
         */
        fun uploadSingleBillWithImage(bill: BillEntity, uuid: String): Flowable<UploadBillImageEntity> {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            // The owner is chosen the same way as in backUpBills, so single uploads and batch
            // uploads land under the same account.
            reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid

            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

            // The flat keys here match the fields of ServerBillEntity used by backUpBills, except
            // bg_img: the image is sent as the "bgimg" file part instead.
            reqMap["action"] = AppConfig.Action2.UPDATE
            reqMap["schId"] = bill.billId
            reqMap["name"] = bill.remarks
            reqMap["tag"] = bill.subTypeName
            reqMap["day_value"] = bill.happenDate
            reqMap["book_type"] = bill.type
            reqMap["book_sortId"] = bill.bookId
            reqMap["book_money"] = bill.money
            reqMap["book_periodicId"] = bill.extra1
            reqMap["book_biaoqian"] = bill.extra2
            if(!bill.propertyRecordId.isNullOrEmpty()){
                reqMap["assetsRecordId"] = bill.propertyRecordId
            }


            var members: String? = null
            // The same self-member stamping as backUpBills: only the first type 0 member without a
            // shareName gets the current user's details.
            if (!TextUtils.isEmpty(bill.extra3)) {
                val chengyuanBeanList = JsonUtils.parseList(bill.extra3, MemberEntity::class.java)
                if (chengyuanBeanList != null) {
                    for (chengyuanBean in chengyuanBeanList) {
                        if (chengyuanBean.type == 0 && TextUtils.isEmpty(chengyuanBean.shareName)) {
                            chengyuanBean.memberName = "##自己##"
                            chengyuanBean.shareName = "*#" + UserHelper.getShowUserName() + "#*"
                            chengyuanBean.shareHeadUrl = UserHelper.getUserHeaderUrl()
                            chengyuanBean.shareUuid = UserHelper.getUserIdString()
                            break
                        }
                    }
                    // members stays null if extra3 is empty or fails to parse, and is sent as null
                    // in that case.
                    members = JsonUtils.toJson(chengyuanBeanList)
                }
            }

            // A null value is still put into the map, so whether it is serialized depends on how
            // JsonUtils handles nulls.
            reqMap["book_chengyuan"] = members
            reqMap["book_tagBgimage"] = bill.subType
            // day_type is always 0 in this request.
            reqMap["day_type"] = 0

            // BUFFER keeps the single emitted entity if the subscriber is not yet ready. The
            // emission happens on the io thread chosen below.
            val dataFlowable: Flowable<UploadBillImageEntity> = Flowable.create<UploadBillImageEntity>(
                { emitter ->
                    uploadBillImage(
                        bill, reqMap, members, emitter
                    )
                },
                BackpressureStrategy.BUFFER
            )
            // Work runs on io and the result is observed on the main thread, so callers can update
            // views directly.
            val responseFlowable: Flowable<UploadBillImageEntity> = dataFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            return responseFlowable

        }
        /**
         * Uploads a given list of properties immediately, but only for logged-in share users;
         * everyone else gets onSuccess(false) at once. The mapping matches backUpProperties, and
         * the result arrives on an io thread.
         */
        fun uploadSingleProperty(uuid: String, propertys: List<PropertyEntity>, callback: ISucFailCallback?) {
            val isShareUser = UserHelper.isLoggedIn() && UserHelper.getWhetherInShare()
            // Non-share users are answered synchronously, with no request made and no onStartReq.
            if (!isShareUser) {
                callback?.onSuccess(false)
                return
            }
            // Reached only for share users, so the uuid check below always takes the master
            // branch.
            callback?.onStartReq()

            // 构建请求参数
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            // Re-checking the share flag keeps this map identical to the one backUpProperties
            // builds.
            reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
            reqMap["action"] = AppConfig.Action2.UPDATE
            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

            val list = ArrayList<ServerPropertyEntity>()

            for (property :PropertyEntity in propertys) {
                val sProperty = ServerPropertyEntity()
                sProperty.assetsId = property.propertyId
                sProperty.assetsRecordId = property.propertyRecordId
                sProperty.assetsGroupId = property.propertyGroupId
                sProperty.schId = property.billId

                sProperty.tagName = property.subTypeName
                sProperty.tagBgimage = property.subType

                sProperty.amount = property.adjustMoney
                sProperty.note = property.propertyRemarks
                sProperty.assetsType = property.propertyType
                sProperty.assetsSubType = property.propertySubType
                sProperty.digitsOfBank = property.bankCard


                sProperty.assetsName = property.propertyName
                sProperty.opreateType = property.operationType

                sProperty.sortId = property.bookId
                sProperty.book_type = property.type
                sProperty.recordDate = property.recordDate
                sProperty.ctime = property.createDate
                sProperty.isLastGroup = property.isLastGroup

                list.add(sProperty)
            }

            val json=JsonUtils.toJson(list)

            reqMap["assetsList"] = json
            // The flow variant of the property endpoint is subscribed here. Success or failure is
            // reported through onPropertyBackUpResult and onPropertyBackUpError; the rows are not
            // marked synced.
            AppApiService.getInstance()
                .getApi(IAppService::class.java)
                .propertyBackUpFlow(
                    AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))
                )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data ->
                        onPropertyBackUpResult(callback, data)
                    },
                    { e ->
                        onPropertyBackUpError(callback, e)
                    }
                )

        }
        /**
         * Uploads one member together with its header image as part bgimg_0 and returns the
         * unsubscribed Flowable, which delivers on the main thread. headerImg must be a readable
         * local file path, since it is always attached as a file.
         */
        fun uploadSingleMember(uuid: String, member: MemberEntity): Flowable<BaseEntity<UploadMemberImageResp>> {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            // As in backUpMembers, the caller's own uuid is used even in a share.
            reqMap["uuid"] = uuid
            reqMap["action"] = AppConfig.Action2.UPDATE

            reqMap["book_uuid_operater"] = uuid
            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0


            val chengyuanList = ArrayList<ServerMemberEntity>()
            var sMember = ServerMemberEntity()
            sMember.chengyuanId = member.memberId
            sMember.name = member.memberName
            sMember.orderby = member.sort
            sMember.chengyuanBgimage = member.headerImg
            // The member sits at position 0 of the list, which is why its image part below is
            // named bgimg_0, following the index rule of backUpMembers.
            chengyuanList.add(sMember)

            val json: String = JsonUtils.toJson(chengyuanList)
            reqMap["chengyuanList"] = json

            val multipartBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "data",
                    AesUtils.encrypt(
                        AppConfig.Http.HTTP_KEY,
                        JsonUtils.toJson(reqMap)
                    )
                )

            // The name is the hash of the local path plus ".jpg", computed the same way as in
            // backUpMembers.
            val imgName = PasswordUtils.hash(member.headerImg) + ".jpg"
            // The file is read when the request is written after subscription. A missing file then
            // reaches the subscriber as an error.
            multipartBodyBuilder.addFormDataPart(
                "bgimg_0",
                imgName,
                RequestBody.create(MediaType.parse("image/jpeg"), File(member.headerImg))
            )

            // Uses the response-returning variant of the member endpoint so the caller can read
            // UploadMemberImageResp.
            return AppApiService.getInstance().getApi(IAppService::class.java)
                .memberBackUpResp(multipartBodyBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Deletes one budget identified by book id and budget id under the caller's own uuid. The
         * callback fires on an io thread.
         */
        fun deleteBudget2(uuid: String, bookId: String,budgetId:String, callback: IServerDelCallback?) {
            val reqMap = HashMap<String, Any?>()
            reqMap["commonPackageInfo"] = packageStr
            reqMap["uuid"] = uuid
            reqMap["sortId"] = bookId
            reqMap["budgetId"] = budgetId
            reqMap["book_uuid_operater"] = uuid

            reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0

            AppApiService.getInstance().getApi(IAppService::class.java)
                .deleteBudgetNew(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { data -> onDeleteBudgetResult(callback, data) },
                    { e -> onDeleteBudgetError(callback, e) }
                )
        }

        /**
         * Fetches pages one after another by recursing on the same thread, appending each page's
         * lists to batchPullResp. It ends in a single onSuccess or onError. Any failed page
         * discards everything gathered so far, because only onError is called. The recursion depth
         * equals the number of pages.
         */
        private fun fetchSchedulePage(
            reqMap: HashMap<String, Any>,
            batchPullResp: BatchPullResponse,
            callback: IScheduleListReqCallback
        ) {
            // The page is incremented before the request and stored back into the map, so the map
            // carries the paging state between recursive calls. The stored value must be an Int,
            // or the cast throws.
            val page = (reqMap["page"] as Int) + 1
            reqMap["page"] = page

            val response = AppApiService.getInstance().getApi(IAppService::class.java)
                .batchPull(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap))).execute().body()

            // Uses execute, not Rx, so this must run off the main thread; pullData and
            // SchedulePullCallback run on ThreadPools.
            if (response != null && response.code == AppConfig.Http.SUCCESS) {
                val data = response.data
                if (data != null) {
                    // 批量添加新数据
                    if (ListUtils.isNotEmpty(data.dataScheduleSid)) batchPullResp.dataScheduleSid.addAll(data.dataScheduleSid)
                    if (ListUtils.isNotEmpty(data.dataScheduleSort)) batchPullResp.dataScheduleSort.addAll(data.dataScheduleSort)
                    if (ListUtils.isNotEmpty(data.dataScheduleTag)) batchPullResp.dataScheduleTag.addAll(data.dataScheduleTag)
                    if (ListUtils.isNotEmpty(data.dataScheduleBudget)) batchPullResp.dataScheduleBudget.addAll(data.dataScheduleBudget)
                    if (ListUtils.isNotEmpty(data.dataScheduleBudgetNew)) batchPullResp.dataScheduleBudgetNew.addAll(data.dataScheduleBudgetNew)
                    if (ListUtils.isNotEmpty(data.dataSchedulePeriodic)) batchPullResp.dataSchedulePeriodic.addAll(data.dataSchedulePeriodic)
                    if (ListUtils.isNotEmpty(data.dataScheduleChengyuan)) batchPullResp.dataScheduleChengyuan.addAll(data.dataScheduleChengyuan)
                    if (ListUtils.isNotEmpty(data.dataScheduleBiaoqian)) batchPullResp.dataScheduleBiaoqian.addAll(data.dataScheduleBiaoqian)
                    if (ListUtils.isNotEmpty(data.dataScheduleAssets)) batchPullResp.dataScheduleAssets.addAll(data.dataScheduleAssets)
                    if (ListUtils.isNotEmpty(data.dataScheduleRecycle)) batchPullResp.dataScheduleRecycle.addAll(data.dataScheduleRecycle)

                    // Stops once the current page reaches pageTotal. Example: pageTotal 3 requests
                    // pages 1, 2 and 3, then calls onSuccess. pageTotal 0 or 1 stops after the
                    // first page.
                    if (page >= data.pageTotal) {
                        callback.onSuccess(batchPullResp)
                    } else {
                        // Each further page reuses the same map and accumulator, so the lists keep
                        // growing in page order.
                        fetchSchedulePage(reqMap, batchPullResp, callback)
                    }
                } else {
                    // A SUCCESS reply without data is treated as an error, not as an empty final
                    // page.
                    callback.onError()
                }
            } else {
                callback.onError()
            }
        }
        /**
         * Replaces all local bills with the pulled ones and resets the share-log cursor to match.
         * The table is cleared even when the pulled list is null, and the bill change event is
         * always posted.
         */
        private fun saveServerBills(response: BatchPullResponse) {
            // Clearing first means the pull replaces local bills rather than merging with them;
            // pullData guards this with its bill-count checks before calling.
            DbManager.getInstance().clearBills()
            // Used only when the list is null: the current time divided by 1000, in seconds,
            // becomes the cursor.
            var latestUpdate: Long = System.currentTimeMillis() / 1000
            val dataScheduleSid = response.dataScheduleSid
            if (dataScheduleSid != null) {
                // With a list present, the cursor starts from 0. An empty list therefore stores 0,
                // and the next getShareLog fetches the full log.
                latestUpdate = 0
                val list = ArrayList<BillEntity>()
                val calendar = Calendar.getInstance()
                for (bill in dataScheduleSid) {
                    // Example: bills with update_time 120, 340 and 200 leave 340 as the cursor.
                    latestUpdate = latestUpdate.coerceAtLeast(bill.update_time)
                    list.add(toLocalBill(bill, calendar))
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().insertBills(list)
                }
            }
            // Posted even when no bills were inserted, so views drop bills that the clear removed.
            EventBus.getDefault().post(BillChangeEvent(null))
            // Writes the same key that getShareLog reads, so the next share-log request starts
            // where this pull ended.
            PrefHelper.putLong(AppConfig.Cache.SHARE_LOG_SYNC_TIME, latestUpdate)

        }
        /**
         * Converts a server bill into a local row flagged as backed up, and derives year, month
         * and day from happenDate. The caller supplies the Calendar, which is reused across calls
         * to avoid creating one per bill; a shared instance must not be used from two threads.
         */
        fun toLocalBill(sBill: ServerBillEntity, calendar: Calendar): BillEntity {
            val localBill = BillEntity()
            // isBackup = 1 marks the row as already on the server, so it is not sent again by a
            // later backup.
            localBill.isBackup = 1
            localBill.billId = sBill.schId
            localBill.happenDate = sBill.day_value
            val happenDate = localBill.happenDate
            localBill.bookId = sBill.book_sortId
            localBill.remarks = sBill.name
            localBill.type = sBill.book_type
            // Type 0 gets the 支出 label, and every other value gets 收入; saveServerPeriods uses the
            // same rule.
            localBill.typeName = if (localBill.type == 0) "支出" else "收入"
            localBill.subType = sBill.book_tagBgimage
            localBill.subTypeName = sBill.tag
            localBill.money = sBill.book_money
            // happenDate is treated as epoch milliseconds and read in the Calendar's time zone,
            // the device default for Calendar.getInstance().
            calendar.setTimeInMillis(happenDate)
            localBill.year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so 1 is added. Example: a March date gives MONTH 2,
            // which becomes month 3.
            localBill.month = calendar[Calendar.MONTH] + 1
            localBill.day = calendar[Calendar.DAY_OF_MONTH]

            if (TextUtils.isEmpty(sBill.book_periodicId)) {
                localBill.extra1 = null
            } else {
                localBill.extra1 = sBill.book_periodicId
            }

            // An empty string or "[]" is stored as null, so an empty tag list and a missing one
            // look the same locally; members are handled the same way below.
            if (TextUtils.isEmpty(sBill.book_biaoqian) || "[]" == sBill.book_biaoqian) {
                localBill.extra2 = null
            } else {
                localBill.extra2 = sBill.book_biaoqian
            }
            // Stored member JSON is what backUpBills later parses. Keeping null instead of "[]"
            // sends such bills down its empty branch.
            if (TextUtils.isEmpty(sBill.book_chengyuan) || "[]" == sBill.book_chengyuan) {
                localBill.extra3 = null
            } else {
                localBill.extra3 = sBill.book_chengyuan
            }


            localBill.extra5 = sBill.bg_img
            localBill.createDate = sBill.ctime
            // Copied even when null, so a bill with no property link gets a null record id.
            localBill.propertyRecordId=sBill.assetsRecordId

            return localBill
        }
        /**
         * Replaces the local book table with the pulled books. The table is cleared even when the
         * list is null or empty.
         */
        private fun saveServerBooks(response: BatchPullResponse) {
            // In the shared-member flow this runs twice, first for the master's books and then in
            // SchedulePullCallback, and each run clears the table first.
            DbManager.getInstance().clearBooks()
            val dataScheduleSort = response.dataScheduleSort
            if (dataScheduleSort != null) {
                val list = ArrayList<BookEntity>()
                for (book in dataScheduleSort) {
                    list.add(toLocalBook(book))
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().insertBooks(list)
                }


            }
        }
        /**
         * Replaces local properties with the pulled ones through toLocalProperty; the clear
         * happens regardless of the list.
         */
        private fun saveServerProperties(batchPullResp: BatchPullResponse) {
            DbManager.getInstance().clearProperties()

            val dataScheduleAssets = batchPullResp.dataScheduleAssets
            if (dataScheduleAssets != null) {
                val list = ArrayList<PropertyEntity>()
                for (sItem in dataScheduleAssets) {
                    list.add(toLocalProperty(sItem))
                }
                if (list.isNotEmpty()) {
                    // The NoFlow save variant is used here, as with tags, members and budgets, not
                    // the plain one used for bills and recycles.
                    DbManager.getInstance().savePropertiesNoFlow(list)
                }
            }
        }
        /**
         * Replaces the recycle bin with the pulled items; the bin is emptied even when nothing is
         * returned.
         */
        private fun saveServerRecycles(batchPullResp: BatchPullResponse) {
            DbManager.getInstance().clearRecycleBin()

            val dataScheduleRecycle = batchPullResp.dataScheduleRecycle
            if (dataScheduleRecycle != null) {
                val list = ArrayList<RecycleBinEntity>()
                for (sItem in dataScheduleRecycle) {
                    list.add(toRecycleItem(sItem))
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().saveRecycleItems(list)
                }
            }
        }
        /**
         * Maps a flattened server recycle row back to a local item flagged as backed up. It is the
         * inverse of the mapping in backUpRecycles, except for the tag and member fields
         * normalized below.
         */
        private fun toRecycleItem(sRecycle: ServerRecycleEntity): RecycleBinEntity {
            val recycleBinEntity = RecycleBinEntity()
            recycleBinEntity.recycleBinId=sRecycle.recycleId
            recycleBinEntity.recycleBinType = sRecycle.recycleBinType
            recycleBinEntity.bookName=sRecycle.sortName
            recycleBinEntity.bookCover=sRecycle.sortCover
            recycleBinEntity.classifyDataType=sRecycle.sortType
            recycleBinEntity.bookId=sRecycle.sortId
            recycleBinEntity.remarks=sRecycle.remarks
            recycleBinEntity.billType=sRecycle.book_type
            recycleBinEntity.classifyType=sRecycle.tagBgimage
            recycleBinEntity.classifyName=sRecycle.tagName
            recycleBinEntity.billMoney=sRecycle.book_money
            // Empty or "[]" tag and member JSON become null, the same rule toLocalBill applies.
            if (TextUtils.isEmpty(sRecycle.book_biaoqian) || "[]" == sRecycle.book_biaoqian) {
                recycleBinEntity.billTag = null
            } else {
                recycleBinEntity.billTag = sRecycle.book_biaoqian
            }
            if (TextUtils.isEmpty(sRecycle.book_chengyuan) || "[]" == sRecycle.book_chengyuan) {
                recycleBinEntity.billMember = null
            } else {
                recycleBinEntity.billMember = sRecycle.book_chengyuan
            }

            recycleBinEntity.billSingleImage=sRecycle.book_bg_img
            recycleBinEntity.propertyId=sRecycle.book_assetsId
            recycleBinEntity.propertyGroupId=sRecycle.book_propertyGroupId
            recycleBinEntity.happenDate=sRecycle.happenData
            recycleBinEntity.createDate=sRecycle.ctime
            recycleBinEntity.createDateTwo=sRecycle.ctimetwo
            recycleBinEntity.bookInRecycle=sRecycle.bookInRecycle
            // Marked as backed up, so the next recycle backup does not resend it.
            recycleBinEntity.isBackup=1
            return recycleBinEntity
        }
        /**
         * Public converter from a server property to a local row with isBackup = 1; the field
         * pairs are the reverse of backUpProperties.
         */
        fun toLocalProperty(sProperty: ServerPropertyEntity): PropertyEntity {
            val localProperty = PropertyEntity()
            localProperty.propertyId = sProperty.assetsId
            localProperty.propertyRecordId = sProperty.assetsRecordId
            localProperty.propertyGroupId = sProperty.assetsGroupId
            localProperty.propertyName = sProperty.assetsName //账户名称
            localProperty.propertyType = sProperty.assetsType
            localProperty.propertySubType = sProperty.assetsSubType
            localProperty.operationType = sProperty.opreateType
            localProperty.propertyRemarks = sProperty.note //账户描述
            localProperty.billId = sProperty.schId
            localProperty.bookId = sProperty.sortId //账本id
            localProperty.type = sProperty.book_type //类型收入或支出
            localProperty.subType = sProperty.tagBgimage //标签图标
            localProperty.subTypeName = sProperty.tagName //标签名字
            localProperty.adjustMoney = sProperty.amount

            localProperty.recordDate = sProperty.recordDate
            localProperty.createDate = sProperty.ctime
            localProperty.isLastGroup = sProperty.isLastGroup
            localProperty.bankCard = sProperty.digitsOfBank
            // Prevents pulled properties from being uploaded again by backUpProperties or included
            // in a later batch.
            localProperty.isBackup = 1
            return localProperty
        }
        /**
         * Replaces local tags with the pulled ones, each flagged as backed up; a null list leaves
         * the table empty.
         */
        private fun saveServerTags(response: BatchPullResponse) {
            DbManager.getInstance().clearTags()
            val dataScheduleBiaoqian = response.dataScheduleBiaoqian
            if (dataScheduleBiaoqian != null) {
                // TagEntity is used without an import, so it resolves from the app.backup package.
                val list = ArrayList<TagEntity>()
                for (sTag in dataScheduleBiaoqian) {
                    val localTag = TagEntity()
                    localTag.isBackup = 1
                    localTag.tagId = sTag.biaoqianId
                    localTag.tagName = sTag.name
                    localTag.sort = sTag.orderby
                    list.add(localTag)
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().saveTagsNoFlow(list)
                }

            }
        }
        /**
         * Replaces local members, deriving each member's type from its id: "member_id_self" gives
         * 0, "member_id_family" gives 1 and any other id gives 2.
         */
        private fun saveServerMembers(response: BatchPullResponse) {
            DbManager.getInstance().clearMembers()
            val dataScheduleChengyuan = response.dataScheduleChengyuan
            if (dataScheduleChengyuan != null) {
                val list = ArrayList<MemberEntity>()
                for (sMember in dataScheduleChengyuan) {
                    val localMember = MemberEntity()
                    localMember.isBackup = 1
                    val chengyuanId = sMember.chengyuanId
                    localMember.memberId = chengyuanId
                    localMember.memberName = sMember.name
                    localMember.sort = sMember.orderby
                    localMember.headerImg = sMember.chengyuanBgimage
                    // Type 0 is the value backUpBills and uploadSingleBillWithImage look for when
                    // stamping the current user onto a bill's members.
                    if (chengyuanId == "member_id_self") {
                        localMember.type = 0
                    } else if (chengyuanId == "member_id_family") {
                        localMember.type = 1
                    } else {
                        localMember.type = 2
                    }
                    list.add(localMember)
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().saveMembersNoFlow(list)
                }

            }
        }
        /**
         * Replaces local recurring bills with the pulled ones, flagged as backed up, using the
         * same type-label rule as toLocalBill.
         */
        private fun saveServerPeriods(response: BatchPullResponse) {
            DbManager.getInstance().clearPeriodBills()
            val dataSchedulePeriodic = response.dataSchedulePeriodic
            if (dataSchedulePeriodic != null) {
                val list = ArrayList<PeriodBIllEntity>()
                for (sPeriod in dataSchedulePeriodic) {
                    val localPeriod = PeriodBIllEntity()
                    localPeriod.periodId = sPeriod.periodicId
                    localPeriod.createDate = sPeriod.ctime
                    localPeriod.remarks = sPeriod.remark
                    localPeriod.type = sPeriod.book_type
                    // Type 0 is labeled 支出 and everything else 收入.
                    localPeriod.typeName = if (localPeriod.type == 0) "支出" else "收入"
                    localPeriod.subType = sPeriod.tagBgimage
                    localPeriod.subTypeName = sPeriod.tagName
                    localPeriod.money = sPeriod.money
                    localPeriod.startDate = sPeriod.startTime
                    localPeriod.repeat = sPeriod.repetition
                    localPeriod.repeatEndDate = sPeriod.repetitionEnd
                    localPeriod.book_id = sPeriod.sortId
                    localPeriod.lastDillDate = sPeriod.lastTime
                    localPeriod.extra3 = sPeriod.periodicIdUnion
                    localPeriod.isBackup = 1
                    list.add(localPeriod)
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().savePeriodBills(list)
                }

            }
        }
        /**
         * Replaces local budgets using only dataScheduleBudgetNew; the separate dataScheduleBudget
         * list that fetchSchedulePage collects is not read here.
         */
        private fun saveServerBudgets(response: BatchPullResponse) {
            DbManager.getInstance().clearNewBudgets()
            // The field pairs reverse those in backUpBudgets, except dayOfDay and ctime, which are
            // not copied back.
            val dataScheduleBudgetNew = response.dataScheduleBudgetNew
            if (dataScheduleBudgetNew != null) {
                val list = ArrayList<NewBudgetEntity>()
                for (sBudget in dataScheduleBudgetNew) {
                    val localBudget = NewBudgetEntity()
                    localBudget.isBackup = 1
                    localBudget.budgetId = sBudget.budgetId
                    localBudget.bookId = sBudget.sortId
                    localBudget.subItemName = sBudget.tagName
                    localBudget.classifyType = sBudget.tagBgimage
                    localBudget.subItemType = sBudget.subItemType
                    localBudget.money = sBudget.budgetnew
                    localBudget.memberType = sBudget.memberType
                    localBudget.memberHeadUrl = sBudget.chengyuanBgimage
                    localBudget.weekStart = sBudget.weekStart
                    localBudget.weekEnd = sBudget.weekEnd
                    localBudget.dateType = sBudget.dateType
                    localBudget.year = sBudget.dayOfYear
                    localBudget.month = sBudget.dayOfMonth
                    localBudget.position = sBudget.position
                    list.add(localBudget)
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().saveBudgetsNoFlow(list)
                }
            }
        }
        /**
         * Replaces local classifies with the pulled ones, skipping server rows without a sortId.
         * Since backUpClassifies never sends rows without extra4, the round trip keeps only
         * classifies tied to a book.
         */
        private fun saveServerClassifys(response: BatchPullResponse) {
            DbManager.getInstance().clearClassifies()

            val dataScheduleTag = response.dataScheduleTag
            if (dataScheduleTag != null) {
                val list = ArrayList<ClassifyEntity>()
                for (tag in dataScheduleTag) {
                    // Rows that lack a book id are dropped, and the table has already been
                    // cleared, so they disappear locally.
                    if(tag.sortId.isNullOrEmpty()){
                        continue
                    }
                    val classify = ClassifyEntity()
                    // extra1 is set to "1" on every pulled classify; nothing in this class reads
                    // it.
                    classify.extra1 = "1"
                    classify.type = tag.book_type
                    classify.subType = tag.tagBgimage
                    classify.subTypeName = tag.tagName
                    classify.sort = tag.orderby
                    classify.extra4 =tag.sortId
                    list.add(classify)
                }
                if (list.isNotEmpty()) {
                    DbManager.getInstance().saveClassifies(list)
                }
            }
        }
        /**
         * Public converter from a server book to a local row with isBackup = 1. createDate comes
         * from ctime, one of the two fields backUpBooks fills.
         */
        fun toLocalBook(sBook: ServerBookEntity): BookEntity {
            val localBook = BookEntity()
            localBook.isBackup=1
            localBook.cover = sBook.sortBgimage
            localBook.bookId = sBook.sortId
            localBook.name = sBook.name
            localBook.createDate = sBook.ctime
            localBook.classifyDataType=sBook.sortRecycleName

            return localBook
        }

        /**
         * Every error-path handler in this class only forwards onFail. The Throwable is discarded,
         * so callers cannot tell a network error from a server refusal.
         */
        private fun onDeleteBudgetError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        /**
         * Success means the SUCCESS code; any other code reports onFail, the same rule as every
         * other result handler in this class.
         */
        private fun onDeleteBudgetResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        /**
         * Fans out one deletion task per flagged book onto backUpService; a null list sends
         * nothing.
         */
        private fun deleteBooksOnServer(uuid: String) {
            val localList = DbManager.getInstance().listBooksNeedDelete()
            if (localList != null) {
                for (book in localList) {
                    backUpService.execute { deleteBookItem(uuid, book) }
                }
            }
        }
        /**
         * Deletes one book on the server under the share master's uuid when in a share. On success
         * it removes the book row and then its data locally; errors are printed and otherwise
         * ignored.
         */
        private fun deleteBookItem(uuid: String, book: BookEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                reqMap["sortId"] = book.bookId
                reqMap["book_uuid_operater"] = uuid

                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteBookSync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // The book row is deleted before its related data. If deleteBookData throws,
                    // the row is already gone, and the catch only prints the error.
                    DbManager.getInstance().deleteBookById(book.bookId)
                    DbManager.getInstance().deleteBookData(book.bookId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Every bill flagged for deletion is sent for deletion. Each success also removes the linked property
         * through deleteBillAndProperty.
         */
        private fun deleteBillsOnServer(uuid: String) {
            // Runs on ThreadPools from backUpAllWithCallback and queues one task per bill, so bill
            // deletions share the five threads with any uploads still running.
            val localList = DbManager.getInstance().listBillsNeedDelete()
            if (localList != null) {
                for (bill in localList) {
                    backUpService.execute { deleteBillItem(uuid, bill) }
                }
            }
        }
        /**
         * Deletes one bill on the server by billId under the share master's uuid when in a share,
         * and removes it locally only after a SUCCESS reply.
         */
        private fun deleteBillItem(uuid: String, bill: BillEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid
                reqMap["schId"] = bill.billId
                reqMap["book_uuid_operater"] = uuid
                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteBillSync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // The whole BillEntity is passed, so DbManager can find the linked property as
                    // well as the bill.
                    DbManager.getInstance().deleteBillAndProperty(bill)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Fans out one deletion task per flagged budget; a null list sends nothing.
         */
        private fun deleteBudgetsOnServer(uuid: String) {
            val localList = DbManager.getInstance().listBudgetsNeedDelete()
            if (localList != null) {
                for (budget in localList) {
                    backUpService.execute { deleteBudgetItem(uuid, budget) }
                }
            }
        }
        /**
         * Deletes one budget on the server by book id and budget id under the caller's own uuid,
         * then removes it locally by the same pair on success.
         */
        private fun deleteBudgetItem(uuid: String, budget: NewBudgetEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = uuid
                reqMap["sortId"] = budget.bookId
                reqMap["budgetId"] = budget.budgetId
                reqMap["book_uuid_operater"] = uuid

                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteBudgetSyncNew(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // The same two keys are used locally, so a budget id is only unique together
                    // with its book.
                    DbManager.getInstance().deleteBudgetById(budget.bookId, budget.budgetId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Fans out one deletion task per flagged recurring bill; a null list sends nothing.
         */
        private fun deletePeriodsOnServer(uuid: String) {
            val localList = DbManager.getInstance().listPeriodBillsNeedDelete()
            if (localList != null) {
                for (period in localList) {
                    backUpService.execute { deletePeriodItem(uuid, period) }
                }
            }
        }
        /**
         * Deletes one recurring bill by periodId alone, unlike deletePeriod2, which also sends
         * book, subtype and type. The local row is removed on success.
         */
        private fun deletePeriodItem(uuid: String, period: PeriodBIllEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = uuid
                reqMap["periodicId"] = period.periodId
                reqMap["book_uuid_operater"] = uuid
                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deletePeriodSync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    DbManager.getInstance().deletePeriodBill(period.periodId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Fans out one deletion task per flagged classify; a null list sends nothing.
         */
        private fun deleteClassifiesOnServer(uuid: String) {
            val localList = DbManager.getInstance().listClassifiesNeedDelete()
            if (localList != null) {
                for (classify in localList) {
                    backUpService.execute { deleteClassifyItem(uuid, classify) }
                }
            }
        }
        /**
         * Deletes one classify, identified on the server by name, type and book id (extra4), with
         * uuid_master naming the share owner when in a share.
         */
        private fun deleteClassifyItem(uuid: String, classify: ClassifyEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = uuid
                reqMap["tagName"] = classify.subTypeName
                reqMap["book_type"] = classify.type
                reqMap["sortId"] = classify.extra4
                reqMap["book_uuid_operater"] = uuid

                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
                reqMap["uuid_master"] = if (UserHelper.getWhetherInShare()) UserHelper.getShareMasterUuid() else uuid

                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteClassifySync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // The same triple removes the classify row and then, through
                    // deleteClassifyData, whatever DbManager stores against it.
                    DbManager.getInstance().deleteClassifyByName(classify.extra4, classify.subTypeName, classify.type)
                    DbManager.getInstance().deleteClassifyData(classify.extra4, classify.subTypeName, classify.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Fans out one deletion task per flagged tag; a null list sends nothing.
         */
        private fun deleteTagsOnServer(uuid: String) {
            val localList = DbManager.getInstance().listTagsNeedDelete()
            if (localList != null) {
                for (tag in localList) {
                    backUpService.execute { deleteTagItem(uuid, tag) }
                }
            }
        }
        /**
         * Deletes one tag by name on the server, then locally on success; the silent local delete
         * has no other caller in this class.
         */
        private fun deleteTagItem(uuid: String, tag: TagEntity) {
            try {
                val reqMap = HashMap<String, Any?>()
                reqMap["commonPackageInfo"] = packageStr
                reqMap["uuid"] = uuid
                reqMap["name"] = tag.tagName
                reqMap["book_uuid_operater"] = uuid
                reqMap["book_share_user"] = if (UserHelper.getWhetherInShare()) 1 else 0
                val response = AppApiService.getInstance().getApi(IAppService::class.java)
                    .deleteTagSync(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(reqMap)))
                    .execute().body()
                if (response != null && response.code == AppConfig.Http.SUCCESS) {
                    // The name is the only key, so two local tags with the same name are both
                    // matched by it.
                    DbManager.getInstance().deleteTagSilently(tag.tagName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reports a failed immediate property upload; the Throwable is dropped.
         */
        private fun onPropertyBackUpError(callback: ISucFailCallback?, e: Throwable) {
            callback?.onFail()
        }

        /**
         * true means the upload happened and succeeded, as distinct from the false sent when no
         * upload was needed.
         */
        private fun onPropertyBackUpResult(callback: ISucFailCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess(true)
            } else {
                callback?.onFail()
            }
        }

        /**
         * Each delete*2 method has a result handler and an error handler. Both end in the
         * callback's onSuccess or onFail, called on an io thread.
         */
        private fun onDeleteBookError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeleteBookResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        private fun onDeleteClassifyError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeleteClassifyResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        private fun onDeletePeriodError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeletePeriodResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        private fun onDeletePropertyError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeletePropertyResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        private fun onDeleteTagError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeleteTagResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        /**
         * Member deletion uses this handler for results and onDeleteMemberResult2 for errors, with
         * the same outcome as the other pairs.
         */
        private fun onDeleteMemberResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

        /**
         * The error handler for deleteMember2; it only reports onFail.
         */
        private fun onDeleteMemberResult2(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeleteBillError(callback: IServerDelCallback?, e: Throwable) {
            callback?.onFail()
        }

        private fun onDeleteBillResult(callback: IServerDelCallback?, data: BaseEntityNoData) {
            if (data.code == AppConfig.Http.SUCCESS) {
                callback?.onSuccess()
            } else {
                callback?.onFail()
            }
        }

    }

    /**
     * Handles the second pull of the shared-member flow in pullData, which covers the member's own
     * data. A private nested class, it calls the companion's saveServerBooks and backUpAll
     * directly.
     */
    private class SchedulePullCallback(val callback:BatchPullCallback?,val uuid: String) : IScheduleListReqCallback {
        /**
         * Only books are saved from this pull, and only when it has valid data. Bills and
         * properties keep what the master pull stored.
         */
        override fun onSuccess(data: BatchPullResponse) {
            if (data.hasValidData()) {
                saveServerBooks(data)
            }
            // Completion is reported whether or not any data came back, and then the backup is
            // queued. backUpAll returns at once, so onComplete does not wait for the upload.
            callback?.onComplete()
            // 后台静默备份
            backUpAll(uuid,1)
        }

        /**
         * A failure on any page of this second pull reaches the caller. The master's bills, books
         * and properties saved earlier stay in place.
         */
        override fun onError() {
            callback?.onError()
        }
    }
}

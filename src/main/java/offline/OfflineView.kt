/*
 * Shows the downloaded offline content list as a FrameLayout that inflates its own layout, fills a
 * list from the database's offline table and hands that list to an OfflineAdapter. The view keeps
 * its rows in myDataset while the adapter keeps its own dataset, so methods that change the list
 * update both and then ask the adapter to redraw. A play request goes through
 * testValidationAndPlay. Without a network, a stored expiry date decides between playing and an
 * expiry dialog; with one, the status from a validation API decides which dialog or action
 * follows. Results leave the view as comma-joined strings posted on actionOne, which the host
 * MainActivity observes, and as calls on bcListener.
 */
package offline

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.offline.OfflineAdapter
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.R
import com.bravimex.acontent.common.AContentApplication
import com.bravimex.acontent.conn.RetroInterface2
import com.bravimex.acontent.conn.dm_validation
import com.bravimex.acontent.db.AContentDB
import dialog.AlertDialogBuilder
import app.ui.MessageSink as BcListener
import offlinemodel.OfflineItem
import observer.ActionObserver
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tasks.TaskDispatcher
import com.google.gson.Gson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/***
 * 오프라인 리스트
 */
class OfflineView(context: Context, db: AContentDB, bcListener: BcListener): FrameLayout(context) {
    /**
     * Set only by getDataAll, which replaces it with a fresh list on every call; it must be
     * assigned before any other method reads it.
     */
    lateinit var myDataset: MutableList<OfflineItem>
    lateinit var db: AContentDB
    lateinit var bcListener: BcListener
    var currNum = 0L
    /**
     * Only this class posts to it. Outside code reads actionOne, which carries messages such as
     * "CHANGED,uid" or "CHECKDATEPLAY,uid,bcid,start,end", with the action type first.
     */
    private val _actionOne = MutableLiveData<String>()
    val actionOne: LiveData<String>
        get() = _actionOne
    /**
     * Built with this view, so list events raised by the adapter can call back into it.
     */
    val offlineEvent: OfflineEvent = OfflineEventHandler(this)
    var btnOfflinePrev: ImageView? = null
    var cvEditMode: CardView? = null
    var cvEditCancel: CardView? = null
    var llNormalLayout: LinearLayout? = null
    var llEditLayout: LinearLayout? = null
    var tvDeleteAll: TextView? = null
    var tvDeleteOne: TextView? = null

    var offlineListView: RecyclerView? = null
    /**
     * Placeholder shown by updateVisibility when the list is empty.
     */
    var coverOfflineView: LinearLayout? = null

    init {
        // db and bcListener are assigned first because getDataAll below reads db.
        this.db = db
        this.bcListener = bcListener
        inflate(context, R.layout.offline_view_layout, this)
        btnOfflinePrev = findViewById(R.id.btnPrev)
        cvEditMode = findViewById(R.id.cvEditMode)
        cvEditCancel = findViewById(R.id.cvEditCancel)
        llNormalLayout = findViewById(R.id.llNormalLayout)
        llEditLayout = findViewById(R.id.llEditLayout)
        tvDeleteAll = findViewById(R.id.tvDeleteAll)
        tvDeleteOne = findViewById(R.id.tvDeleteOne)
        offlineListView = findViewById(R.id.offlineListView)
        coverOfflineView = findViewById(R.id.coverOfflineView)
        // 버튼별 클릭 처리 (인덱스로 구분)
        btnOfflinePrev!!.setOnClickListener(OfflineClickListener(this, 0))
        cvEditMode!!.setOnClickListener(OfflineClickListener(this, 1))
        cvEditCancel!!.setOnClickListener(OfflineClickListener(this, 2))
        tvDeleteAll!!.setOnClickListener(OfflineClickListener(this, 3))
        tvDeleteOne!!.setOnClickListener(OfflineClickListener(this, 4))
        AContentApplication.instance!!.configureHeap()
        // Must run before the adapter is created, because myDataset is lateinit and the adapter is
        // built from it.
        getDataAll()
        offlineListView!!.setAdapter(OfflineAdapter(context, myDataset, offlineEvent))
        offlineListView!!.setHasFixedSize(false)
        // 액션
        actionOne.observe(context as MainActivity, ActionObserver(this, 2))
    }

    /***
     * 다운로드 상태 업데이트
     * @param uid 컨텐츠 고유번호
     * @param status 상태
     */
    fun updateStatus(uid: String, status: String) {
        // The database row is written first, then the adapter copy, so a later reload from the
        // database shows the same status.
        TaskDispatcher.runSync {
            // db 상태
            db.offlineDao().updateStatus(status, uid)
        }
        val adapter = offlineListView!!.getAdapter() as OfflineAdapter
        // 화면
        adapter.updateStatus(uid, status)
        // The whole list is redrawn because the position of the changed item is not known here.
        adapter.notifyDataSetChanged()
    }

    /***
     * 새로고침
     */
    fun refresh() {
        val adapter = offlineListView!!.getAdapter() as OfflineAdapter
        adapter.notifyDataSetChanged()
    }

    /***
     * 리스트 리로드
     */
    fun reloadList() {
        // Rereads the database into a new myDataset and then copies it into the adapter's own list
        // item by item. No redraw happens here, so callers need refresh() afterwards.
        getDataAll()
        val adapter = offlineListView!!.getAdapter() as OfflineAdapter
        adapter.dataset.clear()
        for (item in myDataset) {
            adapter.dataset.add(item)
        }
    }

    /***
     * 대역 아이디로 제거
     * @param bcId 대역아이디
     */
    fun removeByBcId(bcId: String) {
        // Only the first item with a matching bcId is removed. The break leaves the loop right
        // after the removal, because continuing to iterate an ArrayList after removing from it
        // throws ConcurrentModificationException.
        for (item in myDataset) {
            if (item.bcId == bcId) {
                myDataset.remove(item)
                (offlineListView!!.getAdapter() as OfflineAdapter).dataset.remove(item)
                break
            }
        }
        // Runs even when no item matched, in which case the redraw changes nothing.
        val adapter = offlineListView!!.getAdapter() as OfflineAdapter
        adapter.notifyDataSetChanged()
    }

    /***
     * 재생 처리
     * @param uid 컨텐츠 고유번호
     */
    fun confirmReplay(uid: String) {
        // Linear search by uid; if nothing matches, no dialog is shown.
        var offlineItem: OfflineItem? = null
        for (item in myDataset) {
            if (item.uid == uid) {
                offlineItem = item
                break
            }
        }
        if (offlineItem != null) {
            bcListener.showMessage(offlineItem.bcId)
            // 오프라인 재생
            val builder = AlertDialogBuilder(context)
            builder.setTitle("오프라인 재생")
            builder.setMessage("오프라인 재생 준비를 취소하시겠습니까?")
            // Continuing reopens the same bcId through bcListener.
            builder.setPositiveButton("계속 진행") { bcListener.openScreen(offlineItem!!.bcId) }
            builder.setNegativeButton("재생 준비 취소") {
                if (offlineItem != null) {
                    // Removes the download through RemoveOneCoroutine and then drops the item from
                    // both lists, so the screen matches the stored state. The web page is then
                    // told the item is "idle".
                    TaskDispatcher.runSync(RemoveOneCoroutine(this@OfflineView, offlineItem))
                    bcListener.openUrl(offlineItem!!.bcId)
                    // 뷰삭제
                    myDataset.remove(offlineItem!!)
                    (offlineListView!!.getAdapter() as OfflineAdapter).removeItem(offlineItem!!.uid)
                    (offlineListView!!.getAdapter() as OfflineAdapter).notifyDataSetChanged()
                    (context as MainActivity).sendStateToWeb(offlineItem!!.uid, "idle")
                }
                Log.i("JJ", "removeOne. ${myDataset.size}")
                // If the last item was removed, the size becomes 0 and the empty-list cover is
                // shown.
                updateVisibility()
            }
            builder.show()
        }
    }

    /**
     * 유효기간 만료 팝업표시
     * @param uid 콘텐츠 고유번호
     */
    fun alertExpiredDate(uid: String) {
        // meta[0] assumes a row exists for uid; an empty result throws. For a content title of
        // Movie, the result is "'Movie' " with a trailing space, so it fits in front of the
        // message text.
        var title = ""
        TaskDispatcher.runSync {
            val meta = db.offlineDao().findByUid(uid)
            title = "'" + meta[0].contentTitle + "' "
        }
        // Posted before the dialog opens, so the observer hears about the expiry even if the user
        // never confirms.
        _actionOne.setValue("TERM_EXPIRATION,$uid")
        // 유효기간 팝업을 보여준다.
        val builder = AlertDialogBuilder(context)
        builder.setTitle("오프라인 재생")
        builder.setMessage("${title}콘텐츠의 서비스가 중단되어 재생하실 수 없습니다. 상단 우측의 편집 기능을 이용해 삭제하실 수 있습니다.")
        builder.setPositiveButton("확인") { (context as MainActivity).moveToBackHistory() }
        builder.show()
    }

    /***
     * 뷰 갱신
     */
    fun updateVisibility() {
        if (myDataset.size == 0) {
            coverOfflineView!!.setVisibility(View.VISIBLE)
        } else {
            coverOfflineView!!.setVisibility(View.GONE)
        }
        // The back button is shown only while the activity reports a connection.
        if ((context as MainActivity).isConnected()) {
            btnOfflinePrev!!.setVisibility(View.VISIBLE)
        } else {
            btnOfflinePrev!!.setVisibility(View.GONE)
        }
    }

    /**
     * 만료일 체크
     * 현재 일자가 만료일을 지나지 않았는지 여부 체크
     * @param uid 컨텐츠 고유번호
     * @return 만료되지 않았으면 true
     */
    fun isExpiredDate(uid: String): Boolean {
        // Starts at today, so when no date is parsed the comparison below gives 0 and the method
        // returns true.
        var compareStart: LocalDate = LocalDate.now()
        val today = LocalDate.now()
        TaskDispatcher.runSync {
            val offlineListEntities = db.offlineDao().findByUid(uid)
            val expiredDate = offlineListEntities[0].expiredDate
            Log.i("JJ", "checkExpiredDate." + "curr:" + today + ", " + "expiredDateTxt" + ":" + expiredDate)
            // Strings of 8 characters or fewer are not parsed. A full yyyy-MM-dd value, which has
            // 10 characters, is parsed with ISO_DATE.
            if (expiredDate.length > 8) {
                compareStart = LocalDate.parse(expiredDate, DateTimeFormatter.ISO_DATE)
            }
        }
        // A stored date of today gives 0, so the result is true. A date of yesterday gives a
        // negative value, so the result is false, which means true here means still playable.
        return compareStart.compareTo(today) >= 0
    }

    /***
     * 디비에서 조회
     */
    fun getDataAll() {
        // A new list is built and assigned to myDataset, so earlier references to the old list are
        // not updated.
        val data: MutableList<OfflineItem> = ArrayList()
        Log.i("JJ", "---------getDataAll--------------")
        TaskDispatcher.runSync {
            val entities = db.offlineDao().getAll()
            for (entity in entities) {
                val num = entity.num
                Log.i("JJ", "num: $num")
                Log.i("JJ", "uid: " + entity.uid)
                Log.i("JJ", "bcid: " + entity.bcId)
                Log.i("JJ", "download: " + entity.downloadState)
                // Copies each entity field into an OfflineItem in the order of the constructor's
                // parameters.
                val item = OfflineItem(entity.num, entity.uid, entity.bcId, entity.thumbnailUrl, entity.contentDivisionCode, entity.contentTitle, entity.seasonNo, entity.size, entity.playtime, entity.downloadState, entity.status)
                data.add(item)
            }
            myDataset = data
            Log.i("JJ", "getDataAll size: " + myDataset.size)
        }
    }

    /***
     * validation 호출
     */
    fun testValidationAndPlay(uid: String, bcid: String) {
        Log.i("JJ", "in testValidationAndPlay")
        // 네트워크 연결이 되지 않음.
        if (!(context as MainActivity).isConnected()) {
            Log.i("JJ", "before checkExpiredDate")
            // 기간을 확인해서 재생하거나 만료 팝업을 보여준다.
            if (isExpiredDate(uid)) {
                bcListener.saveKeyValue(uid, bcid)
            } else {
                alertExpiredDate(uid)
            }
            return
        }
        // The outer catch silently ignores failures from the title lookup or from creating the
        // call, for example a missing row for uid.
        try {
            // 재생할 콘텐츠 제목 가져오기
            var title = ""
            // title is read inside the response callback and is empty unless this block has run by
            // then.
            TaskDispatcher.runSync {
                val entities = db.offlineDao().findByUid(uid)
                title = "'" + entities[0].contentTitle + "' "
            }

            // 실제 api 호출부
            val call = RetroInterface2.create().testValidation(uid, bcid)
            Log.i("JJ", "request: " + call?.request())
            call?.enqueue(object : Callback<dm_validation> {
                override fun onResponse(call: Call<dm_validation>, response: Response<dm_validation>) {
                    if (response.isSuccessful()) {
                        try {
                            Log.i("JJ", "playValidation 2")
                            Log.i("JJ", "all: " + Gson().toJson(response.body()))
                            // 이 부분에서 재생 가능한지 테스트해야 함.
                            val resp = response.body()
                            val data = resp!!.data
                            // Each status is checked in its own if, and a status matching none of
                            // them shows nothing.
                            if (data.getStatus() == "ACTIVATED") {
                                _actionOne.setValue("CHECKDATEPLAY," + uid + "," + bcid + "," + data.getStartDate() + "," + data.getEndDate())
                            }
                            // 내용이 변경된 겨우.
                            if (data.getStatus() == "CHANGED") {
                                val builder = AlertDialogBuilder(context)
                                builder.setTitle("오프라인 재생")
                                builder.setMessage("콘텐츠가 변경되어 기존 콘텐츠는 재생 하실 수 없습니다. 변경된 콘텐츠를 다운로드 하시겠습니까?")
                                builder.setPositiveButton("다운로드") {
                                    // Only the download choice posts a message; cancelling does
                                    // nothing.
                                    _actionOne.setValue("CHANGED," + uid)
                                }
                                builder.setNegativeButton("취소") { }
                                builder.show()
                            }
                            // 내용이 인코딩중인 경우
                            if (data.getStatus() == "ENCODING") {
                                val builder = AlertDialogBuilder(context)
                                builder.setTitle("오프라인 재생")
                                builder.setMessage("콘텐츠 변경 후 다운로드 하시겠습니까? ")
                                builder.setPositiveButton("확인") { _actionOne.setValue("ENCODING," + uid) }
                                builder.show()
                            }
                            // TERM_EXPIRATION posts the same CHECKDATEPLAY message as ACTIVATED,
                            // so the observer checks the dates. DEACTIVATED and DELETED show the
                            // stopped-service dialog and, on confirm, post the status with the
                            // uid, for example "DELETED,uid".
                            if (data.getStatus() == "TERM_EXPIRATION" || data.getStatus() == "DEACTIVATED" || data.getStatus() == "DELETED") {
                                Log.i("JJ", "1. etc: " + data.getStatus())
                                if (data.getStatus() == "TERM_EXPIRATION") {
                                    _actionOne.setValue("CHECKDATEPLAY," + uid + "," + bcid + "," + data.getStartDate() + "," + data.getEndDate())
                                } else {
                                    val builder = AlertDialogBuilder(context)
                                    builder.setTitle("오프라인 재생")
                                    builder.setMessage("${title}콘텐츠의 서비스가 중단되어 재생하실 수 없습니다. 상단 우측의 편집 기능을 이용해 삭제하실 수 있습니다.")
                                    builder.setPositiveButton("확인") { _actionOne.setValue(data.getStatus() + "," + uid) }
                                    builder.show()
                                }
                            }
                            Log.i("JJ", ".all: " + Gson().toJson(response.body()))
                        } catch (e: Exception) {
                            Log.i("JJ", "testValidationAndPlay.fail1: " + "API 에러: " + e + ",,,,,," + Gson().toJson(response.body()))
                        }
                    } else {
                        // When the response is unsuccessful, only an empty line is logged and the user
                        // sees nothing.
                        Log.i("JJ", "")
                    }
                }

                // Called when the request could not be completed at all. The user gets a toast
                // asking them to connect and try again.
                override fun onFailure(call: Call<dm_validation>, t: Throwable) {
                    Log.i("JJ", "testValidationAndPlay.fail2: $t")
                    Toast.makeText(context, "인터넷에 연결되지 않았습니다.\n연결후 다시 실행해 주세요.", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }
}

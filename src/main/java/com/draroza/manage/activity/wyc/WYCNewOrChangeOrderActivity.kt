/*
 * Collects the fields of a ride order and either creates a new order or updates the one passed in
 * the intent extras under "data", whose presence switches the whole screen between the two modes.
 * Chosen values live in nullable fields that are written by list dialogs, by picker activities
 * returning through onActivityResult, and by presenter callbacks. validateInput checks those
 * fields in a fixed order before submitOrder hands them to NewOrChangeOrderPresenter. Trips,
 * operating areas and vehicle levels load asynchronously, and pendingPicker remembers which row
 * the user tapped so that the matching callback can open its dialog once the data arrives. Once
 * both ends are set, NaviFragment computes a route whose distance and duration are stored and sent
 * with the order.
 */
package com.draroza.manage.activity.wyc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.common.ToastUtils
import com.draroza.lib_apublic.utils.DateUtils
import app.order.NewOrChangeOrderPresenter
import app.util.FormatUtil
import app.util.LocationUtils
import com.amap.api.services.core.LatLonPoint
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.draroza.app_manage.dialog.ConfirmDialog
import com.draroza.lib_apublic.base.BaseActivity
import com.draroza.lib_apublic.dialog.BaseListDialog
import com.draroza.manage.R
import com.draroza.manage.api.entity.wyc.AcquireTraveBean
import com.draroza.manage.api.entity.wyc.DriverBean
import com.draroza.manage.api.entity.wyc.MyAddress
import com.draroza.manage.api.entity.wyc.OperateAreaListBean
import com.draroza.manage.api.entity.wyc.OrderBean
import com.draroza.manage.api.entity.wyc.VehicleLevelBean
import com.draroza.manage.dialog.DateTimePickerDialog
import app.databinding.NewOrChangeOrderBinding

/**
 * Allows setText with concatenated strings, which several views below receive.
 */
@SuppressLint("SetTextI18n")
class WYCNewOrChangeOrderActivity : BaseActivity<WYCNewOrChangeOrderActivity,
        NewOrChangeOrderPresenter>() {
    companion object {
        val requestCode = 999
    }

    /**
     * Records which list dialog should open once its data finishes loading; NONE means none is
     * waiting. The row click handlers set it, and the load callbacks or onRequestFailed reset it.
     */
    enum class PendingPicker {
        NONE, ORDERNUMBER, AREA, CARMODEL
    }

    /**
     * Form state. A null value means the field is not chosen yet, and validateInput reports it.
     */
    private var origin: MyAddress? = null
    private var destination: MyAddress? = null
    private var departTime: String? = null
    /**
     * 1 for usageTypes[0], 2 for usageTypes[1], which is the only type that needs a trip, and 0
     * for any other text.
     */
    private var usageType: Int? = null
    private var travel: AcquireTraveBean.Data? = null
    /**
     * Holds the code "0" or "1", not the display text.
     */
    private var serviceType: String? = null
    private var operateArea: OperateAreaListBean.Data.Record? = null
    private var vehicleLevel: VehicleLevelBean.Data? = null
    private var driver: DriverBean.Data? = null
    /**
     * Stored as given by the route callback and divided by 1000 for display in showMileage.
     */
    private var mileage: Int? = null
    private var planTime: Int? = null

    /**
     * Distinguish which picker activity is returning in onActivityResult.
     */
    private val REQUEST_ORIGIN = 1000
    private val REQUEST_DESTINATION = 1001
    private val REQUEST_DRIVER = 1002

    lateinit var binding: NewOrChangeOrderBinding
    /**
     * Added to fl_fragment in initView and used only to calculate routes between origin and
     * destination.
     */
    val routeFragment: NaviFragment by lazy { NaviFragment() }
    val usageTypes: List<String> = listOf("个人用车", "企业用车")

    val serviceTypes: List<String> = listOf("接送服务", "市内用车")

    /**
     * Null when the intent has no extras, which means a new order; otherwise the order being
     * edited.
     */
    val orderData: OrderBean.Data? by lazy {
        if (intent.extras != null) {
            intent.extras?.getSerializable("data") as OrderBean.Data
        } else null
    }

    /**
     * Building this dialog for a new order also selects usageTypes[1] as the default, which is why
     * refreshForm touches it.
     */
    val usageTypeDialog: BaseListDialog<String> by lazy {
        object : BaseListDialog<String>(this) {
            override fun bindItem(tv: TextView, item: String) {
                tv.text = item
            }

            override fun onItemSelected(item: String) {
                applyUsageType(item)
            }
        }.apply {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
            setData(usageTypes)
            // Runs once, when the lazy dialog is first created; applyUsageType then shows the trip
            // row and may start a trip lookup.
            if (orderData == null) applyUsageType(usageTypes[1])
        }
    }
    /**
     * Its data comes from onTravelListLoaded. Picking an entry stores the trip and shows it as
     * departure-destination city plus start date.
     */
    val travelDialog: BaseListDialog<AcquireTraveBean.Data> by lazy {
        object : BaseListDialog<AcquireTraveBean.Data>(this) {
            override fun bindItem(tv: TextView, item: AcquireTraveBean.Data) {
                tv.text = "${item.departureCity}-${item.destinationCity} ${item.startDate}"
            }

            override fun onItemSelected(item: AcquireTraveBean.Data) {
                this@WYCNewOrChangeOrderActivity.setTravel(item)
                binding.orderNumberText.text = "${item.departureCity}-${item.destinationCity} " +
                        "${item.startDate}"
            }
        }.apply {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
        }
    }
    val serviceTypeDialog: BaseListDialog<String> by lazy {
        object : BaseListDialog<String>(this) {
            override fun bindItem(tv: TextView, item: String) {
                tv.text = item
            }

            override fun onItemSelected(item: String) {
                applyServiceType(item)
            }
        }.apply {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
            setData(serviceTypes)
            // The default for a new order is serviceTypes[0], stored as "0".
            if (orderData == null) applyServiceType(serviceTypes[0])
        }
    }
    /**
     * Paged list. A pull refresh asks for the first page again and a load-more asks for the next
     * page. Results come back through onOperateAreaLoaded, which replaces the list, and
     * appendOperateAreas, which adds to it.
     */
    val operateAreaDialog: BaseListDialog<OperateAreaListBean.Data.Record> by lazy {
        object : BaseListDialog<OperateAreaListBean.Data.Record>(this) {
            override fun bindItem(tv: TextView, item: OperateAreaListBean.Data.Record) {
                tv.text = item.name
            }

            override fun onRefresh() {
                super.onRefresh()
                mPresenter.refreshAreas()
            }

            override fun onLoadMore() {
                super.onLoadMore()
                mPresenter.loadMoreAreas()
            }

            override fun onItemSelected(item: OperateAreaListBean.Data.Record) {
                applyOperateArea(item)
            }
        }
    }
    /**
     * Filled by onVehicleLevelsLoaded for the current area and emptied by applyOperateArea when
     * the area changes.
     */
    val vehicleLevelDialog: BaseListDialog<VehicleLevelBean.Data> by lazy {
        object : BaseListDialog<VehicleLevelBean.Data>(this) {
            override fun bindItem(tv: TextView, item: VehicleLevelBean.Data) {
                tv.text = item.vehicleLevelName
            }

            override fun onItemSelected(item: VehicleLevelBean.Data) {
                applyVehicleLevel(item)
            }
        }.apply {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
        }
    }

    /**
     * The picked text uses the pattern yyyy年MM月dd日 HH:mm and is shown as is. It is then parsed to
     * milliseconds, divided by 1000 into seconds, and formatted by formatSecondsDefault into
     * departTime, which the time row reads back with the pattern yyyy-MM-dd HH:mm.
     */
    val planTimeDialog: DateTimePickerDialog by lazy {
        DateTimePickerDialog(this).apply {
            setResultListener {
                binding.timeText.text = it
                setDepartTime(DateUtils.formatSecondsDefault(DateUtils.parseMillis(it, "yyyy年MM月dd日 HH:mm") / 1000))
            }
        }
    }

    private var pendingPicker = PendingPicker.NONE

    private fun showMileage(view: TextView, mileage: Int) {
        // Example: a mileage of 12500 becomes 12.5 before FormatUtil.formatDistance, followed by
        // the unit text.
        view.text = FormatUtil.formatDistance(mileage * 1.0 / 1000, false) + "公里"
    }

    private fun showPlanTime(view: TextView, planTime: Int) {
        view.text = FormatUtil.formatDuration(planTime)
    }

    /**
     * Maps display text to a code. Any result other than 2 hides the trip row and drops the chosen
     * trip, because only usage type 2 needs one. An empty string, as refreshForm passes for an
     * unknown typeEnt, maps to 0.
     */
    private fun applyUsageType(usageType: String) {
        this.usageType = when (usageType) {
            usageTypes[0] -> 1
            usageTypes[1] -> 2
            else -> 0
        }
        binding.payTypeText.text = usageType
        binding.orderNumberContainer.visibility = if (this.usageType == 2)
            View.VISIBLE else View.GONE
        if (this.usageType != 2) {
            binding.orderNumberText.text = null
            setTravel(null)
        }
        // For type 2 with a valid phone this starts a trip lookup; otherwise it does nothing.
        requestTravelByPhone()
    }

    /**
     * Unknown or empty text still stores "0", while the label shows the text as given, even if it
     * is empty.
     */
    private fun applyServiceType(serviceType: String) {
        this.serviceType = when (serviceType) {
            serviceTypes[0] -> "0"
            serviceTypes[1] -> "1"
            else -> "0"
        }
        binding.userCarTypeText.text = serviceType
    }

    /**
     * In edit mode the area and car model pickers are swapped for read-only texts, since
     * updateOrder takes neither value. The order's fields are then copied into both state and
     * views. In create mode the pickers are shown and the lazy dialogs are forced so that their
     * default selections run.
     */
    private fun refreshForm() {
        if (orderData != null) {
            binding.areaContainer.visibility = View.GONE
            binding.carModelContainer.visibility = View.GONE
            binding.area2Container.visibility = View.VISIBLE
            binding.carModel2Container.visibility = View.VISIBLE
            orderData?.let {
                setOrigin(MyAddress(it.originAddress, it.originCity, it.originAdcode, it
                    .originAddressDetail, it.originLat, it.originLng))
                setDestination(MyAddress(it.destAddress, it.destCity, it.destAdcode, it
                    .destAddressDetail, it.destLat, it.destLng))
                setDepartTime(it.departTime)
                // The driver is rebuilt from the order with an empty first field, so the driver
                // check in validateInput passes without a new pick.
                setDriver(DriverBean.Data("", it.driverMobile, it.actualName))

                binding.startPlaceText.text = it.originAddress
                binding.endPlaceText.text = it.destAddress
                // The order stores its time as yyyy-MM-dd HH:mm. It is converted through seconds
                // to the picker's display pattern.
                binding.timeText.text = DateUtils.formatTimestamp(DateUtils
                    .parseMillis(it.departTime, "yyyy-MM-dd HH:mm") / 1000,
                    "yyyy年MM月dd日 HH:mm")
                binding.phoneInput.setText(it.actualPassMob)
                // applyUsageType clears the trip unless the type is 2, so the trip must be
                // restored after this call, as the next lines do.
                applyUsageType(when (it.typeEnt) {
                    1 -> usageTypes[0]
                    2 -> usageTypes[1]
                    else -> ""
                })
                // A trip is rebuilt from the order's own fields only when travelId is non-null, so
                // the required-trip check can pass for usage type 2 without reloading.
                it.travelId?.toInt()?.let { travelId ->
                    setTravel(AcquireTraveBean.Data(it.travelId, "", it.startDate, "", 1, 1,
                        it.departureCity, it.destinationCity, "", it.enterpriseName, it.tripId))
                }
                it.travelId?.toInt()?.let { travelId ->
                    setTravel(AcquireTraveBean.Data(it.travelId, "", it.startDate, "", 1, 1,
                        it.departureCity, it.destinationCity, "", it.enterpriseName, it.tripId))
                }
                // Uses the same label format as a pick from travelDialog.
                travel?.let {
                    binding.orderNumberText.text = "${it.departureCity}-${it.destinationCity} " +
                            "${it.startDate}"
                }
                // A serverType of "0" or "1" becomes its label. A null or other value becomes "",
                // which applyServiceType stores as "0".
                applyServiceType(it.serverType?.let {
                    if (it == "0") serviceTypes[0]
                    else if (it == "1") serviceTypes[1]
                    else ""
                } ?: "")
                binding.area2Text.text = it.operateArea
                binding.carModel2Text.text = it.vehicleName
                binding.driverText.text = "${if (TextUtils.isEmpty(it.actualName)) ""
                else it.actualName} ${if (TextUtils.isEmpty(it.driverMobile)) ""
                else it.driverMobile}"
                binding.flightNumberInput.setText(it.flightId)

            }
        } else {
            binding.areaContainer.visibility = View.VISIBLE
            binding.carModelContainer.visibility = View.VISIBLE
            binding.area2Container.visibility = View.GONE
            binding.carModel2Container.visibility = View.GONE

            // Reading these lazy properties creates the dialogs, and their apply blocks set the
            // new-order defaults.
            usageTypeDialog
            serviceTypeDialog
        }
    }

    private fun submitOrder() {
        val errorMsg = validateInput()
        // validateInput returns null only when every field needed below is set, which is what the
        // non-null assertions depend on.
        if (TextUtils.isEmpty(errorMsg)) {
            showLoading()
            if (orderData == null) {
                // Create mode sends the area and vehicle level. mileage and planTime stay null if
                // no route was computed yet.
                mPresenter.createOrder(origin!!,
                    destination!!,
                    departTime!!,
                    binding.phoneInput.text.toString(),
                    usageType!!,
                    travel,
                    serviceType!!,
                    operateArea!!,
                    vehicleLevel!!,
                    driver!!,
                    binding.flightNumberInput.text.toString(),
                    mileage,
                    planTime)
            } else {
                // Update mode sends the existing order id and omits the area and vehicle level,
                // which cannot be changed on this screen.
                mPresenter.updateOrder(orderData!!.id,
                    origin!!,
                    destination!!,
                    departTime!!,
                    binding.phoneInput.text.toString(),
                    usageType!!,
                    travel,
                    serviceType!!,
                    driver!!,
                    binding.flightNumberInput.text.toString(),
                    mileage,
                    planTime)
            }
        } else {
            ToastUtils.show(mContext, errorMsg)
        }
    }

    /**
     * Checks run in form order and the first missing field's message is returned. A new order also
     * needs an area, a vehicle level and a driver; an edited order needs only a driver.
     */
    private fun validateInput(): String? {
        return if (origin == null) "请选择起点"
        else if (destination == null) "请选择终点"
        else if (departTime == null) "请选择用车时间"
        else if (!RegexUtils.isMobileSimple(binding.phoneInput.text.toString())) "请输入乘客正确的手机号"
        else if (usageType == null) "请选择支付类型"
        else if (usageType == 2 && travel == null) "请选择出差单"
        else if (serviceType == null) "请选择用车类型"
        else if (orderData == null) {
            if (operateArea == null) "请选择运营区域"
            else if (vehicleLevel == null) "请选择车型"
            else if (driver == null) "请选择司机"
            else null
        } else if (driver == null) "请选择司机"
        else null
    }

    private fun checkGpsEnabled() {
        // Returns silently when location is on; otherwise it offers a shortcut to the system
        // location settings.
        if (LocationUtils.isLocationEnabled(this)) return
        ConfirmDialog.getOrCreate(this).setHeaderVisible(false).setContent("GPS未开启，将会影响导航" +
                "和计费等问题").setCancelText("暂不开启").setConfirmText("去设置").setConfirmListener(
        {
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0)
        }).showCentered()
    }

    private fun requestTravelByPhone() {
        // Trips are looked up by passenger phone, and only for usage type 2 when RegexUtils.isMobileSimple accepts the
        // phone text.
        if (usageType == 2 && RegexUtils.isMobileSimple(binding.phoneInput.text.toString())) {
            mPresenter.loadTravel(binding.phoneInput.text.toString())
        }
    }

    private fun updateRouteEstimate() {
        // The route is only computed once both ends are set.
        if (origin == null || destination == null) return
        routeFragment.calculateRoute(LatLonPoint(origin!!.lat, origin!!.lon), LatLonPoint
            (destination!!.lat, destination!!.lon))
        // Stores the route's distance and duration as mileage and planTime, which submitOrder
        // sends, then renders both.
        routeFragment.setOnRouteCalculatedListener { distance, duration ->
            setMileage(distance)
            setPlanTime(duration)
            showMileage(binding.mileageText, mileage!!)
            showPlanTime(binding.planTimeText, planTime!!)
        }
    }

    /**
     * Adds a later page of areas. When current equals pages, as on page 3 of 3, load-more is
     * marked finished.
     */
    fun appendOperateAreas(page: OperateAreaListBean.Data) {
        operateAreaDialog.finishRefresh()
        if (page.records.isNotEmpty()) operateAreaDialog.appendData(page.records.toMutableList())
        if (page.current == page.pages) operateAreaDialog.finishLoadMore()
    }

    /**
     * Resets pendingPicker so that a later successful load does not pop up a dialog the user no
     * longer expects.
     */
    fun onRequestFailed() {
        hideLoading()
        operateAreaDialog.finishRefresh()
        pendingPicker = PendingPicker.NONE
    }

    fun onCreateSuccess() {
        hideLoading()
        ToastUtils.show(mContext, "创建成功")
        // RESULT_OK tells the caller that an order was created.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onUpdateSuccess() {
        hideLoading()
        ToastUtils.show(mContext, "修改成功")
        // RESULT_OK tells the caller that the order was changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    //加载到出差单时显示列表弹框
    fun onTravelListLoaded(records: List<AcquireTraveBean.Data>?, msg: String) {
        hideLoading()
        // The records replace the dialog's list. The dialog opens only if the user tapped the trip
        // row and is waiting; otherwise the list is kept so that the next tap shows it at once.
        if (!records.isNullOrEmpty()) {
            travelDialog.setData(records.toMutableList())
            if (pendingPicker == PendingPicker.ORDERNUMBER) {
                pendingPicker = PendingPicker.NONE
                travelDialog.show()
            }
        } else {
            // An empty list makes the next tap on the trip row request the trips again, since the
            // click handler checks for an empty list.
            travelDialog.setData(null)
            //没有数据时如果正在点击出差单列表，并且加载到的数据为空，就告诉他
            if (pendingPicker == PendingPicker.ORDERNUMBER) {
                pendingPicker = PendingPicker.NONE
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(this, "没有数据")
                } else {
                    ToastUtils.show(this, msg)
                }
            }
        }
    }

    /**
     * Handles the first page of areas, replacing whatever the dialog held.
     */
    fun onOperateAreaLoaded(
        page: OperateAreaListBean.Data
    ) {
        hideLoading()
        operateAreaDialog.finishRefresh()
        operateAreaDialog.setData(page.records.toMutableList())
        if (page.records.isNotEmpty()) {
            // A new order with no area yet preselects the first area. Through applyOperateArea,
            // that also loads its vehicle levels.
            if (orderData == null && operateArea == null) applyOperateArea(page.records[0])
            if (pendingPicker == PendingPicker.AREA) {
                pendingPicker = PendingPicker.NONE
                operateAreaDialog.show()
            }
        }
        if (page.current == page.pages) operateAreaDialog.finishLoadMore()
    }

    /**
     * A new order gets the first level preselected. A null or empty list changes nothing apart
     * from hiding the loading state.
     */
    fun onVehicleLevelsLoaded(levels: List<VehicleLevelBean.Data>?) {
        hideLoading()
        if (!levels.isNullOrEmpty()) {
            vehicleLevelDialog.setData(levels.toMutableList())
            if (orderData == null) applyVehicleLevel(levels[0])
            if (pendingPicker == PendingPicker.CARMODEL) {
                pendingPicker = PendingPicker.NONE
                vehicleLevelDialog.show()
            }
        }
    }


    /**
     * On touch down outside both text inputs, clears their focus and hides the keyboard. The event
     * is still passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x
                val y = ev.y
                val phoneRect = Rect()
                binding.phoneInput.getGlobalVisibleRect(phoneRect)
                val flightRect = Rect()
                binding.flightNumberInput.getGlobalVisibleRect(flightRect)
                if (!phoneRect.contains(x.toInt(),
                        y.toInt()) && !flightRect.contains(x.toInt(), y.toInt())) {
                    // 输入框中清除焦点
                    binding.phoneInput.clearFocus()
                    binding.flightNumberInput.clearFocus()
                    // 隐藏软键盘
                    KeyboardUtils.hideSoftInput(this)
                }
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initPresenter(): NewOrChangeOrderPresenter {
        return NewOrChangeOrderPresenter()
    }

    /**
     * Areas are always requested. An edited order also preloads its trips and computes its route
     * estimate after a 1000 ms delay.
     */
    override fun initData() {
        super.initData()
        mPresenter.refreshAreas()
        if (orderData != null) {
            Handler().postDelayed({ updateRouteEstimate() }, 1000)
            requestTravelByPhone()
        }
    }

    override fun initView() {
        super.initView()
        // The route fragment is added before refreshForm runs.
        supportFragmentManager.beginTransaction().add(R.id.fl_fragment,
            routeFragment).commit()
        refreshForm()
        // 输入内容含空格时去掉首尾空白
        binding.phoneInput.filters = arrayOf(InputFilter { s, _, _, _, _, _ ->
            if (s.toString().contains(" ")) s.toString().trim() else s.toString() })
        // A valid phone triggers a trip lookup. Any other text drops the chosen trip and its
        // label, since trips are looked up by phone.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after:
            Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (RegexUtils.isMobileSimple(binding.phoneInput.text.toString())) {
                    requestTravelByPhone()
                } else {
                    binding.orderNumberText.text = null
                    setTravel(null)
                }
            }
        })
        binding.backIcon.setOnClickListener { finish() }
        binding.startPlaceContainer.setOnClickListener {
            toActivity(
                ChoicePlaceActivity::class.java, REQUEST_ORIGIN
            )
        }
        binding.endPlaceContainer.setOnClickListener {
            toActivity(
                ChoicePlaceActivity::class.java, REQUEST_DESTINATION
            )
        }
        // Opens the picker preset to the current departTime, or to its own default when none is
        // set.
        binding.timeContainer.setOnClickListener {
            planTimeDialog.show()
            if (departTime.isNullOrEmpty()) {
                planTimeDialog.setDate()
            } else {
                planTimeDialog.setDate(DateUtils.parseMillis(departTime!!,
                    "yyyy-MM-dd HH:mm"))
            }
        }
        binding.payTypeContainer.setOnClickListener { usageTypeDialog.show() }
        // Trips need a valid passenger phone. With no cached list, it requests one and lets
        // onTravelListLoaded open the dialog.
        binding.orderNumberContainer.setOnClickListener {
            if (!RegexUtils.isMobileSimple(binding.phoneInput.text.toString())) {
                ToastUtils.show(mContext, "请输入乘客正确的手机号")
                return@setOnClickListener
            }
            pendingPicker = PendingPicker.ORDERNUMBER
            if (travelDialog.adapter.data.isEmpty()) {
                showLoading()
                requestTravelByPhone()
            } else {
                travelDialog.show()
                pendingPicker = PendingPicker.NONE
            }
        }
        binding.userCarTypeContainer.setOnClickListener { serviceTypeDialog.show() }
        // Areas are requested again only when the dialog holds none; onOperateAreaLoaded then
        // opens it.
        binding.areaContainer.setOnClickListener {
            pendingPicker = PendingPicker.AREA
            if (operateAreaDialog.adapter.data.isEmpty()) {
                showLoading()
                mPresenter.refreshAreas()
            } else {
                operateAreaDialog.show()
                pendingPicker = PendingPicker.NONE
            }
        }
        // Vehicle levels belong to an area, so one must be chosen first. An empty list is
        // requested for that area's id.
        binding.carModelContainer.setOnClickListener {
            if (operateArea == null) {
                ToastUtils.show(mContext, "请选择运营区域")
                return@setOnClickListener
            }
            pendingPicker = PendingPicker.CARMODEL
            if (vehicleLevelDialog.adapter.data.isEmpty()) {
                showLoading()
                mPresenter.loadVehicleLevels(operateArea!!.id)
            } else {
                vehicleLevelDialog.show()
                pendingPicker = PendingPicker.NONE
            }
        }
        binding.driverContainer.setOnClickListener {
            toActivity(ChoiceDriverActivity::class.java, REQUEST_DRIVER)
        }
        binding.submitText.setOnClickListener { submitOrder() }
        checkGpsEnabled()
    }

    /**
     * Each picker returns its choice as a serializable "data" extra. A new origin or destination
     * triggers a fresh route estimate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ORIGIN -> {
                    data?.let {
                        setOrigin(it.getSerializableExtra("data") as MyAddress)
                        binding.startPlaceText.text = origin!!.name
                        updateRouteEstimate()
                    }
                }
                REQUEST_DESTINATION -> {
                    data?.let {
                        setDestination(it.getSerializableExtra("data") as MyAddress)
                        binding.endPlaceText.text = destination!!.name
                        updateRouteEstimate()
                    }
                }
                REQUEST_DRIVER -> {
                    data?.let {
                        val driver = it.getSerializableExtra("data") as DriverBean.Data
                        setDriver(driver)
                        binding.driverText.text = "${driver.realName} ${driver.mobile}"
                    }
                }
            }
        }
    }

    /**
     * The public setters write the form state directly and do nothing else.
     */
    fun setTravel(travel: AcquireTraveBean.Data?) {
        this.travel = travel
    }

    fun getTravel(): AcquireTraveBean.Data? {
        return travel
    }

    fun setOrigin(origin: MyAddress?) {
        this.origin = origin
    }

    fun setDestination(destination: MyAddress?) {
        this.destination = destination
    }

    fun setDepartTime(departTime: String?) {
        this.departTime = departTime
    }

    fun setDriver(driver: DriverBean.Data?) {
        this.driver = driver
    }

    fun setMileage(mileage: Int?) {
        this.mileage = mileage
    }

    fun setPlanTime(planTime: Int?) {
        this.planTime = planTime
    }

    private fun applyOperateArea(operateArea: OperateAreaListBean.Data.Record) {
        // Compared with !=, so picking the same area again neither reloads nor clears anything.
        if (this.operateArea != operateArea) {
            this.operateArea = operateArea
            binding.areaText.text = operateArea.name
            // A new area loads its own levels and clears the chosen level and the cached list, so
            // a level from the previous area cannot be submitted, and a tap on the car model row
            // requests the levels again.
            mPresenter.loadVehicleLevels(operateArea.id)
            vehicleLevel = null
            binding.carModelText.text = null
            vehicleLevelDialog.setData(null)
        }
    }

    private fun applyVehicleLevel(level: VehicleLevelBean.Data) {
        // Re-picking the same level leaves its label untouched.
        if (vehicleLevel != level) {
            vehicleLevel = level
            binding.carModelText.text = level.vehicleLevelName
        }
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun useViewBinding() {
        super.useViewBinding()
        // binding is lateinit and is assigned here. Every other method reads its views through it.
        binding = NewOrChangeOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

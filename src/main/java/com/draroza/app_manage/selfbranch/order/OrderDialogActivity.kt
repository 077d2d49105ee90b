package com.draroza.app_manage.selfbranch.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ActivityOrderDialogBinding
import app.binding.PopWinBinding
import app.choice.ChoiceListAdapter
import app.common.DensityUtil
import app.common.ToastUtils

import com.draroza.app_manage.R
import com.draroza.app_manage.dialog.BasePopupWindow
import com.draroza.app_manage.net.entity.SelfNewOrderCpBean
import com.draroza.app_manage.net.entity.SelfRenewCalBean
import com.draroza.app_manage.net.entity.SelfUpgradeCarArrangeBean
import com.draroza.app_manage.net.entity.SelfUpgradeModeBean
import com.draroza.lib_apublic.base.BaseActivity
import com.draroza.lib_apublic.utils.calendar.CalendarAty

import java.util.regex.Pattern

class OrderDialogActivity : BaseActivity<OrderDialogActivity, OrderDialogPresenter>() {

    /**
     * Request code for the calendar screen; onActivityResult accepts a result only when both this
     * code and result code 99999 match.
     */
    private val requestCode = 11111

    //排车升车弹窗
    lateinit var binding: ActivityOrderDialogBinding

    //订单参数
    lateinit var orderInfo: OrderDialogParam

    //折扣券ID
    var couponId: String = ""

    //优惠券列表
    var couponList: List<SelfNewOrderCpBean.DataBean> = arrayListOf()

    //续租日期
    var renewDate: String = ""

    //预支付金额
    private var prePayFare: String = ""

    //原始租金
    private var rentFee = 0.0

    //原始服务费
    private var serviceFee = 0.0

    //升级车型ID
    var vehicleTypeId: String = ""

    //排车ID
    var vehicleArrangeId: String = ""

    //车型列表
    var vehicleTypeList: List<SelfUpgradeModeBean.DataBean.RecordsBean> = arrayListOf()

    //排车列表
    var vehicleArrangeList: List<SelfUpgradeCarArrangeBean.DataBean> = arrayListOf()

    //加载框
    private var loadingDialog: BasePopupWindow? = null


    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initPresenter(): OrderDialogPresenter {
        return OrderDialogPresenter()
    }

    /**
     * Chooses the panel from DIA_TYPE: 1, also the default when the extra is absent, shows the
     * upgrade panel and 2 shows the renewal panel. Any other value leaves both panels in whatever
     * state the layout gives them and wires no listeners.
     */
    override fun initView() {
        super.initView()
        initLoadingDialog()
        // Every handler in the class reads orderInfo, so this cast runs before either panel is
        // initialised.
        orderInfo = intent.getSerializableExtra("ORDER_PARAM") as OrderDialogParam
        val diaType = intent.getIntExtra("DIA_TYPE", 1)
        when (diaType) {
            //升级车型
            1 -> {
                binding.flUpgrade.visibility = View.VISIBLE
                initUpgradeView()
            }

            //续租
            2 -> {
                binding.flReRent.visibility = View.VISIBLE
                initRenewView()
            }
        }
    }

    /**
     * The loading popup is built once here and reused by showLoading and dismissLoading; onDestroy
     * dismisses it and drops the reference.
     */
    private fun initLoadingDialog() {
        loadingDialog =
            BasePopupWindow(this)
                .setLayoutRes(R.layout.layout_custom_progress_dialog)
                .setFullScreenHeight()
                .setGravity(Gravity.CENTER)
                .inflateContent()

    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    /**
     * Receives the date picked on the calendar screen opened by the renewal date button and asks
     * the presenter to price the renewal for that end date.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == 99999) {
            val startDate = data?.getStringExtra("START_DATE")
            val endDate = data?.getStringExtra("END_DATE")!!
            val days = data.getIntExtra("DAY_COUNT", 0)
            mPresenter.calculateRenewForDate(orderInfo.orderId, orderInfo.phone, endDate)
        }
    }

    /**
     * Wires the upgrade panel: pick a vehicle type, then an arrangement for that type, then enter
     * a fee and submit.
     */
    private fun initUpgradeView() {
        //原车型
        binding.upgrade.originCar.text = if (orderInfo.originCarMode.isNullOrBlank()) {
            ""
        } else {
            orderInfo.originCarMode
        }
        //选择车型
        binding.upgrade.upgradeCar.setOnClickListener {
            // The vehicle type query needs the branch and both planned dates, so each is checked
            // in turn and the first blank one stops the click with a toast.
            if (orderInfo.branchId.isNullOrBlank()) {
                ToastUtils.show(this, "订单网点为空")
                return@setOnClickListener
            }
            if (orderInfo.planStartDate.isNullOrBlank()) {
                ToastUtils.show(this, "订单计划起始日期为空")
                return@setOnClickListener
            }
            if (orderInfo.planEndDate.isNullOrBlank()) {
                ToastUtils.show(this, "订单计划结束日期为空")
                return@setOnClickListener
            }
            mPresenter.loadUpgradeMode(
                orderInfo.branchId,
                orderInfo.planStartDate,
                orderInfo.planEndDate
            )
        }
        //排车
        binding.upgrade.scheduleCar.setOnClickListener {
            // Arrangements are loaded per vehicle type, so this button stays inert until a type
            // has been chosen from the popup.
            if (vehicleTypeId.isBlank()) {
                ToastUtils.show(this, "请先选择车型")
                return@setOnClickListener
            }
            if (orderInfo.branchId.isNullOrBlank()) {
                ToastUtils.show(this, "订单网点为空")
                return@setOnClickListener
            }
            mPresenter.loadCarArrange(orderInfo.branchId, vehicleTypeId)
        }
        binding.upgrade.close.setOnClickListener {
            finish()
        }
        //提交
        binding.upgrade.submit.setOnClickListener {
            // Checks run in a fixed order: order id, vehicle type, fee text, then arrangement, so
            // the toast names the first missing item.
            if (orderInfo.orderId.isNullOrBlank()) {
                ToastUtils.show(this, "订单id为空")
                return@setOnClickListener
            }
            if (vehicleTypeId.isBlank()) {
                ToastUtils.show(this, "请选择车型")
                return@setOnClickListener
            }
            val price = binding.upgrade.upgradeFee.text.toString()
            if (price.isBlank()) {
                ToastUtils.show(this, "请输入升级费用")
                return@setOnClickListener
            }
            if (vehicleArrangeId.isBlank()) {
                ToastUtils.show(this, "请选择排车")
                return@setOnClickListener
            }
            // The fee is resent with two decimals, so an input of "12.5" is submitted as "12.50".
            mPresenter.updateVehicle(
                orderInfo.orderId,
                "%.2f".format(price.toDouble()),
                vehicleArrangeId
            )
        }
        //输入后立刻校验
        binding.upgrade.upgradeFee.addTextChangedListener(object : TextWatcher {

            private var selectionStart: Int = 0

            private var selectionEnd: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps the fee field in the shape isValidAmount accepts: when an edit breaks it, the
            // character just before the cursor is removed. For example, typing 3 after "12.34"
            // leaves "12.343" with the cursor at 6, so characters 5 to 6 are deleted and "12.34"
            // is restored.
            override fun afterTextChanged(editable: Editable?) {
                selectionStart = binding.upgrade.upgradeFee.selectionStart
                selectionEnd = binding.upgrade.upgradeFee.selectionEnd
                if (!isValidAmount(binding.upgrade.upgradeFee.text.toString())) {
                    // With the cursor at 0 there is nothing before it to delete, so an empty or
                    // invalid text at that position is left as it is.
                    if (selectionStart > 0) {
                        // 删除最后一个字符
                        editable?.delete(selectionStart - 1, selectionEnd)
                        // setText fires this watcher again with the shortened text, and the cursor
                        // is then moved to the end.
                        binding.upgrade.upgradeFee.setText(editable)
                        binding.upgrade.upgradeFee.setSelection(editable!!.length)
                    }
                }
            }
        })
    }

    /**
     * Wires the renewal panel: the date comes from the calendar screen, and the presenter's answer
     * (showRenewCalc) sets renewDate, the two original fees and prePayFare that the other controls
     * depend on.
     */
    private fun initRenewView() {
        //日历
        binding.reRent.dateSelect.setOnClickListener {
            if (isBtnBuffering()) {
                return@setOnClickListener
            }
            // billingNodeDate is passed to the calendar as the start date, so a blank value stops
            // the click.
            if (orderInfo.billingNodeDate.isNullOrBlank()) {
                ToastUtils.show(this, "订单还车时间异常!")
                return@setOnClickListener
            }
            val params = Bundle()
            params.putString("START_DATE", orderInfo.billingNodeDate)
            toActivity(CalendarAty::class.java, params, requestCode)
        }
        //优惠券
        binding.reRent.couponSelect.setOnClickListener {
            if (isBtnBuffering()) {
                return@setOnClickListener
            }
            // renewDate is only assigned in showRenewCalc, so coupons can be loaded only after a
            // renewal price has been returned.
            if (renewDate.isBlank()) {
                ToastUtils.show(this, "请选择续租时间")
                return@setOnClickListener
            }
            mPresenter.loadNewOrderCp(
                orderInfo.branchId,
                prePayFare,
                orderInfo.billingNodeDate,
                renewDate,
                orderInfo.phone
            )
        }
        //输入后立刻校验
        binding.reRent.rentInput.addTextChangedListener(object : TextWatcher {

            private var selectionStart: Int = 0

            private var selectionEnd: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Accepts amount text for the rent only once a nonzero rentFee is known. Otherwise the
            // field is cleared; that setText re-enters this watcher with blank text, which passes
            // the guard, deletes nothing and leaves the total unchanged.
            override fun afterTextChanged(editable: Editable?) {
                if (rentFee == 0.0 && !editable.toString().isBlank()) {
                    ToastUtils.show(this@OrderDialogActivity, "无续租费用")
                    binding.reRent.rentInput.setText("")
                    return
                }
                selectionStart = binding.reRent.rentInput.selectionStart
                selectionEnd = binding.reRent.rentInput.selectionEnd
                if (!isValidAmount(binding.reRent.rentInput.text.toString())) {
                    if (selectionStart > 0) {
                        // 删除最后一个字符
                        editable?.delete(selectionStart - 1, selectionEnd)
                        binding.reRent.rentInput.setText(editable)
                        binding.reRent.rentInput.setSelection(editable!!.length)
                    }
                }
                // The displayed total is recomputed after every edit, including the ones this
                // watcher just corrected.
                refreshTotalFee()
            }
        })
        //输入后立刻校验
        binding.reRent.serviceInput.addTextChangedListener(object : TextWatcher {

            private var selectionStart: Int = 0

            private var selectionEnd: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Same rules as the rent watcher, applied to the service fee field and guarded by
            // serviceFee.
            override fun afterTextChanged(editable: Editable?) {
                if (serviceFee == 0.0 && !editable.toString().isBlank()) {
                    ToastUtils.show(this@OrderDialogActivity, "无服务费用")
                    binding.reRent.serviceInput.setText("")
                    return
                }
                selectionStart = binding.reRent.serviceInput.selectionStart
                selectionEnd = binding.reRent.serviceInput.selectionEnd
                if (!isValidAmount(binding.reRent.serviceInput.text.toString())) {
                    if (selectionStart > 0) {
                        // 删除最后一个字符
                        editable?.delete(selectionStart - 1, selectionEnd)
                        binding.reRent.serviceInput.setText(editable)
                        binding.reRent.serviceInput.setSelection(editable!!.length)
                    }
                }
                refreshTotalFee()
            }
        })
        //关闭
        binding.reRent.close.setOnClickListener {
            finish()
        }
        //提交
        binding.reRent.submit.setOnClickListener {
            if (isBtnBuffering()) {
                return@setOnClickListener
            }
            if (renewDate.isBlank()) {
                ToastUtils.show(this, "请选择续租时间")
                return@setOnClickListener
            }
            // The rent and service texts are sent exactly as typed, and a blank couponId is sent
            // when no coupon was picked.
            mPresenter.submitOrder(
                orderInfo.orderId,
                orderInfo.phone,
                renewDate,
                couponId,
                binding.reRent.rentInput.text.toString(),
                binding.reRent.serviceInput.text.toString(),
                binding.reRent.remark.text.toString()
            )
        }
    }

    /**
     * Accepts one or more digits, an optional point and at most two more digits. "12.5" and "12."
     * pass, while "12.345", ".5" and the empty string fail.
     */
    private fun isValidAmount(amount: String): Boolean {
        // 正则表达式匹配格式：整数部分 + 可选的小数部分，最多两位小数
        val regex = "^\\d+\\.?\\d{0,2}$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(amount)
        return matcher.matches()
    }

    /**
     * Shows the sum of each original fee minus the amount typed for it, with a blank field
     * counting as 0. With rentFee 300, serviceFee 50, rent "100" and service blank, the result is
     * (300−100)+(50−0) = "250.00". Nothing changes while rentFee is 0, and the service part is
     * skipped when serviceFee is 0.
     */
    private fun refreshTotalFee() {
        try {
            if (rentFee > 0.0) {
                //折扣部分
                var discountService = 0.0
                val rentString = binding.reRent.rentInput.text.toString()
                val discountRent = rentFee - (if (rentString.isBlank()) "0" else rentString).toDouble()
                if (serviceFee > 0.0) {
                    val serviceString = binding.reRent.serviceInput.text.toString()
                    discountService =
                        serviceFee - (if (serviceString.isBlank()) "0" else serviceString).toDouble()
                }
                val reRentFee = "%.2f".format(discountRent + discountService)
                binding.reRent.totalAmount.text = reRentFee
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a dropdown under view listing brandList, where type selects the meaning of a tap: 0 is
     * coupon, 1 is vehicle type and 2 is arrangement. The tapped position indexes couponList,
     * vehicleTypeList or vehicleArrangeList, so each list must have been stored in the same order
     * as the strings shown.
     */
    private fun showPopupList(view: TextView, brandList: List<String>, type: Int) {
        // The popup is 30dp wider than its anchor and is shifted 15dp left and 15dp up from the
        // usual drop-down position.
        val popViewWidth = view.width + DensityUtil.dp2px(this, 30f)
        val popViewHeight = view.height
        val xOffSet: Int = DensityUtil.dp2px(this, 15f)
        val yOffSet: Int = DensityUtil.dp2px(this, 15f)

        val popBinding = PopWinBinding.inflate(layoutInflater)
        val popWindow: PopupWindow =
            PopupWindow(popBinding.root, popViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recyclerView = popBinding.list
        val adapter = ChoiceListAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { position, data ->
            adapter.setSelectedPosition(position)
            when (type) {
                //优惠券
                0 -> {
                    // A tap on the placeholder entry or with no stored coupons changes nothing. A
                    // real coupon is stored and the renewal is repriced with it, which comes back
                    // through showRenewCalc.
                    if (data != "暂无优惠券" && couponList.isNotEmpty()) {
                        view.text = data
                        couponId = couponList[position].id
                        mPresenter.calculateRenew(
                            orderInfo.orderId,
                            orderInfo.phone,
                            renewDate,
                            couponId
                        )
                    }
                }
                //车型
                1 -> {
                    if (data != "暂无车型" && vehicleTypeList.isNotEmpty()) {
                        view.text = data
                        // A new type invalidates any arrangement chosen for the previous one, so
                        // the arrangement id and its label are cleared.
                        vehicleTypeId = vehicleTypeList[position].vehicleBrandId
                        //重置排车
                        vehicleArrangeId = ""
                        binding.upgrade.scheduleCar.text = ""
                    }
                }
                //排车
                2 -> {
                    if (data != "暂无排车" && vehicleArrangeList.isNotEmpty()) {
                        view.text = data
                        vehicleArrangeId = vehicleArrangeList[position].vehicleId
                    }
                }
            }
            popWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.submitList(brandList)
        // Focusable with a background drawable set, so the popup takes input and can be dismissed
        // by the back key or an outside touch.
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.showAsDropDown(view, -xOffSet, -yOffSet)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * binding is lateinit and assigned only here; initView and all handlers read it.
     */
    override fun useViewBinding() {
        super.useViewBinding()
        binding = ActivityOrderDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * 优惠券刷新上级数据
     */
    @SuppressLint("SetTextI18n")
    fun showRenewCalc(entity: SelfRenewCalBean, newRentDate: String?) {
        //变价后刷新续租时间
        if (!newRentDate.isNullOrBlank()) {
            // The presenter may return a changed renewal date, which replaces the one held. A
            // string longer than 8 characters is shown from index 5 up to its last three
            // characters, so "yyyy-MM-dd HH:mm:ss" displays as "MM-dd HH:mm".
            renewDate = newRentDate
            binding.reRent.dateSelect.text =
                if (renewDate.length > 8) renewDate.substring(5, renewDate.length - 3)
                else renewDate
        }
        binding.reRent.couponSelect.text = entity.data.couponName ?: ""
        //续租总金额
        val totalFee = entity.data.totalFare
        totalFee.toString()
        //预支付金额
        prePayFare = entity.data.prePayFare
        //计算分项费用
        val originServiceFee = entity.data.baseServiceFare
        // The rent part is derived: with totalFare 350 and baseServiceFare 50, serviceFee is 50
        // and rentFee is 300, and the labels read 租金300.00 and 服务费50.00.
        serviceFee = originServiceFee
        val originRentFee = totalFee - originServiceFee
        rentFee = originRentFee
        val formatServiceFee = "%.2f".format(originServiceFee)
        val formatRentFee = "%.2f".format(rentFee)
        binding.reRent.rentLabel.text = "租金${formatRentFee}"
        binding.reRent.serviceLabel.text = "服务费${formatServiceFee}"
        // The total is refreshed right away against the new originals and the current input texts.
        refreshTotalFee()
        // New filters built from the current fees replace any earlier ones on both inputs each
        // time prices arrive.
        binding.reRent.rentInput.filters =
            arrayOf(MaxValueInputFilter(this@OrderDialogActivity, rentFee))
        binding.reRent.serviceInput.filters =
            arrayOf(MaxValueInputFilter(this@OrderDialogActivity, serviceFee))
    }

    /**
     * Toasts the server message, or a default text when it is blank, and closes the screen;
     * onUpgradeSuccess does the same for the upgrade path.
     */
    fun onRenewSuccess(data: String) {
        ToastUtils.show(this, if (data.isBlank()) "续租提交成功" else data)
        finish()
    }

    fun onUpgradeSuccess(data: String) {
        ToastUtils.show(this, if (data.isBlank()) "升级车型提交成功" else data)
        finish()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * An empty result shows only the placeholder and keeps the previous vehicleArrangeList, which
     * the placeholder check in showPopupList then ignores.
     */
    fun onCarArrangeLoaded(dataModel: SelfUpgradeCarArrangeBean) {
        if (dataModel.data.isEmpty()) {
            showPopupList(binding.upgrade.scheduleCar, arrayListOf("暂无排车"), 2)
        } else {
            vehicleArrangeList = dataModel.data
            val carArrangeList = arrayListOf<String>()
            vehicleArrangeList.forEach {
                carArrangeList.add(it.modelName)
            }
            showPopupList(binding.upgrade.scheduleCar, carArrangeList, 2)
        }
    }

    fun onCouponsLoaded(dataList: List<SelfNewOrderCpBean.DataBean>) {
        if (dataList.isEmpty()) {
            showPopupList(
                binding.reRent.couponSelect,
                arrayListOf("暂无优惠券"),
                0
            )
        } else {
            // only usable coupons are listed, so positions must index the same list
            couponList = dataList.filter { it.canUse }
            // Labels are taken from usable coupons in their original order, so label i matches
            // couponList[i].
            val showList = arrayListOf<String>()
            dataList.forEach { data ->
                if (data.canUse) {
                    showList.add(data.cpnName)
                }
            }
            // If every coupon is unusable, the placeholder is shown instead of an empty popup.
            if (showList.isNotEmpty()) showPopupList(
                binding.reRent.couponSelect,
                showList,
                0
            ) else showPopupList(
                binding.reRent.couponSelect,
                arrayListOf("暂无优惠券"),
                0
            )
        }
    }

    /**
     * Like onCarArrangeLoaded: the model names become the popup labels in the same order as
     * vehicleTypeList, so a tapped position maps straight to its record.
     */
    fun onCarModelsLoaded(modelBean: SelfUpgradeModeBean) {
        if (modelBean.data.records.isEmpty()) {
            showPopupList(binding.upgrade.upgradeCar, arrayListOf("暂无车型"), 1)
        } else {
            vehicleTypeList = modelBean.data.records
            val carModelList = arrayListOf<String>()
            vehicleTypeList.forEach {
                carModelList.add(it.modelName)
            }
            showPopupList(binding.upgrade.upgradeCar, carModelList, 1)
        }
    }

    companion object launcher {
        /**
         * Puts the two extras initView reads, type as DIA_TYPE (1 upgrade, 2 renewal) and bean as
         * ORDER_PARAM, and starts the activity from the caller.
         */
        fun <T : BaseActivity<*, *>> start(activity: T, type: Int, bean: OrderDialogParam) {
            val intent = Intent(activity, OrderDialogActivity::class.java)
            intent.putExtra("DIA_TYPE", type)
            intent.putExtra("ORDER_PARAM", bean)
            activity.startActivity(intent)
        }
    }
}

/*
 * Runs an offline billing form where the user picks an order platform and a store, adds one row
 * per cost type with an amount, enters customer details and a pay type, and then moves to the QR
 * code screen with everything packed into a PayQRCodeBean. The presenter loads platforms, cost
 * types and stores asynchronously and reports back through onExpenseTypesLoaded and
 * onStoresLoaded, which fill the local lists and preselect the first entry. If the user taps a
 * selector before its list has arrived, pendingSelection records which picker to open once the
 * load completes. After each edit, getErrorMessage is re-run and the submit button's selected
 * state is updated from it.
 */
package com.draroza.manage.activity.lyzc

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AnalyticsHelper
import app.common.ToastUtils
import app.manage.picker.DatePickerHelper
import app.databinding.ActivityBillingDetailsBinding
import app.adapter.CostAdapter
import app.presenter2.BillingDetailsPresenter
import com.draroza.lib_apublic.ModuleCode
import com.draroza.lib_apublic.base.BaseActivity
import com.draroza.lib_apublic.net.entity.MainBubbleBean
import com.draroza.manage.R
import com.draroza.manage.api.entity.lyzc.CostBean
import com.draroza.manage.api.entity.lyzc.ExpenseTypeBean
import com.draroza.manage.api.entity.lyzc.LyzcStoreBean
import com.draroza.manage.api.entity.lyzc.PayQRCodeBean
import java.math.BigDecimal

@SuppressLint("NotifyDataSetChanged")
class BillingDetailsActivity :
    BaseActivity<BillingDetailsActivity, BillingDetailsPresenter>() {
    /**
     * Converts through toString so the decimal text is added exactly: 0.1 + 0.2 gives 0.3 here
     * instead of 0.30000000000000004.
     */
    private fun addMoney(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    /**
     * Hides the add-cost row once every loaded cost type is already used by a row.
     */
    private fun updateAddCostVisibility() {
        binding.llAddcost.visibility = if (  getSurplusCostTypes().isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Call after rows are added or removed, because both the delete and add controls depend on
     * costList.
     */
    private fun refreshCostViews() {
        updateDeleteVisibility()
        updateAddCostVisibility()
    }
    /**
     * Records which load-triggered picker, if any, should open when its data arrives.
     */
    enum class SelectionType {
        NONE, PLATFORM, STORE, COST
    }


    val binding by lazy {
        ActivityBillingDetailsBinding.inflate(layoutInflater)
    }

    private var selectedPlatform: ExpenseTypeBean.Data? = null
    private var selectedStore: LyzcStoreBean.Data? = null
    /**
     * Stays 0 only until initView ends with a click on payType3, which sets it to 3.
     */
    private var payType = 0

    /**
     * Editing an amount re-totals and re-validates; tapping a row's type opens the type picker for
     * that row.
     */
    val costAdapter by lazy {
        CostAdapter().also {
            it.setTextListener { s, bean ->
                updateTotalText()
                updateSubmitState()
            }
            it.setPositionListener { i, bean -> showCostTypePicker(bean) }
        }
    }
    private var pendingSelection: SelectionType = SelectionType.NONE


    private val platformList = ArrayList<ExpenseTypeBean.Data>()
    private val storeList = ArrayList<LyzcStoreBean.Data>()
    /**
     * Backs the cost RecyclerView (handed over in setupRecyclerView); rows are added and removed
     * here and the adapter is then notified.
     */
    private var costList = mutableListOf<CostBean>()
    private val costTypeList = ArrayList<ExpenseTypeBean.Data>()
    /**
     * The delete control is shown only while more than one row exists, so the form keeps at least
     * one cost row.
     */
    private fun updateDeleteVisibility() {
        binding.tvDelete.visibility = if (costList.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Checks run in a fixed order and the first failure is returned; an empty string means the
     * form is complete. Example: platform and store chosen, name filled, one row with monney 0.0,
     * so the result is the prompt to enter that row's amount.
     */
    private fun getErrorMessage(): String {
        if (selectedPlatform == null) return "请选择平台"
        if (selectedStore == null) return "请选择门店"
        if (costList.isEmpty()) return "请添加费用"
        if (TextUtils.isEmpty(binding.etName.text.toString())) return "请添输入客户姓名"
        costList.forEach {
            if (it.monney == 0.0) {
                return "请输入${it.titleType}费用"
            }
        }
        return ""
    }

    /**
     * Sums the row amounts through addMoney; with no rows the total is 0.0.
     */
    private fun calculateTotal(): Double {
        var total = 0.0
        costList.forEach {
            total = addMoney(total, it.monney)
        }
        return total
    }

    /**
     * Returns the loaded cost types that no row uses yet, in costTypeList order, matching on
     * titleType; rows with a null titleType block nothing. Example: types A, B, C with rows A and
     * C yields [B].
     */
    private fun getSurplusCostTypes(): List<ExpenseTypeBean.Data> {
        val surplusList = ArrayList<ExpenseTypeBean.Data>()
        val existingTypes = HashSet<String>()

        costList.forEach {
            it.titleType?.let { type ->
                existingTypes.add(type)
            }
        }
        costTypeList.forEach {
            if (!existingTypes.contains(it.titleType)) {
                surplusList.add(it)
            }
        }
        return surplusList
    }

    /**
     * The options exclude every type already in use, including the row's current type, so no two
     * rows can share a type.
     */
    private fun showCostTypePicker(bean: CostBean) {
        val costTypes = getSurplusCostTypes()
        val options = costTypes.map { it.titleType }
        DatePickerHelper.getInstance().showOptions(
            this,
            "费用类型",
            options
        ) { index: Int ->
            if (costTypes.size > index) {
                val type = costTypes[index]
                bean.titleType = type.titleType
                bean.key = type.key
                costAdapter.notifyDataSetChanged()
            }
        }
        pendingSelection = SelectionType.NONE
    }

    /**
     * Preselects the current platform by matching its titleType against the option labels.
     */
    private fun showPlatformPicker() {
        val options = platformList.map { it.titleType }
        val currentIndex = selectedPlatform?.let { options.indexOf(it.titleType) } ?: 0
        DatePickerHelper.getInstance().showSingleOptions(
            this,
            "订单平台",
            options,
            currentIndex
        ) { index: Int ->
            if (platformList.size > index) {
                selectedPlatform = platformList[index]
                // 根据平台逻辑显示/隐藏订单号
                binding.llOrderNumber.visibility =
                    if (selectedPlatform?.key != "7") View.VISIBLE else View.GONE
                binding.tvPlatform.text = selectedPlatform?.titleType
                updateSubmitState()
            }
        }
        pendingSelection = SelectionType.NONE
    }

    /**
     * Same flow as the platform picker, matching and labelling stores by branchName.
     */
    private fun showStorePicker() {
        val options = storeList.map { it.branchName }
        val currentIndex = selectedStore?.let { options.indexOf(it.branchName) } ?: 0
        DatePickerHelper.getInstance().showSingleOptions(
            this,
            "门店",
            options,
            currentIndex
        ) { index: Int ->
            if (storeList.size > index) {
                selectedStore = storeList[index]
                binding.tvStore.text = selectedStore?.branchName
                updateSubmitState()
            }
        }
        pendingSelection = SelectionType.NONE
    }

    /**
     * The selected state only changes how the button looks; the click handler runs validation
     * again either way.
     */
    private fun updateSubmitState() {
        binding.btnSubmit.isSelected = TextUtils.isEmpty(getErrorMessage())
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalText() {
        binding.tvTotal.text = "￥${calculateTotal()}"
    }

    fun dismissLoading() {
        hideLoading()
    }

    /**
     * Shows the vR marker when offlinePayNum is greater than zero.
     */
    fun updateBubble(bean: MainBubbleBean) {
        val isV = bean.data.offlinePayNum.toInt()
        binding.vR.visibility = if (isV > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A typeClass of 2 carries platforms; any other value is treated as cost types. Each call
     * replaces the matching list, so a reload never duplicates entries.
     */
    fun onExpenseTypesLoaded(
        typeClass: Int,
        expenseTypes: List<ExpenseTypeBean.Data>,
        msg: String
    ) {
        hideLoading()
        if (typeClass == 2) {
            platformList.clear()
            if (expenseTypes.isNotEmpty()) {
                platformList.addAll(expenseTypes)
                // The first platform is auto-selected only when none is chosen, so a later reload
                // keeps the user's choice.
                if (selectedPlatform == null) {
                    selectedPlatform = platformList[0]
                    binding.llOrderNumber.visibility =
                        if (selectedPlatform?.key != "7") View.VISIBLE else View.GONE
                    binding.tvPlatform.text = selectedPlatform?.titleType
                    updateSubmitState()
                }
            }
            if (pendingSelection == SelectionType.PLATFORM) {
                if (expenseTypes.isNotEmpty()) {
                    showPlatformPicker()
                } else {
                    ToastUtils.show(this, msg)
                }
            }
        } else {
            costTypeList.clear()
            if (expenseTypes.isNotEmpty()) {
                costTypeList.addAll(expenseTypes)
                // Seeds the form with one row using the first unused cost type as soon as cost
                // types first arrive.
                if (costList.isEmpty()) {
                    val surplus = getSurplusCostTypes()
                    costList.add(
                        CostBean(
                            surplus[0].titleType,
                            surplus[0].key
                        )
                    )
                    costAdapter.notifyDataSetChanged()
                    refreshCostViews()
                }
            }
            if (pendingSelection == SelectionType.COST) {
                if (expenseTypes.isEmpty()) {
                    ToastUtils.show(this, msg)

                }

            }
        }
    }

    /**
     * Mirrors the platform branch above: replace the list, preselect the first store if none is
     * chosen, then resolve a pending store tap.
     */
    fun onStoresLoaded(
        storesList: List<LyzcStoreBean.Data>,
        msg: String
    ) {
        hideLoading()
        storeList.clear()
        if (storesList.isNotEmpty()) {
            storeList.addAll(storesList)
            if (selectedStore == null) {
                selectedStore = storeList[0]
                binding.tvStore.text = selectedStore?.branchName
                updateSubmitState()
            }
        }
        if (pendingSelection == SelectionType.STORE) {
            if (storesList.isNotEmpty()) {
                showStorePicker()
            } else {
                ToastUtils.show(this, msg)
            }


        }
    }

    override fun initPresenter(): BillingDetailsPresenter {
        return BillingDetailsPresenter()
    }

    /**
     * Requests platforms, then cost types after 100 ms and stores after 200 ms; each callback
     * touches only its own list, so they may complete in any order.
     */
    override fun initData() {
        super.initData()
        mPresenter.loadExpenseTypes(2)
        binding.llAddcost.postDelayed({ mPresenter.loadExpenseTypes(1) },100)
        binding.llStore.postDelayed({ mPresenter.loadStores() },200)
    }

    /**
     * Must run before anything notifies costAdapter, because it attaches the adapter and gives it
     * costList.
     */
    private fun setupRecyclerView() {
        binding.rvCost.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvCost.adapter = costAdapter
        costAdapter.setNewInstance(costList)
    }

    override fun initView() {
        super.initView()
        setupRecyclerView()
        // Shows the initial total of 0.0 before any rows exist.
        updateTotalText()
        binding.etOrderNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()
            }

        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()

            }

        })


        binding.ivBack.setOnClickListener { finish() }
        binding.tvHistory.setOnClickListener {
            AnalyticsHelper.onEvent(ModuleCode.LYZC_OFFLINE_PAYORDER_HISTORY.name)
            toActivity(BillingRecordsActivity::class.java)

        }
        binding.llPlatform.setOnClickListener {
            if (platformList.isEmpty()) {
                pendingSelection = SelectionType.PLATFORM
                showLoading()
                mPresenter.loadExpenseTypes(2)
            } else {
                showPlatformPicker()
            }
        }
        binding.llStore.setOnClickListener {
            if (storeList.isEmpty()) {
                pendingSelection = SelectionType.STORE
                showLoading()
                mPresenter.loadStores()
            } else {
                showStorePicker()
            }
        }
        // With no rows yet, cost types are fetched and onExpenseTypesLoaded seeds the first row;
        // otherwise the next unused type is appended.
        binding.llAddcost.setOnClickListener {
            if (costList.isEmpty()) {
                pendingSelection = SelectionType.COST
                showLoading()
                mPresenter.loadExpenseTypes(1)
            } else {
                val surplus = getSurplusCostTypes()
                if (surplus.isEmpty()) return@setOnClickListener
                costList.add(
                    CostBean(surplus[0].titleType, surplus[0].key)
                )
                costAdapter.notifyDataSetChanged()
                refreshCostViews()
            }
        }
        binding.tvDelete.setOnClickListener {

            // Removes the bottom row, then re-totals because its amount no longer counts.
            costList.remove(costAdapter.data.last())
            costAdapter.notifyDataSetChanged()
            refreshCostViews()
            updateTotalText()
        }

        // The two pay type buttons act as a toggle: the chosen one gets the highlighted background
        // and the other is reset.
        binding.payType3.setOnClickListener {
            payType = 3
            binding.payType3.setBackgroundResource(R.drawable.shape_r8_w2_418ce3)
            binding.payType1.setBackgroundResource(R.drawable.shape_r8_w1_dcdfe6)
        }

        binding.payType1.setOnClickListener {
            payType = 1
            binding.payType1.setBackgroundResource(R.drawable.shape_r8_w2_418ce3)
            binding.payType3.setBackgroundResource(R.drawable.shape_r8_w1_dcdfe6)

        }


        binding.btnSubmit.setOnClickListener {
            val msg=  getErrorMessage()
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(this, msg)
                return@setOnClickListener
            }

            // getErrorMessage returns empty only when selectedPlatform and selectedStore are both
            // set, so the !! operators hold at this point.
            val bundle = Bundle().apply {
                putSerializable(
                    "data",
                    PayQRCodeBean(
                        selectedPlatform!!,
                        selectedStore!!,
                        costList,
                        payType,
                        binding.etOrderNumber.text.toString(),
                        binding.etName.text.toString(),
                        binding.etPhone.text.toString(),
                        binding.etRemark.text.toString()
                    )
                )
            }
            AnalyticsHelper.onEvent(ModuleCode.LYZC_OFFLINE_QRCODE.name)
            toActivity(QRCodeActivity::class.java, bundle)

        }
        // Applies the default pay type 3 and its highlight through the same path as a user tap.
        binding.payType3.performClick()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the bubble count each time the screen returns to the foreground, so vR reflects
        // the current pending count.
        mPresenter.loadBubble()
    }


    override fun useViewBinding() {
        super.useViewBinding()
        // The content view comes from the lazy binding rather than from the layout id returned by
        // getLayoutResId.
        setContentView(binding.root)
    }

    override fun getLayoutResId() = 0
}

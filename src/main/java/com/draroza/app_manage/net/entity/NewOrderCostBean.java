/*
 * Holds the cost breakdown of a new order as a plain data object: an outer bean wraps one
 * DataBean, which in turn holds a list of per-item fare records. Lombok generates the no-argument
 * constructors, getters, setters, equals, hashCode and toString, so the classes carry no
 * hand-written logic.
 */
package com.draroza.app_manage.net.entity;

import com.draroza.lib_apublic.base.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class NewOrderCostBean extends BaseBean {

    private DataBean data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable {

        /**
         * Nearly all amounts, dates and ids are kept as String, so callers must parse them before
         * any arithmetic and expect null when a value was never set.
         */
        private String prePayFare;
        private String baseFare;
        private String activityDiscountFare;
        private String baseServiceFare;
        private String arrangeFare;
        private String actualPayFare;
        private String discountFare;
        private String visitGetCarFare;
        private String visitReturnCarFare;
        private String totalFare;
        private String couponDiscountFare;
        private String days;
        private String branchId;
        private String branchName;
        private String memberDiscount;
        private String memberDiscountPrice;
        private String memberPriceDesc;
        private String planStartDate;
        private String planEndDate;
        private String branchModelId;
        private String couponName;
        private String couponDays;
        private String couponEmploy;
        private String couponId;
        private String passCouponBranchId;
        private String branchModelName;
        private String totalFullDayDiscountMoney;
        private String parkName;
        private String parkId;
        private String serviceCityId;
        private String serviceCityName;
        private String longitude;
        private String latitude;
        private String franchiseeId;
        private String modelId;
        private String batteryLift;
        private String introduce;
        private String dailyDiscount;
        /**
         * These three deposit fields are the only primitives here; an instance built by the
         * no-argument constructor holds 0.0 in them until a setter runs.
         */
        private double depositValue;
        private double vehicleDeposit;
        private double violationDeposit;
        private String vehicleDepositType;
        private String violationDepositType;
        private String reductionDay;
        private List<OrderFareItemListBean> orderFareItemList;
        /**
         * The wildcard element type means entries can only be read as Object and nothing but null
         * can be added through this reference.
         */
        private List<?> passCouponIdList;

        @NoArgsConstructor
        @Data
        public static class OrderFareItemListBean  implements Serializable{

            private String id;
            private String useDate;
            private String actualPayAmount;
            private String orderId;
            private String fullDayAmount;
            private String activityDayAmount;
            private String couponAmount;
            private String memberDiscountAmount;
            private String isReduction;
            private String reductionAmount;
            private String changeAmount;
            private String dailyAmount;
            private String holidayAmount;
            private String weekendAmount;
            private String payStatus;
            private String tradeNo;
            private String passCouponId;
            private String createTime;
            private String updateTime;
            private String basicServiceFee;
        }
    }
}

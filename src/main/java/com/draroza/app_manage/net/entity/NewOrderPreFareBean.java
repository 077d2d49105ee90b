/*
 * Holds a nested, field-only data structure: an outer bean extending BaseBean wraps one DataBean,
 * which carries many string fields, three double fields, a list of item beans and a list of
 * strings. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so no
 * behaviour is written by hand.
 */
package com.draroza.app_manage.net.entity;

import com.draroza.lib_apublic.base.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the state inherited from BaseBean, so
 * two instances with equal data but different inherited state are not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NewOrderPreFareBean extends BaseBean {
    /**
     * Stays null until set, so callers reading through getData() must check it before reaching
     * nested fields.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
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
         * Unlike the surrounding string fields, these three are primitive doubles that default to
         * 0.0 rather than null, so an unset value cannot be told apart from zero.
         */
        private double depositValue;
        private double vehicleDeposit;
        private double violationDeposit;
        private String vehicleDepositType;
        private String violationDepositType;
        private String reductionDay;
        /**
         * Both lists default to null, not empty, when never set.
         */
        private List<OrderFareItemListBean> orderFareItemList;
        private List<String> passCouponIdList;

        @Data
        public static class OrderFareItemListBean implements Serializable {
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

/*
 * Order states, each carrying a display label and an ARGB text color computed by Color.parseColor
 * when the enum loads; 0 marks states that set no color.
 */
package cyvofen.service.order.entity;

import android.graphics.Color;

/**
 * 订单状态
 */


    public enum COrderState {

        ORDER_NONE("空状态",0),
        /**
         * A six-digit string parses as fully opaque, so #F39419 becomes 0xFFF39419.
         */
        WAIT_BUYER_PAY("等待付款",Color.parseColor("#F39419")),
        TRADE_CLOSED("支付关闭",0),
        TRADE_SUCCESS("交易成功",Color.parseColor("#87C659")),
        TRADE_PENDING("卖家收款",0),
        TRADE_FINISHED("已付款",Color.parseColor("#87C659")),
        /**
         * Both removal states share one label and one grey, so the UI cannot tell them apart by
         * text or color.
         */
        AUTO_ORDER_REMOVE("取消订单",Color.parseColor("#666666")),//自动取消订单
        ELSE_ORDER_REMOVE("取消订单",Color.parseColor("#666666")),//其他取消订单
        REFUND_SUCCESS("退款成功",0),
        REFUND_CLOSED("退款关闭",0)
        ;

        private String strName;
        private int textColor;

        COrderState(String name, int color) {
            this.strName = name;
            this.textColor = color;
        }

        public String getStrName() {
            return strName;
        }

        public int getTextColor() {
            return textColor;
        }
    }

package com.xk.service.xksensor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static int black=0x7f040000;
        public static int write=0x7f040001;
    }
    public static final class drawable {
        public static int app_icon=0x7f020000;
        public static int bg_blank=0x7f020001;
        public static int bg_grid=0x7f020002;
        public static int bt_bg=0x7f020003;
        public static int bt_line=0x7f020004;
        public static int bt_line_bond=0x7f020005;
        public static int close=0x7f020006;
        public static int cross=0x7f020007;
        public static int open=0x7f020008;
    }
    public static final class id {
        public static int availablelist=0x7f080011;
        public static int availablelist_bg=0x7f08000e;
        public static int bt_close=0x7f080012;
        public static int bt_open=0x7f08000b;
        public static int bt_search=0x7f080009;
        public static int bt_switch=0x7f08000a;
        public static int button_ok=0x7f080004;
        public static int copyright=0x7f080003;
        public static int delete=0x7f080007;
        public static int info=0x7f080000;
        public static int menu_settings=0x7f080013;
        public static int name=0x7f080005;
        public static int pairedlist=0x7f08000d;
        public static int pairedlist_bg=0x7f08000c;
        public static int pairing=0x7f080006;
        public static int product_name=0x7f080001;
        public static int product_version=0x7f080002;
        public static int progress=0x7f08000f;
        public static int searching=0x7f080010;
        public static int title=0x7f080008;
    }
    public static final class layout {
        public static int about=0x7f030000;
        public static int layout_list_row=0x7f030001;
        public static int layout_sensormanager=0x7f030002;
    }
    public static final class menu {
        public static int layout_sensormanager=0x7f070000;
    }
    public static final class string {
        public static int app_name=0x7f050000;
        public static int available=0x7f050009;
        public static int ble_not_supported=0x7f05001b;
        public static int ble_search=0x7f05001a;
        public static int ble_title=0x7f050019;
        public static int bluetooth_pairing_device_down_error_message=0x7f050017;
        public static int bluetooth_pairing_error_message=0x7f050018;
        public static int bluetooth_pairing_pin_error_message=0x7f050015;
        public static int bluetooth_pairing_rejected_error_message=0x7f050016;
        public static int bt_close=0x7f05000d;
        public static int bt_not_enabled=0x7f05000e;
        public static int button_ok=0x7f050004;
        public static int cancel=0x7f050014;
        public static int confirm=0x7f050013;
        public static int copyright=0x7f050003;
        public static int error_bluetooth_not_supported=0x7f05001c;
        public static int menu_settings=0x7f050005;
        public static int note=0x7f050012;
        public static int pair=0x7f05000b;
        public static int paired=0x7f050008;
        public static int pairing=0x7f05000c;
        public static int product_name=0x7f050001;
        public static int product_version=0x7f050002;
        public static int replaceinfo=0x7f050011;
        public static int search=0x7f050007;
        public static int searching=0x7f05000a;
        public static int title=0x7f050006;
        public static int unknown_device=0x7f05001d;
        public static int unpair=0x7f05000f;
        public static int unpair_info=0x7f050010;
    }
    public static final class style {
        public static int Theme_sm=0x7f060000;
    }
}

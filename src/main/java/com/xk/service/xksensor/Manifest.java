/*
 * Holds permission name strings as public constants, grouped in a nested permission class so
 * callers write Manifest.permission.NAME.
 */
package com.xk.service.xksensor;

/**
 * 蓝牙服务-统一注册权限，供前端应用使用
 *
 * 
 */
public final class Manifest {

    public static final class permission {
        /**
         * xk蓝牙服务使用权限
         */
        public static final String XKSENSOR = "com.xk.service.xksensor.XKSENSOR";

        /**
         * 已绑定传感器列表的读写权限
         */
        public static final String BLESENSOR = "com.xk.service.xksensor.BLESENSOR";

    }
}

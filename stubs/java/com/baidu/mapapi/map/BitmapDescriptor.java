/* Stand-in for the Baidu map SDK (a renderer): an icon of a marker, by its drawable resource. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

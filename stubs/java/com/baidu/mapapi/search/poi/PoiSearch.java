/*
 * Stand-in for the Baidu map SDK's place search (an outside service that can't be had here). It
 * knows no places of its own: a nearby search finds the places given to addPlace within the radius,
 * else RESULT_NOT_FOUND; a detail search answers the place's detail page, else RESULT_NOT_FOUND.
 * Results are handed to the listener on the main thread, as the SDK does.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A nearby search ignores the keyword and the page number, unlike the SDK, which matches places to
 * the keyword and pages its results. It keeps the first pageCapacity places, in addPlace order,
 * that lie within the radius, so with no radius set (0) only places at that very position match.
 * destroy only silences the listener.
 */
public class PoiSearch {

    private static final List<PoiInfo> PLACES = new ArrayList<PoiInfo>();
    private static final List<String> DETAIL_URLS = new ArrayList<String>();

    /** Makes a place known to the search, with the page its detail search answers (may be null). */
    public static synchronized void addPlace(PoiInfo place, String detailUrl) {
        PLACES.add(place);
        DETAIL_URLS.add(detailUrl);
    }

    public static synchronized void clearPlaces() {
        PLACES.clear();
        DETAIL_URLS.clear();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        synchronized (PoiSearch.class) {
            for (PoiInfo place : PLACES) {
                if (option.location != null && place.location != null
                        && DistanceUtil.getDistance(option.location, place.location) <= option.radius
                        && result.pois.size() < option.pageCapacity) {
                    result.pois.add(place);
                }
            }
        }
        if (result.pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        synchronized (PoiSearch.class) {
            for (int i = 0; i < PLACES.size(); i++) {
                if (PLACES.get(i).uid != null && PLACES.get(i).uid.equals(option.uid)) {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.detailUrl = DETAIL_URLS.get(i);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

// Stand-in for AMap search's PoiSearch (com.amap.api:search): keyword search of the stand-in server's place list, by page, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here, whereas the AMap SDK uses it to set up the search.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(() -> {
            List<PoiItem> found = new ArrayList<>();
            int code = PlaceService.OK;
            try {
                // The query's category is never sent, so places of every type can match, whereas
                // AMap limits the search to the POI types given as the category.
                found = PlaceService.pois(PlaceService.search(query.getQueryString(), query.getCity(), query.getPageNum(), query.getPageSize()));
            } catch (IOException e) {
                // An unreachable server answers an empty page with the network error code.
                code = PlaceService.NETWORK_ERROR;
            }
            PoiResult result = new PoiResult(query, found);
            int rCode = code;
            PlaceService.answer(() -> {
                if (listener != null) listener.onPoiSearched(result, rCode);
            });
        }).start();
    }
}

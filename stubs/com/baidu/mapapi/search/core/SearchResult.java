// Stand-in for the Baidu map SDK's SearchResult (not served).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public final ERRORNO error;

    protected SearchResult(Object found) { error = found == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR; }
}

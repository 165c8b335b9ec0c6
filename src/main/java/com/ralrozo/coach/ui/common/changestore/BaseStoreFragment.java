/*
 * Abstract base for the store-picker pages: it holds a default store id, and each subclass must
 * accept a city through setCityId, or through setCityIdRequest when the user switches city.
 */
package com.ralrozo.coach.ui.common.changestore;

import com.ralrozo.coach.ui.fragment.BaseV4Fragment;

public abstract class BaseStoreFragment extends BaseV4Fragment {
    protected String defaultStoreId;

    public String getDefaultStoreId() {
        return defaultStoreId;
    }

    public void setDefaultStoreId(String defaultStoreId) {
        this.defaultStoreId = defaultStoreId;
    }
    public abstract void setCityId(String cityId, String cityName);

    public abstract void setCityIdRequest(String cityId, String cityName);
}
